package com.ixdaria.afc.net.ms;

/**
 * A message-service exchange that cannot go on (request resent, unknown handle, failed send or
 * close): what Request, ResponseDispatcher and their handlers throw and log. Written for this
 * build from those callers; the sibling of the built ConnectionException (which wraps socket
 * IOExceptions), so it is a checked Exception and no IOException.
 */
public class ProtocolException extends Exception
{
	public ProtocolException(String message)
	{
		super(message);
	}

	public ProtocolException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * The error and its cause chain as one line, for the callers' log messages
	 * (the same form as ConnectionException.format).
	 */
	public static String toErrorString(Throwable error)
	{
		return ConnectionException.format(error);
	}
}
