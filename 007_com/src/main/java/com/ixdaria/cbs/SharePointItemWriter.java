/*
 * Holds ItemData to send to SharePoint. openItem delegates to writeItem, which uploads the data
 * through the element's service only when write is true.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.renronor.share.Item;
import com.renronor.share.ItemData;
import com.renronor.share.RequestContext;
import com.renronor.share.RequestOptions;
import com.renronor.share.ShareException;

public class SharePointItemWriter extends SharePointItemBase
{
    public static RequestOptions defaultFlags = new RequestOptions(0);

    private ItemData item;

    public SharePointItemWriter(ItemData item)
    {
        this.item = item;
    }

    public ItemData writeItem(SharePointElement element, int step, RequestOptions flags, boolean write) throws ShareException
    {
        // Either way the same ItemData is returned. With write false no request is made, and a
        // ShareException from the service propagates before anything is returned.
        if (write)
        {
            element.getServiceContext().getService().writeItem(element.getId(), item, new RequestContext(element.getUrl(), flags));
        }

        return item;
    }

    @Override
    public Item openItem(SharePointElement element, int step, RequestOptions flags, boolean write) throws ShareException
    {
        return writeItem(element, step, flags, write);
    }
}
