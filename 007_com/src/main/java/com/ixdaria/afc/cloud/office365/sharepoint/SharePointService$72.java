/*
 * Wraps one client.getFolder call as a SharePointRequest with default error flags, passing the
 * site URL, folder path, flags, file ids and context in that order and returning the FolderInfo.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.FolderInfo;
import com.renronor.share.RequestContext;

import java.util.List;

class SharePointService$72 extends SharePointRequest {
    final List val$fileIds;
    final String val$siteFullUrl;
    final String val$relativeFolderPath;
    final int val$flags;
    final RequestContext val$context;
    final SharePointService this$0;

    SharePointService$72(final SharePointService this$0, final String val$siteFullUrl, final String val$relativeFolderPath, final int val$flags, final List val$fileIds, final RequestContext val$context) {
        this.this$0 = this$0;
        this.val$siteFullUrl = val$siteFullUrl;
        this.val$relativeFolderPath = val$relativeFolderPath;
        this.val$flags = val$flags;
        this.val$fileIds = val$fileIds;
        this.val$context = val$context;
    }

    /**
     * execute returns this FolderInfo typed as Object, since the class extends SharePointRequest
     * without a type argument.
     */
    public FolderInfo invoke() {
        return this.this$0.client.getFolder(this.val$siteFullUrl, this.val$relativeFolderPath, this.val$flags, this.val$fileIds, this.val$context);
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
