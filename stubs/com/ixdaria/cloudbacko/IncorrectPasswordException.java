package com.ixdaria.cloudbacko;

/**
 * Sign-in stand-in (no file holds this class): the home-edition login's "password is incorrect"
 * signal. JHomeEditionLoginPanel throws it when the typed password differs from the loaded
 * profile's and catches it around HomeUserProfile.read() to show the password prompt again.
 * Unchecked, since read() declares no exception. It only reports a refusal; it grants nothing.
 */
public class IncorrectPasswordException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public IncorrectPasswordException(String message)
	{
		super(message);
	}
}
