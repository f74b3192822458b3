/*
 * Matches a list item whose integer ID equals the stored ID. queryPage sends it as a server-side
 * equality on the ID field, with the value written as text.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.renronor.share.ListItem;

public class IdItemFilter extends ItemFilter
{
    int iId;

    public IdItemFilter(int iId)
    {
        super();

        this.iId = iId;
    }

    @Override
    public boolean matches(ListItem item)
    {
        return (item!= null) && (this.iId == item.getId());
    }

    public String toString()
    {
        return "ItemFilter.Id{iId=" + this.iId + "}";
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.duplicate();
    }
}
