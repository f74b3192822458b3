/*
 * Wraps one client.deleteItems call as a SharePointRequest, carrying the site URL, content type
 * id, request list, recycle-bin flag and context to invoke.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.BatchResult;
import com.renronor.share.RequestContext;

import java.util.List;

class SharePointService$38 extends SharePointRequest {
    final List val$requests;
    final boolean val$deleteWithRecycleBin;
    final String val$siteFullUrl;
    final String val$contentTypeId;
    final RequestContext val$context;
    final SharePointService this$0;

    /**
     * Unlike the other captured calls, this one takes wrapServiceErrors from its caller. When that
     * flag is false, classifyRetry skips exception mapping, while reportErrors keeps the
     * ShareSettings.REPORT_ERRORS default.
     */
    SharePointService$38(final SharePointService this$0, final boolean wrapServiceErrors, final String val$siteFullUrl, final String val$contentTypeId, final List val$requests, final boolean val$deleteWithRecycleBin, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$contentTypeId = val$contentTypeId;
        this.val$requests = val$requests;
        this.val$deleteWithRecycleBin = val$deleteWithRecycleBin;
        this.val$context = val$context;
        super(wrapServiceErrors);
    }

    public BatchResult invoke() {
        return this.this$0.client.deleteItems(this.val$siteFullUrl, this.val$contentTypeId, this.val$requests, this.val$deleteWithRecycleBin, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
