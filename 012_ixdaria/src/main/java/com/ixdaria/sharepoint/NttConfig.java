/*
 * Keeps every AwsCompatibleConfig setting unchanged but reports the NTT storage type, returns
 * false from isStandardCompatible and returns true from isNtt. Its one constructor goes through
 * the parent form that takes no headers, so it always gets an empty header list with path style
 * off.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class NttConfig extends AwsCompatibleConfig
{
	public NttConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucket2, boolean secure, String basePath, String proxy, SignatureVersion signatureVersion, String signatureRegion, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		super(endpoint, port, bucket, accessKey, endpoint2, bucket2, secure, basePath, proxy, signatureVersion, signatureRegion, hasCredentials, label, credentials);
	}

	@Override
	public boolean isStandardCompatible()
	{
		return false;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.NTT.name();
	}

	@Override
	public boolean isNtt()
	{
		return true;
	}
}
