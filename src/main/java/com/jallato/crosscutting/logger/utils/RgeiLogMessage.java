/*
 * Serializes Log objects to JSON with one shared Jackson ObjectMapper. format serializes a request
 * Log as built. asJson rebuilds the request Log from the JSON in the MDC, stamps class name,
 * current time, level, message, parameters and error stack, and serializes the result.
 * Serialization or parse errors are logged and give an empty string or a fresh Log.
 */
package com.jallato.crosscutting.logger.utils;

import static com.jallato.crosscutting.logger.utils.Constants.LOG;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallato.crosscutting.logger.model.Log;
import com.jallato.crosscutting.logger.model.LogLevel;

import java.io.IOException;
import java.time.Instant;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class RgeiLogMessage {

    private static Logger logger = LoggerFactory.getLogger(RgeiLogMessage.class);

    private static ObjectMapper mapper = new ObjectMapper();

    private RgeiLogMessage() {
    }

    public static String format(final Log log) {
        return formatLogs(log);
    }

    public static String asJson(Class<?> clazz, final String msg, final LogLevel type, final String errorStack, final Object... objs) {

        return formatLogs(getLogFromMdc(clazz, checkMessageIsNull(msg), type, errorStack, objs));
    }

    private static String formatLogs(Log log) {
        try {
            return mapper.writeValueAsString(log);
        } catch (JsonProcessingException ex) {
            logger.error(ex.getMessage(), ex);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        // Any failure yields an empty string, so the caller logs an empty line rather than
        // throwing.
        return "";
    }

    private static Log getLogFromMdc(Class<?> clazz, String msg, LogLevel type, String errorStack, Object... objs) {

        // With no MDC entry, for example outside a request, or with unparseable JSON, this starts
        // from a new empty Log.
        Log log = convertToLog(MDC.get(LOG));
        if (Objects.nonNull(clazz)) {
            log.setClassName(clazz.getCanonicalName());
        }
        log.setDateTime(Instant.now().toString());

        // If the Log has no details, message, parameters and error stack are dropped; only class,
        // time and level remain.
        if (Objects.nonNull(log.getLogDetails())) {
            log.getLogDetails().setMessage(msg);
            log.getLogDetails().setParameterData(objs);
        }
        log.setLevelName(type.toString());
        // Only ERROR entries get the error stack; INFO and DEBUG leave it unset.
        if(StringUtils.equalsIgnoreCase(type.getValue(), LogLevel.ERROR.getValue()) && Objects.nonNull(log.getLogDetails())){
            log.getLogDetails().setErrorStack(errorStack);
        }
        return log;
    }

    private static Log convertToLog(String data) {
        try {
            if (Objects.nonNull(data)) {
                return mapper.readValue(data, Log.class);
            }
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
        }
        return new Log();
    }

    private static String checkMessageIsNull(String msg) {
        return Objects.isNull(msg) ? "" : msg;
    }
}
