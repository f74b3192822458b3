/*
 * Licence listener that, on each licence change, has the owning main panel update its trial
 * visibility for the new licence.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.ui.settings.LicenseAdapter;
import com.ixdaria.cloudbacko.util.license.License;

class JMainPanel$JLicenseExpiredPanel$4 extends LicenseAdapter {
	final JMainPanel$JLicenseExpiredPanel panel;

	JMainPanel$JLicenseExpiredPanel$4(JMainPanel$JLicenseExpiredPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onLicenseChanged(License license) {
		this.panel.mainPanel2.updateTrialVisibility(license);
	}
}
