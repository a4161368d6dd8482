package com.jallato.crosscutting.error.utils;

/**
 * This is common error message constant uses while thrown exception
 */
public class ErrorMessage {

	/**
	 * Short messages keyed by the same names as the codes in ErrorCode.
	 */
	public static final String DATA_PARSE_EXCEPTION = "Exception occurred while parsing value";
	public static final String NUMBER_FORMAT_EXCEPTION = "Number format Exception";
	public static final String DATE_FORMAT_EXCEPTION = "Found bad date format value";

}
