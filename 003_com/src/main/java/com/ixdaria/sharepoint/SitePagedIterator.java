/*
 * Single-fetch pager: fetchPage reads the workflow definitions once, and toItem turns each entry
 * into an attribute through ItemSource.fromItemGraphObject.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Lists workflow definitions for the owner's FolderElement. Every fetch returns the full list as a
 * single page.
 */
public class SitePagedIterator extends PagedIterator
{
    /**
     * Same object as the inherited source, typed as ItemSource.
     */
    final ItemSource owner;

    protected SitePagedIterator(ItemSource source)
    {
        super(source);
        owner = source;
    }

    @Override
    protected PageResult fetchPage(Cursor pageToken, int pageSize) throws SharePointException
    {
        List page = ((FolderElement) owner.source).getServiceHandle()
                .getService()
                .getWorkflowDefinitions(((FolderElement) owner.source).getName(), new ServiceOption(((FolderElement) owner.source).getRequestCallback(), WorkflowDefinitionEntry.defaultToken));

        // A null result becomes an empty page, which makes advance return false.
        List items = (page != null) ? page : new LinkedList<>();
        // The token is returned unchanged, and the true flag tells advance to stop fetching once
        // this page is drained.
        return new PageResult(items, pageToken, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected SharePointAttribute toItem(Object entry)
    {
        return ItemSource.fromItemGraphObject(owner.source, entry);
    }
}
