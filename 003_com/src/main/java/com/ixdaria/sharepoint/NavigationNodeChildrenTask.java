/*
 * Carries one getNavigationNodeChildren request for the executor path. execute returns fetch,
 * which hands site, the stored int, fields and option to the service's delegate in that order.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class NavigationNodeChildrenTask extends SharePointTask {
    final SharePointService service;
    final String site;
    /**
     * Holds the int the constructor receives as marker and the service passes as id.
     */
    final int index;
    final List fields;
    final ServiceOption option;

    NavigationNodeChildrenTask(SharePointService s, String url, int marker, List fields, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.index = marker;
        this.fields = fields;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public List fetch() throws SharePointException {
        return service.delegate.getNavigationNodeChildren(site, index, fields, option);
    }
}
