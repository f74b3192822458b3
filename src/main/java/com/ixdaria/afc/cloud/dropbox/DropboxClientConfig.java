/*
 * Builds the DbxRequestConfig used for Dropbox API calls. It takes the user locale from the JVM
 * default, turns SDK auto-retry off, and sets an HTTP requestor with the cloud manager's connect
 * and read timeouts in milliseconds. When proxy settings are given, traffic is routed through an
 * authenticated HTTP proxy.
 */
package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.http.StandardHttpRequestor;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class DropboxClientConfig
{
  final String appName;
  final ProxyInfo proxySettings;
  final DbxRequestConfig requestConfig;
  
  DropboxClientConfig(String appName, ProxyInfo proxyInfo)
  {
    this.appName = appName;
    this.proxySettings = proxyInfo;
    
    DbxRequestConfig.Builder configBuilder = DbxRequestConfig.newBuilder(appName).withUserLocale(Locale.getDefault().toString()).withAutoRetryDisabled();
    
    StandardHttpRequestor.Config.Builder requestorBuilder = StandardHttpRequestor.Config.builder().withConnectTimeout(AbstractCachedCloudManager.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS).withReadTimeout(AbstractCachedCloudManager.READ_TIMEOUT, TimeUnit.MILLISECONDS);
    if (proxyInfo != null)
    {
      // Authenticator.setDefault is JVM-wide: it replaces any earlier default and answers proxy
      // challenges for the whole process, so the last config built with a proxy wins.
      Authenticator.setDefault(new DropboxClientConfig$1(this, proxyInfo));
      requestorBuilder.withProxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyInfo.getHost(), Integer.valueOf(proxyInfo.getPort()).intValue())));
    }
    configBuilder.withHttpRequestor(new StandardHttpRequestor(requestorBuilder.build()));
    
    this.requestConfig = configBuilder.build();
  }
}
