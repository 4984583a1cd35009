/*
 * A thin layer over the ContentResolver that writes, reads and deletes preference rows selected by
 * module and key, using PreferencesSelection and PreferencesContentValues. Each method that
 * queries closes its cursor before returning, so callers receive plain strings or PreferenceItem
 * copies.
 */
package com.vellator.sputils.preferences;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class PreferencesHelper {
    private static final String TAG = PreferencesHelper.class.getSimpleName();
    private final Context _context;
    private final ContentResolver content_resolver;

    public PreferencesHelper(Context context) {
        this._context = context.getApplicationContext();
        this.content_resolver = this._context.getContentResolver();
    }

    public void insert(String module, String key, Object value) {
        // Values are stored as String.valueOf text, so a null object is written as "null", and
        // typed readers parse the text back.
        insert(module, key, String.valueOf(value));
    }

    public void insert(String module, String key, String value) {
        PreferencesContentValues cv = new PreferencesContentValues();
        cv.putModule(module);
        cv.putKey(key);
        cv.putValue(value);
        cv.insert(this.content_resolver);
    }

    public String query(String module, String key) {
        String result = null;
        PreferencesCursor cursor = new PreferencesSelection().module(module).and().key(key).query(this.content_resolver);
        // A null cursor or an empty result leaves result null. When several rows match, only the
        // first is used.
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getValue();
        }
        closeQuietly(cursor);
        return result;
    }

    public int remove(String module, String key) {
        return new PreferencesSelection().module(module).and().key(key).delete(this.content_resolver);
    }

    public int clear(String module) {
        return new PreferencesSelection().module(module).delete(this.content_resolver);
    }

    public List<PreferenceItem> getAll(String module) {
        PreferencesCursor cursor = new PreferencesSelection().module(module).query(this.content_resolver);
        List<PreferenceItem> result = new ArrayList<>();
        if (cursor != null) {
            // Each row is copied into a PreferenceItem while the cursor is still open; the copies
            // stay valid after closeQuietly.
            for (boolean hasResult = cursor.moveToFirst(); hasResult; hasResult = cursor.moveToNext()) {
                result.add(new PreferenceItem(cursor));
            }
        }
        closeQuietly(cursor);
        return result;
    }

    private static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
