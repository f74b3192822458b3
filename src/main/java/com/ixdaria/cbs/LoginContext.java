/*
 * Holds a login's name, password, admin flag, optional session setting and creation time, and
 * resolves the caller's role. resolveLoginName checks the credentials against the configured
 * system user first, then asks the user access manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.ServerContext;

public class LoginContext
{
	String userName = "";

	String password = "";

	/**
	 * Stays -1 when the no-argument constructor is used; the other constructors record the current
	 * time in milliseconds.
	 */
	long loginTime = -1;

	private boolean admin;

	private PersonalizeSetting session = null;

	public LoginContext()
	{

	}

	public LoginContext(String userName, String password)
	{
		this(userName, password, false);
	}

	public LoginContext(String userName, String password, boolean mgmt) {
		this.userName = userName;
		this.password = password;
		loginTime = System.currentTimeMillis();
		admin = mgmt;
	}

	/**
	 * Returns null for a null or empty name or password, or an unknown user; the system user
	 * yields "admin", otherwise the account's role.
	 */
	public String resolveLoginName()
	{
		String result = "";
		if (userName == null || "".equals(userName))
		{
			return null;
		}
		if (password == null || "".equals(password))
		{
			return null;
		}
		if (userName.equals(ServerContext.getSystemConfig().getSystemUser()) && StringUtil.encodePassword(password).equals(ServerContext.getSystemConfig().getSystemPwd()))
		{
			result = "admin";
		}
		else
		{
			UserAccount user = ServerContext.getUserAccessManager().getAccessibleUser(userName, password);
			if (user != null)
			{
				result = user.getRole();
			}
			else
			{
				return null;
			}
		}

		return result;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public long getLoginTime()
	{
		return loginTime;
	}

	public boolean isAdmin()
	{
		return this.admin;
	}
	
	public void setSession(PersonalizeSetting session)
	{
		this.session = session;
	}
	
	public PersonalizeSetting getSession()
	{
		return session;
	}
}
