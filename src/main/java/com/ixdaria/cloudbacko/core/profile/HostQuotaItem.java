/*
 * Quota item for one host. Two items are equal when their keys match, whatever their display names
 * or jobs, and a copy is rebuilt from the item's string form.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.profile.QuotaItem;

public class HostQuotaItem extends QuotaItem
{
	protected HostQuotaItem(String sItemName)
	{
		super(sItemName);
	}
	
	protected HostQuotaItem(String sItemName, String sItemDisplayName, String sBackupJobName)
	{
		super(sItemName, sItemDisplayName, sBackupJobName);
	}
	
	@Override
	public String getType()
	{
		return "Host";
	}

	public HostQuotaItem copyHostItem()
	{
		return new HostQuotaItem(this.toString());
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Null and items of other types are never equal to a host item.
		if (!(o instanceof HostQuotaItem))
		{
			return false;
		}
		
		HostQuotaItem item = (HostQuotaItem)o;
		return StringUtil.isEqual(getKey(), item.getKey());
	}

	@Override
	public QuotaItem duplicate()
	{
		return copyHostItem();
	}

}
