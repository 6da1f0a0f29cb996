package com.elralin.malik.elralin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.elralin.malik.elralin.AdminPanel.AdminConst;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Firebase.database;
import com.elralin.malik.elralin.Models.PackageItem;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Each test starts as a fresh install: no app singletons, an empty remote database, a user build.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Context context;

    @Before
    public void freshInstall() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DatabaseHelper._DB = null;
        DatabaseHelperFavorite._DB = null;
        database._database = null;
        AdminConst.ADMIN_BUILD = false;
        Field remote = FirebaseDatabase.class.getDeclaredField("instance");
        remote.setAccessible(true);
        remote.set(null, null);
    }

    protected void offline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static PackageItem item(String title, String company, String type, String key) {
        return new PackageItem(title, title + " detail", "100", "500", "50", "300", "1000", "*1#",
                "*2#", "*3#", company, type, key);
    }

    /**
     * Writes a package straight into the remote database at company/type/key, as an admin would.
     */
    protected static void remotePut(PackageItem p) {
        FirebaseDatabase.getInstance().getReference(p.getCompany()).child(p.getType())
                .child(p.getFirebaseKey()).setValue(p);
        idle();
    }
}
