/*
 * Immutable set of Oracle connection values: login, password, SID, host and port. copy builds a
 * new instance from the same five values. equals compares all five with StringUtil.isEqual.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;

public class OracleSettings2
{
	private String loginId;
	private String password;
	private String sid;
	private String host;
	private String port;

	public OracleSettings2(String loginId, String password, String sid, String host, String port)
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

	public OracleSettings2 copy()
	{
		return new OracleSettings2(this.loginId, this.password, this.sid, this.host, this.port);
	}

	@Override
	public boolean equals(Object obj)
	{
		// The argument is cast without a type check, so callers must pass an OracleSettings2.
		OracleSettings2 config = (OracleSettings2) obj;

		// Equal only when all five values match.
		return StringUtil.isEqual(loginId, config.getLoginId()) &&
				StringUtil.isEqual(password, config.getPassword()) &&
				StringUtil.isEqual(sid, config.getSid()) &&
				StringUtil.isEqual(host, config.getHost()) &&
				StringUtil.isEqual(port, config.getPort());
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}
}
