package com.ixdaria.obs.core.dbs;

/**
 * The backup user's AD/LDAP account is disabled, so the user cannot be enabled or updated (UpdateUserProfile,
 * ModifyUser, ModifyUserStatus: "CannotEnableDisabledLdapUser" with the login name).
 */
public class LdapUserDisabledException extends LdapAuthException
{
	private static final long serialVersionUID = 1L;

	public LdapUserDisabledException(String loginName)
	{
		super(loginName, "[LdapUserDisabledException] " + loginName);
	}

	public LdapUserDisabledException(String loginName, String message)
	{
		super(loginName, message);
	}
}
