/*
 * debugEnabled is read once, when the interface is initialised, from the system property
 * obx.net.AutoDiscovery.Debug. It is true only for "true" in any letter case.
 */
package com.ixdaria.cbs;

public interface AutoDiscoveryConstants
{
	boolean debugEnabled
		= "true".equalsIgnoreCase(System.getProperty("obx.net.AutoDiscovery.Debug"));
}
