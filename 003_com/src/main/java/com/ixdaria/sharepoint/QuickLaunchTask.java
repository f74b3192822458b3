/*
 * Carries one getQuickLaunch request for SharePointService's executor path. execute returns fetch,
 * whose List comes from delegate.getQuickLaunch with the stored site, fields and option.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class QuickLaunchTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final List fields;
    final ServiceOption option;

    QuickLaunchTask(SharePointService s, String url, List fields, ServiceOption opt) {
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
        return service.delegate.getQuickLaunch(site, fields, option);
    }
}
