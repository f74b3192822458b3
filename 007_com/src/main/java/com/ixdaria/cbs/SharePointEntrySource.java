/*
 * Supplies at most one entry. For an external content type element, the entry is the element's own
 * data cast to ContentItemData; any other container gives an empty batch. toAttribute turns the
 * entry into a metadata attribute through SharePointItemIterator.toItemAttribute and wraps it.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ContentContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ExternalContentTypeElement;

import java.util.LinkedList;
import java.util.List;

public class SharePointEntrySource extends SharePointLister<SharePointAttribute, ContentContainerElement>
{
    protected SharePointEntrySource(String id, SharePointBaseManager sharePointElementFactory, ContentContainerElement element)
    {
        super(id, sharePointElementFactory, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int batchSize)
    {
        List entries = new LinkedList<>();
        if (element instanceof ExternalContentTypeElement)
        {
            // The cast throws ClassCastException if getData returns any other type.
            entries.add((ContentItemData) ((ExternalContentTypeElement) element).getData());
        }
        // The state passes through unchanged and the batch is flagged as the last, so listing ends
        // after this one call.
        return new ListBatch(entries, state, true);
    }

    @Override
    protected SharePointAttribute toAttribute(Object object)
    {
        return SharePointBaseManager.wrap(SharePointItemIterator.toItemAttribute(element, object));
    }
}
