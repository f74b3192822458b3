/*
 * Stand-in for the sign-in service's password reset (not rebuilt).
 *
 * Would ask the backup server to e-mail the user a link for resetting the password of the given
 * login name (the 006 client's ResetPasswordTask.sendRequest). The service is not part of this
 * build (no network, no host): send refuses, no link is sent and no password is changed.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;

public class PasswordResetSender
{
	private final ProjectInfo projectInfo;
	private final String loginName;

	public PasswordResetSender(ProjectInfo projectInfo, String loginName)
	{
		this.projectInfo = projectInfo;
		this.loginName = loginName;
	}

	/** Refused: the password reset service is not available (the login panel shows the message). */
	public void send()
	{
		throw new IllegalStateException("Password reset service is not available: no reset link sent for " + loginName + ".");
	}
}
