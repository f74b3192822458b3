package com.ixdaria.obs.core.dbs;

/**
 * The backup user's AD/LDAP account is deleted, so the user cannot be enabled or updated (UpdateUserProfile,
 * ModifyUser, ModifyUserStatus: "CannotEnableDeletedLdapUser" with the login name).
 */
public class LdapUserDeletedException extends LdapAuthException
{
	private static final long serialVersionUID = 1L;

	public LdapUserDeletedException(String loginName)
	{
		super(loginName, "[LdapUserDeletedException] " + loginName);
	}

	public LdapUserDeletedException(String loginName, String message)
	{
		super(loginName, message);
	}
}
