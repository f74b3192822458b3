/*
 * Main section button; each click starts the main panel's license refresh, whatever the mouse
 * event holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure16 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure16( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.startLicenseRefresh();
	}
}
