/*
 * Thrown by rollback on a null project or after ten failed attempts.
 */
package com.ixdaria.autoupdate;

public class RollbackException extends AppError
{

	public RollbackException()
	{
		super();
	}

	public RollbackException(String message)
	{
		super(message);
	}

}
