/*
 * Admin list screen that shows the packages stored under a chosen company and type in Firebase
 * Realtime Database. Two spinners choose the path. Each selection clears the list and calls
 * getSpecificPackages, which moves the single live value listener, held in reference and listener,
 * to the new path. Each snapshot rebuilds itemsList and installs a fresh AdminItemsAdapter. The
 * floating button opens AddPackages with no extras, so that screen adds a new package.
 */
package com.elralin.malik.elralin.AdminPanel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elralin.malik.elralin.AdminPanel.AdminAdapters.AdminItemsAdapter;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.ArrayList;
import java.util.List;

public class DisplayPackages extends AppCompatActivity {

    RecyclerView rv;
    AdminItemsAdapter adapter;
    private List<PackageItem> itemsList;
    Spinner spCompany, spType;
    FloatingActionButton fabAdd;
    LinearLayoutManager layoutManager;
    ProgressDialog progressDialog;
    /**
     * reference and listener always change together, because removeEventListener must be given the
     * same listener on the same reference it was added to.
     */
    DatabaseReference reference;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_packages);
        itemsList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Fetching...");
        // The fetch dialog can be cancelled, which only hides it; the database listener stays
        // attached.
        progressDialog.setCancelable(true);

        spType = findViewById(R.id.sp_display_type);
        spCompany = findViewById(R.id.sp_display_company);
        fabAdd = findViewById(R.id.fab_admin_add);
        rv = findViewById(R.id.RV_admin_display);
        rv.setHasFixedSize(true);
        adapter = new AdminItemsAdapter(itemsList, DisplayPackages.this);
        rv.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The first fetch uses whatever the spinners show by default.
        String company = spCompany.getSelectedItem().toString();
        String type = spType.getSelectedItem().toString();

        getSpecificPackages(company, type);

        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are sent, so AddPackages starts with an empty FB_KEY and creates a new
                // node.
                Intent intent = new Intent(DisplayPackages.this, AddPackages.class);
                startActivity(intent);
            }
        });
        spCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String company = spCompany.getSelectedItem().toString();
                String type = spType.getSelectedItem().toString();
                // The list is cleared and the adapter notified immediately, so rows for the
                // previous selection disappear while the new fetch is in flight.
                itemsList.clear();
                adapter.notifyDataSetChanged();
                getSpecificPackages(company, type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String company = spCompany.getSelectedItem().toString();
                String type = spType.getSelectedItem().toString();
                itemsList.clear();
                adapter.notifyDataSetChanged();
                getSpecificPackages(company, type);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Starts a live listener on company_name/package_type and rebuilds the list from every
     * snapshot it delivers. This uses the same path layout that AddPackages writes to.
     */
    public void getSpecificPackages(final String company_name, final String package_type) {
        progressDialog.show();
        // A value listener stays attached and fires again with the whole node on every change
        // under it, until the next selection or onDestroy removes it.
        if (reference != null)
            reference.removeEventListener(listener);
        reference = FirebaseDatabase.getInstance().getReference(company_name).
                child(package_type);
        listener = reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each event delivers the whole node, so the list is rebuilt from scratch;
                        // clearing it first prevents duplicate rows.
                        itemsList.clear();
                        progressDialog.dismiss();
                        for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {
                            // Each field is read with getValue().toString(), so a value stored as
                            // a number comes back as its text.
                            String title = itemSnapshot.child("title").getValue().toString();
                            String detail = itemSnapshot.child("detail").getValue().toString();
                            String price = itemSnapshot.child("price").getValue().toString();
                            String on_net = itemSnapshot.child("on_net").getValue().toString();
                            String off_net = itemSnapshot.child("off_net").getValue().toString();
                            String sms = itemSnapshot.child("sms").getValue().toString();
                            String internet = itemSnapshot.child("internet").getValue().toString();
                            String sub = itemSnapshot.child("sub").getValue().toString();
                            String unsub = itemSnapshot.child("unsub").getValue().toString();
                            String status = itemSnapshot.child("status").getValue().toString();
                            // The node key is kept as the item's Firebase key, so editing that
                            // item in AddPackages overwrites this same node.
                            String key = itemSnapshot.getKey();

                            // Company and type are taken from the queried path, not from the
                            // stored node.
                            itemsList.add(new PackageItem(title, detail, price, on_net, off_net,
                                    sms, internet, sub, unsub, status, company_name, package_type, key));
                        }
                        // A new adapter is installed on each event instead of notifying the old
                        // one. It is built on the same itemsList.
                        adapter = new AdminItemsAdapter(itemsList, DisplayPackages.this);
                        rv.setAdapter(adapter);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // When the read is refused or fails, only a toast is shown, and the list
                        // keeps whatever was cleared or loaded before.
                        progressDialog.dismiss();
                        Toast.makeText(DisplayPackages.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Detaches the live listener so database events stop arriving after the activity is
        // destroyed.
        reference.removeEventListener(listener);
        super.onDestroy();
    }
}
