package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.backup.JBackupProcessListItem; // CancelConfirmDialog = JBackupProcessListItem.ConfirmCancelJobPanel (007 twin JRestoreProcessListItem$ConfirmCancelJobPanel)

/**
 * Cancel dialog for one restore task, using that task's color and stop text.
 */
public class RestoreCancelDialog extends JBackupProcessListItem.ConfirmCancelJobPanel {

	final RestoreTaskPanel taskPanel;

	/**
	 * Fields of taskPanel are read here, so it must not be null.
	 */
	public RestoreCancelDialog(RestoreTaskPanel taskPanel, MainController mainPanel) {
		super(taskPanel, mainPanel);

		this.taskPanel = taskPanel;
		// use the section color of the task panel
		setSectionColor(taskPanel.sectionColor);
		// change button text
		setOKButtonText(taskPanel.getStopButtonText());
	}

}
