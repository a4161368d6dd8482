package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.error.ErrorDetails;

/**
 * Unchecked; every constructor stores the given details as they are, with no null check.
 */
public class NotificationException extends RuntimeException {

	private static final long serialVersionUID = 3283752338811509524L;

	private final ErrorDetails details;

	public NotificationException(ErrorDetails code) {
		super();
		this.details = code;
	}

	public NotificationException(String message, Throwable cause, ErrorDetails code) {
		super(message, cause);
		this.details = code;
	}

	public NotificationException(String message, ErrorDetails code) {
		super(message);
		this.details = code;
	}

	public NotificationException(Throwable cause, ErrorDetails code) {
		super(cause);
		this.details = code;
	}

}
