/*
 * Text link whose click starts the login panel's login thread, doing nothing else.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanel$8 extends JIxdariaTextLink {
	final JLoginPanel loginPanel;

	JLoginPanel$8(JLoginPanel panel) {
		this.loginPanel = panel;
		super();
	}

	protected void onClick(MouseEvent event) {
		this.loginPanel.startLoginThread();
	}
}
