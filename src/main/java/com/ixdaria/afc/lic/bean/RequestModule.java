/*
 * Holds a license module request as a settings key with a module id, a buy quantity and child
 * sub-keys that describe usage per host. Usage items come from ModuleUsageItem sub-keys when there
 * are any. Otherwise they are rebuilt from RequestHostName sub-keys by stripping a known
 * application-version suffix off each host name. The getters turn values of the wrong type into
 * defaults: 0 for the id and -1 for the quantity.
 */
package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.vmware.VMHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class RequestModule
  extends com.ixdaria.afc.cxp.Key
{
  public RequestModule()
  {
    super("com.ixdaria.afc.lic.bean.RequestModule", false, true);
  }

  public RequestModule(long lLicenseModuleId, int iBuyQuantity)
  {
    // Runs the no-argument constructor first, so the key is set up before the two values are
    // stored.
    this();
    setLicenseModuleId(lLicenseModuleId);
    setBuyQuantity(iBuyQuantity);
  }

  public void addModuleUsageItem(ModuleUsageItem moduleUsageItem)
  {
    addSubKey(moduleUsageItem);
  }

  public Collection getModuleUsageItems()
  {
    // When no ModuleUsageItem sub-keys exist, the items built from host names are created anew on
    // every call and are never added back as sub-keys.
    List keys = getSubKeys(ModuleUsageItem.class);
    if (keys.isEmpty())
    {
      keys = getRequestHostNames();
    }
    return keys;
  }

  protected ArrayList getRequestHostNames()
  {
    List keys = getSubKeys(RequestHostName.class);
    ArrayList listModuleUsageItems = new ArrayList();
    // A null or empty host-name list yields an empty list, and host names that parse to null (null
    // or blank) are skipped.
    if (keys != null && !keys.isEmpty())
    {
      RequestHostName requestHostName = null;
      ModuleUsageItem moduleUsageItem = null;
      Iterator iter = keys.iterator();
      while (iter.hasNext())
      {
        requestHostName = (RequestHostName)iter.next();
        moduleUsageItem = getModuleUsageItemInstance(requestHostName);
        if (moduleUsageItem != null)
        {
          listModuleUsageItems.add(moduleUsageItem);
        }
      }
    }
    return listModuleUsageItems;
  }

  public static ModuleUsageItem getModuleUsageItemInstance(RequestHostName requestHostName)
  {
    // A null RequestHostName gives null, the same as a blank name does.
    if (requestHostName != null)
    {
      return getModuleUsageItemInstance(requestHostName.getHostName());
    }
    else
    {
      return null;
    }
  }

  /**
   * Splits a trimmed "host-APPVERSION_X" name. For "srv1-APPVERSION_FUSION5" the host is "srv1",
   * the product is the product name of VMHost.Type.VM_FUSION5, and the app version is
   * "APPVERSION_FUSION5". Without a known suffix, the product is the host name and the app version
   * is empty. Null or blank input returns null.
   */
  public static ModuleUsageItem getModuleUsageItemInstance(String strRequestHostName)
  {
    if ((strRequestHostName != null) && (!"".equals(strRequestHostName.trim())))
    {
      // Only the trimmed name is used, so surrounding whitespace never reaches the host, product
      // or version values.
      final String strRequestHostNameOrig = strRequestHostName.trim();
      strRequestHostName = strRequestHostNameOrig;

      String strProductName = "";
      String strAppVersionName = "";

      // Each branch cuts off the suffix plus the dash before it. For "srv1-APPVERSION_PLAYER" (22
      // chars), 22 - 17 - 1 = 4 keeps "srv1". No suffix is the end of another, so the order of the
      // checks does not change the result. A name made only of a suffix, such as
      // "-APPVERSION_PLAYER", leaves an empty host name.
      if (strRequestHostName.endsWith("-APPVERSION_VMSERVER1"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_VMSERVER1".length() - 1);
        strProductName = VMHost.Type.VM_SERVER1.getProductName();
        strAppVersionName = "APPVERSION_VMSERVER1";
      }
      else
      if (strRequestHostName.endsWith("-APPVERSION_VMSERVER2"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_VMSERVER2".length() - 1);
        strProductName = VMHost.Type.VM_SERVER2.getProductName();
        strAppVersionName = "APPVERSION_VMSERVER2";
      }
      else
      if (strRequestHostName.endsWith("-APPVERSION_WORKSTATION"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_WORKSTATION".length() - 1);
        strProductName = VMHost.Type.VM_WORKSTATION.getProductName();
        strAppVersionName = "APPVERSION_WORKSTATION";
      }
      else
      if (strRequestHostName.endsWith("-APPVERSION_WORKSTATION8"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_WORKSTATION8".length() - 1);
        strProductName = VMHost.Type.VM_WORKSTATION8.getProductName();
        strAppVersionName = "APPVERSION_WORKSTATION8";
      }
      else
      if (strRequestHostName.endsWith("-APPVERSION_PLAYER"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_PLAYER".length() - 1);
        strProductName = VMHost.Type.VM_PLAYER.getProductName();
        strAppVersionName = "APPVERSION_PLAYER";
      }
      else
      if (strRequestHostName.endsWith("-APPVERSION_FUSION"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_FUSION".length() - 1);
        strProductName = VMHost.Type.VM_FUSION.getProductName();
        strAppVersionName = "APPVERSION_FUSION";
      }
      else
      if (strRequestHostName.endsWith("-APPVERSION_FUSION5"))
      {
        strRequestHostName = strRequestHostName.substring(0, strRequestHostName.length() - "APPVERSION_FUSION5".length() - 1);
        strProductName = VMHost.Type.VM_FUSION5.getProductName();
        strAppVersionName = "APPVERSION_FUSION5";
      }
      if ("".equals(strProductName))
      {
        strProductName = strRequestHostName;
      }

      return new ModuleUsageItem(strRequestHostName, strProductName, strAppVersionName);
    }
    else
    {
      return null;
    }
  }

  public long getLicenseModuleId()
  {
    long lvalue = 0;
    try
    {
      // The key name here must match the one written by setLicenseModuleId.
      lvalue = getLongValue("license-module-id");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      // A stored value of the wrong type reads as 0, the same as an id of 0.
      lvalue = 0;
    }
    return lvalue;
  }

  public void setLicenseModuleId(long lvalue)
  {
    updateValue("license-module-id", lvalue);
  }

  public int getBuyQuantity()
  {
    // -1 marks a quantity that could not be read as an integer, which keeps it apart from a stored
    // quantity of 0.
    int ivalue = -1;
    try
    {
      ivalue = getIntegerValue("buy-quantity");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      ivalue = -1;
    }
    return ivalue;
  }

  public void setBuyQuantity(int ivalue)
  {
    // The key name here must match the one read by getBuyQuantity.
    updateValue("buy-quantity", ivalue);
  }
}
