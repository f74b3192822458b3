/*
 * Reports the Rackspace type and builds an OpenStackConfig with fixed endpoint and authentication
 * URL strings, port 443 and secure true. Callers give only the bucket, access key, base path,
 * label, container and optional proxy settings.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class RackspaceConfig extends OpenStackConfig
{
	public RackspaceConfig(String bucket, String accessKey, String basePath, String label, String container)
	{
		this(bucket, accessKey, basePath, label, container, null);
	}

	public RackspaceConfig(String bucket, String accessKey, String basePath, String label, String container, ProxyConfig credentials)
	{
		super("RACKSPACE_DUMMY_HOST_NAME", 443, bucket, accessKey, "RACKSPACE_DUMMY_TENANT_ID", container, true, basePath, label, credentials);
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.Rackspace.name();
	}
}
