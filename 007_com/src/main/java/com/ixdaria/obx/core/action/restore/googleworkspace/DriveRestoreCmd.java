/*
 * Restores a Google Drive backup (folders, file metadata, revisions, native documents, shortcuts
 * and permissions), either to a local folder or to a Drive destination. Items of one file arrive
 * through queueItem and share a path prefix. Metadata, revision groups and the document entry
 * collect in instance fields until the prefix changes; flushPendingRevisions then queues the right
 * content and resets that state. Revision metadata is set just before each content entry is
 * routed, so DriveRestoreFileSet tasks see it through createDriveRestoreTask. With remapping on,
 * folders are created in Drive with IDs generated in batches, original-to-new IDs are kept as
 * RestoredFile mappings, and shortcuts stored in a temporary table are created in
 * onDirectoriesDone. Without remapping, resolvePath picks unique folder names with counting
 * suffixes.
 */
package com.ixdaria.obx.core.action.restore.googleworkspace;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveFileHelper;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveManager;
import com.ixdaria.afc.cloud.google.workspace.drive.DriveServiceApi;
import com.ixdaria.afc.cloud.google.workspace.drive.ResourceInfo;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.GwsDocCopyDestGDriveManager;
import com.ixdaria.cbs.ThrowableFormatter;
import com.ixdaria.obx.core.backup.googleworkspace.DriveBackupHandler;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.DriveOption;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.googleworkspace.RestoredFile;
import com.ixdaria.obx.core.restore.googleworkspace.drive.BackupShortcut;
import com.ixdaria.obx.core.restore.googleworkspace.drive.DriveRestoreFileSet;
import com.ixdaria.obx.core.restore.googleworkspace.drive.PermissionHelper;
import com.ixdaria.obx.core.restore.googleworkspace.drive.RevisionGroup;
import com.ixdaria.obx.core.restore.googleworkspace.drive.RevisionPathHelper;
import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import lombok.SneakyThrows;

public class DriveRestoreCmd extends RestoreGwsSubCmd<DriveBackupHandler> implements DriveServiceApi
{
    /**
     * True only for a non-local restore whose drive option asks for all versions; otherwise a
     * flush queues only the newest revision of each file.
     */
    private final boolean restoreAllRevisions;
    /**
     * Keyed by revision folder name so a revision's json and its content join one group; cleared
     * by every flush.
     */
    private final Map<String, RevisionGroup> revisionGroups = new HashMap<>();
    /**
     * The destination manager when it is a GwsDocCopyDestGDriveManager, otherwise null.
     */
    private final GwsDocCopyDestGDriveManager sharedConfig;
    private final String driveAccount;

    /**
     * Path prefix of the file whose items are being collected; null when nothing is pending.
     */
    private String currentItemPath = null;
    private File currentFileMeta;
    private com.google.api.services.drive.model.Revision currentRevision;
    private BackupFile documentFile;
    /**
     * Set per revision during a flush; resolvePath adds a timestamp suffix only when this is
     * false.
     */
    private boolean lastRevisionRestored = false;
    /**
     * IDs from one generateIds call, used one per created item.
     */
    private final Queue<String> pendingFileIds = new LinkedList<>();
    /**
     * Created only when remapping is enabled; while it is null, queueItem drops shortcut entries
     * and onDirectoriesDone skips shortcut creation.
     */
    private TemporaryTable<BackupShortcut> shortcutTable;
    private PermissionHelper permissionHelper;
    /**
     * Replaced by a fresh instance at the end of every flush, so per-file request state does not
     * carry over to the next file.
     */
    private ResourceInfo requestHelper = new ResourceInfo();

    protected DriveRestoreCmd(RestoreGwsSubCmdArgs args)
    {
        super(args);
        DriveOption driveOpt = userOptions.getDriveOption();
        restoreAllRevisions = !userOptions.isRestoreToLocal() && driveOpt != null && driveOpt.isRestoreAllVersions();

        CloudStorage cloudManager = jobContext.destination.getCloudManager();
        sharedConfig = cloudManager instanceof GwsDocCopyDestGDriveManager ? (GwsDocCopyDestGDriveManager) cloudManager : null;
        driveAccount = jobContext.destination.getAccountName();

    }

    @Override
    protected String resolvePath(BackupFileMetadata fileInfo)
    {
        // Remapped restores resolve the path in the base class; the code below builds local-style
        // names.
        if (isRemapEnabled())
        {
            return super.resolvePath(fileInfo);
        }

        String itemPath = fileInfo.getItemID();
        String dispPath = fileInfo.getFullPath();
        String exType = fileInfo.getExtType();
        boolean revisionFile = "DRIVE_REVISION_CONTENT".equals(exType);
        boolean documentFile = "DRIVE_DOCUMENT".equals(exType);
        // A revision is restored into its file's folder, so its item path is rebuilt from the
        // split alias and name, and the revision part is stripped from the display path.
        if (revisionFile)
        {
            // Use the parent folder as the restore folder of the revision
            String[] aliasAndName = RevisionPathHelper.splitRevisionPath(fileInfo);
            itemPath = aliasAndName[0] + "/" + aliasAndName[1];
            dispPath = DriveFileHelper.stripRevisionPath(dispPath);
        }
        else if (documentFile)
        {
            // Use the parent folder as the restore folder of the document
            itemPath = RevisionPathHelper.getMailParentPath(fileInfo, sharedConfig);
            dispPath = FileUtil.getParent(dispPath);
        }

        // Restore from the bottom-most folder that is not restored yet
        final int baseIdx;
        // baseIdx is the number of leading segments left alone: 3 for shared drive paths and 2 for
        // My Drive paths. Only deeper folders get resolved names.
        if (PathUtil.isSharedDrivePath(itemPath))
        {
            baseIdx = 3;
        }
        else if (PathUtil.isMyDrivePath(itemPath))
        {
            baseIdx = 2;
        }
        else
        {
            // Other items use the ItemID as the target path
            return itemPath;
        }

        String[] foldIDs = PathUtil.splitPath(itemPath);
        String[] dispPaths = PathUtil.splitPath(dispPath);

        String restorePath = StringUtil.merge(foldIDs, "/", baseIdx + 1);
        int idx;
        // Walks up from the deepest folder to the nearest one already mapped. With 6 segments,
        // baseIdx 2 and segment 4 mapped, idx stops at 4 and only segment 5 is named below. If no
        // folder is mapped, idx ends at baseIdx.
        for (idx = foldIDs.length - 1; idx > baseIdx; idx--)
        {
            RestoredFile gdriveFile = getRestoredFile(dispPaths[idx]);
            if (gdriveFile != null)
            {
                restorePath = gdriveFile.getRestoredLoc();
                break;
            }
        }

        for (idx++; idx < foldIDs.length; idx++)
        {
            String basePath = restorePath;
            String foldName = foldIDs[idx];
            String fullPath = basePath + "/" + foldName;
            java.io.File newFold = new java.io.File(restoreLocation.getPath(), fullPath);
            // Tries the plain name, then counting suffixes 1, 2 and so on. The first candidate
            // that neither exists under the restore location nor is already reserved by a
            // "display-" mapping wins; the loop ends only when one is found.
            for (int i = 0; ; i++)
            {
                java.io.File candidate = i == 0 ? newFold : DownloadFileSet.appendCountingSuffix2File(newFold, i);
                restorePath = basePath + "/" + candidate.getName();
                // Check all fold names under the same path until we found a unique name
                if (!FileUtil.exists(candidate) && getRestoredFile("display-" + restorePath) == null)
                {
                    // Keep the mapping in both directions for lookup next time
                    String originalFoldName = dispPaths[idx];
                    // The forward mapping lets the upward search above reuse this folder; the
                    // "display-" reverse key reserves the chosen path against later clashes.
                    addRestoredFile(new RestoredFile(originalFoldName, restorePath));
                    addRestoredFile(new RestoredFile("display-" + restorePath, originalFoldName));
                    break;
                }
            }
        }

        if (documentFile)
        {
            // A local document restore returns only the last segment; a cloud restore returns the
            // whole path.
            return userOptions.isRestoreToLocal() ? FileUtil.getName(restorePath) : restorePath;
        }
        else if (!revisionFile)
        {
            return restorePath;
        }

        String rev = null;
        // Older revisions get their modification time as a suffix, e.g. "10:15:30" becomes
        // "10-15-30" to avoid colons; the newest revision gets a null suffix.
        if (!lastRevisionRestored)
        {
            DateTime modTime;
            if (fileInfo instanceof BackupFile)
            {
                modTime = new DateTime(((BackupFile) fileInfo).getLongLastModified());
            }
            else if (fileInfo instanceof DownloadFileSet)
            {
                modTime = new DateTime(((DownloadFileSet) fileInfo).getLastModified());
            }
            else
            {
                throw new RuntimeException("[RestoreGwsDriveCmd.getFileRestorePath] Invalid backup file type: " + fileInfo);
            }
            // Remove the colon characters from the timestamp
            rev = modTime.toString().replace(":", "-");
        }
        return RevisionPathHelper.buildRevisionPath(FileUtil.getParent(restorePath), FileUtil.getName(restorePath), userOptions.isRestoreToLocal(), rev);
    }
    /**
     * Reads currentFileMeta, currentRevision and requestHelper at the moment it is called, so the
     * task carries whatever the last flush step set.
     */
    protected DriveRestoreFileSet createDriveRestoreTask(DownloadFileSet restoreFileSet, java.io.File destDir, String dlConfigTokenId, BlockDB2 remoteFileTable, BlockDB2 tmpDownloadStatusDB)
    {
        return new DriveRestoreFileSet(jobContext, restoreFileSet, destDir, dlConfigTokenId, remoteFileTable, tmpDownloadStatusDB,
                this, (DriveBackupHandler) backupHandler, currentFileMeta, currentRevision, requestHelper);
    }

    @Override
    protected boolean shouldUseSelectionFilter()
    {
        return true;
    }

    @Override
    protected boolean isTempFileEnabled()
    {
        return false;
    }

    @Override
    protected void initTemporaryTables()
    {
        super.initTemporaryTables();
        // Shortcut storage and permission remapping exist only when restoring with remapped IDs.
        if (isRemapEnabled())
        {
            // Shortcuts are kept until all items are restored
            shortcutTable = getTempDatabase().createTable(BackupShortcut.class);
            // Helper to restore item permission id remapping
            permissionHelper = new PermissionHelper(this, (DriveManager) ((DriveBackupHandler) backupHandler).getManager(), getTempDatabase());
        }
    }

    @Override
    protected void releaseTemporaryTables()
    {
        super.releaseTemporaryTables();
        // Errors while dropping or closing are ignored so the other resource is still released;
        // permissionHelper keeps its reference after close.
        try
        {
            if (shortcutTable != null)
            {
                shortcutTable.drop();
                shortcutTable = null;
            }
        }
        catch (SQLException e)
        {
            // Ignore
        }
        if (permissionHelper != null)
        {
            try
            {
                permissionHelper.close();
            }
            catch (Exception e)
            {
                // Ignore
            }
        }
    }

    @Override
    @SneakyThrows
    protected void queueFile(FileRestoreSession restoreSession, BackupFile file, boolean restoreMetadata)
    {
        String exType = file.getExtType();
        boolean sharedDrive = "SHARED_DRIVE".equals(exType);
        // Only folders and shared drives restored to the cloud are handled here; local restores
        // and all other entries do nothing in this method.
        if (!userOptions.isRestoreToLocal() && ("DRIVE_FOLDER".equals(exType) || sharedDrive))
        {
            if (isRemapEnabled())
            {
                if (restoreMetadata)
                {
                    // Ensure folder is restored so that we can find for its children restore path
                    String dispFullPath = file.getFullPath();
                    String itemFullPath = file.getItemID();
                    // Resolves the parent path first so resolvePath can find the parent's restored
                    // location.
                    super.resolveFullPath(FileUtil.getParent(dispFullPath),
                            FileUtil.getParent(itemFullPath));
                    String folderId = resolvePath(file);
                    String folderName = resolveRestoredName(dispFullPath, itemFullPath);
                    // Load folder metadata json
                    File driveFile = null;
                    // folder.json supplies the folder's original metadata and permissions; when it
                    // is missing, the folder is created from its name only.
                    BackupFile metaFile = getCloudFile(dispFullPath + "/folder.json");
                    if (metaFile != null)
                    {
                        try (InputStream is = openStream(new RestoreFile(metaFile)))
                        {
                            driveFile = DriveFileHelper.fromJson(is, File.class);
                        }
                    }

                    RestoredFile gdriveFile;
                    if (sharedDrive)
                    {
                        // A shared drive gets only its permissions applied, with a null parent and
                        // empty ID. No folder is created and no mapping is added.
                        if (driveFile != null)
                        {
                            // Restore shared drive permissions
                            permissionHelper.addPermissions(null, "", true, folderName, driveFile.getPermissions());
                        }
                        return;
                    }
                    else if (driveFile != null)
                    {
                        // Keeps the original ID if the folder already exists in Drive; otherwise
                        // creates it with a generated ID.
                        gdriveFile = createDriveFile(folderId, folderName, driveFile);
                    }
                    else
                    {
                        jobContext.logger.warn("Missing folder.json, restore with display name only. Path=" + dispFullPath);
                        gdriveFile = findRestoredFile(folderId, folderName);
                    }
                    // Recording the mapping lets the folder's children resolve their restore path.
                    addRestoredFile(gdriveFile);
                }
            }
            else
            {
                // Without remapping, the folder is queued as a normal entry.
                addFileEntry(restoreSession, file, restoreMetadata);
            }
        }
    }

    @Override
    @SneakyThrows
    protected void queueItem(FileRestoreSession restoreSession, BackupFile file)
    {
        String exType = file.getExtType();
        // Only revision content and documents are downloaded; progress for every other item is
        // removed at once. A flush later removes progress for skipped content too.
        if (!"DRIVE_REVISION_CONTENT".equals(exType) && !"DRIVE_DOCUMENT".equals(exType))
        {
            removeProgress(file);
        }

        if ("DRIVE_FOLDER_JSON".equals(exType))
        {
            // folder.json is handled by queue folder
            return;
        }
        else if ("DRIVE_SHORTCUT_JSON".equals(exType))
        {
            if (shortcutTable != null)
            {
                // Shortcuts are created after all items are restored
                shortcutTable.insert(new BackupShortcut(file));
            }
            return;
        }

        String fullPath = file.getFullPath();
        boolean revisionItem = "DRIVE_REVISION_JSON".equals(exType) || "DRIVE_REVISION_CONTENT".equals(exType);
        // Revision items sit three levels below their file and other items one level, so a file's
        // metadata and all its revisions get the same prefix.
        String groupPath = PathUtil.getPathPrefix(fullPath, revisionItem ? 3 : 1);

        // A new prefix means the previous file's items are complete, so it is flushed before state
        // for the new file is recorded; this relies on items arriving grouped by file.
        if (!StringUtil.isEqual(currentItemPath, groupPath))
        {
            flushPendingRevisions();
            currentItemPath = groupPath;
        }

        if (revisionItem)
        {
            String revKey = FileUtil.getName(FileUtil.getParent(fullPath));
            RevisionGroup revGroup = revisionGroups.computeIfAbsent(revKey, RevisionGroup::new);
            revGroup.addFile(file);
        }
        else if ("DRIVE_DOCUMENT".equals(exType))
        {
            documentFile = file;
        }
        else
        {
            // Any other item is the file's metadata json, kept for the flush and for restore
            // tasks.
            try (InputStream is = openStream(new RestoreFile(file)))
            {
                currentFileMeta = DriveFileHelper.fromJson(is, File.class);
            }
        }
    }

    @SneakyThrows
    private void flushPendingRevisions()
    {
        try
        {
            if (currentItemPath == null)
            {
                return;
            }
            // Without remapping, if any revision content exists, the document's progress is
            // dropped and the revisions are restored instead. Otherwise the document is queued,
            // all revision progress is dropped, and the method returns without restoring
            // revisions.
            if (documentFile != null)
            {
                if (!isRemapEnabled() && revisionGroups.values().stream().anyMatch(r -> r.getContentRevision() != null))
                {
                    removeProgress(documentFile);
                }
                else
                {
                    for (RevisionGroup revGroup : revisionGroups.values())
                    {
                        removeProgress(revGroup.getContentRevision());
                    }
                    addFileEntryRouted(getRestoreQueue(), documentFile);
                    return;
                }
            }

            if (isRemapEnabled())
            {
                // With remapping, a file missing from Drive that has an MD5 checksum gets a new
                // generated ID, mapped from its original ID.
                String restorePath = resolveRestoredPath(currentItemPath);
                if (!((DriveBackupHandler) backupHandler).exists(restorePath))
                {
                    if (currentFileMeta != null && currentFileMeta.getMd5Checksum() != null)
                    {
                        // Lookup next usable id
                        String id = nextGeneratedId();
                        // Keep mapping from the original ID
                        addRestoredFile(new RestoredFile(currentFileMeta.getId(), id));
                        currentFileMeta.setId(id);
                    }
                }
            }

            if (currentFileMeta == null)
            {
                jobContext.logger.warn("Missing file.json, will restore revisions without file metadata. File Path=" + currentItemPath);
            }

            List<RevisionGroup> revisions = new ArrayList<>(revisionGroups.values());
            // Restore the revisions in order
            revisions.sort(RevisionGroup.MODIFIED_ORDER);

            String revKey;
            BackupFile jsonFile;
            for (Iterator<RevisionGroup> revIter = revisions.iterator(); revIter.hasNext(); )
            {
                RevisionGroup revGroup = revIter.next();
                revKey = revGroup.getKey();
                jsonFile = revGroup.getJsonRevision();
                BackupFile revContent = revGroup.getContentRevision();
                boolean lastRevision = !revIter.hasNext();
                // Only the last revision is restored unless all revisions are selected
                if (!restoreAllRevisions && !lastRevision)
                {
                    removeProgress(revContent);
                    continue;
                }
                // Missing file data is not restorable
                if (revContent == null)
                {
                    jobContext.logger.warn("Skip revision#" + revKey + ", missing content file. File Path=" + currentItemPath);
                    continue;
                }
                if (jsonFile == null)
                {
                    // The "File as revision" group has no revision json, so no warning is logged
                    // for it.
                    if (!"File as revision".equals(revKey))
                    {
                        jobContext.logger.warn("Missing revision.json for rev#" + revKey + ", will restore revisions without revision metadata. File Path=" + currentItemPath);
                    }
                    currentRevision = null;
                }
                else
                {
                    // Load revision metadata json for updating file entry
                    try (InputStream is = openStream(new RestoreFile(jsonFile)))
                    {
                        currentRevision = DriveFileHelper.fromJson(is, com.google.api.services.drive.model.Revision.class);
                    }
                }
                // Set before routing so that resolvePath, reached while queuing this entry, knows
                // whether to add the timestamp suffix.
                lastRevisionRestored = lastRevision;

                addFileEntryRouted(getRestoreQueue(), revContent);
                revIter.remove();
            }
        }
        catch (Exception e)
        {
            // On any failure, progress for every collected group is removed and the error is
            // rethrown with the file path; the finally block still resets all per-file state.
            for (RevisionGroup revGroup : revisionGroups.values())
            {
                removeProgress(revGroup.getContentRevision());
            }
            String msg = "Failed to restore file revisions: " + currentItemPath + ". " + e.getMessage();
            throw new Exception(msg, e);
        }
        finally
        {
            currentItemPath = null;
            currentFileMeta = null;
            currentRevision = null;
            documentFile = null;
            revisionGroups.clear();
            // Reset the request state for the next file
            requestHelper = new ResourceInfo();
        }
    }

    @Override
    protected String resolveFullPath(String fullPath, String dispPath)
    {
        if (!isRemapEnabled())
        {
            return fullPath;
        }
        String[] elements = StringUtil.split(fullPath, "/");
        String[] dispElements = StringUtil.split(dispPath, "/");
        int len = elements.length;
        if (elements.length != dispElements.length)
        {
            throw new RuntimeException("[RestoreGwsDriveCmd.mkdirs] Invalid display path: " + dispPath);
        }
        // Paths under "revisions" keep the last 3 levels
        int ptr = "revisions".equals(elements[len - 2]) ? 3 : 1;
        String fullFoldPath = StringUtil.merge(elements, "/", len - ptr);
        String dispFoldPath = StringUtil.merge(dispElements, "/", len - ptr);
        String restoredPath = super.resolveFullPath(fullFoldPath, dispFoldPath);
        String[] restoredPaths = StringUtil.split(resolveRestoredPath(fullPath), "/");
        // With 5 segments and ptr 1, the first 4 resolve as folders through the base class and the
        // fifth is taken from this path's own restored mapping.
        return restoredPath + "/" + StringUtil.merge(restoredPaths, "/", len - ptr, ptr);
    }

    @Override
    protected RestoredFile findRestoredFile(String itemId, String fullPath)
    {
        // Builds a bare Drive folder from the unescaped last path segment and creates it through
        // createDriveFile.
        String folderName = CloudStorage.unescapeFileName(FileUtil.getName(fullPath));
        File driveFile = new File().setMimeType("application/vnd.google-apps.folder")
                .setName(folderName);

        return createDriveFile(itemId, fullPath, driveFile);
    }

    private RestoredFile createDriveFile(String itemId, String fullPath, File driveFile)
    {
        DriveManager driveObj = (DriveManager) (((DriveBackupHandler) backupHandler).getManager());
        String itemPath = ((DriveBackupHandler) backupHandler).getItemPath(itemId);
        String fileId = FileUtil.getName(itemPath);
        // An item that still exists in Drive keeps its ID, so the mapping is an identity.
        if (driveObj.getFile(itemPath) != null)
        {
            // Keep the original ID when found in the Drive
            return new RestoredFile(fileId, fileId);
        }
        // Create the item under its parent
        String genFileId = nextGeneratedId();
        driveFile.setId(genFileId);
        String parentId = FileUtil.getParent(itemPath);
        driveObj.createFile(parentId, driveFile);
        // Permissions are re-added for the new item under its parent; this needs permissionHelper,
        // which exists only with remapping.
        permissionHelper.addPermissions(parentId, genFileId, true, fullPath, driveFile.getPermissions());
        return new RestoredFile(fileId, genFileId);
    }

    private String nextGeneratedId()
    {
        // Refills the queue only when it is empty; poll returns null if the batch came back empty.
        if (pendingFileIds.isEmpty())
        {
            // Fetch a new batch of generated IDs
            pendingFileIds.addAll(((DriveManager) ((DriveBackupHandler) backupHandler).getManager()).generateIds());
        }
        return pendingFileIds.poll();
    }

    @Override
    protected void onDirectoriesDone()
    {
        // The last file is never followed by a prefix change, so it is flushed here, and the queue
        // is flushed too. Errors are logged rather than thrown, so shortcuts are still created.
        if (currentItemPath != null)
        {
            try
            {
                flushPendingRevisions();
                getRestoreQueue().flush();
            }
            catch (Exception e)
            {
                String message = ThrowableFormatter.format(e, true);
                jobContext.logger.error(message);
                jobContext.logger.addError(message, "", -1);
            }
        }
        if (shortcutTable == null)
        {
            return;
        }
        RowIterator<BackupShortcut> ite = null;
        try
        {
            ite = shortcutTable.list();
            DriveManager driveObj = (DriveManager) (((DriveBackupHandler) backupHandler).getManager());
            while (ite.hasNext())
            {
                BackupShortcut shortcut = ite.next();
                String fullPath = shortcut.getFullPath();
                // A shortcut's target folder is two levels above its json entry, resolved to its
                // restored location.
                String parentPath = resolveRestoredPath(FileUtil.getParent(FileUtil.getParent(fullPath)));
                String fromID = shortcut.getExMailFrom();
                if (fromID == null || fromID.isEmpty())
                {
                    continue; // Skip shortcut without reference ID
                }
                RestoredFile targetID = getRestoredFile(fromID);
                // Points the shortcut at the restored ID when its target was remapped; otherwise
                // the original ID is used.
                fromID = targetID != null ? targetID.getRestoredLoc() : fromID;
                try (InputStream is = openStream(new RestoreFile(shortcut)))
                {
                    File driveFile = DriveFileHelper.fromJson(is, File.class);
                    // A shortcut at a shared drive root is created under the drive ID, otherwise
                    // under the folder ID.
                    String shortcutId = driveObj.createShortcut(PathUtil.isSharedDriveRootPath(parentPath) ?
                            PathUtil.getSharedDriveId(parentPath) : PathUtil.getFolderId(parentPath),
                            driveFile, fromID);
                    if (shortcutId == null)
                    {
                        continue;
                    }
                    String origItemId = DriveFileHelper.getItemId(fullPath);
                    // Maps the shortcut's original item ID to its new ID; shortcuts whose creation
                    // returned null get no mapping.
                    addRestoredFile(new RestoredFile(origItemId, shortcutId));
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("[RestoreGwsDriveCmd.addRemainingTasksAndWaitCompleted] " + e, e);
        }
        finally
        {
            if (ite != null)
            {
                ite.refresh();
            }
        }
    }

    public PermissionHelper getPermissionHelper()
    {
        // Null unless remapping is enabled.
        return permissionHelper;
    }

    public GwsDocCopyDestGDriveManager getSharedConfig()
    {
        return sharedConfig;
    }

    public String getDriveAccount()
    {
        return driveAccount;
    }

    @Override
    protected String getTempPrefix()
    {
        return "drive";
    }

    @Override
    protected DownloadTask createRestoreTask(DownloadFileSet restoreFileSet, java.io.File destDir, String dlConfigTokenId, BlockDB2 remoteFileTable, BlockDB2 tmpDownloadStatusDB)
    {
        return createDriveRestoreTask(restoreFileSet, destDir, dlConfigTokenId, remoteFileTable, tmpDownloadStatusDB);
    }
}
