/*
 * Module and key names in the provider; getSN reads key snum from module Settings.
 */
package com.vellator.sputils.base;

public final class PreferencesConstants {
    public static final String COLUME_MAC = "mac";
    public static final String COLUME_PIN = "pin";
    public static final String COLUME_SNUM = "snum";
    public static final String MODULE_NAME_Settings = "Settings";
}
