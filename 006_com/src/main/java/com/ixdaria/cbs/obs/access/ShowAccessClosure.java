package com.ixdaria.cbs.obs.access;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

/**
 * Struts trigger that applies one submitted access page in a fixed order: users first, then user
 * groups, then Active Directory for non-resellers, then policies. Each step that fails returns an
 * error forward, and later steps are skipped. Earlier changes that were already written in memory
 * are not rolled back.
 */
final class ShowAccessClosure implements ITrigger<ShowAccess> {
    /**
     * Builds a new User from the submitted profile, backup sets and settings, then registers it.
     * It silently does nothing when the profile is null. Any exception from the license check,
     * number parsing or user registration propagates to the caller.
     */
    private void addUser(EditUserBean editUserBean, HttpServletRequest request, Admin admin) {
        EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
        if (userProfileBean == null) {
            return;
        }
        ArrayList alContact = new ArrayList();
        ArrayList<EditContactBean> contactList = userProfileBean.getEditContactBeanList();
        Iterator<EditContactBean> it = contactList.iterator();
        while (it.hasNext()) {
            EditContactBean contact = it.next();
            Contact newContact = new Contact(
                    contact.getContactId(),
                    contact.getName(),
                    contact.getEmailBean().getEmail(),
                    contact.getEmailBean().isEncrypt(),
                    contact.getEmailBean().getCertificate(),
                    contact.getAddress(),
                    contact.getCompany(),
                    contact.getWebsite(),
                    contact.getPhone1(),
                    contact.getPhone2()
            );
            alContact.add(newContact);
        } // while
        // The license check comes before the User is built, so a client type or account type that
        // the license rejects fails before anything is added.
        ServerContext.getLicConfig().getLicense().checkUserType(
                userProfileBean.getClientType(),
                userProfileBean.getType(),
                "",
                ""
        );
        // The password history starts with the submitted password, which is stored as given
        // without being encoded here, under the timestamp -1.
        ArrayList alPasswordHistory = new ArrayList();
        alPasswordHistory.add(new HistoryBean(userProfileBean.getPassword(), -1L));
        User newUser = new User(
                userProfileBean.getId(),
                userProfileBean.getLoginName(),
                userProfileBean.getPassword(),
                userProfileBean.getSecurityIdentifier(),
                userProfileBean.getLanguage(),
                true,
                userProfileBean.getAlias(),
                userProfileBean.getTimezone(),
                (long) (Float.valueOf(userProfileBean.getQuota()).floatValue() *
                        Long.parseLong(userProfileBean.getQuotaUnit())),
                userProfileBean.getType(),
                userProfileBean.getClientType(),
                userProfileBean.getStatus(),
                userProfileBean.getRegistrationDate(),
                "",
                userProfileBean.getNote(),
                "",
                userProfileBean.getHostName(),
                0L,
                userProfileBean.getLastLoginTime(),
                "",
                userProfileBean.getHomeDirectory(),
                userProfileBean.getUploadEncryptionKey().isEnable(),
                userProfileBean.getAccessToken(),
                0L,
                new LdapSettings(),
                new ModuleSettings(
                        userProfileBean.isMsExServer(),
                        0L,
                        userProfileBean.isMssql(),
                        userProfileBean.isOracle(),
                        userProfileBean.isLotusDomino(),
                        userProfileBean.isLotusNotes(),
                        userProfileBean.isMysql(),
                        userProfileBean.isInFileDelta(),
                        userProfileBean.isVolumeShadowCopy(),
                        userProfileBean.isMsExMail(),
                        userProfileBean.getMsExMailQuota(),
                        userProfileBean.isNasClient(),
                        userProfileBean.isDeltaMerge(),
                        userProfileBean.isCdp(),
                        userProfileBean.isMsWinSys(),
                        userProfileBean.isMsWinSysState(),
                        userProfileBean.isShadowProtect(),
                        userProfileBean.isMsHyperV(),
                        userProfileBean.getMsHyperVQuota(),
                        userProfileBean.isVmware(),
                        userProfileBean.getVmwareQuota(),
                        userProfileBean.getVmwareQuotaType(),
                        userProfileBean.getMsHyperVQuotaType(),
                        userProfileBean.isMobile(),
                        userProfileBean.getMobileQuota()
                ),
                new UserLockSettings(),
                new UserSuspendSettings(
                        userProfileBean.isSuspendEnable(), userProfileBean.getSuspendDateInDateFormat().getTime()
                ),
                new RoutineJobSettings(),
                new GroupPolicySettings(0L, 0L, 0L, false, userProfileBean.getUserGroupIDList()),
                new ProxySettings(),
                new WindowsEventLogSettings(),
                new ForgotPasswordSettings("", -1L, -1L),
                new PasswordHistory(userProfileBean.getRegistrationDate(), alPasswordHistory),
                alContact,
                new ArrayList<BackupSet>()
        );
        // Only a reseller admin sets an owner on the new user. Otherwise the owner is left as the
        // User constructor defaults it.
        if (admin.isReseller()) {
            newUser.setOwner(userProfileBean.getOwner());
        } // if

        // The policy list is resolved from the new user's group IDs so that backup sets are synced
        // against the same policies the user will inherit.
        PolicyList policyList = PolicyHelper.loadPolicyList(
                newUser.getGroupPolicySettings().getUserGroupIDList(), false
        );
        syncBackupSets(editUserBean.getEditBackupSetBeanList(), request, policyList, newUser);
        updateUserSettings(editUserBean.getSettings(), newUser);
        newUser.setHostQuotaEnabled(userProfileBean.getHostLimitBean().isEnable());
        newUser.setHostQuota(userProfileBean.getHostLimitBean().getMaxHost());
        // The home directory is created before the user is registered, so the user never exists
        // without a directory on disk.
        if (!PlatformFileUtil.exists3(new File(newUser.getHomeDir()))) {
            PlatformFileUtil.mkdirs(new File(newUser.getHomeDir()));
        }
        // The user is added to the system users in memory here. It is persisted only when
        // updateUsers later calls save().
        ServerContext.getSystemUsers().addUser(newUser);
        ServerContext.getConfigRecoverySettings().addUser(newUser.getLongLoginName());
    } // addUser()

    /**
     * Deletes users through the internal RemoveUser JSON API, in a single call covering every
     * login name the admin may manage. A null request or an empty set does nothing.
     */
    private void removeUsers(HttpServletRequest request,
                             HttpServletResponse response,
                             HashSet<String> hsDeleteUser,
                             Admin admin) {
        try {
            if (request == null || hsDeleteUser == null || hsDeleteUser.isEmpty()) {
                return;
            }
            String sLoginName = "";
            String sOwner = "";
            Iterator<String> iterator = hsDeleteUser.iterator();
            while (iterator.hasNext()) {
                String longLoginName = iterator.next();
                String owner = CbsServer.applySnmpDefaults().getOwner(longLoginName);
                // Users whose owner this admin may not manage are skipped. They are neither sent
                // for removal nor dropped from the recovery settings.
                if (ShowAccess.isSkip(admin, owner)) {
                    continue;
                }
                // Login names and owners are joined with "*" in matching order, so the Nth owner
                // pairs with the Nth login name. For example "a*b" goes with " *r1".
                sLoginName += (sLoginName.length() > 0) ? "*" : "";
                sLoginName += ServerContext.getLoginNameHelper().getLoginName(longLoginName);
                sOwner += (sOwner.length() > 0) ? "*" : "";
                // An empty owner is sent as a single space so that its slot between the "*"
                // separators stays non-empty and the pairing keeps its alignment.
                sOwner += (owner.length() == 0) ? " " : owner;
                // Recovery settings are cleared for each user before the API call. If the API call
                // then fails, the users remain, but their recovery entries are already gone.
                ServerContext.getConfigRecoverySettings().removeUser(longLoginName);
            } // while
            if (sLoginName.length() > 0) { // at least one user
                JSONObject jsonObj =
                        Util.getBasicReqParam((LoginContext) request.getSession().getAttribute("system"));
                jsonObj.put("FromServlet", "Y");
                jsonObj.put("LoginName", sLoginName);
                jsonObj.put("Owner", sOwner);
                JSONObject jsonRes = Util.getJSONResponse(
                        ContextListener.getServletContext(), request, response, jsonObj,
                        "/api/json/RemoveUser.do"
                );
                // Any status other than "OK" becomes an exception carrying the API's message with
                // its brackets stripped.
                if (!jsonRes.getString("Status").equals("OK")) {
                    throw new Exception(Util.getMessageWithoutBracket(jsonRes.getString("Message")));
                } // if
            } // if
        } catch (Throwable undeclared) {
            // Every Throwable, including checked ones, is rethrown unchecked so that this method
            // needs no throws clause.
            throw rethrow(undeclared);
        }
    } // removeUsers()

    /**
     * Copies the edited profile onto an existing user. Suspension, the encryption flag and the
     * password are each applied only under their own conditions.
     */
    private void updateUserProfile(EditUserProfileBean userProfileBean, User user) {
        updatePassword(userProfileBean.getNewPassword(), user);
        user.setHostname(userProfileBean.getHostName());
        user.setAlias(userProfileBean.getAlias());
        user.setType(userProfileBean.getType());

        // Account suspension settings
        updateSuspendSettings(
                userProfileBean.isSuspendEnable(), userProfileBean.getSuspendDateInDateFormat(), user
        );

        user.setStatus(userProfileBean.getStatus());
        user.setLanguage(userProfileBean.getLanguage());
        user.setTimezone(userProfileBean.getTimezone());
        // The upload encryption flag is left unchanged when the UI marks it read-only.
        if (!userProfileBean.getUploadEncryptionKey().isReadOnly()) {
            user.setUploadEncryptionKey(userProfileBean.getUploadEncryptionKey().isEnable());
        }
        user.setNotes(userProfileBean.getNote());
        user.setQuota((long) (Float.valueOf(userProfileBean.getQuota()) *
                Long.parseLong(userProfileBean.getQuotaUnit())));
        user.setClientType(userProfileBean.getClientType());

        // Host limit
        user.setHostQuotaEnabled(userProfileBean.getHostLimitBean().isEnable());
        user.setHostQuota(userProfileBean.getHostLimitBean().getMaxHost());

        // Add-on modules
        updateModuleSettings(userProfileBean, user);

        // Contacts
        updateContacts(userProfileBean.getEditContactBeanList(), user);

        // User groups
        updateUserGroupIds(userProfileBean.getUserGroupIDList(), user);

        // Destination quota
        updateDestinationQuotas(userProfileBean.getDestinationQuotaList(), user);
    } // updateUserProfile()

    /**
     * Stores the new password encoded. An empty or null new password leaves the current one in
     * place. When the encoded value matches the stored one, neither the history nor the modified
     * time changes.
     */
    private void updatePassword(String newPassword, User user) {
        if (newPassword == null || "".equals(newPassword) || user == null) {
            return;
        }
        String oldPassword = user.getPassword();
        String password = StringUtil.encodePassword(newPassword);
        if (password.equals(oldPassword)) {
            return;
        }
        user.setPassword(password);
        user.getPasswordHistory().setPasswordLastModifiedTime(System.currentTimeMillis());
        user.getPasswordHistory().addHistory(password, oldPassword);
    } // updatePassword()

    /**
     * A null suspend date leaves the suspension settings as they are, and the enabled flag is not
     * applied either.
     */
    private void updateSuspendSettings(final boolean enabled, final Date suspendDate, User user) {
        if (suspendDate == null || user == null) {
            return;
        }
        UserSuspendSettings suspendSettings = user.getUserSuspendSettings();
        suspendSettings.setEnabled(enabled);
        suspendSettings.setDate(suspendDate.getTime());
    } // updateSuspendSettings()

    private void updateModuleSettings(EditUserProfileBean userProfileBean, User user) {
        if (userProfileBean == null || user == null) {
            return;
        }
        ModuleSettings moduleSettings = user.getModuleSettings();
        moduleSettings.setMSExchangeBackupEnabled(userProfileBean.isMsExServer());
        moduleSettings.setMSSQLBackupEnabled(userProfileBean.isMssql());
        moduleSettings.setMySQLBackupEnabled(userProfileBean.isMysql());
        moduleSettings.setOracleBackupEnabled(userProfileBean.isOracle());
        moduleSettings.setLotusDominoBackupEnabled(userProfileBean.isLotusDomino());
        moduleSettings.setLotusNotesBackupEnabled(userProfileBean.isLotusNotes());
        moduleSettings.setMSWindowsSystemBackupEnabled(userProfileBean.isMsWinSys());
        moduleSettings.setMSWindowsSystemStateBackupEnabled(userProfileBean.isMsWinSysState());
        moduleSettings.setVMwareBackupEnabled(userProfileBean.isVmware());
        moduleSettings.setVMwareVMQuota(userProfileBean.getVmwareQuota());
        moduleSettings.setMSHyperVBackupEnabled(userProfileBean.isMsHyperV());
        moduleSettings.setMSHyperVVMQuota(userProfileBean.getMsHyperVQuota());
        moduleSettings.setMSExchangeMailboxBackupEnabled(userProfileBean.isMsExMail());
        moduleSettings.setMSExMailboxQuota(userProfileBean.getMsExMailQuota());
        moduleSettings.setNasClientEnabled(userProfileBean.isNasClient());
        moduleSettings.setShadowProtectBackupEnabled(userProfileBean.isShadowProtect());
        moduleSettings.setShadowCopyEnabled(userProfileBean.isVolumeShadowCopy());
        moduleSettings.setCDPEnabled(userProfileBean.isCdp());
        moduleSettings.setInFileDeltaEnabled(userProfileBean.isInFileDelta());
        moduleSettings.setVMwareVMQuotaType(userProfileBean.getVmwareQuotaType());
        moduleSettings.setMSHypervVMQuotaType(userProfileBean.getMsHyperVQuotaType());
        moduleSettings.setMobileEnabled(userProfileBean.isMobile());
        moduleSettings.setMobileQuota(userProfileBean.getMobileQuota());
    } // updateModuleSettings()

    /**
     * Reconciles the user's contacts with the submitted list by contact ID. Unmatched submitted
     * contacts are added, matched ones are copied onto the existing contact, and stored contacts
     * that were not submitted are removed.
     */
    private void updateContacts(ArrayList<EditContactBean> editContactBeanList, User user) {
        if (editContactBeanList == null || user == null) {
            return;
        }
        ArrayList<EditContactBean> userContactList = ShowAccess.getEditContactBeanList(user.getContactList());
        Iterator<EditContactBean> it = editContactBeanList.iterator();
        while (it.hasNext()) {
            EditContactBean contact = it.next();
            boolean exist = false;
            Contact newContact = new Contact(
                    contact.getContactId(),
                    contact.getName(),
                    contact.getEmailBean().getEmail(),
                    contact.getEmailBean().isEncrypt(),
                    contact.getEmailBean().getCertificate(),
                    contact.getAddress(),
                    contact.getCompany(),
                    contact.getWebsite(),
                    contact.getPhone1(),
                    contact.getPhone2()
            );
            // Each matched contact is taken out of the working copy of stored contacts, so what
            // remains after the loop is exactly the set to remove.
            Iterator<EditContactBean> iter = userContactList.iterator();
            while (iter.hasNext()) {
                EditContactBean ecb = iter.next();
                if (ecb.getContactId().equals(contact.getContactId())) {
                    exist = true;
                    iter.remove();
                    break;
                } // if
            } // while
            if (!exist) { // new contact
                user.addContact(newContact);
            } else { // existed contact
                Contact existedContact = null;
                try {
                    existedContact = user.getContact(newContact.getID());
                } catch (SettingRuntimeException.ElementNotFoundExpt e) { // do nothing here
                } // try catch
                if (existedContact == null) {
                    continue;
                }
                // The submitted values are copied onto the existing Contact object, so the user
                // keeps the same instance.
                newContact.clone(existedContact);
            } // if
        } // while

        // remaining are contacts which are to be removed
        Iterator<EditContactBean> iter = userContactList.iterator();
        while (iter.hasNext()) {
            EditContactBean removedContact = iter.next();
            Contact contact = null;
            try {
                contact = user.getContact(removedContact.getContactId());
            } catch (SettingRuntimeException.ElementNotFoundExpt e) { // do nothing here
            } // try catch
            if (contact == null) {
                continue;
            }
            user.removeContact(contact);
        } // while
    } // updateContacts()

    /**
     * Replaces the group ID list with a fresh copy, so later changes to the bean's list do not
     * reach the user. A null list throws NullPointerException.
     */
    private void updateUserGroupIds(ArrayList<String> userGroupIdList, User user) {
        ArrayList<String> newList = new ArrayList<>();
        for (String s : userGroupIdList) {
            newList.add(s);
        }
        user.getGroupPolicySettings().setUserGroupIDList(newList);
    } // updateUserGroupIds()

    /**
     * Replaces all destination quotas. For example, quota 2 with unit "1024" gives 2048. A null
     * list or a non-numeric unit throws.
     */
    private void updateDestinationQuotas(ArrayList<EditUserProfileBean.DestinationQuota> quotaList,
                                         User user) {
        ArrayList<DestinationQuotaBean> newQuotaList = new ArrayList<>();
        for (EditUserProfileBean.DestinationQuota quota : quotaList) {
            newQuotaList.add(
                    new DestinationQuotaBean(
                            quota.isEnabled(),
                            quota.getDestinationKey(),
                            (long) quota.getQuota() * Long.parseLong(quota.getQuotaUnit())
                    )
            );
        } // for
        user.setDestinationQuotaList(newQuotaList);
    } // updateDestinationQuotas()

    @Override
    public ActionForward execute(StrutsAction action,
                                 ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) {
        HttpSession session = request.getSession();
        ShowAccessBean showAccessBean = (ShowAccessBean) form;
        Admin system = (Admin) session.getAttribute("system");
        // A read-only admin gets a null forward, and nothing is changed.
        if (system.isReadOnly()) {
            return null;
        }
        ActionForward forward = updateUsers(showAccessBean, request, response, system);
        if (forward != null) {
            return forward;
        }
        forward = updateUserGroups(showAccessBean, system);
        if (forward != null) {
            return forward;
        }
        showAccessBean.setReloadUserList(true);
        showAccessBean.setReloadUserGroupList(true);
        showAccessBean.setLoadValues(true);
        if (!system.isReseller()) {
            try {
                updateActiveDirectory(
                        request, response, system, showAccessBean.getActiveDirectory()
                );
            } catch (Exception e) {
                ServerContext.getSystemLog().logError(
                        e.getMessage(),
                        e,
                        "",
                        "",
                        SystemLog.Type.GUIConfigError
                );
                return AjaxForwards.errorForward(e.getMessage());
            }
        } // if

        // handle policy list updating
        try {
            // The list starts as every policy this admin owns. Each submitted policy is crossed
            // off, and whatever is left was deleted in the UI.
            ArrayList<String> policyIdList = ServerContext.getPolicyList2().getPolicyIdList(system);
            Iterator<EditPolicyBean> itEditPolicyBean = showAccessBean.getEditPolicyBeanList().iterator();
            while (itEditPolicyBean.hasNext()) {
                EditPolicyBean editPolicyBean = itEditPolicyBean.next();
                EditGeneralBean general = editPolicyBean.getGeneral();
                if (general == null) {
                    continue;
                }
                Policy policy = ServerContext.getPolicyList2().getPolicy(general.getId());
                if (policy == null) { // add new policy
                    // A policy ID that is not yet known is added as a new policy. A known ID is
                    // updated in place.
                    updatePolicy(request, editPolicyBean);
                } else { // update policy
                    updatePolicy(policy, request, editPolicyBean);
                }
                policyIdList.remove(general.getId());
            } // while

            // delete policies of this admin which are absent on UI
            for (String pid : policyIdList) {
                ServerContext.getPolicyList2().removePolicy(pid);
            }
            // save policies of this admin to policy list
            ServerContext.savePolicyListXml();
        } catch (Exception e) {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(
                    e.getMessage(),
                    e,
                    "",
                    "",
                    SystemLog.Type.GUIConfigError
            );
            return AjaxForwards.errorForward(e.getMessage());
        }
        showAccessBean.setReloadPolicyList(true);

        return ShowAccess
                .executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
    } // execute()

    /**
     * Do update for users
     *
     * @param bean     ShowAccessBean
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param admin    Admin
     */
    private ActionForward updateUsers(ShowAccessBean bean,
                                      HttpServletRequest request,
                                      HttpServletResponse response,
                                      Admin admin) {
        if (bean == null || request == null) {
            return null;
        }
        HashMap<String, PolicyList> userPolicyListConfig = new HashMap<String, PolicyList>();
        ArrayList<String> addedUserLoginNames = new ArrayList<String>();
        HashSet<String> hsDeleteUserLongLoginName = null;
        try {
            // Every known user is the starting point for edits. The variable name says "delete",
            // but this set is used only for iterating over users to update.
            hsDeleteUserLongLoginName = (HashSet<String>) ServerContext.getUserList()
                    .getLongLoginNames(false);
        } catch (Exception e) {
            ServerContext.getSystemLog().logError(
                    e.getMessage(),
                    e,
                    "",
                    "",
                    SystemLog.Type.GUIConfigError
            );
            return AjaxForwards
                    .errorForward(e.getMessage());
        } // try catch
        // A reseller's user quota is checked before any change, so a request that goes over the
        // quota changes nothing.
        if (admin.isReseller()) {
            try {
                ShowAccess
                        .checkSysUserQuota(admin, bean.getEditUserBeanList());
            } catch (Exception e) {
                e.printStackTrace();
                ServerContext.getSystemLog().logError(
                        e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError
                );
                return AjaxForwards
                        .errorForward(e.getMessage());
            } // try catch
        } // if
        User user;
        Iterator<String> iterator = hsDeleteUserLongLoginName.iterator();
        while (iterator.hasNext()) {
            String longLoginName = iterator.next();
            try {
                user = ServerContext.getUserList().getUser(longLoginName);
            } catch (Exception ex) {
                continue;
            } // try catch
            EditUserBean editUserBean = bean.getEditUserBean(user.getID());
            if (editUserBean == null) {
                continue;
            } // if
            PolicyList policyList = PolicyHelper
                    .loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);
            // Policies are recorded for every user present in the submission, including ones that
            // are not updated, so that UsrModuleCheck sees each of them.
            userPolicyListConfig.put(user.getID(), policyList);
            if (!editUserBean.isUpdate()) {
                continue;
            }
            try {
                String owner = CbsServer.applySnmpDefaults().getOwner(longLoginName);
                if (ShowAccess.isSkip(admin, owner)) {
                    continue;
                }
            } catch (Exception ex) {
                continue;
            } // try catch
            // back up user for log changes
            User userBackup = user.clone();

            // user profile
            updateUserProfile(editUserBean.getUserProfile(), user);

            // backup sets
            syncBackupSets(editUserBean.getEditBackupSetBeanList(), request, policyList, user);

            updateUserSettings(editUserBean.getSettings(), user);

            // log changes of this user
            ShowAccess
                    .logChanges(userBackup, user, policyList, request.getRemoteAddr());
        } // while

        // handle user adding
        if (bean.getAddEditUserBeanList() != null) {
            Iterator<EditUserBean> itAddUserList = bean.getAddEditUserBeanList().iterator();
            while (itAddUserList.hasNext()) {
                EditUserBean editUserBean = itAddUserList.next();
                try {
                    addUser(editUserBean, request, admin);
                    String loginName = editUserBean.getUserProfile().getLoginName();
                    if (admin.isReseller()) {
                        // A reseller's users are reported under "login#key", matching the
                        // long-login-name form.
                        loginName += "#" + admin.getKey();
                    } // if
                    addedUserLoginNames.add(loginName); // for report
                    // Each added user is removed from the bean as soon as it succeeds. If a later
                    // add fails, a retry does not add the earlier users a second time.
                    itAddUserList.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                    ServerContext.getSystemLog().logError(
                            e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError
                    );
                    // The first add that fails aborts the request. Users added before it remain in
                    // memory but are not saved.
                    return AjaxForwards.errorForward(e.getMessage());
                } // try catch
            } // while
        } // if

        // handle user removing
        HashSet<String> removedUsers = new HashSet<String>();
        if (bean.getDeleteEditUserBeanList() != null) {
            Iterator<EditUserBean> itDeleteUserList = bean.getDeleteEditUserBeanList().iterator();
            while (itDeleteUserList.hasNext()) {
                EditUserBean editUserBean = itDeleteUserList.next();
                EditUserProfileBean userProfileBean = editUserBean.getUserProfile();
                try {
                    user = ServerContext.getUserList().getUser(
                            userProfileBean.getLoginName(), userProfileBean.getOwner()
                    );
                } catch (Exception e) { // skip user whom can't be got
                    continue;
                } // try catch
                // Users that cannot be found by login name and owner are skipped without an error.
                removedUsers.add(user.getLongLoginName());
            } // while
        } // if
        // remove permanently
        try {
            // Removal, saving and the reports share one try, so a failed removal also skips saving
            // every update and addition made above.
            removeUsers(request, response, removedUsers, admin);
            // This assumes a delete list exists, and throws NullPointerException when it is null.
            bean.getDeleteEditUserBeanList().clear();
            ServerContext.getSystemUsers().save();
            // new user report
            for (String loginName : addedUserLoginNames) {
                ReportLauncher.startNewUserReport(loginName);
            } // for
        } catch (Exception e) {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(
                    e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError
            );
            return AjaxForwards.errorForward(e.getMessage());
        } // try catch

        // check and remove module
        new UsrModuleCheck(false, userPolicyListConfig).execute();
        return null;
    } // updateUsers()
}
