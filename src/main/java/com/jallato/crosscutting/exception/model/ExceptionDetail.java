/*
 * Holds an error code and message plus, optionally, the throwable behind them; the exception
 * classes wrap it, and the handlers copy its code, message and throwable into an APIError for the
 * response.
 */
package com.jallato.crosscutting.exception.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public class ExceptionDetail {

	private final String errorCode;

	private final String errorMessage;

	private String developerMessage;

	@JsonIgnore
	private String stackTrace;

	@JsonIgnore
	private Throwable throwable;


	public ExceptionDetail(String errorCode, String errorMessage, Throwable throwable) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.throwable = throwable;
		// For a non-null throwable, the developer message becomes its class's canonical name, e.g.
		// java.lang.IllegalStateException, and stackTrace becomes an empty string rather than the
		// trace; getCanonicalName is null for anonymous or local classes.
		if(throwable!=null) {
			this.developerMessage = throwable.getClass().getCanonicalName();
			this.stackTrace = "";
		}

	}

	/**
	 * Leaves throwable, developerMessage and stackTrace null, so NON_DEFAULT serialization omits
	 * developerMessage.
	 */
	public ExceptionDetail(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;

	}


	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	public String getStackTrace() {
		return stackTrace;
	}

	public String getDeveloperMessage() {
		return developerMessage;
	}

	public Throwable getThrowable() {
		return throwable;
	}

	@Override
	public String toString() {
		return "ServiceMessage [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", developerMessage="
				+ developerMessage + "]";
	}


}
