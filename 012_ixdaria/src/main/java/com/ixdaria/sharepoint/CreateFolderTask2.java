/*
 * Task for the ContentSource overload of createFolder: the fields hold the arguments, and each
 * call() goes through execute() to outer.service.createFolder with them unchanged.
 */
package com.ixdaria.sharepoint;

class CreateFolderTask2 extends ExchangeRetryPolicy
{
    final Folder2 parent;
    final ContentSource folder;
    final EwsService outer;

    CreateFolderTask2(EwsService outer, Folder2 parent, ContentSource folder)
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
