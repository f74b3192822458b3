package com.ixdaria.autoupdate;

/**
 * The TimeoutException is thrown for an invalid or exceeded service timeout.
 */
public class TimeoutException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public TimeoutException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public TimeoutException(String message)
	{
		super(message);
	}
}
