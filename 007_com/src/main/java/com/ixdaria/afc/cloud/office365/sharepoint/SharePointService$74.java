/*
 * Wraps one client.processRequests call on a site as a SharePointRequest with default error flags;
 * invoke returns the client's List of RequestResult.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.RequestContext;
import com.renronor.share.RequestResult;

import java.util.List;

class SharePointService$74 extends SharePointRequest {
    final List val$requests;
    final String val$siteFullUrl;
    final RequestContext val$context;
    final SharePointService this$0;

    SharePointService$74(final SharePointService this$0, final String val$siteFullUrl, final List val$requests, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$requests = val$requests;
        this.val$context = val$context;
    }

    /**
     * The list comes straight from the client; execute returns it as an Object because the class
     * extends SharePointRequest without a type argument.
     */
    public List<RequestResult> invoke() {
        return this.this$0.client.processRequests(this.val$siteFullUrl, this.val$requests, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
