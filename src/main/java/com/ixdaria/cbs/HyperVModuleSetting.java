/*
 * Hyper-V per-guest-VM quota setting; through TypedModuleSetting it counts as enabled only when
 * mshyperv-backup-enabled is true and the string under ms-hyperv-vm-quota-type equals the expected
 * value.
 */
package com.ixdaria.cbs;

import java.util.Locale;

import javax.annotation.Nonnull;

public class HyperVModuleSetting extends TypedModuleSetting
{

	/**
	 * expectedValue is the quota type that the stored string must match for isEnabled to hold.
	 */
	public HyperVModuleSetting(String expectedValue, long value)
	{
		setExpectedValue(expectedValue);
		setValue(value);
	}

	@Override
	protected String getTypeKey()
	{
		return "ms-hyperv-vm-quota-type";
	}

	@Nonnull
	@Override
	protected String getEnabledKey()
	{
		return "mshyperv-backup-enabled";
	}

	@Override
	protected String getQuotaKey()
	{
		return "ms-hyperv-vm-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		// Builds the same combined label as VMwareModuleSetting, so the display name alone does
		// not tell the two apart.
		return WebResources.getResourceMessage(Locale.ENGLISH,
			"jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV") + " / " +
				WebResources.getResourceMessage(Locale.ENGLISH,
					"jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware") + " " +
				WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.PerGuestVM");
	}
}
