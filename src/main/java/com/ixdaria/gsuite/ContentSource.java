/*
 * Local-type source that needs only a host name and a label. The host name is reported as the
 * bucket name, and there are no connection settings. The no-argument form gives a null host, and
 * both shorter forms set the label to "".
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class ContentSource implements StorageConfig
{
	private String label;
	private String hostName;
	
	public ContentSource()
	{
		this(null);
	}
	
	public ContentSource(String hostName)
	{
		this(hostName, "");
	}
	
	public ContentSource(String hostName, String label)
	{
		this.hostName = hostName;
		this.label = label;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.Local.name();
	}
	
	@Override
	public String getBucketName()
	{
		return hostName;
	}

	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return null;
	}

	@Override
	public String getLabel()
	{
		return label;
	}
}
