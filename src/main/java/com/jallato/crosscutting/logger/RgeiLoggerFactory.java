/*
 * Static factory for CentralizedLogger instances bound to a class; each call builds a new
 * RgeiCentralizedLogger and nothing is cached.
 */
package com.jallato.crosscutting.logger;

import com.jallato.crosscutting.logger.service.CentralizedLogger;
import com.jallato.crosscutting.logger.serviceimpl.RgeiCentralizedLogger;

public final class RgeiLoggerFactory {

    private RgeiLoggerFactory(){

    }


    public static CentralizedLogger getLogger(final Class<?> clazz) {

        return new RgeiCentralizedLogger(clazz);
    }
}
