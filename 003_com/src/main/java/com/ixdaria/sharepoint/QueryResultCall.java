/*
 * Defers a getListItemChangesSinceToken call on the service's delegate. Unlike most tasks here it
 * carries no ServiceOption; a ChangeLogItemQuery and a SharePointEventBuffer are passed instead.
 * execute returns the delegate's ChangesSinceToken as is.
 */
package com.ixdaria.sharepoint;

class QueryResultCall extends SharePointTask
{

    final SharePointService service;

    final String methodName;

    final String target;

    final ChangeLogItemQuery info;

    /**
     * Passed to the delegate in the last position, where the other tasks pass their ServiceOption.
     */
    final SharePointEventBuffer option;

    QueryResultCall(SharePointService service, String methodName, String target, ChangeLogItemQuery info,
        SharePointEventBuffer option)
    {
        this.service = service;

        this.methodName = methodName;

        this.target = target;

        this.info = info;

        this.option = option;
    }

    public ChangesSinceToken fetchQueryResult() throws SharePointException
    {
        return service.delegate.getListItemChangesSinceToken(methodName, target, info, option);
    }

    @Override
    public Object execute() throws SharePointException
    {
        return fetchQueryResult();
    }

}
