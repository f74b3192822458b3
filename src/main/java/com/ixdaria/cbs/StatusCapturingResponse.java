/*
 * Wraps a servlet response and records the last status code passed to setStatus or to either
 * sendError overload. The code starts at 200 (SC_OK), so a response that never set a status
 * reports success.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpServletResponseWrapper;

/**
 * Response wrapper that captures the HTTP status code.
 */
class StatusCapturingResponse extends HttpServletResponseWrapper
{
	private int status = HttpServletResponse.SC_OK;

	public StatusCapturingResponse(HttpServletResponse response)
	{
		super(response);
	}

	@Override
	public void setStatus(int sc)
	{
		this.status = sc;
		super.setStatus(sc);
	}

	/**
	 * Returns the recorded code instead of asking the wrapped response for it.
	 */
	public int getStatus()
	{
		return status;
	}

	@Override
	public void sendError(int sc) throws IOException
	{
		this.status = sc;
		super.sendError(sc);
	}

	@Override
	public void sendError(int sc, String msg) throws IOException
	{
		this.status = sc;
		super.sendError(sc, msg);
	}
}
