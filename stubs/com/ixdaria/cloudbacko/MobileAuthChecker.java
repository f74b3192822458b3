/*
 * Stand-in for the mobile sign-in service (not rebuilt).
 *
 * The GUI asks these questions before it shows the mobile sign-in, pairing and reminder screens.
 * The service that pairs devices and answers sign-in requests is not part of this build, so the
 * stand-in answers "not available" for pairing, reminders and the mobile backup feature, while a
 * user whose settings turn mobile sign-in on stays REQUIRED to pass it (the check is never
 * skipped; the sign-in itself is refused by the other stand-ins).
 */
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.MobileBackupSettings;

public final class MobileAuthChecker
{
	/**
	 * The mobile sign-in app's client id and secret sent with a recovery request. This build has
	 * no sign-in service and carries no app credential: both are empty (as the empty client
	 * secrets of afc.cloud.IConstant$Customizable), and the request is refused anyway.
	 */
	public static final String CLIENT_ID = "";
	public static final String CLIENT_SECRET = "";

	/**
	 * Seconds before another recovery SMS may be asked for (the resend timer that starts after a
	 * code was sent; the MOBILE_AUTH_SMS_RESEND_COOL_DOWN_MSG wait). No code is ever sent here.
	 */
	public static final int RESEND_INTERVAL_SECONDS = 60;

	private MobileAuthChecker()
	{
	}

	/** True when the user's settings turn mobile sign-in on. */
	public static boolean isAuthenticationEnabled(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		return settings != null && settings.isEnable();
	}

	/** A user whose settings turn mobile sign-in on must pass it (never skipped). */
	public static boolean isAuthenticationRequired(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		return isAuthenticationEnabled(projectInfo, settings);
	}

	/** Two-step verification is required whenever the user's settings turn it on. */
	public static boolean isMfaRequired(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		return isAuthenticationEnabled(projectInfo, settings);
	}

	/** True when mobile sign-in is on and one of the user's recorded devices is a TOTP authenticator. */
	public static boolean isTotpEnabled(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		if (!isAuthenticationEnabled(projectInfo, settings) || settings.getDeviceList() == null)
		{
			return false;
		}
		for (MobileAuthenticationDevice device : settings.getDeviceList())
		{
			if (device != null && device.isTotp())
			{
				return true;
			}
		}
		return false;
	}

	/** Pairing a new device needs the mobile sign-in service: not available. */
	public static boolean isMobileAuthAvailable(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		return false;
	}

	/** The mobile backup feature needs the mobile service: not available. */
	public static boolean isBackupEnabled(ProjectInfo projectInfo, MobileBackupSettings settings)
	{
		return false;
	}

	/** No reminder to pair a device: pairing is not available. */
	public static boolean isAuthReminderRequired(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		return false;
	}

	/** No reminder to pair a backup device: mobile backup is not available. */
	public static boolean isBackupReminderRequired(ProjectInfo projectInfo, MobileBackupSettings settings)
	{
		return false;
	}

	/**
	 * Startup stops before the update check while the user's mobile sign-in is pending: it is
	 * pending whenever the settings turn it on, since the service that would clear it is absent.
	 */
	public static boolean isMobileAuthBlocked(ProjectInfo projectInfo, MobileAuthenticationSettings settings)
	{
		return isAuthenticationEnabled(projectInfo, settings);
	}

	/** Mobile backup is not available, so it holds nothing pending. */
	public static boolean isMobileBackupBlocked(ProjectInfo projectInfo, MobileBackupSettings settings)
	{
		return false;
	}
}
