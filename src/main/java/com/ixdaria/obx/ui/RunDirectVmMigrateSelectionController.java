// Written for this build (in no file): the controller JRunDirectVmMigrateConfirmPanel implements; members taken from it.
package com.ixdaria.obx.ui;

import com.ixdaria.afc.BackupSetTypeOption;

/**
 * The choice of the run-direct VMs to migrate, one at a time: the items offered are set with
 * {@link #setItems}, and each choice the user confirms is handed out in turn.
 */
public interface RunDirectVmMigrateSelectionController
{
	/** The next chosen item, oldest first; null once every choice has been handed out. */
	BackupSetTypeOption buildNavigationPanel();

	/** The items to offer; none (null or empty) hides the choice. */
	void setItems(BackupSetTypeOption[] backupOptions);
}
