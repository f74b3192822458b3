/*
 * Cache task for one page of a ContactFolderListing: call() reads the listing's service, parent id
 * and current skip offset when it runs, and fetches that page.
 */
package com.ixdaria.sharepoint;

class ListFoldersCallable
    extends RetryableGraphCall
{
    final ContactFolderListing listing;

    ListFoldersCallable(ContactFolderListing listing)
    {
        this.listing = listing;
    }

    public ScopeOne listFolders()
    {
        return listing.service.fetchFolders(listing.parentFolderId, listing.skip);
    }

    @Override
    public Object call()
    {
        return listFolders();
    }
}
