/*
 * A background thread that saves the edited backup set of a JBackupSetDetailsPanel. It starts the
 * busy indicator, disables the buttons and asks the panel to confirm the change. It then checks
 * ownership and saves through the section panel before leaving the details view. Any Throwable is
 * shown through the panel's error display.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obx.core.profile.BackupSetHandler;

class JBackupSetDetailsPanelClosure4 extends Thread
{
	final JBackupSetDetailsPanel detailsPanel;

	JBackupSetDetailsPanelClosure4(JBackupSetDetailsPanel parent)
	{
		this.detailsPanel = parent;
	}

	@Override
	public void run()
	{
		detailsPanel.runningPanel.start();
		detailsPanel.setButtonsEnabled(false);
		try
		{
			// A declined change or a failed ownership check returns early, and the finally block
			// still re-enables the buttons and stops the indicator.
			if (!detailsPanel.confirmPanelChange())
			{
				return;
			}
			
			if (!BSetHandler.validateOwnership(detailsPanel.mainController, RestorePanel.BACKUP_SETS_SECTION_COLOR, detailsPanel.backupSet).isValid())
			{
				detailsPanel.showError(new Exception(Messages.a.getMessage("FAIL_SAVE_BSET_NOT_OWNER_ERROR_MSG")));
				return;
			}
			
			// The stored copy, found by the edited set's ID, is passed together with the edited
			// set before the save.
			BackupSetHandler.resetDscIfChanged(BSetHandler.findBackupSetById(detailsPanel.backupSet.getID()), detailsPanel.backupSet);
			detailsPanel.backupSetsSectionPanel.saveBackupSet(detailsPanel.backupSet); // the 006/007 details panels commit here (commitBackupSet/saveBackupSetSettings) = 008 section panel saveBackupSet

			JBackupSetDetailsPanel.access$900(detailsPanel);
			detailsPanel.backupSetsSectionPanel.doEscape();
			
			detailsPanel.setButtonsEnabled(true);
			detailsPanel.runningPanel.stop();
		}
		catch (Throwable e)
		{
			detailsPanel.setButtonsEnabled(true);
			detailsPanel.runningPanel.stop();
			detailsPanel.showError(e);
		}
		finally
		{
			detailsPanel.setButtonsEnabled(true);
			detailsPanel.runningPanel.stop();
		}
	}
}
