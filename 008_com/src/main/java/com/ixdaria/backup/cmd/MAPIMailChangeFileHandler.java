/*
 * Decides, for Exchange mail items seen during a MAPI backup, which are unchanged, skipped, queued
 * as new or queued for delete. An item counts as unchanged when it is supported and, for files,
 * when its name and last-modified text match the stored copy. In DAG mode the skip decision comes
 * from isRelatedFile. That method consults the manager's lists of non-active and unknown-status
 * databases and public folders. New and deleted USER_TYPE items also pass through the optional
 * quota provider, which supplies a quota label or vetoes the delete.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.microsoft.MAPIConstants; // exchange.mapi.MAPIConstants = the built afc.microsoft class
import com.ixdaria.afc.microsoft.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangePSManager.MailboxDatabaseNode;
import com.ixdaria.cloudbacko.core.action.UserProfileAction;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadConfig;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.QuotaInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Change-file session for MAPI Exchange mail backup.
 */
public class MAPIMailChangeFileHandler extends BackupSetChangeFile
{
	/**
	 * Supplies the DAG flag and the database and public folder lists used by the skip checks.
	 */
	private MAPIExMessageBackupManager exchangeManager;

	/**
	 * May be null; then no quota lookup is done, labels show the item's display name and no delete
	 * is vetoed by quota.
	 */
	private UserProfileAction quotaProvider = null;
	private AbstractDestination destination = null;

	public MAPIMailChangeFileHandler(BackupSet backupSet, RemoteBDB bdb, BackupSetEvent event, RequestGenerator requestGenerator,
			MAPIExMessageBackupManager exchangeManager, UserProfileAction cmd, AbstractDestination dest, String hmacKey)
	{
		super(backupSet.getProjectInfo(), backupSet, bdb, event, true, requestGenerator, hmacKey);
		this.exchangeManager = exchangeManager;
		
		this.quotaProvider = cmd;
		this.destination = dest;
	}

	/**
	 * Check if the two items have the same name and last modified time. Returns false if the item is not supported.
	 */
	@Override
	protected boolean isUnchanged(BackupFileLocal tmp, BackupFileLocal local)
	{
		// Unsupported items are always reported as changed.
		if (!isSupported(local))
		{
			return false;
		}
		
		return isSameLocalFile(tmp, local, event);
	}

	/**
	 * checks if the two files have the same name and last modified time
	 * 
	 * @return true, if is same as the remote
	 */
	public static boolean isSameLocalFile(BackupFileLocal localFile, BackupFileLocal remoteFile, BackupSetEvent event)
	{
		// A missing item on either side counts as changed.
		if(localFile == null || remoteFile == null)
		{
			return false;
		}

		// If not file, return true
		if(!localFile.isFile())
		{
			// Only the first item is tested: a directory there is unchanged whatever the second
			// item holds.
			return true;
		}

		String sLocalName = localFile.getName();
		String sRemoteName = remoteFile.getName();
		String sLocalLastModified = localFile.getLastModified();
		String sRemoteLastModified = remoteFile.getLastModified();

		if(MAPIConstants.DEBUG)
		{
			System.out.println("[MAPIMailChangeFile] sLocalName:" + sLocalName);
			System.out.println("                    sRemoteName:" + sRemoteName);
			System.out.println("             sLocalLastModified:" + sLocalLastModified);
			System.out.println("            sRemoteLastModified:" + sRemoteLastModified);
		}

		// Exact string comparison, so names that differ only in case, or times written
		// differently, count as changed.
		boolean isSame = sLocalName.equals(sRemoteName) && sLocalLastModified.equals(sRemoteLastModified);
		if(MAPIConstants.DEBUG)
		{
			System.out.println("[MAPIMailChangeFile] is Same:" + isSame);
		}
		return isSame;
	}

	@Override
	public boolean shouldSkipFile(BackupFile localFile)
	{
		if(exchangeManager.isDAGType())
		{
			// In DAG mode the superclass rule is not consulted; only isRelatedFile decides.
			return isRelatedFile(localFile, (BackupSet) backupSet);
		}
		else
		{
			return super.shouldSkipFile(localFile);
		}
	}

	/**
	 * Returns backupSet.isRelated for DAG and server nodes, for mailbox databases that are
	 * non-active or of unknown status, and for public folders that are not active; every other
	 * item gives false.
	 */
	public boolean isRelatedFile(BackupFile nodeFile, BackupSet backupSet)
	{
		String itemUploadPath = nodeFile.getFullPath();
		if("DAG_TYPE".equals(nodeFile.getExtType())|| "SERVER_TYPE".equals(nodeFile.getExtType()))
		{
			return backupSet.isRelated(nodeFile);
		}
		else if("MAILBOX_DATABASE_TYPE".equals(nodeFile.getExtType()))
		{
			if(isInNonActiveDatabase(itemUploadPath))
			{
				return backupSet.isRelated(nodeFile);
			}
		}
		else if(MAPIExMessageBackupManager.isPublicFolder(itemUploadPath, nodeFile.isDir()))
		{
			// A public folder qualifies when the manager reports it not active, or when its path
			// matches a non-active public folder database.
			if(exchangeManager.isPublicFolderNotActive(itemUploadPath))
			{
				return backupSet.isRelated(nodeFile);
			}
			else if(isInNonActivePublicFolder(itemUploadPath))
			{
				return backupSet.isRelated(nodeFile);
			}
		}
		return false;
	}

	public boolean isInNonActiveDatabase(String dbUploadPath)
	{
		Iterator iterator = exchangeManager.getNonActiveDatabases().iterator();
		while(iterator.hasNext())
		{
			MailboxDatabaseNode mailboxDatabaseNode = (MailboxDatabaseNode) iterator.next();
			if(mailboxDatabaseNode.getUploadPath().equals(dbUploadPath))
			{
				return true;
			}
		}
		// Databases of unknown status are treated the same as non-active ones.
		iterator = exchangeManager.getUnknownStatusDatabases().iterator();
		while(iterator.hasNext())
		{
			MailboxDatabaseNode mailboxDatabaseNode = (MailboxDatabaseNode) iterator.next();
			if(mailboxDatabaseNode.getUploadPath().equals(dbUploadPath))
			{
				return true;
			}
		}
		return false;
	}

	public boolean isInNonActivePublicFolder(String dbUploadPath)
	{
		Iterator iterator = exchangeManager.getNonActivePublicFolderDatabases().iterator();
		while(iterator.hasNext())
		{
			MailboxDatabaseNode mailboxDatabaseNode = (MailboxDatabaseNode) iterator.next();
			if(mailboxDatabaseNode.getUploadPath().equals(dbUploadPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Build label to indicate that the left usage quota of mailbox
	 */
	private String buildBackupLabel(BackupFileLocal backupFile, QuotaInfo qinfo)
	{
		// Mailbox info
		String s = ObxResources.resources.getMessage("BS_BACKUP_MAILBOX") + ": ";
		if(qinfo != null)
		{
			// With quota info, the label shows its format(false) text in place of the display
			// name.
			s += qinfo.format(false);			
		}
		else
		{
			s += backupFile.getDisplayName();
		}

		return s;
	}
	
	@Override
	public void onNewFile(BackupFileLocal newItem, ArrayList<Integer> queueNumbers)
	{
		QuotaInfo qinfo = null;
		if(isUserType(newItem))
		{
			if(quotaProvider != null)
			{
				qinfo = quotaProvider.getQuotaInfo(destination, quotaProvider.getFileState(newItem, exchangeManager));
				// A null quota result stores an empty string on the item.
				newItem.setQuotaInfo(qinfo != null ? qinfo.toString() : "");
			}

			event.fireInfoEvent(buildBackupLabel(newItem, qinfo));
		}

		if (HotUploadConfig.DEBUG)
		{
			DebugLog.printDebugLine("MAPIMailChangeFile", "addToNew", "NEW " + (newItem.isFile() ? "File" : "Directory") + ": " + newItem.getFullPath());
		}

		// Unlike onNewFileWithInfo, the superclass is not called; the item goes straight to the
		// request generator.
		requestGenerator.queueNewFile(newItem, queueNumbers);
	}

	@Override
	public void onNewFileWithInfo(BackupFileLocal newItem, ArrayList<Integer> queueNumbers, BackupFile newItemInfo, boolean isTempFile)
	{
		QuotaInfo qinfo = null;
		if(isUserType(newItem))
		{
			if(quotaProvider != null)
			{
				qinfo = quotaProvider.getQuotaInfo(destination, quotaProvider.getFileState(newItem, exchangeManager));
				newItem.setQuotaInfo(qinfo != null ? qinfo.toString() : "");
			}

			event.fireInfoEvent(buildBackupLabel(newItem, qinfo));
		}
		
		super.onNewFileWithInfo(newItem, queueNumbers, newItemInfo, isTempFile);
	}

	/**
	 *  @return true if the delete is queued, false if it is skipped.
	*/
	@Override
	public boolean onDeleteFile(BackupFileLocal deleteItem, ArrayList<Integer> queueNumbers)
	{
		if(isUserType(deleteItem) && quotaProvider != null)
		{
			// The quota veto is checked before shouldSkipDelete; destination must be set whenever
			// quotaProvider is, since its ID is read here.
			if (quotaProvider.isDeleteSkipped(destination.getID(), quotaProvider.getFileState(deleteItem, exchangeManager)))
			{
				return false;
			}					
		}
	
		if(shouldSkipDelete(deleteItem))
		{
			if (HotUploadConfig.DEBUG)
			{
				DebugLog.printDebugLine("MAPIMailChangeFile", "addToDelete", "Skip DELETE: " + deleteItem.getFullPath());
			}
			
			return false;
		}

		if (HotUploadConfig.DEBUG)
		{
			DebugLog.printDebugLine("MAPIMailChangeFile", "addToDelete", "DELETE " + (deleteItem.isFile() ? "File" : "Directory") + ": " + deleteItem.getFullPath());
		}

		requestGenerator.queueDelete(deleteItem, queueNumbers);
		// True only after the delete has been queued.
		return true;
	}		
	
	/**
	 * Check if the file is of type USER_TYPE
	 */	
	private boolean isUserType(BackupFile backupFile)
	{
		return "USER_TYPE".equals(backupFile.getExtType());
	}
}
