/*
 * When a license is bought, updates the main panel's trial visibility, closes the license-expired
 * and offline trial panels if they exist and are visible, then refreshes the settings panel if
 * present.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.ui.buy.BuyLicenseListener;

final class JMainPanelClosure4 extends BuyLicenseListener {
	
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure4(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	public final void onLicenseBought(LicenseInfo2 licenseInfo) {
		mainPanel.updateTrialVisibility(licenseInfo);
		// Panels that exist but are hidden are left alone.
		if (JMainPanel.getLicenseExpiredPanel(mainPanel) != null && JMainPanel.getLicenseExpiredPanel(mainPanel).isVisible())
			JMainPanel.getLicenseExpiredPanel(mainPanel).close();
		if (JMainPanel.getOfflineTrialPanel(mainPanel) != null && JMainPanel.getOfflineTrialPanel(mainPanel).isVisible())
			JMainPanel.getOfflineTrialPanel(mainPanel).close();
		if (mainPanel.settingsPanel != null)
			mainPanel.settingsPanel.refresh();
	}
}
