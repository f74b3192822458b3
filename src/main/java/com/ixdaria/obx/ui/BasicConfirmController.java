package com.ixdaria.obx.ui;

/**
 * A yes/no confirmation shown to the user. The answer is read with {@link #getOption()} once the
 * confirmation is closed.
 */
public interface BasicConfirmController
{
	/** The answer. UNKNOWN until the user has answered. */
	enum OPTION
	{
		UNKNOWN, YES, NO
	}

	OPTION getOption();
}
