/*
 * Defers a request for the child nodes under one navigation node: the node id is held as an int
 * and forwarded, with the site URL, selected names and context, to
 * service2.getNavigationNodeChildren when execute runs.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GetNavigationNodeChildrenTask extends SharePointRequestTask
{

    final String siteUrl;
    /**
     * Copied from the wrapper's navigationNodeId argument; as a primitive it is fixed at
     * construction.
     */
    final int nodeId;
    final List selectedNames;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetNavigationNodeChildrenTask(SharePointServiceWrapper wrapper, String siteUrl, int nodeId, List selectedNames,
                                  ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.nodeId = nodeId;
        this.selectedNames = selectedNames;
        this.requestContext = requestContext;
    }

    public List fetchNavigationNodeChildren()
    {
        return this.wrapper.service2.getNavigationNodeChildren(this.siteUrl, this.nodeId, this.selectedNames, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchNavigationNodeChildren();
    }
}
