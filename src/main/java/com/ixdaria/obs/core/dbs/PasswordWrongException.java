// Written for this build: the login failure of a wrong password; members taken from its callers (UserCacheManager).
package com.ixdaria.obs.core.dbs;

/**
 * A login failed because the password (or the directory-server password of an LDAP user) does
 * not match the user's. The source is the object that checked it.
 */
public class PasswordWrongException extends DbsException
{
	private static final long serialVersionUID = 1L;

	private final transient Object source;
	private final String loginName;

	public PasswordWrongException(Object source, String loginName)
	{
		super("[PasswordWrongException] Wrong password for login name '" + loginName + "'");
		this.source = source;
		this.loginName = loginName;
	}

	public Object getSource()
	{
		return source;
	}

	public String getLoginName()
	{
		return loginName;
	}
}
