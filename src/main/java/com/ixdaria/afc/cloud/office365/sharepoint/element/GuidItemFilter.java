/*
 * Matches a list item whose GUID equals the stored GUID, comparing through StringUtil.isEqual.
 * queryPage turns it into a server-side equality on the GUID field.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.util.StringUtil;
import com.renronor.share.ListItem;

public class GuidItemFilter extends ItemFilter
{
    String sGuid;

    public GuidItemFilter(String sGuid)
    {
        super();

        this.sGuid = sGuid;
    }

    @Override
    public boolean matches(ListItem item)
    {
        return item != null && StringUtil.isEqual(this.sGuid, item.getGuid());
    }

    public String toString()
    {
        return "ItemFilter.Guid{sGuid=" + this.sGuid + "}";
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.duplicate();
    }
}
