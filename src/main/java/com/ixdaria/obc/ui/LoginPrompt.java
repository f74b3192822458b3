// Written for this build: a dialog that asks the user for an account and password; members taken from its implementation JVMwareHypervisorLoginDialog.
package com.ixdaria.obc.ui;

public interface LoginPrompt
{
	/** Shows the prompt and waits; 1 for OK, 0 for Cancel. */
	int showLogin(String title, String message, String prompt, String accountPrompt, String pwdPrompt);

	/** The account the user entered, trimmed; "" when none. */
	String getAccountName();

	/** The password the user entered, trimmed; "" when none. */
	String getPassword();
}
