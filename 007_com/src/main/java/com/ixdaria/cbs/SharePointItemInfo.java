/*
 * Serves an ItemInfo that has already been fetched as a SharePoint item. The getters read straight
 * from it, and openItem goes through getItem, which returns that held item.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.renronor.share.Item;
import com.renronor.share.ItemInfo;
import com.renronor.share.RequestOptions;

public class SharePointItemInfo extends SharePointItemBase
{
    public static RequestOptions defaultFlags = new RequestOptions(0);

    private ItemInfo item;

    public SharePointItemInfo(ItemInfo item)
    {
        this.item = item;
    }

    public String getTitle()
    {
        return item.getTitle();
    }

    public String getId()
    {
        return item.getId();
    }

    public String getPath()
    {
        return item.getPath();
    }

    public String getOwner()
    {
        return item.getOwner();
    }

    public boolean isFolder()
    {
        return item.isFolder();
    }

    /**
     * No request is made here, so element, step, flags and write make no difference to the result.
     * The same ItemInfo comes back on every call.
     */
    public ItemInfo getItem(SharePointElement element, int step, RequestOptions flags, boolean write)
    {
        return item;
    }

    @Override
    public Item openItem(SharePointElement element, int step, RequestOptions flags, boolean write)
    {
        return getItem(element, step, flags, write);
    }
}
