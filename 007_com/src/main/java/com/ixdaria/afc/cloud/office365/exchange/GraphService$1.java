/*
 * Wraps GraphService.fetchUserId as a RetryableExchangeTask: execute() goes through getUserId to
 * the stored service and returns its string, and any RestClientException passes straight out.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.restclient.RestClientException;

class GraphService$1
    extends RetryableExchangeTask
{
    final GraphService service;
    
    GraphService$1(final GraphService service) {
        super();
        this.service = service;
    }
    
    public String getUserId() throws RestClientException {
        return service.fetchUserId();
    }
    
    @Override
    public Object execute() throws RestClientException {
        return getUserId();
    }
}
