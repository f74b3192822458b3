package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.util.license.License;

/**
 * What JMainPanel.getLicenseInfo found: the licence read (null when none could be read) and
 * whether it loaded so the client may go on (a violation still counts as loaded). JMainFrame's
 * start (its LicenseCheckResult) stops when it did not load and shows the trial label for it.
 */
public class LicenseInfo
{
	private final License license;
	private final boolean loaded;

	public LicenseInfo(License license, boolean loaded)
	{
		this.license = license;
		this.loaded = loaded;
	}

	public License getLicense()
	{
		return license;
	}

	public boolean isLoaded()
	{
		return loaded;
	}
}
