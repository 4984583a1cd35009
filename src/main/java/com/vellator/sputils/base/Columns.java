/*
 * Column names and content URI of the preferences provider; PreferencesCursor finds each field of
 * a row by these names.
 */
package com.vellator.sputils.base;

public class Columns {
    public static final String BASE_MODULE = "preferences";
    public static final String BASE_URI = "content://com.vellator.settings.preferences";
    public static final String _ID = "_id";
    public static final String _KEY = "key";
    public static final String _MODULE = "module";
    public static final String _VALUE = "value";
}
