/*
 * An icon button whose action handler calls the main panel's openYouTube method, with no other
 * work of its own.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import java.awt.event.ActionEvent;

/*package */class JMainPanelClosure22 extends JIxdariaIconButton {
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure22(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	@Override
	protected final void onAction(ActionEvent event) {
		this.mainPanel.openYouTube();
	}
	
}
