/*
 * Restores backed-up Office 365 Outlook mail items by running the inherited cloud file restore
 * with most lifecycle hooks left empty, using the backup manager passed to the constructor as the
 * file system. When the restore location is raw or archive, runRestore first builds an export
 * manager and calls its finish afterwards, even when the restore throws. While that manager
 * exists, createFileDownloader, restoreFile and completeFile send each item through it. Otherwise
 * they fall back to an OutlookRestoreFileSet and the inherited steps. The export kind comes from
 * the location's Exchange Online user options, and the Office365.Outlook.Export system property
 * can replace them.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.MailAttachmentOptions;
import com.ixdaria.obx.core.restore.file.MailOptionsBase;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.UserOptionsBase;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.io.File;
import java.util.EventListener;
import java.util.List;

public class Office365OutlookRestoreCmd extends CloudFileRestoreCmd implements IConstant, RestoreMarker
{
    /**
     * Read once when the class loads: "pst" in any case forces PST export, a value starting with
     * "attm:" forces attachment export with a semicolon-separated name list, and null leaves the
     * user options in force.
     */
    private static final String exportMode = System.getProperty("Office365.Outlook.Export");

    private final OutlookBackupFile backupMgr;

    /**
     * Set only by runRestore for raw or archive destinations; while it is null, every item takes
     * the normal restore path.
     */
    private RestoreFileSetBase exportManager = null;

    public Office365OutlookRestoreCmd(RestoreSet sourceSet, String destinationId, RestoreLocation destination, CloudFileFilterHolder filterSetHolder, ProfileOptions profileOptions,
                                      ReportLogger jobInfo, boolean isStoreTempAllowed, AdvancedConfirmController.OPTION sourceDestinationSameCase, AdvancedConfirmController.OPTION sourceDesinationRelation, AdvancedConfirmController.OPTION destinationDestinationSubfolderRelation, OutlookBackupFile backupMgr, RestoreContext restoreContext)
    {
        super(sourceSet, destinationId, destination, filterSetHolder, profileOptions, jobInfo, isStoreTempAllowed, sourceDestinationSameCase, sourceDesinationRelation, destinationDestinationSubfolderRelation);
        this.backupMgr = backupMgr;

        // The inherited restoreContext must be set here, because runRestore and
        // createExportManager read the restore location from it.
        this.restoreContext = restoreContext;
    }

    protected OutlookBackupFile getBackupMgr(String backupSetDesc)
    {
        return this.backupMgr;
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
    public void runRestore() throws Exception
    {
        // raw and archive destinations are written through an export manager
        RestoreLocation destination = this.restoreContext.getRestoreLocation();
        if (destination.isRaw() || destination.isArchive())
        {
            // Created before super.runRestore so that the per-file hooks below already see it
            // during the restore.
            this.exportManager = createExportManager();
        }

        try
        {
            super.runRestore();
        }
        finally
        {
            // Runs in finally so the export output is finished even when the restore fails.
            if (this.exportManager != null)
            {
                this.exportManager.finish();
            }
        }
    }

    @Override
    protected void handleError(Throwable e)
    {
        //do nothing
    }

    protected RestoreFileSetBase createExportManager() throws Exception
    {
        UserOptionsBase userOptions = this.restoreContext.getRestoreLocation().getUserOptions();
        // Precondition: raw or archive export needs Exchange Online user options; any other option
        // type, null included, stops the restore with a RuntimeException.
        if (!(userOptions instanceof RestoreLocation.Office365ExchangeOnline.UserOptions))
        {
            throw new RuntimeException("[RestoreOffice365OutlookCmd.createExportManager] RestoreLocation.Office365ExchangeOnline.UserOptions is required.");
        }

        MailOptionsBase mailUserOptions = ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOptions).getOutlookOption();

        if (exportMode != null)
        {
            if (exportMode.equalsIgnoreCase("pst"))
            {
                mailUserOptions = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
                ((RestoreLocation.Office365ExchangeOnline.MailUserOptions) mailUserOptions).setFormat(RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
            }
            else if (exportMode.startsWith("attm:"))
            {
                // Example: property "attm:a.pdf;b.doc" gives substring "a.pdf;b.doc", split into
                // "a.pdf" and "b.doc", and each is added; null or empty pieces are skipped.
                String[] attachments = StringUtil.split(exportMode.substring(5), ";");
                mailUserOptions = new MailAttachmentOptions();

                for (String attachment : attachments)
                {
                    if (attachment != null && !attachment.isEmpty())
                    {
                        ((MailAttachmentOptions) mailUserOptions).addAttachment(attachment);
                    }
                }
            }
        }

        // Only the PST format is accepted for mail options; any other format throws.
        if (mailUserOptions instanceof RestoreLocation.Office365ExchangeOnline.MailUserOptions)
        {
            RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format format = ((RestoreLocation.Office365ExchangeOnline.MailUserOptions) mailUserOptions).getFormat();
            if (RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST == format)
            {
                // Both anonymous export managers resolve mailbox names from backup paths through
                // toExchangeUser.
                return new PstWriterFactory(this.restoreContext)
                {
                    @Override
                    protected String resolveMailboxName(String exchangeOnlineBackupPath)
                    {
                        return toExchangeUser(exchangeOnlineBackupPath);
                    }
                };
            }
            else
            {
                throw new Exception("Un-expected mail raw export format");
            }
        }
        else if (mailUserOptions instanceof MailAttachmentOptions)
        {
            List<String> attachments = ((MailAttachmentOptions) mailUserOptions).getAttachments();
            // An empty list is turned into null, so an empty list and a missing list reach
            // AttachmentRestoreFileSet the same way.
            attachments = attachments != null && !attachments.isEmpty() ? attachments : null;

            return new AttachmentRestoreFileSet(this.restoreContext, attachments)
            {
                @Override
                protected String resolveMailboxName(String exchangeOnlineBackupPath)
                {
                    return toExchangeUser(exchangeOnlineBackupPath);
                }
            };
        }
        else
        {
            throw new Exception("Un-expected mail raw restore user option");
        }
    }

    final String toExchangeUser(String exchangeOnlineBackupPath)
    {
        // Converts the backup path into its display form through ExchangeOnlineManager, passing
        // the fixed "Office 365" and "Users" labels.
        return ExchangeOnlineManager.getDisplayPath(new ResourcePath(exchangeOnlineBackupPath), "Office 365", "Users", true);
    }

    @Override
    protected FileRestorer createFileDownloader(DownloadFileSet dfs, File destFile, String uniqueName, BlockDB dedupBlockDb, BlockDB cbtReferenceBlockDb)
    {
        if (this.exportManager != null)
        {
            // With an export manager only the set's current file is used; destFile, uniqueName and
            // both block databases are ignored.
            return this.exportManager.createFile(dfs.getCurrentFile());
        }

        return new OutlookRestoreFileSet(this.restoreContext, dfs, destFile, uniqueName, dedupBlockDb, cbtReferenceBlockDb, this, this.fileSystem);
    }

    @Override
    protected void restoreFile(FileRestoreSession rs, BackupFile bf, boolean toAddToDownloadList) throws Exception
    {
        // only Outlook item paths are restored
        if (!Office365BackupMgr.isOutlookItemPath(bf.getFullPath()))
        {
            // Items whose path is not an Outlook item path are skipped without logging or
            // counting.
            return;
        }

        // The inherited restore runs when there is no export manager or when shouldRestore returns
        // false; when it returns true the export manager takes the file and the inherited step is
        // skipped.
        if (this.exportManager == null || !this.exportManager.shouldRestore(bf, toAddToDownloadList))
        {
            super.restoreFile(rs, bf, toAddToDownloadList);
        }
    }

    @Override
    protected void completeFile(FileRestoreSession rs, BackupFile bf) throws Exception
    {
        // Files the export manager reports as stopped are not completed by the inherited step.
        if (this.exportManager == null || !this.exportManager.isStopped(bf))
        {
            super.completeFile(rs, bf);
        }
    }

    /**
     * These overrides leave the inherited lifecycle steps empty, so this command does not close
     * the file system, run pre or post commands, write a report, monitor progress or register
     * listeners.
     */
    @Override
    protected void closeFileSystem() {
    }

    @Override
    protected void prepareRestore() {
    }

    @Override
    protected void addEventListener(EventListener listener) {
    }

    @Override
    protected void removeEventListener(EventListener listener) {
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
    protected AbstractCloudBackupMgr createFileSystem(String backupSetDesc)
    {
        // The constructor's backup manager serves as the file system; backupSetDesc is ignored.
        return this.getBackupMgr(backupSetDesc);
    }
}
