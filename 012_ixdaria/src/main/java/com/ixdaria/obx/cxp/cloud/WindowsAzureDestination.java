/*
 * Holds an Azure storage destination's settings as named values through the inherited
 * getStringValue and updateValue. The account name lives in the inherited access-key slot, next to
 * the secret, SAS token, delete-enabled key and region. getAccessInfo and setAccessInfo convert
 * between these stored values and an AzureAccessInfo. Equality, cloud type checks and the delete
 * rule add these Azure settings to the shared destination behaviour.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.sharepoint.AzureAccessInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;

public class WindowsAzureDestination extends CloudStorageDestination {
  public WindowsAzureDestination() {
    // The default is a generated ID, an empty name, an AzureAccessInfo with empty strings and
    // nulls, and not immutable.
    this(generateID(), "", new AzureAccessInfo("", "", "", null, null, "", false), false);
  }

  public WindowsAzureDestination(String aID, String aName, AzureAccessInfo apInfo, boolean aImmutable) {
    this(aID, aName, apInfo, aImmutable, new Statistics(), "");
  }

  public WindowsAzureDestination(String aID, String aName, AzureAccessInfo apInfo, boolean abImmutable, Statistics apStats, String aOnlineTopDir) {
    // Passes this class's fully qualified name to the protected constructor; subclasses call that
    // constructor with their own name.
    this("com.ixdaria.obx.cxp.cloud.WindowsAzureDestination", aID, aName, apInfo, abImmutable, apStats, aOnlineTopDir);
  }

  protected WindowsAzureDestination(String aClassName, String aID, String aName, AzureAccessInfo apInfo, boolean aImmutable, Statistics apStats, String aOnlineTopDir) {
    super(aClassName, aID, aName, apInfo, aImmutable, apStats, aOnlineTopDir);
  }

  public String getType() {
    return IConstant$Cloud.Azure.name();
  }

  /**
   * The account name is stored as the access key, and getAccessKeyTag names that setting
   * "storage-account-name".
   */
  public String getAccountName() {
    return getAccessKey();
  }

  protected String getAccessKeyTag() {
    return "storage-account-name";
  }

  protected String getSecretTag() {
    return "access-key";
  }

  /**
   * A value that fails as a string read gives null here, but "" from getDeleteEnabledAccessKey.
   */
  public String getSasToken() {
    try {
      return getStringValue("sas-token");
    }
    catch (SettingException$InvalidValueTypeExpt e) {
      return null;
    }
  }

  public void setSasToken(String asSasToken) {
    updateValue("sas-token", asSasToken);
  }

  public String getDeleteEnabledAccessKey() {
    try {
      return getStringValue("delete-access-key");
    }
    catch (SettingException$InvalidValueTypeExpt e) {
      return "";
    }
  }

  public void setDeleteEnabledAccessKey(String asAccessKey) {
    updateValue("delete-access-key", asAccessKey);
  }

  public String getRegion() {
    try {
      return getStringValue("region");
    }
    catch (SettingException$InvalidValueTypeExpt e) {
      return null;
    }
  }

  public void setRegion(String asRegion) {
    updateValue("region", asRegion);

  }

  /**
   * Builds a new AzureAccessInfo from the stored values, adding the caller's decrypt password and
   * the proxy from getEffectiveProxyInfo.
   */
  public AccessInfo getAccessInfo(String asDecryptPwd, ProxySettings apProxySetting) {
    ProxyConfig laProxySettings2 = getEffectiveProxyInfo(apProxySetting);

    return new AzureAccessInfo(getAccessKey(), getSecret(), getSasToken(), getDeleteEnabledAccessKey(), getRegion(), getTopDir(), isImmutable(), asDecryptPwd, laProxySettings2);
  }

  /**
   * Copies account name, secret, SAS token, region, top dir and immutable flag; the stored
   * delete-enabled key is left unchanged.
   */
  public void setAccessInfo(AccessInfo aptInfo) {
    if (!(aptInfo instanceof AzureAccessInfo)) {
      throw new IllegalArgumentException("[WindowsAzureDestination.setAccessInfo] Incompatible type, IAccessInfo.Azure object is required.");
    }

    AzureAccessInfo lptInfo = (AzureAccessInfo)aptInfo;

    setAccessKey(lptInfo.getAccessKey());
    setSecret(lptInfo.getSecret());
    setSasToken(lptInfo.getSasToken());
    setRegion(lptInfo.getRegion());
    setTopDir(lptInfo.getTopDir());
    setImmutable(lptInfo.isImmutable());
  }

  @Override
  public boolean equals(Object aptObj) {
    if (!(aptObj instanceof WindowsAzureDestination)) {
      return false;
    }

    // The superclass comparison runs first, then the three Azure-only settings are compared with
    // StringUtil.isEqual.
    if (!super.equals(aptObj)) {
      return false;
    }

    WindowsAzureDestination lptObj = (WindowsAzureDestination)aptObj;

    if (!StringUtil.isEqual(getSasToken(), lptObj.getSasToken())) {
      return false;
    }

    if (!StringUtil.isEqual(getDeleteEnabledAccessKey(), lptObj.getDeleteEnabledAccessKey())) {
      return false;
    }

    if (!StringUtil.isEqual(getRegion(), lptObj.getRegion())) {
      return false;
    }

    return true;
  }

  @Override
  protected String getCloudInfo() {
    return ", Top Dir = " + getTopDir() + ", Storage Account Name = " + StringUtil.toDisplayString(getAccessKey()) + ", Region = " + getRegion();
  }

  /**
   * Fills a fresh default instance through the inherited clone(...).
   */
  public WindowsAzureDestination clone() {
    return (WindowsAzureDestination)clone(new WindowsAzureDestination());
  }

  /**
   * A null source yields a clone, and any other non-Azure type throws IllegalArgumentException.
   */
  public WindowsAzureDestination copy(IKey aptSource) {
    if (aptSource == null) {
      return clone();
    }
    if (!(aptSource instanceof WindowsAzureDestination)) {
      throw new IllegalArgumentException("[WindowsAzureDestination.copy] Incompatible type, WindowsAzureDestination object is required.");
    }
    return copy((WindowsAzureDestination)aptSource);
  }

  public WindowsAzureDestination copy(WindowsAzureDestination aptSource) {
    if (aptSource == null) {
      return clone();
    }
    // After super.copy the method returns the argument aptSource, not this.
    super.copy(aptSource);

    return aptSource;
  }

  @Override
  public boolean isCloud(IConstant$Cloud aValue) {
    // Compares by constant name; null gives false.
    return aValue != null && IConstant$Cloud.Azure.name().equals(aValue.name());
  }

  /**
   * Deletion counts as disabled only for an immutable destination with a null or empty
   * delete-enabled key; an immutable one with key "abc" gives false.
   */
  @Override
  public boolean isDeleteDisabled() {
    if (!isImmutable()) {
      return false;
    }

    String lsDeleteAccessKey = getDeleteEnabledAccessKey();

    return (lsDeleteAccessKey == null || lsDeleteAccessKey.isEmpty());
  }
}
