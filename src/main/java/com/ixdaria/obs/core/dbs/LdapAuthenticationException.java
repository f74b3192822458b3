/*
 * Signals that Active Directory authentication was chosen while Redirector is enabled, using a
 * fixed message.
 */
package com.ixdaria.obs.core.dbs;

public class LdapAuthenticationException extends DbsException
{
	public LdapAuthenticationException()
	{
		super("[DbsException.LdapAuthenticationExpt] Windows Active Directory (AD) Authentication cannot be used when Redirector (RDR) is enabled");
	}
}
