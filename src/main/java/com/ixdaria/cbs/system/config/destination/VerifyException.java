package com.ixdaria.cbs.system.config.destination;

/**
 * A verification step that needs the user's action (an authorization or grant-permission URL, or
 * what to fix): the server job runner tests (TestAzure, TestGoogleCloud) show its message as a
 * prompt instead of logging an error. Written for this build from those callers (in no file).
 */
public class VerifyException extends Exception
{
	private static final long serialVersionUID = 1L;

	public VerifyException(String message)
	{
		super(message);
	}
}
