/*
 * Supplies hard-coded call package lists for the four carriers named in Const, one static method
 * per carrier. Each call builds and returns a new ArrayList of Items, so a caller may change it
 * without affecting later calls. Every field is a String, in the constructor order title, detail,
 * price, on-net, off-net, SMS, internet, subscribe code, unsubscribe code, status code. The
 * numeric-looking fields are free text, and several hold words, durations or rates rather than
 * counts. Rows are returned in the order they are added here.
 */
package com.elralin.malik.elralin.Constants;

import com.elralin.malik.elralin.Models.Items;

import java.util.ArrayList;
import java.util.List;

public class LocalCallPackages {


    //..................................................Zong Call Package List..................................................
    public static List<Items> getZongCallPackages(){
        // Zong rows leave unsubscribe and status empty; validity periods such as 2 hours or 30
        // days appear only in the detail text, not in any column.
        List<Items> call = new ArrayList<>();
        // Read by position: price "5", on-net "Unlimited", off-net "0", SMS "0", internet "30",
        // subscribe "*5555#", then two empty codes.
        call.add(new Items("Super Student Bundle","Unlimited On-net Minutes, 30MB for 2 hours","5","Unlimited","0","0","30","*5555#","",""));
        call.add(new Items("Shandaar Daily","unlimited On-net Minutes, 800 SMS, 50MB for 1 day","12","unlimited","0","800","50","*999#","",""));
        call.add(new Items("All-in-One Bundles","1500 On-net Minutes, 75 other network minutes, 1500 SMS, 1500MB for 7 days","180","1500","75","1500","1500","*70#","",""));
        call.add(new Items("Shandaar Weekly","500 On-net Minutes, 40 other network minutes, 500 SMS, 500MB for 7 days","120","500","40","500","500","*7#","",""));
        // On-net is "0" while off-net holds the 500 all-network minutes, so an all-network
        // allowance is recorded in the off-net column.
        call.add(new Items("Combo Pack","500 All Network Minutes + 3000MB for 15 days","200","0","500","0","3000","*15#","",""));
        call.add(new Items("Zong Super Card","2000 On-net Minutes, 150 other network minutes, 2000 SMS, 2000MB, 2GB whatsapp for 30 days","499","2000","150","2000","2000","*50#","",""));
        call.add(new Items("Supreme Offers","4000 On-net Minutes, 300 other network minutes, 4000 SMS, 4000MB, 4GB whatsapp for 30 days","799","4000","300","4000","4000","*3030#","",""));
        call.add(new Items("Supreme Plus","10000 On-net Minutes, 600 other network minutes, 10000 SMS, 10000MB, 4GB whatsapp for 30 days","1299","10000","600","10000","10000","*1500#","",""));
        call.add(new Items("Shandaar Monthly","1000 On-net Minutes, 100 other network minutes, 1000 SMS, 1000MB for 30 days","300","1000","100","1000","1000","*1000#","",""));

        return call;
    }

    //..................................................UFONE Call Package List..................................................
    public static List<Items> getUfoneCallPackages(){

        // Ufone rows also carry only a subscribe code, with unsubscribe and status left empty.
        List<Items> call = new ArrayList<>();
        call.add(new Items("Ufone 3 Pe 3 Package","120 Free On-Net Minutes. Valid For: For Next Two Hours (Not Valid During 5PM-9PM)","5","120","0","0","0","*343#","",""));
        call.add(new Items("Ufone Power Hour","Get 60 On-net Minutes, 60 MB, 60 SMS for all networks. Valid for 1 Day","6","60","0","60","60","*99#","",""));
        // On-net holds the word "unlimited"; any code that parses these columns as numbers has to
        // allow such values.
        call.add(new Items("Beyhisaab Offer","Ufone, PTCL & Vfone unlimited Mintutes for 1 day","10","unlimited","0","0","0","*5700#","",""));
        call.add(new Items("Super Card Plus","Off-Net Minutes: 180 , U-U & PTCL Minutes: 1200, SMS: 4200, Internet (2G & 3G): 1500 MB for 30 days","599","1200","180","4200","1500","*250#","",""));
        call.add(new Items("Super Card","Off-Net Minutes: 150 , U-U & PTCL Minutes: 1000, SMS: 4000, Internet (2G & 3G): 1200 MB for 30 days","250","1000","150","4000","1200","*240#","",""));
        call.add(new Items("Mini Super Card","Off-Net Minutes: 75 , U-U & PTCL Minutes: 600, SMS: 3500, Internet (2G & 3G): 600 MB for 15 days","299","600","75","3500","600","*230#","",""));

        return call;

    }

    //..................................................Telenor Call Package List..................................................
    public static List<Items> getTelenorCallPackages(){

        // Telenor rows carry only a subscribe code, and several columns hold durations, rates or
        // an app name instead of counts.
        List<Items> call = new ArrayList<>();
        // On-net holds a duration, "2 hours", and internet is "250", the 200 MB plus 50 MB
        // Facebook of the detail added together.
        call.add(new Items("Telenor Good Time Offer","Unlimited on-net minutes for 2 hours (except 6pm to 9pm), 200 MB + 50 MB Facebook","6","2 hours","0","0","250","*345*20#","",""));
        // Price "1.2" and off-net "0.02/Sec" are a daily fee and a per-second rate, not counts of
        // minutes.
        call.add(new Items("Telenor 2 Paisa Daily","Rs. 0.02/Sec (+ Tax) for 1 Day, Call setup charges of 15 paisa will be charged on every call","1.2","0","0.02/Sec","0","0","*020#","",""));
        call.add(new Items("3 Din Sahulat Offer","On-net: 250 Minutes, off-net: 25 Minutes, SMS 250, Internet: 50MB along with 100MB for WhatsApp, Twitter & Facebook","40","250","25","250","50","*5*3#","",""));
        call.add(new Items("3 Day Din Bhar Offer","Make unlimited calls to any Telenor number for 3 Days from 6 AM to 6 PM","24.50","Unlimited","0","0","0","*345*626#","",""));
        call.add(new Items("3 Day Super hit","Free calls except 7pm-10pm for 3 days","34","Unlimited","0","0","0","*345*299#","",""));
        // On-net "2000" is the 1200 + 800 of the detail, and the subscribe field names an app
        // instead of a dial code.
        call.add(new Items("Haftawaar Chappar Phaar Offer","On-net:  1200 + 800 Minutes,Internet: 70MB","50","2000","0","0","70","My Telenor App","",""));
        call.add(new Items("Haftawar Sahulat Offer","On-net: 1000 Minutes, Off-net: 70 Minutes, SMS: 700, Internet: 100MB  along with 350MB Social Pack","95","1000","70","700","100","*5*7#","",""));
        call.add(new Items("Telenor 2 Paisa Weekly Offer","2 paisa/sec for all network, Call setup charges of 15 paisa will be charged on every call","4.78","0","0.02/sec","0","0","*345*227#","",""));
        call.add(new Items("Telenor Superload Offer","Get 20 free minutes for all networks upon recharge of Rs.100 or more. Just dial *5*100# before recharge of Rs100 or more.","0.50","0","20","0","0","*5*100#","",""));
        call.add(new Items("24 hr Poora Pakistan Offer","Enjoy unlimited Telenor mins for the entire day with the 24 hour offer.","16.73","Unlimited","0","0","0","*345*24#","",""));


        return call;

    }

    //..................................................Jazz Call Package List..................................................
    public static List<Items> getJazzCallPackages(){
        // Jazz is the only list here with rows that fill unsubscribe and status codes, which
        // follow the subscribe code's prefix, e.g. *212# with *212*4# and *212*2#.
        List<Items> call = new ArrayList<>();
        call.add(new Items("Super Daily Offer","On-net: 300 JazzWarid Minutes","14","300","0","0","0","*212#","*212*4#","*212*2#"));
        call.add(new Items("Haftawar Offer","On-net: 1000 Jazz+Warid Minutes, SMS 1000, Internet: 100MB","85","1000","0","1000","100","*407#","*407*4#","*407*2#"));
        call.add(new Items("Weekly All Network Offer ","On-net: 1000 Jazz+Warid Minutes,Off-net: 50Mins, SMS 1000, Internet: 300MB","130","1000","50","1000","300","*700#","*700*4#","*700*2#"));
        call.add(new Items("Monthly Super Duper Plus","On-net: 3000 Jazz+Warid Minutes, Off-net: 200 Minutes, SMS: 3000, Internet: 5000 Mbs","799","3000","200","3000","5000","*707#","*707*4#","*707*2#"));
        // Unsubscribe is empty while status is set, so the two codes are filled independently on
        // each row.
        call.add(new Items("Monthly Super Duper","On-net: 1500 Jazz+Warid Minutes, Off-net: 100 Minutes, SMS: 1500,Internet: 2000 MB","499","1500","100","1500","2000","*706#","","*706*2#"));
        call.add(new Items("Monthly All Rounder Offer","All Network: 200 Minutes, SMS: 1500,Internet: 5 GB","499","0","200","1500","5000","*2000#","",""));
        // On-net is written "10,000" with a comma while SMS is "10000", so the same count can
        // appear in two formats.
        call.add(new Items("Monthly Hybrid Bundle","On-net: 10,000 Jazz+Warid Minutes, Daily Limit: 333 Minutes, SMS: 10000,Internet: 1000 MB","390","10,000","0","10000","1000","*430#","*430*4#","*430*2#"));
        return call;

    }

}
