// Written for this build: in no file. The state of the server's licence check that LicenseCheckJob
// reads and restores through ServerConfig.getLicenseState(); in force, no licence is granted.
package com.ixdaria.obs.core.lic;

import org.json.JSONObject;

/**
 * The licence check's state: the time of the last check and the licence settings read with the
 * key. No licence key is read in this build, so the state holds no key: the key members refuse
 * with the LicenseException the check catches (its failure path), the settings are empty and the
 * state is never active.
 */
public class LicenseState
{
	/** The time of the last licence check; 0: never checked. */
	private volatile long lastCheckTime = 0L;

	public LicenseState()
	{
	}

	public long getLastCheckTime()
	{
		return lastCheckTime;
	}

	public void setLastCheckTime(long lastCheckTime)
	{
		this.lastCheckTime = lastCheckTime;
	}

	/** Whether a checked licence is active: never (no licence is held). */
	public boolean isActive()
	{
		return false;
	}

	/** The key code of the held licence key: refused, no licence key is held. */
	public String getKeyCode() throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** The key data a licence signature is verified over: refused, no licence key is held. */
	public String getKeyData() throws LicenseException
	{
		throw new LicenseException(LicenseConstants.LICENSE_ERROR_MSG);
	}

	/** The licence settings read with the key: none (an empty object). */
	public JSONObject getSettingsJson()
	{
		return new JSONObject();
	}

	/** The state as text, so a failed check can put it back (restoreSnapshot): the last check time. */
	public String getSnapshot()
	{
		return Long.toString(lastCheckTime);
	}

	/** Puts back a state taken by getSnapshot; text that is no snapshot leaves the state as it is. */
	public void restoreSnapshot(String snapshot)
	{
		if (snapshot == null)
			return;
		try
		{
			lastCheckTime = Long.parseLong(snapshot.trim());
		}
		catch (NumberFormatException e)
		{
			// not a snapshot of this state: nothing to restore
		}
	}
}
