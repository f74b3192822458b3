/*
 * Fetches all content items of a container in one call and flags that batch as final; external
 * content type elements are skipped and give an empty batch. Each item becomes a group attribute
 * through SharePointItemIterator.toGroupAttribute.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ExternalContentTypeElement;
import com.renronor.share.ContentItems;
import com.renronor.share.QueryFilter;

import java.util.LinkedList;
import java.util.List;

public class SharePointGroupSource extends SharePointLister<SharePointAttribute, ContentContainerElement>
{
    protected SharePointGroupSource(String id, SharePointBaseManager sharePointElementFactory, ContentContainerElement element)
    {
        super(id, sharePointElementFactory, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int batchSize) throws Exception
    {
        List entries = null;
        if (!(element instanceof ExternalContentTypeElement))
        {
            // The whole listing comes from ContentItems.list with ContentItemData.defaultFlags;
            // batchSize and the state are not used, so there is no paging.
            entries = ContentItems.list(element.getService().getClient(), element.getPath(), new QueryFilter(element.getQueryFields(), ContentItemData.defaultFlags));
        }
        // A null reply from the client, or the skipped external case, becomes an empty list, so
        // the batch always holds a list.
        return new ListBatch(entries != null ? entries : new LinkedList<>(), state, true);
    }

    @Override
    protected SharePointAttribute toAttribute(Object object)
    {
        // The result is returned as it is, without SharePointBaseManager.wrap.
        return SharePointItemIterator.toGroupAttribute(element, object);
    }
}
