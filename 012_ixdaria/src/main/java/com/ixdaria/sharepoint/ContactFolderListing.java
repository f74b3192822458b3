/*
 * Lists the child contact folders under one parent folder, one page at a time. fetchPage delegates
 * to fetchFolders, which calls the service directly when it has no cache and otherwise runs a
 * ListFoldersCallable through the cache.
 */
package com.ixdaria.sharepoint;

class ContactFolderListing
extends BaseRequest
{
    final ContactService service;
    final String parentFolderId;

    ContactFolderListing(ContactService service, String parentFolderId)
    {
        this.service = service;
        this.parentFolderId = parentFolderId;
    }

    protected ScopeOne fetchFolders()
        throws ServiceException
    {
        final String methodName = "ContactService.listContactFolders";
        String errMsg = "[" + methodName + "] Failed. ";

        try
        {
            // ListFoldersCallable reads parentFolderId and the inherited skip offset back from
            // this object when it runs, so both must be set before the call.
            return service.cache == null ? service.fetchFolders(parentFolderId, skip) : (ScopeOne)service.cache.execute(methodName, new ListFoldersCallable(this));
        }
        catch(ServiceException warn)
        {
            throw warn;
        }
        catch(Throwable thr)
        {
            // Any throwable other than ServiceException is wrapped with the
            // '[ContactService.listContactFolders] Failed. ' prefix and its own message.
            throw new ServiceException(errMsg + thr.getMessage(), thr);
        }
    }

    protected PagedResult fetchPage()
        throws ServiceException
    {
        return fetchFolders();
    }
}
