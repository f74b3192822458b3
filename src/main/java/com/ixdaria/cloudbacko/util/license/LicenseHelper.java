// Written for this build (in no file) from the quota callers (LicensedQuota, GoogleWorkspaceQuota).
// Licence checks stay in force and fail closed: no serial number is decoded, no key is made, no
// backup set counts as activated.
package com.ixdaria.cloudbacko.util.license;

public class LicenseHelper
{
	/**
	 * Decodes a stored serial key into the serial number (LicensedQuota's host id). No decoder is
	 * available in this build: the call fails as a licence error.
	 */
	public static String decodeSerialNumber(String serialKey, String context) throws LicenseException
	{
		throw new LicenseException("No serial-number decoder is available.");
	}

	/**
	 * Whether a backup set was activated on the licence (a trial set not yet activated is kept out
	 * of the quota). No activation is recorded in this build: never activated.
	 */
	public static boolean isActivated(String backupSetId)
	{
		return false;
	}
}
