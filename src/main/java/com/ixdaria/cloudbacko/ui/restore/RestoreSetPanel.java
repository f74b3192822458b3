package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.HasMainController;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.cloudbacko.ui.restore.DownloadListener;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessPanel; // TaskListPanel = JBackupProcessPanel (007 twin JRestoreProcessPanel extends it)
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Common GUI for confirming and running a restore is created here;
 * one <code>RestoreSetPanel</code> only deals with a single <code>RestoreOption</code>, which
 * contains a single <code>BackupSet</code> instance.
 * 
 * @see RestoreOption
 * @see RestoreTaskPanel
 */
public class RestoreSetPanel extends JBackupProcessPanel {

	protected HasMainController parentPanel;

	protected RestoreOption restoreOption;

	protected ArrayList<RestoreTaskPanel> taskPanels = new ArrayList<RestoreTaskPanel>();

	protected DownloadListener downloadListener = new RestoreSetPanel$1(this);

	public RestoreSetPanel(HasMainController parentPanel) {
		super(parentPanel.getMainController(), null);

		this.parentPanel = parentPanel;

		initSafely();
	}

	private void initSafely() {
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initializes GUI
	 */
	private void initView() {
		setSectionColor(DEFAULT_SECTION_COLOR);
	}

	@Override
	public void updateTexts() {
		titleLabel.setText(Messages.MessageBundle.getMessage("RESTORE"));
	}

	public void setRestoreOption(RestoreOption restoreOption) throws IOException {
		if (restoreOption == null) {
			return;
		}

		BackupSet backupSet;
		// A null option, or an option with no backup set, is ignored, and the panel stays as it
		// was.
		if ((backupSet = restoreOption.getBackupSet()) == null) {
			return;
		}

		this.restoreOption = restoreOption;

		bSetItem.setIcon(BackupSetListItem.getBackupSetIcon(backupSet.getType(), 1));
		bSetItem.setName(backupSet.getName());

		setRestoreSet(restoreOption.getRestoreSet());

		// Starts the restore as soon as the option is set.
		startBackup();
	}

	protected void setRestoreSet(CloudRestoreSet restoreSet) {
		// Previous task panels are dropped before the new one is added, so at most one task is
		// ever listed.
		jProcessListPanel.removeAll();
		taskPanels.clear();

		if (restoreSet != null) {
			RestoreTaskPanel taskPanel = createTaskPanel(restoreSet);
			taskPanel.setSectionColor(sectionColor); // setContext(taskContext) = the set panel's section color (007/006 twin addItem: setSectionColor)
			taskPanel.setDownloadListener(downloadListener);
			taskPanel.setProgressIndeterminate(true); // setExpanded = detail view shown (JBackupProcessPanel: first item)

			jProcessListPanel.add(taskPanel);
			taskPanels.add(taskPanel);
		}
	}

	@Override
	protected void startBackup() throws IOException { // startTasks = JBackupProcessPanel.startBackup (007 twin startItems)
		for (RestoreTaskPanel task : taskPanels) {
			CloudRestoreSet restoreSet = restoreOption.getRestoreSet();
			CloudFileFilterHolder filterHolder = restoreOption.getProfile();
			RestoreLocation selectionInfo = restoreOption.getLocationConfig();

			ProfileOptions options = restoreOption.getProfileContext();

			// Reads the set again for every task and stops the loop if it has become null.
			if (restoreSet == null) {
				return;
			}

			task.startRestore(selectionInfo, filterHolder, options);
			task.setPending(); // startMonitoring = setPending (006 twin: item.setPending after restore starts)
		}
	}

	/**
	 * Checks finish of all sub tasks.
	 */
	@Override
	protected synchronized void onJobStopped() { // checkTasksFinished = onJobStopped
		int stopCount = 0;
		for (RestoreTaskPanel taskPanel : taskPanels) {
			if ("stopped".equals(taskPanel.getStatus())) {
				stopCount++;
			}
		}

		// With no tasks, 0 equals 0, so this still notifies and reactivates the side panel.
		if (stopCount == taskPanels.size()) {
			notify();

			// Reactivates left panel.
			processDispatcher.fireAllStopped();
		}
	}

	/**
	 * Takes this restore page off screen (RestoreLocationPanel also hides the wizard panel it was
	 * shown in first).
	 */
	protected void hidePanel() {
		setVisible(false);
	}

	protected String getCancelConfirmText() {
		return Messages.MessageBundle.getMessage("CONFIRM_RESTORE_CANCEL_QUESTION");
	}

	protected String getStopButtonText() {
		return Messages.MessageBundle.getMessage("STOP_THE_RESTORE");
	}

	/**
	 * Whether this panel runs a direct copy instead of a restore job (VirtualVmRestorePanel's
	 * OpenDirect file copy): such a copy is stopped without asking (007 twin
	 * JRestoreProcessPanel$OpenDirectFileCopy.confirmCancelAll answers true).
	 */
	protected boolean isDirectRestore() {
		return false;
	}

	protected boolean confirmStop() {
		if (isDirectRestore()) {
			return true; // Cancel open direct file copy directly.
		}
		RestoreStopDialog confirmDialog = new RestoreStopDialog(this, owner);
		confirmDialog.showMessage(3, getCancelConfirmText(), true);

		if (confirmDialog.isYes()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stops the restore.
	 */
	@Override
	public boolean confirmCancelAll() { // stop = JBackupProcessPanel.confirmCancelAll (007 twin canClose)
		if (!hasActiveJobs()) {
			return true;
		}

		// A declined confirmation returns false and the restore keeps running.
		if (!confirmStop()) {
			return false;
		}

		// Checked again because the task can finish while the dialog is open.
		if (hasActiveJobs()) {
			cancelAllJobs();
		}

		return true;
	}

	@Override
	protected void cancelAllJobs() { // stopTasks = cancelAllJobs
		// Makes left panel BusyAnimation stop but not disable
		processDispatcher.fireCancelAll();

		final boolean onEventThread = SwingUtilities.isEventDispatchThread();
		for (RestoreTaskPanel task : taskPanels) {
			if (task.isActive()) {
				// Each cancel is queued on the event thread, or run at once when already on it.
				if (onEventThread) {
					task.cancel();
				} else {
					SwingUtilities.invokeLater(new RestoreSetPanel$2(this, task));
				}
			}
		}

		// The event thread must not block, since the stop notifications need it.
		if (onEventThread) {
			return;
		}

		try {
			// Blocks until every task reports stopped (checkTasksFinished notifies).
			synchronized (this) {
				while (!allTasksStopped()) {
					wait();
				}
			}
		} catch (InterruptedException ie) {
		}
	}

	private boolean allTasksStopped() {
		for (RestoreTaskPanel task : taskPanels) {
			if (!"stopped".equals(task.getStatus())) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected boolean hasActiveJobs() { // isRunning = hasActiveJobs
		for (RestoreTaskPanel task : taskPanels) {
			if (task.isActive()) {
				return true;
			}
		}

		return false;
	}

	protected RestoreTaskPanel createTaskPanel(CloudRestoreSet restoreSet) {
		return new RestoreTaskPanel(parentPanel, restoreSet);
	}

}
