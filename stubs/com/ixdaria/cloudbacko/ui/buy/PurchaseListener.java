/*
 * Stand-in for the in-app buy wizard's listener (not rebuilt; in no file).
 *
 * Told the licence after a purchase changed it (JMainPanelClosure7 refreshes the trial display
 * and the settings). This build has no shop and hands out no licence, so it is never told one:
 * it grants nothing.
 */
package com.ixdaria.cloudbacko.ui.buy;

import com.ixdaria.cloudbacko.util.license.License;

public abstract class PurchaseListener
{
	/** The licence a finished purchase gave the client. */
	public abstract void onLicenseChanged(License license);
}
