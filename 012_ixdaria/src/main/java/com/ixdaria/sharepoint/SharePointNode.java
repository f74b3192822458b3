/*
 * An abstract node that adds no state or behaviour of its own; both constructors pass their
 * arguments straight to SiteCollectionElement.
 */
package com.ixdaria.sharepoint;

public abstract class SharePointNode
extends SiteCollectionElement
{
    protected SharePointNode(SharePointContext ctx, MetaFolderFactory owner)
    {
        super(ctx, owner);
    }

    protected SharePointNode(SharePointContext ctx, String url, String displayPath, MetaFolderFactory owner)
    {
        super(ctx, url, displayPath, owner);
    }

}
