/*
 * Tests PreferencesHelper against the provider registered in setUp. insert stores any value as
 * text per module and key, and a second insert of the same key replaces the row. remove and clear
 * report how many rows they deleted, and every change notifies observers registered under
 * Columns.BASE_URI.
 */
package com.vellator.sputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vellator.settings.PreferencesProvider;
import com.vellator.sputils.base.Columns;
import com.vellator.sputils.observer.PreferencesObserver;
import com.vellator.sputils.preferences.PreferenceItem;
import com.vellator.sputils.preferences.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferencesHelperTest {
    private PreferencesHelper helper;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PreferencesProvider.class, "com.vellator.settings.preferences");
        helper = new PreferencesHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void insertsTextPerModuleAndReplacesKeys() {
        helper.insert("a", "k", "1");
        // The Object overload stores 2 as the text "2", which query returns.
        helper.insert("b", "k", (Object) 2);
        assertEquals("1", helper.query("a", "k"));
        assertEquals("2", helper.query("b", "k"));
        // A key with no row gives null, not an empty string.
        assertNull(helper.query("a", "missing"));
        helper.insert("a", "k", "3");
        assertEquals("3", helper.query("a", "k"));
        // Module a still has one row after k was inserted twice, so the second insert replaced the
        // first.
        assertEquals(1, helper.getAll("a").size());
    }

    @Test
    public void removesKeysAndClearsModules() {
        helper.insert("a", "k1", "v");
        helper.insert("a", "k2", "v");
        helper.insert("b", "k1", "v");
        assertEquals(1, helper.remove("a", "k1"));
        // A second remove finds no row and reports 0 deletions.
        assertEquals(0, helper.remove("a", "k1"));
        assertNull(helper.query("a", "k1"));
        // After k1 is removed, module a holds only k2, so clear deletes one row and leaves module
        // b untouched.
        assertEquals(1, helper.clear("a"));
        assertEquals("v", helper.query("b", "k1"));
    }

    @Test
    public void getAllListsModuleItems() {
        helper.insert("a", "k", "v");
        helper.insert("b", "other", "w");
        List<PreferenceItem> all = helper.getAll("a");
        assertEquals(1, all.size());
        assertEquals("a", all.get(0).getModule());
        assertEquals("k", all.get(0).getKey());
        assertEquals("v", all.get(0).getValue());
        // An unknown module gives an empty list, not null.
        assertTrue(helper.getAll("none").isEmpty());
    }

    @Test
    public void observerIsCalledBackOnInsertAndRemove() {
        int[] changes = {0};
        PreferencesObserver observer = new PreferencesObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                changes[0]++;
            }
        };
        // Registered on the base URI with descendants set to true, so notifications on the
        // preferences URI below it reach the observer.
        RuntimeEnvironment.getApplication().getContentResolver().registerContentObserver(Uri.parse(Columns.BASE_URI), true, observer);
        helper.insert("a", "k", "v");
        // Callbacks are posted through the observer's main-looper Handler, so the looper is idled
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes[0]);
        helper.remove("a", "k");
        shadowOf(Looper.getMainLooper()).idle();
        // remove notifies too, so one insert and one delete give two callbacks in all.
        assertEquals(2, changes[0]);
    }
}
