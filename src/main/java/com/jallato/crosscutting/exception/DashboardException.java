package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.error.ErrorDetails;

/**
 * Unchecked, so callers need not declare it; the details object is kept in every constructor,
 * including null.
 */
public class DashboardException extends RuntimeException {

	private static final long serialVersionUID = -585519150124014605L;

	private final ErrorDetails details;

	public DashboardException(ErrorDetails code) {
		super();
		this.details = code;
	}

	public DashboardException(String message, Throwable cause, ErrorDetails code) {
		super(message, cause);
		this.details = code;
	}

	public DashboardException(String message, ErrorDetails code) {
		super(message);
		this.details = code;
	}

	public DashboardException(Throwable cause, ErrorDetails code) {
		super(cause);
		this.details = code;
	}

}
