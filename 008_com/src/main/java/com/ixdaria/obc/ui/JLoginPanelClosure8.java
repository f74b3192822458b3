/*
 * Text link on the login screen; a click calls startLoginThread on the owning login panel.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanelClosure8 extends JIxdariaTextLink {

	final JLoginPanel loginPanel;

	JLoginPanelClosure8(JLoginPanel panel) {
		this.loginPanel = panel;

		super();
	}

	@Override
	protected void onMouseClicked(MouseEvent mouseevent) {
		loginPanel.startLoginThread();
	}

}
