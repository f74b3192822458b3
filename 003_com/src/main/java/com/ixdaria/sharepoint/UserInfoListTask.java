/*
 * Carries one getUserInfoList request for the executor path. execute returns fetch, whose
 * BatchResponse comes straight from delegate.getUserInfoList with the stored site, fields and
 * option.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class UserInfoListTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final List fields;
    final ServiceOption option;

    UserInfoListTask(SharePointService s, String url, List ls, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.fields = ls;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public BatchResponse fetch() throws SharePointException {
        return service.delegate.getUserInfoList(site, fields, option);
    }
}
