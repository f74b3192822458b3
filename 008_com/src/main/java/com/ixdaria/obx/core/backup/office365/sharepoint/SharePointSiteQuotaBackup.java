/*
 * Builds on the SharePoint change comparator by sending each file either to quota recording or to
 * the storage handler's backup. For a quota item, the storage handler looks up the site info,
 * which is saved as the file's quota info and announced as an info event with a localized
 * site-collection message. Any other file is backed up by the storage handler. Setting the
 * unrestricted flag makes every path count as selected.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.backup.cmd.JobContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.SiteInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointSiteQuotaBackup extends SharePointChangeComparator
{
	private boolean unrestricted = false;
	
	public SharePointSiteQuotaBackup(AbstractCommandInfo ci, BackupSet backupSet, RemoteBDB remoteBDB,
			BackupSetEvent event, RequestGenerator requestGenerator, Office365SharePointOnlineBackupMgr mgr,
			JobContext jobContext, AbstractDestination destination, String jobId)
	{
		super(ci, backupSet, remoteBDB, event, requestGenerator, mgr, jobContext, destination, jobId);
	}
	

	
	/**
	 * Builds the localized site-collection label followed by ': ' and then the site info
	 * description, or the file's display name when no site info is known.
	 */
	protected String buildSiteMessage(BackupFileLocal file, SiteInfo info)
	{
		String sMessage = ObxResources.resources.getMessage("BS_BACKUP_SITE_COLLECTION", userProfile.getLocale()) + ": ";
		if(info != null)
		{
			sMessage += info.getDescription(false);
		}
		else
		{
			sMessage += file.getDisplayName();
		}
		
		return sMessage;
	}		
	
	@Override
	protected void processFile(AbstractDestination destStore, BackupFileLocal file, AbstractBreakDownableBackupMgr backupSetMgr)
	{		
		if(isQuotaItem(file))
		{
			// backup the quota info
			
			SiteInfo siteInfo = null;
			if(storageHandler != null)
			{
				siteInfo = storageHandler.getSiteInfo(destStore, storageHandler.getSiteKey(file));
			
				// When no site info is found, an empty string is stored instead.
				file.setQuotaInfo(siteInfo!=null?siteInfo.toString():"");	// store the retrieved site info as quota info
			}
			
			// The event fires even without a storage handler, and the message then falls back to
			// the file's display name.
			restoreLocation.fireInfoEvent(buildSiteMessage(file, siteInfo));			
		}
		else if(storageHandler != null)
		{
			storageHandler.backup(destStore, file, backupSetMgr);
		}
	}
	
	
	// Check if the path has selection.
	@Override
	public boolean hasSelection(BackupFile backupFile)
	{
		if(unrestricted)
		{
			return true;
		}
		
		return super.hasSelection(backupFile);
	}

	@Override
	public void setHotUploader(HotUploader uploader)
	{
		this.uploadDelegate.setUploader(uploader);
	}
}
