/*
 * Button whose click starts the login panel's registration thread and does no other work.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.obc.uicomponent.JWideBorderButton;

import java.awt.event.MouseEvent;

class JLoginPanel$5 extends JWideBorderButton {
	final JLoginPanel loginPanel;

	JLoginPanel$5(JLoginPanel panel) {
		this.loginPanel = panel;
		super();
	}

	protected void onClick(MouseEvent event) {
		this.loginPanel.startRegisterThread();
	}
}
