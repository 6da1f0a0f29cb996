/*
 * Checks the converters between Items and PackageItem in Const. Each converter must copy all ten
 * shared fields in order. Converting to PackageItem stamps the given company, type and key, and
 * converting back drops them. An empty list must convert to an empty list.
 */
package com.elralin.malik.elralin;

import static org.junit.Assert.assertEquals;

import com.elralin.malik.elralin.Constants.Const;
import com.elralin.malik.elralin.Models.Items;
import com.elralin.malik.elralin.Models.PackageItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ConstTest {

    /**
     * Every field holds a distinct value, so any swapped pair of fields shows up as a mismatch.
     */
    private static final Items ITEM = new Items("t", "d", "p", "on", "off", "s", "i", "sub", "unsub", "st");

    /**
     * Compares the ten fields as two lists, so a failure prints both full sets side by side.
     */
    private static void assertSameFields(Items expected, PackageItem actual) {
        assertEquals(Arrays.asList(expected.getTitle(), expected.getDetail(), expected.getPrice(), expected.getOn_net(),
                expected.getOff_net(), expected.getSms(), expected.getInternet(), expected.getSub(),
                expected.getUnsub(), expected.getStatus()),
                Arrays.asList(actual.getTitle(), actual.getDetail(), actual.getPrice(), actual.getOn_net(),
                        actual.getOff_net(), actual.getSms(), actual.getInternet(), actual.getSub(),
                        actual.getUnsub(), actual.getStatus()));
    }

    @Test
    public void convertersCopyEveryFieldAndAddOrDropCompanyTypeKey() {
        // Both input items receive the same company, type and key. Const.zong becomes "Zong" and
        // Const.internet becomes "Internet".
        List<PackageItem> packages = Const.convertItemsToPackageItems(Arrays.asList(ITEM, ITEM), Const.zong,
                Const.internet, "k");
        assertEquals(2, packages.size());
        assertSameFields(ITEM, packages.get(1));
        assertEquals(Arrays.asList("Zong", "Internet", "k"),
                Arrays.asList(packages.get(1).getCompany(), packages.get(1).getType(), packages.get(1).getFirebaseKey()));

        PackageItem single = Const.convertItemToPackageItem(ITEM, Const.jazz, Const.sms, "k2");
        assertSameFields(ITEM, single);
        // Const.sms becomes "Sms".
        assertEquals("Sms", single.getType());

        List<Items> back = Const.convertPackageItemsToItems(Collections.singletonList(single));
        assertEquals(1, back.size());
        assertSameFields(back.get(0), single);
        // An empty input list must give an empty result rather than fail.
        assertEquals(0, Const.convertPackageItemsToItems(Collections.<PackageItem>emptyList()).size());
    }
}
