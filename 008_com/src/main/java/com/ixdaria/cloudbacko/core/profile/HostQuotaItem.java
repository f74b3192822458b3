/*
 * Quota item for one host, reported with type "Host". Two items are equal when their keys match
 * ignoring case, and copies are rebuilt from the item's string form.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.profile.QuotaItem;

public class HostQuotaItem extends QuotaItem
{
    protected HostQuotaItem(String id)
    {
        super(id);
    }
    
    protected HostQuotaItem(String id, String name, String backupJob)
    {
        super(id, name, backupJob);
    }

    @Override
    public String getType()
    {
        return "Host";
    }

    public HostQuotaItem copyItem()
    {
        // Rebuilds through the single-argument constructor from toString(), the same constructor
        // ExchangeServerHostQuota uses for stored quota info.
        return new HostQuotaItem(toString());
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof HostQuotaItem))
        {
            return false;
        }
        
        // Case-insensitive, so keys "EX01" and "ex01" count as one host; any object that is not a
        // HostQuotaItem, null included, is unequal.
        return StringUtil.isEqualIgnoreCase(getKey(), ((HostQuotaItem)obj).getKey());
    }

    @Override
    public QuotaItem duplicate()
    {
        return copyItem();
    }
}
