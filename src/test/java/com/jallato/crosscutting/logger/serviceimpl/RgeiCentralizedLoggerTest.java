/*
 * Runs requests against ExampleController and reads back what the centralized logger printed by
 * capturing standard output and parsing each line that holds a JSON entry. The tests check each
 * entry's level, class, user, message and parameters. They also check that an error entry keeps
 * only the exception's first line, with the stack frames elsewhere in the output, and that an
 * entry written outside a request has no details.
 */
package com.jallato.crosscutting.logger.serviceimpl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jallato.crosscutting.logger.RgeiLoggerApplication;
import com.jallato.crosscutting.logger.RgeiLoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.logging.LogLevel;
import org.springframework.boot.logging.LoggingSystem;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = RgeiLoggerApplication.class)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class RgeiCentralizedLoggerTest {

    private static final String EXAMPLE = "com.jallato.crosscutting.example";

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private LoggingSystem loggingSystem;

    @AfterEach
    void reset() {
        // A null level drops any DEBUG override a test set, and clearing the MDC removes a request
        // entry left on this thread.
        loggingSystem.setLogLevel(EXAMPLE, null);
        MDC.clear();
    }

    @Test
    void eachCallDuringARequestWritesOneEntryWithThatRequest(CapturedOutput output) throws Exception {
        // The first echo runs at the package's configured level and yields only INFO. After the
        // example package is raised to DEBUG, the second echo yields INFO then DEBUG, which gives
        // the order INFO, INFO, DEBUG.
        mockMvc.perform(post("/example/echo").param("UserID", "u7").contentType(MediaType.TEXT_PLAIN).content("hi"))
                .andExpect(content().string("hi"));
        loggingSystem.setLogLevel(EXAMPLE, LogLevel.DEBUG);
        mockMvc.perform(post("/example/echo").contentType(MediaType.TEXT_PLAIN).content("there"));

        final List<JsonNode> entries = entries(output);
        assertThat(entries).extracting(entry -> entry.get("levelName").asText()).containsExactly("INFO", "INFO", "DEBUG");
        final JsonNode info = entries.get(0);
        assertThat(info.get("className").asText()).isEqualTo(EXAMPLE + ".ExampleController");
        assertThat(info.get("user").asText()).isEqualTo("u7");
        assertThat(info.get("logDetails").get("message").asText()).isEqualTo("echo");
        // parameterData lists the arguments given after the message: the body "hi" here, and
        // "there".length(), which is 5, in the DEBUG entry.
        assertThat(info.get("logDetails").get("parameterData").toString()).isEqualTo("[\"hi\"]");
        assertThat(info.get("logDetails").get("request").get("uri").asText()).isEqualTo("/example/echo");
        assertThat(info.get("logDetails").get("request").get("payload").asText()).isEqualTo("hi");
        assertThat(info.get("logDetails").get("errorStack").isNull()).isTrue();
        final JsonNode debug = entries.get(2);
        assertThat(debug.get("logDetails").get("parameterData").toString()).isEqualTo("[5]");
        assertThat(debug.get("logDetails").get("request").get("payload").asText()).isEqualTo("there");
    }

    @Test
    void errorEntryCarriesTheStack(CapturedOutput output) throws Exception {
        // kind=server logs the error and then throws ServerException, which a handler answers with
        // a response, so perform returns normally.
        mockMvc.perform(get("/example/fail").param("kind", "server"));

        final JsonNode error = entries(output).get(0);
        assertThat(error.get("levelName").asText()).isEqualTo("ERROR");
        // errorStack holds only the exception's first line, its class and message, while frames
        // such as ExampleController.fail appear elsewhere in the captured output.
        assertThat(error.get("logDetails").get("errorStack").asText())
                .isEqualTo("java.lang.NumberFormatException: For input string: \"server\"");
        assertThat(output.getOut()).contains("at " + EXAMPLE + ".ExampleController.fail");
    }

    @Test
    void callOutsideARequestHasNoMessage(CapturedOutput output) throws Exception {
        RgeiLoggerFactory.getLogger(RgeiCentralizedLoggerTest.class).info("outside", 1);

        final JsonNode entry = entries(output).get(0);
        assertThat(entry.get("className").asText()).isEqualTo(RgeiCentralizedLoggerTest.class.getCanonicalName());
        assertThat(entry.get("levelName").asText()).isEqualTo("INFO");
        // No request is in progress, so logDetails is null and the argument 1 appears nowhere in
        // the entry.
        assertThat(entry.get("logDetails").isNull()).isTrue();
    }

    private static List<JsonNode> entries(CapturedOutput output) throws Exception {
        final List<JsonNode> entries = new ArrayList<>();
        for (String line : output.getOut().split("\\R")) {
            // Only lines containing ": {\"user\"" count as entries, and parsing starts two
            // characters past ": {". For example, a line ending in ": {\"user\":\"u7\",...}"
            // yields the object from "{" onward, and stack-frame lines are skipped.
            if (line.contains(": {\"user\"")) {
                entries.add(new ObjectMapper().readTree(line.substring(line.indexOf(": {") + 2)));
            }
        }
        return entries;
    }
}
