/*
 * License-expired panel variant with both constructor flags true and a proxy-settings OK action.
 * Its init clears the main panel's reference to it, then closes it.
 */
package com.ixdaria.cloudbacko.ui;

public class JMainPanel$ChooseOfflineTrialMethodPanel extends JMainPanel$JLicenseExpiredPanel
{
	final JMainPanel mainPanel;

	public JMainPanel$ChooseOfflineTrialMethodPanel( JMainPanel panel, MainController controller )
	{
		super( panel, controller, true, true );
		this.mainPanel = panel;
		setOkAction( "ChangeProxySettings" );
	}

	@Override
	public void init()
	{
		mainPanel.offlineTrialMethodPanel = null;
		super.closePanel();
	}
}
