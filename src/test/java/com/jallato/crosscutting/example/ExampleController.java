/*
 * A REST controller under /example that drives the library from tests. echo writes entries through
 * the centralized logger, and fail logs an error and then throws one of four exception types
 * chosen by its kind parameter. count, json and upload bind, validate or parse their input, so a
 * bad request to them fails before the method body runs.
 */
package com.jallato.crosscutting.example;

import com.jallato.crosscutting.error.ErrorDetails;
import com.jallato.crosscutting.error.utils.ErrorCode;
import com.jallato.crosscutting.error.utils.ErrorDetailMessage;
import com.jallato.crosscutting.error.utils.ErrorMessage;
import com.jallato.crosscutting.exception.RequestProcessingException;
import com.jallato.crosscutting.exception.RequestValidationException;
import com.jallato.crosscutting.exception.SearchException;
import com.jallato.crosscutting.exception.ServerException;
import com.jallato.crosscutting.exception.model.ExceptionDetail;
import com.jallato.crosscutting.logger.RgeiLoggerFactory;
import com.jallato.crosscutting.logger.service.CentralizedLogger;

import java.util.Map;

import javax.validation.constraints.Min;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * Example caller of the library, as a service that uses it would write one; not part of the
 * service. Each route reaches one job: the request log, the logger, or an exception handler.
 */
@RestController
@RequestMapping("/example")
@Validated
public class ExampleController {

    private static final CentralizedLogger LOGGER = RgeiLoggerFactory.getLogger(ExampleController.class);

    @PostMapping("/echo")
    public String echo(@RequestBody String body) {
        // Each call writes two entries: INFO with the body as its parameter, and DEBUG with its
        // length, which appears only once this package logs at DEBUG. For the body "there" the
        // DEBUG parameter is 5.
        LOGGER.info("echo", body);
        LOGGER.debug("echo debug", body.length());
        return body;
    }

    @GetMapping("/fail")
    public String fail(@RequestParam String kind) {
        final NumberFormatException cause = new NumberFormatException("For input string: \"" + kind + "\"");
        // The error is logged before the switch, so every kind, known or not, writes one ERROR
        // entry for this cause before an exception leaves the method.
        LOGGER.error("fail", cause, kind);
        switch (kind) {
            case "validation":
                // The first three kinds wrap the same cause in an ExceptionDetail with a code and
                // message. Any other kind, such as "search", falls to the default and throws a
                // SearchException that carries its own ErrorDetails instead.
                throw new RequestValidationException(
                        new ExceptionDetail(ErrorCode.NUMBER_FORMAT_EXCEPTION, ErrorMessage.NUMBER_FORMAT_EXCEPTION, cause));
            case "processing":
                throw new RequestProcessingException(
                        new ExceptionDetail(ErrorCode.DATA_PARSE_EXCEPTION, ErrorMessage.DATA_PARSE_EXCEPTION, cause));
            case "server":
                throw new ServerException(
                        new ExceptionDetail(ErrorCode.DATE_FORMAT_EXCEPTION, ErrorMessage.DATE_FORMAT_EXCEPTION, cause));
            default:
                throw new SearchException(ErrorMessage.DATE_FORMAT_EXCEPTION, cause, new ErrorDetails(
                        ErrorCode.DATE_FORMAT_EXCEPTION, ErrorMessage.DATE_FORMAT_EXCEPTION, ErrorDetailMessage.DATE_FORMAT_EXCEPTION));
        }
    }

    @GetMapping("/count")
    public int count(@RequestParam @Min(1) int n) {
        return n;
    }

    @PostMapping("/json")
    public Map<String, Object> json(@RequestBody Map<String, Object> body) {
        return body;
    }

    @PostMapping("/upload")
    public long upload(@RequestParam MultipartFile file) {
        return file.getSize();
    }
}
