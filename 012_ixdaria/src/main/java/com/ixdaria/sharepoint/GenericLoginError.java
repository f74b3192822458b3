package com.ixdaria.sharepoint;

/**
 * Login error with a given message
 */
public class GenericLoginError extends LoginError
{
	/**
	 * Constructor
	 * 
	 * @param message Error message
	 */
	public GenericLoginError(String message)
	{
		super(message);
	}
}
