/*
 * Lets the GraphService settings fetch run as a GraphCallable, whose call() returns the
 * fetchSettings result.
 */
package com.ixdaria.afc.cloud.office365.exchange;

class GraphServiceClosure54 extends GraphCallable
{
    final GraphService service;

    GraphServiceClosure54(GraphService service)
    {
        this.service = service;
    }

    public com.ixdaria.afc.cloud.office365.Office365Config getSettings()
    {
        return this.service.fetchSettings();
    }

    @Override
    public Object call()
    {
        return this.getSettings();
    }
}
