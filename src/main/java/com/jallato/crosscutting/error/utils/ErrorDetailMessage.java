package com.jallato.crosscutting.error.utils;

/**
 * This is error message constant for detail description of exception and error
 * which is occurred during parsing and mapping
 */
public class ErrorDetailMessage {

    /**
     * Longer description that pairs with ErrorMessage.DATE_FORMAT_EXCEPTION and
     * ErrorCode.DATE_FORMAT_EXCEPTION.
     */
    public static final String DATE_FORMAT_EXCEPTION = "Issue happended due to date format exception";

}
