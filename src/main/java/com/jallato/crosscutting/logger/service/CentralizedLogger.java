/*
 * Logging contract whose calls add a message, parameters and, for errors, a throwable.
 */
package com.jallato.crosscutting.logger.service;

public interface CentralizedLogger {

    void info(String message, Object... obj);

    void debug(String message, Object... obj);

    void error(String message, Throwable stack, Object... obj);
}
