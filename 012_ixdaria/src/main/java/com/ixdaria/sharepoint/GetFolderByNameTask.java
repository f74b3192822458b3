/*
 * Task that fetches a folder by FolderRef and view; call() returns execute(), which asks
 * outer.service.getFolder with the captured name and view.
 */
package com.ixdaria.sharepoint;

class GetFolderByNameTask extends ExchangeRetryPolicy
{
    final FolderRef name;
    final FolderView view;
    final EwsService outer;


    GetFolderByNameTask(EwsService outer, FolderRef name, FolderView view)
    {
        this.outer = outer;
        this.name = name;
        this.view = view;
    }

    public Folder2 execute() throws EwsException
    {
        return outer.service.getFolder(name, view);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
