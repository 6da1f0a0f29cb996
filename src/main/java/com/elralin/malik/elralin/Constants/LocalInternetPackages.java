/*
 * Builds fixed, hard-coded catalogues of mobile data bundles for four networks (Zong, Telenor,
 * Jazz and Ufone), one static method per network. Each method makes a new ArrayList, fills it with
 * Items built from ten string arguments in a fixed order, and returns it. The methods share no
 * state and can be called in any order. In most rows the first argument is a display name, the
 * second a text description, the third a price-like number, the seventh a megabyte total and the
 * eighth a dial code.
 */
package com.elralin.malik.elralin.Constants;

import com.elralin.malik.elralin.Models.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and rebuild their list on each call, so changing a returned list never
 * affects a later call or another network's list.
 */
public class LocalInternetPackages {

    /**
     * Rows keep their insertion order in the returned list. Every Zong row uses the same eighth
     * argument, "*6464#", and leaves the last two arguments empty.
     */
    public static List<Items> getZongInternetPackages()
    {
        List<Items> items = new ArrayList<>();
        items.add(new Items("Daily Basic","100MB for 1 Day","15","0","0","0","100","*6464#","",""));
        items.add(new Items("Daily Data Max","500MB for 1 Day","35","0","0","0","500","*6464#","",""));
        items.add(new Items("Daytime Offer","1200MB for 1 day(from 4am to 7pm)","16","0","0","0","1200","*6464#","",""));
        // Gigabyte descriptions become megabyte totals at 1000 MB per GB, so "2.5GB" here is
        // written as "2500" in the seventh argument.
        items.add(new Items("Good Night Offers","2.5GB for 1 day(from 1am to 9am)","14.5","0","0","0","2500","*6464#","",""));
        items.add(new Items("Super Weekly","2.5GB for 7 Days","120","0","0","0","2500","*6464#","",""));
        items.add(new Items("Super Weekly Plus","5GB for 7 Days","160","0","0","0","5000","*6464#","",""));
        items.add(new Items("Super Weekly Max","10GB [5GB is available between 4AM to 4PM] for 7 Days","200","0","0","0","15000","*6464#","",""));
        items.add(new Items("Monthly Mini 150","150MB for 30 Days","50","150MB","","","","*6464#","",""));
        items.add(new Items("Monthly Basic 500","500MB for 30 Days","150","0","0","0","500","*6464#","",""));
        items.add(new Items("Monthly Premium 3GB","3GB for 30 Days","300","0","0","0","3000","*6464#","",""));
        items.add(new Items("Monthly Premium 12GB","12GB + free nights (1GB FUP) 1am to 9am/Daily for 30 Days","717","0","0","0","12000","*6464#","",""));

        return items;
    }

    /**
     * Unlike Zong, each Telenor row carries its own dial code in the eighth argument, and the
     * ninth and tenth stay empty.
     */
    public static List<Items> getTelenorInternetPackages()
    {
        List<Items> items = new ArrayList<>();
        items.add(new Items("Telenor Video Bundle","500MB for 1 Hour","8","0","0","0","500","*60#","",""));
        items.add(new Items("Mehran Internet Offer","3000MB, Balance Rs.50 for 7 Days","120","0","0","0","3000","*620#","",""));
        // The seventh argument adds base and bonus data together: 5000MB plus 1000MB gives "6000".
        items.add(new Items("4G Weekly Ultra","5000MB + 1000MB Goonj/GameBox for 7 days","140","0","0","0","6000","*336#","",""));
        items.add(new Items("4G Weekly Super","2,000MB + 500MB (WhatApp/Goonj/GameBox) for 7 days","100","0","0","0","2500","*288#","",""));
        items.add(new Items("Dhamal Internet Offer","2,000MB for 7 days","85","0","0","0","2000","*812#","",""));
        items.add(new Items("Super Dhamal Internet Offer","5,000MB for 7 days","150","0","0","0","5000","*946#","",""));
        // Every value is a string, so a fractional price such as "0.01" is kept as text, exactly
        // as written.
        items.add(new Items("FREE 2GB Offer","2GB for 2 days","0.01","0","0","0","2000","*954#","",""));
        items.add(new Items("Raat Din Offer","1.5GB for 12 Hours (12AM - 12PM)","15","0","0","0","1500","*150#","",""));
        items.add(new Items("4G 3 Day Bundle","200MB + Free 200MB for Facebook for 3 Days","42","0","0","0","400","*32#","",""));
        // Codes may have several star-separated segments, as in "*345*144#", and are stored whole
        // as one string.
        items.add(new Items("4G Weekly Unlimited Internet Bundle","2500MB Weekly (1AM - 7PM)","85","0","0","0","2500","*345*144#","",""));
        items.add(new Items("4G Weekly Bundle","750MB for 7 Days","75","0","0","0","750","*72#","",""));
        items.add(new Items("4G Daily Lite Bundle","50MB for 1 Day","12","0","0","0","50","*12#","",""));
        items.add(new Items("Monthly Data Offer","2000MB + 1000MB WhatsApp/Goonj/GameBox for 30 Days","170","0","0","0","3000","*301#","",""));
        items.add(new Items("Weekly Plus Bundle","1500MB for 7 Days","120","0","0","0","1500","*73#","",""));
        // Off-peak data is counted in the total too: 4,000MB plus 4,000MB gives "8000".
        items.add(new Items("4G Monthly Starter Bundle","4,000MB + 4,000MB (1 AM - 7 AM) for 30 Days","250","0","0","0","8000","*302#","",""));
        items.add(new Items("4G Monthly Bundle","9,000MB for 30 Days","500","0","0","0","9000","*303#","",""));
        items.add(new Items("4G Monthly Plus Bundle","10,000MB for 30 Days","750","0","0","0","10000","*345*136#","",""));

        return items;
    }

    /**
     * Most Jazz rows fill the tenth argument with the eighth code plus a "*2" segment before the
     * "#", so "*117*24#"-style codes become "*117*24*2#". Here "*846#" is paired with "*117*24*2#"
     * instead.
     */
    public static List<Items> getJazzInternetPackages()
    {
        List<Items> items = new ArrayList<>();
        items.add(new Items("Internet Hourly Extreme","2,000 MB for 2 Hours","17","0","0","0","2000","*846#","","*117*24*2#"));
        // The megabyte total joins the all-day and off-peak amounts: 100 plus 1100 gives "1200".
        items.add(new Items(" Daily Data Bundle","100MBs (24 Hrs), 1100 MB in Off Peak (2 am-2 pm)","20","0","0","0","1200","*117*4#","","*117*4*2#"));
        // Rows such as this one have no second code and leave the tenth argument empty.
        items.add(new Items("Daily Social Recursive","200 MBs for Facebook & Whatsapp for 24 Hours","5","0","0","0","200","*455#","",""));
        items.add(new Items("Daily Browser","50 MB for 1 day","10","0","0","0","50","*117*11#","","*117*11*2#"));
        items.add(new Items("3 Day Extreme","500MB for 3 days (2AM – 2PM)","15","0","0","0","500","*114*14#","","*114*14*2#"));
        // The two 5,000MB parts in the description add up to the "10000" passed as the seventh
        // argument.
        items.add(new Items("Weekly Mega Plus","10,000 MB 5,000MB (24 Hrs) – 7 days 5,000MB (2AM – 2PM) – 7 Days","200","0","0","0","10000","*453#","",""));
        items.add(new Items("Weekly Streamer","750MB for 7 days","80","0","0","0","750","*117*7#","","*117*7*2#"));
        items.add(new Items("Weekly – Extreme","2500MB for 7 days (2AM – 2PM)","60","0","0","0","2500","*117*14#","","*117*14*2#"));
        items.add(new Items("Weekly Premium","2000MB for 7 Day","110","0","0","0","2000","*117*47#","","*117*47*2#"));
        // The pattern also holds for short codes: "*159#" pairs with "*159*2#".
        items.add(new Items("Weekly Mega","4000MB for 7 days","160","0","0","0","4000","*159#","","*159*2#"));
        items.add(new Items("Weekly Browser","300MB for 7 days","50","0","0","0","300","*117*3#","","*117*3*2#"));
        items.add(new Items("Internet Monthly Extreme","5,000 MB for 30 days (2AM-2PM)","100","0","0","0","5000","*117*34#","","*117*34*2#"));
        items.add(new Items("Monthly – Browser","2500MB for 30 days","175","0","0","0","2500","*117*77#","","*117*77*2#"));
        items.add(new Items("Monthly Mega","4200MB for 30 days","300","0","0","0","4200","*117*31#","","*117*31*2#"));
        items.add(new Items("Monthly Mega Plus","7500MB for 30 days","500","0","0","0","7500","*117*30#","","*117*30*2#"));
        items.add(new Items("Monthly Supreme","12,000MB for 30 days","750","0","0","0","12000","*117*32#","","*117*32*2#"));

        return items;
    }

    /**
     * Ufone rows count app-specific data in the seventh argument as well as general data, and
     * leave the last two arguments empty.
     */
    public static List<Items> getUfoneInternetPackages()
    {
        List<Items> items = new ArrayList<>();
        // 50MB general plus 500MB app data gives "550".
        items.add(new Items("SPECIAL DAILY","50MB + 500MB(Whatsapp,Line,Facebook,Twitter) from (1 AM - 9 PM)","5","0","0","0","550","*3461#","",""));
        items.add(new Items("DAILY LIGHT","40MB + 500MB(Whatsapp,Line,Facebook,Twitter) for 1 day","10","0","0","0","540","*2256#","",""));
        items.add(new Items("MEGA INTERNET","2GB (1 AM - 8 AM)","12","0","0","0","2000","*550#","",""));
        items.add(new Items("DAILY HEAVY","75MB + 500MB(Whatsapp,Line,Facebook,Twitter) for 1 day","15","0","0","0","575","*2258#","",""));
        items.add(new Items("3 DAY BUCKET","100MB + 500MB(Whatsapp,Line,Facebook,Twitter) for 3 days","25","0","0","0","600","*3350#","",""));
        items.add(new Items("WEEKLY LIGHT","250MB + 2GB(Whatsapp,Line,Facebook,Twitter) for 7 days","50","0","0","0","2250","*7811#","",""));
        items.add(new Items("WEEKLY SUPER INTERNET","1.2GB for 7 days","100","0","0","0","1200","*220#","",""));
        items.add(new Items("WEEKLY INTERNET PLUS","3GB for 7 days","150","0","0","0","3000","*260#","",""));
        items.add(new Items("MONTHLY LIGHT","1GB + 2GB(Whatsapp,Line,Facebook,Twitter) for 30 days","250","0","0","0","3000","*7807#","",""));
        items.add(new Items("MONTHLY HEAVY","3GB + 2GB(Whatsapp,Line,Facebook,Twitter) for 30 days","500","0","0","0","5000","*803#","",""));
        // 10GB plus 2GB gives "12000" at 1000 MB per GB.
        items.add(new Items("MONTHLY MAX","10GB + 2GB(Whatsapp,Line,Facebook,Twitter) for 30 days","1000","0","0","0","12000","*5100#","",""));
        items.add(new Items("SOCIAL DAILY","100MB(Whatsapp,Facebook,Twitter) for 1 day","5","0","0","0","100","*4422#","",""));
        // This is the only row in this file that puts a number other than "0" in the sixth
        // argument. That "10000" matches the SMS count in the description, the same position that
        // the SMS catalogues use for message counts.
        items.add(new Items("DAILY CHAT","500MB(WhatsApp) + 10000(SMS) for 1 day","5","0","0","10000","500","*3465#","",""));
        items.add(new Items("STREAMING OFFER","500MB(Youtube,dailymotion) for 1 hour","8","0","0","0","500","*78#","",""));
        items.add(new Items("SOCIAL MONTHLY","1GB(Whatsapp,Facebook,Twitter) for 30 Days","50","0","0","0","1000","*5858#","",""));

        return items;
    }
}
