/*
 * Adapts a RestoreDestinationCmd to the RestoreHandler interface: every file counts as restorable,
 * results come from the command's getRestoreItem, and selection is decided by membership in the
 * option's restore set.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.restore.file.FileRestoreOption;
import com.ixdaria.obx.core.restore.file.RestoreItem;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreSelection;
import com.ixdaria.obx.core.restore.file.ifdv3.download.DownloadLogger;
import com.ixdaria.obx.core.restore.file.ifdv3.download.RestoreFileInfo;

public class DestinationRestoreHandler implements RestoreHandler {
	protected final FileRestoreOption option;
	final RestoreDestinationCmd cmd;

	protected DestinationRestoreHandler(RestoreDestinationCmd cmd, FileRestoreOption paramFileRestoreOption) {
		this.cmd = cmd;
		this.option = paramFileRestoreOption;
	}

	@Override
	public boolean isRestorable(RestoreFile paramRestoreFile) {
		return true;
	}

	/**
	 * Since isRestorable returns true here, this always delegates with false as the second
	 * argument; the null branch is reached only if a subclass overrides isRestorable.
	 */
	@Override
	public RestoreItem getRestoreResult(RestoreFile paramRestoreFile) {
		if (isRestorable(paramRestoreFile)) {
			return this.cmd.getRestoreItem(paramRestoreFile, false);
		}
		return null;
	}

	@Override
	public com.ixdaria.cbs.DownloadTask createRestoreStream(DownloadLogger paramDownloadLogger,
			RestoreFileInfo paramRestoreFileInfo) {
		return null;
	}

	/**
	 * A null selection is never selected, and no lookup is made for it.
	 */
	@Override
	public boolean isSelected(RestoreSelection paramRestoreSelection) {
		return (paramRestoreSelection != null) && (this.option.restoreSet.contains(paramRestoreSelection));
	}
}
