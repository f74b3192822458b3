/*
 * Forwards mouse events from a HoverPanel's content to the panel's hover and press handlers, and
 * drops every event while the panel is disabled. A release becomes a click only when it lands
 * inside the component.
 */
package com.ixdaria.backup.cmd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class HoverMouseListener
	extends MouseAdapter {
	//////////////////////////////////////////////////////////////////////

	final HoverPanel owner;

//////////////////////////////////////////////////////////////////////
// Constructor

	protected HoverMouseListener(HoverPanel owner) {
		this.owner = owner;
	}

//////////////////////////////////////////////////////////////////////
// MouseListener overrides

	@Override
	public void mouseEntered(MouseEvent e) {
		if (!owner.isEnabled()) {
			return;
		}
		
		owner.onMouseEnter(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (!owner.isEnabled()) {
			return;
		}
		
		owner.onMouseExit(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (!owner.isEnabled()) {
			return;
		}
		
		owner.onMousePress(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (!owner.isEnabled()) {
			return;
		}
		
		// The press state is cleared before the bounds test, so pressed is reset even when no
		// click follows.
		owner.onMouseRelease(e);

		Component o = e.getComponent();
		if (o == null) {
			return;
		}
		
		Dimension size = o.getSize();
		Point p = e.getPoint();
		// The edges count as inside. On a 100x30 component, a release at (100, 30) clicks, but a
		// release at (105, 10) after dragging out fires no onClick.
		if (p.x < 0 || p.x > size.width || p.y < 0 || p.y > size.height) {
			return;
		}
		
		owner.onClick(e);
	}

//////////////////////////////////////////////////////////////////////

}
