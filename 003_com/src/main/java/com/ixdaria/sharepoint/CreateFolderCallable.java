/*
 * Wraps one folder-creation call as a CloudCallable. The client, key and options are captured at
 * construction, and execute runs createFolderInternal on them through invoke, so the work can be
 * passed around and run later by whatever runs CloudCallables.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class CreateFolderCallable
  extends CloudCallable
{
  final String key;
  final Map options;
  final RpsStorageClient service;

  CreateFolderCallable(RpsStorageClient paramRpsStorageClient, String paramString, Map paramMap)
  {
    this.service = paramRpsStorageClient;
    this.key = paramString;
    this.options = paramMap;
    super();
  }
  
  public Boolean invoke()
    throws CloudException, InvalidNameException
  {
    return this.service.createFolderInternal(this.key, this.options);
  }
  
  @Override
  public Object execute()
    throws CloudException, InvalidNameException
  {
    return invoke();
  }
}
