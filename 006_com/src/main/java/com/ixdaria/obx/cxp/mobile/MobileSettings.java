/*
 * Holds a mobile device's backup preferences, its identity values, a push key and the last token
 * values as named entries of an inherited settings key, plus a list of DestinationInfoBean sub
 * keys for per-destination backup progress. Each scalar setter writes through updateValue under a
 * fixed entry name, and the matching getter reads that name back, turning an InvalidValueTypeExpt
 * into an empty string or false. The bean list is kept separately as sub keys: it is replaced as a
 * whole on write and rebuilt as a new list on read. Every constructor funnels into the protected
 * one, which assigns all entries after the base constructor runs. equals and toString read
 * everything back through the getters, while clone delegates the copying to the inherited clone.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;

import java.util.ArrayList;
import java.util.Collection;

public class MobileSettings extends AbstractApplicationSettings
{
  /**
   * Defaults are empty strings for the three identity values and the three token values, false for
   * all ten flags, and an empty bean list. The list must be non-null here, because
   * setLastBackupBeanList silently skips a null list.
   */
  public MobileSettings()
  {
    this("", "", "", false, false, false, false, false, false, false, false, false, false, new ArrayList<DestinationInfoBean>(), "", "", "");
  }

  public MobileSettings(String hardwareId, String hardwareDisplayName, String pushDeviceKey, boolean wifiOnly, boolean notification,
                        boolean backupPhotos, boolean backupVideos, boolean backupAudios, boolean backupContacts, boolean backupBookmarks,
                        boolean backupSms, boolean backupWhatsapp, boolean encryption, ArrayList<DestinationInfoBean> lastBackupBeanList,
                        String lastAccessToken, String lastRefreshToken, String lastTokenExpiry)
  {
    // The key name passed on is this class's own name, which is the only key name validate
    // accepts; validateOnCreate is passed as false.
    this(MobileSettings.class.getName(), hardwareId, hardwareDisplayName, pushDeviceKey, wifiOnly, notification, backupPhotos, backupVideos, backupAudios, backupContacts, backupBookmarks, backupSms, backupWhatsapp, encryption, lastBackupBeanList, lastAccessToken, lastRefreshToken, lastTokenExpiry, false);
  }

  /**
   * Subclasses may pass another key name, but validate rejects any key name other than
   * MobileSettings' class name unless it is overridden.
   */
  protected MobileSettings(String keyName, String hardwareId, String hardwareDisplayName, String pushDeviceKey,
                           boolean wifiOnly, boolean notification, boolean backupPhotos, boolean backupVideos, boolean backupAudios,
                           boolean backupContacts, boolean backupBookmarks, boolean backupSms, boolean backupWhatsapp, boolean encryption,
                           ArrayList<DestinationInfoBean> lastBackupBeanList, String lastAccessToken, String lastRefreshToken, String lastTokenExpiry,
                           boolean validateOnCreate)
  {
    super(keyName, validateOnCreate);

    setHardwareId(hardwareId);
    setHardwareDisplayName(hardwareDisplayName);
    setPushDeviceKey(pushDeviceKey);
    setWifiOnly(wifiOnly);
    setNotification(notification);
    setBackupPhotos(backupPhotos);
    setBackupVideos(backupVideos);
    setBackupAudios(backupAudios);
    setBackupContacts(backupContacts);
    setBackupBookmarks(backupBookmarks);
    setBackupSms(backupSms);
    setBackupWhatsapp(backupWhatsapp);
    setEncryption(encryption);
    // A null list at this point leaves the sub keys untouched, because setLastBackupBeanList
    // returns early on null.
    setLastBackupBeanList(lastBackupBeanList);
    setLastAccessToken(lastAccessToken);
    setLastRefreshToken(lastRefreshToken);
    setLastTokenExpiry(lastTokenExpiry);
  }

  /**
   * Reads the "hwId" entry. A value of another type yields "" instead of an exception. The other
   * getters follow the same pattern, falling back to "" for strings and false for flags, so a flag
   * stored with the wrong type reads as off.
   */
  public String getHardwareId()
  {
    try
    {
      return getStringValue("hwId");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return "";
    }
  }

  /**
   * Stores under "hwId", the name getHardwareId reads. The two names must be changed together or
   * reads fall back to their defaults.
   */
  public void setHardwareId(String hardwareId)
  {
    updateValue("hwId", hardwareId);
  }

  public String getHardwareDisplayName()
  {
    try
    {
      return getStringValue("hwDisplayName");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return "";
    }
  }

  public void setHardwareDisplayName(String hardwareDisplayName)
  {
    updateValue("hwDisplayName", hardwareDisplayName);
  }

  public String getPushDeviceKey()
  {
    try
    {
      return getStringValue("pushDeviceKey");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return "";
    }
  }

  public void setPushDeviceKey(String pushDeviceKey)
  {
    updateValue("pushDeviceKey", pushDeviceKey);
  }

  public boolean isWifiOnly()
  {
    try
    {
      return getBooleanValue("wifiOnly");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setWifiOnly(boolean wifiOnly)
  {
    updateValue("wifiOnly", wifiOnly);
  }

  public boolean isNotification()
  {
    try
    {
      return getBooleanValue("notification");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setNotification(boolean notification)
  {
    updateValue("notification", notification);
  }

  public boolean isBackupPhotos()
  {
    try
    {
      return getBooleanValue("backupPhotos");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupPhotos(boolean backupPhotos)
  {
    updateValue("backupPhotos", backupPhotos);
  }

  public boolean isBackupVideos()
  {
    try
    {
      return getBooleanValue("backupVideos");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupVideos(boolean backupVideos)
  {
    updateValue("backupVideos", backupVideos);
  }

  public boolean isBackupAudios()
  {
    try
    {
      return getBooleanValue("backupAudios");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupAudios(boolean backupAudios)
  {
    updateValue("backupAudios", backupAudios);
  }

  public boolean isBackupContacts()
  {
    try
    {
      return getBooleanValue("backupContacts");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupContacts(boolean backupContacts)
  {
    updateValue("backupContacts", backupContacts);
  }

  public boolean isBackupBookmarks()
  {
    try
    {
      return getBooleanValue("backupBookmarks");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupBookmarks(boolean backupBookmarks)
  {
    updateValue("backupBookmarks", backupBookmarks);
  }

  public boolean isBackupSms()
  {
    try
    {
      return getBooleanValue("backupSms");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupSms(boolean backupSms)
  {
    updateValue("backupSms", backupSms);
  }

  public boolean isBackupWhatsapp()
  {
    try
    {
      return getBooleanValue("backupWhatsapp");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setBackupWhatsapp(boolean backupWhatsapp)
  {
    updateValue("backupWhatsapp", backupWhatsapp);
  }

  public boolean isEncryption()
  {
    try
    {
      return getBooleanValue("encryption");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return false;
    }
  }

  public void setEncryption(boolean encryption)
  {
    updateValue("encryption", encryption);
  }
  /**
   * getLastBackupBeanList applies this filter to each sub key. A subclass can override it to
   * accept only its own bean subtype.
   */
  protected boolean instanceofLastBackupBean(Key key)
  {
    return (key instanceof DestinationInfoBean);
  }

  /**
   * Builds a new list on each call from the sub keys stored under DestinationInfoBean's class
   * name, which is the key name its public constructors give every bean. A missing element and a
   * null collection both produce an empty list, so callers never receive null. Adding to or
   * removing from the returned list leaves the stored sub keys unchanged.
   */
  public ArrayList<? extends DestinationInfoBean> getLastBackupBeanList()
  {
    Collection c;

    try
    {
      c = getSubKeys(DestinationInfoBean.class.getName());
    }
    catch (SettingRuntimeException.ElementNotFoundExpt ex)
    {
      return new ArrayList<DestinationInfoBean>();
    }

    if (c == null)
    {
      return new ArrayList<DestinationInfoBean>();
    }

    ArrayList<DestinationInfoBean> list = new ArrayList<DestinationInfoBean>();
    for (Object obj : c)
    {
      // Each element is cast to Key before the filter is applied. Elements that fail
      // instanceofLastBackupBean are dropped without any report.
      Key k = (Key)obj;
      if (instanceofLastBackupBean(k))
      {
        list.add((DestinationInfoBean)k);
      }
    }
    return list;
  }

  /**
   * Replaces the whole bean list in one step. A null argument is ignored and keeps the current
   * beans, while an empty list clears them.
   */
  public void setLastBackupBeanList(ArrayList<? extends DestinationInfoBean> lastBackupBeanList)
  {
    if (lastBackupBeanList == null)
      return;

    try
    {
      // Removal runs before setSubKeys so the call replaces the stored beans rather than adding to
      // them. A missing element, as when no list has been stored yet, is ignored.
      removeSubKeys(DestinationInfoBean.class.getName());
    }
    catch (SettingRuntimeException.ElementNotFoundExpt ex)
    {
    }
    setSubKeys(lastBackupBeanList);
  }

  public String getLastAccessToken()
  {
    try
    {
      return getStringValue("lastAccessToken");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return "";
    }
  }

  public void setLastAccessToken(String lastAccessToken)
  {
    updateValue("lastAccessToken", lastAccessToken);
  }

  public String getLastRefreshToken()
  {
    try
    {
      return getStringValue("lastRefreshToken");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return "";
    }
  }

  public void setLastRefreshToken(String lastRefreshToken)
  {
    updateValue("lastRefreshToken", lastRefreshToken);
  }

  /**
   * The expiry is kept as a string, so no parsing or range check happens here. An entry of another
   * type reads as "".
   */
  public String getLastTokenExpiry()
  {
    try
    {
      return getStringValue("lastTokenExpiry");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return "";
    }
  }

  public void setLastTokenExpiry(String lastTokenExpiry)
  {
    updateValue("lastTokenExpiry", lastTokenExpiry);
  }

  /**
   * Method validate.
   * @throws SettingException
   * @see com.ixdaria.afc.cxp.Key#validate()
   */
  @Override
  public void validate() throws SettingException
  {
    // check the namespace
    if (!getKeyName().equals(MobileSettings.class.getName()))
      throw new SettingException("Namespace must be " + MobileSettings.class.getName());
  }

  /**
   * Method equals.
   * @param o Object
   * @return boolean
   * @see com.ixdaria.afc.cxp.Key#equals(Object)
   */
  @Override
  public boolean equals(Object o)
  {
    // The type check comes first so the cast below cannot fail. super.equals then applies the base
    // comparison before any entry here is checked.
    if (!(o instanceof MobileSettings))
      return false;
    if (!super.equals(o))
      return false;

    MobileSettings s = (MobileSettings)o;

    // Each comparison goes through the getters, so an entry stored with the wrong type compares as
    // its fallback "" or false. That means it can match a genuinely empty or false value.
    if (!StringUtil.areEqual(getHardwareId(), s.getHardwareId()))
      return false;

    if (!StringUtil.areEqual(getHardwareDisplayName(), s.getHardwareDisplayName()))
      return false;

    if (!StringUtil.areEqual(getPushDeviceKey(), s.getPushDeviceKey()))
      return false;

    if (isWifiOnly() != s.isWifiOnly())
      return false;

    if (isNotification() != s.isNotification())
      return false;

    if (isBackupPhotos() != s.isBackupPhotos())
      return false;

    if (isBackupVideos() != s.isBackupVideos())
      return false;

    if (isBackupAudios() != s.isBackupAudios())
      return false;

    if (isBackupContacts() != s.isBackupContacts())
      return false;

    if (isBackupBookmarks() != s.isBackupBookmarks())
      return false;

    if (isBackupSms() != s.isBackupSms())
      return false;

    if (isBackupWhatsapp() != s.isBackupWhatsapp())
      return false;

    if (isEncryption() != s.isEncryption())
      return false;

    // The bean lists are compared using ListUtil.areEqual on lists freshly built by
    // getLastBackupBeanList for each side.
    if (!ListUtil.areEqual(getLastBackupBeanList(), s.getLastBackupBeanList()))
      return false;

    if (!StringUtil.areEqual(getLastAccessToken(), s.getLastAccessToken()))
      return false;

    if (!StringUtil.areEqual(getLastRefreshToken(), s.getLastRefreshToken()))
      return false;

    if (!StringUtil.areEqual(getLastTokenExpiry(), s.getLastTokenExpiry()))
      return false;

    return true;
  }

  /**
   * Method toString.
   * @return String
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // The string is built entirely from getters, so unreadable entries print as their fallback
    // values. The bean list is printed through ListUtil.toDisplayString inside square brackets.
    return "Mobile Settings: HardwareId = " + getHardwareId() + ", HardwareDisplayName = " + getHardwareDisplayName() + ", PushDeviceKey = " + getPushDeviceKey()
    + ", Wifi Only = " + isWifiOnly() + ", Notification = " + isNotification()
    + ", Backup Photos = " + isBackupPhotos() + ", Backup Videos = " + isBackupVideos() + ", Backup Audios = " + isBackupAudios() + ", Backup Contacts = " + isBackupContacts() + ", Backup Bookmarks = " + isBackupBookmarks()
    + ", Backup Sms = " + isBackupSms() + ", Backup Whatsapp = " + isBackupWhatsapp()
    + ", Encryption = " + isEncryption()
    + ", Last Backup Bean List = [" + ListUtil.toDisplayString(getLastBackupBeanList()) + "]"
    + ", last access token = " + getLastAccessToken()
    + ", last refresh token = " + getLastRefreshToken()
    + ", last token expiry = " + getLastTokenExpiry();
  }

  /**
   * Method clone.
   * @return MobileSettings
   * @see com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings#clone()
   */
  @Override
  public MobileSettings clone()
  {
    // Creates a new default-valued MobileSettings as the target and lets clone(s) fill it.
    return clone(new MobileSettings());
  }

  /**
   * Method clone.
   * @param s AbstractApplicationSettings
   * @return MobileSettings
   * @see com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings#clone(AbstractApplicationSettings)
   */
  @Override
  public MobileSettings clone(AbstractApplicationSettings s)
  {
    // A null target falls back to clone(), which passes a new non-null instance back to this
    // method, so the recursion ends after one extra call.
    if (s == null)
    {
      return clone();
    }
    // Any other AbstractApplicationSettings subtype is rejected with an unchecked
    // RuntimeException.
    if (!(s instanceof MobileSettings))
      throw new RuntimeException("Incompatible type for cloning, MobileSettings object is required.");

    MobileSettings settings = (MobileSettings)s;
    // The inherited clone receives the target. What is returned is the caller's own target object,
    // not a new instance.
    super.clone(settings);

    return settings;
  }

}
