/*
 * Tests of the app's remote database class against the in-memory Firebase tree. They check that
 * packages are written and read under company, then type, then key. Reads fill the static
 * database.list, and a full read copies the tree into the local package table. A cancelled read
 * shows an error toast. Remote calls are followed by idle() before checking, because the tree
 * posts listener deliveries and task completions to the main looper.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Firebase.database;
import com.elralin.malik.elralin.Models.PackageItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;
import java.util.List;

public class RemoteHelperTest extends AppTestBase {

    @Test
    public void addReadAndDeleteGoThroughCompanyTypeKey() {
        database remote = database.getInstance(context);
        // The item has no key; the one it is stored under is read back from the tree below.
        remote.addPackage(item("Added", "Ufone", "Sms", ""));
        idle();
        assertEquals("Package Added Successfully", ShadowToast.getTextOfLatestToast());
        Iterator<DataSnapshot> stored = remoteRoot().child("Ufone").child("Sms").getChildren().iterator();
        String key = stored.next().getKey();
        // Exactly one child must exist under Ufone/Sms.
        assertFalse(stored.hasNext());

        remote.getSpecificPackages("Ufone", "Sms");
        idle();
        assertEquals(1, database.list.size());
        PackageItem read = database.list.get(0);
        assertEquals("Added", read.getTitle());
        assertEquals("Ufone", read.getCompany());
        assertEquals("Sms", read.getType());
        // The read item carries the tree key it was stored under, which deletePackage needs to
        // find the node.
        assertEquals(key, read.getFirebaseKey());

        remote.deletePackage(read);
        idle();
        // Removing the only package empties Sms and then Ufone, and the tree prunes empty nodes,
        // so the whole root is null.
        assertNull(remoteRoot().getValue());
        // The still-added listener rebuilt the list from the emptied path.
        assertEquals(0, database.list.size());

        // A second call replaces that listener: the first path no longer rewrites the list.
        remote.getSpecificPackages("Jazz", "Call");
        remotePut(item("Jazz call", "Jazz", "Call", "k2"));
        remotePut(item("Ufone sms", "Ufone", "Sms", "k3"));
        // Only the Jazz/Call write reaches the list; the Ufone/Sms write made after the second
        // call does not.
        assertEquals(1, database.list.size());
        assertEquals("Jazz call", database.list.get(0).getTitle());
    }

    @Test
    public void getAllPackagesMirrorsTheRemoteTreeIntoTheLocalTable() {
        // This local row is not in the remote tree, so the mirror must drop it.
        DatabaseHelper.getInstance(context).insertPackage(item("Stale", "Jazz", "Call", ""));
        remotePut(item("A", "Jazz", "Call", "k1"));
        remotePut(item("B", "Zong", "Internet", "k2"));

        database.getInstance(context).getSpecificPackages("Zong", "Internet");
        database.getInstance(context).getAllPackages();
        idle();
        // The full read leaves the shared list to the specific one.
        assertEquals(1, database.list.size());
        assertEquals("B", database.list.get(0).getTitle());

        List<PackageItem> rows = DatabaseHelper.getInstance(context).getAllPackagesList();
        assertEquals(2, rows.size());
        // The stale row is gone and the rows follow the tree's key order: Jazz sorts before Zong,
        // so A comes before B.
        assertEquals("A", rows.get(0).getTitle());
        assertEquals("Zong", rows.get(1).getCompany());
        assertEquals("Internet", rows.get(1).getType());
        // The mirrored row keeps the remote key k2 as its firebase key.
        assertEquals("k2", rows.get(1).getFirebaseKey());
    }

    @Test
    public void aCancelledReadSaysSomethingWentWrong() {
        // While reads are denied, each listener is cancelled instead of receiving data, and the
        // app shows this toast.
        FirebaseDatabase.getInstance().setReadsDenied(true);
        database.getInstance(context).getSpecificPackages("Jazz", "Call");
        idle();
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }
}
