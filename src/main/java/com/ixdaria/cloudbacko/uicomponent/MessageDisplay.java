package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.MainController;

/**
 * A panel that can show a message to the user, in the main window it belongs to.
 */
public interface MessageDisplay
{
	/**
	 * Show a message.
	 *
	 * @param messageType one of the JOptionPane message types (error 0, information 1,
	 *        warning 2, question 3, plain -1)
	 */
	void showMessage(int messageType, String message);

	/** The main window the panel is shown in. */
	MainController getMainController();
}
