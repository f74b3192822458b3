/*
 * A top-level site node that keeps a MetaFolderFactory and lists its children with a new
 * SharePointSiteCollectionIterator on each createIterator call.
 */
package com.ixdaria.sharepoint;

class SharePointTopSiteNode
extends SharePointNode
{
    final MetaFolderFactory manager;

    SharePointTopSiteNode(MetaFolderFactory manager, SharePointContext ctx, MetaFolderFactory owner)
    {
        super(ctx, owner);

        this.manager = manager;
    }

    public String getTypeName()
    {
        return "SharePointTopSiteElement - SharePointManager";
    }

    public ListingIterator createIterator()
    {
        return new SharePointSiteCollectionIterator(this);
    }
}
