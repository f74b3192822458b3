/*
 * NAS module setting with no quota key: the enabled flag under a key chosen by the caller stands
 * in for the quota in both directions, since loadQuota and saveQuota are overridden to read and
 * write that flag.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import java.util.Locale;

import javax.annotation.Nonnull;

//Quota not used for nas
//instead, enabled = quota 1
//disabled = quota 0
public class NasModuleSetting extends ModuleSetting
{
	private String key;

	/**
	 * The key passed here becomes the enabled key, so one class serves whichever NAS flag the
	 * caller names.
	 */
	public NasModuleSetting(String key, long value)
	{
		setKey(key);
		setValue(value);
	}

	@Override
	public long loadQuota(ModuleSettings moduleSettings) throws SettingException$InvalidValueTypeExpt
	{
		return isEnabled(moduleSettings) ? 1 : 0;
	}

	@Override
	public void saveQuota(ModuleSettings moduleSettings, long value)
	{
		// Any positive value counts as enabled: saving 5 stores true, while 0 or -1 stores false.
		moduleSettings.updateValue(getEnabledKey(), value > 0);
	}

	private void setKey(String key)
	{
		this.key = key;
	}

	@Nonnull
	@Override
	protected String getEnabledKey()
	{
		return key;
	}

	@Override
	protected String getQuotaKey()
	{
		return null;
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		return WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.NASJREClient") + " / " +
				WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.Qnap");
	}
}
