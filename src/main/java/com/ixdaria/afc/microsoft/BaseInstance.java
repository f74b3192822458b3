package com.ixdaria.afc.microsoft;

/**
 * What every database server instance found on the machine has: its name, the product version
 * and the host type. SqlInstance adds the server name, edition and clustering.
 */
public abstract class BaseInstance
{
	protected String instanceName;
	protected String productVersion;
	protected String hostType;

	public BaseInstance(String instanceName, String productVersion, String hostType)
	{
		this.instanceName = instanceName;
		this.productVersion = productVersion;
		this.hostType = hostType;
	}

	public String getInstanceName()
	{
		return instanceName;
	}

	public String getProductVersion()
	{
		return productVersion;
	}

	public String getHostType()
	{
		return hostType;
	}
}
