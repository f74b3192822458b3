/*
 * Builds an AwsCompatibleConfig signed with V2 and the US_EAST_1 region code, reported as the
 * Wasabi type. The shorter constructor derives the endpoint from the proxy argument through
 * CloudUtil.getWasabiEndpoint, and uses port 443 when secure and 80 otherwise.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class WasabiConfig extends AwsCompatibleConfig
{
	public WasabiConfig(String bucket, String accessKey, String endpoint2, String bucket2, boolean secure, String basePath, String proxy, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		this(CloudUtil.getWasabiEndpoint(proxy), secure ? 443 : 80, bucket, accessKey, endpoint2, bucket2, secure, basePath, proxy, hasCredentials, label, credentials);
	}

	public WasabiConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucket2, boolean secure, String basePath, String proxy, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		// With V2 signing, the inherited getSignatureRegion does not throw.
		super(endpoint, port, bucket, accessKey, endpoint2, bucket2, secure, basePath, proxy, SignatureVersion.V2, RegionCode.US_EAST_1.getCode(), hasCredentials, label, credentials);
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.Wasabi.name();
	}
}
