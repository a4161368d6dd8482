package com.jallato.crosscutting.logger.filter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.util.StreamUtils;
import org.springframework.util.StringUtils;

/**
 * Reads the body once, then gives the whole of it again on every getInputStream and getReader, so
 * both the log and the controller can read it.
 */
public class RequestWrapper extends HttpServletRequestWrapper {

    private final byte[] body;

    /**
     * A multipart body is left unread, for the container to parse into the parts the controller
     * takes, so the log shows no body for it.
     */
    public RequestWrapper(HttpServletRequest request) throws IOException {
        super(request);
        // With no content type the check is false, so such a body is read like any other. The copy
        // drains the original stream, so only this wrapper can give the body afterwards.
        this.body = StringUtils.startsWithIgnoreCase(request.getContentType(), "multipart/") ? new byte[0]
                : StreamUtils.copyToByteArray(request.getInputStream());
    }

    @Override
    public ServletInputStream getInputStream() {
        // A fresh stream on every call, so each reader starts again at the first byte.
        final ByteArrayInputStream stream = new ByteArrayInputStream(body);
        return new ServletInputStream() {

            @Override
            public int read() {
                return stream.read();
            }

            @Override
            public boolean isFinished() {
                // True once every byte of the copy is read; an empty body is finished from the
                // start.
                return stream.available() == 0;
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void setReadListener(ReadListener readListener) {
                // Only blocking reads are offered; asynchronous reading is refused.
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Decodes with the request's encoding, or UTF-8 when it names none.
     */
    @Override
    public BufferedReader getReader() {
        final String encoding = getCharacterEncoding();
        // An encoding name the JVM does not know makes Charset.forName throw.
        final Charset charset = encoding == null ? StandardCharsets.UTF_8 : Charset.forName(encoding);
        return new BufferedReader(new InputStreamReader(getInputStream(), charset));
    }
}
