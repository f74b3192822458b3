/*
 * Wraps one connection.sendSoapRequest call as a SharePointRequest with error flags set by the
 * caller. SharePointClient.sendSoapRequest builds it when an executor is set and runs it under
 * that RetryController.
 */
package com.ixdaria.afc.cloud.office365.sharepoint;

import com.renronor.share.ServiceLogger;
import com.renronor.share.XmlLoader;

class SharePointClient$2 extends SharePointRequest {
    final String val$tenant;
    final String val$service;
    final String val$action;
    final String val$urlPath;
    final String val$contents;
    final boolean val$keepCookies;
    final ServiceLogger val$settings;
    final XmlLoader val$responseCallback;
    final SharePointClient this$0;

    /**
     * With wrapServiceErrors true, classifyRetry maps a ServiceException through mapException, and
     * reportErrors then turns a CloudSimpleException result into a ServiceResponseException. The
     * other parameters are stored for invoke.
     */
    SharePointClient$2(final SharePointClient this$0, final boolean wrapServiceErrors, final boolean reportErrors, final String val$tenant, final String val$service, final String val$urlPath, final String val$action, final String val$contents, final boolean val$keepCookies, final ServiceLogger val$settings, final XmlLoader val$responseCallback) {
        this.this$0 = this$0;
        this.val$tenant = val$tenant;
        this.val$service = val$service;
        this.val$urlPath = val$urlPath;
        this.val$action = val$action;
        this.val$contents = val$contents;
        this.val$keepCookies = val$keepCookies;
        this.val$settings = val$settings;
        this.val$responseCallback = val$responseCallback;
        super(wrapServiceErrors, reportErrors);
    }

    /**
     * Arguments reach the connection in the same order the constructor takes them after the two
     * flags, and invoke returns null.
     */
    public Void invoke() {
        this.this$0.connection.sendSoapRequest(this.val$tenant, this.val$service, this.val$urlPath, this.val$action, this.val$contents, this.val$keepCookies, this.val$settings, this.val$responseCallback);
        return null;
    }

    @Override
    public Object execute() {
        return this.invoke();
    }
}
