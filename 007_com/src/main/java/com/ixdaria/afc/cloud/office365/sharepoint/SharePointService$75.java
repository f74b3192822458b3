/*
 * Wraps one client.queryItems call on a site as a SharePointRequest with default error flags and
 * returns the client's List of QueryResult.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.QueryResult;
import com.renronor.share.RequestContext;

import java.util.List;

class SharePointService$75 extends SharePointRequest {
    final List val$requests;
    final String val$siteFullUrl;
    final RequestContext val$context;
    final SharePointService this$0;

    /**
     * The request list is stored by reference, not copied, so the query sees the list as it stands
     * when invoke runs.
     */
    SharePointService$75(final SharePointService this$0, final String val$siteFullUrl, final List val$requests, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$requests = val$requests;
        this.val$context = val$context;
    }

    public List<QueryResult> invoke() {
        return this.this$0.client.queryItems(this.val$siteFullUrl, this.val$requests, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
