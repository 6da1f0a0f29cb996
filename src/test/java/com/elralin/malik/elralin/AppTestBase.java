/*
 * Shared setup and helpers for the Robolectric tests. freshInstall runs before each test and
 * clears the static singletons, so that every getInstance call opens anew. The helpers cover
 * seeding and reading the remote database, laying out a RecyclerView to read its card titles,
 * unwrapping share intents, and running queued main-looper work.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elralin.malik.elralin.AdminPanel.AdminConst;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Firebase.database;
import com.elralin.malik.elralin.Models.PackageItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts as a fresh install: no app singletons, an empty remote database, a user build.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The Robolectric application, reset before each test and passed to the database helpers.
     */
    protected Context context;

    @Before
    public void freshInstall() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing these statics makes the next getInstance build a new helper rather than reuse
        // one from an earlier test.
        DatabaseHelper._DB = null;
        DatabaseHelperFavorite._DB = null;
        database._database = null;
        AdminConst.ADMIN_BUILD = false;
        // FirebaseDatabase keeps its own private static named instance. Reflection with
        // setAccessible clears it, and the null receiver works because the field is static.
        Field remote = FirebaseDatabase.class.getDeclaredField("instance");
        remote.setAccessible(true);
        remote.set(null, null);
    }

    protected void offline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check take its no-network path.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper. Delayed work such as the splash timer
        // needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every field but title, company, type and key is fixed: price 100, minutes 500 and 50, SMS
     * 300, internet 1000, codes *1#, *2#, *3#, and detail is the title plus " detail". AdminTest's
     * share text depends on these values.
     */
    protected static PackageItem item(String title, String company, String type, String key) {
        return new PackageItem(title, title + " detail", "100", "500", "50", "300", "1000", "*1#",
                "*2#", "*3#", company, type, key);
    }

    /**
     * The titles that the RecyclerView shows, read from its laid-out cards.
     */
    protected static List<String> titles(RecyclerView rv, int titleId) {
        // A RecyclerView creates its child cards only during layout. The 4000-pixel height leaves
        // room for every card, so the child count matches the adapter's items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }

    /**
     * The whole remote database as a listener added now receives it.
     */
    protected static DataSnapshot remoteRoot() {
        // A one-element array, because the anonymous listener can only capture an effectively
        // final local but still has to hand back the snapshot.
        final DataSnapshot[] root = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                root[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Idling lets the listener fire. If no callback arrives, the method returns null.
        idle();
        return root[0];
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The text that a share chooser hands on.
     */
    protected static String sharedText(Intent chooser) {
        // Expects a chooser that wraps an ACTION_SEND intent, and returns the send intent's text
        // extra.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Writes a package straight into the remote database at company/type/key, as an admin would.
     */
    protected static void remotePut(PackageItem p) {
        // The path is company/type/key, the same layout that AdminTest reads back through
        // remoteRoot.
        FirebaseDatabase.getInstance().getReference(p.getCompany()).child(p.getType())
                .child(p.getFirebaseKey()).setValue(p);
        idle();
    }
}
