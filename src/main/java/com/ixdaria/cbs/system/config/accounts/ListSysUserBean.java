/*
 * List-table form bean for the system user page. It passes fixed create and delete buttons, the
 * edit action, view and edit privileges and an empty view list to ListTableBean. It also carries
 * the chosen MFA and device impersonation actions as plain string properties.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.system.config.Index;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ListSysUserBean extends ListTableBean
  implements IConstant
{
  /**
   * Built once when the class loads and returned by getSetterMethods, so every instance shares the
   * same array.
   */
  private static final Method[] SETTER_METHODS = initSetterMethods(ListSysUserBean.class);
  public static final ButtonInfo CREATE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", Index.SYS_USER_CREATE_ACTION);
  public static final ButtonInfo DELETE_ROW_BUTTON = new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", Index.SYS_USER_DELETE_ACTION);
  /**
   * The constructor passes this array, so a new bean starts with only the broadcast button as its
   * custom button.
   */
  public static final ButtonInfo[] CUSTOM_BUTTONS = {
      new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", Index.SYS_USER_BROADCAST_ACTION) };
  public static final ButtonInfo[] ADMIN_CUSTOM_BUTTONS = {
      new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", Index.SYS_USER_BROADCAST_ACTION) };

  /**
   * Adds the MFA toggle and the device impersonation toggle after the same broadcast button.
   */
  public static final ButtonInfo[] ADMIN_CUSTOM_BUTTONS_WITH_MFA = { 
      new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", Index.SYS_USER_BROADCAST_ACTION), 
      new ButtonInfo("jsp.obs.access.user.EnableOrDisableMultiFactorAuthentication", "images/ico_24_mfa.png", Index.SYS_USER_TOGGLE_MFA_ACTION), 
      new ButtonInfo("jsp.obs.access.user.EnableOrDisableUserDeviceImpersonation", "images/ico_24_dev_imp.png", Index.SYS_USER_TOGGLE_DEVICE_IMPERSONATION_ACTION) };
  public static final ButtonInfo[] ADMIN_CUSTOM_BUTTONS_WITH_BUILD = { 
      new ButtonInfo("jsp.system.config.sysUser.BuildBrandedClient", "images/ico_24_build.png", Index.SYS_USER_BUILD_BRANDED_CLIENT_ACTION) };

  @Override
  protected Method[] getSetterMethods()
  {
    return SETTER_METHODS;
  }

  private static final ButtonInfo SEARCH_ROW_BUTTON = null;
  private static final String EDIT_ACTION = "/system/config/accounts/EditSysUser.do";
  private static final String EDIT_VIEW_ACTION = null;
  private static final int EDIT_DIALOG_WIDTH = 2147483647;
  private static final int EDIT_DIALOG_HEIGHT = 2147483647;
  /**
   * The view list is empty; the default view handed to the parent is SysUserView.defaultView.
   */
  private static final List<SysUserView> views = new ArrayList(0);
  private static final String HEADING = null;
  /**
   * The view privilege and the edit privilege are passed to the parent in that order.
   */
  private static final String CREATE_VIEW_PRIVILEGE = "SysUserViewPriv";
  private static final String EDIT_VIEW_PRIVILEGE = "SysUserEditPriv";

  /**
   * Starts as an empty string rather than null; the device impersonation action does the same.
   */
  private String sMFAAction = "";

  public String getMFAAction()
  {
    return this.sMFAAction;
  }

  public void setMFAAction(String sAction)
  {
    this.sMFAAction = sAction;
  }

  private String sDeviceImpersonationAction = "";

  public String getDeviceImpersonationAction()
  {
    return this.sDeviceImpersonationAction;
  }

  public void setDeviceImpersonationAction(String sAction)
  {
    this.sDeviceImpersonationAction = sAction;
  }

  public ListSysUserBean()
  {
    super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, SysUserView.defaultView, 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, HEADING, CREATE_VIEW_PRIVILEGE, EDIT_VIEW_PRIVILEGE, CUSTOM_BUTTONS);
  }
}
