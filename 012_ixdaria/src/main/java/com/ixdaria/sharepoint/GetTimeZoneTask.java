/*
 * Defers a time-zone request carrying only a site URL and a request context; execute calls
 * service2.getTimeZone with them and returns the TimeZoneInfo.
 */
package com.ixdaria.sharepoint;

class GetTimeZoneTask extends SharePointRequestTask
{

    final String siteUrl;
    final ServiceOption requestContext;
    final SharePointServiceWrapper wrapper;

    GetTimeZoneTask(SharePointServiceWrapper wrapper, String siteUrl, ServiceOption requestContext)
    {
        super();
        this.wrapper = wrapper;
        this.siteUrl = siteUrl;
        this.requestContext = requestContext;
    }

    public TimeZoneInfo fetchTimeZone()
    {
        // Direct implementation call, avoiding a second pass through the invoker.
        return this.wrapper.service2.getTimeZone(this.siteUrl, this.requestContext);
    }

    @Override
    public Object execute()
    {
        return fetchTimeZone();
    }
}
