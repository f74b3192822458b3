/*
 * Backs up one SharePoint Online site collection as a sub-command. The constructor builds a
 * SharePointSiteBackupMgr for the site path, applies a site filter, and derives the parent site
 * URL and a display title. The hooks build an Office365RequestGenerator, a SharePointBackupHandler
 * change table, a DeselectAwareBackup handler driven by a change token, and a DependencyResolver
 * uploader. sendBackupFiles rejects any other kind of change table. When existing sources are
 * found, a SiteCollectionLogger is registered on the site's manager. resolveSiteUrl and
 * resolveItemPath join the parent URL with an item's site path and relative path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.Office365RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.DependencyResolver;
import com.ixdaria.obx.core.backup.hotUpload.DeselectAwareBackup;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadWatcher;
import com.ixdaria.obx.core.backup.hotUpload.UploadHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import lombok.SneakyThrows;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;
import java.util.Set;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback;

public class SharePointSiteCollectionBackupTask extends BackupSubCommand {
    /**
     * Read once at class load from a system property; it is null when the property is not set.
     */
    private static final String maxDependencyLevel = System.getProperty("com.ixdaria.obx.core.action.backup.office365.BackupOffice365SharePointOnlineSiteCollectionCmd.maxDependencyLevel");
    private String siteUrl;
    private String siteTitle;
    /**
     * Holds the uploader that sendBackupFiles starts, and stays null until then.
     */
    DependencyResolver hotUpload = null;
    /**
     * Kept so that a second createHotUploadTask call reuses the first token.
     */
    private SharePointChangeTokenUtil changeToken;
    
    public SharePointSiteCollectionBackupTask(AbstractCommandInfo cmdInfo, BackupSet backupSet, String bsetPath, String backupTypeName, BackupTimestamp progress, String bsetFolderName, BackupSetRunner runner, AbstractDestination destination, SharePointOnlineManager onlineManager, Set siteFilter, String sitePath, boolean tokenMode, BreakDownableMainCmd parent) {
        super(cmdInfo, backupSet, bsetPath, backupTypeName, progress, bsetFolderName, runner, destination, sitePath, tokenMode, parent);
        this.source = new SharePointSiteBackupMgr(backupSet, onlineManager, sitePath);
        ((SharePointBackupMgr)this.source).setSiteFilter(siteFilter);
        // resolveSiteUrl prefixes this parent path to the paths it is given.
        this.siteUrl = SharePointSiteCollectionsManager.getParentPath(sitePath);
        try{
            // A failed title lookup leaves an empty title, which appears only in the skip message.
            this.siteTitle = SharePointSiteCollectionsManager.getSiteCollectionPath(sitePath);
        } catch (Throwable e){
            this.siteTitle = "";
        }
    }

    protected String getLogTag() {
        return "BackupOffice365SharePointOnlineSiteCollectionCmd";
    }
    
    protected HotUploadWatcher createHotUploader(UploadHandler handler) throws BackupException4 {
        return new DependencyResolver(this.cmdInfo, this.backupFileChangeTable, (DeselectAwareBackup)handler, this.statusLogger, this.validateCloudFileDestination());
    }
    
    protected UploadHandler createHotUploadTask() {
        // Token mode comes from this sub-command. SiteCollectionTask always creates it with false.
        this.changeToken = Office365BackupTaskBase.createChangeToken(this, this.isTokenMode(), this.validateCloudFileDestination(), (SharePointSiteBackupMgr)this.source, this.changeToken);
        return new DeselectAwareBackup(this.cmdInfo, (SharePointBackupMgr)this.source, this.backupSet, this.statusLogger, this.tempFolder, this.changeToken);
    }
    
    protected void sendBackupFiles(HotUploadWatcher uploader, List files) throws SharePointException, CommandException, IOException, SQLException {
        if (!this.isInterrupted()) { 
            // An empty selection logs a localized skip message naming the site collection and
            // starts no upload.
            if (this.backupSet.getSelectedSourceKeyList().isEmpty()) {
                String skipMessage = ObxResources.resources.getMessage("SKIP_BACKUP", this.cmdInfo.getLocale(), new Object[]{ObxResources.resources.getMessage("SITE_COLLECTION", this.cmdInfo.getLocale()), this.siteTitle});
                String reason = ObxResources.resources.getMessage("NO_FILE_SELECTED_BACKUP", this.cmdInfo.getLocale());
                this.logInfo(ObxResources.resources.getMessage("MSG_WITH_REASON", this.cmdInfo.getLocale(), new Object[]{skipMessage, reason}));
            } else if (this.backupFileChangeTable instanceof SharePointBackupHandler) {
                // The DependencyResolver cast relies on createHotUploader having built this
                // uploader.
                this.hotUpload = (DependencyResolver)uploader;
                uploader.startBackup(this.backupSet, files, this.getFileSetInfo()); 
            } else {
                // Any other change table type fails with an unchecked exception.
                throw new RuntimeException("[BackupOffice365SharePointOnlineSiteCollectionCmd.doBackup] Office365SharePointOnlineSiteCollectionChangeFile is required");
            }
        }
     }

    private SharePointCallback createListener(){
        return new SiteCollectionLogger(this);
    }
    
    final String resolveSiteUrl(String path) {
        if (path == null) {
            return null;
        }
        String siteUrl = this.siteUrl;
        if (!siteUrl.endsWith("/") && !path.startsWith("/")) {
            siteUrl = siteUrl + "/";
        }

        return siteUrl + path;        
    }

    /**
     * Finds the manager for the item's site collection and fetches the element: by base folder for
     * managed metadata dependencies and by file name otherwise. It joins the element's site path
     * with the item's full path and prefixes siteUrl. It returns null for a null item or an
     * unknown site collection.
     */
    private String resolveItemPath(AbstractItemElement item) throws SharePointException {
        if (item == null) {
            return null;
        }

        String collectionPath = SiteCollectionElement.getSiteCollectionPath(SiteCollectionElement.getSiteCollectionName(item.getBaseFolder()));
        SharePointManager manager = ((SharePointSiteBackupMgr)this.source).getBackupSource().getSiteFor(SharePointOnlineManager.addSiteCollectionsPrefix(collectionPath));
        if (manager == null) {
            return null;
        } else {
            SharePointContext context = manager.getService();
            SharePointElement element;
            if (item instanceof ManagedMetadataDependency) {
                element = context.getElement(item.getBaseFolder(), manager.getLogger());
            } else {
                element = context.getElement(item.getFileName(), manager.getLogger());
            }
            
            String fullPath = item.getFullPath();
            // For example, a site path "/x" and a full path "doc.txt" give "/x/doc.txt".
            if (!fullPath.startsWith("/")) {
                fullPath = "/" + fullPath;
            }
            String sitePath = element.getSitePath();
            String resolved = sitePath + fullPath;
            // Covers a site path that lacks a leading slash.
            if (!resolved.startsWith("/")) {
                resolved = "/" + resolved;
            }
            return this.resolveSiteUrl(resolved);
        }
    }

    protected void createRequestGenerator() {
        this.requestGenerator = new Office365RequestGenerator(this.cmdInfo, this.statusLogger, this.backupSet, this.bsetPath, this.threadPool, this.bsetFolderName, this.sortOrder, this.source, this.backupFileContext, this.tempFolder, this.concurrentRequests, null, this, this.validateCloudFileDestination(), this.sourceKeyStore.getSourceKeys(), this);
        // This generator also receives this task and the destination string, along with the source
        // keys.
        this.requestGenerator.setSkipStatistics(true);
    }

    protected void createBackupFileChangeTable(boolean resume) {
        // Reads this.requestGenerator, so the generator must exist first. sendBackupFiles requires
        // exactly this change table type.
        this.backupFileChangeTable = new SharePointBackupHandler(this.cmdInfo, this.backupSet, this.backupFileSet, this.statusLogger, this.requestGenerator, (SharePointSiteBackupMgr)this.source, this.getExchangeBackupManager(), this.destination, this.tempFolder);
    }
    
    protected Office365ExchangeBackupManager getExchangeBackupManager() {
        return null;
    }

    @Override
    @SneakyThrows
    protected List listExistingSources(BackupSet backupSet) {
        List sources = super.listExistingSources(backupSet);
        // The listener is added only when some sources already exist.
        if (!sources.isEmpty()) {
            SharePointOnlineManager onlineManager = ((SharePointSiteBackupMgr)this.source).getBackupSource();
            SharePointCallback listener = createListener();
            // The manager is looked up by subCmdName, and a missing manager fails the listing.
            SharePointManager manager = onlineManager.getSiteFor(this.subCmdName);
            if (manager == null) {
                throw new Exception("SharePoint manager not found for \"" + this.subCmdName + "\"");
            }

            manager.addMessage(listener);
        }

        return sources;
    }
}
