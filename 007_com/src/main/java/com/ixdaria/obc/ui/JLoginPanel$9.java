/*
 * Registration panel that rechecks its input on every change and enables the popup's OK button
 * only while that input is valid.
 */
package com.ixdaria.obc.ui;

class JLoginPanel$9 extends JRegistrationPanel {
	final JLoginPanel loginPanel;

	JLoginPanel$9(JLoginPanel panel) {
		this.loginPanel = panel;
		super();
	}

	protected void onInputChanged() {
		this.loginPanel.popupPanel.setOkEnabled(this.loginPanel.jRegistrationPanel.isInputValid());
	}
}
