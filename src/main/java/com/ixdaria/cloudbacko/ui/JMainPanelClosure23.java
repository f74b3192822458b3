/*
 * Main section button; each click shows the main panel's buy message, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure23 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure23( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.showBuyMessage();
	}
}
