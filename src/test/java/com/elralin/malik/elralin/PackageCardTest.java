/*
 * Robolectric tests of a package card in the SMS tab of TabsActivity and of the PackagesDetail
 * screen it opens. Each screen is checked for the same actions: saving a favourite once, sharing
 * the package, and dialling the subscribe code. The static helpers activateDials and
 * sharesEveryField check the activate dialog and the share text on either screen, since both offer
 * the same actions. The tests rely on the item helper filling in the price, minutes and codes that
 * FIELDS and the detail assertions expect, because only title, company, type and key are passed to
 * it.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elralin.malik.elralin.Activities.PackagesDetail;
import com.elralin.malik.elralin.Activities.TabsActivity;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PackageCardTest extends AppTestBase {

    /**
     * Every string must appear in the share text. They hold the values that item gives beside the
     * title, so "Price: 100" here matches "100\nRupees" on the detail screen.
     */
    private static final String[] FIELDS = {"Mobile Package:Jazz", "Type: Sms", "Title: Daily SMS",
            "Price: 100", "Detail: Daily SMS detail", "On-net mints: 500", "Off-net mints: 50", "SMS: 300",
            "Internet: 1000", "Subscribe: *1#", "UnSubscribe: *2#", "check Status: *3#"};

    /**
     * The SMS list of the given tabs activity is passed through titles before its first child is
     * taken, so the card tested is the first row of that list.
     */
    private View firstCard(TabsActivity tabs) {
        RecyclerView rv = tabs.findViewById(R.id.rv_recycler_view_sms);
        titles(rv, R.id.tv_card_title);
        return rv.getChildAt(0);
    }

    /**
     * Opens the activate dialog with its button, checks cancel, then dials from a second dialog.
     */
    static void activateDials(Activity activity, View button) {
        button.performClick();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("*1#", ((TextView) dialog.findViewById(R.id.tv_activate_dialog_sub)).getText().toString());
        // Cancel must close the dialog without starting any activity, so the next started activity
        // is still null.
        dialog.findViewById(R.id.tv_activate_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first dialog is closed, so the button is clicked again and latestDialog now gives
        // the new dialog.
        button.performClick();
        latestDialog().findViewById(R.id.tv_activate_dialog_activate).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // An unencoded '#' would begin a fragment, so this equals "*1#" only if the '#' reaches
        // the Uri encoded.
        assertEquals("*1#", dial.getData().getSchemeSpecificPart());
        // After dialling, the dialog that was used has closed.
        assertFalse(latestDialog().isShowing());
    }

    static void sharesEveryField(Activity activity) {
        // This consumes the next started activity, so it must be the share intent and not one
        // started earlier.
        String text = sharedText(shadowOf(activity).getNextStartedActivity());
        for (String field : FIELDS) {
            // The field is the failure message, so a failing run names the missing line.
            assertTrue(field, text.contains(field));
        }
    }

    @Test
    public void cardSavesFavoriteSharesOpensDetailsAndActivates() {
        // One Jazz SMS row with key k1, opened under the Jazz network, makes it the first SMS
        // card.
        DatabaseHelper.getInstance(context).insertPackage(item("Daily SMS", "Jazz", "Sms", "k1"));
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class,
                new Intent(context, TabsActivity.class).putExtra("Network", "Jazz")).setup().get();
        View card = firstCard(tabs);
        View fill = card.findViewById(R.id.img_card_favorite_fill);
        // The filled heart is hidden while the package is not yet a favourite.
        assertEquals(View.GONE, fill.getVisibility());

        card.findViewById(R.id.img_card_favorite).performClick();
        assertEquals(View.VISIBLE, fill.getVisibility());
        assertTrue(DatabaseHelperFavorite.getInstance(context).alreadyExist("Daily SMS", "Jazz", "Sms"));
        // A second click finds the row already saved, shows a toast, and leaves the favourite
        // table at one row.
        card.findViewById(R.id.img_card_favorite).performClick();
        assertEquals("Already favorite", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatabaseHelperFavorite.getInstance(context).getAllPackagesList().size());

        card.findViewById(R.id.img_card_share).performClick();
        sharesEveryField(tabs);

        // Clicking the card marks it with the red outline and starts PackagesDetail with the row's
        // key and type as extras.
        card.findViewById(R.id.card_view).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.RL_card_outline_red).getVisibility());
        Intent detail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PackagesDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("k1", detail.getStringExtra("fb_key"));
        assertEquals("Sms", detail.getStringExtra("type"));

        activateDials(tabs, card.findViewById(R.id.btn_card_activate));
    }

    @Test
    public void detailShowsTheCardsPackageAndActsOnIt() {
        DatabaseHelper.getInstance(context).insertPackage(item("Daily SMS", "Jazz", "Sms", "k1"));
        TabsActivity tabs = Robolectric.buildActivity(TabsActivity.class,
                new Intent(context, TabsActivity.class).putExtra("Network", "Jazz")).setup().get();
        // The detail screen is built from the intent the card started, so it shows exactly what
        // the card passed on.
        firstCard(tabs).findViewById(R.id.card_view).performClick();
        PackagesDetail detail = Robolectric.buildActivity(PackagesDetail.class,
                shadowOf(tabs).getNextStartedActivity()).setup().get();

        assertEquals("Daily SMS", text(detail, R.id.tv_detail_title));
        assertEquals("100\nRupees", text(detail, R.id.tv_detail_price));
        assertEquals("Daily SMS detail", text(detail, R.id.tv_detail_detail));
        // The detail labels differ from the share text: "On-net: 500" here, "On-net mints: 500" in
        // FIELDS.
        assertEquals("On-net: 500", text(detail, R.id.tv_detail_onnet));
        assertEquals("Off-net: 50", text(detail, R.id.tv_detail_offnet));
        assertEquals("SMS: 300", text(detail, R.id.tv_detail_sms));
        assertEquals("Internet: 1000", text(detail, R.id.tv_detail_internet));
        assertEquals("*1#", text(detail, R.id.tv_detail_sub));
        assertEquals("*2#", text(detail, R.id.tv_detail_unsub));
        assertEquals("*3#", text(detail, R.id.tv_detail_status));

        // Favouriting from the detail screen follows the same rule as on the card: the first click
        // fills the heart and the second only shows a toast.
        detail.findViewById(R.id.img_detail_favorite).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_detail_favorite_fill).getVisibility());
        detail.findViewById(R.id.img_detail_favorite).performClick();
        assertEquals("Already favorite", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.img_detail_share).performClick();
        sharesEveryField(detail);
        activateDials(detail, detail.findViewById(R.id.btn_detail_activate));
    }

    @Test
    public void detailKeepsTheLayoutTextForEmptyCodes() {
        // The intent has a title and empty codes and no other extras.
        Intent intent = new Intent(context, PackagesDetail.class).putExtra("title", "No codes")
                .putExtra("sub", "").putExtra("unsub", "").putExtra("status", "");
        PackagesDetail detail = Robolectric.buildActivity(PackagesDetail.class, intent).setup().get();

        // With empty codes the views keep these texts instead of showing an empty string.
        assertEquals("No subscribe code", text(detail, R.id.tv_detail_sub));
        assertEquals("No unsubscribe code", text(detail, R.id.tv_detail_unsub));
        assertEquals("No status code", text(detail, R.id.tv_detail_status));
    }

    /**
     * The id must name a TextView, or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
