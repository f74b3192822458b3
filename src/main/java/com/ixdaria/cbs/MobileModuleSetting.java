/*
 * Module setting for mobile backup, stored under mobile-enabled and mobile-quota.
 */
package com.ixdaria.cbs;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class MobileModuleSetting extends ModuleSetting
{
	public MobileModuleSetting(long value)
	{
		setValue(value);
	}

	@Nonnull
	@Override
	public String getEnabledKey()
	{
		return "mobile-enabled";
	}

	@Nullable
	@Override
	protected String getQuotaKey()
	{
		// Marked nullable, but a key is always returned, so the inherited saveQuota always writes.
		return "mobile-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		// Uses the same resource key as MobileModuleSetting, so both show the same name.
		return WebResources.getResourceMessage(Locale.ENGLISH, "jsp.obs.access.user.backupSets.general.Mobile");
	}
}
