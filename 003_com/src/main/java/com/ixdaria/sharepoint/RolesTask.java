/*
 * Carries one getRoles request for the executor path. execute returns fetch, whose List comes
 * straight from delegate.getRoles with the stored site, fields and option.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class RolesTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final List fields;
    final ServiceOption option;

    RolesTask(SharePointService s, String url, List fields, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.fields = fields;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public List fetch() throws SharePointException {
        return service.delegate.getRoles(site, fields, option);
    }
}
