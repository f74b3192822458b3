/*
 * Handles requests for the system-user editing window. execute checks for a logged-on session,
 * then lets the form bean and its nested list beans claim the request in a fixed order; otherwise
 * it either re-renders the current form or loads the account named by the id parameter. Loading
 * copies a matching entry from the configuration index's system-user collection into the form
 * bean, or resets the form to defaults when the id is the new-user marker or nothing matches. The
 * list helpers rebuild table rows for delegate admins, user homes, custom properties, connectors
 * and SSL certificates from data the form bean already holds. Tab visibility follows privileges
 * added to or removed from the session's GRANTED_PRIVILEGES collection, based on the edited
 * account's type and the logged-on admin.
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
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsFileUtil;
import com.ixdaria.cbs.BrandingManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.config.ListUserHomesBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBackupUserSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditBandwidthControlSettingsBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditLicenseBean;
import com.ixdaria.cbs.system.config.accounts.backupUser.EditUserHomesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.SysUserColumns;
import com.ixdaria.cbs.system.config.accounts.profile.DelegateAdminColumns;
import com.ixdaria.cbs.system.config.accounts.profile.EditGeneralBean;
import com.ixdaria.cbs.system.config.accounts.profile.ListDelegateAdminBean;
import com.ixdaria.cbs.system.config.accounts.server.EditBrandingCBSBean;
import com.ixdaria.cbs.system.config.accounts.server.EditConnectorSettingsBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.SslCertListView;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.WebServerColumns;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Responsible for processing "{@code EditSysUser}" window
 */
public class EditSysUser extends EditTabs<EditSysUser> implements IConstant, com.ixdaria.afc.acp.ws.IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * Single shared instance, passed as the handler to every getActionForward dispatch call in
     * execute, so one object serves all requests and keeps no per-request state in fields.
     */
    static final EditSysUser instance = new EditSysUser();

    /**
     * Dispatch order matters: the form bean itself is offered the request first, then each nested
     * list bean in turn, and the first non-null forward wins. Only when none claims the request
     * does the method fall through to rebuilding or loading the form.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse reponse)
    {
        HttpSession session = request.getSession();
        // The "system" attribute holds the logged-on Admin, read again further down; without it
        // the request goes straight to the logon forward and no bean is touched.
        if(session.getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, reponse);
        }

        // Stays empty for the built-in system user and becomes the admin's login name otherwise;
        // listUserHomes receives it as the current login name.
        String currentViewLoginName = "";
        EditSysUserBean editSysUserBean = (EditSysUserBean)form;

        try
        {
            IndexBean indexBean = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");
            ActionForward actionForward = getActionForward(instance, editSysUserBean, mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            // Each nested list bean gets its own dispatch attempt, so a button press on a
            // delegate-admin, user-home, property, connector or certificate list is handled before
            // the form is redrawn.
            actionForward = getActionForward(instance, editSysUserBean.getGeneral().getDelegateAdminBean(), mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            actionForward = getActionForward(instance, editSysUserBean.getBackupUserSettings().getUserHomes().getListUserHomesBean(), mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            actionForward = getActionForward(instance, editSysUserBean.getBrandingObc().getListProperties(), mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            actionForward = getActionForward(instance, editSysUserBean.getBrandingCbs().getListProperties(), mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            actionForward = getActionForward(instance, editSysUserBean.getBrandingCbs().getConnectorSettings().getListServerSettings(), mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            actionForward = getActionForward(instance, editSysUserBean.getBrandingCbs().getConnectorSettings().getListSslCertificates(), mapping, request, reponse);
            if(actionForward != null)
            {
                return actionForward;
            }

            // One-shot flag: when set, it is cleared and null is returned, so this single request
            // produces no forward and the next request behaves normally.
            if(editSysUserBean.isReturnNullActionFwd())
            {
                editSysUserBean.setReturnNullActionFwd(false);
                return null;
            }

            Admin loginAdmin = (Admin)session.getAttribute("system");
            // The logged-on admin counts as the built-in system user only when its login name
            // equals the configured system user and its password, passed through
            // StringUtil.encode, equals the stored system password. Any other admin gets its own
            // login name recorded as the viewing name.
            if(!(loginAdmin.getLoginName().equals(ServerContext.getSystemSettings().getSystemUser()) && StringUtil.encode(loginAdmin.getPassword()).equals(ServerContext.getSystemSettings().getSystemPwd())))
            {
                currentViewLoginName = loginAdmin.getLoginName();
            }

            // Two-step toggle: a request that finds the flag false only arms it, and the next
            // request that finds it armed clears the message and disarms it. A message set just
            // before one request therefore survives that render and is wiped on the request after.
            if(editSysUserBean.isResetErrorMessage())
            {
                editSysUserBean.setErrorMessage("");
                editSysUserBean.setResetErrorMessage(false);
            }
            else
            {
                editSysUserBean.setResetErrorMessage(true);
            }

            // With no id parameter the form bean is redrawn from the data it already holds, which
            // is the path taken after list operations. With an id the account is loaded or a fresh
            // one is prepared.
            String id = request.getParameter("id");
            if(id == null)
            {
                listDelegateAdmin(editSysUserBean);
                listUserHomes(request, currentViewLoginName, editSysUserBean.getBackupUserSettings());
                EditBrandingOBCBean editBrandingOBCBean = editSysUserBean.getBrandingObc();
                EditBrandingCBSBean editBrandingCBSBean = editSysUserBean.getBrandingCbs();
                EditConnectorSettingsBean editConnectorSettingsBean = editBrandingCBSBean.getConnectorSettings();
                listProperties(editBrandingOBCBean.getEditPropertiesBeanList(), Product.OBC, editBrandingOBCBean.getListProperties());
                listProperties(editBrandingCBSBean.getEditPropertiesBeanList(), Product.CBS, editBrandingCBSBean.getListProperties());
                listConnectors(editConnectorSettingsBean.getEditServerSettingsBeanList(), request, editConnectorSettingsBean.getListServerSettings());
                listSslCertificates(editConnectorSettingsBean.getSslCertificateIDList(), request, editConnectorSettingsBean.getListSslCertificates());
                // The forward name depends only on the bean's mode: "add" leads to the add page,
                // anything else to "success".
                return getActionForward(mapping, getForwardMapping(editSysUserBean.getMode()), request, reponse);
            }
            else
            {
                // Order matters here: editSysUser may reset the whole form bean, so the
                // hostname-connector flag and the tab labels are set afterwards, or the reset
                // would wipe them.
                editSysUser(id, indexBean, loginAdmin, request, currentViewLoginName, editSysUserBean);
                // The connector is shown when the logged-on admin is not a reseller or has exactly
                // the RESELLER type, and only while the edited account has an empty owner. Any
                // owned account hides it whatever the logged-on admin is.
                editSysUserBean.getGeneral().setShowHostnameConnector((!loginAdmin.isReseller() || Admin$Type.RESELLER.equals(loginAdmin.getType())) && editSysUserBean.getGeneral().getOwner().length() == 0);
                setTabLabels(id, editSysUserBean);
                return getActionForward(mapping, getForwardMapping(editSysUserBean.getMode()), request, reponse);
            }
        }
        catch(Exception e)
        {
            // Any exception from loading or listing is logged as a configuration error with an
            // empty message and turned into the "failure" forward, so the page never gets a partly
            // built bean.
            CbsServer.getSystemLog().log("", e, SystemLog.Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, reponse);
        }
    }

    /**
     * Sets the right buttons according to different situations
     * @param id The id string of the bean
     * @param request HttpServletRequest object
     * @param editSysUserBean EditSysUserBean object
     */
    private void setRightButtons(String id, HttpServletRequest request, EditSysUserBean editSysUserBean)
    {
        // Four button sets come from two independent choices, help shown or not and new account or
        // existing. For example, help on with the new-user id gives RIGHT_BUTTONS_NEW_HELP.
        if(HelpManager.isShowHelp(request))
        {
            if(isNewSysUser(id))
            {
                editSysUserBean.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_NEW_HELP);
            }
            else
            {
                editSysUserBean.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_HELP);
            }
        }
        else
        {
            if(isNewSysUser(id))
            {
                editSysUserBean.setRightButtons(EditSysUserBean.RIGHT_BUTTONS_NEW);
            }
            else
            {
                editSysUserBean.setRightButtons(EditSysUserBean.RIGHT_BUTTONS);
            }
        }
    }

    /**
     * Sets the last updated time of the branding file
     * @param editSysUserBean EditSysUserBean object
     */
    private void setLastUpdatedTime(EditSysUserBean editSysUserBean)
    {
        // A null bean is ignored so callers need not check; otherwise the timestamp is read from
        // the branding file located by owner name, id and type.
        if(editSysUserBean == null)
        {
            return;
        }
        EditGeneralBean editGeneralBean = editSysUserBean.getGeneral();
        File uploadedFile = BrandingManager.getFile(BrandingManager.getPath(editGeneralBean.getOwnerName(), Long.toString(editGeneralBean.getId()), editGeneralBean.getType()));
        // File.lastModified returns 0 for a missing file, so an absent upload and a null file both
        // show "--" rather than a zero timestamp.
        if(uploadedFile == null || uploadedFile.lastModified() == 0)
        {
            editSysUserBean.setLastUpdateTime("--");
        }
        else
        {
            editSysUserBean.setLastUpdateTime(Util.getFormattedTimestamp(uploadedFile.lastModified()));
        }
    }

    /**
     * Edits an existing sysUser or add a new sysUser according to the given id
     * @param id The id of the sysUser
     * @param indexBean The IndexBean object
     * @param loginAdmin The Admin object
     * @param request HttpServletRequest object
     * @param currentViewLoginName The login name of the current viewing sysUser
     * @param editSysUserBean The EditSysUserBean object
     */
    private void editSysUser(String id, IndexBean indexBean, Admin loginAdmin, HttpServletRequest request, String currentViewLoginName, EditSysUserBean editSysUserBean)
    {
        // The new-user path resets the bean and then picks the account type from the logged-on
        // admin. ADMIN or READ_ONLY_ADMIN logins create an ADMIN, and every other login type
        // creates a RESELLER.
        if(isNewSysUser(id))
        {
            editNewSysUser(request, loginAdmin, editSysUserBean);
            // Set after editNewSysUser because that call overwrites the whole bean, which would
            // replace any type chosen earlier.
            editSysUserBean.getGeneral().setType(Admin$Type.ADMIN == loginAdmin.getType() || Admin$Type.READ_ONLY_ADMIN.equals(loginAdmin.getType()) ? Admin$Type.ADMIN.name() : Admin$Type.RESELLER.name());
        }
        else
        {
            // Starts at -1 so a non-numeric id is logged and still searched for; unless some
            // stored entry carries id -1, the lookup then falls back to a new-user form.
            long sysUserID = -1;
            try
            {
                sysUserID = Long.parseLong(id);
            }
            catch(Exception e)
            {
                CbsServer.getSystemLog().log("", e, SystemLog.Type.SystemConfigError);
            }
            editSysUser(editSysUserBean, sysUserID, indexBean.getEditConfigBean().getSysUsersCol(), request, currentViewLoginName, loginAdmin);
        }
        // Buttons and the branding timestamp are refreshed on both paths, after the bean has its
        // final id, owner and type.
        setRightButtons(id, request, editSysUserBean);
        setLastUpdatedTime(editSysUserBean);
    }

    /**
     * Modifies an existing sysUser according to the given parameters
     * @param editSysUserBean The EditSysUserBean object
     * @param sysUserID The sysUserID to be edited
     * @param sysUserCol The sysUserCol contains all the sysUser information
     * @param request HttpServletRequest object
     * @param currentViewLoginName The login name of the current viewing sysUser
     * @param loginAdmin The Admin object
     */
    private void editSysUser(EditSysUserBean editSysUserBean, long sysUserID, Collection sysUserCol, HttpServletRequest request, String currentViewLoginName, Admin loginAdmin)
    {
        // Linear scan of the index's collection by numeric id; only the first match is used,
        // thanks to the break, and later entries with the same id are ignored.
        boolean contextExist = false;
        Iterator itr = sysUserCol.iterator();
        while(itr.hasNext())
        {
            EditSysUserBean sysUserBean = (EditSysUserBean)itr.next();
            if(sysUserBean.getGeneral().getId() == sysUserID)
            {
                contextExist = true;
                // clone is used here to copy the stored entry's state into the form bean, which is
                // why the lists below read from editSysUserBean rather than from sysUserBean.
                sysUserBean.clone(editSysUserBean);

                EditBrandingOBCBean editBrandingOBCBean = editSysUserBean.getBrandingObc();
                EditBrandingCBSBean editBrandingCBSBean = editSysUserBean.getBrandingCbs();
                EditBackupUserSettingsBean backupUserSettingsBean = editSysUserBean.getBackupUserSettings();
                EditConnectorSettingsBean editConnectorSettingsBean = editBrandingCBSBean.getConnectorSettings();

                listProperties(editBrandingOBCBean.getEditPropertiesBeanList(), Product.OBC, editBrandingOBCBean.getListProperties());
                listProperties(editBrandingCBSBean.getEditPropertiesBeanList(), Product.CBS, editBrandingCBSBean.getListProperties());
                listConnectors(editConnectorSettingsBean.getEditServerSettingsBeanList(), request, editConnectorSettingsBean.getListServerSettings());
                listSslCertificates(editConnectorSettingsBean.getSslCertificateIDList(), request, editConnectorSettingsBean.getListSslCertificates());
                listDelegateAdmin(editSysUserBean);
                listUserHomes(request, currentViewLoginName, backupUserSettingsBean);
                // Branding privileges and quotas depend on the type just copied in, so these two
                // calls must follow the clone and the list rebuilding.
                setBrandingTabs(loginAdmin, request, editSysUserBean.getGeneral(), editSysUserBean.getBackupUserSettings());
                setBackupUserSettingsTab(loginAdmin, editSysUserBean.getGeneral(), request);
                break;
            }
        }
        // An id that matches nothing yields a blank new-user form instead of an error.
        if(!contextExist)
        {
            editNewSysUser(request, loginAdmin, editSysUserBean);
        }
    }

    /**
     * Lists all the WebServerBeans in the Collection of EditServerSettingBeans into the given ListServerSettingsBean
     * @param editServerSettingBeanList The Collection of EditServerSettingBeans containing the WebServerBeans to be listed
     * @param request The HttpServletReqyest object
     * @param listServerSettingsBean The ListServer settingsBean object to be set with the WebServerBeans
     */
    private void listConnectors(ArrayList<EditServerSettingBean> editServerSettingBeanList, HttpServletRequest request, ListServerSettingsBean listServerSettingsBean)
    {
        // Only the web server bean of each setting is passed on, because Index.getWebServerRows
        // builds rows from those beans. An empty setting list gives an empty table with the
        // standard views.
        ArrayList webServerList = new ArrayList();
        for(EditServerSettingBean editServerSettingBean : editServerSettingBeanList)
        {
            webServerList.add(editServerSettingBean.getWebServerBean());
        }
        listServerSettingsBean.setRows(Index.getWebServerRows(webServerList, request));
        listServerSettingsBean.setViews(WebServerColumns.VIEWS);
    }

    /**
     * Lists all the EditConfigBean.SslCertificate to the given ListSslCertificateBean
     * @param sslCertificateIDs The Array of ssl certificate id string in the ListSslCertificateBean
     * @param request The HttpServletRequest object
     * @param listSslCertificateBean The ListSslCertificateBean to be handled
     */
    private void listSslCertificates(ArrayList<String> sslCertificateIDs, HttpServletRequest request, ListSslCertificateBean listSslCertificateBean)
    {
        ArrayList listForRows = new ArrayList();
        EditConfigBean.SslCertificate ssc = null;
        // Null or empty ids are skipped, as are ids the config manager cannot resolve to a
        // certificate, so the table may hold fewer rows than there are ids.
        for(String id : sslCertificateIDs)
        {
            if(id != null && !"".equals(id))
            {
                ssc = CbsServer.getConfigManager().getSslCertificate(id);
                if(ssc != null)
                {
                    listForRows.add(ssc);
                }
            }
        }
        listSslCertificateBean.setRows(Index.getSslCertificateRows(listForRows, request));
        listSslCertificateBean.setViews(SslCertListView.VIEWS);
    }

    /**
     * List all the user homes of the current user
     * @param request The HttpServletRequest object
     * @param currentLoginName The login name of the current user
     * @param backupUserSettingsBean The EditBackupUserSettingsBean object to be listed
     */
    private void listUserHomes(HttpServletRequest request, String currentLoginName, EditBackupUserSettingsBean backupUserSettingsBean)
    {
        // The list bean is created and attached on first use, so later dispatches in execute find
        // it in place; the button setup is redone on every call.
        EditUserHomesBean editUserHomesBean = backupUserSettingsBean.getUserHomes();
        ListUserHomesBean listUserHomesBean = editUserHomesBean.getListUserHomesBean();
        if(listUserHomesBean == null)
        {
            listUserHomesBean = new ListUserHomesBean();
            editUserHomesBean.setListUserHomesBean(listUserHomesBean);
        }
        initListUserHomesBean(listUserHomesBean);
        // A fresh EditServerConfigForm is passed each time, and the rows come from the user-home
        // beans kept inside the edit bean.
        com.ixdaria.cbs.obs.config.Index.listUserHomes(editUserHomesBean.getUserHomeBeanList(), new EditServerConfigForm(), request, currentLoginName, false, listUserHomesBean);
    }

    /**
     * Both buttons carry the write name of USER_HOMES_PRIVILEGE, and the edit action is cleared so
     * rows are not opened through it. The create and delete triggers are the shared static
     * instances declared at the end of the class.
     */
    private void initListUserHomesBean(ListUserHomesBean listUserHomesBean)
    {
        listUserHomesBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", userHomeCreateTrigger, true, null, EditSysUserBean.USER_HOMES_PRIVILEGE.getWriteName()));
        listUserHomesBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", userHomeDeleteTrigger, true, null, EditSysUserBean.USER_HOMES_PRIVILEGE.getWriteName()));
        listUserHomesBean.setEditAction(null);
    }

    /**
     * Every one of the seven module quotas gets a default-constructed ModuleQuota, so a new
     * account starts with no carried-over limits or usage.
     */
    private void setNewResellerQuota(EditLicenseBean editLicenseBean)
    {
        editLicenseBean.setObmQuota(new EditLicenseBean.ModuleQuota());
        editLicenseBean.setAcbQuota(new EditLicenseBean.ModuleQuota());
        editLicenseBean.setMsExMailboxQuota(new EditLicenseBean.ModuleQuota());
        editLicenseBean.setVmWareQuota(new EditLicenseBean.ModuleQuota());
        editLicenseBean.setMsVmQuota(new EditLicenseBean.ModuleQuota());
        editLicenseBean.setJvmQuota(new EditLicenseBean.ModuleQuota());
        editLicenseBean.setMobileQuota(new EditLicenseBean.ModuleQuota());
    }

    /**
     * Sums usage across the backup users that belong to the reseller and pairs each sum with that
     * admin's own quota. The full-quota flag is set before any lookup, so it stays true even when
     * the method returns early or fails.
     */
    private void setSubAdminModuleQuota(String loginName, EditLicenseBean editLicenseBean)
    {
        editLicenseBean.setShowFullQuotaInfo(true);
        int obmQuota = 0;
        int acbQuota = 0;
        int msExMailboxQuota = 0;
        int msHvVmQuota = 0;
        int viWareVmQuota = 0;
        int jvmQuota = 0;
        int mobileQuota = 0;
        // An unknown login name leaves all seven quotas as they were; the method returns without
        // touching them.
        Admin admin = CbsServer.getAdminManager().findAdmin(loginName);
        if(admin == null)
        {
            return;
        }
        // An owned admin is replaced by its owner, so a sub-reseller shows the totals of the
        // top-level reseller it belongs to. If the owner cannot be found, the method stops there.
        if(admin.getOwner().length() > 0)
        {
            admin = CbsServer.getAdminManager().getAdmin(admin.getOwner());
            if(admin == null)
            {
                return;
            }
        }
        try
        {
            Collection userList = ServerContext.getUserManager().getLoginNames(false);
            Iterator itor = userList.iterator();
            while(itor.hasNext())
            {
                String userLoginName = (String)itor.next();
                // A user is counted only when its login name has a '#' after at least one
                // character and the text after the first '#' equals the admin's name. For admin
                // "r1": "u#r1" counts, while "#r1", "u" and "u#x#r1" do not.
                int index = userLoginName.indexOf("#");
                if(index <= 0)
                {
                    continue;
                }
                if(!userLoginName.substring(index + 1).equals(admin.getName()))
                {
                    continue;
                }

                User currentUser = ServerContext.getUserManager().getUser(userLoginName);
                // TRIAL users are skipped entirely, so they add to none of the seven totals.
                if("TRIAL".equals(currentUser.getType()))
                {
                    continue;
                }
                // OBM and ACB usage add the user's host count, and a user counts toward at most
                // one of the two, by client type.
                if("OBM".equals(currentUser.getClientType()))
                {
                    obmQuota += currentUser.getHostCount();
                }
                else if("ACB".equals(currentUser.getClientType()))
                {
                    acbQuota += currentUser.getHostCount();
                }

                // The three VM and mailbox quotas add each user's configured amount when the
                // module is enabled. The NAS-client and mobile totals add one per enabled user
                // instead.
                ModuleSettings moduleSettings = currentUser.getModuleSettings();
                if(moduleSettings.isMSExchangeMailboxBackupEnabled())
                {
                    msExMailboxQuota += moduleSettings.getMSExMailboxQuota();
                }
                if(moduleSettings.isMSHyperVBackupEnabled())
                {
                    msHvVmQuota += moduleSettings.getMSHyperVVMQuota();
                }
                if(moduleSettings.isVMwareBackupEnabled())
                {
                    viWareVmQuota += moduleSettings.getVMwareVMQuota();
                }
                if(moduleSettings.isNasClientEnabled())
                {
                    jvmQuota++;
                }
                if(moduleSettings.isMobileEnabled())
                {
                    mobileQuota++;
                }
            }
            // Each ModuleQuota pairs the admin's configured quota with the total summed above.
            editLicenseBean.setObmQuota(new EditLicenseBean.ModuleQuota(admin.getObmQuota(), obmQuota));
            editLicenseBean.setAcbQuota(new EditLicenseBean.ModuleQuota(admin.getAcbQuota(), acbQuota));
            editLicenseBean.setMsExMailboxQuota(new EditLicenseBean.ModuleQuota(admin.getMsExMailboxQuota(), msExMailboxQuota));
            editLicenseBean.setMsVmQuota(new EditLicenseBean.ModuleQuota(admin.getMsVmQuota(), msHvVmQuota));
            editLicenseBean.setVmWareQuota(new EditLicenseBean.ModuleQuota(admin.getVmWareQuota(), viWareVmQuota));
            editLicenseBean.setJvmQuota(new EditLicenseBean.ModuleQuota(admin.getJvmQuota(), jvmQuota));
            editLicenseBean.setMobileQuota(new EditLicenseBean.ModuleQuota(admin.getMobileQuota(), mobileQuota));
        }
        catch(Exception e)
        {
            CbsServer.getSystemLog().log("Failed to get module quota", e, SystemLog.Type.SystemError);
        }
    }

    /**
     * Adds a privilege to the given privileges list
     * @param request HttpServletRequest object
     * @param privilege The Privilege object to be added
     */
    private void addPriv(HttpServletRequest request, Privilege privilege)
    {
        // Changes the session's collection in place, so the change is seen by later requests in
        // the same session. It expects the GRANTED_PRIVILEGES attribute to be present and skips
        // the add when the privilege is already there, keeping one copy.
        HttpSession session = request.getSession();
        Collection grantedPrivileges = (Collection)session.getAttribute("GRANTED_PRIVILEGES");
        if(!grantedPrivileges.contains(privilege))
        {
            grantedPrivileges.add(privilege);
        }
    }

    /**
     * Removes a privilege from the given privileges list
     * @param request HttpServletRequest object
     * @param privilege The Privilege object to be removed
     */
    private void removePriv(HttpServletRequest request, Privilege privilege)
    {
        // Also works in place on the session collection; removing a privilege that is absent
        // leaves the collection unchanged.
        HttpSession session = request.getSession();
        Collection grantedPrivileges = (Collection)session.getAttribute("GRANTED_PRIVILEGES");
        grantedPrivileges.remove(privilege);
    }

    /**
     * List all the custom properties to the given ListTableRow according to the given ArrayList of EditPropertiesBeans
     * @param editPropertiesBeanList The ArrayList containing the EditPropertisBean objects to be listed
     * @param listPropertiesBean The ListPropertiesBean to be handled
     */
    private void listProperties(ArrayList<EditPropertiesBean> editPropertiesBeanList, Product product, ListPropertiesBean listPropertiesBean)
    {
        // A null list returns without preparing the bean, so its previous rows and view stay.
        if(editPropertiesBeanList == null)
        {
            return;
        }
        
        CbsFileUtil.prepare(listPropertiesBean);

        ArrayList rows = new ArrayList();

        // The group and region are read from the current view's filter criteria before the view is
        // replaced below. Group drives the buttons and row filter, and region picks the language
        // columns.
        String selectedType = getGroup(listPropertiesBean);
        setListPropButtons(listPropertiesBean, selectedType);
        EditSysUserBean.Region currentRegion = getRegion(listPropertiesBean);
        EditSysUserBean.SupportedLanguages[] languages = EditSysUserBean.SupportedLanguages.getLangList(currentRegion);
        for(EditPropertiesBean editPropertiesBean : editPropertiesBeanList)
        {
            // Properties outside the selected group are dropped; see isFilterProp.
            if(isFilterProp(editPropertiesBean, listPropertiesBean))
            {
                continue;
            }

            ArrayList tds = new ArrayList();

            // The hidden ID column and the row id both use the property bean's hashCode, so row
            // actions find the bean by that value.
            tds.add(new ListTableColumn(new IConstant$Column(SysUserColumns.ID_COLUMN, false, true), editPropertiesBean.hashCode()));

            tds.add(new ListTableColumn(new IConstant$Column(SysUserColumns.NAME_COLUMN, true, false), editPropertiesBean.getKey()));

            // Language columns start at index 2, after ID and name. With three languages for the
            // region they take indexes 2, 3 and 4.
            int columnIndex = 2;
            for(EditSysUserBean.SupportedLanguages language : languages)
            {
                // Boolean-valued entries use the HTML column spec and others the plain one; the
                // cell value is the property text either way.
                if(editPropertiesBean.isBoolean(language))
                {
                    tds.add(new ListTableColumn(new IConstant$Column(SysUserColumns.htmlLanguageColumnSpec(columnIndex, language), true, false), editPropertiesBean.getProperties(language)));
                }
                else
                {
                    tds.add(new ListTableColumn(new IConstant$Column(SysUserColumns.languageColumnSpec(columnIndex, language), true, false), editPropertiesBean.getProperties(language)));
                }
                ++columnIndex;
            }
            
            // The fourth row flag is true only when the selected group is TERMS_OF_USE, the same
            // condition that gives the list create and delete buttons.
            rows.add(new ListTableRow((ArrayList)tds, editPropertiesBean.hashCode(), false, CustomPropertiesBean.Group.TERMS_OF_USE.getName().equals(selectedType), true));
        }

        listPropertiesBean.setRows((ArrayList)rows);
        // The old criteria are captured before setCurrentView so that the filter values the user
        // picked can be copied onto the new region- and product-specific view.
        IConstant$GroupCriteria oldView = (IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria();
        listPropertiesBean.setCurrentView(SysUserColumns.viewFor(currentRegion, product));
        listPropertiesBean.setViews(SysUserColumns.VIEWS);
        setUserFilterChoice(oldView, (IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria());
    }

    private void setListPropButtons(ListPropertiesBean listPropertiesBean, String selectedType)
    {
        // Null input returns with no change, so buttons from an earlier call remain.
        if(listPropertiesBean == null || selectedType == null)
        {
            return;
        }

        // Only the TERMS_OF_USE group gets create and delete buttons, with triggers chosen by the
        // bean's product: the CBS triggers for CBS and the OBC ones for any other product.
        if(CustomPropertiesBean.Group.TERMS_OF_USE.getName().equals(selectedType))
        {
            if(Product.CBS == listPropertiesBean.getProduct())
            {
                listPropertiesBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", cbsPropertyCreateTrigger));
                listPropertiesBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", cbsPropertyDeleteTrigger));
            }
            else
            {
                listPropertiesBean.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", obcPropertyCreateTrigger));
                listPropertiesBean.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", obcPropertyDeleteTrigger));
            }
        }
        else
        {
            listPropertiesBean.setCreateRowButton(null);
            listPropertiesBean.setDeleteRowButton(null);
        }
    }

    private boolean isFilterProp(EditPropertiesBean editPropertiesBean, ListPropertiesBean listPropertiesBean)
    {
        // Without filter choices nothing is filtered out.
        if(listPropertiesBean.getFilterChoices() == null)
        {
            return false;
        }
        int count = 0;
        // Criteria are read by position, and values of "(1=1)" still take up a position. Position
        // 0 holds the group, so with values [g, r] a property is dropped when its group differs
        // from g, and a leading "(1=1)" drops none. Other positions are not checked here.
        for(com.ixdaria.atl.jsp.IConstant$Criteria criteria : ((IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria()).getCriteria())
        {
            String value = (String)criteria.getParam1().getValue();
            if("(1=1)".equals(value))
            {
                ++count;
                continue;
            }
            switch(count)
            {
                case 0:
                {
                    if(!value.equals(editPropertiesBean.getGroup()))
                    {
                        return true;
                    }
                    break;
                }
            }
            ++count;
        }
        return false;
    }

    private void setUserFilterChoice(IConstant$GroupCriteria oldCriteria, IConstant$GroupCriteria newCriteria)
    {
        // Copies by index, so the old criteria must hold at least as many entries as the new ones.
        // For each of param1 and param2: a null old parameter clears the new one, a missing new
        // one is built from the old value's string form, and otherwise the old value is copied
        // over.
        for(int i = 0; i < newCriteria.getCriteria().size(); ++i)
        {
            IConstant$Criteria newC = (IConstant$Criteria)newCriteria.getCriteria().get(i);
            IConstant$Criteria oldC = (IConstant$Criteria)oldCriteria.getCriteria().get(i);

            if(oldC.getParam1() == null)
            {
                if(newC.getParam1() != null)
                {
                    newC.setParam1(null);
                }
            }
            else if(newC.getParam1() == null)
            {
                newC.setParam1(new IConstant$CriteriaParam(oldC.getParam1().getValue().toString()));
            }
            else
            {
                newC.getParam1().setValue(oldC.getParam1().getValue());
            }

            if(oldC.getParam2() == null)
            {
                if(newC.getParam2() != null)
                {
                    newC.setParam2(null);
                }
            }
            else if(newC.getParam2() == null)
            {
                newC.setParam2(new IConstant$CriteriaParam(oldC.getParam2().getValue().toString()));
            }
            else
            {
                newC.getParam2().setValue(oldC.getParam2().getValue());
            }
        }
    }

    private EditSysUserBean.Region getRegion(ListPropertiesBean listPropertiesBean)
    {
        // Region is the criterion at position 1. A missing filter, a "(1=1)" there or a value
        // Region.getValue does not recognise all give Region.ALL, which then shows every supported
        // language.
        if(listPropertiesBean.getFilterChoices() == null)
        {
            return EditSysUserBean.Region.ALL;
        }
        int count = 0;
        for(com.ixdaria.atl.jsp.IConstant$Criteria criteria : ((IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria()).getCriteria())
        {
            String value = (String)criteria.getParam1().getValue();
            if("(1=1)".equals(value))
            {
                ++count;
                continue;
            }
            switch(count)
            {
                case 1:
                {
                    EditSysUserBean.Region region = EditSysUserBean.Region.getValue(value);
                    return region == null ? EditSysUserBean.Region.ALL : region;
                }
            }
            ++count;
        }
        return EditSysUserBean.Region.ALL;
    }

    private String getGroup(ListPropertiesBean listPropertiesBean)
    {
        // Group is the criterion at position 0. When no filter is set or the first criterion is
        // "(1=1)", the name of Region.ALL is returned, and that never matches TERMS_OF_USE.
        if(listPropertiesBean.getFilterChoices() == null)
        {
            return EditSysUserBean.Region.ALL.getName();
        }
        int count = 0;
        for(com.ixdaria.atl.jsp.IConstant$Criteria criteria : ((IConstant$GroupCriteria)listPropertiesBean.getCurrentView().getCriteria()).getCriteria())
        {
            String value = (String)criteria.getParam1().getValue();
            if("(1=1)".equals(value))
            {
                ++count;
                continue;
            }
            switch(count)
            {
                case 0:
                    return value;
            }
            ++count;
        }
        return EditSysUserBean.Region.ALL.getName();
    }

    /**
     * Add a new sysUser by using information from the given parameters
     * @param request The HttpServletRequest object
     * @param loginAdmin The Admin object
     * @param editSysUserBean The EditSysUserBean object
     */
    private void editNewSysUser(HttpServletRequest request, Admin loginAdmin, EditSysUserBean editSysUserBean)
    {
        // A brand-new bean is cloned into the form bean, resetting every sub-bean, before the
        // defaults below are filled in. That is why callers set any extra fields after this call.
        new EditSysUserBean().clone(editSysUserBean);

        newEditGeneralBean(loginAdmin, request, editSysUserBean.getGeneral());

        EditBackupUserSettingsBean editBackupUserSettingsBean = editSysUserBean.getBackupUserSettings();

        newEditLicenseBean(editBackupUserSettingsBean);

        newEditUserHomesBean(editBackupUserSettingsBean);

        newEditBandwidthControlSettingsBean(request, editBackupUserSettingsBean);

        // One BrandingSettings instance provides both the server-side and client-side defaults for
        // the two branding beans.
        BrandingSettings brandingSettings = new BrandingSettings();
        newEditBrandingCBSBean(loginAdmin, brandingSettings, request, editSysUserBean.getBrandingCbs());

        newEditBrandingOBCBean(loginAdmin, brandingSettings, request, editSysUserBean.getBrandingObc());

        // Privileges are updated from the type the general bean holds at this point, which comes
        // from the reset bean.
        setBackupUserSettingsTab(loginAdmin, editSysUserBean.getGeneral(), request);
    }

    private void newEditGeneralBean(Admin loginAdmin, HttpServletRequest request, EditGeneralBean editGeneralBean)
    {
        // The id comes from the admin manager's next-id string; a non-numeric value throws, and
        // the exception surfaces in execute as the "failure" forward.
        editGeneralBean.setId(Long.parseLong(CbsServer.getAdminManager().getNextId()));
        editGeneralBean.setResellerOwnerList(getResellerOwnerList(loginAdmin));
        // Reseller logins get only reseller types, and other logins get the full list including
        // the reseller type. isNew=true makes the sub-reseller types available too.
        editGeneralBean.setTypeList(loginAdmin.isReseller() ? getResellerTypeList(request, loginAdmin.getOwner(), true) : getFullTypeList(request, true));
        editGeneralBean.setConnectorList(getConnectorList(request));
        // Owner rule: ADMIN logins create unowned accounts. A top-level reseller becomes the owner
        // itself, and a sub-reseller passes on its own owner, so new accounts always attach to the
        // top-level reseller.
        editGeneralBean.setOwner(Admin$Type.ADMIN == loginAdmin.getType() ? "" : loginAdmin.getOwner().length() == 0 ? loginAdmin.getName() : loginAdmin.getOwner());
        editGeneralBean.setDelegateAdminBean(new ListDelegateAdminBean());
        editGeneralBean.setShowHostnameConnector(Index.isShowHostnameConnector(loginAdmin, editGeneralBean.getOwner()));
        editGeneralBean.setEnableHostnameConnector(Index.isEnableHostnameConnector(loginAdmin));
    }

    private void newEditLicenseBean(EditBackupUserSettingsBean editBackupUserSettingsBean)
    {
        setNewResellerQuota(editBackupUserSettingsBean.getLicense());
    }

    private void newEditUserHomesBean(EditBackupUserSettingsBean editBackupUserSettingsBean)
    {
        EditUserHomesBean editUserHomesBean = editBackupUserSettingsBean.getUserHomes();
        // Expects the freshly reset bean to already hold a user-homes list bean; only the buttons
        // and edit action are set here.
        initListUserHomesBean(editUserHomesBean.getListUserHomesBean());
    }

    private void newEditBandwidthControlSettingsBean(HttpServletRequest request, EditBackupUserSettingsBean editBackupUserSettingsBean)
    {
        EditBandwidthControlSettingsBean editBandwidthControlSettingsBean = editBackupUserSettingsBean.getBandwidthControlSettings();
        // Download and upload each get a unit list built from the request.
        editBandwidthControlSettingsBean.getDownload().setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
        editBandwidthControlSettingsBean.getUpload().setMaxTransferUnitList(EditUser.getMaxTransferUnitList(request));
    }

    private void newEditBrandingCBSBean(Admin loginAdmin, BrandingSettings brandingSettings, HttpServletRequest request, EditBrandingCBSBean editBrandingCBSBean)
    {
        // A default branding bean built from the server settings is cloned into the form's
        // branding bean, so its contents are replaced rather than merged.
        Index.getEditBrandingCbsBean(loginAdmin, brandingSettings.getServerSettings(), request).clone(editBrandingCBSBean);
    }

    private void newEditBrandingOBCBean(Admin loginAdmin, BrandingSettings brandingSettings, HttpServletRequest request, EditBrandingOBCBean editBrandingOBCBean)
    {
        Index.getEditBrandingObcBean(loginAdmin, brandingSettings.getClientSettings(), request).clone(editBrandingOBCBean);
    }

    /**
     * Builds one page of delegate-admin rows. count walks all names, so it ends as the total used
     * for the page count.
     */
    private static void listDelegateAdmin(EditSysUserBean editSysUserBean)
    {
        ArrayList rows = new ArrayList();
        int totalPages = 0;

        ListDelegateAdminBean delegateAdminBean = editSysUserBean.getGeneral().getDelegateAdminBean();
        // A missing list bean is replaced with a new one, and it is attached to the general bean
        // at the end so later requests reuse it.
        if(delegateAdminBean == null)
        {
            delegateAdminBean = new ListDelegateAdminBean();
        }
        int count = 0;
        // Page window: with 10 items per page and page 2, startRow is 10 and endRow 20, so entries
        // 10 to 19 are shown with index numbers 11 to 20.
        int startRow = (delegateAdminBean.getCurrentView().getItemsPerPage() * (delegateAdminBean.getCurrentPage() - 1));
        int endRow = startRow + delegateAdminBean.getCurrentView().getItemsPerPage();

        Object[] delegateAdmins = editSysUserBean.getGeneral().getDelegateAdmin();

        for(Object obj : delegateAdmins)
        {
            String name = (String)obj;
            if(count < startRow || count >= endRow)
            {
                ++count;
                continue;
            }

            ArrayList tds = new ArrayList();

            tds.add(new ListTableColumn(new IConstant$Column(DelegateAdminColumns.INDEX_COLUMN, true, true), count + 1));

            tds.add(new ListTableColumn(new IConstant$Column(DelegateAdminColumns.NAME_COLUMN, true, false), name));

            // The row id is the zero-based position of the name in the full delegate-admin array.
            rows.add(new ListTableRow((ArrayList)tds, count, false, true, false));

            ++count;
        }

        delegateAdminBean.setRows((ArrayList)rows);
        delegateAdminBean.setViews(DelegateAdminColumns.VIEWS);
        // Total pages come from the full count, not from the rows on this page.
        totalPages = Util.getTotalNumOfPage(count, delegateAdminBean.getCurrentView());
        delegateAdminBean.setTotalPages(totalPages);
        editSysUserBean.getGeneral().setDelegateAdminBean(delegateAdminBean);
    }

    private static ArrayList<SelectOption> getResellerOwnerList(Admin loginAdmin)
    {
        ArrayList resellerOwnerList = new ArrayList();

        // A reseller login sees exactly one reseller entry: itself when top-level, or its owner
        // when it is a sub-reseller.
        if(loginAdmin.isReseller())
        {
            if(loginAdmin.getOwner().length() == 0)
            {
                resellerOwnerList.add(new SelectOption(loginAdmin.getLoginName(), loginAdmin.getName()));
            }
            else
            {
                Admin ownAdmin = CbsServer.getAdminManager().getAdmin(loginAdmin.getOwner());
                resellerOwnerList.add(new SelectOption(ownAdmin.getLoginName(), ownAdmin.getName()));
            }
        }
        // Only ADMIN logins go on to get the "--" entry paired with an empty string, followed by
        // every top-level reseller. Any reseller entry added above stays ahead of them.
        if(!Admin$Type.ADMIN.equals(loginAdmin.getType()))
        {
            return resellerOwnerList;
        }
        resellerOwnerList.add(new SelectOption("--", ""));
        Collection resellerList = CbsServer.getAdminManager().getAdmins();
        Iterator itr = resellerList.iterator();
        while(itr.hasNext())
        {
            Admin admin = (Admin)itr.next();
            // Only RESELLER-type admins with no owner are offered; sub-resellers and other
            // reseller types are left out.
            if(Admin$Type.RESELLER.equals(admin.getType()) && admin.getOwner().length() <= 0)
            {
                resellerOwnerList.add(new SelectOption(admin.getLoginName(), admin.getName()));
            }
        }
        return resellerOwnerList;
    }

    /**
     * Labels come from the request's message bundle and values are the Admin$Type names. The
     * reseller option is added last and only on request.
     */
    public static ArrayList<SelectOption> getFullTypeList(HttpServletRequest request, boolean showResellerType)
    {
        ArrayList typeList = new ArrayList();
        typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.Admin"), Admin$Type.ADMIN.name()));
        typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.ReadOnlyAdmin"), Admin$Type.READ_ONLY_ADMIN.name()));
        typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.Api"), Admin$Type.API_ONLY.name()));
        if(showResellerType)
        {
            typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.Reseller"), Admin$Type.RESELLER.name()));
        }
        return typeList;
    }

    /**
     * Get the list of reseller type to be used in the select type box
     * @param request The HttpServletRequest object
     * @param ownerName The owner admin name of the edit reseller admim
     * @param isNew Is this a new reseller?
     * @return The list of reseller type to be used in the select type box
     */
    public static ArrayList<SelectOption> getResellerTypeList(HttpServletRequest request, String ownerName, boolean isNew)
    {
        ArrayList typeList = new ArrayList();
        typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.Reseller"), Admin$Type.RESELLER.name()));
        // Every caller gets the plain reseller type. New accounts and accounts that have an owner
        // may also become user-only or read-only resellers, so an existing top-level reseller is
        // offered RESELLER alone.
        if(isNew || ownerName.length() > 0)
        {
            typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.UserOnlyReseller"), Admin$Type.USER_ONLY_RESELLER.name()));
            typeList.add(new SelectOption(MessageBundle.getMessage(request, "jsp.system.config.sysUser.ReadOnlyReseller"), Admin$Type.READ_ONLY_RESELLER.name()));
        }
        return typeList;
    }

    /**
     * Get the list of connectors to be used in the select connector box
     * @param request The HttpServletRequest object
     * @return The list of reseller connector to be used in the select connector box
     */
    private ArrayList<SelectOption> getConnectorList(HttpServletRequest request)
    {
        // Reads the web servers from the configuration index bean in the session, the same one
        // execute reads, so it expects that attribute to be present.
        IndexBean indexBean = (IndexBean)request.getSession().getAttribute("ShowConfigurationIndexBean");
        return getConnectorList((ArrayList<EditConfigBean.WebServerBean>)indexBean.getEditConfigBean().getWebServersCol());
    }

    /**
     * Get the list of connectors to be used in the select connector box
     * @param webServerBeans The list of WebServerBean
     * @return The list of reseller connector to be used in the select connector box
     */
    public static ArrayList<SelectOption> getConnectorList(ArrayList<EditConfigBean.WebServerBean> webServerBeans)
    {
        ArrayList<SelectOption> connectorList = new ArrayList<SelectOption>();
        for(EditConfigBean.WebServerBean webServerBean : webServerBeans)
        {
            // Only https servers become connector choices; other protocols are skipped.
            if(!("https".equals(webServerBean.getProtocol())))
            {
                continue;
            }
            // Built as ip, plus ":" and the port when the port is not empty. Ip "h" with port
            // "8443" gives "h:8443"; with an empty port it is just "h".
            String connector = webServerBean.getIp() + ("".equals(webServerBean.getPort()) ? "" : ":" + webServerBean.getPort());
            connectorList.add(new SelectOption(connector, connector));
        }
        return connectorList;
    }

    /**
     * Sets the tab labels, the number of tabs depending on if the admin is editing an existing sysUser or adding a new sysUser
     * @param id The id of the sysUser,
     *           it is integer's Max_Value if the admin is adding a new sysUser,
     *           other integer if the admin is editing an existing sysUser
     * @param editSysUserBean The EditSysUserBean object
     */
    private void setTabLabels(String id, EditSysUserBean editSysUserBean)
    {
        // A new account shows no tabs, and an existing one shows the standard tab set.
        if(isNewSysUser(id))
        {
            editSysUserBean.setTabs(new TabInfo[0]);
        }
        else
        {
            if(editSysUserBean == null)
            {
                return;
            }

            editSysUserBean.setTabs(EditSysUserBean.TABS);
        }
    }

    /**
     * Returns true if the admin is adding a new sysUser, false if the admin is editing an existing sysUser
     * @param id The id of the sysUser,
     *           it is integer's Max_Value if the admin is adding a new sysUser,
     *           other integer if the admin is editing an existing sysUser
     * @return true if the admin is adding a new sysUser, false if the admin is editing an existing sysUser
     */
    private boolean isNewSysUser(String id)
    {
        // The marker is the decimal string of Integer.MAX_VALUE, "2147483647". Any other string,
        // null included, counts as an existing account.
        return Integer.toString(Integer.MAX_VALUE).equals(id);
    }

    private void setBrandingTabs(Admin loginAdmin, HttpServletRequest request, EditGeneralBean editGeneralBean, EditBackupUserSettingsBean editBackupUserSettingsBean)
    {
        // ADMIN and RESELLER accounts get the branding privilege, and every other type has it
        // removed. Module quotas are computed only when a reseller login edits a RESELLER account.
        if(Admin$Type.ADMIN.name().equals(editGeneralBean.getType()) || Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
        {
            addPriv(request, EditSysUserBean.BRANDING_PRIVILEGE);
            if(loginAdmin.isReseller() && Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
            {
                setSubAdminModuleQuota(editGeneralBean.getName(), editBackupUserSettingsBean.getLicense());
            }
        }
        else
        {
            removePriv(request, EditSysUserBean.BRANDING_PRIVILEGE);
        }
    }

    private void setBackupUserSettingsTab(Admin loginAdmin, EditGeneralBean editGeneralBean, HttpServletRequest request)
    {
        // Three separate decisions: backup-user settings for ADMIN and RESELLER accounts, the
        // reseller privilege only for RESELLER accounts, and user homes only for non-reseller
        // logins. For example, a non-reseller editing a READ_ONLY_ADMIN loses the first two and
        // gains user homes.
        if(Admin$Type.ADMIN.name().equals(editGeneralBean.getType()) || Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
        {
            addPriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_PRIVILEGE);
        }
        else
        {
            removePriv(request, EditSysUserBean.BACKUP_USER_SETTINGS_PRIVILEGE);
        }

        if(Admin$Type.RESELLER.name().equals(editGeneralBean.getType()))
        {
            addPriv(request, EditSysUserBean.RESELLER_PRIVILEGE);
        }
        else
        {
            removePriv(request, EditSysUserBean.RESELLER_PRIVILEGE);
        }

        if(loginAdmin.isReseller())
        {
            removePriv(request, EditSysUserBean.USER_HOMES_PRIVILEGE);
        }
        else
        {
            addPriv(request, EditSysUserBean.USER_HOMES_PRIVILEGE);
        }
    }

    /**
     * Returns the forward path string after the action of successfully editing a sysUser according to the given mode
     * @param mode The default mode
     * @return The forward mapping
     */
    private String getForwardMapping(String mode)
    {
        // A null or any other mode gives "success"; only the exact string "add" gives
        // "addSysUser".
        return "add".equals(mode) ? "addSysUser" : "success";
    }

    /**
     * Static trigger instances shared by every request. The user-home and property triggers are
     * attached to list buttons by initListUserHomesBean and setListPropButtons.
     */
    public static final ITrigger closureTrigger = new EditSysUserClosure();

    public static final ITrigger closure8Trigger = new EditSysUserClosure8();

    /**
     * Trigger of the create button of the user home list
     */
    public static final ITrigger userHomeCreateTrigger = new EditSysUserClosure9();

    /**
     * Trigger of the delete button of the user home list
     */
    public static final ITrigger userHomeDeleteTrigger = new EditSysUserClosure10();

    /**
     * These four property triggers are chosen by product in setListPropButtons, and only for the
     * TERMS_OF_USE group.
     */
    public static final ITrigger obcPropertyCreateTrigger = new EditSysUserClosure11();

    public static final ITrigger obcPropertyDeleteTrigger = new EditSysUserClosure12();

    public static final ITrigger cbsPropertyCreateTrigger = new EditSysUserClosure13();

    public static final ITrigger cbsPropertyDeleteTrigger = new EditSysUserClosure14();

    public static final ITrigger closure15Trigger = new EditSysUserClosure15();

    public static final ITrigger closure2Trigger = new EditSysUserClosure2();

    public static final ITrigger closure3Trigger = new EditSysUserClosure3();

    public static final ITrigger closure4Trigger = new EditSysUserClosure4();

    public static final ITrigger closure5Trigger = new EditSysUserClosure5();

    public static final ITrigger closure6Trigger = new EditSysUserClosure6();

    public static final ITrigger closure7Trigger = new EditSysUserClosure7();
}
