/*
 * Button that forwards each mouse event it handles to its owning JWinFileBuSrcPanel, which then
 * opens the file explorer.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.obc.ui.component.JTextIconButton;

import java.awt.event.MouseEvent;

import javax.swing.Icon;

class JWinFileBuSrcPanelClosure2 extends JTextIconButton {

	private final JWinFileBuSrcPanel panel;

	JWinFileBuSrcPanelClosure2(JWinFileBuSrcPanel panel, String iText, Icon iIcon) {
		super(iText, iIcon);
		this.panel = panel;
	}

	public void handleMouse(MouseEvent iMouseEvent) {
		this.panel.openFileExplorer();
	}
}
