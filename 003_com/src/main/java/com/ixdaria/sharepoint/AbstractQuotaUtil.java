/*
 * Keeps a per-backup-set, per-destination record of quota items and reports how much quota they
 * use. recordQuotaItems loads the JSON list the user object holds for a set and destination.
 * addSelectedItems copies items built from the current backup selection to every destination.
 * readItemsFromData walks a backup's stored tree through collectItems and returns the items
 * without recording them. Each recording first clears the destination's old entry, so the record
 * mirrors the last load. The shared usageMap is guarded by synchronizing on it, and the reports
 * merge items through getLatestItems and sumItemCounts.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.FileEntry;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import com.ixdaria.backup.cmd.CloudException2;

public abstract class AbstractQuotaUtil
{
  /**
   * Read once when the class loads. Only a case-insensitive "true" in the system property turns on
   * stack traces and the [QuotaUtil] console log.
   */
  public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("internal.QuotaUtil.debug"));
  
  /**
   * The constructor requires this. recordQuotaItems takes the user from it, and
   * GoogleWorkspaceQuotaUtil.getTypeName takes its locale.
   */
  protected AbstractCommandInfo cmdInfo = null;
  
  /**
   * Kept only for getQuota; nothing in this class compares usage against it.
   */
  protected long quota = 0L;
  
  /**
   * Maps a backup set ID to its BackupSetUsage, which in turn maps destination IDs to item lists.
   * Every access in this class synchronizes on this map.
   */
  protected Map usageMap = new HashMap();
  
  /**
   * Rejects a null cmdInfo at once, since recordQuotaItems reads the user from it without a
   * further check.
   */
  protected AbstractQuotaUtil(AbstractCommandInfo argCmdInfo, long argQuota)
  {
    if (argCmdInfo == null) {
      throw new IllegalArgumentException("[QuotaUtil] cmdInfo cannot be NULL.");
    }
    this.cmdInfo = argCmdInfo;
    this.quota = argQuota;
  }
  
  public long getQuota()
  {
    return this.quota;
  }
  
  public abstract String getTypeName();
  
  protected abstract QuotaItem createItem(String paramString);
  
  /**
   * The default returns null, and collectItems adds that null to its list as is. Subclasses that
   * count nodes from source override it.
   */
  protected QuotaItem createItemFromSource(BackupSet backupSet, BackupFile2 entry, String parentId)
  {
    return null;
  }
  
  protected abstract boolean isUserItem(BackupSet paramBackupSet, ParticipantNode paramParticipantNode);
  
  protected abstract boolean isContainerItem(BackupSet paramBackupSet, ParticipantNode paramParticipantNode);
  
  protected abstract boolean isSetTypeSupported(BackupSet paramBackupSet);
  
  /**
   * Builds the items for the current selection. addSelectedItems calls it before touching any
   * destination, so an exception here leaves the existing record unchanged.
   */
  protected abstract List getQuotaItemsFromSource(BackupSet paramBackupSet, BackupSettings paramBackupSettings, String paramString)
    throws MapiException, VmException, CloudException2;
  
  public String getTypeDisplayName()
  {
    return getTypeName();
  }
  
  /**
   * The default includes every set. A subclass returning true makes addSelectedItems record
   * nothing for that set.
   */
  public boolean isExcluded(BackupSet bset)
  {
    return false;
  }
  
  public boolean isSkipped()
  {
    return false;
  }
  
  /**
   * Each destination of the set is reloaded in turn, and each one's previous record is replaced.
   */
  public void recordAllDestinations(BackupSet backupSet)
  {
    Iterator it = backupSet.getDestinationSettings().getDestinationList().iterator();
    while (it.hasNext())
    {
      AbstractDestination dest = (AbstractDestination)it.next();
      recordQuotaItems(backupSet, dest);
    }
  }
  
  public void recordQuotaItems(BackupSet backupSet, AbstractDestination destination)
  {
    User user = this.cmdInfo.getUser();
    if ((user == null) || (destination == null) || (backupSet == null)) {
      return;
    }
    if (!isSetTypeSupported(backupSet)) {
      return;
    }
    // Cleared before fetching, so a destination whose server list is null or empty ends with no
    // record rather than stale items.
    removeDestinationItems(backupSet, destination);
    
    // The user object supplies a JSONArray per set and destination, and each element's JSON text
    // is handed to createItem.
    JSONArray ar = user.getQuotaItems(backupSet.getID(), destination.getID());
    if ((ar == null) || (ar.length() == 0)) {
      return;
    }
    for (int i = 0; i < ar.length(); i++) {
      // A malformed element is skipped and the loop continues with the next one. The error is
      // printed only when debugEnabled is set.
      try
      {
        QuotaItem item = createItem(ar.getJSONObject(i).toString());
        addItem(item, backupSet, destination);
      }
      catch (Throwable t)
      {
        if (debugEnabled) {
          t.printStackTrace();
        }
      }
    }
  }
  
  public void addSelectedItems(BackupSet backupSet, BackupSettings settings, String backupPath)
    throws MapiException, VmException, CloudException2
  {
    if (backupSet == null) {
      return;
    }
    if (!isSetTypeSupported(backupSet)) {
      return;
    }
    if (isExcluded(backupSet)) {
      return;
    }
    // Built once, and the same item objects are added to every destination, so all destinations
    // share these instances.
    List<QuotaItem> items = getQuotaItemsFromSource(backupSet, settings, backupPath);
    
    Iterator it = backupSet.getDestinationSettings().getDestinationList().iterator();
    while (it.hasNext())
    {
      AbstractDestination dest = (AbstractDestination)it.next();
      
      // Each destination is cleared first, so it ends holding exactly the current selection.
      removeDestinationItems(backupSet, dest);
      for (QuotaItem item : items) {
        addItem(item, backupSet, dest);
      }
    }
  }
  
  /**
   * Stores a new BackupSetUsage or DestinationUsage only after an item has actually been added, so
   * a duplicate item leaves no empty entries behind.
   */
  public void addItem(QuotaItem item, BackupSet bset, AbstractDestination destination)
  {
    if ((item == null) || (destination == null) || (bset == null)) {
      return;
    }
    if (!isSetTypeSupported(bset)) {
      return;
    }
    synchronized (this.usageMap)
    {
      BackupSetUsage bsinfo = (BackupSetUsage)this.usageMap.get(bset.getID());
      if (bsinfo == null) {
        bsinfo = new BackupSetUsage(bset);
      }
      DestinationUsage info = bsinfo.getItem(destination.getID());
      if (info == null) {
        info = new DestinationUsage(destination);
      }
      // addItemIfNew rejects an item the destination already holds by equals. putItem then moves
      // this destination to the front of the set's iteration order.
      if (info.addItemIfNew(item))
      {
        logLine("--> Add to record: " + item.describe(false) + " from \"" + bset.getName() + "\" - \"" + destination.getName() + "\"");
        
        bsinfo.putItem(destination.getID(), info);
        // Re-putting an existing set is harmless, and it is what stores a newly created one.
        this.usageMap.put(bset.getID(), bsinfo);
      }
    }
  }
  
  /**
   * Drops the destination's whole entry, because putItem with null removes the entry and puts
   * nothing back.
   */
  public void removeDestinationItems(BackupSet bset, AbstractDestination destination)
  {
    if (bset == null) {
      return;
    }
    if (!isSetTypeSupported(bset)) {
      return;
    }
    if (destination == null) {
      return;
    }
    synchronized (this.usageMap)
    {
      BackupSetUsage bsinfo = (BackupSetUsage)this.usageMap.get(bset.getID());
      if ((bsinfo != null) && (bsinfo.getItem(destination.getID()) != null))
      {
        logLine("<-- Remove all from destination record [" + bset.getName() + "] [" + destination.getName() + "]");
        
        bsinfo.putItem(destination.getID(), null);
      }
    }
  }
  
  /**
   * Returns a new map keyed by item key, in which collectInto keeps only the latest item per key
   * across all sets and destinations.
   */
  public Map getAllUsage()
  {
    Map<Object, QuotaItem> map = null;
    synchronized (this.usageMap)
    {
      map = new LinkedHashMap();
      Iterator it = this.usageMap.values().iterator();
      BackupSetUsage bsinfo;
      while (it.hasNext())
      {
        bsinfo = (BackupSetUsage)it.next();
        bsinfo.collectInto(map);
      }
    }
    return map;
  }
  
  /**
   * Same merge limited to one set. A null or unsupported set gives an empty map.
   */
  public Map getSetUsage(BackupSet bset)
  {
    synchronized (this.usageMap)
    {
      Map<Object, QuotaItem> map = new LinkedHashMap();
      if (bset == null) {
        return map;
      }
      if (!isSetTypeSupported(bset)) {
        return map;
      }
      BackupSetUsage bsinfo = (BackupSetUsage)this.usageMap.get(bset.getID());
      if (bsinfo != null) {
        bsinfo.collectInto(map);
      }
      return map;
    }
  }
  
  /**
   * Same merge limited to one destination of one set. A null set, an unsupported set or a null
   * destination gives an empty map.
   */
  public Map getDestinationUsage(BackupSet bset, AbstractDestination destination)
  {
    synchronized (this.usageMap)
    {
      Map<Object, QuotaItem> map = new LinkedHashMap();
      if (bset == null) {
        return map;
      }
      if (!isSetTypeSupported(bset)) {
        return map;
      }
      if (destination == null) {
        return map;
      }
      BackupSetUsage bsinfo = (BackupSetUsage)this.usageMap.get(bset.getID());
      if (bsinfo != null) {
        bsinfo.collectDestinationInto(destination.getID(), map);
      }
      return map;
    }
  }
  
  /**
   * Builds the result from the children of each non-ignored item, not from the items themselves.
   * Every non-ignored child goes through putLatestItem, so the result holds one child per key. An
   * item whose getChildren returns null contributes nothing.
   */
  public static Map getLatestItems(Map map)
  {
    Map<Object, QuotaItem> mapLatest = new LinkedHashMap();
    Iterator<QuotaItem> it = map.values().iterator();
    while (it.hasNext())
    {
      QuotaItem item = (QuotaItem)it.next();
      if (!item.isIgnored())
      {
        List children = item.getChildren();
        if (children != null)
        {
          Iterator<QuotaItem> itInner = children.iterator();
          while (itInner.hasNext())
          {
            QuotaItem itemInner = (QuotaItem)itInner.next();
            if (!itemInner.isIgnored()) {
              putLatestItem(mapLatest, itemInner);
            }
          }
        }
      }
    }
    return mapLatest;
  }
  
  /**
   * Keeps the newest item per key. A new item replaces the recorded one unless its last-modified
   * value compares lower, so on a tie the item put last wins. For example, recorded 5 and new 3
   * keeps the recorded item, while new 5 replaces it.
   */
  public static void putLatestItem(Map map, QuotaItem item)
  {
    if (item == null) {
      return;
    }
    QuotaItem recorded = (QuotaItem)map.get(item.getKey());
    if (recorded != null) {
      if (item.getLastModified().compareTo(recorded.getLastModified()) < 0) {
        return;
      }
    }
    map.put(item.getKey(), item);
  }
  
  /**
   * Adds up each item's getCount; a null map gives 0.
   */
  public static long sumItemCounts(Map map)
  {
    long counts = 0L;
    if (map != null)
    {
      Iterator<QuotaItem> it = map.values().iterator();
      while (it.hasNext())
      {
        QuotaItem item = (QuotaItem)it.next();
        counts += item.getCount();
      }
    }
    return counts;
  }
  
  /**
   * Does nothing unless debugEnabled is set. The total shown is the count of latest children
   * across every set. The nested lock taken by getAllUsage on usageMap is re-entrant.
   */
  public void logAllUsage()
  {
    if (debugEnabled) {
      synchronized (this.usageMap)
      {
        logLine("<< Usage from all backup set >>");
        Iterator it = this.usageMap.values().iterator();
        while (it.hasNext())
        {
          BackupSetUsage bsinfo = (BackupSetUsage)it.next();
          bsinfo.logTree(" - ");
        }
        logLine("----------");
        logLine("Quota used : " + sumItemCounts(getLatestItems(getAllUsage())));
        logLine("");
      }
    }
  }
  
  /**
   * Debug only; prints one set's tree and its total of latest children.
   */
  public void logSetUsage(BackupSet bset)
  {
    if (debugEnabled) {
      synchronized (this.usageMap)
      {
        logLine("<< Usage from backup set (" + bset.getName() + ") >>");
        
        BackupSetUsage bsinfo = (BackupSetUsage)this.usageMap.get(bset.getID());
        if (bsinfo != null) {
          bsinfo.logTree(" - ");
        }
        logLine("----------");
        logLine("Quota used : " + sumItemCounts(getLatestItems(getSetUsage(bset))));
        logLine("");
      }
    }
  }
  
  /**
   * Debug only; prints one destination's items and its total of latest children.
   */
  public void logDestinationUsage(BackupSet bset, AbstractDestination destination)
  {
    if (debugEnabled) {
      synchronized (this.usageMap)
      {
        logLine("<< Usage from backup set destination (" + bset.getName() + " : " + destination.getName() + ") >>");
        
        BackupSetUsage bsinfo = (BackupSetUsage)this.usageMap.get(bset.getID());
        if (bsinfo != null) {
          bsinfo.logDestination(destination.getID(), " - ");
        }
        logLine("----------");
        logLine("Quota used : " + sumItemCounts(getLatestItems(getDestinationUsage(bset, destination))));
        logLine("");
      }
    }
  }
  
  public void logLine(String content)
  {
    if (debugEnabled) {
      System.out.println("[QuotaUtil] " + content);
    }
  }
  
  public void logItems(List items)
  {
    if (debugEnabled)
    {
      logLine("<< Usage from list >>");
      for (int i = 0; i < items.size(); i++)
      {
        QuotaItem item = (QuotaItem)items.get(i);
        logLine(" " + (i + 1) + ": " + item.describe(false));
      }
      logLine("");
    }
  }
  
  /**
   * Walks the stored tree from the root path "" and returns the items without adding them to
   * usageMap. The "done" lines are logged even when listing throws.
   */
  public List readItemsFromData(RemoteBDB$Cloud cloud)
    throws BackupFileException
  {
    logLine("Read item from data...");
    try
    {
      RestoreListUtil listUtil = new RestoreListUtil(cloud);
      List<QuotaItem> items = collectItems(listUtil, "");
      logItems(items);
      return items;
    }
    finally
    {
      logLine("Read item from data done");
      logLine("");
    }
  }
  
  /**
   * Lists the nodes under path and sorts each one. User items become quota items, container
   * directories are listed recursively by their own path, and anything else is dropped.
   */
  protected List collectItems(RestoreListUtil listUtil, String path)
    throws BackupFileException
  {
    List<QuotaItem> items = new LinkedList();
    Collection content = listUtil.listItems("Current", path, path, "DIR", null, "", "", false);
    RemoteBDB$Cloud cloud = listUtil.getCloud();
    BackupSet bset = cloud.getBackupSet();
    Iterator it = content.iterator();
    while (it.hasNext())
    {
      ParticipantNode node = (ParticipantNode)it.next();
      if (isUserItem(bset, node))
      {
        String key = node.getKey();
        // A user directory with a real key (not empty and not "ROOT") is counted only if its
        // sub-context or file entry is still included.
        if ((node.isDir()) && (key != null) && (!"".equals(key)) && (!"ROOT".equals(key)))
        {
          if (!isDirectoryIncluded(cloud, key)) {
            continue;
          }
          items.add(createItemFromSource(bset, node, node.getLastModified()));
        }
        else if (shouldCountItem(listUtil, bset, node))
        {
          items.add(createItemFromSource(bset, node, node.getLastModified()));
        }
        else
        {
          String type = node.getQuotaItemData();
          if ((type != null) && (!type.isEmpty())) {
            items.add(createItem(node.getQuotaItemData()));
          }
        }
      }
      else if ((node.isDir()) && (isContainerItem(bset, node))) {
        items.addAll(collectItems(listUtil, node.getPath()));
      }
    }
    return items;
  }
  
  /**
   * Uses the most specific settings available. An exclude-all cloud rejects everything. An active
   * sub-context for the key decides by its own isExcluded(false). Otherwise the file entry
   * decides, and a key with no entry counts as excluded.
   */
  protected boolean isDirectoryIncluded(RemoteBDB$Cloud cloud, String key)
    throws BackupException4
  {
    if (cloud.isExcludeAll()) {
      return false;
    }
    RemoteBDB$Cloud dirCloud = (RemoteBDB$Cloud)cloud.getSubContextMap().get(key);
    if ((dirCloud == null) || (dirCloud.isInactive())) {
      FileEntry file = cloud.getFileEntry(key);
      return (file != null) && (!file.isExcluded());
    }
    return !dirCloud.isExcluded(false);
  }
  
  /**
   * The default counts no plain user nodes, leaving only keyed directories and nodes with stored
   * quota data.
   */
  protected boolean shouldCountItem(RestoreListUtil listUtil, BackupSet bset, ParticipantNode node)
    throws BackupFileException
  {
    return false;
  }
}
