/*
 * Every field is final and set once in the constructor. The getters supply the JSON properties on
 * output, and the @JsonCreator constructor reads an entry back by matching each argument to its
 * property name.
 */
package com.jallato.crosscutting.logger.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * The request context of a log entry: method, URI, correlation id, headers and body.
 */
public class Request {

    private final String method;
    private final String uri;
    private final String correlationId;
    private final Map<String, String> headers;
    private final String payload;

    /**
     * This constructor is the only place the fields get values; a property that is missing from
     * the JSON arrives here as null under Jackson's defaults.
     */
    @JsonCreator
    public Request(@JsonProperty("method") String method, @JsonProperty("uri") String uri,
                   @JsonProperty("correlationId") String correlationId,
                   @JsonProperty("headers") Map<String, String> headers, @JsonProperty("payload") String payload) {
        this.method = method;
        this.uri = uri;
        this.correlationId = correlationId;
        this.headers = headers;
        this.payload = payload;
    }

    public String getMethod() {
        return method;
    }

    public String getUri() {
        return uri;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getPayload() {
        return payload;
    }
}
