/*
 * Base for Office 365 SharePoint Online restores: it wraps the caller's filter in an
 * Office365FilterSet, logs the selected source, destination and user options, then hands the
 * restore to doRestore in a subclass. Non-Exception throwables from doRestore are rethrown as
 * plain Exceptions. As IRestoreUtils it gives the restore logic helpers that list and find backup
 * files at the restore set's backup time, and that open item streams from the session cache or
 * storage. Other helpers parse dependencies, deserialize metadata entities, update progress
 * counters, and send log messages to both the context logger and the report. Abort state merges
 * this command's own state with that of an optional RestoreDestinationCmd, and after runRestore
 * the restore set's temp directory is deleted through ensureRootPathsExist.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FileType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DependencyInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeResult;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.FileRestoreAction;
import com.ixdaria.obx.core.action.restore.file.RestoreDestinationCmd;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter2;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.ifdv3.PendingDownload;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreAction;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException; // CacheException -> built DirectDownloadException (S35 ruling)
import com.ixdaria.obx.core.restore.office365.sharepoint.DependencyParser;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils$GetDeserializeInfoMode;
import com.ixdaria.obx.core.restore.office365.sharepoint.RestoreInputStream;
import com.ixdaria.obx.ui.AdvancedConfirmController;
import com.renronor.share.EntityOptions;
import com.renronor.share.SerializableEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

public abstract class Office365SharePointRestoreBase extends CloudFileRestoreCmd implements IRestoreUtils
{
    /**
     * Read once at class load; only the value "true", in any case, turns on full stack traces in
     * logged reasons.
     */
    private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("Office365.SharePoint.Debug"));
    /**
     * Holds the personal site option when the destination has Exchange Online options, and the
     * SharePoint options otherwise; isRestorePermissions reads it.
     */
    protected RestoreLocation.Office365SharePointOnline.UserOptions userOptions;
    private RestoreDestinationCmd restoreDestCmd;
    private Office365SharePointOnlineBackupMgr backupMgr;

    public Office365SharePointRestoreBase(RestoreSet sourceSet, String destinationId, RestoreLocation destination, CloudFileFilterHolder filterSetHolder, ProfileOptions profileOptions,
                                          ReportLogger jobInfo, boolean isStoreTempAllowed, AdvancedConfirmController.OPTION sourceDestinationSameCase, AdvancedConfirmController.OPTION sourceDesinationRelation, AdvancedConfirmController.OPTION destinationDestinationSubfolderRelation, RestoreDestinationCmd restoreDestCmd, EffectiveRestoreFilter2 restoreFilter, Office365SharePointOnlineBackupMgr backupMgr)
    {
        // The filter conversion is told whether the source type is SITE_COLLECTIONS, and the
        // progress manager is shared from restoreDestCmd's context when one is given, else null.
        super(sourceSet, destinationId, destination, Office365FilterSet.fromFilterSet(filterSetHolder, sourceSet.getSourceType() == RestoreSet$SourceType.SITE_COLLECTIONS, false, restoreFilter), profileOptions, jobInfo, isStoreTempAllowed,
                sourceDestinationSameCase, sourceDesinationRelation, destinationDestinationSubfolderRelation, restoreDestCmd != null ? restoreDestCmd.getRestoreContext().progressManager : null);
        this.restoreDestCmd = restoreDestCmd;
        this.backupMgr = backupMgr;

        if (destination.getUserOptions() instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
        {
            this.userOptions = ((RestoreLocation.Office365ExchangeOnline.UserOptions) destination.getUserOptions()).getPersonalSiteOption();
        }
        else
        {
            // Any other non-null option type fails this cast with ClassCastException, while null
            // stays null.
            this.userOptions = (RestoreLocation.Office365SharePointOnline.UserOptions) destination.getUserOptions();
        }
    }

    protected Office365SharePointOnlineBackupMgr getBackupMgr(String backupSetDesc)
    {
        return backupMgr;
    }

    @Override
    protected void prepareRegion()
    {
    }

    @Override
    protected void prepareDestination()
    {
    }

    @Override
    protected void prepareRestore()
    {
    }

    @Override
    public boolean isAborted()
    {
        boolean toAbort = super.isAborted();

        // Aborted when either this command or the enclosing destination command is aborted.
        if (this.restoreDestCmd != null)
        {
            return this.restoreDestCmd.isAborted() || toAbort;
        }

        return toAbort;
    }

    @Override
    protected void runPreRestoreCommands() {
    }

    @Override
    protected void writeRestoreReport() {
    }

    @Override
    protected void runPostRestoreCommands() {
    }

    @Override
    protected void startProgressMonitor() {
    }

    @Override
    protected void beforeRestore()
    {
    }

    @Override
    protected void afterRestore()
    {
    }

    @Override
    protected void checkAccess()
    {
    }

    @Override
    protected void cleanupAfterRestore()
    {
    }

    @Override
    protected void sendDestinationAlert()
    {
    }

    @Override
    protected void sendDestinationQuotaAlert()
    {
    }

    @Override
    protected void addEventListener(EventListener listener) {
    }

    @Override
    protected void removeEventListener(EventListener listener) {
    }

    @Override
    protected DownloadFileSetTree createFileSetTree(RestoreContext cmdInfo, String dfs) {
        return new DownloadRestoreFileSet(cmdInfo, dfs);
    }

    /**
     * Logs the selection and user options, then delegates to the sub class restore.
     */
    @Override
    protected void restore(RestoreJobListUtil jobListUtil) throws Exception
    {
        RestoreLocation restoreDestination = this.restoreContext.getRestoreLocation();

        logInfo("---- Selected Source ----");

        // Selected and destination files are copied into new lists before each is logged with an
        // [S] or [D] prefix.
        LinkedList<RestoreFile> selectedSource = new LinkedList<>(this.restoreContext.restoreSet.getSelectedFiles());
        LinkedList<RestoreFile> destination = new LinkedList<>(this.restoreContext.restoreSet.getDestinationFiles());

        for (RestoreFile restoreFile : selectedSource)
        {
            logInfo("[S] " + restoreFile.getFullPath());
        }

        for (RestoreFile restoreFile : destination)
        {
            logInfo("[D] " + restoreFile.getFullPath());
        }

        logInfo("------ User Options ------");
        logInfo(restoreDestination.toString());
        if (restoreDestination.getAlternateInfo() != null)
        {
            logInfo(restoreDestination.getAlternateInfo().toString());
        }

        if (restoreDestination.getUserOptions() != null)
        {
            logInfo(restoreDestination.getUserOptions().toString());
        }
        logInfo("--------------------------");

        // The session is created only after all logging; pauseReader runs only when doRestore
        // returns normally.
        FileRestoreSession rs = this.createRestoreSession();

        // Delegate actual restore action to sub method
        try
        {
            doRestore(jobListUtil, rs);
            rs.pauseReader();
        }
        catch (Throwable e)
        {
            // Exceptions are rethrown unchanged; Errors and other throwables become a plain
            // Exception that keeps only their message, not the cause.
            if (e instanceof Exception)
            {
                throw (Exception) e;
            }
            else
            {
                throw new Exception(e.getMessage());
            }
        }
    }

    protected abstract void doRestore(RestoreJobListUtil jobListUtil, FileRestoreSession rs) throws Throwable;

    @Override
    public void runRestore() throws Exception
    {
        try
        {
            super.runRestore();
        }
        finally
        {
            // Runs even when the restore fails; subclasses can override ensureRootPathsExist to
            // keep the temp tree.
            ensureRootPathsExist();
        }
    }


    protected void ensureRootPathsExist()
    {
        // Deletes the whole temp directory tree of the restore set.
        FileUtil.deleteTree(this.restoreContext.restoreSet.getTempDir());
    }

    @Override
    protected void closeFileSystem()
    {
    }

    /**
     * Formats list progress events with the localized item type.
     */
    @Override
    public String getEventMessage(LogMessage2<?> msg)
    {
        // Example with a known total: LIST_ITEM_PROGRESS gets percentage, count, total count,
        // localized type and path; with an unknown total, LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN
        // gets count, type twice and path.
        if (msg instanceof FileAttributeIterator.ListProgress)
        {
            FileAttributeIterator.ListProgress progress = (FileAttributeIterator.ListProgress) msg;
            // The type label is looked up by the progress type's enum name in the command's
            // locale.
            String type = ObxResources.resources.getMessage(progress.getType().name(), this.cmdInfo.getLocale());

            if (progress.isTotalCountKnown())
            {
                return ObxResources.resources.getMessage("LIST_ITEM_PROGRESS", this.cmdInfo.getLocale(),
                        new Object[]{progress.getPercentage(), progress.getCount(), progress.getTotalCount(), type, progress.getPath()});
            }
            else
            {
                return ObxResources.resources.getMessage("LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN",
                        this.cmdInfo.getLocale(), new Object[]{progress.getCount(), type, type, progress.getPath()});
            }
        }

        return super.getEventMessage(msg);
    }

    @Override
    public boolean isDebugEnabled()
    {
        return debugEnabled;
    }

    @Override
    public boolean isStopRequested()
    {
        return this.isAborted();
    }

    @Override
    public Locale getLocale()
    {
        return this.cmdInfo.getLocale();
    }

    @Override
    public void logError(String message) {
        // Each log method writes to the context logger and also adds the message to the report
        // with an empty second argument and -1.
        restoreContext.logger.logError(message);
        restoreContext.logger.addToReport(message, "", -1);
    }

    @Override
    public void logFailure(String message, Throwable t) {
        if (t != null)
        {
            // With a throwable, the message is wrapped by MSG_WITH_REASON; debug mode passes the
            // full stack trace, otherwise the throwable itself.
            message = ObxResources.resources.getMessage(
                    "MSG_WITH_REASON",
                    this.cmdInfo.getLocale(),
                    new Object[]{message, (isDebugEnabled() ? DebugLog.getStackTrace(t, true) : t)});
        }

        restoreContext.logger.logFailure(message);
        restoreContext.logger.addToReport(message, "", -1);
    }

    @Override
    public void logWarning(String message, Throwable t)
    {
        // Warnings are dropped once the restore is aborted.
        if (isAborted()) return;

        if (t != null)
        {
            message = ObxResources.resources.getMessage(
                    "MSG_WITH_REASON",
                    this.cmdInfo.getLocale(),
                    new Object[]{message, (isDebugEnabled() ? DebugLog.getStackTrace(t, true) : t)});
        }

        restoreContext.logger.logWarning(message);
        restoreContext.logger.addToReport(message, "", -1);
    }

    @Override
    public void logInfo(String message)
    {
        logInfo(message, null);
    }

    @Override
    public void logInfo(String message, Throwable t)
    {
        // Example: message "x" with an exception whose message is "y" logs "x. Reason=y" outside
        // debug mode; with no throwable, the message alone is logged.
        String cause = "";
        if (t != null)
        {
            if (isDebugEnabled()) cause = ". Reason=" + DebugLog.getStackTrace(t, isDebugEnabled());
            else cause = ". Reason=" + t.getMessage();
        }

        restoreContext.logger.logInfo(message + cause);
    }

    @Override
    public Collection<BackupFile> listFiles(String path) {
        RestoreSet restoreSet = restoreContext.restoreSet;
        // Lists at the restore set's backup time with "ALL", no filter holder and an empty last
        // argument, passing the same path for both path parameters.
        return restoreSet.getBackupFileSystem().listFiles(restoreSet.getBackupTime(), path, path, "ALL", (CloudFileFilterHolder) null, "");
    }

    @Override
    public BackupFile findFile(String filePath)
    {
        // A path with no parent returns null; otherwise the parent is listed and the entries are
        // compared by exact full path, so each lookup costs one full listing.
        String parentPath = FileUtil.getParent(filePath);
        if (parentPath == null)
        {
            return null;
        }

        Collection<BackupFile> fls = this.listFiles(parentPath);
        for (BackupFile fl : fls)
        {
            if (fl.getFullPath().equals(filePath))
            {
                return fl;
            }
        }

        return null;
    }

    private FileRestorer downloadToFile(RestoreFile restoreFile, File destFile) throws CloudException
    {
        DownloadFileSet dfs = new DownloadFileSet();
        dfs.set(restoreFile);
        // The cursor adds every file entry for this path in its backup job to the download set,
        // and is closed in finally even when reading fails.
        BackupFileCursor bfc = this.restoreContext.restoreSet.getFileCursor(restoreFile.getInBackupJob(), restoreFile.getFullPath(), restoreFile.getLongBackupJob());
        try
        {
            while (bfc.hasNext())
            {
                dfs.addFile(new RestoreFile(bfc.nextFile()));
            }
        }
        finally
        {
            bfc.close();
        }

        // The mail subject names the download; an empty subject falls back to the set's canonical
        // path.
        String uniqueName = dfs.getMailSubject();
        if ("".equals(uniqueName))
        {
            uniqueName =dfs.getCanonicalPath();
        }

        // No dedup or reference block database is passed, so the subclass downloader gets nulls
        // for both.
        FileRestorer fd = createFileDownloader(dfs, destFile, uniqueName, null, null);
        return fd;
    }

    @Override
    public InputStream openInputStream(FileRestoreSession fileRestoreSession,
                                       BackupFile bf,
                                       String destDir)
            throws DirectDownloadException, IOException, InterruptedException
    {
        RestoreFile rf = new RestoreFile(bf);

        // A cached stream is preferred; the session is asked to fetch the stream only when no
        // cached one exists.
        InputStream in = fileRestoreSession.getCachedStream(rf);

        if (in == null)
        {
            in = fileRestoreSession.getStream(rf);
        }

        // With a destination directory the stream is wrapped in RestoreInputStream;
        // deserializeInfo passes null to read the raw stream.
        if (destDir != null)
        {
            in = new RestoreInputStream(this.restoreContext, rf, in, destDir);
        }

        return in;
    }

    @Override
    public Map<DependencyInfo, BackupFile> getDependencies(BackupFile rootFile)
    {
        // The parser lists files through this command's listFiles, wrapping any failure in
        // IOException, and logs through logInfo.
        DependencyParser dependencyParser = new DependencyParser(rootFile)
        {
            @Override
            protected Collection<BackupFile> listFiles(String path) throws IOException
            {
                try
                {
                    return Office365SharePointRestoreBase.this.listFiles(path);
                }
                catch (Exception e)
                {
                    throw new IOException(e.getMessage(), e);
                }
            }

            @Override
            protected void log(String txt)
            {
                logInfo(txt);
            }
        };

        try
        {
            // Returns the dependency map when parse succeeds and null when it returns false; an
            // IOException becomes a RuntimeException.
            if (dependencyParser.parse())
            {
                return dependencyParser.getDependencies();
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException("Failed to parse dependency infos", e);
        }

        return null;
    }

    private <E extends SerializableEntity> boolean deserializeInfo(FileRestoreSession fileRestoreSession,
                                                                   BackupFile bf,
                                                                   Class<E> infoClass,
                                                                   DeserializeResult<E> r,
                                                                   IRestoreUtils$GetDeserializeInfoMode getDeserializeInfoMode)
            throws Throwable
    {
        // Returns false for a null file, a non-metadata file or a metadata file whose dependencies
        // cannot be resolved, and true otherwise.
        if (bf == null) return false;

        String backupPath = bf.getFullPath();
        String fileType = bf.getExtType();

        try
        {
            // Is metadata file?
            if (!FileType.METADATA.name().equals(fileType)) return false;

            // Deserialize
            if (getDeserializeInfoMode.isParseEntity())
            {
                try (InputStream in = openInputStream(fileRestoreSession, bf, (String) null))
                {
                    // The entity is parsed only when the mode asks for it, and the stream is
                    // closed by try-with-resources.
                    r.deserialize(infoClass, in, new EntityOptions(0));
                }
            }

            // When the mode skips dependencies this counts as success, even if the entity was not
            // parsed.
            if (!getDeserializeInfoMode.isParseDepcy()) return true;

            // Retrieve dependency info
            Map<DependencyInfo, BackupFile> depFiles = getDependencies(bf);

            // Set dependency to result container
            if (depFiles != null)
            {
                r.setDependencies(depFiles);
                return true;
            }
            else
            {
                logInfo("Incomplete metadata: " + backupPath);
                return false;
            }
        }
        catch (Throwable e)
        {
            // Every failure, including the RuntimeException from getDependencies, is wrapped in a
            // Throwable naming the backup path and the reason.
            throw new Throwable("Failed to deserialize info from '" + backupPath + "'. Reason=" + e.getMessage(), e);
        }
    }

    @Override
    public <E extends SerializableEntity> DeserializeResult<E> getDeserializeInfo(FileRestoreSession fileRestoreSession, BackupFile bf, Class<E> entityClass) throws Throwable
    {
        return getDeserializeInfo(fileRestoreSession, bf, entityClass, IRestoreUtils$GetDeserializeInfoMode.ALL);
    }

    @Override
    public <E extends SerializableEntity> DeserializeResult<E> getDeserializeInfo(FileRestoreSession fileRestoreSession, BackupFile bf, Class<E> entityClass, IRestoreUtils$GetDeserializeInfoMode getDeserializeInfoMode) throws Throwable
    {
        DeserializeResult<E> r = new DeserializeResult<>();
        boolean isSuccess = deserializeInfo(fileRestoreSession, bf, entityClass, r, getDeserializeInfoMode);

        // A false result becomes null, so callers see null for non-metadata files and incomplete
        // metadata.
        return isSuccess ? r : null;
    }

    @Override
    public void addToTotal(long count, long bytes) {
        // Adds the count and byte total to the shared progress manager.
        restoreContext.progressManager.updateFileCount(RestoreProgressManager$CTRL.ADD, count);
        restoreContext.progressManager.updateTotalSize(RestoreProgressManager$CTRL.ADD, bytes);
    }

    @Override
    public void addFileToTotal(BackupFile bf) {
        // Adds only the file's size to the total; unlike removeFileFromTotal it leaves the file
        // count unchanged.
        restoreContext.progressManager.updateTotalSize(RestoreProgressManager$CTRL.ADD, FileRestorer2.getFileSize(this.restoreContext.restoreSet, bf));
    }

    @Override
    public void addFileToRestored(BackupFile bf) {
        restoreContext.progressManager.updateRestoredSize(RestoreProgressManager$CTRL.ADD, FileRestorer2.getFileSize(this.restoreContext.restoreSet, bf));
    }

    @Override
    public void removeFileFromTotal(BackupFile bf) {
        // Removes one from the file count and the file's size from the total size.
        restoreContext.progressManager.updateFileCount(RestoreProgressManager$CTRL.REMOVE, 1L);
        restoreContext.progressManager.updateTotalSize(RestoreProgressManager$CTRL.REMOVE, FileRestorer2.getFileSize(this.restoreContext.restoreSet, bf));
    }

    @Override
    public boolean isRestorePermissions()
    {
        return userOptions.isRestorePermissions();
    }

    protected FileRestoreAction createRestoreCmd2()
    {
        // SharePointRestoreFilter gets this command as its IRestoreUtils callback;
        // createRestoreCmd returns it.
        return new SharePointRestoreFilter(this, this.restoreContext);
    }

    @Override
    public PendingDownload createDownload(RestoreFile restoreFile, File destFile) throws Exception
    {
        // Precondition: a destination file is required, otherwise an Exception is thrown before
        // anything is read.
        if (destFile == null)
        {
            throw new Exception("Output file is not defined");
        }

        return new PendingDownload(restoreFile, downloadToFile(restoreFile, destFile));
    }

    @Override
    protected RestoreAction createRestoreCmd()
    {
        return this.createRestoreCmd2();
    }

    @Override
    protected AbstractCloudBackupMgr createFileSystem(String backupSetDesc)
    {
        // The constructor's backup manager serves as the file system; backupSetDesc is ignored.
        return this.getBackupMgr(backupSetDesc);
    }
}
