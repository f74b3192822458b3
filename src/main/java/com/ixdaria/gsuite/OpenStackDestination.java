/*
 * OpenStack destination that adds a tenant name and region name to AbstractDestination's host
 * settings. Constructors chain from the nine-argument form (null connection settings) through the
 * ten-argument form (new empty path list) to the full form.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import java.util.LinkedList;
import java.util.List;

public class OpenStackDestination extends AbstractDestination
{
	private String tenantName;
	private String regionName;

	public OpenStackDestination(String host, int port, String userName, String password,
		String tenantName, String regionName, boolean ishttps,
		String label, String bucketName)
	{
		this(host, port, userName, password, tenantName, regionName, ishttps, label, bucketName, null);
	}

	/**
	 * The parameter named ConnectionSettings shadows the type name inside this constructor; it
	 * holds the settings value.
	 */
	public OpenStackDestination(String host, int port, String userName, String password,
		String tenantName, String regionName, boolean ishttps,
		String label, String bucketName, ConnectionSettings ConnectionSettings)
	{
		this(host, port, userName, password, tenantName, regionName, ishttps, label, bucketName, ConnectionSettings,
			new LinkedList());
	}

	public OpenStackDestination(String host, int port, String userName, String password,
		String tenantName, String regionName, boolean ishttps,
		String label, String bucketName, ConnectionSettings ConnectionSettings, List destPaths)
	{
		super(host, port, userName, password, ishttps, label, bucketName, ConnectionSettings, destPaths);

		this.tenantName = tenantName;
		this.regionName = regionName;
	}

	public String getTenantName()
	{
		return tenantName;
	}

	public String getRegionName()
	{
		return regionName;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.OpenStack.name();
	}

	/**
	 * Returns regionName, so the container name and the region name are always the same value. For
	 * a RackspaceDestination, that value is the region it was built with.
	 */
	public String getContainerName()
	{
		return this.getRegionName();
	}
}
