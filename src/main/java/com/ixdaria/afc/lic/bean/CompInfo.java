package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <pre>
 * This class represents the client computer information included in a request.
 * </pre>
 */
public class CompInfo extends Key
{
  /**
   * Creates a <code>CompInfo</code> instance with default value.
   */
  public CompInfo()
  {
    // Public instances use the class name as namespace and pass false for heterogeneous sub keys;
    // subclasses choose both through the protected constructors.
    this("com.ixdaria.afc.lic.bean.CompInfo", false);
  }

  /**
   * Create a <code>CompInfo</code> instance with default value and wrap inside a namespace.
   *
   * @param sNamespace the namespace to wrap with
   * @param bAdaptHeterogeneousSubKey decide whether the value of this keys sub key will contains
   *          other key
   */
  protected CompInfo(String sNamespace, boolean bAdaptHeterogeneousSubKey)
  {
    super(sNamespace, false, bAdaptHeterogeneousSubKey);
  }

  /**
   * Creates a <code>CompInfo</code> instance by wrapping input using a <code>Key</code> object.
   *
   * @param sHostName the computer host name
   * @param sOSString the operation system name
   * @param sMotherboardUUID the motherboard uuid
   * @param sHardDiskUUID the harddisk uuid
   * @param sLocalIP the local IP
   */
  public CompInfo(String sHostName, String sOSString, String sMotherboardUUID, String sHardDiskUUID,
      String sLocalIP)
  {
    this("com.ixdaria.afc.lic.bean.CompInfo", sHostName, sOSString, sMotherboardUUID, sHardDiskUUID,
        sLocalIP, false);
  }

  /**
   * Creates a <code>CompInfo</code> instance by wrapping input using a <code>Key</code> object.
   *
   * @param sNamespace the namespace to wrap with
   * @param sHostName the computer host name
   * @param sOSString the operation system name
   * @param sMotherboardUUID the motherboard uuid
   * @param sHardDiskUUID the harddisk uuid
   * @param sLocalIP the local IP
   * @param bAdaptHeterogeneousSubKey whether adapt HeterogeneousSubKey
   */
  protected CompInfo(String sNamespace, String sHostName, String sOSString,
      String sMotherboardUUID, String sHardDiskUUID, String sLocalIP, boolean bAdaptHeterogeneousSubKey)
  {
    // The namespace constructor must run before the setters so the five values go into the wrapped
    // key. Any of them may be null, and RequestLicenseFile passes null for all but the host.
    this(sNamespace, bAdaptHeterogeneousSubKey);
    // These key names match the flat values RequestLicenseUsage stores, so a rename here must be
    // made there too.
    this.setHost(sHostName);
    this.setOS(sOSString);
    this.setMotherboardUUID(sMotherboardUUID);
    this.setHardDiskUUID(sHardDiskUUID);
    this.setLocalIP(sLocalIP);
  }

  /**
   * Gets the value of key 'host'
   *
   * @return host value of invalid value type, return ""
   */
  public String getHost()
  {
    // Only a wrong-typed value becomes ""; every getter in this class follows the same rule.
    try
    {
      return this.getStringValue("host");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'host'
   *
   * @param sHost the host name of the computer
   */
  public void setHost(String sHost)
  {
    this.updateValue("host", sHost);
  }

  /**
   * Gets the value of key 'OS'
   *
   * @return OS value of invalid value type, return ""
   */
  public String getOS()
  {
    try
    {
      return this.getStringValue("OS");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'OS'
   *
   * @param sOSString the operating system description string of the computer
   */
  public void setOS(String sOSString)
  {
    this.updateValue("OS", sOSString);
  }

  /**
   * Gets the value of key 'motherboard-uuid'
   *
   * @return motherboard-uuid value of invalid value type, return ""
   */
  public String getMotherboardUUID()
  {
    try
    {
      return this.getStringValue("motherboard-uuid");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'motherboard-uuid'
   *
   * @param sMotherboardUUID the motherboard uuid of the computer
   */
  public void setMotherboardUUID(String sMotherboardUUID)
  {
    this.updateValue("motherboard-uuid", sMotherboardUUID);
  }

  /**
   * Gets the value of key 'harddisk-uuid'
   *
   * @return harddisk-uuid value of invalid value type, return ""
   */
  public String getHardDiskUUID()
  {
    try
    {
      return this.getStringValue("harddisk-uuid");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'harddisk-uuid'
   *
   * @param sHardDiskUUID the harddisk uuid of the computer
   */
  public void setHardDiskUUID(String sHardDiskUUID)
  {
    this.updateValue("harddisk-uuid", sHardDiskUUID);
  }

  /**
   * Gets the value of key 'local-ip'
   *
   * @return local-ip value of invalid value type, return ""
   */
  public String getLocalIP()
  {
    try
    {
      return this.getStringValue("local-ip");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'local-ip'
   *
   * @param sLocalIP the local IP of the computer
   */
  public void setLocalIP(String sLocalIP)
  {
    this.updateValue("local-ip", sLocalIP);
  }

}
