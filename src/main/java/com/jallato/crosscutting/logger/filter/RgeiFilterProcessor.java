/*
 * Turns a wrapped request into a Log through RgeiLogBuilder and stores its JSON in the SLF4J MDC
 * under the "log" key.
 */
package com.jallato.crosscutting.logger.filter;

import static com.jallato.crosscutting.logger.utils.Constants.LOG;

import com.jallato.crosscutting.logger.model.Log;
import com.jallato.crosscutting.logger.utils.RgeiLogBuilder;
import com.jallato.crosscutting.logger.utils.RgeiLogMessage;

import javax.servlet.http.HttpServletRequestWrapper;

import org.slf4j.MDC;
import org.springframework.stereotype.Service;

@Service
public class RgeiFilterProcessor implements FilterProcessor {

    private final RgeiLogBuilder logBuilder;

    public RgeiFilterProcessor(RgeiLogBuilder logBuilder) {
        this.logBuilder = logBuilder;
    }

    @Override
    public void process(HttpServletRequestWrapper requestWrapper) {
        final Log log = logBuilder.build(requestWrapper);
        // The MDC is thread-bound, so every CentralizedLogger call on this request thread later
        // reads and extends this JSON.
        MDC.put(LOG, RgeiLogMessage.format(log));
    }
}
