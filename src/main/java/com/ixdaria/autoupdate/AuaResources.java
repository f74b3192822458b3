package com.ixdaria.autoupdate;

/**
 * Auto Update Agent Resource Bundle used for localization.
 *
 */
public class AuaResources extends MessageBundle2
{
	/**
	 * A single shared bundle. Setting its language affects every dialog that reads it.
	 */
	public static final MessageBundle2 resources = new MessageBundle2("AuaRes");
}
