// Written for this build: the local helpers of the console's multi-factor authentication utility class, from their callers (mfa.VerifyDevice/RecoverDevice/MfaAppRegister time limits; obs.access EditUser/EditBackupSet/destination pages, system.config.destination.EditDestination, obs.api DeleteBackupSet messages). The members that talk to the MFA/push service (devices, passcodes, TOTP users, recovery e-mails, app links and icons) are in no file and are not written here: they would need that service's protocol.
package com.ixdaria.cbs.mfa;

import com.ixdaria.cbs.WebResources;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Time conversion for the MFA limits (given in seconds, as the passcode expiry the SMS client
 * turns into milliseconds) and the messages a page shows when an action needs multi-factor
 * authentication. Each message has a system-user form (key suffix "ForAdmin") and a backup-user
 * form; a null request gives the English text.
 */
public class MFAUtils
{
	private static final String KEY_PREFIX = "jsp.cbs.mfa.";

	private MFAUtils()
	{
	}

	/** A period in seconds as milliseconds. */
	public static long toMillis(long seconds)
	{
		return seconds * 1000L;
	}

	/** The action needs multi-factor authentication to be on for the account. */
	public static String getMfaRequiredMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMessage(request, "MfaRequired", isSystemUser);
	}

	/** The callers' other name of getMfaRequiredMessage. */
	public static String getMFARequiredMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMfaRequiredMessage(request, isSystemUser);
	}

	/** The callers' other name of getMfaRequiredMessage (the text of the page's error forward). */
	public static String getMfaRequiredError(HttpServletRequest request, boolean isSystemUser)
	{
		return getMfaRequiredMessage(request, isSystemUser);
	}

	/** The account has not set up multi-factor authentication yet. */
	public static String getNotSetupMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMessage(request, "MfaNotSetup", isSystemUser);
	}

	/** Multi-factor authentication is not enabled for the account. */
	public static String getMfaNotEnabledMessage(HttpServletRequest request, boolean isSystemUser)
	{
		return getMessage(request, "MfaNotEnabled", isSystemUser);
	}

	private static String getMessage(HttpServletRequest request, String name, boolean isSystemUser)
	{
		return WebResources.getRequestMessage(request, KEY_PREFIX + name + (isSystemUser ? "ForAdmin" : ""));
	}
}
