/*
 * Worker thread behind Enter that disables the login controls, advances the login panel one step
 * and re-enables the controls whatever happens.
 */
package com.ixdaria.obc.ui;

import java.io.IOException;

class JLoginPanel$JPopupPanel$4 extends Thread {
	final JLoginPanel$JPopupPanel popupPanel;

	JLoginPanel$JPopupPanel$4(JLoginPanel$JPopupPanel panel) {
		this.popupPanel = panel;
		super();
	}

	public void run() {
		this.popupPanel.loginPanel.setControlsEnabled(false);
		try {
			// The target is one past currentStep, so from step 2 this calls setStep(3). An
			// IOException takes the retry path below, and any other failure is only shown as a
			// message.
			this.popupPanel.loginPanel.setStep(this.popupPanel.loginPanel.currentStep + 1);
		} catch (IOException e) {
			// connection problem: show the server settings and try the step again
			JMainPanel.showColoredMessageWithOption(this.popupPanel.controller, JLoginPanel.SECTION_COLOR, 0, e.getMessage(), true);
			this.popupPanel.loginPanel.showServerSettings(true);
			this.popupPanel.onOk();
		} catch (Throwable e) {
			JMainPanel.showColoredMessage(this.popupPanel.controller, JLoginPanel.SECTION_COLOR, 0, e.getMessage());
		} finally {
			this.popupPanel.loginPanel.setControlsEnabled(true);
		}
	}
}
