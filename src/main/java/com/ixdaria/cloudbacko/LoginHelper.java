package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.MobileAuthUtil;
import com.ixdaria.backup.cmd.RuntimeStatus;
import com.ixdaria.backup.cmd.VerificationCode;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;

/**
 * The name the mobile login panels use for the built MobileAuthUtil: each member is the
 * MobileAuthUtil member of the same role, with the panels' RuntimeStatus giving the listener.
 * Verification always goes to MobileAuthUtil's real check.
 */
public final class LoginHelper
{
	private LoginHelper()
	{
	}

	/** Writes the profile (MobileAuthUtil.saveProfile). */
	public static void saveProfile(UserProfile profile)
	{
		MobileAuthUtil.saveProfile(profile);
	}

	/** Writes the changed profile; the same role as saveProfile. */
	public static void saveUserProfile(UserProfile profile)
	{
		MobileAuthUtil.saveProfile(profile);
	}

	/** The signed-in backup user's name, as MobileAuthUtil names the user in its recovery greeting. */
	public static String getUserName(ProjectInfo pi)
	{
		return pi.getUserProfile().getName();
	}

	/** The push notification service address (MobileAuthUtil.getPnsUrl). */
	public static String getServiceUrl(ProjectInfo pi)
	{
		return MobileAuthUtil.getPnsUrl(pi);
	}

	/** The recover-all introduction text (MobileAuthUtil.getRecoverAllIntroduction). */
	public static String getDescription(ProjectInfo pi)
	{
		return MobileAuthUtil.getRecoverAllIntroduction(pi);
	}

	/** Where the mobile settings are found in the client (MobileAuthUtil.getSettingsTitle). */
	public static String getSettingsLocation(ProjectInfo pi)
	{
		return MobileAuthUtil.getSettingsTitle(pi);
	}

	/** Records the successful login with the device (MobileAuthUtil.recordLoginInfo). */
	public static void updateLastAccessTime(ProjectInfo pi, MobileAuthenticationDevice device)
	{
		MobileAuthUtil.recordLoginInfo(pi, device);
	}

	/** Records a successful login; a null device is a password login (MobileAuthUtil.recordLoginInfo). */
	public static void updateLoginInfo(ProjectInfo pi, MobileAuthenticationDevice device)
	{
		MobileAuthUtil.recordLoginInfo(pi, device);
	}

	/** Throws when the address is not a recovery email of this user (MobileAuthUtil.validateRecoveryEmail). */
	public static void verifyEmail(RuntimeStatus runtimeStatus, ProjectInfo pi, String email) throws Exception
	{
		MobileAuthUtil.validateRecoveryEmail(runtimeStatus.getListener(), pi, email);
	}

	/**
	 * Whether the login screens offer recovery by email (the forgotten-password link, the MFA
	 * recovery): the notification service that sends the code serves this edition
	 * (MobileAuthUtil.isPnsEnabled) and the user has a contact email the code may go to (the list
	 * validateRecoveryEmail checks). A failed look-up offers no recovery.
	 */
	public static boolean isPasswordRecoveryAvailable(RuntimeStatus runtimeStatus, ProjectInfo pi)
	{
		if (runtimeStatus == null || pi == null || !MobileAuthUtil.isPnsEnabled(pi))
		{
			return false;
		}
		try
		{
			com.ixdaria.backup.cmd.ClientInfo clientInfo = runtimeStatus.getListener().getCache(pi);
			return clientInfo != null && !clientInfo.getEmails().isEmpty();
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/** The MFA login's name of isPasswordRecoveryAvailable (same recovery by email). */
	public static boolean isEmailRecoverySupported(RuntimeStatus runtimeStatus, ProjectInfo pi)
	{
		return isPasswordRecoveryAvailable(runtimeStatus, pi);
	}

	/**
	 * Who asks the mobile sign-in service: the push notification service address, the backup
	 * user's name and the application type (MobileAuthUtil.getPnsUrl / getPnsApplicationType).
	 * No password or key: the requests that take it are refused by the stand-ins.
	 */
	public static MobileLoginInfo getLoginInfo(ProjectInfo pi)
	{
		return new MobileLoginInfo(MobileAuthUtil.getPnsUrl(pi), getUserName(pi), MobileAuthUtil.getPnsApplicationType(pi));
	}

	/** Checks the typed code against the sent one (MobileAuthUtil.verifyCode). */
	public static boolean verifyCode(RuntimeStatus runtimeStatus, VerificationCode sentCode, String code) throws Exception
	{
		return MobileAuthUtil.verifyCode(runtimeStatus.getListener(), sentCode, code);
	}

	/**
	 * Sends a recovery code to the user's recovery e-mail address under the given subject and
	 * returns it with the send result (getError() null = sent): MobileAuthUtil.createVerificationCode,
	 * whose code verifyCode checks later.
	 */
	public static VerificationCode requestVerificationCode(RuntimeStatus runtimeStatus, ProjectInfo pi, String email, String subject) throws java.io.IOException
	{
		return MobileAuthUtil.createVerificationCode(runtimeStatus.getListener(), pi, email, null, subject);
	}

	/**
	 * The id of the sign-in request a paired device approves (the MFA push login). The mobile
	 * sign-in service is not part of this build, so no such request exists: refused.
	 */
	public static String getAuthenticateTokenId(ProjectInfo pi)
	{
		throw new UnsupportedOperationException("The mobile sign-in service is not available.");
	}
}
