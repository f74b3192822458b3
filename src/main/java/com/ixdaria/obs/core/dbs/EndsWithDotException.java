/*
 * Signals a value ending with a dot; messages carry the EndsWithDot tag plus an optional detail.
 */
package com.ixdaria.obs.core.dbs;

public class EndsWithDotException extends DbsException
{

	public EndsWithDotException()
	{
		super("[DbsException.EndsWithDot] ");
	}

	public EndsWithDotException(String msg)
	{
		super("[DbsException.EndsWithDot] " + msg);
	}

}
