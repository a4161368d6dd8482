package com.jallato.crosscutting.exception.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * This class is used to pass a single error entry to the client.
 */
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
public class APIError {


	/** Will hold the status of the operation only */

	private String status;

	/** Holds the field hierarchy where the error resides */
	private String fieldHierarchy;

	/** Holds the name of the field in error */
	private String fieldName;

	/**
	 * Holds the developer message, e.g. the exception class name
	 */
	private String developerMessage;

	/** Holds the custom error message from the calling application */
	private String errorMessage;

	/**
	 * Never serialised; the throwable constructor only sets it to an empty string.
	 */
	@JsonIgnore
	private String stackTrace;

	/**
	 * Excluded from JSON, and no constructor assigns it, so it stays null.
	 */
	@JsonIgnore
	private Throwable throwable;

	/** Default constructor */
	public APIError() {
		super();
	}

	public APIError(String fieldName, String errorMessage, String developerMessage, String fieldHierarchy,
					String status) {
		super();
		this.fieldName = fieldName;
		this.errorMessage = errorMessage;
		this.developerMessage = developerMessage;
		this.fieldHierarchy = fieldHierarchy;
		this.status = status;
	}

	public APIError(String errorCode, String errorMessage) {
		status = errorCode;
		this.errorMessage = errorMessage;
	}

	public APIError(String errorCode, String errorMessage, String developerMessage) {
		status = errorCode;
		this.errorMessage = errorMessage;
		this.developerMessage = developerMessage;
	}

	/**
	 * With a null throwable only status and message are set; otherwise developerMessage becomes
	 * the class's canonical name, which is null for anonymous or local classes.
	 */
	public APIError(String errorCode, String errorMessage, Throwable throwable) {
		status = errorCode;
		this.errorMessage = errorMessage;
		if(throwable!=null) {
			this.developerMessage = throwable.getClass().getCanonicalName();
			this.stackTrace = "";
		}

	}


	/**
	 * @return the fieldName
	 */
	public String getFieldName() {
		return fieldName;
	}


	/**
	 * @return the fieldHierarchy
	 */
	public String getFieldHierarchy() {
		return fieldHierarchy;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return the developerMessage
	 */
	public String getDeveloperMessage() {
		return developerMessage;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// The label reads RequestMessage, so log searches must use that text rather than the class
		// name.
		return "RequestMessage [status=" + status + ", fieldHierarchy=" + fieldHierarchy + ", fieldName=" + fieldName
				+ ", developerMessage=" + developerMessage + ", errorMessage=" + errorMessage + "]";
	}




}
