/*
 * Drives the admin screens under Robolectric against the remote database that AppTestBase empties
 * before each test. Each test seeds packages with remotePut and opens DisplayPackages or
 * AddPackages. It then clicks through views and checks two things: the card titles that the list
 * lays out, and the remote tree read back through remoteRoot. Every spinner change or click is
 * followed by idle(), so that queued main-looper work and database callbacks have run before
 * anything is asserted.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.elralin.malik.elralin.Activities.SplashScreen;
import com.elralin.malik.elralin.AdminPanel.AddPackages;
import com.elralin.malik.elralin.AdminPanel.AdminConst;
import com.elralin.malik.elralin.AdminPanel.DisplayPackages;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class AdminTest extends AppTestBase {

    /**
     * The seven inputs that must not be blank. tv_add_detail is deliberately absent and is checked
     * to stay free of an error.
     */
    private static final int[] REQUIRED = {R.id.tv_add_title, R.id.tv_add_price, R.id.tv_add_onnet,
            R.id.tv_add_offnet, R.id.tv_add_sms, R.id.tv_add_internet, R.id.tv_add_sub};

    private static RecyclerView list(DisplayPackages display) {
        return display.findViewById(R.id.RV_admin_display);
    }

    /**
     * Idling after setSelection lets the selection callback, and any reload it starts, finish
     * before the list is read.
     */
    private static void select(DisplayPackages display, int spinnerId, int position) {
        ((Spinner) display.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /**
     * Returns the spinner's current entry as text, for example "Jazz" at the first position.
     */
    private static String selected(AddPackages add, int spinnerId) {
        return ((Spinner) add.findViewById(spinnerId)).getSelectedItem().toString();
    }

    @Test
    public void adminBuildOpensTheListWhichFollowsSpinnersAndRemoteChanges() {
        // With the admin flag set, the splash routes to DisplayPackages rather than MainActivity.
        AdminConst.ADMIN_BUILD = true;
        offline();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Five seconds is the splash delay that LaunchTest also waits out before anything is
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(DisplayPackages.class.getName(), started.getComponent().getClassName());

        remotePut(item("Jazz call", "Jazz", "Call", "k1"));
        remotePut(item("Zong net", "Zong", "Internet", "k2"));
        // Built from the intent the splash started, so it opens exactly as a real launch would.
        DisplayPackages display = Robolectric.buildActivity(DisplayPackages.class, started).setup().get();
        idle();
        // The spinners start on Jazz and Call, so "Zong net" is filtered out even though it is in
        // the remote tree.
        assertEquals(Collections.singletonList("Jazz call"), titles(list(display), R.id.tv_card_title_admin));

        // Company position 2 is Zong. The type is still Call, and no Zong/Call package exists, so
        // the list empties.
        select(display, R.id.sp_display_company, 2);
        assertEquals(0, titles(list(display), R.id.tv_card_title_admin).size());
        // Type position 2 is Internet, which selects the Zong/Internet node holding "Zong net".
        select(display, R.id.sp_display_type, 2);
        assertEquals(Collections.singletonList("Zong net"), titles(list(display), R.id.tv_card_title_admin));
        // A new write under the selected node appears without any reselection, so the list follows
        // live remote changes.
        remotePut(item("Zong net 2", "Zong", "Internet", "k3"));
        assertEquals(Arrays.asList("Zong net", "Zong net 2"), titles(list(display), R.id.tv_card_title_admin));
        // The earlier selections' listeners are gone.
        remotePut(item("Jazz call 2", "Jazz", "Call", "k4"));
        assertEquals(Arrays.asList("Zong net", "Zong net 2"), titles(list(display), R.id.tv_card_title_admin));

        // The floating add button opens AddPackages with no package attached.
        display.findViewById(R.id.fab_admin_add).performClick();
        assertEquals(AddPackages.class.getName(),
                shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addFlagsEmptyRequiredFieldsAndWritesAValidPackage() {
        AddPackages add = Robolectric.buildActivity(AddPackages.class).setup().get();
        idle();
        // Clicking add with every field empty should flag the required fields and write nothing.
        add.findViewById(R.id.btn_add_add).performClick();
        idle();
        for (int id : REQUIRED) {
            assertEquals("Please fill this field!", ((EditText) add.findViewById(id)).getError().toString());
        }
        assertNull(((EditText) add.findViewById(R.id.tv_add_detail)).getError());
        // The remote root is still null, so failed validation reached the database not at all.
        assertNull(remoteRoot().getValue());

        // The value is padded with spaces; the stored price of "7" below shows that values are
        // trimmed before writing.
        for (int id : REQUIRED) {
            ((EditText) add.findViewById(id)).setText("  7 ");
        }
        ((EditText) add.findViewById(R.id.tv_add_title)).setText("New bundle");
        ((Spinner) add.findViewById(R.id.sp_add_company)).setSelection(1);
        ((Spinner) add.findViewById(R.id.sp_add_type)).setSelection(2);
        idle();
        add.findViewById(R.id.btn_add_add).performClick();
        idle();

        // Exactly one child under the type node, holding whatever key the add generated.
        DataSnapshot type = remoteRoot().child("Telenor").child("Internet");
        Iterator<DataSnapshot> packages = type.getChildren().iterator();
        DataSnapshot written = packages.next();
        assertFalse(packages.hasNext());
        assertEquals("New bundle", written.child("title").getValue());
        assertEquals("7", written.child("price").getValue());
        // Unsub was left blank and is stored as an empty string, not omitted.
        assertEquals("", written.child("unsub").getValue());
        assertEquals("Telenor", written.child("company").getValue());
        assertEquals("Internet", written.child("type").getValue());
        assertEquals("Package Added Successfully", ShadowToast.getTextOfLatestToast());
        // After a successful add the form clears and both spinners return to their first entries,
        // and the screen stays open for another add.
        assertEquals("", ((EditText) add.findViewById(R.id.tv_add_title)).getText().toString());
        assertEquals("Jazz", selected(add, R.id.sp_add_company));
        assertEquals("Call", selected(add, R.id.sp_add_type));
        assertFalse(add.isFinishing());

        // The launch sync brings it to the user's tabs.
        Robolectric.buildActivity(SplashScreen.class).setup();
        idle();
        // The local table only receives remote packages through the splash sync, so its first
        // Telenor/Internet row proves the sync ran.
        assertEquals("New bundle", DatabaseHelper.getInstance(context).getSpecificPackages("Telenor", "Internet")
                .get(0).getTitle());
    }

    @Test
    public void editRewritesTheSameKeyAndCloses() {
        remotePut(item("Old title", "Jazz", "Sms", "k1"));
        DisplayPackages display = Robolectric.buildActivity(DisplayPackages.class).setup().get();
        // Type position 1 is Sms, which brings the Jazz/Sms card into the list.
        select(display, R.id.sp_display_type, 1);
        // Called only for its measure and layout, so that getChildAt(0) has a card to click.
        titles(list(display), R.id.tv_card_title_admin);
        list(display).getChildAt(0).findViewById(R.id.btn_card_edit_admin).performClick();
        // Built from the intent that the edit button started, so the form opens filled from that
        // package.
        AddPackages add = Robolectric.buildActivity(AddPackages.class,
                shadowOf(display).getNextStartedActivity()).setup().get();
        idle();

        assertEquals("Old title", ((EditText) add.findViewById(R.id.tv_add_title)).getText().toString());
        assertEquals("*1#", ((EditText) add.findViewById(R.id.tv_add_sub)).getText().toString());
        assertEquals("Jazz", selected(add, R.id.sp_add_company));
        assertEquals("Sms", selected(add, R.id.sp_add_type));
        ((EditText) add.findViewById(R.id.tv_add_title)).setText("New title");
        add.findViewById(R.id.btn_add_add).performClick();
        idle();

        DataSnapshot type = remoteRoot().child("Jazz").child("Sms");
        Iterator<DataSnapshot> packages = type.getChildren().iterator();
        DataSnapshot written = packages.next();
        assertFalse(packages.hasNext());
        // The key is still k1 and there is only one child, so an edit overwrites the node instead
        // of adding a new one.
        assertEquals("k1", written.getKey());
        assertEquals("New title", written.child("title").getValue());
        assertEquals("Package Updated Successfully", ShadowToast.getTextOfLatestToast());
        // Unlike an add, a successful edit closes the form.
        assertTrue(add.isFinishing());
        // The display screen picks up the rewritten title through its remote listener.
        assertEquals(Collections.singletonList("New title"), titles(list(display), R.id.tv_card_title_admin));
    }

    @Test
    public void editToAnotherTypeMovesThePackage() {
        remotePut(item("Daily", "Jazz", "Call", "k1"));
        DisplayPackages display = Robolectric.buildActivity(DisplayPackages.class).setup().get();
        idle();
        titles(list(display), R.id.tv_card_title_admin);
        list(display).getChildAt(0).findViewById(R.id.btn_card_edit_admin).performClick();
        AddPackages add = Robolectric.buildActivity(AddPackages.class,
                shadowOf(display).getNextStartedActivity()).setup().get();
        idle();
        ((Spinner) add.findViewById(R.id.sp_add_type)).setSelection(2);
        add.findViewById(R.id.btn_add_add).performClick();
        idle();

        DataSnapshot root = remoteRoot();
        // The old node is gone and the same key k1 sits under the new type.
        assertNull(root.child("Jazz").child("Call").getValue());
        assertEquals("Daily", root.child("Jazz").child("Internet").child("k1").child("title").getValue());
        // The display is still filtered on Jazz/Call, which is now empty.
        assertEquals(0, titles(list(display), R.id.tv_card_title_admin).size());
    }

    @Test
    public void deleteAsksFirstAndShareSendsEveryField() {
        remotePut(item("Daily SMS", "Jazz", "Call", "k1"));
        DisplayPackages display = Robolectric.buildActivity(DisplayPackages.class).setup().get();
        idle();
        View card = list(display).getChildAt(0);
        card.findViewById(R.id.img_card_share_admin).performClick();
        // Every field appears in a fixed labelled order. startsWith leaves room for text after the
        // blank line.
        String text = sharedText(shadowOf(display).getNextStartedActivity());
        assertTrue(text.startsWith("Mobile Package:Jazz\nType: Call\nTitle: Daily SMS\nPrice: 100\n"
                + "Detail: Daily SMS detail\nOn-net mints: 500\nOff-net mints: 50\nSMS: 300\nInternet: 1000\n"
                + "Subscribe: *1#\nUnSubscribe: *2#\ncheck Status: *3#\n\n"));

        // Both "no" and the close control must dismiss the dialog and leave the package in place.
        for (int keep : new int[]{R.id.tv_dlt_dialog_no, R.id.tv_dlt_dialog_close}) {
            card.findViewById(R.id.img_card_delete_admin).performClick();
            Dialog dialog = latestDialog();
            dialog.findViewById(keep).performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(1, titles(list(display), R.id.tv_card_title_admin).size());
        }
        card.findViewById(R.id.img_card_delete_admin).performClick();
        latestDialog().findViewById(R.id.tv_dlt_dialog_yes).performClick();
        idle();

        // The only package was deleted, so the whole remote tree reads as null.
        assertNull(remoteRoot().getValue());
        assertEquals(0, titles(list(display), R.id.tv_card_title_admin).size());
    }
}
