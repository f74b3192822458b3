/*
 * Task fetching a folder by ContentSource id alone; call() goes through execute() to
 * outer.service.getFolder with the stored id.
 */
package com.ixdaria.sharepoint;

class GetFolderTask2 extends ExchangeRetryPolicy
{
    final ContentSource folderId;
    final EwsService outer;

    GetFolderTask2(EwsService outer, ContentSource folderId)
    {
        this.outer = outer;
        this.folderId = folderId;
    }

    public Folder2 execute() throws EwsException
    {
        return outer.service.getFolder(folderId);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
