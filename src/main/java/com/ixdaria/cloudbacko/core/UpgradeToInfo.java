package com.ixdaria.cloudbacko.core;

/**
 * The installation a settings export for upgrade goes to (the export page's "upgrade to" text,
 * EXPORT_SETTINGS_TO_CONFIG_FILE_FOR_UPGRADE_MSG {3}). No file names the target release, so the
 * text names it plainly: a version later than this client's. Written for this build from its
 * caller (in no file).
 */
public final class UpgradeToInfo
{
	private UpgradeToInfo()
	{
	}

	public static String getText()
	{
		return "a version later than " + ProductInfo.getProductVersionWithoutBuildNumber();
	}
}
