package com.ixdaria.afc.cloud;

/**
 * Written from its caller (in no file): the replication (RPS) destination failed on its SSL
 * connection (certificate not valid, or SSL on one side only). TestDestination reports it as a
 * "Replication SSL error" with this message and raises the REPLICATION_SSL_ERROR alert, as
 * ReplicationEventListener does when replication stops for the same cause.
 */
public class RpsSslErrorException extends CloudException
{
	private static final long serialVersionUID = 1L;

	public RpsSslErrorException(String message)
	{
		super(message);
	}

	public RpsSslErrorException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
