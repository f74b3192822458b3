/*
 * Plain usage monitor whose name gets the prefix UsageMonitor-U@.
 */
package com.ixdaria.sharepoint;

public class TrackingUsageMonitor extends UsageMonitor
{
	public TrackingUsageMonitor(String name, CacheConfig logger)
	{
		super("UsageMonitor-U@" + name, logger);
	}
}
