/*
 * Fallback that turns framework and validation exceptions into Errors responses. Each handler
 * builds one APIError whose status is the HTTP code as a string, wraps it in a list inside a new
 * Errors body, and returns the matching HTTP status; most handlers pass the exception so that its
 * class name becomes the developer message. Because of lowest precedence,
 * ExceptionHandlerController's handlers are tried first. Within this advice, Spring picks the
 * handler with the closest exception type, so Exception.class only receives what no other handler
 * matches.
 */
package com.jallato.crosscutting.handle.exception;

import com.jallato.crosscutting.exception.constant.MessageConstant;
import com.jallato.crosscutting.exception.constant.StatusCodes;
import com.jallato.crosscutting.exception.model.APIError;
import com.jallato.crosscutting.exception.model.Errors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.springframework.beans.TypeMismatchException;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.multipart.MultipartException;

@ControllerAdvice
@Order(value=Ordered.LOWEST_PRECEDENCE)
public class GlobalExceptionHandlerController {




	/**
	 * Takes only arguments Spring can resolve for an exception handler.
	 */
	@ExceptionHandler(value = { MissingServletRequestParameterException.class })
	  protected ResponseEntity<Errors> handleMissingServletRequestParameter(
			  MissingServletRequestParameterException ex, WebRequest request) {
	      // For example, a missing required parameter named id gives the message "id parameter is
	      // missing" with status "400".
	      String error = ex.getParameterName() + " parameter is missing";
	      List<APIError> apiErrors=new ArrayList<>();
			APIError apiError = new APIError(String.valueOf(HttpStatus.BAD_REQUEST.value()), error, ex);
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);
	      return new ResponseEntity<>(responseError, HttpStatus.BAD_REQUEST);
	  }

	  /**
	   * Answers 405; a POST to an endpoint that supports only GET produces "POST method not
	   * supported only [GET] supported." If no supported methods are known, Arrays.toString prints
	   * null.
	   */
	  @ExceptionHandler(HttpRequestMethodNotSupportedException.class)
	  public HttpEntity<Errors> handleHttpRequestMethodNotSupportedException(
	          HttpRequestMethodNotSupportedException exception) {

		  String msg=exception.getMethod()+ " method not supported only "+Arrays.toString(exception.getSupportedMethods())+" supported.";
		  List<APIError> apiErrors=new ArrayList<>();
			APIError apiError = new APIError(String.valueOf(HttpStatus.METHOD_NOT_ALLOWED.value()), msg, exception);
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);
		  return new ResponseEntity<>(responseError, HttpStatus.METHOD_NOT_ALLOWED);
	  }

	  /**
	   * Covers request bodies that cannot be read or converted, such as malformed JSON; the client
	   * gets a fixed message rather than the parser's text.
	   */
	  @ExceptionHandler(value = { HttpMessageNotReadableException.class })
	  protected ResponseEntity<Errors> handleHttpMessageNotReadableException(HttpMessageNotReadableException ex) {
		  List<APIError> apiErrors=new ArrayList<>();
			APIError apiError = new APIError(String.valueOf(HttpStatus.BAD_REQUEST.value()), "Request parsing error,please check request body data.", ex);
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);

		    return new ResponseEntity<>(responseError, HttpStatus.BAD_REQUEST);
	  }

	  @ExceptionHandler(value = { TypeMismatchException.class })
	  protected ResponseEntity<Errors> handleTypeMismatchException(TypeMismatchException ex) {
		  List<APIError> apiErrors=new ArrayList<>();
			// getValue is the rejected value, so "abc" for a numeric parameter gives "Type
			// mismatch abc"; a null value prints as "Type mismatch null".
			APIError apiError = new APIError(String.valueOf(HttpStatus.BAD_REQUEST.value()), "Type mismatch "+ex.getValue(), ex);
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);

		    return new ResponseEntity<>(responseError, HttpStatus.BAD_REQUEST);
	  }

	  @ExceptionHandler(value = { ConstraintViolationException.class })
	  protected ResponseEntity<Errors> handleConstraintViolationException(ConstraintViolationException ex) {
	      // Only the first violation in the set's iteration order is reported; an empty set would
	      // make toArray()[0] throw ArrayIndexOutOfBoundsException.
	      Set violations = ex.getConstraintViolations();
	      ConstraintViolation v = (ConstraintViolation) violations.toArray()[0];
	      List<APIError> apiErrors=new ArrayList<>();
	      // The client sees the generic message, while the developer message is built by hand,
	      // e.g. "javax.validation.ConstraintViolationException (save.name must not be blank)".
	      APIError apiError = new APIError(String.valueOf(HttpStatus.BAD_REQUEST.value()), MessageConstant.UNKNOWN_EXCEPTION, ex.getClass().getCanonicalName() + " (" + v.getPropertyPath() + " " + v.getMessage() + ")");
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);

	      return new ResponseEntity<>(responseError, HttpStatus.BAD_REQUEST);

	  }

	  /**
	   * Every multipart failure, not only a missing file, is reported as "File required." with
	   * status 400.
	   */
	  @ExceptionHandler(value = { MultipartException.class })
	  protected ResponseEntity<Errors> handleMultipartException(MultipartException ex) {
		  List<APIError> apiErrors=new ArrayList<>();
			APIError apiError = new APIError(String.valueOf(HttpStatus.BAD_REQUEST.value()), "File required.", ex);
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);

		    return new ResponseEntity<>(responseError, HttpStatus.BAD_REQUEST);
	  }



	  /**
	   * Catch-all handler: it uses StatusCodes.INTERNAL_SERVER_ERROR as the body status and
	   * replaces the exception's own message with the generic text, keeping only the class name as
	   * the developer message.
	   */
	  @ExceptionHandler(Exception.class)
	  public HttpEntity<Errors> handleException(Exception exception) {
		  List<APIError> apiErrors=new ArrayList<>();
			APIError apiError = new APIError(StatusCodes.INTERNAL_SERVER_ERROR, MessageConstant.UNKNOWN_EXCEPTION, exception);
			apiErrors.add(apiError);
			Errors responseError=new Errors();
			responseError.setErrors(apiErrors);
		  return new ResponseEntity<>(responseError, HttpStatus.INTERNAL_SERVER_ERROR);
	  }



}
