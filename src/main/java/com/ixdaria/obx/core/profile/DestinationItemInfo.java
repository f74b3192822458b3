/*
 * Keeps the items loaded for one destination of a backup set, in insertion order and without
 * duplicates. It merges them into a key map, or prints them for debugging.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.LinkedList;
import java.util.Map;

public class DestinationItemInfo
{
	protected AbstractDestination destination;
	
	protected LinkedList<ProfileItem> items = new LinkedList<ProfileItem>();
	
	protected DestinationItemInfo(AbstractDestination destination)
	{
		if (destination == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.ItemInfo] AbstractDestination cannot be NULL.");
		}
		
		this.destination = destination;
	}

	// ------------------- //
	
	protected boolean addItem(ProfileItem item)
	{
		// contains uses equals, so a duplicate is rejected, and the false result tells
		// QuotaUtil.addRecord not to store or log it.
		if (!items.contains(item))
		{
			items.add(item);
			
			return true;
		}
		
		return false;
	}
	
	// ------------------- //
	
	protected void collectInto(Map<String, ProfileItem> map)
	{
		for (ProfileItem item: items)
		{
			// Across destinations, the item with the newest last-modified time for each key wins.
			QuotaUtil.putLatest(map, item);
		}
	}

	// ------------------- //
	
	protected void logItems(String tab)
	{
		print(tab + " " + destination.getName() + " [" + destination.getType() + "]");
		
		for (int i = 0; i < items.size(); ++i)
		{
			print(tab + "   " + (i + 1) + ": " + items.get(i).toDisplayString(true));
		}
	}

	private void print(String msg)
	{
		System.out.println("[QuotaUtil] " + msg);
	}
}
