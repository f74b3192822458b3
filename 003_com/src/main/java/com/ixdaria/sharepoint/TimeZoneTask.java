/*
 * Carries one getTimeZone request, with only site and option, for the executor path; execute
 * returns fetch, whose SiteTimeZone comes from delegate.getTimeZone.
 */
package com.ixdaria.sharepoint;

class TimeZoneTask extends SharePointTask {
    final SharePointService service;
    final String site;
    final ServiceOption option;

    TimeZoneTask(SharePointService s, String url, ServiceOption opt) {
        this.service = s;
        this.site = url;
        this.option = opt;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public SiteTimeZone fetch() throws SharePointException {
        return service.delegate.getTimeZone(site, option);
    }
}
