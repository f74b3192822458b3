/*
 * VMware per-guest-VM quota setting; it counts as enabled only when vmware-backup-enabled is true
 * and the string under vmware-vm-quota-type equals the expected value given to the constructor.
 */
package com.ixdaria.cbs;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class VMwareModuleSetting extends TypedModuleSetting
{

	public VMwareModuleSetting(String expectedValue, long value)
	{
		setExpectedValue(expectedValue);
		setValue(value);
	}

	@Override
	protected String getTypeKey()
	{
		return "vmware-vm-quota-type";
	}

	@Nonnull
	@Override
	protected String getEnabledKey()
	{
		return "vmware-backup-enabled";
	}

	@Nullable
	@Override
	protected String getQuotaKey()
	{
		return "vmware-vm-quota";
	}

	@Nonnull
	@Override
	public String getDisplayName()
	{
		// Joins the Hyper-V and VMware texts with the per-guest-VM text, the same label
		// HyperVModuleSetting builds.
		return WebResources.getResourceMessage(Locale.ENGLISH,
			"jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV") + " / " +
				WebResources.getResourceMessage(Locale.ENGLISH,
					"jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware") + " " +
				WebResources.getResourceMessage(Locale.ENGLISH, "GLOBAL.Software.PerGuestVM");
	}
}
