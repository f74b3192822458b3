package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.MessageBundle;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.CloudFileSetTree;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.ui.AdvancedConfirmController;

public abstract class AbstractRestoreDestinationCmd<C extends AbstractCommandInfo, AM extends BackupPathResolver>
		extends RestoreDestinationCmd {

	public AM backupManager = null;

	public AbstractRestoreDestinationCmd(RestoreSet<C> restoreSet, String taskName, RestoreLocation restoreLocation,
			LazyFilterSet backupSetFilter, ProfileOptions backupSetSettings, ModelEventDispatcher eventListener,
			boolean overwriteExisting, AdvancedConfirmController.OPTION createDirs,
			AdvancedConfirmController.OPTION deltaSettings, AdvancedConfirmController.OPTION secureSettings) {
		super(restoreSet, taskName, restoreLocation, toFilterHolder(backupSetFilter), backupSetSettings, new ReportLogger() /* the built base takes a ReportLogger job log; the caller's ModelEventDispatcher is its restoreEvent, set below */,
				overwriteExisting, createDirs, deltaSettings, secureSettings);
		restoreJob.restoreEvent = eventListener;
	}

	public AbstractRestoreDestinationCmd(RestoreSet<C> restoreSet, String taskName, RestoreLocation restoreLocation,
			LazyFilterSet backupSetFilter, ProfileOptions userSettings, ModelEventDispatcher eventListener,
			boolean overwriteExisting, AdvancedConfirmController.OPTION createDirs,
			AdvancedConfirmController.OPTION deltaSettings, AdvancedConfirmController.OPTION secureSettings,
			RestoreProgressManager pm) {
		super(restoreSet, taskName, restoreLocation, toFilterHolder(backupSetFilter), userSettings, new ReportLogger() /* as above */, overwriteExisting,
				createDirs, deltaSettings, secureSettings, pm);
		restoreJob.restoreEvent = eventListener;
	}

	/**
	 * The filter the built base holds: the set's LazyFilterSet as a CloudFileFilterHolder of the same
	 * pattern, type and target (as JOffice365ExchangeOnlineRestoreFilterPanel builds one); null stays null.
	 */
	private static CloudFileFilterHolder toFilterHolder(LazyFilterSet filter) {
		return filter == null ? null : new CloudFileFilterHolder(filter.getPattern(), filter.getType(), filter.getTarget());
	}

	/**
	 * Run once the files are restored, also when the restore fails (executeRestore, as the built
	 * FileRestoreCmd runs its releaseResources): no @Override, the built base has no such hook.
	 * The 007 logger close, end report and report refresh (logger, reportManager.writeEndReport,
	 * refreshReport, flushProgress) are the built base's own end steps: its run() writes the end entry
	 * and the end report (logEndEntry -> logEndRestoreJob, logEndRestore) after execute, so they are
	 * not repeated here; so is cleanup(), which the built run() calls once after them.
	 */
	protected void releaseResources() {
		// buildSummary (in no file) -> the built context's overall restore statistics
		restoreJob.restoreEvent.fireData(restoreJob.statistics.overallStats);
	}

	@Override
	protected DownloadFileSetTree createFileSetTree() {
		// The begin and end messages bracket the tree build. If createFileTree throws, the end
		// message is never sent.
		this.beginFileListProgress();
		DownloadFileSetTree fileTree = this.createFileTree(restoreJob, this.getTreeName());
		this.endFileListProgress();
		return fileTree;
	}

	protected void beginFileListProgress() {
		String cmdTask = MessageBundle.messages.getMessage("DECRYPT_CMD_DOWNLOADING_FILELIST_MSG");
		this.restoreJob.restoreEvent.fireComplete(cmdTask);
		this.restoreJob.restoreEvent.fireMessage(cmdTask, "", -1);
	}

	protected void endFileListProgress() {
		String cmdTask = MessageBundle.messages.getMessage("DECRYPT_CMD_DOWNLOADING_FILELIST_MSG");
		// Builds the "task plus complete" text in the owner's locale, while the begin message is
		// looked up without a locale. The same text goes out as both a complete event and a
		// message event.
		String msg = MessageBundle.messages.getMessage("BS_GENERAL_MSG", this.restoreJob.getOwner().getLocale(),
				new Object[] { cmdTask,
						MessageBundle.messages.getMessage("BS_COMPLETE", this.restoreJob.getOwner().getLocale()) });
		this.restoreJob.restoreEvent.fireComplete(msg);
		this.restoreJob.restoreEvent.fireMessage(msg, "", -1);
	}

	/**
	 * The default tree is cloud-based; subclasses override this for other storage.
	 */
	protected DownloadFileSetTree createFileTree(RestoreContext option, String name) { // FileRestoreOption (other restore generation) -> the built RestoreContext CloudFileSetTree takes
		return new CloudFileSetTree(option, name);
	}

	@Override
	protected String getTreeName() {
		return "CloudSetTree";
	}

	/** The built base's restore hook runs this family's job-list restore (restoreJobList, overridden per kind). */
	@Override
	protected void executeRestore(RestoreJobListUtil ru) throws Exception {
		try {
			restoreJobList(ru);
		} finally {
			releaseResources();
		}
	}

	/**
	 * The built base's end-of-run hook: nothing to do for this family, which releases what it holds
	 * in releaseResources (its RestoreSubCmd's cleanup is a no-op too, as FileRestoreCmd's).
	 */
	@Override
	protected void cleanup() {
	}

	/**
	 * The built base's file filter for this family: the files of all that the restore set's
	 * selection covers (as FileRestoreCmd does).
	 */
	@Override
	protected java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile> filterFiles(java.util.Collection<com.ixdaria.afc.bfs.RestoreFile> all) {
		java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile> ret = new java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile>();
		for (com.ixdaria.afc.bfs.RestoreFile file : all) {
			if (restoreContext.restoreSet.isSelected(file)) {
				ret.add(file);
			}
		}
		return ret;
	}

	protected void restoreJobList(RestoreJobListUtil ru) throws Exception {
		RestoreCursor cursor = ru.listDefault();
		// The cursor is closed even when restoreFiles throws.
		try {
			this.restoreFromIterator(ru, cursor);
		} finally {
			cursor.close();
		}
	}

}
