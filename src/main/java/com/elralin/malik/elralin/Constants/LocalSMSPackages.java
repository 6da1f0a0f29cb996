/*
 * Returns hard-coded SMS bundle catalogues for Jazz, Telenor, Zong and Ufone as new lists of
 * Items, one static method per network, with no shared state. The sixth argument holds the SMS
 * count and the seventh any extra data amount. The ninth and tenth arguments carry extra codes or
 * text whose format differs between networks.
 */
package com.elralin.malik.elralin.Constants;

import com.elralin.malik.elralin.Models.Items;

import java.util.ArrayList;
import java.util.List;

public class LocalSMSPackages {

    /**
     * For Jazz, the ninth and tenth codes come from the eighth by inserting a "*4" or "*2"
     * segment. For example "*334#" gives "*334*4#" and "*334*2#". In the "*101*1*07#" form, the
     * middle "1" is replaced by "4" or "2" instead.
     */
    public static List<Items> getJazzSMSPackages()
    {
        List<Items> items = new ArrayList<>();
        items.add(new Items("Daily SMS + WhatsApp Bundle","SMS: 1800, Whatsapp: 10MBs","6","0","0","1800","10","*334#","*334*4#","*334*2#"));
        items.add(new Items("Weekly Bundle Recursive","SMS: 1500, Whatsapp: 25MBs","15","0","0","1500","25","*507#","*507*4#","*507*2#"));
        items.add(new Items("Weekly Bundle-Once Off","SMS: 1500, Whatsapp: 25MBs","15","0","0","1500","25","*101*1*07#","*101*4*07#","*101*2*07#"));
        items.add(new Items("Monthly Bundle","SMS: 12000, Whatsapp: 5000MBs","60","0","0","12000","5000","*101*1*02#","*101*4*02#","*101*2*02#"));

        return items;
    }

    public static List<Items> getTelenorSMSPackages()
    {
        List<Items> items = new ArrayList<>();
        // Every Telenor row shares "*111#" as the tenth argument. The "+ 40" in the description is
        // placed in the seventh argument.
        items.add(new Items("Daily SMS Bundle","SMS: 200 + 40","4","0","0","200","40","*345*116#","","*111#"));
        items.add(new Items("5 Day SMS Bundle","SMS: 300 for 5 days","7","0","0","300","0","*345*015#","","*111#"));
        items.add(new Items("Weekly SMS Bundle","SMS: 1000 + 200 for 7 days","11","0","0","1000","200","*101*1*07#","","*111#"));
        items.add(new Items("15 Day Economy SMS Bundle","SMS: 800 for 15 days","14.50","0","0","800","0","*345*112#","","*111#"));
        items.add(new Items("Monthly SMS Bundle","SMS: 5000 + 1000 for 30 days","400","0","0","5000","1000","*345*363#","","*111#"));

        return items;
    }

    public static List<Items> getZongSMSPackages()
    {
        List<Items> items = new ArrayList<>();
        // Zong rows put a plain-text instruction in the ninth argument rather than a dial code,
        // and leave the tenth empty.
        items.add(new Items("Daily SMS + WhatsApp Bundle","SMS: 500 + Whatsapp 30 MB for 1 day, Auto-recursive","3.99","0","0","500","30","*700#","unsub to 700",""));
        items.add(new Items("Zulu SMS Bundle","SMS: 500 for 1 day, Auto-recursive","3","0","0","500","0","*704#","unsub to 704",""));
        items.add(new Items("Weekly SMS Bundle","SMS: 1500 + Whatsapp 200MB for 7 days, Auto-recursive","17","0","0","1500","200","*702#","unsub to 700",""));
        // The SMS amount here is the non-numeric string "500/day", kept as written.
        items.add(new Items("Monthly SMS + Whatsapp Bundle","SMS: 500 SMS/day for 30 days + Whatsapp 30 MB/day for 30 days, Auto-recursive","50","0","0","500/day","30","*705#","unsub to 700",""));

        return items;
    }

    public static List<Items> getUfoneSMSPackages()
    {
        List<Items> items = new ArrayList<>();
        // Ufone rows put a text instruction such as "Sub to 605" where the other networks put a
        // dial code. They pass "0" as the seventh argument and leave the ninth and tenth empty.
        items.add(new Items("Daily Package","SMS: 1,600 for 1 day","4.77","0","0","1600","0","Sub to 605","",""));
        items.add(new Items("Weekly SMS Bucket","SMS: 1250 for 7 days, This package is only valid for Uth Package Customers.","11.95","0","0","1250","0","Sub to 608","",""));
        items.add(new Items("Fortnightly Package","SMS: 10,500 for 15 days","35.85","0","0","10500","0","Sub to 603","",""));
        items.add(new Items("45 Day SMS Bucket","SMS: 31,000 for 45 days","118.31","0","0","31000","0","Sub to 614","",""));
        items.add(new Items("Yearly SMS Package","SMS: 110,000 for 1 year","795.87","0","0","110000","0","Sub to 601","",""));


        return items;
    }
}
