/*
 * Wraps one client.getListItems call as a SharePointRequest with default error flags. It passes
 * the site URL, list title, criteria, startIndex, count, view fields and context.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.ListItem;
import com.renronor.share.RequestContext;

import java.util.List;

class SharePointService$76 extends SharePointRequest {
    final List val$viewFields;
    final String val$siteFullUrl;
    final RequestContext val$context;
    final String val$listTitle;
    final List val$criteria;
    final int val$startIndex;
    final int val$count;
    final SharePointService this$0;

    /**
     * startIndex and count are stored as given with no range check here, and invoke passes them on
     * unchanged after the list title and criteria.
     */
    SharePointService$76(final SharePointService this$0, final String val$siteFullUrl, final String val$listTitle, final List val$criteria, final int val$startIndex, final int val$count, final List val$viewFields, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$listTitle = val$listTitle;
        this.val$criteria = val$criteria;
        this.val$startIndex = val$startIndex;
        this.val$count = val$count;
        this.val$viewFields = val$viewFields;
        this.val$context = val$context;
    }

    /**
     * execute returns this list typed as Object.
     */
    public List<ListItem> invoke() {
        return this.this$0.client.getListItems(this.val$siteFullUrl, this.val$listTitle, this.val$criteria, this.val$startIndex, this.val$count, this.val$viewFields, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
