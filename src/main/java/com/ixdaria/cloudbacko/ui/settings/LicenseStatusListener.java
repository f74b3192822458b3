package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.LicenseInfo2;

/**
 * Told when the licence changes (a licence file was imported on the change-key page): the
 * licence page registers one on the change-key panel to redraw itself (written from its callers,
 * JLicenseSettingPanel and JChangeLicenseKeyPanel; in no file).
 */
public interface LicenseStatusListener
{
	void onLicenseStatusChanged(LicenseInfo2 licenseInfo);
}
