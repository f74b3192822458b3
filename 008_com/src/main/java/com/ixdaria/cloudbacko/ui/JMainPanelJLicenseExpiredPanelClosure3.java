/*
 * Change-license-key panel opened from a license-expired panel. Closing it first refreshes the
 * expired panel's parent and then runs the expired panel's init again.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.settings.JChangeLicenseKeyPanel;

class JMainPanelJLicenseExpiredPanelClosure3 extends JChangeLicenseKeyPanel
{
	final JMainPanel$JLicenseExpiredPanel expiredPanel;

	JMainPanelJLicenseExpiredPanelClosure3( JMainPanel$JLicenseExpiredPanel panel, MainController controller )
	{
		super( controller );
		this.expiredPanel = panel;
	}

	@Override
	public void onClose()
	{
		expiredPanel
			.refreshParent();

		expiredPanel
			.init();
	}
}
