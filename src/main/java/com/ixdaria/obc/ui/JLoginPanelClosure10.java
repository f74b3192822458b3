/*
 * Registration form for the login panel. Each field change enables OK only when the form is
 * complete, and the login-now action moves the login panel to step 3, printing any failure.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.cloudbacko.ui.MainController;

class JLoginPanelClosure10 extends JRegistrationPanel {

	final JLoginPanel loginPanel;

	JLoginPanelClosure10(JLoginPanel panel, MainController maincontroller) {
		this.loginPanel = panel;

		super(maincontroller);
	}

	@Override
	public void onFieldChanged() {
		loginPanel.popupPanel.setOkEnabled(loginPanel.jRegistrationPanel.isFormComplete());
	}

	@Override
	protected void onLoginNowClicked() {
		try {
			loginPanel.goToStep(3, true);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

}
