/*
 * Listens for resizes of a JRestoreMSAlternateDBPanel and places a 2-pixel theme-coloured line
 * border on either its scroll pane or the scrollable panel inside it, never both at once.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import com.ixdaria.afc.uicomponent.UiTheme;

final class JRestoreMSAlternateDBPanelClosure extends ComponentAdapter {
	private final JRestoreMSAlternateDBPanel panel;

	JRestoreMSAlternateDBPanelClosure(JRestoreMSAlternateDBPanel alternateDBPanel) {
		super();
		this.panel = alternateDBPanel;
	}

	// show the border on the scroll pane only while its vertical scroll bar is visible
	public final void componentResized(ComponentEvent e) {
		Border defaultBorder = BorderFactory.createLineBorder(UiTheme.borderColor, 2);
		// With the scroll bar visible, the border moves to the scroll pane so it frames the
		// viewport and the bar; otherwise it sits on the inner panel.
		if (JRestoreMSAlternateDBPanel.getAlternateDBScrollPane(this.panel).getVerticalScrollBar().isVisible()) {
			JRestoreMSAlternateDBPanel.getAlternateDBScrollPane(this.panel).setBorder(defaultBorder);
			JRestoreMSAlternateDBPanel.getAlternateDBScrollablePanel(this.panel).setBorder(null);
		} else {
			JRestoreMSAlternateDBPanel.getAlternateDBScrollPane(this.panel).setBorder(null);
			JRestoreMSAlternateDBPanel.getAlternateDBScrollablePanel(this.panel).setBorder(defaultBorder);
		}

		// Refreshes the panel's UI after the border swap.
		this.panel.updateUI();
	}
}
