/*
 * Records, for one backup destination identified by a cloud provider string, the last backup point
 * of each content type as long entries in an inherited key. Each setter stores an entry through
 * updateValue under a fixed name, and the matching getter reads it back, turning an
 * InvalidValueTypeExpt into "" or 0. MobileSettings keeps these beans as sub keys and finds them
 * under this class's name, which is the key name the public constructors assign. equals and
 * toString work entirely through the getters.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;

public class DestinationInfoBean extends Key
{
  /**
   * cloudSp is stored as a plain string, not as one of these constants. The default constructor
   * passes "OBS", which equals SP_TYPE.OBS.name(), and any other string is accepted as well.
   */
  public enum SP_TYPE
  {
    OBS,
    GDrive,
    DropBox,
    OneDrive,
  }

  /**
   * Sets the provider to "OBS" and every time and id value to 0.
   */
  public DestinationInfoBean()
  {
    this("OBS", 0, 0, 0, 0, 0, 0, 0);
  }

  /**
   * Stores the given provider string without checking it and sets all seven numeric values to 0.
   */
  public DestinationInfoBean(String cloudSp)
  {
    this(cloudSp, 0, 0, 0, 0, 0, 0, 0);
  }

  public DestinationInfoBean(String cloudSp, long photoLastBackupTime, long videoLastBackupTime, long audioLastBackupTime,
                             long contactLastBackupId, long bookmarkLastBackupTime, long smsLastBackupTime, long whatsappLastBackupTime)
  {
    this(DestinationInfoBean.class.getName(), cloudSp, photoLastBackupTime, videoLastBackupTime, audioLastBackupTime, contactLastBackupId, bookmarkLastBackupTime, smsLastBackupTime, whatsappLastBackupTime);
  }

  /**
   * A subclass may pass another key name, but validate rejects any name other than this class's
   * own unless it is overridden. MobileSettings also looks beans up under this class's name.
   */
  protected DestinationInfoBean(String keyName, String cloudSp, long photoLastBackupTime, long videoLastBackupTime, long audioLastBackupTime,
                                long contactLastBackupId, long bookmarkLastBackupTime, long smsLastBackupTime, long whatsappLastBackupTime)
  {
    super(keyName, false, true);
    setCloudSp(cloudSp);
    setPhotoLastBackupTime(photoLastBackupTime);
    setVideoLastBackupTime(videoLastBackupTime);
    setAudioLastBackupTime(audioLastBackupTime);
    // Unlike its neighbours, this value is named as an id rather than a time, but it is stored,
    // read and compared as a long in the same way.
    setContactLastBackupId(contactLastBackupId);
    setBookmarkLastBackupTime(bookmarkLastBackupTime);
    setSmsLastBackupTime(smsLastBackupTime);
    setWhatsappLastBackupTime(whatsappLastBackupTime);
  }

  /**
   * A non-string value under "cloudSp" yields "" rather than an exception.
   */
  public String getCloudSp()
  {
    try
    {
      return (getStringValue("cloudSp"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return "";
    }
  }

  public void setCloudSp(String cloudSp)
  {
    updateValue("cloudSp", cloudSp);
  }

  /**
   * Each numeric getter returns 0 when the stored entry has another type. Because 0 is also the
   * value a new bean starts with, the two cases cannot be told apart.
   */
  public long getPhotoLastBackupTime()
  {
    try
    {
      return (getLongValue("photoLastBackupTime"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setPhotoLastBackupTime(long photoLastBackupTime)
  {
    updateValue("photoLastBackupTime", photoLastBackupTime);
  }

  public long getVideoLastBackupTime()
  {
    try
    {
      return (getLongValue("videoLastBackupTime"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setVideoLastBackupTime(long videoLastBackupTime)
  {
    updateValue("videoLastBackupTime", videoLastBackupTime);
  }

  public long getAudioLastBackupTime()
  {
    try
    {
      return (getLongValue("audioLastBackupTime"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setAudioLastBackupTime(long audioLastBackupTime)
  {
    updateValue("audioLastBackupTime", audioLastBackupTime);
  }

  public long getContactLastBackupId()
  {
    try
    {
      return (getLongValue("contactLastBackupId"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setContactLastBackupId(long contactLastBackupId)
  {
    updateValue("contactLastBackupId", contactLastBackupId);
  }

  public long getBookmarkLastBackupTime()
  {
    try
    {
      return (getLongValue("bookmarkLastBackupTime"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setBookmarkLastBackupTime(long bookmarkLastBackupTime)
  {
    updateValue("bookmarkLastBackupTime", bookmarkLastBackupTime);
  }

  public long getSmsLastBackupTime()
  {
    try
    {
      return (getLongValue("smsLastBackupTime"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setSmsLastBackupTime(long smsLastBackupTime)
  {
    updateValue("smsLastBackupTime", smsLastBackupTime);
  }

  public long getWhatsappLastBackupTime()
  {
    try
    {
      return (getLongValue("whatsappLastBackupTime"));
    }
    catch (SettingException$InvalidValueTypeExpt e)
    {
      return 0;
    }
  }

  public void setWhatsappLastBackupTime(long whatsappLastBackupTime)
  {
    updateValue("whatsappLastBackupTime", whatsappLastBackupTime);
  }

  /**
   * Method validate.
   *
   * @throws SettingException
   * @see com.ixdaria.afc.cxp.Key#validate()
   */
  @Override
  public void validate()
    throws SettingException
  {
    // check the namespace
    if (!getKeyName().equals(DestinationInfoBean.class.getName()))
      throw new SettingException("Namespace must be " + DestinationInfoBean.class.getName());
  }

  /**
   * Method equals.
   *
   * @param o Object
   * @return boolean
   * @see com.ixdaria.afc.cxp.Key#equals(Object)
   */
  @Override
  public boolean equals(Object o)
  {
    // The type check comes first so the cast cannot fail. super.equals runs before the eight
    // entries here are compared.
    if (!(o instanceof DestinationInfoBean))
      return false;
    if (!super.equals(o))
      return false;

    DestinationInfoBean bean = (DestinationInfoBean)o;

    // Comparisons go through the getters, so entries of the wrong type compare as "" or 0 and can
    // match genuinely empty or zero values.
    if (!StringUtil.areEqual(getCloudSp(), bean.getCloudSp()))
      return false;
    if (getPhotoLastBackupTime() != bean.getPhotoLastBackupTime())
      return false;
    if (getVideoLastBackupTime() != bean.getVideoLastBackupTime())
      return false;
    if (getAudioLastBackupTime() != bean.getAudioLastBackupTime())
      return false;
    if (getContactLastBackupId() != bean.getContactLastBackupId())
      return false;
    if (getBookmarkLastBackupTime() != bean.getBookmarkLastBackupTime())
      return false;
    if (getSmsLastBackupTime() != bean.getSmsLastBackupTime())
      return false;
    if (getWhatsappLastBackupTime() != bean.getWhatsappLastBackupTime())
      return false;
    return true;
  }

  /**
   * Method toString.
   *
   * @return String
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // Every value is printed through its getter, so unreadable entries show as "" or 0.
    return "Last backup bean: Cloud SP = " + getCloudSp()
           + ", Photo Last Backup Time = " + getPhotoLastBackupTime()
           + ", Video Last Backup Time = " + getVideoLastBackupTime()
           + ", Audio Last Backup Time = " + getAudioLastBackupTime()
           + ", Contact Last Backup Id = " + getContactLastBackupId()
           + ", Bookmark Last Backup Time = " + getBookmarkLastBackupTime()
           + ", Sms Last Backup Time = " + getSmsLastBackupTime()
           + ", Whatsapp Last Backup Time = " + getWhatsappLastBackupTime();
  }

  /**
   * Method clone.
   *
   * @return DestinationInfoBean
   */
  @Override
  public DestinationInfoBean clone()
  {
    // Creates a new default bean with provider "OBS" and all values 0, and lets clone(bean) fill
    // it.
    return clone(new DestinationInfoBean());
  }

  /**
   * Method clone.
   *
   * @param bean DestinationInfoBean
   * @return DestinationInfoBean
   */
  public DestinationInfoBean clone(DestinationInfoBean bean)
  {
    // A null target routes to clone(), which supplies a new bean and comes back here with a
    // non-null argument, so the recursion stops after one extra call.
    if (bean == null)
    {
      return clone();
    }
    // The inherited clone receives the target. The same target object the caller passed in is
    // returned, not a new one.
    super.clone(bean);
    return bean;
  }
}
