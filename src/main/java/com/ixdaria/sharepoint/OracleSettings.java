package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

/**
 * Login settings of an Oracle Database Server backup set as BackupSetInfo keeps them.
 * Written from its one caller, BackupSetInfo (constructor, copy, equals), in the form of the built
 * DatabaseSettings holder beside it.
 */
public class OracleSettings
{
	protected String loginId;
	protected String password;
	protected String sid;
	protected String host;
	protected String port;

	public OracleSettings(String loginId, String password, String sid, String host, String port)
	{
		this.loginId = loginId;
		this.password = password;
		this.sid = sid;
		this.host = host;
		this.port = port;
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

	public OracleSettings copy()
	{
		return new OracleSettings(loginId, password, sid, host, port);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof OracleSettings))
		{
			return false;
		}

		OracleSettings other = (OracleSettings)o;

		// Every field must match, password included (as DatabaseSettings).
		return StringUtil.isEqual(loginId, other.loginId)
			&& StringUtil.isEqual(password, other.password)
			&& StringUtil.isEqual(sid, other.sid)
			&& StringUtil.isEqual(host, other.host)
			&& StringUtil.isEqual(port, other.port);
	}

	@Override
	public int hashCode()
	{
		return java.util.Objects.hash(loginId, password, sid, host, port);
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}
}
