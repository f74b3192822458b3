package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.DeleteManager;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.core.AgentContext;

/**
 * Progress dialog for deleting selected files during decrypt. parentFolder is kept for opening the
 * log.
 */
public class JDecryptDeleteFileProgressDialog extends JRestoreDeleteFileProgressDialog
{
	// Member variables
	protected ParentFolder parentFolder = null;

	// Constructor
	public JDecryptDeleteFileProgressDialog()
	{
	}
	
	protected JDecryptDeleteFileProgressDialog(java.awt.Frame owner)
	{
		super(owner);
	}

	protected JDecryptDeleteFileProgressDialog(java.awt.Dialog dialog)
	{
		super(dialog);
	}

	protected void showLogDialog(String logDate)
	{
		// Without a started delete there is no id to look up a log for.
		if (parentFolder == null) { return; }
		JDeleteLogDialog logDialog = new JDeleteLogDialog(this, parentFolder.getId(), startTime, logDate);
		logDialog.setBackupSetPanelVisible(false);
		logDialog.setLogDatePanelVisible(false);
		logDialog.setVisible(true);
	}

	private void startDelete(ParentFolder parentFolder, RestoreFilter backupFilter)
	{
		// A null folder or a missing agent context returns early, so no listener is attached and
		// no delete is started.
		if (parentFolder == null) { return; }
		AgentContext context = com.ixdaria.obc.ui.AppContext.getAgentContext();
		if (context == null) { return; }
		this.parentFolder = parentFolder;
		// Old listeners are removed so that events reach only this dialog's listener.
		progressEvent.removeAllListeners();
		DeleteFileProgressListener listener = new DeleteFileProgressListener(this);
		progressEvent.addListener(listener);
		try
		{
			jCancelButton.setEnabled(true);
			jDeleteProgressBar.setIndeterminate(true);
			// The formatted start time is passed to the delete and reused as the log date key in
			// showLogDialog.
			startTime = com.ixdaria.afc.util.TimeUtil.formatTime(System.currentTimeMillis());
			DeleteManager.deleteFiles(context, parentFolder, backupFilter, startTime, progressEvent);
		}
		catch (Exception e)
		{
			applyTheme();
			JMessageDialog dialog = new JMessageDialog(this, e.getMessage(), 0);
			dialog.setVisible(true);
		}
	}

	/**
	 * Event handler for the Cancel button; stops the running delete process.
	 */
	protected void initialize()
	{
		// Only a confirm result of 2 proceeds with cancelling.
		if (JBasicConfirmDialog.confirm(this, com.ixdaria.obc.ui.Messages.bundle.getMessage("CONFIRM_DELETE_CANCEL"),
			com.ixdaria.obc.ui.Messages.bundle.getMessage("CONFIRM_DELETE_CANCEL_QUESTION")) != 2) { return; }
		if (progressEvent != null)
		{
			// Marked as cancelled before stopping the delete, and stop errors are only printed.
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
			// A CLOSE button is left enabled so the user can still dismiss the dialog.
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
	   * Shows a new JDecryptDeleteFileProgressDialog and deletes the files.
	   *
	   * @param dialog Dialog The parent dialog of the progress dialog
	   * @param parentFolder ParentFolder The parentFolder object to perform delete
	   * @param backupFilter RestoreFilter The filters for the parentFolder object
	   */
	public static void deleteFiles(java.awt.Dialog dialog, ParentFolder parentFolder, RestoreFilter backupFilter)
	{
		JDecryptDeleteFileProgressDialog progressDialog = new JDecryptDeleteFileProgressDialog(dialog);
		// The delete is started before the dialog is shown, since showing it may block until it
		// closes.
		progressDialog.startDelete(parentFolder, backupFilter);
		progressDialog.setVisible(true);
	}

	/**
	   * Shows a new JDecryptDeleteFileProgressDialog and deletes the files.
	   *
	   * @param frame Frame The parent frame of the progress dialog
	   * @param parentFolder ParentFolder The parentFolder object to perform delete
	   * @param backupFilter RestoreFilter The filters for the parentFolder object
	   */
	public static void deleteFiles(java.awt.Frame frame, ParentFolder parentFolder, RestoreFilter backupFilter)
	{
		JDecryptDeleteFileProgressDialog progressDialog = new JDecryptDeleteFileProgressDialog(frame);
		progressDialog.startDelete(parentFolder, backupFilter);
		progressDialog.setVisible(true);
	}
}
