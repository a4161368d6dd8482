package com.jallato.crosscutting.logger.utils;

/**
 * Emptiness checks for a text that may be null.
 */
public final class RgeiStringUtil {

    private RgeiStringUtil() {
    }

    /**
     * True for null and for ""; a blank text such as " " is not empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
