/*
 * Stores package records in a local SQLite table and returns them as PackageItem lists or as raw
 * cursors. Callers share one instance from getInstance, and each method opens the database through
 * getWritableDatabase, which runs onCreate on first use to build a pid key plus thirteen TEXT
 * columns. Rows come either from an Items plus separate company, type and key strings, or from a
 * PackageItem that carries all of them. Reads map each row back by column position, so the CREATE
 * TABLE order and the cursor indexes must change together. The schema does not reject duplicates,
 * so callers can check alreadyExist first.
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

public class DatabaseHelper extends SQLiteOpenHelper {
    private Context context;

    public static DatabaseHelper _DB = null;
    /**
     * Builds the instance on the first call and returns that same object from then on; the context
     * passed on any later call is ignored.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (_DB == null) {
            _DB = new DatabaseHelper(context);
        }
        return _DB;
    }

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and rebuilds the table, so
     * every stored row is lost.
     */
    private static int DB_VERSION = 1;
    private static String DB_NAME = "dbPackages";
    public static String TABLE_NAME = "tblPackages";

    /**
     * Each field holds an SQL column name and is used both in the schema and as a ContentValues
     * key, so changing a value renames the stored column.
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

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the indexes the read methods use: pid 0, title 1, detail 2,
        // price 3, on_net 4, off_net 5, sms 6, internet 7, sub 8, unsub 9, status 10, company 11,
        // type 12, fb_key 13.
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
     * The company and type parameters shadow the column-name fields, which is why the keys below
     * are written as this.company and this.type.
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

        // SQLiteDatabase.insert returns the new row id, or -1 on error, so true means the row was
        // written.
        long result = db.insert(TABLE_NAME, null, cv);
        return (result != -1);

    }


    /**
     * Inserts in list order and returns false at the first failed row; rows already written stay,
     * because the loop does not run inside a transaction. An empty list returns true without
     * opening the database.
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
     * Unlike the four-argument overload, company, type and key come from the item itself, and the
     * column-name fields are not shadowed here.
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
     * True when at least one row has exactly this title, company and type; SQLite's default =
     * comparison is case-sensitive.
     */
    public boolean alreadyExist(String pkgTitle, String company, String type){
        SQLiteDatabase db = getWritableDatabase();

        String query = "SELECT * FROM "+ TABLE_NAME + " WHERE " + title + " = ? and "+
                this.company + " = ? and " +
                this.type + " = ?";

        // String.valueOf turns a null argument into the text "null", so a null argument matches
        // only rows that store that literal text, never SQL NULL.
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

    public List<PackageItem> getAllPackagesList(){
        SQLiteDatabase db = getWritableDatabase();
        List<PackageItem> packages = new ArrayList<>();

        String query = "SELECT * FROM "+ TABLE_NAME;

        Cursor cursor = db.rawQuery(query, null);

        // Builds one PackageItem per row and skips the pid at index 0. With no rows the loop does
        // not run and an empty list is returned.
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
     * Returns an open cursor over every row; the caller owns it and must close it, as isTableEmpty
     * does.
     */
    public Cursor getAllPackages(){
        SQLiteDatabase db = getWritableDatabase();

        String query = "SELECT * FROM "+ TABLE_NAME;

        return db.rawQuery(query, null);
    }


    /**
     * Checks the row count through a full SELECT rather than COUNT, and closes the cursor on both
     * branches.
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
     * Maps rows the same way as getAllPackagesList, but keeps only rows whose company and type
     * match exactly.
     */
    public List<PackageItem> getSpecificPackages(String company, String type){
        SQLiteDatabase db = getWritableDatabase();
        List<PackageItem> packages = new ArrayList<>();

        String query = "SELECT * FROM "+ TABLE_NAME + " WHERE " + this.company + " = ? and " + this.type + " = ?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(company), String.valueOf(type)});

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
     * Unlike the = matches in the reads, this uses LIKE, so % and _ in the arguments act as
     * wildcards and ASCII letters match in any case; for example, type "%" removes every type for
     * that company.
     */
    public void deleteSpecific(String company, String type){

        SQLiteDatabase db = getWritableDatabase();

        db.delete(TABLE_NAME, this.company + " like ? and " + this.type + " like ?",
                new String[]{String.valueOf(company), String.valueOf(type)});
    }

    /**
     * A null where clause makes delete remove every row; the table and its AUTOINCREMENT counter
     * remain, so new pids continue upward.
     */
    public void deleteAll(){

        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }


}
