/*
 * Spring Boot entry point that starts the application and scans every package under
 * com.jallato.crosscutting for components.
 */
package com.jallato.crosscutting.logger;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.jallato.crosscutting")
public class RgeiLoggerApplication {

	public static void main(String[] args) {
		SpringApplication.run(RgeiLoggerApplication.class, args);
	}

}
