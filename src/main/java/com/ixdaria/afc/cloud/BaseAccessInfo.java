// Written for this build (in no file): the base of the 008 Microsoft access info (AbstractMicrosoftAccessInfo, CloudConnection), an IAccessInfo; members as its subclasses use them.
package com.ixdaria.afc.cloud;

/**
 * Access info of an account: its principal and secret (set by the subclass), the account name and
 * the proxy (the subclass keeps its source id). The subclass names its cloud type and the paths IAccessInfo's access
 * infos give (base path, bucket, root path); the top directory is the root path.
 */
public abstract class BaseAccessInfo implements IAccessInfo
{
	protected String principal;
	protected String secret;
	private final String accountName;
	private final ProxyConfig proxyConfig;

	public BaseAccessInfo(String principal, String accountName, String displayName, String sourceId, ProxyConfig proxyConfig)
	{
		this.principal = principal;
		this.accountName = accountName;
		this.proxyConfig = proxyConfig;
	}

	public String getAccountName()
	{
		return accountName;
	}

	@Override
	public abstract String getCloudType();

	public abstract String getBasePath();

	public abstract String getBucketName();

	public abstract String getRootPath();

	public ProxyConfig getProxyConfig()
	{
		return proxyConfig;
	}

	@Override
	public String getCloudName()
	{
		return getCloudType();
	}

	/** No encrypt key is kept with the account. */
	@Override
	public String getEncryptKey()
	{
		return null;
	}

	/** The account has no storage location. */
	@Override
	public String getLocation()
	{
		return null;
	}

	@Override
	public ProxyInfo getProxyInfo()
	{
		ProxyConfig proxy = getProxyConfig();
		return proxy instanceof ProxyInfo ? (ProxyInfo) proxy : null;
	}

	@Override
	public String getTopDir()
	{
		return getRootPath();
	}
}
