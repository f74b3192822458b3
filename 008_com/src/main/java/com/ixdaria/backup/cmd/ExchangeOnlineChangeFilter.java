/*
 * Decides, while comparing a scan against the stored index for an Office 365 Exchange Online
 * backup, which items count as new, updated or deleted. isSameFile narrows the inherited
 * comparison for mail items, which isExchangeMailFile picks out by their path. addToNew and
 * addToUpdate drop public-folder items and refresh remote info before passing each item on.
 * addToDelete decides whether a stored item is queued for deletion. The changeFile queue,
 * remoteInfo, remoteContext and backupSet are inherited state shared with the base filter.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.office365.AbstractOffice365ChangeFilter;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public class ExchangeOnlineChangeFilter extends AbstractOffice365ChangeFilter
{

	public ExchangeOnlineChangeFilter(AbstractCommandInfo cmdInfo, BackupSet backupSet, RemoteBDB remoteBdb, BackupSetEvent backupEvent, RequestGenerator reqTask, ExchangeMailManagerBase bfsManager, ExchangeMailHelper fileHandler, AbstractDestination destination, String tempFolder)
	{
		super(cmdInfo, backupSet, remoteBdb, backupEvent, reqTask, bfsManager, fileHandler, destination, tempFolder);
	}
	
	/**
	 * Non-mail items use the inherited comparison alone; mail items must pass it first, and then
	 * each stored mail field is checked against the local one. A stored subject of "" against a
	 * local "Re: x" makes the result false, while a stored "Hi" against a local "Hello" leaves it
	 * true.
	 */
	@Override
    protected boolean isSameFile(BackupFileLocal fileFromLocal, BackupFileLocal fileFromDB)
	{
		if(!isExchangeMailFile(fileFromLocal))
		{
			return super.isSameFile(fileFromLocal, fileFromDB);
		}
		
		if(!super.isSameFile(fileFromLocal, fileFromDB))
		{
			return false;
		}
		
		// Each step after this can only turn the result false, never back to true, so the order of
		// the field checks does not change the outcome.
		boolean result = true;

		// a field only counts as changed when it differs and the stored value is empty
		result = (fileFromDB.getExtType().equals(fileFromLocal.getExtType()) || !"".equals(fileFromDB.getExtType())) ? result : false;
		result = (fileFromDB.getExMailId().equals(fileFromLocal.getExMailId()) || !"".equals(fileFromDB.getExMailId())) ? result : false;					
		// The sender also matches when the stored value equals the local item's original sender,
		// so either form is accepted.
		result = (fileFromDB.getExMailFrom().equals(fileFromLocal.getExMailFrom())
					|| fileFromDB.getExMailFrom().equals(fileFromLocal.getOriginalExMailFrom())
					|| !"".equals(fileFromDB.getExMailFrom())) ? result : false;					
		result = (fileFromDB.getExMailTo().equals(fileFromLocal.getExMailTo()) || !"".equals(fileFromDB.getExMailTo())) ? result : false;
		result = (fileFromDB.getExMailSubject().equals(fileFromLocal.getExMailSubject()) || !"".equals(fileFromDB.getExMailSubject())) ? result : false;
		result = (fileFromDB.getExMailReceivedDate().equals(fileFromLocal.getExMailReceivedDate()) || !"".equals(fileFromDB.getExMailReceivedDate())) ? result : false;
		result = (fileFromDB.getExMailSentDate().equals(fileFromLocal.getExMailSentDate()) || !"".equals(fileFromDB.getExMailSentDate())) ? result : false;
		result = (fileFromDB.getExMailCCs().equals(fileFromLocal.getExMailCCs()) || !"".equals(fileFromDB.getExMailCCs())) ? result : false;
		result = (fileFromDB.getExMailBCCs().equals(fileFromLocal.getExMailBCCs()) || !"".equals(fileFromDB.getExMailBCCs())) ? result : false;
		
		return result;
	}
	
	/**
	 * The constant is the receiver of equals, so a null extType gives false rather than an
	 * exception.
	 */
	public boolean isPublicFolder(BackupFile fileFromLocal)
	{
		String extType = fileFromLocal.getExtType();
		return Constant.Office365DummyFolder.PUBLIC_FOLDER.name().equals(extType);
	}
	
	/**
	 * Static, so it can be called without a filter instance; true for the literal "USER_TYPE" or
	 * for the MAILBOX enum name.
	 */
	public static boolean isUserOrMailbox(BackupFile fileFromLocal)
    {
	    String extType = fileFromLocal.getExtType();
	    return "USER_TYPE".equals(extType) || Constant.Office365DummyFolder.MAILBOX.name().equals(extType);
    }

	/**
	 * Remote info is updated first; the item is then logged when debug is on and queued with its
	 * mode list.
	 */
	@Override
	public void addToNew(BackupFileLocal dbFile, ArrayList<Integer> modeList)
	{
		if(isPublicFolder(dbFile))
		{
			return;
		}
		
		updateRemoteInfo(backupSet, dbFile, remoteContext);

		if (HotUpload.debugEnabled)
			DebugLog.printDebugLine("Office365ExchangeOnlineChangeFile", "addToNew", "NEW " + (dbFile.isFile() ? "File" : "Directory") + ": " + dbFile.getFullPath());
		
		changeFile.addNew(dbFile, modeList);
	}

	@Override
	public void addToUpdate(BackupFileLocal file, ArrayList<Integer> modeList, BackupFile remote, boolean isHidden)
	{
		if(isPublicFolder(file))
		{
			return;
		}
		
		updateRemoteInfo(backupSet, file, remoteContext);
		
		super.addToUpdate(file, modeList, remote, isHidden);
	}
	
	/**
	 * Returns true only when the item is queued for deletion. It returns false when remote info
	 * still holds the item or when it is a display file.
	 */
	@Override
	public boolean addToDelete(BackupFileLocal dbFile, ArrayList<Integer> modeList)
	{
		if(shouldCheckRemoteInfo(dbFile) && remoteInfo != null)
		{
			// item still known to the remote info: keep it
			if(remoteInfo.contains(backupSet.getID(), remoteInfo.getKey(dbFile)))
			{
				return false;
			}
		}
		else if(remoteInfo != null)
		{
			// shouldCheckRemoteInfo returns false in this class, so when remoteInfo is present
			// this branch runs and registers the item before the delete decision.
			remoteInfo.register(backupSet, dbFile, remoteContext);
		}
		
		if (isDisplayFile(dbFile))
		{
			if (HotUpload.debugEnabled)
				DebugLog.printDebugLine("Office365ExchangeOnlineChangeFile", "addToDelete", "Skip DELETE: " + dbFile.getFullPath());

			return false;
		}
		else
		{
			if (HotUpload.debugEnabled)
				DebugLog.printDebugLine("Office365ExchangeOnlineChangeFile", "addToDelete", "DELETE " + (dbFile.isFile() ? "File" : "Directory") + ": " + dbFile.getFullPath());

			changeFile.addDelete(dbFile, modeList);
		}

		return true;
	}

	@Override
	protected boolean shouldCheckRemoteInfo(BackupFile file)
    {
	    return false;
    }
	
	/**
	 * Directories never count. A file counts when its path splits on "/" into more than three
	 * parts and either the fourth part is "Outlook" or the first two are "Microsoft Exchange" and
	 * "Mailboxes". Because && binds tighter than ||, the checks on parts 0 and 1 go together. A
	 * four-segment "Microsoft Exchange/Mailboxes/u/m1" qualifies; "Microsoft Exchange/Mailboxes/u"
	 * has too few parts and does not.
	 */
	public static boolean isExchangeMailFile(BackupFile file)
	{
		if (file.isDir())
		{
			return false;
		}
		else
		{
			String parts[] = StringUtil.split(file.getFullPath(), "/");
			if(parts.length > 3 && ("Outlook".equals(parts[3]) || "Microsoft Exchange".equals(parts[0]) && "Mailboxes".equals(parts[1])))
			{
				return true;
			}	
		}
		return false;
	}
}
