/*
 * Tracks dependencies between lists during a SharePoint restore, along with the per-list state
 * needed to finish each list. Lists register dependencies and reference counts. When a list's file
 * references reach zero, through releaseRef or flush, each dependent list whose last dependency is
 * gone has its source and target items rebuilt and its temporary file ID flagged in the cloud
 * restore database. Files are grouped into numbered batches with addFiles and read back with
 * pollBatch, all under the restoreId obtained in setup, which must run before any database call
 * and which releaseTempDatabase frees. finishRef applies list settings once a list's finalize
 * count reaches zero, then unlinks the list.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudDBException;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.cbs.ListFieldUtils;
import com.ixdaria.cbs.ListMetaUtil;
import com.ixdaria.cbs.ListRestoreHelper;
import com.ixdaria.cbs.ListSettingsUtils;
import com.ixdaria.cbs.ListViewUtils;
import com.ixdaria.cbs.RestoreItemInfo;
import com.ixdaria.cbs.RestoreSession;
import com.ixdaria.cbs.RestoreSiteContext;
import com.ixdaria.cbs.SitePathManager;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointRestoreContext;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.cache.site.SiteListDepcyInfo;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.FolderRestoreLogger;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListRestoreLogger;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.renronor.share.ListSettings;
import com.renronor.share.aG;
import com.renronor.share.af;
import com.renronor.share.au;
import com.renronor.share.bp;
import lombok.SneakyThrows;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class SiteListRestoreCache
{
    private final RemoteBDB$Cloud cloud;
    private final CloudBasic cloudBasic;
    private RestoreSession siteInfoProvider;
    private SharePointBaseManager spClient;
    private SitePathManager context;
    private SharePointRestoreContext restoreSession;

    /**
     * Maps a list ID to the IDs it waits on; dependents holds the reverse pairs, and addDependency
     * keeps both in step. A repeated pair is stored once.
     */
    private final Multimap<String, String> dependencies = HashMultimap.create();
    private final Multimap<String, String> dependents = HashMultimap.create();

    /**
     * Pending file references per list, decremented by releaseRef; finalizeCounts is a separate
     * count decremented by finishRef.
     */
    private final ConcurrentHashMap<String, AtomicInteger> refCounts = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, AtomicInteger> finalizeCounts = new ConcurrentHashMap<>();

    /**
     * Temporary negative file IDs handed out by getTempId, one per list.
     */
    private final Map<String, Long> tempFileIds = new HashMap<>();
    /**
     * Incremented before use, so the first batch ID is 1.
     */
    private final AtomicLong batchIdCounter = new AtomicLong(0);
    /**
     * Caches contexts built by getListInfo, with capacity argument 256; on a miss, getListInfo
     * queries and builds the context again.
     */
    private final Map<String, ListRestoreContext> listInfoCache =
        new LruMap<String, ListRestoreContext>(256);

    private final Set<String> skippedIds = new HashSet<String>();
    private final Set<String> completedIds = new HashSet<String>();

    private String restoreId;
    /**
     * Counts down from -1001, so temporary IDs run -1001, -1002 and so on, and never equal the -1
     * that getTempId returns as invalid.
     */
    private long nextTempId = -1001;

    public SiteListRestoreCache(FileRestoreOption option)
    {
        // Only the backup database is taken here; setup must still run to obtain restoreId before
        // any cloudBasic call that needs it.
        cloud = option.restoreSet.getBackupDB();
        cloudBasic = cloud.getCloudBasic();
    }

    public void setup(RestoreSession siteInfoProvider,
                      SharePointBaseManager spClient,
                      SitePathManager context,
                      SharePointRestoreContext restoreSession) throws SQLException
    {
        this.siteInfoProvider = siteInfoProvider;
        this.spClient = spClient;
        this.context = context;
        this.restoreSession = restoreSession;
        this.restoreId = cloud.prepareForSharePointRestore();
    }

    public void addDependency(String listId, String dependencyId)
    {
        dependencies.put(listId, dependencyId);
        dependents.put(dependencyId, listId);
    }

    /**
     * When the list is new, putIfAbsent stores the AtomicInteger already holding the count, so
     * nothing is added twice. For example, calling addRefs("L", 3, 1) twice leaves 6 file
     * references and 2 finalize references.
     */
    public void addRefs(String listId, int fileRef, int finalizeRef)
    {
        AtomicInteger refCount = refCounts.putIfAbsent(listId, new AtomicInteger(fileRef));

        if (refCount != null)
        {
            refCount.addAndGet(fileRef);
        }

        AtomicInteger finRef = finalizeCounts.putIfAbsent(listId, new AtomicInteger(finalizeRef));

        if (finRef != null)
        {
            finRef.addAndGet(finalizeRef);
        }
    }

    public void releaseRef(String listId, int count)
    {
        AtomicInteger refCount = refCounts.get(listId);

        // A list never registered through addRefs is ignored.
        if (refCount == null) { return; }

        // Only release if new reference is zero.
        if (refCount.addAndGet(-count) != 0) { return; }
        releaseDependents(listId);
    }

    /**
     * Removes dependencyId from each dependent list. A dependent is rebuilt and flagged only when
     * this was its last remaining dependency; others are left waiting.
     */
    private void releaseDependents(String dependencyId)
    {
        for (String listId : dependents.get(dependencyId))
        {
            dependencies.remove(listId, dependencyId);

            if (!dependencies.get(listId).isEmpty()) { continue; }

            // Rebuild source items
            ListRestoreContext ctx = getListInfo(listId);

            // With no context the rebuild is skipped, but the list's temporary file is still
            // flagged below.
            if (ctx != null)
            {
                RestoreSiteContext rtx = ctx.getContext();
                List srcItems =
                    ListRestorer.collectListItems(rtx,
                                                  rtx.site.getId(),
                                                  ctx.getSite(),
                                                  ctx.getSourceSite(),
                                                  ctx.getDepcyItems(),
                                                  ctx.getSourceItems(),
                                                  ctx.getDepcyPaths(),
                                                  false,
                                                  new ListRestoreLogger(restoreSession));
                // Source items are rebuilt first because collectFolderItems takes the new srcItems
                // to compute the target items.
                ctx.setSourceItems(srcItems);
                ctx.setTargetItems(ListRestorer.collectFolderItems(rtx,
                                                                   ctx.getSourceSite(),
                                                                   srcItems,
                                                                   ctx.getDepcyTargets(),
                                                                   ctx.getTargetItems(),
                                                                   new FolderRestoreLogger(restoreSession, ctx.getSourceSite())));
            }

            // Flag the temporary file ID of the list
            flagFile(getTempId(listId));
        }

        // Cleared only after the loop, because removing from the multimap view being iterated
        // would break the iteration.
        dependents.removeAll(dependencyId);
    }

    public void finishRef(String listId, int finalizeRef) throws au, bp
    {
        // Apply any settings
        AtomicInteger finRef = finalizeCounts.get(listId);

        if (finRef == null) { return; }

        // Build the context while the finalize count is still above zero.
        ListRestoreContext ctx = finRef.get() == finalizeRef ? getListInfo(listId) : null;

        // Only release if new reference is zero.
        if (finRef.addAndGet(-finalizeRef) != 0) { return; }

        // No context means getListInfo found no dependency info for this list, so there is nothing
        // to apply or unlink.
        if (ctx == null) { return; }

        RestoreSiteContext rtx = ctx.getContext();

        try
        {
            // List of list that has depcy flag, must apply any changes with depcy settings
            if (ctx.isDepcyFlagged())
            {
                ListRestorer.applyListSettingsStatic(rtx,
                                                     ctx.getSourceSite(),
                                                     ctx.getDepcySettings(),
                                                     ctx.getListSettings());
            }
            else
            {
                // Changes to versioning settings will be applied to the list as a whole.
                aG verSettings = ctx.getExtraSettings();

                if (verSettings != null)
                {
                    ListRestoreHelper.applyVersioningChanges(rtx,
                                                             ctx.getSourceSite(),
                                                             verSettings,
                                                             ctx.getListSettings());
                }
            }
        }
        finally
        {
            // Runs even when applying settings throws; the exception still propagates after the
            // list is unlinked.
            ListRestorer.unlinkList(rtx, ctx.getSite(), ctx.getSourceSite());
        }
    }

    /**
     * Assigns an ID on first request and returns the same one afterwards. A list with no
     * dependencies and no earlier ID gets -1, which flagFile and removeFile ignore and addFiles
     * skips as a dependency.
     */
    public long getTempId(String listId)
    {
        Long id = tempFileIds.get(listId);

        if (id == null)
        {
            // Return an invalid ID.
            if (dependencies.get(listId).isEmpty()) { return -1; }
            // Make it a negative number.
            id = nextTempId--;
            tempFileIds.put(listId, id);
        }

        return id;
    }

    /**
     * Each single-value overload wraps its argument in a one-element array and ends in the array
     * form.
     */
    public long addFiles(long fileId, Long depcyId) throws CloudDBException
    {
        return addFiles(fileId, new Long[]{depcyId});
    }

    public long addFiles(long fileId, Long[] depcyIDs) throws CloudDBException
    {
        return addFiles(new Long[]{fileId}, depcyIDs);
    }

    public long addFiles(Long[] fileIDs, Long depcyId) throws CloudDBException
    {
        return addFiles(fileIDs, new Long[]{depcyId});
    }

    public long addFiles(Long[] fileIDs, Long[] depcyIDs) throws CloudDBException
    {
        if (fileIDs == null || fileIDs.length == 0)
            throw new IllegalArgumentException("fileIDs is null or empty");

        // Every call takes a new batch ID, even when all file IDs are null and no file is
        // recorded.
        long batchId = batchIdCounter.incrementAndGet();

        for (Long fileID : fileIDs)
        {
            if (fileID == null) { continue; }

            cloudBasic.addGroupFile(restoreId, batchId, fileID);
        }

        if (depcyIDs == null) { return batchId; }

        for (Long depcyID : depcyIDs)
        {
            // Skips -1, the invalid ID from getTempId, while negative temporary IDs such as -1001
            // are recorded as dependencies.
            if (depcyID == null || depcyID == -1) { continue; }

            cloudBasic.addGroupDependency(restoreId, batchId, depcyID);
        }

        return batchId;
    }

    public void flush()
    {
        // Commits pending group records before deciding which lists can be released.
        cloudBasic.commitRestoreDB(restoreId);

        // Check for lists with no pending file
        for (String sListID : new ArrayList<>(dependents.keySet()))
        {
            AtomicInteger fileRef = refCounts.get(sListID);

            // Lists with no reference entry, or with a count of zero, release their dependents;
            // lists with pending files keep waiting.
            if (fileRef != null && fileRef.get() != 0) { continue; }

            releaseDependents(sListID);
        }
    }

    public FileBatch pollBatch() throws CloudDBException
    {
        List<Long> list = cloudBasic.pollFileGroup(restoreId);

        // Nothing more to process
        if (list == null || list.isEmpty()) { return null; }

        // The first element is the batch ID and the rest are file IDs. For example, [7, 101, 102]
        // becomes batch 7 with the files for 101 and 102.
        long batchId = list.remove(0);
        List<BackupFile> files = new LinkedList<>();

        for (long fileId : list)
        {
            BackupFile file = cloudBasic.getBackupFile(cloudBasic.getBackupJob(), fileId, false);

            // Files that cannot be loaded are left out, so a batch may hold fewer files than IDs,
            // or none.
            if (file == null) { continue; }

            files.add(file);
        }

        return new FileBatch(batchId, files);
    }

    @SneakyThrows
    public ListRestoreContext getListInfo(String listId)
    {
        ListRestoreContext listInfo = listInfoCache.get(listId);

        // Return cached version
        if (listInfo != null) { return listInfo; }

        SiteListDepcyInfo info;

        try
        {
            info = siteInfoProvider.getDepcyInfo(listId);

            // List info not found
            if (info == null) { return null; }

            // Initialize context that will be used for this list
            af originalList = info.getOriList();
            RestoreItemInfo itemInfo = new RestoreItemInfo(context, listId, originalList.u(), spClient.getConnection().getAccount().getName());
            RestoreSiteContext rtx =
                new RestoreSiteContext(spClient, itemInfo.getSiteUrl(), restoreSession, originalList.m(), siteInfoProvider, listId);

            // Prepare lists to be restored and retrieve parts that are needed
            af listSettings = ListMetaUtil.getList(rtx, info.getCurrListId());
            List srcItems = ListViewUtils.listItems(rtx, listSettings.m());
            List tgtItems = ListFieldUtils.listFolders(rtx, listSettings.m());

            // These are the settings that will be applied later to the list
            ListSettings depcySettings =
                ListSettingsUtils.createSettings();

            // Versioning settings are only read while the list still has finalize references
            aG verSettings = null;
            AtomicInteger finRef = finalizeCounts.get(listId);

            // Versioning settings are read only while finalize references remain; otherwise
            // verSettings stays null, and finishRef applies no versioning changes for a list
            // without the dependency flag.
            if (finRef != null && finRef.get() > 0)
                verSettings =
                    ListRestoreHelper.getVersioningSettings(rtx, listSettings, depcySettings);
            listInfo =
                new ListRestoreContext(rtx, info, listSettings, srcItems, tgtItems, depcySettings, verSettings);
            listInfoCache.put(listId, listInfo);
        }
        catch (Throwable t)
        {
            // Any failure, runtime errors included, is rethrown with the list ID in the message
            // and the original as the cause.
            throw new Exception("Failed to get ListInfo for " + listId + ". Reason=" + t, t);
        }

        return listInfo;
    }

    public void removeFile(long fileId) throws CloudDBException
    {
        // -1 marks an invalid temporary ID from getTempId and is ignored, as in flagFile.
        if (fileId == -1) { return; }

        cloudBasic.removeRestoreFile(restoreId, fileId);
    }

    public void flagFile(long fileId)
    {
        if (fileId == -1) { return; }

        cloudBasic.flagRestoreFile(restoreId, fileId);
    }

    public void markSkipped(List<ListPathEntry> entries)
    {
        for (ListPathEntry entry : entries)
        {
            // Entries are recorded by path, so isSkipped must be given a path to match.
            skippedIds.add(entry.getPath());
        }
    }

    public boolean isSkipped(String id)
    {
        return skippedIds.contains(id);
    }

    public void markCompleted(String id)
    {
        completedIds.add(id);
    }

    public boolean isCompleted(String id)
    {
        return completedIds.contains(id);
    }

    public void releaseTempDatabase()
    {
        // Clearing restoreId makes a second call do nothing.
        if (restoreId != null)
        {
            cloud.freeTempDatabase(restoreId);
            restoreId = null;
        }
    }
}
