// Written for this build (in no file): the multi-factor authentication token helper of the console, from its caller
// (system.config.destination.EditDestination.setDeleteToken: the token that lets a destination's data be deleted while
// its temporary-delete window is open). Tokens are issued with the MFA service's key, which is not available on this
// machine: the member refuses (throws), so no delete token is ever issued. No key is made.
package com.ixdaria.cbs;

public class MfaTokenUtil
{
	private MfaTokenUtil()
	{
	}

	/** The MFA token for the destination of the given id: refused. */
	public static String createToken(String id)
	{
		throw new UnsupportedOperationException("[MfaTokenUtil.createToken] multi-factor authentication tokens are not available on this machine");
	}
}
