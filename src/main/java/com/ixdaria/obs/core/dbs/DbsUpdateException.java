package com.ixdaria.obs.core.dbs;

/**
 * A failed write of the user and backup set database service (a user, its profile or its backup sets could not be saved). In no file: written from its caller (EditUser$1, the save trigger of the user page, which
 * catches it and shows its error message).
 */
public class DbsUpdateException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public DbsUpdateException(String message)
	{
		super(message);
	}

	public DbsUpdateException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
