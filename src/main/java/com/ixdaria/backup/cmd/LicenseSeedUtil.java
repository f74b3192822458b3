// Written for this build (in no file) from MobileAuthUtil's call: the seed the mobile user id of a
// server-hosted profile is hashed from (licence key + login name). Licence code: it fails closed.
package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.util.license.LicenseException;

public class LicenseSeedUtil
{
	/**
	 * The seed made from a licence key and a login name. This build holds no licence decoder and
	 * makes no key material, so no seed is made: the call fails as unlicensed (getClientInfo
	 * passes the failure on; no mobile user id is derived).
	 */
	public static String getSeed(String licenseKey, String loginName, boolean upperCase) throws LicenseException
	{
		throw new LicenseException("No licence seed is available for user '" + loginName + "'.");
	}
}
