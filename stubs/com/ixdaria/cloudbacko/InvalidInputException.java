/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The refusal of a passcode that the sign-in service does not accept; the verify panel shows
 * it as "invalid input for the one-time password".
 */
package com.ixdaria.cloudbacko;

public class InvalidInputException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidInputException(String message)
	{
		super(message);
	}
}
