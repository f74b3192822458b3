/*
 * Yields one entry per listing, a SharePointItemWriter over a fresh ListItemData, and converts it
 * with SharePointListIterator.toListAttribute wrapped by SharePointBaseManager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElement;
import com.renronor.share.ListItemData;

import java.util.LinkedList;
import java.util.List;

public class SharePointListSource extends SharePointLister<SharePointAttribute, ListElement>
{
    protected SharePointListSource(String id, SharePointBaseManager sharePointElementFactory, ListElement element)
    {
        super(id, sharePointElementFactory, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int batchSize)
    {
        List entries = new LinkedList<>();
        // A new, empty ListItemData is created on every call and the element's data is not read;
        // the state is returned unchanged and the batch is flagged as final.
        entries.add(new SharePointItemWriter(new ListItemData()));
        return new ListBatch(entries, state, true);
    }

    @Override
    protected SharePointAttribute toAttribute(Object object)
    {
        return SharePointBaseManager.wrap(SharePointListIterator.toListAttribute(element, object));
    }
}
