/*
 * Wraps a file-validation call over a range as a CloudCallable. The key, two long bounds and
 * options are captured at construction, and execute passes them through invoke to
 * validateFileInternal in that order, returning its Boolean unchanged.
 */
package com.ixdaria.sharepoint;

import java.util.Map;

class TimedBooleanCallable
  extends CloudCallable
{
  final String key;
  final long from;
  final long to;
  final Map options;
  final RpsStorageClient service;

  TimedBooleanCallable(RpsStorageClient paramRpsStorageClient, String paramString, long paramLong1, long paramLong2, Map paramMap)
  {
    this.service = paramRpsStorageClient;
    this.key = paramString;
    this.from = paramLong1;
    this.to = paramLong2;
    this.options = paramMap;
    super();
  }
  
  public Boolean invoke()
    throws CloudException, InvalidNameException
  {
    // from and to are passed in constructor order; swapping the arguments when building this
    // callable would silently swap the range.
    return this.service.validateFileInternal(this.key, this.from, this.to, this.options);
  }
  
  @Override
  public Object execute()
    throws CloudException, InvalidNameException
  {
    return invoke();
  }
}
