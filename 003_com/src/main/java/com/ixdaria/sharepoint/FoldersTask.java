/*
 * Carries one getFolders request, keeping the title argument as target. execute returns fetch,
 * which calls the service's delegate.getFolders with site, target, fields and option in
 * constructor order.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class FoldersTask extends SharePointTask {
    final SharePointService service;
    final String site, target;
    final List fields;
    final ServiceOption option;

    FoldersTask(SharePointService s, String url, String val, List ls, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.target = val;
        this.fields = ls;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public List fetch() throws SharePointException {
        return service.delegate.getFolders(site, target, fields, option);
    }
}
