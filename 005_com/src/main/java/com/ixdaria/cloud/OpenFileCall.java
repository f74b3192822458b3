/*
 * Captures a domain and path for one facade.openFile request; call returns the InputStream that
 * invoke obtains, and the caller must close it.
 */
package com.ixdaria.cloud;

import java.io.InputStream;

class OpenFileCall extends ServiceCall
{
  OpenFileCall( GwsFacade facade, String domain, String path)
  {
    this.facade = facade;
    this.domain = domain;
    this.path = path;
  }

  public InputStream invoke()
  {
    return facade.openFile( domain, path);
  }

  @Override
  public Object call()
  {
    return invoke();
  }

  final GwsFacade facade;

  final String domain;

  final String path;
}
