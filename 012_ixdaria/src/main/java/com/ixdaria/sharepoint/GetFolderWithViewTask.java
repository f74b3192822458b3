/*
 * Task for getFolder by ContentSource id with a FolderView; both values are captured at
 * construction and passed to outer.service.getFolder whenever call() runs execute().
 */
package com.ixdaria.sharepoint;

class GetFolderWithViewTask extends ExchangeRetryPolicy
{
    final ContentSource folderId;
    final FolderView view;
    final EwsService outer;

    GetFolderWithViewTask(EwsService outer, ContentSource folderId, FolderView view)
    {
        this.outer = outer;
        this.folderId = folderId;
        this.view = view;
    }

    public Folder2 execute() throws EwsException
    {
        return outer.service.getFolder(folderId, view);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
