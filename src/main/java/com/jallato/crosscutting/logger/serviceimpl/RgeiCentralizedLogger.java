/*
 * CentralizedLogger backed by an SLF4J logger for the given class. Each call turns the message,
 * level and arguments into one JSON line through RgeiLogMessage, merged with the request context
 * held in the MDC.
 */
package com.jallato.crosscutting.logger.serviceimpl;

import com.jallato.crosscutting.logger.model.LogLevel;
import com.jallato.crosscutting.logger.service.CentralizedLogger;
import com.jallato.crosscutting.logger.utils.RgeiLogMessage;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RgeiCentralizedLogger implements CentralizedLogger {

    private Logger logger;
    private Class<?> clazz;

    public RgeiCentralizedLogger(Class<?> clazz) {
        this.logger = LoggerFactory.getLogger(clazz);
        this.clazz = clazz;
    }

    @Override
    public void info(String msg, Object... obj) {
        // The level check comes first so the MDC parse and JSON serialization are skipped when the
        // level is off.
        if (logger.isInfoEnabled()) {
            // The null errorStack has no effect here, since only ERROR entries receive a stack.
            logger.info(RgeiLogMessage.asJson(this.clazz, msg, LogLevel.INFO, null, obj));
        }
    }

    @Override
    public void debug(String msg, Object... obj) {
        if (logger.isDebugEnabled()) {
            logger.debug(RgeiLogMessage.asJson(this.clazz, msg, LogLevel.DEBUG, null, obj));
        }
    }

    @Override
    public void error(String msg, Throwable stack, Object... obj) {
        if (logger.isErrorEnabled()) {
            // A null Throwable leaves errorStack null. The throwable is passed again so the backend
            // prints the full trace.
            logger.error(RgeiLogMessage.asJson(this.clazz, msg, LogLevel.ERROR, Objects.toString(stack, null), obj), stack);
        }
    }
}
