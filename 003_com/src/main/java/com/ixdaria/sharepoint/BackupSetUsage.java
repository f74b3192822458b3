/*
 * Holds one backup set's quota items grouped by destination ID, in a LinkedHashMap guarded by
 * synchronizing on it. AbstractQuotaUtil writes it through getItem and putItem, and merges it
 * through collectInto, which passes each destination's items through putLatestItem.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackupSetUsage
{
  protected BackupSet backupSet = null;
  
  protected Map destinations = new LinkedHashMap();
  
  /**
   * A null set is rejected with IllegalArgumentException, since the log methods read its name and
   * type.
   */
  protected BackupSetUsage(BackupSet bset)
  {
    if (bset == null) {
      throw new IllegalArgumentException("[QuotaUtil.ItemInfo] BackupSet cannot be NULL.");
    }
    this.backupSet = bset;
  }
  
  protected DestinationUsage getItem(String destinationId)
  {
    synchronized (this.destinations)
    {
      return (DestinationUsage)this.destinations.get(destinationId);
    }
  }
  
  /**
   * Returns the previous entry or null. A null itemInfo only removes the entry; otherwise the map
   * is rebuilt with this destination first. Example: with order [A, B], putItem(B, x) gives [B,
   * A], and a following putItem(A, null) gives [B].
   */
  protected DestinationUsage putItem(String destinationId, DestinationUsage itemInfo)
  {
    synchronized (this.destinations)
    {
      DestinationUsage removedItem = (DestinationUsage)this.destinations.remove(destinationId);
      if (itemInfo != null)
      {
        // Re-insert so that the given destination comes first in iteration order
        Map<Object, DestinationUsage> newMap = new LinkedHashMap(this.destinations.size() + 1);
        newMap.put(destinationId, itemInfo);
        newMap.putAll(this.destinations);
        this.destinations.clear();
        this.destinations.putAll(newMap);
      }
      return removedItem;
    }
  }
  
  /**
   * Walks destinations from the most recently put to the oldest. Because putLatestItem lets a tie
   * replace, an equal-time item from the destination iterated last is the one kept.
   */
  protected void collectInto(Map accumulator)
  {
    synchronized (this.destinations)
    {
      Iterator it = this.destinations.values().iterator();
      while (it.hasNext())
      {
        DestinationUsage info = (DestinationUsage)it.next();
        info.collectInto(accumulator);
      }
    }
  }
  
  protected void collectDestinationInto(String destinationId, Map accumulator)
  {
    synchronized (this.destinations)
    {
      DestinationUsage info = (DestinationUsage)this.destinations.get(destinationId);
      if (info != null) {
        info.collectInto(accumulator);
      }
    }
  }
  
  /**
   * Prints without checking the debug flag; AbstractQuotaUtil calls it only inside debugEnabled
   * blocks.
   */
  protected void logTree(String prefix)
  {
    synchronized (this.destinations)
    {
      logLine(prefix + this.backupSet.getName() + " [" + this.backupSet.getType() + "]");
      Iterator it = this.destinations.values().iterator();
      while (it.hasNext())
      {
        DestinationUsage info = (DestinationUsage)it.next();
        info.logTree(prefix + "  ");
      }
    }
  }
  
  protected void logDestination(String destinationId, String prefix)
  {
    synchronized (this.destinations)
    {
      logLine(prefix + this.backupSet.getName() + " [" + this.backupSet.getType() + "]");
      DestinationUsage info = (DestinationUsage)this.destinations.get(destinationId);
      if (info != null) {
        info.logTree(prefix + "  ");
      }
    }
  }
  
  private void logLine(String content)
  {
    System.out.println("[QuotaUtil] " + content);
  }
}
