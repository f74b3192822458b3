package com.ixdaria.afc;

/**
 * The running release (BuildInstaller: the installer version built beside the fixed "10.3.0.0" one):
 * the built ProductVersion.
 */
public final class ReleaseInfo
{
	public static final String CURRENT_VERSION = ProductVersion.VERSION;

	private ReleaseInfo()
	{
	}
}
