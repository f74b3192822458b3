package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.shop.AbstractShopReqApi;

import java.util.List;

/**
 * <pre>
 * This class represents the usage reporting request.
 * </pre>
 */
public class RequestLicenseUsage extends AbstractShopReqApi
{

  /**
   * Creates a <code>RequestLicenseUsage</code> instance.
   */
  public RequestLicenseUsage()
  {
    super("com.ixdaria.afc.lic.bean.RequestLicenseUsage", "UploadUsage");
  }

  /**
   * Creates a <code>RequestLicenseUsage</code> instance.
   *
   * @param sReqId request id
   * @param sUserId user id
   * @param sSessionId session id
   * @param sHostId host id
   * @param sClientKey client key
   * @param aabChecksum checksum following this request
   * @param iLocalTimestamp request signature timestamp
   * @param iExpiry request expiry date
   * @param compInfo computer information
   * @param sVersion version number
   */
  public RequestLicenseUsage(String sReqId, String sUserId, String sSessionId, String sHostId,
      String sClientKey, byte[] aabChecksum, long iLocalTimestamp, long iExpiry,
      CompInfo compInfo, String sVersion)
  {
    super("com.ixdaria.afc.lic.bean.RequestLicenseUsage", "UploadUsage", sReqId, sUserId, sSessionId,
        sHostId, sClientKey, aabChecksum, iLocalTimestamp, iExpiry);

    this.setCompInfo(compInfo);
    this.setVersion(sVersion);
  }

  /**
   * Adds usage report of a module
   *
   * @param objRequestModule module usage report data
   */
  public void addRequestModule(RequestModule objRequestModule)
  {
    // Module and storage reports are both kept as sub keys of this request.
    this.addSubKey(objRequestModule);
  }

  /**
   * Gets all usage reports of modules
   *
   * @return a <code>List</code> of <code>RequestModule</code>
   */
  public List<RequestModule> getRequestModules()
  {
    return this.getSubKeys(RequestModule.class);
  }

  /**
   * Removes usage report of a module
   *
   * @param objRequestModule the usage report to be removed
   */
  public void removeRequestModule(RequestModule objRequestModule)
  {
    this.removeSubKeys(objRequestModule);
  }

  /**
   * Adds usage report of storage
   *
   * @param storage usage report data
   */
  public void addStorage(Storage storage)
  {
    this.addSubKey(storage);
  }

  /**
   * Gets the computer information
   *
   * @return a <code>CompInfo</code> of the client computer requesting license information, or
   *         null if all values are null.
   */
  public CompInfo getCompInfo()
  {
    // Unlike the other requests, the five computer values are stored flat on this request under
    // CompInfo's key names. Each call builds a new CompInfo, so edits to it reach this request
    // only through setCompInfo.
    String sHostName;
    String sOSString;
    String sMotherboardUUID;
    String sHardDiskUUID;
    String sLocalIP;

    try
    {
      sHostName = this.getStringValue("host");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      // A wrong-typed value becomes "", which counts as present in the null check below.
      sHostName = "";
    }

    try
    {
      sOSString = this.getStringValue("OS");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      sOSString = "";
    }

    try
    {
      sMotherboardUUID = this.getStringValue("motherboard-uuid");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      sMotherboardUUID = "";
    }

    try
    {
      sHardDiskUUID = this.getStringValue("harddisk-uuid");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      sHardDiskUUID = "";
    }

    try
    {
      sLocalIP = this.getStringValue("local-ip");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      sLocalIP = "";
    }

    // Null is returned only when all five values are null; one present value is enough to build a
    // CompInfo, with the others left null.
    return (sHostName == null && sOSString == null && sMotherboardUUID == null &&
        sHardDiskUUID == null && sLocalIP == null) ? null : new CompInfo(sHostName, sOSString,
        sMotherboardUUID, sHardDiskUUID, sLocalIP);
  }

  /**
   * Sets the computer information
   *
   * @param compInfo the client computer information to be set, or null to remove it
   */
  public void setCompInfo(CompInfo compInfo)
  {
    // Values are copied through compInfo's getters, so wrong-typed fields arrive as "".
    if (compInfo != null)
    {
      this.updateValue("host", compInfo.getHost());
      this.updateValue("OS", compInfo.getOS());
      this.updateValue("motherboard-uuid", compInfo.getMotherboardUUID());
      this.updateValue("harddisk-uuid", compInfo.getHardDiskUUID());
      this.updateValue("local-ip", compInfo.getLocalIP());
    }
    else
    {
      // Null clears all five values rather than leaving earlier ones in place.
      this.removeValue("host");
      this.removeValue("OS");
      this.removeValue("motherboard-uuid");
      this.removeValue("harddisk-uuid");
      this.removeValue("local-ip");
    }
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
