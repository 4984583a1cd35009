/*
 * An immutable module, key and value triple for one stored preference. It is built from explicit
 * strings or from the current row of a PreferencesCursor. The cursor form throws
 * NullPointerException when the row's key is null, while module and value may be null.
 */
package com.vellator.sputils.preferences;

public class PreferenceItem {
    private final String _key;
    private final String _module;
    private final String _value;

    public PreferenceItem(String module, String key, String value) {
        this._module = module;
        this._key = key;
        this._value = value;
    }

    public PreferenceItem(PreferencesCursor cursor) {
        this._module = cursor.getModule();
        this._key = cursor.getKey();
        this._value = cursor.getValue();
    }

    public String getModule() {
        return this._module;
    }

    public String getKey() {
        return this._key;
    }

    public String getValue() {
        return this._value;
    }

    public String toString() {
        return "PreferenceItem{_module='" + this._module + '\'' + ", _key='" + this._key + '\'' + ", _value='" + this._value + '\'' + '}';
    }
}
