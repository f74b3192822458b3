/*
 * Evaluated once at class load, IS_APPLET is true when any of the checked system properties ending
 * in ".applet" is exactly "true".
 */
package com.ixdaria.blockdb;

public class AppletDetector {

	final public static boolean IS_APPLET = "true".equals(System.getProperty("java.vendor.applet")) ||
		"true".equals(System.getProperty("java.version.applet")) ||
		"true".equals(System.getProperty("os.version.applet")) ||
		"true".equals(System.getProperty("os.name.applet")) ||
		"true".equals(System.getProperty("java.version.applet")) ||
		"true".equals(System.getProperty("os.arch.applet"));
}
