package com.ixdaria.afc.net.ms;

/**
 * Logger handed to the requests and the response dispatcher of the messaging system (and to the
 * response handlers they create): debug lines of the transfer statistics and the protocol errors
 * a request or dispatch ends with.
 */
public interface Logger2
{
	void logDebug(String message);

	void logError(Throwable t);
}
