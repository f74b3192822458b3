/*
 * Wraps the application listing as a GraphCallable. Calling call() runs the GraphService
 * fetchApplications with the filter and select strings captured at construction.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;

import java.util.List;

class GraphServiceClosure48 extends GraphCallable
{
    final String sFilter;
    final String sSelect;
    final GraphService service;

    GraphServiceClosure48(GraphService service, String sFilter, String sSelect)
    {
        this.service = service;
        this.sFilter = sFilter;
        this.sSelect = sSelect;
    }

    /**
     * The filter and select strings are forwarded unchanged, and CloudException passes through to
     * the caller.
     */
    public List<Application> listApplications() throws CloudException
    {
        return this.service.fetchApplications(this.sFilter, this.sSelect);
    }

    @Override
    public Object call() throws CloudException
    {
        return this.listApplications();
    }
}
