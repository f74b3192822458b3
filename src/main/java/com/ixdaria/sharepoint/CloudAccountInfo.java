/*
 * Holds a cloud account's identity, tokens, region, location and proxy settings as an alternate
 * restore target. toString prints these with both refresh tokens masked and leaves out the proxy
 * address.
 */
package com.ixdaria.sharepoint;

public class CloudAccountInfo extends AlternateInfo
{
  protected String username;
  protected String clientId;
  protected String appClientId;
  protected String refreshToken;
  protected String modernRefreshToken;
  protected String region;
  protected String location;
  protected String proxy = null;
  protected boolean proxyEnabled;
  
  public String getLocation() { return this.location; }
  
  @Override
  public String toString()
  {
    return "sUsername=" + this.username + ", sRegion=" + this.region + ", sClientId=" + this.clientId + ", sAppClientId=" + this.appClientId + ", sRefreshToken=" + mask(this.refreshToken) + ", sModernRefreshToken=" + mask(this.modernRefreshToken) + ", sLocation=" + this.location + ", bIsProxyEnabled=" + this.proxyEnabled;
  }
  
  // Keeps tokens out of printed output
  private static String mask(String token)
  {
    // A null token stays null, so an unset token still shows as absent rather than masked.
    return token == null ? null : "****";
  }
}
