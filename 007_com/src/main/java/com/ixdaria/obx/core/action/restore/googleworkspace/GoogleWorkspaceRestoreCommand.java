/*
 * Restores Google Workspace backup data by splitting the selected items into per-app groups and
 * running one sub-command per group on that app's scheduler. The constructor sizes the schedulers
 * and, for original, alternate and fetched non-RAW archive restores, swaps in a
 * GoogleWorkspaceBackupMgr rooted at the restore set's temp directory. For alternate locations it
 * also fills the maps that remapPath uses to rewrite the third path segment to the destination
 * node. restoreJobList shares any document copy folder with the Drive destination user, then
 * expands, groups and submits the work, and waits on every scheduler. Only after that does it pack
 * the staged result into a local archive or upload it to Drive, optionally sharing the folder and
 * announcing it by Gmail or Chat.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudWrappedException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.CloudSettings;
import com.ixdaria.afc.cloud.GDriveAccessInfo;
import com.ixdaria.afc.cloud.GwsServiceAccountAccessInfo;
import com.ixdaria.afc.cloud.GwsOAuthAccessInfo;
import com.ixdaria.afc.cloud.gdrive.GDriveManager;
import com.ixdaria.afc.cloud.gdrive.GDriveFileAttribute;
import com.ixdaria.afc.cloud.gdrive.GDriveService;
import com.ixdaria.afc.cloud.google.workspace.GWSPath;
import com.ixdaria.cloud.GoogleWorkspacePaths;
import com.ixdaria.afc.cloud.google.workspace.GwsManager;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatApiService;
import com.ixdaria.afc.cloud.google.workspace.chat.ChatManager;
import com.ixdaria.afc.cloud.google.workspace.drive.GwsDriveManager;
import com.ixdaria.afc.cloud.google.workspace.gmail.GmailManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.util.ErrorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ReplicateScheduler;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.FolderSync;
import com.ixdaria.backup.cmd.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.MemoryBoundRestore;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.googleworkspace.GoogleWorkspaceBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.GwsCloudBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleDriveBackupMgr;
import com.ixdaria.obx.core.backup.googleworkspace.SingleInstanceBackupMgr;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.FilterOptions;
import com.ixdaria.obx.core.profile.FilterSetFactory;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.AbstractNamedItem;
import com.ixdaria.obx.core.restore.ProgressOutputStream;
import com.ixdaria.obx.core.restore.file.ArchiveOptions;
import com.ixdaria.obx.core.restore.file.FetchArchiveOptions;
import com.ixdaria.obx.core.restore.file.GoogleWorkspaceAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.DriveLocation;
import com.ixdaria.obx.core.restore.file.BaseLocation;
import com.ixdaria.obx.core.restore.file.LocalLocation;
import com.ixdaria.obx.core.restore.googleworkspace.TempFileRestoreFactory;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.OffsiteDestination;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.chat.v1.model.Space;
import com.google.api.services.drive.model.Permission;
import com.google.api.services.gmail.model.Message;
import com.google.auth.oauth2.GoogleCredentials;

import jakarta.mail.internet.InternetAddress;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Restore command for Google Workspace backup sets. The files of each app
 * are restored by a {@link RestoreGwsSubCmd} through {@link GoogleWorkspaceBackupMgr}.
 */
public class GoogleWorkspaceRestoreCommand<CmdInfo extends AbstractCommandInfo> extends MemoryBoundRestore implements GwsCloudBackupMgr
{

    /**
     * Kept as well as passed to super, because each per-app sub-command receives these three
     * choices directly in its RestoreGwsSubCmdArgs.
     */
    AdvancedConfirmController.OPTION duplicateOption;
    AdvancedConfirmController.OPTION conflictOption;
    AdvancedConfirmController.OPTION missingOption;

    /**
     * Keyed by app root name ("Drive", "Gmail" and every other key of appNames), filled once by
     * computeMaxConcurrency in the constructor; runAppRestore fails for an app with no entry, and
     * restoreJobList waits on every value.
     */
    private final Map<String, ReplicateScheduler> concurrencyManagers = new HashMap<>();

    
    /*
     * <PREFIX_ROOT_NAME, ALT_NAME>
     */
    private final Map<String, String> altNodeNames;

    /*
     * <PREFIX_ROOT_NAME, ALT_ID>
     */
    private final Map<String, String> altNodeIds;
    
    protected final TempFileRestoreFactory restoreState = new TempFileRestoreFactory();    
    
    /**
     * @param restoreSet IRestoreSet object of Restore Set information
     * @param password the encryption key provided by the user
     * @param restoreLocation location for processed file to be stored.
     * @param lazyFilterSet lazyfilter information
     * @param profileOption profile option object that defines available controls for the device
     * @param isOverwrite whether to perform overwrite
     * @throws Exception
     */
    public GoogleWorkspaceRestoreCommand(RestoreSet restoreSet,
                                                           String password,
                                                           RestoreLocation restoreLocation,
                                                           LazyFilterSet lazyFilterSet,
                                                           ProfileOptions profileOption,
                                                           ModelEventDispatcher modelEventDispatcher,
                                                           boolean isOverwrite,
                                       AdvancedConfirmController.OPTION duplicateOption,
                                       AdvancedConfirmController.OPTION conflictOption,
                                       AdvancedConfirmController.OPTION missingOption) throws Exception
    {
        // The lazy filter set is turned into a concrete filter set here, before any Google
        // Workspace specific setup runs.
        super(restoreSet, password, restoreLocation, FilterSetFactory.create(lazyFilterSet, false, new FilterOptions()), profileOption, modelEventDispatcher, isOverwrite, duplicateOption, conflictOption, missingOption);
        // Turns off verification and comparison in the backup set's restore settings, so this
        // restore never runs either step whatever the stored configuration says.
        restoreSet.getBackupSetConfig().getSourceConfig().getCloudBasic().getRestoreSettings().setVerifyEnabled(false).setCompareEnabled(false);

        this.duplicateOption = duplicateOption;
        this.conflictOption = conflictOption;
        this.missingOption = missingOption;

        // initialize all ConcurrencyManagers for GWS apps
        computeMaxConcurrency();

        // expand backupManager path
        ArchiveOptions ao = restoreLocation.getArchiveOptions();
        // The backup manager is replaced only for original, alternate, or fetched non-RAW archive
        // restores; the casts to GoogleWorkspaceBackupMgr further down rely on this for those location types.
        if (restoreLocation.isOriginal() || restoreLocation.isAlternate() 
            || (restoreLocation.isArchive() && ao instanceof FetchArchiveOptions && ao.getType() != RestoreLocation.TYPE.RAW))
        {
            // The replacement manager uses the restore set's temp directory as its root;
            // expandRootPath picks the destination credentials from the restore location.
            backupManager = expandRootPath(restoreJob.restoreSet.getTempDir().getAbsolutePath());
        }

        // for alt location
        if (restoreLocation.isAlternate())
        {
            altNodeNames = new HashMap<>();
            altNodeIds = new HashMap<>();

            // An alternate location whose info is not GoogleWorkspaceAlternateInfo leaves both
            // maps empty, so remapPath returns every path unchanged.
            if (restoreLocation.getAlternateInfo() instanceof GoogleWorkspaceAlternateInfo gai)
            {
                Map<String, String> map = gai.getAppNodeMap();
                for (Map.Entry<String, String> entry : map.entrySet())
                {
                    String appName = entry.getKey();
                    String nodeName = entry.getValue();

                    // The node is looked up through the manager built just above, which for
                    // alternate restores uses the destination credentials, so node names resolve
                    // at the destination.
                    FileEntry cf = ((GoogleWorkspaceBackupMgr) backupManager).getCloudObject(nodeName);
                    if (cf == null)
                    {
                        // A single unresolvable destination node aborts construction of the whole
                        // command, before any restore work is submitted.
                        throw new Exception("Failed to find node for alt location: " + nodeName);
                    }
                    else
                    {
                        // Both maps are keyed by the last name component of the app path, which
                        // remapPath matches against the third segment of a split node path.
                        String root = FileUtil.getName(appName);
                        altNodeNames.put(root, cf.getName());
                        altNodeIds.put(root, cf.getDisplayName());
                    }
                }
            }
        }
        else
        {
            altNodeNames = null;
            altNodeIds = null;
        }
    }

    /**
     * Compute the concurrency of each app's ConcurrencyManager from the max concurrency. <br>
     * Drive gets about two thirds and Gmail about one third of the available concurrency. <br>
     */
    private void computeMaxConcurrency()
    {
        // Three slots are reserved, and Gmail gets a third of the rest, Drive the remainder. For
        // example, 12 leaves 9, so Gmail gets 3 and Drive 6, and the schedulers are built with 4
        // and 7. With 2, the remainder is -1, both shares clamp to 0, Drive gets 1 and Gmail the
        // default.
        int maxConcurrency = this.maxConcurrency;
        maxConcurrency -= 3; // Reserve 3

        int gmailConcurrency = Math.max(maxConcurrency / 3, 0);
        int driveConcurrency = Math.max(maxConcurrency - gmailConcurrency, 0);

        // create default concurrencyManager for lower concurrency setting
        ReplicateScheduler defaultCM = new ReplicateScheduler(1, Integer.MAX_VALUE);

        // concurrency of Drive
        ReplicateScheduler driveCM = this.maxConcurrency >= 2 
                ? new ReplicateScheduler(1 + driveConcurrency, Integer.MAX_VALUE)
                : defaultCM;

        concurrencyManagers.put("Drive", driveCM);

        // concurrency of Gmail
        ReplicateScheduler gmailCM = this.maxConcurrency >= 3
                ? new ReplicateScheduler(1 + gmailConcurrency, Integer.MAX_VALUE)
                : defaultCM;

        concurrencyManagers.put("Gmail", gmailCM);

        // concurrency of other apps
        for (String root : appNames.keySet())
        {
            if (!"Drive".equals(root) && !"Gmail".equals(root))
            {
                concurrencyManagers.put(root, defaultCM);
            }
        }
    }

    @Override
    protected void createJobListUtil()
    {
        // The flag is set before delegating, so it is already in place when the superclass builds
        // the job list utility.
        restoreJob.gwsRestore = true;
        super.createJobListUtil();
    }

    /**
     * Create a GoogleWorkspaceBackupMgr with the given root path
     * @param rootPath root path for the backup manager
     */
    protected GoogleWorkspaceBackupMgr expandRootPath(String rootPath)
    {
        // Stays null for original and fetched non-alternate archive restores;
        // GoogleWorkspaceBackupMgr is then built with no destination settings.
        CloudSettings via = null;
        RestoreLocation rl = restoreJob.getRestoreLocation();
        ArchiveOptions ao = rl.getArchiveOptions();

        // The first test casts without an instanceof check, so a plain alternate restore relies on
        // its alternate info being GoogleWorkspaceAlternateInfo; the archive branch checks the
        // type explicitly.
        if (rl.isAlternate() || (rl.isArchive() && ao.getType() == RestoreLocation.TYPE.ALTERNATE
                && rl.getAlternateInfo() instanceof GoogleWorkspaceAlternateInfo))
        {
            GoogleWorkspaceAlternateInfo gal = (GoogleWorkspaceAlternateInfo) rl.getAlternateInfo();

            ProxyInfo pi = null;
            // A proxy is only used when the user asked to reuse the backup's proxy and the restore
            // set has a backup set; otherwise the access info gets no proxy.
            if (gal.isUseBackupProxy())
            {
                // use the same proxy used in original backup
                BackupSet bs = restoreJob.restoreSet.getBackupSet();
                if (bs != null)
                {
                    pi = OffsiteDestination.getProxyInfo(bs.getProxySettings());
                }
            }

            // A service account uses its key plus the admin account; otherwise an OAuth client id,
            // secret and refresh token with the admin account are used.
            if (gal.isServiceAccount())
            {
                via = new GwsServiceAccountAccessInfo(gal.getServiceAccountKey(), gal.getAdminAccount(), pi);
            }
            else
            {
                via = new GwsOAuthAccessInfo(gal.getClientId(), 
                                          gal.getClientSecret(), 
                                          gal.getRefreshToken(), 
                                          gal.getAdminAccount(), 
                                          pi);
            }
        }

        return new GoogleWorkspaceBackupMgr(restoreJob.restoreSet, via, rl, rootPath, restoreJob.restoreLogger);
    }

    @Override
    public boolean isCompleted()
    {
        return super.isCompleted();
    }

    /**
     * @param jobListUtil the {@link RestoreJobListUtil}
     */
    @Override
    protected void restoreJobList(RestoreJobListUtil jobListUtil) throws Exception
    {
        // grant the Drive destination user read access to the document copy destination
        grantDestinationReadAccess();

        // The ordering matters: sharing must happen before any Drive content is restored, and the
        // archive can only be saved after every scheduler has drained.
        RestoreLocation rl = restoreJob.getRestoreLocation();
        expandSelectedFolder();

        //<Root, RestoreFileGroup>
        Map<String, RestoreFileGroup> map = new HashMap<>();
        
        // Selected files are grouped first and deselected ones second; a root reached only by
        // deselected files gets a group with no primary files, which the loop below skips.
        groupFilesByApp(map, true);
        groupFilesByApp(map, false);
        
        for (Map.Entry<String, RestoreFileGroup> entry : map.entrySet())
        {
            String prefixPath = entry.getKey();
            RestoreFileGroup group = entry.getValue();
            if (group.primaryFiles.isEmpty())
            {
                // skip as none of the selected items belongs to this app
                continue;
            }

            // Submission does not block, so apps run concurrently, each limited by its own
            // scheduler.
            runAppRestore(prefixPath, group);
        }

        // wait all restores to finish
        for (ReplicateScheduler cm : concurrencyManagers.values())
        {
            // Waits with this command as the key on each scheduler, so all per-app tasks this
            // command submitted have finished before anything is archived.
            cm.waitForCompletion((Object) this);
        }

        if (rl.isArchive())
        {
            // save the archived restore result to its destination
            restoreArchiveAsFile();
        }
    }

    /**
     * SneakyThrows lets the checked exception built in the catch below escape although the method
     * declares none.
     */
    @SneakyThrows
    private void grantDestinationReadAccess()
    {
        CloudStorage cm = restoreJob.restoreSet.getDocCopyStorage();
        GwsDocCopyDestGDriveManager copyMgr = (cm instanceof GwsDocCopyDestGDriveManager) 
                                    ? (GwsDocCopyDestGDriveManager) cm 
                                    : null;
        String copyId = restoreJob.restoreSet.getDocCopyId(); // document copy id
        // Nothing is shared unless the restore set has both a Drive-backed document copy storage
        // and a document copy id.
        if (copyMgr == null || copyId == null)
        {
            return;
        }

        // only grant to Drive use
        SingleDriveBackupMgr driveMgr = null;

        // to share folder, it must either be original or alternate location
        RestoreLocation rl = restoreJob.getRestoreLocation();
        if (rl.isOriginal() || rl.isAlternate())
        {
            String driveRoot = null;
            
            // Only the first selected item under the Drive app is used to pick the destination
            // user; later Drive items are not consulted.
            for (RestoreFile rf : restoreJob.restoreSet.getSelectedFiles())
            {
                String path = rf.getFullPath();
                if ("Drive".equals(GoogleWorkspacePaths.getAppName(path)))
                {
                    driveRoot = path;
                    break;
                }
            }
            
            if (driveRoot != null)
            {
                // The Drive path is first mapped to its alternate node so the manager of the
                // destination user, not the source user, is returned.
                SingleInstanceBackupMgr gmgr = ((GoogleWorkspaceBackupMgr) backupManager).getAppSingleInstanceBackupMgr(mapToAltNodePath(driveRoot));
                driveMgr = (gmgr instanceof SingleDriveBackupMgr)
                            ? (SingleDriveBackupMgr) gmgr
                            : null;
            }
        }

        if (driveMgr == null)
        {
            return;
        }

        // The reader permission on the document copy is granted to the email of the user the
        // destination Drive manager is signed in as.
        String destEmail = ((GwsDriveManager) driveMgr.getDriveManager()).getCurrentUser().getEmailAddress();
        try
        {
            Permission perm = copyMgr.createPermission(copyId, destEmail, "reader");
            if (perm != null)
            {
                // Confirmation is only attempted when the permission call returned an object,
                // using that permission's id.
                copyMgr.confirmPermission(copyId, perm.getId());
            }
        }
        catch (CloudWrappedException e)
        {
            // The failure message suggests restoring without the document copy destination and
            // carries the original cause as its reason.
            String errMsgKey = "GWS_SUGGEST_RESTORE_WITHOUT_DOC_COPY_DEST";
            String srcMsg = MessageBundle.getMessage("GWS_DOC_SHARE_FILE_FAILED",
                                                     copyId, destEmail);
            String errMsg = MessageBundle.getMessage(errMsgKey, srcMsg);
            throw new Exception(MessageBundle.getMessage("MSG_WITH_REASON", errMsg, e.getMessage()), e);
        }
    }

    private void expandSelectedFolder()
    {
        RestoreSet rs = restoreJob.restoreSet;
        ArrayList<RestoreFile> list = rs.getSelectedFiles();

        // find the folder to be expanded
        RestoreFile rf = list.stream().filter(obj -> GWSPath.isExpandable(obj.getFullPath())).findFirst().orElse(null);
        if (rf != null)
        {
            List<RestoreFile> childFiles = rs.getChildFiles(rf);
            for (RestoreFile child : childFiles)
            {
                // Only children that pass the restore set's selection check are added, so the
                // selection filter still applies to the expanded content.
                if (rs.isSelected((FileItemBase) child))
                {
                    // apply selected filter
                    list.add(child);
                }
            }

            // The expanded entry itself is removed, leaving its selected children in its place in
            // the selection list.
            list.remove(rf);
        }
    }

    private void groupFilesByApp(Map<String, RestoreFileGroup> map, boolean isPrimary)
    {
        // Primary groups come from the selection, secondary groups from the deselection, so each
        // group holds both what to restore and what to exclude beneath the same root.
        List<RestoreFile> rsList = isPrimary ? restoreJob.restoreSet.getSelectedFiles() : restoreJob.restoreSet.getDeselectedFiles();
        for (RestoreFile rf : rsList)
        {
            String fullPath = rf.getFullPath();
            String root;

            // Drive, calendar and folder paths are each reduced to their own root; any other path
            // is skipped and never restored by this command.
            if (GWSPath.isDrivePath(fullPath))
            {
                // is drive item
                root = GWSPath.getDriveRootPath(fullPath);
            }
            else if (GWSPath.isCalendarPath(fullPath))
            {
                // is calendar item
                root = GWSPath.getCalendarRootPath(fullPath);
            }
            else if (GWSPath.isFolderPath(fullPath))
            {
                // is folder item
                root = GWSPath.getFolderRootPath(fullPath);
            }
            else
            {
                continue;
            }

            RestoreFileGroup group = map.computeIfAbsent(root, obj -> new RestoreFileGroup());
            if (isPrimary)
            {
                group.primaryFiles.add(rf);
            }
            else
            {
                group.secondaryFiles.add(rf);
            }
        }
    }

    /**
     * Close task object
     */
    @Override
    protected void closeTask()
    {
        // cleanup runs before finish so the manager is finished last, and nothing happens if no
        // manager was ever set.
        if (backupManager != null)
        {
            cleanup();
            ((GoogleWorkspaceBackupMgr) backupManager).finish();
        }
    }

    private void runAppRestore(String prefixPath, RestoreFileGroup group)
    {
        // The scheduler key is the app name of the group's root, which must match a key filled in
        // by computeMaxConcurrency.
        String root = GoogleWorkspacePaths.getAppName(prefixPath);
        Object[] ssb = null;

        ReplicateScheduler cm = concurrencyManagers.get(root);
        if (cm == null)
        {
            throw new RuntimeException("No ConcurrencyManager found for app: " + root);
        }

        // The task is named by the alternate-mapped root path, so it shows the destination node
        // when restoring elsewhere.
        AbstractNamedItem item = new AbstractNamedItem(mapToAltNodePath(prefixPath))
        {
            @Override
            public void run()
            {
                try
                {
                    RestoreLocation rl = restoreJob.getRestoreLocation();
                    // Each app works on its own copy of the restore set whose selection is
                    // replaced by the group's files, so concurrent app tasks do not share
                    // selection lists.
                    RestoreSet rs = restoreJob.restoreSet.duplicate();
                    rs.setSelectedFiles(group.primaryFiles);
                    rs.setDeselectedFiles(group.secondaryFiles);

                    SingleInstanceBackupMgr manager = null;
                    if (rl.isOriginal() || rl.isAlternate())
                    {
                        // Use first item's full path to determine root path.
                        String fullPath = rs.getSelectedFiles().get(0).getFullPath();
                        fullPath = mapToAltNodePath(fullPath);
                        // Archive restores leave manager null; only original and alternate
                        // restores are tied to a live per-app manager.
                        manager = ((GoogleWorkspaceBackupMgr) backupManager).getAppSingleInstanceBackupMgr(fullPath);
                    }

                    RestoreGwsSubCmdArgs args = new RestoreGwsSubCmdArgs(rs,
                                                          restoreJob.encryptionKey,
                                                          restoreJob.getRestoreLocation(),
                                                          restoreJob.restoreOptions,
                                                          profile,
                                                          restoreJob.restoreLogger,
                                                          restoreJob.jobMonitor,
                                                          duplicateOption,
                                                          conflictOption,
                                                          missingOption,
                                                          restoreJob,
                                                          GoogleWorkspaceRestoreCommand.this,
                                                          manager);
                    
                    // ssb is always null here; the sub-command type is chosen from the app name.
                    RestoreGwsSubCmd.createSubCmd(root, args, ssb).run();
                }
                catch (Exception e)
                {
                    // Errors are logged and shown in the status line instead of rethrown, so a
                    // failing app does not stop the other apps' tasks or the wait in
                    // restoreJobList.
                    e.printStackTrace();

                    String errMsg = ThrowableFormatter.describeThrowable(e, true);
                    restoreJob.restoreLogger.logError(errMsg);
                    restoreJob.restoreLogger.updateStatus(errMsg, "", -1);
                }
            }
        };

        cm.submit(item, "RestoreGwsSubCmd - " + root, false);
    }

    /**
     * Map the node name from main location to the alternate location 
     * name if restoring to alternate location.
     * 
     * @param mainNodeName node name from main location
     * @return altNodeName node name in alternate location
     */
    protected String mapToAltNodePath(String mainNodeName)
    {
        // The path is both the lookup key and the value rewritten, so only its third segment
        // changes.
        return remapPath(mainNodeName, mainNodeName, altNodeNames);
    }

    protected String mapToAltNodeId(String nodePath, String shortName)
    {
        // The node path picks the map entry, but it is the short name whose third segment gets
        // replaced by the mapped id.
        return remapPath(nodePath, shortName, altNodeIds);
    }

    private String remapPath(String nodePath, String oldId, Map<String, String> nameMap)
    {
        if (nameMap == null)
        {
            // Restores that are not to an alternate location have null maps, so every input comes
            // back unchanged.
            return oldId;
        }

        String[] arg = GoogleWorkspacePaths.splitPath(nodePath);
        if (arg.length < 3)
        {
            return oldId;
        }

        // Index 2 is the segment that the constructor's map keys are compared with; a path with
        // fewer than three segments or an unmapped segment is returned as is.
        String root = nameMap.get(arg[2]);
        if (root == null)
        {
            return oldId;
        }

        // For example, if segment 2 of the path maps to a destination name, the same position in
        // oldId is overwritten and the segments are joined again with "/".
        String[] ssb = GoogleWorkspacePaths.splitPath(oldId);
        ssb[2] = root;
        return StringUtil.merge(ssb, "/");
    }
    
    /**
     * Save the archived restore result to the local or Google Drive destination.
     * @throws Exception 
     */
    private void restoreArchiveAsFile() throws Exception
    {
        ArchiveOptions ao = restoreJob.getRestoreLocation().getArchiveOptions();
        
        if (!(ao instanceof FetchArchiveOptions))
        {
            // Only fetch archives carry a destination to write to, so any other archive option
            // fails the whole job after all apps have restored.
            throw new Exception("Invalid ArchiveOptions! " + restoreJob.getRestoreLocation().getArchiveOptions());
        }
        
        BaseLocation fetchDestination = ((FetchArchiveOptions) ao).getDestination();
        
        // Support local location and Google Drive
        if (fetchDestination.isLocal() || fetchDestination instanceof DriveLocation)
        {
            String destName = fetchDestination.getPath();

            try
            {
                // The phase message plus destination is logged and shown, then reused with a
                // completion suffix once saving succeeds.
                String phaseMsg = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", MessageBundle.getMessage("MS365_RESTORE_UPLOAD_ARCHIVE_MSG", restoreJob.getOwner().getLocale()));
                String backupSetSpecificMsg = phaseMsg + destName;
                restoreJob.restoreLogger.logInfo(backupSetSpecificMsg);
                restoreJob.restoreLogger.updateStatus(backupSetSpecificMsg, "", -1);

                saveArchive(fetchDestination, destName, phaseMsg);

                String completePhase = MessageBundle.getMessage("BS_GENERAL_MSG", restoreJob.getOwner().getLocale(),
                                                                new Object[] {backupSetSpecificMsg, MessageBundle.getMessage("BS_COMPLETE", restoreJob.getOwner().getLocale())});
                restoreJob.restoreLogger.logInfo(completePhase);
                restoreJob.restoreLogger.updateStatus(completePhase, "", -1);

                // Notification only runs after a successful save, and any failure there still
                // reaches the finally block below.
                notifyDriveArchive();
            }
            finally
            {
                // The staging tree is removed whether saving or notifying succeeded or failed.
                FileUtil.deleteTree(fetchDestination.getStagingPath());
            }
        }
    }

    /**
     * Save restored content (just restored to temp dir) to destination
     * @param archiveLocation destination of the archive
     * @param destName destination path
     * @param phaseMsg progress message
     * @throws Exception 
     */
    private void saveArchive(BaseLocation archiveLocation, String destName, String phaseMsg) throws Exception
    {
        // A destination that passed isLocal but is not a LocalLocation reaches the exception at
        // the end instead of being written.
        if (archiveLocation instanceof LocalLocation)
        {
            LocalLocation ll = (LocalLocation) archiveLocation;
            
            OutputStream out = openArchiveStream(ll);
            // The stream is wrapped so writing reports progress against the job's total size under
            // the same phase message.
            out = new ProgressOutputStream(restoreJob, out, destName, phaseMsg, restoreJob.progress.getTotalSize());
            
            try
            {
                // The whole staging directory is packed into one archive written to the wrapped
                // stream.
                FolderSync.writeArchive(new File(archiveLocation.getStagingPath()), out, "");
            }
            finally
            {
                // Closing the wrapper ends the progress reporting and closes the file stream
                // beneath it, even when writing fails.
                out.close();
            }
        }
        else if (archiveLocation instanceof DriveLocation)
        {
            uploadArchive((DriveLocation) archiveLocation);
        } 
        else
        {
            throw new Exception("[RestoreGwsCmd.saveArchive] Invalid ArchiveOptions Location! " + archiveLocation);
        }
    }

    private OutputStream openArchiveStream(LocalLocation ll) throws FileNotFoundException
    {
        // The archive file name comes from getArchiveFileName and is placed directly under the
        // destination path.
        File f = new File(ll.getPath(), getArchiveFileName());

        // Missing parent directories are created first; a file that still cannot be opened throws
        // FileNotFoundException to the caller.
        FileUtil.ensureParentDirExistence(f);
        return new FileOutputStream(f);
    }

    private void uploadArchive(DriveLocation dl)
    {
        String parentFolderName = dl.getFolderName();

        // The Drive client acts with the credentials of the user who owns the destination folder,
        // not the admin account.
        GwsManager manager = (GwsManager) ((GoogleWorkspaceBackupMgr) backupManager).getCloudMgr();

        GDriveManager driveClient = newGDriveClient(manager.getCloudSettings(), 
                                                   manager, 
                                                   manager.getUserCredentials(dl.getRootName()));

        try
        {
            // The target folder is ensured before the staging content is uploaded into it by name.
            driveClient.ensureFolder(parentFolderName);
            driveClient.upload(dl.getStagingPath(), parentFolderName, false, false, true);
        }
        finally
        {
            // The client is closed even if creating the folder or uploading fails.
            driveClient.close();
        }
    }

    private void notifyDriveArchive()
    {
        // The cast holds because restoreArchiveAsFile already rejected any archive option that is
        // not FetchArchiveOptions.
        BaseLocation bl = ((FetchArchiveOptions) restoreJob.getRestoreLocation().getArchiveOptions()).getDestination();
        if (bl instanceof DriveLocation)
        {
            sendArchiveNotification((DriveLocation) bl);
        }
    }

    /**
     * SneakyThrows lets the checked exceptions below escape even though the method declares none.
     */
    @SneakyThrows
    private void sendArchiveNotification(DriveLocation dl)
    {
        String preMsg = "[RestoreGwsCmd.sendDriveArchiveNotification] ";
        
        // no notification needed
        if (!dl.isEmailNotify() && !dl.isChatNotify())
        {
            return;
        }
        
        if (backupManager == null)
        {
            throw new Exception(preMsg + "gwsBackupMgr is not set");
        }
        
        GwsManager gwsManager = (GwsManager) ((GoogleWorkspaceBackupMgr) backupManager).getCloudMgr();
        CloudSettings via = gwsManager.getCloudSettings();
        String folderRootName = dl.getRootName();
        // The folder owner's display name becomes a message parameter and is named in the Chat
        // warning on a forbidden response.
        String folderName = GwsManager.getUserDisplayName(gwsManager.getUserById(folderRootName));
        
        // build a DriveClient to find the parent folder information including the "Shared link" to be used in email
        GDriveManager driveClient = newGDriveClient(via, 
                                                   gwsManager, 
                                                   gwsManager.getUserCredentials(folderRootName));
        
        GDriveFileAttribute gFileAttr;
        List<String> emails = new LinkedList<>();
        String shareLink = null;

        try
        {
            // The archive folder's attribute supplies the file id used for sharing and the name
            // and full path used in the messages.
            if (!(driveClient.getFileAttribute(dl.getFolderName()) instanceof GDriveFileAttribute attr))
            {
                throw new Exception(preMsg + "Invalid FileAttribute for GDrive archive folder");
            }
            gFileAttr = attr;

            if (dl.isEmailNotify())
            {
                // only when email notification is enabled
                for (String email : dl.getEmailRecipients())
                {
                    try
                    {
                        // Blank entries are skipped silently; an address that InternetAddress
                        // rejects is logged as a warning and left out, so a bad entry never stops
                        // the others.
                        email = email.trim();
                        if (email.isEmpty())
                        {
                            continue;
                        }

                        new InternetAddress(email);

                        // is valid address
                        emails.add(email);
                    }
                    catch (Exception e)
                    {
                        restoreJob.restoreLogger.logWarning(MessageBundle.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_NOTIFICATION_INVALID_ADDRESS_MSG",
                                                                 restoreJob.getOwner().getLocale(),
                                                                 new Object[] {email}));
                    }
                }
            }

            try
            {
                String fileId = gFileAttr.getFileId();

                GDriveService client = driveClient.getService();
                com.google.api.services.drive.model.File file = client.getFile(fileId);

                // shared as reader to each email recipient to have a convenient way for them to check the backup data
                for (String email : emails)
                {
                    Permission permission = new Permission().setType("user").setRole("reader").setEmailAddress(email);
                    client.createPermission(fileId, permission);
                }

                shareLink = file.getWebViewLink();
            }
            catch (Throwable t)
            {
                throw new Exception(preMsg + "Failed to create share link for archive file.", t);
            }
        }
        finally
        {
            driveClient.close();
        }
        
        // message parameters
        String userRootName = gwsManager.getLoginUserId(); 
        String userName = GwsManager.getUserDisplayName(gwsManager.getUserById(userRootName));
        GoogleCredentials cred = gwsManager.getUserCredentials(gwsManager.getLoginUserId());
        // The order is fixed: sender name, folder owner name, shared link, folder name, folder
        // full path; the message templates are filled by position from this array.
        final String[] ps = new String[] {userName, 
                                          folderName, 
                                          shareLink, 
                                          gFileAttr.getName(),
                                          gFileAttr.getFullPath()};
        
        if (dl.isEmailNotify())
        {
            // only when email notification is enabled
            if (!emails.isEmpty())
            {
                GmailManager gmailMgr = new GmailManager(via,
                                          cred,
                                          restoreJob.restoreSet.getTempDir(),
                                          new RuntimeContext(1),
                                          gwsManager.eventDispatcher,
                                          gwsManager.storageOptions,
                                          true);

                String msg = buildArchiveEmail(emails,
                                               MessageBundle.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_NOTIFICATION_SUBJECT",
                                                                        restoreJob.getOwner().getLocale()),
                                               MessageBundle.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_EMAIL_NOTIFICATION_BODY",
                                                                        restoreJob.getOwner().getLocale(),
                                                                        (Object[]) ps));

                // The mail goes through Gmail as the logged-in user, with the hand-built message
                // set as the raw content.
                gmailMgr.updateMessage(new Message().encodeRaw(msg.getBytes(StandardCharsets.UTF_8)));
            }
        }
        
        if (dl.isChatNotify())
        {
            // only when chat notification is enabled
            if (StringUtil.isEqual(userRootName, folderRootName))
            {
                restoreJob.restoreLogger.logWarning(MessageBundle.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_NOTIFICATION_SKIP_SEND_CHAT_MSG", restoreJob.getOwner().getLocale()));                    
            }
            else
            {
                ChatManager chatMgr = new ChatManager(via,
                                                            restoreJob.restoreSet.getTempDir(),
                                                            new RuntimeContext(1),
                                                            gwsManager.eventDispatcher,
                                                            gwsManager.storageOptions,
                                                            true,
                                                            cred,
                                                            "",
                                                            gwsManager);
                
                ChatApiService chatFactory = chatMgr.getChatService();
                // The message is sent in the direct message space with the folder owner, looked up
                // under the logged-in user's credentials.
                Space space = chatFactory.findDirectMessageSpace(folderRootName);

                com.google.api.services.chat.v1.model.Message msg = new com.google.api.services.chat.v1.model.Message();  
                msg.setText(MessageBundle.getMessage("GWS_RESTORE_ARCHIVE_TO_GDRIVE_CHAT_NOTIFICATION_BODY",
                                                     restoreJob.getOwner().getLocale(),
                                                     (Object[]) ps));

                try                    
                {
                    chatFactory.createMessage(space.getName(), msg);
                }
                catch (CloudException c)
                {
                    Throwable t = ErrorUtil.findCause(c, HttpResponseException.class);
                    if (t instanceof HttpResponseException)
                    {
                        HttpResponseException hre = (HttpResponseException) t;
                        // Only a forbidden response is downgraded to a warning; any other HTTP
                        // status, or an error with no HTTP cause, is rethrown and fails the
                        // notification.
                        if (IConstant.GeneralHttpErrorStatus.Forbidden.getCode() == hre.getStatusCode())
                        {
                            restoreJob.restoreLogger.logWarning(MessageBundle.getMessage("GWS_RESTORE_ARCHIVE_SEND_CHAT_NOTIF_FAILED_NOT_YET_JOIN_DM",
                                                                     restoreJob.getOwner().getLocale(),
                                                                     new Object[] {folderName, userName}));
                        }
                        else
                        {
                            throw c;
                        }
                    }
                    else
                    {
                        throw c;
                    }
                }
            }
        }
    }
    
    private GDriveManager newGDriveClient(CloudSettings via, 
                                         GwsManager manager,
                                         GoogleCredentials cred)
    {
        // The access info carries no client id, secret or refresh token; authentication comes from
        // the credentials passed to GDriveManager below.
        GDriveAccessInfo gInfo = new GDriveAccessInfo(null, null, null, via.getTopDir(), via.getEncryptKey(), via.getProxyInfo())
        {
            @Override
            public String getClientId()
            {
                // Any attempt to read the OAuth fields fails at once instead of returning the null
                // values given to the constructor.
                throw new UnsupportedOperationException();
            }

            @Override
            public String getClientSecret()
            {
                throw new UnsupportedOperationException();
            }

            @Override
            public String getRefreshToken()
            {
                throw new UnsupportedOperationException();
            }
        };
        
        // Top directory, encryption key and proxy are copied from the given settings, and the
        // client runs with a single-slot runtime context.
        return new GDriveManager(gInfo, 
                                restoreJob.restoreSet.getTempDir(),
                                new RuntimeContext(1),
                                manager.eventDispatcher,
                                manager.storageOptions,
                                true,
                                true,
                                cred);
    }
    
    private String buildArchiveEmail(List<String> mailTos, String subject, String content)
    {
        StringBuffer sbHeader = new StringBuffer();
        // Recipients are joined with a comma and no space, and each header line ends with CRLF as
        // mail headers require.
        sbHeader.append(String.format("To: %s \r\nSubject: %s \r\nContent-Type: text/html; charset=\"UTF-8\" \r\nContent-Transfer-Encoding: base64 \r\nMIME-Version: 1.0  \r\n",
                                      String.join(",", mailTos),
                                      subject));
                
        // body after the header
        sbHeader.append("\r\n\r\n");
        // The HTML body is UTF-8 encoded and MIME Base64 wrapped, matching the charset and
        // transfer encoding declared in the header.
        sbHeader.append(Base64.getMimeEncoder().encodeToString(content.getBytes(StandardCharsets.UTF_8)));
        
        return sbHeader.toString();
    }
    
    @Override
    protected AbstractCloudBackupMgr getBackupMgr(String path)
    {
        // Each call builds a new GoogleWorkspaceBackupMgr for the given path.
        return expandRootPath(path);
    }

}
