/*
 * Holds the collected items of each destination for one backup set, keyed by destination id in a
 * LinkedHashMap. The map's order decides which entry collectAll visits first. Every access locks
 * the map itself, so it may be used from several threads. QuotaUtil creates these, fills them
 * through replaceDestinationItem, and merges them via collectAll or collectDestination.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.LinkedHashMap;
import java.util.Map;

public class BackupSetItemInfo
{
	protected BackupSet backupSet;
	
	protected Map<String, DestinationItemInfo> destinationItems = new LinkedHashMap<String, DestinationItemInfo>();
	
	protected BackupSetItemInfo(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.ItemInfo] BackupSet cannot be NULL.");
		}
		
		this.backupSet = backupSet;
	}

	// ----------------------- //
	
	protected DestinationItemInfo getDestinationItem(String id)
	{
		synchronized (destinationItems)
		{
			return destinationItems.get(id);
		}
	}
	
	/**
	 * Removes the entry for id and returns it, or null if it was absent; a non-null destInfo is
	 * then put first. For example, with order [A, B], replacing B gives [B, A]. Passing null only
	 * removes.
	 */
	protected DestinationItemInfo replaceDestinationItem(String id, DestinationItemInfo destInfo)
	{
		DestinationItemInfo put;
		
		synchronized (destinationItems)
		{
			put = destinationItems.remove(id);
			
			if (destInfo != null)
			{
				// Move pair to top of map.
				LinkedHashMap<String, DestinationItemInfo> tmpMap = new LinkedHashMap<String, DestinationItemInfo>(destinationItems.size() + 1);
				
				tmpMap.put(id, destInfo);
				tmpMap.putAll(destinationItems);
				
				// Refilling the map instead of assigning tmpMap keeps the same map object, which
				// every method here synchronizes on.
				destinationItems.clear();
				destinationItems.putAll(tmpMap);
			}
		}
		
		return put;
	}

	// -------------------- //

	/**
	 * Collect latest item.
	 * 
	 * @param map {@link Map<String, ProfileItem>}
	 */
	protected void collectAll(Map<String, ProfileItem> map)
	{
		synchronized (destinationItems)
		{
			// putLatest keeps the later-visited item when timestamps tie, so destinations nearer
			// the end of the order win ties.
			for (DestinationItemInfo destInfo: destinationItems.values())
			{
				destInfo.collectInto(map);
			}
		}
	}

	/**
	 * Collect latest item.
	 * 
	 * @param id {@link String}
	 * @param map {@link Map<String, ProfileItem>}
	 */
	protected void collectDestination(String id, Map<String, ProfileItem> map)
	{
		synchronized (destinationItems)
		{
			DestinationItemInfo destInfo = destinationItems.get(id);
			
			if (destInfo != null)
			{
				destInfo.collectInto(map);
			}
		}
	}
	
	// -------------------- //
	
	protected void logUsage(String tab)
	{
		synchronized (destinationItems)
		{
			print(tab + backupSet.getName() + " [" + backupSet.getType() + "]");

			for (DestinationItemInfo destInfo: destinationItems.values())
			{
				destInfo.logItems(tab + "  ");
			}
		}
	}

	protected void logDestination(String id, String tab)
	{
		synchronized (destinationItems)
		{
			print(tab + backupSet.getName() + " [" + backupSet.getType() + "]");

			DestinationItemInfo destInfo = destinationItems.get(id);
			if (destInfo != null)
			{
				destInfo.logItems(tab + "  ");
			}
		}
	}

	private void print(String msg)
	{
		System.out.println("[QuotaUtil] " + msg);
	}
}
