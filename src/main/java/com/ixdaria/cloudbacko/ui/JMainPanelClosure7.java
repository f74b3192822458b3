/*
 * Purchase listener that, on a license change, updates trial visibility and hides the message
 * panels. It then refreshes the settings section panel only if one exists.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.util.license.License;

class JMainPanelClosure7 extends com.ixdaria.cloudbacko.ui.buy.PurchaseListener
{
	final JMainPanel mainPanel;

	JMainPanelClosure7( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public void onLicenseChanged( License license )
	{
		mainPanel.updateTrialVisibility( license );

		mainPanel.hideMessagePanels();

		if( mainPanel.settingsSectionPanel != null )
		{
			mainPanel.settingsSectionPanel.refresh();
		}
	}
}
