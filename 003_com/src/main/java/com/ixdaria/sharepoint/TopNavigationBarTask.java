/*
 * Carries one getTopNavigationBar request for SharePointService's executor path. execute returns
 * fetch, whose List comes from delegate.getTopNavigationBar with the stored site, fields and
 * option.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class TopNavigationBarTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final List fields;
    final ServiceOption option;

    TopNavigationBarTask(SharePointService s, String site, List fields, ServiceOption opt) {
        this.service = s;
        this.site = site;
        this.fields = fields;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public List fetch() throws SharePointException {
        return service.delegate.getTopNavigationBar(site, fields, option);
    }
}
