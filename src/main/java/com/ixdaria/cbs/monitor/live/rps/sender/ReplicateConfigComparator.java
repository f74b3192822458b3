/*
 * Ranks map entries that pair a String key with a Replicator by the state of each replicator's
 * config, for sorting through the raw Comparator interface. compare casts both arguments to
 * entries and hands them to compareEntries, which picks a tier for each side and, within the same
 * tier, falls back to the keys' natural String order.
 */
package com.ixdaria.cbs.monitor.live.rps.sender;

import com.ixdaria.afc.cloud.local.ReplicateConfig;
import com.ixdaria.afc.cloud.local.Replicator;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders replicators: those replaying or resyncing with pending data first,
 * then resyncing ones without pending data and any others, then sleeping ones; ties by key.
 */
class ReplicateConfigComparator implements Comparator
{
	public int compareEntries(Map.Entry<String, Replicator> a, Map.Entry<String, Replicator> b)
	{
		ReplicateConfig aConfig = a.getValue().getConfig();
		ReplicateConfig bConfig = b.getValue().getConfig();

		// Replay alone puts an entry in the first tier whatever its pending count, but resync
		// needs pending bytes above zero, so a resync with 0 bytes drops to the middle tier.
		boolean aResyncWithData = (aConfig.isResync() && aConfig.getPendingBytes() > 0) || aConfig.isReplay();
		boolean bResyncWithData = (bConfig.isResync() && bConfig.getPendingBytes() > 0) || bConfig.isReplay();
		boolean aResyncNoData   = aConfig.isResync() && aConfig.getPendingBytes() <= 0;
		boolean bResyncNoData   = bConfig.isResync() && bConfig.getPendingBytes() <= 0;

		if (aResyncWithData)
		{
			if (bResyncWithData)
			{
				return a.getKey().compareTo(b.getKey());
			}
			return -1;
		}
		else if (aResyncNoData || !aConfig.isSleep())
		{
			if (bResyncWithData)
			{
				return 1;
			}
			else if (bConfig.isSleep())
			{
				return -1;
			}
			return a.getKey().compareTo(b.getKey());
		}
		else if (aConfig.isSleep())
		{
			if (bResyncWithData || bResyncNoData || !bConfig.isSleep())
			{
				return 1;
			}
			return a.getKey().compareTo(b.getKey());
		}

		return a.getKey().compareTo(b.getKey());
	}

	@Override
	public int compare(Object a, Object b)
	{
		// An argument that is not a Map.Entry throws ClassCastException here.
		return compareEntries((Map.Entry<String, Replicator>)a, (Map.Entry<String, Replicator>)b);
	}

}
