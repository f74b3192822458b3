package com.ixdaria.afc;

/**
 * The version of a running program: the full version and its major and minor parts (for the server,
 * obs.core.Constant.SOFTWARE_VERSION).
 */
public interface ISoftwareVersion extends AppInfo
{
	public String getFullVersion();

	public String getMajorVersion();

	public String getMinorVersion();
}
