/*
 * Lists a file element as a one-entry batch that holds its data, and maps that entry through
 * SharePointFileIterator.toFileAttribute, wrapped by SharePointBaseManager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileElement;

import java.util.LinkedList;
import java.util.List;

public class SharePointFileSource extends SharePointLister<SharePointAttribute, FileElement>
{
    protected SharePointFileSource(String id, SharePointBaseManager sharePointElementFactory, FileElement element)
    {
        super(id, sharePointElementFactory, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int batchSize)
    {
        List entries = new LinkedList<>();
        // getData must return a SharePointItemInfo, or the cast throws ClassCastException; the
        // state is passed back unchanged and the batch is flagged as final.
        entries.add((SharePointItemInfo) element.getData());
        return new ListBatch(entries, state, true);
    }

    @Override
    protected SharePointAttribute toAttribute(Object object)
    {
        return SharePointBaseManager.wrap(SharePointFileIterator.toFileAttribute(element, object));
    }
}
