package com.vellator.settings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.vellator.sputils.base.Columns;

/**
 * Stand-in for the Settings app's preferences provider (authority com.vellator.settings.preferences),
 * another app that sputils reads: one SQLite row per module and key, where inserting a key again
 * replaces its value.
 */
public class PreferencesProvider extends ContentProvider {
    private static final String TABLE = Columns.BASE_MODULE;
    private SQLiteOpenHelper database;

    @Override
    public boolean onCreate() {
        database = new SQLiteOpenHelper(getContext(), "preferences.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + Columns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Columns._MODULE + " TEXT, " + Columns._KEY + " TEXT NOT NULL, " + Columns._VALUE + " TEXT, "
                        + "UNIQUE (" + Columns._MODULE + ", " + Columns._KEY + ") ON CONFLICT REPLACE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = database.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = database.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        changed(uri, 1);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return changed(uri, database.getWritableDatabase().update(TABLE, values, selection, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return changed(uri, database.getWritableDatabase().delete(TABLE, selection, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private int changed(Uri uri, int count) {
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
