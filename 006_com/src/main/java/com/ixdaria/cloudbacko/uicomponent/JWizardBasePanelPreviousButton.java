/*
 * Previous button of a wizard step; each mouse click calls the owning panel's onPrevious, and the
 * final handler keeps that routing fixed.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaBorderButton;

import java.awt.event.MouseEvent;

class JWizardBasePanelPreviousButton extends JIxdariaBorderButton {
	private final JWizardBasePanel owner;

	JWizardBasePanelPreviousButton(JWizardBasePanel owner) {
		super();
		this.owner = owner;
	}

	protected final void onMouseClicked(MouseEvent e) {
		owner.onPrevious();
	}
}
