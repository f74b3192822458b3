/*
 * Drives deletion of one backup set's data across its destinations. confirmAndDelete asks about
 * each destination, registers a deletion task for each one and queues the accepted ones in
 * pendingDestinations. startDeletion then runs abortDeletion on a background thread, which flags
 * the set for deletion and starts the queue. processDestinations starts one remover job at a time;
 * the job reports through eventSource to jobListener, whose onFinished starts the next destination
 * and whose onCancelled ends the run. finishDelete turns the cancel button into Close and runs the
 * subclass's performDeletion, and init shows each task's result.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.ConfirmPanel;
import com.ixdaria.cloudbacko.uicomponent.ParentDialog;
import com.ixdaria.cloudbacko.uicomponent.SkipDeletionPanel;
import com.ixdaria.cloudbacko.uicomponent.WaitPanel;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.CfsBackupSetRemover;
import com.ixdaria.backup.cmd.CloudSearcher;
import com.ixdaria.backup.cmd.DestinationWaitTask;
import com.ixdaria.backup.cmd.LogMessage2;
import com.ixdaria.backup.cmd.MessageListener;
import com.ixdaria.backup.cmd.TaskLogger;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.profile.DestinationHandler;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.ui.BasicConfirmController;
import com.ixdaria.obx.ui.BasicConfirmController.OPTION;
import com.ixdaria.obx.util.delete.BackupDataDeletionManager;
import com.ixdaria.obx.util.delete.ErrorResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BackupSetDeletePanel extends SkipDeletionPanel
{
	/**
	 * Shows a wait indicator while initSkipButton runs performDeletion.
	 */
	private WaitPanel actionPanel;

	/** When true stop processing the destination list for deletion **/
	private boolean stopped = false;

	/** The backup set that is being deleted **/
	protected BackupSet backupSet = null;

	/** The destinations queued for deletion **/
	protected List<AbstractDestination> pendingDestinations = null;

	/**
	 * Project info of the backup set, used here for the locale of deletion reason messages.
	 */
	final AbstractCommandInfo projectInfo;

	/** Handles deletion tasks and their status **/
	protected BackupDataDeletionManager<BackupDataDeletionTask> deletionManager;

	/** Current destination selected when multiple destinations **/
	private int destinationIndex = -1;

	/** Working folder used for deleting this backup set **/
	protected File deleteDir = null;

	/** Set to true once the deletion has started **/
	boolean aborted = false;

	/** Set to true when the last job is finished **/
	boolean finished = false;

	/** Event source for the current job **/
	protected TaskLogger eventSource = new TaskLogger();

	/** The currently executed delete job on the destination **/
	protected CfsBackupSetRemover deleteJob = null;

	/** The delete job has been interrupted by the user **/
	protected boolean userInterrupted = false;

	/** Event source for the file progress of the delete job **/
	protected CloudOptions progressNotifier = new CloudOptions();

	/**
	 * Receives events from the running remover job through eventSource. Once userInterrupted is
	 * set, errors, statuses and finishes are dropped, so a stopped run neither updates the status
	 * line nor starts another destination; cancellation messages are still shown.
	 */
	protected MessageListener jobListener = new MessageListener() {
		@Override
		public void doError(LogMessage2 logMessage) {
			if (userInterrupted)
			{ // user interrupted so ignore any errors
				return;
			}
			Object obj = logMessage.getData();
			if (obj instanceof String)
			{
				showError((String) obj);
			}
		}

		@Override
		public void onStatus(LogMessage2 logMessage) {
			if (userInterrupted)
			{ // user interrupted so ignore any statuses
				return;
			}
			Object obj = logMessage.getData();
			if (obj instanceof String)
			{
				showInfo((String) obj);
			}
		}

		@Override
		public void onFinished(LogMessage2 logMessage) {
			if (userInterrupted)
			{ // user interrupted so ignore any finishes
				return;
			}
			Object obj = logMessage.getData();
			if (obj instanceof String)
			{
				showNotice((String) obj);
			}
			// Clearing the finished job means cancelDelete has nothing to interrupt;
			// processDestinations then starts the next queued destination or finishes the run.
			deleteJob = null;
			processDestinations();
		}

		@Override
		public void onCancelled(LogMessage2 logMessage) {
			// Display the message even if cancelled by user.
			Object obj = logMessage.getData();
			if (obj instanceof String)
			{
				showWarning((String) obj);
			}
			// Flagging the interruption first makes deleteNextDestination refuse further
			// destinations and makes later events be ignored, and reportSkipReason then marks the
			// tasks as skipped by the user.
			interrupt();
			finishDelete();
		}
	};

	/**
	 * Receives per-file events from progressNotifier and shows either a shortened form of the file
	 * path being deleted or the per-file error on the status line.
	 */
	protected CloudListener progressListener = new CloudListener() {
		@Override
		public void onFileProgress(LogMessage2 logMessage) {
			Object obj = logMessage.getData();
			if (obj instanceof String) {
				String full = (String)obj;
				String file = StringUtil.shortenPath(full, 3, 2);
				String msg = Messages.MessageBundle.getMessage("DELETING") + " ... " + file;
				showInfo(msg);
			}
		}

		@Override
		public void onFileError(LogMessage2 logMessage) {
			Object obj = logMessage.getData();
			if (obj instanceof String) {
				// The full path goes into the DELETE_FILE_ERROR message; unlike progress messages
				// it is not shortened.
				String msg = ObcRes.resources.getMessage("DELETE_FILE_ERROR", obj.toString());
				showError(msg);
			}
		}
	};

	/** Destination being confirmed for deletion **/
	protected AbstractDestination currentDestination = null;

	public BackupSetDeletePanel(MainController mainController, final BackupSet backupSet)
	{
		super(mainController);

		actionPanel = new WaitPanel(mainController);

		this.backupSet = backupSet;

		// The working folder is the backup set's working dir plus "<ID>-Delete"; for example, ID
		// 123 gives the folder 123-Delete.
		deleteDir = new File(backupSet.getWorkingDir(), backupSet.getID() + "-Delete");

		pendingDestinations = new ArrayList<>();

		projectInfo = backupSet.getProjectInfo();
		deletionManager = new BackupDataDeletionManager<>();

		registerListeners();

		setSectionColor(backgroundColor);
	}

	/**
	 * Leaves each event source with only this panel's listener, so job and progress events reach
	 * jobListener and progressListener once each.
	 */
	private void registerListeners()
	{
		eventSource.removeAllListeners();
		eventSource.addListener(jobListener);

		progressNotifier.removeAllListeners();
		progressNotifier.addListener(progressListener);
	}

	/**
	 * Confirms the question shown on this panel. currentDestination is non-null only while
	 * confirmDestinationDelete asks about the last destination here. When that destination is an
	 * immutable, non-OBS, non-system one, a modal DestinationWaitTask first checks that deletion
	 * is allowed before calling startDeletion; otherwise deletion starts at once.
	 */
	@Override
	protected void onEnter() {
		// check if immutable at first
		if (currentDestination != null &&
			!IConstant$Cloud.OBS.name().equals(currentDestination.getType()) &&
			!currentDestination.isSystemDestination() &&
			currentDestination.isImmutable()) {
			final AbstractDestination destination = currentDestination;
			// Runs on its own thread so the modal wait task does not block the caller.
			new Thread() {
				public void run() {
					WaitPanel waitPanel = new WaitPanel(mainController);
					new DestinationWaitTask(mainController, getSectionColor(), waitPanel, backupSet, destination) {
						@Override
						protected void onEscape() {
							super.onEscape();
							BackupSetDeletePanel.this.abandonDeletion();
						}

						@Override
						protected void execute()
						{
							setButtonsEnabled(false);
							// checkDeleteAllowed throws when the destination may not be deleted,
							// so deletion starts only if it returns normally.
							try {
								// check immutability
								DestinationHandler.checkDeleteAllowed(AppSettings.getProjectInfo(), destination);
								startDeletion();
							} catch (Throwable t) {
								// The error is shown from a separate thread with a single OK
								// button; any answer other than YES abandons the deletion.
								new Thread() {
									@Override
									public void run()
									{
										if (BackupSetDeletePanel.this.showConfirm(null, 2, t.getMessage()) != BasicConfirmController.OPTION.YES)
										{
											BackupSetDeletePanel.this.abandonDeletion();
										}
									}
								}.start();
								return;
							} finally {
								setButtonsEnabled(true);
							}
						}
					}.showModal(true);
				}
			}.start();
			return;
		}
		startDeletion();
	}

	/**
	 * Runs abortDeletion on a new thread so the caller returns while the destinations are
	 * processed.
	 */
	final void startDeletion()
	{
		new Thread() {
			public void run() {
				abortDeletion();
			}
		}.start();
	}

	/**
	 * Handles escape in two phases. Before deletion starts (aborted false), escape declines the
	 * last queued destination, which confirmAndDelete adds before asking: it is removed and marked
	 * NOT_DELETED, the rest of the queue is deleted if any remains, and otherwise the panel
	 * closes. After the start, escape cancels a running deletion or closes the panel once it has
	 * finished; each closing path calls init to show the results.
	 */
	@Override
	protected void onEscape()
	{
		new Thread() {
			public void run() {
				if (!aborted) {
					if (pendingDestinations.size() > 0) {
						// Example: with pending [A, B], B is the destination that was asked about
						// last; B is removed and its task is set to NOT_DELETED, while A is still
						// deleted through abortDeletion.
						String destId = pendingDestinations.get(pendingDestinations.size() - 1).getID();
						pendingDestinations.remove(pendingDestinations.size() - 1); // dequeue at last
						deletionManager.getTask(destId).setStatusOnce(BackupDataDeletionManager.DataDeletionStatus.NOT_DELETED,
							ObxResources.resources.getMessage("BACKUP_DATA_DELETION_REASON_USER_CHOICE", projectInfo.getLocale()));
					}
					if (pendingDestinations.isEmpty()) {
						BackupSetDeletePanel.super.onEscape();
						initSkipButton();
						onDeletionComplete();
						init();
					} else {
						abortDeletion();
					}
				} else {
					if (!finished)
					{ // Cancel deletion
						// Stops further destinations and interrupts the current remover job before
						// the panel closes.
						cancelDelete();
						BackupSetDeletePanel.super.onEscape();
						init();
					}
					else
					{ // Finished deleting
						BackupSetDeletePanel.super.onEscape();
						onDeletionComplete();
						init();
					}
				}
			}
		}.start();
	}

	/**
	 * Records the skip reason on the tasks first so the progress panel shows it, then displays
	 * each task's status.
	 */
	protected void init()
	{
		reportSkipReason();
		DeletionProgressPanel progressPanel = new DeletionProgressPanel(mainController, deletionManager.getTasks());
		progressPanel.setSectionColor(getSectionColor());
		progressPanel.show();
	}

	/**
	 * Only user interruption or a skip request produces a reason, and interruption takes priority;
	 * the reason is applied to every task through updateAll.
	 */
	private void reportSkipReason()
	{
		BackupDataDeletionManager.DataDeletionStatus status = null;
		String msg = null;
		if (userInterrupted)
		{
			status = BackupDataDeletionManager.DataDeletionStatus.SKIPPED;
			msg = Messages.MessageBundle.getMessage("USER_INTERRUPTED");
		}
		else if (isSkipRequested())
		{
			status = BackupDataDeletionManager.DataDeletionStatus.SKIPPED;
			msg = ObxResources.resources.getMessage("BACKUP_DATA_DELETION_REASON_SKIPPED", projectInfo.getLocale());
		}
		if (status == null)
		{
			return; // nothing to report
		}

		deletionManager.updateAll(status, msg);
	}

	/**
	 * Hides the skip button and runs the subclass's performDeletion with the wait indicator shown;
	 * the finally block hides the indicator even if performDeletion throws.
	 */
	protected void initSkipButton() {
		actionPanel.showDefaultWait();
		setSkipVisible(false);
		try {
			performDeletion();
		} finally {
			actionPanel.hideWait();
		}
	}


	protected void deleteBackupSet()
	{
		// Flags the backup set for deletion before any destination job starts.
		backupSet.setDelete(true);
		// Query the list of destinations and process
		processDestinations();
	}



	/**
	 * Called by initSkipButton, either after the destination jobs finish or when the set has no
	 * destinations.
	 */
	protected abstract void performDeletion();



	/**
	 * Called after an escape closes the panel, or when the set has no destinations.
	 */
	protected abstract void onDeletionComplete();

	/**
	 * Marks the run as started for onEscape and hides the OK, action and cancel buttons while
	 * destinations are processed. It also resets the cancel label before deleteBackupSet starts
	 * the queue.
	 */
	protected void abortDeletion()
	{
		aborted = true;
		jOKButton.setVisible(false);
		actionButton.setVisible(false);
		jCancelButton.setVisible(false);
		jCancelButton.setButtonLabel(Messages.MessageBundle.getMessage("CANCEL"));

		deleteBackupSet();
	}

	/**
	 * Shows the skip button, then calls deleteNextDestination until it reports that a job is
	 * running or the run has finished. A destination whose job fails to start returns false, so
	 * the loop moves on to the next one.
	 */
	protected void processDestinations()
	{
		int i = 0;
		setSkipVisible(true);
		// start jobs until one is running or none are left
		while (!deleteNextDestination()) {}
	}

	/**
	 * Starts the destination after destinationIndex while the run is not stopped, interrupted or
	 * skipped. Example: with two pending destinations the index goes from -1 to 0 to 1; on the
	 * third call the test 1 < 1 fails, so finishDelete runs and true is returned.
	 */
	protected boolean deleteNextDestination()
	{
		if (!stopped && !userInterrupted && !isSkipRequested() && backupSet != null && pendingDestinations != null
				&& destinationIndex < pendingDestinations.size() - 1)
		{
			return startDestinationDelete(pendingDestinations.get(++destinationIndex));
		}

		finishDelete();
		return true;
	}

	/**
	 * Creates the remover job, which reports through eventSource so its completion reaches
	 * jobListener. Returns true once the job is created. Any failure, including missing project
	 * info, is shown, stored on the destination's task as an ErrorResult, and returns false.
	 */
	protected boolean startDestinationDelete(AbstractDestination destination)
	{
		BackupDataDeletionTask task = deletionManager.getTask(destination.getID());

		// start delete destination job
		try
		{
			ProjectInfo projectInfo = AppSettings.getProjectInfo();
			if (projectInfo == null)
			{
				throw new RuntimeException("[JBSetDeleteProgressPanel.startDeleteJob] Project info cannot be null.");
			}
			deleteJob = CloudSearcher.createRemover(
					projectInfo, backupSet, destination, eventSource,
					projectInfo.getRemoteHelper(), projectInfo.getGVContext(),
					skipRequested, task);
		}
		catch (Throwable t)
		{
			String msg = t.getMessage();
			showError(msg);
			task.update(new ErrorResult(destination, msg));
			return false;
		}

		return true;
	}

	/**
	 * Sets stopped so no later destination starts, and interrupts the current job if one is
	 * running.
	 */
	protected void cancelDelete()
	{
		stopped = true;

		if (deleteJob != null)
		{
			deleteJob.interrupt();
		}
	}

	/**
	 * Ends the run: the cancel button becomes Close, and finished makes the next escape close the
	 * panel instead of cancelling. initSkipButton then runs performDeletion.
	 */
	protected void finishDelete()
	{
		jCancelButton.setVisible(true);
		jCancelButton.setButtonLabel(Messages.MessageBundle.getMessage("CLOSE"));
		setButtonsEnabled(true);
		finished = true;
		initSkipButton();
	}

	/**
	 * Returns null when the set or its destination settings are null; confirmAndDelete treats that
	 * like an empty list.
	 */
	private List<com.ixdaria.obx.cxp.cloud.AbstractDestination> getDestinations(BackupSet bset)
	{
		if (bset == null)
		{
			return null;
		}
		DestinationSettings destSettings = bset.getDestinationSettings();
		if (destSettings == null)
		{
			return null;
		}
		List<com.ixdaria.obx.cxp.cloud.AbstractDestination> dests = destSettings.getDestinationList();
		return dests;
	}

	public void showInfo(String msg)
	{
		showStatus(1, msg);
	}

	public void showNotice(String msg)
	{
		showStatus(1, msg);
	}

	public void showWarning(String msg)
	{
		showStatus(2, msg);
	}

	public void showError(String msg)
	{
		showStatus(0, msg);
	}

	/**
	 * Level 0 is used for errors, 1 for info and notices, and 2 for warnings. Null or blank
	 * messages are ignored, which leaves the previous status in place. The method is synchronized
	 * because it is reached from the background threads started here and from the listener
	 * callbacks.
	 */
	private synchronized void showStatus(int errorType, String msg)
	{
		if (msg == null || "".equals(msg.trim()))
		{
			return;
		}
		setStatusLevel(errorType);
		statusLabel.setText(msg);
		statusLabel.invalidate();
		statusPanel.validate();
	}

	/**
	 * Builds one deletion task per destination and asks about each one in order. Non-local system
	 * destinations with deletion disabled are marked SKIPPED without asking. With no destinations,
	 * performDeletion and onDeletionComplete run directly.
	 */
	public void confirmAndDelete()
	{
		// Check the backup set destinations
		List<AbstractDestination> dests = getDestinations(backupSet);
		if (dests == null || dests.isEmpty()) {
			initSkipButton();
			onDeletionComplete();
			return;
		}

		/*** Start delete backup set, still need ask whether to delete each destination **/
		ProjectInfo projectInfo = backupSet.getProjectInfo();
		User user = projectInfo.getUserProfile();
		String userId = user != null ? user.getID() : null;
		for (int i = 0; i < dests.size(); i++) {
			AbstractDestination dest = dests.get(i);
			BackupDataDeletionTask task = new BackupDataDeletionTask(projectInfo, dest, backupSet, userId, eventSource);
			deletionManager.add(task);

			// check immutability at first
			if (DestinationHandler.isNonLocalSystemDestination(dest) && dest.isDeleteDisabled()) {
				String msg = ObxResources.resources.getMessage("DESTINATION_IS_IMMUTABLE", this.projectInfo.getLocale());
				task.setStatusOnce(BackupDataDeletionManager.DataDeletionStatus.SKIPPED, msg);

				// When the last destination is skipped, no question is shown on this panel, so
				// deletion is started here; init first shows the results if nothing was queued.
				if (i == dests.size() - 1) {
					if (pendingDestinations.isEmpty()) { // no destination to delete
						init();
					}
					startDeletion();
				}
				continue;
			}

			OPTION opt;
			// The last destination is queued before asking because the answer comes through this
			// panel's onEnter or onEscape: onEnter starts deletion of the queue, and onEscape
			// removes the destination again.
			if (i == dests.size() - 1) { // the last destination
				pendingDestinations.add(dest);
				opt = askDeleteDestination(this, dest);
			} else {
				// Earlier destinations are asked about in separate confirm panels; YES queues them
				// and NO marks them NOT_DELETED.
				opt = askDeleteDestination(null, dest);

				if (opt == OPTION.YES) {
					pendingDestinations.add(dest);
				} else if (opt == OPTION.NO) {
					String msg = ObxResources.resources.getMessage("BACKUP_DATA_DELETION_REASON_USER_CHOICE", this.projectInfo.getLocale());
					task.setStatusOnce(BackupDataDeletionManager.DataDeletionStatus.NOT_DELETED, msg);
				}
			}

			// UNKNOWN stops asking about the remaining destinations and shows a cancellation
			// message instead.
			if (opt == OPTION.UNKNOWN) { // then no need to continue showing more deletion confirmation to user
				ParentDialog deletionCancelledDialog = new ParentDialog(mainController);
				deletionCancelledDialog.setSectionColor(backgroundColor);
				deletionCancelledDialog.showMessage(1, Messages.MessageBundle.getMessage("DELETION_CANCELLED_MSG", Messages.MessageBundle.getMessage("BACKUP_SET")), true);
				return;
			}
		}
	}

	/**
	 * This method already checks destination's immutability
	 */
	protected BasicConfirmController.OPTION askDeleteDestination(ConfirmPanel oldPanel, AbstractDestination dest)
	{
		// OBS and system destinations get only an OK-only notice about deleting their files; other
		// types get a yes/no question.
		if (IConstant$Cloud.OBS.name().equals(dest.getType()) || dest.isSystemDestination()) {
			return askDeleteFiles(oldPanel, dest);
		} else {
			return confirmDestinationDelete(oldPanel, dest);
		}
	}

	/**
	 * Reuses oldPanel when one is given and otherwise makes a new ConfirmPanel; shows the message
	 * with only an OK button and returns the chosen option.
	 */
	final BasicConfirmController.OPTION showConfirm(ConfirmPanel oldPanel, int confirmType, String message)
	{
		ConfirmPanel panel = null;
		if (oldPanel != null)
		{
			panel = oldPanel;
		}
		else
		{
			panel = new ConfirmPanel(mainController);
		}
		panel.setSectionColor(backgroundColor);
		panel.setOKButtonText(Messages.MessageBundle.getMessage("OK"));
		panel.setCancelVisible(false);
		panel.showMessage(confirmType, message, true);
		return panel.getOption();
	}

	/**
	 * @return BasicConfirmController.OPTION.YES means we need to delete the backup files of the destination.
	 */
	protected BasicConfirmController.OPTION askDeleteFiles(ConfirmPanel oldPanel, AbstractDestination dest)
	{
		return showConfirm(oldPanel, 1, Messages.MessageBundle.getMessage("DELETE_DEST_BACKUP_FILES_MSG", dest.getName()));
	}

	/**
	 * Reuses oldPanel the same way as showConfirm, but shows Yes and No buttons with message type
	 * 3.
	 */
	private BasicConfirmController.OPTION askYesNo(ConfirmPanel oldPanel, String message)
	{
		ConfirmPanel panel = null;
		if (oldPanel != null)
		{
			panel = oldPanel;
		}
		else
		{
			panel = new ConfirmPanel(mainController);
		}
		panel.setSectionColor(backgroundColor);
		panel.setOKButtonText(Messages.MessageBundle.getMessage("YES"));
		panel.setCancelButtonText(Messages.MessageBundle.getMessage("NO"));
		panel.setCancelVisible(true);
		panel.showMessage(3, message, true);
		return panel.getOption();
	}

	/**
	 * On this panel the question is asked once, with currentDestination set so onEnter can check
	 * immutability, and it is reset afterwards. Otherwise a YES for an immutable destination is
	 * checked here: if checkDeleteAllowed throws, the error is shown, and a YES to it asks the
	 * question again, while any other answer is returned in place of YES.
	 */
	protected BasicConfirmController.OPTION confirmDestinationDelete(ConfirmPanel oldPanel, AbstractDestination dest)
	{
		if (oldPanel == this) {
			currentDestination = dest;
			try {
				return askYesNo(this, Messages.MessageBundle.getMessage("CONFIRM_DELETE_DEST_BACKUP_FILES_QUESTION", dest.getName()));
			} finally {
				currentDestination = null;
			}
		} else {
			while (true) {
				BasicConfirmController.OPTION opt =
					askYesNo(null, Messages.MessageBundle.getMessage("CONFIRM_DELETE_DEST_BACKUP_FILES_QUESTION", dest.getName()));
				if (opt == OPTION.YES && dest.isImmutable()) { // check immutability
					try {
						if (!dest.isSystemDestination()) {
							IConstant$Cloud cloud = IConstant$Cloud.parse(dest.getType());
							// Only non-OBS cloud types that support immutability get the modal
							// wait task before the check.
							if (cloud != null && cloud != IConstant$Cloud.OBS && cloud.isImmutabilitySupported()) {
								WaitPanel waitPanel = new WaitPanel(mainController);
								new DestinationWaitTask(mainController, getSectionColor(), waitPanel, backupSet, dest) {
									@Override
									protected void onEscape() {
										super.onEscape();
									}
								}.showModal(true);
							}
						}
						DestinationHandler.checkDeleteAllowed(AppSettings.getProjectInfo(), dest);
					} catch (Throwable t) {
						// pop up error confirm panel
						opt = showConfirm(null, 2, t.getMessage());
						if (opt == BasicConfirmController.OPTION.YES) {
							continue;
						}
					}
				}
				return opt;
			}
		}
	}

	/**
	 * Sets userInterrupted, which makes jobListener drop later events and stops
	 * deleteNextDestination from starting more destinations.
	 */
	public void interrupt()
	{
		userInterrupted = true;
	}

}
