/*
 * Forwards license status changes from the change-key panel to the main panel that owns the
 * license-expired panel, so that panel can update trial visibility for the new license info.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.ui.settings.LicenseStatusListener;

final class JMainPanel$JLicenseExpiredPanel$LicenseChangeListener extends LicenseStatusListener {
	private final JMainPanel$JLicenseExpiredPanel		licensePanel;
	
	JMainPanel$JLicenseExpiredPanel$LicenseChangeListener(final JMainPanel$JLicenseExpiredPanel licensePanel) {
		this.licensePanel	= licensePanel;
	}
	
	@Override
	public final void onLicenseStatusChanged(final LicenseInfo2 licenseInfo) {
		JMainPanel$JLicenseExpiredPanel.getMainPanel(licensePanel).updateTrialVisibility(licenseInfo);
	}
}
