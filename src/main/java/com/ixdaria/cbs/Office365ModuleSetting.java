/*
 * Office 365 mail module setting that is enabled only when the stored flag is true, a user has
 * been set, and that user's client type equals the expected value.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import java.util.Locale;

import javax.annotation.Nonnull;

public class Office365ModuleSetting extends ModuleSetting
{

	/**
	 * Stays null until setUser is called; while it is null, isEnabled is false, so loadQuota
	 * returns 0.
	 */
	private User user = null;

	public Office365ModuleSetting(String expectedValue, long value)
	{
		setExpectedValue(expectedValue);
		setValue(value);
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	@Override
	public boolean isEnabled(ModuleSettings moduleSettings) throws SettingException$InvalidValueTypeExpt
	{
		// The stored flag is read first, even when no user is set.
		return super.isEnabled(moduleSettings) && user != null && StringUtil.isEqual(user.getClientType(), getExpectedValue());
	}

	@Nonnull
	@Override
	protected String getEnabledKey()
	{
		return "office365-mail-enabled";
	}

	@Nonnull
	@Override
	protected String getQuotaKey()
	{
		return "office365-mail-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		return ObxMessages.MessageBundle.getMessage("OFFICE365", Locale.ENGLISH);
	}
}
