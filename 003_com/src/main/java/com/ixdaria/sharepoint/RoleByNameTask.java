/*
 * Carries one getRoleByName request, with no field list, for the executor path. execute returns
 * fetch, whose RoleDefinition comes from delegate.getRoleByName with site, roleName and option.
 */
package com.ixdaria.sharepoint;

class RoleByNameTask extends SharePointTask {
    final SharePointService service;
    final String site, roleName;
    final ServiceOption option;

    RoleByNameTask(SharePointService s, String url, String title, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.roleName = title;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public RoleDefinition fetch() throws SharePointException {
        return service.delegate.getRoleByName(site, roleName, option);
    }
}
