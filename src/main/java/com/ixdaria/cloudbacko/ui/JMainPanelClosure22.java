/*
 * Main section button; each click shows the main panel's about panel, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure22 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure22( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.showAboutPanel();
	}
}
