/*
 * Carries one getFields request for SharePointService's executor path. execute returns fetch,
 * whose List comes straight from delegate.getFields with the stored site, fields and option.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class FieldsTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final List fields;
    final ServiceOption option;

    FieldsTask(SharePointService s, String url, List ls, ServiceOption opt) {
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
        return service.delegate.getFields(site, fields, option);
    }
}
