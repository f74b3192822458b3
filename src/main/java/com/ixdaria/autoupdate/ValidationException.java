package com.ixdaria.autoupdate;

/**
 * The ValidationException is thrown when service data does not conform to the
 * required structure.
 */
public class ValidationException extends ServiceException
{
	/**
	 * Construct an instance without message
	 */
	public ValidationException()
	{
		super();
	}

	/**
	 * Construct an instance with message
	 */
	public ValidationException(String message)
	{
		super(message);
	}
}
