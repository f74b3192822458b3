/*
 * Wide border button on the login screen; a click calls startSignUpThread on the owning login
 * panel.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.obc.uicomponent.JWideBorderButton;

import java.awt.event.MouseEvent;

class JLoginPanelClosure5 extends JWideBorderButton {

	final JLoginPanel loginPanel;

	JLoginPanelClosure5(JLoginPanel panel) {

		this.loginPanel = panel;

		super();

	}

	@Override
	protected void onMouseClicked(MouseEvent mouseevent) {
		loginPanel.startSignUpThread();
	}

}
