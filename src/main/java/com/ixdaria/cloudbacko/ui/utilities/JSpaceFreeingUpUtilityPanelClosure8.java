/*
 * Button that hands every mouse click to the owning panel's onStartButtonClicked, which decides
 * what the click does.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaButton;

import java.awt.event.MouseEvent;

class JSpaceFreeingUpUtilityPanelClosure8 extends JIxdariaButton {
	final JSpaceFreeingUpUtilityPanel panel;

	JSpaceFreeingUpUtilityPanelClosure8(final JSpaceFreeingUpUtilityPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	protected void onMouseClicked(MouseEvent evnt) {
		panel.onStartButtonClicked();
	}
	
}
