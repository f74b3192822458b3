/*
 * Tracks quota usage for one kind of item, chosen by each subclass, across backup sets and their
 * destinations. Records live in a map from backup set ID to BackupSetQuotaInfo, each holding
 * per-destination item lists. They come from the user's stored quota JSON (loadQuotaItems), from
 * the items selected in a backup source (addSelectedItems), or straight from backup data
 * (readItems). Queries merge records into maps keyed by object ID, keeping the latest timestamp
 * per ID, and flattenItems then sumUsage turn such a map into a usage total. Subclasses decide
 * which sets they support, which restore files are items or folders, and how items are built.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.vmware.VMOperationException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;
import com.ixdaria.obx.core.backup.file.EnabledFlag;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public abstract class QuotaManager
{
    /**
     * Read once when the class loads; logging and the print methods output nothing unless the
     * property is "true", in any letter case.
     */
    public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("internal.QuotaUtil.debug"));

    protected AbstractCommandInfo cmdInfo = null;
    /**
     * Given at construction and returned by getQuota; nothing here compares it with usage.
     */
    protected long quota = 0;
    /**
     * Keyed by backup set ID; each method here that reads or writes it does so while synchronized
     * on this map.
     */
    protected Map<String, BackupSetQuotaInfo> itemsByBackupSet = new HashMap<String, BackupSetQuotaInfo>();

    protected QuotaManager(AbstractCommandInfo cmdInfo, long quota)
    {
        if (cmdInfo == null)
        {
            throw new IllegalArgumentException("[QuotaUtil] cmdInfo cannot be NULL.");
        }

        this.cmdInfo = cmdInfo;
        this.quota = quota;
    }

    public long getQuota()
    {
        return quota;
    }

    public abstract String getTypeName();

    protected abstract QuotaItem createItemFromQuotaInfo(String quotaInfo);

    /**
     * Returns null by default. readItemsFrom adds whatever this returns to its list, so subclasses
     * that read items from backup data override it.
     */
    protected QuotaItem createItemFromFile(BackupSet backupSet, BackupFile bf, String jobName)
    {
        return null;
    }

    protected abstract boolean isFileInScope(BackupSet backupSet, RestoreFile f);

    protected abstract boolean isGroupFile(BackupSet backupSet, RestoreFile f);

    protected abstract boolean isSupportedSet(BackupSet bs);

    protected abstract List<QuotaItem> getQuotaItemsFromSource(BackupSet bs, BackupApplicationManager source, String jobName) throws MSExMessageExpt, VMOperationException;

    public String getDisplayName()
    {
        return getTypeName();
    }

    public boolean isSetExcluded(BackupSet bs)
    {
        return false;
    }

    public boolean isQuotaExempt()
    {
        return false;
    }

    /**
     * Loads the recorded quota items for every destination of the backup set.
     */
    public void loadAllDestinations(BackupSet bs)
    {
        for (AbstractDestination dest: bs.getDestinationSettings().getDestinationList())
        {
            loadQuotaItems(bs, dest);
        }
    }

    /**
     * Replaces the records of a destination with the quota items recorded for the user.
     */
    public void loadQuotaItems(BackupSet bs, AbstractDestination dest)
    {
        User u = cmdInfo.getUser();
        // Returns silently when there is no user, destination or backup set, or when the set is
        // unsupported.
        if (u == null || dest == null || bs == null || !isSupportedSet(bs)) return;

        // Remove existing destination record
        removeDestinationRecords(bs, dest);

        JSONArray quotaItemsInfo = u.getQuotaItems(bs.getID(), dest.getID());
        // The destination's old records are already gone at this point, so a missing or empty
        // array leaves it with no records.
        if (quotaItemsInfo == null || quotaItemsInfo.length() == 0) return;

        for (int i = 0; i < quotaItemsInfo.length(); i++)
        {
            try
            {
                // Each entry is converted by the subclass. Any failure, Errors included, skips
                // only that entry and is printed only in debug mode.
                addRecord(createItemFromQuotaInfo(quotaItemsInfo.getJSONObject(i).toString()), bs, dest);
            }
            catch (Throwable t)
            {
                if (QuotaManager.debugEnabled)
                {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Gets the selected items from the source and records them for every destination of the backup set.
     */
    public void addSelectedItems(BackupSet bs, BackupApplicationManager appManager, String jobName) throws MSExMessageExpt, VMOperationException
    {
        // Unsupported and excluded sets are left as they are, keeping any records they already
        // had.
        if (bs == null || !isSupportedSet(bs) || isSetExcluded(bs)) return;

        // The source is asked once, and the same item objects are recorded at each destination
        // after that destination's old records are removed. Example: two destinations and three
        // selected items give six records that share three objects.
        List<QuotaItem> items = getQuotaItemsFromSource(bs, appManager, jobName);
        for (AbstractDestination dest: bs.getDestinationSettings().getDestinationList())
        {
            removeDestinationRecords(bs, dest);
            for (QuotaItem item: items)
            {
                addRecord(item, bs, dest);
            }
        }
    }

    /**
     * Adds a quota item to the records of a backup set destination.
     */
    public void addRecord(QuotaItem item, BackupSet bs, AbstractDestination dest)
    {
        if (item == null || dest == null || bs == null || !isSupportedSet(bs)) return;

        synchronized (itemsByBackupSet)
        {
            BackupSetQuotaInfo bsInfoEntry = itemsByBackupSet.get(bs.getID());
            // New set and destination entries are stored only if the item is actually added, so a
            // duplicate leaves no empty entries behind.
            if (bsInfoEntry == null)
            {
                bsInfoEntry = new BackupSetQuotaInfo(bs);
            }

            DestinationQuotaInfo destInfoEntry = bsInfoEntry.getDestinationInfo(dest.getID());
            if (destInfoEntry == null)
            {
                destInfoEntry = new DestinationQuotaInfo(dest);
            }

            if (destInfoEntry.addItem(item))
            {
                // Only log for new added item
                log("--> Add to record: " + item.describe(false) + " from \"" + bs.getName() + "\" - \"" + dest.getName() + "\"");

                // For a new destination entry this stores it. For an existing one it moves the
                // entry to the front of its set's order, which decides which destination putLatest
                // visits last.
                bsInfoEntry.replaceDestinationInfo(dest.getID(), destInfoEntry);
                itemsByBackupSet.put(bs.getID(), bsInfoEntry);
            }
        }
    }

    /**
     * Removes all recorded items of a backup set destination.
     */
    public void removeDestinationRecords(BackupSet bs, AbstractDestination dest)
    {
        // The set's entry stays in itemsByBackupSet even after its last destination is removed.
        if (bs == null || !isSupportedSet(bs)) return;
        if (dest == null) return;

        synchronized (itemsByBackupSet)
        {
            BackupSetQuotaInfo bsInfo = itemsByBackupSet.get(bs.getID());
            if (bsInfo != null)
            {
                DestinationQuotaInfo destInfo = bsInfo.getDestinationInfo(dest.getID());
                if (destInfo != null)
                {
                    log("<-- Remove all from destination record [" + bs.getName() + "] [" + dest.getName() + "]");
                    // Passing null drops the destination entry without adding a replacement.
                    bsInfo.replaceDestinationInfo(dest.getID(), (DestinationQuotaInfo) null);
                }
            }
        }
    }

    /**
     * Returns all recorded quota items.
     *
     * @return Map of all records with each objectId as key
     */
    public Map<String, QuotaItem> getAllItems()
    {
        Map<String, QuotaItem> items;

        synchronized (itemsByBackupSet)
        {
            items = new LinkedHashMap<String, QuotaItem>();

            // Sets are visited in HashMap order, and destinations within a set most recent first.
            // For each object ID putLatest keeps the latest timestamp, and on equal timestamps the
            // one visited later wins.
            for (BackupSetQuotaInfo bsInfo: itemsByBackupSet.values())
            {
                bsInfo.collectItems(items);
            }
        }

        return items;
    }

    /**
     * Returns all recorded quota items of a backup set.
     *
     * @return Map of all records with each objectId as key
     */
    public Map<String, QuotaItem> getSetItems(BackupSet bs)
    {
        synchronized (itemsByBackupSet)
        {
            // The map is created before the checks, so a null or unsupported set yields an empty
            // map rather than null.
            Map<String, QuotaItem> items = new LinkedHashMap<String, QuotaItem>();
            if (bs == null || !isSupportedSet(bs)) return items;

            BackupSetQuotaInfo bsInfo = itemsByBackupSet.get(bs.getID());
            if (bsInfo != null)
            {
                bsInfo.collectItems(items);
            }

            return items;
        }
    }

    public Map<String, QuotaItem> getDestinationItems(BackupSet bs, AbstractDestination dest)
    {
        synchronized (itemsByBackupSet)
        {
            Map<String, QuotaItem> items = new LinkedHashMap<String, QuotaItem>();

            // A null or unsupported set, or a null destination, yields an empty map.
            if (bs == null || !isSupportedSet(bs) || dest == null) return items;

            BackupSetQuotaInfo bsInfo = itemsByBackupSet.get(bs.getID());
            if (bsInfo != null)
            {
                bsInfo.collectDestinationItems(dest.getID(), items);
            }

            return items;
        }
    }

    /**
     * Return distinct quota items (unique by object id, latest one) for object level quota
     */
    public static Map<String, QuotaItem> flattenItems(Map<String, QuotaItem> items)
    {
        Map<String, QuotaItem> flattenedItems = new LinkedHashMap<String, QuotaItem>();

        // An excluded item is dropped together with all its object items, and excluded object
        // items are dropped one by one. The rest are merged by object ID keeping the latest
        // timestamp. Example: object x recorded with timestamp 5 under one item and 7 under
        // another keeps the one with 7.
        for (QuotaItem item: items.values())
        {
            if (item.isExcluded())
            {
                continue;
            }

            for (QuotaItem fc: item.getObjectItems())
            {
                if (fc.isExcluded())
                {
                    continue;
                }

                putLatest(flattenedItems, fc);
            }
        }

        return flattenedItems;
    }

    public static void putLatest(Map<String, QuotaItem> map, QuotaItem item)
    {
        if (item == null)
        {
            return;
        }

        QuotaItem latestItem = map.get(item.getObjectId());
        // An equal or later timestamp replaces the stored item, so among equal timestamps the last
        // one put wins. Example: stored 10, new 10 replaces it; new 9 is ignored. A null item is
        // ignored.
        if (latestItem == null || item.getTimestamp().compareTo(latestItem.getTimestamp()) >= 0)
        {
            map.put(item.getObjectId(), item);
        }
    }

    /**
     * Sums up the usage of the given items.
     */
    public static long sumUsage(Map<String, QuotaItem> items)
    {
        long total = 0;
        // A null map gives 0.
        if (items != null)
        {
            for (QuotaItem i: items.values())
            {
                total += i.getUsage();
            }
        }

        return total;
    }

    public void printAllUsage()
    {
        if (debugEnabled)
        {
            // getAllItems locks the same monitor again while this block holds it; Java monitors
            // are reentrant, so this does not block.
            synchronized (itemsByBackupSet)
            {
                log("<< Usage from all backup set >>");

                for (BackupSetQuotaInfo bsInfo: itemsByBackupSet.values())
                {
                    bsInfo.printUsage(" - ");
                }

                log("----------");
                log("Quota used : " + sumUsage(QuotaManager.flattenItems(getAllItems())));
                log("");
            }
        }
    }

    public void printSetUsage(BackupSet bs)
    {
        if (debugEnabled)
        {
            synchronized (itemsByBackupSet)
            {
                // Only in debug mode, bs must not be null, since its name is read before any
                // check.
                log("<< Usage from backup set (" + bs.getName() + ") >>");
                BackupSetQuotaInfo bsInfo = itemsByBackupSet.get(bs.getID());
                if (bsInfo != null)
                {
                    bsInfo.printUsage(" - ");
                }

                log("----------");
                log("Quota used : " + sumUsage(QuotaManager.flattenItems(getSetItems(bs))));
                log("");
            }
        }
    }

    public void printDestinationUsage(BackupSet bs, AbstractDestination dest)
    {
        if (debugEnabled)
        {
            synchronized (itemsByBackupSet)
            {
                log("<< Usage from backup set destination (" + bs.getName() + " : " + dest.getName() + ") >>");
                BackupSetQuotaInfo bsInfo = itemsByBackupSet.get(bs.getID());
                if (bsInfo != null)
                {
                    bsInfo.printDestinationUsage(dest.getID(), " - ");
                }

                log("----------");
                log("Quota used : " + sumUsage(QuotaManager.flattenItems(getDestinationItems(bs, dest))));
                log("");
            }
        }
    }

    public void log(String message)
    {
        if (QuotaManager.debugEnabled)
        {
            System.out.println("[QuotaUtil] " + message);
        }
    }

    public void printList(List<QuotaItem> items)
    {
        if (QuotaManager.debugEnabled)
        {
            log("<< Usage from list >>");

            for (int i = 0; i < items.size(); i++)
            {
                log(" " + (i + 1) + ": " + items.get(i).describe(false));
            }

            log("");
        }
    }

    public List<QuotaItem> readItems(RemoteBDB$Cloud cloud) throws CloudException
    {
        log("Read item from data...");

        try
        {
            // Reading starts at the root folder, given as "". The finally block logs completion
            // even when listing throws CloudException.
            List<QuotaItem> items = readItemsFrom(new RestoreListUtil(cloud), "");
            printList(items);
            return items;
        }
        finally
        {
            log("Read item from data done");
            log("");
        }
    }

    protected List<QuotaItem> readItemsFrom(RestoreListUtil ru, String folder) throws CloudException
    {
        List<QuotaItem> items = new LinkedList<QuotaItem>();
        // Each in-scope entry yields at most one item. Out-of-scope group folders are searched
        // recursively by their full path, and any other entry is skipped.
        Collection<RestoreFile> files = ru.listRestoreFiles("Current", folder, folder, "DIR", null, "", "", false);

        RemoteBDB$Cloud cloud = ru.getCloud();
        BackupSet bs = cloud.getBackupSet();

        for (RestoreFile f: files)
        {
            if (isFileInScope(bs, f))
            {
                String indexName = f.getIndexLink();
                // A folder with its own index link other than "ROOT" counts only when that index
                // has backup data. Without data it adds nothing and does not fall through to the
                // branches below.
                if (f.isDir() && indexName != null && !"".equals(indexName) && !"ROOT".equals(indexName))
                {
                    if (hasBackedUpData(cloud, indexName)){
                        // only items with backup data are counted
                        items.add(createItemFromFile(bs, f, f.getBackupJob()));
                    }
                }
                else if (isItemFile(ru, bs, f))
                {
                    // e.g. GWS user account
                    items.add(createItemFromFile(bs, f, f.getBackupJob()));
                }
                else
                {
                    // Other in-scope files count only when they carry non-empty stored quota JSON.
                    String quotaInfo = f.getQuotaInfo();
                    if (quotaInfo != null && !quotaInfo.isEmpty())
                    {
                        items.add(createItemFromQuotaInfo(f.getQuotaInfo()));
                    }
                }

            }
            else if (f.isDir() && isGroupFile(bs, f))
            {
                items.addAll(readItemsFrom(ru, f.getFullPath()));
            }
        }

        return items;
    }

    /**
     * Checks whether the indexed folder of an item has backup data.
     *
     * @param cloud the backup data
     * @param path the index link of the item folder
     * @throws CloudException
     */
    protected boolean hasBackedUpData(RemoteBDB$Cloud cloud, String path)
            throws CloudException
    {
        // A child index counts as having no backup data (as 007 QuotaUtil does).
        if (cloud.isChild())
        {
            return false;
        }

        // The item's child index is found by its index link; when that index is open, the result
        // is whether it holds data.
        RemoteBDB$Cloud dirCloud = cloud.getAllChildList().get(path);

        if (dirCloud != null && !dirCloud.isIndexClosed())
        {
            return !dirCloud.isEmpty(false);
        }

        else
        {
            // A missing or closed index falls back to the enabled flag: the item counts as having
            // data only when a flag exists and reports not enabled.
            EnabledFlag ef = cloud.getEnabledFlag(path);
            return ef != null && !ef.getEnabled();
        }
    }

    /**
     * By default only indexed folders and files with quota JSON become items; subclasses can
     * accept more files.
     */
    protected boolean isItemFile(RestoreListUtil restoreListUtil, BackupSet bs, RestoreFile f)
    {
        return false;
    }

}
