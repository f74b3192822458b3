package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.BackupSet2;
import com.ixdaria.obc.KeyUser;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.RestoreSettings;
import com.ixdaria.obc.SearchEventDispatcher;
import com.ixdaria.obc.ui.DialogUtil;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.window.wizard.JVMwareManualShutdownRequestDialog;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Dialog to show restore progress
 */
public class JRestoreProgressDialog extends JBackupProgressDialog
{
	private static final Icon restoreHeaderIcon = new ImageIcon(
		com.ixdaria.obc.ui.window.JRestoreProgressDialog.class.getResource("/images/header_restore.png"));

	/**
	 * The listeners on this dispatcher are replaced each time runRestore is called.
	 */
	protected SearchEventDispatcher restoreTask = new SearchEventDispatcher();
	
	protected BackupSet2 restoreJob = null;

	protected JRestoreProgressDialog()
	{
		init();
	}

	protected JRestoreProgressDialog(Frame frame)
	{
		super(frame);
		init();
	}

	protected JRestoreProgressDialog(Dialog dialog)
	{
		super(dialog);
		init();
	}

	private void init()
	{
		try
		{
			layoutComponents3();
			initContent();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void layoutComponents3()
	{
		// Dialog
		setTitle(Messages.messages.getMessage("RESTORE"));
	}

	private void initContent()
	{
		jBackupPanel.setHeaderIcon(restoreHeaderIcon);
		jBackupPanel.setHeaderTitle(Messages.messages.getMessage("RESTORE_PROGRESS"));

		jUploadSizeLabel.setText(Messages.messages.getMessage("DOWNLOADED") + " :");
	}

	/**
	 * Applies the feature setting for the OK button under its feature key.
	 */
	protected void initialize()
	{
		DialogUtil.applyFeature(jOKButton, "OBM-MF-10017");
	}

	/**
	 * Interrupt the current restore operation after the user confirms the cancel
	 */
	protected void registerListener()
	{
		// A confirm result other than 2 means the user did not confirm, so the restore keeps
		// running.
		if (JBasicConfirmDialog.confirm(this, Messages.messages.getMessage("CONFIRM_RESTORATION_CANCEL"), Messages.messages.getMessage("CONFIRM_RESTORATION_CANCEL_QUESTION")) !=
			2)
		{
			return;
		}

		if (restoreTask != null && restoreJob != null)
		{
			// The interrupted flag is set before the interrupt call is made.
			interrupted = true;
			restoreTask.interrupt(Messages.messages.getMessage("USER_INTERRUPTED"));
			
			// Cancel stays enabled only if it has already switched to close mode.
			if (!"CLOSE".equals(jCancelButton.getMode()))
			{
				jCancelButton.setEnabled(false);
			}
		}
		else
		{
			switchToCloseMode();
		}
	}
	
	/**
	 * Shows the log of the current restore job
	 */
	protected void showLog(String name)
	{
		// There is no log until a restore has started.
		if (restoreJob == null)
		{
			return;
		}
		
		JRestoreLogDialog log = new JRestoreLogDialog(this, restoreJob.getId(), logPath, name);
		
		log.setBackupSetPanelVisible(false);
		log.setLogDatePanelVisible(false);
		log.setVisible(true);
	}
	
	/**
	 * Runs the restore process of a given restore job.
	 * 
	 * @param job the backup set to be restored
	 * @param options restoration options
	 */
	private void runRestore(BackupSet2 job, KeyUser keyUsr, RestoreFilter filter, RestoreSettings options)
	{
		// A null job returns before the state changes, so the dialog stays idle.
		if (job == null)
		{
			return;
		}
		
		restoreJob = job;
		
		// Old listeners are cleared so that a rerun does not report progress twice.
		restoreTask.removeAllListeners();
		
		RestoreProgressListener l = new RestoreProgressListener(this);

		restoreTask.addListener(l);

		try
		{
			// Dialogs the restore may use to prompt the user
			Object[] backupDialogs =
				new Object[] { new JEncryptingKeyRequestDialog(this), new JAdvancedConfirmDialog(this),
							   new JVMwareHypervisorLoginDialog(this), new JVMwareManualShutdownRequestDialog(this) };

			// The options object is changed in place to carry the prompt dialogs.
			options.setPromptDialogs(backupDialogs);
			logPath = ErrorDialogs.startRestore(this, job, keyUsr, restoreTask, filter, options);
		}
		catch (Exception e)
		{
			// If the restore fails to start, the dialog switches to close mode and shows the error
			// message.
			switchToCloseMode();
			new JMessageDialog(this, e.getMessage(), 0).setVisible(true);
		}
	}

	/**
	 * Creates and shows a dialog to report the restore progress of a given job.
	 * 
	 * @param dialog the parent dialog
	 * @param job the backup set to be restored
	 * @param options restoration options
	 */
	public static void showRestoreDialog(Dialog dialog, BackupSet2 job, KeyUser keyUsr, RestoreFilter filter, RestoreSettings options)
	{
		JRestoreProgressDialog restoreProgressDialog = new JRestoreProgressDialog(dialog);
		// Layout must happen before the run starts, and the run must start before the modal dialog
		// is shown.
		restoreProgressDialog.layoutComponents();
		restoreProgressDialog.runRestore(job, keyUsr, filter, options);
		restoreProgressDialog.setVisible(true);
	}
}
