package com.ixdaria.cbs;

/**
 * Settings of the redirector's request handlers (rdr.ObcRequest and the requests built on it),
 * read from JVM system properties (-Dname=value) once, when this class is initialized, as
 * DebugFlags reads its switches.
 */
public class SystemSettings
{
	public static String debugProperty = "com.ixdaria.rdr.ObcRequest.debug";

	/**
	 * Extra system log rows of the backup server look-up (the server settings read, each host
	 * asked, the AuthUser reply); true only when the property equals "true", ignoring case.
	 */
	public static boolean debug = "true".equalsIgnoreCase(System.getProperty(debugProperty));

	public static String obsRequestTimeoutProperty = "com.ixdaria.rdr.ObcRequest.timeout";

	/**
	 * Timeout in milliseconds of the redirector's requests to a backup server, as text; null
	 * when the property is not set (ObcRequest then keeps its default of 30 seconds).
	 */
	public static String obsRequestTimeout = System.getProperty(obsRequestTimeoutProperty);
}
