/*
 * Drives the edit page for one system user (an admin or reseller account) as a Struts action with
 * tabs, covering general data, backup-user settings, client and server branding, connectors and
 * certificates. `execute` first lets the form bean and each nested list bean claim the request
 * through `getActionForward`. Otherwise it loads the user from the sys-user collection kept in the
 * session's `IndexBean`, or rebuilds every list table from the ArrayLists already in the bean. The
 * static `ITrigger` fields are bound to buttons and reach the private helpers through the shared
 * `INSTANCE`. Shared state lives in the session: the "system" admin, "ShowConfigurationIndexBean"
 * and the "GRANTED_PRIVILEGES" collection, which the helpers edit in place to show or hide tabs.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.acp.brand.BrandingSettings;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean.ModuleQuota;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomeBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.PropertiesListConfig;
import com.ixdaria.cbs.system.config.accounts.profile.DelegateAdminListConfig;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.SslCertListView;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ServerSettingsListConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Extends `EditTabs` with itself as type argument and implements three `IConstant` interfaces, so
 * their constants can be used without qualification.
 */
public class EditSysUser extends EditTabs<EditSysUser> implements IConstant, com.ixdaria.afc.acp.ws.IConstant, com.ixdaria.cbs.IConstant {
   /**
    * Shared instance through which the static triggers call the private helpers; this class
    * declares no instance fields of its own.
    */
   static final EditSysUser INSTANCE = new EditSysUser();
   /**
    * Rebuilds the form from the stored configuration. A request that carries a "dataGrid"
    * parameter leaves the bean completely untouched.
    */
   public static final ITrigger resetTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         HttpSession session = request.getSession();
         IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
         Admin admin = (Admin)session.getAttribute("system");
         String dataGrid = request.getParameter("dataGrid");
         if (dataGrid == null) {
            String id = request.getParameter("id");
            // `loginName` stays empty only when the session admin is the configured system user
            // and its encoded password matches the configured system password. In every other case
            // it becomes the admin's login name, which `listUserHomes` receives.
            String loginName = "";
            if (!admin.getLoginName().equals(ServerContext.getConfig().getSystemUser()) || !StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getConfig().getSystemPwd())) {
               loginName = admin.getLoginName();
            }

            // Works with the toggle in `execute`: the next `execute` sees false, keeps the current
            // error message and sets the flag to true, so the message survives one more render and
            // is cleared on the render after that.
            bean.setResetErrorMessage(false);
            if (id != null) {
               INSTANCE.editSysUser(id, indexBean, admin, request, loginName, bean);
               // The hostname connector is shown only when the edited user has an empty owner and
               // the session admin either is not a reseller or has exactly type RESELLER. An admin
               // whose `isReseller()` is true with any other type gets false.
               bean.getGeneral().setShowHostnameConnector((!admin.isReseller() || Admin$Type.RESELLER.equals(admin.getType())) && bean.getGeneral().getOwner().length() == 0);
               INSTANCE.setTabLabels(id, admin, bean);
            } else {
               listDelegateAdmin(bean);
               INSTANCE.listUserHomes(request, loginName, bean.getBackupUserSettings(), admin);
               EditBrandingOBCBean brandingObc = bean.getBrandingObc();
               EditBrandingCBSBean brandingCbs = bean.getBrandingCbs();
               EditConnectorSettingsBean connectorSettings = brandingCbs.getConnectorSettings();
               INSTANCE.listProperties(brandingObc.getEditPropertiesBeanList(), Product.OBC, brandingObc.getListProperties());
               INSTANCE.listProperties(brandingCbs.getEditPropertiesBeanList(), Product.CBS, brandingCbs.getListProperties());
               INSTANCE.listConnectors(connectorSettings.getEditServerSettingsBeanList(), request, connectorSettings.getListServerSettings());
               INSTANCE.listSslCertificates(connectorSettings.getSslCertificateIDList(), request, connectorSettings.getListSslCertificates());
               INSTANCE.setRightButtons(id, request, bean);
               INSTANCE.setTabLabels(id, admin, bean);
            }

            // Marks the reloaded state as unchanged and blanks the action field before the next
            // request.
            bean.clearDirtyFlag();
            bean.setAction("");
         }
      }
   };
   /**
    * Saves the form. It fails with a localized login error when the session has no "system" admin;
    * otherwise it validates, hands the bean to `BrandingManager.setBranding`, and on invalid input
    * rebuilds every table so the page can re-render.
    */
   public static final ITrigger saveTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         HttpSession session = request.getSession();
         if (session.getAttribute("system") == null) {
            throw new IllegalStateException(Localizer.getText(request, "jsp.login.loginError"));
         } else {
            EditSysUserBean bean = (EditSysUserBean)form;
            // `resetBe4Save` is set true by `editSysUser` for existing users and false for new
            // ones, so for existing users the reset path runs before validation. Locking on the
            // `resetTrigger` object makes concurrent saves run it one at a time.
            if (bean.isResetBe4Save()) {
               synchronized(resetTrigger) {
                  resetTrigger.trigger(mapping, form, request, response);
               }
            }

            IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
            Admin admin = (Admin)session.getAttribute("system");
            String id = request.getParameter("id");
            String loginName = "";
            if (!admin.getLoginName().equals(ServerContext.getConfig().getSystemUser()) || !StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getConfig().getSystemPwd())) {
               loginName = admin.getLoginName();
            }

            EditGeneralBean general = bean.getGeneral();
            EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();
            EditBrandingOBCBean brandingObc = bean.getBrandingObc();
            EditBrandingCBSBean brandingCbs = bean.getBrandingCbs();
            EditConnectorSettingsBean connectorSettings = brandingCbs.getConnectorSettings();
            // Runs only when validation passes; the else branch does no saving and just restores
            // every list table, the button set, the branding privileges and the tab labels.
            if (bean.isValid(request)) {
               BrandingManager.setBranding(admin, request, bean, general.getOwnerName(), general.getType());
               if (bean.isResetBe4Save()) {
                  // After saving an existing user, reloads the bean by the general id from the
                  // session's sys-user collection, through the long-id overload.
                  INSTANCE.editSysUser(bean, general.getId(), indexBean.getEditConfigBean().getSysUsersCol(), request, loginName, admin);
               }
            } else {
               INSTANCE.listConnectors(connectorSettings.getEditServerSettingsBeanList(), request, connectorSettings.getListServerSettings());
               INSTANCE.listSslCertificates(connectorSettings.getSslCertificateIDList(), request, connectorSettings.getListSslCertificates());
               listDelegateAdmin(bean);
               INSTANCE.listUserHomes(request, loginName, backupUserSettings, admin);
               INSTANCE.setRightButtons(id, request, bean);
               INSTANCE.setBrandingTabs(admin, request, general, backupUserSettings);
               INSTANCE.listProperties(brandingObc.getEditPropertiesBeanList(), Product.OBC, brandingObc.getListProperties());
               INSTANCE.listProperties(brandingCbs.getEditPropertiesBeanList(), Product.CBS, brandingCbs.getListProperties());
               INSTANCE.setTabLabels(id, admin, bean);
            }
         }
      }
   };
   /**
    * Appends a blank user-home row and re-lists the table. Unlike reset and save, it reads
    * `loginName` straight from the "loginName" session attribute instead of deriving it from the
    * admin.
    */
   public static final ITrigger createUserHomeRowTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         HttpSession session = request.getSession();
         String loginName = (String)session.getAttribute("loginName");
         EditSysUserBean bean = (EditSysUserBean)form;
         EditGeneralBean general = bean.getGeneral();
         EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();
         Admin admin = (Admin)session.getAttribute("system");
         backupUserSettings.getUserHomes().getUserHomeBeanList().add(new EditUserHomeBean());
         INSTANCE.listUserHomes(request, loginName, backupUserSettings, admin);
         // Branding privileges, and with them a fresh module-quota count for a reseller editing a
         // RESELLER user, are refreshed only when the branding tab is visible for this admin and
         // user.
         if (INSTANCE.isShowBrandingTab(general.isShowRebrandingPages(), admin, general)) {
            INSTANCE.setBrandingTabs(admin, request, general, backupUserSettings);
         }
      }
   };
   public static final ITrigger deleteUserHomeRowTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         HttpSession session = request.getSession();
         String loginName = (String)session.getAttribute("loginName");
         EditSysUserBean bean = (EditSysUserBean)form;
         EditGeneralBean general = bean.getGeneral();
         EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();
         Admin admin = (Admin)session.getAttribute("system");
         EditUserHomesBean userHomes = backupUserSettings.getUserHomes();
         // `getSelectedRows()` is used as a plain index into the backing list, so the selection
         // must be 0-based and in range, or `ArrayList.remove` throws `IndexOutOfBoundsException`.
         int selectedRow = userHomes.getListUserHomesBean().getSelectedRows();
         userHomes.getUserHomeBeanList().remove(selectedRow);
         INSTANCE.listUserHomes(request, loginName, backupUserSettings, admin);
         if (INSTANCE.isShowBrandingTab(general.isShowRebrandingPages(), admin, general)) {
            INSTANCE.setBrandingTabs(admin, request, general, backupUserSettings);
         }
      }
   };
   /**
    * Adds an empty terms-of-use entry to the client branding properties. `listProperties` then
    * pads it for every non-excluded language from its English text, if it has any.
    */
   public static final ITrigger createObcTermsRowTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         EditBrandingOBCBean brandingObc = bean.getBrandingObc();
         brandingObc.getEditPropertiesBeanList().add(new EditPropertiesBean(CustomPropertiesBean.Group.TERMS_OF_USE.getName()));
         INSTANCE.listProperties(brandingObc.getEditPropertiesBeanList(), Product.OBC, brandingObc.getListProperties());
      }
   };
   /**
    * Removes the selected client terms row by list index, not by the `hashCode` id shown in the
    * row, then rebuilds the table.
    */
   public static final ITrigger deleteObcTermsRowTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         EditBrandingOBCBean brandingObc = bean.getBrandingObc();
         int selectedRow = brandingObc.getListProperties().getSelectedRows();
         brandingObc.getEditPropertiesBeanList().remove(selectedRow);
         INSTANCE.listProperties(brandingObc.getEditPropertiesBeanList(), Product.OBC, brandingObc.getListProperties());
      }
   };
   /**
    * Server-side twin of `createObcTermsRowTrigger`, working on the CBS branding properties list.
    */
   public static final ITrigger createCbsTermsRowTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         EditBrandingCBSBean brandingCbs = bean.getBrandingCbs();
         brandingCbs.getEditPropertiesBeanList().add(new EditPropertiesBean(CustomPropertiesBean.Group.TERMS_OF_USE.getName()));
         INSTANCE.listProperties(brandingCbs.getEditPropertiesBeanList(), Product.CBS, brandingCbs.getListProperties());
      }
   };
   /**
    * Server-side twin of `deleteObcTermsRowTrigger`; the same 0-based index rule applies.
    */
   public static final ITrigger deleteCbsTermsRowTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         EditBrandingCBSBean brandingCbs = bean.getBrandingCbs();
         int selectedRow = brandingCbs.getListProperties().getSelectedRows();
         brandingCbs.getEditPropertiesBeanList().remove(selectedRow);
         INSTANCE.listProperties(brandingCbs.getEditPropertiesBeanList(), Product.CBS, brandingCbs.getListProperties());
      }
   };
   public static final ITrigger noopTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      }
   };
   /**
    * Drops pending changes and returns to the page named by `getReturnActionName()`. Outside "add"
    * mode, it first recomputes the module-quota usage for the edited user's name so the license
    * tab shows current counts.
    */
   public static final ITrigger cancelTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         bean.clearDirtyFlag();
         if (bean.getMode().equals("add")) {
            bean.setReturnAction(new ActionForward(bean.getReturnActionName()));
         } else {
            INSTANCE.setSubAdminModuleQuota(bean.getGeneral().getName(), bean.getBackupUserSettings().getLicense());
            bean.setReturnAction(new ActionForward(bean.getReturnActionName()));
         }

         // `execute` consumes this flag once: it resets it to false and returns a null forward
         // instead of a mapping.
         bean.setReturnNullActionFwd(true);
         bean.setAction("");
      }
   };
   /**
    * On the confirm-default-tab selection, it only asks for a null forward. Otherwise it stores
    * "/" plus the action name under "helpReturnAction", so the help page can come back, and
    * redirects to the help action.
    */
   public static final ITrigger helpTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         if (bean.getButtonSelectedTab().equals(bean.getConfirmDefaultTabSelectAction())) {
            bean.setReturnNullActionFwd(true);
            return;
         } else {
            request.getSession().setAttribute("helpReturnAction", "/" + bean.getActionName());
            bean.setReturnAction(new ActionForward(bean.getHelpActionName()));
            bean.setReturnNullActionFwd(true);
            bean.setAction("");
         }
      }
   };
   /**
    * Selecting back on the confirm-default-tab selection also confirms the save. Then it moves one
    * tab back from the absolute tab index, bounded by the tab count.
    */
   public static final ITrigger backTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         if (bean.getButtonSelectedTab().equals(bean.getConfirmDefaultTabSelectAction())) {
            bean.setSaveConfirmed(true);
         }
         bean.setReturnNullActionFwd(true);
         bean.setAction("");
         INSTANCE.back(bean.getAbsoluteTabIndex(), request, bean.getTabs().length);
      }
   };
   public static final ITrigger nextTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         // A null forward is requested only when `next` reports true; otherwise `execute` goes on
         // to render normally.
         if (INSTANCE.next(bean.getAbsoluteTabIndex(), request, bean.getTabs().length)) {
            bean.setReturnNullActionFwd(true);
         }
         bean.setAction("");
      }
   };
   /**
    * Points the session at the JSP fragment for the selected tab. "tabGeneral" maps to "tabPage1".
    * For example, tab "tabPage3" with URL "a=1" gives "/system_config/include/tabPage3.jsp?a=1".
    * No null forward is requested, so `execute` still renders.
    */
   public static final ITrigger refreshTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         HttpSession session = request.getSession();
         String tab = bean.getButtonSelectedTab().equals("tabGeneral") ? "tabPage1" : bean.getButtonSelectedTab();
         String includePage = "/system_config/include/" + tab + ".jsp" + "?" + bean.getButtonSelectedURL();
         session.setAttribute("buttonFormName", "editSysUserForm");
         session.removeAttribute("tabIndex");
         session.setAttribute("includePage", includePage);
         bean.setAction("");
      }
   };
   /**
    * Same shape as `helpTrigger`, except that it always clears the dirty flag first and otherwise
    * returns through `setReturnAction` using the current absolute tab index.
    */
   public static final ITrigger closeTrigger = new ITrigger() {
      public void trigger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
         EditSysUserBean bean = (EditSysUserBean)form;
         bean.clearDirtyFlag();
         if (bean.getButtonSelectedTab().equals(bean.getConfirmDefaultTabSelectAction())) {
            bean.setReturnNullActionFwd(true);
            return;
         } else {
            bean.setReturnAction(form, request, bean.getAbsoluteTabIndex());
            bean.setReturnNullActionFwd(true);
            bean.setAction("");
         }
      }
   };

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      HttpSession session = request.getSession();
      if (session.getAttribute("system") == null) {
         return this.getActionForward(mapping, "system-logon", request, response);
      } else {
         String loginName = "";
         EditSysUserBean bean = (EditSysUserBean)form;

         try {
            IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
            ActionForward forward = this.getActionForward(INSTANCE, bean, mapping, request, response);
            if (forward != null) {
               return forward;
            } else {
               forward = this.getActionForward(INSTANCE, bean.getGeneral().getDelegateAdminBean(), mapping, request, response);
               if (forward != null) {
                  return forward;
               } else {
                  forward = this.getActionForward(INSTANCE, bean.getBackupUserSettings().getUserHomes().getListUserHomesBean(), mapping, request, response);
                  if (forward != null) {
                     return forward;
                  } else {
                     forward = this.getActionForward(INSTANCE, bean.getBrandingObc().getListProperties(), mapping, request, response);
                     if (forward != null) {
                        return forward;
                     } else {
                        forward = this.getActionForward(INSTANCE, bean.getBrandingCbs().getListProperties(), mapping, request, response);
                        if (forward != null) {
                           return forward;
                        } else {
                           forward = this.getActionForward(INSTANCE, bean.getBrandingCbs().getConnectorSettings().getListServerSettings(), mapping, request, response);
                           if (forward != null) {
                              return forward;
                           } else {
                              forward = this.getActionForward(INSTANCE, bean.getBrandingCbs().getConnectorSettings().getListSslCertificates(), mapping, request, response);
                              if (forward != null) {
                                 return forward;
                              } else if (bean.isReturnNullActionFwd()) {
                                 bean.setReturnNullActionFwd(false);
                                 return null;
                              } else {
                                 Admin admin = (Admin)session.getAttribute("system");
                                 if (!admin.getLoginName().equals(ServerContext.getConfig().getSystemUser()) || !StringUtil.encodePassword(admin.getPassword()).equals(ServerContext.getConfig().getSystemPwd())) {
                                    loginName = admin.getLoginName();
                                 }

                                 // Alternates per render: a set flag clears the message and resets
                                 // itself; an unset flag is set, so an error message shown now
                                 // disappears on the render after next.
                                 boolean resetErrorMessage = bean.isResetErrorMessage();
                                 if (resetErrorMessage) {
                                    bean.setErrorMessage("");
                                    bean.setResetErrorMessage(false);
                                 } else {
                                    bean.setResetErrorMessage(true);
                                 }

                                 String id = request.getParameter("id");
                                 // With an id, the full load path in `editSysUser` also sets the
                                 // right-hand buttons and the last-updated time; the no-id path
                                 // below leaves both as they were.
                                 if (id != null) {
                                    this.editSysUser(id, indexBean, admin, request, loginName, bean);
                                    bean.getGeneral().setShowHostnameConnector((!admin.isReseller() || Admin$Type.RESELLER.equals(admin.getType())) && bean.getGeneral().getOwner().length() == 0);
                                    this.setTabLabels(id, admin, bean);
                                    return this.getActionForward(mapping, getForwardMapping(bean.getMode()), request, response);
                                 } else {
                                    listDelegateAdmin(bean);
                                    this.listUserHomes(request, loginName, bean.getBackupUserSettings(), admin);
                                    EditBrandingOBCBean brandingObc = bean.getBrandingObc();
                                    EditBrandingCBSBean brandingCbs = bean.getBrandingCbs();
                                    EditConnectorSettingsBean connectorSettings = brandingCbs.getConnectorSettings();
                                    this.listProperties(brandingObc.getEditPropertiesBeanList(), Product.OBC, brandingObc.getListProperties());
                                    this.listProperties(brandingCbs.getEditPropertiesBeanList(), Product.CBS, brandingCbs.getListProperties());
                                    this.listConnectors(connectorSettings.getEditServerSettingsBeanList(), request, connectorSettings.getListServerSettings());
                                    this.listSslCertificates(connectorSettings.getSslCertificateIDList(), request, connectorSettings.getListSslCertificates());
                                    return this.getActionForward(mapping, getForwardMapping(bean.getMode()), request, response);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
            CbsContext.removeUnsupportedLanguages().logError("", e, SystemLog.Type.SystemConfigError);
            return this.getActionForward(mapping, "failure", request, response);
         }
      }
   }

   /**
    * Picks one of four button sets: with or without help buttons, depending on `HelpManager`,
    * crossed with the new-user or existing-user variant, depending on the id sentinel.
    */
   private void setRightButtons(String id, HttpServletRequest request, EditSysUserBean bean) {
      if (HelpManager.isShowHelp(request)) {
         if (this.isNewSysUser(id)) {
            bean.setRightButtons(EditSysUserBean.HELP_NEW_BUTTONS);
         } else {
            bean.setRightButtons(EditSysUserBean.HELP_EDIT_BUTTONS);
         }
      } else if (this.isNewSysUser(id)) {
         bean.setRightButtons(EditSysUserBean.NEW_BUTTONS);
      } else {
         bean.setRightButtons(EditSysUserBean.EDIT_BUTTONS);
      }
   }

   /**
    * Shows the modification time of the user's branding file, resolved from owner name, id and
    * type. `File.lastModified()` returns 0 for a missing file, so both a null file and an absent
    * one show "--".
    */
   private void setLastUpdatedTime(EditSysUserBean bean) {
      if (bean == null) {
         return;
      }
      EditGeneralBean general = bean.getGeneral();
      File file = BrandingManager.getBrandingFile(BrandingManager.resolveAdminName(general.getOwnerName(), Long.toString(general.getId()), general.getType()));
      if (file != null && file.lastModified() != 0L) {
         bean.setLastUpdateTime(Util.getFormattedTimestamp(file.lastModified()));
      } else {
         bean.setLastUpdateTime("--");
      }
   }

   /**
    * The sentinel id creates a new user whose type follows the session admin: ADMIN or
    * READ_ONLY_ADMIN admins start it as ADMIN, everyone else as RESELLER. Any other id is parsed
    * and looked up; an unparsable id is logged and looked up as -1, and when nothing matches the
    * lookup itself falls back to a new user.
    */
   private void editSysUser(String id, IndexBean indexBean, Admin admin, HttpServletRequest request, String loginName, EditSysUserBean bean) {
      if (this.isNewSysUser(id)) {
         this.editNewSysUser(request, admin, bean);
         bean.getGeneral().setType(Admin$Type.ADMIN == admin.getType() || Admin$Type.READ_ONLY_ADMIN.equals(admin.getType()) ? Admin$Type.ADMIN.name() : Admin$Type.RESELLER.name());
         bean.setResetBe4Save(false);
      } else {
         long userId = -1L;

         try {
            userId = Long.parseLong(id);
         } catch (Exception e) {
            CbsContext.removeUnsupportedLanguages().logError("", e, SystemLog.Type.SystemConfigError);
         }

         this.editSysUser(bean, userId, indexBean.getEditConfigBean().getSysUsersCol(), request, loginName, admin);
         // Existing users are reloaded before each save; see `saveTrigger`.
         bean.setResetBe4Save(true);
      }

      this.setRightButtons(id, request, bean);
      this.setLastUpdatedTime(bean);
   }

   /**
    * Scans the sys-user collection for the first bean with a matching general id and copies it
    * into the form bean with `clone(bean)`, the same direction `editNewSysUser` uses to reset a
    * bean. It then rebuilds every table and re-derives the tab privileges from the copied type.
    * When no bean matches, it starts a new user instead.
    */
   private void editSysUser(EditSysUserBean bean, long id, Collection sysUsers, HttpServletRequest request, String loginName, Admin admin) {
      boolean found = false;

      for(EditSysUserBean sysUser : (Collection<EditSysUserBean>)sysUsers) {
         if (sysUser.getGeneral().getId() == id) {
            found = true;
            sysUser.clone(bean);
            EditBrandingOBCBean brandingObc = bean.getBrandingObc();
            EditBrandingCBSBean brandingCbs = bean.getBrandingCbs();
            EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();
            EditConnectorSettingsBean connectorSettings = brandingCbs.getConnectorSettings();
            this.listProperties(brandingObc.getEditPropertiesBeanList(), Product.OBC, brandingObc.getListProperties());
            this.listProperties(brandingCbs.getEditPropertiesBeanList(), Product.CBS, brandingCbs.getListProperties());
            this.listConnectors(connectorSettings.getEditServerSettingsBeanList(), request, connectorSettings.getListServerSettings());
            this.listSslCertificates(connectorSettings.getSslCertificateIDList(), request, connectorSettings.getListSslCertificates());
            listDelegateAdmin(bean);
            this.listUserHomes(request, loginName, backupUserSettings, admin);
            setBrandingTabs(admin, request, bean.getGeneral(), bean.getBackupUserSettings());
            setBackupUserSettingsTab(admin, bean.getGeneral(), request);
            break;
         }
      }

      if (found == false) {
         this.editNewSysUser(request, admin, bean);
      }
   }

   /**
    * Builds connector rows from the web-server part of each server-setting bean, so the rows
    * follow the list order one to one.
    */
   private void listConnectors(ArrayList<EditServerSettingBean> serverSettings, HttpServletRequest request, ListServerSettingsBean listBean) {
      ArrayList webServers = new ArrayList();

      for(EditServerSettingBean serverSetting : serverSettings) {
         webServers.add(serverSetting.getWebServerBean());
      }

      listBean.setRows(Index.getWebServerRows(webServers, request, false));
      listBean.setViews(ServerSettingsListConfig.viewList);
   }

   /**
    * Skips null and empty ids and any id with no certificate in the config bean, so there can be
    * fewer rows than ids. For example, ids ["a", "", null] with only "a" known yield one row.
    */
   private void listSslCertificates(ArrayList<String> certificateIds, HttpServletRequest request, ListSslCertificateBean listBean) {
      ArrayList certificates = new ArrayList();

      for(String certificateId : certificateIds) {
         if (certificateId != null && !"".equals(certificateId)) {
            EditConfigBean.SslCertificate certificate = CbsContext.getConfigBean().getSslCertificate(certificateId);
            if (certificate != null) {
               certificates.add(certificate);
            }
         }
      }

      listBean.setRows(Index.getSslCertificateRows(certificates, request, false));
      listBean.setViews(SslCertListView.viewList);
   }

   /**
    * Creates the user-home list bean on first use and stores it back. It then fills its rows
    * through the `obs.config` `Index.listUserHomes`, with a fresh `EditServerConfigForm`, and
    * finally sets its buttons.
    */
   private void listUserHomes(HttpServletRequest request, String loginName, EditBackupUserSettingsBean backupUserSettings, Admin admin) {
      EditUserHomesBean userHomes = backupUserSettings.getUserHomes();
      ListUserHomesBean listUserHomesBean = userHomes.getListUserHomesBean();
      if (listUserHomesBean == null) {
         listUserHomesBean = new ListUserHomesBean();
         userHomes.setListUserHomesBean(listUserHomesBean);
      }

      com.ixdaria.cbs.obs.config.Index.listUserHomes(userHomes.getUserHomeBeanList(), new EditServerConfigForm(), request, loginName, false, true, listUserHomesBean);
      this.initListUserHomesBean(listUserHomesBean, admin);
   }

   /**
    * Resellers get no create or delete buttons. Everyone else gets buttons wired to the user-home
    * row triggers and gated on the write name of `USER_HOMES_PRIVILEGE`. Row editing is switched
    * off in both cases.
    */
   private void initListUserHomesBean(ListUserHomesBean listBean, Admin admin) {
      if (admin.isReseller()) {
         listBean.setCreateRowButton(null);
         listBean.setDeleteRowButton(null);
      } else {
         listBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createUserHomeRowTrigger, true, null, EditSysUserBean.USER_HOMES_PRIVILEGE.getWriteName()));
         listBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteUserHomeRowTrigger, true, null, EditSysUserBean.USER_HOMES_PRIVILEGE.getWriteName()));
      }

      listBean.setEditAction(null);
   }

   /**
    * Without an owner, every module quota on the license starts as a fresh `ModuleQuota`. With
    * one, the values are copied from the owner through `Index.setEditLicenseBean`.
    */
   private void setNewResellerQuota(EditLicenseBean license, Admin owner) {
      if (owner == null) {
         license.setObmQuota(new ModuleQuota());
         license.setAcbQuota(new ModuleQuota());
         license.setMsExMailboxQuota(new ModuleQuota());
         license.setVmWareQuota(new ModuleQuota());
         license.setMsVmQuota(new ModuleQuota());
         license.setJvmQuota(new ModuleQuota());
         license.setMobileQuota(new ModuleQuota());
         license.setOffice365MailQuota(new ModuleQuota());
         license.setOffice365SharePointQuota(new ModuleQuota());
         license.setGranularRestoreQuota(new ModuleQuota());
         license.setAcbOffice365MailQuota(new ModuleQuota());
      } else {
         Index.setEditLicenseBean(license, owner);
      }
   }

   /**
    * Counts module usage for the quota holder of the named admin: the admin itself, or its owner
    * when it has one. If that owner cannot be found, or the name matches no admin, only the
    * full-quota-info flag changes. Any failure while counting is logged and leaves every quota as
    * it was, because the setters run only after the loop completes.
    */
   private void setSubAdminModuleQuota(String name, EditLicenseBean license) {
      license.setShowFullQuotaInfo(true);
      int obmUsed = 0;
      int acbUsed = 0;
      int msExMailboxUsed = 0;
      int acbUseObm = 0;
      int msVmUsed = 0;
      int granularRestoreUsed = 0;
      int jvmUsed = 0;
      int vmWareUsed = 0;
      int mobileUsed = 0;
      int office365MailUsed = 0;
      int office365SharePointUsed = 0;
      int acbOffice365MailUsed = 0;
      Admin admin = CbsContext.disableSnmpWithoutTraps().getAdminByName(name);
      if (admin != null) {
         if (admin.getOwnerId().length() > 0) {
            admin = CbsContext.disableSnmpWithoutTraps().getAdmin(admin.getOwnerId());
            if (admin == null) {
               return;
            }
         }

         try {
            for(String userKey : (Collection<String>)ServerContext.getUserManager().getUserKeys(false)) {
               // user keys are "<login>#<owner id>"
               int separator = userKey.indexOf("#");
               // Keys whose '#' is missing or comes first are skipped; the text after the first
               // '#' must equal the quota holder's id. For example, "u1#42" counts toward admin
               // "42". TRIAL users are ignored below.
               if (separator > 0 && userKey.substring(separator + 1).equals(admin.getId())) {
                  User user = ServerContext.getUserManager().getUser(userKey);
                  if (!"TRIAL".equals(user.getType())) {
                     if ("OBM".equals(user.getClientType())) {
                        obmUsed += user.getHostCount();
                     } else if ("ACB".equals(user.getClientType())) {
                        // ACB hosts count as ACB while `acbUsed` is below the ACB quota, or always
                        // when that quota is -1. Once `acbUsed` reaches the quota, further hosts
                        // count toward OBM and `acbUseObm`. The check runs before adding: with
                        // quota 5 and users of 3, 4 and 2 hosts, `acbUsed` becomes 3 and then 7,
                        // and the last 2 hosts go to `obmUsed`.
                        if (admin.getAcbQuota() == -1L) {
                           acbUsed += user.getHostCount();
                        } else if (acbUsed >= admin.getAcbQuota()) {
                           acbUseObm += user.getHostCount();
                           obmUsed += user.getHostCount();
                        } else {
                           acbUsed += user.getHostCount();
                        }
                     }

                     // Three modules add the user's own per-module quota, cast to int. The rest
                     // add one per user with the module enabled, and the mail module splits into
                     // separate ACB and non-ACB counters.
                     ModuleSettings moduleSettings = user.getModuleSettings();
                     if (moduleSettings.isMSExchangeMailboxBackupEnabled()) {
                        msExMailboxUsed = (int)(msExMailboxUsed + moduleSettings.getMSExMailboxQuota());
                     }

                     if (moduleSettings.isMSHyperVBackupEnabled()) {
                        msVmUsed = (int)(msVmUsed + moduleSettings.getMSHyperVVMQuota());
                     }

                     if (moduleSettings.isVMwareBackupEnabled()) {
                        vmWareUsed = (int)(vmWareUsed + moduleSettings.getVMwareVMQuota());
                     }

                     if (moduleSettings.isNasClientEnabled()) {
                        ++jvmUsed;
                     }

                     if (moduleSettings.isMobileEnabled()) {
                        ++mobileUsed;
                     }

                     if (moduleSettings.isOffice365MailEnabled()) {
                        if ("ACB".equals(user.getClientType())) {
                           ++acbOffice365MailUsed;
                        } else {
                           ++office365MailUsed;
                        }
                     }

                     if (moduleSettings.isOffice365SharePointEnabled()) {
                        ++office365SharePointUsed;
                     }

                     if (moduleSettings.isOpenDirectEnabled()) {
                        ++granularRestoreUsed;
                     }
                  }
               }
            }

            // Each `ModuleQuota` pairs the quota holder's limit with the usage counted above.
            license.setObmQuota(new ModuleQuota(admin.getObmQuota(), obmUsed));
            license.setAcbQuota(new ModuleQuota(admin.getAcbQuota(), acbUsed));
            license.setMsExMailboxQuota(new ModuleQuota(admin.getMsExMailboxQuota(), msExMailboxUsed));
            license.setMsVmQuota(new ModuleQuota(admin.getMsVmQuota(), msVmUsed));
            license.setVmWareQuota(new ModuleQuota(admin.getVmWareQuota(), vmWareUsed));
            license.setJvmQuota(new ModuleQuota(admin.getJvmQuota(), jvmUsed));
            license.setMobileQuota(new ModuleQuota(admin.getMobileQuota(), mobileUsed));
            license.setOffice365MailQuota(new ModuleQuota(admin.getOffice365MailQuota(), office365MailUsed));
            license.setOffice365SharePointQuota(new ModuleQuota(admin.getOffice365SharePointQuota(), office365SharePointUsed));
            license.setGranularRestoreQuota(new ModuleQuota(admin.getGranularRestoreQuota(), granularRestoreUsed));
            license.setAcbOffice365MailQuota(new ModuleQuota(admin.getAcbOffice365MailQuota(), acbOffice365MailUsed));
            license.setAcbUseObm(acbUseObm);
         } catch (Exception e) {
            CbsContext.removeUnsupportedLanguages().logError("Failed to get module quota", e, SystemLog.Type.SystemError);
         }
      }
   }

   /**
    * Mutates the session's "GRANTED_PRIVILEGES" collection in place and adds the privilege only if
    * it is absent, so repeated calls leave a single entry. The collection must already be in the
    * session.
    */
   public static void addPriv(HttpServletRequest request, Privilege privilege) {
      HttpSession session = request.getSession();
      Collection privileges = (Collection)session.getAttribute("GRANTED_PRIVILEGES");
      if (!privileges.contains(privilege)) {
         privileges.add(privilege);
      }
   }

   /**
    * Removes the privilege from the same session collection; removing an absent privilege changes
    * nothing.
    */
   public static void removePriv(HttpServletRequest request, Privilege privilege) {
      HttpSession session = request.getSession();
      Collection privileges = (Collection)session.getAttribute("GRANTED_PRIVILEGES");
      privileges.remove(privilege);
   }

   /**
    * Rebuilds a branding-properties table. The group and region come from the current filter
    * criteria. Buttons follow the group, missing languages are padded from English, and then each
    * entry that passes the filter becomes a row. A null list leaves the table untouched.
    */
   private void listProperties(ArrayList<EditPropertiesBean> propertiesList, Product product, ListPropertiesBean listBean) {
      if (propertiesList != null) {
         FileUtil2.initListConfig(listBean);
         ArrayList rows = new ArrayList();
         String group = getGroup(listBean);
         setListPropButtons(listBean, group);
         EditSysUserBean.Region region = getRegion(listBean);
         EditSysUserBean.SupportedLanguages[] langList = EditSysUserBean.SupportedLanguages.getLangList(region);
         padEnglish(propertiesList, langList);

         for(EditPropertiesBean properties : propertiesList) {
            if (!isFilterProp(properties, listBean)) {
               ArrayList columns = new ArrayList();
               // The row id is the bean's `hashCode`, but the delete triggers remove by list
               // index.
               columns.add(new ListTableColumn(new IConstant$Column(PropertiesListConfig.idColumn, false, true), properties.hashCode()));
               columns.add(new ListTableColumn(new IConstant$Column(PropertiesListConfig.keyColumn, true, false), properties.getKey()));
               // Language columns start at index 2, after the id and key columns. Only languages
               // that are not excluded and are license-enabled get one, so the number of columns
               // can shrink with the license.
               int columnIndex = 2;

               for(EditSysUserBean.SupportedLanguages language : langList) {
                  if (!Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(language.getAbbrev()) && EditLanguage.isLicenseEnabledLang(language.getAbbrev())) {
                     columns.add(new ListTableColumn(new IConstant$Column(properties.isBoolean(language) ? PropertiesListConfig.booleanColumn(columnIndex, language) : PropertiesListConfig.textColumn(columnIndex, language), true, false), properties.getProperties(language)));
                     ++columnIndex;
                  }
               }

               rows.add(new ListTableRow(columns, properties.hashCode(), false, CustomPropertiesBean.Group.TERMS_OF_USE.getName().equals(group), true));
            }
         }

         listBean.setRows(rows);
         // The previous criteria must be read before `setCurrentView` replaces the view;
         // `setUserFilterChoice` then carries the user's filter values into the new region and
         // product view.
         IConstant$GroupCriteria previousCriteria = (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria();
         listBean.setCurrentView(PropertiesListConfig.getView(region, product));
         listBean.getCurrentView().setLayout(new ArrayList(Arrays.asList(PropertiesListConfig.getLayout(region))));
         listBean.setViews(PropertiesListConfig.viewList);
         setUserFilterChoice(previousCriteria, (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria());
      }
   }

   /**
    * Each entry that has an English value gets every non-excluded language it lacks: the English
    * text, or "" when the entry is English-only, with English's enable flag. Entries without
    * English stay as they are. Unlike the column loop in `listProperties`, this does not check the
    * license.
    */
   private void padEnglish(ArrayList<EditPropertiesBean> propertiesList, EditSysUserBean.SupportedLanguages[] languages) {
      if (propertiesList != null && languages != null) {
         for(EditPropertiesBean properties : propertiesList) {
            EditPropertiesBean.PropertiesBean english = properties.getPropertiesBean(EditSysUserBean.SupportedLanguages.ENGLISH);
            if (english != null) {
               for(EditSysUserBean.SupportedLanguages language : languages) {
                  if (!Arrays.asList(EditLanguage.EXCLUDED_LANGUAGES).contains(language.getAbbrev()) && !properties.hasProperties(language)) {
                     String value = properties.isEnOnly() ? "" : english.getProperties();
                     properties.addProperties(language.getAbbrev(), value, english.isEnable());
                  }
               }
            }
         }

      }
   }

   /**
    * Only the terms-of-use group gets create and delete buttons, wired to the CBS triggers for
    * `Product.CBS` and to the OBC triggers for any other product. Every other group loses both
    * buttons, and a null bean or group changes nothing.
    */
   private void setListPropButtons(ListPropertiesBean listBean, String group) {
      if (listBean != null && group != null) {
         if (CustomPropertiesBean.Group.TERMS_OF_USE.getName().equals(group)) {
            if (Product.CBS == listBean.getProduct()) {
               listBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createCbsTermsRowTrigger));
               listBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteCbsTermsRowTrigger));
            } else {
               listBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createObcTermsRowTrigger));
               listBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteObcTermsRowTrigger));
            }
         } else {
            listBean.setCreateRowButton(null);
            listBean.setDeleteRowButton(null);
         }

      }
   }

   /**
    * Criteria are counted by position, and a value of "(1=1)" counts as unset. Only position 0,
    * the group, can filter: a set group that differs from the entry's group hides it. Without
    * filter choices nothing is hidden.
    */
   private boolean isFilterProp(EditPropertiesBean properties, ListPropertiesBean listBean) {
      if (listBean.getFilterChoices() == null) {
         return false;
      } else {
         int criteriaIndex = 0;
         IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria();

         for(IConstant$Criteria criteria : groupCriteria.getCriteria()) {
            String value = (String)criteria.getParam1().getValue();
            if ("(1=1)".equals(value)) {
               ++criteriaIndex;
            } else {
               switch (criteriaIndex) {
                  case 0:
                     if (!value.equals(properties.getGroup())) {
                        return true;
                     }
               }

               ++criteriaIndex;
            }
         }

         return false;
      }
   }

   /**
    * Copies both parameters of each criterion by position. A null source parameter clears the
    * target's, and a missing target parameter is created from the source value's `toString()`. The
    * source needs at least as many criteria as the target.
    */
   private void setUserFilterChoice(IConstant$GroupCriteria source, IConstant$GroupCriteria target) {
      for(int i = 0; i < target.getCriteria().size(); ++i) {
         IConstant$Criteria targetCriteria = (IConstant$Criteria)target.getCriteria().get(i);
         IConstant$Criteria sourceCriteria = (IConstant$Criteria)source.getCriteria().get(i);
         if (sourceCriteria.getParam1() == null) {
            if (targetCriteria.getParam1() != null) {
               targetCriteria.setParam1(null);
            }
         } else if (targetCriteria.getParam1() == null) {
            targetCriteria.setParam1(new IConstant$CriteriaParam(sourceCriteria.getParam1().getValue().toString()));
         } else {
            targetCriteria.getParam1().setValue(sourceCriteria.getParam1().getValue());
         }

         if (sourceCriteria.getParam2() == null) {
            if (targetCriteria.getParam2() != null) {
               targetCriteria.setParam2(null);
            }
         } else if (targetCriteria.getParam2() == null) {
            targetCriteria.setParam2(new IConstant$CriteriaParam(sourceCriteria.getParam2().getValue().toString()));
         } else {
            targetCriteria.getParam2().setValue(sourceCriteria.getParam2().getValue());
         }
      }

   }

   /**
    * Reads the region from the criterion at position 1. An unknown value, an unset value or the
    * absence of filter choices gives `Region.ALL`.
    */
   private EditSysUserBean.Region getRegion(ListPropertiesBean listBean) {
      if (listBean.getFilterChoices() == null) {
         return EditSysUserBean.Region.ALL;
      } else {
         int criteriaIndex = 0;
         IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria();

         for(IConstant$Criteria criteria : groupCriteria.getCriteria()) {
            String value = (String)criteria.getParam1().getValue();
            if ("(1=1)".equals(value)) {
               ++criteriaIndex;
            } else {
               switch (criteriaIndex) {
                  case 1:
                     EditSysUserBean.Region region = EditSysUserBean.Region.getValue(value);
                     if (region == null) {
                        region = EditSysUserBean.Region.ALL;
                     }

                     return region;
                  default:
                     ++criteriaIndex;
               }
            }
         }

         return EditSysUserBean.Region.ALL;
      }
   }

   /**
    * Returns the group set at position 0. When it is unset or there are no filter choices, it
    * falls back to the name of `Region.ALL`, which `setListPropButtons` and `listProperties` then
    * compare against the terms-of-use group name.
    */
   private String getGroup(ListPropertiesBean listBean) {
      if (listBean.getFilterChoices() == null) {
         return EditSysUserBean.Region.ALL.getName();
      } else {
         int criteriaIndex = 0;
         IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)listBean.getCurrentView().getCriteria();

         for(IConstant$Criteria criteria : groupCriteria.getCriteria()) {
            String value = (String)criteria.getParam1().getValue();
            if ("(1=1)".equals(value)) {
               ++criteriaIndex;
            } else {
               switch (criteriaIndex) {
                  case 0:
                     return value;
                  default:
                     ++criteriaIndex;
               }
            }
         }

         return EditSysUserBean.Region.ALL.getName();
      }
   }

   /**
    * Resets the bean by cloning a fresh `EditSysUserBean` into it, then fills in defaults. The
    * owner is resolved from the session admin's owner id, id and type through `BrandingManager`.
    * When that owner is missing, the license, user homes and bandwidth sections keep their empty
    * defaults.
    */
   private void editNewSysUser(HttpServletRequest request, Admin admin, EditSysUserBean bean) {
      EditSysUserBean emptyBean = new EditSysUserBean();
      emptyBean.clone(bean);
      this.newEditGeneralBean(admin, request, bean.getGeneral());
      EditBackupUserSettingsBean backupUserSettings = bean.getBackupUserSettings();
      String ownerName = BrandingManager.resolveAdminName(admin.getOwnerId(), admin.getId(), admin.getType().name());
      Admin owner = CbsContext.disableSnmpWithoutTraps().getAdmin(ownerName);
      newEditLicenseBean(backupUserSettings, owner);
      newEditUserHomesBean(backupUserSettings, owner, admin);
      newEditBandwidthControlSettingsBean(request, backupUserSettings, owner, admin);
      setBackupUserSettingsTab(admin, bean.getGeneral(), request);
   }

   private void newEditGeneralBean(Admin admin, HttpServletRequest request, EditGeneralBean general) {
      // The new id comes from `getNextId()` and must parse as a long.
      general.setId(Long.parseLong(CbsContext.disableSnmpWithoutTraps().getNextId()));
      general.setResellerOwnerList(getResellerOwnerList(admin));
      general.setTypeList(admin.isReseller() ? getResellerTypeList(request, admin.getOwnerId(), true) : getFullTypeList(request, true));
      general.setConnectorList(this.getConnectorList(request));
      // ADMIN sessions create unowned users. Other sessions make the new user belong to the top of
      // their own chain: a reseller with id "7" and no owner gives "7", and a sub-reseller owned
      // by "7" also gives "7".
      general.setOwner(Admin$Type.ADMIN == admin.getType() ? "" : (admin.getOwnerId().length() == 0 ? admin.getId() : admin.getOwnerId()));
      general.setDelegateAdminBean(new ListDelegateAdminBean());
      general.setShowHostnameConnector(Index.isShowHostnameConnector(admin, general.getOwner()));
      general.setEnableHostnameConnector(Index.isEnableHostnameConnector(admin));
   }

   private void newEditLicenseBean(EditBackupUserSettingsBean backupUserSettings, Admin owner) {
      setNewResellerQuota(backupUserSettings.getLicense(), owner);
   }

   /**
    * The buttons are set before the owner check, so an ownerless new user still gets them. With an
    * owner, the owner's user homes are copied into a new list.
    */
   private void newEditUserHomesBean(EditBackupUserSettingsBean backupUserSettings, Admin owner, Admin admin) {
      this.initListUserHomesBean(backupUserSettings.getUserHomes().getListUserHomesBean(), admin);
      if (owner == null) {
         return;
      }
      ArrayList userHomeList = Index.getUserHomeList(owner);
      backupUserSettings.getUserHomes().setUserHomeBeanList(EditUserHomesBean.cloneUserHomeList(userHomeList, new ArrayList()));
   }

   /**
    * Without an owner, only the unit choices are filled. With one, the owner's bandwidth limits
    * are copied, and they are read-only when the session admin is a reseller.
    */
   private void newEditBandwidthControlSettingsBean(HttpServletRequest request, EditBackupUserSettingsBean backupUserSettings, Admin owner, Admin admin) {
      EditBandwidthControlSettingsBean bandwidthControlSettings = backupUserSettings.getBandwidthControlSettings();
      if (owner == null) {
         bandwidthControlSettings.getDownload().setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
         bandwidthControlSettings.getUpload().setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
      } else {
         Index.setEditBandwidthControlSettingsBean(bandwidthControlSettings, owner, request);
         bandwidthControlSettings.setReadOnly(admin.isReseller());
      }
   }

   /**
    * Copies server-branding defaults built from the given settings into `brandingCbs`. When
    * `getDefault()` is non-null, the two app-link fields are then taken from the session admin's
    * own branding rather than from the given settings.
    */
   private static void newEditBrandingCBSBean(Admin admin, BrandingSettings settings, HttpServletRequest request, EditBrandingCBSBean brandingCbs) {
      if (settings == null) {
         throw new IllegalArgumentException("[EditSysUser.newEditBrandingCBSBean] brandingSettings is null");
      } else {
         Index.getEditBrandingCbsBean(admin, settings.getServerSettings(), request).clone(brandingCbs);
         if (CbsContext.disableSnmpWithoutTraps().getDefault() != null) {
            String adminName = BrandingManager.resolveAdminName(admin.getOwnerId(), admin.getId(), admin.getType().name());
            BrandingSettings adminSettings = CbsContext.applyUtilitySettings().getBrandingSettings(adminName);
            if (adminSettings != null) {
               brandingCbs.getUserInterface().setIosLink(adminSettings.getServerSettings().getIosLink());
               brandingCbs.getUserInterface().setAndroidLink(adminSettings.getServerSettings().getAndroidLink());
            }
         }

      }
   }

   /**
    * Copies client-branding defaults built from the given settings' client part into
    * `brandingObc`.
    */
   private static void newEditBrandingOBCBean(Admin admin, BrandingSettings settings, HttpServletRequest request, EditBrandingOBCBean brandingObc) {
      if (settings == null) {
         throw new IllegalArgumentException("[EditSysUser.newEditBrandingOBCBean] brandingSettings is null");
      } else {
         Index.getEditBrandingObcBean(admin, settings.getClientSettings(), request).clone(brandingObc);
      }
   }

   /**
    * Pages the delegate-admin names, and `index` counts every name so the page total covers the
    * full list. For example, 10 items per page on page 2 keeps entries 10 to 19, shown as numbers
    * 11 to 20. A missing list bean is created and stored back on the bean.
    */
   private static void listDelegateAdmin(EditSysUserBean bean) {
      ArrayList rows = new ArrayList();
      ListDelegateAdminBean delegateAdminBean = bean.getGeneral().getDelegateAdminBean();
      if (delegateAdminBean == null) {
         delegateAdminBean = new ListDelegateAdminBean();
      }

      int index = 0;
      int firstIndex = delegateAdminBean.getCurrentView().getItemsPerPage() * (delegateAdminBean.getCurrentPage() - 1);
      int lastIndex = firstIndex + delegateAdminBean.getCurrentView().getItemsPerPage();

      for(Object delegateAdmin : bean.getGeneral().getDelegateAdmin()) {
         String name = (String)delegateAdmin;
         if (index >= firstIndex && index < lastIndex) {
            ArrayList columns = new ArrayList();
            columns.add(new ListTableColumn(new IConstant$Column(DelegateAdminListConfig.indexColumn, true, true), index + 1));
            columns.add(new ListTableColumn(new IConstant$Column(DelegateAdminListConfig.nameColumn, true, false), name));
            rows.add(new ListTableRow(columns, index, false, true, false));
            ++index;
         } else {
            ++index;
         }
      }

      delegateAdminBean.setRows(rows);
      delegateAdminBean.setViews(DelegateAdminListConfig.viewList);
      delegateAdminBean.setTotalPages(Util.getTotalNumOfPage(index, delegateAdminBean.getCurrentView()));
      bean.getGeneral().setDelegateAdminBean(delegateAdminBean);
   }

   /**
    * A reseller session admin gets one option: itself when it has no owner, otherwise its owner.
    * An ADMIN additionally gets "--" with an empty value and every RESELLER that has no owner. Any
    * other admin type that is not a reseller gets an empty list.
    */
   private static ArrayList<SelectOption> getResellerOwnerList(Admin admin) {
      ArrayList<SelectOption> options = new ArrayList<>();
      if (admin.isReseller()) {
         if (admin.getOwnerId().length() == 0) {
            options.add(new SelectOption(admin.getLoginName(), admin.getId()));
         } else {
            Admin owner = CbsContext.disableSnmpWithoutTraps().getAdmin(admin.getOwnerId());
            options.add(new SelectOption(owner.getLoginName(), owner.getId()));
         }
      }

      if (!Admin$Type.ADMIN.equals(admin.getType())) {
         return options;
      } else {
         options.add(new SelectOption("--", ""));

         for(Admin reseller : CbsContext.disableSnmpWithoutTraps().getAdmins()) {
            if (Admin$Type.RESELLER.equals(reseller.getType()) && reseller.getOwnerId().length() <= 0) {
               options.add(new SelectOption(reseller.getLoginName(), reseller.getId()));
            }
         }

         return options;
      }
   }

   /**
    * Options are in the order Admin, read-only Admin, API-only, and then Reseller when requested.
    * Labels are localized and values are the enum names.
    */
   public static ArrayList<SelectOption> getFullTypeList(HttpServletRequest request, boolean includeReseller) {
      ArrayList<SelectOption> options = new ArrayList<>();
      options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.Admin"), Admin$Type.ADMIN.name()));
      options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.ReadOnlyAdmin"), Admin$Type.READ_ONLY_ADMIN.name()));
      options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.Api"), Admin$Type.API_ONLY.name()));
      if (includeReseller) {
         options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.Reseller"), Admin$Type.RESELLER.name()));
      }

      return options;
   }

   /**
    * The user-only and read-only reseller types are added when sub-types are requested or the
    * owner id is non-empty; `newEditGeneralBean` always requests them.
    */
   public static ArrayList<SelectOption> getResellerTypeList(HttpServletRequest request, String ownerId, boolean includeSubTypes) {
      ArrayList<SelectOption> options = new ArrayList<>();
      options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.Reseller"), Admin$Type.RESELLER.name()));
      if (includeSubTypes || ownerId.length() > 0) {
         options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.UserOnlyReseller"), Admin$Type.USER_ONLY_RESELLER.name()));
         options.add(new SelectOption(Localizer.getText(request, "jsp.system.config.sysUser.ReadOnlyReseller"), Admin$Type.READ_ONLY_RESELLER.name()));
      }

      return options;
   }

   /**
    * Reads the web servers from the config in the session's `IndexBean`, so that attribute must be
    * present.
    */
   private ArrayList<SelectOption> getConnectorList(HttpServletRequest request) {
      IndexBean indexBean = (IndexBean)request.getSession().getAttribute("ShowConfigurationIndexBean");
      EditConfigBean config = indexBean.getEditConfigBean();
      ArrayList webServers = (ArrayList)config.getWebServersCol();
      return getConnectorList(webServers);
   }

   public static ArrayList<SelectOption> getConnectorList(ArrayList<EditConfigBean.WebServerBean> webServers) {
      ArrayList<SelectOption> options = new ArrayList<>();

      for(EditConfigBean.WebServerBean webServer : webServers) {
         if ("https".equals(webServer.getProtocol())) {
            String address = webServer.getIp() + ("".equals(webServer.getPort()) ? "" : ":" + webServer.getPort());
            options.add(new SelectOption(address, address));
         }
      }

      return options;
   }

   /**
    * Does nothing when the bean or admin is null. A new user gets no tabs, and when
    * self-rebranding is disabled only the plain tabs appear. Otherwise only a RESELLER-type user
    * can have rebranding pages, taken from its own flag when it has no owner or from the owner
    * admin's flag otherwise.
    */
   private void setTabLabels(String id, Admin admin, EditSysUserBean bean) {
      if (bean != null && admin != null) {
         if (this.isNewSysUser(id)) {
            bean.setTabs(new TabInfo[0]);
         } else {
            if (BrandingManager.isSelfRebrandDisabled()) {
               bean.setTabs(EditSysUserBean.TABS);
            } else {
               boolean showRebrandingPages = false;
               EditGeneralBean general = bean.getGeneral();
               if (Admin$Type.RESELLER.name().equals(general.getType())) {
                  if ("".equals(general.getOwner())) {
                     showRebrandingPages = general.isShowRebrandingPages();
                  } else {
                     showRebrandingPages = CbsContext.disableSnmpWithoutTraps().getAdmin(general.getOwner()).isShowRebrandingPages();
                  }
               }

               if (isShowBrandingTab(showRebrandingPages, admin, general)) {
                  bean.setTabs(EditSysUserBean.BRANDING_TABS);
               } else {
                  bean.setTabs(EditSysUserBean.TABS);
               }
            }

         }
      }
   }

   /**
    * False when either argument is null, and true for any `isAdmin()` admin. Any other admin needs
    * all of these: it is a reseller, rebranding pages are on, and its login equals the edited
    * user's owner name or the user's own name.
    */
   private boolean isShowBrandingTab(boolean showRebrandingPages, Admin admin, EditGeneralBean general) {
      return admin != null && general != null ? (admin.isAdmin() ? true : (!admin.isReseller() || !showRebrandingPages || !admin.getLoginName().equals(general.getOwnerName()) && !admin.getLoginName().equals(general.getName()) ? false : true)) : false;
   }

   /**
    * A new user is marked by the id "2147483647", the text form of `Integer.MAX_VALUE`.
    */
   private boolean isNewSysUser(String id) {
      return Integer.toString(Integer.MAX_VALUE).equals(id);
   }

   /**
    * Only ADMIN and RESELLER users keep the branding privilege. When a reseller edits a RESELLER
    * user, the module-quota usage is also recounted.
    */
   private void setBrandingTabs(Admin admin, HttpServletRequest request, EditGeneralBean general, EditBackupUserSettingsBean backupUserSettings) {
      if (!Admin$Type.ADMIN.name().equals(general.getType()) && !Admin$Type.RESELLER.name().equals(general.getType())) {
         removePriv(request, EditSysUserBean.BRANDING_PRIVILEGE);
      } else {
         addPriv(request, EditSysUserBean.BRANDING_PRIVILEGE);
         if (admin.isReseller() && Admin$Type.RESELLER.name().equals(general.getType())) {
            this.setSubAdminModuleQuota(general.getName(), backupUserSettings.getLicense());
         }

      }
   }

   /**
    * Backup-user settings are granted for ADMIN and RESELLER users, and reseller settings for
    * RESELLER users. User homes are withheld from any reseller session admin.
    */
   private void setBackupUserSettingsTab(Admin admin, EditGeneralBean general, HttpServletRequest request) {
      if (!Admin$Type.ADMIN.name().equals(general.getType()) && !Admin$Type.RESELLER.name().equals(general.getType())) {
         removePriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_PRIVILEGE);
      } else {
         addPriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_PRIVILEGE);
      }

      if (Admin$Type.RESELLER.name().equals(general.getType())) {
         addPriv(request, EditSysUserBean.RESELLER_PRIVILEGE);
      } else {
         removePriv(request, EditSysUserBean.RESELLER_PRIVILEGE);
      }

      if (admin.isReseller()) {
         removePriv(request, EditSysUserBean.USER_HOMES_PRIVILEGE);
      } else {
         addPriv(request, EditSysUserBean.USER_HOMES_PRIVILEGE);
      }

   }

   /**
    * "add" mode forwards to the add-user mapping; every other mode, including null, goes to
    * "success".
    */
   private String getForwardMapping(String mode) {
      if ("add".equals(mode)) {
         return "addSysUser";
      } else {
         return "success";
      }
   }

   /**
    * Types other than ADMIN and RESELLER get empty settings. Otherwise the owner is found by login
    * name, or the default when none matches, or is the session admin when no owner name is given.
    * Its resolved name selects the stored branding settings, with empty settings when the name or
    * the settings are missing.
    */
   private static BrandingSettings getOwnerBrandingSettings(Admin admin, String ownerName, String type) {
      if (!Admin$Type.ADMIN.toString().equals(type) && !Admin$Type.RESELLER.toString().equals(type)) {
         return new BrandingSettings();
      } else {
         Admin owner;
         if (ownerName != null && !"".equals(ownerName)) {
            owner = BrandingManager.findAdminByLoginOrDefault(ownerName);
         } else {
            owner = admin;
         }

         String adminName = BrandingManager.resolveAdminName(owner.getOwnerId(), owner.getId(), owner.getType().name());
         if (adminName == null) {
            return new BrandingSettings();
         } else {
            return CbsContext.applyUtilitySettings().getBrandingSettings(adminName) == null ? new BrandingSettings() : CbsContext.applyUtilitySettings().getBrandingSettings(adminName);
         }
      }
   }

   /**
    * Refills the server and client branding beans from the owner's settings, server side first. A
    * failure is only logged, so the server side may already be replaced when the client side
    * fails.
    */
   static void inheritBrandingSettings(HttpServletRequest request, EditSysUserBean bean) {
      try {
         Admin admin = (Admin)request.getSession().getAttribute("system");
         BrandingSettings ownerBrandingSettings = getOwnerBrandingSettings(admin, bean.getGeneral().getOwnerName(), bean.getGeneral().getType());
         newEditBrandingCBSBean(admin, ownerBrandingSettings, request, bean.getBrandingCbs());
         newEditBrandingOBCBean(admin, ownerBrandingSettings, request, bean.getBrandingObc());
      } catch (Exception e) {
         CbsContext.removeUnsupportedLanguages().logError("[EditSysUser.inheritBrandingSettings] Failed to inherit branding settings for system user " + bean.getGeneral().getName(), e, SystemLog.Type.SystemConfigError);
      }

   }
}
