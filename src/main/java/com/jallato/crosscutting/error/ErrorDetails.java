package com.jallato.crosscutting.error;

import java.io.Serializable;

/**
 * One error's code, message and detail message, as the constants in ErrorCode, ErrorMessage and
 * ErrorDetailMessage give them.
 */
public class ErrorDetails implements Serializable {

	private static final long serialVersionUID = -3017412389506217264L;

	private final String errorCode;

	private final String errorMessage;

	private final String errorDetailMessage;

	/**
	 * Keeps the three texts as given; none of them is checked for null.
	 */
	public ErrorDetails(String errorCode, String errorMessage, String errorDetailMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetailMessage = errorDetailMessage;
	}

}
