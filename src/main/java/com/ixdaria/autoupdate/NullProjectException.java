/*
 * Thrown by AntRunner when its project has not been initialized.
 */
package com.ixdaria.autoupdate;

public class NullProjectException extends AppError
{
	public NullProjectException()
	{
		super();
	}

	public NullProjectException(String message)
	{
		super(message);
	}
}
