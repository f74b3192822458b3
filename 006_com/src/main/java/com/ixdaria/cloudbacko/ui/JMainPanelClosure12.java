/*
 * A main section button that, on mouse click, asks the main panel to show the report section.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

/*package */class JMainPanelClosure12 extends JMainSectionButton {
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure12(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	@Override
	protected final void onMouseClicked(MouseEvent event) {
		this.mainPanel.showReport();
	}
}
