/*
 * Help button for a section popup: every mouse click is forwarded to the owner's onHelp, and the
 * final handler cannot be overridden.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JSectionPopupBasePanelHelpButton extends JIxdariaBorderButton {
	private final JSectionPopupBasePanel owner;

	JSectionPopupBasePanelHelpButton(JSectionPopupBasePanel owner) {
		super();
		this.owner = owner;
	}

	protected final void onMouseClicked(MouseEvent e) {
		owner.onHelp();
	}
}
