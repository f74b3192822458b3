/*
 * When hostname checking is enabled in the CBS settings, this filter rejects non-HTTP requests and
 * requests whose server name fails Util.isValidHostName. All other requests pass on down the
 * chain.
 */
package com.ixdaria.cbs;

import com.ixdaria.obs.www.Util;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

public class HostnameCheckingFilter implements Filter
{
	public void init(FilterConfig cfg)
	{
		// Do nothing
	}

	public void destroy()
	{
		// Do nothing
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
		if (CbsConfig.getSettings().isCheckHostNameEnabled())
		{
			// 0x00010001
			if (!(request instanceof HttpServletRequest))
			{
				throw new ServletException("[HostnameCheckingFilter.doFilter] request is not an instance of HttpServletRequest. Error: 0x00010001");
			}

			String serverName = request.getServerName();
			// The ServletException for an invalid name is not a RuntimeException, so it passes
			// straight through this catch. Only runtime failures inside the check get the
			// 0x00010003 wrapper.
			try
			{
				// 0x00010002
				if (!Util.isValidHostName(serverName))
					throw new ServletException("[HostnameCheckingFilter.doFilter] request hostname is invalid. Error: 0x00010002");
			}
			catch (RuntimeException e)
			{
				// 0x00010003
				throw new ServletException("[HostnameCheckingFilter.doFilter] Runtime error. Error: 0x00010003", e);
			}
		}

		chain.doFilter(request, response);
	}


}
