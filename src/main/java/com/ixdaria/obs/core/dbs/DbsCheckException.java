package com.ixdaria.obs.core.dbs;

/**
 * A check of the user and backup set database service that failed (a value of a user or backup set that is not allowed). In no file: written from its caller (EditUser$1, the save trigger of the user page, which
 * catches it and shows its error message).
 */
public class DbsCheckException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public DbsCheckException(String message)
	{
		super(message);
	}

	public DbsCheckException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
