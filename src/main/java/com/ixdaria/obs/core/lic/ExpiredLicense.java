// Written for this build: in no file. The licence a licence key is read as once it has expired
// (LicenseCheckJob and EditLicense test for it with instanceof); in force, nothing is granted.
package com.ixdaria.obs.core.lic;

/**
 * An expired licence. It keeps every answer of License2's unlicensed state (no quota, no module,
 * expired and invalid); only its type tells the checks why.
 */
public class ExpiredLicense extends License2
{
	public ExpiredLicense()
	{
	}
}
