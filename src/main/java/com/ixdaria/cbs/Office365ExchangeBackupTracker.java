/*
 * Tracks Exchange backup entries between runs. It adds mail metadata to the change check for mail
 * item paths, skips public folders when queueing new and updated entries, and filters deletions
 * before queueing them on the update tree. New and updated entries are first refreshed through
 * updateBackupFileLocal, which subclasses can override, as they can isMailboxEntry and
 * isPublicFolder.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;

public class Office365ExchangeBackupTracker extends com.ixdaria.obx.core.backup.office365.AbstractOffice365BackupTracker {

	public Office365ExchangeBackupTracker(
		AbstractCommandInfo cmdInfo, 
		BackupSet backupSet, 
		RemoteBDB remoteBDB, 
		BackupSetEventDispatcher dispatcher, 
		RequestGenerator requestGenerator,
		ExchangeAppManager appManager, 
		BackupQuotaUtil backupFileReader,
		AbstractDestination destination, 
		String csom) {
		super(cmdInfo, backupSet, remoteBDB, dispatcher, requestGenerator, appManager, backupFileReader, destination, csom);
	}

	@Override
	protected boolean isUnchanged(final BackupFileLocal newBF, final BackupFileLocal oldBF) {
		// Directories and paths that are not mail items rely only on the inherited check.
		if (!isExchangeItemPath(newBF)) {
			return super.isUnchanged(newBF, oldBF);
		}

		if (!super.isUnchanged(newBF, oldBF)) {
			return false;
		}

		// Each field counts as matching when the old and new values are equal or when the old
		// value is non-empty. So only an empty old value that differs makes the item changed. An
		// old empty subject against a new subject Hi gives false, while old A against new B still
		// matches. The sender may also match the new file's original sender.
		final boolean extType = oldBF.getExtType().equals(newBF.getExtType()) || !"".equals(oldBF.getExtType());
		final boolean exMailId = oldBF.getExMailId().equals(newBF.getExMailId()) || !"".equals(oldBF.getExMailId());
		final boolean exMailFrom = oldBF.getExMailFrom().equals(newBF.getExMailFrom()) || oldBF.getExMailFrom().equals(newBF.getOriginalExMailFrom()) || !"".equals(oldBF.getExMailFrom());
		final boolean exMailTo = oldBF.getExMailTo().equals(newBF.getExMailTo()) || !"".equals(oldBF.getExMailTo());
		final boolean exMailSubject = oldBF.getExMailSubject().equals(newBF.getExMailSubject()) || !"".equals(oldBF.getExMailSubject());
		final boolean exMailReceivedDate = oldBF.getExMailReceivedDate().equals(newBF.getExMailReceivedDate()) || !"".equals(oldBF.getExMailReceivedDate());
		final boolean exMailSentDate = oldBF.getExMailSentDate().equals(newBF.getExMailSentDate()) || !"".equals(oldBF.getExMailSentDate());
		final boolean exMailCCs = oldBF.getExMailCCs().equals(newBF.getExMailCCs()) || !"".equals(oldBF.getExMailCCs());
		final boolean exMailBCCs = oldBF.getExMailBCCs().equals(newBF.getExMailBCCs()) || !"".equals(oldBF.getExMailBCCs());

		return extType && exMailId && exMailFrom && exMailTo && exMailSubject && exMailReceivedDate && exMailSentDate && exMailCCs && exMailBCCs;
	}

	public boolean isPublicFolder(final BackupFile bf) {
		final String bfExtType = bf.getExtType();

		return Constant.Office365DummyFolder.PUBLIC_FOLDER.name().equals(bfExtType);
	}

	@Override
	public void addToNew(final BackupFileLocal bf, final ArrayList<Integer> prevItemNameHashList) {
		// Public folders are skipped
		if (isPublicFolder(bf)) {
			return;
		}

		// The entry is refreshed first and then queued directly on the update tree, not through
		// the inherited addToNew.
		updateBackupFileLocal(destination, bf, backupMgr);

		if (HotUploadTask.DEBUG)
			DebugLog2.printDebug("Office365ExchangeOnlineChangeFile", "addToNew", "NEW " + (bf.isFile() ? "File" : "Directory") + ": " + bf.getFullPath());
		updateTree.queueNew(bf, prevItemNameHashList);
	}

	@Override
	public void addToUpdate(final BackupFileLocal bf, final ArrayList<Integer> prevItemNameHashList, final BackupFile auxInfo, final boolean allowUpload) {
		// Public folders are skipped
		if (isPublicFolder(bf)) {
			return;
		}

		updateBackupFileLocal(destination, bf, backupMgr);
		super.addToUpdate(bf, prevItemNameHashList, auxInfo, allowUpload);
	}

	@Override
	public boolean addToDelete(final BackupFileLocal bf, final ArrayList<Integer> prevItemNameHashList) {
		// isMailboxEntry is false in this class, so the skipped-user check runs only in subclasses
		// that override it. Otherwise the entry is refreshed through the app manager, when one
		// exists.
		if (isMailboxEntry(bf) && appManager != null) {
			final boolean isSkippedPath = appManager.isSkippedPath(destination.getID(), appManager.getUserKey(bf));

			if (isSkippedPath) {
				return false;
			}
		} else {
			if (appManager != null) {
				appManager.updateBackupFileLocal(destination, bf, backupMgr);
			}
		}

		// Skipped users and ignored entries return false and are not queued. Only a queued delete
		// returns true.
		if (isIgnored(bf)) {
			if (HotUploadTask.DEBUG)
				DebugLog2.printDebug("Office365ExchangeOnlineChangeFile", "addToDelete", "Skip DELETE: " + bf.getFullPath());

			return false;
		}

		if (HotUploadTask.DEBUG)
			DebugLog2.printDebug("Office365ExchangeOnlineChangeFile", "addToDelete", "DELETE " + (bf.isFile() ? "File" : "Directory") + ": " + bf.getFullPath());
		updateTree.queueDelete(bf, prevItemNameHashList);

		return true;
	}

	public static boolean isUserOrMailbox(BackupFile bf) {
		final String bfExtType = bf.getExtType();

		// Only the USER_TYPE ext type and the MAILBOX dummy folder name match. A null ext type
		// does not match.
		return "USER_TYPE".equals(bfExtType) || Constant.Office365DummyFolder.MAILBOX.name().equals(bfExtType);
	}

	@Override
	protected boolean isMailboxEntry(final BackupFile bf) {
		// Always false here. Office365MailboxBackupTracker overrides it to match users and
		// mailboxes.
		return false;
	}

	public static boolean isExchangeItemPath(BackupFile bf) {
		boolean isDir = bf.isDir();

		if (isDir) {
			return false;
		}

		final String[] pathElms = StringUtil.split(bf.getFullPath(), "/");

		// Since && binds tighter than ||, a path needs more than three elements, and then either
		// the fourth is Outlook or the first two are Microsoft Exchange and Mailboxes. A path
		// splitting into Microsoft Exchange, Mailboxes, u1, Inbox qualifies.
		return pathElms.length > 3 && ("Outlook".equals(pathElms[3]) || "Microsoft Exchange".equals(pathElms[0]) && "Mailboxes".equals(pathElms[1]));
	}

}
