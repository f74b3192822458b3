/*
 * Restores Office 365 Exchange Online items by turning each item's inherited download path into a
 * mailbox-based path and handing the item to either an export manager or an ExchangeRestoreFile
 * downloader. runRestore creates the export manager for raw or archive locations before the
 * inherited restore runs, and calls finish on it in a finally block. While the export manager is
 * set, the downloader factory and both per-item overrides consult it. Resolved mailbox prefixes
 * are cached in mappedPaths. Batch uploaders are created lazily under the instance lock, cancelled
 * by cancel and shut down by releaseResources.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.ListMailboxProgressEvent;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.restore.file.FileRestoreAction;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.MailAttachmentOptions;
import com.ixdaria.obx.core.restore.file.MailOptionsBase;
import com.ixdaria.obx.core.restore.file.Office365ExchangeOnlineSettings2;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader;
import com.ixdaria.obx.core.restore.office365.exchange.ExchangeRestoreFile;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * File restore command for Office 365 Exchange Online
 */
public abstract class AbstractExchangeOnlineRestore extends CloudFileRestoreCmd {

    /**
     * Read once when the class loads. In createExportManager, the value pst (in any case) or the
     * case-sensitive prefix attm: followed by semicolon-separated extensions replaces the user's
     * outlook option; any other value leaves that option as it is.
     */
    private static final String exportMode = System.getProperty("Office365.ExchangeOnline.Export");

    /**
     * True only when the property text equals true ignoring case, so a missing property leaves
     * batch upload allowed.
     */
    private static final boolean batchUploadDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.action.restore.office365.RestoreOffice365ExchangeOnlineCmd.disableBatchUpload"));

    protected ExchangeMailManagerBase exchangeCommand;

    /**
     * Maps the first five path segments to their resolved form, so each mailbox prefix is looked
     * up once per command.
     */
    protected HashMap<String, String> mappedPaths = new HashMap<>();

    /**
     * Non-null only after runRestore sees a raw or archive location; while set, it supplies the
     * downloaders and can skip items in both a(...) overrides.
     */
    private RestoreFileSetBase exportManager = null;

    /**
     * False when the context's o() is true or the property disables batching; ensureRootPathsExist
     * checks it before creating any uploader.
     */
    protected final boolean batchEnabled;

    protected Map<BatchUploader.Key, BatchUploader> batchUploaders = new HashMap<>();

    protected AbstractExchangeOnlineRestore(RestoreSet restoreSet, String encPassword, RestoreLocation restoreLocation, CloudFileFilterHolder cloudFileFilter, ProfileOptions profileOptions, ReportLogger backupJob, boolean isBatchJob, AdvancedConfirmController.OPTION copyPermissionOptions, AdvancedConfirmController.OPTION backupOwnerOptions, AdvancedConfirmController.OPTION revisionOptions)
    {
        super(restoreSet, encPassword, restoreLocation, cloudFileFilter, profileOptions, backupJob, isBatchJob, copyPermissionOptions, backupOwnerOptions, revisionOptions);
        // Fixed at construction from restoreContext as the superclass constructor left it; a
        // subclass that assigns restoreContext afterwards does not change this flag.
        batchEnabled = !restoreContext.o() && !batchUploadDisabled;
    }

    public AbstractExchangeOnlineRestore(RestoreSet restoreSet, String encPassword, RestoreLocation restoreLocation, CloudFileFilterHolder cloudFileFilter, ProfileOptions profileOptions, ReportLogger backupJob, boolean isBatchJob, AdvancedConfirmController.OPTION copyPermissionOptions, AdvancedConfirmController.OPTION backupOwnerOptions, AdvancedConfirmController.OPTION revisionOptions, ExchangeMailManagerBase exchangeCommand)
    {
        this(restoreSet, encPassword, restoreLocation, cloudFileFilter, profileOptions, backupJob, isBatchJob, copyPermissionOptions, backupOwnerOptions, revisionOptions);

        // Assigned only after the delegated constructor chain finishes, so exchangeCommand is
        // still null while the superclass constructors run.
        this.exchangeCommand = exchangeCommand;
    }

    /**
     * Ignores loginDomain and returns the manager given to the constructor; createFileSystem goes
     * through this method, so a subclass can pick another manager.
     */
    protected ExchangeMailManagerBase getCommand(String loginDomain)
    {
        return exchangeCommand;
    }

    @Override
    protected String a(boolean isAppend, boolean isInit)
    {
        // Only the initial call uses the inherited text; every other call yields an empty string.
        return isInit ? super.a(isAppend, isInit) : "";
    }

    /**
     * Builds one item's download path. The inherited path is kept when the context's o() is true
     * or when none of the three mailbox checks match. For the original location it is mapped
     * through mapMailboxPath; otherwise it is rebuilt from the user's alternate path. An empty
     * inherited or alternate path gives null.
     */
    @Override
    protected String a(BackupFileMetadata metadata) throws IOException
    {
        String baseDownloadPath = super.a(metadata);
        if (baseDownloadPath == null || "".equals(baseDownloadPath))
        {
            return null;
        }

        RestoreLocation location = restoreContext.f();

        if (restoreContext.o())
        {
            return baseDownloadPath;
        }

        // Requires fileSystem to be an ExchangeMailManagerBase; any other type fails here with
        // ClassCastException.
        ExchangeOnlineManager eom = ((ExchangeMailManagerBase)fileSystem).b();

        ResourcePath resourcePath = new ResourcePath(baseDownloadPath);
        if (!eom.i(resourcePath) && !eom.k(resourcePath) && !eom.l(resourcePath))
        {
            // Not in mailbox, return the base download path
            return baseDownloadPath;
        }

        // Map the mailbox email
        String dataType = metadata.getExtType();
        if (!location.isAlternate()) {
            // original
            return mapMailboxPath(baseDownloadPath, dataType);
        }
        
        AlternateInfo alternate = location.getAlternateInfo();
        // The alternate destination comes from m() of Office365ExchangeOnlineSettings2 settings
        // and falls back to the location's own path for any other alternate info.
        String altPath = alternate instanceof Office365ExchangeOnlineSettings2 ?
                         ((Office365ExchangeOnlineSettings2)alternate).m() : location.getPath();

        if (altPath == null || "".equals(altPath))
        {
            return null;
        }

        if (eom.l(resourcePath)) // Mail box folder
        {
            // Mail to mailbox, user path as is
            return altPath;
        }
        else // Mail folder
        {
            // Mail to mail folder, user alternate path = alternate mail folder path + original path - original mail folder path
            ResourcePath relativePath = eom.c(resourcePath, false);

            // For example, the alternate path A/B with the relative path Sub/Item gives
            // A/B/Sub/Item, which is then mapped like an original path; a null relative path
            // leaves the alternate path alone.
            altPath = relativePath != null ? altPath + "/" + relativePath.getFullPath() : altPath;

            return mapMailboxPath(altPath, dataType);
        }
    }

    /**
     * Splits on / and uses the first five segments as the cache key. For a/b/c/d/e/f/g, the key is
     * a/b/c/d/e, its resolved form R is cached, and the result is R/f/g. Paths with fewer than
     * five segments are returned unchanged.
     */
    protected String mapMailboxPath(String currentPath, String mailType)
    {
        String[] folderNames = StringUtil.split(currentPath, "/");

        if (folderNames.length < 5)
        {
            return currentPath;
        }

        String userPath = StringUtil.merge(folderNames, "/", 0, 5);

        String mappedPath = mappedPaths.get(userPath);

        if (mappedPath == null)
        {
            mappedPath = resolveMailboxPath(userPath, mailType);

            // The result is cached even when resolution fell back to the input, so a failed lookup
            // is not retried for that prefix.
            mappedPaths.put(userPath, mappedPath);
        }

        if (folderNames.length > 5)
        {
            mappedPath += "/" + StringUtil.merge(folderNames, "/", 5, folderNames.length - 5);
        }

        return mappedPath;
    }

    /**
     * Replaces the fifth segment with the string from e() of the object returned by t(currentPath,
     * mailType), so a/b/c/d/e becomes a/b/c/d/N. The input comes back unchanged when g rejects
     * mailType, when t returns null, when fewer than five segments exist, or when any Throwable is
     * thrown.
     */
    protected String resolveMailboxPath(String currentPath, String mailType)
    {
        if (!ExchangeMailManagerBase.g(mailType))
        {
            return currentPath;
        }

        ExchangeOnlineManager eom = ((ExchangeMailManagerBase)fileSystem).b();

        try
        {
            // Look up the mailbox of this path
            com.renronor.exchange.ad mbx = eom.t(currentPath, mailType);

            if (mbx == null)
            {
                return currentPath;
            }

            String mailboxName = mbx.e();

            // Use the mailbox name as download path mailbox folder name
            String[] nameList = StringUtil.split(currentPath, "/");

            if (nameList.length < 5)
            {
                return currentPath;
            }

            nameList[4] = mailboxName;

            return StringUtil.merge(nameList, "/");
        }
        catch (Throwable t)
        {
            return currentPath;
        }
    }

    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet downloadFileSet, File file, String path, BlockDB localDB, BlockDB metaDB) throws CloudException
    {
        // While exporting, the export manager builds the restorer from the current file alone, and
        // file, path and both databases go unused.
        if (exportManager != null)
        {
            return exportManager.createFile(downloadFileSet.getCurrentFile());
        }
        
        // The map from ensureRootPathsExist is null when batching is off, and ExchangeRestoreFile
        // receives it as is.
        return new ExchangeRestoreFile(restoreContext, downloadFileSet, file, path, localDB, metaDB, this, fileSystem, ensureRootPathsExist());
    }

    @Override
    public String getEventMessage(LogMessage2<?> msg)
    {
        if (msg instanceof ListMailboxProgressEvent)
        {
            ListMailboxProgressEvent event = (ListMailboxProgressEvent)msg;

            // The event values c, b, a, d and g fill the message arguments in that order.
            return ObxResources.Messages.getMessage("LIST_MAILBOX_PROGRESS", userProfile.aP(), new Object[] { event.c(), event.b(), event.a(), event.d(), event.g() });
        }
        else if (msg instanceof CloudCacheInfoEvent)
        {
            CloudCacheInfoEvent event = (CloudCacheInfoEvent)msg;

            // Cache events use their key directly as the message text.
            return event.getKey();
        }

        return super.getEventMessage(msg);
    }

    @Override
    public void runRestore() throws Exception
    {
        RestoreLocation restoreLocation = restoreContext.f();

        // The export manager must exist before super.runRestore, because createFileDownloader and
        // both a(...) overrides read it during the restore.
        if (restoreLocation.isRaw() || restoreLocation.isArchive()) // raw restore
        {
            exportManager = createExportManager();
        }
        
        try
        {
            super.runRestore();
        }
        finally
        {
            // finish runs even when the restore throws.
            if (exportManager != null)
            {
                exportManager.finish();
            }
        }
    }

    /**
     * Left empty, so the restore never closes the manager supplied through the constructor.
     */
    @Override
    protected void closeFileSystem()
    {
        // Nothing to do
    }

    @Override
    protected void a(FileRestoreSession session, BackupFile bFile, boolean isDisplayStatusCount) throws Exception
    {
        // A true result from shouldRestore ends processing of the item here and skips the
        // inherited handling.
        if (exportManager != null && exportManager.shouldRestore(bFile, isDisplayStatusCount)) // Already handled
        {
            return;
        }
            
        super.a(session, bFile, isDisplayStatusCount);
    }

    @Override
    protected void a(FileRestoreSession session, BackupFile bFile) throws Exception
    {
        if (exportManager != null && exportManager.isStopped(bFile))
        {
            return;
        }
        
        super.a(session, bFile);
    }
    
    /**
     * Requires Exchange Online user options and otherwise throws RuntimeException. For example,
     * the property value attm:pdf;;docx gives attachment options for pdf and docx, with the empty
     * entry dropped. PST mail options yield a PstManager, and attachment options yield a
     * ListFileRestore, whose empty extension list is passed as null. Other mail formats and other
     * option types throw. Both exporters name their entries through getMailboxName.
     */
    protected RestoreFileSetBase createExportManager() throws Exception
    {
        RestoreLocation restoreLocation = restoreContext.f();
        UserOptionsBase optionsBase = restoreLocation.getUserOptions();
        
        if (!(optionsBase instanceof RestoreLocation.Office365ExchangeOnline.UserOptions))
        {
            throw new RuntimeException("[RestoreOffice365ExchangeOnlineCmd.createExportManager] RestoreLocation.Office365ExchangeOnline.UserOptions is required.");
        }

        MailOptionsBase outlookOptions = ((RestoreLocation.Office365ExchangeOnline.UserOptions)optionsBase).getOutlookOption();
        
        if (exportMode != null)
        {
            if (exportMode.equalsIgnoreCase("pst"))
            {
                RestoreLocation.Office365ExchangeOnline.MailUserOptions mailOption = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
                
                mailOption.setFormat(RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
                
                outlookOptions = mailOption;
            }
            else if (exportMode.startsWith("attm:"))
            {
                String attachmentExts = exportMode.substring(5);
                String[] attachmentExtList = StringUtil.split(attachmentExts, ";");
                
                MailAttachmentOptions attmOption = new MailAttachmentOptions();
                
                for (String attmExt: attachmentExtList)
                {
                    if (attmExt != null && !"".equals(attmExt))
                    {
                        attmOption.addAttachment(attmExt);
                    }
                }
                
                outlookOptions = attmOption;
            }
        }
        
        if (outlookOptions instanceof RestoreLocation.Office365ExchangeOnline.MailUserOptions)
        {
            RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format rawRestoreType = ((RestoreLocation.Office365ExchangeOnline.MailUserOptions)outlookOptions).getFormat();
            
            if (RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST == rawRestoreType) // PST
            {                       
                return new PstManager(restoreContext)
                {
                    @Override
                    protected String resolveName(String name)
                    {
                        return getMailboxName(name);
                    }
                };
            }
            else
            {
                throw new Exception("Un-expected mail raw export format");
            }
        }
        else if (outlookOptions instanceof MailAttachmentOptions)
        {
            MailAttachmentOptions attmOption = (MailAttachmentOptions)outlookOptions;
            
            List<String> attmExtList = attmOption.getAttachments();
            
            return new ListFileRestore(restoreContext, attmExtList != null && attmExtList.size() > 0 ? attmExtList : null)
            {
                @Override
                protected String resolveName(String name)
                {
                    return getMailboxName(name);
                }
            };
        }
        else
        {
            throw new Exception("Un-expected mail raw restore user option");
        }
    }

    /**
     * When x matches the Public Folders root, the third segment is returned. Otherwise the name
     * from a(...) is returned, prefixed with In-Place Archive - when h(...) matches under Users.
     */
    protected String getMailboxName(String currentPath)
    {
        ResourcePath oldPath = new ResourcePath(currentPath);
        String folderType = "Office 365";

        if (ExchangeOnlineManager.x(oldPath, folderType, "Public Folders", true))
        {
            return oldPath.segments[2];
        }

        String folderName = ExchangeOnlineManager.a(oldPath, folderType, "Users", true);

        return ExchangeOnlineManager.h(oldPath, folderType, "Users", true) ? "In-Place Archive - " + folderName : folderName;
    }

    /**
     * Shares the instance lock with ensureRootPathsExist, so no uploader is added while this loop
     * runs; uploaders are cancelled before the inherited cancel.
     */
    @Override
    public synchronized void cancel()
    {
        for (BatchUploader batchUploader : batchUploaders.values())
        {
            batchUploader.cancel();
        }

        super.cancel();
    }

    /**
     * Returns null when batching is off or ax() is true. Otherwise it creates the PRIMARY uploader
     * on the first call only and returns the field itself, so callers see uploaders added later.
     */
    protected synchronized Map<BatchUploader.Key, BatchUploader> ensureRootPathsExist()
    {
        if (!batchEnabled || ax())
        {
            // do nothing
            return null;
        }

        if (batchUploaders.get(BatchUploader.Key.PRIMARY) == null)
        {
            BatchUploader batchUploader = new BatchUploader(((ExchangeOnlineManager)fileSystem.c()), restoreContext);

            batchUploaders.put(BatchUploader.Key.PRIMARY, batchUploader);
        }

        return batchUploaders;
    }

    /**
     * Every uploader is shut down before the inherited cleanup runs.
     */
    @Override
    protected void releaseResources()
    {
        for (BatchUploader batchUploader : batchUploaders.values())
        {
            batchUploader.shutdown();
        }

        super.releaseResources();
    }

    protected FileRestoreAction createFileRestoreAction()
    {
        return new MailFileRestoreAction(this, restoreContext);
    }

    /**
     * Delegates to createFileRestoreAction, so a subclass changes the action by overriding that
     * method.
     */
    @Override
    protected RestoreHandler createRestoreCmd()
    {
        return createFileRestoreAction();
    }

    @Override
    protected AbstractCloudBackupMgr createFileSystem(String loginDomain)
    {
        return getCommand(loginDomain);
    }

}
