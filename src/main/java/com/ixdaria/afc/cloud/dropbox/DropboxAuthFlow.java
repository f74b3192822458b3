/*
 * Prepares a Dropbox OAuth authorization: builds a DbxWebAuth from the shared request config and
 * the app credentials, then computes the URL the user opens.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.dropbox.core.DbxAppInfo;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.DbxWebAuth;
import com.dropbox.core.TokenAccessType;

class DropboxAuthFlow
{
  public final DbxWebAuth webAuth;
  public final String authorizeUrl;
  
  public DropboxAuthFlow(String clientIdentifier, String appKey, String appSecret, ProxyInfo proxyInfo)
  {
    DbxRequestConfig requestConfig = DropboxManager.getRequestConfig(clientIdentifier, proxyInfo);
    DbxAppInfo appInfo = new DbxAppInfo(appKey, appSecret);
    this.webAuth = new DbxWebAuth(requestConfig, appInfo);
    
    // With no redirect URI, Dropbox shows the user a code to copy back; OFFLINE access asks for a
    // refresh token.
    DbxWebAuth.Request request = DbxWebAuth.newRequestBuilder().withNoRedirect().withTokenAccessType(TokenAccessType.OFFLINE).build();
    
    this.authorizeUrl = this.webAuth.authorize(request);
  }
}
