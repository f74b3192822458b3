/*
 * Fixes, for each context a phone list appears in, its display name, its create and delete
 * buttons, the action used to edit a row and the view that renders it. DEFAULT reuses
 * ListPhoneBean's shared buttons and sends edits to passcode verification. USER and SYS_USER use
 * their own buttons and separate edit paths under the user profile and system config areas.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.system.config.accounts.EditSysUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public enum ListPhoneBean$Type
{
  DEFAULT("Default", ListPhoneBean.CREATE_ROW_BUTTON, ListPhoneBean.DELETE_ROW_BUTTON, "/VerifyPasscode.do", PhoneListView.DEFAULT_VIEW),

  /**
   * Only the USER buttons carry the write name of the AuthenticationSettings privilege, while
   * SYS_USER uses the shorter ButtonInfo constructor.
   */
  USER("User", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditUser.createButtonAction, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditUser.deletePhoneButtonAction, true, PrivilegeConstant$Privilege.AuthenticationSettings.getWriteName(), null), "/obs/access/user/profile/EditPhone.do", PhoneListView.PROFILE_VIEW),

  SYS_USER("SysUser", new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", EditSysUser.createButtonAction),
      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", EditSysUser.deletePhoneButtonAction),
      "/system/config/accounts/profile/EditPhone.do", PhoneListView.PROFILE_VIEW);

  private String name;
  private ButtonInfo addBtnInfo;
  private ButtonInfo delBtnInfo;
  private String editAction;
  private PhoneListView view;

  ListPhoneBean$Type(String name, ButtonInfo addBtnInfo, ButtonInfo delBtnInfo, String editAction, PhoneListView view)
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

  /**
   * The stored PhoneListView is returned under the wider View type.
   */
  public View getView() {
	  return this.view;
  }
}
