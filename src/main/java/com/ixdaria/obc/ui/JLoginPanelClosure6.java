/*
 * Text link; a click returns the owning login panel to its login step through goToLoginStep.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanelClosure6 extends JIxdariaTextLink {

	final JLoginPanel loginPanel;

	JLoginPanelClosure6(JLoginPanel panel) {
		this.loginPanel = panel;

		super();
	}

	@Override
	protected void onMouseClicked(MouseEvent mouseevent) {
		loginPanel.goToLoginStep();
	}

}
