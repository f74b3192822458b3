package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Login settings of a Tibero Database Server backup set as BackupSetInfo keeps them.
 * Written from its one caller, BackupSetInfo (constructor, copy, equals), in the form of the built
 * DatabaseSettings holder beside it.
 */
public class TiberoDbSettings
{
	protected String loginId;
	protected String password;
	protected String sid;
	protected String host;
	protected String port;
	protected String home;

	public TiberoDbSettings(String loginId, String password, String sid, String host, String port, String home)
	{
		this.loginId = loginId;
		this.password = password;
		this.sid = sid;
		this.host = host;
		this.port = port;
		this.home = home;
	}

	public String getLoginId()
	{
		return loginId;
	}

	public String getPassword()
	{
		return password;
	}

	public String getSid()
	{
		return sid;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}

	public String getHome()
	{
		return home;
	}

	public TiberoDbSettings copy()
	{
		return new TiberoDbSettings(loginId, password, sid, host, port, home);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof TiberoDbSettings))
		{
			return false;
		}

		TiberoDbSettings other = (TiberoDbSettings)o;

		// Every field must match, password included (as DatabaseSettings).
		return StringUtil.isEqual(loginId, other.loginId)
			&& StringUtil.isEqual(password, other.password)
			&& StringUtil.isEqual(sid, other.sid)
			&& StringUtil.isEqual(host, other.host)
			&& StringUtil.isEqual(port, other.port)
			&& StringUtil.isEqual(home, other.home);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(loginId, password, sid, host, port, home);
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}
}
