package com.ixdaria.obc.ui.window;

import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.obc.DeleteManager;
import com.ixdaria.obc.core.AgentContext;
import com.ixdaria.obc.ui.AppContext;

/**
 * Progress dialog for deleting all files of a backup set during decrypt. bSetId is kept so the log
 * dialog can be opened afterwards.
 */
public class JDecryptDeleteBSetProgressDialog extends JRestoreDeleteBSetProgressDialog
{
	// Member variables
	protected String bSetId;

	// Constructor
	public JDecryptDeleteBSetProgressDialog()
	{
	}
	
	protected JDecryptDeleteBSetProgressDialog(java.awt.Frame owner)
	{
		super(owner);
	}

	protected JDecryptDeleteBSetProgressDialog(java.awt.Dialog dialog)
	{
		super(dialog);
	}

	protected void showLogDialog(String logDate)
	{
		// Opens the delete log for this set and start time only. The set and date selectors are
		// hidden so the view cannot be switched to another log.
		JDeleteLogDialog logDialog = new JDeleteLogDialog(this, bSetId, startTime, logDate);
		logDialog.setBackupSetPanelVisible(false);
		logDialog.setLogDatePanelVisible(false);
		logDialog.setVisible(true);
	}

	/**
	   * Event handler for the Cancel button.
	   * When the Cancel button is clicked, the running delete process will be stopped.
	   */
	protected void initialize()
	{
		// Continues only when the confirm dialog returns 2. Any other answer leaves the delete
		// running.
		if (JBasicConfirmDialog.confirm(this, com.ixdaria.obc.ui.Messages.bundle.getMessage("CONFIRM_DELETE_CANCEL"),
			com.ixdaria.obc.ui.Messages.bundle.getMessage("CONFIRM_DELETE_CANCEL_QUESTION")) != 2) { return; }
		if (progressEvent != null)
		{
			// cancelled is set before stopDelete so the listener can tell a user stop apart from a
			// failure. A failing stop call is only printed.
			cancelled = true;
			try
			{
				// Try to stop the process
				DeleteManager.stopDelete();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// A button already switched to CLOSE stays enabled so the dialog can still be closed.
			if (!"CLOSE".equals(jCancelButton.getButtonType()))
			{
				jCancelButton.setEnabled(false);
			}
		}
		else
		{
			applyTheme();
		}
	}

	/**
	 * Does nothing if there is no agent context. The title, listener and start time are not set in
	 * that case.
	 */
	private void startDelete(String id, String bSetId, String backupSetName)
	{
		AgentContext context = AppContext.getAgentContext();
		if (context == null) { return; }
		this.bSetId = bSetId;

		// Adjust title according to the source.
		String sourceName = (backupSetName != null) ? backupSetName.trim() : "";
		setTitle(com.ixdaria.obc.ui.Messages.bundle.getMessage("DELETE_ALL_FILES_IN_BSET") + (!"".equals(sourceName) ? (" (" + sourceName + ")") : ""));

		// Clear all listeners from the ProgressEvent
		progressEvent.removeAllListeners();
		// Create and add the listener to the ProgressEvent
		DeleteBSetProgressListener listener = new DeleteBSetProgressListener(this);
		progressEvent.addListener(listener);
		try
		{
			jCancelButton.setEnabled(true);
			jDeleteProgressBar.setIndeterminate(true);
			// The start time is also the log key that showLogDialog passes to JDeleteLogDialog, so
			// it must be set before the delete begins.
			startTime = TimeUtil.formatTime(System.currentTimeMillis());
			DeleteManager.deleteBackupSet(context, id, bSetId, startTime, progressEvent);
		}
		catch (Exception e)
		{
			// When starting fails, the dialog is reset and the error is shown, while the progress
			// dialog itself still opens afterwards.
			applyTheme();
			JMessageDialog dialog = new JMessageDialog(this, e.getMessage(), 0);
			dialog.setVisible(true);
		}
	}

	/**
	   * Delete the source backup set.
	   *
	   * @param dialog Dialog
	   * @param id String
	   * @param bSetId String
	   * @param backupSetName String
	   */
	public static void deleteBackupSet(java.awt.Dialog dialog, String id, String bSetId, String backupSetName)
	{
		JDecryptDeleteBSetProgressDialog progressDialog = new JDecryptDeleteBSetProgressDialog(dialog);
		// Starts the delete before setVisible, because a modal setVisible would block until the
		// dialog is closed.
		progressDialog.startDelete(id, bSetId, backupSetName);
		progressDialog.setVisible(true);
	}
}
