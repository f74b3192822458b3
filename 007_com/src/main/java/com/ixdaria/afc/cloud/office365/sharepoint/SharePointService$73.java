/*
 * Wraps one client.setFieldValue call as a SharePointRequest with default error flags, passing the
 * site URL, internal name, id and value along with the context.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.RequestContext;

class SharePointService$73 extends SharePointRequest {
    final String val$value;
    final String val$siteFullUrl;
    final RequestContext val$context;
    final String val$internalName;
    final int val$id;
    final SharePointService this$0;

    SharePointService$73(final SharePointService this$0, final String val$siteFullUrl, final String val$internalName, final int val$id, final String val$value, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$internalName = val$internalName;
        this.val$id = val$id;
        this.val$value = val$value;
        this.val$context = val$context;
    }

    /**
     * Nothing comes back from the client, so invoke gives null and the call is made only for its
     * effect.
     */
    public Void invoke() {
        this.this$0.client.setFieldValue(this.val$siteFullUrl, this.val$internalName, this.val$id, this.val$value, this.val$context);
        return null;
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
