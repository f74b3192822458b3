// Written for this build: a dialog that asks the user for an encrypting key; members taken from its implementation JEncryptingKeyRequestDialog.
package com.ixdaria.obc.ui;

public interface EncryptingKeyPrompt
{
	/** Shows the prompt for the file at msg (hidden when empty) with the reason (hidden when empty) and waits. */
	void showWithMessage(String msg, String reason);

	/** The key the user entered; "" when none. */
	String getKeyPassword();

	/** The user's answer: 1 OK (use the key), 2 skip this file, 3 skip all. */
	int getResult();
}
