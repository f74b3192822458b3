/*
 * Holds one backup destination row for a Struts form: enabled flag, type image URL, ID, name, last
 * backup and status. The no-argument constructor gives a disabled row with empty strings, and the
 * last backup and status getters show -- in place of an empty string.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import org.apache.struts.action.ActionForm;

public class DestinationBean extends ActionForm {
  private boolean enable;
  private String typeImageURL;
  private String id;
  private String name;
  private String lastBackup;
  private String status;

  /**
   * Constructor
   */
  public DestinationBean() {
    this(false, "", "", "", "", "");
  }

  /**
   * Constructor with parameters
   */
  public DestinationBean(final boolean enable, final String typeImageURL, final String id, final String name, final String lastBackup, final String status) {
    this.enable = enable;
    this.typeImageURL = typeImageURL;
    this.id = id;
    this.name = name;
    this.lastBackup = lastBackup;
    this.status = status;
  }

  public boolean isEnable() {
    return enable;
  }

  public void setEnable(final boolean enable) {
    this.enable = enable;
  }

  public String getTypeImageURL() {
    return typeImageURL;
  }

  public void setTypeImageURL(final String typeImageURL) {
    this.typeImageURL = typeImageURL;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getLastBackup() {
    // Only an empty string becomes --; a null is returned as null.
    return "".equals(lastBackup) ? "--" : lastBackup;
  }

  public void setLastBackup(final String lastBackup) {
    this.lastBackup = lastBackup;
  }

  public String getStatus() {
    return "".equals(status) ? "--" : status;
  }

  public void setStatus(final String status) {
    this.status = status;
  }

  @Override
  public DestinationBean clone() {
    // Copies into a new default bean.
    return clone(new DestinationBean());
  }

  /**
   * Copies each field into the given bean and returns it, or into a new bean when given null. The
   * copy reads through the getters, so an empty last backup or status becomes -- in the copy.
   */
  public DestinationBean clone(final DestinationBean idList) {
    if (idList == null) {
      return this.clone();
    }

    idList.setEnable(this.isEnable());
    idList.setTypeImageURL(this.getTypeImageURL());
    idList.setId(this.getId());
    idList.setName(this.getName());
    idList.setLastBackup(this.getLastBackup());
    idList.setStatus(this.getStatus());
    return idList;
  }
}
