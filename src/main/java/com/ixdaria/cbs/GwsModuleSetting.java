/*
 * Module setting whose enabled flag and quota are kept under the fixed keys gws-enabled and
 * gws-quota.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.core.ObxMessages;

import java.util.Locale;

import javax.annotation.Nonnull;

public class GwsModuleSetting extends ModuleSetting
{

	/**
	 * The value is held only in memory; saveEnabled and saveQuota write from their own arguments,
	 * not from it.
	 */
	public GwsModuleSetting(long value)
	{
		setValue(value);
	}

	@Nonnull
	@Override
	protected String getEnabledKey()
	{
		return "gws-enabled";
	}

	@Nonnull
	@Override
	protected String getQuotaKey()
	{
		return "gws-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		return ObxMessages.MessageBundle.getMessage("GWS", Locale.ENGLISH);
	}
}
