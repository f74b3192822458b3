/*
 * Exception for an unavailable database, with a fixed default message when none is given.
 */
package com.ixdaria.cbs;

public class DatabaseUnavailableException extends ExchangeException
{
	public DatabaseUnavailableException()
	{
		this( "Database is not Available");
	}

	public DatabaseUnavailableException(String s)
	{
		super( s);
	}
}
