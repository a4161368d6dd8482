/*
 * Wraps an ExceptionDetail, handing its message and throwable to GenericException as message and
 * cause; ExceptionHandlerController reads the detail back and answers with HTTP 400.
 */
package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.exception.model.ExceptionDetail;

public class RequestValidationException extends GenericException {

	private static final long serialVersionUID = 3491210310171079831L;

	private final ExceptionDetail exceptionDetail;

	/**
	 * exceptionDetail must not be null, because its getters run inside the super call.
	 */
	public RequestValidationException(final ExceptionDetail exceptionDetail) {
		super(exceptionDetail.getErrorMessage(), exceptionDetail.getThrowable());
		this.exceptionDetail = exceptionDetail;
	}

	public ExceptionDetail getExceptionDetail() {
		return exceptionDetail;
	}

}
