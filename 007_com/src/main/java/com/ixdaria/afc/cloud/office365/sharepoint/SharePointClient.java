package com.ixdaria.afc.cloud.office365.sharepoint;

import com.ixdaria.afc.cloud.office365.exchange.GraphService;
import com.ixdaria.afc.util.RetryController;
import com.renronor.share.ODataRequestHeaders;
import com.renronor.share.ServiceLogger;
import com.renronor.share.XmlLoader;
import com.renronor.share.ShareConnection;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.auth.Credentials;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Thin facade over ShareConnection. The getters delegate directly, and the two send methods go
 * through the RetryController when one is set.
 */
public class SharePointClient
{
    protected ShareConnection connection;
    protected RetryController executor;

    /**
     * executor may be null, in which case the send methods call the connection directly.
     */
    public SharePointClient(ShareConnection connection,
                            RetryController executor)
    {
        this.connection = connection;
        this.executor = executor;
    }

    public RetryController getExecutor(){
        return this.executor;
    }

    public String getTenant(){
        return connection.getTenant();
    }

    /** The site URL the connection serves: getTenant under the name the 008 callers (and the flattened twins) use. */
    public String getSiteUrl(){
        return getTenant();
    }

    public String getUser(){
        return connection.getUser();
    }

    public String getPassword(){
        return connection.getPassword();
    }

    public String getDomain(){
        return connection.getDomain();
    }

    public SharePointCache getAuthSettings(){
        return connection.getAuthSettings();
    }

    public HttpHost getProxyHost(){
        return connection.getProxyHost();
    }

    public Credentials getCredentials(){
        return connection.getCredentials();
    }

    public void addCookies(List<BasicClientCookie> cookies){
        connection.addCookies(cookies);
    }

    public GraphService getGraphService() {
        return connection.getGraphService();
    }

    public void reset() {
        connection.reset();
    }

    public void sendCustomizeRequest(String tenant,
                                     String urlPath,
                                     String action,
                                     String soapAction,
                                     ODataRequestHeaders reqDoc,
                                     boolean isPost,
                                     ServiceLogger settings,
                                     XmlLoader responseCallback)
    {
        // Without an executor the call runs directly, with no SharePointRequest classification.
        if (this.executor == null)
        {
            connection.sendCustomizeRequest(tenant, urlPath, action, soapAction, reqDoc, isPost, settings, responseCallback);
        }
        else
        {
            // Wrapping is off only when a callback says it should not wrap errors. isPost is
            // passed as reportErrors, so only POST requests turn service errors into
            // ServiceResponseException.
            this.executor.run("SharePointService.doSendCustomizeRequest",
                    new SharePointClient$1(this, responseCallback == null || responseCallback.isEnabled(), isPost,
                            tenant, urlPath, action, soapAction, reqDoc, isPost, settings, responseCallback));
        }
    }

    public void sendSoapRequest(String tenant,
                                String service,
                                String urlPath,
                                String action,
                                String contents,
                                boolean keepCookies,
                                ServiceLogger settings,
                                XmlLoader responseCallback)
    {
        if (this.executor == null)
        {
            connection.sendSoapRequest(tenant, service, urlPath, action, contents, keepCookies, settings, responseCallback);
        }
        else
        {
            // The same wrapping rule applies here, but keepCookies takes the reportErrors slot, so
            // only requests that keep cookies are reported as not supported.
            this.executor.run("SharePointService.doSendSoapRequest",
                    new SharePointClient$2(this, responseCallback == null || responseCallback.isEnabled(), keepCookies,
                            tenant, service, urlPath, action, contents, keepCookies, settings, responseCallback));
        }
    }
}
