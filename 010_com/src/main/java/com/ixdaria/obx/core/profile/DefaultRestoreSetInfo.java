/*
 * Builds restore set info from a name, type and variable type, leaving every other argument blank,
 * zero or -1.
 */
package com.ixdaria.obx.core.profile;

public class DefaultRestoreSetInfo extends RestoreSetInfo
{
	public DefaultRestoreSetInfo(String name, String type, String variableType)
	{
		super("", "", "", 0, "", name, type, variableType, -1);
	}
}
