package com.ixdaria.cbs;

/**
 *  ProfileException class represents a generic exception.
 */
public class ProfileException extends Exception
{
	/**
	 * Constructor of the ProfileException class.
	 */
	public ProfileException()
	{
		// The no-argument form still supplies a message, so getMessage is not null.
		super("unspecified error");
	}

	/**
	 * Creates a new instance  of the ProfileException.
	 * @param message A detailed message of ProfileException class
	 */
	public ProfileException(String message)
	{
		super(message);
	}
}
