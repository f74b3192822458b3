/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The user's session with the mobile sign-in service (its token goes with a recovery request).
 * The service is not part of this build: RuntimeStatus.getSession refuses, so no session and
 * no token is ever made.
 */
package com.ixdaria.cloudbacko;

public final class MobileSession
{
	private final String token;

	public MobileSession(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return token;
	}
}
