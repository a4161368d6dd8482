package com.jallato.crosscutting.logger.filter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallato.crosscutting.logger.RgeiLoggerApplication;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = RgeiLoggerApplication.class)
@AutoConfigureMockMvc
class RgeiLogFilterTest {

    @Autowired
    private MockMvc mockMvc;

    @AfterEach
    void clearMdc() {
        MDC.clear();
    }

    @Test
    void requestLeavesItsLogInTheMdc() throws Exception {
        mockMvc.perform(post("/orders").param("UserID", "u42").header("X-Forwarded-For", "198.51.100.7")
                .header("Authorization", "Bearer secret").header("Cookie", "SESSION=secret")
                .header("jwtToken", "secret").header("Accept", "text/plain")
                .contentType(MediaType.TEXT_PLAIN).content("first line\nsecond line"));

        final JsonNode log = new ObjectMapper().readTree(MDC.get("log"));
        assertThat(log.get("user").asText()).isEqualTo("u42");
        final JsonNode request = log.get("logDetails").get("request");
        assertThat(request.get("method").asText()).isEqualTo("POST");
        assertThat(request.get("uri").asText()).isEqualTo("/orders");
        assertThat(request.get("correlationId").asText()).matches("\\d+_198\\.51\\.100\\.7_[0-9a-f-]{36}");
        assertThat(request.get("headers").get("Accept").asText()).isEqualTo("text/plain");
        assertThat(request.get("headers").get("X-Forwarded-For").asText()).isEqualTo("198.51.100.7");
        assertThat(request.get("headers").toString()).doesNotContain("secret");
        assertThat(request.get("payload").asText()).isEqualTo("first linesecond line");
    }

    @Test
    void requestWithoutUserOrForwardedAddressUsesEmptyUserAndRemoteAddress() throws Exception {
        mockMvc.perform(get("/orders"));

        final JsonNode log = new ObjectMapper().readTree(MDC.get("log"));
        assertThat(log.get("user").asText()).isEmpty();
        final JsonNode request = log.get("logDetails").get("request");
        assertThat(request.get("correlationId").asText()).matches("\\d+_127\\.0\\.0\\.1_[0-9a-f-]{36}");
        assertThat(request.get("payload").asText()).isEmpty();
    }
}
