/*
 * Wraps a Cursor with typed getters that return null for SQL NULL. The required columns _id and
 * key throw NullPointerException instead. Each getter resolves its column through a per-cursor
 * cache, so getColumnIndexOrThrow runs once per column name. An unknown name throws
 * IllegalArgumentException.
 */
package com.vellator.sputils.preferences;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.vellator.sputils.base.Columns;

import java.util.Date;
import java.util.HashMap;

public class PreferencesCursor extends CursorWrapper {
    private final HashMap<String, Integer> _column_indexes;

    public PreferencesCursor(Cursor cursor) {
        super(cursor);
        // The capacity is sized so one entry per column never forces a resize. For example, 4
        // columns give 5, which HashMap rounds up to 8 with a threshold of 6.
        this._column_indexes = new HashMap<>(((cursor.getColumnCount() * 4) / 3), 0.75f);
    }

    public long getId() {
        Long res = getLongOrNull(Columns._ID);
        if (res != null) {
            return res;
        }
        throw new NullPointerException("The value of '_id' in the database was null, which is not allowed according to the model definition");
    }

    public String getModule() {
        return getStringOrNull(Columns._MODULE);
    }

    public String getKey() {
        String res = getStringOrNull(Columns._KEY);
        if (res != null) {
            return res;
        }
        throw new NullPointerException("The value of 'key' in the database was null, which is not allowed according to the model definition");
    }

    public String getValue() {
        int index = getCachedColumnIndexOrThrow(Columns._VALUE);
        // Unlike key, value may be null; query passes that null up as "not found".
        if (isNull(index)) {
            return null;
        }
        return getString(index);
    }

    public String getStringOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        return getString(index);
    }

    public Long getLongOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        return getLong(index);
    }

    public Integer getIntegerOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        return getInt(index);
    }

    public Float getFloatOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        return getFloat(index);
    }

    public Double getDoubleOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        return getDouble(index);
    }

    public Boolean getBooleanOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        // Booleans are stored as integers, and any non-zero value, such as 2, reads as true.
        return getInt(index) != 0;
    }

    public Date getDateOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        // The column holds milliseconds since the epoch.
        return new Date(getLong(index));
    }

    public byte[] getBlobOrNull(String columnName) {
        int index = getCachedColumnIndexOrThrow(columnName);
        if (isNull(index)) {
            return null;
        }
        return getBlob(index);
    }

    /**
     * Only found indexes are cached; when a lookup throws, nothing is stored.
     */
    protected int getCachedColumnIndexOrThrow(String columnName) {
        Integer index = this._column_indexes.get(columnName);
        if (index == null) {
            int columnIndex = getColumnIndexOrThrow(columnName);
            this._column_indexes.put(columnName, columnIndex);
            return columnIndex;
        }
        return index;
    }
}
