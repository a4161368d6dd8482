/*
 * Mutable bean for the per-entry part of a Log: message, call parameters, request data and error
 * stack, with message, parameters and stack set by RgeiLogMessage.
 */
package com.jallato.crosscutting.logger.model;

public class LogDetails {

    private String message;
    private Object parameterData;
    private Request request;
    private String errorStack;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getParameterData() {
        return parameterData;
    }

    /**
     * The varargs array is stored as one Object, so a call with no arguments stores an empty
     * array, not null.
     */
    public void setParameterData(Object... parameterData) {
        this.parameterData = parameterData;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public String getErrorStack() {
        return errorStack;
    }

    public void setErrorStack(String errorStack) {
        this.errorStack = errorStack;
    }

}
