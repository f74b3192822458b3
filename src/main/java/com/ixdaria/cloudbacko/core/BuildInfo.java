package com.ixdaria.cloudbacko.core;

import com.ixdaria.obs.core.Constant;

/**
 * The client's build number (JNotSupportedByFreeEditionMsgPanel: "version/build"): the last part of
 * the product version obs.core.Constant.RUN_VERSION (ProductInfo gives the rest). Written for this
 * build from the caller (in no file).
 */
public final class BuildInfo
{
	private BuildInfo()
	{
	}

	/** The last part of RUN_VERSION, e.g. "24" of "10.1.0.24" (none: ""). */
	public static String getProductVersionBuildNumber()
	{
		String version = Constant.RUN_VERSION;
		int dot = version.lastIndexOf('.');
		return (dot > 0) ? version.substring(dot + 1) : "";
	}
}
