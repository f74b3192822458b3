/*
 * Rackspace destination built as an OpenStackDestination with a fixed host string, a fixed tenant
 * string, port 443 and HTTPS on. Only the credentials, label, bucket, region and settings vary.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class RackspaceDestination extends OpenStackDestination
{
	public RackspaceDestination(String userName, String password, String label, String bucketName, String region)
	{
		this(userName, password, label, bucketName, region, null);
	}

	public RackspaceDestination(String userName, String password, String label, String bucketName, String region, ConnectionSettings ConnectionSettings)
	{
		super("RACKSPACE_DUMMY_HOST_NAME", 443, userName, password, "RACKSPACE_DUMMY_TENANT_ID", region, true, label, bucketName, ConnectionSettings);
	}	
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.Rackspace.name();
	}
	
}
