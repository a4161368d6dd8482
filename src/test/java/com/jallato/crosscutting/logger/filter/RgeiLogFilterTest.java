/*
 * Checks the entry that RgeiLogFilter leaves in the MDC under "log" while a request passes down
 * the filter chain, and that RgeiLogBuilder keeps two interleaved builds apart. A second filter
 * copies the MDC value into seenLog, and each test parses that JSON and checks its user, method,
 * URI, correlation id, headers and payload.
 */
package com.jallato.crosscutting.logger.filter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallato.crosscutting.logger.RgeiLoggerApplication;
import com.jallato.crosscutting.logger.model.Log;
import com.jallato.crosscutting.logger.utils.RgeiLogBuilder;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServletRequestWrapper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

@SpringBootTest(classes = RgeiLoggerApplication.class)
class RgeiLogFilterTest {

    @Autowired
    private WebApplicationContext context;

    @Autowired
    private RgeiLogFilter logFilter;

    @Autowired
    private RgeiLogBuilder logBuilder;

    private MockMvc mockMvc;

    /** The MDC entry as the chain after RgeiLogFilter sees it. */
    private String seenLog;

    @BeforeEach
    void setUp() {
        // Filter order matters here: the lambda runs after logFilter, so it reads the entry once
        // RgeiLogFilter has set it. Filters run before handler lookup, so an unmapped path such as
        // /orders still passes through both.
        mockMvc = MockMvcBuilders.webAppContextSetup(context).addFilters(logFilter, (request, response, chain) -> {
            seenLog = MDC.get("log");
            chain.doFilter(request, response);
        }).build();
    }

    @AfterEach
    void clearMdc() {
        // MDC values stay on the thread, so clearing them keeps one test's entry from being read
        // by the next test.
        MDC.clear();
    }

    @Test
    void requestKeepsItsLogInTheMdcDuringTheChain() throws Exception {
        // Three headers carry the value "secret" and the body spans two lines; the user comes from
        // the UserID request parameter, not from a header.
        mockMvc.perform(post("/orders").param("UserID", "u42").header("X-Forwarded-For", "198.51.100.7")
                .header("Authorization", "Bearer secret").header("Cookie", "SESSION=secret")
                .header("jwtToken", "secret").header("Accept", "text/plain")
                .contentType(MediaType.TEXT_PLAIN).content("first line\nsecond line"));

        final JsonNode log = new ObjectMapper().readTree(seenLog);
        assertThat(log.get("user").asText()).isEqualTo("u42");
        final JsonNode request = log.get("logDetails").get("request");
        assertThat(request.get("method").asText()).isEqualTo("POST");
        assertThat(request.get("uri").asText()).isEqualTo("/orders");
        // The correlation id is digits, then the X-Forwarded-For address, then a 36-character
        // UUID, joined by underscores.
        assertThat(request.get("correlationId").asText()).matches("\\d+_198\\.51\\.100\\.7_[0-9a-f-]{36}");
        assertThat(request.get("headers").get("Accept").asText()).isEqualTo("text/plain");
        assertThat(request.get("headers").get("X-Forwarded-For").asText()).isEqualTo("198.51.100.7");
        // Other headers are logged by name, but none of the three carrying "secret" may show it.
        // The payload loses its line break, so the two lines join as "first linesecond line".
        assertThat(request.get("headers").toString()).doesNotContain("secret");
        assertThat(request.get("payload").asText()).isEqualTo("first linesecond line");
    }

    @Test
    void requestWithoutUserOrForwardedAddressUsesEmptyUserAndRemoteAddress() throws Exception {
        mockMvc.perform(get("/orders"));

        final JsonNode log = new ObjectMapper().readTree(seenLog);
        assertThat(log.get("user").asText()).isEmpty();
        final JsonNode request = log.get("logDetails").get("request");
        assertThat(request.get("correlationId").asText()).matches("\\d+_127\\.0\\.0\\.1_[0-9a-f-]{36}");
        assertThat(request.get("payload").asText()).isEmpty();
    }

    @Test
    void concurrentBuildsKeepTheirOwnLog() throws Exception {
        // Two latches force an interleaving: the first build, on another thread, stops inside
        // getMethod until the second build finishes on this thread. If the builder kept request
        // data in shared state, "second" or "/second" would end up in the first log. The test
        // relies on build calling getMethod, since otherwise firstInBuild.await never returns.
        final CountDownLatch firstInBuild = new CountDownLatch(1);
        final CountDownLatch secondBuilt = new CountDownLatch(1);
        final MockHttpServletRequest first = new MockHttpServletRequest("GET", "/first");
        first.setParameter("UserID", "first");
        final HttpServletRequestWrapper slowFirst = new RequestWrapper(first) {
            @Override
            public String getMethod() {
                firstInBuild.countDown();
                try {
                    secondBuilt.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return super.getMethod();
            }
        };
        final CompletableFuture<Log> firstLog = CompletableFuture.supplyAsync(() -> logBuilder.build(slowFirst));
        firstInBuild.await();
        final MockHttpServletRequest second = new MockHttpServletRequest("GET", "/second");
        second.setParameter("UserID", "second");
        logBuilder.build(new RequestWrapper(second));
        secondBuilt.countDown();

        // firstLog.get waits for the first build to finish before its user and URI are read.
        assertThat(firstLog.get().getUser()).isEqualTo("first");
        assertThat(firstLog.get().getLogDetails().getRequest().getUri()).isEqualTo("/first");
    }
}
