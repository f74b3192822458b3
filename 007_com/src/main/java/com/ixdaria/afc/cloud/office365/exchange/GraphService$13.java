/*
 * Defers GraphService.fetchUsers behind a RetryableExchangeTask: nothing is fetched at
 * construction, and a new fetch is made on every execute() call, returning the ListUsersResponse
 * as an Object.
 */
package com.ixdaria.afc.cloud.office365.exchange;

import com.ixdaria.afc.cloud.microsoft.graph.resource.ListUsersResponse;

class GraphService$13
    extends RetryableExchangeTask
{
    final GraphService service;
    
    GraphService$13(final GraphService service) {
        super();
        this.service = service;
    }
    
    public ListUsersResponse listUsers() {
        return service.fetchUsers();
    }
    
    @Override
    public Object execute() {
        return listUsers();
    }
}
