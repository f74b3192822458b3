/*
 * Flags read once from system properties when the interface initialises; each is true only when
 * the property is exactly "true".
 */
package com.ixdaria.mbs.service;

public interface DebugFlags {
	public static final boolean testMode = "true".equals(System.getProperty("test"));
	public static final boolean appleMode = "true".equals(System.getProperty("apple"));
	public static final boolean debugMode = "true".equals(System.getProperty("com.ixdaria.mbs.service.RestService.debug"));
}
