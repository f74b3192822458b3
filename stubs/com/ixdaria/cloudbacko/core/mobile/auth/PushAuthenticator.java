/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * Sends a push sign-in request to the user's paired devices and hands the answer to
 * onResponse. The service is not part of this build: every request is REFUSED (request()
 * throws), so no answer, and never an approval, reaches onResponse.
 */
package com.ixdaria.cloudbacko.core.mobile.auth;

import java.util.List;

import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.cloudbacko.core.mobile.auth.response.AuthResponse;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

public abstract class PushAuthenticator
{
	/**
	 * Seconds the verify panel waits for the devices' answer to a push request before it shows
	 * MOBILE_AUTH_PUSH_NOTIFICATION_TIMEOUT. No request is ever sent here (request refuses).
	 */
	public static final int PUSH_AUTH_TIMEOUT = 60;

	protected final RuntimeStatus runtimeStatus;
	private volatile boolean cancelled;

	public PushAuthenticator(RuntimeStatus runtimeStatus)
	{
		this.runtimeStatus = runtimeStatus;
	}

	/** The devices' answer to a request. */
	public abstract void onResponse(AuthResponse authResponse);

	/** Sends the push request: the sign-in service is not available, so always refused. */
	public void request(AuthClient client, List<MobileAuthenticationDevice> devices, String message) throws Exception
	{
		throw new IllegalStateException("The mobile sign-in service is not available: push sign-in is refused.");
	}

	/** Stops waiting for an answer. */
	public void cancel()
	{
		cancelled = true;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}
}
