/*
 * Alternate restore information for Google Workspace, carrying OAuth client credentials, a primary
 * email, a refresh token, a service account key, an alternate location map and a proxy flag, each
 * serialized by Jackson under its own property name. Values are copied in from a
 * GoogleWorkspaceSource through applySource and read back by getters. toString prints them with
 * the client secret, refresh token and key partially masked.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSource;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class GoogleWorkspaceAlternateInfo extends AlternateInfo
{
  @JsonProperty("clientId")
  protected String sClientId;

  @JsonProperty("clientSecret")
  protected String sClientSecret;

  @JsonProperty("primaryEmail")
  protected String sPrimaryEmail;

  @JsonProperty("refreshToken")
  protected String sRefreshToken;

  @JsonProperty("serviceAccountJsonKey")
  protected String sServiceAccountJsonKey;

  /**
   * May be null after deserialization or after setAltLocations(null); getAltLocations replaces
   * null with an empty map.
   */
  @JsonProperty("altLocations")
  protected Map<String, String> mAltLocations;

  /**
   * A primitive flag, so an absent JSON property leaves it false.
   */
  @JsonProperty("isProxyEnabled")
  protected boolean bIsProxyEnabled;

  /**
   * Used by Jackson; every field starts as null or false.
   */
  public GoogleWorkspaceAlternateInfo()
  {

  }

  /**
   * @return the sClientId
   */
  public String getClientId()
  {
    return sClientId;
  }

  /**
   * @param clientId
   *          the sClientId to set
   */
  public void setClientId(String clientId)
  {
    sClientId = clientId;
  }

  /**
   * @return the sClientSecret
   */
  public String getClientSecret()
  {
    return sClientSecret;
  }

  /**
   * @param clientSecret
   *          the sClientSecret to set
   */
  public void setClientSecret(String clientSecret)
  {
    sClientSecret = clientSecret;
  }

  /**
   * @return the sPrimaryEmail
   */
  public String getPrimaryEmail()
  {
    return sPrimaryEmail;
  }

  /**
   * @param primaryEmail
   *          the sPrimaryEmail to set
   */
  public void setPrimaryEmail(String primaryEmail)
  {
    sPrimaryEmail = primaryEmail;
  }

  /**
   * @return the sRefreshToken
   */
  public String getRefreshToken()
  {
    return sRefreshToken;
  }

  /**
   * @param refreshToken
   *          the sRefreshToken to set
   */
  public void setRefreshToken(String refreshToken)
  {
    sRefreshToken = refreshToken;
  }

  /**
   * @return the sServiceAccountJsonKey
   */
  public String getServiceAccountJsonKey()
  {
    return sServiceAccountJsonKey;
  }

  /**
   * @param serviceAccountJsonKey
   *          the sServiceAccountJsonKey to set
   */
  public void setServiceAccountJsonKey(String serviceAccountJsonKey)
  {
    sServiceAccountJsonKey = serviceAccountJsonKey;
  }

  /**
   * @return the mAltLocations
   */
  public Map<String, String> getAltLocations()
  {
    // Lazily creates and stores an empty map, so callers always get a non-null map they can add
    // to, and later reads see those additions.
    if (mAltLocations == null)
    {
      mAltLocations = new HashMap<String, String>();
    }
    return mAltLocations;
  }

  /**
   * @param altLocations
   *          the mAltLocations to set
   */
  public void setAltLocations(Map<String, String> altLocations)
  {
    // Accepts null; the next getAltLocations call then creates a new empty map.
    mAltLocations = altLocations;
  }

  /**
   * @return the bIsProxyEnabled
   */
  public boolean isProxyEnabled()
  {
    return bIsProxyEnabled;
  }

  /**
   * @param proxyEnabled
   *          the bIsProxyEnabled to set
   */
  public void setProxyEnabled(boolean proxyEnabled)
  {
    bIsProxyEnabled = proxyEnabled;
  }

  /*
   * Copy source value to alternateInfo
   */
  @JsonIgnore
  public void applySource(GoogleWorkspaceSource source)
  {
    // With a null source, every credential field is cleared and the proxy flag is turned off; the
    // alternate location map is not touched in either case.
    this.setClientId(source != null ? source.getClientId() : null);
    this.setClientSecret(source != null ? source.getClientSecret() : null);
    this.setPrimaryEmail(source != null ? source.getPrimaryEmail() : null);
    this.setRefreshToken(source != null ? source.getRefreshToken() : null);
    this.setServiceAccountJsonKey(source != null ? source.getServiceAccountJsonKey() : null);
    // True only when the source is non-null and reports proxy use.
    this.setProxyEnabled(source != null && source.isUsingProxy() ? true : false);
  }

  @JsonIgnore
  public boolean hasServiceAccountKey()
  {
    // Null and empty both count as no key.
    return sServiceAccountJsonKey != null && !sServiceAccountJsonKey.isEmpty();
  }

  @Override
  public String toString()
  {
    // The map, client id and email are printed as they are; only the three credential values pass
    // through partial masking.
    return "sClientId=" + sClientId + ", sClientSecret=" + StringUtil.maskLongKeyPartially(sClientSecret) + ", sPrimaryEmail=" + sPrimaryEmail + ", sRefreshToken=" + StringUtil.maskLongKeyPartially(sRefreshToken) + ", sServiceAccountJsonKey=" + StringUtil.maskLongKeyPartially(sServiceAccountJsonKey) + ", mAltLocations=" + mAltLocations + ", bIsProxyEnabled=" + bIsProxyEnabled;
  }
}
