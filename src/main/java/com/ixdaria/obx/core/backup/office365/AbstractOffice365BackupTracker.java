package com.ixdaria.obx.core.backup.office365;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupQuotaUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

/**
 * Change file of the Office 365 backups. Cloud items are compared by name, mail id and
 * last-modified text, and every new, updated or deleted item is first shown to the job's quota
 * record (with the backup manager that listed it) before it is queued.
 *
 * The change-file entry points of {@link BackupSetChangeFile} (addNew, parseUpdate, addDeleted,
 * isSameFile) lead to addToNew, addToUpdate, addToDelete and isUnchanged, which the Office 365
 * trackers override.
 */
public abstract class AbstractOffice365BackupTracker extends BackupSetChangeFile
{
	/** The backup manager that lists the cloud items; handed to the quota record with each item. */
	protected AbstractBreakDownableBackupMgr<?, ?> backupMgr;

	/** The quota record of the job, or null when the job has none. */
	protected BackupQuotaUtil appManager;

	protected AbstractDestination destination;

	protected AbstractOffice365BackupTracker(AbstractCommandInfo cmdInfo, BackupSet backupSet, RemoteBDB remoteBDB,
		BackupSetEventDispatcher dispatcher, RequestGenerator requestGenerator, AbstractBreakDownableBackupMgr<?, ?> backupMgr,
		BackupQuotaUtil appManager, AbstractDestination destination, String workDirPath)
	{
		super(cmdInfo, backupSet, remoteBDB, dispatcher, true, requestGenerator, workDirPath);
		this.backupMgr = backupMgr;
		this.appManager = appManager;
		this.destination = destination;
	}

	/**
	 * Whether the entry stands for a whole mailbox (or other top-level item) whose deletion the quota
	 * record decides.
	 */
	protected abstract boolean isMailboxEntry(BackupFile bf);

	/**
	 * Folders are always unchanged. A file is unchanged when it has the same object type as the
	 * stored entry and the same name, mail id and last-modified text.
	 */
	protected boolean isUnchanged(BackupFileLocal newBF, BackupFileLocal oldBF)
	{
		if (newBF == null || oldBF == null)
		{
			return false;
		}

		if (!newBF.isFile())
		{
			return true;
		}

		// A stored type of -1 matches any type, as in the base comparison.
		if (oldBF.getFileSystemObjectType() != -1 && newBF.getFileSystemObjectType() != oldBF.getFileSystemObjectType())
		{
			return false;
		}

		boolean isSame = StringUtil.isEqual(newBF.getName(), oldBF.getName())
			&& StringUtil.isEqual(newBF.getExMailId(), oldBF.getExMailId())
			&& StringUtil.isEqual(newBF.getLastModified(), oldBF.getLastModified());

		if (isDebug())
		{
			DebugLog2.printDebug("AbstractOffice365BackupTracker", "isUnchanged", "name: " + newBF.getName() + " / " + oldBF.getName()
				+ ", mail id: " + newBF.getExMailId() + " / " + oldBF.getExMailId()
				+ ", last modified: " + newBF.getLastModified() + " / " + oldBF.getLastModified() + ", same: " + isSame);
		}

		return isSame;
	}

	/**
	 * Lets the quota record see the item (and update its entry) through the backup manager.
	 */
	protected void updateBackupFileLocal(AbstractDestination destination, BackupFileLocal bf, AbstractBreakDownableBackupMgr<?, ?> backupManager)
	{
		if (appManager != null)
		{
			appManager.updateBackupFileLocal(destination, bf, backupManager);
		}
	}

	public void addToNew(BackupFileLocal bf, ArrayList<Integer> prevItemNameHashList)
	{
		updateBackupFileLocal(destination, bf, backupMgr);
		super.addNew(bf, prevItemNameHashList);
	}

	public void addToUpdate(BackupFileLocal bf, ArrayList<Integer> prevItemNameHashList, BackupFile auxInfo, boolean allowUpload)
	{
		updateBackupFileLocal(destination, bf, backupMgr);
		super.parseUpdate(bf, prevItemNameHashList, auxInfo, allowUpload);
	}

	/**
	 * A mailbox entry that the quota record skips is not deleted; any other entry is shown to the
	 * quota record first.
	 */
	public boolean addToDelete(BackupFileLocal bf, ArrayList<Integer> prevItemNameHashList)
	{
		if (isMailboxEntry(bf) && appManager != null)
		{
			if (appManager.isSkippedPath(destination.getID(), appManager.getUserKey(bf)))
			{
				return false;
			}
		}
		else
		{
			updateBackupFileLocal(destination, bf, backupMgr);
		}

		return super.addDeleted(bf, prevItemNameHashList);
	}

	@Override
	protected boolean isSameFile(BackupFileLocal local, BackupFileLocal remote)
	{
		return isUnchanged(local, remote);
	}

	@Override
	public void addNew(BackupFileLocal p, ArrayList<Integer> fid)
	{
		addToNew(p, fid);
	}

	@Override
	public void parseUpdate(BackupFileLocal p, ArrayList<Integer> fid, BackupFile remote, boolean force)
	{
		addToUpdate(p, fid, remote, force);
	}

	@Override
	public boolean addDeleted(BackupFileLocal p, ArrayList<Integer> fid)
	{
		return addToDelete(p, fid);
	}
}
