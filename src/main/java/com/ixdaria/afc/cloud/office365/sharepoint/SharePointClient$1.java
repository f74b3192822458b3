/*
 * Wraps one connection.sendCustomizeRequest call as a SharePointRequest whose two error flags come
 * from the caller. SharePointClient.sendCustomizeRequest builds one and hands it to its
 * RetryController when an executor is set.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.ODataRequestHeaders;
import com.renronor.share.ServiceLogger;
import com.renronor.share.XmlLoader;

class SharePointClient$1 extends SharePointRequest {
    final String val$tenant;
    final String val$action;
    final String val$urlPath;
    final String val$soapAction;
    final ODataRequestHeaders val$reqDoc;
    final boolean val$isPost;
    final ServiceLogger val$settings;
    final XmlLoader val$responseCallback;
    final SharePointClient this$0;

    /**
     * The leading flags go to SharePointRequest and steer classifyRetry. With wrapServiceErrors
     * false, a ServiceException becomes a ServiceResponseException when reportErrors is true and
     * is returned unchanged when it is false.
     */
    SharePointClient$1(final SharePointClient this$0, final boolean wrapServiceErrors, final boolean reportErrors, final String val$tenant, final String val$urlPath, final String val$action, final String val$soapAction, final ODataRequestHeaders val$reqDoc, final boolean val$isPost, final ServiceLogger val$settings, final XmlLoader val$responseCallback) {
        this.this$0 = this$0;
        this.val$tenant = val$tenant;
        this.val$urlPath = val$urlPath;
        this.val$action = val$action;
        this.val$soapAction = val$soapAction;
        this.val$reqDoc = val$reqDoc;
        this.val$isPost = val$isPost;
        this.val$settings = val$settings;
        this.val$responseCallback = val$responseCallback;
        super(wrapServiceErrors, reportErrors);
    }

    /**
     * The send yields no value here, so execute returns null.
     */
    public Void invoke() {
        this.this$0.connection.sendCustomizeRequest(this.val$tenant, this.val$urlPath, this.val$action, this.val$soapAction, this.val$reqDoc, this.val$isPost, this.val$settings, this.val$responseCallback);
        return null;
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
