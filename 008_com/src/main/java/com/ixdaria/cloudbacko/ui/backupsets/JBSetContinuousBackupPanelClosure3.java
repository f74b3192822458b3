/*
 * Runs after the on/off switch is clicked, with the panel's controls disabled for the whole run.
 * If the set runs on the client, the switch is now on and ownership validation fails, the switch
 * is turned back off; otherwise settings visibility and the UI are refreshed. Any error is shown
 * in an error dialog.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.RestorePanel;

import javax.swing.JOptionPane;

class JBSetContinuousBackupPanelClosure3 extends Thread {

	final JBSetContinuousBackupPanel panel;
	
	JBSetContinuousBackupPanelClosure3(final JBSetContinuousBackupPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
		panel.setControlsEnabled(false);
		try {
			if (panel.currentBackupSet.isRunOnClient() && panel.onOffSwitch.isOn() && !BSetHandler.validateOwnership(panel.frame, RestorePanel.BACKUP_SETS_SECTION_COLOR, panel.currentBackupSet).isValid()) {
				panel.onOffSwitch.setOn(false);
				// Returning here skips the visibility refresh, but the finally block still
				// re-enables the controls.
				return;
			}
			
			panel.updateSettingsVisibility();
			panel.updateUI();
		} catch (Throwable t) {
			JBackupSetDetailsPanel.showMessage(panel.frame, JOptionPane.ERROR_MESSAGE, t.getMessage());
		} finally {
			panel.setControlsEnabled(true);
		}
	}
}
