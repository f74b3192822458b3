/*
 * Holds settings for a storage target reported as AWSCompatible, adding a second endpoint and
 * bucket pair, a signature version and region, a proxy value and a path-style flag to the common
 * CloudConfigBase settings. The constructors chain down to the longest one, which fills in an
 * empty header list and pathStyle false when they are not given. The constructor works out once
 * whether the second pair is complete. The effective getters switch to that pair only when
 * hasCredentials is also set, and isUsable rejects a config that sets hasCredentials without a
 * complete pair.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.LinkedList;
import java.util.List;

public class AwsCompatibleConfig extends CloudConfigBase implements Checkable
{
	private String endpoint2;
	private String bucket2;
	private SignatureVersion signatureVersion;
	private String signatureRegion;
	private String proxy;
	private boolean pathStyle;
	private boolean hasCredentials;
	/**
	 * Computed once in the constructor, and no setter changes endpoint2 or bucket2, so it always
	 * matches them.
	 */
	private boolean hasEndpointAndBucket;

	public AwsCompatibleConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucket2, boolean secure, String basePath, String proxy, SignatureVersion signatureVersion, String signatureRegion, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		this(endpoint, port, bucket, accessKey, endpoint2, bucket2, secure, basePath, proxy, new LinkedList(), signatureVersion, signatureRegion, hasCredentials, label, credentials);
	}

	public AwsCompatibleConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucket2, boolean secure, String basePath, String proxy, List extraHeaders, SignatureVersion signatureVersion, String signatureRegion, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		this(endpoint, port, bucket, accessKey, endpoint2, bucket2, secure, basePath, proxy, extraHeaders, false, signatureVersion, signatureRegion, hasCredentials, label, credentials);
	}

	public AwsCompatibleConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucket2, boolean secure, String basePath, String proxy, List extraHeaders, boolean pathStyle, SignatureVersion signatureVersion, String signatureRegion, boolean hasCredentials, String label, ProxyConfig credentials)
	{
		super(endpoint, port, bucket, accessKey, secure, basePath, label, credentials, extraHeaders);

		this.endpoint2 = endpoint2;
		this.bucket2 = bucket2;
		this.proxy = proxy;
		this.pathStyle = pathStyle;
		this.signatureVersion = signatureVersion;
		this.signatureRegion = signatureRegion;
		this.hasCredentials = hasCredentials;
		// Empty strings count as missing: endpoint2 "" with bucket2 "b" gives false.
		this.hasEndpointAndBucket = endpoint2 != null && !"".equals(endpoint2) && bucket2 != null && !"".equals(bucket2);
	}

	/**
	 * Returns the value the base constructor stored as bucket; getEffectiveEndpoint falls back to
	 * it.
	 */
	public String getBaseEndpoint()
	{
		return getBucket();
	}

	/**
	 * Returns the base accessKey field; getEffectiveBucket falls back to it.
	 */
	public String getBaseBucket()
	{
		return getAccessKey();
	}

	/**
	 * Example: with hasCredentials true and both second values set, this returns endpoint2. With
	 * hasCredentials false it returns getBaseEndpoint() even when endpoint2 is set.
	 */
	public String getEffectiveEndpoint()
	{
		return hasCredentials && hasEndpointAndBucket ? endpoint2 : getBaseEndpoint();
	}

	public String getEffectiveBucket()
	{
		return hasCredentials && hasEndpointAndBucket ? bucket2 : getBaseBucket();
	}

	public SignatureVersion getSignatureVersion()
	{
		return signatureVersion;
	}

	/**
	 * V4 with a null region throws RuntimeException. Every other case returns the stored region,
	 * or "us-east-1" when it is null, so V2 with no region yields "us-east-1".
	 */
	public String getSignatureRegion()
	{
		if (signatureVersion == SignatureVersion.V4 && signatureRegion == null)
		{
			throw new RuntimeException("[getSignatureRegion] Signature Version 4 is not supported");
		}
		else
		{
			return signatureRegion != null ? signatureRegion : "us-east-1";
		}
	}

	/**
	 * NttConfig overrides this to return false.
	 */
	public boolean isStandardCompatible()
	{
		return true;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.AWSCompatible.name();
	}

	public String getProxy()
	{
		return proxy;
	}

	@Override
	public boolean isUsable()
	{
		// False only when hasCredentials is true and the second pair is incomplete, for example
		// hasCredentials true with bucket2 null.
		return !hasCredentials || hasEndpointAndBucket;
	}

	public boolean hasCredentials()
	{
		return hasCredentials;
	}

	public boolean isNtt()
	{
		return false;
	}

	public boolean isPathStyleFlag()
	{
		return pathStyle;
	}
}
