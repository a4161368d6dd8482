/*
 * Unchecked exception that carries an ErrorDetails next to the usual message and cause; its four
 * constructors mirror RuntimeException's, and each one stores the given details.
 */
package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.error.ErrorDetails;

public class NotificationException extends RuntimeException {

	private static final long serialVersionUID = 3283752338811509524L;

	/**
	 * Final, so it is set once at construction; no constructor checks it, so a null is kept as
	 * given.
	 */
	private final ErrorDetails details;

	public NotificationException(ErrorDetails details) {
		super();
		this.details = details;
	}

	public NotificationException(String message, Throwable cause, ErrorDetails details) {
		super(message, cause);
		this.details = details;
	}

	public NotificationException(String message, ErrorDetails details) {
		super(message);
		this.details = details;
	}

	public NotificationException(Throwable cause, ErrorDetails details) {
		super(cause);
		this.details = details;
	}

}
