/*
 * Adds a hand cursor to the base component's hover handling. Entering runs the base rollover
 * update and then sets the hand cursor, and leaving clears rollover and restores the default
 * cursor.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

public abstract class JIxdariaBasicButton extends JIxdariaBasicComponent {

	public JIxdariaBasicButton() {
		super();
	}

	public JIxdariaBasicButton(final boolean expand) {
		super(expand);
	}

	@Override
	protected void onMouseEntered(final MouseEvent evt) {
		super.onMouseEntered(evt);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	protected void onMouseExited(final MouseEvent evt) {
		super.onMouseExited(evt);
		setCursor(Cursor.getDefaultCursor());
	}
}
