package com.ixdaria.cbs;

public class Version {
	public static String major = "7";
	public static String version = "7.2.0";
	/**
	 * Joins the major number with the version string using a dot.
	 */
	public static String fullVersion = major + "." + version;
}
