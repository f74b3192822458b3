package com.ixdaria.afc.net.messaging;

/**
 * Logger of a messaging session, server and request: debug lines (connection failures, transfer
 * statistics and bandwidth) and the errors a request, dispatch or server loop ends with.
 */
public interface Logger2
{
	void debug(String message);

	void error(Throwable t);
}
