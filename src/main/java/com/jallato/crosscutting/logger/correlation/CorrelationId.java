/*
 * Builds a per-request correlation id by joining the current nanoTime, the client address and a
 * random UUID with underscores.
 */
package com.jallato.crosscutting.logger.correlation;

import static com.jallato.crosscutting.logger.utils.Constants.X_FORWARDED_FOR;

import com.jallato.crosscutting.logger.utils.RgeiStringUtil;

import java.util.StringJoiner;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

@Component
public class CorrelationId {

    public String generate(HttpServletRequest request) {
        UUID uuid = UUID.randomUUID();
        StringJoiner correlationId = new StringJoiner("_");
        // The id reads nanos_address_uuid, so the nanoTime part comes first and the UUID part
        // last.
        correlationId.add(String.valueOf(System.nanoTime()));
        correlationId.add(getIpAddress(request));
        correlationId.add(uuid.toString());
        return correlationId.toString();
    }

    private CharSequence getIpAddress(HttpServletRequest request) {
        CharSequence ipAddress = request.getRemoteAddr();
        // A non-empty X-FORWARDED-FOR value replaces the remote address as it stands, so a comma
        // list of proxies goes into the id unchanged.
        if (RgeiStringUtil.isNotEmpty(request.getHeader(X_FORWARDED_FOR))) {
             ipAddress = request.getHeader(X_FORWARDED_FOR);
        }
        return ipAddress;
    }
}
