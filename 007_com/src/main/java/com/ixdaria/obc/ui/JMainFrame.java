/*
 * Main window that builds a JMainPanel as its main panel and starts the login panel's free-trial
 * thread when the login is shown.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.PanelContext;

public class JMainFrame extends com.ixdaria.cloudbacko.ui.JMainFrame {
	/**
	 * Creates a new frame and shows the login; any failure is shown through the frame's exit
	 * message panel.
	 */
	public static void registerListeners() {
		JMainFrame frame = new JMainFrame();
		try {
			frame.showLogin();
		} catch (Throwable e) {
			frame.getExitMessagePanel().showMessage(0, e.getMessage());
		}
	}

	public static void confirmExit() {
		// Uses a throwaway frame only to run the decrypt utility.
		new JMainFrame().runDecryptUtility();
	}

	protected JMainPanel init(PanelContext context) {
		return new JMainPanel(this);
	}

	public JMainPanel canClosePanels() {
		return (JMainPanel) this.mainPanel;
	}

	protected void showLogin() {
		JLoginPanel loginPanel = new JLoginPanel(this);
		loginPanel.startFreeTrialThread();
	}

	public com.ixdaria.cloudbacko.ui.JMainPanel getMainPanel() {
		return canClosePanels();
	}

	protected com.ixdaria.cloudbacko.ui.JMainPanel createMainPanel(PanelContext context) {
		return init(context);
	}
}
