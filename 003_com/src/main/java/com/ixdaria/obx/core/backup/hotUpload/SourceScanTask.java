/*
 * Watcher bound to one named backup source. Its status message names that source, and every path
 * is normalized to the root. Duplicates are skipped only when the backup set's selected source
 * list contains an empty string.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.obx.core.backup.file.BackupState;

public class SourceScanTask extends HotUploadWatcher {
	protected final String sourceName;

	public SourceScanTask(AbstractCommandInfo cmdInfo, BackupState fState, UploadHandler handler,
	                      BackupTimestamp startTime, String sourceName)
		throws BackupException4 {
		super(cmdInfo, fState, handler, startTime);
		this.sourceName = sourceName;
	}

	@Override
	protected String buildStatusMessage() {
		// Nests the localized reading-source message, filled with sourceName, inside the general
		// status template, both in the session's locale.
		return ObxResources.MESSAGES.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", session.getLocale(),
			new Object[]{ObxResources.MESSAGES.getMessage("READING_BACKUP_SOURCE_FROM", session.getLocale(), new Object[]{sourceName})});
	}

	@Override
	protected String normalizePath(String path) {
		return "/";
	}

	@Override
	protected boolean isSkipDuplicates() {
		return fileSource.getBackupSet().
			getSelectedSourceList().contains("");
	}
}
