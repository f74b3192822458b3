package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.core.profile.DecryptSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestoreRunner;
import com.ixdaria.cloudbacko.uicomponent.BareMetalSourceController;
import com.ixdaria.cloudbacko.uicomponent.ErrorNoticeHandler; // CredentialController = ErrorNoticeHandler: ProfileOptions' RequestController (login request) panel, message + option buttons (007 twin createConfirmPanel JMultiConfirmPanel); one class, one role
import com.ixdaria.cloudbacko.uicomponent.JDecryptLogPanel; // DecryptProgressDialog = JDecryptLogPanel (007 twin createLogPanel)
import com.ixdaria.cloudbacko.uicomponent.JEncryptingKeyRequestPanel; // EncryptionKeyController = JEncryptingKeyRequestPanel (007 twin setRequestPanels)
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.cloudbacko.uicomponent.JRestoreLogPanel; // ProgressDialog = JRestoreLogPanel (007 twin createLogPanel)
import com.ixdaria.cloudbacko.uicomponent.JAdvancedConfirmPanel; // SourceController = JAdvancedConfirmPanel: the restore's AdvancedConfirmController for the source-already-exists prompts (007 twin setRequestPanels' second panel)
import com.ixdaria.cloudbacko.uicomponent.VMwareLoginPanel;
import com.ixdaria.backup.cmd.ReportLogger; // BackupJob = ReportLogger (the restore run's event source; RestoreProgressPanel/RestoreGwsSubCmdArgs)
import com.ixdaria.backup.cmd.RestoreEventAdapter;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessListItem; // TaskProgressPanel = JBackupProcessListItem (007 twin JRestoreProcessListItem extends it)
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;

import java.io.IOException;

/**
 * Performs actual restore operations;
 * one <code>RestoreTaskPanel</code> only deals with restore operations for a single <code>CloudRestoreSet</code>.
 * 
 *
 */
public class RestoreTaskPanel extends JBackupProcessListItem {

	protected HasMainController parentPanel;

	protected ReportLogger backupJob;

	protected CloudRestoreSet restoreSet = null;

	/** Told once per run how it ended (RestoreSetPanel: its all-tasks-stopped check); may be null. */
	protected DownloadListener downloadListener = null;

	/**
	 * The run is bound to restoreSet1; its name and type are passed to the superclass for the
	 * header.
	 */
	public RestoreTaskPanel(HasMainController parentPanel, CloudRestoreSet restoreSet1) {
		super(parentPanel.getMainController(), restoreSet1.getBackupSet(), restoreSet1.getDestinationId()); // 007 twin: (controller, rs.getBackupSet(), rs.getDestinationID())

		this.parentPanel = parentPanel;

		// createBackupJob is overridable and runs from the constructor, so an override must not
		// use subclass fields, which are not yet set.
		backupJob = createBackupJob();
		restoreSet = restoreSet1;

		// Errors from initView are printed, not thrown.
		initSafely();
	}

	protected void initSafely() {
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initializes GUIs
	 */
	private void initView() {
		setSectionColor(DEFAULT_SECTION_COLOR);

		// Reset before restore begins
		progressStatusPanel.reset();
	}

	protected ReportLogger createBackupJob() {
		return new ReportLogger();
	}

	/**
	 * Subclasses can return extra listeners to add after the built-in progress listener; null
	 * means none.
	 */
	protected RestoreEventAdapter[] createExtraListeners() {
		return null;
	}

	/**
	 * Starts restore
	 * 
	 * @param locateConfig restore location settings
	 * @param filterHolder file filters of the profile
	 * @param options profile options
	 */
	public void startRestore(RestoreLocation locateConfig, CloudFileFilterHolder filterHolder, ProfileOptions options) throws IOException {
		if (restoreSet == null) {
			return;
		}
		// Set backup file listener
		backupJob.removeAllListeners();

		// Add backup file event adapter
		RestoreTaskPanel$1 listener = new RestoreTaskPanel$1(this);
		backupJob.addListener(listener);

		RestoreEventAdapter[] extraListeners = createExtraListeners();
		if (extraListeners != null) {
			for (RestoreEventAdapter l : extraListeners) {
				backupJob.addListener(l);
			}
		}

		try {
			// Stop the progress if setting up the controllers or the restore fails
			options.setControllers(new ErrorNoticeHandler(this.owner, this.sectionColor), new JEncryptingKeyRequestPanel(this.owner, this.sectionColor), createSourceController(), new VMwareLoginPanel(this.owner, this.sectionColor));

			// If controller setup or the restore throws, progress is stopped and the exception is
			// passed on to the caller.
			logSource = executeRestore(locateConfig, filterHolder, options);
		} catch (Exception e) {
			setStopped();
			if (downloadListener != null) {
				downloadListener.onFailed(); // the run never started
			}

			throw e;
		}
	}

	protected JAdvancedConfirmPanel createSourceController() {
		// Only a restore source whose type name is exactly "Linux Bare Metal" gets the bare-metal
		// controller.
		if ("Linux Bare Metal".equals(restoreSet.getBackupSetType())) {
			return new BareMetalSourceController(this.owner, this.sectionColor);
		} else {
			return new JAdvancedConfirmPanel(this.owner, this.sectionColor);
		}
	}

	@Override
	protected void cancel() {
		// The job is cancelled and the stop button is disabled; the panel stops when the job
		// reports its end, not at this point.
		if (backupJob != null) {
			backupJob.cancel(Messages.MessageBundle.getMessage("USER_INTERRUPTED"));

			cancelButton.setEnabled(false);
		} else {
			// Completely stop
			setStopped();
		}
	}

	@Override
	protected void confirmCancel() {
		RestoreCancelDialog confirmDialog = new RestoreCancelDialog(this, owner);
		// 3 is the message type code passed to showMessage.
		confirmDialog.showMessage(3, getCancelConfirmText());
	}

	protected String getCancelConfirmText() {
		return Messages.MessageBundle.getMessage("CONFIRM_RESTORE_CANCEL_QUESTION");
	}

	protected String getStopButtonText() {
		return Messages.MessageBundle.getMessage("STOP_THE_RESTORE");
	}

	@Override
	protected void viewLog() {
		if (restoreSet == null) {
			return;
		}

		JRestoreLogPanel progressDialog = createProgressDialog();
		progressDialog.hideBackupSetControls(false); // setBackupSetPanelVisible/setLogDatePanelVisible -> JBackupLogPanel hide* (006 JRestoreProcessListItem)
		progressDialog.hideLogDateControls(false);
		progressDialog.open();
	}

	protected JRestoreLogPanel createProgressDialog() {
		// Decrypt sets get the decrypt-specific dialog; both use the id from the last
		// executeRestore.
		return (restoreSet instanceof DecryptSet) ? new JDecryptLogPanel(owner, sectionColor, restoreSet.getBackupSetId(),
				logSource, "") : new JRestoreLogPanel(owner, sectionColor, restoreSet.getBackupSetId(), logSource, "");
	}

	protected String executeRestore(RestoreLocation locateConfig, CloudFileFilterHolder filterHolder, ProfileOptions options) throws IOException {
		return RestoreRunner.restore(restoreSet, locateConfig, filterHolder, options, backupJob);
	}

	/**
	 * VMware options of this row (RestoreLocationPanel switches them on for a VMware Virtualization
	 * set's item); off by default, so other sets' rows keep their behaviour.
	 */
	protected boolean vmwareOptionsEnabled = false;

	public void enableVmwareOptions() {
		vmwareOptionsEnabled = true;
	}

	public boolean isVmwareOptionsEnabled() {
		return vmwareOptionsEnabled;
	}

	/** The listener told how each run ends (onFinished at the job's end event, onFailed when it cannot start). */
	public void setDownloadListener(DownloadListener listener) {
		this.downloadListener = listener;
	}

	/** The run's total size (its listener's onTotalSize): shown with the restored size. */
	public void setTotalSize(long size) {
		progressStatusPanel.setTotalSize(size);
	}

	/**
	 * The transfer of the named item has reached current of total bytes (its listener's
	 * onProgress): shown as the row's progress message with the percentage, -1 (none) while the
	 * total is unknown.
	 */
	public void updateProgress(String name, long current, long total) {
		showProgress(name, "", "", total > 0 ? (int) (current * 100 / total) : -1);
	}

	public void finishProgress() {
		progressStatusPanel.setProgressValue(100); // finish = full bar (JBackupProcessListItem.setStopped)
	}

}
