/*
 * Backs up a single SharePoint Online site collection, run as a sub-command for each key that
 * SharePointOnlineBackup splits out. The constructor derives the site collection URL and name from
 * the key and sets up a SharePointBackupMgr with the protected sites as excluded folders.
 * filterExistingSources registers a listing callback on this site collection's element factory;
 * the callback builds full item paths from cached parent elements plus the site URL.
 * uploadBackupList skips the site with a logged message when nothing is selected, requires a
 * SharePointSiteCollectionFile change table, and starts the SharePointHotUploadTask.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.ListingCallback;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointElementCache;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SiteCollectionKeys;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointItem;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointPaths;
import com.ixdaria.afc.db.bdb.BptreeException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SharePointRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.SharePointBackupLister;
import com.ixdaria.obx.core.backup.hotUpload.SharePointHotUploadTask;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointFileSync;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointSiteCollectionFile;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

/**
 * Sub-command to implement SharePoint Online site collection backup
 */
public class SiteCollectionBackup extends SharedBlockSubCmd {
    /**
     * Read once when the class loads, from a JVM system property; it is null when the property is
     * not set.
     */
    private static final String maxDependencyLevel = System.getProperty("com.ixdaria.obx.core.action.backup.office365.BackupOffice365SharePointOnlineSiteCollectionCmd.maxDependencyLevel");
    private String siteCollectionUrl;
    private String siteCollectionName;
    /**
     * Set by uploadBackupList to the scanner it starts.
     */
    SharePointHotUploadTask sharePointUploader = null;
    /**
     * Change token handler for handling change token logic.
     */
    private SharePointFileSync changeTracker;

    public SiteCollectionBackup(AbstractCommandInfo info, BackupSet backupSet, String workingPath, String keys, BackupReporter reporter, String jobMode, BackupOptions options, AbstractDestination destination, SharePointOnlineManager instanceManager, Set<String> protectedSiteRecord, String siteCollectionKey, boolean isLegacyFileSelection, AbstractBreakDownableMainCmd<?, ?> parentCmd) {
        super(info, backupSet, workingPath, keys, reporter, jobMode, options, destination, siteCollectionKey, isLegacyFileSelection, parentCmd);
        backupMgr = new SharePointBackupMgr(backupSet, instanceManager, siteCollectionKey);
        backupMgr.setExcludedFolders(protectedSiteRecord);
        this.siteCollectionUrl = SiteCollectionKeys.getUrl(siteCollectionKey);
        // If the name cannot be derived it becomes "", so the skip message can still be built.
        try {
        	this.siteCollectionName = SiteCollectionKeys.getName(siteCollectionKey);
        } catch (Throwable t) {
        	siteCollectionName = "";
        }
    }

    @Override
    protected String getCommandName() {
        return "BackupOffice365SharePointOnlineSiteCollectionCmd";
    }

    @Override
    protected HotUploadScanner createUploadTask(HotUploadContext req) {
        return new SharePointHotUploadTask(info, changeTable, (SharePointBackupLister)req, reporter, this.validateCloudFileDestination());
    }

    @Override
    protected HotUploadContext createUploadRequest() {
        // Uses the same helper as the parent command, so token mode follows the same rules; the
        // handler is created once and then reused.
        changeTracker = SharePointOnlineBackup.getOrCreateChangeTokenHandler(this, this.isChangeTokenEnabled(), validateCloudFileDestination(), backupMgr, changeTracker);
        return new SharePointBackupLister(info, backupMgr, backupSet, reporter, tempFolderPath, changeTracker);
    }

    @Override
    protected void uploadBackupList(HotUploadScanner path, List<String> fileList) throws BptreeException, RestoreInterruptedException, SQLException {
        if (isStopped()) {
            return;
        }
    	
        // An empty selection for this site collection is logged as a skipped backup and produces
        // no upload.
        if (backupSet.getSelectedSourceKeyList().isEmpty()) {
	    	String header = MessageBundle.getMessage("SKIP_BACKUP", info.getLocale(), new Object[]{MessageBundle.getMessage("SITE_COLLECTION", info.getLocale()), siteCollectionName});
	    	String detail = MessageBundle.getMessage("NO_FILE_SELECTED_BACKUP", info.getLocale());
	    	logMessage(MessageBundle.getMessage("MSG_WITH_REASON", info.getLocale(), new Object[]{header, detail}));
	    	
	    	return;
    	}
    	
        // The change table built by createBackupFileChangeTable is a SharePointSiteCollectionFile,
        // which this check demands before the upload begins.
        if (!(changeTable instanceof SharePointSiteCollectionFile)) {
            throw new RuntimeException("[BackupOffice365SharePointOnlineSiteCollectionCmd.doBackup] Office365SharePointOnlineSiteCollectionChangeFile is required");
        }
        
        // The cast relies on createUploadTask having built a SharePointHotUploadTask.
        sharePointUploader = (SharePointHotUploadTask) path;
        sharePointUploader.start(backupSet, fileList, this.getInterruptible());
    }
    
    private ListingCallback createChangeCallback() {
    	return new ListingCallback() {
            @Override
            public String getFullPath(SharePointItem item) {
                return resolveElementPath(item);
            }
        };
    }
    
    /**
     * Joins the site URL and the path with one "/" only when neither side provides one: a URL
     * ending in "/sites/a" and "Docs" give ".../sites/a/Docs", while "/Docs" is appended as it is.
     * A null path gives null.
     */
    final String toFullPath(String path) {
        if (path == null) {
        	return null;
        }

        String fullPath = siteCollectionUrl;
        if (!siteCollectionUrl.endsWith("/") && !path.startsWith("/")) {
            fullPath += "/";
        }
        fullPath += path;
        return fullPath;
    }
    
    private String resolveElementPath(SharePointItem element) {
        if (element == null) {
            return null;
        }

        // The site key is taken from the element's own URL, so the lookup uses the factory of the
        // site the item belongs to.
        String siteCollectionKey = SharePointPaths.normalizeUrl(SharePointPaths.getSiteUrl(element.getUrl()));
        SharePointBaseManager manager = backupMgr.getSharePointManager().getElementFactory(SharePointOnlineManager.resolveKey(siteCollectionKey));
        if (manager == null) {
            return null;
        }

        SharePointElementCache cache = manager.getElementCache();
        // A folder is looked up in the cache by its own URL, and any other item by its parent id.
        SharePointElement parent = element instanceof SharePointFolder ? cache.getElement(element.getUrl(), manager.getSiteId()) : cache.getElement(element.getParentId(), manager.getSiteId());

        // element path always starts with a slash
		String elementPath = element.getName();
		if (!elementPath.startsWith("/")) {
			elementPath = "/" + elementPath;
		}
        
        // Both the element name and the combined path are forced to begin with "/" before the site
        // URL is put in front.
        String path = parent.getPath() + elementPath;
        if (!path.startsWith("/")) {
        	path = "/" + path;
        }

        return toFullPath(path);
    }
        
    @Override
    protected void createRequestGenerator() {
        // This command is passed twice, and the generator is enabled at once.
        requestGenerator = new SharePointRequestGenerator(info, reporter, backupSet, backupJobName, workQueue, jobMode, cloudBasic, backupMgr, backupStats, tempFolderPath, requestCount, null, this, this.validateCloudFileDestination(), options.getSelection(), this);
        requestGenerator.setEnabled(true);
    }

    @Override
    protected void createBackupFileChangeTable(boolean isNonExistFileEntryNecessary) {
        changeTable = new SharePointSiteCollectionFile(info, backupSet, remoteBdb, reporter, requestGenerator, backupMgr, runJob(), destination, tempFolderPath);
    }

    /**
     * Always gives null, so the site collection change table is built with no pending task.
     */
    protected PendingTask runJob() {
        return null;
    }

    @Override
    protected List<String> filterExistingSources(BackupSet backupSet) {
        try {
    	List<String> result = super.filterExistingSources(backupSet);
    	
		// The callback is registered only when at least one selected source still exists, and a
		// missing factory for subCmdName stops the backup with an exception.
		if (!result.isEmpty()) {
	        // Register the listing callback on this site collection's element factory
	        SharePointOnlineManager manager = backupMgr.getSharePointManager();
			ListingCallback changeCallback = createChangeCallback();
			SharePointBaseManager factory = manager.getElementFactory(subCmdName);
			if (factory == null) {
				throw new Exception("SharePoint manager not found for \"" + subCmdName + "\"");
			}

			factory.setListingCallback(changeCallback);
		}

		return result;
        } catch (Throwable t) {
            // sneakyThrow rethrows the original throwable unchanged, checked ones included,
            // without wrapping it, so the method signature can stay free of checked exceptions.
            throw sneakyThrow(t);
        }
	}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
