/*
 * Wraps one client.removeContentType call as a SharePointRequest with default error flags; it has
 * no result, so invoke and execute return null.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.RequestContext;

class SharePointService$71 extends SharePointRequest {
    final String val$contentTypeId;
    final String val$siteFullUrl;
    final RequestContext val$context;
    final SharePointService this$0;

    SharePointService$71(final SharePointService this$0, final String val$siteFullUrl, final String val$contentTypeId, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$contentTypeId = val$contentTypeId;
        this.val$context = val$context;
    }

    /**
     * The call is made only for its effect on the client, and callers of execute always get null.
     */
    public Void invoke() {
        this.this$0.client.removeContentType(this.val$siteFullUrl, this.val$contentTypeId, this.val$context);
        return null;
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
