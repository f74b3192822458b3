package com.ixdaria.afc.net.ms;

import com.ixdaria.sharepoint.ConnectionType;

public interface IConstants
{
	/**
	 * Byte array holding a single zero byte.
	 */
	static final byte[] zeroBytes = {0};

	// ConnectionType
	public static final ConnectionType defaultConnectionType = ConnectionType.DIRECT;

	// Debug
	public static final String debugProperty = System.getProperty("com.ixdaria.afc.net.ms.debug");
	public static final boolean debugEnabled = "true".equalsIgnoreCase(debugProperty);
}
