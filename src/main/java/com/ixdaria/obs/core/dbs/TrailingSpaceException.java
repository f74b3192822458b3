// Written for this build (in no file): the login-name check DbsFunction throws when the name
// ends with a space, in the form of its siblings LeadingWhiteSpaceException / EndsWithDotException.
package com.ixdaria.obs.core.dbs;

public class TrailingSpaceException extends DbsException
{

	public TrailingSpaceException()
	{
		super("[DbsException.TrailingSpace] ");
	}

	public TrailingSpaceException(String msg)
	{
		// The tag is prepended here, so callers pass only the detail.
		super("[DbsException.TrailingSpace] " + msg);
	}

}
