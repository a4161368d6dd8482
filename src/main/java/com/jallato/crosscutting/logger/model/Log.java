package com.jallato.crosscutting.logger.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * One JSON log entry: who, where, when and at which level, with the details of the call.
 */
public class Log {

    private String user;
    private String className;
    private String dateTime;
    private String levelName;
    /**
     * With no setter, this annotation is what lets Jackson read the field from JSON.
     */
    @JsonProperty
    private LogDetails logDetails;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public LogDetails getLogDetails() {
        return logDetails;
    }

    /**
     * Puts the request into the details, creating them when there are none.
     */
    public void addLogDetails(Request request) {
        // Null until the first call. Later calls reuse the same details and replace only the
        // request. Entries written outside a request keep it null.
        if (Objects.isNull(logDetails)) {
            logDetails = new LogDetails();
        }
        logDetails.setRequest(request);
    }
}
