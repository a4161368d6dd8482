/*
 * Shared keys: the MDC entry name, the user-id request parameter, and header names that are read
 * or excluded from logs.
 */
package com.jallato.crosscutting.logger.utils;

public final class Constants {

    public static final String LOG = "log";
    public static final String USER_ID = "UserID";
    public static final String X_FORWARDED_FOR = "X-FORWARDED-FOR";
    public static final String JWT_TOKEN ="jwtToken";
    public static final String AUTHORIZATION_TOKEN ="authorization";
    private Constants() {
    }
}
