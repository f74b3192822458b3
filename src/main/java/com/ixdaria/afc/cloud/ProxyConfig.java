package com.ixdaria.afc.cloud;

/**
 * The proxy a cloud connection goes through, under the name the access-info and manager classes use
 * (they take it from OffsiteDestination.getEffectiveProxyInfo, which gives a ProxyInfo). ProxyInfo
 * implements it. The port is kept as text, as ProxyInfo keeps it.
 */
public interface ProxyConfig
{
	String getHost();

	String getPort();

	String getUser();

	String getPassword();

	String getDomain();

	/** Other names of getUser that callers use. */
	default String getUsername()
	{
		return getUser();
	}

	default String getUserName()
	{
		return getUser();
	}
}
