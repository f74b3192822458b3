/*
 * Backs up one Exchange Online mailbox, group or the public folders as a sub-command. The
 * constructor resolves a mailbox name from the source path and builds a
 * RootedExchangeOnlineBackupMgr scoped to that name. It then gives that manager the display names,
 * path list and selected ids. The overridden hooks build the request generator, the mailbox change
 * table, a content-filtered hot-upload handler and a filtered sync uploader. Each of these that
 * takes a destination string receives the resolved mailbox name.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.cbs.ExchangeAppManager;

import com.ixdaria.obx.core.backup.file.Office365ExchangeOnlineRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.ContentFilteredBackup;
import com.ixdaria.obx.core.backup.hotUpload.GmailFilteredBackupSync;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ExchangeMailboxBackupTask extends BackupSubCommand {
    private String mailboxName;
    private final boolean deltaEnabled;

    public ExchangeMailboxBackupTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String bsetPath, String backupTypeName, BackupTimestamp progress, String bsetFolderName, BackupSetRunner runner, AbstractDestination destination, ExchangeOnlineManager manager, HashMap displayNames, ArrayList pathList, Set selectedIds, boolean deltaEnabled, String sourcePath, boolean tokenMode, BreakDownableMainCmd parent) {
        super(cmdInfo, backupSet, bsetPath, backupTypeName, progress, bsetFolderName, runner, destination, sourcePath, tokenMode, parent);
        this.deltaEnabled = deltaEnabled;
        this.mailboxName = resolveMailboxName(manager, sourcePath);
        // For the public folders the manager gets a null mailbox name rather than the literal
        // "Public Folders" label.
        this.source = new RootedExchangeOnlineBackupMgr(backupSet, manager, !"Public Folders".equals(this.mailboxName) ? this.mailboxName : null);
        ((RootedExchangeOnlineBackupMgr)this.source).setDisplayNames(displayNames);
        ((RootedExchangeOnlineBackupMgr)this.source).setPathList(pathList);
        ((RootedExchangeOnlineBackupMgr)this.source).setSelectedIds(selectedIds);
    }

    /**
     * Mailbox and group paths are resolved through the manager, and public-folder paths become the
     * fixed label. Any other path, and any failure to parse or query, falls back to the raw source
     * path, so construction never fails here.
     */
    private static String resolveMailboxName(ExchangeOnlineManager manager, String sourcePath) {
        try {
            ChatPath path = new ChatPath(sourcePath);
            if (manager.isMailboxPath(path) || manager.isGroupPath(path))
                return manager.getMailboxName(path, false);

            if (manager.isPublicFolder(path, false))
                return "Public Folders";

            return sourcePath;
        } catch (Throwable e) {
            return sourcePath;
        }
    }

    /**
     * The resolved mailbox name serves as the destination string for both the request generator
     * and the hot uploader.
     */
    public String validateCloudFileDestination() {
        return this.mailboxName;
    }

    protected void sendBackupFiles(HotUploadWatcher uploader, List files) throws SharePointException, CommandException, IOException, SQLException {
        // Once the task is interrupted no upload is started, and the method returns without error.
        if (!this.isInterrupted()) {
            uploader.startBackup(this.backupSet, files, this.getFileSetInfo());
        }
    }

    protected void createRequestGenerator() {
        this.requestGenerator = new Office365ExchangeOnlineRequestGenerator(this.cmdInfo, this.statusLogger, this.backupSet, this.bsetPath, this.threadPool, this.bsetFolderName, this.sortOrder, this.source, this.backupFileContext, this.tempFolder, this.concurrentRequests, null, this.validateCloudFileDestination(), this.sourceKeyStore.getSourceKeys(), this);
        this.requestGenerator.setSkipStatistics(true);
    }

    protected String getLogTag() {
        return "BackupOffice365ExchangeOnlineMailboxCmd";
    }

    protected void createBackupFileChangeTable(boolean resume) {
        // This reads this.requestGenerator, so createRequestGenerator must have run first for the
        // change table to receive a generator. It also receives whatever getExchangeBackupManager
        // returns, which may be null.
        this.backupFileChangeTable = new MailboxBackupMgr(this.cmdInfo, this.backupSet, this.backupFileSet, this.statusLogger, this.requestGenerator, (RootedExchangeOnlineBackupMgr)this.source, getExchangeBackupManager(), this.destination, this.tempFolder);
    }

    protected UploadHandler createHotUploadTask() {
        return new ContentFilteredBackup(this.cmdInfo, this.source, this.backupSet, this.statusLogger, this.tempFolder, this.isTokenMode(), this.backupFileChangeTable, this.deltaEnabled);
    }

    protected Office365ExchangeBackupManager getExchangeBackupManager() {
        // Returns null when the inherited backup manager is not an Office365ExchangeBackupManager.
        return this.backupManager instanceof  Office365ExchangeBackupManager ? (Office365ExchangeBackupManager) this.backupManager : null;
    }

    protected HotUploadWatcher createHotUploader(UploadHandler handler) throws BackupException4 {
        // The cast requires the source built in the constructor to be an
        // ExchangeAppManager, or it throws.
        return new GmailFilteredBackupSync(this.cmdInfo, this.backupFileChangeTable, handler, this.statusLogger, this.validateCloudFileDestination(), ((ExchangeAppManager)this.source).getExchangeManager(), true);
    }
}
