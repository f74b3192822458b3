/*
 * Main section button; each click starts the main panel's license retry, whatever the mouse event
 * holds.
 */
package com.ixdaria.cloudbacko.ui;

import java.awt.event.MouseEvent;

class JMainPanelClosure17 extends JMainSectionButton
{
	final JMainPanel mainPanel;

	JMainPanelClosure17( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		mainPanel.startLicenseRetry();
	}
}
