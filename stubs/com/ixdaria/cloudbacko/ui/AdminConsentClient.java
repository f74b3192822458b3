package com.ixdaria.cloudbacko.ui;

import com.ixdaria.afc.cloud.ConsentedApp;

/**
 * Stand-in for the outside admin-consent / admin-access service (not rebuilt): the Microsoft 365
 * admin consent that grants an app registration for Exchange impersonation, and the Google
 * Workspace check that an account holds admin access. It reaches no network and holds no token:
 * every consent is refused (no consented app is returned) and no admin access is confirmed, so
 * the restore wizard's checks that need them stay in force and stop there.
 */
public final class AdminConsentClient
{
	private AdminConsentClient()
	{
	}

	/** Refused: no admin consent is obtained, so no consented app is returned. */
	public static ConsentedApp requestAdminConsent(ConsentedApp latestApp, boolean forImpersonation, boolean forBackup)
	{
		return null;
	}

	/** Refused: admin access of the account is never confirmed. */
	public static boolean isAdminAccessGranted(String adminAccount)
	{
		return false;
	}
}
