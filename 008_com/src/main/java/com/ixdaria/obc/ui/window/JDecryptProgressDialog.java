package com.ixdaria.obc.ui.window;

import com.ixdaria.obc.CipherParameters;
import com.ixdaria.obc.RestoreFilter;
import com.ixdaria.obc.ParentFolder;
import com.ixdaria.obc.RestoreProcessor;
import com.ixdaria.obc.RestoreSetting;
import com.ixdaria.obc.ui.ErrorDialogs;
import com.ixdaria.obc.ui.window.wizard.JVMwareManualShutdownRequestDialog;

/**
 *
 * JDecryptProgressDialog class provides a dialog with progress bars displayed
 * while a decrypt is running.
 *
 */
public class JDecryptProgressDialog extends JRestoreProgressDialog
{
	/**
	 * Set by startDecrypt. The log lookup uses its id.
	 */
	protected ParentFolder restoreSource = null;
	/**
	 * Contructor
	 */
	protected JDecryptProgressDialog()
	{
		// All constructors set the decrypt title and labels after the parent restore layout is
		// built.
		init();
	}

	protected JDecryptProgressDialog(java.awt.Frame owner)
	{
		super(owner);
		init();
	}

	protected JDecryptProgressDialog(java.awt.Dialog dialog)
	{
		super(dialog);
		init();
	}

	private void init()
	{
		try
		{
			setupTitle();
			initContent();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setupTitle()
	{
		setTitle(com.ixdaria.obc.ui.Messages.bundle.getMessage("DECRYPT"));
	}
	
	private void initContent()
	{
		jBackupPanel.setPanelTitle(com.ixdaria.obc.ui.Messages.bundle.getMessage("DECRYPT_PROGRESS"));
		jUploadSizeLabel.setText(com.ixdaria.obc.ui.Messages.bundle.getMessage("DECRYPTED") + " :");
	}

	/**
	 * Cancel handler. It interrupts the running task only after a confirm result of 2, and with no
	 * task it just ends the progress view.
	 */
	protected void registerListener()
	{
		if (JBasicConfirmDialog.confirm(JDecryptProgressDialog.this,
			com.ixdaria.obc.ui.Messages.bundle.getMessage("CONFIRM_RESTORATION_CANCEL"),
			com.ixdaria.obc.ui.Messages.bundle.getMessage("CONFIRM_RESTORATION_CANCEL_QUESTION"))
			!= 2) { return; }
		if (restoreTask != null)
		{
			// Flagged as cancelled before the interrupt, so the interruption is seen as a user
			// cancel.
			cancelled = true;
			restoreTask.interrupt(com.ixdaria.obc.ui.Messages.bundle.getMessage("USER_INTERRUPTED"));
			// A CLOSE button stays enabled so the finished dialog can still be closed.
			if (!"CLOSE".equals(jCancelButton.getButtonType()))
			{
				jCancelButton.setEnabled(false);
			}
		}
		else
		{
			endProgress();
		}
	}

	/**
	 * <pre>
	 *     Launch LogDailog for the specified parameters
	 *     @param logDate Date of log.</pre>
	 */
	protected void showLog(String logDate)
	{
		// Without a started decrypt there is no source id to look up the log.
		if (restoreSource == null) { return; }
		// startTime, set when the decrypt started, identifies which log to show.
		JDecryptLogDialog logDialog = new JDecryptLogDialog(this, restoreSource.getId(), startTime, logDate);
		logDialog.setBackupSetPanelVisible(false);
		logDialog.setLogDatePanelVisible(false);
		logDialog.setVisible(true);
	}

	private void startDecrypt(ParentFolder restoreSource, RestoreSetting restoreSetting, RestoreFilter backupFilter, RestoreProcessor processor)
	{
		if (restoreSource == null) { return; }
		this.restoreSource = restoreSource;
		CipherParameters params = restoreSource.getCipherParameters();
		// A source with no cipher parameters passes an empty key to the restore.
		String encrypedKey = (params != null) ? params.getKey() : "";
		// Create and add the listener to the restoreTask
		this.restoreTask.removeAllListeners();
		DecryptProgressListener listener = new DecryptProgressListener(this);
		this.restoreTask.addListener(listener);
		try
		{
			// Add in the RestoreQuery dialogs for the RestoreProcessor
			processor.setQueryHandlers(new Object[]{new JEncryptingKeyRequestDialog(this), new JAdvancedConfirmDialog(this),
				new JVMwareHypervisorLoginDialog(this), new JVMwareManualShutdownRequestDialog(this)});
			// The returned start time is stored for showLog.
			startTime = ErrorDialogs.startRestore(this, restoreSource, encrypedKey, restoreSetting, this.restoreTask, backupFilter, processor);
		}
		catch (Exception exception)
		{
			// On a start failure the progress view is ended and the error is shown.
			endProgress();
			JMessageDialog dialog = new JMessageDialog(this, exception.getMessage(), 0);
			dialog.setVisible(true);
		}
	}
	
	/**
	 * Does nothing for a decrypt.
	 */
	protected void releaseResources()
	{
	}

	/**
	 * The main method for invoking a new ProgressDialog window.
	 *
	 * @param owner - parent dialog window
	 * @param restoreSource - the parent folder to be decrypted
	 * @param restoreSetting - the restore settings
	 * @param backupFilter - the backup set filders
	 * @param processor - the processor for the current restore task
	 */
	public static void decrypt(java.awt.Dialog owner, ParentFolder restoreSource, RestoreSetting restoreSetting,
		RestoreFilter backupFilter, RestoreProcessor processor)
	{
		JDecryptProgressDialog progressDialog = new JDecryptProgressDialog(owner);
		// The dialog must be prepared before the decrypt starts, and the decrypt must start before
		// the modal setVisible call.
		progressDialog.prepareDialog();
		progressDialog.startDecrypt(restoreSource, restoreSetting, backupFilter, processor);
		progressDialog.setVisible(true);
	}
}
