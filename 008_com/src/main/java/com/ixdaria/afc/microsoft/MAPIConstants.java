package com.ixdaria.afc.microsoft;

public interface MAPIConstants extends MSExchangeConstants {
	/**
	 * indicate whether the MAPI API is in debug mode or not. default is false.
	 */
	public static final boolean MAPI_DEBUG = "true" .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.debug"));
	/**
	 * Node debugging is also on whenever MAPI_DEBUG is set.
	 */
	public static final boolean MAPI_NODE_DEBUG = "true" .equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.node.debug")) || MAPI_DEBUG;

	/**
	 * Read once when the interface loads; changing the system property later has no effect.
	 */
	public static final boolean MAPI_SUPPRESS_STG_FILE_ALREADY_EXISTS = 
		"true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.microsoft.mapi.suppressStgFileAlreadyExists"));
}
