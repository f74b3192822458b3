/*
 * Stand-in for the client's licence record (not rebuilt; in no file).
 *
 * What the licence manager tells the licence, buy and settings screens about the held licence:
 * its key, version, edition, mode (online/offline), trial state, licensed modules and the
 * settings encryption key. This build holds no licence and has no licence server, so no record
 * is ever made: the licence manager refuses every look-up (LicenseManager.getLicenseInfo throws)
 * and the exceptions that may carry a record carry none. The readers answer "not licensed":
 * no module is licensed, no host is counted, it is neither a trial nor activated, and the key
 * fields are refused.
 */
package com.ixdaria.cloudbacko;

public final class LicenseInfo2
{
	/** No licence record is made by this build. */
	private LicenseInfo2()
	{
	}

	private static UnsupportedOperationException notLicensed(String field)
	{
		return new UnsupportedOperationException("No licence is held: no " + field + ".");
	}

	/** The licence key: refused, no licence is held (makes no key). */
	public String getLicenseKey()
	{
		throw notLicensed("licence key");
	}

	/** The licensed product version: refused, no licence is held. */
	public String getVersion()
	{
		throw notLicensed("licensed version");
	}

	/** The licensed edition: refused, no licence is held. */
	public String getEdition()
	{
		throw notLicensed("licensed edition");
	}

	/** The key the exported settings are encrypted with: refused, no licence is held (makes no key). */
	public String getEncryptionKey()
	{
		throw notLicensed("settings encryption key");
	}

	/** Whether the licence was activated offline (from a licence file): no licence, so no. */
	public boolean isOffline()
	{
		return false;
	}

	/** Whether the licence is a trial: no licence is held, so there is no trial either. */
	public boolean isTrial()
	{
		return false;
	}

	/** Whether the licence is activated: no. */
	public boolean isActivated()
	{
		return false;
	}

	// Licensed modules (settings page module list): none is licensed.

	public boolean isBasic() { return false; }

	public boolean isDomino() { return false; }

	public boolean isNotes() { return false; }

	public boolean isMsEx() { return false; }

	public boolean isMsVm() { return false; }

	public boolean isMsSql() { return false; }

	public boolean isWinSys() { return false; }

	public boolean isMySql() { return false; }

	public boolean isOracle() { return false; }

	public boolean isVMware() { return false; }

	/** VMware hosts the licence covers: none. */
	public long getVmHostCount()
	{
		return 0L;
	}
}
