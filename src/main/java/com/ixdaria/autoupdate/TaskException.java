/*
 * AppError subtype with an optional message, built through super constructors.
 */
package com.ixdaria.autoupdate;

public class TaskException extends AppError
{
	public TaskException()
	{
		super();
	}

	public TaskException(String message)
	{
		super(message);
	}
}
