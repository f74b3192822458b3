/*
 * Ties a change file to a remote handler, so each added, updated or deleted local entry is pushed
 * to the remote side before the inherited ChangeFile bookkeeping runs. Entries that isSkipped
 * accepts are removed remotely by item id. All others are updated through the
 * BreakDownableBackupMgr and destination kept in fields. When remoteHandler is null only the
 * inherited behaviour happens, and isSameFile decides when a local entry matches the stored one.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.BackupMgr;
import com.ixdaria.obx.core.backup.file.BreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.ChangeFile;
import com.ixdaria.obx.core.backup.file.ChangeFileWriter;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public abstract class AbstractOffice365ChangeFile extends ChangeFile implements GraphApi
{
	protected BreakDownableBackupMgr changeHandler;
	protected RemoteFileHandler remoteHandler = null;
	protected AbstractDestination destination = null;

	// Constructor

	protected AbstractOffice365ChangeFile(JobInfo job, BackupSet bs, BackupFileNames bfn, BackupTimestamp bsLog,
	                                      ChangeFileWriter os, BreakDownableBackupMgr changeHandler, RemoteFileHandler remoteHandler,
	                                      AbstractDestination destination, String name)
	{
		super(job, bs, bfn, bsLog, true, os, name);
		this.changeHandler = changeHandler;
		this.remoteHandler = remoteHandler;
		this.destination = destination;
	}

	// Abstract methods

	protected abstract boolean isSkipped(BackupFile bf);

	/**
	 * A null entry on either side, or a stored entry that is not a cloud file, gives false, and
	 * any local directory gives true without further checks. For a file, name, ExMailId and
	 * last-modified text must all be equal by StringUtil.isEqual, so the same mail id with a newer
	 * timestamp counts as a different file.
	 */
	@Override
	protected boolean isSameFile(BackupFileLocal lf, BackupFileLocal cf)
	{
		if (lf != null && cf != null)
		{
			if (!lf.isDirectory())
			{
				if (isCloudFile(cf))
				{
					String sLocalName = lf.getName();
					String sRemoteName = cf.getName();
					String sLocalExMailId = lf.getExMailId();
					String sRemoteExMailId = cf.getExMailId();
					String sLocalLastModified = lf.getLastModified();
					String sRemoteLastModified = cf.getLastModified();
					// This debug output appears only when BackupMgr.debug is set and does not
					// change the result.
					if(BackupMgr.debug)
					{
						System.out.println("[" + AbstractOffice365ChangeFile.class.getSimpleName() + "] sLocalName:"
							+ sLocalName);
						System.out.println("                             sRemoteName:"
							+ sRemoteName);
						System.out.println("                          sLocalExMailId:"
							+ sLocalExMailId);
						System.out.println("                         sRemoteExMailId:"
							+ sRemoteExMailId);
						System.out.println("                      sLocalLastModified:" + sLocalLastModified);
						System.out.println("                     sRemoteLastModified:" + sRemoteLastModified);
					}
						
					boolean isSame = 
						StringUtil.isEqual(sLocalName, sRemoteName) && 
						StringUtil.isEqual(sLocalExMailId, sRemoteExMailId) && 
						StringUtil.isEqual(sLocalLastModified, sRemoteLastModified);
					if(BackupMgr.debug)
					{
						System.out.println("[" + AbstractOffice365ChangeFile.class.getSimpleName() + "] is Same:" + isSame);
					}						
					return isSame;
				}
				else
					return false;
			}
			else
				return true;
		}
		else
			return false;
	}

	/**
	 * Chooses remote removal or remote update from isSkipped; both branches do nothing while
	 * remoteHandler is null.
	 */
	protected void handleChange(AbstractDestination destination, BackupFileLocal lf, BreakDownableBackupMgr changeHandler)
	{
		if (isSkipped(lf))
		{
			Exception ex = null;
			if (remoteHandler != null)
			{
				remoteHandler.removeItem(destination, remoteHandler.getItemId(lf));
			}
		}
		else
		{
			if (remoteHandler != null)
			{
				remoteHandler.updateItem(destination, lf, changeHandler);
			}
		}
	}

	// Overriding methods
	
	@Override
	public void addFile(BackupFileLocal bf, ArrayList bfAbsPathArray)
	{
		// The remote change is made before super.addFile records the entry locally.
		handleChange(destination, bf, changeHandler);
		super.addFile(bf, bfAbsPathArray);
	}
	
	@Override
	public void updateFile(BackupFileLocal bf, ArrayList bfAbsPathArray, BackupFile bfBase, boolean status)
	{
		handleChange(destination, bf, changeHandler);
		super.updateFile(bf, bfAbsPathArray, bfBase, status);
	}

	@Override
	public boolean deleteFile(BackupFileLocal bf, ArrayList bfAbsPathArray)
	{
		// A skipped entry that removeItemById reports as removed returns false at once and
		// bypasses super.deleteFile. If removal reports false, the inherited delete still runs,
		// and non-skipped entries are updated remotely before it.
		if (isSkipped(bf) && remoteHandler != null)
		{
			if (remoteHandler.removeItemById(destination.getID(), remoteHandler.getItemId(bf)))
			{
				return false;
			}
		}
		else if (remoteHandler != null)
		{
			remoteHandler.updateItem(destination, bf, changeHandler);
		}
		return super.deleteFile(bf, bfAbsPathArray);
	}
}
