/*
 * Builds a CloudConfig3 with a fixed protocol version and region and reports its cloud type from
 * an AccountContext constant.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.ProxyConfig;

public class WasabiConfig extends CloudConfig3
{
	public WasabiConfig( String accessKey, String secretKey, String bucketName,
		String bucketRegion, boolean s3DataEncryptionEnabled, String virtualHostingRegion, 
		String rootPath, boolean trustedServer, String proxyHost, ProxyConfig proxy )
	{
		// The host comes from the root path's display name; the port is 443 when
		// s3DataEncryptionEnabled is set and 80 otherwise.
		this( S3Storage.getDisplayName( rootPath ), s3DataEncryptionEnabled ? 443 : 80, 
			accessKey, secretKey, bucketName, bucketRegion, s3DataEncryptionEnabled,
			virtualHostingRegion, rootPath, trustedServer, proxyHost, proxy );
	}

	public WasabiConfig( String host, int port, String accessKey, String secretKey, String bucketName,
		String bucketRegion, boolean s3DataEncryptionEnabled,
		String virtualHostingRegion, String rootPath,
		boolean trustedServer, String proxyHost, ProxyConfig proxy )
	{
		// ProtocolVersion.V2 and the US_EAST_1 code are always passed, whatever bucketRegion
		// holds.
		super( host, port, accessKey, secretKey, bucketName, bucketRegion, s3DataEncryptionEnabled, 
			virtualHostingRegion, rootPath, ProtocolVersion.V2, 
			Region.US_EAST_1.getCode(), trustedServer, proxyHost, proxy );
	}
	
	@Override
	public String getCloudType()
	{
		return AccountContext.Wasabi.name();
	}
}
