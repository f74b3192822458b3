/*
 * Backs up a single SharePoint site collection as a sub-command of the main SharePoint backup. The
 * constructor creates a site-scoped backup manager and keeps the URL base and collection name.
 * createHotUploadFactory builds the change tracker through
 * SharePointBackupCmd.createChangeTokenTracker, with token mode taken from isMainCmdActive(), and
 * createHotUploadScanner wraps the resulting lister. doBackup uploads only when something is
 * selected and the change file from initSharePointTask is a SharePointSiteQuotaBackup. listFiles
 * attaches a site callback to the collection's base manager whenever the listing is non-empty.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointCallback;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointElementManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointSiteCollectionsManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointPathUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointSiteFolderElement;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.SharePointOnlineBackupFileHandler;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SharePointHotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SharePointLister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeManager;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointSiteBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointSiteQuotaBackup;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.List;
import java.util.Set;

public class SharePointSiteCollectionCmd extends SharedBlockSubCmd
{
	/**
	 * Read once when the class loads; null when the system property is not set.
	 */
	private final static String maxDependencyLevel = System.getProperty( "com.ixdaria.obx.core.action.backup.office365.BackupOffice365SharePointOnlineSiteCollectionCmd.maxDependencyLevel" );

	/**
	 * The URL part before the site-collection segment, used by toAbsoluteUrl as the base for
	 * joined paths.
	 */
	private String siteUrl;

	/**
	 * Shown in the skip message of doBackup; set to "" when the segment lookup throws.
	 */
	private String siteName;

	/**
	 * Keeps the upload task last used by doBackup.
	 */
	SharePointHotUploadTask hotUploadTask = null;

	public SharePointSiteCollectionCmd( AbstractCommandInfo cmdInfo, BackupSet backupSet, String cmdName, String user_gen_start_time, BackupSetEvent event, String tmp_root_dir, BackupCmd mainCmd, AbstractDestination destination, SharePointOnlineManager pManager, Set<String> pSelectedUserIds, String siteUrl, boolean pDirect, AbstractBreakDownableMainCmd pMainCommand )
	{
		super( cmdInfo, backupSet, cmdName, user_gen_start_time, event, tmp_root_dir, mainCmd, destination, siteUrl, pDirect, pMainCommand );

		// The manager is limited to this site URL, so listing and upload cover only this
		// collection.
		activeCmd = new SharePointSiteBackupMgr( backupSet, pManager, siteUrl );

		( (Office365SharePointOnlineBackupMgr) activeCmd ).setSelectedUserIds( pSelectedUserIds );

		this.siteUrl = SharePointSiteCollectionsManager.getPathBeforeSiteCollection( siteUrl );

		try
		{
			siteName = SharePointSiteCollectionsManager.findSiteCollectionSegment( siteUrl );
		}
		catch( Throwable pTw )
		{
			siteName = "";
		}

	}

	@Override
	protected String getTag()
	{
		return "BackupOffice365SharePointOnlineSiteCollectionCmd";
	}

	@Override
	protected HotUploadTask createHotUploadScanner( UploadContext pUploadList ) throws CloudException
	{
		return new SharePointHotUploadTask( cmdInfo, changeFile, (SharePointLister) pUploadList, mainEvent, getSharePointKey() );
	}

	/**
	 * Built on the first createHotUploadFactory call and passed back in later calls, so the
	 * existing tracker is reused.
	 */
	private SharePointChangeManager changeTracker;

	@Override
	protected UploadContext createHotUploadFactory()
	{
		changeTracker = SharePointBackupCmd.createChangeTokenTracker( this, isMainCmdActive(), getSharePointKey(), (SharePointSiteBackupMgr) activeCmd, changeTracker );

		return new SharePointLister( cmdInfo, (Office365SharePointOnlineBackupMgr) activeCmd, backupSet, mainEvent, progressMonitor, changeTracker );
	}

	@Override
	protected void doBackup( HotUploadTask uploadTaskList, List<String> pTempFiles ) throws Exception
	{
		if( isAborted() )
		{
			return;
		}

		// An empty selection is logged as a skipped site collection, with the no-file-selected
		// reason, and returns without error.
		if( backupSet.getSelectedSourceKeyList().isEmpty() )
		{
			String lSkipMsg = ObxResources.resources.getMessage( "SKIP_BACKUP", cmdInfo.getLocale(), new Object[] { ObxResources.resources.getMessage( "SITE_COLLECTION", cmdInfo.getLocale() ), siteName } );
			String lNoFileSelectedMsg = ObxResources.resources.getMessage( "NO_FILE_SELECTED_BACKUP", cmdInfo.getLocale() );
			logInfo( ObxResources.resources.getMessage( "MSG_WITH_REASON", cmdInfo.getLocale(), new Object[] { lSkipMsg, lNoFileSelectedMsg } ) );

			return;
		}

		// initSharePointTask creates this type; an override that supplies another change file ends
		// the backup with a RuntimeException.
		if( !( changeFile instanceof SharePointSiteQuotaBackup ) )
		{
			throw new RuntimeException( "[BackupOffice365SharePointOnlineSiteCollectionCmd.doBackup] Office365SharePointOnlineSiteCollectionChangeFile is required" );
		}

		hotUploadTask = (SharePointHotUploadTask) uploadTaskList;
		hotUploadTask.upload( backupSet, pTempFiles, getUploadMode() );

	}

	/**
	 * Builds the callback that listFiles attaches to the site's base manager.
	 */
	private SharePointCallback createSiteListener()
	{
		return new AjClosure( this );
	}

	/**
	 * Joins siteUrl and a path and adds a "/" only when neither side supplies one: base
	 * "/sites/hr" and "docs/a.txt" give "/sites/hr/docs/a.txt". A null path gives null.
	 */
	private String toAbsoluteUrl( String pRelativePath )
	{
		if( pRelativePath == null )
		{
			return null;
		}

		String lUrl = siteUrl;

		if( !lUrl.endsWith( "/" ) && !pRelativePath.startsWith( "/" ) )
		{
			lUrl += "/";
		}

		lUrl += pRelativePath;

		return lUrl;

	}

	// resolve file element relative path to absolute path by looking up the site collection of this file element e.g. /appFolder/appData.txt
	private String resolveElementUrl( SharePointFolderElement pFileElement )
	{
		if( pFileElement == null )
		{
			return null;
		}

		// The site path comes from the element's display path and selects which base manager is
		// used; if there is no manager for it, the method returns null.
		String lRelativeSitePath = SharePointPathUtil.toRelativePath( SharePointPathUtil.extractSitePath( pFileElement.getDisplayPath() ) );

		SharePointBaseManager lBaseManager = ( (SharePointSiteBackupMgr) activeCmd ).getManager().getBaseManager( SharePointOnlineManager.toFullSitePath( lRelativeSitePath ) );

		if( lBaseManager == null )
		{
			return null;
		}

		SharePointElementManager lElementMgr = lBaseManager.getElementManager();

		SharePointElement lSharedPointEle;

		// Site folders are found by display path and all other folders by their indexed info.
		if( pFileElement instanceof SharePointSiteFolderElement )
		{
			lSharedPointEle = lElementMgr.getElement( pFileElement.getDisplayPath(), lBaseManager.getSiteInfo() );
		}
		else
		{
			lSharedPointEle = lElementMgr.getElement( pFileElement.getIndexedInfo(), lBaseManager.getSiteInfo() );
		}

		// Both joins make sure a "/" is present: full path "Shared Documents" and relative path
		// "a.txt" give "/Shared Documents/a.txt".
		String lRelPath = pFileElement.getRelativePath();

		if( !lRelPath.startsWith( "/" ) )
		{
			lRelPath = "/" + lRelPath;
		}

		String lRelativePath = lSharedPointEle.getFullPath() + lRelPath;

		if( !lRelativePath.startsWith( "/" ) )
		{
			lRelativePath = "/" + lRelativePath;
		}

		return toAbsoluteUrl( lRelativePath );
	}

	@Override
	protected void initFileBackup()
	{
		fileHandler = new SharePointOnlineBackupFileHandler( cmdInfo, mainEvent, backupSet, cmdName, sessionContext, tmpRootDir, fileIndex, activeCmd, filterSettings, progressMonitor, transferSettings, null, this, getSharePointKey(), mainCmd.getOptions(), this );
		// Flags the handler as serving a sub-command rather than the main backup.
		fileHandler.setSubCommand( true );
	}

	@Override
	protected void initSharePointTask( boolean pIsToken )
	{
		// The quota backup created here is the change file that doBackup insists on; it receives
		// whatever executeJob() returns.
		changeFile = new SharePointSiteQuotaBackup( cmdInfo, backupSet, changeFileSettings, mainEvent, fileHandler, (SharePointSiteBackupMgr) activeCmd, executeJob(), destination, progressMonitor );
	}

	/**
	 * Returns no handler here; the value is passed straight into SharePointSiteQuotaBackup.
	 */
	protected CloudChangeHandler executeJob()
	{
		return null;
	}

	@Override
	protected List<String> listFiles( BackupSet pBS ) throws Exception
	{
		List<String> lList = super.listFiles( pBS );

		// The callback is attached only when the base listing found files, so an empty listing
		// never needs the base manager.
		if( !lList.isEmpty() )
		{
			SharePointOnlineManager lManager = ( (SharePointSiteBackupMgr) activeCmd ).getManager();

			SharePointCallback lCallback = createSiteListener();

			SharePointBaseManager lBaseManager = lManager.getBaseManager( subCmdName );

			if( lBaseManager == null )
			{
				// A missing manager for subCmdName fails the listing rather than continuing
				// without the callback.
				throw new Exception( "SharePoint manager not found for \"" + subCmdName + "\"" );
			}

			lBaseManager.setCallback( lCallback );
		}

		return lList;
	}
}
