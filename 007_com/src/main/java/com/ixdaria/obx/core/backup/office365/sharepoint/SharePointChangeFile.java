/*
 * Change file for SharePoint backups that decides whether two local file records describe the same
 * item. Equality rests on name, last-modified text, original file size and the site, list and item
 * ids, and each value is printed when debug output is on.
 */
package com.ixdaria.obx.core.backup.office365.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupController;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.office365.Office365ChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class SharePointChangeFile extends Office365ChangeFile
{

	public SharePointChangeFile(AbstractCommandInfo commandInfo, BackupSet backupSet, RemoteBDB backupBDB, BackupSetEventDispatcher logger, RequestGenerator backupFileManager, Office365SharePointOnlineBackupMgr exchangeOnlineManager, BackupController controller, AbstractDestination dstDrive, String backupJobID)
	{
		super(commandInfo, backupSet, backupBDB, logger, backupFileManager, exchangeOnlineManager, controller, dstDrive, backupJobID);
	}

	@Override
	protected boolean isSiteCollectionFile(BackupFile bf)
	{
		// No file counts as a site-collection file in this class.
		return false;
	}

	@Override
	protected boolean isSameFile(BackupFileLocal local1, BackupFileLocal local2)
	{
		// Default result: when either record is null the pair counts as different.
		boolean isSame = false;
		// If one of the files is null
		if (local1 == null || local2 == null)
			return isSame;

		// A local1 that is not a file, such as a folder, counts as unchanged without looking at
		// local2.
		if (!local1.isFile())
		{
			return true;
		}
		else if (!isComparable(local2))
		{
			return false;
		}
		else
		{
			String sLocalName = local1.getName();
			String sRemoteName = local2.getName();
			String sLocalLastModified = local1.getLastModified();
			String sRemoteLastModified = local2.getLastModified();
			// Sizes are compared as long values, not as text.
			long lLocalFileSize = local1.getActualOrgFileSizeLong();
			long lRemoteFileSize = local2.getActualOrgFileSizeLong();
			String sLocalSiteID = local1.getSiteID();
			String sRemoteSiteID = local2.getSiteID();
			String sLocalListID = local1.getListID();
			String sRemoteListID = local2.getListID();
			String sLocalItemID = local1.getItemID();
			String sRemoteItemID = local2.getItemID();

			if (AbstractCloudBackupMgr.debugEnabled)
			{
				System.out.println("[Office365SharePointOnlineChangeFile] sLocalName:" + sLocalName);
				System.out.println("                                     sRemoteName:" + sRemoteName);
				System.out.println("                              sLocalLastModified:" + sLocalLastModified);
				System.out.println("                             sRemoteLastModified:" + sRemoteLastModified);
				System.out.println("                                  lLocalFileSize:" + lLocalFileSize);
				System.out.println("                                 lRemoteFileSize:" + lRemoteFileSize);
				System.out.println("                                    sLocalSiteID:" + sLocalSiteID);
				System.out.println("                                   sRemoteSiteID:" + sRemoteSiteID);
				System.out.println("                                    sLocalListID:" + sLocalListID);
				System.out.println("                                   sRemoteListID:" + sRemoteListID);
				System.out.println("                                    sLocalItemID:" + sLocalItemID);
				System.out.println("                                   sRemoteItemID:" + sRemoteItemID);
			}

			// All six values must match; for example the same name, date and size but a different
			// item id gives false, so the item counts as changed.
			isSame = StringUtil.isEqual(sLocalName, sRemoteName) &&
			StringUtil.isEqual(sLocalLastModified, sRemoteLastModified) &&
			lLocalFileSize == lRemoteFileSize &&
			StringUtil.isEqual(sLocalSiteID, sRemoteSiteID) &&
			StringUtil.isEqual(sLocalListID, sRemoteListID) &&
			StringUtil.isEqual(sLocalItemID, sRemoteItemID);

			if (AbstractCloudBackupMgr.debugEnabled)
				System.out.println("[Office365SharePointOnlineChangeFile] is Same:" + isSame);

			return isSame;
		}
	}
}
