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

	private ProductVersion()
	{
	}
}
