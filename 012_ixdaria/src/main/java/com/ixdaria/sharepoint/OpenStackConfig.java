/*
 * Adds an authentication URL and a container name to the common CloudConfigBase settings, and
 * reports the OpenStack type. The constructors chain toward the longest one: the shortest passes
 * null proxy settings, and the middle one passes an empty header list.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;

import java.util.LinkedList;
import java.util.List;

public class OpenStackConfig extends CloudConfigBase
{
	private String authUrl;
	private String container;

	public OpenStackConfig(String endpoint, int port, String bucket, String accessKey, String authUrl, String container, boolean secure, String basePath, String label)
	{
		this(endpoint, port, bucket, accessKey, authUrl, container, secure, basePath, label, null);
	}

	public OpenStackConfig(String endpoint, int port, String bucket, String accessKey, String authUrl, String container, boolean secure, String basePath, String label, ProxyConfig credentials)
	{
		this(endpoint, port, bucket, accessKey, authUrl, container, secure, basePath, label, credentials, new LinkedList());
	}

	public OpenStackConfig(String endpoint, int port, String bucket, String accessKey, String authUrl, String container, boolean secure, String basePath, String label, ProxyConfig credentials, List extraHeaders)
	{
		super(endpoint, port, bucket, accessKey, secure, basePath, label, credentials, extraHeaders);

		this.authUrl = authUrl;
		this.container = container;
	}

	public String getAuthUrl()
	{
		return authUrl;
	}

	public String getContainer()
	{
		return container;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.OpenStack.name();
	}

	/**
	 * Gets its value by calling getContainer, so a subclass that overrides getContainer also
	 * changes this result.
	 */
	public String getContainerName()
	{
		return getContainer();
	}
}
