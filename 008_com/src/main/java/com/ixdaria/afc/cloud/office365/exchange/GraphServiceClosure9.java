/*
 * ServiceCall that returns service.listValues for the stored string. call() forwards to invoke(),
 * so the same request can run directly or through a task runner.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;

import java.util.List;

class GraphServiceClosure9
    extends ServiceCall
{
    final String value;
    final GraphService service;

    GraphServiceClosure9(GraphService service, String value)
    {
        this.service = service;
        this.value = value;
    }

    public List<String> invoke()
        throws CloudException
    {
        return service.listValues(value);
    }

    @Override
    public Object call()
        throws CloudException
    {
        return invoke();
    }
}
