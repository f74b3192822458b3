/*
 * Sets UTF-8 as the request character encoding before passing the request down the filter chain,
 * so request parameters and reader-based body reads are decoded as UTF-8. It has effect only if it
 * runs before anything has read parameters or the body.
 */
package com.ixdaria.afc.social.cbf;

import java.io.IOException;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public class EncodingFilter implements Filter {

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest)req;
		HttpServletResponse response = (HttpServletResponse)resp;
	    
		request.setCharacterEncoding("UTF-8");
		
	    chain.doFilter(request, response);
	}

	@Override
	public void init(FilterConfig config) {
	}
}
