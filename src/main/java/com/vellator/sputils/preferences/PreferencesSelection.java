/*
 * Accumulates a WHERE clause and its ? arguments side by side, then runs them as a query or a
 * delete on the URI from PreferencesContentValues. Each condition is appended in call order with
 * no separator of its own, so callers put and() between conditions: module("a").and().key("k")
 * gives "<module column>=? AND <key column>=?" with the arguments ["a", "k"].
 */
package com.vellator.sputils.preferences;

import android.content.ContentResolver;
import android.database.Cursor;

import com.vellator.sputils.base.Columns;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection of preferences rows by module and key, with each value passed as a ? argument.
 */
public class PreferencesSelection {
    private final StringBuilder selection = new StringBuilder();
    /**
     * Kept in the same order as the ? marks appended to selection, because the resolver binds the
     * arguments by position.
     */
    private final List<String> selection_args = new ArrayList<>();

    public PreferencesSelection module(String value) {
        return addEquals(Columns._MODULE, value);
    }

    public PreferencesSelection key(String value) {
        return addEquals(Columns._KEY, value);
    }

    public PreferencesSelection and() {
        this.selection.append(" AND ");
        return this;
    }

    /**
     * Gives null when the resolver gives no cursor.
     */
    public PreferencesCursor query(ContentResolver contentResolver) {
        Cursor cursor = contentResolver.query(PreferencesContentValues.CONTENT_URI, null, this.selection.toString(), args(), null);
        return cursor == null ? null : new PreferencesCursor(cursor);
    }

    public int delete(ContentResolver contentResolver) {
        return contentResolver.delete(PreferencesContentValues.CONTENT_URI, this.selection.toString(), args());
    }

    private PreferencesSelection addEquals(String column, String value) {
        this.selection.append(column).append("=?");
        this.selection_args.add(value);
        return this;
    }

    private String[] args() {
        return this.selection_args.toArray(new String[0]);
    }
}
