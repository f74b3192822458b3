/*
 * Change detection for Exchange mail backups that compares entries by name and modification string
 * and decides relatedness by entry type. With selective backup, DAG and server entries match the
 * backup set directly, while database and mail-store entries must also appear in the manager's
 * database or store lists or be included paths. For user (mailbox) entries, the new and updated
 * paths first look up the mailbox through the name mapper, rename the entry and set the label on
 * the shared backup setting. Deletes are skipped while the mailbox is still known for the
 * destination.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.microsoft.exchange.mapi.BackupComponentXml;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiSettings;
import com.ixdaria.cloudbacko.core.action.MapiMessageBackupCmd;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.ChangeFile;
import com.ixdaria.obx.core.backup.file.ConnectionMonitor;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Iterator;
import com.ixdaria.afc.util.ExceptionUtil;

public class ExchangeMailChangeFile extends ChangeFile
{
	private MAPIExMessageBackupManager manager;
	private MapiMessageBackupCmd nameMapper = null;
	private AbstractDestination destination = null;

	public ExchangeMailChangeFile(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp backupSetting, ConnectionMonitor connectionMonitor, MAPIExMessageBackupManager mgr, MapiMessageBackupCmd nameMapper, AbstractDestination destination, String sBackupTime)
	{
		// Passes true so modification times are sent.
		super(backupSet.getProjectInfo(), backupSet, backupFileNames, backupSetting, true, connectionMonitor, sBackupTime);
		this.manager = mgr;
		this.nameMapper = nameMapper;
		this.destination = destination;
	}

	@Override
	protected boolean isChanged(BackupFileLocal localFile, BackupFileLocal remoteFile)
	{
		// A missing remote entry gives false; otherwise the result is the isSameFile comparison.
		if(!this.isExisting(remoteFile))
		{
			return false;
		}
		// check if the remote file is the same
		return isSameFile(localFile, remoteFile, backupSetting);
	}

	public static boolean isSameFile(BackupFileLocal localFile, BackupFileLocal remoteFile, BackupTimestamp backupSetting)
	{
		// Either side being null gives false.
		if(localFile == null || remoteFile == null)
		{
			return false;
		}
		if(!localFile.isFile())
		{ // folders are not compared
			return true;
		}
		String sLocalName = localFile.getFileName();
		String sRemoteName = remoteFile.getFileName();
		String sLocalLastModified = localFile.getLastModifiedString();
		String sRemoteLastModified = remoteFile.getLastModifiedString();

		if(MapiSettings.debugEnabled)
		{
			System.out.println("[MAPIMailChangeFile] sLocalName:" + sLocalName);
			System.out.println("                    sRemoteName:" + sRemoteName);
			System.out.println("             sLocalLastModified:" + sLocalLastModified);
			System.out.println("            sRemoteLastModified:" + sRemoteLastModified);
		}

		// Both the file name and the last-modified string must be equal, so a different timestamp
		// string alone makes the files differ.
		boolean isSameFile = sLocalName.equals(sRemoteName) && sLocalLastModified.equals(sRemoteLastModified);

		if(MapiSettings.debugEnabled)
		{
			System.out.println("[MAPIMailChangeFile] is Same:" + isSameFile);
		}

		return isSameFile;
	}

	@Override
	public boolean isRelated(BackupFile backupFile)
	{
		// Only selective backups use the type-based check below; otherwise the parent's rule
		// applies.
		if(this.manager.isSelectiveBackup())
		{
			return isRelatedToBackupSet(backupFile, (BackupSet) this.backupSet);
		}
		else
		{
			return super.isRelated(backupFile);
		}
	}

	public boolean isRelatedToBackupSet(BackupFile backupFile, BackupSet backupSet)
	{
		String relativePath = backupFile.getRelativePath();
		// check which type of backup set is the backupFile related to
		// case1, if is DAG mode, check by directly comparing
		if("DAG_TYPE".equals(backupFile.getExtType()) || "SERVER_TYPE".equals(backupFile.getExtType()))
		{
			return backupSet.isRelated(backupFile);
		}
		// case2, if is database mode, check by directly comparing
		else if("MAILBOX_DATABASE_TYPE".equals(backupFile.getExtType()))
		{
			// if mail-box database is used, check the backup set
			if(isMailboxUsed(relativePath))
			{
				return backupSet.isRelated(backupFile);
			}
		}
		else if(manager.isInMailStore(relativePath, backupFile.isDir()))
		{ // inside mail store
			// An included path is enough; otherwise the path must equal a store path exactly.
			if(manager.isPathIncluded(relativePath))
			{
				return backupSet.isRelated(backupFile);
			}
			else if(isStoreUsed(relativePath))
			{
				return backupSet.isRelated(backupFile);
			}
		}
		// Reached by mailbox databases in neither database list and by paths that are outside the
		// mail store, or that are neither included nor a store.
		return false;
	}

	// check if mailbox database path is used
	public boolean isMailboxUsed(String sMailDatabase)
	{
		// Exact string match against the primary then the secondary database paths; the first hit
		// returns true.
		Iterator<BackupComponentXml> mbIte = manager.getMailboxDatabases().iterator();
		while(mbIte.hasNext())
		{
			if(mbIte.next().getPath().equals(sMailDatabase))
			{
				return true;
			}
		}

		Iterator<BackupComponentXml> rmbIte = manager.getSecondaryDatabases().iterator();
		while(rmbIte.hasNext())
		{
			if(rmbIte.next().getPath().equals(sMailDatabase))
			{
				return true;
			}
		}
		return false;
	}

	// check if store path is used
	public boolean isStoreUsed(String sPath)
	{
		// Exact string equality against each store's path.
		Iterator<BackupComponentXml> storeIte = manager.getStores().iterator();
		while(storeIte.hasNext())
		{
			if(storeIte.next().getPath().equals(sPath))
			{
				return true;
			}
		}
		return false;
	}

	private String getBackupLabel(BackupFileLocal localFile, BackupMailbox backupMailbox)
	{
		// The label is the localized mailbox label plus ": ", followed by the mailbox name from
		// getName(false), or by the entry's display name when no mailbox is given.
		String sBackupLbl = Messages2.bundle.getMessage("BS_BACKUP_MAILBOX") + ": ";
		if(backupMailbox != null)
		{
			sBackupLbl += backupMailbox.getName(false);
		}
		else
		{
			sBackupLbl += localFile.getDisplayName();
		}
		return sBackupLbl;
	}

	@Override
	public void addToNew(BackupFileLocal localFile, ArrayList fileChangeParams)
	{
		// Each user entry overwrites the label on the shared backup setting.
		if(this.isUserType(localFile))
		{
			BackupMailbox toBackup = null;
			if(this.nameMapper != null)
			{
				// The mailbox is found by the key derived from the entry and the manager; when
				// none is found the display name becomes empty, and the label then shows that
				// empty name.
				toBackup = nameMapper.findMailbox(destination, nameMapper.getMailboxKey(localFile, manager));
				// update the name
				localFile.setDisplayName(toBackup != null ? toBackup.toString() : "");
			}
			this.backupSetting.setLabel(this.getBackupLabel(localFile, toBackup));
		}

		if(HotUploadSettings.debugEnabled)
		{
			ExceptionUtil.trace("MAPIMailChangeFile", "addToNew", "NEW " + (localFile.isFile() ? "File" : "Directory") + ": " + localFile.getRelativePath());
		}

		this.fileChanges.addNew(localFile, fileChangeParams);
	}

	@Override
	public void addToUpdated(BackupFileLocal localFile, ArrayList fileChangeParams, BackupFile remoteFile, boolean backupTimestampAsLabel)
	{
		// Same mailbox lookup and labelling as addToNew, done before the parent records the
		// update.
		if(this.isUserType(localFile))
		{
			BackupMailbox toBackup = null;
			if(this.nameMapper != null)
			{
				toBackup = nameMapper.findMailbox(destination, nameMapper.getMailboxKey(localFile, manager));
				// update the name
				localFile.setDisplayName(toBackup != null ? toBackup.toString() : "");
			}
			this.backupSetting.setLabel(this.getBackupLabel(localFile, toBackup));
		}
		super.addToUpdated(localFile, fileChangeParams, remoteFile, backupTimestampAsLabel);
	}

	@Override
	public boolean addToDelete(BackupFileLocal localFile, ArrayList fileChangeParams)
	{
		if(this.isUserType(localFile))
		{
			if(nameMapper != null)
			{
				// A user mailbox still known to the name mapper for this destination is not
				// deleted.
				if(nameMapper.containsMailbox(destination.getID(), nameMapper.getMailboxKey(localFile, manager)))
				{
					return false;
				}
			}
		}

		// The remaining entries go through the parent's skip rule before being recorded as
		// deleted.
		if(this.shouldSkipDelete(localFile))
		{
			if(HotUploadSettings.debugEnabled)
			{
				ExceptionUtil.trace("MAPIMailChangeFile", "addToDelete", "Skip DELETE: " + localFile.getRelativePath());
			}
			return false;
		}
		else
		{
			if(HotUploadSettings.debugEnabled)
			{
				ExceptionUtil.trace("MAPIMailChangeFile", "addToDelete", "DELETE " + (localFile.isFile() ? "File" : "Directory") + ": " + localFile.getRelativePath());
			}

			// This is a real delete
			this.fileChanges.addDeleted(localFile, fileChangeParams);
			return true;
		}
	}

	private boolean isUserType(BackupFile backupFile)
	{
		return "USER_TYPE".equals(backupFile.getExtType());
	}

}
