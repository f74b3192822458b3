/*
 * A license violation panel that, when destroyed, sends the main panel to the buy section.
 */
package com.ixdaria.cloudbacko.ui;

import java.util.ArrayList;

class JMainPanelClosure6 extends JLicenseViolationPanel {
	private final JMainPanel	mainPanel; 
	
	JMainPanelClosure6(final JMainPanel mainPanel, UiContext context, String message, ArrayList items) {
		super(context, message, items);
		this.mainPanel	= mainPanel;
	}
	
	protected final void onDestroy() {
		this.mainPanel.showBuy();
	}
	
}
