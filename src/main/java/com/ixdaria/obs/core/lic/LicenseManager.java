// Written for this build: in-force licence holder; no licence is granted (no licence file ships, none is made, no key is made); members taken from its callers.
package com.ixdaria.obs.core.lic;

/**
 * Holds the server's licence as a licence file or a licence-server reply would give it. No
 * licence file ships with this build and none is made, so no licence is ever held: getLicense()
 * refuses with the LicenseException that its callers catch, and the licence checks stay in force.
 */
public class LicenseManager
{
	/** The licence read from a licence file or a licence-server reply; never set in this build. */
	private volatile License2 license;

	public LicenseManager()
	{
	}

	/**
	 * The server's licence.
	 *
	 * @throws LicenseException always here: no licence is held
	 */
	public License2 getLicense() throws LicenseException
	{
		License2 l = license;
		if (l == null)
			throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
		return l;
	}

	/** Whether a licence is held (never in this build). */
	public boolean isLicensed()
	{
		return license != null;
	}

	/** The licensee of the held licence; "" when none is held. */
	public String getLicenseeName()
	{
		License2 l = license;
		return l == null ? "" : l.getLicenseeName();
	}

	/**
	 * The held licence under the v7 name (cbs.LicenseEntry): the holder that holds none when no
	 * licence is held, so every limit is 0 and every check on it fails.
	 */
	public License2 getLicence()
	{
		License2 l = license;
		return l == null ? License2.create(null, null) : l;
	}

	/**
	 * Holds a licence (cbs.LicenseEntry after a licence entry is read). Only a valid licence is held;
	 * any other (the holder that holds none, which is all this build makes) leaves no licence held,
	 * so getLicense() keeps refusing.
	 */
	public void setLicence(License2 licence)
	{
		license = License2.isValidLicense(licence) ? licence : null;
	}

	/**
	 * Whether the licence has stopped the server (Logon, ProfileService, EditLicense refuse while it
	 * has): it has while no licence is held, as in this build.
	 */
	public boolean isServerStopped()
	{
		return !isLicensed();
	}
}
