/*
 * Restores Office 365 backup data by sorting the selected restore files into per-service restore
 * sets and running one restore command per target on bounded schedulers. The constructor replaces
 * the filter and splits the concurrency budget between a main and an optional secondary scheduler.
 * For original, alternate or non-raw Teams archive locations it also builds an Office365BackupMgr,
 * whose Exchange manager supplies the tenant and users-folder names used in the path tests.
 * executeRestore expands selected site collection roots. Personal accounts get one OneDrive and
 * one Outlook command; other accounts are grouped by mailbox target into Exchange, SharePoint and
 * Teams commands keyed by relative path, and the job waits for the schedulers. Archive locations
 * are then zipped locally or uploaded to OneDrive, notified and deleted, and getRestoreFlags
 * releases the managers last.
 */
package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.TeamsFileBackup;
import com.ixdaria.backup.cmd.Microsoft365OneDriveBizManager; // 007 AbstractM365OneDriveBiz = this built class (renamed twin: the per-user OneDrive for Business manager; 008 RestoreOffice365Cmd builds it the same way)
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.RestoreFileEntry;
import com.ixdaria.afc.bfs.IRestoreConstants;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.RestoreFileRequest;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.AppCredentials;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.cloud.office365.Office365Helper;
import com.ixdaria.afc.cloud.office365.Office365Path; // OfficePath (in no file) = built Office365Path: the "/"-split path (segments) the built ExchangeOnlineManager path tests take
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElementUtil;
import com.ixdaria.afc.cloud.onedrive.OneDriveFileAttribute;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ZipUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.i18n.MessageBundle;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter2;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.ProgressOutputStream;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo; // AbstractAlternateInfo (in no file) = built AlternateInfo, the base RestoreLocation.getAlternateInfo returns
import com.ixdaria.obx.core.restore.file.TeamsLocation; // 007 ArchiveLocation = built TeamsLocation held by the built TeamsArchiveOptions (getTeamsLocation): runOnServer = useAbsolutePath, temp dir = file, restoreToPath = restorePath, getEffectiveDirectory = getAbsolutePath
import com.ixdaria.obx.core.restore.file.LocationInfo; // 007 ArchiveOptions (getDestType/getLocationPath/getPaths) = built LocationInfo (getType/getLocation/getPaths), base of the built TeamsArchiveOptions that getArchiveOptions returns
import com.ixdaria.obx.core.restore.file.LocalTeamsLocation; // LocalArchiveLocation = built LocalTeamsLocation
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.OneDriveLocation; // OneDriveOptions = built OneDriveLocation
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.renronor.exchange.BodyType;

import jakarta.mail.internet.InternetAddress;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Restore job for Office 365 backup sets. backupManager is set by the constructor only for
 * locations that need a live tenant connection, so every service method accepts a null manager and
 * the raw or archive checks decide whether a service is still restored.
 */
public class CloudFileRestoreJob<C extends AbstractCommandInfo> extends MemoryBoundRestore implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant
{
    /**
     * Copies of the three confirmation choices given to the constructor, which also passes them on
     * to super.
     */
    AdvancedConfirmController.OPTION confirmOptionA, confirmOptionB, confirmOptionC;

    /**
     * Scheduler that takes the SharePoint site collection commands when it exists; null when
     * computeMaxConcurrency leaves it no slots, in which case those commands go to mainQueue.
     */
    protected ReplicateScheduler secondaryQueue = null;
    /**
     * Scheduler for the Exchange, Teams, OneDrive and Outlook commands, and for SharePoint when
     * secondaryQueue is null; it is always created in computeMaxConcurrency.
     */
    protected ReplicateScheduler mainQueue = null;

    /**
     * OneDrive manager that notifyOneDriveArchive needs for the share link; getRestoreFlags shuts
     * it down when it is non-null.
     */
    private Microsoft365OneDriveBizManager archiveOneDriveMgr = null;

    /**
     * Tenant name passed to the ExchangeOnlineManager path tests; "Office 365" when no live
     * manager is built.
     */
    private final String tenantName;

    /**
     * Users folder name passed to the same path tests; "Users" when no live manager is built.
     */
    private final String tenantUserLabel;

    /**
     * Virtual path to full path of each container already handled in a raw or archive restore. The
     * containsValue checks keep one entry per full path, and LinkedHashMap keeps the order in
     * which the paths were met.
     */
    Map<String, String> processedPaths = new LinkedHashMap<>();
    /**
     * When true, executeRestore deletes the core log directory after a non-archive restore.
     */
    boolean tempDirCleanup = false;

    /**
     * Needs the restore location before the tenant names can be set: both final fields are
     * assigned in exactly one branch of the test below. A failure to build the manager or a
     * credential mismatch surfaces as Office365Exception.
     */
    public CloudFileRestoreJob(RestoreSet rs, String restoreSetId, RestoreLocation rl,
                               LazyFilterSet filterSet, ProfileOptions options,
                               ModelEventDispatcher modelEventDispatcher,
                               boolean confirmToContinue,
                               AdvancedConfirmController.OPTION confirmOptionA,
                               AdvancedConfirmController.OPTION confirmOptionB,
                               AdvancedConfirmController.OPTION confirmOptionC) throws Office365Exception {
        super(rs, restoreSetId, rl,
                filterSet,
                options, modelEventDispatcher, confirmToContinue, confirmOptionA, confirmOptionB, confirmOptionC);
        // Office365FilterSet.createFrom(LazyFilterSet, ...) (the 007 LazyFilterSet generation) -> the built
        // fromFilterSet over the CloudFileFilterHolder the built base made of filterSet; EffectiveRestoreFilter ->
        // the built Office 365 one, EffectiveRestoreFilter2
        restoreJob.filterHolder = Office365FilterSet.fromFilterSet(restoreJob.filterHolder, false, false, new EffectiveRestoreFilter2());

        this.confirmOptionA = confirmOptionA;
        this.confirmOptionB = confirmOptionB;
        this.confirmOptionC = confirmOptionC;

        // Reads maxConcurrency, so it runs after super; both queues must exist before any restore
        // method submits a command.
        computeMaxConcurrency();

        final LocationInfo archiveOption = rl.getArchiveOptions();
        // Same location test as at the start of executeRestore: original, alternate, or an archive
        // of TeamsArchiveOptions whose type is not RAW needs a connected manager, while a raw
        // archive works from the backup data alone.
        if (rl.isOriginal() || rl.isAlternate() || (rl.isArchive() && archiveOption instanceof TeamsArchiveOptions && ((TeamsArchiveOptions) archiveOption).getType() != RestoreLocation.TYPE.RAW))
        {
            // The cloud cache working directory of the restore set becomes the root path of the
            // manager.
            String initPath = this.restoreJob.restoreSet.getCloudCacheWorkingDir().getAbsolutePath();
            backupManager = expandRootPath(initPath);
            // The tenant name and users folder name are read once here and reused for every path
            // test in routeRestoreFile.
            ExchangeOnlineManager exchangeOnlineManager = ((Office365BackupMgr) backupManager).getExchangeMgr().getExchangeManager();
            tenantName = exchangeOnlineManager.getTenantName();
            tenantUserLabel = exchangeOnlineManager.getUsersFolderName();

        }
        else
        {
            // Fallback labels for raw restores, where no Exchange manager exists to ask.
            tenantName = "Office 365";
            tenantUserLabel = "Users";
        }

    }

    /**
     * Splits maxConcurrency between the two schedulers with no queue limit. For example, 5 gives
     * secondary 2 and main 3, 2 gives secondary 1 and main 1, and 1 gives secondary 0 and main 1,
     * so secondaryQueue stays null.
     */
    private void computeMaxConcurrency()
    {
        int secondaryMaxConcurrency = (maxConcurrency > 2) ? 2 : ((maxConcurrency == 2) ? 1 : 0);
        int mainMaxConcurrency = maxConcurrency - secondaryMaxConcurrency;
        mainQueue = new ReplicateScheduler(mainMaxConcurrency, Integer.MAX_VALUE);
        // Only a positive share creates the secondary scheduler; callers test secondaryQueue for
        // null before using it.
        if (secondaryMaxConcurrency > 0)
        {
            secondaryQueue = new ReplicateScheduler(secondaryMaxConcurrency, Integer.MAX_VALUE);
        }
    }

    /**
     * Replaces each selected public-folders top path or site-collections root by its children. The
     * change is made on the list that getSelectedFiles returns, so later reads of the selection
     * see the expanded entries.
     */
    private void expandSiteCollections()
    {
        final RestoreSet restoreSet = restoreJob.restoreSet;
        final ArrayList<RestoreFile> selectedFiles = restoreSet.getSelectedFiles();

        // replace the selected top folders by their children
        List<RestoreFile> sites = selectedFiles.stream()
                .filter(rf -> Office365BackupMgr.isPublicFoldersTopPath(rf.getFullPath()) || Office365SharePointOnlineBackupMgr.isSiteCollectionsRootPath(rf.getFullPath()))
                .collect(Collectors.toList());
        // The matching roots are collected into a separate list first, so adding and removing
        // below does not change the list being streamed.
        for (RestoreFile site : sites)
        {
            // built RestoreSet: the children listing is listRestoreFiles (no type/size/view filter)
            final Collection<RestoreFile> children = restoreSet.listRestoreFiles(site, "", "", "");
            // Children come from listRestoreFiles with empty type, size and view arguments, so no
            // filter is applied to them.
            for (RestoreFile child : children)
            {
                // Only children for which resolveChatLink returns true are added; the others are
                // dropped together with their root.
                if (restoreSet.resolveChatLink(child))
                {
                    selectedFiles.add(child);
                }
            }
            // The root is removed after its children are added, so a root with no accepted child
            // simply disappears from the selection.
            selectedFiles.remove(site);
        }
    }

    /**
     * Builds one RestoreFileState per target name by walking every selected file through
     * routeRestoreFile. The raw map type holds target name to state.
     */
    private Collection groupByMailbox(List selectedFiles)
    {
        // group restore files by mailbox
        Map mailboxMap = new HashMap();

        // The request is built once from the whole selection and shared by every recursive call.
        final RestoreFileRequest restoreParams = buildRestoreParams(restoreJob);
        // add files and directories in the mailbox map
        for (Iterator rfi = selectedFiles.iterator(); rfi.hasNext(); )
        {
            RestoreFile rf = (RestoreFile) rfi.next();

            routeRestoreFile(mailboxMap, rf, restoreParams);
        }

        // Only the states are returned; HashMap gives them in no fixed order.
        return mailboxMap.values();
    }


    /**
     * Walks one restore file and its descendants, recording in mailboxMap the pending, conflict
     * and temporary site folders of each target. Container, mailbox, site collection, channel and
     * chat paths stop the walk at once. Any other matched path is descended into via
     * listRestoreFiles.
     */
    @lombok.SneakyThrows // built RestoreSet.findRestoreFile / BackupFileType.getInstance declare IOException / CbfsException; escapes as the file's sneakyThrow does
    private void routeRestoreFile(Map mailboxMap, RestoreFile rf, RestoreFileRequest restoreParams)
    {
        final String path = rf.getFullPath();
        Office365Path officePath = new Office365Path(path);

        // Each of these early returns leaves the subtree to another step: site collections,
        // channels and chats are collected by the redirected or Teams filters, and user containers
        // and mailboxes by filterNormalFiles.
        if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(path))
        {
            return;
        }

        if (ExchangeOnlineManager.isUsersContainerPath(officePath, tenantName, tenantUserLabel, true)
                || ExchangeOnlineManager.isUserContainerPath(officePath, tenantName, tenantUserLabel, false))
        {
            return;
        }

        if (ExchangeOnlineManager.isMailboxPath(officePath, tenantName, tenantUserLabel, false)
                || ExchangeOnlineManager.isArchiveMailboxPath(officePath, tenantName, tenantUserLabel, false))
        {
            return;
        }

        if (Office365BackupMgr.isGroupChannelPath(path))
        {
            return;
        }

        if (Office365BackupMgr.isChatsPath(path))
        {
            return;
        }

        // An empty second argument is passed to both match tests.
        final String path2 = "";
        // fileMatch tells whether the file itself is selected; pathMatch tells whether it lies
        // under a selected path.
        boolean fileMatch = restoreParams.match(rf, path2).isMatched();
        boolean pathMatch = restoreParams.isPathSelected(rf.getFullPath(), path2);

        // A pending site folder is recorded whether or not it matched; fileMatch is stored as its
        // exists flag, which collectMailboxFiles reads.
        if (ExchangeOnlineManager.isPendingSitePath(officePath, tenantName, tenantUserLabel, true))
        {
            String targetName = ExchangeOnlineManager.getTargetName(officePath, tenantName, tenantUserLabel, false);
            RestoreFileState state;
            // Get-or-create by target name, so every folder of one target shares a single state.
            if (!mailboxMap.containsKey(targetName))
            {
                state = new RestoreFileState(this, targetName);
            }
            else
            {
                state = (RestoreFileState) mailboxMap.get(targetName);
            }

            // The state holds the file found at the canonical target path. If nothing is found
            // there, the folder is skipped and a newly created state is not stored.
            final String dstPath = rf.getFileSystemObjectTargetCanonicalPath();
            final RestoreFile dstFile = restoreJob.restoreSet.findRestoreFile(dstPath);
            if (dstFile == null)
            {
                return;
            }
            // Throws an unchecked CloudException when the lookup returned a file whose full path
            // differs from the requested canonical path.
            expectSiteCollectionPath(dstFile.getFullPath(), dstPath);

            state.setSrcFiles(dstFile, rf);
            state.setExists(fileMatch);
            mailboxMap.put(targetName, state);


            // In raw or archive restores the folder is remembered once per full path.
            if ((restoreJob.getRestoreLocation().isRaw() || restoreJob.getRestoreLocation().isArchive()) &&
                    (processedPaths.size() == 0 || !processedPaths.containsValue(rf.getFullPath())))
            {
                processedPaths.put(rf.getVirtualPath(), rf.getFullPath());
            }

            return;
        }

        if (fileMatch || pathMatch)
        {
            // A OneDrive conflict folder becomes the destination of its target and marks the state
            // processed.
            if (ExchangeOnlineManager.isConflictOneDrivePath(officePath, tenantName, tenantUserLabel, true))
            {
                String targetName = ExchangeOnlineManager.getTargetName(officePath, tenantName, tenantUserLabel, false);
                RestoreFileState state;
                if (!mailboxMap.containsKey(targetName))
                {
                    state = new RestoreFileState(this, targetName);
                }
                else
                {
                    state = (RestoreFileState) mailboxMap.get(targetName);
                }

                final String dstPath = rf.getFileSystemObjectTargetCanonicalPath();
                final RestoreFile dstFile = restoreJob.restoreSet.findRestoreFile(dstPath);
                if (dstFile == null)
                {
                    return;
                }
                expectSiteCollectionPath(dstFile.getFullPath(), dstPath);

                state.setDstFiles(dstFile, rf);
                state.setProcessed(true);


                // The sibling "OneDrive" container under the same parent decides the conflict
                // flag. If the container is missing, the method returns before the state is put
                // into the map.
                String pathOneDriveContainer = FileUtil.getParent(path) + "/OneDrive";
                RestoreFile oneDriveContainer = restoreJob.restoreSet.findRestoreFile(pathOneDriveContainer);
                if (oneDriveContainer == null)
                {
                    return;
                }
                String oneDrivePath = oneDriveContainer.getFileSystemObjectTargetCanonicalPath();
                // The container's canonical target path is looked up a second time to find the
                // restore file the conflict is measured against.
                RestoreFile oneDriveDstFile = restoreJob.restoreSet.findRestoreFile(oneDrivePath);

                if ((restoreJob.getRestoreLocation().isRaw() || restoreJob.getRestoreLocation().isArchive()) &&
                        (processedPaths.size() == 0 || !processedPaths.containsValue(rf.getFullPath())))
                {
                    processedPaths.put(rf.getVirtualPath(), rf.getFullPath());
                }

                // The state is stored before the conflict test, so both outcomes below leave it in
                // the map.
                mailboxMap.put(targetName, state);
                // With no file at the OneDrive target there is nothing to clash with, and the
                // state keeps only its destination.
                if (oneDriveDstFile == null)
                {
                    state.setConflict(false);
                    return;
                }
                else
                {
                    state.setConflict(true);
                }

                // The OneDrive target file is kept as the source, with null as the second file.
                expectSiteCollectionPath(oneDriveDstFile.getFullPath(), oneDrivePath);
                state.setSrcFiles(oneDriveDstFile, null);
                return;

            }

            // A temporary site folder is stored as the temporary files of its target and marks the
            // state skipped.
            if (ExchangeOnlineManager.isTemporarySitePath(officePath, tenantName, tenantUserLabel, true))
            {
                String targetName = ExchangeOnlineManager.getTargetName(officePath, tenantName, tenantUserLabel, false);
                RestoreFileState state;
                if (!mailboxMap.containsKey(targetName))
                {
                    state = new RestoreFileState(this, targetName);
                }
                else
                {
                    state = (RestoreFileState) mailboxMap.get(targetName);
                }

                final String dstPath = rf.getFileSystemObjectTargetCanonicalPath();
                final RestoreFile dstFile = restoreJob.restoreSet.findRestoreFile(dstPath);
                if (dstFile == null)
                {
                    return;
                }
                expectSiteCollectionPath(dstFile.getFullPath(), dstPath);


                state.setTmpFiles(dstFile, rf);
                state.setSkipped(true);

                if ((restoreJob.getRestoreLocation().isRaw() || restoreJob.getRestoreLocation().isArchive()) &&
                        (processedPaths.size() == 0 || !processedPaths.containsValue(rf.getFullPath())))
                {
                    processedPaths.put(rf.getVirtualPath(), rf.getFullPath());
                }

                mailboxMap.put(targetName, state);
                return;

            }
        }

        // skip the file if neither the file nor its path matches the restore parameters
        if (!fileMatch && !pathMatch)
        {
            return;
        }

        // The walk goes into any other matched folder. Each child passes through the same tests,
        // so a mailbox or site folder deeper down is still caught by the early returns.
        Collection childFiles = restoreJob.restoreSet.listRestoreFiles(rf, "", "", "");

        for (Iterator sci = childFiles.iterator(); sci.hasNext(); )
        {
            RestoreFile srcChild = (RestoreFile) sci.next();
            routeRestoreFile(mailboxMap, srcChild, restoreParams);
        }
    }

    /**
     * Throws, unchecked via sneakyThrow, when a restore file found by path has a different full
     * path than the one asked for. Equal paths return quietly.
     */
    private void expectSiteCollectionPath(final String actual, final String expect)
    {
        try
        {
            if (!actual.equals(expect))
            {
                throw new CloudException(
                        "Failed to get RestoreFile in Site Collection format, " +
                                "Expected : " + expect +
                                "Found : " + actual);
            }
        }
        catch (Throwable t)
        {
            // The catch takes the CloudException thrown above and rethrows it without a throws
            // clause, so routeRestoreFile can call this without a checked signature.
            throw sneakyThrow(t);
        }
    }

    /**
     * Turns the current selection into the request that routeRestoreFile matches against: selected
     * files become file entries and excluded files become folder entries. The view and filter come
     * from the restore context.
     */
    @lombok.SneakyThrows // built RestoreSet.findRestoreFile / BackupFileType.getInstance declare IOException / CbfsException; escapes as the file's sneakyThrow does
    private RestoreFileRequest buildRestoreParams(RestoreContext fileRestoreOption)
    {
        // Only the starting capacity of both lists; any number of entries is accepted.
        final int approximateAverageLength = 32;

        List<RestoreFileEntry> fileEntryList = new ArrayList<>(approximateAverageLength);

        for (RestoreFile selectedFile : (ArrayList<RestoreFile>) fileRestoreOption.restoreSet.getSelectedFiles())
        {
            IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(selectedFile.getType());
            String inBackupJob = selectedFile.getInBackupJob();
            String backupJob = selectedFile.getBackupJob();
            String fullPath = selectedFile.getFullPath();

            RestoreFileEntry fileEntry = new RestoreFileEntry(type, inBackupJob, backupJob, fullPath);
            fileEntryList.add(fileEntry);
        }

        List<RestoreFileEntry> folderEntryList = new ArrayList<>(approximateAverageLength);
        // Entries built from getExcludedFiles go into the folder list, the second argument of the
        // request.
        for (RestoreFile selectedFolder : (ArrayList<RestoreFile>) fileRestoreOption.restoreSet.getExcludedFiles())
        {
            IConstant.BackupFileType type = IConstant.BackupFileType.getInstance(selectedFolder.getType());
            String inBackupJob = selectedFolder.getInBackupJob();
            String backupJob = selectedFolder.getBackupJob();
            String fullPath = selectedFolder.getFullPath();

            RestoreFileEntry folderEntry = new RestoreFileEntry(type, inBackupJob, backupJob, fullPath);
            folderEntryList.add(folderEntry);
        }

        // A view-all restore matches every version; otherwise only the point-in-time view is used.
        IRestoreConstants.RestoreView restoreView = fileRestoreOption.isViewAll() ? IRestoreConstants.RestoreView.ALL : IRestoreConstants.RestoreView.PIT;

        BackupFileFilter backupFileFilter;

        // With no filter holder an empty BackupFileFilter is used; otherwise the holder builds one
        // for the default locale and the set's type, application version, mail mode and cloud
        // source type.
        if (fileRestoreOption.filterHolder == null)
        {
            backupFileFilter = new BackupFileFilter();
        }
        else
        {
            backupFileFilter = fileRestoreOption.filterHolder.getFilter(true, Locale.getDefault(),
                    fileRestoreOption.restoreSet.getBackupSetType(),
                    fileRestoreOption.restoreSet.getApplicationVersion(),
                    fileRestoreOption.restoreSet.getExchangeMailMode(),
                    fileRestoreOption.getBackupSet().getCloudFileSourceType());
        }

        // followLink is taken from the context; the last flag is always false here.
        return new RestoreFileRequest(fileEntryList, folderEntryList, restoreView,
                backupFileFilter, fileRestoreOption.followLink, false);

    }

    /**
     * Keeps the entries that belong to the Exchange mailbox restore by dropping every OneDrive,
     * personal site, group site, site collection, channel and chat path. Input order is kept.
     */
    private ArrayList<RestoreFile> filterNormalFiles(List<RestoreFile> selectedFiles)
    {
        ArrayList<RestoreFile> normalFiles = new ArrayList<>();
        for (RestoreFile file : selectedFiles)
        {
            String path = file.getFullPath();
            // Exclude OneDrive, SharePoint, Teams channel and chat files
            if (Office365BackupMgr.isUserOneDrivePath(path) ||
                    Office365BackupMgr.isPersonalSitePath(path) ||
                    Office365BackupMgr.isGroupSitePath(path) ||
                    Office365SharePointOnlineBackupMgr.isSiteCollectionPath(path) ||
                    Office365BackupMgr.isGroupChannelPath(path) ||
                    Office365BackupMgr.isChatsPath(path)
            )
            {
                continue;
            }

            normalFiles.add(file);
        }
        return normalFiles;
    }

    /**
     * Builds the SharePoint side of the restore. Site collection paths pass unchanged. A non-root
     * OneDrive, personal site or group site path is replaced by the restore file at its virtual
     * path, and root paths and all other paths are left out.
     */
    private ArrayList<RestoreFile> filterRedirectedFiles(List<RestoreFile> selectedFiles, Map<String, String> indexMap)
    {
        ArrayList<RestoreFile> onedriveFiles = new ArrayList<>();
        for (RestoreFile file : selectedFiles)
        {
            // Exclude OneDrive, SharePoint root folder paths
            String path = file.getFullPath();

            // Site collection paths need no redirection and skip the lookup below.
            if (Office365SharePointOnlineBackupMgr.isSiteCollectionPath(path))
            {
                onedriveFiles.add(file);
                continue;
            }

            // Each test pairs a service path with its root test, so for example a OneDrive root
            // folder is dropped while anything under it is redirected.
            if ((Office365BackupMgr.isUserOneDrivePath(path) && !Office365BackupMgr.isUserOneDriveRootPath(path)) ||
                    (Office365BackupMgr.isPersonalSitePath(path) && !Office365BackupMgr.isPersonalSiteRootPath(path)) ||
                    (Office365BackupMgr.isGroupSitePath(path) && !Office365BackupMgr.isGroupSiteRootPath(path))
            )
            {
                try
                {
                    // The virtual path names the site collection form of the item; when nothing is
                    // found there, the item is left out.
                    String dstPath = file.getVirtualPath();
                    RestoreFile dstFile = restoreJob.restoreSet.findRestoreFile(dstPath);
                    if (dstFile == null)
                    {
                        continue;
                    }
                    // indexMap pairs the relative path of the redirected file with that of the
                    // original; callers pass null when only the file list is needed.
                    if (indexMap != null)
                    {
                        indexMap.put(Office365BackupMgr.getRelativePath(dstFile.getFullPath()),
                                Office365BackupMgr.getRelativePath(file.getFullPath()));
                    }

                    // The redirected file, not the original, is what the SharePoint command
                    // restores.
                    onedriveFiles.add(dstFile);

                    // For raw and archive restores the owning OneDrive, personal site or group
                    // site folder is recorded once in processedPaths. The containsValue checks
                    // stop a second file of the same folder from adding it again.
                    if (restoreJob.getRestoreLocation().isRaw() || restoreJob.getRestoreLocation().isArchive())
                    {
                        if (Office365BackupMgr.isUserOneDrivePath(path))
                        {
                            String oneDrivePath = Office365BackupMgr.getOneDriveFolderPath(path);
                            if (processedPaths.size() != 0 && processedPaths.containsValue(oneDrivePath))
                            {
                                continue;
                            }

                            RestoreFile oneDriveRestoreFile = restoreJob.restoreSet.findRestoreFile(oneDrivePath);
                            if (oneDriveRestoreFile != null)
                            {
                                processedPaths.put(oneDriveRestoreFile.getVirtualPath(), oneDriveRestoreFile.getFullPath());
                            }
                        }
                        else if (Office365BackupMgr.isPersonalSitePath(path))
                        {
                            String onePagePath = Office365BackupMgr.getPersonalSiteFolderPath(path);

                            if (processedPaths.size() != 0 && processedPaths.containsValue(onePagePath))
                            {
                                continue;
                            }

                            RestoreFile onePageRestoreFile = restoreJob.restoreSet.findRestoreFile(onePagePath);
                            if (onePageRestoreFile != null)
                            {
                                processedPaths.put(onePageRestoreFile.getVirtualPath(), onePageRestoreFile.getFullPath());
                            }
                        }
                        else if (Office365BackupMgr.isGroupSitePath(path))
                        {
                            String oneGroupSitePath = Office365BackupMgr.getGroupSiteFolderPath(path);

                            if (processedPaths.size() != 0 && processedPaths.containsValue(oneGroupSitePath))
                            {
                                continue;
                            }

                            RestoreFile oneGroupSiteRestoreFile = restoreJob.restoreSet.findRestoreFile(oneGroupSitePath);
                            if (oneGroupSiteRestoreFile != null)
                            {
                                processedPaths.put(oneGroupSiteRestoreFile.getVirtualPath(), oneGroupSiteRestoreFile.getFullPath());
                            }
                        }
                    }

                }
                catch (Exception e)
                {

                }

            }
        }
        return onedriveFiles;
    }

    /**
     * Keeps the entries whose Office365Path has at least four segments and whose fourth segment,
     * index 3, equals userName exactly. A path with three segments or fewer is always dropped.
     */
    private ArrayList<RestoreFile> filterByUserSegment(List<RestoreFile> selectedFilesDirs, String userName)
    {
        ArrayList<RestoreFile> onedriveFiles = new ArrayList<>();
        for (RestoreFile filesDirs : selectedFilesDirs)
        {
            // Keep only the paths whose fourth segment is the given name
            String fullPath = filesDirs.getFullPath();
            Office365Path officePath = new Office365Path(fullPath);
            String[] spilt = officePath.segments;
            if (spilt != null && spilt.length >= 4 && spilt[3].equals(userName))
            {
                onedriveFiles.add(filesDirs);
            }
        }
        return onedriveFiles;
    }

    /**
     * Builds the Office365BackupMgr for a root path. Credentials are built only when restoring to
     * an Office 365 alternate account; in every other case null credentials are passed to the
     * manager.
     */
    protected Office365BackupMgr expandRootPath(String initPath)
            throws Office365Exception
    {
        AppCredentials restoreCred = null;
        RestoreLocation restoreLoc = restoreJob.getRestoreLocation();
        LocationInfo archiveOptions = restoreLoc.getArchiveOptions();

        // By Java precedence this reads as: alternate, or (archive with ALTERNATE type and
        // Office365AlternateInfo). The cast below relies on the alternate info being an
        // Office365AlternateInfo.
        if (restoreLoc.isAlternate() || restoreLoc.isArchive() && archiveOptions.getType() == RestoreLocation.TYPE.ALTERNATE
                && restoreLoc.getAlternateInfo() instanceof Office365AlternateInfo)
        {
            Office365AlternateInfo office365AlternateInfo = (Office365AlternateInfo) restoreLoc.getAlternateInfo();

            ProxyInfo proxyInfo = null;
            // A proxy is used only when the alternate info enables it and the restore set has a
            // backup set; its settings come from that backup set.
            if (office365AlternateInfo.isProxyEnabled())
            {
                BackupSet backupSet = restoreJob.restoreSet.getBackupSet();
                if (backupSet != null)
                {
                    proxyInfo = OffsiteDestination.getProxyInfo(backupSet.getProxySettings());
                }
            }

            final boolean setPersonalAccount = restoreJob.restoreSet.getBackupSet().getOffice365ExchangeOnlineDestination().isPersonalAccount();
            // The account type is detected from the alternate username and region through the same
            // proxy, then compared with the backup set's Exchange Online destination.
            final boolean personalAcount = Office365Helper.isPersonalAccount(office365AlternateInfo.getUsername(), office365AlternateInfo.getRegion(), proxyInfo);
            // account type of the alternate location must match the one of the backup set
            if (personalAcount != setPersonalAccount)
            {
                // The message names the backup set's account type, personal or work or school, and
                // stops construction with Office365Exception.
                final String scopeAccountType = MessageBundle.getMessage(setPersonalAccount ? "OFFICE365_ACCOUNT_TYPE_PERSONAL" : "OFFICE365_ACCOUNT_TYPE_WORK_OR_SCHOOL");
                String msg = MessageBundle.getMessage("OFFICE365_SCOPE_ACCOUNT_TYPE_MISMATCH", scopeAccountType);

                throw new Office365Exception(msg);
            }

            // Every secret, token, client id and the region come from the alternate info; the
            // nulls and empty strings fill slots this restore does not use.
            restoreCred = new AppCredentials(office365AlternateInfo.getUsername(),
                    office365AlternateInfo.getAccountPassword(),
                    office365AlternateInfo.getAppPassword(),
                    office365AlternateInfo.getClientId(),
                    "",
                    office365AlternateInfo.getRefreshToken(),
                    office365AlternateInfo.getModernRefreshToken(),
                    office365AlternateInfo.getAppClientId(),
                    office365AlternateInfo.getAppClientSecret(), null,
                    null,
                    office365AlternateInfo.getRegion(),
                    (String) null /* DEFAULT_CREDENTIAL_TYPE is in no file and nothing reads AppCredentials.getCredentialType: the default is none */, true, Constant.ListAllUsersStatus.NOT_SET,
                    com.ixdaria.afc.cloud.office365.sharepoint.Constant.ListAllSitesStatus.NOT_SET, "", proxyInfo);

            // The personal flag is copied from the backup set, which the check above has shown
            // equals the detected one.
            restoreCred.setPersonalAccount(setPersonalAccount);

        }

        return new Office365BackupMgr(restoreJob.restoreSet, restoreCred, restoreLoc, initPath, restoreJob.restoreEvent);
    }

    /**
     * Runs the whole restore between beforeExecute and afterExecute. getRestoreFlags always
     * follows afterExecute, even when a step throws, so the managers are released on failure as
     * well.
     */
    @Override
    public void executeRestore(RestoreJobListUtil ru) throws Exception
    {
        beforeExecute();
        try
        {
            initialize();

            final RestoreLocation restoreLoc = restoreJob.getRestoreLocation();
            LocationInfo archiveOptions = restoreLoc.getArchiveOptions();
            // The same test the constructor used to decide whether a live manager exists; only
            // then is this message fired.
            if (restoreLoc.isOriginal() || restoreLoc.isAlternate() || (restoreLoc.isArchive() && archiveOptions instanceof TeamsArchiveOptions && ((TeamsArchiveOptions) archiveOptions).getType() != RestoreLocation.TYPE.RAW))
            {
                restoreJob.restoreEvent.fireComplete(MessageBundle.getMessage("OFFICE365_RESTORE_SURVEY_LIST_SETTINGS_NOT_SUPPORT_ALLOW_MULTIPLE_MSG", restoreJob.getOwner().getLocale()));
            }

            // Must run before the copies below, so that they and the later filters see the
            // children rather than the site roots.
            expandSiteCollections();

            // shallow copies of the current selection
            ArrayList files = new ArrayList(restoreJob.restoreSet.getSelectedFiles());
            ArrayList dirs = new ArrayList(restoreJob.restoreSet.getExcludedFiles());
            // A personal account restores only OneDrive and Outlook; work or school accounts go
            // through every service.
            if (restoreJob.restoreSet.isPersonalOffice365())
            {
                restoreOneDriveAndOutlook(files, dirs);
            }
            else
            {
                restoreAllServices(files, dirs);
            }

            // Non-archive restores stop here apart from the optional log directory cleanup.
            if (!restoreLoc.isArchive())
            {
                if (tempDirCleanup)
                {
                    FileUtil.deleteTree(restoreJob.restoreSet.getCore().getLogDir()); // RestoreSet.getLogDir (in no file) -> its command context's built getLogDir
                }
            }
            else
            {
                // An archive location is only handled with TeamsArchiveOptions; anything else
                // raises an Exception after the restore has run.
                if (!(archiveOptions instanceof TeamsArchiveOptions))
                {
                    throw new Exception("Invalid ArchiveOptions! " + restoreJob.getRestoreLocation().getArchiveOptions());
                }

                final TeamsLocation archiveLoc = ((TeamsArchiveOptions) archiveOptions).getTeamsLocation();

                // The archive step runs only when the Teams location uses an absolute path or is a
                // OneDrive location; otherwise the restored folder is left in place.
                if (archiveLoc.isUseAbsolutePath() || archiveLoc instanceof OneDriveLocation)
                {
                    String targetPath = archiveLoc.getRestorePath();
                    try
                    {
                        // The progress text is the wrapped upload message followed by the target
                        // path, and it is both logged and shown.
                        String advancedWrapperMsg = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL",
                                MessageBundle.getMessage("MS365_RESTORE_UPLOAD_ARCHIVE_MSG", restoreJob.getOwner().getLocale()));
                        final String progressMsg = advancedWrapperMsg + targetPath;
                        restoreJob.restoreEvent.fireInfoEvent(progressMsg);
                        restoreJob.restoreEvent.fireMessage(progressMsg, "", -1);

                        // Zips or uploads the folder at the location's absolute path, depending on
                        // the location class.
                        saveArchive(archiveLoc, targetPath, advancedWrapperMsg);

                        String msg = MessageBundle.getMessage("BS_GENERAL_MSG", restoreJob.getOwner().getLocale(), new Object[] { progressMsg, MessageBundle.getMessage("BS_COMPLETE", restoreJob.getOwner().getLocale()) });
                        restoreJob.restoreEvent.fireInfoEvent(msg);
                        restoreJob.restoreEvent.fireMessage(msg, "", -1);

                        // Runs only after a successful save, since an exception from saveArchive
                        // skips it.
                        sendArchiveNotification();
                    }
                    finally
                    {
                        // The restored folder is deleted whether the save or notification
                        // succeeded or failed.
                        FileUtil.deleteTree(archiveLoc.getAbsolutePath());
                    }
                }
            }
        }
        finally
        {
            afterExecute();

            getRestoreFlags();
        }
    }

    /**
     * Restores the OneDrive and Outlook items of a personal account.
     */
    private void restoreOneDriveAndOutlook(ArrayList files, ArrayList dirs) throws InterruptedException
    {
        // Each service gets a duplicate of the restore set narrowed to the paths whose fourth
        // segment is "OneDrive" or "Outlook"; entries of other services are dropped.
        RestoreSet onedriveRS = restoreJob.restoreSet.duplicate();
        onedriveRS.setSelectedFiles(filterByUserSegment(files, "OneDrive"));
        onedriveRS.setExcludedFiles(filterByUserSegment(dirs, "OneDrive"));
        // With no live manager the OneDrive command gets a null target; the same applies to
        // Outlook below.
        Office365OneDrivePersonalBackupMgr onedriveBackupMgr = (backupManager != null) ? ((Office365BackupMgr) backupManager).getOneDriveMgr() : null;
        restoreOneDrive(onedriveBackupMgr, (RestoreSet<C>) onedriveRS);

        RestoreSet outlookRS = restoreJob.restoreSet.duplicate();
        outlookRS.setSelectedFiles(filterByUserSegment(files, "Outlook"));
        outlookRS.setExcludedFiles(filterByUserSegment(dirs, "Outlook"));
        OutlookRestoreTarget outlookRestoreTarget = (backupManager != null) ? ((Office365BackupMgr) backupManager).getOutlookMgr() : null;
        restoreOutlook(outlookRestoreTarget, (RestoreSet<C>) outlookRS);

        // wait for the OneDrive and Outlook restore tasks to complete
        mainQueue.awaitCompletion();
    }

    /**
     * Restores the Exchange Online, SharePoint and Teams items.
     */
    private void restoreAllServices(ArrayList files, ArrayList dirs) throws Exception
    {
        // Holds the restore location used in the raw and archive tests below.
        RestoreLocation restoreLocation = restoreJob.getRestoreLocation();

        ArrayList<String> mailboxes = new ArrayList<>();

        // The mailbox grouping is built once from the selection after expandSiteCollections and is
        // reused by both the Exchange and the SharePoint collection.
        ArrayList multipleSelectedFiles = new ArrayList(restoreJob.restoreSet.getSelectedFiles());
        Collection multipleMap = groupByMailbox(multipleSelectedFiles);
        ExchangeAppManager exchangeMgr = (backupManager != null) ? ((Office365BackupMgr) backupManager).getExchangeMgr() : null;
        if (exchangeMgr != null)
        {
            // The MFA settings decide the run: incomplete settings with any grouped target cancel
            // the job before anything is submitted, so no wait is needed.
            final boolean livePathWay = exchangeMgr.getExchangeManager().getMfaSettings().isComplete();

            if (!livePathWay)
            {
                if (multipleMap.size() > 0)
                {
                    restoreJob.restoreEvent.fireCancel(
                            MessageBundle.getMessage("OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET", restoreJob.getOwner().getLocale()) + " " +
                                    MessageBundle.getMessage("OFFICE_365_MFA_BLOCK_PROCESS_RUN", restoreJob.getOwner().getLocale()));
                    return;
                }
                else
                {
                    // With nothing grouped the run goes on, and the completion event only warns
                    // that it may be slower.
                    restoreJob.restoreEvent.fireComplete(
                            MessageBundle.getMessage("OFFICE_365_MFA_SETTINGS_INCOMPLETE_FOR_BSET", restoreJob.getOwner().getLocale()) + " " +
                                    MessageBundle.getMessage("OFFICE_365_MFA_PROCESS_RUN_SLOWER", restoreJob.getOwner().getLocale()));
                }
            }
        }

        // Exchange runs with a live manager or for a raw restore; exchangeMgr may be null in the
        // raw case.
        if (exchangeMgr != null || restoreJob.getRestoreLocation().isRaw() || isRawRestore())
        {
            RestoreSet flatRestoreSet = collectMailboxFiles(multipleMap);
            ArrayList flatDirs = flatRestoreSet.getExcludedFiles();
            String flatRestorePath = "Office 365/Site Collections";
            // The "Office 365/Site Collections" folder is added to the excluded entries only when
            // the lookup returns that exact path, keeping site collections out of the mailbox
            // restore.
            RestoreFile rf = restoreJob.restoreSet.findRestoreFile(flatRestorePath, "", null, null, "DIR");
            if (rf != null && flatRestorePath.equals(rf.getFullPath()))
            {
                flatDirs.add(rf);
            }

            // restore online mailbox to target
            restoreExchangeMailboxes(exchangeMgr, flatRestoreSet);
        }

        // restore sharepoint site collections to destination
        Office365SharePointOnlineBackupMgr spoRestoreTarget = null;
        // The SharePoint manager is read only when a live manager exists, and stays null for raw
        // restores.
        if (backupManager != null)
        {
            spoRestoreTarget = ((Office365BackupMgr) backupManager).getSharePointMgr();
        }
        if (spoRestoreTarget != null || restoreJob.getRestoreLocation().isRaw() || isRawRestore())
        {
            Map pathIndexMap = new HashMap();

            // Fills pathIndexMap with redirected relative path to original relative path.
            // resolveSiteTargets must see the complete map before restoreSharePointSites looks
            // targets up through mapTargetName.
            RestoreSet spoRestoreSet = collectMailboxFilesWithMap(multipleMap, pathIndexMap);

            // resolve the target site urls of the alternate locations
            resolveSiteTargets(pathIndexMap);

            ArrayList spoDirs = spoRestoreSet.getExcludedFiles();
            String flatRestorePath = "Office 365/Users";
            // Likewise "Office 365/Users" is excluded from the SharePoint restore when found under
            // that exact path.
            RestoreFile rf = restoreJob.restoreSet.findRestoreFile(flatRestorePath);
            if (rf != null && flatRestorePath.equals(rf.getFullPath()))
            {
                spoDirs.add(rf);
            }

            // pathIndexMap also tells each group whether it is new, that is not taken from the
            // redirection map.
            restoreSharePointSites(spoRestoreTarget, spoRestoreSet, pathIndexMap);
        }


        // restore teams
        TeamsFileBackup teamTarget = (backupManager != null) ? ((Office365BackupMgr) backupManager).getGroupMgr() : null;
        // Teams runs with a live manager or for archive and raw restores; teamTarget is null when
        // there is no manager.
        if (backupManager != null || restoreJob.getRestoreLocation().isArchive() || restoreJob.getRestoreLocation().isRaw())
        {
            RestoreSet teamRS = buildSiteCollectionSet();
            restoreTeams(teamTarget, teamRS);
        }

        // Exchange, Teams and, without a secondary queue, SharePoint commands finish on mainQueue;
        // secondaryQueue is awaited only when it exists.
        mainQueue.awaitCompletion();
        if (secondaryQueue != null)
        {
            secondaryQueue.awaitCompletion();
        }
    }

    @Override
    protected void getRestoreFlags()
    {
        // Called from the finally block of executeRestore, so it also runs after a failed restore.
        // It releases resources and finishes the manager when one was built.
        if (backupManager != null)
        {
            releaseResources();
            ((Office365BackupMgr) backupManager).finish(); // built manager: finish closes its Exchange/SharePoint/group managers
        }

        // The archive OneDrive manager is shut down only when one is held.
        if (archiveOneDriveMgr != null)
        {
            archiveOneDriveMgr.shutdown(); // built CloudStorage: shutdown releases the manager (no close)
        }
    }

    /**
     * Builds the Exchange restore set: the normal selected files become the selection, and the
     * normal excluded files plus the root of every state flagged exists, processed or skipped
     * become the exclusions. This keeps the redirected folders out of the mailbox restore.
     */
    private RestoreSet collectMailboxFiles(Collection multipleMap)
    {
        RestoreSet flatRestoreSet = restoreJob.restoreSet.duplicate();
        ArrayList flatDirs = filterNormalFiles(restoreJob.restoreSet.getExcludedFiles());

        // Collect the normal files
        ArrayList flatFiles = filterNormalFiles(restoreJob.restoreSet.getSelectedFiles());

        // Collect all target files and directories
        Iterator rsi = multipleMap.iterator();
        // One state can add up to three roots, one for each flag it carries.
        while (rsi.hasNext())
        {
            RestoreFileState restoreState = (RestoreFileState) rsi.next();
            // Each root is read with false and may be null, for example after setSrcFiles with a
            // null second file, so nulls are skipped.
            if (restoreState.exists)
            {
                RestoreFile srcRoot = restoreState.getSrcFile(false);
                if (srcRoot != null)
                {
                    flatDirs.add(srcRoot);
                }
            }
            if (restoreState.processed)
            {
                RestoreFile dstRoot = restoreState.getDstFile(false);
                if (dstRoot != null)
                {
                    flatDirs.add(dstRoot);
                }
            }
            if (restoreState.skipped)
            {
                RestoreFile tmpRoot = restoreState.getTmpFile(false);
                if (tmpRoot != null)
                {
                    flatDirs.add(tmpRoot);
                }
            }
        }
        flatRestoreSet.setSelectedFiles(flatFiles);
        flatRestoreSet.setExcludedFiles(flatDirs);

        return flatRestoreSet;
    }

    /**
     * Builds the SharePoint restore set from the redirected files plus the state files read with
     * true. Each selected state file also records relative path (true) to relative path (false) in
     * pathIndexMap.
     */
    private RestoreSet collectMailboxFilesWithMap(Collection restoreStates, Map pathIndexMap)
    {
        RestoreSet flatRestoreSet = restoreJob.restoreSet.duplicate();

        // Collect the redirected files
        ArrayList flatFiles = filterRedirectedFiles(restoreJob.restoreSet.getSelectedFiles(), pathIndexMap);
        // Excluded entries are redirected without recording indexes; only selected files feed
        // pathIndexMap.
        ArrayList flatDirs = filterRedirectedFiles(restoreJob.restoreSet.getExcludedFiles(), null);

        // Collect all target files and directories
        Iterator rsi = restoreStates.iterator();
        while (rsi.hasNext())
        {
            RestoreFileState restoreState = (RestoreFileState) rsi.next();
            // A conflicting target's file is excluded, and the pending test is not made for it;
            // the processed and skipped tests below still apply to every state.
            if (restoreState.isConflict())
            {
                flatDirs.add(restoreState.getSrcFile(true));
            }
            else if (restoreState.isPending())
            {
                flatFiles.add(restoreState.getSrcFile(true));
                pathIndexMap.put(Office365BackupMgr.getRelativePath(restoreState.getSrcFile(true).getFullPath()),
                        Office365BackupMgr.getRelativePath(restoreState.getSrcFile(false).getFullPath()));
            }
            // Processed and skipped files are added as selected files whatever the conflict or
            // pending outcome.
            if (restoreState.isProcessed())
            {
                flatFiles.add(restoreState.getDstFile(true));
                pathIndexMap.put(Office365BackupMgr.getRelativePath(restoreState.getDstFile(true).getFullPath()),
                        Office365BackupMgr.getRelativePath(restoreState.getDstFile(false).getFullPath()));
            }
            if (restoreState.isSkipped())
            {
                flatFiles.add(restoreState.getTmpFile(true));
                pathIndexMap.put(Office365BackupMgr.getRelativePath(restoreState.getTmpFile(true).getFullPath()),
                        Office365BackupMgr.getRelativePath(restoreState.getTmpFile(false).getFullPath()));
            }
        }
        flatRestoreSet.setSelectedFiles(flatFiles);
        flatRestoreSet.setExcludedFiles(flatDirs);

        return flatRestoreSet;
    }

    /**
     * Builds the Teams restore set: a duplicate keeping only chat and group channel paths from
     * both the selected and the excluded entries.
     */
    private RestoreSet<C> buildSiteCollectionSet()
    {
        RestoreSet restoreSet = restoreJob.restoreSet.duplicate();
        ArrayList dirs = filterChatAndChannelFiles(restoreJob.restoreSet.getExcludedFiles());
        ArrayList files = filterChatAndChannelFiles(restoreJob.restoreSet.getSelectedFiles());
        restoreSet.setSelectedFiles(files);
        restoreSet.setExcludedFiles(dirs);
        return restoreSet;
    }

    /**
     * Keeps only chat and group channel paths, in input order.
     */
    private ArrayList<RestoreFile> filterChatAndChannelFiles(ArrayList<RestoreFile> files)
    {
        ArrayList<RestoreFile> onedriveFiles = new ArrayList<>();
        for (RestoreFile filesDirs : files)
        {
            // Keep only chat and channel paths
            String filePath = filesDirs.getFullPath();
            if (Office365BackupMgr.isChatsPath(filePath) ||
                    Office365BackupMgr.isGroupChannelPath(filePath))
            {
                onedriveFiles.add(filesDirs);
            }
        }
        return onedriveFiles;
    }

    /**
     * Groups files by the relative path from Office365BackupMgr.getRelativePath. Two files with
     * the same relative path land in one list, and so in one command; HashMap gives the groups in
     * no fixed order.
     */
    private Map<String, ArrayList<RestoreFile>> groupByRelativePath(ArrayList<RestoreFile> files)
    {
        final Map<String, ArrayList<RestoreFile>> map = new HashMap<>();
        for (final RestoreFile file : files)
        {
            final String trident = Office365BackupMgr.getRelativePath(file.getFullPath());
            ArrayList<RestoreFile> files0 = map.computeIfAbsent(trident, s -> new ArrayList<>());
            files0.add(file);
        }
        return map;
    }

    /**
     * Submits one Exchange Online mailbox command per relative-path group on mainQueue. With no
     * selected files nothing is submitted.
     */
    private void restoreExchangeMailboxes(ExchangeAppManager exchangeAppManager, RestoreSet<C> flatRestoreSet)
    {
        if (flatRestoreSet.getSelectedFiles().size() == 0)
        {
            return;
        }
        // Each group's key is turned into a target name by mapTargetName, so an alternate location
        // can replace it.
        for (Map.Entry<String, ArrayList<RestoreFile>> entry : groupByRelativePath((ArrayList<RestoreFile>) flatRestoreSet.getSelectedFiles()).entrySet())
        {
            String trident = entry.getKey();
            ArrayList<RestoreFile> files = entry.getValue();
            // the built ReplicateScheduler.submit waits for room itself and keeps the interrupt (it throws no
            // InterruptedException): the catch of it is dropped
            {
                // Every command gets its own duplicate of the flat set, selecting just that
                // group's files.
                RestoreSet subset = flatRestoreSet.duplicate();
                subset.setSelectedFiles(files);
                mainQueue.submit(new RestoreOffice365ExchangeOnlineMailboxCmd(this, mapTargetName(trident), subset, exchangeAppManager),
                        "RestoreOffice365ExchangeOnlineMailboxCmd",
                        false);
            }
        }
    }

    /**
     * Submits one site collection command per relative-path group. The personal site option is set
     * to MERGE_IF_EXIST first, when the user options are the Exchange Online ones, so every
     * command sees that mode.
     */
    private void restoreSharePointSites(Office365SharePointOnlineBackupMgr spoTarget, RestoreSet<C> spoRestoreSet, Map<String, String> pathIndexMap)
    {
        if (spoRestoreSet.getSelectedFiles().size() == 0)
        {
            return;
        }
        // Only Exchange Online user options carry a personal site option; other option types leave
        // the mode unchanged.
        com.ixdaria.obx.core.restore.file.UserOptionsBase userOpts = restoreJob.getRestoreLocation().getUserOptions(); // built getUserOptions gives the base; the instanceof test below picks the Exchange options
        if (userOpts instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
        {
            RestoreLocation.Office365SharePointOnline.UserOptions spoOpts = ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOpts).getPersonalSiteOption();
            if (spoOpts != null)
            {
                spoOpts.setOperationMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST);
            }
        }
        for (Map.Entry<String, ArrayList<RestoreFile>> entry : groupByRelativePath((ArrayList<RestoreFile>) spoRestoreSet.getSelectedFiles()).entrySet())
        {
            String trident = entry.getKey();
            // A group whose key was never recorded in pathIndexMap did not come from a redirected
            // or state file, and is passed as new.
            boolean isNew = !pathIndexMap.containsKey(trident);
            ArrayList<RestoreFile> files = entry.getValue();
            // the built ReplicateScheduler.submit waits for room itself and keeps the interrupt (it throws no
            // InterruptedException): the catch of it is dropped
            {
                // Site collection commands go to secondaryQueue when it exists, so they do not
                // take slots from the Exchange and Teams commands on mainQueue.
                RestoreSet<C> subset = spoRestoreSet.duplicate();
                subset.setSelectedFiles(files);
                (secondaryQueue != null ? secondaryQueue : mainQueue)
                        .submit(new RestoreOffice365SharePointOnlineSiteCollectionCmd(this, mapTargetName(trident), subset, spoTarget, isNew),
                                "RestoreOffice365SharePointOnlineSiteCollectionCmd",
                                false);
            }
        }
    }

    /**
     * Submits one Teams command per relative-path group on mainQueue, passing the unmapped key as
     * well as the mapped target name.
     */
    private void restoreTeams(TeamsFileBackup teamRestoreTarget, RestoreSet<C> teamRS)
    {
        if (teamRS.getSelectedFiles().size() == 0)
        {
            return;
        }
        for (Map.Entry<String, ArrayList<RestoreFile>> entry : groupByRelativePath((ArrayList<RestoreFile>) teamRS.getSelectedFiles()).entrySet())
        {
            String trident = entry.getKey();
            ArrayList<RestoreFile> files = entry.getValue();
            // the built ReplicateScheduler.submit waits for room itself and keeps the interrupt (it throws no
            // InterruptedException): the catch of it is dropped
            {
                RestoreSet<C> subset = teamRS.duplicate();
                subset.setSelectedFiles(files);
                mainQueue.submit(new RestoreOffice365TeamsCmd(this, mapTargetName(trident), subset, teamRestoreTarget, trident),
                        "RestoreOffice365TeamsCmd",
                        false);
            }
        }
    }

    /**
     * One command restores the whole OneDrive set under the fixed name "onedrive"; an empty
     * selection submits nothing.
     */
    private void restoreOneDrive(Office365OneDrivePersonalBackupMgr onedriveTarget, RestoreSet<C> restoreSet)
    {
        if (restoreSet.getSelectedFiles().size() == 0)
        {
            return;
        }
        // the built ReplicateScheduler.submit waits for room itself and keeps the interrupt (it throws no
        // InterruptedException): the catch of it is dropped
        {
            mainQueue.submit(new RestoreOffice365OneDrivePersonalCmd(this, "onedrive", restoreSet, onedriveTarget),
                    "RestoreOffice365OneDrivePersonalCmd", false);
        }
    }

    /**
     * One command restores the whole Outlook set under the fixed name "outlook"; an empty
     * selection submits nothing.
     */
    private void restoreOutlook(OutlookRestoreTarget outlookTarget, RestoreSet<C> restoreSet)
    {
        if (restoreSet.getSelectedFiles().isEmpty())
        {
            return;
        }
        // the built ReplicateScheduler.submit waits for room itself and keeps the interrupt (it throws no
        // InterruptedException): the catch of it is dropped
        {
            mainQueue.submit(new RestoreOffice365OutlookCmd(this, "outlook", restoreSet, outlookTarget),
                    "RestoreOffice365OutlookCmd", false);
        }
    }

    /**
     * Saves the restored folder according to the location class: a local location gets a zip file,
     * a OneDrive location an upload of the folder, and any other class raises an Exception.
     */
    private void saveArchive(TeamsLocation archiveLoc, String targetPath, String advancedWrapperMsg) throws Exception
    {
        if (archiveLoc instanceof LocalTeamsLocation)
        {
            OutputStream os = openLocalArchiveStream((LocalTeamsLocation) archiveLoc);

            // The progress stream reports against the bytes restored so far, which is the amount
            // of data in the folder being zipped.
            os = new ProgressOutputStream(restoreJob, os, targetPath, advancedWrapperMsg, restoreJob.progressManager.getBytesRestored()); // built ProgressOutputStream takes the total size: the bytes restored into the folder being zipped (getProgressInfo in no file)

            try
            {
                File src = new File(archiveLoc.getAbsolutePath());
                // The whole folder at the location's absolute path is zipped with an empty entry
                // prefix.
                ZipUtil.zip(src, os, "");
            }
            finally
            {
                // Closing the wrapper closes the file stream as well, even when zip fails.
                os.close();
            }
        }
        else if (archiveLoc instanceof OneDriveLocation)
        {
            uploadArchiveToOneDrive((OneDriveLocation) archiveLoc);
        }
        else
        {
            throw new Exception("[RestoreOffice365Cmd.saveArchive] Invalid ArchiveOptions Location! " + archiveLoc);
        }
    }

    /**
     * Opens restorePath/getArchiveName() for writing, creating missing parent folders first.
     * FileOutputStream replaces any existing file of that name.
     */
    private OutputStream openLocalArchiveStream(LocalTeamsLocation archiveLoc) throws FileNotFoundException
    {
        String folder = archiveLoc.getRestorePath();
        File file = new File(folder, getArchiveName());
        FileUtil.ensureParentDirExistence(file);
        return new FileOutputStream(file);
    }

    /**
     * Uploads the restored folder to a OneDrive folder of the chosen user with the Exchange
     * manager's credentials. A CloudException is turned into a clearer reason when the user lacks
     * a license or a personal site; otherwise it is rethrown unchanged.
     */
    private void uploadArchiveToOneDrive(OneDriveLocation archiveLoc) throws CloudException, InterruptedException // InterruptedException: the built CloudStorage.mirrorUp declares it
    {
        Office365BackupMgr mgr = (Office365BackupMgr) backupManager;
        ExchangeOnlineManager exchangeOnlineManager = mgr.getExchangeMgr().getExchangeManager();
        final String upn = archiveLoc.getUserPrincipalName();
        final String oneDriveRelativePath = archiveLoc.getOneDriveRelativePath();

        // The upload reuses the access info of the Exchange manager, cast to AppCredentials.
        AppCredentials creds = (AppCredentials) exchangeOnlineManager.getAccessInfo();
        Microsoft365OneDriveBizManager oneDrive = null;

        // Upload the archive folder to the OneDrive of the specified user
        try
        {
            // The overrides make user info persistence a no-op for this upload. The scheduler
            // allows one task at a time.
            // As the 008 twin (RestoreOffice365Cmd.uploadArchiveToOneDrive): one-task RuntimeContext, the Exchange manager's own
            // event dispatcher and storage options (007 getRestClient/getTokenManager slots), the user fixed as getUserId.
            oneDrive = new Microsoft365OneDriveBizManager(creds, restoreJob.restoreSet.getCloudCacheWorkingDir(), new RuntimeContext(1),
                    exchangeOnlineManager.getEventDispatcher(), exchangeOnlineManager.getStorageOptions(), true)
            {
                // Fixes the drive owner to the location's user principal name instead of the
                // signed-in account.
                @Override
                public String getUserId()
                {
                    return upn;
                }

                // (no @Override: the built manager keeps no user info file; these stay no-ops)
                protected void saveUserInfo() throws IOException
                {

                }

                protected void loadUserInfo() throws IOException
                {

                }

                protected void deleteUserInfo()
                {

                }
            };
            if (oneDrive != null)
            {
                // The target folder is created before mirrorUp writes into it.
                oneDrive.mkdirs(oneDriveRelativePath); // setTargetPath (in no file): the 008 twin creates the target folder here (createFolder; built name mkdirs)
                oneDrive.mirrorUp(archiveLoc.getAbsolutePath(), oneDriveRelativePath, false, false, true); // upload (in no file) -> the built CloudStorage.mirrorUp (same five arguments: no gzip, no encryption, recursive)
            }
        }
        catch (CloudException ex)
        {
            // The diagnosis runs only after an upload failure and asks Graph for the user named by
            // upn.
            com.ixdaria.afc.cloud.microsoft.graph.resource.User m365User = exchangeOnlineManager.getUser(upn);
            final String msgPrefix = "[RestoreOffice365Cmd.getOneDriveUploadArchiveOutputStream] " +
                    "Restore to OneDrive is not supported for user '" + upn + "', ";
            // An unlicensed user is reported first, with the original message appended.
            if (!m365User.hasOffice365License())
            {
                String msg = msgPrefix + "unlicensed user. Error:" + ex.getMessage();
                throw new CloudException(msg);
            }

            // check whether the personal site url of the user is set
            String oneDrivePath;
            try
            {
                // A failure to read the personal site URL is reported as a CloudException of its
                // own.
                oneDrivePath = exchangeOnlineManager.getGraphService().getPersonalSiteUrl(upn);
            }
            catch (RestClientException rex)
            {
                String msg = msgPrefix + "Error when resolve personal site:" + rex.getMessage();
                throw new CloudException(msg);
            }
            // A null personal site URL means the user has no OneDrive to upload to.
            if (oneDrivePath == null)
            {
                // The specified user does not have OneDrive enabled.
                String msg = msgPrefix + "OneDrive not available in user account. Error:" + ex.getMessage();
                throw new CloudException(msg);
            }

            // A licensed user with a personal site gets the original exception back.
            throw ex;
        }
        finally
        {
            if (oneDrive != null)
            {
                // The manager is shut down on success and on failure.
                oneDrive.shutdown(); // built CloudStorage: shutdown releases the manager (no close)
            }
        }
    }

    /**
     * Sends the notification for an archive restored to OneDrive.
     */
    private void sendArchiveNotification()
    {
        // Only called after executeRestore has checked that the options are TeamsArchiveOptions,
        // so the cast holds.
        final RestoreLocation restoreLoc = restoreJob.getRestoreLocation();
        final TeamsArchiveOptions archiveOptions = (TeamsArchiveOptions) restoreLoc.getArchiveOptions();
        final TeamsLocation archiveLoc = archiveOptions.getTeamsLocation();

        if (archiveLoc instanceof OneDriveLocation)
        {
            final OneDriveLocation oneDriveOptions = (OneDriveLocation) archiveLoc;
            notifyOneDriveArchive(oneDriveOptions);
        }
    }

    /**
     * Sends a share link of the archive uploaded to OneDrive by mail and/or chat, as set in the options.
     *
     * @param oneDriveOptions OneDrive archive options
     */
    private void notifyOneDriveArchive(final OneDriveLocation oneDriveOptions)
    {
        // Creates an organization-wide view link to the uploaded archive folder and sends it by
        // mail, by chat, or both. Every failure is rethrown unchecked through sneakyThrow.
        try
        {
            final String logPrefix = "[RestoreOffice365Cmd.sendOneDriveArchiveNotification] ";
            // With both options off nothing is sent and no link is created.
            if (!oneDriveOptions.isSendMailNotif() && !oneDriveOptions.isSendChatNotif()) // Nothing to send
            {
                return;
            }

            // The share link needs archiveOneDriveMgr; without it the method throws.
            if (this.archiveOneDriveMgr == null) // Safety check for manager
            {
                throw new Exception(logPrefix + "archiveOneDriveMgr is not set");
            }

            final String oneDriveRelativePath = oneDriveOptions.getOneDriveRelativePath();
            // The attribute of the archive folder must be a OneDriveFileAttribute, whose file id
            // the link is made for.
            if (!(archiveOneDriveMgr.getAttribute(oneDriveRelativePath) instanceof OneDriveFileAttribute oneDriveFileAttribute)) // Safety check for FileAttribute (one-path getFileAttribute = built CloudStorage.getAttribute(fullPath))
            {
                throw new Exception(logPrefix + "Invalid FileAttribute for OneDrive archive folder");
            }

            // 007 PermissionsEntity.Permission(.SharingLink) -> the built onedrive4biz Permission / SharingLink (Graph "view" / "organization")
            final com.ixdaria.afc.cloud.onedrive4biz.SharingLink sharingLink = new com.ixdaria.afc.cloud.onedrive4biz.SharingLink();
            // The link lets anyone in the organization view the folder.
            sharingLink.setType("view");
            sharingLink.setScope("organization");

            final com.ixdaria.afc.cloud.onedrive4biz.Permission premission = new com.ixdaria.afc.cloud.onedrive4biz.Permission();
            premission.setLink(sharingLink);

            String oneDriveUrl;
            try
            {
                // Any failure from the drive service is wrapped with the prefix and kept as the
                // cause.
                oneDriveUrl = archiveOneDriveMgr.getService().createShareLink(oneDriveFileAttribute.getFileId(), premission); // built: the manager's drive service makes the link
            }
            catch (Throwable e)
            {
                throw new Exception(logPrefix + "Failed to create share link for archive file.", e);
            }

            final Office365BackupMgr mgr = (Office365BackupMgr) backupManager;
            final ExchangeOnlineManager exchangeOnlineManager = mgr.getExchangeMgr().getExchangeManager();

            // One message body serves both channels. Its arguments are, in order, the admin UPN,
            // the target UPN, the link, the archive name and the folder's full path.
            final String message = MessageBundle.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_BODY",
                    restoreJob.getOwner().getLocale(), new Object[] {
                            exchangeOnlineManager.getCurrentUserPrincipalName(),
                            oneDriveOptions.getUserPrincipalName(),
                            oneDriveUrl,
                            getArchiveName(),
                            oneDriveFileAttribute.getFullPath()
                    });

            // Send notification through mail (if the option is enabled and there are e-mail addresses)
            if (oneDriveOptions.isSendMailNotif())
            {
                List<com.renronor.exchange.EmailAddress> recipientList = new LinkedList<>();
                // Each address is trimmed and blank ones are skipped. An address that
                // InternetAddress rejects is reported by fireError and left out, and the loop goes
                // on.
                for (String emailAddr : oneDriveOptions.getMailNotifAddresses())
                {
                    try
                    {
                        emailAddr = emailAddr.trim();
                        if (!emailAddr.isEmpty())
                        {
                            // An invalid e-mail address throws an exception, which is logged below.
                            new InternetAddress(emailAddr);
                            recipientList.add(new com.renronor.exchange.EmailAddress(emailAddr));
                        }
                    }
                    catch (Exception e)
                    {
                        restoreJob.restoreEvent.fireError(MessageBundle.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_INVALID_ADDRESS_MSG", restoreJob.getOwner().getLocale(), new Object[] { emailAddr }));
                    }
                }

                // With no valid recipient the method returns, which also skips the chat
                // notification below.
                if (recipientList.isEmpty())
                {
                    return;
                }

                final String subject = MessageBundle.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_SUBJECT", restoreJob.getOwner().getLocale());
                final com.renronor.exchange.EmailMessage mailMessage = new com.renronor.exchange.EmailMessage(subject);
                mailMessage.addRecipients(recipientList);
                // The body is sent as HTML to every valid recipient in one mail.
                mailMessage.setBody(new com.renronor.exchange.MessageBody(message, BodyType.HTML));
                exchangeOnlineManager.sendMail(mailMessage); // Send out mail to recipients
            }

            // Send notification through chat (if the option is enabled)
            if (oneDriveOptions.isSendChatNotif())
            {
                // A chat is made only between two different users, so the target must differ from
                // the signed-in admin.
                final String targetUPN = oneDriveOptions.getUserPrincipalName();
                final String currentAdmin = exchangeOnlineManager.getCurrentUserPrincipalName();

                // Cannot send chat to current admin
                if (currentAdmin.equals(targetUPN))
                {
                    // The same-user case is reported as an error event and the method goes on
                    // without a chat.
                    restoreJob.restoreEvent.fireError(MessageBundle.getMessage("MS365_RESTORE_ARCHIVE_TO_ONEDRIVE_NOTIFICATION_SKIP_SEND_CHAT_MSG", restoreJob.getOwner().getLocale()));
                }
                else
                {
                    // A missing target user stops the notification with an exception.
                    final com.ixdaria.afc.cloud.microsoft.graph.resource.User targetUser = exchangeOnlineManager.getUser(oneDriveOptions.getUserPrincipalName());
                    if (targetUser == null)
                    {
                        throw new Exception(logPrefix + "Failed to get OneDrive user");
                    }

                    // Get current admin user
                    final com.ixdaria.afc.cloud.microsoft.graph.resource.User me = exchangeOnlineManager.getGraphService().getLoginUser(); // getMe (in no file) -> the built signed-in user
                    final List<String> userIdList = new ArrayList<>(2);
                    userIdList.add(targetUser.getId());
                    userIdList.add(me.getId());

                    // Create chat between current admin and target OneDrive user
                    final GraphService graphService = exchangeOnlineManager.getGraphService();
                    // A chat is created with the target and the signed-in user as members, and the
                    // same HTML message is posted into it.
                    graphService.sendChatMessage(graphService.createChat(null, false, userIdList).getId(), message, "html", (List) null);
                }
            }
        }
        catch (final Throwable t)
        {
            // Rethrows anything caught above as unchecked, so the method keeps its empty throws
            // clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * True only for an archive location whose TeamsArchiveOptions type is RAW.
     */
    private boolean isRawRestore()
    {
        final RestoreLocation restoreLoc = restoreJob.getRestoreLocation();
        LocationInfo archiveOption = restoreLoc.getArchiveOptions();
        return restoreLoc.isArchive() && archiveOption instanceof TeamsArchiveOptions &&
                ((TeamsArchiveOptions) archiveOption).getType() == RestoreLocation.TYPE.RAW;
    }

    /**
     * Returns the alternate location map, or null unless a live manager exists, the location is
     * alternate and its info is Office365AlternateInfo.
     */
    private Map<String, String> getAlternateLocations()
    {
        final RestoreLocation restoreLoc = restoreJob.getRestoreLocation();
        AlternateInfo altInfo = restoreLoc.getAlternateInfo();
        if (backupManager != null && restoreLoc.isAlternate() && altInfo instanceof Office365AlternateInfo)
        {
            Office365AlternateInfo altInfoO = (Office365AlternateInfo) altInfo;
            return altInfoO.getAltLocations();
        }
        return null;
    }

    /**
     * Turns each pathIndexMap entry into a site target. Its value is looked up in the alternate
     * location map, the alternate path is resolved to a personal site name or a group site URL,
     * and "Office 365/" plus the site name is put into the map under the entry's key. Without
     * alternate locations this does nothing.
     */
    private void resolveSiteTargets(Map<String, String> pathIndexMap) throws Exception
    {
        Map<String, String> alternateLocations = getAlternateLocations();
        if (alternateLocations == null)
        {
            return;
        }
        Office365BackupMgr mgr = (Office365BackupMgr) backupManager;
        for (Map.Entry<String, String> entry : pathIndexMap.entrySet())
        {
            String trident = entry.getKey();
            String index = entry.getValue();
            // Every indexed path must have an alternate location; a missing one stops the restore
            // before any SharePoint command is submitted.
            String altPath = alternateLocations.get(index);
            if (altPath == null)
            {
                throw new Exception("Missing alternate location for '" + index + "'");
            }
            final String siteCollectionUrl;
            // A user path resolves to the personal site name; any other path resolves to the group
            // site URL.
            if (Office365BackupMgr.isUserPath(altPath))
            {
                siteCollectionUrl = mgr.getPersonalSiteName(altPath);
            }
            else
            {
                siteCollectionUrl = mgr.getGroupSiteUrl(altPath);
            }
            if (siteCollectionUrl == null)
            {
                throw new CloudException("Cannot find target site url for '" + altPath + "'. Please make sure the target site is set up.");
            }
            // The stored value is "Office 365/" followed by the site name that
            // SharePointElementUtil derives from the site id of the URL.
            alternateLocations.put(trident, "Office 365/" + SharePointElementUtil.toName(SharePointElementUtil.toSiteId(siteCollectionUrl)));
        }
    }

    /**
     * Maps a group key to its alternate target, or leaves it unchanged. With no alternate map, a
     * missing key or an empty value, the name is returned as given: a key mapped to "" keeps its
     * own name.
     */
    private String mapTargetName(final String name)
    {
        final Map<String, String> alternateLocations = getAlternateLocations();
        if (alternateLocations == null)
        {
            return name;
        }

        String alternateLocation = alternateLocations.get(name);
        return alternateLocation == null || alternateLocation.isEmpty() ? name : alternateLocation;
    }

    /**
     * Builds a new Office365BackupMgr rooted at the given path through expandRootPath, with the
     * same credential rules as the constructor.
     */
    @Override
    protected AbstractCloudBackupMgr isSkippedPath(String path) throws Office365Exception
    {
        return expandRootPath(path);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at each call, so the compiler asks for no throws
        // clause, and the cast is unchecked under erasure. The method never returns normally; its
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
