/*
 * S3 destination that derives its host from the region and keeps a separate bucketRegion value.
 * That value is read back as given, or parsed into a storage class that defaults to STANDARD.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;

public class S3Destination extends S3ApiDestination implements RegionAware
{
	private String bucketRegion;

	public S3Destination(String userName, String accessId, String secret, String label, String bucketName, String region, String bucketRegion, boolean ishttps)
	{
		this(userName, accessId, secret, label, bucketName, region, bucketRegion, ishttps, null, null);
	}

	public S3Destination(String userName, String accessId, String secret, String label, String bucketName, String region, String bucketRegion, boolean ishttps, String endpoint, ConnectionSettings settings)
	{
		// Port is fixed at 443 and signing at V4. The raw region is passed as given, while a
		// second region argument defaults to "us-east-1" when the region is null or empty.
		super(resolveHost(region), 443, userName, accessId, secret, label, true, bucketName, region, SignatureVersion.V4, region != null && !"".equals(region) ? region : "us-east-1", ishttps, endpoint, settings);
		this.bucketRegion = bucketRegion;
	}

	private static String resolveHost(String region)
	{
		// Same default as in the constructor; for example, null becomes "us-east-1", and "EU"
		// becomes "eu-west-1" just below.
		region = region != null && !"".equals(region) ? region : "us-east-1";

		if("EU".equals(region))
		{
			region = "eu-west-1";
		}

		AwsRegion awsRegion = AwsRegion.fromCode(region);

		// A code that fromCode maps to GLOBAL, other than us-east-1, gets a host built from the
		// code itself, so "xx-1" would give "s3.xx-1.amazonaws.com". Every other code uses the
		// endpoint of the matched AwsRegion.
		if(AwsRegion.GLOBAL.equals(awsRegion) && !"us-east-1".equals(region))
		{
			return String.format("s3.%s.amazonaws.com", region);
		}

		return awsRegion.getEndpoint();
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.S3.name();
	}

	public S3StorageClass getStorageClass()
	{
		// A null or empty bucketRegion, or a value for which fromValue returns null, falls back to
		// STANDARD.
		S3StorageClass cls = bucketRegion != null && !"".equals(bucketRegion) ?
			S3StorageClass.fromValue(bucketRegion) : null;
		return cls != null ? cls : S3StorageClass.STANDARD;
	}

	public String getBucketRegion()
	{
		return bucketRegion;
	}
}
