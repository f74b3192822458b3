/*
 * Exception for an unavailable server, with a fixed default message when none is given.
 */
package com.ixdaria.cbs;

public class ServerUnavailableException extends ExchangeException
{
	public ServerUnavailableException()
	{
		this("Server Not Available");
	}

	public ServerUnavailableException(String expt)
	{
		super(expt);
	}
}
