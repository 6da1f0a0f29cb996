/*
 * Exercises the two local SQLite stores directly: the package table and the separate favorites
 * store. It checks inserts, exact and case-insensitive matching, deletes, and that each read
 * closes its cursor.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elralin.malik.elralin.Constants.LocalSMSPackages;
import com.elralin.malik.elralin.Databases.DatabaseHelper;
import com.elralin.malik.elralin.Databases.DatabaseHelperFavorite;
import com.elralin.malik.elralin.Models.PackageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.List;

public class LocalStoresTest extends AppTestBase {

    @Test
    public void packageTableInsertsListsAndDeletes() {
        DatabaseHelper local = DatabaseHelper.getInstance(context);
        assertTrue(local.isTableEmpty());
        int jazzSms = LocalSMSPackages.getJazzSMSPackages().size();
        // This overload stamps the given company, type and key onto every item in the list.
        assertTrue(local.insertPackages(LocalSMSPackages.getJazzSMSPackages(), "Jazz", "Sms", "key"));
        // This overload keeps each item's own company, type and key.
        assertTrue(local.insertPackages(Arrays.asList(item("Z", "Zong", "Sms", "k"), item("J", "Jazz", "Call", "k"))));
        assertFalse(local.isTableEmpty());

        List<PackageItem> rows = local.getSpecificPackages("Jazz", "Sms");
        assertEquals(jazzSms, rows.size());
        assertEquals(LocalSMSPackages.getJazzSMSPackages().get(0).getSub(), rows.get(0).getSub());
        assertEquals("key", rows.get(0).getFirebaseKey());
        // Lookup is case-sensitive, so "jazz" finds none of the Jazz rows.
        assertEquals(0, local.getSpecificPackages("jazz", "Sms").size());
        assertTrue(local.alreadyExist("Z", "Zong", "Sms"));
        assertFalse(local.alreadyExist("Z", "Zong", "Call"));

        // LIKE ignores case.
        local.deleteSpecific("jazz", "sms");
        assertEquals(0, local.getSpecificPackages("Jazz", "Sms").size());
        // Only the Zong/Sms and Jazz/Call items remain.
        assertEquals(2, local.getAllPackagesList().size());

        local.deleteAll();
        assertTrue(local.isTableEmpty());
    }

    @Test
    public void favoritesAreMatchedByTitleCompanyAndTypeAndDeletedByTitle() {
        DatabaseHelperFavorite favorites = DatabaseHelperFavorite.getInstance(context);
        // The same title may be stored again under another company or type.
        assertTrue(favorites.insertPackage(item("Same", "Jazz", "Sms", "k1")));
        assertTrue(favorites.insertPackage(item("Same", "Zong", "Call", "k2")));
        assertTrue(favorites.insertPackage(item("Other", "Zong", "Call", "k3")));
        assertTrue(favorites.alreadyExist("Same", "Zong", "Call"));
        // All three of title, company and type must match.
        assertFalse(favorites.alreadyExist("Same", "Ufone", "Call"));
        // The favorites file is apart from the package table.
        assertTrue(DatabaseHelper.getInstance(context).isTableEmpty());

        // Both "Same" rows go, whatever their company or type.
        favorites.deletePackageByTitle("Same");

        List<PackageItem> left = favorites.getAllPackagesList();
        assertEquals(1, left.size());
        assertEquals("Other", left.get(0).getTitle());
        favorites.deleteAll();
        assertTrue(favorites.isTableEmpty());
    }

    @Test
    public void readsCloseTheirCursors() {
        DatabaseHelper local = DatabaseHelper.getInstance(context);
        DatabaseHelperFavorite favorites = DatabaseHelperFavorite.getInstance(context);
        local.insertPackage(item("A", "Jazz", "Sms", "k"));
        favorites.insertPackage(item("A", "Jazz", "Sms", "k"));
        // Clears earlier records so that only the reads below are counted.
        ShadowCloseGuard.reset();

        local.alreadyExist("A", "Jazz", "Sms");
        local.isTableEmpty();
        local.getAllPackagesList();
        local.getSpecificPackages("Jazz", "Sms");
        favorites.alreadyExist("A", "Jazz", "Sms");
        favorites.isTableEmpty();
        favorites.getAllPackagesList();
        favorites.getSpecificPackages("Jazz", "Sms");

        // No CloseGuard warning was recorded, so every read closed what it opened.
        assertEquals(0, ShadowCloseGuard.getErrors().size());
    }
}
