package com.ixdaria.cloudbacko.ui;

/**
 * Branding switches of the client GUI (which login and settings fields a rebranded client shows).
 * Nothing in the tree sets them: each is read from a system property
 * (com.ixdaria.cloudbacko.ui.FeatureFlags.NAME=true) and is off by default, so the stock screens,
 * the saved-password login and the backup set's own Windows authentication setting stay as they
 * are.
 */
public final class FeatureFlags
{
	private FeatureFlags()
	{
	}

	private static boolean flag(String name)
	{
		return "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.ui.FeatureFlags." + name));
	}

	/** Whether the login and registration screens ask for a (Windows) domain. */
	public static boolean isDomainEnabled()
	{
		return flag("domainEnabled");
	}

	/** Whether the profile screen shows the domain (the same switch). */
	public static boolean isDomainVisible()
	{
		return isDomainEnabled();
	}

	/** Whether the client may not keep the login password (no "save password" option, no auto-login). */
	public static boolean isSavePasswordDisabled()
	{
		return flag("savePasswordDisabled");
	}

	/** Whether the settings screen hides the "save password" option. */
	public static boolean isSavePasswordHidden()
	{
		return isSavePasswordDisabled() || flag("savePasswordHidden");
	}

	/** Whether the login popup hides the language choice. */
	public static boolean isLanguageHidden()
	{
		return flag("languageHidden");
	}

	/** Whether every login must be typed in (no automatic login with a saved password). */
	public static boolean isLoginRestricted()
	{
		return flag("loginRestricted");
	}

	/** Whether every backup set run on this Windows computer needs a Windows user authentication. */
	public static boolean isWindowsAuthenticationRequired()
	{
		return flag("windowsAuthenticationRequired");
	}
}
