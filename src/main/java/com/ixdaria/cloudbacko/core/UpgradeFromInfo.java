package com.ixdaria.cloudbacko.core;

/**
 * The installation a settings export for upgrade comes from (the export page's "upgrade from"
 * text, EXPORT_SETTINGS_TO_CONFIG_FILE_FOR_UPGRADE_MSG {2}): this client's version without its
 * build number. Written for this build from its caller (in no file).
 */
public final class UpgradeFromInfo
{
	private UpgradeFromInfo()
	{
	}

	public static String getText()
	{
		return ProductInfo.getProductVersionWithoutBuildNumber();
	}
}
