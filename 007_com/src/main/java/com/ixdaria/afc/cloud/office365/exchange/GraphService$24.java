/*
 * Turns GraphService.fetchSite into a task: execute() calls it on the stored service when run and
 * returns the Site unchanged, typed as Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.Site;

class GraphService$24
    extends RetryableExchangeTask
{
    final GraphService service;
    
    GraphService$24(final GraphService service) {
        super();
        this.service = service;
    }

    public Site getSite() {
        return service.fetchSite();
    }
    
    @Override
    public Object execute() {
        return getSite();
    }
}
