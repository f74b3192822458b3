/*
 * Module setting for OpenDirect granular restore, stored under openDirect-enabled and
 * openDirect-quota.
 */
package com.ixdaria.cbs;

import java.util.Locale;

import javax.annotation.Nonnull;

public class OpenDirectModuleSetting extends ModuleSetting
{
	public OpenDirectModuleSetting(long value)
	{
		setValue(value);
	}

	@Nonnull
	@Override
	public String getEnabledKey()
	{
		return "openDirect-enabled";
	}

	@Override
	protected String getQuotaKey()
	{
		// Carries no annotation but never returns null, so the inherited saveQuota always writes
		// to this key.
		return "openDirect-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		return WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.OpenDirectGranularRestore");
	}
}
