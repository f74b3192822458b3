/*
 * A mouse listener that forwards enter and exit events to the owner's hover handlers and ignores
 * them while the box is disabled. If the box is disabled while the pointer is over it, the exit is
 * dropped and hovered stays true.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JIxdariaComboBox$2 extends MouseAdapter {
	final JIxdariaComboBox owner;

	JIxdariaComboBox$2(JIxdariaComboBox owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		if (!owner.isEnabled()) {
			return;
		}
		
		owner.onHoverEnter(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (!owner.isEnabled()) {
			return;
		}
		
		owner.onHoverExit(e);
	}
}
