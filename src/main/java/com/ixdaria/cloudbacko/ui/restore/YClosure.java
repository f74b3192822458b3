package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.UiTheme; // UiColors -> the built client colour holder

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Resize listener for the alternate database restore panel; the 2-pixel border moves between the
 * scroll pane and its content so that only one of them has it.
 */
class YClosure extends ComponentAdapter {

	final MSAlternateDbRestorePanel panel;

	YClosure(MSAlternateDbRestorePanel msalternatedbrestorepanel) {
		super();
		panel = msalternatedbrestorepanel;
	}

	@Override
	public void componentResized(ComponentEvent componentevent) {
		// Draw the border on whichever component is showing the scroll bar edge
		Border border = BorderFactory.createLineBorder(UiTheme.BORDER_COLOR, 2);
		// With the vertical bar shown, a border on the content would scroll away, so the scroll
		// pane carries it instead.
		if (panel.rowsScroll.getVerticalScrollBar().isVisible()) {
			panel.rowsScroll.setBorder(border);
			panel.rowsContent.setBorder(null);
		} else {
			panel.rowsScroll.setBorder(null);
			panel.rowsContent.setBorder(border);
		}
		// Relays out and repaints the panel so the swapped borders show at once.
		panel.updateUI();
	}
}
