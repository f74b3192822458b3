/*
 * Base for add-on module settings: each subclass names the keys under which its enabled flag and
 * quota sit in a ModuleSettings, and the methods here read and write through them. Because
 * loadQuota asks isEnabled first, a subclass that tightens isEnabled also gets a quota of 0
 * whenever its extra check fails.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class ModuleSetting
{
	protected long value;
	private String expectedValue; // compared against the value stored under the type key

	public ModuleSetting() {}

	public long getValue()
	{
		return value;
	}

	public void setValue(long value)
	{
		this.value = value;
	}

	/**
	 * Accumulates in memory only; for example 3 followed by addValue(2) gives 5.
	 */
	public void addValue(long value)
	{
		this.value += value;
	}

	@Nullable
	protected String getTypeKey()
	{
		return null;
	}

	public String getExpectedValue()
	{
		return expectedValue;
	}

	public void setExpectedValue(String value)
	{
		this.expectedValue = value;
	}

	public void saveEnabled(ModuleSettings moduleSettings, boolean enabled)
	{
		moduleSettings.updateValue(getEnabledKey(), enabled);
	}

	public void saveQuota(ModuleSettings moduleSettings, long value)
	{
		String key = getQuotaKey();
		// A null or empty quota key means the module stores no quota, so nothing is written.
		if (key == null || "".equals(key))
		{
			return;
		}
		moduleSettings.updateValue(key, value);
	}

	public long loadQuota(ModuleSettings moduleSettings) throws SettingException$InvalidValueTypeExpt
	{
		return isEnabled(moduleSettings) ? moduleSettings.getLongValue(getQuotaKey()) : 0;
	}

	public boolean isEnabled(ModuleSettings moduleSettings) throws SettingException$InvalidValueTypeExpt
	{
		return moduleSettings.getBooleanValue(getEnabledKey());
	}

	@Nonnull
	protected abstract String getEnabledKey();

	@Nullable
	protected abstract String getQuotaKey();

	@Nonnull
	public abstract String getDisplayName();
}
