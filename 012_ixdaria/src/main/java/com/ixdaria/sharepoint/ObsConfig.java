/*
 * Adds a second endpoint, a bucket name, an access key id, a second secure flag and an optional
 * security token to the common CloudConfigBase settings, and reports the OBS type. The constructor
 * works out once whether a token is present. isUsable fails only when the second secure flag is
 * set and the token is null or empty. The shorter constructor supplies an empty header list.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.LinkedList;
import java.util.List;

public class ObsConfig extends CloudConfigBase implements Checkable
{
	private final String endpoint3;
	private final String bucketName;
	private final String accessKeyId;
	private final boolean useSecure;
	private final String securityToken;
	private final boolean hasSecurityToken;

	public ObsConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucketName, boolean secure, String basePath, String accessKeyId, boolean useSecure, String label, ProxyConfig credentials, String securityToken)
	{
		this(endpoint, port, bucket, accessKey, endpoint2, bucketName, secure, basePath, accessKeyId, useSecure, label, credentials, new LinkedList(), securityToken);
	}

	public ObsConfig(String endpoint, int port, String bucket, String accessKey, String endpoint2, String bucketName, boolean secure, String basePath, String accessKeyId, boolean useSecure, String label, ProxyConfig credentials, List extraHeaders, String securityToken)
	{
		super(endpoint, port, bucket, accessKey, secure, basePath, label, credentials, extraHeaders);

		// The endpoint2 argument is kept in endpoint3 and read back through getEndpoint2.
		this.endpoint3 = endpoint2;
		this.bucketName = bucketName;
		this.accessKeyId = accessKeyId;
		this.useSecure = useSecure;
		this.securityToken = securityToken;
		this.hasSecurityToken = securityToken != null && !"".equals(securityToken);
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.OBS.name();
	}

	public String getEndpoint2()
	{
		return endpoint3;
	}

	public String getBucketName()
	{
		return bucketName;
	}

	public String getAccessKeyId()
	{
		return accessKeyId;
	}

	public String getSecurityToken()
	{
		return securityToken;
	}

	@Override
	public boolean isUsable()
	{
		return !useSecure || hasSecurityToken;
	}

	/**
	 * Returns the useSecure argument. This is separate from the base isSecure, which returns the
	 * secure argument.
	 */
	public boolean isSecure2()
	{
		return useSecure;
	}
}
