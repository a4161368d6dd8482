/*
 * Wraps an ExceptionDetail, handing its message and throwable to GenericException as message and
 * cause; ExceptionHandlerController reads the detail back and answers with HTTP 404 NOT_FOUND.
 */
package com.jallato.crosscutting.exception;

import com.jallato.crosscutting.exception.model.ExceptionDetail;

public class ServerException extends GenericException {
    private static final long serialVersionUID = 4636327448564406491L;

    private final ExceptionDetail exceptionDetail;

    /**
     * exceptionDetail must not be null, because its getters run inside the super call.
     */
    public ServerException(final ExceptionDetail exceptionDetail) {
        super(exceptionDetail.getErrorMessage(), exceptionDetail.getThrowable());
        this.exceptionDetail = exceptionDetail;
    }

    public ExceptionDetail getExceptionDetail() {
        return exceptionDetail;
    }


}
