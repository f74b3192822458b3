/*
 * Shared base for providers. It keeps an S3Manager, a retry controller and a callback, all fixed
 * at construction, plus a SigningState that starts fresh for each instance and can be replaced.
 */
package com.ixdaria.sharepoint;

public abstract class CloudProviderBase
  implements CloudProvider
{
  protected final S3Manager provider;
  protected final CachedCloudRetryController context;
  protected final Callback config;
  protected SigningState builder = new SigningState();
  
  public CloudProviderBase(S3Manager provider, CachedCloudRetryController context, Callback config)
  {
    this.provider = provider;
    this.context = context;
    this.config = config;
  }
}
