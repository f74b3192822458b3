// Written for this build (in no file): the login-name check DbsFunction throws when the name
// starts with a dot, in the form of its siblings LeadingWhiteSpaceException / EndsWithDotException.
package com.ixdaria.obs.core.dbs;

public class LeadingDotException extends DbsException
{

	public LeadingDotException()
	{
		super("[DbsException.LeadingDot] ");
	}

	public LeadingDotException(String msg)
	{
		// The tag is prepended here, so callers pass only the detail.
		super("[DbsException.LeadingDot] " + msg);
	}

}
