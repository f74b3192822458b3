/*
 * Second mobile module setting, kept under its own mobile-v2 keys so its flag and quota are stored
 * apart from MobileModuleSetting's.
 */
package com.ixdaria.cbs;

import java.util.Locale;

import javax.annotation.Nonnull;

public class MobileV2ModuleSetting extends ModuleSetting
{
	public MobileV2ModuleSetting(long value)
	{
		setValue(value);
	}

	@Nonnull
	@Override
	public String getEnabledKey()
	{
		return "mobile-v2-enabled";
	}

	@Nonnull
	@Override
	protected String getQuotaKey()
	{
		return "mobile-v2-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		// Same label as MobileModuleSetting, so only the keys distinguish them.
		return WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.general.Mobile");
	}
}
