package com.jallato.crosscutting.exception;

/**
 * Unchecked base of the exceptions built from an ExceptionDetail; it keeps their message and cause.
 */
public class GenericException extends RuntimeException {

	private static final long serialVersionUID = 2154981273455623191L;

	/**
	 * The message and cause pass unchanged to RuntimeException.
	 */
	public GenericException(String message, Throwable cause) {
		super(message, cause);
	}

}
