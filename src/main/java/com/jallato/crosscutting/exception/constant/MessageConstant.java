/*
 * Generic user-facing text returned when the real error is not shown.
 */
package com.jallato.crosscutting.exception.constant;

public interface MessageConstant {

	String UNKNOWN_EXCEPTION = "Some error has occured. Please contact administrator";
}
