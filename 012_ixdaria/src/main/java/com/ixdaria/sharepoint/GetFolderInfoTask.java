/*
 * Task for getFolderInfoResponse: it keeps the FolderInfoRequest and view, and every call() runs
 * execute(), forwarding both to outer.service and returning the response.
 */
package com.ixdaria.sharepoint;

class GetFolderInfoTask extends ExchangeRetryPolicy
{
    final FolderInfoRequest request;
    final FolderView view;
    final EwsService outer;

    GetFolderInfoTask(EwsService outer, FolderInfoRequest request, FolderView view)
    {
        this.outer = outer;
        this.request = request;
        this.view = view;
    }

    public FolderInfoResponse execute() throws EwsException
    {
        return outer.service.getFolderInfoResponse(request, view);
    }

    @Override
    public Object call() throws EwsException
    {
        return execute();
    }
}
