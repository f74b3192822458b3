/*
 * Holds the arguments of one getAvailableFields request for SharePointService's executor path.
 * execute simply returns fetch, which forwards site, fields and option unchanged to the owning
 * service's delegate.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class AvailableFieldsTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final List fields;
    final ServiceOption option;

    AvailableFieldsTask(SharePointService s, String url, List ls, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.fields = ls;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public List fetch() throws SharePointException {
        return service.delegate.getAvailableFields(site, fields, option);
    }
}
