/*
 * Lists a drive container as exactly one item: the batch holds the shared placeholder entry, and
 * toAttribute ignores that entry and builds the attribute from the container's drive.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DriveContainerElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.DriveElement;

public class SharePointDriveSource extends SharePointLister<SharePointAttribute, DriveContainerElement>
{
    protected SharePointDriveSource(String id, SharePointBaseManager sharePointElementFactory, DriveContainerElement element)
    {
        super(id, sharePointElementFactory, element);
    }

    @Override
    protected ListBatch listBatch(ListState state, int batchSize)
    {
        // The state is handed back unchanged and the batch is flagged as the last, so no further
        // page is asked for.
        return new ListBatch(SharePointDriveIterator.EMPTY_ITEMS, state, true);
    }

    @Override
    protected SharePointAttribute toAttribute(Object object)
    {
        DriveElement e = element.getDrive();
        // The drive is given the container's context before it is wrapped; the object argument
        // plays no part.
        e.setContext(element.getContext());
        return new SharePointAttribute(e);
    }
}
