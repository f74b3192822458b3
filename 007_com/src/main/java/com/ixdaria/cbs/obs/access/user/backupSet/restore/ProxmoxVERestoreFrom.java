/*
 * Serves the first step of a Proxmox VE restore wizard as a Struts action. It reads the user and
 * backup set from the request, lists the backup set's destinations and the Proxmox servers known
 * for the edited user, and marks each server as supported or not against the backup's server
 * versions. execute checks for a logged-in session and lets the base class hand a pressed button
 * to one of the static triggers; otherwise it sets the buttons and builds the page. Next and
 * Cancel both clear the session and the restore file cache before leaving. initialize must run
 * before the user lookup because it copies the request parameters into the bean.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.GetEncryptionKeyFile;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.ProxmoxVEServer;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProxmoxVERestoreFrom extends EditTabs<ProxmoxVERestoreFrom> implements IConstant
{
    /**
     * Passed to getActionForward in execute, so a pressed button is matched against this class's
     * triggers.
     */
    private static final ProxmoxVERestoreFrom restoreFromInstance = new ProxmoxVERestoreFrom();

    /**
     * Gives the bean a fresh index file listing, then forwards to "proxmoxSource". Any failure
     * while clearing the session is wrapped in a RuntimeException, so no forward is built.
     */
    public static final ITrigger<ProxmoxVERestoreFrom> nextTrigger = (action, mapping, form, request, response) -> {
        RestoreFileBean<ProxmoxVEAlternateBean> bean = (RestoreFileBean)form;
        bean.setListIndexFile(new ListWsIndexFileBean());
        try
        {
            SessionManager.clearSession(request.getSession());
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
        ActionForward forward = getActionForward(mapping, "proxmoxSource", request, response);
        // Only a forward that was found gets the query string. The user name is URL-encoded, while
        // the backup set and destination IDs are appended unchanged, along with new=Y.
        if (forward != null)
        { //pass the user, backup set and selected destination on
            forward.setPath(forward.getPath() + "?username=" + UrlEncoder.encode(bean.getUserName()) +
                "&backupSetID=" + bean.getBackupSet() + "&dest-id=" + bean.getDestID() + "&new=Y");
        }
        bean.getListIndexFile().clearAllRestoreFilesCache();

        return forward;
    };

    /**
     * Leaves the wizard for the user edit page through executeNAddHeader with "ajaxCancel" rather
     * than through a mapping forward.
     */
    public static final ITrigger<ProxmoxVERestoreFrom> cancelTrigger = (action, mapping, form, request, response) -> {
        RestoreFileBean<?> bean = (RestoreFileBean<?>)form;
        IConstant$ParentAction parentAction = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER;
        String url = parentAction.getUrl();
        {
            SessionManager.clearSession(request.getSession());
        }
        bean.getListIndexFile().clearAllRestoreFilesCache();
        return executeNAddHeader(request, response, url, "ajaxCancel");
    };

    /**
     * Returns no forward.
     */
    public static final ITrigger<ProxmoxVERestoreFrom> helpTrigger = (action, mapping, form, request, response) -> null;

    private static final TabInfo[] noTabs = new TabInfo[0];

    /**
     * Chosen by setButtons only when help is both shown and permitted. Both arrays share the same
     * trigger instances.
     */
    private static final ButtonInfo[] buttonsWithHelp = new ButtonInfo[] {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger),
    };

    private static final ButtonInfo[] buttonsWithoutHelp = new ButtonInfo[] {
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
        new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
    };

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        String context = "";
        HttpSession session = request.getSession();
        RestoreFileBean<ProxmoxVEAlternateBean> bean = (RestoreFileBean<ProxmoxVEAlternateBean>)form;

        // Either the "system" or the "user" session attribute is enough to continue. With neither,
        // the request goes to system-logon.
        LoginUser loginUser = (LoginUser)session.getAttribute("system");
        User user = (User)session.getAttribute("user");
        try
        {
            if (loginUser == null && user == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // A button forward is returned as it is, and an ajax result ends the request with
            // null. Only when no button was handled is the page built below.
            ActionForward forward = getActionForward(restoreFromInstance, bean, mapping, request, response);
            if (isForward(forward))
            {
                return forward;
            }
            else if (isAjax(forward))
            {
                return null;
            }

            // A policy is loaded only for a "user" session. A system login passes a null policy
            // with isSystemLogin true.
            Policy policy = null;
            if (user != null)
            {
                policy = PolicyUtil.getPolicy(user, false);
            }

            setButtons(request, loginUser != null, policy, bean);

            return editRestoreFromDest(mapping, request, bean, response);
        }
        catch (Throwable ex)
        {
            // Any Throwable, including the checked exceptions thrown in editRestoreFromDest, ends
            // here. It is shown through the bean's error message, logged as GUIConfigError, and
            // leads to "failure".
            bean.setErrorMessage(ex.getMessage());
            ex.printStackTrace();
            ServerConfig.getSystemLogger().log(ex, context, "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    @SneakyThrows
    protected ActionForward editRestoreFromDest(ActionMapping mapping, HttpServletRequest request,
                                                RestoreFileBean<ProxmoxVEAlternateBean> bean, HttpServletResponse response)
    {
        bean.setErrorMessage("");
        {
            initialize(request, bean);

            // Depends on initialize having stored the user name from the request.
            User user = ServerConfig.removeUnsafeUserXmlValues().getUser(bean.getUserName());
            bean.setOwner(user.getOwner());

            BackupSet backupSet = user.getBackupSet(bean.getBackupSet());
            bean.setBackupSetName(backupSet.getName() + " (" + bean.getBackupSet() + ")");
            {
                List<AbstractDestination> destinationList = backupSet.getDestinationSettings().getDestinationList();
                if (destinationList == null || destinationList.isEmpty())
                {
                    throw new Exception(WebResources.getRequestMessage(request, "cbs.DestNotAvailable"));
                }

                // With three destinations and no dest-id, the first destination's ID is used. With
                // a single destination, the destID stays as it was, possibly empty.
                if ((destinationList.size() > 1 && (bean.getDestID() == null || bean.getDestID().isEmpty())))
                { //set the first index if it is not assigned and it has more than one  destinations available
                    bean.setDestID(destinationList.getFirst().getID());
                }
                DestinationBean destBean;
                List<DestinationBean> ds = new ArrayList<>(destinationList.size());
                // The same map is passed to getDestName for every destination.
                HashMap<String, String> map = new HashMap<>();
                ProxmoxVESettings vesettings;
                {
                    Locale locale = WebResources.getRequestLocale(request);
                    AbstractApplicationSettings aplSettings = backupSet.getApplicationSettings();
                    // Non-Proxmox application settings throw before setDestinationList runs, so
                    // the bean keeps its previous destination list.
                    vesettings = (aplSettings instanceof ProxmoxVESettings) ? (ProxmoxVESettings)aplSettings : null;
                    if (vesettings == null)
                    {
                        throw new Exception("Proxmox Settings is invalid!");
                    }

                    for (AbstractDestination destination : destinationList)
                    {
                        String custImage;
                        String lastIndexUploadedJobID = destination.getStatistics().getLastIndexUploadedBackupJobID();
                        // A null or empty job ID is passed to the DestinationBean as it is. Any
                        // other value is replaced by GetEncryptionKeyFile's result.
                        if ( lastIndexUploadedJobID == null || "".equals(lastIndexUploadedJobID))
                        { //do nothing
                        }
                        else
                        {
                            lastIndexUploadedJobID = GetEncryptionKeyFile.getLastIndexUploadedBackupJobID(lastIndexUploadedJobID);
                        }
                        custImage = EditBackupReport.getCustDestTypeImageURL(destination.getID(), true, destination.getType(), request);
                        destBean = new DestinationBean(
                            false, custImage, destination.getID(),
                            EditUserProfileBean.getDestName(WebResources.getLanguageCode(locale), destination, null,
                                                            map, EditUserProfileBean.getOwner(request)), lastIndexUploadedJobID, "");
                        ds.add(destBean);
                    }
                }
                bean.setDestinationList(ds);

                // Starts as null, and each server whose version compares higher replaces it, so it
                // ends as the highest version. For example, servers at 7.4 and 8.1 give 8.1. An
                // empty server list leaves it null.
                String supportedVer = null;
                {   //determine minimum supported version
                    for (ProxmoxVEServer server : vesettings.getServerList())
                    {
                        if (SystemInfo.compareVersionNumber(server.getVersion(), supportedVer) > 0)
                        {
                            supportedVer = server.getVersion();
                        }
                    }
                }

                // When getRestoreDestination returns null, no server list is loaded.
                loadAssistantVirtualMachines(request, bean.getRestoreDestination(), supportedVer);

                bean.setConfirmMessage("");
                ActionForward forward = getActionForward(mapping, "success", request, response);
                if (forward != null)
                {
                    // The incoming query string is kept, so the success page receives the same
                    // username and backupSetID parameters.
                    forward.setPath(forward.getPath() + "?" + request.getQueryString());
                }

                return forward;
            }
        }
    }

    /**
     * Builds the selectable Proxmox server list for the restore destination. Each entry's map
     * gains SUPPORTED_VER, which says whether all of its versions meet supportedVer.
     */
    private void loadAssistantVirtualMachines(HttpServletRequest request, RestoreDestinationBean<ProxmoxVEAlternateBean> restoreDestBean,  String supportedVer)
    {
        if (restoreDestBean == null)
        {
            return;
        }
        restoreDestBean.setVerifyDeltaFileChecksum(true);

        // Servers are listed for the EditUserBean name in the session, not for bean.getUserName().
        EditUserBean editUser = (EditUserBean) request.getSession().getAttribute("EditUserBean");
        List<SelectOption> selectionList = new ArrayList<>();
        List<HashMap<String, String>> proxInfoList = ProxmoxWebSocketService.SINGLETON.doListProxmoxServerInfo(editUser.getName());
        for (HashMap<String, String> proxHashMap : proxInfoList)
        {
            if (proxHashMap == null)
            {
                continue;
            }

            String display = proxHashMap.get("DISPLAY");
            String value = proxHashMap.get("CONNECTED_NODES");

            boolean isSupported = true;
            int intPos = 0;
            // Reads VERSION-0, VERSION-1 and so on until a key is missing or empty, and stops at
            // the first version that compares below supportedVer. With supportedVer 8.1, VERSION-0
            // 8.2 passes and VERSION-1 7.4 fails, so the entry is unsupported. A map without
            // VERSION-0 stays supported.
            do
            {
                String verKey = "VERSION-" + intPos;
                String versionNo = proxHashMap.get(verKey);
                if (versionNo == null || "".equals(versionNo))
                {
                    break;
                }
                isSupported = (SystemInfo.compareVersionNumber(versionNo, supportedVer) >= 0);
                if (!isSupported)
                {
                    break;
                }
                intPos++;
            }
            while(true);

            // Holds "true" when supported and otherwise the required version, so the page can show
            // which version is needed.
            proxHashMap.put("SUPPORTED_VER", isSupported? String.valueOf(true) : supportedVer);
            // A missing DISPLAY or CONNECTED_NODES becomes an empty string. The whole map travels
            // with the option.
            selectionList.add(new SelectOption((display != null)? display : "", (value != null)? value : "", null, false, proxHashMap));
        }

        restoreDestBean.setAltAccountList(selectionList);
    }
    /**
     * prev=Y means the user is returning from a later step. In that case no snapshot is saved and
     * the restore site flag is kept.
     */
    protected void initialize(HttpServletRequest request, RestoreFileBean<ProxmoxVEAlternateBean> bean)
    {
        String userName = request.getParameter("username");
        String backupSetID = request.getParameter("backupSetID");
        String prev = request.getParameter("prev");
        boolean isNew = "Y".equals(request.getParameter("new"));

        if (!"Y".equals(prev))
        {   //save the temp bean as session attribute
            HttpSession session = request.getSession();
            // The snapshot is a clone stored under "pveRestoreFileExplorer". Its new index listing
            // is set on the same object after it is stored.
            RestoreFileBean explorerBean = new RestoreFileBean().clone(bean);
            session.setAttribute("pveRestoreFileExplorer", explorerBean);
            explorerBean.setListIndexFile(new ListWsIndexFileBean());
        }

        if (isNew && !("Y".equals(prev)))
        { //a new restore resets the restore site flag unless returning from the previous step
            bean.setRestoreSite(false);
        }

        // An absent or empty parameter leaves the bean's earlier value, so a request without
        // parameters keeps the current user and backup set.
        if (userName != null && !("".equals(userName)))
        {
            bean.setUserName(userName);
        }
        if (backupSetID != null && !("".equals(backupSetID)))
        {
            bean.setBackupSet(backupSetID);
        }
    }

    /**
     * Does nothing for a null bean. The page never has tabs, and Help appears only when
     * HelpManager shows help and the login may read the Help privilege.
     */
    protected void setButtons(HttpServletRequest request, boolean isSystemLogin, Policy policy, RestoreFileBean<?> bean)
    {
        if (bean == null)
        {
            return;
        }

        bean.setTabs(noTabs);
        boolean isHelpPrivilege = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogin, policy, PrivilegeConstant$Privilege.Help.getID());
        bean.setRightButtons(isHelpPrivilege ? buttonsWithHelp : buttonsWithoutHelp);
    }
}
