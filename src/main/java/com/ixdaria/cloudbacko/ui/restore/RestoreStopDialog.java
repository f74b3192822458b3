package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessPanel; // StopConfirmDialog = JBackupProcessPanel.ConfirmCancelAllJobsPanel (007 twin JRestoreProcessPanel$ConfirmCancelAllJobsPanel)

/**
 * Stop confirmation for the whole restore set, using the set panel's stop text.
 */
public class RestoreStopDialog extends JBackupProcessPanel.ConfirmCancelAllJobsPanel {

	final RestoreSetPanel panel;

	public RestoreStopDialog(RestoreSetPanel panel1, MainController mainPanel) {
		panel1.super(mainPanel); // inner class of the set panel: takes its section color

		panel = panel1;

		// change button text
		setOKButtonText(panel1.getStopButtonText());
	}

}
