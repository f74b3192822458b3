package com.ixdaria.obs.core.dbs;

/**
 * An error of the user and backup set database service that carries one message per failed item (DbsException.addMessage), which callers show joined (getErrorMessage(separator)). In no file: written from its caller (EditUser$1, the save trigger of the user page, which
 * catches it and shows its error message).
 */
public class DbsMessageListException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public DbsMessageListException(String message)
	{
		super(message);
	}

	public DbsMessageListException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
