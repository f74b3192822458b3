// Written for this build: product version constants, only the members its callers use (Admin's minimum v9 client version, the RPS handshake version).
package com.ixdaria.afc;

/**
 * Version constants of the product.
 */
public class ProductVersion
{
	/** The earliest v9 client version still counted as current (the name gives it). */
	public static final String MIN_V9_VERSION = "9.0.0.0";

	/** This build's product version (pom 10.3; 007 EditSysUser's own VERSION "10.3.0.0"), sent in the RPS handshake. */
	public static final String VERSION = "10.3.0.0";

	/** The major version of the v9 clients the server still keeps builds for (009 EditClientBuildVersionsBean). */
	public static final String V9_MAJOR_VERSION = "9";

	/** The current clients' major version (obs.core.Constant.MAJOR_VERSION). */
	public static final String MAJOR_VERSION = com.ixdaria.obs.core.Constant.MAJOR_VERSION;

	/** The client major versions with their own download folders (007 obs.www.user.DownloadFile): v9 and the current one. */
	public static final java.util.List<String> MAJOR_VERSIONS = java.util.List.of(V9_MAJOR_VERSION, MAJOR_VERSION);

	private ProductVersion()
	{
	}

	/** The current clients' minor version (obs.core.Constant.MINOR_VERSION; 009 EditClientBuildVersionsBean$VersionBean). */
	public static final String MINOR_VERSION = com.ixdaria.obs.core.Constant.MINOR_VERSION;

	/** The v9 clients' minor version: the part of MIN_V9_VERSION after the major version (009 EditClientBuildVersionsBean$VersionBean). */
	public static final String V9_MINOR_VERSION = MIN_V9_VERSION.substring(V9_MAJOR_VERSION.length() + 1);
}
