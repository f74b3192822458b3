/*
 * Carries one getListFields request for the executor path, keeping the list title as target.
 * execute returns fetch, which passes site, target, fields and option unchanged to
 * delegate.getListFields.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListFieldsTask extends SharePointTask {
    final SharePointService service;
    final String site, target;
    final List fields;
    final ServiceOption option;

    ListFieldsTask(SharePointService s, String url, String title, List ls, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.target = title;
        this.fields = ls;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public List fetch() throws SharePointException {
        return service.delegate.getListFields(site, target, fields, option);
    }
}
