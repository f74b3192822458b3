// Written for this build: a dialog that asks the user for a backup type; members taken from its implementation JBackupTypeSelectDialog.
package com.ixdaria.obc.ui;

import com.ixdaria.obc.BackupSet;

public interface BackupTypeSelector
{
	/** Shows the backup types of the set (a file set when null) and waits. */
	void showForBackupSet(BackupSet backupSet);

	/** -1 while no button was pressed, 0 Cancel, 1 OK. */
	int getSelectedOption();

	/** The backup type chosen (its action command); "" where the set has no choice. */
	String getBackupType();
}
