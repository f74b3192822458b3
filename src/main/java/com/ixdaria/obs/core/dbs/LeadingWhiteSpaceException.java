/*
 * Signals a value with leading white space; messages carry the LeadingWhiteSpace tag plus an
 * optional detail.
 */
package com.ixdaria.obs.core.dbs;

public class LeadingWhiteSpaceException extends DbsException
{

	public LeadingWhiteSpaceException()
	{
		super("[DbsException.LeadingWhiteSpace] ");
	}

	public LeadingWhiteSpaceException(String msg)
	{
		super("[DbsException.LeadingWhiteSpace] " + msg);
	}

}
