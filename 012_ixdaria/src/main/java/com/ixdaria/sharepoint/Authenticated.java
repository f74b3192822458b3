/*
 * Source of an access token together with its owning cloud manager.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;

public abstract interface Authenticated
{
  public String getToken() throws BackupException2;
  public AbstractCachedCloudManager getProvider();
}
