/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The client side of the sign-in service's device recovery: asks whether a paired device has
 * approved a sign-in and which recovery data a device holds. The service is not part of this
 * build: every request is REFUSED with an exception (no network, no host), so no device is
 * ever found authenticated or recoverable. Subclasses receive the service's answers through
 * onResult/onStatus; since no request is ever sent, no answer ever arrives.
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.RuntimeStatus;

public class RecoveryClient
{
	/** Thrown for every request: the mobile sign-in service is not available. */
	public static class ServiceUnavailableException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public ServiceUnavailableException()
		{
			super("The mobile sign-in service is not available.");
		}
	}

	protected final RuntimeStatus runtimeStatus;

	public RecoveryClient(RuntimeStatus runtimeStatus)
	{
		this.runtimeStatus = runtimeStatus;
	}

	/** Checks the passcode sent to the device's phone number for a phone recovery: refused. */
	public RecoveryResult verifyPasscode(String serviceUrl, int countryCode, String phoneNumber, String passcode)
		throws ServiceUnavailableException
	{
		throw new ServiceUnavailableException();
	}

	/** Whether the device approved the sign-in of the given token: refused. */
	public RecoveryResult checkAuthentication(String authenticateTokenId, String deviceId, String userId, String customerId)
		throws ServiceUnavailableException
	{
		throw new ServiceUnavailableException();
	}

	/** The recovery data a paired device holds: refused. */
	public RecoveryResult getRecoveryInfo(String serviceUrl, String deviceId, String userId, String customerId)
		throws ServiceUnavailableException
	{
		throw new ServiceUnavailableException();
	}

	/** Removes a paired device from the user's sign-in on the service: refused. */
	public RecoveryResult removeDevice(String serviceUrl, String userId, String deviceId, String customerId)
		throws ServiceUnavailableException
	{
		throw new ServiceUnavailableException();
	}

	/**
	 * Asks the service to send a verification code by SMS to the recovery phone (country code +
	 * number) of the signed-in user: refused, no code is sent.
	 */
	public void requestVerification(MobileLoginInfo loginInfo, String countryCode, String phoneNumber, String clientId,
		String clientSecret, String sessionToken) throws ServiceUnavailableException
	{
		throw new ServiceUnavailableException();
	}

	/** Called with the service's answer to a verification request; no request is sent, so never called here. */
	public void onResult(RecoveryResult result)
	{
	}

	/** Called with a status update of a pending request; no request is sent, so never called here. */
	public void onStatus(RecoveryResult result)
	{
	}
}
