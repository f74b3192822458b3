/*
 * Captures a service and two ids at construction and, on every execute(), calls fetchApplications
 * with them, returning the List<Application> as an Object; a CloudException from the fetch leaves
 * execute() unchanged.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.microsoft.graph.resource.Application;

import java.util.List;

class GraphService$48
    extends RetryableExchangeTask
{
    final String parentId;
    final String childId;
    final GraphService service;
    
    GraphService$48(final GraphService service, final String parentId, final String childId) {
        super();
        this.service = service;
        this.parentId = parentId;
        this.childId = childId;
    }

    public List<Application> listApplications() throws CloudException {
        return service.fetchApplications(parentId, childId);
    }
    
    @Override
    public Object execute() throws CloudException {
        return listApplications();
    }
}
