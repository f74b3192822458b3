package com.ixdaria.cloudbacko.core;

import com.ixdaria.obs.core.Constant;

/**
 * The client's version as the screens show it without its build number (JNotSupportedByFreeEditionMsgPanel:
 * "version/build"): the product version obs.core.Constant.RUN_VERSION (as afc.ProductInfo.version)
 * up to its last part. Written for this build from the caller (in no file).
 */
public final class ProductInfo
{
	private ProductInfo()
	{
	}

	/** RUN_VERSION without its last part, e.g. "10.1.0" of "10.1.0.24". */
	public static String getProductVersionWithoutBuildNumber()
	{
		String version = Constant.RUN_VERSION;
		int dot = version.lastIndexOf('.');
		return (dot > 0) ? version.substring(0, dot) : version;
	}
}
