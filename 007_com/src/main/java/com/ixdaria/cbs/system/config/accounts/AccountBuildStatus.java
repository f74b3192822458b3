// Written for this build: one account's installer-build states, one entry per product; members taken from its callers (BrandingManager, GetBuildingStatus, system.config.Index).
package com.ixdaria.cbs.system.config.accounts;

import java.util.concurrent.ConcurrentHashMap;

public class AccountBuildStatus
{
	private final ConcurrentHashMap<String, BuildStatusEntry> entries = new ConcurrentHashMap<>();

	/** The build entry of the product (e.g. "OBC"); null when none was stored. */
	public BuildStatusEntry getBuildStatus(String product)
	{
		return product == null ? null : entries.get(product);
	}

	public void setBuildStatus(String product, BuildStatusEntry entry)
	{
		if (product == null)
			return;
		if (entry == null)
			entries.remove(product);
		else
			entries.put(product, entry);
	}
}
