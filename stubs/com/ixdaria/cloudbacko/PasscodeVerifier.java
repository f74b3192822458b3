/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Checks a one-time passcode against the user's registered mobile devices. The sign-in
 * service is not part of this build: every passcode is REFUSED, so no device is ever returned.
 */
package com.ixdaria.cloudbacko;

import java.util.List;

import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

public class PasscodeVerifier
{
	private final RuntimeStatus runtimeStatus;

	public PasscodeVerifier(RuntimeStatus runtimeStatus)
	{
		this.runtimeStatus = runtimeStatus;
	}

	/** The device whose passcode matches: always refused. */
	public MobileAuthenticationDevice verify(List<MobileAuthenticationDevice> devices, String passcode) throws InvalidInputException
	{
		throw new InvalidInputException("The mobile sign-in service is not available: the passcode cannot be accepted.");
	}
}
