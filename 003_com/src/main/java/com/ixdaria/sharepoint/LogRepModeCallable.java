/*
 * Wraps logRepModeInternal as a CloudCallable. The key and options are kept with the client that
 * is called, and execute reaches the call through invoke and returns its Boolean result unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class LogRepModeCallable
  extends CloudCallable
{
  final String key;
  final Map options;
  final RpsStorageClient service;

  LogRepModeCallable(RpsStorageClient paramRpsStorageClient, String paramString, Map paramMap)
  {
    this.service = paramRpsStorageClient;
    this.key = paramString;
    this.options = paramMap;
    super();
  }
  
  public Boolean invoke()
    throws CloudException, InvalidNameException
  {
    return this.service.logRepModeInternal(this.key, this.options);
  }
  
  @Override
  public Object execute()
    throws CloudException, InvalidNameException
  {
    return invoke();
  }
}
