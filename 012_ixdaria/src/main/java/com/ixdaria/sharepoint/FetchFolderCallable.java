/*
 * Carries a folder id so that ContactService.getContactFolder can run fetchContactFolder inside
 * cache.execute; call() delegates, returning null for a missing folder.
 */
package com.ixdaria.sharepoint;

class FetchFolderCallable
    extends RetryableGraphCall
{
    final ContactService service;
    final String folderId;

    FetchFolderCallable(ContactService service, String folderId)
    {
        this.service = service;
        this.folderId = folderId;
    }

    public KeyValue fetchFolder()
        throws ServiceException
    {
        return service.fetchContactFolder(folderId);
    }

    @Override
    public Object call()
        throws ServiceException
    {
        return fetchFolder();
    }
}
