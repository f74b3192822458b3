/*
 * Carries one getRoleAssignment request through the service's executor. execute returns fetch,
 * which passes site, the int kept in index, fields and option to delegate.getRoleAssignment in the
 * same order as the direct call.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class RoleAssignmentTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final int index;
    final List fields;
    final ServiceOption option;

    RoleAssignmentTask(SharePointService s, String url, int marker, List fields, ServiceOption opt) {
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

    public RoleAssignment fetch() throws SharePointException {
        return service.delegate.getRoleAssignment(site, index, fields, option);
    }
}
