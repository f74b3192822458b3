/*
 * Defines the upload half of a backup run, paired with a SpoolAction. It reuses that action's
 * spool directory, run context, logs and spool flag. It sends files through a SpoolHotUploadTask
 * that reads the spool directory. A listener registered on the backup settings turns stop events
 * into interruptBackup calls. hasPendingWork is the inverse of the spool side: upload work is
 * pending only while no session is active. finishSpool deletes the spool directory only after the
 * factory reports the set stopped. The spool must be non-null, and prepare must run before the
 * base upload flow so the shared logs are in place.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.ProgressState;
import com.ixdaria.sharepoint.RunResult;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.SpoolResult;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.BackupFileIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

/*
 * Generic Upload Action
 */
public abstract class UploadAction extends BackupFileCmd2 implements com.ixdaria.afc.util.ManagedTask {

	protected SpoolAction spool;
	protected File spoolDir;
	private EventListener listener2;
	protected com.ixdaria.afc.util.FileCleaner fileCleaner;

	public UploadAction(SpoolAction spoolAction, BackupSet backupSet, String backupSetType, String engineName, BackupTimestamp backupSetting, String command,
						BackupTaskFactory factory, AbstractDestination tslotCPO, RunResult rnResult) {
		super(backupSet, backupSetType, engineName, backupSetting, command, factory, tslotCPO);
		// The listener is built before the null check but registered only at the end of the
		// constructor, so a null spool throws before any registration happens.
		listener2 = new UploadStopListener(this);
		fileCleaner = new com.ixdaria.afc.util.FileCleaner();
		if (spoolAction == null)
			throw new IllegalArgumentException("[Upload] spool cannot be null.");
		this.spool = spoolAction;
		// This is copied once here; initSpoolArea later recomputes it using the same
		// SpoolArea-under-workingDir rule as SpoolAction.
		spoolDir = spoolAction.getSpoolArea();
		// Sharing the spool's run context ties both halves to one run.
		runContext = spoolAction.getRunContext();
		result = rnResult;
		// From here on, user, quota, scheduler and still-running events on these settings
		// interrupt this upload.
		backupSetting.addListener(listener2);
	}

	@Override
	public void prepare()
			throws LotusException, IOException, InterruptedException, InvalidAlgorithmParameterException
	{
		// The logs and spool flag are taken from the spool before super.prepare runs, so the base
		// preparation sees the spool's values.
		primaryLog = spool.getPrimaryLog();
		secondaryLog = spool.getSecondaryLog();
		spoolEnabled = spool.isSpoolEnabled();
		super.prepare();
	}

	@Override
	protected void initSpoolArea(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
		super.initSpoolArea(backupSet);
		spoolDir = new File(workingDir, "SpoolArea");
	}

	@Override
	protected void onStop() {}

	@Override
	protected void onCleanup() {}

	@Override
	protected ProgressState getInitialState() {
		return ProgressState.NONE;
	}

	@Override
	protected boolean isCheckNeeded() {
		return false;
	}

	@Override
	protected boolean hasPendingWork() {
		synchronized (taskFactory) {
			// While a session is active the spool side reports the pending work, so the upload
			// side reports none.
			if (((BackupTaskFactory) taskFactory).sessionActive)
				return false;
			return taskFactory.isStarted(backupSet.getID());
		}
	}

	@Override
	protected boolean isSpooling() {
		return false;
	}

	@Override
	protected void finishSpool() {
		synchronized (taskFactory) {
			// Leaves the spool directory in place unless the set is stopped; the cleanup below
			// runs inside the factory lock.
			if (!taskFactory.isStopped(backupSet.getID()))
				return;
			cleanSpool();
		}
	}

	@Override
	protected void onReset() {}

	@Override
	protected SpoolResult getSpoolResult() throws IOException {
		// The spool's completion result is returned unchanged, whether or not it succeeded.
		SpoolResult result = spool.getCompletionResult();
		if (!result.success)
			return result;
		return result;
	}

	@Override
	public void uploadBackupFiles()

			throws VSSDatabaseException, ServiceException2, AppException, CloudOperationException,
			com.ixdaria.obx.core.backup.file.FileBackupException, IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, InterruptedException, SQLException {
		// An upload is skipped once the job has completed with an error, and the base upload is
		// never called in that case.
		boolean abortUpload = getJobStatus().status == BackupJobStatus.COMPLETED_WITH_ERROR;
		if (abortUpload)
			return;

		super.uploadBackupFiles();
	}

	@Override
	protected List createPathList(com.ixdaria.obx.cxp.cloud.BackupSet backupSet) {
		// The upload collects no source paths itself; its input comes from the spool.
		return new ArrayList(0);
	}

	protected void cleanSpool() {
		// When isDeleteTempFile is false, a plain cleanup runs. Otherwise the step is first
		// reported to the message listener with code -1 and the spool path, then written to the
		// log, and only then is cleanupDirectory called with timeout + 1.
		if (!backedUpDisks.isDeleteTempFile()) {
			fileCleaner.cleanup(spoolDir, timeout, true);
		} else {
			String messageId = "BS_DELETE_TEMP_FILE";
			String label = Messages2.INSTANCE.getMessage(messageId, session.getLocale());
			LogEntry logEntry = new LogEntry();
			String path = spoolDir.getAbsolutePath();
			logEntry.message = label;
			logEntry.path = path;
			logEntry.code = -1;
			messageListener.onMessage(logEntry);
			String msg = Messages2.INSTANCE.getMessage("BS_GENERAL_MSG", session.getLocale(), new Object[]{label, path});
			logMessage(msg);
			fileCleaner.cleanupDirectory(spoolDir, true, timeout + 1);
		}
	}

	@Override
	protected com.ixdaria.obx.core.backup.hotUpload.HotUploadTask createUploadTask() {
		// Passing spoolDir makes the hot-upload task read from the spool directory.
		return new com.ixdaria.obx.core.backup.hotUpload.SpoolHotUploadTask(session, backedUpDisks, messageListener,
				backupLogger, timeout, getUploadSettings(), spoolDir);
	}

	@Override
	protected void onUploadStart() {}

	@Override
	protected void prepareUpload()

			throws SqlServerException, BackupFileIndexExpt, MigrateOffice365ExchangeOnlineIndexExpt, MigrateV6IndexExpt,
			IOException, SQLException {
		// With no file state from the spool, the spool flag is used and the base builds the list.
		// Otherwise the spool's backup file is added directly and spooling is forced on.
		BackupFile endState = spool.getFileState();
		if (endState == null) {
			spoolEnabled = spool.isSpoolEnabled();
			super.prepareUpload();
		} else {
			addBackupFile(endState);
			spoolEnabled = true;
		}
	}
}
