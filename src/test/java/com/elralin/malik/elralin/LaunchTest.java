/*
 * Covers the splash launch. Offline, it seeds the local package table from the built-in lists,
 * once per install. Online, it replaces that table with the remote packages. Either way it opens
 * MainActivity after a five-second delay. The last test checks that some seeded packages are
 * internally consistent.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elralin.malik.elralin.Activities.MainActivity;
import com.elralin.malik.elralin.Activities.SplashScreen;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Models.PackageItem;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class LaunchTest extends AppTestBase {

    @Test
    public void offlineLaunchSeedsTheTableAndOpensMainAfterFiveSeconds() {
        // No network, so the splash seeds locally instead of syncing.
        offline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // The row count is saved to compare against a second launch.
        List<PackageItem> rows = DatabaseHelper.getInstance(context).getAllPackagesList();
        List<PackageItem> jazzCalls = DatabaseHelper.getInstance(context).getSpecificPackages("Jazz", "Call");
        assertFalse(jazzCalls.isEmpty());
        assertEquals("Jazz", jazzCalls.get(0).getCompany());
        assertEquals("Call", jazzCalls.get(0).getType());
        // All twelve company and type pairs must get at least one seeded package.
        for (String company : new String[]{"Jazz", "Telenor", "Zong", "Ufone"}) {
            for (String type : new String[]{"Call", "Sms", "Internet"}) {
                assertFalse(company + type, DatabaseHelper.getInstance(context).getSpecificPackages(company, type).isEmpty());
            }
        }

        // Nothing has started yet, because the hand-off waits for the delay.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        // Advances the looper clock by five seconds so that the delayed hand-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("Mobile Packages", ((TextView) splash.findViewById(R.id.tv_splash)).getText().toString());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second launch finds the table filled and seeds nothing more.
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(rows.size(), DatabaseHelper.getInstance(context).getAllPackagesList().size());
    }

    @Test
    public void onlineLaunchReplacesTheLocalTableWithTheRemotePackages() {
        // Online is the default, so this launch syncs from the remote tree holding the one
        // package.
        remotePut(item("Remote Daily", "Zong", "Sms", "k1"));

        Robolectric.buildActivity(SplashScreen.class).setup();
        // Lets the remote callback run and rewrite the local table.
        idle();

        List<PackageItem> rows = DatabaseHelper.getInstance(context).getAllPackagesList();
        // Only the remote package is left, so the sync replaced the table rather than adding to
        // the seeds.
        assertEquals(1, rows.size());
        assertEquals("Remote Daily", rows.get(0).getTitle());
        assertEquals("Zong", rows.get(0).getCompany());
        assertEquals("Sms", rows.get(0).getType());
        assertEquals("k1", rows.get(0).getFirebaseKey());
    }

    /**
     * Returns the first seeded row with this exact title, or fails naming the missing title.
     */
    private PackageItem seeded(String company, String type, String title) {
        for (PackageItem p : DatabaseHelper.getInstance(context).getSpecificPackages(company, type)) {
            if (p.getTitle().equals(title)) {
                return p;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void seededPackagesAgreeWithTheirDetails() {
        offline();
        Robolectric.buildActivity(SplashScreen.class).setup();

        PackageItem mini = seeded("Ufone", "Call", "Mini Super Card");
        // The detail text must use the same numbers as the item's own fields.
        assertTrue(mini.getDetail().startsWith("Off-Net Minutes: " + mini.getOff_net() + " , U-U & PTCL Minutes: "
                + mini.getOn_net() + ", SMS: " + mini.getSms() + ", Internet (2G & 3G): " + mini.getInternet() + " MB"));
        PackageItem allInOne = seeded("Zong", "Call", "All-in-One Bundles");
        assertTrue(allInOne.getDetail().contains(", " + allInOne.getOff_net() + " other network minutes"));
        PackageItem allDay = seeded("Telenor", "Call", "24 hr Poora Pakistan Offer");
        assertEquals("Unlimited", allDay.getOn_net());
        assertEquals("0", allDay.getOff_net());
        for (PackageItem p : DatabaseHelper.getInstance(context).getSpecificPackages("Jazz", "Internet")) {
            for (String code : new String[]{p.getSub(), p.getUnsub(), p.getStatus()}) {
                // Each code must be empty or a star, then digits or stars, then a hash, for
                // example *1#.
                assertTrue(p.getTitle() + " " + code, code.isEmpty() || code.matches("\\*[0-9*]*#"));
            }
        }
    }
}
