// Written for this build: the product's version string under the name BrandingManager reads it by (obs.core.Constant.RUN_VERSION).
package com.ixdaria.afc;

public class ProductInfo
{
	/** The product's full version (major.minor), obs.core.Constant.RUN_VERSION. */
	public static final String version = com.ixdaria.obs.core.Constant.RUN_VERSION;

	private ProductInfo()
	{
	}
}
