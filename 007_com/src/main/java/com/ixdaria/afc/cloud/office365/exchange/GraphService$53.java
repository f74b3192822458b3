/*
 * Task whose execute() asks GraphService.checkOwner about the stored parentId and childId and
 * returns the Boolean answer; the ids are final, so repeated executes always query the same pair.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$53
    extends RetryableExchangeTask
{
    final String parentId;
    final String childId;
    final GraphService service;
    
    GraphService$53(final GraphService service, final String parentId, final String childId) {
        super();
        this.service = service;
        this.parentId = parentId;
        this.childId = childId;
    }
    
    public Boolean isOwner() throws RestClientException {
        return service.checkOwner(parentId, childId);
    }
    
    @Override
    public Object execute() throws RestClientException {
        return isOwner();
    }
}
