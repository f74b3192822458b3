/*
 * Wraps one client.getUser call on the enclosing SharePointService as a SharePointRequest,
 * capturing the service, site URL, user id, fields and context for invoke.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.RequestContext;
import com.renronor.share.UserInfo;

import java.util.List;

class SharePointService$31 extends SharePointRequest {
    final List val$fields;
    final String val$siteFullUrl;
    final String val$userId;
    final RequestContext val$context;
    final SharePointService this$0;

    /**
     * There is no super call, so the no-argument SharePointRequest constructor applies: service
     * errors are wrapped, and reporting follows ShareSettings.REPORT_ERRORS.
     */
    SharePointService$31(final SharePointService this$0, final String val$siteFullUrl, final String val$userId, final List val$fields, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$userId = val$userId;
        this.val$fields = val$fields;
        this.val$context = val$context;
    }

    public UserInfo invoke() {
        return this.this$0.client.getUser(this.val$siteFullUrl, this.val$userId, this.val$fields, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
