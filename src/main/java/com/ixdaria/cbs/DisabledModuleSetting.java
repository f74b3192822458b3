/*
 * Stands for a module that is never enabled, so the inherited loadQuota returns 0 without reading
 * any key.
 */
package com.ixdaria.cbs;

import com.ixdaria.obx.cxp.cloud.ModuleSettings;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class DisabledModuleSetting extends ModuleSetting
{

	@Override
	public boolean isEnabled(ModuleSettings moduleSettings)
	{
		return false;
	}

	@Nonnull
	@Override
	public String getEnabledKey()
	{
		return "";
	}

	@Nullable
	@Override
	protected String getQuotaKey()
	{
		// A null quota key makes the inherited saveQuota return without writing.
		return null;
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		return "";
	}

}
