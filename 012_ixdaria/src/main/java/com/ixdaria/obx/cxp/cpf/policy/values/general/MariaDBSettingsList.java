/*
 * Keeps an enable flag and a list of MariaDBSettings entries, applicable only to the MARIADB
 * backup set type when enabled. Storage, cloning and copying come from AbstractSettingsList.
 */
package com.ixdaria.obx.cxp.cpf.policy.values.general;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cpf.BackupSetType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;

import java.util.LinkedList;
import java.util.List;

public class MariaDBSettingsList extends AbstractSettingsList {

  public MariaDBSettingsList() {
    // Disabled with an empty LinkedList by default, and clone builds on this no-argument form.
    this(false, new LinkedList());
  }

  public MariaDBSettingsList(boolean enable, List list) {
    super("com.ixdaria.obx.cxp.cpf.policy.values.general.MariaDBSettingsList", enable, list);
  }

  public Class getSubKeyClass() {
    return MariaDBSettings.class;
  }

  /**
   * True only when the type is MARIADB and enable is set.
   */
  protected boolean _isModuleSupported(BackupSetType type, boolean enable) {
    return type == BackupSetType.MARIADB && enable;
  }

  public String toString() {
    return "MariaDB Settings List: Enable = " + isEnable() + ", List = " + StringUtil.listToString(getList());
  }

  public MariaDBSettingsList clone() {
    return (MariaDBSettingsList) clone(new MariaDBSettingsList());
  }

  /**
   * Null returns a clone, a MariaDBSettingsList is copied by the base class and cast back, and
   * other types throw IllegalArgumentException.
   */
  public MariaDBSettingsList copy(IKey source) {
    if (source == null) {
      return clone();
    } else if (source instanceof MariaDBSettingsList) {
      return (MariaDBSettingsList) super.copy(source);
    } else {
      throw new IllegalArgumentException(
          "[MariaDBSettingsList.copy] Incompatible type, MariaDBSettingsList object is required.");
    }
  }
}
