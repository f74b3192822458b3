/*
 * A clickable text link that, on mouse click, asks the license-expired panel it belongs to to show
 * the license key form.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.uicomponent.JIxdariaTextLink;

import java.awt.event.MouseEvent;

class JMainPanel$JLicenseExpiredPanel$ChangeKeyLink extends JIxdariaTextLink {
	private final JMainPanel$JLicenseExpiredPanel	licensePanel;
	
	JMainPanel$JLicenseExpiredPanel$ChangeKeyLink(final JMainPanel$JLicenseExpiredPanel licensePanel, final JMainPanel mainPanel) {
		this.licensePanel	= licensePanel;
	}
	
	protected final void onMouseClicked(MouseEvent event) {
		this.licensePanel.showLicenseKeyForm();
	}
}
