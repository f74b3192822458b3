/*
 * Serializable form bean that carries a backup set id, a login name and an owner; getBackupSetID
 * returns the stored id passed through UrlCodec.encode, while setBackupSetID stores it unencoded.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.www.SerializableActionForm;

public class EditInfileDeltaAdvanceMenuForm extends SerializableActionForm {

  private String backupSetID = "";
  private String loginName = "";
  private String owner = "";

  public EditInfileDeltaAdvanceMenuForm() {
  }
  public String getBackupSetID() {
    return UrlCodec.encode(backupSetID);
  }
  public void setBackupSetID(String id) {
    backupSetID = id;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public String getLoginName() {
    return loginName;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }
  public String getOwner() {
    return owner;
  }

}
