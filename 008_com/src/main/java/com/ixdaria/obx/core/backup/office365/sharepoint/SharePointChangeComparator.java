/*
 * Decides, during SharePoint change detection, whether a local backup record and its remote
 * counterpart describe the same item, so unchanged items can be told apart from changed ones. The
 * constructor passes every argument to the shared Office 365 change-file base and keeps the backup
 * manager's SharePoint manager. No file is ever treated as a quota item. Two files match only when
 * their name, last-modified value, original size and site, list and item IDs all agree.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.JobContext;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.office365.Office365ChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointChangeComparator extends Office365ChangeFile
{
	/**
	 * SharePoint manager taken from the backup manager passed to the constructor.
	 */
	private SharePointBaseManager site = null;
	
	public SharePointChangeComparator(AbstractCommandInfo ci, BackupSet backupSet, RemoteBDB remoteBDB,
			BackupSetEvent event, RequestGenerator requestGenerator, Office365SharePointOnlineBackupMgr mgr,
			JobContext jobContext, AbstractDestination destination, String jobId)
	{
		super(ci, backupSet, remoteBDB, event, requestGenerator, mgr, jobContext, destination, jobId);
		site = mgr.getSharePointManager();
	}
	
	
	// No file is handled as a quota item here.
	@Override
	protected boolean isQuotaItem(BackupFile file)
	{
		return false;
	}
	
	/**
	 * Checks run in a fixed order, and the first one that applies decides the result. When the
	 * cloud backup debug flag is on, every compared value and the final result are printed.
	 */
	@Override
	protected boolean isSameFile(BackupFileLocal localFile, BackupFileLocal remoteFile)
	{
		// A missing record on either side can never match, so the item is treated as changed.
		if (localFile == null || remoteFile == null)
		{			
			return false;
		}
		else if (!localFile.isFile())
		{
			// Only files are compared: any local record that is not a file, such as a folder,
			// counts as unchanged whatever the remote side holds.
			return true;
		}
		else if (!isComparable(remoteFile))
		{
			// A remote record that fails isComparable is reported as different, so the item is
			// handled as changed.
			return false;
		}
		
		String sLocalName = localFile.getName();
		String sRemoteName = remoteFile.getName();
		String sLocalLastModified = localFile.getLastModified();
		String sRemoteLastModified = remoteFile.getLastModified();
		// Sizes are compared as the actual original size, so a 1024-byte local file matches only a
		// remote record whose original size is also 1024.
		long lLocalFileSize = localFile.getActualOrgFileSizeLong();
		long lRemoteFileSize = remoteFile.getActualOrgFileSizeLong();
		
		String sLocalSiteID = localFile.getSiteID();
		String sRemoteSiteID = remoteFile.getSiteID();		
		String sLocalListID = localFile.getListID();
		String sRemoteListID = remoteFile.getListID();		
		String sLocalItemID = localFile.getItemID();
		String sRemoteItemID = remoteFile.getItemID();		
		
		if (AbstractCloudBackupMgr.debugEnabled)
		{
			System.out.println("[Office365SharePointOnlineChangeFile] sLocalName:" + sLocalName);
			System.out.println("                                     sRemoteName:" + sRemoteName);
			System.out.println("                              sLocalLastModified:" + sLocalLastModified);
			System.out.println("                             sRemoteLastModified:" + sRemoteLastModified);
			System.out.println("                                  lLocalFileSize:" + lLocalFileSize );
			System.out.println("                                 lRemoteFileSize:" + lRemoteFileSize);
			System.out.println("                                    sLocalSiteID:" + sLocalSiteID );
			System.out.println("                                   sRemoteSiteID:" + sRemoteSiteID);			
			System.out.println("                                    sLocalListID:" + sLocalListID );
			System.out.println("                                   sRemoteListID:" + sRemoteListID);			
			System.out.println("                                    sLocalItemID:" + sLocalItemID );
			System.out.println("                                   sRemoteItemID:" + sRemoteItemID);			
		}
		
		// All six checks must pass, so two files with equal names, times and sizes but different
		// item IDs still give false.
		boolean isSame = StringUtil.isEqual(sLocalName, sRemoteName)				
								&& StringUtil.isEqual(sLocalLastModified, sRemoteLastModified)
								&& lLocalFileSize == lRemoteFileSize
								&& StringUtil.isEqual(sLocalSiteID, sRemoteSiteID)
								&& StringUtil.isEqual(sLocalListID, sRemoteListID)								
								&& StringUtil.isEqual(sLocalItemID, sRemoteItemID);								
		
		if (AbstractCloudBackupMgr.debugEnabled)
		{
			System.out.println("[Office365SharePointOnlineChangeFile] is Same:" + isSame);
		}
		
		return isSame;
	}
}
