/*
 * Covers the favorites screen, reached from the main drawer. Favorites are stored in the local
 * favorites database rather than fetched remotely. Card taps open the detail screen, share and
 * activate reuse PackageCardTest's checks, and delete goes through a confirmation dialog whose
 * choices are checked against the store.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elralin.malik.elralin.Activities.FavoritePackages;
import com.elralin.malik.elralin.Activities.MainActivity;
import com.elralin.malik.elralin.Activities.PackagesDetail;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

public class FavoritesTest extends AppTestBase {

    @Test
    public void favoritesAreListedAndDeletedOnlyAfterYes() {
        // Seeded directly into the favorites store, so the screen reads local rows only.
        DatabaseHelperFavorite.getInstance(context).insertPackage(item("Daily SMS", "Jazz", "Sms", "k1"));
        DatabaseHelperFavorite.getInstance(context).insertPackage(item("Weekly", "Zong", "Call", "k2"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_favorite, 0);
        FavoritePackages favorites = Robolectric.buildActivity(FavoritePackages.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = favorites.findViewById(R.id.rv_recycler_view_favorite);
        // Cards keep the order in which the favorites were inserted.
        assertEquals(Arrays.asList("Daily SMS", "Weekly"), titles(rv, R.id.tv_card_title_f));

        View first = rv.getChildAt(0);
        first.findViewById(R.id.card_view_f).performClick();
        Intent detail = shadowOf(favorites).getNextStartedActivity();
        assertEquals(PackagesDetail.class.getName(), detail.getComponent().getClassName());
        // The card passes its package's remote key to the detail screen as fb_key.
        assertEquals("k1", detail.getStringExtra("fb_key"));
        first.findViewById(R.id.img_card_share_f).performClick();
        PackageCardTest.sharesEveryField(favorites);
        PackageCardTest.activateDials(favorites, first.findViewById(R.id.btn_card_activate_f));

        // "No" and the close control must both dismiss the dialog and leave both favorites stored.
        for (int keep : new int[]{R.id.tv_dlt_dialog_no, R.id.tv_dlt_dialog_close}) {
            first.findViewById(R.id.img_card_delete_f).performClick();
            Dialog dialog = latestDialog();
            dialog.findViewById(keep).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(2, DatabaseHelperFavorite.getInstance(context).getAllPackagesList().size());
        }
        first.findViewById(R.id.img_card_delete_f).performClick();
        latestDialog().findViewById(R.id.tv_dlt_dialog_yes).performClick();

        // Only "Yes" deletes, and the check matches on title, company and type.
        assertFalse(DatabaseHelperFavorite.getInstance(context).alreadyExist("Daily SMS", "Jazz", "Sms"));
        // The same RecyclerView is laid out again, so the list refreshed in place without a
        // rebuild.
        assertEquals(Collections.singletonList("Weekly"), titles(rv, R.id.tv_card_title_f));
    }
}
