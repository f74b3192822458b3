/*
 * Backs up SharePoint Online by splitting the selection into site collections and backing each one
 * up as a SiteCollectionTask on the shared task pool, then waiting for all of them. doBackup loads
 * the ordered site-collection map once, hands the same map to the backup manager, and starts the
 * per-site work. The hot-upload path builds one change tracker and wraps it in a SharePointLister,
 * which createHotUploadTask then wraps in a SharePointHotUploadTask. createChangeTokenTracker
 * decides whether token mode survives, based on the stored change token and earlier jobs. Every
 * cast here needs activeCmd to be an Office365SharePointOnlineBackupMgr.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBackupFileCmd;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.FileOptions;
import com.ixdaria.obx.core.backup.file.CloudRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SharePointHotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.SharePointLister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeComparator;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeManager;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SharePointBackupCmd extends AbstractBreakDownableMainCmd implements Constant
{
	/**
	 * One static list shared by every SiteCollectionTask, which passes it to removeSourceSelection
	 * when narrowing a cloned backup set.
	 */
	final static List<String> defaultKeys = new DefaultSourceKeys();
	/**
	 * Built on the first createChangeTracker call and passed back into createChangeTokenTracker
	 * afterwards, which returns a non-null tracker unchanged.
	 */
	protected SharePointChangeManager changeTracker;

	/**
	 * Loaded once from the backup manager and then reused; the LinkedHashMap keeps the order of
	 * its site-collection URL keys, so tasks are submitted in that order.
	 */
	private LinkedHashMap<String, ArrayList<SelectedSource>> siteCollectionMap;

	@Override
	protected void initFileBackup()
	{
		fileHandler = new CloudRequestGenerator( cmdInfo, mainEvent, backupSet, cmdName, sessionContext, tmpRootDir, fileIndex, activeCmd, filterSettings, progressMonitor, transferSettings, null, mainCmd.getOptions(), this );
	}

	@Override
	protected void initSharePointTask( boolean pIsToken )
	{
		// The comparator is given the handler from getCloudChangeHandler(), which is null in this
		// class.
		changeFile = new SharePointChangeComparator( cmdInfo, backupSet, changeFileSettings, mainEvent, fileHandler, (Office365SharePointOnlineBackupMgr) activeCmd, getCloudChangeHandler(), destination, progressMonitor );
	}

	/**
	 * Returns no handler here; whatever this returns is passed straight into
	 * SharePointChangeComparator.
	 */
	protected CloudChangeHandler getCloudChangeHandler()
	{
		return null;
	}

	@Override
	protected FileOptions backupAndPostProcess() throws LotusExpt, LicenseException, IOException, SQLException
	{
		FileOptions lFileOptions = super.backupAndPostProcess();

		// A failed base backup is returned as it is, without running the post-backup step.
		if( !lFileOptions.success )
		{
			return lFileOptions;
		}

		runPostBackup();

		return lFileOptions;
	}

	@Override
	protected String getNotEnabledMessage()
	{
		// Localized message for a disabled Office 365 module, in the command's locale.
		return ObxResources.resources.getMessage( "BS_OFFICE365_MODULE_NOT_ENABLED", cmdInfo.getLocale() );
	}

	@Override
	protected boolean isOffice365MailEnabled2()
	{
		return cmdInfo.getLicenseInfo().isOffice365MailEnabled();
	}

	/**
	 * The same key is used by createChangeTracker to look up the stored change entry and by the
	 * hot-upload task.
	 */
	@Override
	protected String getSharePointKey()
	{
		( (Office365SharePointOnlineBackupMgr) activeCmd ).getManager();

		// build sharepoint key to upload
		return SharePointOnlineManager.getOffice365Root();
	}

	protected SharePointHotUploadTask createHotUploadTask( UploadContext pSharePointChecklist ) throws CloudException
	{
		// The context must be the SharePointLister from createChangeTracker; any other
		// UploadContext fails the cast.
		return new SharePointHotUploadTask( cmdInfo, changeFile, (SharePointLister) pSharePointChecklist, mainEvent, getSharePointKey() );
	}

	@Override
	protected UploadContext createHotUploadFactory()
	{
		return createChangeTracker( backupSet );
	}

	@Override
	protected HotUploadTask createHotUploader( UploadContext pUploadContext ) throws CloudException
	{
		return createHotUploadTask( pUploadContext );
	}

	protected UploadContext createChangeTracker( BackupSet pBackupSet )
	{
		// Token mode is requested only when break-down is enabled, and createChangeTokenTracker
		// may still turn it off; if tracker creation failed, null is kept and passed to the
		// lister.
		changeTracker = createChangeTokenTracker( this, isBreakDownEnabled(), getSharePointKey(), (Office365SharePointOnlineBackupMgr) activeCmd, changeTracker );
		return new SharePointLister( cmdInfo, (Office365SharePointOnlineBackupMgr) activeCmd, pBackupSet, mainEvent, progressMonitor, changeTracker );
	}

	protected LinkedHashMap<String, ArrayList<SelectedSource>> getSiteCollectionMap()
	{
		if( siteCollectionMap == null )
		{
			siteCollectionMap = ( (Office365SharePointOnlineBackupMgr) activeCmd ).getSiteCollectionSelections( backupSet );
		}
		return siteCollectionMap;
	}

	@Override
	protected void doBackup( HotUploadTask pUploadTask, List<String> pTempFiles ) throws Exception
	{
		// Returns before the site-collection map is loaded, so an aborted run does no listing.
		if( isAborted() )
		{
			return;
		}

		LinkedHashMap<String, ArrayList<SelectedSource>> lSitesMap = getSiteCollectionMap();

		( (Office365SharePointOnlineBackupMgr) activeCmd ).setSiteCollectionMap( lSitesMap );

		backupSelectedSources( pUploadTask.getContext(), lSitesMap );
	}

	@Override
	protected void doBackupSelectedSources( LinkedHashMap<String, ArrayList<SelectedSource>> pOrderedSelectionMap ) throws InterruptedException
	{
		// One task per site-collection URL; the URL also becomes part of the task's pool name, for
		// example "ListSiteCollectionTask (/sites/hr)".
		for( Map.Entry<String, ArrayList<SelectedSource>> lMap2 : pOrderedSelectionMap.entrySet() )
		{
			String lSiteCollectionUrl = lMap2.getKey();
			ArrayList<SelectedSource> lSelections = lMap2.getValue();
			SiteCollectionTask lTask = new SiteCollectionTask( this, lSelections, lSiteCollectionUrl );
			taskPool.submit( lTask, "ListSiteCollectionTask (" + lSiteCollectionUrl + ")" );
		}

		// Blocks until all submitted site tasks finish; an interruption while waiting is passed to
		// the caller as InterruptedException.
		taskPool.awaitAll( this );
	}

	@Override
	public void onEventFired( CloudEvent pEvent )
	{
		// The whole main command is cancelled only once this command has been aborted.
		super.onEventFired( pEvent );
		if( isAborted() )
		{
			mainCmd.cancel();
		}
	}

	// Returns the latest backup job other than the current one, or "" if there is none
	private static String getLastBackupJobToken( AbstractBackupFileCmd pCmd )
	{
		try
		{
			Collection<String> lJobs = pCmd.getBackupFileIndex().getBackupJobs();

			if( lJobs != null && lJobs.size() > 0 )
			{
				// Sorted with BACKUP_JOB_COMPARATOR, so the last element is the highest job; for
				// jobs A, B, C with C current, C is removed and B is returned.
				ArrayList<String> lSortedJobs = new ArrayList<String>( lJobs );
				Collections.sort( lSortedJobs, IConstant.BACKUP_JOB_COMPARATOR );

				String lCurJobId = pCmd.getBackupJobId();
				// If the current job is the only one, the list ends up empty and "" is returned.
				lSortedJobs.remove( lCurJobId );

				if( lSortedJobs.size() > 0 )
				{
					String lHighestJobId = lSortedJobs.get( lSortedJobs.size() - 1 );

					return lHighestJobId;
				}
			}
		}
		catch( Throwable pTr )
		{
			// Do nothing
		}

		// Also reached when the index lookup throws, because every failure above is swallowed.
		return "";
	}

	/**
	 * Returns pCurTracker unchanged when it is non-null; otherwise builds a ChangeTokenTracker, or
	 * returns null when building it throws. Token mode is kept only if it was requested, the index
	 * holds a "Current" "T" entry for the key with a non-empty change token, and an earlier backup
	 * job exists. Each case that turns token mode off is logged at debug level.
	 */
	protected static SharePointChangeManager createChangeTokenTracker( AbstractBackupFileCmd pBackupFileCmd, boolean pIsToken, String pSharePointKey, Office365SharePointOnlineBackupMgr pBackupMgr, SharePointChangeManager pCurTracker )
	{
		SharePointChangeManager lChangeTokenTracker = pCurTracker;

		if( lChangeTokenTracker == null )
		{
			try
			{
				boolean lNonStopMode = pIsToken;
				String lBackupJobId = pBackupFileCmd.getBackupJobId();
				// Looks up the stored change-token entry for this SharePoint key in the current
				// job's index.
				BackupFile lPrevChangeFileEntry = pBackupFileCmd.getBackupFileIndex().getBackupFile( "Current", pSharePointKey, "T", lBackupJobId );

				if( lPrevChangeFileEntry != null && lPrevChangeFileEntry.getChangeToken() != null && !"".equals( lPrevChangeFileEntry.getChangeToken() ) )
				{
					String lLastBackupJobToken = getLastBackupJobToken( pBackupFileCmd );

					// A stored token with no earlier job turns token mode off; when token mode was
					// not requested, no change or log happens.
					if( ( lLastBackupJobToken == null || "".equals( lLastBackupJobToken ) ) && lNonStopMode )
					{
						pBackupFileCmd.logDebug( "Internally disable token mode on '" + pSharePointKey + "' because no last backup job found" );
						lNonStopMode = false;
					}
				}
				else if( lNonStopMode )
				{
					pBackupFileCmd.logDebug( "Internally disable token mode on '" + pSharePointKey + "' because no last change token found." );
					lNonStopMode = false;
				}

				// The tracker gets the final token-mode flag and keeps the command so it can check
				// for cancellation.
				lChangeTokenTracker = new ChangeTokenTracker( pBackupMgr, pBackupFileCmd.getBackupFileSession(), pSharePointKey, lNonStopMode, pBackupFileCmd.getBackupJobId(), pBackupFileCmd.getBackupSetEvent(), pBackupFileCmd );

			}
			catch( Throwable pTr )
			{
				// The failure is only printed, so the method returns null and callers carry a null
				// tracker on.
				pTr.printStackTrace();
			}
		}

		return lChangeTokenTracker;

	}

	/**
	 * Formats an option for display: for the key "RETRY", the value "3,timeout" becomes the
	 * localized RETRY text filled with "3", then a space, the localized REASON label, "=" and
	 * "timeout". Parts after the second one are ignored, and for any other key the value is
	 * returned unchanged.
	 */
	public static String getRetryMessage( Locale pLocale, OptionItem pOptionItem )
	{
		String lOptionKey = pOptionItem.getKey();
		String lOptionData = pOptionItem.getValue();

		String lDisplayData = lOptionData;
		if( "RETRY".equals( lOptionKey ) )
		{
			String[] lRetryMessageParts = StringUtil.split( lOptionData, "," );
			lDisplayData = ObxResources.resources.getMessage( "RETRY", pLocale, new Object[] { lRetryMessageParts[0] } );

			if( lRetryMessageParts.length > 1 )
			{
				lDisplayData = lDisplayData + " " + ObxResources.resources.getMessage( "REASON", pLocale ) + "=" + lRetryMessageParts[1];
			}
		}

		return lDisplayData;
	}
}
