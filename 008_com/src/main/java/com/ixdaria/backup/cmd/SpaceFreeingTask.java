package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.DialogUtil;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.LoginException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingWorker;

/**
 * Runs the space freeing off the event thread; listener messages go through publish so the panel
 * is updated on the event thread in process and done.
 */
class SpaceFreeingTask extends SwingWorker
{
	private String backupSetId = null;

	private String destinationId = null;

	private String timeStamp = null;

	// Only check the dry run should be run or not
	private boolean dryRun;
	
	int errorCount = 0;

	int warningCount = 0;

	// Space freeing up manager obtained from the project info
	private SpaceFreeUpManager spaceManager;

	private SpaceFreeUpReport report;

	/**
	 * Counts errors and warnings as they arrive so done can pick the final status, and publishes
	 * each message as status text.
	 */
	private SpaceFreeingListener listener = new SpaceFreeingListenerAdapter()
	{
		@Override
		public void doError(LogMessage2 pMsg)
		{
			errorCount++;
			publish(new String[]
			{
				pMsg.toString()
			});
		}

		@Override
		public void doWarn(LogMessage2 pMsg)
		{
			warningCount++;
			publish(new String[]
			{
				pMsg.toString()
			});
		}

		@Override
		public void onInfo(LogMessage2 pMsg)
		{
			publish(new String[]
			{
				pMsg.toString()
			});
		}
	};

	final SpaceFreeingUtilityPanel panel;

	public SpaceFreeingTask(SpaceFreeingUtilityPanel pPanel, String pBackupSetID, String pDestinationName, boolean pTestRun)
	{
		panel = pPanel;

		// Store the reference to support cancel space freeing
		ProjectInfo projProjectInfo = com.ixdaria.cloudbacko.ui.AppSettings.getProjectInfo();
		// A missing project info and a missing manager are handled alike, both failing
		// construction before any report is created.
		spaceManager = projProjectInfo != null ? projProjectInfo.getSpaceFreeUpManager() : null;
		if (spaceManager == null)
		{
			throw new RuntimeException(com.ixdaria.cloudbacko.ui.Messages.MessageBundle.getMessage("CANNOT_RETRIEVE_SPACE_FREE_UP_MANAGER_MSG"));
		}

		// Create report
		timeStamp = com.ixdaria.afc.util.DateUtil.formatTimestamp(System.currentTimeMillis());
		// The timestamp is shared by the report and every freeUpSpace call, so one run writes to
		// one report.
		report = new SpaceFreeUpReport(projProjectInfo.getReportFolder(), timeStamp, projProjectInfo.getReportSettings());

		backupSetId = pBackupSetID;
		destinationId = pDestinationName;

		// Only check the dry run should be run or not
		dryRun = pTestRun;
	}

	/**
	 * Never throws: a login failure is shown in the owner's message panel only when the owner is a
	 * DialogUtil and is not counted as an error; any other failure counts one error and opens a
	 * message box.
	 */
	protected String runCheck()
	{
		try
		{
			panel.setProgressBarVisible(true); // show progress

			checkSelectedSets();

		}
		catch (LoginException e)
		{
			if (panel.owner instanceof com.ixdaria.cloudbacko.ui.DialogUtil)
			{
				((com.ixdaria.cloudbacko.ui.DialogUtil) panel.owner).getMessagePanel().showMessage(0, e.getMessage());
			}
		}
		catch (Throwable e)
		{
			errorCount++;
			MessageBox.show(panel.owner, 0, e.getMessage(), true);
		}
		// The result is always an empty string; outcome is carried by errorCount, warningCount and
		// cancellation.
		return "";
	}

	// run after space freeing of all backup set is done
	@Override
	public void done()
	{
		// Cancellation wins over errors and warnings, then errors win over warnings, so only one
		// status is shown.
		if (isCancelled())
		{
			panel.statusMessagePanel.setMessageType(5);
			panel.statusMessagePanel.setText(Messages.MessageBundle.getMessage("USER_INTERRUPTED"));
		}
		else if (errorCount > 0)
		{
			panel.statusMessagePanel.setMessageType(1);
			panel.statusMessagePanel.setText(Messages.MessageBundle.getMessage("SPACE_FREEING_UP_COMPLETED_WITH_ERROR"));
		}
		else if (warningCount > 0)
		{
			panel.statusMessagePanel.setMessageType(5);
			panel.statusMessagePanel.setText(Messages.MessageBundle.getMessage("SPACE_FREEING_UP_COMPLETED_WITH_WARNING"));
		}
		else
		{
			panel.statusMessagePanel.setMessageType(3);
			panel.statusMessagePanel.setText(Messages.MessageBundle.getMessage("SPACE_FREEING_UP_COMPLETED_SUCCESSFULLY"));
		}

		panel.viewLogButton.setVisible(true);
		panel.viewLogButton.setButtonText(Messages.MessageBundle.getMessage("VIEW_LOG"));

		panel.setCursor(null);

		// Runs on every finish, including cancel and failure, so the progress bar is always hidden
		// afterwards.
		panel.setButtonEnabled(false);
		panel.setProgressBarVisible(false);
	}

	// run during space freeing of all backup set of all destinations
	@Override
	protected void process(List pChunks)
	{
		if (isCancelled())
		{
			panel.statusMessagePanel.setText(Messages.MessageBundle.getMessage("USER_INTERRUPTED"));
		}
		else
		{
			// Publishes may be merged into one chunk list, so only the newest message is shown and
			// earlier ones are skipped.
			String message = (String) pChunks.get(pChunks.size() - 1);

			panel.statusMessagePanel.setText(message);
		}
	}

	/**
	 * "All" as the backup set id frees space for every listed set and ignores the destination id;
	 * "All" as the destination covers every destination of the single set.
	 */
	public void checkSelectedSets() throws Exception
	{
		String selectedBackupSetID = backupSetId;
		if ("All".equals(selectedBackupSetID))
		{
			// Retrieve the list of available backup sets
			java.util.List jobList = panel.getBackupSetList();

			// Check if jobList is null
			if (jobList == null)
			{
				throw new RuntimeException("[JSpaceFreeingUpUtilityPanel.runCheck] " + Messages.MessageBundle.getMessage("BACKUP_SET_LIST_NOT_FOUND_MSG"));
			}

			freeSpaceForSets(jobList);
		}
		else
		{
			// Get the selected backup set
			BackupSet bs = panel.backupManager.getBackupSet(selectedBackupSetID);

			if (bs == null)
			{
				throw new RuntimeException("[JSpaceFreeingUpUtilityPanel.runCheck] " + Messages.MessageBundle.getMessage("BACKUP_SET_NOT_FOUND_WITH_ID_MSG", selectedBackupSetID));
			}

			AbstractDestination destination = null;
			String selectedDestination = destinationId;

			if ("All".equals(selectedDestination))
			{
				// Free up space for all destinations of the selected backup set
				java.util.List jobList = new ArrayList();
				// Wrapped in a list so the same all-destinations path serves one set.
				jobList.add(bs);

				freeSpaceForSets(jobList);
			}
			else
			{
				// Free up space for the selected destination only
				destination = bs.getDestinationSettings().getDestination(selectedDestination);
				if (destination == null)
				{
					throw new RuntimeException("[JSpaceFreeingUpUtilityPanel.runCheck] " + Messages.MessageBundle.getMessage("DESTINATION_NOT_FOUND_WITH_ID_MSG", selectedDestination));
				}

				freeSpaceForSet(bs, destination);
			}
		}
	}

	/**
	 * Frees up space for one destination of a backup set.
	 * 
	 * @param pBackupSet
	 * @param pDestination
	 * @throws Exception
	 */
	private void freeSpaceForSet(BackupSet pBackupSet, AbstractDestination pDestination) throws Exception
	{
		// Project info is read again here rather than reused from construction.
		spaceManager.freeUpSpace(AppSettings.getProjectInfo(), pBackupSet, pDestination, timeStamp, dryRun, report, listener);
	}

	/**
	 * Frees up space for all destinations of the given backup sets.
	 * 
	 * @param pBackupSets
	 * @throws Exception
	 */
	private void freeSpaceForSets(java.util.List<BackupSet> pBackupSets) throws Exception
	{
		spaceManager.freeUpSpace(AppSettings.getProjectInfo(), pBackupSets, timeStamp, dryRun, report, listener);
	}

	/**
	 * Cancels the running space freeing up.
	 */
	public void cancelSpaceFreeing()
	{
		// Only signals the manager; done still runs, and reports the interruption once the worker
		// itself is cancelled.
		spaceManager.cancel();
	}

	/*
	 * Runs the space freeing up check in a dedicated thread.
	 * 
	 * @return the task result as a String.
	 */
	@Override
	protected Object doInBackground()
	{
		return runCheck();
	}
}
