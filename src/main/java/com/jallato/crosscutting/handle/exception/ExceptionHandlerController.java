/*
 * Turns the three exceptions that carry an ExceptionDetail into HTTP error responses. Each handler
 * pulls the detail from the exception, populateException copies its code, message and throwable
 * into a single APIError inside an Errors body, and the handler picks the status.
 * RequestProcessingException maps to 500, RequestValidationException to 400 and ServerException to
 * 404. The status inside the body is whatever error code the detail carries, so it can differ from
 * the HTTP status.
 */
package com.jallato.crosscutting.handle.exception;

import com.jallato.crosscutting.exception.RequestProcessingException;
import com.jallato.crosscutting.exception.RequestValidationException;
import com.jallato.crosscutting.exception.ServerException;
import com.jallato.crosscutting.exception.model.APIError;
import com.jallato.crosscutting.exception.model.Errors;
import com.jallato.crosscutting.exception.model.ExceptionDetail;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * Highest precedence makes Spring consult this advice before GlobalExceptionHandlerController,
 * whose Exception handler would otherwise match these exceptions too and answer with a generic
 * 500.
 */
@ControllerAdvice
@Order(value=Ordered.HIGHEST_PRECEDENCE)
public class ExceptionHandlerController {


	@ExceptionHandler(RequestProcessingException.class)
	public HttpEntity<Errors> handleException(RequestProcessingException requestProcessingException) {
		final ExceptionDetail exceptionDetail = requestProcessingException.getExceptionDetail();
		final Errors responseError = populateException(exceptionDetail);
		return new ResponseEntity<>(responseError, HttpStatus.INTERNAL_SERVER_ERROR);
	}

	@ExceptionHandler(RequestValidationException.class)
	public HttpEntity<Errors> handleException(RequestValidationException requestValidationException) {
		final ExceptionDetail exceptionDetail = requestValidationException.getExceptionDetail();
		final Errors responseError = populateException(exceptionDetail);
		return new ResponseEntity<>(responseError, HttpStatus.BAD_REQUEST);
	}

	@ExceptionHandler(ServerException.class)
	public HttpEntity<Errors> handleException(ServerException serverException) {
		final ExceptionDetail exceptionDetail = serverException.getExceptionDetail();
		final Errors responseError = populateException(exceptionDetail);
		return new ResponseEntity<>(responseError, HttpStatus.NOT_FOUND);
	}
	/**
	 * The APIError constructor used here records only the throwable's class name as the developer
	 * message, so the response body never carries the stack trace.
	 */
	private Errors populateException(ExceptionDetail exceptionDetail) {
		List<APIError> apiErrors=new ArrayList<>();
		APIError apiError = new APIError(exceptionDetail.getErrorCode(),
				exceptionDetail.getErrorMessage(), exceptionDetail.getThrowable());
		apiErrors.add(apiError);
		Errors responseError=new Errors();
		responseError.setErrors(apiErrors);
		return responseError;
	}




}
