/*
 * Text link tied to a license-expired panel and the main panel. Each click calls the expired
 * panel's addListeners, whatever the mouse event holds.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JMainPanelJLicenseExpiredPanelClosure extends JIxdariaTextLink
{
	final JMainPanel mainPanel;
	final JMainPanel$JLicenseExpiredPanel expiredPanel;

	JMainPanelJLicenseExpiredPanelClosure( JMainPanel$JLicenseExpiredPanel panel, JMainPanel mainPanel )
	{
		super();
		this.expiredPanel = panel;
		this.mainPanel = mainPanel;
	}

	@Override
	protected void onClick( MouseEvent event )
	{
		expiredPanel.addListeners();
	}
}
