/*
 * Stand-in for a licence activation (not rebuilt; in no file).
 *
 * The activation of a purchased licence key that the buy-by-email panel stores when a licence
 * file is imported (JBuySmsPanel.importLicenseKey). This build has no licence server and makes no
 * licence: no activation is ever made (no instance exists), so nothing is activated through it.
 */
package com.ixdaria.cloudbacko.ui.buy;

public final class LicenseActivation
{
	/** No activation is made by this build. */
	private LicenseActivation()
	{
	}
}
