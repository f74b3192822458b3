/*
 * Task for EwsService's executor path that finds folders under a ContentSource parent with
 * FindFolderOptions: the constructor stores query, parent, view and options, and call() returns
 * execute(), which repeats outer.service.findFolder with those four values.
 */
package com.ixdaria.sharepoint;

class FindFolderTask extends ExchangeRetryPolicy
{
    final FolderQuery query;
    final ContentSource parent;
    final FolderView view;
    final FindFolderOptions options;
    final EwsService outer;

    FindFolderTask(EwsService outer, FolderQuery query, ContentSource parent, FolderView view, FindFolderOptions options)
    {
        this.outer = outer;
        this.query = query;
        this.parent = parent;
        this.view = view;
        this.options = options;
    }

    public FindFolderResponse execute() throws EwsException
    {
        return outer.service.findFolder(query, parent, view, options);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
