/*
 * Exception for an inactive database, with a fixed default message when none is given.
 */
package com.ixdaria.cbs;

public class DatabaseInactiveException extends ExchangeException
{
	public DatabaseInactiveException()
	{
		this( "Database is not active");
	}

	public DatabaseInactiveException(String s)
	{
		super( s);
	}
}
