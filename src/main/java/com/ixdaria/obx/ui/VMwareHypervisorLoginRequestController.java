package com.ixdaria.obx.ui;

/**
 * Asks the user for the login of a VMware host that a restore connects to. The answer is read
 * with {@link #getOption()} once the request is closed, the login with {@link #getUsername()} and
 * {@link #getPassword()}.
 */
public interface VMwareHypervisorLoginRequestController
{
	/** The answer; UNKNOWN until the user has answered. */
	enum OPTION
	{
		UNKNOWN, OK, CANCEL;
	}

	/** Asks for user name and password. */
	void requestLogin(String... msg);

	/** Asks for the user name only. */
	void requestUsername(String... msg);

	/** Asks for the password only. */
	void requestPassword(String... msg);

	OPTION getOption();

	String getUsername();

	String getPassword();
}
