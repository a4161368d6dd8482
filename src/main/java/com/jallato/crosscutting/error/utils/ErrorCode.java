package com.jallato.crosscutting.error.utils;

/**
 * This is error code for error and exception during parsing and mapping
 */
public class ErrorCode {

    /**
     * Codes are strings, not numbers, so callers compare them with equals rather than by numeric
     * value.
     */
    public static final String DATA_PARSE_EXCEPTION = "100";
    public static final String NUMBER_FORMAT_EXCEPTION = "101";
    public static final String DUPLICATE_RECORD_EXCEPTION = "102";
    public static final String DATE_FORMAT_EXCEPTION = "103";
}
