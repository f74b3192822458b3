// Written for this build: the yes/no/all question a restore or decrypt job asks through its query handlers; members taken from its implementation JAdvancedConfirmDialog.
package com.ixdaria.obc.ui;

public interface ConfirmDialogListener
{
	/** Asks the question (type 0 error, 1 info, 2 warning, 3 question) and waits for the answer. */
	void showMessage(int type, String title, String msg1, String msg2, String msg3);

	/** 2 yes, 3 yes to all, 4 no, 5 no to all, 0 cancel, -1 unanswered. */
	int getResult();
}
