// Written for this build: in no copy; members from its callers (the login, registration, about,
// summary, server and schedule screens). The client-mode switches are the built ones of the
// cloudbacko client (AppFlags, FeatureFlags, UiOptions); none opens a paid feature.
package com.ixdaria.obc.ui;

import java.util.Vector;

import com.ixdaria.cloudbacko.AppFlags;
import com.ixdaria.cloudbacko.ui.FeatureFlags;
import com.ixdaria.cloudbacko.ui.UiOptions;

/** Which backup set types a client offers, and the client-mode switches its screens read. */
public final class BackupSetTypeRegistry
{
	private BackupSetTypeRegistry()
	{
	}

	/** The backup set types offered; null: no registered list, the screens keep their own. */
	public static Vector getTypes()
	{
		return null;
	}

	/** Whether the client runs as a server-side job. */
	public static boolean isServerMode()
	{
		return AppFlags.isServerMode;
	}

	/** Whether the About screen hides the server row (only a server-mode client). */
	public static boolean isServerOnly()
	{
		return isServerMode();
	}

	/** Whether the server settings are hidden from the user (server-mode client). */
	public static boolean isServerSettingHidden()
	{
		return isServerMode();
	}

	/** Whether a backup server is preset, so registration connects to it at once. */
	public static boolean hasDefaultServer()
	{
		return isServerSettingHidden();
	}

	/** Whether the summary shows the short form (compact data and recycle bin sizes). */
	public static boolean isCompactMode()
	{
		return UiOptions.isCompactMode();
	}

	/** Whether the login popup hides the language choice. */
	public static boolean isLanguageHidden()
	{
		return FeatureFlags.isLanguageHidden();
	}

	/** Whether registration keeps the language fixed (the same switch). */
	public static boolean isLanguageLocked()
	{
		return isLanguageHidden();
	}

	/** Whether the login screen asks for a (Windows) domain. */
	public static boolean isDomainLoginEnabled()
	{
		return FeatureFlags.isDomainEnabled();
	}

	/** Whether registration asks for a (Windows) domain (the same switch). */
	public static boolean isDomainLogin()
	{
		return isDomainLoginEnabled();
	}

	/** Whether backup sets run on this computer need a Windows user authentication. */
	public static boolean isWinAuthEnabled()
	{
		return FeatureFlags.isWindowsAuthenticationRequired();
	}

	/** Whether turning a schedule on asks to set it up first when none is set up. */
	public static boolean needsScheduleSetup()
	{
		return true;
	}
}
