/*
 * A main section button that, on mouse click, asks the main panel to show the restore section.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

/*package */class JMainPanelClosure13 extends JMainSectionButton {
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure13(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	@Override
	protected final void onMouseClicked(MouseEvent event) {
		this.mainPanel.showRestore();
	}
}
