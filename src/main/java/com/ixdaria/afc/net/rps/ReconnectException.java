// Written for this build (in no file): the reconnect request of the replication connection (Connection2, 006 twin RequestHandler).
package com.ixdaria.afc.net.rps;

/**
 * Thrown when the sender asks for a reconnection resume (option 12) while files are listed or received. The
 * connection's run catches it, handles the reconnect and marks the resume as needed. Unchecked, as
 * receiveFile, which throws it, declares nothing.
 */
public class ReconnectException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public ReconnectException(String message)
	{
		super(message);
	}
}
