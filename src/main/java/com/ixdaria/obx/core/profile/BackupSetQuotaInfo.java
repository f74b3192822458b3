/*
 * Holds the quota records of one backup set, one DestinationQuotaInfo per destination ID, in a
 * LinkedHashMap. The most recently replaced destination comes first in that map's order. Every
 * method locks that map, so QuotaManager can read and replace entries from several threads.
 * Collection walks the destinations in order and passes each one's items to
 * DestinationQuotaInfo.collectItems. The print methods log the set's name and type, then each
 * destination's usage one level deeper.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.LinkedHashMap;
import java.util.Map;

public class BackupSetQuotaInfo
{
    /**
     * Supplies the name and type that head the usage log; the constructor rejects null, so it is
     * never null here.
     */
    protected BackupSet backupSet;
    protected Map<String, DestinationQuotaInfo> destinationItems = new LinkedHashMap<String, DestinationQuotaInfo>();

    protected BackupSetQuotaInfo(BackupSet backupSet)
    {
        if (backupSet == null)
        {
            throw new IllegalArgumentException("[QuotaUtil.ItemInfo] BackupSet cannot be NULL.");
        }
        this.backupSet = backupSet;
    }

    protected DestinationQuotaInfo getDestinationInfo(String destId)
    {
        synchronized (destinationItems)
        {
            return destinationItems.get(destId);
        }
    }

    /**
     * Removes the entry for destId and, when a new entry is given, puts it in front of the rest;
     * passing null only deletes it. Returns the previous entry, or null if there was none.
     * Example: with order B, C, replacing C gives C, B, and adding a new A gives A, C, B.
     */
    protected DestinationQuotaInfo replaceDestinationInfo(String destId, DestinationQuotaInfo destinationInfo)
    {
        synchronized (destinationItems)
        {
            // either for new item or replace existing one,
            // the given entry becomes the first item
            DestinationQuotaInfo oldItem = destinationItems.remove(destId);
            if (destinationInfo != null)
            {
                // A LinkedHashMap does not move a key that is put again, so the map is rebuilt
                // with the new entry first. The rebuilt map is then copied back into the same
                // instance, because that instance is the lock object.
                Map<String, DestinationQuotaInfo> shifted = new LinkedHashMap<String, DestinationQuotaInfo>(destinationItems.size() + 1);
                shifted.put(destId, destinationInfo);
                shifted.putAll(destinationItems);
                destinationItems.clear();
                destinationItems.putAll(shifted);
            }
            return oldItem;
        }
    }

    /**
     * Adds every destination's items to the caller's map through putLatest. An object ID recorded
     * at several destinations keeps the item with the latest timestamp; on a tie the destination
     * visited later wins.
     */
    protected void collectItems(Map<String, QuotaItem> items)
    {
        synchronized (destinationItems)
        {
            for (DestinationQuotaInfo destInfo: destinationItems.values())
            {
                destInfo.collectItems(items);
            }
        }
    }

    /**
     * An unknown destId adds nothing and leaves the caller's map unchanged.
     */
    protected void collectDestinationItems(String destId, Map<String, QuotaItem> items)
    {
        synchronized (destinationItems)
        {
            DestinationQuotaInfo destInfo = destinationItems.get(destId);
            if (destInfo!=null)
            {
                destInfo.collectItems(items);
            }
        }
    }

    protected void printUsage(String prefix)
    {
        synchronized (destinationItems)
        {
            log(prefix + backupSet.getName() + " [" + backupSet.getType() + "]");

            for (DestinationQuotaInfo destInfo: destinationItems.values())
            {
                destInfo.printUsage(prefix + "  ");
            }
        }
    }

    protected void printDestinationUsage(String destId, String prefix)
    {
        synchronized (destinationItems)
        {
            log(prefix + backupSet.getName() + " [" + backupSet.getType() + "]");

            DestinationQuotaInfo destInfo = destinationItems.get(destId);
            if (destInfo!=null)
            {
                destInfo.printUsage(prefix + "  ");
            }
        }
    }

    private void log(String message)
    {
        System.out.println("[QuotaUtil] " + message);
    }
}
