package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.backup.cmd.StopConfirmDialog;

/**
 * Stop confirmation for the whole restore set, using the set panel's stop text.
 */
public class RestoreStopDialog extends StopConfirmDialog {

	final RestoreSetPanel panel;

	public RestoreStopDialog(RestoreSetPanel panel1, MainController mainPanel) {
		super(panel1, mainPanel);

		panel = panel1;

		// change button text
		setOKButtonText(panel1.getStopButtonText());
	}

}
