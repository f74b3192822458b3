// Written for this build: a dialog that asks the user to pick one of several options; members taken from its implementation JMultiConfirmDialog.
package com.ixdaria.obc.ui;

import com.ixdaria.obc.BackupSetComboItem;

public interface OptionChooser
{
	/** Shows the question with one choice per option, the one at defaultIndex preselected. */
	void showOptions(int messageType, String title, String message, BackupSetComboItem[] options, int defaultIndex);

	/** The option the user confirmed; null when the dialog was cancelled. */
	BackupSetComboItem getSelectedOption();
}
