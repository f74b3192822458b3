/*
 * Builds an AwsCompatibleConfig with port 443, secure true and V4 signing. The proxy argument
 * doubles as the region id that picks the endpoint and the signing region. The storage class name
 * is kept in signatureRegion2 and mapped to S3StorageClass, with STANDARD as the default.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

public class S3Config extends AwsCompatibleConfig implements CloudApi
{
	private String signatureRegion2;

	public S3Config(String bucket, String accessKey, String endpoint2, String bucket2, String basePath, String proxy, String signatureRegion2, boolean hasCredentials)
	{
		this(bucket, accessKey, endpoint2, bucket2, basePath, proxy, signatureRegion2, hasCredentials, null, null);
	}

	public S3Config(String bucket, String accessKey, String endpoint2, String bucket2, String basePath, String proxy, String signatureRegion2, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		// The signing region is never null here (it is either proxy or "us-east-1"), so the
		// inherited getSignatureRegion never reaches its V4 exception.
		super(resolveEndpoint(proxy), 443, bucket, accessKey, endpoint2, bucket2, true, basePath, proxy, SignatureVersion.V4, proxy != null && !"".equals(proxy) ? proxy : "us-east-1", hasCredentials, label, credentials);
		this.signatureRegion2 = signatureRegion2;
	}

	/**
	 * Example: null or "" becomes "us-east-1", and "EU" becomes "eu-west-1". If fromRegionId maps
	 * an id such as "ap-x-1" to GLOBAL, the result is "s3.ap-x-1.amazonaws.com". "us-east-1" uses
	 * the GLOBAL region's own endpoint.
	 */
	private static String resolveEndpoint(String regionId)
	{
		if (regionId == null || "".equals(regionId))
		{
			regionId = "us-east-1";
		}
		else if ("EU".equals(regionId)) // Take special care for "EU" region
		{
			regionId = "eu-west-1";
		}
		S3Region region = S3Region.fromRegionId(regionId);
		if (S3Region.GLOBAL.equals(region))
		{
			// No such special region name. Resolve by region name directly.
			if (!"us-east-1".equals(regionId)) // Well, except for "us-east-1"...
			{
				return "s3." + regionId + ".amazonaws.com";
			}
		}
		return region.getEndpoint();
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.S3.name();
	}

	public S3StorageClass getStorageClass()
	{
		// Null, empty, or a name for which fromName returns null all give STANDARD.
		S3StorageClass storageClass = signatureRegion2 == null || "".equals(signatureRegion2) ? null : S3StorageClass.fromName(signatureRegion2);
		return storageClass == null ? S3StorageClass.STANDARD : storageClass;
	}

	public String getSignatureRegion2()
	{
		return signatureRegion2;
	}
}
