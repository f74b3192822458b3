/*
 * Background thread that sends a reset-password link with the login fields disabled, re-enabling
 * them in finally on every path.
 */
package com.ixdaria.obc.ui;

import java.io.IOException;

class JLoginPanelClosure2 extends Thread {

	final JLoginPanel loginPanel;

	JLoginPanelClosure2(JLoginPanel panel) {
		this.loginPanel = panel;

		super();
	}

	@Override
	public void run() {
		loginPanel.setFieldsEnabled(false);

		try {
			// keeps the IOException handler below reachable
			if (false)
				throw (IOException) null;

			loginPanel.sendResetPasswordLink();
		} catch (IOException ioexception) {
			JMainPanel.showColoredMessage(loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, ioexception.getMessage(), true);
			loginPanel.showServerSettings(true);
			loginPanel.startLoginThread();
		} catch (Throwable throwable) {
			JMainPanel.showColoredMessage(loginPanel.mainController, JLoginPanel.SECTION_COLOR, 0, throwable.getMessage());
			return;
		} finally {
			loginPanel.setFieldsEnabled(true);
		}
	}

}
