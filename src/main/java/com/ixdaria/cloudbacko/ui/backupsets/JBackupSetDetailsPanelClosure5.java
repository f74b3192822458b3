/*
 * A background thread that deletes the panel's backup set after the user confirms. It opens a
 * BackupSetDeleter on the set's IPC home and refuses to go on while another process blocks the
 * set. Otherwise it starts the deleter, asks for confirmation and hands the work to a
 * JBSetDeleteDestinationProgressPanel. refreshEnabled stays off for the whole run.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import javax.swing.JOptionPane;

import com.ixdaria.cloudbacko.BackupSetDeleter;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.JBasicConfirmPanel;
import com.ixdaria.core.ProjectInfo;

class JBackupSetDetailsPanelClosure5 extends Thread
{
	final JBackupSetDetailsPanel detailsPanel;

	JBackupSetDetailsPanelClosure5(JBackupSetDetailsPanel parent)
	{
		this.detailsPanel = parent;
	}

	@Override
	public void run()
	{
		// The outer finally turns this back on, including after each early return.
		detailsPanel.refreshEnabled = false;

		try
		{
			String cmd = BackupSetDeleter.buildTitle(detailsPanel.backupSet.getType(), detailsPanel.backupSet.getName(), "DELETE_BSET");

			BackupSetDeleter ipcProcess = null;
			try
			{
				ProjectInfo pi = detailsPanel.backupSet.getProjectInfo();
				ipcProcess = new BackupSetDeleter(pi.getBackupSetIpcHome(detailsPanel.backupSet.getID()), cmd, pi.getLocale(), null);
			}
			catch (Throwable e)
			{
				// If the deleter can't be created, the run ends here, before isBlocked or release
				// could be called on a null reference.
				JBackupSetDetailsPanel.showMessage(detailsPanel.mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
				return;
			}

			// another process is already working on this backup set
			if (ipcProcess.isBlocked())
			{
				// The blocking name fills the placeholder of the CANNOT_DELETE_BACKUP_SET_MSG
				// text.
				String errorMsg = ipcProcess.getBlockingName();
				String msg = Messages.a.getMessage("CANNOT_DELETE_BACKUP_SET_MSG", errorMsg);
				JBackupSetDetailsPanel.showMessage(detailsPanel.mainController, JOptionPane.ERROR_MESSAGE, msg);
				return;
			}

			try
			{
				// start runs before the dialog, so the deleter is already started while the user
				// decides. The finally block releases it whether the user declines, an error
				// occurs or the deletion goes ahead.
				ipcProcess.start();
				JBasicConfirmPanel confirmDialog = new JBasicConfirmPanel(detailsPanel.mainController);
				confirmDialog.setSectionColor(RestorePanel.BACKUP_SETS_SECTION_COLOR);

				String m = Messages.a.getMessage("CONFIRM_BSET_DEL_MSG", detailsPanel.backupSet.getName());
				confirmDialog.showMessage(JOptionPane.QUESTION_MESSAGE, m, true);
				if (!confirmDialog.isYes())
				{
					return;
				}

				new JBackupSetDetailsPanel$JBSetDeleteDestinationProgressPanel(detailsPanel, detailsPanel.mainController, detailsPanel.backupSet).confirmDestinations();
			}
			catch (Throwable e)
			{
				JBackupSetDetailsPanel.showMessage(detailsPanel.mainController, JOptionPane.ERROR_MESSAGE, e.getMessage());
			}
			finally
			{
				ipcProcess.release();
			}
		}
		finally
		{
			detailsPanel.refreshEnabled = true;
		}
	}
}
