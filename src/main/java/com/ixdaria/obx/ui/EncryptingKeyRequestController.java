package com.ixdaria.obx.ui;

/**
 * Asks the user for the encrypting key of a backup set that a restore cannot decrypt with the
 * keys it knows. The answer is read with {@link #getOption()} once the request is closed, the key
 * typed with {@link #getInput()}.
 */
public interface EncryptingKeyRequestController
{
	/** The answer; UNKNOWN until the user has answered. */
	enum OPTION
	{
		UNKNOWN, OK, CANCEL, SKIP, SKIP_ALL;
	}

	OPTION getOption();

	/** The key the user typed. */
	String getInput();

	/** Shows the request with its title and instruction. */
	void showKeyRequest(String title, String message);
}
