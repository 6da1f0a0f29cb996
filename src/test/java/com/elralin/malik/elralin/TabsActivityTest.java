/*
 * Robolectric tests of TabsActivity opened for one network from the Network extra. It shows the
 * network in the toolbar and three tabs, SMS, Call and Internet, each listing the local rows of
 * that company and type. It also shows top and bottom banners, finishes on the home button, and
 * offers a refresh menu item. Refresh replaces the local table with a single read of the remote
 * packages and rebuilds the lists.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elralin.malik.elralin.Activities.TabsActivity;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Fragments.CallFragment;
import com.elralin.malik.elralin.Fragments.InternetFragment;
import com.elralin.malik.elralin.Fragments.SMSFragment;
import com.elralin.malik.elralin.Models.PackageItem;
import com.facebook.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TabsActivityTest extends AppTestBase {

    /**
     * setup() takes the activity through creation and resume, so its views and tabs exist once
     * this returns.
     */
    private ActivityController<TabsActivity> open(String network) {
        return Robolectric.buildActivity(TabsActivity.class,
                new Intent(context, TabsActivity.class).putExtra("Network", network)).setup();
    }

    /**
     * Moves the pager to its last page and idles, then searches the fragment manager for a
     * fragment of the given class and reads its list titles. It throws when no such fragment is
     * found.
     */
    private static List<String> tabTitles(TabsActivity tabs, Class<? extends Fragment> page, int rvId) {
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        idle();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return titles((RecyclerView) fragment.getView().findViewById(rvId), R.id.tv_card_title);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void eachTabListsTheOperatorsRowsOfItsType() {
        DatabaseHelper local = DatabaseHelper.getInstance(context);
        local.insertPackage(item("T sms", "Telenor", "Sms", ""));
        local.insertPackage(item("T call", "Telenor", "Call", ""));
        local.insertPackage(item("T net 1", "Telenor", "Internet", ""));
        local.insertPackage(item("T net 2", "Telenor", "Internet", ""));
        // Telenor gets one SMS row, one Call row and two Internet rows. The Jazz SMS row must not
        // show, because the tabs filter by the network extra.
        local.insertPackage(item("J sms", "Jazz", "Sms", ""));

        TabsActivity tabs = open("Telenor").get();

        assertEquals("Telenor", ((TextView) tabs.findViewById(R.id.tv_toolbar)).getText().toString());
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        assertEquals(3, tabLayout.getTabCount());
        String[] names = {"SMS", "Call", "Internet"};
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view whose custom_text holds the tab name.
            TextView custom = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.custom_text);
            assertEquals(names[i], custom.getText().toString());
        }
        assertEquals(Collections.singletonList("T sms"), tabTitles(tabs, SMSFragment.class, R.id.rv_recycler_view_sms));
        assertEquals(Collections.singletonList("T call"), tabTitles(tabs, CallFragment.class, R.id.rv_recycler_view_call));
        // Both Internet rows are listed in the order they were inserted.
        assertEquals(Arrays.asList("T net 1", "T net 2"),
                tabTitles(tabs, InternetFragment.class, R.id.rv_recycler_view_internet));

        for (int banner : new int[]{R.id.banner_container_tabs_top, R.id.banner_container_tabs_bottom}) {
            LinearLayout container = tabs.findViewById(banner);
            // Each banner container holds exactly one AdView.
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
        }

        // The home button finishes the activity.
        shadowOf(tabs).clickMenuItem(android.R.id.home);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void refreshReplacesTheLocalTableWithTheRemotePackagesAndRebuilds() {
        // The local Old call row has no remote copy, so after refresh it must be gone from the
        // Zong Call tab.
        DatabaseHelper.getInstance(context).insertPackage(item("Old call", "Zong", "Call", ""));
        remotePut(item("New call", "Zong", "Call", "k1"));
        remotePut(item("Other", "Jazz", "Sms", "k2"));
        ActivityController<TabsActivity> controller = open("Zong");

        shadowOf(controller.get()).clickMenuItem(R.id.menu_tabs_refresh);
        // This toast shows at once, before idle() lets the remote data arrive.
        assertEquals("Fetching...", ShadowToast.getTextOfLatestToast());
        idle();

        List<PackageItem> rows = DatabaseHelper.getInstance(context).getAllPackagesList();
        assertEquals(2, rows.size());
        // The table now holds only the two remote rows, in key order: Jazz's Other before Zong's
        // New call.
        assertEquals("Other", rows.get(0).getTitle());
        assertEquals("New call", rows.get(1).getTitle());
        // The Call tab is rebuilt from the new table and shows only the remote row.
        assertEquals(Collections.singletonList("New call"),
                tabTitles(controller.get(), CallFragment.class, R.id.rv_recycler_view_call));
        // The refresh reads once: a later remote change leaves the table as it was.
        remotePut(item("Later", "Zong", "Call", "k3"));
        assertEquals(2, DatabaseHelper.getInstance(context).getAllPackagesList().size());
    }

    @Test
    public void aCancelledRefreshSaysSomethingWentWrong() {
        // Denied reads make the refresh listener be cancelled, so the refresh shows the error
        // toast instead of filling the table.
        FirebaseDatabase.getInstance().setReadsDenied(true);
        TabsActivity tabs = open("Jazz").get();

        shadowOf(tabs).clickMenuItem(R.id.menu_tabs_refresh);
        idle();

        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }
}
