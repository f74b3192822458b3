package com.ixdaria.cbs;

import java.io.Serializable;

/**
 * The logged-on system user of a web session, kept as the session attribute "system": the login
 * name, the password the user logged on with, the role and the logon time. Logon keeps the signed-in
 * account there (account.Admin, a LoginUser), so this is the type that LoginUser holds them under.
 */
public abstract class SystemSession implements Serializable
{
	private static final long serialVersionUID = 1L;

	public abstract String getName();

	public abstract void setName(String name);

	public abstract String getPwd();

	public abstract void setPwd(String pwd);

	public abstract String getUsrRole();

	/** -1 for a session made with no user; the logon time in milliseconds otherwise. */
	public abstract long getLoginTime();
}
