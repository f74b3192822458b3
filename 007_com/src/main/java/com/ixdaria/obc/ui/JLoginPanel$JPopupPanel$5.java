/*
 * Worker thread behind the advanced-option button that opens the server settings with the login
 * controls disabled. It shows any failure as a message and re-enables the controls in the finally
 * block.
 */
package com.ixdaria.obc.ui;

class JLoginPanel$JPopupPanel$5 extends Thread {
	final JLoginPanel$JPopupPanel popupPanel;

	JLoginPanel$JPopupPanel$5(JLoginPanel$JPopupPanel panel) {
		this.popupPanel = panel;
		super();
	}

	public void run() {
		this.popupPanel.loginPanel.setControlsEnabled(false);
		try {
			this.popupPanel.loginPanel.showServerSettings(false);
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.popupPanel.controller, JLoginPanel.SECTION_COLOR, 0, e.getMessage());
		} finally {
			this.popupPanel.loginPanel.setControlsEnabled(true);
		}
	}
}
