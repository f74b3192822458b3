/*
 * Single shared resource bundle instance, "obxRes", reachable under three alias names.
 */
package com.ixdaria.sharepoint;

public class ObxResources extends Resource{
	public static final ObxResources resources = new ObxResources("obxRes");
	public static final ObxResources messages = resources;
	public static final ObxResources MESSAGES = resources;

	public ObxResources(String bundleFileName) {
		super(bundleFileName);
	}
}
