// Written from its callers (rdr ServerConnector, ReqXml): the redirector's licence-request switches. Each is off unless the
// system property of its name (com.ixdaria.cbs.RuntimeFlags.<field>) is "true", as the other debug flag classes read theirs.
package com.ixdaria.cbs;

public final class RuntimeFlags
{
	/** Log the local address used in the daily licence check. */
	public static final boolean debugDailyLicenseCheck = flag("debugDailyLicenseCheck");
	/** Log the licence request xml. */
	public static final boolean debugLicenseRequest = flag("debugLicenseRequest");
	/** Send licence requests to the v6.0 licence-server path (RdrLicServer60.do) instead of RdrLicServer.do. */
	public static final boolean useLicServer60 = flag("useLicServer60");

	private RuntimeFlags()
	{
	}

	private static boolean flag(String name)
	{
		return Boolean.getBoolean(RuntimeFlags.class.getName() + "." + name);
	}
}
