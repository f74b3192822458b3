/*
 * Decides whether a SharePoint item changed since the last backup by comparing the earlier record
 * with the newly listed one. The superclass drives the comparison, and this class supplies the
 * SharePoint rules. No item is treated as a folder item, and folders always count as unchanged.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBdbIndex;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * This class is the Change file comparator for Office 365 Sharepoint 
 */
public class SharePointChangeFile extends AbstractOffice365ChangeFile
{
	/**
	 * Source manager taken from the backup manager at construction.
	 */
	private SharePointManager connection = null;

	public SharePointChangeFile(AbstractCommandInfo pInfo, BackupSet bkupSet, RemoteBdbIndex rbi, BackupTimestamp lastRev, RequestGenerator rg, 
			SharePointBackupMgr sharepointBkp, Office365ExchangeBackupManager exchangeBkp, AbstractDestination dest, String oldVersPrefix)
	{
		super(pInfo, bkupSet, rbi, lastRev, rg, sharepointBkp, exchangeBkp, dest, oldVersPrefix);
		connection = sharepointBkp.getBackupSource();
	}

	@Override
	protected boolean isFolderItem(BackupFile2 bf)
	{
		// Always false for Office 365 SharePoint
		return false;
	}

	@Override
	protected boolean isSameFile(BackupFileLocal oldBkupFile, BackupFileLocal newBkupFile)
	{
		// A missing record on either side counts as changed.
		if ((oldBkupFile == null) || (newBkupFile == null))
		{
			return false;
		}

		// Folders count as unchanged whatever their fields hold, so only files are compared
		// further.
		if (!oldBkupFile.isFile())
		{
			return true; // for folder
		}

		// A new record that fails isValidFile counts as changed.
		if (!isValidFile(newBkupFile))
		{
			return false;
		}

		String sLocalNameDec = oldBkupFile.getDisplayPath();
		String sRemoteNameDec = newBkupFile.getDisplayPath();

		String sLocalLastModified = oldBkupFile.getLastTimeString();
		String sRemoteLastModified = newBkupFile.getLastTimeString();

		long lLocalFileSize = oldBkupFile.getActualOrgSize();
		long lRemoteFileSize = newBkupFile.getActualOrgSize();

		// The three attribute slots hold IDs read from each record; comparing them flags an item
		// that was replaced under the same path, time and size.
		String sLocalSiteID = oldBkupFile.getAttributeOne();
		String sRemoteSiteID = newBkupFile.getAttributeOne();

		String sLocalListID = oldBkupFile.getAttributeTwo();
		String sRemoteListID = newBkupFile.getAttributeTwo();

		String sLocalItemID = oldBkupFile.getAttributeThree();
		String sRemoteItemID = newBkupFile.getAttributeThree();

		if (AbstractCloudBackupMgr.debug)
		{
			System.out.println("[Office365SharePointOnlineChangeFile] sLocalName:" + sLocalNameDec);
			System.out.println("                                     sRemoteName:" + sRemoteNameDec);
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

		// All six values must match: display path, modification time string, original size and the
		// three attributes. Example: equal paths and times but sizes 1024 and 2048 give false, so
		// the file is treated as changed.
		boolean isEqual = (StringUtil.isEqual(sLocalNameDec, sRemoteNameDec) &&
						  StringUtil.isEqual(sLocalLastModified, sRemoteLastModified)  &&
						  (lLocalFileSize == lRemoteFileSize) &&
						  StringUtil.isEqual(sLocalSiteID, sRemoteSiteID) &&
						  StringUtil.isEqual(sLocalListID, sRemoteListID) &&
						  StringUtil.isEqual(sLocalItemID, sRemoteItemID));
		
		if (AbstractCloudBackupMgr.debug)
			System.out.println("[Office365SharePointOnlineChangeFile] is Same:" + isEqual);
		
		return isEqual;
	}

}
