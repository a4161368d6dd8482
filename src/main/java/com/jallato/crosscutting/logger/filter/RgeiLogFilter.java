/*
 * Servlet filter, run once per request, that wraps the request and lets FilterProcessor seed the
 * logging context. It then passes the wrappers down the chain and clears the MDC entry afterwards.
 * Downstream code sees the RequestWrapper rather than the raw request.
 */
package com.jallato.crosscutting.logger.filter;

import static com.jallato.crosscutting.logger.utils.Constants.LOG;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

@Component
public class RgeiLogFilter extends OncePerRequestFilter {

    private final FilterProcessor filterProcessor;

    public RgeiLogFilter(FilterProcessor filterProcessor){
        this.filterProcessor = filterProcessor;

    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                    FilterChain filterChain) throws ServletException, IOException {

        HttpServletRequestWrapper requestWrapper = getRequestWrapper(request);
        // Must run before doFilter so that logs written by later filters and controllers already
        // find the request context in the MDC.
        filterProcessor.process(requestWrapper);
        try {
            filterChain.doFilter(requestWrapper, getResponseWrapper(response));
        } finally {
            // The pooled thread must not carry this request's context into later logs.
            MDC.remove(LOG);
        }
    }

    private HttpServletResponseWrapper getResponseWrapper(HttpServletResponse response) {
        // A plain wrapper that delegates every call to the given response.
        return new HttpServletResponseWrapper(response);
    }

    private HttpServletRequestWrapper getRequestWrapper(HttpServletRequest request) throws IOException {
        return new RequestWrapper(request);
    }
}
