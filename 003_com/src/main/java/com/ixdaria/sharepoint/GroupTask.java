/*
 * Carries one getGroup request through SharePointService's executor, keeping the group title as
 * target. execute returns fetch, whose SiteGroup comes from delegate.getGroup with the stored
 * arguments unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class GroupTask extends SharePointTask {
    final SharePointService service;
    final String site, target;
    final List fields;
    final ServiceOption option;

    GroupTask(SharePointService s, String url, String title, List fields, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.target = title;
        this.fields = fields;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public SiteGroup fetch() throws SharePointException {
        return service.delegate.getGroup(site, target, fields, option);
    }
}
