/*
 * Shows one network's packages as three swipeable tabs, and lets the user refresh the local
 * package store from Firebase. onCreate reads the "Network" extra, puts it in the toolbar and
 * hands it to PagerAdapter. The adapter builds an SMS, Call or Internet fragment for each page and
 * passes that name under the Bundle key "key". The refresh menu item calls getAllFirebasePackages.
 * It reads the whole database tree once, rebuilds a PackageItem list, replaces the rows in
 * DatabaseHelper and recreates the activity. Two banner ads are created in onCreate and destroyed
 * in onDestroy.
 */
package com.elralin.malik.elralin.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Fragments.CallFragment;
import com.elralin.malik.elralin.Fragments.InternetFragment;
import com.elralin.malik.elralin.Fragments.SMSFragment;
import com.elralin.malik.elralin.Models.PackageItem;
import com.elralin.malik.elralin.R;

import java.util.ArrayList;
import java.util.List;

public class TabsActivity extends AppCompatActivity {

    TextView tv_toolbar;
    TabLayout tabLayout;
    PagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Network name that getItem compares against. onCreate sets it, and the PagerAdapter
     * constructor writes the same value again.
     */
    private String netWork;
    private AdView adViewTop, adViewBottom;

    /**
     * Raw "Network" extra. getStringExtra gives null when the launching intent has no such extra.
     */
    String networkValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because tv_toolbar shows the network name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow is handled by onSupportNavigateUp, which finishes this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each AdView is added to its container before loadAd. onDestroy must destroy both, so
        // these fields have to be set on every onCreate.
        adViewTop = new AdView(this, "YOUR_TOP_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_tabs_top);
        adContainer.addView(adViewTop);
        adViewTop.loadAd();

        adViewBottom = new AdView(this, "YOUR_BOTTOM_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainerBottom = findViewById(R.id.banner_container_tabs_bottom);
        adContainerBottom.addView(adViewBottom);
        adViewBottom.loadAd();

        networkValue = getIntent().getStringExtra("Network");
        tv_toolbar = findViewById(R.id.tv_toolbar);
        tv_toolbar.setText(networkValue);

        netWork = networkValue;

        viewPager = findViewById(R.id.viewpager);
        // The adapter gets the network name as its constructor argument. getItem reads it through
        // the outer field, not through the adapter.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), this, this.netWork);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.tab_layout);

        // setupWithViewPager adds one tab per page, titled by getPageTitle. After this,
        // getTabCount equals getCount, which is 3, so the loop below covers every tab.
        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default label with the custom_tab layout; the index i matches the
        // tabTitles position.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
    }


    /**
     * Fixed three-page adapter. Position 0 is SMS, 1 is Call and 2 is Internet, in the same order
     * as tabTitles, so titles and fragments stay paired.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        /**
         * The length of this array is getCount. A new title adds a page, and getItem then needs a
         * branch for the new position.
         */
        String[] tabTitles = {"SMS", "Call", "Internet"};
        Context cntxt;

        /**
         * The net argument is stored on the enclosing activity rather than on the adapter. Every
         * getItem call therefore sees TabsActivity.netWork as it is at that moment.
         */
        public PagerAdapter(FragmentManager fm, Context cntxt, String net) {
            super(fm);
            this.cntxt = cntxt;
            TabsActivity.this.netWork = net;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // Each name check is exact and case-sensitive. Within a branch, the Bundle value under
            // "key" is the same string the branch matched, so the fragment receives the network
            // name unchanged.
            if (netWork.equals("Jazz")) {
                if (position == 0) {
                    SMSFragment smsFragment = new SMSFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Jazz");
                    smsFragment.setArguments(data);
                    return smsFragment;
                } else if (position == 1) {
                    CallFragment callFragment = new CallFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Jazz");
                    callFragment.setArguments(data);
                    return callFragment;
                } else if (position == 2) {
                    InternetFragment internetFragment = new InternetFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Jazz");
                    internetFragment.setArguments(data);
                    return internetFragment;
                }
            }
            if (netWork.equals("Telenor")) {
                if (position == 0) {
                    SMSFragment smsFragment = new SMSFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Telenor");
                    smsFragment.setArguments(data);
                    return smsFragment;
                } else if (position == 1) {
                    CallFragment callFragment = new CallFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Telenor");
                    callFragment.setArguments(data);
                    return callFragment;
                } else if (position == 2) {
                    InternetFragment internetFragment = new InternetFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Telenor");
                    internetFragment.setArguments(data);
                    return internetFragment;
                }
            }
            if (netWork.equals("Zong")) {
                if (position == 0) {
                    SMSFragment smsFragment = new SMSFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Zong");
                    smsFragment.setArguments(data);
                    return smsFragment;
                } else if (position == 1) {
                    CallFragment callFragment = new CallFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Zong");
                    callFragment.setArguments(data);
                    return callFragment;
                } else if (position == 2) {
                    InternetFragment internetFragment = new InternetFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Zong");
                    internetFragment.setArguments(data);
                    return internetFragment;
                }
            }
            if (netWork.equals("Ufone")) {
                if (position == 0) {
                    SMSFragment smsFragment = new SMSFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Ufone");
                    smsFragment.setArguments(data);
                    return smsFragment;
                } else if (position == 1) {
                    CallFragment callFragment = new CallFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Ufone");
                    callFragment.setArguments(data);
                    return callFragment;
                } else if (position == 2) {
                    InternetFragment internetFragment = new InternetFragment();
                    Bundle data = new Bundle();
                    data.putString("key", "Ufone");
                    internetFragment.setArguments(data);
                    return internetFragment;
                }
            } else {
                return null;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is always 0..2 here, because getCount() is tabTitles.length.
            return (tabTitles[position]);
        }

        public View getTabView(int position) {
            // Inflating with a null parent leaves the view unattached. The TabLayout lays it out
            // once setCustomView adds it to the tab.
            View v = LayoutInflater.from(TabsActivity.this).inflate(R.layout.custom_tab, null);
            // custom_text takes the same title that getPageTitle returns for this position, so the
            // custom label matches the default one.
            TextView tv = v.findViewById(R.id.custom_text);
            tv.setText(tabTitles[position]);
            return v;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // menu_tabs supplies the refresh item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.menu_tabs, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_tabs_refresh) {
            // The toast is shown before the fetch because the Firebase result arrives later, on a
            // callback.
            Toast.makeText(TabsActivity.this, "Fetching...", Toast.LENGTH_SHORT).show();
            getAllFirebasePackages();
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply closes this screen and returns to whatever activity started it.
        TabsActivity.this.finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Both banners are released before super.onDestroy. This also happens when recreate tears
        // the activity down after a refresh.
        adViewTop.destroy();
        adViewBottom.destroy();
        super.onDestroy();
    }

    public void getAllFirebasePackages() {
        // This is a root reference, so the snapshot below contains the entire database, not one
        // network's subtree.
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
        // A single-value listener runs once with the current data and is then detached, so a
        // later change does not repeat the replace and recreate below.
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A list of its own, so the remote helper's shared list is left alone.
                List<PackageItem> list = new ArrayList<>();
                // The tree is read three levels deep: company, then type, then package. Only the
                // third level becomes a PackageItem, and its node key is kept as fbKey.
                for (DataSnapshot snapshot_for_company : dataSnapshot.getChildren()) {
                    for (DataSnapshot snapshot_for_type : snapshot_for_company.getChildren()) {
                        for (DataSnapshot snapshot_package : snapshot_for_type.getChildren()) {

                            // Every field is turned into text with toString, whatever its stored
                            // type. A numeric price of 150, for example, becomes "150".
                            String title = snapshot_package.child("title").getValue().toString();
                            String detail = snapshot_package.child("detail").getValue().toString();
                            String price = snapshot_package.child("price").getValue().toString();
                            String onnet = snapshot_package.child("on_net").getValue().toString();
                            String offnet = snapshot_package.child("off_net").getValue().toString();
                            String sms = snapshot_package.child("sms").getValue().toString();
                            String internet = snapshot_package.child("internet").getValue().toString();
                            String sub = snapshot_package.child("sub").getValue().toString();
                            String unsub = snapshot_package.child("unsub").getValue().toString();
                            String status = snapshot_package.child("status").getValue().toString();
                            String company = snapshot_package.child("company").getValue().toString();
                            String type = snapshot_package.child("type").getValue().toString();
                            String fbKey = snapshot_package.getKey();

                            list.add(new PackageItem(title, detail, price, onnet, offnet, sms, internet, sub, unsub, status, company, type, fbKey));
                        }
                    }
                }
                // All children are parsed before anything is deleted, so an exception while
                // parsing leaves the old rows in place. deleteAll then insertPackages makes the
                // store hold exactly the fetched list.
                DatabaseHelper.getInstance(TabsActivity.this).deleteAll();
                DatabaseHelper.getInstance(TabsActivity.this).insertPackages(list);
                // recreate runs onCreate again. That builds a new PagerAdapter and new fragments,
                // and they reflect the replaced rows.
                TabsActivity.this.recreate();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // On cancel, only this toast is shown. The local rows and the current pages stay
                // as they were.
                Toast.makeText(TabsActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
