/*
 * Stand-in for the SMS buy panel's listener (not rebuilt; in no file).
 *
 * Told the licence after the SMS licence update changed it (JMainPanelClosure8 refreshes the
 * trial display). This build has no shop and hands out no licence, so it is never told one:
 * it grants nothing.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.util.license.License;

public abstract class LicenseUpdateListener
{
	/** The licence the update gave the client. */
	public abstract void onLicenseChanged(License license);
}
