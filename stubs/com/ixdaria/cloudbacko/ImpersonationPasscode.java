/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * A passcode with which the sign-in service lets support staff sign in as a user through one
 * of the user's devices. The service that issues and checks these passcodes is not part of
 * this build: every passcode is REFUSED (validate() always throws), so it never names a device.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;

public class ImpersonationPasscode
{
	private final ProjectInfo projectInfo;
	private final String passcode;

	public ImpersonationPasscode(ProjectInfo projectInfo, String passcode)
	{
		this.projectInfo = projectInfo;
		this.passcode = passcode;
	}

	/** Checks the passcode with the sign-in service: not available, so always refused. */
	public void validate() throws InvalidInputException
	{
		throw new InvalidInputException("The mobile sign-in service is not available: the passcode cannot be accepted.");
	}

	/** The device a validated passcode names; no passcode is ever validated. */
	public String getDeviceName() throws InvalidInputException
	{
		validate();
		return null;
	}
}
