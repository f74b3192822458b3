/*
 * Wraps an object-listing call as a CloudCallable. The client, key and options are captured up
 * front, and execute hands back the InputStream that listObjects returns; whoever runs the
 * callable must close that stream.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;
import java.util.Map;

class InputStreamCallable
  extends CloudCallable
{
  final String key;
  final Map options;
  final RpsStorageClient service;

  InputStreamCallable(RpsStorageClient paramRpsStorageClient, String paramString, Map paramMap)
  {
    this.service = paramRpsStorageClient;
    this.key = paramString;
    this.options = paramMap;
    super();
  }
  
  public InputStream invoke()
    throws CloudException, InvalidNameException
  {
    return this.service.listObjects(this.key, this.options);
  }
  
  @Override
  public Object execute()
    throws CloudException, InvalidNameException
  {
    return invoke();
  }
}
