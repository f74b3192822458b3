/*
 * Narrows the Exchange tracker to mailboxes: no entry is treated as a public folder, and users and
 * mailboxes count as mailbox entries. For those entries, the refresh step stores quota info from
 * the app manager and reports a display line instead of running the app manager's general update.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractBreakDownableBackupMgr;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class Office365MailboxBackupTracker extends Office365ExchangeBackupTracker {

	public Office365MailboxBackupTracker(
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
	public boolean isPublicFolder(BackupFile bf) {
		// Returning false means addToNew and addToUpdate never skip an entry as a public folder.
		return false;
	}

	protected String describeMailbox(BackupFileLocal bf, ProfileItem qItem) {
		String msg = ObxMessages.bundle.getMessage("BS_BACKUP_MAILBOX", appCore.getLocale()) + ": ";

		if (qItem != null) {
			// The quota item's name is preferred, and the entry's display name is used when no
			// quota item was found.
			msg += qItem.getName(false);
		} else {
			msg += bf.getDisplayName();
		}

		return msg;
	}

	@Override
	protected void updateBackupFileLocal(AbstractDestination destination, BackupFileLocal bf, AbstractBreakDownableBackupMgr<?, ?> backupManager) {
		if (isMailboxEntry(bf)) {
			// Update quota info to BackupFileLocal
			ProfileItem qItem = null;

			if (appManager != null) {
				qItem = appManager.getQuotaItem(destination, appManager.getUserKey(bf));
				// A user with no quota item gets an empty quota string. Without an app manager,
				// the quota info is left unchanged.
				bf.setQuotaInfo(qItem != null ? qItem.toString() : "");
			}

			// Update for display purpose
			logger.fireInfoEvent(describeMailbox(bf, qItem));
		} else {
			if (appManager != null) {
				appManager.updateBackupFileLocal(destination, bf, backupManager);
			}
		}
	}

	@Override
	protected boolean isMailboxEntry(BackupFile bf) {
		return isUserOrMailbox(bf);
	}

}
