// Written for this build (in no file): the controller JOffice365SiteCollectionCreationPanel implements; members taken from it.
package com.ixdaria.obx.ui;

/**
 * The question asked when a restore meets an Office 365 site collection: restore into it, delete
 * it, or cancel. The answer is read once the question is closed.
 */
public interface Office365SiteCollectionCreationConfirmController
{
	/** The answer. UNKNOWN until the user has answered. */
	enum OPTION
	{
		UNKNOWN, RESTORE, DELETE, CANCEL
	}

	/** The answer given (the button that closed the question). */
	OPTION buildNavigationPanel();

	/** Shows the question with the given warning text. */
	void showWarning(String warning);
}
