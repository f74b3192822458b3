/*
 * A buy callback that updates trial visibility for the bought license and closes any visible
 * license-expired or offline trial panel; unlike the buy listener, it does not refresh the
 * settings panel.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.ui.buy.BuyLicenseCallback;

final class JMainPanelClosure5 extends BuyLicenseCallback {
	
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure5(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	
	public final void onLicenseBought(LicenseInfo2 licenseInfo) {
		mainPanel.updateTrialVisibility(licenseInfo);
		if (JMainPanel.getLicenseExpiredPanel(mainPanel) != null && JMainPanel.getLicenseExpiredPanel(mainPanel).isVisible())
			JMainPanel.getLicenseExpiredPanel(mainPanel).close();
		
		if (JMainPanel.getOfflineTrialPanel(mainPanel) != null && JMainPanel.getOfflineTrialPanel(mainPanel).isVisible())
			JMainPanel.getOfflineTrialPanel(mainPanel).close();
	}
}
