/*
 * Wraps logRepStartInternal as a CloudCallable. Unlike the sibling callables it takes no key, only
 * options; execute returns the client's Boolean through invoke.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class LogRepStartCallable
  extends CloudCallable
{
  final Map options;
  final RpsStorageClient service;

  LogRepStartCallable(RpsStorageClient paramRpsStorageClient, Map paramMap)
  {
    this.service = paramRpsStorageClient;
    this.options = paramMap;
    super();
  }
  
  public Boolean invoke()
    throws CloudException
  {
    return this.service.logRepStartInternal(this.options);
  }
  
  @Override
  public Object execute()
    throws CloudException
  {
    return invoke();
  }
}
