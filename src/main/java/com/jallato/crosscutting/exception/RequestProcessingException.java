/*
 * Wraps an ExceptionDetail, handing its message and throwable to GenericException as message and
 * cause; ExceptionHandlerController reads the detail back and answers with HTTP 500.
 */
package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.exception.model.ExceptionDetail;

public class RequestProcessingException extends GenericException {

	private static final long serialVersionUID = 4797043409045209711L;

	private final ExceptionDetail exceptionDetail;

	/**
	 * exceptionDetail must not be null, because its getters run inside the super call.
	 */
	public RequestProcessingException(final ExceptionDetail exceptionDetail) {
		super(exceptionDetail.getErrorMessage(), exceptionDetail.getThrowable());
		this.exceptionDetail = exceptionDetail;
	}

	public ExceptionDetail getExceptionDetail() {
		return exceptionDetail;
	}

}
