/*
 * Opens the remote backup index for one backup set and destination and serves restore browsing
 * over it: listing the children of a node page by page, finding one child by name and resolving
 * full paths. The constructor validates its arguments, stores base state, and opens the index,
 * migrating or merging Exchange indices and reopening where needed. It then checks Dropbox team
 * migration, wraps the index in a ListingHelper and selects the "Current" job. Every listing
 * method reads the shared remoteBdb field; close clears it, after which the accessors throw. Teams
 * paths go through date-ranged file-lookup queries; all other paths go through listAllJobs or
 * listJobFiles depending on the view.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.backup.cmd.DebugFlags;
import com.ixdaria.afc.bfs.cloud.BackupFileException;

import com.ixdaria.afc.io.KeyProvider;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreSet extends BaseRestoreSet
{
    /* Optional debug override of the temp directory used by resolveFile */
    public static final String TEMP_DIR_OVERRIDE = System.getProperty("com.ixdaria.cloudbacko.core.profile.RestoreSet.DEBUG_ENFORCE_TEMPDIR");
    /**
     * A missing or empty property gives null and the work directory is used; a value of only
     * spaces is not treated as missing and trims to an empty string.
     */
    public static final String TEMP_DIR_OVERRIDE_TRIMMED= TEMP_DIR_OVERRIDE == null || "".equals(TEMP_DIR_OVERRIDE) ? null : TEMP_DIR_OVERRIDE.trim();

    /**
     * Supplies the source name, type, backup set id, version and mail mode returned by the getters
     * below.
     */
    protected BackupSetInfo info;
    protected boolean valid = true;
    /**
     * Filled lazily and cached by getCrypto.
     */
    protected KeyProvider crypto = null;
    /**
     * Opened by the constructor; null after close, which makes getCloudBasic, getCloudEvent and
     * getDestToCloud throw.
     */
    protected BackupFile remoteBdb;
    /**
     * Wraps remoteBdb and is cleared together with it by close.
     */
    protected ListingHelper fileList;
    /**
     * Recomputed on every setJobName call.
     */
    private boolean legacyVersion = false;
    /**
     * Copied by copyTo but not compared by equals.
     */
    protected RestoreViewType viewType = RestoreViewType.ALL;

    /**
     * Leaves remoteBdb and info unset; createEmpty uses it only as a copy target.
     */
    protected RestoreSet()
    {
        super();
    }

    public RestoreSet(JobInfo job, BackupSetInfo info, String destinationID, String appId, String workDir) throws IOException
    {
        this(job, info, destinationID, appId, workDir, null);
    }

    public RestoreSet(JobInfo job, BackupSetInfo info, String destinationID, String appId, String workDir, ProgressInfo progressInfo) throws IOException
    {
        if (job == null)
        {
            throw new IllegalArgumentException("[RestoreSet] AbstractCommandInfo cannot be null.");
        }
        else if (info == null)
        {
            throw new IllegalArgumentException("[RestoreSet] BackupSetList.Info cannot be null.");
        }
        else if (destinationID == null)
        {
            throw new IllegalArgumentException("[RestoreSet] Destination ID cannot be null.");
        }
        else if (workDir == null)
        {
            throw new IllegalArgumentException("[RestoreSet] Working Dir cannot be null.");
        }
        else
        {
            // Runs first so that the backup set and destination ID read by createRemoteBdb are in
            // place. A failure in createRemoteBdb propagates directly, because nothing has been
            // opened yet that would need closing.
            initialize(job, info, destinationID, workDir);
            remoteBdb = createRemoteBdb(appId, progressInfo, workDir);
            try
            {
                // The steps after opening run inside the try, so a failure in any of them closes
                // the index that was just opened before the error is rethrown.
                checkDropboxMigration();
                fileList = wrapRemoteBdb(remoteBdb);
                // setJobName reads the job from remoteBdb, so it has to follow opening the index.
                setJobName("Current");
            }
            catch (Throwable t)
            {
                try
                {
                    // A failure while closing is swallowed so that the original error is what the
                    // caller sees.
                    close(false);
                }
                catch (Throwable ta)
                {
                }

                // An IOException is rethrown as is; any other throwable, including an Error, is
                // wrapped in an IOException.
                if (t instanceof IOException)
                {
                    throw (IOException) t;
                }
                else
                {
                    throw new IOException(t);
                }
            }
        }
    }

    /**
     * Only a team-scoped Dropbox source whose destination reports MIGRATED is checked; it fails
     * unless the index itself is migrated too. Any throwable, including the cast below, leaves
     * through sneakyThrow unchanged and undeclared.
     */
    private void checkDropboxMigration()
    {
        try
        {
            if (remoteBdb == null)
            {
                return;
            }

            BackupSet aSet = remoteBdb.getBackupSet();
            DropboxAccessType dia = aSet.getDropboxSourceScope();

            if (dia != null)
            {
                if (dia.isTeam())
                {
                    // check if it has been migrated
                    DropboxDestination dbd = (DropboxDestination) aSet.getCloudFileDestination();
                    if (dbd.getMigrationStatus() == MigrationState.MIGRATED)
                    {
                        if (!remoteBdb.getFileLookup().isIndexMigrated())
                        {
                            throw new Exception("Index is not yet migrated to support Dropbox Business. Please run a backup job to migrate first.");
                        }
                    }
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    protected void initialize(JobInfo job, BackupSetInfo info, String destinationID, String relativeWorkDir)
    {
        super.initialize(job, destinationID, relativeWorkDir);
        this.info = info;
    }

    /**
     * Opens the index with basic options, then for Exchange sets may migrate or merge it and
     * reopen it. Index events pass from remoteEvent through the forwarder to config, to which the
     * log listener is added, so info, warning and error events reach the task log. A null backup
     * set or an unknown destination ID raises a RuntimeException, not an IOException.
     */
    @SuppressWarnings("resource")
    protected BackupFile createRemoteBdb(String appId, ProgressInfo progressInfo, String relativeWorkDir) throws IOException
    {
        BackupSet aSet = getBackupSet();
        BackupFile result = null;

        if (aSet == null)
        {
            throw new RuntimeException("[RestoreSet.createRemoteBDB] BackupSet cannot be null.");
        }
        else
        {
            AbstractDestination destination = aSet.getDestinationSettings().getDestination(destinationID);

            if (destination == null)
            {
                throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the destination specified. ID: " + destinationID);
            }
            else
            {
                final String PRODUCT_STR = "", LABEL_EC_STR = "";
                BackupTimestamp config = new BackupTimestamp();
                String CLASS_NAME = "[RestoreSet.createRemoteBDB]";
                String LABEL_PROCESS_STR = "Restore";
                TaskLogger log = clusterMode.getLogger();
                RemoteBdbLogListener blh = new RemoteBdbLogListener(this, log);

                config.addListener(blh);

                ProgressListener2 remoteEvent = new ProgressListener2();
                RemoteBdbEventForwarder eventForwarder = new RemoteBdbEventForwarder(this, config);

                remoteEvent.setListener(eventForwarder);

                // The job name is derived from the work directory, set, destination, server key
                // and app id, and the same name is reused for every reopen.
                String fullJobName = JobInfo.buildName(relativeWorkDir, aSet, destination, clusterMode.getServerKey(), appId);

                result = clusterMode.openBackupFile(aSet, destination, fullJobName, config, PRODUCT_STR, appId, LABEL_EC_STR, remoteEvent, progressInfo, BackupFileOptions.BASIC, false, false);

                // If migrateIndex reports that it migrated, the index is reopened with the
                // extended openBackupFile overload. On any failure the current index is closed and
                // an IOException carrying the reason is thrown.
                if ("Office 365 Exchange Online".equals(aSet.getType()))
                {
                    try
                    {
                        // Migrate exchange online index if needed
                        boolean isMigrated = clusterMode.migrateIndex(result, config, fullJobName, false);

                        // Re-open the backup file for the new index
                        if (isMigrated)
                        {
                            // Open the new backup index
                            result = clusterMode.openBackupFile(null, null, aSet, destination, fullJobName, config, PRODUCT_STR, appId, LABEL_EC_STR, remoteEvent, progressInfo, BackupFileOptions.BASIC, false, false, false, false, true);
                        }
                    }
                    catch (Exception e)
                    {
                        result.close(false);
                        throw new IOException("Failed to migrate Microsoft 365 Exchange Online index before restore. Reason = " + e.getMessage(), e);
                    }
                }

                // Runs after the Exchange Online step and works on whatever index that step left,
                // so a set that matches both checks may be reopened twice.
                if (aSet.isEWSType())
                {
                    try
                    {
                        // Merge sub-indices into main if needed
                        boolean isMerged = clusterMode.mergeSubIndices(result, config, false);

                        // Re-open the backup file for the new index
                        if (isMerged)
                        {
                            // Open the new backup index
                            result = clusterMode.openBackupFile(null, null, aSet, destination, fullJobName, config, PRODUCT_STR, appId, LABEL_EC_STR, remoteEvent, progressInfo, BackupFileOptions.BASIC, false, false, false, false, true);
                        }
                    }
                    catch (Exception e)
                    {
                        result.close(false);
                        throw new IOException("Failed to merge sub-indices into main before restore. Reason = " + e.getMessage(), e);
                    }
                }

                return result;
            }
        }
    }

    /**
     * Closes without marking the session as successful.
     */
    public void closeQuietly()
    {
        close(false);
    }

    /**
     * The finally block clears both fields even when closing throws, so a second close is a no-op.
     */
    public void close(boolean isSuccess)
    {
        try
        {
            if (remoteBdb != null)
            {
                remoteBdb.close(isSuccess);
            }
        }
        finally
        {
            remoteBdb = null;
            fileList = null;
        }
    }

    /**
     * Hook for subclasses to supply their own listing wrapper.
     */
    protected ListingHelper wrapRemoteBdb(BackupFile remoteBdb)
    {
        return new ListingHelper(remoteBdb);
    }

    public ProgressListener2 getCloudEvent()
    {
        if (remoteBdb != null)
        {
            return remoteBdb.getCallback();
        }
        else
        {
            throw new RuntimeException("[RestoreSet.getCloudEvent] CloudBasic is null");
        }
    }

    public BackupFile getRemoteBdb()
    {
        return remoteBdb;
    }

    /**
     * Every listing and lookup method starts here, so they all throw once the set has been closed.
     */
    public FileLookup getCloudBasic()
    {
        if (remoteBdb != null)
        {
            return remoteBdb.getFileLookup();
        }
        else
        {
            throw new RuntimeException("[RestoreSet.getCloudBasic] RemoteBDB is null");
        }
    }

    public DestCloudMap getDestToCloud()
    {
        if (remoteBdb != null)
        {
            return remoteBdb.getDestCloudMap();
        }
        else
        {
            throw new RuntimeException("[RestoreSet.getDest2Cloud] RemoteBDB is null");
        }
    }

    /**
     * Returns null after close.
     */
    public ListingHelper getFileList()
    {
        return fileList;
    }

    @Override
    public String getSourceName()
    {
        return info.getName();
    }

    @Override
    public final String getBackupSetId()
    {
        return info.getBackupSetId();
    }

    /**
     * legacyVersion becomes true only when the cluster supports legacy sets and the job's name
     * matches "7.x"; a job that is not found gives an empty name. This reads remoteBdb directly,
     * so the index must be open.
     */
    @Override
    public void setJobName(String appId) throws BackupException
    {
        super.setJobName(appId);
        JobAttributes p = remoteBdb.getFileLookup().getJob(appId);
        String appName = p != null ? p.getName() : "";

        legacyVersion = clusterMode.isLegacySupported() && appName != null && VersionUtil.matches(appName, "7.x", false, true);
    }

    @Override
    public String getType()
    {
        return info.getType();
    }

    public BackupSetInfo getInfo()
    {
        return info;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof RestoreSet))
        {
            return false;
        }

        if (!super.equals(o))
        {
            return false;
        }

        RestoreSet that = (RestoreSet) o;

        // Compares info, index, listing wrapper, validity, crypto and legacy flag on top of the
        // base fields; viewType is not part of the comparison.
        return (info == null ? that.info == null : info.equals(that.info)) && (remoteBdb == null ? that.remoteBdb == null : remoteBdb.equals(that.remoteBdb)) && (fileList == null ? that.fileList == null : fileList.equals(that.fileList)) && valid == that.valid && (crypto == null ? that.crypto == null : crypto.equals(that.crypto)) && legacyVersion == that.legacyVersion;
    }

    /**
     * Despite its name this returns a full copy of the current set in a new instance, sharing the
     * same open index.
     */
    public RestoreSet createEmpty()
    {
        return copyTo(new RestoreSet());
    }

    /**
     * Copies this set's state into rs, overwriting it, and returns rs; anything that is not a
     * RestoreSet is rejected.
     */
    public RestoreSet cloneFrom(BaseRestoreSet rs)
    {
        if (!(rs instanceof RestoreSet))
        {
            throw new RuntimeException("[RestoreSet.clone] rs is not an instance of RestoreSet.");
        }
        else
        {
            return copyTo((RestoreSet) rs);
        }
    }

    /**
     * A null target gets a new copy through createEmpty. info and crypto are copied, but remoteBdb
     * and fileList are shared references, so closing either set closes the index the other still
     * holds.
     */
    public RestoreSet copyTo(RestoreSet newRs)
    {
        if (newRs == null)
        {
            newRs = createEmpty();
        }
        else
        {
            super.copy(newRs);
            newRs.info = info.copy();
            newRs.remoteBdb = this.remoteBdb;
            newRs.fileList = this.fileList;
            newRs.valid = this.valid;
            newRs.crypto = this.crypto != null ? this.crypto.copy() : null;
            newRs.legacyVersion = this.legacyVersion;
            newRs.viewType = this.viewType;
        }

        return newRs;
    }

    public String getSourceType()
    {
        return info.getApplicationVersion();
    }

    public String getSourceName2()
    {
        return info.getExchangeMailMode();
    }

    /**
     * When the debug property is set, paths resolve against that directory instead of the work
     * directory.
     */
    @Override
    public File resolveFile(String path)
    {
        File baseDir = getWorkDir();

        if (TEMP_DIR_OVERRIDE_TRIMMED != null)
        {
            baseDir = new File(TEMP_DIR_OVERRIDE_TRIMMED);
        }

        return super.resolveFile(baseDir, path);
    }

    /**
     * Cached after the first call. It uses the default key provider when there is no cluster mode
     * or no backup set, and otherwise the backup set's crypto for this destination.
     */
    public KeyProvider getCrypto()
    {
        if (crypto != null)
        {
            return crypto;
        }
        else if (clusterMode == null)
        {
            crypto = KeyProvider.getDefault();
        }
        else
        {
            BackupSet aSet = getBackupSet();

            if (aSet == null)
            {
                crypto = KeyProvider.getDefault();
            }
            else
            {
                crypto = aSet.getCrypto(clusterMode, aSet.getDestination(getDestinationId()));
            }
        }

        return crypto;
    }

    /**
     * Converts a 1-based page into an offset: page 3 with size 50 becomes page 2 and offset 100,
     * and page 0 or 1 gives offset 0. A negative page gives offset -1, and a negative size with a
     * page of 0 or more gives offset 0. A null filter is replaced with a default FileFilter2.
     */
    private FileListResult getListFilesResult(int page, int size, String scope, String bView, CloudBasic cloudBasic, String parent, FileFilter2 filter) throws BackupFileException
    {
        if (filter == null)
        {
            filter = new FileFilter2();
        }

        int offset;

        if (page < 0)
        {
            offset = -1;
        }
        else
        {
            if (page > 0)
            {
                page--;
            }

            if (size < 0)
            {
                offset = 0;
            }
            else
            {
                offset = page * size;
            }
        }

        FileListResult result;

        // The "ALL" view lists across all jobs, with dirOnly set only for scope "DIR"; any other
        // view lists only the current job and passes the scope through unchanged.
        if ("ALL".equals(bView))
        {
            boolean dirOnly = false;
            if ("DIR".equals(scope))
            {
                dirOnly = true;
            }

            if (DebugFlags.debug)
            {
                System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Listing files in " + parent + " from all backup jobs");
            }
            result = cloudBasic.listAllJobs(parent, filter, offset, size, "", dirOnly, "", getJobName(), false);

            if (DebugFlags.debug)
            {
                System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Finished listing files in " + parent + " from all backup jobs");
            }
        }
        else
        {
            if (DebugFlags.debug)
            {
                System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Listing files in " + parent + " from backup job");
            }

            result = cloudBasic.listJobFiles(getJobName(), parent, filter, offset, size, scope);

            if (DebugFlags.debug)
            {
                System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Finished listing files in " + parent + " from backup job");
            }
        }

        return result;
    }

    /**
     * Rewrites a node's path relative to its parent, assigns its type code and marks it selected.
     * When the node has a root name, that name is mapped onto the parent's remote path.
     */
    private void fillRestoreFile(FileNode rf, FileNode parentRf, String parent, String argPath, String argRootName, String argRemotePath, CloudBasic cloudBasic)
    {
        rf.setParent(parentRf);

        String remotePath = rf.getPath(), rootName = "";
        String extraSeparator = rf.getSuffix(this.getType());

        // With an empty parent string the index path is kept unchanged. Otherwise argPath "/a",
        // suffix "/" and file name "x" give "/a/x", and the index path is kept as the original
        // path.
        if (!"".equals(parent))
        {
            remotePath = argPath;

            // The suffix is added only when argPath does not already end with it, so the separator
            // is never doubled.
            if (!argPath.endsWith(extraSeparator))
            {
                remotePath += extraSeparator;
            }

            remotePath += rf.getFileName();
            rf.setOriginalPath(rf.getPath());
        }

        rf.setPath(remotePath);

        // The first matching flag wins, in the order CD, C, D, I, F; a node with none of these
        // flags keeps its code.
        if (rf.hasTypeCode())
        {
            if (rf.isCloudDir())
            {
                rf.setTypeCode("CD");
            }
            else if (rf.isCloud())
            {
                rf.setTypeCode("C");
            }
            else if (rf.isDeleted())
            {
                rf.setTypeCode("D");
            }
            else if (rf.isIncremental())
            {
                rf.setTypeCode("I");
            }
            else if (rf.isFlagged())
            {
                rf.setTypeCode("F");
            }
        }

        rf.setSelected(true);

        // Only the first occurrence of the root name is replaced. With root name "R", remote path
        // "/srv/R2" and path "R/x", the path becomes "/srv/R2/x" and the name keeps "R/x".
        if (argRootName != null && !"".equals(argRootName))
        {
            String path = rf.getPath();

            rf.setPath(StringUtil.replace(path, argRootName, argRemotePath, 1));
            rf.setName(path);
        }
    }

    /**
     * Lists the children of parentRf and returns the first IndexEntry whose file name equals
     * entryName, filled and processed; it returns null when none matches. extType is used as the
     * listing scope and, in the "ALL" view, as the folder name to match.
     */
    @SuppressWarnings("resource")
    public FileNode getRestoreFile(String entryName, FileNode parentRf, int startIndex, int count, String extType, String parent, String bView, String driveId, String siteName, boolean lastEntry) throws BackupFileException
    {
        FileLookup cloudBasic = getCloudBasic();

        // A null parent means the root, and both strings are empty, so the lookup path is "".
        String argRootName = parentRf != null ? parentRf.getName() : "";
        String argRemotePath = parentRf != null ? parentRf.getPath() : "";
        String parentLookupPath;

        if (argRootName != null && !"".equals(argRootName))
        {
            parentLookupPath = argRootName;
        }
        else
        {
            parentLookupPath = argRemotePath;
        }

        FileListResult flr = getListFilesResult(startIndex, count, extType, bView, cloudBasic, parentLookupPath, null);
        Collection files = flr.getItems();

        if (DebugFlags.debug)
        {
            System.out.println(System.currentTimeMillis() + " [RestoreSet.getRestoreFile] Getting RestoreFile for " + parentLookupPath);
        }

        for (Object f : files)
        {
            if (f instanceof IndexEntry)
            {
                FileNode result = new FileNode((IndexEntry) f);

                if (StringUtil.isEqual(result.getFileName(), entryName))
                {
                    // In the "ALL" view the last entry must also match drive ID, site name and folder name
                    if ("ALL".equals(bView) && lastEntry)
                    {
                        if (!StringUtil.isEqual(result.getDriveId(), driveId)
                                || !StringUtil.isEqual(result.getSiteName(), siteName)
                                || !StringUtil.isEqual(result.getFolderName(), extType))
                        {
                            continue;
                        }
                    }

                    // The node is completed only after it has passed every check, so entries that
                    // are skipped are never modified.
                    fillRestoreFile(result, parentRf, parent, parentLookupPath, argRootName, argRemotePath, cloudBasic);
                    processCloudFile(result);

                    if (DebugFlags.debug)
                    {
                        System.out.println(System.currentTimeMillis() + " [RestoreSet.getRestoreFile] Finished getting RestoreFile for " + parentLookupPath);
                    }

                    return result;
                }
            }
        }

        return null;
    }

    /**
     * For OneDrive, personal site, group site and Teams chat room folders, a non-blank alternate
     * name replaces the display name. For OneDrive, the path two levels above that name is then
     * set as the index user. Because getName is read after applyAlternateName, the user comes from
     * the alternate name when one is present.
     */
    public void processCloudFile(FileNode restoreFile)
    {
        String extType = restoreFile.getExtType();
        if (Office365FolderType.ONEDRIVE.name().equals(extType)
                || Office365FolderType.PERSONAL_SITE.name().equals(extType)
                || Office365FolderType.GROUP_SITE.name().equals(extType)
                || Office365FolderType.TEAMS_CHAT_ROOM.name().equals(extType))
        {
            applyAlternateName(restoreFile);

            if (Office365FolderType.ONEDRIVE.name().equals(extType))
            {
                // Pass the name two path levels up to the remote index
                String oneDriveUserName = null;
                // Any failure while deriving or setting the user is swallowed, so the node is
                // still returned.
                try
                {
                    oneDriveUserName = restoreFile.getName();

                    oneDriveUserName = oneDriveUserName == null || "".equals(oneDriveUserName) ? null : FileUtil.getParentPath(FileUtil.getParentPath(oneDriveUserName));

                    if (oneDriveUserName != null && !"".equals(oneDriveUserName))
                    {
                        getRemoteBdb().setUser(oneDriveUserName);
                    }
                }
                catch (Throwable t)
                {
                }
            }
        }
    }

    private void applyAlternateName(FileNode restoreFile)
    {
        String alternateName = restoreFile.getAlternateName();
        // A null, empty or whitespace-only alternate name leaves the node untouched.
        if (alternateName != null && !"".equals(alternateName.trim()))
        {
            restoreFile.setType((byte) 0);
            restoreFile.setName(alternateName);
        }
    }

    /**
     * Lists every child in one call: page 0 with size -1 gives offset 0, and -1 is passed through
     * as the size.
     */
    @SuppressWarnings("resource")
    public Collection listRestoreFiles(FileNode parentRf, String extType, String parent, String bView) throws BackupFileException
    {
        ArrayList result = new ArrayList();

        addRestoreFiles(result, parentRf, 0, -1, extType, parent, bView);

        return result;
    }

    public int addRestoreFiles(List result, FileNode parentRf, int page, int size, String extType, String parent, String bView) throws BackupFileException
    {
        return addRestoreFiles(result, parentRf, page, size, extType, parent, bView, null);
    }

    /**
     * Appends the children of parentRf to result and returns the total count reported by the
     * query, which can exceed the number appended when paging. result may already hold earlier
     * items, which are kept.
     */
    public int addRestoreFiles(List result, FileNode parentRf, int page, int size, String extType, String parent, String bView, FileFilter2 filter) throws BackupFileException
    {
        FileLookup cloudBasic = getCloudBasic();

        String argRootName = parentRf != null ? parentRf.getName() : "";
        String argRemotePath = parentRf != null ? parentRf.getPath() : "";
        String parentPath;

        if (argRootName != null && !"".equals(argRootName))
        {
            parentPath = argRootName;
        }
        else
        {
            parentPath = argRemotePath;
        }

        int totalCount;
        Collection files;
        // The parent path is split on its own separator so its shape can be checked against the
        // Teams path forms.
        String[] parentParts = StringUtil.split(parentPath, FileUtil.getSeparator(parentPath));

        // Teams root paths are listed through the team queries
        if (ListingHelper.isTeamRootPath(parentParts))
        {
            files = new LinkedList();
            // For Teams roots the returned count equals the number of nodes added, because a fresh
            // list is passed in.
            totalCount = listRestoreTeamFiles((LinkedList) files, page, size, bView, parentPath, parentParts, filter);
        }
        else
        {
            FileListResult flr = getListFilesResult(page, size, extType, bView, cloudBasic, parentPath, filter);
            files = flr.getItems();
            totalCount = (int) flr.getCount();
        }

        if (DebugFlags.debug)
        {
            System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Adding " + files.size() + " files in " + parentPath + " to list");
        }

        // Every item must be an IndexEntry, otherwise the cast fails. Items that are already
        // FileNodes are reused instead of being wrapped again.
        for (IndexEntry f : (Collection<IndexEntry>) files)
        {
            FileNode rf;

            if (f instanceof FileNode)
            {
                rf = (FileNode) f;
            }
            else
            {
                rf = new FileNode(f);
            }

            fillRestoreFile(rf, parentRf, parent, parentPath, argRootName, argRemotePath, cloudBasic);

            result.add(rf);

            if (DebugFlags.debug && result.size() % 100 == 0)
            {
                System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Added " + result.size() + " files to linked list so far...");
            }
        }

        if (DebugFlags.debug)
        {
            System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Finished adding " + result.size() + " files to linked list");
        }

        return totalCount;
    }

    /**
     * Lists Teams-shaped paths through file-lookup queries chosen by the shape of the path. The
     * date range defaults to 0 through the current time, and an active date-range filter on an
     * Office365FileFilter may replace either end. It returns result.size(), which counts every
     * item in result.
     */
    public int listRestoreTeamFiles(List result, int page, int size, String bView, String parentPath, String[] parentParts, FileFilter2 filter) throws BackupException
    {
        long sd = 0l;
        long ed = System.currentTimeMillis();

        if (filter instanceof Office365FileFilter)
        {
            String startDate = "";
            String endDate = "";

            SqlFilterSet filterSet = ((Office365FileFilter) filter).getSettings();
            SqlFilter sqlFilter = filterSet != null ? filterSet.getFilter(SqlFilterType.FILE.ordinal()) : null;

            // get start date and end date within dateRangeFilter
            if (sqlFilter instanceof DateRangeFilter && sqlFilter.isActive())
            {
                // If the end date parses to midnight T, ed becomes T + 86,399,999 ms, the last
                // millisecond of that day. An empty from or to date leaves 0 or the current time
                // in place.
                startDate = ((DateRangeFilter) sqlFilter).getFromDate();
                endDate = ((DateRangeFilter) sqlFilter).getToDate();
            }

            // dates are parsed in MM-dd-yyyy format
            sd = !startDate.isEmpty() ? parseDateMillis(startDate) : sd;

            // expect endDate to be included, revert to 1 millisecond before next day
            ed = !endDate.isEmpty() ? parseDateMillis(endDate) + 1000 * 60 * 60 * 24 - 1 : ed;
        }

        // The "ALL" view is rejected only after the dates are read, so it fails whether or not a
        // filter is given.
        if ("ALL".equals(bView))
        {
            throw new RuntimeException("[RestoreSet.listRestoreTeamFiles] Listing files with sView=" + bView + " is not supported!");
        }

        CloudBasic cloudBasic = getCloudBasic();
        String jobName = getJobName();

        if ("Current".equals(jobName))
        {
            ArrayList jobs = cloudBasic.listJobs(true);
            // At least two jobs are needed because index 1 is read below; with zero or one,
            // listing fails.
            if (jobs.size() <= 1)
            {
                throw new RuntimeException("No available job");
            }
            // "Current" is replaced by the second job in sort order
            Collections.sort(jobs, JOB_COMPARATOR);
            jobName = (String) jobs.get(1);
        }

        // Dashes are stripped to form the id passed to the queries, so "a-b-c" becomes "abc".
        String jobId = jobName != null ? jobName.replace("-", "") : null;

        Iterator iter;

        // The shape checks run in this order and the first match wins. Users, site collection,
        // file, chat and group paths list a directory with no dates or paging; channel and folder
        // paths page within the date range; dated and Teams-format paths filter by date only.
        if (ListingHelper.isUsersPath(parentParts) || ListingHelper.isSiteCollectionPath(parentParts))
        {
            iter = listDirectory(parentPath, jobId);
        }
        else if (ListingHelper.isChannelPath(parentParts))
        {
            iter = listFilesInRange(parentPath, jobId, page, size, sd, ed);
        }
        else if (ListingHelper.isFolderPath(parentParts))
        {
            iter = listFilesPaged(parentPath, jobId, page, size, sd, ed);
        }
        else if (ListingHelper.isFilePath(parentParts))
        {
            iter = listDirectory(parentPath, jobId);
        }
        else if (ListingHelper.isTeamsChatPath(parentParts))
        {
            iter = listDirectory(parentPath, jobId);
        }
        else if (ListingHelper.isGroupPath(parentParts))
        {
            iter = listDirectory(parentPath, jobId);
        }
        else if (ListingHelper.isDatedPath(parentParts))
        {
            // list directory items with date range applied (sd -> ed)
            iter = listFilesByDate(parentPath, jobId, sd, ed);
        }
        else if (ListingHelper.isSitePath(parentParts))
        {
            iter = listFilesByPath(parentPath, jobId);
        }
        else if (ListingHelper.isTeamsFormat(parentParts))
        {
            iter = listFilesByDateRange(parentPath, jobId, sd, ed);
        }
        else
        {
            throw new RuntimeException("[RestoreSet.listRestoreTeamFiles] Invalid path: '" + Arrays.toString(parentParts) + "' not in teams format.");
        }

        // Each item is cast to FileNode; the wrapResults queries produce FileNodes, and the items
        // from listFilesByDateRange must already be FileNodes.
        while (iter.hasNext())
        {
            result.add((FileNode) iter.next());
        }

        return result.size();
    }

    private long parseDateMillis(String date)
    {
        // Dates are parsed in MM-dd-yyyy form, and the result is the epoch milliseconds of that
        // date.
        return DateUtil.parse(date, "MM-dd-yyyy").getTime();
    }

    /**
     * Resolves with an empty scope and no drive, site or folder constraints.
     */
    public FileNode findRestoreFile(String path) throws BackupFileException
    {
        return resolveRestoreFile(path, "", null, null, null);
    }

    /**
     * A new resolver is created on each call; it walks the path through getRestoreFile.
     */
    public FileNode resolveRestoreFile(String path, String scope, String driveId, String siteName, String folderName) throws BackupFileException
    {
        return new RestoreFileResolver().resolveRestoreFile(this, path, scope, driveId, siteName, folderName);
    }

    public FolderType getFolderType()
    {
        return FolderType.RESTORE;
    }

    private Iterator listDirectory(String path, String jobId) throws BackupException
    {
        return wrapResults(getRemoteBdb().getFileLookup().queryDirectory(path, jobId));
    }

    Iterator listFilesInRange(String parentPath, String jobId, int page, int size, long startDate, long endDate) throws BackupException
    {
        return wrapResults(getRemoteBdb().getFileLookup().queryInRange(parentPath, jobId, page, size, startDate, endDate));
    }

    Iterator listFilesPaged(String path, String jobId, int page, int size, long startDate, long endDate) throws BackupException
    {
        return wrapResults(getRemoteBdb().getFileLookup().queryPaged(path, jobId, page, size, startDate, endDate));
    }

    Iterator listFilesByDate(String path, String jobId, long startDate, long endDate) throws BackupException
    {
        return wrapResults(getRemoteBdb().getFileLookup().queryByDate(path, jobId, startDate, endDate));
    }

    Iterator listFilesByPath(String path, String jobId) throws BackupException
    {
        return wrapResults(getRemoteBdb().getFileLookup().queryByPath(path, jobId));
    }

    /**
     * Reads the whole result set into memory as FileNodes and returns an iterator over that list.
     * The finally block closes the result set even when reading fails partway.
     */
    private Iterator wrapResults(BackupResultSet resultSet)
    {
        Collection wrappers = new ArrayList();

        try
        {
            while (resultSet.hasNext())
            {
                IndexEntry nextEntry = resultSet.nextEntry();
                FileNode wrapper = new FileNode(nextEntry);

                wrappers.add(wrapper);
            }
        }
        finally
        {
            if (resultSet != null)
            {
                resultSet.close();
            }
        }

        return wrappers.iterator();
    }

    /**
     * Returns the query's items directly, without wrapping them in FileNode.
     */
    Iterator listFilesByDateRange(String parentPath, String jobId, long startDate, long endDate) throws BackupException
    {
        return getRemoteBdb().getFileLookup().queryByDateRange(parentPath, jobId, startDate, endDate).iterator();
    }

    /**
     * True only when the cloud settings hold a Dropbox destination whose scope is ENTIRE_TEAM;
     * missing settings or any other destination give false.
     */
    public boolean isEntireTeamDropbox()
    {
        DestinationHolder destHolder = info.getCloudSettings();
        if (destHolder == null)
        {
            return false;
        }
        else
        {
            AbstractDestination dest = destHolder.getDestination();
            if (!(dest instanceof DropboxDestination))
            {
                return false;
            }
            else
            {
                DropboxAccessType dropboxType = ((DropboxDestination) dest).getScope();
                return dropboxType == DropboxAccessType.ENTIRE_TEAM;
            }
        }
    }

    @Override
    public BaseRestoreSet copy(BaseRestoreSet template)
    {
        // Copies this set into template and returns template, through cloneFrom.
        return cloneFrom(template);
    }

    @Override
    public BaseRestoreSet newInstance()
    {
        // Returns a copy of this set that shares its index, not a blank instance.
        return createEmpty();
    }

    @Override
    public Object clone()
    {
        return createEmpty();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased at runtime, so the original throwable leaves unchanged
        // whether it is checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
