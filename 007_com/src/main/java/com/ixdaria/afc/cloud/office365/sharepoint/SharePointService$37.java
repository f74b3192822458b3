/*
 * Wraps one client.updateItems call for a site and content type as a SharePointRequest; invoke
 * returns the BatchResult, and execute hands it back as a plain Object.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.BatchResult;
import com.renronor.share.RequestContext;

import java.util.List;

class SharePointService$37 extends SharePointRequest {
    final List val$requests;
    final String val$siteFullUrl;
    final String val$contentTypeId;
    final RequestContext val$context;
    final SharePointService this$0;

    /**
     * There is no super call, so the no-argument SharePointRequest constructor applies: errors are
     * wrapped, and reporting follows ShareSettings.REPORT_ERRORS.
     */
    SharePointService$37(final SharePointService this$0, final String val$siteFullUrl, final String val$contentTypeId, final List val$requests, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$contentTypeId = val$contentTypeId;
        this.val$requests = val$requests;
        this.val$context = val$context;
    }

    public BatchResult invoke() {
        return this.this$0.client.updateItems(this.val$siteFullUrl, this.val$contentTypeId, this.val$requests, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
