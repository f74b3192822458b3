package com.ixdaria.sharepoint;

import java.util.Arrays;
import java.util.List;

public class AppVersion
{
	// Application major version
	public static String APP_MAJOR         = "10";

	// Application update version
	public static String APP_VERSION       = "1.2.7";

	public static String APP_FULL_VERSION  = APP_MAJOR + "." + APP_VERSION;


	// Supported software major version
	public static String SUPPORT_MAJOR        = "9";

	// Supported software update version
	public static String SUPPORT_VERSION      = "15.0.0";

	public static String SUPPORT_FULL_VERSION = SUPPORT_MAJOR + "." + SUPPORT_VERSION;


	/**
	 * Holds ["9", "10"] and, like the full versions, is fixed at class load.
	 */
	public static List SUPPORTED_MAJORS  = Arrays.asList(SUPPORT_MAJOR, APP_MAJOR);
}
