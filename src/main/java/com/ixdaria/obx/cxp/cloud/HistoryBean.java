package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * HistoryBean contains the password of the backup set and the last disabled time of the run soon before user disables the backup set. 
 */
@JsonIgnoreProperties({"Values", "Id"})
public class HistoryBean
  extends Key
{
  /**
   * Initialization constructor.
   * 
   */
  public HistoryBean()
  {
    // A last disabled time of -1 means the backup set has not been disabled; the getter returns
    // the same value on a type mismatch.
    this("", -1);
  }

  /**
   * Constructor.
   * 
   * @param password backup set password.
   * @param lastDisabledTime the last disabled time.
   */
  public HistoryBean(String password, long lastDisabledTime)
  {
    // This uses a fixed key name, which validate() requires.
    super("com.ixdaria.obx.cxp.cloud.HistoryBean", false, true);

    setPassword(password);
    setLastDisabledTime(lastDisabledTime);
  }

  /**
   * Return the backup set password.
   *
   * @return the backup set password.
   * @see #setPassword(String)
   */
  public String getPassword()
  {
    try
    {
      return getStringValue("password");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      // A stored value of the wrong type reads as an empty password.
      return "";
    }
  }

  /**
   * Set the backup set password.
   *
   * @param pw backup set password.
   * @see #getPassword()
   */
  public void setPassword(String pw)
  {
    updateValue("password", pw);
  }

  /**
   * Return the last disabled time of the run before user disables the backup set.
   *
   * @return the last disabled time of the run before user disables the backup set.
   * @see #setLastDisabledTime(long)
   */
  public long getLastDisabledTime()
  {
    try
    {
      return getLongValue("last-disabled-time");
    }
    catch (SettingException$InvalidValueTypeExpt ex)
    {
      return -1;
    }
  }

  /**
   * Set the last disabled time.
   *
   * @param lastDisabledTime last disabled time.
   * @see #getLastDisabledTime()
   */
  public void setLastDisabledTime(long lastDisabledTime)
  {
    updateValue("last-disabled-time", lastDisabledTime);
  }

  /**
   * @see com.ixdaria.afc.cxp.Key#validate()
   */
  @Override
  public void validate() throws SettingException
  {
    if (!getKeyName().equals("com.ixdaria.obx.cxp.cloud.HistoryBean"))
    {
      throw new SettingException("Namespace must be com.ixdaria.obx.cxp.cloud.HistoryBean");
    }

  }

  /**
   * @see Object#equals(Object)
   * <p>
   * Return true if all the properties of this object is concrete equal to the specified Object.
   */
  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof HistoryBean))
    {
      return false;
    }
    HistoryBean history = (HistoryBean) o;
    // The password comparison allows null on either side. Like the other classes, this one does
    // not override hashCode.
    if (!StringUtil.isEqual(getPassword(), history.getPassword()))
    {
      return false;
    }
    if (getLastDisabledTime() != history.getLastDisabledTime())
    {
      return false;
    }
    return true;
  }

  /**
   * @see Object#toString()
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("History Bean: ");
    sb.append("Password = ");
    // The password is masked.
    sb.append("******");
    sb.append(", ");
    sb.append("Last Disabled Time = ");
    sb.append(getLastDisabledTime());
    return sb.toString();

  }

  /**
   * Shallow copy this object to the target object.
   * <p>
   * An initialization constructor is preferred if the target object is a fresh instance.
   */
  @Override
  public HistoryBean clone()
  {
    return clone(new HistoryBean());
  }

  /**
   * Shallow copy this object to the target object.
   *
   * @param hb target object.
   * @return the cloned object.
   */
  public HistoryBean clone(HistoryBean hb)
  {
    if (hb == null)
    {
      return clone();
    }
    // Only the key's stored values are copied into the target; the target object itself is
    // returned.
    super.clone(hb);
    return hb;

  }

}
