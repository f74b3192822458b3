/*
 * Main section button; each click shows the main panel's utilities panel, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure20 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure20( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.showUtilitiesPanel();
	}
}
