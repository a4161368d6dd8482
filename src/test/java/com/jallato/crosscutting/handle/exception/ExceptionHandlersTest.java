/*
 * Sends one request per table row through MockMvc against the whole application. It checks that
 * the exception handlers answer each failure with the row's HTTP status and a body holding exactly
 * one error. The body's status field is text and need not match the HTTP status: the validation
 * row answers HTTP 400 with status "101".
 */
package com.jallato.crosscutting.handle.exception;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jallato.crosscutting.logger.RgeiLoggerApplication;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(classes = RgeiLoggerApplication.class)
@AutoConfigureMockMvc
class ExceptionHandlersTest {

    private static final String UNKNOWN = "Some error has occured. Please contact administrator";

    @Autowired
    private MockMvc mockMvc;

    /**
     * The columns, split on '|', are method, URI, expected HTTP status, then the body's status,
     * errorMessage and developerMessage. CsvSource trims the spaces around each cell, so the
     * padding only lines up the table.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "GET    | /example/fail?kind=validation | 400 | 101 | Number format Exception | java.lang.NumberFormatException",
            "GET    | /example/fail?kind=processing | 500 | 100 | Exception occurred while parsing value | java.lang.NumberFormatException",
            "GET    | /example/fail?kind=server     | 404 | 103 | Found bad date format value | java.lang.NumberFormatException",
            "GET    | /example/fail?kind=search     | 500 | 500 | " + UNKNOWN + " | com.jallato.crosscutting.exception.SearchException",
            "GET    | /example/count                | 400 | 400 | n parameter is missing | org.springframework.web.bind.MissingServletRequestParameterException",
            "GET    | /example/count?n=abc          | 400 | 400 | Type mismatch abc | org.springframework.web.method.annotation.MethodArgumentTypeMismatchException",
            "GET    | /example/count?n=0            | 400 | 400 | " + UNKNOWN + " | javax.validation.ConstraintViolationException (count.n must be greater than or equal to 1)",
            "POST   | /example/json                 | 400 | 400 | Request parsing error,please check request body data. | org.springframework.http.converter.HttpMessageNotReadableException",
            "POST   | /example/upload               | 400 | 400 | File required. | org.springframework.web.multipart.MultipartException",
            "DELETE | /example/echo                 | 405 | 405 | DELETE method not supported only [POST] supported. | org.springframework.web.HttpRequestMethodNotSupportedException"})
    void handlerAnswersWithItsStatusAndErrors(String method, String uri, int httpStatus, String status, String errorMessage,
                                              String developerMessage) throws Exception {
        // Every row sends the same cut-off JSON body "{\"a\":", which the GET routes never read.
        // That body is what makes /json fail to parse, and /upload fails because a JSON request
        // carries no file part.
        mockMvc.perform(request(HttpMethod.valueOf(method), uri).contentType(MediaType.APPLICATION_JSON).content("{\"a\":"))
                .andExpect(status().is(httpStatus))
                .andExpect(jsonPath("$.errors.length()").value(1))
                .andExpect(jsonPath("$.errors[0].status").value(status))
                .andExpect(jsonPath("$.errors[0].errorMessage").value(errorMessage))
                .andExpect(jsonPath("$.errors[0].developerMessage").value(developerMessage));
    }
}
