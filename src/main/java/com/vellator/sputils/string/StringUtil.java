package com.vellator.sputils.string;

/**
 * String checks used by the preferences helpers.
 */
public final class StringUtil {
    /**
     * Null and a zero-length string both give false; a string of spaces gives true.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
