/*
 * Stand-in for the trial registration service (not rebuilt).
 *
 * Would register a new trial account (login name, password, time zone, user name, e-mail,
 * language) on the backup server. The service is not part of this build (no network, no host):
 * execute refuses, so no trial account is ever created and the caller stores no credentials.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;

import java.io.IOException;

public class TrialRegistrationRequest
{
	private final ProjectInfo projectInfo;
	private final String loginName;
	private final String password;
	private final String timeZone;
	private final String userName;
	private final String email;
	private final String language;

	public TrialRegistrationRequest(ProjectInfo projectInfo, String loginName, String password, String timeZone, String userName, String email, String language)
	{
		this.projectInfo = projectInfo;
		this.loginName = loginName;
		this.password = password;
		this.timeZone = timeZone;
		this.userName = userName;
		this.email = email;
		this.language = language;
	}

	/** Refused: the trial registration service is not available, no account is created. */
	public void execute() throws IOException
	{
		throw new IOException("Trial registration service is not available: no trial account registered for " + loginName + ".");
	}
}
