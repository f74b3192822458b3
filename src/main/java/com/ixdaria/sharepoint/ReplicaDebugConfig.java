/*
 * debugEnabled is read once when the class loads; it is true only when that system property equals
 * "true", ignoring case.
 */
package com.ixdaria.sharepoint;

public interface ReplicaDebugConfig
{
	public static final boolean debugEnabled = "true".equalsIgnoreCase(
		System.getProperty("com.ixdaria.afc.cloud.local.replicate.debug"));
}
