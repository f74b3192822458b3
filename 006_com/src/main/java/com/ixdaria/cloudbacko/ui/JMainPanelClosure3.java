/*
 * A license status event handler for the main panel: a settings request shows the section with the
 * settings colour, and a status change updates trial visibility.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.LicenseInfo2;
import com.ixdaria.cloudbacko.ui.settings.LicenseStatusEvent;

final class JMainPanelClosure3 extends LicenseStatusEvent {
	private final JMainPanel	mainPanel;
	
	JMainPanelClosure3(final JMainPanel mainPanel) {
		this.mainPanel	= mainPanel;
	}
	public final void onShowSettings() {
		mainPanel.showSection(RestorePanel.SETTINGS_SECTION_COLOR);
	}

	public final void onLicenseStatusChanged(LicenseInfo2 licenseInfo) {
		mainPanel.updateTrialVisibility(licenseInfo);
	}
}
