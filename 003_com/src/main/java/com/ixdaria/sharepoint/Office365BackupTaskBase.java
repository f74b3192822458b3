package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.CloudFileBackup;
import com.ixdaria.obx.core.backup.hotUpload.DependencyResolver;
import com.ixdaria.obx.core.backup.hotUpload.DeselectAwareBackup;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Main Office 365 SharePoint backup command that splits the work into one SiteCollectionTask per
 * selected site collection and waits for them all. sendBackupFiles loads the site-collection map
 * once and caches it. It hands the map to the SharePoint backup manager and passes it to
 * doBackupWithBreakDown. The hook overrides build a CloudFileBackup request generator, a
 * SharePoint change table, a DeselectAwareBackup handler driven by a change token, and a
 * DependencyResolver uploader. The static helpers find the previous backup job name and build the
 * change token, and the site-collection sub-commands reuse them.
 */
public class Office365BackupTaskBase extends BreakDownableMainCmd implements AppConstants {

    /**
     * Default source roots that each SiteCollectionTask passes to pruneSelection.
     */
    static final List defaultSourceList = new Office365SourceList();
    /**
     * Filled on first use by getSiteCollections and reused for the rest of the command.
     */
    private LinkedHashMap siteCollectionCache;
    /**
     * Built on first use by createSiteHotUpload. Once it is set, createChangeToken returns it
     * unchanged.
     */
    protected SharePointChangeTokenUtil changeToken;

    @Override
    protected void createRequestGenerator() {
        this.requestGenerator = new CloudFileBackup(this.cmdInfo, this.statusLogger, this.backupSet, this.bsetPath, this.threadPool, this.bsetFolderName, this.sortOrder, this.source, this.backupFileContext, this.tempFolder, this.concurrentRequests, null, this.sourceKeyStore.getSourceKeys(), this);
    }

    @Override
    protected void createBackupFileChangeTable(boolean resume) {
        // Reads this.requestGenerator, so the generator must be created first. Passes the result
        // of createChangeFileHelper, which is null here, as the Exchange helper.
        this.backupFileChangeTable = new SharePointChangeFile(this.cmdInfo, this.backupSet, this.backupFileSet, this.statusLogger, this.requestGenerator, (SharePointBackupMgr)this.source, this.createChangeFileHelper(), this.destination, this.tempFolder);
    }

    protected Office365ExchangeBackupManager createChangeFileHelper() {
        return null;
    }

    @Override
    protected ExecutionState checkBackupRequirements() throws BackupJobException {
        ExecutionState state = super.checkBackupRequirements();
        // Schedule computers are loaded only when the inherited checks leave the state active. An
        // inactive state is returned as is.
        if (!state.active) {
            return state;
        } else {
            this.loadScheduleComputers();
            return state;
        }
    }

    @Override
    protected String getModuleDisabledMessage() {
        return ObxResources.resources.getMessage("BS_OFFICE365_MODULE_NOT_ENABLED", this.cmdInfo.getLocale());
    }

    @Override
    protected boolean isModuleEnabled() {
        return this.cmdInfo.getUser().isOffice365MailEnabled();
    }

    protected String validateCloudFileDestination() {
        ((SharePointBackupMgr)this.source).getBackupSource();
        // The static setSsoCookies result is what this command uses as its destination string for
        // the uploader and as the source path of the change token.
        return SharePointOnlineManager.setSsoCookies();
    }

    protected DependencyResolver createSiteHotUploader(UploadHandler handler) throws BackupException4 {
        // The cast needs handler to be a DeselectAwareBackup, which is what createSiteHotUpload
        // returns.
        return new DependencyResolver(this.cmdInfo, this.backupFileChangeTable, (DeselectAwareBackup)handler, this.statusLogger, validateCloudFileDestination());
    }

    @Override
    protected UploadHandler createHotUploadTask() {
        return createSiteHotUpload(this.backupSet);
    }

    protected UploadHandler createSiteHotUpload(BackupSet backupSet) {
        // Passing the current token back in makes later calls reuse the first token. isResumable
        // supplies the token mode that is requested.
        this.changeToken = createChangeToken(this, isResumable(), validateCloudFileDestination(), (SharePointBackupMgr)this.source, this.changeToken);
        return new DeselectAwareBackup(this.cmdInfo, (SharePointBackupMgr)this.source, backupSet, this.statusLogger, this.tempFolder, this.changeToken);
    }

    protected LinkedHashMap getSiteCollections() {
        // A null map from the manager is not cached, so it is fetched again on the next call.
        if (this.siteCollectionCache == null) {
            this.siteCollectionCache = ((SharePointBackupMgr)this.source).getSelectedSiteCollections(this.backupSet);
        }

        return this.siteCollectionCache;
    }

    @Override
    protected void sendBackupFiles(HotUploadWatcher uploader, List files) throws SharePointException, IOException, InterruptedException, SQLException {
        if (!this.isInterrupted()) {
            LinkedHashMap siteCollections = this.getSiteCollections();
            ((SharePointBackupMgr)this.source).setSiteCollections(siteCollections);
            this.doBackupWithBreakDown(uploader.getFileSource(), siteCollections);
        }
    }

    @Override
    protected void runSubCommands(LinkedHashMap siteCollections) throws InterruptedException {
        // Each entry maps a site-collection name to an ArrayList of its selected source keys.
        // LinkedHashMap insertion order sets the order in which tasks are submitted.
        Iterator iterator = siteCollections.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String siteName = (String)entry.getKey();
            ArrayList siteKeys = (ArrayList)entry.getValue();
            this.taskQueue.submit(new SiteCollectionTask(this, siteKeys, siteName), "ListSiteCollectionTask (" + siteName + ")");
        }

        // Blocks until the queue has finished the tasks submitted for this command. Interruption
        // surfaces as InterruptedException to the caller.
        this.taskQueue.awaitCompletion((Object) this);
    }

    public void reportTempDiskFull(TempDiskFullEvent event) {
        super.reportTempDiskFull(event);
        // After the inherited handling, the source key store's status is cleared as well.
        this.sourceKeyStore.clearStatus();
    }

    /**
     * Returns the greatest catalog file name under BfsConfig.nameComparator, leaving out the
     * current job's name. It returns an empty string when no name remains or any error occurs. For
     * example, names A, B and C with current job C sort as A, B, C and give B after C is removed.
     */
    private static String findLastBackupToken(BackupCmdBase cmd) {
        try {
            Collection fileNames = cmd.getFileSetCatalog().getFileNames();
            if (fileNames == null || fileNames.size() <= 0) {
                return "";
            }

            ArrayList sortedNames = new ArrayList(fileNames);
            Collections.sort(sortedNames, BfsConfig.nameComparator);
            // Removing the current job keeps it from being chosen as the previous job.
            sortedNames.remove(cmd.getBackupJobName());
            if (sortedNames.size() <= 0) {
                return "";
            }

            return (String)sortedNames.get(sortedNames.size() - 1);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Builds a change token only when none is given. Token mode is turned off, with a warning,
     * when the stored token file has an empty fourth attribute or no earlier job name exists. Any
     * error is rethrown as an unchecked exception.
     */
    protected static SharePointChangeTokenUtil createChangeToken(final BackupCmdBase cmd, boolean tokenMode, String sourcePath, SharePointBackupMgr backupMgr, SharePointChangeTokenUtil changeToken) {
        if (changeToken == null) {
            try {
                BackupFile2 tokenFile = cmd.getFileSetCatalog().findBackup("Current", sourcePath, "T", cmd.getBackupJobName());
                String lastJob;
                // A stored token counts only when the fourth attribute holds non-empty text. A
                // missing file or an empty attribute goes to the else branch.
                if (tokenFile != null && tokenFile.getAttributeFour() != null && !"".equals(tokenFile.getAttributeFour())) {
                    lastJob = findLastBackupToken(cmd);
                    // Even with a stored token, token mode is dropped when no earlier job name can
                    // be found.
                    if ((lastJob == null || "".equals(lastJob)) && tokenMode) {
                        cmd.logWarning("Internally disable token mode on '" + sourcePath + "' because no last backup job found");
                        tokenMode = false;
                    }
                } else if (tokenMode) {
                    cmd.logWarning("Internally disable token mode on '" + sourcePath + "' because no last change token found.");
                    tokenMode = false;
                }

                // The token's cancellation check follows cmd's interrupt state, through
                // TokenChangeFile.
                changeToken = new TokenChangeFile(backupMgr, cmd.getBackupFileChangeTable(), sourcePath, tokenMode, cmd.getBackupJobName(), cmd.getStatusLogger(), cmd);
            } catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }

        return changeToken;
    }
     
    /**
     * For RETRY entries the message holds a count and an optional reason separated by a comma. For
     * example, "3,timeout" becomes the localized RETRY text with 3, a space, the localized REASON
     * label, "=" and timeout. Messages for other keys are returned unchanged.
     */
    public static String getMessageText(Locale locale, ApplicationType type) {
        String key = type.getKey();
        String message = type.getMessage();
        if ("RETRY".equals(key)) {
            // Parts after the second are ignored.
            String[] parts = StringUtil.split(message, ",");
            message = ObxResources.resources.getMessage("RETRY", locale, new Object[]{parts[0]});
            if (parts.length > 1) {
                message = message + " " + ObxResources.resources.getMessage("REASON", locale) + "=" + parts[1];
            }
        }

        return message;
    }
    
    protected HotUploadWatcher createHotUploader(UploadHandler handler) throws BackupException4 {
        // Uses the SharePoint DependencyResolver uploader, so subclasses that override
        // createSiteHotUploader change it here too.
        return this.createSiteHotUploader(handler);
    }
}
