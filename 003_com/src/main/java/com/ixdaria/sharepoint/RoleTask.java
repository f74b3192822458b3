/*
 * Carries one getRole request through SharePointService's executor, keeping the role's int as
 * index. execute returns fetch, which hands site, index, fields and option unchanged to
 * delegate.getRole.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class RoleTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final int index;
    final List fields;
    final ServiceOption option;

    RoleTask(SharePointService s, String url, int marker, List fields, ServiceOption opt) {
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

    public RoleDefinition fetch() throws SharePointException {
        return service.delegate.getRole(site, index, fields, option);
    }
}
