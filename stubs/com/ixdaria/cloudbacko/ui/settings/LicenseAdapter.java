/*
 * Stand-in for the change-licence-key panel's listener (not rebuilt; in no file).
 *
 * Told the licence after a new key was accepted (the licence-expired panel refreshes the trial
 * display). This build checks no key (LicenseManager refuses every one), so it is never told
 * one: it grants nothing.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.util.license.License;

public abstract class LicenseAdapter
{
	/** The licence the accepted key gave the client. */
	public abstract void onLicenseChanged(License license);
}
