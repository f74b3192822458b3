package com.ixdaria.autoupdate;

/**
 * The ResponseException is thrown when the processing of a response fails
 */
public class ResponseException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public ResponseException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public ResponseException(String message)
	{
		super(message);
	}
}
