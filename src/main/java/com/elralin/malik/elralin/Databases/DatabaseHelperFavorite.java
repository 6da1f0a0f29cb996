/*
 * Keeps a second SQLite store of package records in its own database file, using the same table
 * name and schema as DatabaseHelper. Callers reach one shared instance through getInstance, and
 * each method opens the database with getWritableDatabase, which creates the table on first use.
 * Records go in as Items plus company, type and key strings, or as whole PackageItem objects. They
 * come out as PackageItem lists or as raw cursors read by column position. Rows can be removed by
 * title across all companies and types, or all at once.
 */
package com.elralin.malik.elralin.Databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elralin.malik.elralin.Models.Items;
import com.elralin.malik.elralin.Models.PackageItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelperFavorite extends SQLiteOpenHelper {
    private Context context;

    public static DatabaseHelperFavorite _DB = null;
    /**
     * The first call fixes the instance and its context; later calls return it unchanged.
     */
    public static DatabaseHelperFavorite getInstance(Context context) {
        if (_DB == null) {
            _DB = new DatabaseHelperFavorite(context);
        }
        return _DB;
    }

    private static int DB_VERSION = 1;
    /**
     * A different file name from the other helper, so both can use tblPackages without sharing
     * rows.
     */
    private static String DB_NAME = "dbPackagesFavorite";
    public static String TABLE_NAME = "tblPackages";

    /**
     * Column names shared by the schema, the ContentValues keys and the WHERE clauses; each value
     * is the stored column name.
     */
    private String fb_key = "fb_key";
    private String title = "title";
    private String detail = "detail";
    private String price = "price";
    private String on_net = "on_net";
    private String off_net = "off_net";
    private String sms = "sms";
    private String internet = "internet";
    private String sub = "sub";
    private String unsub = "unsub";
    private String status = "status";

    private String company = "company";
    private String type = "type";

    public DatabaseHelperFavorite(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // The read methods rely on this order: title at 1 through fb_key at 13, with pid at 0.
        String query = "CREATE TABLE " + TABLE_NAME + "(" +
                "pid INTEGER PRIMARY KEY AUTOINCREMENT," +
                title + " TEXT," +
                detail + " TEXT," +
                price + " TEXT," +
                on_net + " TEXT," +
                off_net + " TEXT," +
                sms + " TEXT," +
                internet + " TEXT," +
                sub + " TEXT," +
                unsub + " TEXT," +
                status + " TEXT," +
                company + " TEXT," +
                type + " TEXT, " +
                fb_key + " TEXT" +
                ")";

        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }


    /**
     * The parameters company and type hide the matching fields, so the ContentValues keys for
     * those two columns use this.
     */
    public boolean insertPackage(Items item, String company, String type, String fbkey){
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(title, item.getTitle());
        cv.put(detail, item.getDetail());
        cv.put(price, item.getPrice());
        cv.put(on_net, item.getOn_net());
        cv.put(off_net, item.getOff_net());
        cv.put(sms, item.getSms());
        cv.put(internet, item.getInternet());
        cv.put(sub, item.getSub());
        cv.put(unsub, item.getUnsub());
        cv.put(status, item.getStatus());
        cv.put(this.company, company);
        cv.put(this.type, type);
        cv.put(fb_key, fbkey);

        // insert gives -1 on failure and the new row id otherwise; only -1 yields false.
        long result = db.insert(TABLE_NAME, null, cv);
        return (result != -1);

    }


    /**
     * Returns false at the first failure and leaves earlier rows in the table. Returns true for an
     * empty list.
     */
    public boolean insertPackages(List<Items> items, String company, String type, String fbkey){
        for (int i = 0; i < items.size(); i++) {
            boolean success = insertPackage(items.get(i), company, type, fbkey);
            if (!success){
                return success;
            }
        }
        return true;
    }


    /**
     * Takes company, type and Firebase key from the item, so all thirteen columns come from one
     * object.
     */
    public boolean insertPackage(PackageItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(title, item.getTitle());
        cv.put(detail, item.getDetail());
        cv.put(price, item.getPrice());
        cv.put(on_net, item.getOn_net());
        cv.put(off_net, item.getOff_net());
        cv.put(sms, item.getSms());
        cv.put(internet, item.getInternet());
        cv.put(sub, item.getSub());
        cv.put(unsub, item.getUnsub());
        cv.put(status, item.getStatus());
        cv.put(company, item.getCompany());
        cv.put(type, item.getType());
        cv.put(fb_key, item.getFirebaseKey());

        long result = db.insert(TABLE_NAME, null, cv);
        return (result != -1);
    }


    public boolean insertPackages(List<PackageItem> items) {
        for (int i = 0; i < items.size(); i++) {
            boolean success = insertPackage(items.get(i));
            if (!success){
                return success;
            }
        }
        return true;
    }

    /**
     * A row counts as existing only when title, company and type all match exactly; a title stored
     * under another company or type does not count.
     */
    public boolean alreadyExist(String pkgTitle, String company, String type){
        SQLiteDatabase db = getWritableDatabase();

        String query = "SELECT * FROM "+ TABLE_NAME + " WHERE " + title + " = ? and "+
                this.company + " = ? and " +
                this.type + " = ?";

        // A null argument becomes the string "null" here, not SQL NULL.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(pkgTitle), String.valueOf(company),
                String.valueOf(type)});


        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * The returned cursor stays open; whoever calls this must close it.
     */
    public Cursor getAllPackages(){
        SQLiteDatabase db = getWritableDatabase();

        String query = "SELECT * FROM "+ TABLE_NAME;

        return db.rawQuery(query, null);
    }

    /**
     * Matches company and type exactly. The pid at index 0 is not passed on.
     */
    public List<PackageItem> getSpecificPackages(String company, String type){
        SQLiteDatabase db = getWritableDatabase();
        List<PackageItem> packages = new ArrayList<>();

        String query = "SELECT * FROM "+ TABLE_NAME + " WHERE " + this.company + " = ? and " + this.type + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(company), String.valueOf(type)});

        // Reads every column by position into a PackageItem; with no matching rows the list stays
        // empty.
        if (cursor != null && cursor.getCount() > 0){
            while(cursor.moveToNext()){
                String pkgTitle = cursor.getString(1);
                String Detail = cursor.getString(2);
                String Price = cursor.getString(3);
                String On_net = cursor.getString(4);
                String Off_net = cursor.getString(5);
                String Sms = cursor.getString(6);
                String Internet = cursor.getString(7);
                String Sub = cursor.getString(8);
                String Unsub = cursor.getString(9);
                String Status = cursor.getString(10);
                String Company = cursor.getString(11);
                String Type = cursor.getString(12);
                String firebasekey = cursor.getString(13);


                packages.add(new PackageItem(pkgTitle, Detail, Price, On_net, Off_net, Sms, Internet, Sub, Unsub,
                        Status, Company, Type, firebasekey));
            }
        }
        cursor.close();


        return packages;
    }


    /**
     * Returns true when the full-table cursor has no rows, and closes the cursor on both paths.
     */
    public boolean isTableEmpty(){
        Cursor data = getAllPackages();
        if (data.getCount() > 0){
            data.close();
            return false;
        } else {
            data.close();
            return true;
        }
    }

    /**
     * Returns every row in the order SQLite yields it, using the same index mapping as
     * getSpecificPackages.
     */
    public List<PackageItem> getAllPackagesList(){
        SQLiteDatabase db = getWritableDatabase();
        List<PackageItem> packages = new ArrayList<>();

        String query = "SELECT * FROM "+ TABLE_NAME;

        Cursor cursor = db.rawQuery(query, null);

        if (cursor != null && cursor.getCount() > 0){
            while(cursor.moveToNext()){
                String pkgTitle = cursor.getString(1);
                String Detail = cursor.getString(2);
                String Price = cursor.getString(3);
                String On_net = cursor.getString(4);
                String Off_net = cursor.getString(5);
                String Sms = cursor.getString(6);
                String Internet = cursor.getString(7);
                String Sub = cursor.getString(8);
                String Unsub = cursor.getString(9);
                String Status = cursor.getString(10);
                String Company = cursor.getString(11);
                String Type = cursor.getString(12);
                String firebasekey = cursor.getString(13);


                packages.add(new PackageItem(pkgTitle, Detail, Price, On_net, Off_net, Sms, Internet, Sub, Unsub,
                        Status, Company, Type, firebasekey));
            }
        }
        cursor.close();

        return packages;
    }

    /**
     * The parameter hides the field, so this.title names the column. Every row with this exact
     * title is removed, whatever its company or type.
     */
    public void deletePackageByTitle(String title){
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, this.title + " = ?", new String[]{String.valueOf(title)});
    }

    /**
     * A null where clause removes all rows while leaving the table in place.
     */
    public void deleteAll(){

        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }


}
