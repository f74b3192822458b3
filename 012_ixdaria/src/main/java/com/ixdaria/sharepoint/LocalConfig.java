/*
 * Describes a local storage target with a name and a base path, reported as the Local type and
 * never carrying proxy settings. The no-argument constructor leaves the name null, and both
 * shorter constructors set the path to an empty string.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IAccessInfo;

public class LocalConfig implements IAccessInfo
{
	private String path;
	private String name;

	public LocalConfig()
	{
		this(null);
	}

	public LocalConfig(String name)
	{
		this(name, "");
	}

	public LocalConfig(String name, String path)
	{
		this.name = name;
		this.path = path;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.Local.name();
	}

	@Override
	public String getDisplayName()
	{
		return name;
	}

	@Override
	public ProxyConfig getProxySettings()
	{
		return null;
	}

	@Override
	public String getBasePath()
	{
		return path;
	}
}
