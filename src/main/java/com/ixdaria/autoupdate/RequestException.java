package com.ixdaria.autoupdate;

/**
 * The RequestException is thrown when the processing of a request fails
 */
public class RequestException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public RequestException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public RequestException(String message)
	{
		super(message);
	}
}
