/*
 * Restores files from a third-party cloud file backup. Unless the restore is local, runRestore
 * opens the cloud file system, checks that the target root paths exist and registers the event
 * listener before handing over to FileRestoreCmd. A finally block always closes the file system.
 * The restoreFiles override checks for interruption and location type and by default wraps the
 * file iterator in a TmpStoreRestoreIterator. createFileDownloader and createRestoreCmd supply the
 * cloud downloader and, for restores that are neither direct nor legacy, a shared-block filter.
 * Cloud events reach the restore logger at their own level.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.ChangeListener2;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.cloud.office365.Office365Exception;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obcs.CloudFileBackupMgr;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.FileRestoreCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.BackupFileIterator;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreFileHandler;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.Collections;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CloudFileRestoreCmd extends FileRestoreCmd // 3rd party cloud file backup
{
    /**
     * Stays null for a local restore; the listener, root-path, close and release steps all skip
     * their work when it is null.
     */
    protected AbstractCloudBackupMgr<?, ?> fileSystem = null;

    public CloudFileRestoreCmd(RestoreSet rset, String restoreID, RestoreLocation rLoc,
                               CloudFileFilterHolder optFilter, ProfileOptions profOpt, ReportLogger reportLogger, boolean proxyExist,
                               AdvancedConfirmController.OPTION firstOption, AdvancedConfirmController.OPTION secondOption, AdvancedConfirmController.OPTION thirdOption)
    {
        super(rset, restoreID, rLoc, optFilter, profOpt, reportLogger, proxyExist, firstOption, secondOption, thirdOption);
        getRestoreLocation();
    }

    public CloudFileRestoreCmd(RestoreSet rset, String restoreID, RestoreLocation rLoc,
                               CloudFileFilterHolder optFilter, ProfileOptions profOpt, ReportLogger reportLogger, boolean proxyExist,
                               AdvancedConfirmController.OPTION firstOption, AdvancedConfirmController.OPTION secondOption, AdvancedConfirmController.OPTION thirdOption, RestoreProgressManager rpm)
    {
        super(rset, restoreID, rLoc, optFilter, profOpt, reportLogger, proxyExist, firstOption, secondOption, thirdOption, rpm);
        getRestoreLocation();
    }

    /**
     * Reads the location from the restore context on each call, and returns null while the context
     * is not set.
     */
    protected RestoreLocation getRestoreLocation()
    {
        return restoreContext != null ? restoreContext.getLocation() : null;
    }

    /**
     * Builds a CloudFileBackupMgr over the restore set, location and logger; runRestore passes the
     * restore set directory's absolute path as bfsh.
     */
    protected AbstractCloudBackupMgr<?, ?> createFileSystem(String bfsh) throws Office365Exception
    {
        return new CloudFileBackupMgr<>(restoreContext.restoreSet, restoreContext.getLocation(), bfsh, restoreContext.logger);
    }

    /**
     * With no file system, as in a local restore, nothing is registered.
     */
    protected void registerListener()
    {
        if (fileSystem != null)
        {
            fileSystem.getCloudMgr().getEventDispatcher().addListener((CloudListener) getListener());
        }
    }

    protected void unregisterListener()
    {
        if (fileSystem != null)
        {
            fileSystem.getCloudMgr().getEventDispatcher().removeListener((CloudListener) getListener());
        }
    }

    /**
     * Maps each cloud event level to the logger call of the same level; a null message, which
     * comes only from a null log message, is dropped.
     */
    private ChangeListener2 eventListener = new CloudListener()
    {
        @Override
        public void doInfo(LogMessage2<?> logMsg)
        {
            String message = getEventMessage(logMsg);
            if (message == null)
            {
                return;
            }

            restoreContext.logger.fireInfoEvent(message);
        }

        @Override
        public void doWarn(LogMessage2<?> logMsg)
        {
            String message = getEventMessage(logMsg);
            if (message == null)
            {
                return;
            }

            restoreContext.logger.fireWarnEvent(message);
        }

        @Override
        public void doError(LogMessage2<?> logMsg)
        {
            String message = getEventMessage(logMsg);
            if (message == null)
            {
                return;
            }

            restoreContext.logger.fireErrorEvent(message);
        }

        @Override
        public void doHideInfo(LogMessage2<?> logMsg)
        {
            String message = getEventMessage(logMsg);
            if (message == null)
            {
                return;
            }

            restoreContext.logger.fireHideInfoEvent(message);
        }

    };

    public EventListener getListener()
    {
        return eventListener;
    }

    @Override
    public void runRestore() throws Exception
    {
        try
        {
            String bfsh = restoreContext.restoreSet.getRestoreSetDir().getAbsolutePath();
            // For a local restore fileSystem stays null, so the root check, listener and close
            // steps become no-ops.
            if (!restoreContext.isLocalRestore())
            {
                fileSystem = createFileSystem(bfsh);
                // Root paths are checked before any file is restored, so missing top folders abort
                // the restore with one error that lists them all.
                checkRootPaths();
                registerListener();
            }

            super.runRestore();
        }
        finally
        {
            // Runs even when creating the file system or the restore throws, unregistering the
            // listener and finishing the file system if one was made.
            closeFileSystem();
        }
    }

    /**
     * Opening step of a restore that a subclass runs itself (RestoreGwsCmd.runRestore; the 007 twin
     * CloudFileRestoreJob.executeRestore calls it beforeExecute): the checks restoreFiles makes
     * before the first file, fail fast on user interruption and on an unknown location type.
     */
    protected void startRestore() throws Exception
    {
        if (restoreContext.isInterrupted())
        {
            throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", cmdInfo.getLocale()));
        }

        RestoreLocation rLoc = getRestoreLocation();
        if (!rLoc.isOriginal() && !rLoc.isAlternate() && !rLoc.isRaw() && !rLoc.isArchive())
        {
            throw new RuntimeException("[CloudFileRestoreCmd.startRestore] Unknown restore type.");
        }
    }

    /**
     * The set-up runRestore does before the files: the cloud file system for a restore back to the
     * cloud, its root path check, then the event listener (the 008 Office 365 sub-commands override
     * it with nothing, as their parent command has done it; 007 twin: initialize).
     */
    protected void prepareRestore() throws Exception
    {
        if (!restoreContext.isLocalRestore())
        {
            fileSystem = createFileSystem(restoreContext.restoreSet.getRestoreSetDir().getAbsolutePath());
            checkRootPaths();
            registerListener();
        }
    }

    /**
     * Closing step before closeFileSystem (RestoreOffice365Cmd's endRestore, the 007 twin's
     * afterExecute): the listener that prepareRestore registered is removed, so the cloud manager
     * sends no events while it is shut down (a subclass's closeFileSystem need not do it).
     */
    protected void finishRestore()
    {
        unregisterListener();
    }

    /**
     * Only a manager that implements RootPathCloudManager is checked; other managers, or no file
     * system, return without looking.
     */
    protected void checkRootPaths() throws Exception
    {
        if (fileSystem == null)
        {
            return;
        }

        if (fileSystem.getCloudMgr() instanceof RootPathCloudManager)
        {
            ensureRootPathsExist();
        }
    }

    /**
     * Gathers the root paths the restore writes under, removes excluded ones, then removes each
     * that already exists on the cloud; any that remain fail the restore. Example: selected files
     * a/b/c and a/b/d give the single root a/b, and if that exists the set ends empty and nothing
     * is thrown.
     */
    private void ensureRootPathsExist() throws Exception
    {
        HashSet<String> rootPaths = new HashSet<String>();

        RestoreLocation rLoc = getRestoreLocation();
        // For the original location the roots come from each selected file's own path; raw and
        // archive locations add none, so the check passes.
        if (rLoc.isOriginal())
        {
            for (RestoreFile rf : (List<RestoreFile>) restoreContext.restoreSet.getSelectedFiles())
            {
                rootPaths.addAll(resolveRootPaths(rf.getFullPath()));
            }
        }
        else if (rLoc.isAlternate())
        {
            AlternateInfo altInfo = rLoc.getAlternateInfo();
            // A Dropbox Business alternate supplies its target locations directly, while any other
            // alternate info has one target path to resolve.
            if (altInfo instanceof DropboxBusinessAlternateInfo)
            {
                rootPaths.addAll(((DropboxBusinessAlternateInfo)altInfo).getLocationValues());
            }
            else
            {
                rootPaths.addAll(resolveRootPaths(rLoc.getPath()));
            }
        }

        // Only an excluded file whose full path equals a root removes it; exclusions deeper in the
        // tree leave the root in place.
        for (RestoreFile rf : (List<RestoreFile>) restoreContext.restoreSet.getExcludedFiles())
        {
            rootPaths.remove(rf.getFullPath());
        }

        Iterator<String> iter = rootPaths.iterator();
        while (iter.hasNext())
        {
            String rootPath = iter.next();
            if (fileSystem.existsPath(rootPath))
            {
                iter.remove();
            }
        }

        if (!rootPaths.isEmpty())
        {
            throw new Exception("The following root paths do not exist, please create them manually on cloud first. " + rootPaths);
        }
    }

    // A root path consists of the first two levels of a full path
    private List<String> resolveRootPaths(String fullPath) throws Exception
    {
        // Example: a/b/c gives [a/b] and a/b gives [a/b]; a one-level path such as a is looked up
        // in the restore set and expands to the full paths of the entries listRestoreFiles returns
        // for it with "DIR".
        String[] nodeNames = StringUtil.split(fullPath, "/");
        if (nodeNames.length > 2)
        {
            return Collections.singletonList(nodeNames[0] + "/" + nodeNames[1]);
        }
        else if (nodeNames.length == 2)
        {
            return Collections.singletonList(fullPath);
        }
        else
        {
            List<String> pathList = new LinkedList<String>();
            RestoreSet<?> rset = restoreContext.restoreSet;
            RestoreFile rf = rset.findRestoreFile(fullPath);
            // A one-level path missing from the restore set stops the restore with an exception
            // instead of being skipped.
            if (rf == null)
            {
                throw new Exception("[RestoreCloudFileCmd.ensureTargetRootExist] RestoreFile not found for root path: " + fullPath);
            }

            for (RestoreFile dir : rset.listRestoreFiles(rf, "DIR", "", ""))
            {
                pathList.add(dir.getFullPath());
            }
            return pathList;
        }
    }

    /**
     * Unregisters the listener before finishing the file system; with no file system nothing was
     * opened and nothing is done.
     */
    protected void closeFileSystem()
    {
        if (fileSystem != null)
        {
            unregisterListener();
            fileSystem.finish();
        }
    }

    /**
     * When true, restoreFiles wraps the file iterator in a TmpStoreRestoreIterator.
     */
    protected boolean useTmpStore()
    {
        return true;
    }

    public String getZipFileName()
    {
        return buildZipFileName(restoreContext.backupTime);
    }

    public static String buildZipFileName(String clientID)
    {
        return "Restore@" + clientID + ".zip";
    }

    @Override
    protected void restoreFiles(RestoreJobListUtil jobList) throws Exception
    {
        // These interruption and location checks match startRestore, so this path fails fast in
        // the same way.
        if (restoreContext.isInterrupted())
        {
            throw new CloudException2(ObxResources.resources.getMessage("USER_INTERRUPTED", cmdInfo.getLocale()));
        }

        RestoreLocation rLoc = getRestoreLocation();
        if (!rLoc.isOriginal() && !rLoc.isAlternate() &&
            !rLoc.isRaw() && !rLoc.isArchive())
        {
            throw new RuntimeException("[RestoreCloudFilesCmd.restoreFiles] Unknown restore type.");
        }

        // dirs is closed in the finally whether or not it was wrapped; the wrapper's close closes
        // the same source.
        BackupFileIterator dirs = jobList.getBackupFileIterator();
        try
        {
            BackupFileIterator cloudFiles = dirs;
            if (useTmpStore())
            {
                cloudFiles = new TmpStoreRestoreIterator(this, dirs);
            }
            restoreFileList(jobList, cloudFiles);
        }
        finally
        {
            dirs.close();
        }
    }

    /**
     * Each downloaded file gets a CloudFileRestoreFileSet bound to this command and the current
     * file system, which is null for a local restore.
     */
    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet session, File f, String key, BlockDB destDB, BlockDB ignored) throws CloudException
    {
        return new CloudFileRestoreFileSet(restoreContext, session, f, key, destDB, ignored, this, fileSystem);
    }

    /**
     * Uses the string form of the message content, falling back to the message's own toString when
     * the content is null; only a null message gives null.
     */
    public String getEventMessage(LogMessage2<?> logMsg)
    {
        if (logMsg == null)
        {
            return null;
        }

        Object obj = logMsg.getContent();
        return obj != null ? obj.toString() : logMsg.toString();
    }

    @Override
    protected void releaseResources()
    {
        // For a Dropbox manager the last upload batch is committed before the parent's release
        // step runs.
        if (fileSystem != null && fileSystem.getCloudMgr() instanceof DropboxManager)
        {
            DropboxManager dbz = (DropboxManager)fileSystem.getCloudMgr();
            dbz.commitLastUploadBatch();
        }

        super.releaseResources();
    }

    @Override
    protected RestoreFileHandler createRestoreCmd()
    {
        // Direct and legacy restores keep the parent's handler; every other restore gets
        // SharedBlockRestoreCmd, which accepts only shared-block files.
        if (isDirectRestore() || isLegacyRestore())
        {
            return super.createRestoreCmd();
        }
        return new SharedBlockRestoreCmd(this, restoreContext);
    }
}
