/*
 * Restores Office 365 Exchange Online backup sets into mailboxes or, when the restore location
 * asks for an export to file or a raw export, through an export handler that executeRestore
 * creates and closes. While that handler exists it builds the restore file sets and may take over
 * restoreFile and finishFile for single entries; otherwise the inherited restore runs. Target
 * paths for alternate locations are rebuilt under the chosen mailbox name, and the first five path
 * segments are resolved to archive folder names once and cached in resolvedCache. In batch mode a
 * shared map of BatchUploader objects is handed to each file set, cancelled by clearStatus and
 * shut down by onFinish.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base restore command for Office 365 Exchange Online backup sets.
 */
public abstract class AbstractOffice365Cmd extends DropboxBusinessRestoreCmd
{
    /**
     * Read once at class load. When set, createExportManager uses it in place of the user's mail
     * option: 'pst' in any letter case selects PST output, and a value starting with 'attm:' gives
     * a semicolon-separated attachment list.
     */
    private static final String exportProperty = System.getProperty("Office365.ExchangeOnline.Export");

    private static final boolean disableBatchUpload = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.RestoreOffice365ExchangeOnlineCmd.disableBatchUpload"));

    /**
     * Returned by getBackupManager whatever destination string is passed in.
     */
    protected Office365ExchangeOnlineBackupMgr exchangeDest;

    /**
     * Maps a five-segment root path to its resolved form, so resolveSegment, which may look up the
     * archive folder, runs once per root.
     */
    protected HashMap resolvedCache;

    /**
     * Set only by executeRestore for an export to file or a raw export; null means a normal
     * restore into mailboxes.
     */
    private RestoreHandler exportManager;

    protected boolean batchMode;

    /**
     * Keyed by StoreKind with BatchUploader values; getUploadMap adds the PRIMARY uploader,
     * clearStatus cancels every uploader it holds and onFinish shuts each one down.
     */
    protected Map uploadsByMailbox;

    @Override
    protected com.ixdaria.obx.core.backup.file.BackupMgr getBackupManager(String backupSetDest)
    {
        return exchangeDest;
    }

    @Override
    protected String getTargetLabel(boolean sec, boolean server)
    {
        // Without the server flag the label is empty; with it the inherited label is used.
        return server ? super.getTargetLabel(sec, server) : "";
    }

    @Override
    protected String getTargetPath(FileMetaInfo fi)
    {
        String targetPath = super.getTargetPath(fi);
        // A missing or empty inherited path means there is nothing to restore, so null is
        // returned.
        if (targetPath == null || "".equals(targetPath))
        {
            return null;
        }

        RestoreLocation3 loc = restoreJob.getRestoreLocation();
        // A restore to the original location keeps the inherited path unchanged.
        if (restoreJob.isRestoreToOriginal())
        {
            return targetPath;
        }

        ExchangeOnlineManager em = ((Office365ExchangeOnlineBackupMgr) sourceMgr).getFileSystem();
        ObsPath p = new ObsPath(targetPath);
        // Only user mailbox, archive mailbox and mailbox root paths are rewritten; every other
        // path passes through unchanged.
        if (em.isUserMailbox(p) || em.isArchiveMailbox(p) || em.isMailboxRoot(p))
        {
            String type = fi.getExtType();
            // For a location that is not alternate, only the root segments are shortened.
            if (!loc.isAlternate())
            {
                return shortenPath(targetPath, type);
            }

            // The mailbox name is put in front of the target path
            String mailboxName = null;
            AlternateInfo info = loc.getAlternateInfo();
            // The mailbox comes from the sub-option when one is present, otherwise from the
            // location path.
            if (info instanceof RestoreSubOption)
            {
                mailboxName = ((RestoreSubOption) info).getMailbox();
            }
            else
            {
                mailboxName = loc.getPath();
            }

            if (mailboxName == null || "".equals(mailboxName))
            {
                return null;
            }

            // A mailbox root maps straight to the mailbox name, with no shortening.
            if (em.isMailboxRoot(p))
            {
                return mailboxName;
            }

            ObsPath normal = em.getMailPath(p, false);
            // Example: mailbox 'm' and normalized path 'Inbox/x' give 'm/Inbox/x' before
            // shortening; a null normalized path leaves just 'm'.
            String tp = normal != null ? (mailboxName + "/" + normal.getPath()) : mailboxName;
            tp = shortenPath(tp, type);
            return tp;
        }

        return targetPath;
    }

    /**
     * Paths with fewer than five '/'-separated segments return unchanged. Otherwise the first five
     * segments, e.g. 'a/b/c/d/e' of 'a/b/c/d/e/f', form a cache key that is resolved once through
     * resolveSegment; when there are more segments, the ones from index 5 are joined by joinRange
     * and appended after '/'.
     */
    protected String shortenPath(String path, String type)
    {
        String[] r = StringUtil.split(path, "/");
        if (r.length < 5)
        {
            return path;
        }

        String rootPath = StringUtil.joinRange(r, "/", 0, 5);
        String shortName = (String) resolvedCache.get(rootPath);
        if (shortName == null)
        {
            shortName = resolveSegment(rootPath, type);
            // Cache rootPath.
            resolvedCache.put(rootPath, shortName);
        }

        return r.length > 5 ? shortName + "/" + StringUtil.joinRange(r, "/", 5, r.length - 5) : shortName;
    }

    /**
     * Only special item types are resolved: the archive folder for rootPath and type is looked up
     * and its name replaces the fifth segment. A non-special type, a missing folder, a path with
     * fewer than five segments or any thrown error each give rootPath back unchanged.
     */
    protected String resolveSegment(String rootPath, String type)
    {
        if (!Office365ExchangeOnlineBackupMgr.isSpecialType(type))
        {
            return rootPath;
        }
        ExchangeOnlineManager em = ((Office365ExchangeOnlineBackupMgr) sourceMgr).getFileSystem();
        try
        {
            Folder2 psf = em.getArchiveFolder(rootPath, type);
            if (psf == null)
            {
                return rootPath;
            }
            String shortName = psf.getName();
            String[] r = StringUtil.split(rootPath, "/");
            if (r.length < 5)
            {
                return rootPath;
            }

            r[4] = shortName;

            String newRootPath = StringUtil.join((Object[]) r, "/");
            return newRootPath;
        }
        catch (Throwable e)
        {

        }
        return rootPath;
    }

    @Override
    protected RestoreFileSet createRestoreFileSet(BackupSetInfo2 info, File login, String snapshotTimestamp, ArchiveWriter aw, ArchiveWriter rw) throws IOException
    {
        if (exportManager != null)
        {
            // During an export the handler builds the file set from the backup set id, in place of
            // an Office365RestoreFileSet.
            return exportManager.createFileSet(info.getId());
        }
        // getUploadMap returns null outside batch mode or after cancellation, and the file set
        // then gets no shared uploaders.
        return new Office365RestoreFileSet(restoreJob, info, login, snapshotTimestamp, aw, rw, this, sourceMgr, getUploadMap());
    }

    @Override
    public void executeRestore() throws EntryFullException, CloudOperationException, com.ixdaria.obx.core.backup.file.BackupFileExpt, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, InterruptedException, SQLException
    {
        RestoreLocation3 loc = restoreJob.getRestoreLocation();
        if (loc.isExportToFile() || loc.isRawExport())
        {
            // Created before the inherited restore runs, so that createRestoreFileSet, restoreFile
            // and finishFile see the handler.
            exportManager = createExportManager();
        }
        try
        {
            super.executeRestore();
        }
        finally
        {
            if (exportManager != null)
            {
                // Closed in finally, so the export handler is released even when the restore
                // throws.
                exportManager.close();
            }
        }
    }

    @Override
    protected void getFlags()
    {
    }

    @Override
    protected void restoreFile(RestoreBatch batchedFiles, BackupFile efi, boolean asFolder) throws EntryFullException, CloudOperationException, IOException, InterruptedException, SQLException
    {
        // The inherited restore runs unless the export handler claims the entry.
        if (exportManager == null || !exportManager.shouldRestore(efi, asFolder))
        {
            super.restoreFile(batchedFiles, efi, asFolder);
        }
    }

    @Override
    protected void finishFile(RestoreBatch batchedFiles, BackupFile efi) throws IOException
    {
        // The inherited finishing step runs unless the export handler reports the entry as already
        // finished.
        if (exportManager == null || !exportManager.isFinished(efi))
        {
            super.finishFile(batchedFiles, efi);
        }
    }

    /**
     * Chooses the export handler from the Outlook restore option, which exportProperty can
     * override. PST format gives a PstExportManager, and an attachment option gives an
     * AttachmentExportManager, with a null list when no attachments are named. Any other format or
     * option, or a missing Outlook option, raises an error. Every throwable is rethrown unchecked
     * through sneakyThrow.
     */
    protected RestoreHandler createExportManager()
    {
        try
        {
            RestoreLocation3 loc = restoreJob.getRestoreLocation();
            RestoreOptionBase l = loc.getUserOptions();
            if (!(l instanceof OutlookRestoreOption))
            {
                throw new RuntimeException("[RestoreOffice365ExchangeOnlineCmd.createExportManager] RestoreLocation.Office365ExchangeOnline.UserOptions is required.");
            }
            MailRestoreOption userOptions = ((OutlookRestoreOption) l).getOutlookOption();
            if (exportProperty != null)
            {
                // The system property overrides the output format chosen by the user
                if (exportProperty.equalsIgnoreCase("pst"))
                {
                    userOptions = new FormatOption();
                    ((FormatOption) userOptions).setFormat(OutputFormat.PST);
                }
                else if (exportProperty.startsWith("attm:"))
                {
                    // Unlike the 'pst' check, the 'attm:' prefix match is case-sensitive; the
                    // five-character prefix is cut off before splitting on ';'.
                    String[] attms = StringUtil.split(exportProperty.substring(5), ";");
                    userOptions = new AttachmentOption();
                    for (String str : attms)
                    {
                        if (str != null && !"".equals(str))
                        {
                            ((AttachmentOption) userOptions).addAttachment(str);
                        }
                    }
                }
            }
            if (userOptions instanceof FormatOption)
            {
                OutputFormat format = ((FormatOption) userOptions).getFormat();
                if (OutputFormat.PST == format)
                {
                    return new PstExportManager(this, restoreJob);
                }
                throw new Exception("Un-expected mail raw export format");
            }
            else if (userOptions instanceof AttachmentOption)
            {
                List attms = ((AttachmentOption) userOptions).getAttachments();
                return new AttachmentExportManager(this, restoreJob, attms == null || attms.size() <= 0 ? null : attms);
            }
            else
            {
                throw new Exception("Un-expected mail raw restore user option");
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gives the root name used by both export handlers: the third path part for a public folder
     * path, 'In-Place Archive - ' plus the user name for an archive path, and otherwise the
     * mailbox user name.
     */
    protected String resolveRootPaths(String path)
    {
        ObsPath p = new ObsPath(path);
        if (ExchangeOnlineManager.isPublicFolderPath(p, "Office 365", "Public Folders", true))
        {
            // public folder
            return p.parts[2];
        }

        String userName = ExchangeOnlineManager.getMailboxUsername(p, "Office 365", "Users", true);
        if (ExchangeOnlineManager.isArchivePath(p, "Office 365", "Users", true))
        {
            // archive
            return "In-Place Archive - " + userName;
        }

        return userName;
    }

    @Override
    public synchronized void clearStatus()
    {
        // Cancel uploads before calling super.
        Iterator uploaders = uploadsByMailbox.values().iterator();
        while (uploaders.hasNext())
        {
            ((BatchUploader) uploaders.next()).cancel();
        }

        super.clearStatus();
    }

    /**
     * In batch mode, while not cancelled, it lazily adds one BatchUploader under StoreKind.PRIMARY
     * and returns the shared map; otherwise it returns null. Because the method is synchronized,
     * concurrent file sets get the same single uploader.
     */
    protected synchronized Map getUploadMap()
    {
        if (batchMode && !isCancelled())
        {
            if (uploadsByMailbox.get(StoreKind.PRIMARY) == null)
            {
                BatchUploader u = new BatchUploader((ExchangeOnlineManager) sourceMgr.getSource(), restoreJob);
                uploadsByMailbox.put(StoreKind.PRIMARY, u);
            }
            return uploadsByMailbox;
        }
        return null;
    }

    @Override
    protected void onFinish()
    {
        // Uploaders are shut down before the inherited finishing step runs.
        Iterator uploaders = uploadsByMailbox.values().iterator();
        while (uploaders.hasNext())
        {
            ((BatchUploader) uploaders.next()).shutdown();
        }
        super.onFinish();
    }

    protected DropboxBusinessFileSelector createMailboxTask()
    {
        return new SourceSkipHandler(this, restoreJob);
    }
    
    @Override
    protected RestoreCallback createRestoreCallback()
    {
        // The restore callback is whatever createMailboxTask returns, which is a SourceSkipHandler
        // unless a subclass overrides it.
        return createMailboxTask();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked, so the throwable propagates as it is; the RuntimeException return
        // type only lets callers write 'throw sneakyThrow(t)'.
        throw (T) thrown;
    }
}
