package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.error.ErrorDetails;

/**
 * Unchecked; every constructor keeps the given details, including null.
 */
public class SearchException extends RuntimeException {

	private static final long serialVersionUID = 6470955797339822313L;

	private final ErrorDetails details;

	public SearchException(ErrorDetails code) {
		super();
		this.details = code;
	}

	public SearchException(String message, Throwable cause, ErrorDetails code) {
		super(message, cause);
		this.details = code;
	}

	public SearchException(String message, ErrorDetails code) {
		super(message);
		this.details = code;
	}

	public SearchException(Throwable cause, ErrorDetails code) {
		super(cause);
		this.details = code;
	}

}
