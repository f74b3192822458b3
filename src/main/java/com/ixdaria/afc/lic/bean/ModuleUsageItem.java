package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

/**
 * <pre>
 * This class represents a usage item of the module included in a request.
 * </pre>
 */
public class ModuleUsageItem extends Key
{

  /**
   * Creates a <code>ModuleUsageItem</code> instance.
   */
  public ModuleUsageItem()
  {
    // Unlike CompInfo, this key passes true for the heterogeneous sub key flag.
    super("com.ixdaria.afc.lic.bean.ModuleUsageItem", false, true);
  }

  /**
   * Creates a <code>ModuleUsageItem</code> instance.
   *
   * @param sID module usage item id
   * @param sDisplayName module usage item display name
   * @param sType module usage item type
   */
  public ModuleUsageItem(String sID, String sDisplayName, String sType)
  {
    // The default quota is 1, and getQuotaRequired falls back to the same 1, so an item built
    // without a quota reads back as 1.
    this(sID, sDisplayName, sType, 1);
  }

  /**
   * Creates a <code>ModuleUsageItem</code> instance.
   *
   * @param sID module usage item id
   * @param sDisplayName module usage item display name
   * @param sType module usage item type
   * @param iQuotaRequired module usage item quota required
   */
  public ModuleUsageItem(String sID, String sDisplayName, String sType, int iQuotaRequired)
  {
    // Must run first to set up the namespace before the values are stored.
    this();
    // When RequestModule builds an item from a host name, the id is that name with any VM type
    // suffix stripped.
    this.setId(sID);
    this.setDisplayName(sDisplayName);
    this.setType(sType);
    this.setQuotaRequired(iQuotaRequired);
  }

  /**
   * Gets the value of key 'id'
   *
   * @return id value of invalid value type, return ""
   */
  public String getId()
  {
    try
    {
      return this.getStringValue("id");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'id'
   *
   * @param sID module usage item id
   */
  public void setId(String sID)
  {
    this.updateValue("id", sID);
  }

  /**
   * Gets the value of key 'display-name'
   *
   * @return display-name value of invalid value type, return ""
   */
  public String getDisplayName()
  {
    try
    {
      return this.getStringValue("display-name");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'display-name'
   *
   * @param sDisplayName module usage item display name
   */
  public void setDisplayName(String sDisplayName)
  {
    this.updateValue("display-name", sDisplayName);
  }

  /**
   * Gets the value of key 'type'
   *
   * @return type value of invalid value type, return ""
   */
  public String getType()
  {
    try
    {
      return this.getStringValue("type");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return "";
    }
  }

  /**
   * Sets the value of key 'type'
   *
   * @param sType module usage item type
   */
  public void setType(String sType)
  {
    this.updateValue("type", sType);
  }

  /**
   * Gets the value of key 'quota-required'
   *
   * @return quota required value of invalid value type, return 1
   */
  public int getQuotaRequired()
  {
    try
    {
      // The default passed here and the 1 in the catch keep every fallback equal to the
      // constructor default, so change them together.
      return this.getIntegerValue("quota-required", 1);
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return 1;
    }
  }

  /**
   * Sets the value of key 'quota-required'
   *
   * @param iQuotaRequired module usage item quota required
   */
  public void setQuotaRequired(int iQuotaRequired)
  {
    this.updateValue("quota-required", iQuotaRequired);
  }

}
