package com.jallato.crosscutting.exception.model;

import java.util.List;

/**
 * The body sent to the client: {"errors":[...]}.
 */
public class Errors {

	/**
	 * Stays null until setErrors is called.
	 */
	private List<APIError> errors;

	public List<APIError> getErrors() {
		return errors;
	}

	public void setErrors(List<APIError> errors) {
		this.errors = errors;
	}

}
