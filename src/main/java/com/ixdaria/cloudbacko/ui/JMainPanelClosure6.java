/*
 * Settings listener that asks the main panel to check the license in the settings section color.
 * It updates trial visibility whenever the license changes.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.util.license.License;

class JMainPanelClosure6 extends com.ixdaria.cloudbacko.ui.settings.SettingsListener
{
	final JMainPanel mainPanel;

	JMainPanelClosure6( JMainPanel panel )
	{
		super();
		this.mainPanel = panel;
	}

	@Override
	public void onCheckLicense()
	{
		mainPanel.startLicenseCheck( RestorePanel.SETTINGS_SECTION_COLOR );
	}

	@Override
	public void onLicenseChanged( License license )
	{
		mainPanel.updateTrialVisibility( license );
	}
}
