/*
 * Stores a password and a last-disabled time as two named values of a settings key, with fixed
 * fallbacks when a stored value cannot be read. The constructors write both values through the
 * setters. equals compares the two values, toString masks the password, and clone and copy hand
 * the work to the Key base class.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.setting.DefaultSettingException;
import com.ixdaria.afc.setting.Key;
import com.ixdaria.afc.setting.Key2;
import com.ixdaria.afc.util.StringUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class HistoryBean extends Key {
  public HistoryBean() {
    // The defaults match the getters' fallbacks: an empty password and -1 for the time.
    this("", -1);
  }

  public HistoryBean(String password, long lastDisabledTime) {
    super(HistoryBean.class.getName(), false, true);

    setPassword(password);
    setLastDisabledTime(lastDisabledTime);
  }

  public String getPassword() {
    try {
      return getStringValue("password");
    }
    catch (DefaultSettingException e) {
      // When the stored value cannot be read as a string, an empty password is returned, so the
      // getter never throws DefaultSettingException.
      return "";
    }
  }

  public void setPassword(String sPassword) {
    this.updateValue("password", sPassword);
  }

  public long getLastDisabledTime() {
    try {
      return getLongValue("last-disabled-time");
    }
    catch (DefaultSettingException e) {
      // The fallback of -1 is the same value the no-argument constructor stores.
      return -1l;
    }
  }

  public void setLastDisabledTime(long lLastScheduledEffectiveTime) {
    this.updateValue("last-disabled-time", lLastScheduledEffectiveTime);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof HistoryBean)) {
      return false;
    }

    HistoryBean aBean = (HistoryBean) obj;

    // Compare password
    if (!StringUtil.isEqual(this.getPassword(), aBean.getPassword())) {
      return false;
    }

    // Compare last disabled time
    if (this.getLastDisabledTime() != aBean.getLastDisabledTime()) {
      return false;
    }

    return true;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("History Bean: ");
    // The password is always written as a fixed mask, so logging this object never prints the real
    // value.
    sb.append("Password").append(" = ").append("******");
    sb.append(", ").append("Last Disabled Time").append(" = ").append(getLastDisabledTime());

    return sb.toString();
  }

  /**
   * clone it
   *
   * @return HistoryBean
   */
  @Override
  public HistoryBean clone() {
    // A fresh default instance is passed to the base clone, which fills it from this key; the cast
    // holds because that instance is a HistoryBean.
    return (HistoryBean) clone(new HistoryBean());
  }

  /**
   * clone and set to a key
   *
   * @param oKey key to be a copy from original key
   *
   * @return Key
   */
  @Override
  public HistoryBean copy(Key2 oKey) {
    // A null key yields a clone. Any type other than HistoryBean is rejected with
    // IllegalArgumentException before the typed copy runs.
    if (oKey == null) {
      return clone();
    }
    else if (!(oKey instanceof HistoryBean)) {
      throw new IllegalArgumentException("[HistoryBean.copy] Incompatible type, HistoryBean object is required.");
    }

    return copy((HistoryBean) oKey);
  }

  public HistoryBean copy(HistoryBean gtbSource) {
    if (gtbSource == null) {
      return clone();
    }

    // The copy is done by Key.copy, and the object returned is gtbSource itself, not this.
    super.copy(gtbSource);

    return gtbSource;
  }

  @Override
  @JsonIgnore
  public String getID() {
    // Overridden only to add @JsonIgnore, so Jackson leaves the ID out when it serializes this
    // bean.
    return super.getID();
  }

}
