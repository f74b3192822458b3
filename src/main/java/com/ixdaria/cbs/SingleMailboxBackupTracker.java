/*
 * Restricts Exchange app handling to a single mailbox user. Only that user's key is loaded, and no
 * path is excluded or ignored. Listing an enabled user path returns the stored entries instead of
 * querying again.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.Iterator;

public class SingleMailboxBackupTracker extends ExchangeAppManager {
	private final String userKey;

	public SingleMailboxBackupTracker(BackupSet backupSet, ExchangeOnlineManager cloudMgr, String userKey) {
		super(backupSet, cloudMgr);
		this.userKey = userKey;
	}

	@Override
	public void loadUsers() {
		// Only the key given at construction is loaded, so other users stay unknown to the
		// manager.
		getExchangeManager().loadUser(userKey);
	}

	@Override
	public boolean isExcludedPath(String path) {
		return false;
	}

	@Override
	public boolean isIgnoredPath(String path) {
		return false;
	}

	@Override
	public synchronized Iterator<CloudEntry> listEntries(final String sourcePath, final String exportPath, final boolean isRecursive, final boolean isGetCatalogInfo, final boolean ignoreDummyDir, final boolean ignoreBlockList, final String fromPath) {
		// On the stored-entries branch, the export path, recursion and other flags are not used.
		// They apply only when the call falls through to the inherited listing.
		if (isUserEnabled(sourcePath, true)) { // isCachedPath = isUserEnabled (003 twin RootedExchangeOnlineBackupMgr.listEntries: stored entries for an enabled user path)
			// Return the cached entries
			return entries.iterator();
		} else {
			return super.listEntries(sourcePath, exportPath, isRecursive, isGetCatalogInfo, ignoreDummyDir, ignoreBlockList, fromPath);
		}
	}
}
