package com.ixdaria.cloudbacko.ui;

import java.awt.Component;

/**
 * Shows and closes popups on behalf of a main window. A main window that has no popup handler
 * returns null from {@link MainController#getPopupHandler()}.
 */
public interface PopupHandler
{
	/**
	 * Show the popup in front of the window content.
	 */
	void showPopup(Component popup);

	/**
	 * Close a popup shown before; a popup that is not shown is ignored.
	 */
	void closePopup(Component popup);
}
