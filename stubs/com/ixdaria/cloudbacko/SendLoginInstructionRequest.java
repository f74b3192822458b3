/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Would ask the sign-in service to e-mail the user instructions for signing in without the
 * second step. The service is not part of this build (no network, no host): execute refuses.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;

import java.io.IOException;

public class SendLoginInstructionRequest
{
	private final ProjectInfo projectInfo;
	private final String userName;
	private final String email;

	public SendLoginInstructionRequest(ProjectInfo projectInfo, String userName, String email)
	{
		this.projectInfo = projectInfo;
		this.userName = userName;
		this.email = email;
	}

	/** Refused: the sign-in service is not available, nothing is sent. */
	public void execute() throws IOException
	{
		throw new IOException("Mobile sign-in service is not available: no sign-in instruction sent to " + email + ".");
	}
}
