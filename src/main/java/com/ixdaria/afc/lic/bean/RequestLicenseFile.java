package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.List;

/**
 * <pre>
 * This class represents a request for a server license file.
 * </pre>
 */
public class RequestLicenseFile extends AbstractShopReqApi
{

  /**
   * Creates a <code>RequestLicenseFile</code> instance.
   */
  public RequestLicenseFile()
  {
    // The second argument is the API name given to the shared request base; the info and usage
    // requests pass "GetKey" and "UploadUsage".
    super("com.ixdaria.afc.lic.bean.RequestLicenseFile", "GetLicenseFile");
  }

  /**
   * Creates a <code>RequestLicenseFile</code> instance.
   *
   * @param sReqId request id
   * @param sUserId user id
   * @param sSessionId session id
   * @param sHostId host id
   * @param sClientKey client key
   * @param aabChecksum checksum following this request
   * @param iLocalTimestamp request signature timestamp
   * @param iExpiry request expiry date
   * @param sEmail user email
   * @param compInfo Computer information
   * @param sVersion version number
   */
  public RequestLicenseFile(String sReqId, String sUserId, String sSessionId, String sHostId,
      String sClientKey, byte[] aabChecksum, long iLocalTimestamp, long iExpiry, String sEmail,
      CompInfo compInfo, String sVersion)
  {
    super("com.ixdaria.afc.lic.bean.RequestLicenseFile", "GetLicenseFile", sReqId, sUserId,
        sSessionId, sHostId, sClientKey, aabChecksum, iLocalTimestamp, iExpiry);

    this.setEmail(sEmail);
    this.setCompInfo(compInfo);
    this.setVersion(sVersion);
  }

  /**
   * Gets the value of key 'email'
   *
   * @return email value of invalid value type, return ""
   */
  public String getEmail()
  {
    try
    {
      return this.getStringValue("email");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'email'
   *
   * @param sEmail user email
   */
  public void setEmail(String sEmail)
  {
    this.updateValue("email", sEmail);
  }

  /**
   * Gets the computer information. Falls back to a <code>CompInfo</code> built from the 'host'
   * value when no <code>CompInfo</code> sub key exists.
   *
   * @return computer information, or null if none
   */
  public CompInfo getCompInfo()
  {
    List lstSubKeys = this.getSubKeys(CompInfo.class);
    // Only the first CompInfo sub key is read, and setCompInfo keeps at most one.
    CompInfo objCompInfo = (!lstSubKeys.isEmpty()) ? (CompInfo) lstSubKeys.get(0) : null;
    // Fallback for requests that carry the host as a flat "host" value instead of a CompInfo sub
    // key.
    if (objCompInfo == null)
    {
      String sHostName;
      try
      {
        sHostName = this.getStringValue("host");
      }
      catch (SettingException$InvalidValueTypeExpt expt)
      {
        sHostName = "";
      }
      // A null host gives null. A wrong-typed host gives "" and still yields a CompInfo with only
      // the host set and the other four fields null.
      objCompInfo = (sHostName != null) ? new CompInfo(sHostName, null, null, null, null) : null;
    }

    return objCompInfo;
  }

  /**
   * Sets the computer information
   *
   * @param compInfo computer information
   */
  public void setCompInfo(CompInfo compInfo)
  {
    // Removing first keeps a single CompInfo sub key; passing null just clears it.
    this.removeSubKeys(CompInfo.class);
    if (compInfo != null)
      this.addSubKey(compInfo, false);
  }

  /**
   * Gets the version
   *
   * @return version number, return "" if invalid value type
   */
  public String getVersion()
  {
    try
    {
      return this.getStringValue("version");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the version
   *
   * @param sVersion version number
   */
  public void setVersion(String sVersion)
  {
    this.updateValue("version", sVersion);
  }

}
