/*
 * Debug printing is on only when the system property obx.net.AutoDiscovery.Debug equals "true",
 * ignoring case.
 */
package com.ixdaria.backup.cmd;

/**
 * Shared auto discovery settings
 *
 */

public interface DiscoveryConstants
{
	final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("obx.net.AutoDiscovery.Debug"));

}
