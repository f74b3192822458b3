/*
 * Main section button; each click starts the main panel's server sync, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure18 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure18( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.startServerSync();
	}
}
