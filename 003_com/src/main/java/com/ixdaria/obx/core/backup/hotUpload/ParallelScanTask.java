/*
 * Scan task that feeds entries to a HotUploader using a fixed sub-command count. Callers bracket
 * the work with startRun and finishRun, which register and unregister the event listener, and call
 * startWithSet in between. It always reports itself resumable and never skips duplicates,
 * overriding the source-based check it inherits.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.IOException;

public class ParallelScanTask extends SourceScanTask {
	protected final int subCmdCount;

	public ParallelScanTask(AbstractCommandInfo cmdInfo, BackupState state, UploadHandler handler,
	                        BackupTimestamp startTime, String sourceName, int numOfSubCmds)
		throws BackupException4 {
		super(cmdInfo, state, handler, startTime, sourceName);
		subCmdCount = numOfSubCmds;
	}

	public void startRun() {
		registerListener();
	}

	@Override
	protected boolean isResumable() {
		return true;
	}

	@Override
	protected boolean isSkipDuplicates() {
		return false;
	}

	public void finishRun() {
		unregisterListener();
	}

	public void startWithSet(BackupSet set, HotUploader uploader) throws SharePointException,
		IOException {
		this.backupSet = set;
		// The set must be stored first, since the inherited handleEntries runs next with the false
		// flag and this task's sub-command count.
		handleEntries(uploader, false, subCmdCount);
	}
}
