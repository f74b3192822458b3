/*
 * Provides the shared restore machinery for SharePoint sub-commands. At construction it builds the
 * filter set and user options; at run time it logs the selected sources, destinations and options,
 * then hands the actual restore to a subclass's restoreItems inside a file restore session. As the
 * IRestoreUtils callback surface, it lets restorers list backed-up folders, look up single files,
 * open content streams (optionally password-wrapped), deserialize metadata entities with their
 * folder dependencies, and report progress, status, warnings and errors to the restore option's
 * event log and progress manager. Download tasks for a file or folder include the source entry
 * plus every backed-up entry under its path.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.FileAttributeIterator.ListProgress;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.Dependency;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DeserializeInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.profile.EffectiveRestoreFilter;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager$CTRL;
import com.ixdaria.obx.core.restore.file.ifdv3.FileRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.FolderRestoreSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.cache.DirectDownloadException;
import com.ixdaria.obx.core.restore.office365.sharepoint.FolderTreeWalker;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils.GetDeserializeInfoMode;
import com.ixdaria.obx.core.restore.office365.sharepoint.PasswordInputStream;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.renronor.share.DeserializeOptions;
import com.renronor.share.Entity;
import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Abstract implementation of SharePoint restorer.
 *
 * @param <C> the command info class type
 */
public abstract class AbstractSharePointRestore<C extends AbstractCommandInfo> extends RestoreSubCmd implements IRestoreUtils
{
    /**
     * Static so it is shared by all instances, giving each temp directory a distinct numeric
     * suffix within the JVM.
     */
    private static final AtomicInteger counter3 = new AtomicInteger(0);
    /**
     * Read once at class load. It is true only when the system property Office365.SharePoint.Debug
     * equals "true" in any letter case, and then error and log messages carry the fully formatted
     * throwable.
     */
    private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("Office365.SharePoint.Debug"));

    /**
     * Restore behaviour switches chosen in the constructor; never null after construction, because
     * a default instance is created when none is found.
     */
    protected RestoreLocation.Office365SharePointOnline.UserOptions userOptions;
    private CloudFileRestoreJob<C> backupJobSet;

    public AbstractSharePointRestore(RestoreSet<C> restoreSet,
                                     String name,
                                     RestoreLocation restoreLoc,
                                     LazyFilterSet lazyFilterSet,
                                     ProfileOptions profileOpts,
                                     ModelEventDispatcher md,
                                     boolean runModeAuto, OPTION overwrite, OPTION clone,
                                     OPTION rename, CloudFileRestoreJob<C> backupJobSet,
                                     EffectiveRestoreFilter effectiveRestoreFilter,
                                     Office365SharePointOnlineBackupMgr backupMgr, boolean isSiteColletionBackupSet)
    {
        // The filter set is built from the lazy filter set, the site-collection flag and the
        // effective restore filter. The progress manager comes from the job set's restore option,
        // or is null when no job set is given.
        super(restoreSet, name, restoreLoc,
              Office365FilterSet.createFrom(lazyFilterSet, isSiteColletionBackupSet, false, effectiveRestoreFilter),
              profileOpts, md, runModeAuto, overwrite, clone, rename,
              backupJobSet != null ? backupJobSet.getRestoreOption().progressManager : null, backupJobSet);
        this.backupJobSet = backupJobSet;
        this.backupMgr = backupMgr;
        // Options are taken only when the location's user options are the Exchange Online kind.
        // The site-collection flag picks the site collections option over the personal site
        // option.
        if(restoreLoc.getUserOptions() instanceof RestoreLocation.Office365ExchangeOnline.UserOptions) {
            RestoreLocation.Office365ExchangeOnline.UserOptions userAllOptions = (RestoreLocation.Office365ExchangeOnline.UserOptions) restoreLoc.getUserOptions();
            userOptions = isSiteColletionBackupSet ? userAllOptions.getSiteCollectionsOption() : userAllOptions.getPersonalSiteOption();
        }
        // Covers both a different options type and a null option from the getter, so later calls
        // such as isHistoryEnabled need no null check.
        if(userOptions == null) {
            userOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
        }
    }

    /**
     * The path argument is not used; the result is always the backup manager field cast to the
     * SharePoint manager type.
     */
    protected Office365SharePointOnlineBackupMgr expandRootPath(String path)
    {
        return (Office365SharePointOnlineBackupMgr) backupMgr;
    }

    @Override
    protected File getTempDir()
    {
        // Each call yields a new directory name under the restore set's work dir, e.g. m365sp0 on
        // the first call and m365sp1 on the next.
        return new File(restoreOption.restoreSet.getWorkDir(), "m365sp" + counter3.getAndIncrement());
    }

    @Override
    public boolean isStopped()
    {
        // Counts as stopped if either this sub-command or its job set has stopped; the job set may
        // be null.
        boolean isStop = super.isStopped();

        if (backupJobSet != null)
        {
            return backupJobSet.isStopped() || isStop;
        }
        else
        {
            return isStop;
        }
    }

    @Override
    protected DownloadFileSetTree createFileTree(RestoreContext aOption, String tempDir)
    {
        return new DownloadRestoreFileSet(aOption, tempDir);
    }

    @Override
    protected void restoreJobList(RestoreJobListUtil aRestoreJobListUtil) throws Exception
    {
        RestoreLocation restoreLoc = restoreOption.getRestoreLocation();

        // dump all selected source and destination
        logInfo("---- Selected Source ----");

        // Copies are taken so the logging loops iterate a snapshot of the restore set's source and
        // destination lists.
        LinkedList<RestoreFile> srcList = new LinkedList(restoreOption.restoreSet.getSourceFiles());

        for(RestoreFile src: srcList)
        {
            logInfo("[S] " + src.getFullPath());
        }

        LinkedList<RestoreFile> destList = new LinkedList(restoreOption.restoreSet.getDestinationFiles());

        for(RestoreFile dest: destList)
        {
            logInfo("[D] " + dest.getFullPath());
        }

        logInfo("------ User Options ------");

        logInfo(restoreLoc.toString());

        if(restoreLoc.getAlternateInfo() != null)
        {
            logInfo(restoreLoc.getAlternateInfo().toString());
        }

        if(restoreLoc.getUserOptions() != null)
        {
            logInfo(restoreLoc.getUserOptions().toString());
        }

        logInfo("--------------------------");

        FileRestoreSession session = getSession();
        
        try
        {
            // The subclass performs the actual restore. The session is suspended only after
            // restoreItems returns normally, not when it throws.
            restoreItems(aRestoreJobListUtil, session);
            session.suspend();
        }
        catch (Throwable t)
        {
            // Exceptions are rethrown unchanged. Other throwables, such as errors, become an
            // Exception carrying only their message, which fits the declared throws clause.
            if (t instanceof Exception)
            {
                throw (Exception) t;
            }
            else
            {
                throw new Exception(t.getMessage());
            }
        }
    }

    protected abstract void restoreItems(RestoreJobListUtil aRestoreJobListUtil, FileRestoreSession session) throws Exception;

    @Override
    public String describeEvent(EventModel.ModelObject eventObj)
    {
        String s;
        // Only list progress events get a custom message; all other events are described by the
        // superclass.
        if (eventObj instanceof ListProgress)
        {
            ListProgress lp = (ListProgress)eventObj;
            // the progress type name is used as the message key
            String fileList = MessageBundle.getMessage(lp.getType().name(), Files2BlocksItem.getLocale());
            if (lp.isTotalKnown())
            {
                // With a known total, the message gets the percentage, count, total, localized
                // type label and item name. Without one, it gets the count, the label twice and
                // the name.
                s = MessageBundle.getMessage("LIST_ITEM_PROGRESS", Files2BlocksItem.getLocale()
                        , new Object[]{lp.getPercentage(), lp.getCount(), lp.getTotal(), fileList, lp.getName()});
            }
            else
            {
                s = MessageBundle.getMessage("LIST_ITEM_PROGRESS_TOTAL_COUNT_UNKNOWN", Files2BlocksItem.getLocale()
                        , new Object[]{lp.getCount(), fileList, fileList, lp.getName()});
            }
        }
        else
        {
            s = super.describeEvent(eventObj);
        }
        return s;
    }

    @Override
    public boolean isRawEnabled()
    {
        return debug;
    }

    @Override
    public boolean isAvailable()
    {
        return isStopped();
    }

    @Override
    public Locale getLocale()
    {
        return Files2BlocksItem.getLocale();
    }

    @Override
    public void showStatus(String msg)
    {
        restoreOption.eventLog.logStatus(msg);
        restoreOption.eventLog.showMessage(msg, "", -1);
    }

    @Override
    public void showError(String msg, Throwable t)
    {
        if (t != null)
        {
            // In raw mode the fully formatted throwable is appended as the reason; otherwise the
            // throwable itself is passed as the reason argument.
            msg = MessageBundle.getMessage("MSG_WITH_REASON", Files2BlocksItem.getLocale(), new Object[]{msg, isRawEnabled() ? DebugLog2.formatThrowable(t, true) : t});
        }

        restoreOption.eventLog.logError(msg);
        restoreOption.eventLog.showMessage(msg, "", -1);
    }

    @Override
    public void showWarning(String msg, Throwable t)
    {
        // Warnings are dropped entirely once the restore has stopped.
        if (isStopped())
        {
            return;
        }

        if (t != null)
        {
            msg = MessageBundle.getMessage("MSG_WITH_REASON", Files2BlocksItem.getLocale(), new Object[]{msg, isRawEnabled() ? DebugLog2.formatThrowable(t, true) : t});
        }

        restoreOption.eventLog.logWarning(msg);
        restoreOption.eventLog.showMessage(msg, "", -1);
    }

    @Override
    public void logInfo(String msg)
    {
        logMessage(msg, null);
    }

    @Override
    public void logMessage(String msg, Throwable t)
    {
        String reasonDetail = "";
        if (t != null)
        {
            if (isRawEnabled())
            {
                // For example, msg "Copy" with exception message "timeout" logs "Copy.
                // Reason=timeout" when raw mode is off.
                reasonDetail = ". Reason=" + DebugLog2.formatThrowable(t, isRawEnabled());
            }
            else
            {
                reasonDetail = ". Reason=" + t.getMessage();
            }
        }

        restoreOption.eventLog.logInfo(msg + reasonDetail);
    }

    @Override
    public Collection<BackupFile> listFilesInFolder(String path)
    {
        RestoreSet restoreSet = restoreOption.restoreSet;
        // Lists every entry of type "ALL" under the path in the restore source, passing the same
        // path for both path arguments.
        return restoreSet.getFileLister().listFiles(restoreSet.getSourceName(), path, path, "ALL", null, "");
    }

    @Override
    public BackupFile getBackupFile(String path)
    {
        // A path without a parent returns null before anything is listed. Otherwise the parent
        // folder is listed and scanned for an entry whose full path equals the given path exactly;
        // null is returned when none matches.
        String parentDir = FileUtil.getParent(path);
        if(parentDir == null)
        {
            return null;
        }

        Collection<BackupFile> folderContents = listFilesInFolder(parentDir);
        for(BackupFile backupFile: folderContents)
        {
            if(backupFile.getFullPath().equals(path))
            {
                return backupFile;
            }
        }

        return null;
    }

    private DownloadTask buildDownloadFile(RestoreFile sourceFile, File dstFile) throws CloudException
    {
        // The set starts with the source entry itself and is marked as the start directory when
        // the source is a folder.
        DownloadFileSet doav10 = new DownloadFileSet();
        doav10.set(sourceFile);

        if (sourceFile.isDir())
        {
            doav10.setStartDir(true);
        }

        // Every backed-up entry under the source path in its backup job is added to the set; the
        // cursor is closed even if reading fails.
        BackupFileCursor bitr = restoreOption.restoreSet.getFileIterator(sourceFile.getInBackupJob(), sourceFile.getFullPath(), sourceFile.getLongBackupJob());

        try
        {
            while (bitr.hasNext())
            {
                doav10.addFile(new RestoreFile(bitr.nextFile()));
            }
        }
        finally
        {
            bitr.close();
        }

        String subject = doav10.getMailSubject();

        // An empty mail subject falls back to the canonical path as the task title.
        if ("".equals(subject))
        {
            subject = doav10.getCanonicalPath();
        }

        return createDownloadFile(doav10, dstFile, subject, null, null);
    }

    @Override
    public InputStream openStream(FileRestoreSession session, BackupFile backupFile, String password) throws DirectDownloadException, IOException
    {
        RestoreFile srcFile = new RestoreFile(backupFile);
        // A direct stream is tried first; when the session returns null, the regular input stream
        // is opened instead.
        InputStream is = session.openDirectStream(srcFile);

        if(is == null)
        {
            is = session.openInputStream(srcFile);
        }

        // With a password, the stream is wrapped in a PasswordInputStream; with null, the raw
        // stream is returned as-is. The caller must close it.
        return password != null ? new PasswordInputStream(restoreOption, srcFile, is, password) : is;
    }


    @Override
    public Map<Dependency, BackupFile> getFolderMap(BackupFile backupFile)
    {
        // The walker lists folders through this class and logs through logInfo. Listing failures
        // are wrapped as IOException, which SneakyThrows lets escape from an override that cannot
        // declare it.
        FolderTreeWalker walker = new FolderTreeWalker(backupFile) {
            @Override
            @SneakyThrows
            protected Collection<BackupFile> listFiles(String dir) {
                try {
                    return listFilesInFolder(dir);
                } catch (Exception ex) {
                    throw new IOException(ex.getMessage(), ex);
                }
            }

            @Override
            protected void log(String index) {
                logInfo(index);
            }
        };

        try
        {
            // Null means the walker could not resolve the dependency tree. An IOException is
            // turned into an unchecked RuntimeException.
            return walker.resolve() ? walker.getDependencies() : null;
        } 
        catch (IOException ex)
        {
            throw new RuntimeException("Failed to parse dependency infos", ex);
        }
    }

    /**
     * Returns true only when the file is metadata and every requested part was parsed. A null
     * file, a non-metadata file or incomplete dependencies give false, while any thrown failure is
     * rethrown with the path in its message, unchecked through SneakyThrows.
     */
    @SneakyThrows
    private <E extends Entity> boolean parseMetadata( FileRestoreSession session, 
                                                      BackupFile backupFile,
                                                      Class<E> entityClass,
                                                      DeserializeInfo<E> outMetadata,
                                                      GetDeserializeInfoMode mode)
    {
        if(backupFile == null)
        {
            return false;
        }

        String fullPath = backupFile.getFullPath();
        String extType = backupFile.getExtType();

        try
        {
            // Only files whose ext type equals the METADATA file type name are parsed; any other
            // file returns false without being opened.
            if (!Constant.FileType.METADATA.name().equals(extType))
            {
                return false;
            }

            if(mode.isParseEntity())
            {
                // The stream is opened without a password and closed after deserializing, even
                // when deserializing fails.
                InputStream is = openStream(session, backupFile, null);

                try
                {
                    outMetadata.deserialize(entityClass, is, new DeserializeOptions(0));
                }
                finally
                {
                    is.close();
                }
            }
            
            if(mode.isParseDepcy())
            {
                Map<Dependency, BackupFile> items = getFolderMap(backupFile);

                // A null map means the folder tree could not be resolved, so the metadata counts
                // as incomplete and false is returned.
                if(items != null)
                {
                    outMetadata.setDependencies(items);
                }
                else
                {
                    logInfo("Incomplete metadata: " + fullPath);
                    return false;
                }                
            }
            
            return true;
        }
        catch (Throwable t)
        {
            throw new Throwable("Failed to deserialize info from '" + fullPath + "'. Reason=" + t.getMessage(), t);
        }
    }

    @Override
    public <E extends Entity> DeserializeInfo<E> getElement( FileRestoreSession session, 
                                                             BackupFile backupFile, 
                                                             Class<E> entityClass)
    {
        return getElementWithMode(session, backupFile, entityClass, GetDeserializeInfoMode.ALL);
    }
    
    @Override
    public <E extends Entity> DeserializeInfo<E> getElementWithMode( FileRestoreSession session, 
                                                                     BackupFile backupFile, 
                                                                     Class<E> entityClass,
                                                                     GetDeserializeInfoMode mode)
    {
        // A fresh holder is created on each call; null is returned whenever parseMetadata reports
        // false.
        DeserializeInfo<E> metadata = new DeserializeInfo<>();
        return parseMetadata(session, backupFile, entityClass, metadata, mode) ? metadata : null;
    }

    @Override
    public void updateProgress(long fileCount, long fileSize)
    {
        // Both the file count and the byte size are added to the running totals, not replaced.
        restoreOption.progressManager.updateCount(RestoreProgressManager$CTRL.ADD, fileCount);
        restoreOption.progressManager.updateSize(RestoreProgressManager$CTRL.ADD, fileSize);
    }

    @Override
    public void onFileRestored(BackupFile backupFile)
    {
        // Adds the file's backup size, as computed from the restore set, to the restored size
        // only; the count is left unchanged.
        restoreOption.progressManager.updateSize(RestoreProgressManager$CTRL.ADD, FileRestorer.getBackupSize(restoreOption.restoreSet, backupFile));
    }

    @Override
    public void onFileSkipped(BackupFile backupFile)
    {
        restoreOption.progressManager.updateSkippedSize(RestoreProgressManager$CTRL.ADD, FileRestorer.getBackupSize(restoreOption.restoreSet, backupFile));
    }

    @Override
    public void onFileFailed(BackupFile backupFile)
    {
        // Subtracts one from the file count and the file's backup size from the size total.
        restoreOption.progressManager.updateCount(RestoreProgressManager$CTRL.REMOVE, 1L);
        restoreOption.progressManager.updateSize(RestoreProgressManager$CTRL.REMOVE, FileRestorer.getBackupSize(restoreOption.restoreSet, backupFile));
    }

    @Override
    public boolean isHistoryEnabled()
    {
        // Version history is restored only when the user options ask for all versions.
        return userOptions.isRestoreAllVersions();
    }

    protected RestoreFileFilter createAction()
    {
        return new SharePointSelectionAction(this, restoreOption);
    }

    @Override
    @SneakyThrows
    public FileRestoreSet downloadFile(RestoreFile srcFile, File dstFile)
    {
        // This checked exception escapes unchecked through SneakyThrows; a null destination never
        // reaches buildDownloadFile.
        if (dstFile == null)
        {
            throw new Exception("Output file is not defined");
        }

        return new FileRestoreSet(srcFile, buildDownloadFile(srcFile, dstFile));
    }

    @Override
    @SneakyThrows
    public FolderRestoreSet restoreFolder(RestoreFile src, File dstFile)
    {
        if (dstFile == null)
        {
            throw new Exception("Output folder is not defined");
        }

        // The folder restore set wraps the same kind of download task as a file, built from the
        // folder entry and everything under it.
        return new FolderRestoreSet(src, buildDownloadFile(src, dstFile));
    }

    @Override
    protected String getTempPrefix()
    {
        return "sharePoint";
    }

    @Override
    protected RestoreHandler createFileFilter()
    {
        return createAction();
    }

    @Override
    protected AbstractCloudBackupMgr isSkippedPath(String path)
    {
        // The path is ignored; the result is the SharePoint backup manager from expandRootPath.
        return expandRootPath(path);
    }
}
