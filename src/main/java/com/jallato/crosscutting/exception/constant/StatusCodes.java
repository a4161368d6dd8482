/*
 * HTTP status codes kept as strings for error bodies whose status field is a String; the catch-all
 * handler uses INTERNAL_SERVER_ERROR.
 */
package com.jallato.crosscutting.exception.constant;

public final class StatusCodes {
	private StatusCodes() {
		//constants holder, not instantiable
	}
	public static final String SUCCESS = "200";
	public static final String NOT_FOUND = "404";
	public static final String INTERNAL_SERVER_ERROR = "500";
	public static final String ACCESS_RESTRICTED = "401";
	public static final String ACCESS_FORBIDDEN = "403";
	public static final String BAD_REQUEST = "400";
}
