/*
 * An icon button whose action handler calls the main panel's openGooglePlus method, with no other
 * work of its own.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import java.awt.event.ActionEvent;

/*package */class JMainPanelClosure21 extends JIxdariaIconButton {
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure21(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	@Override
	protected final void onAction(ActionEvent event) {
		this.mainPanel.openGooglePlus();
	}
}
