/*
 * OAuth token fields: access, refresh and ID tokens and the lifetime.
 */
package com.ixdaria.sharepoint;

public abstract interface Token
{
  public String getAccessToken();
  public String getRefreshToken();
  public int getExpiresIn();
  public String getIdToken();
}
