/*
 * Keeps the quota items recorded for one destination of a backup set, in insertion order and
 * without duplicates by equals. It merges them into a shared map through QuotaManager.putLatest or
 * prints them as a numbered list. It has no locking of its own; the shown callers reach it while
 * holding BackupSetQuotaInfo's or QuotaManager's lock.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.LinkedList;
import java.util.Map;

public class DestinationQuotaInfo
{
    protected AbstractDestination destination;
    protected LinkedList<QuotaItem> items = new LinkedList<QuotaItem>();

    protected DestinationQuotaInfo(AbstractDestination destination)
    {
        if (destination == null)
        {
            throw new IllegalArgumentException("[QuotaUtil.ItemInfo] AbstractDestination cannot be NULL.");
        }
        this.destination = destination;
    }

    /**
     * Returns true only when the item was appended. An equal item already in the list leaves it
     * unchanged and returns false, and QuotaManager.addRecord relies on that to log and store new
     * items only.
     */
    protected boolean addItem(QuotaItem item)
    {
        if (!items.contains(item))
        {
            items.add(item);
            return true;
        }
        return false;
    }

    protected void collectItems(Map<String, QuotaItem> items)
    {
        for (QuotaItem item: this.items)
        {
            QuotaManager.putLatest(items, item);
        }
    }

    protected void printUsage(String prefix)
    {
        log(prefix + " " + destination.getName() + " [" + destination.getType() + "]");

        for (int i = 0; i < items.size(); i++)
        {
            // Items are numbered from 1 in the order they were added.
            log(prefix + "   " + (i + 1) + ": " + items.get(i).describe(true));
        }
    }

    private void log(String message)
    {
        System.out.println("[QuotaUtil] " + message);
    }
}
