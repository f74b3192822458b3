package com.ixdaria.obs.core.dbs;

/**
 * The user or system user may not do what was asked.
 */
public class AccessDeniedException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public AccessDeniedException()
	{
		super("[AccessDeniedException]");
	}

	public AccessDeniedException(String message)
	{
		super(message);
	}

	public AccessDeniedException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
