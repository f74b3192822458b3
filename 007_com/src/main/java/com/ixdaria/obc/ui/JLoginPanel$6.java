/*
 * Text link whose click hands over to the login panel's handleLoginError, with nothing else done
 * here.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanel$6 extends JIxdariaTextLink {
	final JLoginPanel loginPanel;

	JLoginPanel$6(JLoginPanel panel) {
		this.loginPanel = panel;
		super();
	}

	protected void onClick(MouseEvent event) {
		this.loginPanel.handleLoginError();
	}
}
