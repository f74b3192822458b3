/*
 * SQL Server exception. The cause constructor joins the message, a space and the cause's message,
 * so the cause must not be null.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.VSSDatabaseExpt;

public class SQLServerExpt extends VSSDatabaseExpt
{
	public SQLServerExpt()
	{
		this("Unspecified SQL exception");
	}

	/**
	 * Constructor.
	 */
	public SQLServerExpt(String msg)
	{
		super(msg);
	}
		
	/**
	 * Constructor.
	 */
	public SQLServerExpt(String msg, Throwable cause)
	{
		super(new StringBuilder().append(msg).append(" ").append(cause.getMessage()).toString());
	}
}
