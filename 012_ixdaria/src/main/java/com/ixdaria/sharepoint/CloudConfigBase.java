/*
 * Holds the endpoint, port, bucket, access key, secure flag, base path, label, proxy settings and
 * extra headers shared by the configs that extend it, and answers the IAccessInfo lookups from
 * them. The constructors chain toward the nine-argument form. The five-argument form leaves
 * endpoint null, port 0 and secure true, and stores key as bucket and token as access key. The
 * eight-argument form supplies an empty LinkedList of headers. The fields are protected, so
 * subclasses such as the OneDrive configs can overwrite accessKey.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.IAccessInfo;

public abstract class CloudConfigBase implements IAccessInfo
{
	protected String bucket;
	protected String accessKey;
	protected String endpoint;
	protected int port;
	protected boolean secure;
	protected String basePath;
	protected String label;
	protected ProxyConfig credentials;
	/**
	 * The list passed in is stored and returned by getExtraHeaders without copying, so changes
	 * made through either reference show in both.
	 */
	protected List extraHeaders;

	public CloudConfigBase(String key, String token, String basePath, String label, ProxyConfig credentials)
	{
		this(null, 0, key, token, true, basePath, label, credentials);
	}

	public CloudConfigBase(String endpoint, int port, String bucket, String accessKey, boolean secure, String basePath, String label, ProxyConfig credentials)
	{
		this(endpoint, port, bucket, accessKey, secure, basePath, label, credentials, new LinkedList());
	}

	public CloudConfigBase(String endpoint, int port, String bucket, String accessKey, boolean secure, String basePath, String label, ProxyConfig credentials, List extraHeaders)
	{
		super();

		this.endpoint = endpoint;
		this.port = port;
		this.bucket = bucket;
		this.accessKey = accessKey;
		this.secure = secure;
		this.basePath = basePath;
		this.label = label;
		this.credentials = credentials;
		this.extraHeaders = extraHeaders;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public int getPort()
	{
		return port;
	}

	public String getBucket()
	{
		return bucket;
	}

	public String getAccessKey()
	{
		return accessKey;
	}

	public boolean isSecure()
	{
		return secure;
	}

	public List getExtraHeaders()
	{
		return extraHeaders;
	}

	@Override
	public String getDisplayName()
	{
		return label;
	}

	@Override
	public String getBasePath()
	{
		return basePath;
	}

	@Override
	public ProxyConfig getProxySettings()
	{
		return credentials;
	}
}
