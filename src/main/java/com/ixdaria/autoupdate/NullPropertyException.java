/*
 * Thrown by AntRunner.setProperties when it is given a null property map.
 */
package com.ixdaria.autoupdate;

public class NullPropertyException extends AppError
{
	public NullPropertyException()
	{
		super();
	}

	public NullPropertyException(String message)
	{
		super(message);
	}
}
