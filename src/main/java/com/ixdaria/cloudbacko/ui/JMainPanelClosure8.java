/*
 * License update listener that, on a license change, updates the main panel's trial visibility and
 * then hides its message panels.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.util.license.License;

class JMainPanelClosure8 extends com.ixdaria.cloudbacko.ui.buy.LicenseUpdateListener
{
	final JMainPanel mainPanel;

	JMainPanelClosure8( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public void onLicenseChanged( License license )
	{
		mainPanel.updateTrialVisibility( license );
		mainPanel.hideMessagePanels();
	}
}
