package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.mfa.ListMobileBean;
import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.profile.ListQuotaBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.obs.replicate.IndexBean;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.AbstractDestinationUtil;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationDevice;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpSession;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import org.apache.struts.action.ActionForward;
import org.json.JSONObject;

public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {

  private static final EditUser defaultInstance = new EditUser();

  public static ITrigger<EditUser> rebuildStorageStats =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListBackupSetsBean bean = (ListBackupSetsBean) form;
        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        ArrayList<String> backupSetIds = new ArrayList<>();
        try {
          boolean allMigrated = true;
          User user = null;
          // A failed lookup is treated like a missing user, and the trigger returns without
          // setting any message.
          try {
            user = ServerConfig.getUserManager().getUserById(editUserBean.getUserProfile().getId());
          } catch (Exception e) {
          }
          if (user == null) {
            return null;
          }

          String pendingNames = "";
          List<ListTableRow> cols = bean.getRows();
          for (ListTableRow row : cols) {
            if (!row.isChecked()) {
              continue;
            }

            String backupSetId = Long.toString(row.getId());
            BackupSet backupSet = user.getBackupSet(backupSetId);
            // A checked row whose backup set is not found is not treated as pending; its id still
            // goes into the rebuild list.
            if (backupSet != null && MigrationUtil.canBeMigrated(user, backupSet)) {
              allMigrated = false;
              pendingNames += "Backup Set " + backupSet.getName() + " (" + backupSetId + ") \n";
              continue;
            }

            backupSetIds.add(backupSetId);
          }

          // If any checked set can still be migrated, no statistics are rebuilt at all, including
          // for the sets that are ready. The message lists every pending set, one per line.
          if (!allMigrated) {
            editUserBean.setResetErrorMessage(false);
            editUserBean.setErrorMessage(
                (pendingNames
                    + "has not yet finished data migration.\nPlease rebuild storage statistics after the migration"));
            return null;
          }
          ServerConfig.getUserGroupManager().rebuildStorageStatistics(editUserBean.getUserProfile().getId(), backupSetIds);
        } catch (Exception e) {
          // Any failure during the lookup or rebuild is written to the system log, and its message
          // is shown on the page.
          ServerConfig.getSystemLog()
              .logException(
                  e,
                  "",
                  "",
                  SystemLog.Type.GUIConfigError);

          editUserBean.setResetErrorMessage(false);
          editUserBean.setErrorMessage(e.getMessage());
        }

        return null;
      };

  public static final ITrigger<EditUser> reloadTrigger = new EditUser_reloadTrigger();

  public static final ITrigger<EditUser> cancelTrigger =
      (action, mapping, form, request, response) -> {
        EditUserBean bean = (EditUserBean) form;
        bean.setReload(true);
        HttpSession session = request.getSession();
        // With no "user" in the session, the page was opened from the admin access list and cancel
        // returns there; otherwise it returns to the index.
        com.ixdaria.cbs.IConstant$ParentAction parentAction =
            (User) session.getAttribute("user") == null
                ? com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_SHOWACCESS
                : com.ixdaria.cbs.IConstant$ParentAction.INDEX;
        bean.setFileExplorer(ListBackupSetsBean.getListBackupSetBean(true));
        // When opened from the log, cancel is sent with no target URL.
        if ("Y".equals(session.getAttribute("fromLog"))) {
          return (executeNAddHeader(request, response, null, "ajaxCancel"));
        }
        return executeNAddHeader(request, response, parentAction.getUrl(), "ajaxCancel");
      };

  public static final ITrigger<EditUser> editPasswordTrigger =
      (action, mapping, form, request, response) ->
          executeNAddHeader(
              request,
              response,
              com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_PROFILE_EDITPASSWORD.getUrl(),
              "ajaxOK");

  public static final ITrigger<EditUser> addBackupSetTrigger =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();

        // When backup set types are restricted and none are available, the add wizard is not
        // opened.
        if (getBackupSetTypeEnable(request) && getBackupSetTypeList(request).isEmpty()) {
          EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
          editUserBean.setResetErrorMessage(false);
          editUserBean.setErrorMessage(
              WebResources.getRequestMessage(
                  request,
                  "jsp.obs.access.user.backupSet.addWizard.EditGeneral.NoAvailableBackupSetType"));
          return null;
        }

        ActionForward actionForward = getActionForward(mapping, "addBackupSet", request, response);
        // The maximum new row id tells the add wizard that this is a new backup set.
        actionForward.setPath(
            actionForward.getPath()
                + "?id="
                + EditUser.NEW_ROW_ID_MAX_VAL);
        return actionForward;
      };

  public static final ITrigger<EditUser> deleteBackupSetTrigger =
      (action, mapping, form, request, response) -> {
        // Read-write access is required before anything else; a forward here means access was
        // denied or redirected.
        ActionForward forward = requestAccess(mapping, request, response, "rw");
        if (isForward(forward)) {
          return forward;
        }

        HttpSession session = request.getSession();
        ListBackupSetsBean bean = (ListBackupSetsBean) form;
        Admin systemAdmin = (com.ixdaria.cbs.account.Admin) session.getAttribute("system");
        ShowAccessBean showAccessBean = (ShowAccessBean) session.getAttribute("ShowAccessBean");
        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        if (editUserBean == null) return (null);
        List cols = bean.getRows();
        if (cols == null) return (null);
        EditBackupSetBean editBackupSetBean;

        boolean reloadUserGroup = false;
        List<BackupSet> oldBackupSetList = null;
        User user = null;

        boolean mfaEnabled = ShowAccess.isMFAEnabled(request);
        boolean otpVerified = Boolean.parseBoolean((String) session.getAttribute("otpVerified"));
        if (mfaEnabled) { // if mfa enabled, check if current device is verified,
          if (!otpVerified) {
            // The submitted form is kept in the session so the deletion can be resumed once the
            // device is verified.
            session.setAttribute("AUTH_ACTION_FORM", bean); // redirect to verify page
            return getActionForward(mapping, "verifyDevice", request, response);
          }
        } else { // no mfa enabled, check with policy

          if (user == null) {
            user = (User) editUserBean.getKey(request);
          }

          Policy policy = user.getEffectivePolicy();
          for (ListTableRow row : (List<ListTableRow>) cols) {
            if (!row.isChecked()) continue;

            editBackupSetBean = editUserBean.getEditBackupSetBean(Long.toString(row.getId()));
            // Rows without a loaded edit bean or general tab, and preempted sets, are skipped
            // silently in both loops.
            if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null) continue;
            if (editBackupSetBean.getGeneral().isPreempted()) continue;

            BackupSet backupSet = user.getBackupSet(editBackupSetBean.getGeneral().getId());
            if (AbstractDestinationUtil.isBackupSetUnderPolicy(backupSet, policy)) {
              editUserBean.setResetErrorMessage(false);
              editUserBean.setErrorMessage(MFAUtils.getNotSetupMessage(request, systemAdmin != null));

              return null;
            }
          }
        }

        // Deletions go one backup set at a time through the DeleteBackupSet JSON API. A set
        // deleted successfully goes to the deleted list and continues the loop; the first failure
        // logs, shows its message and breaks. Sets deleted before that failure stay deleted, and
        // checked rows after it are not attempted.
        for (ListTableRow row : (List<ListTableRow>) cols) {
          if (!row.isChecked()) continue;

          editBackupSetBean = editUserBean.getEditBackupSetBean(Long.toString(row.getId()));
          if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null) continue;
          if (editBackupSetBean.getGeneral().isPreempted()) continue;

          String auditKey =
              UserKeyBuilder.appendAdminSuffix(
                  editUserBean.getUserProfile().getNameNOwner().getLoginName(),
                  editUserBean.getUserProfile().getNameNOwner().getOwner());
          if (user == null) {
            user = (User) editUserBean.getKey(request);
          }
          if (user == null) continue;
          // The snapshot is retaken on each pass until the first successful delete. It therefore
          // holds the backup set list as it was just before anything was removed, which the change
          // log below compares against.
          if (!reloadUserGroup) oldBackupSetList = user.getBackupSetList(true, true);

          String loginName = user.getName();
          String backupSetId = editBackupSetBean.getGeneral().getId();

          try {
            // A system admin session sends basic admin parameters; any other session sends
            // parameters built from the edited user. FromServlet marks the call as coming from
            // this page.
            JSONObject jsonRequest =
                systemAdmin != null
                    ? Util.getBasicReqParam(systemAdmin)
                    : Util.getJSONReqParam(editUserBean, null, user, request);
            jsonRequest.put("FromServlet", "Y");
            jsonRequest.put("LoginName", loginName);
            jsonRequest.put("BackupSetID", backupSetId);
            JSONObject jsonResponse =
                Util.getJSONResponse(
                    ContextListener.getServletContext(),
                    request,
                    response,
                    jsonRequest,
                    "/api/json/DeleteBackupSet.do");
            String status = jsonResponse.optString("Status");
            if ("OK".equals(status)) {
              editUserBean.getDelBackupSetBeanList().add(editBackupSetBean.clone());
              editUserBean.removeEditBackupSetBean(Long.toString(row.getId()));

              reloadUserGroup = true;
              continue;
            } else {
              throw new Exception(
                  Util.getMessageWithoutBracket(
                      jsonResponse.optString("Message")));
            }

          } catch (Exception e) {
            String message = e.getMessage();
            String errorMessage = e.getMessage();
            ServerConfig.getSystemLog().logError(
                    "[EditUser.TRIGGER_DELETE_BACKUP_SET] "
                        + errorMessage,
                    auditKey,
                "",
                SystemLog.Type.GUIConfigError);
            editUserBean.setResetErrorMessage(false);
            editUserBean.setErrorMessage(message);
          }

          break;
        }
        // Post-delete work runs only if at least one set was removed. Any exception here is
        // dropped, so the deletions themselves are never reported as failed because of it.
        try {
          if (reloadUserGroup) {
            if (showAccessBean != null) {
              showAccessBean.setReloadUserList(true);
              showAccessBean.setReloadUserGroupList(true);
              showAccessBean.setLoadValues(true);
            }

            if (oldBackupSetList != null) {
              LinkedList<ChangeRecord> changeRecords = new LinkedList<>();
              List<BackupSet> newBackupSetList = user.getBackupSetList(true, true);
              ShowAccess.checkBackupSetListChange(
                  oldBackupSetList, newBackupSetList, Locale.ENGLISH, changeRecords);
              if (changeRecords.size() > 0) {
                String ip = Util.getRemoteAddr(request, true);
                // One change log entry per change record. The remote IP is appended only when it
                // is known.
                for (ChangeRecord changeRecord : changeRecords) {
                  ServerConfig.getSystemLog().log(
                          "[Profile]"
                              + "[Backup Set]"
                              + " "
                              + changeRecord.toString()
                              + (ip != null && !"".equals(ip)
                                  ? " IP = '" + ip + "'"
                                  : ""),
                      user.getLongLoginName(),
                          "",
                          SystemLog.Type.UserChangeLog,
                          ip,
                          true);
                }
              }
              changeRecords.clear();

              // The module check job runs only when the deletions changed the host set.
              if (ShowAccess.checkHostSetChanges(user, oldBackupSetList, newBackupSetList)) {
                new UserModuleCheckJob().execute();
              }
            }

            IndexBean indexBean = (IndexBean) session.getAttribute("ObsReplicateIndexBean");
            if (indexBean != null) indexBean.setLoadValues(true);
          }
        } catch (Exception e) {
        }
        return null;
      };

  public static final ITrigger<EditUser> addContactTrigger =
      (action, mapping, form, request, response) -> {
        ActionForward actionForward = getActionForward(mapping, "addContact", request, response);
        if (actionForward != null)
          actionForward.setPath(actionForward.getPath() + "?id=0");
        return actionForward;
      };

  public static final ITrigger<EditUser> userTrigger = new EditUser_UserTrigger();

  public static final ITrigger<EditUser> addUserGroupTrigger =
      (action, mapping, form, request, response) ->
          getActionForward(mapping, "addUserGroup", request, response);

  public static final ITrigger<EditUser> removeUserGroupTrigger =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListUserGroupsBean bean = (ListUserGroupsBean) form;

        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        EditUserProfileBean userProfile = editUserBean != null ? editUserBean.getUserProfile() : null;
        List rows = bean != null ? bean.getRows() : null;

        if (editUserBean == null || userProfile == null || rows == null) {
          return null;
        }

        // Both stay null unless resellers are enabled and the owner is a top-level reseller system
        // user, so only group "1" is protected otherwise.
        String defaultUserGroupID = null;
        String subAdminUSerGroupID = null;
        if (ServerConfig.isResellerEnabled()) {
          Admin admin = AccountManager.getAdminByName(editUserBean.getOwner());
          if (admin != null && admin.isTopLevelResellerSysUser()) {
            Admin.SubscriptionSettings subscriptionSettings = admin.getSubscriptionSettings();
            defaultUserGroupID = subscriptionSettings.getDefaultGroupID();
            subAdminUSerGroupID = subscriptionSettings.getSubadminGroupID();
          }

        }
        // Remove the checked groups from the user group list, except group "1" and the reseller's default and sub-admin groups
        String groupID;
        for (Iterator it = rows.iterator(); it.hasNext(); ) {
          ListTableRow row = (ListTableRow) it.next();
          // Row ids are compared as strings because the user group list holds string ids.
          groupID = Long.toString(row.getId());
          if (row.isChecked() && !"1".equals(groupID)) {
            if ((defaultUserGroupID == null || !defaultUserGroupID.equals(groupID)) && (subAdminUSerGroupID == null || !subAdminUSerGroupID.equals(groupID))) {
              // Only the edited profile is changed; the leave warning marks the page as holding
              // unsaved changes.
              userProfile.getUserGroupIDList().remove(groupID);
              setLeaveWarning(request, response, true);
            }
          }
        }

        // Keeps the edited profile from being reloaded, which would undo the removals made above.
        editUserBean.setReload(false);
        return null;
      };

  public static final ITrigger<EditUser> noOpTrigger =
      (action, mapping, form, request, response) -> null;

  public static final ITrigger<EditUser> addQuotaTrigger =
      (action, mapping, form, request, response) ->
          getActionForward(mapping, "addQuotaPreDestination", request, response);

  public static final ITrigger<EditUser> disableQuotaTrigger =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListQuotaBean bean = (ListQuotaBean) form;

        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        if (editUserBean == null || bean == null || bean.getRows() == null) {
          return null;
        }

        EditUserProfileBean userProfile = editUserBean.getUserProfile();
        if (userProfile == null) {
          return null;
        }
        // Turned off before editing so the quota list is not reloaded over these changes before
        // they are saved.
        userProfile.setReloadQuota(false);

        // Disable the checked quotas
        String destinationKey;
        ListTableRow row;
        for (Iterator it = bean.getRows().iterator(); it.hasNext(); ) {
          row = (ListTableRow) it.next();
          if (!row.isChecked()) {
            continue;
          }

          // Column 1 of a quota row holds the destination key; rows with an empty key are ignored.
          destinationKey = ((ListTableColumn) row.getCols().get(1)).getData().toString();
          if (destinationKey == null || "".equals(destinationKey)) {
            continue;
          }

          for (Iterator quotaIt = userProfile.getDestinationQuotaList().iterator();
              quotaIt.hasNext(); ) {
            EditUserProfileBean.DestinationQuota temp =
                (EditUserProfileBean.DestinationQuota) quotaIt.next();
            // Only the first quota with a matching key is disabled for each checked row.
            if (destinationKey.equals(temp.getDestinationKey())) {
              temp.setEnabled(false);
              setLeaveWarning(request, response, true);
              break;
            }
          }
        }

        return null;
      };

  public static final ITrigger<EditUser> addMfaDeviceTrigger =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        final ActionForward actionForward;

        EditConfigBean.MFA mfa = CbsConfig.getConfig().getMfa();
        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        // Mobile authentication takes precedence over phone. The app authentication bean is
        // cleared so the mobile wizard starts fresh.
        if (mfa.getMobileAuthentication().isEnable()) {
          session.removeAttribute("AppAuthenticationBean");
          actionForward = getActionForward(mapping, "addMobile", request, response);
          // Id 0 opens the add page for a new entry rather than an existing one.
          actionForward.setPath(actionForward.getPath() + "?id=0");
        } else {
          actionForward = getActionForward(mapping, "addPhone", request, response);
          actionForward.setPath(actionForward.getPath() + "?id=0");
        }

        return actionForward;
      };

  public static final ITrigger<EditUser> deletePhoneTrigger =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListPhoneBean bean = (ListPhoneBean) form;

        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        if (editUserBean == null || bean == null || bean.getRows() == null) {
          return null;
        }

        EditUserProfileBean userProfile = editUserBean.getUserProfile();
        if (userProfile == null) {
          return null;
        }

        List rows = bean.getRows();

        // Also should check for last login phone, if found one, should prompt warning
        User user = null;
        try {
          // If the lookup fails, there is no last login info and the login phone is empty.
          user =
              ServerConfig.getUserManager()
                  .getUser(
                      editUserBean.getName(),
                      editUserBean.getOwner());

        } catch (Exception e) {
          e.printStackTrace();
        }

        SuccessfulLoginInfo slf = user != null ? user.getLastSuccessfulLoginInfo(false) : null;
        String loginPhone = slf != null ? slf.getPhoneNumber() : "";

        // The check runs over all rows before anything is removed, so a hit rejects the whole
        // deletion and names the phone in the message.
        if (isDeleteLastLoginPhone(rows, loginPhone, user)) {
          editUserBean.setResetErrorMessage(false);
          editUserBean.setErrorMessage(
              ObxMessages.messageBundle.getMessage(
                      "CANNOT_DELETE_LATEST_LOGIN_PHONE", WebResources.getRequestLocale(request))
                  + "("
                  + loginPhone
                  + ")");
          return null;
        }

        // Delete the checked Phone from the list
        String phoneID;
        ListTableRow row;
        for (Iterator it = rows.iterator(); it.hasNext(); ) {
          row = (ListTableRow) it.next();
          if (!row.isChecked()) {
            continue;
          }

          // Column 0 holds the phone id; rows with an empty id are ignored.
          phoneID = ((ListTableColumn) row.getCols().get(0)).getData().toString();
          if (phoneID == null || "".equals(phoneID)) {
            continue;
          }

          for (Iterator phoneIt =
                  userProfile.getSecuritySettingsBean().getEditPhoneBeanList().iterator();
              phoneIt.hasNext(); ) {
            EditPhoneBean temp = (EditPhoneBean) phoneIt.next();
            if (StringUtil.isEqual(temp.getPhoneId(), phoneID)) {
              // Removal goes through the iterator so the list can change while it is walked. Only
              // the first match is removed for each checked row.
              phoneIt.remove();
              setLeaveWarning(request, response, true);
              break;
            }
          }
        }

        return null;
      };

  public static final ITrigger<EditUser> deleteMobileTrigger =
      (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        ListMobileBean bean = (ListMobileBean) form;

        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        if (editUserBean == null || bean == null || bean.getRows() == null) {
          return null;
        }

        EditUserProfileBean userProfile = editUserBean.getUserProfile();
        if (userProfile == null) {
          return null;
        }

        // Delete the checked mobile devices from the list
        String mobileId;
        ListTableRow row;
        for (Iterator it = bean.getRows().iterator(); it.hasNext(); ) {
          row = (ListTableRow) it.next();
          if (!row.isChecked()) {
            continue;
          }

          // Column 0 holds the device id; rows with an empty id are ignored.
          mobileId = ((ListTableColumn) row.getCols().get(0)).getData().toString();
          if (mobileId == null || "".equals(mobileId)) {
            continue;
          }

          for (Iterator mobileIt =
                  userProfile.getAuthenticationSettingsBean().getMobileAuthenticationDeviceList().iterator();
              mobileIt.hasNext(); ) {
            MobileAuthenticationDevice temp = (MobileAuthenticationDevice) mobileIt.next();
            if (StringUtil.isEqual(temp.getID(), mobileId)) {
              // Removed through the iterator, and only the first device with a matching id, for
              // each checked row.
              mobileIt.remove();
              setLeaveWarning(request, response, true);
              break;
            }
          }
        }

        return null;
      };

}
