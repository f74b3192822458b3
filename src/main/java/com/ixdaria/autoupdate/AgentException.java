package com.ixdaria.autoupdate;

/**
 * Base of the agent's own failures: AuthenticationException, ConnectionException2,
 * ProtocolException2 and TimeoutException2, and ProtocolException with the channel and service
 * failures built on it.
 */
public class AgentException extends Exception
{
	public AgentException()
	{
		super();
	}

	public AgentException(String message)
	{
		super(message);
	}
}
