/*
 * Module setting for Exchange mailbox backup; its enabled and quota keys use different prefixes,
 * so editing either string changes which stored entry is read.
 */
package com.ixdaria.cbs;

import java.util.Locale;

import javax.annotation.Nonnull;

public class MsExchangeMailboxModuleSetting extends ModuleSetting
{

	public MsExchangeMailboxModuleSetting(long value)
	{
		setValue(value);
	}

	@Nonnull
	@Override
	public String getEnabledKey()
	{
		return "ms-exchange-mailbox-backup-enabled";
	}

	@Nonnull
	@Override
	protected String getQuotaKey()
	{
		return "ms-ex-mailbox-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		return WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.MSExMailbox");
	}
}
