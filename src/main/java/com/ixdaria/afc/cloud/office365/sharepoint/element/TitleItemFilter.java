/*
 * Matches list items below a folder whose title equals the stored title. queryPage scopes the view
 * to the folder inherited from FileDirRefItemFilter and adds a server-side equality on the title
 * field.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.util.StringUtil;
import com.renronor.share.ListItem;

public class TitleItemFilter extends FileDirRefItemFilter
{
    String sTitle;

    public TitleItemFilter(String sTitle, String sFileDirRef)
    {
        super(sFileDirRef);

        this.sTitle = sTitle;
    }

    @Override
    public boolean matches(ListItem item)
    {
        // The folder check runs first and rejects a null item, so getTitle is only reached for a
        // non-null item.
        return super.matches(item) && StringUtil.isEqual(sTitle, item.getTitle());
    }

    public String toString()
    {
        return "ItemFilter.Title{sTitle=" + this.sTitle + "sFileDirRef=" + this.sFileDirRef + "}";
    }
}
