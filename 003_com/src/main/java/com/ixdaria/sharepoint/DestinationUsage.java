/*
 * Holds the quota items recorded for one destination in insertion order, refusing duplicates and
 * feeding the items to putLatestItem when usage is merged. It does no locking of its own; the
 * callers shown hold the usageMap lock while using it.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class DestinationUsage
{
  protected AbstractDestination destination = null;
  
  protected LinkedList items = new LinkedList();
  
  protected DestinationUsage(AbstractDestination destination)
  {
    if (destination == null) {
      throw new IllegalArgumentException("[QuotaUtil.ItemInfo] AbstractDestination cannot be NULL.");
    }
    this.destination = destination;
  }
  
  /**
   * The duplicate check is a linear contains scan using the items' equals, so adding n items costs
   * on the order of n squared comparisons.
   */
  protected boolean addItemIfNew(QuotaItem item)
  {
    if (!this.items.contains(item))
    {
      this.items.add(item);
      return true;
    }
    return false;
  }
  
  protected void collectInto(Map accumulator)
  {
    Iterator it = this.items.iterator();
    while (it.hasNext()) {
      AbstractQuotaUtil.putLatestItem(accumulator, (QuotaItem)it.next());
    }
  }
  
  /**
   * Numbers the items from 1 in list order, using the expanded describe form.
   */
  protected void logTree(String prefix)
  {
    logLine(prefix + " " + this.destination.getName() + " [" + this.destination.getType() + "]");
    for (int i = 0; i < this.items.size(); i++)
    {
      QuotaItem item = (QuotaItem)this.items.get(i);
      logLine(prefix + "   " + (i + 1) + ": " + item.describe(true));
    }
  }
  
  private void logLine(String content)
  {
    System.out.println("[QuotaUtil] " + content);
  }
}
