package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

public interface IConstants
{
	/**
	 * Byte array holding a single zero byte.
	 */
	static final byte[] zeroBytes = {0};

	/**
	 * Placeholder payload of a request's header frame before its header data is set.
	 */
	static final byte[] REQUEST_HEADER = zeroBytes;

	// ConnectionType
	public static final ConnectionType defaultConnectionType = ConnectionType.DIRECT;

	/**
	 * When set, replication connects directly, ignoring the proxy settings (off: the configured
	 * proxy is used).
	 */
	public static final boolean DIRECT_CONNECTION = false;

	// Debug
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.net.ms.debug");
	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
}
