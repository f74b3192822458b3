/*
 * Shared-quota destination entry that adds a whole-number share percentage to the settings
 * destination entry. Its clone methods first let the parent fill the target and then copy the
 * percentage, so a copy carries both the base fields and the share.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean$DestinationQuota;

public class EditUserSettingsBean$QuotaBean$DestinationShareQuota extends EditUserSettingsBean$QuotaBean$DestinationQuota
{
	private int sharePercent;
	
	public EditUserSettingsBean$QuotaBean$DestinationShareQuota()
	{
		// A default entry is empty and disabled, with a share percentage of 50.
		this(false, false, "", "", "", 0.0f, "", 50);
	}

	public EditUserSettingsBean$QuotaBean$DestinationShareQuota(boolean enabled, boolean compressedUsage, String destinationKey, String friendlyName, String imageIcon, float quota, String quotaUnit, int sharePercent)
	{
		super(enabled, compressedUsage, destinationKey, friendlyName, imageIcon, quota, quotaUnit);
		
		this.setSharePercent(sharePercent);
	}
	
	public void setSharePercent(int sharePercent)
	{
		this.sharePercent = sharePercent;
	}
	
	public int getSharePercent()
	{
		return this.sharePercent;
	}
	
	public EditUserSettingsBean$QuotaBean$DestinationShareQuota clone()
	{
		return clone(new EditUserSettingsBean$QuotaBean$DestinationShareQuota());
	}
	
	public EditUserSettingsBean$QuotaBean$DestinationShareQuota clone(EditUserProfileBean$DestinationQuota destQuota)
	{
		// This instanceof test on the subclass rejects plain settings entries, which the parent's
		// clone would accept, so those targets yield null.
		if (destQuota == null || !(destQuota instanceof EditUserSettingsBean$QuotaBean$DestinationShareQuota))
		{
			return null;
		}
		
		EditUserSettingsBean$QuotaBean$DestinationShareQuota destinationQuota = (EditUserSettingsBean$QuotaBean$DestinationShareQuota)destQuota;
		
		super.clone(destinationQuota);
		destinationQuota.setSharePercent(this.getSharePercent());
		
		return destinationQuota;
	}
}
