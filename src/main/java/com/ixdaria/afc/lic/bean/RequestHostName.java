package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <pre>
 * This class represents a host name included in a request.
 * </pre>
 */
public class RequestHostName extends Key
{

  /**
   * Creates a <code>RequestHostName</code> instance.
   */
  public RequestHostName()
  {
    // Uses the same sub key flag as ModuleUsageItem, which RequestModule builds from these
    // entries.
    super("com.ixdaria.afc.lic.bean.RequestHostName", false, true);
  }

  /**
   * Creates a <code>RequestHostName</code> instance.
   *
   * @param sHostName host name of the host
   */
  public RequestHostName(String sHostName)
  {
    this();
    this.setHostName(sHostName);
  }

  /**
   * Gets the value of key 'host'
   *
   * @return host name value of invalid value type, return ""
   */
  public String getHostName()
  {
    try
    {
      // Stored under "host", the same key name CompInfo uses for its host name.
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
   * @param sHostName host name of the host
   */
  public void setHostName(String sHostName)
  {
    this.updateValue("host", sHostName);
  }

}
