package com.ixdaria.cbs.obs.access;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.Comparators;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.Logon;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.QuotaHelper;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.monitor.obs.MonitorViewHelper;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.ListUsersBean;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.profile.EditContactBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.userGroup.ListUserGroupsBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.UsrModuleCheck;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowAccess extends EditTabs<ShowAccess> implements IConstant, com.ixdaria.obx.cxp.cpf.IConstant
{

    static final ShowAccess INSTANCE = new ShowAccess();

    /**
     * Shows the users, user groups and policies of the access page.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
    {
        String username = "";

        Admin admin = (Admin)request.getSession().getAttribute("system");
        if (admin == null)
            return getActionForward(mapping, "system-logon", request, response);

        // Admin login by ordinary user
        if (!admin.getUserName().equals(ServerContext.getServerConfig().getSystemUser()) ||
            !StringUtil.normalizePassword(admin.getPassword()).equals(ServerContext.getServerConfig().getSystemPwd()))
            username = admin.getUserName();

        ShowAccessBean demoForm = (ShowAccessBean)form;
        setRightButtons(request, admin, demoForm);

        try
        {
        	// The form's own trigger runs first, then the user list, the policy list and the user
        	// group list. The first one that returns a forward ends the request before any list is
        	// rebuilt.
        	ActionForward actionForward = getActionForward(INSTANCE, demoForm, mapping, request, response);
         	if (isForward(actionForward)) return actionForward;
         	
            ListUsersBean listUsers = demoForm.getListUsers();
            
            actionForward = getActionForward(INSTANCE, listUsers, mapping, request, response);
            if (isForward(actionForward)) return actionForward;
            
        	actionForward = getActionForward(INSTANCE, demoForm.getListPolicies(), mapping, request, response);
        	if (isForward(actionForward)) return actionForward;
         	
         	HashSet<String> userIds = (HashSet<String>)ServerContext.getUserManager().getUserIDs(false);
	        actionForward = handleUserGroupCallTrigger(demoForm, userIds, mapping, request, response);
	        if (isForward(actionForward)) return actionForward;
	        
	        // A trigger can ask for a null forward, which means the response is already handled.
	        // The flag is cleared so the next request renders the page normally.
	        if (demoForm.isReturnNullActionFwd())
	        {
	           demoForm.setReturnNullActionFwd(false);
	           return null;
	        }
            
            // The error message lives through one more request and is cleared on the one after.
            // This lets a message set by a trigger appear once, then go away.
            if (demoForm.isResetErrorMessage())
            {
                demoForm.setErrorMessage("");
                demoForm.setResetErrorMessage(false);
            }
            else
                demoForm.setResetErrorMessage(true);
            
          
            listUsers(admin, userIds, request, demoForm);

             
            listUserGroups(userIds, request, demoForm, admin);

            // Active Directory values are loaded only when the form asks for it. The flag is then
            // cleared so later edits are not overwritten on each request.
            if (demoForm.getLoadValues())
            {
                editActiveDirectory(demoForm);
                demoForm.setLoadValues(false);
            }
            
            listPolicies(demoForm, request, admin);

            setPrivileges(request, Logon.getUserPrivilegeList(admin));

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            e.printStackTrace();

            ServerContext.getSystemLogger().logException(e, "", username, SystemLog.Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void setRightButtons(HttpServletRequest request, Admin admin, ShowAccessBean demoForm)
    {
        // Read-only admins get no save button, except the USER_ONLY_RESELLER type, which keeps the
        // full set like other admins. A help button is added only when help is shown for this
        // request.
        if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
        {
        	if (HelpManager.isShowHelp(request))
        		demoForm.setRightButtons(ShowAccessBean.emptyCancelHelpButtons);
        	else 
        		demoForm.setRightButtons(ShowAccessBean.emptyCancelButtons);
        }
        else
        {
        	if (HelpManager.isShowHelp(request))
        		demoForm.setRightButtons(ShowAccessBean.saveCancelHelpButtons);
        	else
        		demoForm.setRightButtons(ShowAccessBean.saveCancelButtons);
        }
    }

    private ActionForward handleUserGroupCallTrigger(ShowAccessBean demoForm, HashSet<String> userIds, ActionMapping mapping,
        HttpServletRequest request, HttpServletResponse response)
    {
        // With any argument missing, null is returned so the caller carries on with the normal
        // page flow.
        if (demoForm == null || userIds == null || mapping == null || request == null || response == null)
            return null;

        ListUserGroupsBean listUserGroups = demoForm.getListUserGroups();
        if (listUserGroups == null)
            return null;

        ActionForward actionForward = getActionForward(INSTANCE, listUserGroups, mapping, request, response);
        if (isForward(actionForward)) return actionForward;

        // The group list is rebuilt and the page returned early only when the selected view or
        // page number has changed since the last request.
        if (listUserGroups.getSelectViewId() != listUserGroups.getPrevViewId() ||
            listUserGroups.getCurrentPage() != listUserGroups.getPrevPage())
        {
            listUserGroups(userIds, request, demoForm, (Admin)request.getSession().getAttribute("system"));
            return getActionForward(mapping, "success", request, response);
        }

        return null;
    }

    private void listUsers(Admin admin, HashSet<String> userIds, HttpServletRequest req,
        ShowAccessBean demoForm)
    {
        if (userIds == null || req == null || demoForm == null)
            return;

        ListUsersBean listUsers = demoForm.getListUsers();
        if (listUsers == null || listUsers.getRequest() == null)
        {
            listUsers = new ListUsersBean(req);
            demoForm.setListUsers(listUsers);
        }

        // Read-only admins, apart from USER_ONLY_RESELLER, get only export buttons. Resellers get
        // the compact toolbar.
        if (admin.isReadOnly() && !Admin$Type.USER_ONLY_RESELLER.equals(admin.getType()))
            listUsers.setCustomButtons(ListUsersBean.exportButtons);
        else if (admin.isReseller())
            listUsers.setCustomButtons(ListUsersBean.compactToolbarButtons);
        else
            listUsers.setCustomButtons(ListUsersBean.toolbarButtons);

        MonitorViewHelper.bindSessionAdmin(listUsers.getCurrentView(), req);

        CbsFileUtil.loadUserFilters(listUsers);
        
        ArrayList<EditUserBean> editUserBeanList = demoForm.getEditUserBeanList();
        if (editUserBeanList == null)
        {
            editUserBeanList = new ArrayList<EditUserBean>();
            demoForm.setEditUserBeanList(editUserBeanList);
        }

        // The user beans are rebuilt from the user store only when a reload is asked for.
        // Otherwise the list cached on the form is reused.
        if (demoForm.isReloadUserList())
        {
 
            getEditUserBeanList(admin, userIds, req, demoForm);
            editUserBeanList = demoForm.getEditUserBeanList();
        }

        // Sorting by login name gives a stable order, so the page windows line up from one request
        // to the next. The user IDs come from a HashSet, which has no fixed order.
        Collections.sort(editUserBeanList, Comparators.loginNameComparator);

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>(
            listUsers.getCurrentView().getItemsPerPage());

        // Index range of the rows shown on the current page
        int start = listUsers.getCurrentView().getItemsPerPage() * (listUsers.getCurrentPage() - 1);
        int end = start + listUsers.getCurrentView().getItemsPerPage();
        int counter = 0;

        boolean trialUserFilter = isTrialUserFilter(listUsers);
        for (EditUserBean editUserBean : editUserBeanList)
        {
        	EditUserProfileBean userProfile = editUserBean.getUserProfile();

            if (isFilterUser(userProfile, listUsers))
                continue;

            // Users outside the page window still raise the counter, because the total page count
            // below needs the full number of filtered users.
            if (counter >= start && counter < end)
            {
                if (trialUserFilter)
                {
                    addTrialUserRow(userProfile, rows, req);
                }
                else
                {
                    addUserRow(userProfile, rows, req);
                }

                counter++;
                continue;
            }

            counter++;
        }

        // This rounds the page count up. For example, 41 filtered users at 20 per page gives 3
        // pages, and 40 gives 2. With no matching users the count is 0.
        if (counter % listUsers.getCurrentView().getItemsPerPage() == 0)
            listUsers.setTotalPages(counter / listUsers.getCurrentView().getItemsPerPage());
        else
            listUsers.setTotalPages((counter / listUsers.getCurrentView().getItemsPerPage()) + 1);

        // This replaces the current view with a default one that keeps the same criteria. It runs
        // after the rows are built, so this request's paging used the old view's page size.
        listUsers.setCurrentView(ListUsersView.createDefaultView(trialUserFilter, req, listUsers.getCurrentView().getCriteria()));

        listUsers.setRows(rows);
        listUsers.setViews(ListUsersView.listUsers(null));
    }

    /*
   This method gets all the necessary objects needed to create the EditUserBean.
   In this implementation, it is used to populate EditUserBeanList
    */
    public static void getEditUserBeanList(LoginContext context, HashSet<String> userIds,
        HttpServletRequest req, ShowAccessBean demoForm)
    {
        if (context == null || userIds == null || req == null || demoForm == null)
            return;

        // A fresh list is put on the form before the loop, so a reload never keeps beans from an
        // earlier load. If there are no user IDs, the result is an empty list.
        ArrayList<EditUserBean> editUserBeanList = new ArrayList<EditUserBean>(userIds.size());
        demoForm.setEditUserBeanList(editUserBeanList);

        for (String userId : userIds)
        {
            User user = null;
            try
            {
                user = ServerContext.getUserManager().getUser(userId);
            }
            catch(Exception e)
            {
                ServerContext.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
                continue;
            }

            // Users the admin should not see, judged by owner, are left out here, before any
            // policy or profile work is done for them.
            if (isSkip((Admin)context, user.getOwner()))
                continue;

            // The policy list comes from the user's groups. It decides the encryption key, host
            // limit and shared quota values below.
            PolicyList policyList = PolicyHelper.loadPolicyList(user.getGroupPolicySettings().getUserGroupIDList(), false);

            EditUserBean editUserBean = new EditUserBean();
            getEditUserProfileBean(context.getUserName(), req, user, policyList, editUserBean);
            getEditSettingsBean(user, editUserBean);
            editUserBeanList.add(editUserBean);
        }
    }
    
    private static void getEditUserProfileBean(String userInfo, HttpServletRequest req,
    	User user, PolicyList policyList, EditUserBean editUserBean)
    {
        if (userInfo == null || user == null || editUserBean == null)
            return;

        EditUserProfileBean demoForm = editUserBean.getUserProfile();
        if (demoForm == null)
        {
            demoForm = new EditUserProfileBean();
            editUserBean.setUserProfile(demoForm);
        }

        demoForm.setId(user.getID());
        demoForm.setLoginName(user.getName());
        demoForm.setOwner(user.getOwner());
        demoForm.setHostName(user.getHostname());
        demoForm.setAlias(user.getAlias());
        demoForm.setPassword(user.getPassword());
        demoForm.setNewPassword("");
        // The password history is cloned so that edits to the form do not change the array held by
        // the user object.
        demoForm.setPasswordHistory(user.getPasswordHistory().clone());
        demoForm.setHomeDirectory(user.getHomeDir());
        demoForm.setType(user.getType());

        setSuspendAt(user.getUserSuspendSettings(), demoForm);
        setStatus(user.getStatus(), user.getUserLockSettings(), demoForm);
        setEncryptionKeySettings(user.isUploadEncryptionKey(), policyList, demoForm);
        demoForm.setLanguage(user.getLanguage());
        demoForm.setTimezone(user.getTimezone());
        demoForm.setNote(user.getNotes());

        ArrayList backupSetList = user.getBackupSetList(policyList, false, true);

        QuotaSettings quotaSettings = QuotaHelper.getQuotaSettings(policyList);
        // When the group policy turns on a shared quota, the shared value replaces the user's own
        // quota, and per-destination quotas are not loaded.
        if (quotaSettings != null && quotaSettings.isEnable() && quotaSettings.isSharedQuotaEnable())
        {
            demoForm.setSharedQuota(true);
            setBackupQuota(quotaSettings.getSharedQuota(), req, demoForm);

        } else
        {
            setBackupQuota(user.getQuota(), req, demoForm);

            setPerDestinationQuota(user.getDestinationQuotaList(),
                user.getAllQuotaCheckDestinations(backupSetList), req, demoForm);
        }

        demoForm.setUsedQuota(user.getUsedQuota(backupSetList));

        demoForm.setClientType(user.getClientType());

        setAddOnModules(user.getModuleSettings(), demoForm, req);

        setHostQuotaSettings(user.isHostQuotaEnabled(), user.getHostQuota(), UsrModuleCheck.getHostCount(user), policyList, demoForm);

        demoForm.setRegistrationDate(user.getRegistrationDate());
        demoForm.setLastLoginTime(user.getLastLoginTime());

        demoForm.setLastBackupStartTime(user.getLastBackupStartTime(backupSetList));
        demoForm.setAccessToken(user.getAccessToken());

        demoForm.setEditContactBeanList(getEditContactBeanList(user.getContactList()));

        demoForm.setUserGroupIDList(getUserGroupIDList(user));

        setOptionLists(req, demoForm);
    }

    private static void setSuspendAt(UserSuspendSettings s, EditUserProfileBean demoForm)
    {
        if(s == null || demoForm == null)
            return;

        // A suspend date that is not set (0 or less) shows as today, so the date field is never
        // empty.
        long date = s.getDate()>0? s.getDate(): System.currentTimeMillis();
        demoForm.setSuspendEnable(s.isEnabled());
        demoForm.setSuspendDate(DateUtil.format(new Date(date), "dd-MMM-yyyy"));
    }

    private static void setStatus(String status, UserLockSettings settings, EditUserProfileBean demoForm)
    {
        // If the status or the lock settings are null, status and locked time stay as they were.
        if(status == null || settings == null || demoForm == null)
            return;
        
        demoForm.setStatus(status);
        demoForm.setLockedTime(settings.getLockedTime());
    }

    public static void setEncryptionKeySettings(boolean bNew, PolicyList policyList, EditUserProfileBean demoForm)
    {
        if(demoForm == null)
            return;
        
        boolean bPolicy = false;
        
        // Policy: encryptionKeySettings.upload
        if (policyList != null )
        {
            Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT));
            // An effective EncryptionKeySettings policy overrides the user's own upload flag. The
            // bPolicy flag marks the value as coming from policy.
            if (key instanceof EncryptionKeySettings)
            {
                EncryptionKeySettings s = (EncryptionKeySettings)key;
                bNew = s.isUpload();
                bPolicy = true;
            }
        }
        
        demoForm.setUploadEncryptionKey(new EditUserProfileBean.UploadEncryptionKey(bNew, bPolicy));
    }

    public static void setHostQuotaSettings(boolean bNew, long maxHostNew, long currentHost, PolicyList policyList, EditUserProfileBean demoForm)
    {
        if(demoForm == null)
            return;

        boolean bPolicy = false;
        // Policy: hostLimitSettings
        if (policyList != null )
        {
            Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.DEFAULT));
            // An effective host limit policy always turns the limit on and replaces the user's
            // maximum. The current host count is kept as passed in.
            if (key instanceof HostLimitSettings)
            {
                HostLimitSettings s = (HostLimitSettings) key;
                bNew = true;
                maxHostNew = s.getMaxHost();
                bPolicy = true;
            }
        }

        demoForm.setHostLimitBean(new EditUserProfileBean.HostLimitBean(bNew, bPolicy, maxHostNew, currentHost));
    }

    private static void setPerDestinationQuota(ArrayList<DestinationQuotaBean> destinationQuotaBeans, ArrayList<AbstractDestination> quotaCheckDestinations,
        HttpServletRequest req, EditUserProfileBean demoForm)
    {
        if (req == null || demoForm == null)
            return;

        demoForm.loadDestinationQuota(destinationQuotaBeans, quotaCheckDestinations, req);
    }

    private static void setBackupQuota(long quota, HttpServletRequest req, EditUserProfileBean demoForm)
    {
        if (req == null || demoForm == null)
            return;

        // Picks the largest unit the quota reaches, so 1610612736 bytes becomes "1.5" with unit
        // 1073741824. Each unit value matches an option value from getQuotaUnitList, so the unit
        // list can select it.
        if (quota >= 1073741824L)
        {
            demoForm.setQuota(Float.toString(quota / ((float)1073741824L)));
            demoForm.setQuotaUnit(Long.toString(1073741824L));
        } else
        if (quota >= 1048576L)
        {
            demoForm.setQuota(Float.toString(quota / ((float)1048576L)));
            demoForm.setQuotaUnit(Long.toString(1048576L));
        } else
        if (quota >= 1024L)
        {
            demoForm.setQuota(Float.toString(quota / ((float)1024L)));
            demoForm.setQuotaUnit(Long.toString(1024L));
        } else
        if (quota >= 0)
        {
            DecimalFormat quotaFormat = new DecimalFormat("#.##########");
            demoForm.setQuota(quotaFormat.format(quota / ((float)1024L)));
            demoForm.setQuotaUnit(Long.toString(1024L));
        } else
        {
            demoForm.setQuota(Long.toString(quota));
            demoForm.setQuotaUnit(Long.toString(1024L));
        }
    }

    public static ArrayList<SelectOption> getQuotaUnitList(HttpServletRequest req)
    {
        ArrayList<SelectOption> quotaOptions = new ArrayList<SelectOption>();
        quotaOptions.add(new SelectOption(
            MessageBundle.getMessage(req, "GLOBAL.Label.GBytes"),
            Long.toString(1073741824L)));
        quotaOptions.add(new SelectOption(
            MessageBundle.getMessage(req, "GLOBAL.Label.MBytes"),
            Long.toString(1048576L)));
        quotaOptions.add(new SelectOption(
            MessageBundle.getMessage(req, "GLOBAL.Label.KBytes"),
            Long.toString(1024L)));
        return quotaOptions;
    }

    private static void setAddOnModules(ModuleSettings settings, EditUserProfileBean demoForm, HttpServletRequest req)
    {
        if(settings == null || demoForm == null)
            return;

        demoForm.setMsExServer(settings.isMSExchangeBackupEnabled());
        demoForm.setMssql(settings.isMSSQLBackupEnabled());
        demoForm.setMysql(settings.isMySQLBackupEnabled());
        demoForm.setOracle(settings.isOracleBackupEnabled());
        demoForm.setLotusDomino(settings.isLotusDominoBackupEnabled());
        demoForm.setLotusNotes(settings.isLotusNotesBackupEnabled());
        demoForm.setMsWinSys(settings.isMSWindowsSystemBackupEnabled());
        demoForm.setMsWinSysState(settings.isMSWindowsSystemStateBackupEnabled());
        demoForm.setVmware(settings.isVMwareBackupEnabled());
        demoForm.setVmwareQuota(settings.getVMwareVMQuota());
        demoForm.setMsHyperV(settings.isMSHyperVBackupEnabled());
        demoForm.setMsHyperVQuota(settings.getMSHyperVVMQuota());
        demoForm.setMsExMail(settings.isMSExchangeMailboxBackupEnabled());
        demoForm.setMsExMailQuota(settings.getMSExMailboxQuota());
        demoForm.setNasClient(settings.isNasClientEnabled());
        demoForm.setShadowProtect(settings.isShadowProtectBackupEnabled());
        demoForm.setVolumeShadowCopy(settings.isShadowCopyEnabled());
        demoForm.setCdp(settings.isCDPEnabled());
        demoForm.setInFileDelta(settings.isInFileDeltaEnabled());

        demoForm.setMsExServerQuotaList(getAddOnModulesQuotaList());
        demoForm.setVmwareQuotaList(getAddOnModulesQuotaList());
        demoForm.setMsHyperVQuotaList(getAddOnModulesQuotaList());
        demoForm.setMsExMailQuotaList(getAddOnModulesQuotaList());

        demoForm.setVmwareQuotaType(settings.getVMwareVMQuotaType());
        demoForm.setMsHyperVQuotaType(settings.getMSHypervVMQuotaType());

        demoForm.setMobile(settings.isMobileEnabled());
        demoForm.setMobileQuota(settings.getMobileQuota());
    }

    private static ArrayList<SelectOption> getAddOnModulesQuotaList()
    {
        ArrayList<SelectOption> quotaList = new ArrayList<SelectOption>();
        quotaList.add(new SelectOption(Integer.toString(0), Integer.toString(0)));
        quotaList.add(new SelectOption(Integer.toString(1), Integer.toString(1)));

        // The options are 0, 1, then steps of 5 up to 100, steps of 10 from 110 to 200, and steps
        // of 50 from 250 to 600. That makes 40 entries, and each label equals its value.
        for (int i = 5; i <= 100; i+=5)
            quotaList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        for (int i = 110; i <= 200; i+=10)
            quotaList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));
        for (int i = 250; i <= 600; i+=50)
            quotaList.add(new SelectOption(Integer.toString(i), Integer.toString(i)));

        return quotaList;
    }

    public static ArrayList<SelectOption> getQuotaTypeList(HttpServletRequest req)
    {
        ArrayList<SelectOption> quotaOptions = new ArrayList<SelectOption>();
        quotaOptions.add(new SelectOption(MessageBundle.getMessage(req, "GLOBAL.UserProfile.GuestVMHostType"), "GUESTVM"));
        quotaOptions.add(new SelectOption(MessageBundle.getMessage(req, "GLOBAL.UserProfile.SocketType"), "SOCKET"));

        return quotaOptions;
    }

    public static void setOptionLists(HttpServletRequest req, EditUserProfileBean demoForm)
    {
        if (req == null || demoForm == null)
            return;

        demoForm.setQuotaUnitList(getQuotaUnitList(req));

        demoForm.setLanguageList(getLanguageList(req));

        demoForm.setTimezoneList(Util.getTimeZoneList());

        demoForm.setVmwareQuotaTypeList(getQuotaTypeList(req));

        demoForm.setMsHyperVQuotaTypeList(getQuotaTypeList(req));
    }

    private static ArrayList<SelectOption> getLanguageList(HttpServletRequest req)
    {
        ArrayList<SelectOption> list = new ArrayList<SelectOption>();
        String[] languages = MessageBundle.getSupportLanguages();
	    // The index i is passed to getLanguagePropertyName, so the label lookup depends on the
	    // position in the full supported-language array, not in the filtered list.
	    for (int i=0; i<languages.length; i++)
        {
            if(Index.isSupportLanguage(languages[i]))
                list.add(new SelectOption(
                    MessageBundle.getMessage(req, MessageBundle.getLanguagePropertyName(i)), languages[i]));
        }

	    return list;
    }

    public static ArrayList<EditContactBean> getEditContactBeanList(ArrayList<Contact> contacts)
    {
        ArrayList<EditContactBean> editContactBeans = new ArrayList<EditContactBean>();

        // A null contact list gives an empty list, never null.
        if (contacts == null)
            return editContactBeans;

        EditContactBean editContactBean;

        for (Contact contact : contacts)
        {
            editContactBean = new EditContactBean(contact.getID(), contact.getName(),
                new EditContactBean.EmailBean(contact.isEncryptEmail(), contact.getEmail(), contact.getEmailCertificate()),
                contact.getAddress(), contact.getCompany(), contact.getWebsite(), contact.getPhone1(), contact.getPhone2());

            editContactBeans.add(editContactBean);
        }

        return editContactBeans;
    }

    public static ITrigger<ShowAccess> accessTrigger = new ShowAccessClosure13();

    public static ITrigger<ShowAccess> showAccessTrigger = new ShowAccessClosure17();
    
}
