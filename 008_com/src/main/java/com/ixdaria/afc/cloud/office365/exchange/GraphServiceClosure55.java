/*
 * Lets the GraphService policy fetch run as a GraphCallable, whose call() returns the
 * fetchPolicies result.
 */
package com.ixdaria.afc.cloud.office365.exchange;

class GraphServiceClosure55 extends GraphCallable
{
    final GraphService service;

    GraphServiceClosure55(GraphService service)
    {
        this.service = service;
    }

    public com.ixdaria.afc.cloud.office365.Office365Config getPolicies()
    {
        return this.service.fetchPolicies();
    }

    @Override
    public Object call()
    {
        return this.getPolicies();
    }
}
