/*
 * Form bean for the filter menu page, carrying the backup set id and name, login name, owner, the
 * chosen action and filter id, and three flags: cdp, isOBM and isACB. setEditBtn and setAddBtn
 * pick which button pair MenuForm shows, Save and Reset for editing or Add and Reset for adding,
 * and both turn on the mandatory-field marker. reset clears the three flags before each
 * repopulation so a checkbox left out of the request reads false.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.cbs.UrlCodec;
import com.ixdaria.obs.www.MenuForm;
import com.ixdaria.obs.www.UIButton;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class EditFilterMenuForm extends MenuForm
{

  /**
   * Save and Add both call the page's submitSetting() script and differ only in icon and label;
   * both arrays end in a Reset button calling resetSetting().
   */
  private static final UIButton[] saveButtons = {new UIButton("", "savebtn", "jsp/images/btn_ico_tick", "submitSetting()", "GLOBAL.Label.Save"), new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetSetting()", "GLOBAL.Label.Reset")};
  private static final UIButton[] addButtons = {new UIButton("", "addbtn", "jsp/images/btn_ico_addSign", "submitSetting()", "GLOBAL.Label.Add"), new UIButton("", "resetbtn", "jsp/images/btn_ico_reset", "resetSetting()", "GLOBAL.Label.Reset")};

  private String backupSetID = "";
  private String backupSetName = "";
  private String loginName = "";
  private String action = "";
  private String filterID = "";
  private boolean cdp = false;
  private boolean isOBM = false;
  private boolean isACB = false;
  private String owner = "";

  public EditFilterMenuForm() {
  }
  /**
   * Returns the stored id passed through UrlCodec.encode, while the setter keeps the raw text, so
   * the value read and the value stored can differ.
   */
  public String getBackupSetID() {
    return UrlCodec.encode(backupSetID);
  }
  public void setBackupSetID(String id) {
    backupSetID = id;
  }
  public String getBackupSetName() {
    return backupSetName;
  }
  public void setBackupSetName(String id) {
    backupSetName = id;
  }

  public String getLoginName() {
    return loginName;
  }

  public void setLoginName(String loginName) {
    this.loginName = loginName;
  }

  public String getAction() {
    return action;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public String getFilterID() {
    return filterID;
  }

  public void setFilterID(String filterID) {
    this.filterID = filterID;
  }

  public void setCdp(boolean cdp) {
    this.cdp = cdp;
  }

  public boolean getCdp() {
    return this.cdp;
  }

  public boolean getIsACB() {
    return isACB;
  }

  public void setIsACB(boolean isACB) {
    this.isACB = isACB;
  }
  
  public boolean getIsOBM() {
    return isOBM;
  }

  public void setIsOBM(boolean isOBM) {
    this.isOBM = isOBM;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }
  public String getOwner() {
    return owner;
  }

  /**
   * Only the three flags are cleared; ids, names, action and owner keep their values.
   */
  public void reset(ActionMapping mapping, HttpServletRequest request) {
    cdp = false;
    isOBM = false;
    isACB = false;
  }

  /**
   * Call this or setAddBtn before rendering; each hands its own button array to setButtons.
   */
  public void setEditBtn() {
    setButtons(saveButtons);
    setShowMandatory(true);
  }

  public void setAddBtn() {
    setButtons(addButtons);
    setShowMandatory(true);
  }

}
