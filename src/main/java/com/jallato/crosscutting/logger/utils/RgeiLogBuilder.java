/*
 * Assembles a Log for an incoming request: the UserID request parameter as user, plus a Request
 * record with method, URI, a fresh correlation id, headers minus credential ones, and the body.
 * Fields are filled in build, which RgeiFilterProcessor calls once per request before the MDC
 * entry is written. Read and decoding failures are logged here and turn into empty strings, so an
 * unreadable body leaves the payload empty instead of failing the request.
 */
package com.jallato.crosscutting.logger.utils;

import static com.jallato.crosscutting.logger.utils.Constants.AUTHORIZATION_TOKEN;
import static com.jallato.crosscutting.logger.utils.Constants.JWT_TOKEN;
import static com.jallato.crosscutting.logger.utils.Constants.USER_ID;

import com.jallato.crosscutting.logger.correlation.CorrelationId;
import com.jallato.crosscutting.logger.model.Log;
import com.jallato.crosscutting.logger.model.Request;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;

/**
 * A singleton bean; each build makes its own Log, so concurrent builds do not share one.
 */
@Component
public class RgeiLogBuilder {

    private static Logger logger = LoggerFactory.getLogger(RgeiLogBuilder.class);

    private final CorrelationId correlationId;

    public RgeiLogBuilder(CorrelationId correlationId) {
        this.correlationId = correlationId;
    }

    public Log build(HttpServletRequestWrapper request) {
        final Log log = new Log();

        // A null request yields a Log with no user and no details.
        if (Objects.nonNull(request)) {
            log.setUser(getUserId(request));
            log.addLogDetails(getRequestData(request));
        }
        return log;
    }

    private String getUserId(HttpServletRequest request) {
        final String userId = request.getParameter(USER_ID);
        // Values that RgeiStringUtil.isEmpty flags are stored as an empty string.
        return RgeiStringUtil.isEmpty(userId) ? "" : userId;
    }

    private Request getRequestData(HttpServletRequestWrapper requestWrapper) {
        // A new id is generated on every build, so each request gets its own correlation id.
        final String correlationCurrentId = correlationId.generate(requestWrapper);
        return new Request(requestWrapper.getMethod(), requestWrapper.getRequestURI(), correlationCurrentId,
                getHeaders(requestWrapper), getRequestPayload(requestWrapper));
    }

    private String getRequestPayload(HttpServletRequestWrapper request) {
        final String payloadData = getRequestBody(request);
        // The body is re-encoded to UTF-8 bytes and decoded back; if the decoder rejects them, the
        // payload is logged as empty.
        if (isValidEncoding(payloadData.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8)) {
            return payloadData;
        }
        return "";
    }

    private Map<String, String> getHeaders(HttpServletRequestWrapper request) {
        // Keeps the first value of each header, via getHeader, keyed by the name as the container
        // reports it.
        return Collections.list(request.getHeaderNames()).stream()
                .filter(this::isNotJwtAndAuthorizationToken)
                .collect(Collectors.toMap(Function.identity(), headerName -> request.getHeader(headerName)));
    }

    private boolean isNotJwtAndAuthorizationToken(String header) {
        // Case-insensitive checks drop jwtToken, authorization, Proxy-Authorization and Cookie, so
        // these header values are not logged.
        return !header.equalsIgnoreCase(JWT_TOKEN) && !header.equalsIgnoreCase(AUTHORIZATION_TOKEN)
                && !header.equalsIgnoreCase(HttpHeaders.PROXY_AUTHORIZATION)
                && !header.equalsIgnoreCase(HttpHeaders.COOKIE);
    }

    private String getRequestBody(HttpServletRequestWrapper request) {
        String requestPayload = "";
        // Try-with-resources closes the reader; an IOException is logged and leaves the payload as
        // an empty string.
        try (final BufferedReader reader = request.getReader()) {
            requestPayload = readLinesAsString(reader);
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
        return requestPayload;
    }

    private String readLinesAsString(BufferedReader reader) throws IOException {

        if (Objects.isNull(reader)) return "";

        final StringBuilder builder = new StringBuilder();
        String line;
        // readLine strips line endings, so a body "a\nb" is logged as "ab".
        while ((line = reader.readLine()) != null) {
            builder.append(line);
        }
        return builder.toString();
    }

    private boolean isValidEncoding(byte[] input, Charset encoding) {

        // A fresh decoder is made on each call, since CharsetDecoder is stateful and not
        // thread-safe.
        final CharsetDecoder decoder = encoding.newDecoder();
        try {
            decoder.decode(ByteBuffer.wrap(input));
            return true;
        } catch (CharacterCodingException ex) {
            logger.error(ex.getMessage(), ex);
            return false;
        }
    }

}
