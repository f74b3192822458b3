/*
 * Shared base for the virtualization quota items. It keeps the HyperVQuota that made them, so
 * subclasses can ask it for the counting mode and the host socket counts.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.profile.QuotaItem;

abstract class HyperVQuotaItem extends QuotaItem
{
	protected HyperVQuota owner = null;
	
	protected HyperVQuotaItem(final HyperVQuota owner, String sItemName)
	{
		super(sItemName);
		this.owner = owner;
	}
	
	protected HyperVQuotaItem(final HyperVQuota owner, String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		super(sItemName, sItemDisplayName, sBackupJobName);
		this.owner = owner;
	}
}
