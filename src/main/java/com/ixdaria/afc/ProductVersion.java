// Written for this build: product version constants, only the member its built callers use (Admin's minimum v9 client version).
package com.ixdaria.afc;

/**
 * Version constants of the product.
 */
public class ProductVersion
{
	/** The earliest v9 client version still counted as current (the name gives it). */
	public static final String MIN_V9_VERSION = "9.0.0.0";

	private ProductVersion()
	{
	}
}
