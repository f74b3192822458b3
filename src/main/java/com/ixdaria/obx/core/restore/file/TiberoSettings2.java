package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;

/**
 * Tibero connection settings copied from a backup set for a restore (written from its caller,
 * RestoreSourceSettings, in the form of its sibling OracleSettings2 plus the Tibero home); every
 * field may be null.
 */
public class TiberoSettings2
{
	private String loginId;
	private String password;
	private String sid;
	private String host;
	private String port;
	private String home;

	public TiberoSettings2(String loginId, String password, String sid, String host, String port, String home)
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

	public TiberoSettings2 copySettings()
	{
		return new TiberoSettings2(this.loginId, this.password, this.sid, this.host, this.port, this.home);
	}

	@Override
	public boolean equals(Object obj)
	{
		// As OracleSettings2: the cast throws ClassCastException for other types, and a null
		// argument throws NullPointerException.
		TiberoSettings2 config = (TiberoSettings2) obj;

		return StringUtil.isEqual(loginId, config.getLoginId()) &&
				StringUtil.isEqual(password, config.getPassword()) &&
				StringUtil.isEqual(sid, config.getSid()) &&
				StringUtil.isEqual(host, config.getHost()) &&
				StringUtil.isEqual(port, config.getPort()) &&
				StringUtil.isEqual(home, config.getHome());
	}
}
