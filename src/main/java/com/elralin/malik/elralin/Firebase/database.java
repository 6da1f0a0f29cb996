/*
 * Keeps package data in step between Firebase and the app. getSpecificPackages mirrors one
 * company/type path into the shared static list, getAllPackages copies every package in the tree
 * into DatabaseHelper's store, and addPackage and deletePackage write single nodes. getInstance
 * hands out one lazily built instance, and that instance's context is used for toasts and
 * DatabaseHelper lookups. Both reads use live value listeners, so their callbacks run again on
 * each remote change, not just once.
 */
package com.elralin.malik.elralin.Firebase;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Models.PackageItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Reads and writes packages in the Firebase tree, which is laid out as company / package type /
 * package key. getSpecificPackages' results go into the static list, which every instance shares.
 */
public class database {
    /**
     * Built on the first getInstance call; later calls return it and ignore the context they pass.
     */
    public static database _database;
    public static List<PackageItem> list = new ArrayList<PackageItem>();
    /**
     * Used inside the listener callbacks for toasts and for DatabaseHelper.getInstance.
     */
    Context context;
    /**
     * Path and listener of the current getSpecificPackages registration, kept so the next call can
     * detach it; both stay null until the first call.
     */
    DatabaseReference specificReference;
    ValueEventListener specificListener;

    public static database getInstance(Context context) {
        if (_database == null) {
            _database = new database(context);
            return _database;
        } else

            return _database;
    }

    public database(Context context) {
        // Each construction swaps the shared static list for a new one, so any reference to the
        // old list taken earlier stops seeing updates.
        list = new ArrayList<PackageItem>();

        this.context = context;
    }

    /**
     * Results arrive asynchronously in onDataChange, so right after this returns the shared list
     * still holds whatever the previous path filled it with.
     */
    public void getSpecificPackages(final String company_name, final String package_type) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference(company_name).child(package_type);
        // The listener stays registered until the next call replaces it. This callback runs once
        // with the current data and again on every change under this path.
        if (specificReference != null)
            specificReference.removeEventListener(specificListener);
        specificReference = reference;
        specificListener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is cleared first so each snapshot rebuilds it instead of appending
                // duplicates.
                list.clear();
                for (DataSnapshot childDataSnapshot : dataSnapshot.getChildren()) {
                    // Each package node is expected to carry all ten fields; getValue returns null
                    // for a missing one, and calling toString on that throws.
                    String title = childDataSnapshot.child("title").getValue().toString();
                    String detail = childDataSnapshot.child("detail").getValue().toString();
                    String price = childDataSnapshot.child("price").getValue().toString();
                    String on_net = childDataSnapshot.child("on_net").getValue().toString();
                    String off_net = childDataSnapshot.child("off_net").getValue().toString();
                    String sms = childDataSnapshot.child("sms").getValue().toString();
                    String internet = childDataSnapshot.child("internet").getValue().toString();
                    String sub = childDataSnapshot.child("sub").getValue().toString();
                    String unsub = childDataSnapshot.child("unsub").getValue().toString();
                    String status = childDataSnapshot.child("status").getValue().toString();
                    String firebasekey = childDataSnapshot.getKey();

                    // Company and type come from the call arguments rather than the node, and the
                    // child's key becomes the firebase key that deletePackage later uses to find
                    // the node.
                    PackageItem packageItem = new PackageItem(title, detail, price, on_net, off_net, sms, internet, sub, unsub, status, company_name, package_type, firebasekey);
                    list.add(packageItem);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // Shown when the read is cancelled, for example when database rules deny access to
                // the path.
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Listens on the database root and, on every snapshot, rebuilds the whole local package store
     * from it. Unlike getSpecificPackages, the listener is not kept in a field, so nothing here
     * removes it.
     */
    public void getAllPackages() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference();
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A list of its own, so the shared list keeps getSpecificPackages' results.
                List<PackageItem> list = new ArrayList<PackageItem>();
                // The three nested loops follow the tree levels: company, then package type, then
                // the package nodes themselves.
                for (DataSnapshot companySnapShot : dataSnapshot.getChildren()) {
                    for (DataSnapshot packagetypeSnapShot : companySnapShot.getChildren()) {
                        for (DataSnapshot packageSnapShot : packagetypeSnapShot.getChildren()) {

                            String title = packageSnapShot.child("title").getValue().toString();
                            String detail = packageSnapShot.child("detail").getValue().toString();
                            String price = packageSnapShot.child("price").getValue().toString();
                            String on_net = packageSnapShot.child("on_net").getValue().toString();
                            String off_net = packageSnapShot.child("off_net").getValue().toString();
                            String sms = packageSnapShot.child("sms").getValue().toString();
                            String internet = packageSnapShot.child("internet").getValue().toString();
                            String sub = packageSnapShot.child("sub").getValue().toString();
                            String unsub = packageSnapShot.child("unsub").getValue().toString();
                            String status = packageSnapShot.child("status").getValue().toString();
                            // Here company and type are read from the node's own fields, not from
                            // the path, so every node needs these two in addition to the other
                            // ten.
                            String company = packageSnapShot.child("company").getValue().toString();
                            String type = packageSnapShot.child("type").getValue().toString();
                            String firebasekey = packageSnapShot.getKey();


                            PackageItem packageItem = new PackageItem(title, detail, price, on_net, off_net, sms, internet, sub, unsub, status, company, type, firebasekey);
                            list.add(packageItem);
                        }
                    }
                }
                // Deleting before inserting makes the local store an exact copy of this snapshot;
                // inserting alone would add the same packages again on each change.
                DatabaseHelper.getInstance(context).deleteAll();
                DatabaseHelper.getInstance(context).insertPackages(list);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Stores the item under company/type/<current time as Date.toString()>. That text only goes
     * down to seconds, so two adds to the same company and type within one second share a key, and
     * the later write replaces the earlier one.
     */
    public void addPackage(PackageItem packageItem) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference(packageItem.getCompany())
                .child(packageItem.getType())
                .child(Calendar.getInstance().getTime().toString());
        reference.setValue(packageItem)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // The toast reports the outcome of the write once the server confirms or
                        // rejects it.
                        if (task.isSuccessful())
                            Toast.makeText(context, "Package Added Successfully", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "Something went Wrong!", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Removes the node at company/type/key, which relies on getFirebaseKey holding the node key
     * set by the read callbacks. No completion listener is attached, so neither success nor
     * failure is reported.
     */
    public void deletePackage(PackageItem packageItem) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference(packageItem.getCompany())
                .child(packageItem.getType())
                .child(packageItem.getFirebaseKey());
        reference.removeValue();

    }
}
