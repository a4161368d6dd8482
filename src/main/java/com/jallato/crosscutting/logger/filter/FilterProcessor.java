/*
 * Hook that RgeiLogFilter calls with each wrapped request before passing it down the chain.
 */
package com.jallato.crosscutting.logger.filter;

import javax.servlet.http.HttpServletRequestWrapper;

public interface FilterProcessor {

    void process(HttpServletRequestWrapper httpServletRequestWrapper);
}
