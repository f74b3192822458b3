/*
 * Runs off the event thread after the continuous-backup switch is clicked, with the owner's
 * controls disabled meanwhile. When the switch is on, it first checks ownership of the backup set
 * and turns the switch back off if the check fails. Otherwise it refreshes the owner's visibility.
 * Any error is shown in an error dialog.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.BackupSetAuthResult;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import javax.swing.JOptionPane;

final class JBSetContinuousBackupPanelClosure3 extends Thread
{
	private final JBSetContinuousBackupPanel owner;
	
	JBSetContinuousBackupPanelClosure3(JBSetContinuousBackupPanel owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.setControlsEnabled(false);

		try
		{
			if (JBSetContinuousBackupPanel.getOnOffSwitch(owner).isSelected())
			{
				BackupSetAuthResult checkResult = BSetHandler.validateOwnership((MainController) JBSetContinuousBackupPanel.getOwner(owner), RestorePanel.BACKUP_SETS_SECTION_COLOR, owner.currentBackupSet);
				// A failed check turns the switch off and returns before refreshVisibility; the
				// finally block still re-enables the controls.
				if (!checkResult.isValid())
				{
					JBSetContinuousBackupPanel.getOnOffSwitch(owner).setSelected(false);
					return;
				}
			}
			JBSetContinuousBackupPanel.refreshVisibility(owner);
		}
		catch (Throwable t)
		{
			JBackupSetDetailsPanel.showMessage(JBSetContinuousBackupPanel.getOwner(owner), JOptionPane.ERROR_MESSAGE, t.getMessage());
		}
		finally
		{
			owner.setControlsEnabled(true);
		}
	}
}
