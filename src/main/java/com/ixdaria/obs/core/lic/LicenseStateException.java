// Written for this build: in no file. LicenseCheckJob.checkLicenseState throws it for a revoked
// licence, and execute catches it apart from the other licence failures (it keeps the current
// licence state instead of restoring the snapshot).
package com.ixdaria.obs.core.lic;

/**
 * The licence is in a state that ends the licence check (revoked); the message is what the alert
 * and the system log show.
 */
public class LicenseStateException extends Exception
{
	public LicenseStateException(String message)
	{
		super(message);
	}
}
