/*
 * Feeds SharePointFolderAttributeIterator one batch holding the folder element's site reference.
 * Each item is converted through that iterator's toAttribute and SharePointBaseManager.wrap.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointFolderElement;

import java.util.LinkedList;
import java.util.List;

public class SharePointFolderAttributePager extends SharePointLister<SharePointAttribute, SharePointFolderElement>
{

    protected SharePointFolderAttributePager(String path, SharePointBaseManager cloudManager, SharePointFolderElement element)
    {
        super(path, cloudManager, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int lookAhead)
    {
        List items = new LinkedList<>();
        // Each call yields a batch of exactly one item: the element's site reference cast to
        // SharePointSiteRef. The batch carries the incoming state and true, where the paged
        // listers pass their fewer-than-lookAhead test.
        items.add((SharePointSiteRef) element.getSiteRef());
        return new ListBatch(items, state, true);
    }

    @Override
    protected SharePointAttribute toAttribute(Object item) {
        return SharePointBaseManager.wrap(SharePointFolderAttributeIterator.toAttribute(element, item));
    }

}
