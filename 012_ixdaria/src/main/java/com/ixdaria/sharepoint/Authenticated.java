package com.ixdaria.sharepoint;

/**
 * Source of a bearer token and its owning provider.
 */
public abstract interface Authenticated
{
  public String getToken() throws BackupException2;
  public AbstractObsStorage getProvider();
}
