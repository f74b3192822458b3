package com.ixdaria.cbs;

import jakarta.servlet.ServletContext;

/**
 * The cbs web application's servlet context, handed to DestinationManager by the cbs
 * ContextListener when the console starts.
 */
public class ContextHandler
{
	private final ServletContext servletContext;

	public ContextHandler(ServletContext servletContext)
	{
		this.servletContext = servletContext;
	}

	public ServletContext getServletContext()
	{
		return servletContext;
	}
}
