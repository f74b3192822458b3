/*
 * Orders replicator map entries for the replication status list. Entries that are replaying, or
 * resyncing with at least one file resynced, come before any entry that is not. A pending resync
 * (resync with none resynced yet) comes before a sleeping entry. Every other pair falls back to
 * the entry keys' natural string order.
 */
package com.ixdaria.cbs.monitor.live.rps.sender;

import com.ixdaria.afc.cloud.local.ReplicateConfig; // isResyncMode/isReplaying/isSleeping -> isResync/isReplay/isSleep (the built replication mode tests)
import com.ixdaria.afc.cloud.local.Replicator; // ReplicateConfigHolder (in no file): the per-set Replicator holding its ReplicateConfig (007 SnmpAgent iterates ServerContext.getReplicators() so)

import java.util.Comparator;
import java.util.Map;

class ReplicationStatusComparator implements Comparator
{
	public int compareEntries(Map.Entry<String, Replicator> o1, Map.Entry<String, Replicator> o2)
	{
		ReplicateConfig o1Config = o1.getValue().getConfig();
		ReplicateConfig o2Config = o2.getValue().getConfig();

		// A resync counts as running only once resyncedCount is above zero; at zero or below the
		// same resync flag makes the entry pending.
		boolean o1Resyncing = (o1Config.isResync() && o1Config.getResyncedCount() > 0) || o1Config.isReplay();
		boolean o2Resyncing = (o2Config.isResync() && o2Config.getResyncedCount() > 0) || o2Config.isReplay();

		boolean o1Pending = o1Config.isResync() && o1Config.getResyncedCount() <= 0;
		boolean o2Pending = o2Config.isResync() && o2Config.getResyncedCount() <= 0;

		if (o1Resyncing)
		{
			return o2Resyncing ? o1.getKey().compareTo(o2.getKey()) : -1;
		}
		else if (o1Pending)
		{
			if (o2Resyncing)
			{
				return 1;
			}
			else
			{
				if (o2Config.isSleep())
				{
					return -1;
				}
				return o1.getKey().compareTo(o2.getKey());
			}
		}
		else if (o1Config.isSleep())
		{
			if (o2Resyncing || o2Pending)
			{
				return 1;
			}

			return o1.getKey().compareTo(o2.getKey());
		}

		return o1.getKey().compareTo(o2.getKey());
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		// The raw Comparator casts both arguments to Map.Entry, so any other type fails with
		// ClassCastException.
		return compareEntries((Map.Entry) o1, (Map.Entry) o2);
	}
}
