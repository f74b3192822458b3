/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Would ask the sign-in service whether the passcode the user typed matches the one sent to the
 * user's phone or e-mail. The service is not part of this build (no network, no host): execute
 * refuses, so no passcode is ever accepted.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;

public class VerifyPasscodeRequest
{
	private final ProjectInfo projectInfo;
	private final String userName;
	private final String countryCode;
	private final String phoneNumber;
	private final String email;
	private final String shownPasscode;
	private final String inputPasscode;

	public VerifyPasscodeRequest(ProjectInfo projectInfo, String userName, String countryCode, String phoneNumber, String email, String shownPasscode, String inputPasscode)
	{
		this.projectInfo = projectInfo;
		this.userName = userName;
		this.countryCode = countryCode;
		this.phoneNumber = phoneNumber;
		this.email = email;
		this.shownPasscode = shownPasscode;
		this.inputPasscode = inputPasscode;
	}

	/** Refused: the sign-in service is not available, the passcode is not verified. */
	public void execute() throws Exception
	{
		throw new Exception("Mobile sign-in service is not available: passcode not verified.");
	}
}
