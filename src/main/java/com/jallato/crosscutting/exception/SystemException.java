/*
 * Unchecked exception that carries an ErrorDetails next to the usual message and cause; its four
 * constructors mirror RuntimeException's, and each one stores the given details.
 */
package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.error.ErrorDetails;

public class SystemException extends RuntimeException {

	private static final long serialVersionUID = 8483568532498405221L;

	/**
	 * Final, so it is set once at construction; no constructor checks it, so null is kept.
	 */
	private final ErrorDetails details;

	public SystemException(ErrorDetails details) {
		super();
		this.details = details;
	}

	public SystemException(String message, Throwable cause, ErrorDetails details) {
		super(message, cause);
		this.details = details;
	}

	public SystemException(String message, ErrorDetails details) {
		super(message);
		this.details = details;
	}

	public SystemException(Throwable cause, ErrorDetails details) {
		super(cause);
		this.details = details;
	}
}
