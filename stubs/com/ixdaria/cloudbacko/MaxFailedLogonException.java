package com.ixdaria.cloudbacko;

/**
 * Sign-in stand-in (no file holds this class): the login was refused because the allowed number
 * of failed logons was exceeded (JHomeEditionLoginPanel shows EXCEEDED_MAX_FAILED_LOGON_MSG for it).
 * Unchecked like IncorrectPasswordException, which it refines. It only reports a refusal.
 */
public class MaxFailedLogonException extends IncorrectPasswordException
{
	private static final long serialVersionUID = 1L;

	public MaxFailedLogonException(String message)
	{
		super(message);
	}
}
