// Written for this build: the proxy a gsuite connection goes through, members taken from its callers (JsonHttpUtil); it is the engine's afc.cloud.ProxyConfig under the proxy names.
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.ProxyConfig;

public interface ConnectionSettings extends ProxyConfig
{
	/** The proxy host; null or empty for a direct connection. */
	default String getProxyHost()
	{
		return getHost();
	}

	/** The proxy port, kept as text as ProxyConfig keeps it. */
	default String getProxyPort()
	{
		return getPort();
	}
}
