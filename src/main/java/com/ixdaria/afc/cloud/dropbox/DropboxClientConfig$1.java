package com.ixdaria.afc.cloud.dropbox;

import com.ixdaria.afc.cloud.ProxyInfo;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class DropboxClientConfig$1
  extends Authenticator
{
  final ProxyInfo proxySettings;
  
  DropboxClientConfig$1(DropboxClientConfig config, ProxyInfo proxyInfo)
  {
    this.proxySettings = proxyInfo;
  }
  
  /**
   * The JVM may call this for any authentication request; only proxy requests are answered. A null
   * password answers an empty password.
   */
  @Override
  public PasswordAuthentication getPasswordAuthentication()
  {
    if (getRequestorType() != Authenticator.RequestorType.PROXY)
    {
      return null;
    }
    String domain = this.proxySettings.getDomain();
    String user = this.proxySettings.getUser();
    // Prefix the user with "DOMAIN\" when a domain is set
    String userName = ((domain != null) && (!"".equals(domain)) ? domain + "\\" : "") + user;
    String password = this.proxySettings.getPassword();
    return new PasswordAuthentication(userName, password != null ? password.toCharArray() : new char[0]);
  }
}
