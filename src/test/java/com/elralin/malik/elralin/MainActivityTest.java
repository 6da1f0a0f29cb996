/*
 * Covers MainActivity. The four operator buttons each open TabsActivity for their network and mark
 * the tapped button with a red border until the activity resumes. The drawer opens favorites,
 * shares the store link, and rates through a market link, falling back to the web page when
 * nothing handles market. A single ad view is placed in the banner.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.widget.LinearLayout;

import com.elralin.malik.elralin.Activities.FavoritePackages;
import com.elralin.malik.elralin.Activities.MainActivity;
import com.elralin.malik.elralin.Activities.TabsActivity;
import com.facebook.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivityTest extends AppTestBase {

    @Test
    public void operatorButtonsOpenTheirTabsAndTheBorderResetsOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The two arrays are matched by index: ids[i] must start tabs for networks[i].
        int[] ids = {R.id.btnjazz, R.id.btntelenor, R.id.btnZong, R.id.btnUfone};
        String[] networks = {"Jazz", "Telenor", "Zong", "Ufone"};
        int blue = context.getResources().getColor(R.color.blue_dark);
        for (int i = 0; i < ids.length; i++) {
            CircleImageView button = main.findViewById(ids[i]);
            assertEquals(blue, button.getBorderColor());
            button.performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(TabsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(networks[i], started.getStringExtra("Network"));
            // The tapped button turns dark red and keeps that colour while the tabs are open.
            assertEquals(context.getResources().getColor(R.color.darkRed), button.getBorderColor());
        }
        // Pausing and resuming sets every border back to blue.
        controller.pause().resume();
        for (int id : ids) {
            assertEquals(blue, ((CircleImageView) main.findViewById(id)).getBorderColor());
        }
    }

    @Test
    public void drawerOpensFavoritesSharesAndRates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);

        nav.getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        assertEquals(FavoritePackages.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The share text ends with the app's store web page.
        assertTrue(sharedText(shadowOf(main).getNextStartedActivity())
                .endsWith("http://play.google.com/store/apps/details?id=com.elralin.malik.elralin"));

        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=com.elralin.malik.elralin",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateFallsBackToTheStorePageWhenNothingHandlesMarket() {
        String page = "http://play.google.com/store/apps/details?id=com.elralin.malik.elralin";
        // Only the store web page has a resolving activity; no activity is registered for the
        // market scheme.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With activity checking on, starting an intent that nothing resolves throws. That makes
        // the market link fail, so the web page is used instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rate, 0);

        assertEquals(page, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerContainerHoldsOneAdView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout banner = main.findViewById(R.id.banner_container_main);
        // Exactly one child, so the banner holds a single AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
