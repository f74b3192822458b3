/*
 * Contract for components that expose the main controller and display typed messages.
 */
package com.ixdaria.cloudbacko.uicomponent;

public abstract interface HasMainController {
	public abstract com.ixdaria.cloudbacko.ui.MainController getMainController();

	public abstract void showMessage(int messageType, String message);
}
