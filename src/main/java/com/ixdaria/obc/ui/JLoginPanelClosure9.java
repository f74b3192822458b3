/*
 * Text link; a click moves the owning login panel to its registration step through
 * goToRegistrationStep.
 */
package com.ixdaria.obc.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JLoginPanelClosure9 extends JIxdariaTextLink {

	final JLoginPanel loginPanel;

	JLoginPanelClosure9(JLoginPanel jloginpanel) {
		this.loginPanel = jloginpanel;

		super();
	}

	@Override
	protected void onMouseClicked(MouseEvent mouseevent) {
		loginPanel.goToRegistrationStep();
	}

}
