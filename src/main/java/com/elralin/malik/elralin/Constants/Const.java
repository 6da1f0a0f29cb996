/*
 * Defines the company and package-type name strings and converts between Items and PackageItem.
 * The Items built here get only the ten package fields, while a PackageItem adds company, type and
 * a Firebase key. List conversions build new lists in input order; going to Items drops those
 * three values, and going back takes them as arguments.
 */
package com.elralin.malik.elralin.Constants;

import com.elralin.malik.elralin.Models.Items;
import com.elralin.malik.elralin.Models.PackageItem;

import java.util.ArrayList;
import java.util.List;

public class Const {

    public static final String jazz = "Jazz";
    public static final String telenor = "Telenor";
    public static final String zong = "Zong";
    public static final String ufone = "Ufone";
    public static final String sms = "Sms";
    public static final String internet = "Internet";
    public static final String call = "Call";

    /**
     * Copies the ten shared fields of each PackageItem, in order, into a new list. An empty input
     * gives an empty list, and a null list or element throws NullPointerException.
     */
    public static List<Items> convertPackageItemsToItems(List<PackageItem> packageItems){
        List<Items> items = new ArrayList<>();
        for(int i = 0 ;i < packageItems.size(); i++){
            items.add(new Items(packageItems.get(i).getTitle(), packageItems.get(i).getDetail(), packageItems.get(i).getPrice(),packageItems.get(i).getOn_net(),
                    packageItems.get(i).getOff_net(),packageItems.get(i).getSms(),packageItems.get(i).getInternet(),packageItems.get(i).getSub(),
                    packageItems.get(i).getUnsub(),packageItems.get(i).getStatus()));
        }
        return items;
    }

    /**
     * Every resulting PackageItem gets the same company, type and firebaseKey, so one call fits a
     * list from a single company and type; e.g. converting Jazz call Items with key k stamps k on
     * all of them.
     */
    public static List<PackageItem> convertItemsToPackageItems(List<Items> items,String company, String type, String firebaseKey){
        List<PackageItem> packageItems = new ArrayList<>();
        for(int i = 0 ;i < items.size(); i++){
            packageItems.add(new PackageItem(items.get(i).getTitle(), items.get(i).getDetail(), items.get(i).getPrice(),items.get(i).getOn_net(),
                    items.get(i).getOff_net(),items.get(i).getSms(),items.get(i).getInternet(),items.get(i).getSub(),
                    items.get(i).getUnsub(),items.get(i).getStatus(),company,type,firebaseKey));
        }
        return packageItems;
    }

    /**
     * Single-item form of the list conversion above, with the same field order.
     */
    public static PackageItem convertItemToPackageItem(Items item,String company, String type, String firebaseKey){

        return new PackageItem(item.getTitle(), item.getDetail(), item.getPrice(),item.getOn_net(),
                    item.getOff_net(),item.getSms(),item.getInternet(),item.getSub(),
                    item.getUnsub(),item.getStatus(),company,type,firebaseKey);
    }


}
