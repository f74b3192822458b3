/*
 * Runnable queued on the event thread by waitForOption; it shows the popup there while the caller
 * blocks until the popup closes.
 */
package com.ixdaria.obc.ui;

class JLoginPanel$JRequestChangePasswordPanel$JPopupPanel$1 implements Runnable {
	final JLoginPanel$JRequestChangePasswordPanel$JPopupPanel popupPanel;

	JLoginPanel$JRequestChangePasswordPanel$JPopupPanel$1(JLoginPanel$JRequestChangePasswordPanel$JPopupPanel panel) {
		this.popupPanel = panel;
	}

	public void run() {
		this.popupPanel.mainController.showPopup(this.popupPanel); // controller -> base mainController
	}
}
