package com.ixdaria.cbs;

import java.io.Serializable;

/**
 * The logged-on system user of a web session, kept as the session attribute "system": the
 * login name, the password the user logged on with, the role and the logon time. A session
 * made with no arguments stands for the server itself (no user, no password, no role).
 */
public class SystemSession implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String name = "";

	private String pwd = "";

	private String usrRole = "";

	/** -1 for the server's own session; the logon time in milliseconds otherwise. */
	private long loginTime = -1;

	public SystemSession()
	{
	}

	public SystemSession(String name, String pwd)
	{
		this(name, pwd, "");
	}

	public SystemSession(String name, String pwd, String usrRole)
	{
		this.name = name == null ? "" : name;
		this.pwd = pwd == null ? "" : pwd;
		this.usrRole = usrRole == null ? "" : usrRole;
		this.loginTime = System.currentTimeMillis();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name == null ? "" : name;
	}

	public String getPwd()
	{
		return pwd;
	}

	public void setPwd(String pwd)
	{
		this.pwd = pwd == null ? "" : pwd;
	}

	public String getUsrRole()
	{
		return usrRole;
	}

	public void setUsrRole(String usrRole)
	{
		this.usrRole = usrRole == null ? "" : usrRole;
	}

	public long getLoginTime()
	{
		return loginTime;
	}

	/** Whether this is the server's own session rather than a logged-on user's. */
	public boolean isServerSession()
	{
		return loginTime < 0;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
