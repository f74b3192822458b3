package com.ixdaria.afc.lic.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHost.Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 * This class represents the usage report of a module included in a request.
 * </pre>
 */
public class RequestModule extends Key
{

  /**
   * Creates a <code>RequestModule</code> instance.
   */
  public RequestModule()
  {
    super("com.ixdaria.afc.lic.bean.RequestModule", false, true);
  }

  /**
   * Creates a <code>RequestModule</code> instance.
   *
   * @param iLicenseModuleId module id
   * @param iBuyQuantity module buy quantity
   */
  public RequestModule(long iLicenseModuleId, int iBuyQuantity)
  {
    this();
    this.setLicenseModuleId(iLicenseModuleId);
    this.setBuyQuantity(iBuyQuantity);
  }

  /**
   * Adds module usage item
   *
   * @param moduleUsageItem the module usage item to add
   */
  public void addModuleUsageItem(ModuleUsageItem moduleUsageItem)
  {
    this.addSubKey(moduleUsageItem);
  }

  /**
   * Gets all module usage items return <code>MouduleUsageItem</code>
   *
   * @return a <code>Collection</code> of <code>MouduleUsageItem</code>
   */
  @SuppressWarnings("unchecked")
  public Collection<ModuleUsageItem> getModuleUsageItems()
  {
    List lstModuleUsageItems = this.getSubKeys(ModuleUsageItem.class);
    // Falls back to host names only when no ModuleUsageItem sub key exists; once one is added,
    // RequestHostName sub keys are ignored.
    return lstModuleUsageItems.isEmpty() ? this.getRequestHostNames() : lstModuleUsageItems;
  }

  /**
   * Converts the <code>RequestHostName</code> sub keys of this request into
   * <code>ModuleUsageItem</code> instances. Used when no <code>ModuleUsageItem</code> sub key
   * exists.
   *
   * @return a <code>List</code> of <code>MouduleUsageItem</code>
   */
  @SuppressWarnings("unchecked")
  protected ArrayList<ModuleUsageItem> getRequestHostNames()
  {
    List lstMachines = this.getSubKeys(RequestHostName.class);
    ArrayList<ModuleUsageItem> lstModuleUsageItems = new ArrayList<ModuleUsageItem>();

    if (lstMachines != null && !lstMachines.isEmpty()) for (Iterator objIt =
        lstMachines.iterator(); objIt.hasNext();)
    {
      RequestHostName hm = (RequestHostName) objIt.next();

      ModuleUsageItem rmu = getModuleUsageItemInstance(hm);
      // Null or blank host names are skipped.
      if (rmu != null) lstModuleUsageItems.add(rmu);
    }
    return lstModuleUsageItems;
  }

  public static ModuleUsageItem getModuleUsageItemInstance(RequestHostName hm)
  {
    return hm != null ? getModuleUsageItemInstance(hm.getHostName()) : null;
  }

  /**
   * Builds a <code>ModuleUsageItem</code> from a host name. A trailing "-APPVERSION_..." suffix
   * is stripped from the id and sets the type and the display name of the matching VM host type.
   */
  public static ModuleUsageItem getModuleUsageItemInstance(String sHostName)
  {
    // Trims in place, so a blank name is rejected and the suffix checks below see the trimmed
    // name.
    if (sHostName == null || "".equals((sHostName = sHostName.trim()))) return null;

    String sID = sHostName;
    String sDisplayName = "";
    String sType = "";

    // Suffixes are matched whole with their hyphen, so "-APPVERSION_WORKSTATION" does not catch a
    // name ending in "-APPVERSION_WORKSTATION8", nor FUSION catch FUSION5. The order of the checks
    // does not matter.
    if (sID.endsWith("-" + "APPVERSION_VMSERVER1"))
    {
      // Cuts the suffix and its hyphen; for example, "host1-APPVERSION_VMSERVER1" gives id
      // "host1". A name that is only the suffix gives an empty id.
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_VMSERVER1".length() - 1);
      // Display names are looked up by enum ordinal, so the order of VMHost.Type and of
      // VMHOST_TYPE_DISPLAY_NAMES must stay aligned.
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_SERVER1.ordinal()];
      sType = "APPVERSION_VMSERVER1";
    }
    else if (sID.endsWith("-" + "APPVERSION_VMSERVER2"))
    {
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_VMSERVER2".length() - 1);
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_SERVER2.ordinal()];
      sType = "APPVERSION_VMSERVER2";
    }
    else if (sID.endsWith("-" + "APPVERSION_WORKSTATION"))
    {
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_WORKSTATION".length() - 1);
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_WORKSTATION.ordinal()];
      sType = "APPVERSION_WORKSTATION";
    }
    else if (sID.endsWith("-" + "APPVERSION_WORKSTATION8"))
    {
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_WORKSTATION8".length() - 1);
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_WORKSTATION8.ordinal()];
      sType = "APPVERSION_WORKSTATION8";
    }
    else if (sID.endsWith("-" + "APPVERSION_PLAYER"))
    {
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_PLAYER".length() - 1);
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_PLAYER.ordinal()];
      sType = "APPVERSION_PLAYER";
    }
    else if (sID.endsWith("-" + "APPVERSION_FUSION"))
    {
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_FUSION".length() - 1);
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_FUSION.ordinal()];
      sType = "APPVERSION_FUSION";
    }
    else if (sID.endsWith("-" + "APPVERSION_FUSION5"))
    {
      sID = sHostName.substring(0, sHostName.length() - "APPVERSION_FUSION5".length() - 1);
      sDisplayName = IConstants.VMHOST_TYPE_DISPLAY_NAMES[Type.VM_FUSION5.ordinal()];
      sType = "APPVERSION_FUSION5";
    }
    // Without a known suffix the id doubles as display name, and the type stays "".
    if ("".equals(sDisplayName)) sDisplayName = sID;

    return new ModuleUsageItem(sID, sDisplayName, sType);
  }

  /**
   * Gets module id
   *
   * @return module id of invalid value type, return 0
   */
  public long getLicenseModuleId()
  {
    try
    {
      return this.getLongValue("license-module-id");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      return 0;
    }
  }

  /**
   * Sets module id
   *
   * @param iLicenseModuleId module id
   */
  public void setLicenseModuleId(long iLicenseModuleId)
  {
    this.updateValue("license-module-id", iLicenseModuleId);
  }

  /**
   * Gets buy quantity
   *
   * @return buy quantity of invalid value type, return -1
   */
  public int getBuyQuantity()
  {
    try
    {
      return this.getIntegerValue("buy-quantity");
    }
    catch (SettingException$InvalidValueTypeExpt expt)
    {
      // The fallback here is -1, while getLicenseModuleId falls back to 0.
      return -1;
    }
  }

  /**
   * Sets buy quantity
   *
   * @param iBuyQuantity buy quantity
   */
  public void setBuyQuantity(int iBuyQuantity)
  {
    this.updateValue("buy-quantity", iBuyQuantity);
  }

}
