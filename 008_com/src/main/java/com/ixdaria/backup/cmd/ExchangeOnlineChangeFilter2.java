/*
 * Adjusts Office 365 change-file filtering for Exchange Online items. It decides whether a source
 * entry matches its stored database entry, and whether a stored entry should be queued for
 * deletion. Mail files, recognised by the fifth segment of their resource path, use only the
 * inherited comparison. Other files must also pass a set of checks on their Exchange attributes.
 * User and mailbox nodes, identified by their extension type, are handled separately during
 * deletion, so that a node the tracker already records as deleted is not queued again.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.DeletedItemTracker;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadDebug;
import com.ixdaria.obx.core.backup.office365.AbstractOffice365ChangeFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public class ExchangeOnlineChangeFilter2 extends AbstractOffice365ChangeFile
{
	public ExchangeOnlineChangeFilter2(AbstractCommandInfo commandInfo, BackupSet backupSet, RemoteBDB bdb, BackupSetEvent backupSetEvent, DeletedItemTracker luHandler, OutlookBackupFile outlookBackupFile, ChangeFileContext sx, AbstractDestination dest, String uid)
	{
		super(commandInfo, backupSet, bdb, backupSetEvent, luHandler, outlookBackupFile, sx, dest, uid);
	}

	@Override
	protected boolean isSameFile(BackupFileLocal bfSrc, BackupFileLocal bfDb)
	{
		// Mail files are compared by the base check only
		if (isMailFile(bfSrc))
		{
			return super.isSameFile(bfSrc, bfDb);
		}

		// For non-mail files the inherited comparison must pass first, so the attribute checks
		// below can only narrow a match and never create one.
		if (!super.isSameFile(bfSrc, bfDb))
		{
			return false;
		}

		boolean extTypeSame = bfDb.getExtType().equals(bfSrc.getExtType()) || !"".equals(bfDb.getExtType());
		boolean mailIdSame = bfDb.getExMailId().equals(bfSrc.getExMailId()) || !"".equals(bfDb.getExMailId());
		boolean mailFromSame = bfDb.getExMailFrom().equals(bfSrc.getExMailFrom()) || bfDb.getExMailFrom().equals(bfSrc.getOriginalExMailFrom()) || !"".equals(bfDb.getExMailFrom());
		boolean mailToSame = bfDb.getExMailTo().equals(bfSrc.getExMailTo()) || !"".equals(bfDb.getExMailTo());
		boolean mailSubjectSame = bfDb.getExMailSubject().equals(bfSrc.getExMailSubject()) || !"".equals(bfDb.getExMailSubject());
		boolean mailReceivedDateSame = bfDb.getExMailReceivedDate().equals(bfSrc.getExMailReceivedDate()) || !"".equals(bfDb.getExMailReceivedDate());
		boolean mailSentDateSame = bfDb.getExMailSentDate().equals(bfSrc.getExMailSentDate()) || !"".equals(bfDb.getExMailSentDate());
		boolean mailCcsSame = bfDb.getExMailCCs().equals(bfSrc.getExMailCCs()) || !"".equals(bfDb.getExMailCCs());
		boolean mailBccsSame = bfDb.getExMailBCCs().equals(bfSrc.getExMailBCCs()) || !"".equals(bfDb.getExMailBCCs());

		return extTypeSame &&
				mailIdSame &&
				mailFromSame &&
				mailToSame &&
				mailSubjectSame &&
				mailReceivedDateSame &&
				mailSentDateSame &&
				mailCcsSame &&
				mailBccsSame;
	}

	@Override
	public boolean addToDelete(BackupFileLocal bfLocal, ArrayList<Integer> dirIdList)
	{
		// Check whether the object is User and if so if it is already marked as deleted
		if (isUserNode(bfLocal) && deletedTracker != null)
		{
			// The tracker is asked with this backup set's ID and the key it derives for the node;
			// if the node is already marked deleted, it is not queued again.
			if (deletedTracker.isDeleted(backupSet.getID(), deletedTracker.getKey(bfLocal)))
			{
				return false;
			}
		}
		else if (deletedTracker != null)
		{
			// Non-user nodes are marked deleted in the tracker before the skip check below, so the
			// mark is kept even when shouldSkipDelete later rejects the node.
			deletedTracker.markDeleted(backupSet, bfLocal, destination);
		}

		// This check applies to user and non-user nodes alike; a skipped node returns false and
		// never reaches the delete list.
		if (shouldSkipDelete(bfLocal))
		{
			if (HotUploadDebug.FILTER_TRACE)
			{
				DebugTrace.printDebugLine("Office365ExchangeOnlineChangeFile", "addToDelete", "Skip DELETE: " + bfLocal.getFullPath());
			}

			return false;
		}

		if (HotUploadDebug.FILTER_TRACE)
		{
			DebugTrace.printDebugLine("Office365ExchangeOnlineChangeFile", "addToDelete", "DELETE " + (bfLocal.isFile() ? "File" : "Directory") + ": " + bfLocal.getFullPath());
		}

		// This is reached only when neither check above rejected the node; returning true tells
		// the caller that the node was queued with its directory ID list.
		deleteList.addDeleted(bfLocal, dirIdList);

		return true;
	}

	/**
	 * Checks whether a node is a user or a mailbox.
	 */
	public static boolean isUserOrMailbox(BackupFile node)
	{
		String extType = node.getExtType();
		// Putting the constant first in each comparison means a node with a null extension type
		// returns false instead of throwing.
		return "USER_TYPE".equals(extType) || Constant.Office365DummyFolder.MAILBOX.name().equals(extType);
	}

	@Override
	protected boolean isUserNode(BackupFile node)
	{
		// The base class's user check goes through the same extension-type test, so addToDelete
		// treats mailbox nodes like user nodes.
		return isUserOrMailbox(node);
	}

	public static boolean isMailFile(BackupFile node)
	{
		if (node.isDir())
		{
			return false;
		}

		ResourcePath np = new ResourcePath(node.getFullPath());
		String[] str = np.segments;

		// Index 4 exists only when there are at least five segments. For example, segments [a, b,
		// c, d, Mail, x] give true, while [a, b, c, d] give false.
		if (str.length < 5)
		{
			return false;
		}

		if ("Mail".equals(str[4]))
		{
			return true;
		}

		return false;
	}
}
