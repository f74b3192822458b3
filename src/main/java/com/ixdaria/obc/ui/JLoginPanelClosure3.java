/*
 * Background thread that switches between registration and login, with the fields disabled until
 * it ends.
 */
package com.ixdaria.obc.ui;

import java.io.IOException;

class JLoginPanelClosure3 extends Thread {

	final JLoginPanel loginPanel;

	JLoginPanelClosure3(JLoginPanel loginpanel) {
		this.loginPanel = loginpanel;

		super();
	}

	@Override
	public void run() {
		loginPanel.setFieldsEnabled(false);

		try {
			loginPanel.switchToRegistrationOrLogin();
		} catch (IOException ioexception) {
			JMainPanel.showColoredMessage(loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, ioexception.getMessage(), true);
			loginPanel.showServerSettings(true);
			loginPanel.startSignUpThread();
			return;
		} catch (Throwable throwable) {
			JMainPanel.showColoredMessage(loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
			return;
		} finally {
			loginPanel.setFieldsEnabled(true);
		}
	}

}
