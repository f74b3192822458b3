/*
 * Holds a storage target reported as the GCS type: a primary host and path, an optional public
 * host and path, a region, a storage class name, a key prefix and proxy settings. The constructor
 * works out once whether the public pair is complete. getEffectiveHost and getEffectivePath pick
 * that pair only when useAlternate is also set, and isUsable fails when useAlternate is set but
 * the pair is incomplete. The shorter constructor leaves keyPrefix and proxy settings null, so
 * getDisplayName and getProxySettings return null for it.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.IAccessInfo;

public class GcsConfig implements IAccessInfo, Checkable
{
	private final String host;
	private final String path;
	private final String publicHost;
	private final String publicPath;
	private final String name;
	private final String region;
	private final String storageClassName;
	private final boolean useAlternate;
	private final String keyPrefix;
	private final ProxyConfig credentials;
	private final boolean hasAlternate;

	public GcsConfig(String host, String path, String publicHost, String publicPath, String name, String region, String storageClassName, boolean useAlternate)
	{
		this(host, path, publicHost, publicPath, name, region, storageClassName, useAlternate, null, null);
	}

	public GcsConfig(String host, String path, String publicHost, String publicPath, String name, String region, String storageClassName, boolean useAlternate, String keyPrefix, ProxyConfig credentials)
	{
		super();
		this.host = host;
		this.path = path;
		this.publicHost = publicHost;
		this.publicPath = publicPath;
		this.name = name;
		this.region = region;
		this.storageClassName = storageClassName;
		this.useAlternate = useAlternate;
		this.keyPrefix = keyPrefix;
		this.credentials = credentials;
		// Both public values must be non-null and non-empty; an empty publicPath alone makes this
		// false.
		hasAlternate = publicHost != null && !"".equals(publicHost) && publicPath != null && !"".equals(publicPath);
	}

	public String getHost()
	{
		return host;
	}

	public String getPath()
	{
		return path;
	}

	public String getEffectiveHost()
	{
		// Example: useAlternate true with both public values set gives publicHost. useAlternate
		// false gives host whatever the public values are.
		return useAlternate && hasAlternate ? publicHost : host;
	}

	public String getEffectivePath()
	{
		return useAlternate && hasAlternate ? publicPath : path;
	}

	@Override
	public String getStorageType()
	{
		return IConstant$Cloud.GCS.name();
	}

	@Override
	public String getDisplayName()
	{
		return keyPrefix;
	}

	public String getRegion()
	{
		return region;
	}

	@Override
	public ProxyConfig getProxySettings()
	{
		return credentials;
	}

	@Override
	public String getBasePath()
	{
		return name;
	}

	public GcsStorageClass getStorageClass()
	{
		// A null or empty name skips parsing. A name for which GcsStorageClass.parse returns null
		// also ends in STANDARD, so this method never returns null.
		GcsStorageClass storageClass = storageClassName == null || "".equals(storageClassName) ? null : GcsStorageClass.parse(storageClassName);
		return storageClass == null ? GcsStorageClass.STANDARD : storageClass;
	}

	public String getStorageClassName()
	{
		return storageClassName;
	}

	@Override
	public boolean isUsable()
	{
		// True unless the alternate pair is requested but incomplete.
		return !useAlternate || hasAlternate;
	}

	public boolean isUsingAlternate()
	{
		return useAlternate;
	}
}
