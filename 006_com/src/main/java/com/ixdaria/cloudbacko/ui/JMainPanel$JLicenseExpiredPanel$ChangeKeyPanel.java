/*
 * A change-license-key panel tied to a license-expired panel: when shown, it switches the main
 * panel to settings, refreshes that section if it exists, and closes the expired panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.settings.JChangeLicenseKeyPanel;

class JMainPanel$JLicenseExpiredPanel$ChangeKeyPanel extends JChangeLicenseKeyPanel {
	private final JMainPanel$JLicenseExpiredPanel	licensePanel;
	
	JMainPanel$JLicenseExpiredPanel$ChangeKeyPanel(final JMainPanel$JLicenseExpiredPanel licensePanel, final UiContext context) {
		super(context);
		this.licensePanel	= licensePanel;
	}
	
	@Override
	public final void onShow() {
		JMainPanel$JLicenseExpiredPanel.showSettingsAndRefresh(this.licensePanel);
		licensePanel.close();
	}
}
