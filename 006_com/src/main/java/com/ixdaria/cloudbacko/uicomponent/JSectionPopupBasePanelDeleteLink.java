/*
 * Delete link that hands each mouse click to its owning section popup's onDelete; the final
 * handler stops subclasses from rerouting it.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JSectionPopupBasePanelDeleteLink extends JIxdariaTextLink {
	private final JSectionPopupBasePanel owner;

	JSectionPopupBasePanelDeleteLink(JSectionPopupBasePanel owner) {
		super();
		this.owner = owner;
	}

	protected final void onMouseClicked(MouseEvent e) {
		owner.onDelete();
	}
}
