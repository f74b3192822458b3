/*
 * Per-destination quota entry for the user-settings quota form. It is built on the profile
 * destination quota type and always passes true as the parent's third constructor argument.
 * clone() makes a default instance and fills it through clone(target).
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;

public class EditUserSettingsBean$QuotaBean$DestinationQuota extends EditUserProfileBean$DestinationQuota
{
	public EditUserSettingsBean$QuotaBean$DestinationQuota()
	{
		this(false, false, "", "", "", 0.0f, "");
	}

	public EditUserSettingsBean$QuotaBean$DestinationQuota(boolean enabled, boolean compressedUsage, String destinationKey, String friendlyName, String imageIcon, float quota, String quotaUnit)
	{
		super(enabled, compressedUsage, true, destinationKey, friendlyName, imageIcon, quota, quotaUnit);
	}

	public EditUserSettingsBean$QuotaBean$DestinationQuota clone()
	{
		return clone(new EditUserSettingsBean$QuotaBean$DestinationQuota());
	}
	
	public EditUserSettingsBean$QuotaBean$DestinationQuota clone(EditUserProfileBean$DestinationQuota destQuota)
	{
		// A null target or one of another class yields null rather than an exception, so callers
		// passing their own target must check the result.
		if (destQuota == null || !(destQuota instanceof EditUserSettingsBean$QuotaBean$DestinationQuota))
		{
			return null;
		}
		
		EditUserSettingsBean$QuotaBean$DestinationQuota destinationQuota = (EditUserSettingsBean$QuotaBean$DestinationQuota)destQuota;
		
		// The parent's return value is ignored; the cast target itself is what the caller gets
		// back.
		super.clone(destinationQuota);
		
		return destinationQuota;
	}
}
