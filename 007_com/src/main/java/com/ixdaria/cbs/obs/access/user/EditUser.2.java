package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.system.config.accounts.profile.AuthenticationSettingsBean;
import com.ixdaria.cbs.system.config.accounts.profile.SecuritySettingsBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.User.QuotaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import lombok.SneakyThrows;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the Struts action for the user edit page. It serves both admin and end-user sessions and
 * both the page entry and the post-back requests.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
   /**
    * This shared instance is the trigger target passed to getActionForward, and it also serves the
    * static enterEditUser.
    */
   private static final EditUser defaultInstance = new EditUser();

   /**
    * This trigger returns a null forward, so handling simply carries on.
    */
   public static final ITrigger<EditUser> noOpTrigger = (instance, mapping, form, request, response) -> null;

   @SneakyThrows
   public static void checkUserQuotaRange(EditUserBean userBean, Policy policy, HttpServletRequest request) {
      EditUserProfileBean profile = userBean.getUserProfile();
      UserSettings userSettings = policy != null ? policy.getUserSettings() : null;
      UserQuotaSettings userQuotaSettings = userSettings != null ? userSettings.getUserQuotaSettings() : null;
      // a non-default user quota setting is not bound by the shared quota
      if (userQuotaSettings != null && userQuotaSettings.isEnabled() && !userQuotaSettings.isDefaultMode()) {
         return;
      }

      SharedQuotaSettings sharedQuotaSettings = userSettings != null ? userSettings.getSharedQuotaSettings() : null;
      if (sharedQuotaSettings != null && sharedQuotaSettings.isEnabled()) {
         if (QuotaType.TOTAL_QUOTA.name().equals(sharedQuotaSettings.getQuotaType())) {
            long maxTotalQuota = (long)QuotaUtil.applyPercentage(sharedQuotaSettings.getStorageQuotaInBytes(), sharedQuotaSettings.getTotalMaxPercentage());
            // getTotalQuota is in GB and maxTotalQuota is in bytes, so the quota is scaled by
            // 1073741824 first. For example, 10 GB becomes 10737418240 bytes, which must not
            // exceed the percentage-adjusted shared quota.
            if (profile.getTotalQuota() * 1073741824L > maxTotalQuota) {
               // Integer division floors the limit shown in the message. A limit of 1.5 GB
               // (1610612736 bytes) is shown as 1 GB.
               long maxTotalQuotaInGb = maxTotalQuota / 1073741824L;
               throw new Exception(
                  WebResources.getMessage(
                     request,
                     "jsp.obs.policy.userSettings.sharedQuota.LargerThanSharedQuota",
                     WebResources.getMessage(request, "jsp.obs.access.user.quota.TotalQuota"),
                     maxTotalQuotaInGb + " " + WebResources.getMessage(request, "GLOBAL.UnitGigaByteShortForm")
                  )
               );
            }
         } else {
            for (ListTableRow row : profile.getListQuotaBean().getRows()) {
               List cols = row.getCols();
               // Rows with fewer than six columns are skipped. Column 1 holds the destination key,
               // column 3 is the label used in the message, and columns 4 and 5 are multiplied to
               // give the allocated amount that is compared with the byte limit.
               if (cols != null && cols.size() >= 6) {
                  String destinationKey = ((ListTableColumn)cols.get(1)).getData().toString();
                  if (destinationKey != null && !"".equals(destinationKey)) {
                     // The product is a float, so very large allocations lose precision before
                     // they are compared with the long limit. A non-numeric cell throws
                     // NumberFormatException, which @SneakyThrows lets escape.
                     float allocatedQuota = Float.parseFloat(((ListTableColumn)cols.get(4)).getData().toString())
                        * Float.parseFloat(((ListTableColumn)cols.get(5)).getData().toString());

                     for (DestinationShareQuotaBean sharedQuota : sharedQuotaSettings.getQuotaList()) {
                        if (sharedQuota.isEnabled() && destinationKey.equals(sharedQuota.getDestinationKey())) {
                           // The cast to long drops any fractional byte from the percentage
                           // calculation.
                           long maxAllocatedQuota = (long)QuotaUtil.applyPercentage(sharedQuota.getQuota(), sharedQuota.getMaxPercentage());
                           if (allocatedQuota > maxAllocatedQuota) {
                              String quotaUnit = WebResources.getMessage(request, "GLOBAL.UnitGigaByteShortForm");
                              // The limit is scaled to the largest unit it reaches, and the
                              // fraction is dropped. For example, 3298534883328 bytes is shown as
                              // 3 TB and 5242880 bytes as 5 MB. A limit of zero or below keeps the
                              // GB label and the raw number.
                              if (maxAllocatedQuota >= 1099511627776L) {
                                 quotaUnit = WebResources.getMessage(request, "GLOBAL.UnitTegaByteShortForm");
                                 maxAllocatedQuota /= 1099511627776L;
                              } else if (maxAllocatedQuota >= 1073741824L) {
                                 maxAllocatedQuota /= 1073741824L;
                              } else if (maxAllocatedQuota >= 1048576L) {
                                 quotaUnit = WebResources.getMessage(request, "GLOBAL.UnitMegaByteShortForm");
                                 maxAllocatedQuota /= 1048576L;
                              } else if (maxAllocatedQuota > 0L) {
                                 quotaUnit = WebResources.getMessage(request, "GLOBAL.UnitKiloByteShortForm");
                                 maxAllocatedQuota /= 1024L;
                              }

                              throw new Exception(
                                 WebResources.getMessage(
                                    request,
                                    "jsp.obs.policy.userSettings.sharedQuota.LargerThanSharedQuota",
                                    WebResources.getMessage(request, "jsp.obs.access.user.quota.PerDestinationQuota") + " (" + ((ListTableColumn)cols.get(3)).getData().toString() + ")",
                                    maxAllocatedQuota + " " + quotaUnit
                                 )
                              );
                           }
                           // Only the first enabled entry with a matching destination key is
                           // checked. Later entries for the same key are ignored.
                           break;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @SneakyThrows
   public static void validatePhoneList(SecuritySettingsBean bean, HttpServletRequest request) {
      if (bean.isEnabled()) {
         // The check runs only when the security settings are enabled. An empty list and a list
         // where no phone has a verified time above 0 fail with the same message.
         int verfiiedCount = 0;
         List<EditPhoneBean> editPhoneBeanList = bean.getEditPhoneBeanList();
         if (editPhoneBeanList.size() == 0) {
            throw new Exception("At least one verified phone number is required");
         } else {
            for (EditPhoneBean phoneBean : editPhoneBeanList) {
               if (phoneBean.getVerifiedTime() > 0L) {
                  verfiiedCount++;
               }
            }

            if (verfiiedCount == 0) {
               throw new Exception("At least one verified phone number is required");
            }
         }
      }
   }

   static void writeAddUser(EditUserBean userBean, ShowAccessBean bean, HttpServletRequest request, Admin admin) {
      ShowAccess.printDebug("[EditUser.writeAddUser] Start saving user");
      ShowAccess.addUser(userBean, request, admin);
      // The user list cache is reloaded after the add so the reload flags below show the new user.
      ServerConfig.getUserListCache().reload();
      bean.setReloadUserList(true);
      bean.setReloadUserGroupList(true);
      bean.setLoadValues(true);
   }

   static void writeUpdateUser(EditUserBean userBean, ShowAccessBean bean, HttpServletRequest request, Policy policy, Admin admin) {
      ShowAccess.printDebug("[EditUser.writeUpdateUser] Start saving user");
      User user = ServerConfig.getUserManager().getUser(userBean.getUserProfile().getId());

      try {
         ShowAccess.updateUser(userBean, request, policy, user, request.getSession());
      } catch (Exception e) {
         ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
         throw e;
      }

      ServerConfig.getUserListCache().reload();
      // The bean may be null here, unlike in writeAddUser, where it is always dereferenced.
      if (bean != null) {
         bean.setReloadUserList(true);
         bean.setReloadUserGroupList(true);
         bean.setLoadValues(true);
      }
   }

   public static void setMfaSettings(MfaSettings mfaSettings, AuthenticationSettingsBean authenticationSettingsBean) {
      if (mfaSettings != null && authenticationSettingsBean != null) {
         // requiredForLogon is true only when MFA is enabled and also required for logon. If
         // either argument is null, the bean is left unchanged.
         authenticationSettingsBean.setRequiredForLogon(mfaSettings.isEnable() && mfaSettings.isRequiredForLogon());
      }
   }

   @SneakyThrows
   public static void checkAcbOffice365Module(String listModule, boolean isAcb365Module, long acbOffice365MaxQuota, HttpServletRequest request) {
      if ("ACB".equals(listModule)) {
         // Only the "ACB" module is limited. A max quota above 2 is rejected and exactly 2 passes.
         // The literal 2 in the message must match this check.
         if (isAcb365Module && acbOffice365MaxQuota > 2L) {
            String serviceName = ObxMessages.MessageBundle.getMessage("OFFICE365", WebResources.getLocale(request));
            throw new Exception(
               WebResources.getMessage(
                  request,
                  "jsp.obs.access.user.userProfile.addNewUser.error.ExceedAcbMailboxQuota",
                  Integer.toString(2),
                  serviceName
               )
            );
         }
      }
   }

   @SneakyThrows
   public static void checkAcbGoogleWorkspaceModule(String listModule, boolean isAcbGoogleWSModule, long acbGoogleWSMaxQuota, HttpServletRequest request) {
      if ("ACB".equals(listModule)) {
         // This is the same limit of 2 as the Office 365 check, applied to Google Workspace with
         // its own service name in the message.
         if (isAcbGoogleWSModule && acbGoogleWSMaxQuota > 2L) {
            String serviceName = ObxMessages.MessageBundle.getMessage("GWS", WebResources.getLocale(request));
            throw new Exception(
               WebResources.getMessage(
                  request,
                  "jsp.obs.access.user.userProfile.addNewUser.error.ExceedAcbMailboxQuota",
                  Integer.toString(2),
                  serviceName
               )
            );
         }
      }
   }

   public static void updateCloudDestDelBSetList(EditUserBean editUserBean) {
      if (editUserBean != null && editUserBean.getDelBackupSetBeanList() != null) {
         HashMap<String, List<Integer>> delDestBSet = new HashMap<>();

         // Each deleted backup set maps to its system destination ids. Sets without destinations
         // are left out, and a repeated set id keeps the last list.
         for (EditBackupSetBean bSetBean : editUserBean.getDelBackupSetBeanList()) {
            String bSetId = bSetBean.getGeneral().getId();
            if (bSetBean.getDestinations() != null) {
               delDestBSet.put(bSetId, bSetBean.getDestinations().getSystemDestinationIDList());
            }
         }

         DbsManager.removeCloudDestinationBackupSets(editUserBean.getID(), delDestBSet);
         // The list is cleared only after removal returns, so the same deletions are not sent
         // again. If the removal throws, the list is kept.
         editUserBean.getDelBackupSetBeanList().clear();
      }
   }

   private static boolean isDeleteLastLoginPhone(List<ListTableRow> listPhone, String phoneNum, User user) {
      boolean isDelete = false;
      if (listPhone != null && user != null && user.getSecuritySettings().isEnable()) {
         for (ListTableRow tableRow : listPhone) {
            if (tableRow.isChecked()) {
               List<ListTableColumn> tableColumnList = tableRow.getCols();
               // A checked row matches when column 1 equals the number with a leading "+". The
               // result is always false when the user, the list or the security settings are
               // missing or disabled.
               if (StringUtil.isEqual(tableColumnList.get(1).getData().toString(), "+" + phoneNum)) {
                  isDelete = true;
                  break;
               }
            }
         }

         return isDelete;
      } else {
         return false;
      }
   }

   @Override
   public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      HttpSession session = request.getSession();
      EditUserBean editUserBean = (EditUserBean)form;
      Admin admin = (Admin)session.getAttribute("system");
      User user = (User)session.getAttribute("user");
      ActionForward forward = null;
      String id = null;

      try {
         if (admin == null && user == null) {
            return this.getActionForward(mapping, "system-logon", request, response);
         }

         boolean isAdmin = admin != null;
         // Generic tab triggers are handled first. After them come the contact, quota, group,
         // phone and mobile list triggers, then the backup-set list, then any server job. The
         // first one that yields a forward ends the request.
         if (this.isForward(forward = this.getActionForward(defaultInstance, editUserBean, mapping, request, response))) {
            return forward;
         }

         if (this.isAjax(forward)) {
            return null;
         }

         if (editUserBean.getUserProfile() != null) {
            if (this.handleRepairDeviceCallTrigger(editUserBean, admin, request, response)) {
               return this.getActionForward(mapping, "success", request, response);
            }

            // The destination quota list is refreshed before its list trigger is dispatched, so
            // the trigger works on current rows.
            editUserBean.getUserProfile().updateDestinationQuotaList();
            ActionForward editUserContactListForward;
            if (this
               .isForward(
                  editUserContactListForward = this.getActionForward(
                     defaultInstance, editUserBean.getUserProfile().getListContacts(), mapping, request, response
                  )
               )) {
               return editUserContactListForward;
            }

            ActionForward destinationQuotaListForward;
            if (this
               .isForward(
                  destinationQuotaListForward = this.getActionForward(
                     defaultInstance, editUserBean.getUserProfile().getListQuotaBean(), mapping, request, response
                  )
               )) {
               return destinationQuotaListForward;
            }

            ActionForward listUserGroupsForward;
            if (this
               .isForward(
                  listUserGroupsForward = this.getActionForward(
                     defaultInstance, editUserBean.getUserProfile().getListUserGroups(), mapping, request, response
                  )
               )) {
               return listUserGroupsForward;
            }

            ActionForward editUserPhoneListForward;
            if (this
               .isForward(
                  editUserPhoneListForward = this.getActionForward(
                     defaultInstance, editUserBean.getUserProfile().getSecuritySettingsBean().getListPhoneBean(), mapping, request, response
                  )
               )) {
               return editUserPhoneListForward;
            }

            ActionForward editMobileListForward;
            if (this
               .isForward(
                  editMobileListForward = this.getActionForward(
                     defaultInstance, editUserBean.getUserProfile().getAuthenticationSettingsBean().getListMobileBean(), mapping, request, response
                  )
               )) {
               return editMobileListForward;
            }
         }

         ActionForward editUserBackupSetListForward;
         if (this
            .isForward(
               editUserBackupSetListForward = this.getActionForward(defaultInstance, editUserBean.getListBackupSets(), mapping, request, response)
            )) {
            return editUserBackupSetListForward;
         }

         ActionForward actionForward;
         if (this.isForward(actionForward = this.runServerJob(mapping, request, response, editUserBean))) {
            return actionForward;
         }

         // This toggle keeps an error message for one further request and clears it on the request
         // after that.
         if (editUserBean.isResetErrorMessage()) {
            editUserBean.setErrorMessage("");
            editUserBean.setResetErrorMessage(false);
         } else {
            editUserBean.setResetErrorMessage(true);
         }

         session.removeAttribute("AppAuthenticationBean");
         id = request.getParameter("id");
         String from = request.getParameter("from");
         // A request with an id or coming from "indexUser" opens the user page. Otherwise the
         // request is a post-back on a page that is already open.
         if (id != null || "indexUser".equals(from)) {
            ShowAccessBean showAccessBean = (ShowAccessBean)session.getAttribute("ShowAccessBean");
            EditUserBean bean = null;
            java.util.List<String> userGroupIdList = new LinkedList<>();
            Policy policy = null;
            boolean isJumpFromLog = false;
            if (Boolean.parseBoolean(request.getParameter("fromLog"))) {
               session.setAttribute("fromLog", "Y");
               isJumpFromLog = true;
            }

            // An end-user session, or a session without a ShowAccessBean, builds a fresh bean from
            // the User record instead of taking it from the ShowAccessBean.
            if (showAccessBean == null || user != null) {
               if (isJumpFromLog && isAdmin) {
                  user = ServerConfig.getUserManager().getUser(id);
               }

               // An admin who did not jump from the log only gets forwarded here. Only the
               // log-jump path goes on to load the user by id.
               if (admin != null && !isJumpFromLog) {
                  return NEW_ROW_ID.equals(id) ? this.getActionForward(mapping, "addUser", request, response) : this.getActionForward(mapping, "success", request, response);
               }

               id = user.getID();
               userGroupIdList = user.getGroupPolicySettings().getUserGroupIDList();
               policy = PolicyUtil.getUserPolicy(user, false);
               bean = new EditUserBean();

               try {
                  ShowAccess.updateEditUserProfileBean(bean, request, user, policy, null, null, true);
               } catch (UserHomeUnavailableException e) {
               }

               ShowAccess.getEditSettingsBean(user, bean);
            } else {
               bean = showAccessBean.getEditUserBean(id);
            }

            if (user == null) {
               try {
                  user = ServerConfig.getUserManager().getUser(bean.getUserProfile().getId());
               } catch (Exception e) {
               }

               userGroupIdList = user == null ? new ArrayList<>() : user.getGroupPolicySettings().getUserGroupIDList();
               policy = user == null ? null : PolicyUtil.getUserPolicy(user, false);
            } else if (admin == null) {
               admin = AccountManager.getAdminByName(user.getOwner());
            }

            // A new row has no stored user, so the reload and the leave-warning reset apply only
            // to existing users.
            if (!NEW_ROW_ID.equals(id)) {
               if (user != null) {
                  bean.reloadBean(request, user);
               }

               editUserBean.setReload(true);
               this.removeLeaveWarning(request, response);
            }

            this.editUserProfile(id, AccountManager.getOwnerName(admin), bean, request, admin, isAdmin, policy, editUserBean);
            this.editBackupSets(id, showAccessBean, request, editUserBean, policy, user, isAdmin);
            this.editSettings(id, request, isAdmin, policy, bean, editUserBean);
            this.editReport(bean, request, admin, isAdmin, editUserBean);
            this.editStatistics(bean, request, isAdmin, editUserBean);
            this.editFileExplorer(editUserBean, request, user);
            this.editEffectivePolicy(bean, policy, userGroupIdList, request, isAdmin, editUserBean);
            this.setTabs(isAdmin, policy, request);
            this.setRightButtons(request, isAdmin, policy, editUserBean);
            return NEW_ROW_ID.equals(id) ? this.getActionForward(mapping, "addUser", request, response) : this.getActionForward(mapping, "success", request, response);
         } else {
            if (isAdmin) {
               this.setPrivileges(request, Logon.getUserPrivilegeList(admin));
            }

            // For an end user, the owner admin stands in when the report trigger needs an admin.
            // The statistics summary call below is still passed the session admin, which may be
            // null.
            Admin adminInHand = admin == null ? AccountManager.getAdminByName(user.getOwner()) : admin;
            ActionForward callTriggerForward;
            if (this.isForward(callTriggerForward = this.handleReportCallTrigger(editUserBean, adminInHand, isAdmin, mapping, request, response))) {
               return callTriggerForward;
            }

            if (this.handleStatisticsCallTrigger(editUserBean, request)) {
               return this.getActionForward(mapping, "success", request, response);
            }

            if (this.isForward(callTriggerForward = this.handleStatisticsSummaryCallTrigger(editUserBean, admin, isAdmin, mapping, request, response))) {
               return callTriggerForward;
            }

            EditUserProfileBean editUserProfileBean = editUserBean.getUserProfile();
            // With no profile bean there is nothing to list, so the lists below are not refreshed.
            if (editUserProfileBean == null) {
               return this.getActionForward(mapping, "success", request, response);
            }

            this.listContacts(isAdmin, null, request, editUserProfileBean);
            this.listUserGroups(request, editUserProfileBean);
            this.listBackupSets(editUserProfileBean.getId(), isAdmin, null, request, editUserBean, editUserBean.getUserProfile().getNameNOwner().getLoginName());
            this.editFileExplorer(editUserBean, request, user);
            // Profile mode "add" marks a user that has not been saved yet. It selects the addUser
            // forward instead of success.
            boolean isNewUser = "add".equals(editUserProfileBean.getMode());
            this.listDestinationQuota(isAdmin, editUserProfileBean, request, isNewUser, AccountManager.getOwnerName(adminInHand));
            this.listPhones(isAdmin, editUserProfileBean, request, isNewUser, AccountManager.getOwnerName(adminInHand));
            this.listAuthenticationMobileDevices(isAdmin, editUserProfileBean, request);
            this.setAddOnModule(editUserProfileBean, request);
            // Non-admin sessions get privileges and tabs from the user's own policy. Admin
            // privileges were set from the admin's privilege list above.
            if (!isAdmin) {
               Policy policy = PolicyUtil.getUserPolicy(user, false);
               this.setPrivileges(isAdmin, admin, request, policy, editUserProfileBean);
               this.setTabs(isAdmin, policy, request);
            }

            return this.getActionForward(mapping, isNewUser ? "addUser" : "success", request, response);
         }
      } catch (Throwable e) {
         e.printStackTrace();
         ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
         return this.getActionForward(mapping, "failure", request, response);
      }
   }

   private boolean handleRepairDeviceCallTrigger(EditUserBean bean, Admin admin, HttpServletRequest request, HttpServletResponse response) {
      if (bean != null && request != null) {
         EditUserProfileBean userProfileBean = bean.getUserProfile();
         if (userProfileBean == null) {
            return false;
         } else {
            // The leave warning is set and the device list is rebuilt only when a repair trigger
            // was consumed.
            boolean isTriggered = handleRepairDeviceCallTrigger(userProfileBean.getAuthenticationSettingsBean());
            if (isTriggered) {
               this.setLeaveWarning(request, response, true);
               this.listAuthenticationMobileDevices(admin != null, userProfileBean, request);
            }

            return isTriggered;
         }
      } else {
         return false;
      }
   }

   public static boolean handleRepairDeviceCallTrigger(AuthenticationSettingsBean authBean) {
      if (authBean == null) {
         return false;
      } else {
         ListMobileBean listMobileBean = authBean.getListMobileBean();
         if (listMobileBean == null) {
            return false;
         } else {
            String trigger = listMobileBean.getCallTrigger();
            // A trigger that is non-empty and does not contain "RowBtn" is treated as a device
            // secret key. Row-button triggers are left for the list's own handler.
            if (trigger != null && !"".equals(trigger) && !trigger.contains("RowBtn")) {
               // The trigger is cleared before the loop so the repair runs once per request. The
               // method returns true even when no device's secret key matches.
               listMobileBean.setCallTrigger(null);
               java.util.List<MobileAuthenticationDevice> mobileAuthenticationDeviceList = authBean.getMobileAuthenticationDeviceList();

               // replace the device whose secret key matches the trigger with a repaired copy
               for (int i = 0; i < mobileAuthenticationDeviceList.size(); i++) {
                  MobileAuthenticationDevice device = mobileAuthenticationDeviceList.get(i);
                  if (StringUtil.isEqual(trigger, device.getSecretKey())) {
                     // The clone takes the original's slot in the list, so the device order and
                     // the other fields are kept.
                     MobileAuthenticationDevice newDevice = device.clone();
                     newDevice.setDeviceName(authBean.getRepairedDeviceName());
                     newDevice.setDeviceID(authBean.getRepairedDeviceId());
                     newDevice.setCustomerId(authBean.getRepairedCustomerId());
                     mobileAuthenticationDeviceList.set(i, newDevice);
                     break;
                  }
               }

               return true;
            } else {
               return false;
            }
         }
      }
   }

   @SneakyThrows
   public static void enterEditUser(String id, ShowAccessBean showAccessBean, EditUserBean editUserBean, HttpServletRequest request, Admin admin) {
      EditUserBean bean = new EditUserBean();
      User user = ServerConfig.getUserManager().getUser(id);
      // The group list and policy are worked out before the null check. A missing user ends in
      // RestoreDrillException carrying the id.
      java.util.List<String> userGroupIdList = user == null ? new ArrayList<>() : user.getGroupPolicySettings().getUserGroupIDList();
      Policy policy = user == null ? null : PolicyUtil.getUserPolicy(user, false);
      if (user == null) {
         throw new RestoreDrillException(id);
      } else {
         bean.reloadBean(request, user);
         boolean isAdmin = admin != null;
         // Here backup sets are edited before the profile, which is the reverse of the order used
         // in execute.
         defaultInstance.editBackupSets(id, showAccessBean, request, editUserBean, policy, user, isAdmin);
         defaultInstance.editUserProfile(id, AccountManager.getOwnerName(admin), bean, request, admin, isAdmin, policy, editUserBean);
         defaultInstance.editSettings(id, request, isAdmin, policy, bean, editUserBean);
         defaultInstance.editReport(bean, request, admin, isAdmin, editUserBean);
         defaultInstance.editStatistics(bean, request, isAdmin, editUserBean);
         defaultInstance.editFileExplorer(editUserBean, request, user);
         defaultInstance.editEffectivePolicy(bean, policy, userGroupIdList, request, isAdmin, editUserBean);
         defaultInstance.setTabs(isAdmin, policy, request);
         defaultInstance.setRightButtons(request, isAdmin, policy, editUserBean);
      }
   }

   public static String getParentAction(ActionForward mappedAction) {
      // The mapped path gets a "/cbs" prefix, so "/obs/x.do" becomes "/cbs/obs/x.do".
      return "/cbs" + mappedAction.getPath();
   }

   private ActionForward runServerJob(ActionMapping mapping, HttpServletRequest request, HttpServletResponse response, EditUserBean editUserBean) {
      ActionForward af = null;

      try {
         // Null is returned when there is no job or it is not flagged to run, so execute goes on
         // as normal.
         if (editUserBean.getRunJob() == null || !editUserBean.getRunJob().isRun()) {
            return null;
         } else {
            if (EditUserBean.RunJobBean.ActionType.Start.getType().equals(editUserBean.getRunJob().getAction())
               && !"".equals(editUserBean.getRunJob().getJob())) {
               af = this.startServerRunJob(mapping, request, response, editUserBean);
            } else if (EditUserBean.RunJobBean.ActionType.Stop.getType().equals(editUserBean.getRunJob().getAction())) {
               af = this.stopServerRunJob(request, response, editUserBean);
            }

            // A non-Ajax forward is answered with an "ajaxOK" header that points at the parent
            // action path.
            return (ActionForward)(this.isAjax(af) ? af : this.executeNAddHeader(request, response, getParentAction(af), "ajaxOK"));
         }
      } catch (RunJobException e) {
         return ErrorForwards.getMessageForward(e.getMessage());
      } catch (CloudException e) {
         // Cloud failures add a prompt to refresh the cloud account credentials. Other failures
         // pass the raw message on.
         return ErrorForwards.getErrorForward(e.getMessage() + "\nPlease refresh your cloud account credentials");
      } catch (Throwable e) {
         return ErrorForwards.getErrorForward(e.getMessage());
      }
   }
}
