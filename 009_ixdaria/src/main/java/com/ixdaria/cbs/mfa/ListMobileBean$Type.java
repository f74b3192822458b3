/*
 * Fixes, for each context a mobile device list appears in, its display name, its create and delete
 * buttons, the action used to edit a row and the view that renders it. DEFAULT reuses
 * ListMobileBean's shared buttons and sends edits to device recovery. USER and SYS_USER build
 * their own buttons with user or system-user actions, and both use the same edit action and the
 * profile view.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public enum ListMobileBean$Type
{
  DEFAULT("Default", ListMobileBean.CREATE_ROW_BUTTON, ListMobileBean.DELETE_ROW_BUTTON, "/RecoverDevice.do", MobileListView.DEFAULT_VIEW),

  /**
   * Only the USER buttons are given the write name of the AuthenticationSettings privilege, while
   * SYS_USER uses the shorter ButtonInfo constructor.
   */
  USER("User", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUser.createButtonAction, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUser.deleteMobileButtonAction, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null), "/obs/access/user/profile/MfaAppDownload.do", MobileListView.PROFILE_VIEW),

  SYS_USER("SysUser", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSysUser.createButtonAction),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSysUser.deleteMobileButtonAction),
      "/obs/access/user/profile/MfaAppDownload.do", MobileListView.PROFILE_VIEW);

  /**
   * Each field is set once in the constructor and afterwards only read through the getters.
   */
  private String name;
  private ButtonInfo addBtnInfo;
  private ButtonInfo delBtnInfo;
  private String editAction;
  private MobileListView view;

  ListMobileBean$Type(String name, ButtonInfo addBtnInfo, ButtonInfo delBtnInfo, String editAction, MobileListView view)
  {
    this.name = name;
    this.addBtnInfo = addBtnInfo;
    this.delBtnInfo = delBtnInfo;
    this.editAction = editAction;
    this.view = view;

  }

  public String getName()
  {
    return this.name;
  }

  public ButtonInfo getCreateButtonInfo()
  {
    return this.addBtnInfo;
  }

  public ButtonInfo getDeleteButtonInfo()
  {
    return this.delBtnInfo;
  }
  
  public String getEditAction() {
	  return this.editAction;
  }

  public MobileListView getView() {
	  return this.view;
  }
}
