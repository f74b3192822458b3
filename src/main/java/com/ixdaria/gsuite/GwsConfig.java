/*
 * Base for GWS-type account configurations that stores an account and connection settings and
 * reports no bucket or label. ServiceAccountConfig and UserAuthConfig add their own credentials on
 * top of it.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public abstract class GwsConfig implements StorageConfig
{
	private String account;
	private final ConnectionSettings settings;

	public GwsConfig(String account, ConnectionSettings settings)
	{
		this.account = account;
		this.settings = settings;
	}

	public String getAccount()
	{
		return account;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.GWS.name();
	}

	@Override
	public String getBucketName()
	{
		return null;
	}

	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return settings;
	}

	@Override
	public String getLabel()
	{
		return null;
	}
}
