/*
 * Task for EwsService's executor path that creates a folder named by a FolderRef under a Folder2
 * parent; call() runs execute(), which repeats outer.service.createFolder with the stored
 * arguments.
 */
package com.ixdaria.sharepoint;

class CreateFolderFromNameTask extends ExchangeRetryPolicy
{
    final Folder2 parent;
    final FolderRef folder;
    final EwsService outer;

    CreateFolderFromNameTask(EwsService outer, Folder2 parent, FolderRef folder)
    {
        this.outer = outer;
        this.parent = parent;
        this.folder = folder;
    }

    public ContentSource execute() throws EwsException
    {
        return outer.service.createFolder(parent, folder);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
