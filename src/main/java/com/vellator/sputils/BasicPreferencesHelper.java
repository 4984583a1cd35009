/*
 * Reads preference values by key from a content-provider store through PreferencesHelper, one
 * module at a time. One shared instance keeps the module name in a static field, and getInstance
 * can switch it. Every typed getter goes through getString(key), which throws when the key is
 * absent. The overloads that take a default catch any exception and return that default.
 */
package com.vellator.sputils;

import android.content.Context;

import com.vellator.sputils.preferences.PreferenceItem;
import com.vellator.sputils.preferences.PreferencesHelper;
import com.vellator.sputils.string.StringUtil;

import java.util.List;

public class BasicPreferencesHelper {
    private static BasicPreferencesHelper _instance;
    private static String module_name;
    private PreferencesHelper preferences_helper;

    /**
     * PreferencesHelper keeps only the application context, so the shared instance does not hold
     * the calling activity.
     */
    private BasicPreferencesHelper(Context context, String moduleName) {
        module_name = moduleName;
        this.preferences_helper = new PreferencesHelper(context.getApplicationContext());
    }

    /**
     * Only the first call creates the instance and uses its context. Later calls ignore context
     * and switch the shared module only when the name is non-empty and different, so a null or
     * empty name keeps the current module.
     */
    public static synchronized BasicPreferencesHelper getInstance(Context context, String moduleName) {
        if (_instance == null) {
            _instance = new BasicPreferencesHelper(context, moduleName);
        } else if (StringUtil.isNotEmpty(moduleName) && !moduleName.equals(module_name)) {
            module_name = moduleName;
        }
        return _instance;
    }

    public boolean getBoolean(String key, boolean default_value) {
        try {
            return getBoolean(key);
        } catch (Exception e) {
            return default_value;
        }
    }

    public boolean getBoolean(String key) throws Exception {
        // Boolean.parseBoolean never throws: "true" in any case gives true and other text, such as
        // "yes", gives false. The default of getBoolean(key, default) therefore applies only when
        // the key is missing.
        return Boolean.parseBoolean(getString(key));
    }

    public float getFloat(String key, float default_value) {
        try {
            return getFloat(key);
        } catch (Exception e) {
            return default_value;
        }
    }

    public float getFloat(String key) throws Exception {
        String value = getString(key);
        throwForNullValue(value, Float.class, key);
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }
    }

    public int getInt(String key, int default_value) {
        try {
            return getInt(key);
        } catch (Exception e) {
            return default_value;
        }
    }

    public int getInt(String key) throws Exception {
        String value = getString(key);
        throwForNullValue(value, Integer.class, key);
        try {
            // A parse failure becomes a RuntimeException, which the default overload catches. With
            // getInt(key, 7), a stored "4.2" yields 7 while "42" yields 42.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }
    }

    public long getLong(String key, long default_value) {
        try {
            return getLong(key);
        } catch (Exception e) {
            return default_value;
        }
    }

    public long getLong(String key) throws Exception {
        String value = getString(key);
        throwForNullValue(value, Long.class, key);
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }
    }

    public String getString(String key) throws Exception {
        String value = this.preferences_helper.query(module_name, key);
        if (value != null) {
            return value;
        }
        // A missing row and a row whose value is null both end here, because query returns null in
        // both cases.
        throw new Exception(String.format("Value for Key <%s> not found", key));
    }

    public String getString(String key, String default_value) {
        try {
            return getString(key);
        } catch (Exception e) {
            return default_value;
        }
    }

    public List<PreferenceItem> getAll() {
        // The module is whichever one the latest switching getInstance call set.
        return this.preferences_helper.getAll(module_name);
    }

    private void throwForNullValue(String given_value, Class<?> intended_type, String key) throws RuntimeException {
        if (given_value == null) {
            throw new RuntimeException("The value for key <" + key + "> is null. type =" + intended_type.getSimpleName() + " Always use getString(key, defaultValue) when accessing data you saved with put(String).");
        }
    }
}
