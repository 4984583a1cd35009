/*
 * Builds the column values of one preferences row through chained put calls, each returning this,
 * and inserts the row at CONTENT_URI through a ContentResolver. PreferencesSelection reuses the
 * same URI for its queries and deletes.
 */
package com.vellator.sputils.preferences;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.vellator.sputils.base.Columns;

/**
 * Values of one preferences row, inserted into the preferences provider.
 */
public class PreferencesContentValues {
    /**
     * Package-private so that PreferencesSelection queries and deletes at the same provider URI
     * that inserts use.
     */
    static final Uri CONTENT_URI = Uri.parse(Columns.BASE_URI + "/" + Columns.BASE_MODULE);
    private final ContentValues content_values = new ContentValues();

    public PreferencesContentValues putModule(String value) {
        this.content_values.put(Columns._MODULE, value);
        return this;
    }

    public PreferencesContentValues putKey(String value) {
        this.content_values.put(Columns._KEY, value);
        return this;
    }

    public PreferencesContentValues putValue(String value) {
        this.content_values.put(Columns._VALUE, value);
        return this;
    }

    public Uri insert(ContentResolver contentResolver) {
        return contentResolver.insert(CONTENT_URI, this.content_values);
    }
}
