package com.jallato.crosscutting.logger.model;

/**
 * The level of a log entry; its value is the level's name as text.
 */
public enum LogLevel {

    INFO("INFO"),
    DEBUG("DEBUG"),
    ERROR("ERROR");

    private final String value;

    /**
     * The value equals the constant's name, so INFO gives "INFO".
     */
    LogLevel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
