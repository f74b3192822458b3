/*
 * Starts a Dropbox sign-in that needs no redirect. The constructor builds the request settings and
 * routes them through an HTTP proxy when proxy details are given. It stores those settings in
 * DropboxManager's static field so that later calls reuse them. It then starts the flow, which
 * leaves authUrl holding the address the user must open to approve access.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.dropbox.core.DbxAppInfo;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.DbxWebAuthNoRedirect;
import com.dropbox.core.http.StandardHttpRequestor;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Locale;

class DropboxAuthSession
{
    public String authUrl;
    public String appKey;
    public String appSecret;
    public DbxWebAuthNoRedirect webAuth;
    public DbxRequestConfig requestConfig;

    public DropboxAuthSession(String appId, String appKey, String appSecret, ProxyInfo proxyInfo)
    {
        this.appKey = appKey;
        this.appSecret = appSecret;

        Proxy p = null;

        if (proxyInfo != null)
        {
            p = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyInfo.getHost(), Integer.valueOf(proxyInfo.getPort())));
        }

        if (p != null)
        {
            // The locale goes to Dropbox in its toString form, such as en_US.
            requestConfig = new DbxRequestConfig(appId, Locale.getDefault().toString(), new StandardHttpRequestor(p));
        }
        else
        {
            requestConfig = new DbxRequestConfig(appId, Locale.getDefault().toString());
        }

        DropboxManager.requestConfig = requestConfig;

        DbxAppInfo appInfo = new DbxAppInfo(appKey, appSecret);
        webAuth = new DbxWebAuthNoRedirect(requestConfig, appInfo);
        authUrl = webAuth.start();
    }
}
