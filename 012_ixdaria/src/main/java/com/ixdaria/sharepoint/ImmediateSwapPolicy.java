/*
 * A usage monitor with no added behaviour; TieredCache treats one as disabling that tier.
 */
package com.ixdaria.sharepoint;

public class ImmediateSwapPolicy extends UsageMonitor
{
	public ImmediateSwapPolicy(String name, CacheConfig logger)
	{
		super(name, logger);
	}
}
