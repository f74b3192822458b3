package com.ixdaria.autoupdate;

/**
 * The ConnectionException is thrown when a service cannot establish a connection.
 */
public class ConnectionException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public ConnectionException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public ConnectionException(String message)
	{
		super(message);
	}
}
