/*
 * Tests BasicPreferencesHelper, a typed reader over one module of the preferences provider.
 * PreferencesHelper stores every value as text, and the getters parse it. getInstance returns one
 * shared instance whose module is replaced by any later non-empty name, while an empty name keeps
 * the module it has. Getters without a default throw on a missing key.
 */
package com.vellator.sputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.vellator.settings.PreferencesProvider;
import com.vellator.sputils.preferences.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasicPreferencesHelperTest {
    private Context context;
    private BasicPreferencesHelper helper;

    @Before
    public void setUp() {
        // setUp passes m to getInstance because the shared instance can keep the module an earlier
        // test left on it, such as other.
        Robolectric.setupContentProvider(PreferencesProvider.class, "com.vellator.settings.preferences");
        context = RuntimeEnvironment.getApplication();
        PreferencesHelper preferences = new PreferencesHelper(context);
        preferences.insert("m", "int", "42");
        // 9000000000 is outside the int range, so it is read only through getLong.
        preferences.insert("m", "long", "9000000000");
        preferences.insert("m", "float", "1.5");
        // Stored as TRUE in capitals yet expected to read as true, so the parse ignores case. The
        // text x reads as false and does not throw.
        preferences.insert("m", "bool", "TRUE");
        preferences.insert("m", "text", "x");
        preferences.insert("other", "text", "y");
        helper = BasicPreferencesHelper.getInstance(context, "m");
    }

    @Test
    public void oneInstanceWhoseModuleALaterNameSwitches() throws Exception {
        assertSame(helper, BasicPreferencesHelper.getInstance(context, ""));
        assertEquals("x", helper.getString("text"));
        assertSame(helper, BasicPreferencesHelper.getInstance(context, "other"));
        assertEquals("y", helper.getString("text"));
    }

    @Test
    public void readsTypedValues() throws Exception {
        assertEquals(42, helper.getInt("int"));
        assertEquals(9000000000L, helper.getLong("long"));
        assertEquals(1.5f, helper.getFloat("float"), 0f);
        assertTrue(helper.getBoolean("bool"));
        assertFalse(helper.getBoolean("text"));
        // Five rows were inserted for m. The row under other is not counted.
        assertEquals(5, helper.getAll().size());
    }

    @Test
    public void missingKeysAndUnparsableNumbersThrowUnlessDefaulted() {
        Exception missing = assertThrows(Exception.class, () -> helper.getString("missing"));
        // A missing key throws a checked exception, while the unparsable numbers below throw
        // RuntimeException.
        assertFalse(missing instanceof RuntimeException);
        assertThrows(Exception.class, () -> helper.getBoolean("missing"));
        assertThrows(RuntimeException.class, () -> helper.getInt("text"));
        assertThrows(RuntimeException.class, () -> helper.getLong("text"));
        assertThrows(RuntimeException.class, () -> helper.getFloat("text"));
        assertEquals("d", helper.getString("missing", "d"));
        // A default covers both a missing key and a value that does not parse, such as x read as
        // an int.
        assertEquals(7, helper.getInt("text", 7));
        assertEquals(7L, helper.getLong("missing", 7L));
        assertEquals(7f, helper.getFloat("text", 7f), 0f);
        assertTrue(helper.getBoolean("missing", true));
    }
}
