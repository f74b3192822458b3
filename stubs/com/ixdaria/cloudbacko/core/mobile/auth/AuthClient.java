/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * A session with the mobile sign-in service, through which push sign-in requests are sent.
 * The service is not part of this build: the client opens no connection (no network, no
 * host), so closing it releases nothing, and PushAuthenticator refuses every request.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

public class AuthClient
{
	private final String endpoint;

	public AuthClient(String endpoint)
	{
		this.endpoint = endpoint;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	/**
	 * Signs the user in to the mobile sign-in service before a push request: the service is not
	 * available, so this is refused.
	 */
	public void login(com.ixdaria.backup.cmd.RuntimeStatus runtimeStatus, com.ixdaria.cloudbacko.MobileLoginInfo loginInfo) throws Exception
	{
		throw new IllegalStateException("The mobile sign-in service is not available: sign-in is refused.");
	}

	/** Ends the session; the stand-in never opens a connection, so there is nothing to release. */
	public void close()
	{
	}
}
