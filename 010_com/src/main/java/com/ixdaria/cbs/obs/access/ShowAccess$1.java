package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.BackupJobQuery;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ForwardUtil;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$DelBSetBean;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.EditBillingContactBean;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.general.EditGeneralBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.reports.EmailReportManager;
import com.ixdaria.obs.core.job.DestinationFilter;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.HistoryBean;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

final class ShowAccess$1 implements ITrigger<ShowAccess>
{
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request,
                                 HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        ShowAccessBean showAccessBean = (ShowAccessBean) actionForm;
        Admin admin = (Admin) session.getAttribute("system");

        // A read-only admin gets a null forward, which in Struts means no forward is followed and
        // nothing is changed.
        if (admin.isReadOnly())
        {
            return null;
        }

        // mark the backup sets of deleted users, backup sets and destinations for removal
        handleUserChanges(showAccessBean);

        // add, update and delete users
        ActionForward applyUserChanges = applyUserChanges(showAccessBean, request, response, admin);
        if (applyUserChanges != null)
        {
            return applyUserChanges;
        }

        // add, update and delete user groups
        ActionForward applyUserGroupChanges = applyUserGroupChanges(showAccessBean, admin);
        if (applyUserGroupChanges != null)
        {
            return applyUserGroupChanges;
        }

        // The reload flags are set only once the user and group changes have gone through. A later
        // LDAP or policy error still leaves them set.
        showAccessBean.setReloadUserList(true);
        showAccessBean.setReloadUserGroupList(true);
        showAccessBean.setLoadValues(true);

        // Only a non-sub admin pushes the LDAP settings to the server config.
        if (!admin.isSubAdmin())
        {
            try
            {
                updateServerConfig(request, response, admin, showAccessBean.getActiveDirectory());
            }
            catch (Exception e)
            {
                ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ForwardUtil.error(e.getMessage());
            }
        }

        // apply policy changes
        try
        {
            for (EditPolicyBean epb : showAccessBean.getEditPolicyBeanList())
            {
                EditGeneralBean egb = epb.getGeneral();

                if (egb == null)
                {
                    continue;
                }

                // check if it is for addition
                Policy policy = ServerContext.getPolicyStore().getPolicy(egb.getId());
                // A policy ID not yet in the store means the edited policy is new.
                if (policy == null)
                {
                    submitPolicy(request, epb);
                }
                else
                {
                    // policy update
                    fillPolicy(policy, request, epb);
                }
            }

            // Deletions run after adds and updates, so a policy both edited and listed for
            // deletion ends up removed.
            for (String id : showAccessBean.getDeletePolicyIDList())
            {
                ServerContext.getPolicyStore().removePolicy(id);
            }

            // The delete list is cleared before the save. If savePolicies throws, these IDs are no
            // longer pending.
            showAccessBean.clearDeletePolicyIDList();

            ServerContext.savePolicies();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        showAccessBean.setReloadPolicyList(true);

        return ShowAccess.executeNAddHeader(request, response, IConstant$ParentAction.INDEX.getUrl(), "ajaxOK");
    }

    /**
     * Records, on each affected destination, the backup sets that deleted users, deleted backup
     * sets and removed destinations leave behind, then saves the destination list.
     */
    private void handleUserChanges(ShowAccessBean showAccessBean)
    {
        if (showAccessBean == null)
        {
            return;
        }

        removeDeletedUserDestinations(showAccessBean);

        for (EditUserBean editUserBean : showAccessBean.getEditUserBeanList())
        {
            removeDeletedBackupSetDestinations(editUserBean);
            removeDelSysDestinations(editUserBean);
        }

        try
        {
            // saveDestinations() may throw IOException without declaring it
            if (false)
            {
                throw (IOException) null;
            }
            CbsContext.saveDestinations();
        }
        catch (IOException e)
        {
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.SystemError);
        }
    }

    private void removeDeletedUserDestinations(ShowAccessBean showAccessBean)
    {
        if (showAccessBean == null || showAccessBean.getDeleteEditUserBeanList() == null)
        {
            return;
        }

        for (EditUserBean editUserBean : showAccessBean.getDeleteEditUserBeanList())
        {
            User user = ServerContext.getUserStore().getUser(editUserBean.getUserProfile().getId());

            if (user == null)
            {
                continue;
            }

            for (BackupSet backupSet : user.getBackupSetList())
            {
                for (SystemDestination systemDestination : backupSet.getDestinationSettings().getSystemDestinationList())
                {
                    markDestinationBackupSetDeleted(systemDestination.getID(), user.getID(), backupSet.getID());
                }
            }
        }
    }

    private void removeDeletedBackupSetDestinations(EditUserBean editUserBean)
    {
        if (editUserBean == null || editUserBean.getDelBackupSetBeanList() == null)
        {
            return;
        }

        for (EditBackupSetBean deletedBackupSetBean : editUserBean.getDelBackupSetBeanList())
        {
            String backupSetId = deletedBackupSetBean.getGeneral().getId();

            if (deletedBackupSetBean.getDestinations() == null)
            {
                continue;
            }

            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : deletedBackupSetBean.getDestinations().getSystemDestinationList())
            {
                markDestinationBackupSetDeleted(systemDestinationBean.getDestinationId(), editUserBean.getUserProfile().getId(), backupSetId);
            }
        }

        // Cleared so the same deleted backup sets are not marked again on a later submit. Each
        // call adds a new DelBSetBean, so marks would otherwise repeat.
        editUserBean.getDelBackupSetBeanList().clear();
    }

    private void removeDelSysDestinations(EditUserBean editUserBean)
    {
        if (editUserBean == null || editUserBean.getEditBackupSetBeanList() == null)
        {
            return;
        }

        for (EditBackupSetBean editBackupSetBean : editUserBean.getEditBackupSetBeanList())
        {
            String backupSetId = editBackupSetBean.getGeneral().getId();

            if (editBackupSetBean.getDestinations() == null)
            {
                continue;
            }

            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestinationBean : editBackupSetBean.getDestinations().getDelSysDestList())
            {
                markDestinationBackupSetDeleted(systemDestinationBean.getDestinationId(), editUserBean.getUserProfile().getId(), backupSetId);
            }

            // Cleared per backup set for the same reason: each mark appends a new entry.
            editBackupSetBean.getDestinations().getDelSysDestList().clear();
        }
    }

    /**
     * Ignores the call if any ID is null or the destination is unknown.
     */
    private void markDestinationBackupSetDeleted(String destinationId, String userId, String backupSetId)
    {
        if (destinationId == null || userId == null || backupSetId == null)
        {
            return;
        }

        EditDestinationBean destination = CbsContext.getDestinationList().getDestinationById(destinationId);

        // Excluded destinations and destinations without a deletion list are never marked.
        if (destination == null || destination.getDelBSetList() == null || DestinationFilter.isExcluded(destination))
        {
            return;
        }

        // For a pooled destination, the deletion is recorded on every member destination instead
        // of on the pool entry itself.
        if (IConstant$Cloud.Pooled.name().equals(destination.getDestination()))
        {
            // Pooled Cloud destination
            for (EditDestinationBean pooledDestination : destination.getPooledDestination().getEditDestinationBeanList())
            {
                pooledDestination.getDelBSetList().add(new EditDestinationBean$DelBSetBean(userId, backupSetId));
            }
        }
        else
        {
            destination.getDelBSetList().add(new EditDestinationBean$DelBSetBean(userId, backupSetId));
        }
    }

    /**
     * Returns null on success so the caller continues. Returns an error forward at the first
     * failure, with earlier steps already applied.
     */
    private ActionForward applyUserChanges(ShowAccessBean showAccessBean, HttpServletRequest request, HttpServletResponse response, Admin admin)
    {
        if (showAccessBean == null || request == null)
        {
            return null;
        }

        // key user id, value policy list
        HashMap<String, PolicyList> userPolicyListMap = new HashMap();

        ArrayList<String> newUserNameList = new ArrayList();

        // monitor and update users
        HashSet<String> userIDList;
        try
        {
            userIDList = (HashSet<String>) ServerContext.getUserList().getUserIDs(false);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // check the user quota of the sub admin
        if (admin.isSubAdmin())
        {
            try
            {
                // The sub-admin quota check runs before any user is updated, added or deleted, so
                // a rejected submit changes no users.
                ShowAccess.checkSysUserQuota(admin, showAccessBean.getEditUserBeanList(), request);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                return ForwardUtil.error(e.getMessage());
            }
        }

        // A user whose lookup throws is skipped silently, with no error returned.
        for (String id : userIDList)
        {
            User user;

            // get the user
            try
            {
                user = ServerContext.getUserList().getUser(id);
            }
            catch (Exception ex)
            {
                // end editing this user
                continue;
            }

            // get the edit user bean
            EditUserBean editUserBean = showAccessBean.getEditUserBean(user.getID());

            if (editUserBean == null)
            {
                // user not edited, moves to next user id
                continue;
            }

            // The policy list is recorded for every edited user, even one not flagged for update,
            // so all of them reach the JobTrigger at the end.
            PolicyList policyList = PolicyManager.getPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);

            // keep the policy list of each user
            userPolicyListMap.put(user.getID(), policyList);

            // check if update
            if (!editUserBean.isUpdate())
            {
                continue;
            }

            ShowAccess.updateUser(editUserBean, request, policyList, user, request.getSession());
        }

        // check if there is any new user to be added
        EditUserBean newEditUserBean;
        if (showAccessBean.getAddEditUserBeanList() != null)
        {
            Iterator<EditUserBean> iter = showAccessBean.getAddEditUserBeanList().iterator();
            while (iter.hasNext())
            {
                newEditUserBean = iter.next();

                try
                {
                    addUser(newEditUserBean, request, admin);

                    String ln = newEditUserBean.getUserProfile().getNameNOwner().getLoginName();
                    if (admin.isSubAdmin())
                    {
                        // For a sub-admin the reported name is "login#adminName". This is the form
                        // passed to the new-user report.
                        ln = ln + "#" + admin.getName();
                    }
                    newUserNameList.add(ln);

                    // Each user is taken out of the add list only after addUser succeeds. On a
                    // failure the users already added are not re-added on the next submit.
                    iter.remove();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                    return ForwardUtil.error(e.getMessage());
                }
            }
        }

        User user;
        EditUserProfileBean editUserProfileBean;
        HashSet<String> removeUserIDList = new HashSet();

        // delete users
        if (showAccessBean.getDeleteEditUserBeanList() != null)
        {
            for (EditUserBean deleteEditUserBean : showAccessBean.getDeleteEditUserBeanList())
            {
                editUserProfileBean = deleteEditUserBean.getUserProfile();

                try
                {
                    user = ServerContext.getUserList().getUserByLoginName(editUserProfileBean.getNameNOwner().getLoginName(), editUserProfileBean.getNameNOwner().getOwner());
                }
                catch (Exception e)
                {
                    // The user is already removed from user list
                    continue;
                }

                // Long login names are collected here and used as the IDs in removeUsers.
                removeUserIDList.add(user.getLongLoginName());
            }
        }

        // remove from local user list
        try
        {
            removeUsers(request, response, removeUserIDList, admin);

            // Cleared only after removeUsers returns. If the removal throws, the deletions stay
            // pending.
            showAccessBean.getDeleteEditUserBeanList().clear();

            ServerContext.getUserStore().save();

            // New-user reports go out only after the removals and the user-store save have
            // succeeded.
            for (String un : newUserNameList)
            {
                EmailReportManager.sendNewUserReport(un);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // trigger job with the policy lists of the users
        JobTrigger jobTrigger = new JobTrigger(false, userPolicyListMap);
        jobTrigger.execute();

        return null;
    }

    /**
     * Add user
     *
     * @param editUserBean fill user values
     */
    private void addUser(EditUserBean editUserBean, HttpServletRequest request, Admin admin)
    {
        EditUserProfileBean edub = editUserBean.getUserProfile();
        if (edub == null)
        {
            return;
        }

        // user contact
        ArrayList<Contact> userContactList = new ArrayList();
        for (EditContactBean ecb : edub.getEditContactBeanList())
        {
            userContactList.add(new Contact(ecb.getContactId(), ecb.getName(), ecb.getEmailBean().getEmail(), ecb.getEmailBean().isEncrypt(), ecb.getEmailBean().getCertificate(), ecb.getAddress(), ecb.getCompany(), ecb.getWebsite(), ecb.getPhone1(), ecb.getPhone2()));
        }

        // The license user-limit check runs before the user object, home directory or store entry
        // is created.
        ServerContext.getLicense().getUserLimit().check(edub.getClientType(), edub.getType(), "", "");

        ArrayList<HistoryBean> theHistoryBeanList = new ArrayList<HistoryBean>();
        // The password history starts with the initial hashed password.
        theHistoryBeanList.add(new HistoryBean(edub.getPassword().getHashedPassword(), -1));

        User newUser = new User(edub.getId(), edub.getNameNOwner().getLoginName(),
                                edub.getPassword().getHashedPassword(),
                                edub.getSecurityIdentifier(),
                                edub.getLanguage().getValue(), true, edub.getAlias().getValue(),
                                edub.getTimezone().getValue(),
                                (long) (Float.valueOf(edub.getQuota()) * (Long.parseLong(edub.getQuotaUnit()))),
                                edub.getType(), edub.getClientType(), edub.getStatus(), edub.getRegistrationDate(), "",
                                edub.getNote(), "", edub.getHostName(), 0, edub.getLastLoginTime(), "", edub.getHomeDirectory(), edub.getUploadEncryptionKey().isEnable(),
                                edub.getAccessToken(), 0, new LdapSettings(),
                                new ModuleSettings(edub.isMsExServer(), 0, edub.isMssql(), edub.isOracle(), edub.isLotusDomino(), edub.isLotusNotes(),
                                                   edub.isMysql(), edub.isInFileDelta(), edub.isVolumeShadowCopy(), edub.isMsExMail(), edub.getMsExMailQuota(),
                                                   edub.isNasClient(), edub.isDeltaMerge(), edub.isCdp(), edub.isMsWinSys(), edub.isMsWinSysState(),
                                                   edub.isShadowProtect(), edub.isMsHyperV(), edub.getMsHyperVQuota(), edub.isVmware(), edub.getVmwareQuota(),
                                                   edub.getVmwareQuotaType(), edub.getMsHyperVQuotaType(), edub.isMobile(), edub.getMobileQuota(), edub.isOffice365Mail(), edub.getOffice365MailQuota(),
                                                   edub.isOffice365SharePoint(), edub.getOffice365SharePointQuota(), edub.isGranularRestore(), edub.getGranularRestoreQuota()),
                                new UserLockSettings(), new UserSuspendSettings(edub.isSuspendEnable(), edub.getSuspendDateInDateFormat().getTime()), new RoutineJobSettings(),
                                new GroupPolicySettings(0, 0, 0, false, edub.getUserGroupIDList()),
                                new ProxySettings(), new WindowsEventLogSettings(), new ForgotPasswordSettings("", -1, -1),
                                new PasswordHistory(edub.getRegistrationDate(), theHistoryBeanList), userContactList, new ArrayList<BackupSet>());

        // The owner is set only for a sub-admin's users; other admins leave the constructor's
        // value.
        if (admin.isSubAdmin())
        {
            newUser.setOwner(edub.getNameNOwner().getOwner());
        }

        // The policy list comes from the groups set in the constructor, so the backup sets below
        // are built against the new user's groups.
        PolicyList policyList = PolicyManager.getPolicyList(newUser.getGroupPolicySettings().getUserGroupIDList(), false);

        // backup sets
        ShowAccess.updateBackupSetList(editUserBean.getEditBackupSetBeanList(), request, policyList, newUser);

        // Fill default settings
        ShowAccess.updateSettings(editUserBean.getSettings(), newUser);

        newUser.setHostQuotaEnabled(edub.getHostLimitBean().isEnable());
        newUser.setHostQuota(edub.getHostLimitBean().getMaxHost());
        newUser.setRunDirectQuotaEnabled(edub.getRunDirectBean().isEnable());
        newUser.setRunDirectQuota(edub.getRunDirectBean().getMaxVm());

        File homeDir = new File(newUser.getHomeDir());
        // The home directory is created before the user is added to the store.
        if (!LocalFileUtil.exists2(homeDir))
        {
            LocalFileUtil.ensureDirectories(homeDir);
        }

        // Add user to server
        ServerContext.getUserStore().addUser(newUser);

        // The name index is updated only after the store accepts the user.
        ServerContext.getUserNameIndex().add(newUser.getLongLoginName());
    }

    /**
     * Remove users
     */
    private void removeUsers(HttpServletRequest request, HttpServletResponse response, HashSet<String> removeUserIDList, Admin admin)
    {
        // Users whose owner isSkip rejects for this admin are neither sent for removal nor taken
        // out of the name index.
        try
        {
            if (request == null || removeUserIDList == null || removeUserIDList.isEmpty())
            {
                return;
            }

            String userNameList = "";
            String userOwnerList = "";

            for (String id : removeUserIDList)
            {
                String owner = CbsContext.getUserInfo().getOwner(id);

                if (ShowAccess.isSkip(admin, owner))
                {
                    continue;
                }

                userNameList += (userNameList.length() > 0 ? "*" : "") + ServerContext.getUserInfo().getLoginName(id);
                userOwnerList += (userOwnerList.length() > 0 ? "*" : "") + (owner.length() == 0 ? " " : owner);

                // The name index entry is dropped before the remote call, so it stays dropped even
                // if the remote removal then fails.
                ServerContext.getUserNameIndex().remove(id);
            }

            // remove users in the remote server
            if (userNameList.length() > 0)
            {
                JSONObject json = Util.getBasicReqParam((BackupJobQuery) request.getSession().getAttribute("system"));
                json.put("FromServlet", "Y");
                json.put("LoginName", userNameList);
                // Names and owners are joined with "*" in the same order, so the remote side can
                // pair them by position. An empty owner becomes a single space to keep the slots
                // aligned. For example, users "a" (no owner) and "b" (owner "x") give "a*b" and "
                // *x".
                json.put("Owner", userOwnerList);

                JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/RemoveUser.do");

                String returnStatus = jsonResponse.optString("Status");
                // Here any status other than "OK" counts as failure. updateServerConfig only fails
                // on an explicit "Error".
                if (!"OK".equals(returnStatus))
                {
                    throw new Exception(Util.getMessageWithoutBracket(jsonResponse.optString("Message")));
                }
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns null on success, or an error forward if any group lookup or the final write fails.
     */
    private ActionForward applyUserGroupChanges(ShowAccessBean showAccessBean, Admin admin)
    {
        if (showAccessBean == null)
        {
            return null;
        }

        // monitor and update user groups
        ArrayList<String> userGroupIDList;
        try
        {
            // This list holds the group IDs the admin can see. Every edited group is taken out of
            // it below, and whatever remains is deleted. So a visible group that is absent from
            // the edit list is removed.
            userGroupIDList = ServerContext.getUserGroupStore().getUserGroupIDs(admin);
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        // update user group
        for (EditUserGroupBean editUserGroupBean : showAccessBean.getEditUserGroupBeanList())
        {
            UserGroup userGroup;

            // get the user group
            try
            {
                userGroup = ServerContext.getUserGroupStore().getUserGroup(editUserGroupBean.getGroupID());
            }
            catch (Exception ex)
            {
                ServerContext.getSystemLog().logError(ex.getMessage(), ex, "", "", SystemLog.Type.GUIConfigError);
                return ForwardUtil.error(ex.getMessage());
            }

            if (userGroup == null)
            {
                // add new user group
                addUserGroup(editUserGroupBean);
            }
            else
            {
                // update user group
                updateUserGroup(editUserGroupBean, userGroup);
            }

            // remove it from the id list regardless of add or update
            userGroupIDList.remove(editUserGroupBean.getGroupID());
        }

        // If there is any user group ID left in the userGroupIDList, then it should be removed
        try
        {
            // Removal happens only after all adds and updates. One write then persists the whole
            // group store.
            removeUserGroups(userGroupIDList);
            ServerContext.getUserGroupStore().write(ServerContext.getConfigFile());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ForwardUtil.error(e.getMessage());
        }

        return null;
    }

    /**
     * Add user group
     */
    private void addUserGroup(EditUserGroupBean editUserGroupBean)
    {
        // user contact
        ArrayList<Contact> userContactList = new ArrayList();
        for (EditBillingContactBean bcb : editUserGroupBean.getEditBillingContactBeanList())
        {
            userContactList.add(new Contact(bcb.getContactId(), bcb.getName(), bcb.getEmail(), false, "", bcb.getAddress(), bcb.getCompany(), bcb.getWebsite(), bcb.getPhone1(), bcb.getPhone2()));
        }

        // An owner of "--" is stored as an empty owner.
        ServerContext.getUserGroupStore().addUserGroup(new UserGroup(editUserGroupBean.getGroupID(), editUserGroupBean.getName(), Type.getType(editUserGroupBean.getType()),
                                           "--".equals(editUserGroupBean.getOwner()) ? "" : editUserGroupBean.getOwner(),
                                           editUserGroupBean.getPolicyIDList(),
                                           editUserGroupBean.getBillingOption(),
                                           userContactList));
    }

    /**
     * Update User Group
     */
    private void updateUserGroup(EditUserGroupBean editUserGroupBean, UserGroup userGroup)
    {
        if (editUserGroupBean == null || userGroup == null)
        {
            return;
        }

        userGroup.setGroupName(editUserGroupBean.getName());
        userGroup.setPolicyIDList(editUserGroupBean.getPolicyIDList());
        userGroup.setBillingOption(editUserGroupBean.getBillingOption());

        updateBillingContacts(editUserGroupBean.getEditBillingContactBeanList(), userGroup);
    }

    /**
     * Syncs the group's contacts with the edited list: matching IDs are kept, new IDs are added
     * and the remaining old ones are removed.
     */
    private void updateBillingContacts(ArrayList<EditBillingContactBean> editBillingContactBeanList, UserGroup userGroup)
    {
        if (editBillingContactBeanList == null || userGroup == null)
        {
            return;
        }

        ArrayList<EditBillingContactBean> oldEditBillingContactBeanList = ShowAccess.getEditBillingContactBeanList(userGroup);
        for (EditBillingContactBean editContactBean : editBillingContactBeanList)
        {
            boolean exist = false;
            Contact contact = new Contact(editContactBean.getContactId(), editContactBean.getName(), editContactBean.getEmail(), false, "", editContactBean.getAddress(), editContactBean.getCompany(), editContactBean.getWebsite(), editContactBean.getPhone1(), editContactBean.getPhone2());

            Iterator<EditBillingContactBean> iter = oldEditBillingContactBeanList.iterator();
            while (iter.hasNext())
            {
                EditBillingContactBean oldEditBillingContactBean = iter.next();
                // Contacts are matched by contact ID. A matched entry is taken out of the old
                // list, so the old entries left after the loop are exactly the ones to delete.
                if (oldEditBillingContactBean.getContactId().equals(editContactBean.getContactId()))
                {
                    exist = true;
                    iter.remove();
                    break;
                }
            }

            if (exist)
            {
                Contact oldContact = null;
                try
                {
                    // A missing element is treated the same as a null result: the contact is
                    // skipped.
                    oldContact = userGroup.getContact(contact.getID());
                }
                catch (SettingRuntimeException.ElementNotFoundExpt ex)
                {
                    // do nothing
                }

                if (oldContact == null)
                {
                    continue;
                }

                contact.clone(oldContact);
            }
            else
            {
                // An ID not found among the old contacts is added as a new contact.
                userGroup.addContact(contact);
            }
        }

        // remaining user contacts in the oldEditBillingContactBeanList should be removed
        for (EditBillingContactBean editBillingContactBean : oldEditBillingContactBeanList)
        {
            Contact contact = null;
            try
            {
                contact = userGroup.getContact(editBillingContactBean.getContactId());
            }
            catch (SettingRuntimeException.ElementNotFoundExpt ex)
            {
                // do nothing
            }

            if (contact == null)
            {
                continue;
            }

            userGroup.removeContact(contact);
        }
    }

    private void removeUserGroups(ArrayList<String> removeUserGroupIDList)
    {
        if (removeUserGroupIDList == null)
        {
            return;
        }

        for (String userGroupID : removeUserGroupIDList)
        {
            ServerContext.getUserGroupStore().removeUserGroup(userGroupID);
        }
    }

    /**
     * Update Server Configuration for LDAP
     */
    private void updateServerConfig(HttpServletRequest request, HttpServletResponse response, BackupJobQuery system, ShowAccessBean$ActiveDirectoryBean ad)
    {
        try
        {
            // Without a request, response, admin, AD bean or either user list, nothing is sent and
            // no error is raised.
            if (request == null || response == null || system == null || ad == null || ad.getDeletedUsers() == null ||
                ad.getDisabledUsers() == null)
            {
                return;
            }

            JSONObject json = toLdapJson(system, ad);

            JSONObject jsonResponse = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/UpdateServerConfig.do");

            String returnStatus = jsonResponse.optString("Status");
            // Only an explicit "Error" status fails. An empty or other status is accepted, unlike
            // the "OK" check in removeUsers.
            if ("Error".equals(returnStatus))
            {
                throw new AtlException(Util.getMessageWithoutBracket(jsonResponse.optString("Message")));
            }
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

}
