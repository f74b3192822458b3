/*
 * Whether a setting uses the default or a custom value.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public enum SettingMode
{
	DEFAULT, CUSTOM;

	public static SettingMode[] getValues()
	{
		return values().clone();
	}

	public String getLowerName()
	{
		return name().toLowerCase();
	}
}
