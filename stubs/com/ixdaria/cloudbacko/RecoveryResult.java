/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * An answer of the sign-in service's device recovery: its status (4 = accepted, 3 = expired),
 * the service's message, the error that stopped the request, the authentication code of an
 * approved sign-in, the device's recovery data and the passcode prefix with its lifetime.
 * The stand-in RecoveryClient refuses every request, so no answer is ever made.
 */
package com.ixdaria.cloudbacko;

public class RecoveryResult
{
	private final int status;
	private final String message;
	private final String statusMessage;
	private final Throwable error;
	private final String authenticationCode;
	private final String data;
	private final String prefix;
	private final long expirySeconds;

	public RecoveryResult(int status, String message, String statusMessage, Throwable error, String authenticationCode,
		String data, String prefix, long expirySeconds)
	{
		this.status = status;
		this.message = message;
		this.statusMessage = statusMessage;
		this.error = error;
		this.authenticationCode = authenticationCode;
		this.data = data;
		this.prefix = prefix;
		this.expirySeconds = expirySeconds;
	}

	public int getStatus()
	{
		return status;
	}

	public String getMessage()
	{
		return message;
	}

	public String getStatusMessage()
	{
		return statusMessage;
	}

	public Throwable getError()
	{
		return error;
	}

	public String getAuthenticationCode()
	{
		return authenticationCode;
	}

	public String getData()
	{
		return data;
	}

	public String getPrefix()
	{
		return prefix;
	}

	public long getExpirySeconds()
	{
		return expirySeconds;
	}
}
