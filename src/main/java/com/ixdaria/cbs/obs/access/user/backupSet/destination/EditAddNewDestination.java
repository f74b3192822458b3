/*
 * Serves the Struts page that adds destinations to the backup set held in the session as
 * EditBackupSetBean, either by ticking predefined system destinations or by entering a new one.
 * execute first calls getActionForward with INSTANCE. Only when that yields neither a forward nor
 * an ajax result does it build the page, using editAddNewDestination to list the predefined
 * destinations this set and owner may still add. saveTrigger later reads the same session beans
 * (EditBackupSetBean, EditUserBean or EditPolicyBean), enforces the MFA rule for immutable
 * storage, checks for duplicates, and validates Local and Proxmox VE targets. It then appends the
 * result to the set's destination lists. A failure in any check is logged and returned as an error
 * forward carrying the exception message.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ProxmoxVEBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.util.netshare.NetShareConstants$BSetSettings;
import com.ixdaria.obx.util.netshare.NetShareConstants$LinuxCIFSVersion;
import com.ixdaria.obx.util.netshare.NetShareConstants$Protocol;
import com.ixdaria.obx.util.netshare.NetShareConstants$Type;
import com.ixdaria.obx.util.netshare.linux.LinuxCifsVersionInfo;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAddNewDestination extends EditAddSysDestination
{
    /**
     * Shared instance passed to getActionForward in execute; the triggers below are typed against
     * this class.
     */
    public static final EditAddNewDestination INSTANCE = new EditAddNewDestination();

    // Adds the checked predefined destinations, or the newly entered destination, to the backup set being edited
    public static final ITrigger<EditAddNewDestination> saveTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditAddNewDestinationBean editAddNewDestinationBean = (EditAddNewDestinationBean) form;
        EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Without a backup set under edit in the session there is nothing to add to, so the
        // trigger returns null.
        if (editBackupSetBean == null)
        {
            return null;
        }

        EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();

        if (editDestinationsBean == null)
        {
            return null;
        }

        // The list of chosen system destinations is created and stored on its bean on first use,
        // so the additions below persist on the destinations bean.
        List systemDestinationList = editDestinationsBean.getSystemDestinationList();
        if (systemDestinationList == null)
        {
            systemDestinationList = new LinkedList();
            editDestinationsBean.setSystemDestinationList(systemDestinationList);
        }
        // These rows are the table built by editAddNewDestination; without them there is nothing
        // to save.
        List rows = editAddNewDestinationBean.getListDestinations().getRows();
        if (rows == null)
        {
            return null;
        }

        LoginUser loginUser = (LoginUser) session.getAttribute("system");

        // forceLogin is true when MFA is already enabled for this request, which lifts the
        // immutable-storage block below.
        boolean forceLogin = ShowAccess.isMFAEnabled(request);

        Policy policy;
        // A preempted set is edited under a policy, so its policy is looked up by the id of the
        // EditPolicyBean; otherwise the group policy of the edited user's groups is used. Each
        // branch expects its session bean to be present.
        if (editBackupSetBean.getGeneral().isPreempted())
        {
            EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
            policy = com.ixdaria.obs.core.ServerContext.getPolicyManager().getPolicy(editPolicyBean.getGeneral().getId());
        }
        else
        {
            EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
            policy = PolicyUtil.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
        }

        // Check if BackupSet has any immutable cloud storage configured for backup
        // If so, we need to warn user MFA is needed to make any modification
        if (!forceLogin && EditBackupSet.hasImmutableDestination(editBackupSetBean, editAddNewDestinationBean.getListDestinations().getRows(), policy))
        {
            // loginUser != null tells the message helper whether a system login is making the
            // change.
            return ErrorForwards.toErrorForward(MFAUtils.getMFARequiredMessage(request, loginUser != null));
        }

        try
        {
            // Working copy for the duplicate check only: the set's own destination beans plus each
            // configured destination referenced by an already chosen system destination. For
            // example, chosen ids 7 and 9 with only 7 configured add just the bean for 7. The
            // inner loop stops at the first configured match.
            ArrayList<EditDestinationBean> editDestinationBeanList = new ArrayList(editDestinationsBean.getEditDestinationBeanList());
            for (Object systemDestinationList1 : systemDestinationList)
            {
                EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestination = (EditBSetSettingsBean$DestOptBean$SystemDestinationBean) systemDestinationList1;

                for (EditDestinationBean editDestinationBean : CbsConfig.getInstance().getDestinations())
                {
                    if (editDestinationBean.getID().equals(systemDestination.getDestinationId()))
                    {
                        editDestinationBeanList.add(editDestinationBean);
                        break;
                    }
                }
            }

            if ("predefined".equals(editAddNewDestinationBean.getDestinationType()))
            {
                // create new entry as temp destination
                editAddNewDestinationBean.setID("-" + Key.generateID());

        		// Ticked rows are checked against the working copy before any row is added.
        		checkDupDest(rows, editDestinationBeanList, request);

                for (Object row1 : rows)
                {
                    ListTableRow row = (ListTableRow) row1;
                    // Unticked rows are skipped.
                    if (!row.isChecked())
                    {
                        continue;
                    }
                    // Column 1 holds the storage type id. A row that is not the OBS type becomes a
                    // system destination entry keyed by the row id; for example, row id 12 adds
                    // destination id "12".
                    if (!IConstant.DestinationType.OBS.getId().equals(row.getCols().get(1).getData()))
                    {
                        systemDestinationList.add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, Long.toString(row.getId()), false));
                    }
                    else
                    {
                        // An OBS row instead adds a built-in CBS destination bean straight to the
                        // set's destination beans, except for BIAAS requests, where nothing is
                        // added for it.
                        if (!Util.isBIAAS(request))
                        {
                            EditDestinationBean cbsDestBean = new EditDestinationBean();
                            cbsDestBean.setName(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
                            cbsDestBean.setDestination(IConstant$Cloud.OBS.name());
                            cbsDestBean.setV6Index2Migrate(false);
                            cbsDestBean.setDataMigrationMappingMergedToIndex(true);
                            cbsDestBean.setVerified(true);
                            cbsDestBean.setBsetSupportInstantRestore(false);
                            editDestinationsBean.getEditDestinationBeanList().add(cbsDestBean);
                        }
                    }
                }
            }
            else
            {
                // A new destination gets a plain generated id, unlike the minus-prefixed id used
                // in the predefined branch.
                editAddNewDestinationBean.setID(Key.generateID());

                // These checks run in order and each can throw. The first failure skips the
                // remaining steps, including the append, and is reported by the catch below.
                checkDuplicates(request, editAddNewDestinationBean, (ArrayList) editDestinationsBean.getEditDestinationBeanList());

                validateLocalPath(request, editBackupSetBean, editAddNewDestinationBean);
                
                validateProxmoxVECloud(request, editBackupSetBean, editAddNewDestinationBean);

                // The network share is recorded only after the path checks above have passed.
                saveLocalDest(editBackupSetBean, editAddNewDestinationBean);

                // Clone so that the list holds its own copy of the form bean
                editDestinationsBean.getEditDestinationBeanList().add(editAddNewDestinationBean.clone(new EditDestinationBean()));
            }
            // Flags the page as having unsaved changes once the set has been modified.
            EditBackupSet.setLeaveWarning(request, response, true);
            editDestinationsBean.setReload(false);
        }
        catch (Throwable e)
        {
            // Every Throwable lands here, including checked exceptions passed through
            // @SneakyThrows and runtime errors such as NumberFormatException. It is logged as a
            // GUI config error and shown through its message.
            ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.toErrorForward(e.getMessage());
        }

        // On success the request returns to the parent page chosen by mode, and the session's
        // EditDestinationBean is dropped.
        String parent = getParentAction(editBackupSetBean);
        request.getSession().removeAttribute("EditDestinationBean");
        return executeNAddHeader(request, response, parent, "ajaxOK");
    };

    public static final ITrigger<EditAddNewDestination> cancelTrigger = (action, mapping, form, request, response) -> {
        // Cancel only returns to the parent page with an ajaxCancel reply; it expects
        // EditBackupSetBean to still be in the session.
        String parent = getParentAction((EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean"));
        return executeNAddHeader(request, response, parent, "ajaxCancel");
    };

    /**
     * Does nothing and returns null, leaving execute to decide what to render.
     */
    public static final ITrigger<EditAddNewDestination> noopTrigger = (action, mapping, form, request, response) -> null;

    private static void saveLocalDest(EditBackupSetBean editBackupSetBean, EditAddNewDestinationBean editAddNewDestinationBean) throws DbsException
    {
        // Only a new Local destination records a network share; predefined entries, other cloud
        // types and null beans return at once.
        if (editBackupSetBean == null || editAddNewDestinationBean == null || "predefined".equals(editAddNewDestinationBean.getDestinationType()) || !IConstant$Cloud.Local.name().equals(editAddNewDestinationBean.getDestination()))
        {
            return;
        }

        String username = "";
        String password = "";

        EditDestinationBean$LocalBean localBean = editAddNewDestinationBean.getLocal();
        String persistDirPath = localBean.getTopDir();
        NetShareConstants$Protocol protocol = localBean.getProtocol();

        // Credentials are read, and the top directory is validated against the set's type, OS and
        // protocol, only when the share requires them. Otherwise an empty user name and password
        // are passed on.
        if (localBean.isRequireCredential())
        {
            DbsManager.validateTopDir(editBackupSetBean.getGeneral().getType(), editBackupSetBean.getGeneral().getOs(), protocol, persistDirPath);
            username = localBean.getUsername();
            password = localBean.getPassword();
            localBean.setPassword(password);
        }

        // Registers the share type, path, credentials and version on the backup set.
        EditBackupSet.updateNetworkResource(editBackupSetBean, localBean.getType(), persistDirPath, username, password, true, localBean.getVersion());
    }

    private static String getParentAction(EditBackupSetBean editBackupSetBean)
    {
        String parent;
        // Add mode goes back to the add wizard's destination step whether or not the set is
        // preempted. Edit mode goes back to the backup set editor, or for a preempted set to the
        // preempted backup set editor under the policy.
        if (!editBackupSetBean.getGeneral().isPreempted())
        {
            if ("add".equals(editBackupSetBean.getMode()))
            {
                parent =  IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl();
            }
            else
            {
                parent =  IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
            }
        }
        else
        {
            if ("add".equals(editBackupSetBean.getMode()))
            {
                parent =  IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl();
            }
            else
            {
                parent =  IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
            }
        }
        return parent;
    }

    /**
     * Converts each destination already on the set, dropping any that ShowAccess turns into null,
     * and asks TestDestination for one that matches the new bean. A match throws an Exception with
     * a localized message naming the existing destination, which saveTrigger turns into an error
     * forward.
     */
    private static void checkDuplicates(HttpServletRequest request, EditDestinationBean editAddNewDestinationBean, ArrayList<EditDestinationBean> editDestinationBeanList) throws Exception {
        LinkedList<AbstractDestination> currentDestinations = new LinkedList<>();
        for (EditDestinationBean editDestinationBean : editDestinationBeanList)
        {
            AbstractDestination destination = ShowAccess.getDestination(editDestinationBean, false, false);
            if (destination != null)
            {
                currentDestinations.add(destination);
            }
        }

        AbstractDestination destinationInBean = ShowAccess.getDestination(editAddNewDestinationBean, false, false);
        AbstractDestination duplicatedDestination = TestDestination.getDuplicatedDestination(currentDestinations, destinationInBean);
        if (duplicatedDestination != null)
        {
            throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", duplicatedDestination.getName()));
        }
    }

    @SneakyThrows
    private static void validateLocalPath(HttpServletRequest request, EditBackupSetBean editBackupSetBean, EditAddNewDestinationBean editAddNewDestinationBean)
    {
        // Only a new Local destination has a path to check; predefined entries and cloud types are
        // handled elsewhere.
        if ("predefined".equals(editAddNewDestinationBean.getDestinationType()) || !IConstant$Cloud.Local.name().equals(editAddNewDestinationBean.getDestination())) {
            return;
        }

        EditDestinationBean$LocalBean localBean = editAddNewDestinationBean.getLocal();
        String persistDirPath = localBean.getTopDir();

        // The top directory must suit the set's type, OS and share protocol; this call throws if
        // it does not.
        DbsManager.validateTopDir(editBackupSetBean.getGeneral().getType(), editBackupSetBean.getGeneral().getOs(), localBean.getProtocol(), persistDirPath);

        // For Proxmox VE the network share is verified through the nodes of the assistant virtual machine
        if (editBackupSetBean.getGeneral().isProxmoxVEType()) {
            HttpSession session = request.getSession();
            EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
            String type = localBean.getType();
            // proxmox VE only supports LinuxCIFS as destination
            if (!NetShareConstants$Type.LinuxCIFS.name().equals(type)) {
                throw new Exception("Destination type not supported!");
            }

            // Hosts come from each option in the assistant VM list whose value equals the selected
            // VM. NODE_SIZE gives the count, NODE_HOST-0, NODE_HOST-1 and so on give the hosts,
            // and blank hosts are dropped. For example, NODE_SIZE "2" with NODE_HOST-0 "h1" and
            // NODE_HOST-1 "" gives [h1].
            EditGeneralBean$ProxmoxVEBean proxmoxVE = editBackupSetBean.getGeneral().getProxmoxVE();
            String proxmoxVEA2A = proxmoxVE.getAssistantVirtualMachine();
            List<String> proxmoxHostAndVmNodeHosts = new ArrayList<String>();
            List<SelectOption> proxmoxVmList  = proxmoxVE.getAssistantVirtualMachineList();
            for (SelectOption selectOption : proxmoxVmList) {

                HashMap<String, String> customDataObject = selectOption.getCustomData();
                String displayText = customDataObject.getOrDefault("DISPLAY", null);

                if (!StringUtil.isEqual(proxmoxVEA2A, selectOption.getValue())) {
                    continue;
                }

                // A matching option without DISPLAY stops the scan, leaving only the hosts
                // gathered so far.
                if (displayText == null) {
                    break;
                }
                // A missing NODE_SIZE counts as 0 hosts; a non-numeric value throws
                // NumberFormatException.
                int nodeHostCount = Integer.parseInt((customDataObject.getOrDefault("NODE_SIZE", "0")));
                for (int i = 0; i < nodeHostCount; i++) {
                    String hostEntry = customDataObject.getOrDefault("NODE_HOST-" + i, "");
                    if (hostEntry != null && !"".equals(hostEntry)) {
                        proxmoxHostAndVmNodeHosts.add(hostEntry);
                    }
                }
            }

            // The stored version must be the name of a LinuxCIFSVersion constant, or valueOf
            // throws. Credentials are sent only when the share requires them, and null otherwise.
            LinuxCifsVersionInfo cifsCmd = new LinuxCifsVersionInfo(NetShareConstants$LinuxCIFSVersion.valueOf(localBean.getVersion()));
            ProxmoxWebSocketService socketService = ProxmoxWebSocketService.SINGLETON;
            socketService.doVerifyNetShareConnection(editUserBean.getName(),
                                                     proxmoxHostAndVmNodeHosts,
                                                     persistDirPath,
                                                     localBean.isRequireCredential()?localBean.getUsername():null,
                                                     localBean.isRequireCredential()?localBean.getPassword():null,
                                                     cifsCmd.toString());
        }
    }
    /**
     * For a new non-Local destination on a Proxmox VE set, checks that the storage can be reached
     * from the selected assistant VM's nodes; every other case returns at once. Hosts are gathered
     * the same way as in validateLocalPath, despite the list's name, so duplicates are kept.
     */
    private static void validateProxmoxVECloud(HttpServletRequest request, EditBackupSetBean editBackupSetBean, EditAddNewDestinationBean editAddNewDestinationBean)
    {
        if ("predefined".equals(editAddNewDestinationBean.getDestinationType())) {
            return;
        }
        if (IConstant$Cloud.Local.name().equals(editAddNewDestinationBean.getDestination())) {
            return;
        }
        if (!editBackupSetBean.getGeneral().isProxmoxVEType()) {
            return;
        }
        HttpSession session = request.getSession();
        EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
        EditGeneralBean$ProxmoxVEBean proxmoxVE = editBackupSetBean.getGeneral().getProxmoxVE();
        String proxmoxVEA2A = proxmoxVE.getAssistantVirtualMachine();
        List<String> uniqueHostList = new ArrayList<String>();

        List<SelectOption> proxmoxVmList = proxmoxVE.getAssistantVirtualMachineList();
        for (SelectOption vmSelectOption : proxmoxVmList) {
            HashMap<String, String> customDataObject = vmSelectOption.getCustomData();
            String displayText = customDataObject.getOrDefault("DISPLAY", null);
            if (!StringUtil.isEqual(proxmoxVEA2A, vmSelectOption.getValue())) {
                continue;
            }

            if (displayText == null) {
                break;
            }

            int nodeHostCount = Integer.parseInt((customDataObject.getOrDefault("NODE_SIZE", "0")));
            for (int i = 0; i < nodeHostCount; i++) {
                String hostEntry = customDataObject.getOrDefault("NODE_HOST-" + i, "");
                if (hostEntry != null && !"".equals(hostEntry)) {
                    uniqueHostList.add(hostEntry);
                }
            }
        }
        // The destination is wrapped in a DestinationSettings with this single entry, which is the
        // form the socket service checks. The edited user's name identifies the request.
        AbstractDestination destinationInBean = ShowAccess.getDestination(editAddNewDestinationBean, false, false);
        DestinationSettings destinationSettings = new DestinationSettings();
        destinationSettings.addDestination(destinationInBean);
        ProxmoxWebSocketService socketService = ProxmoxWebSocketService.SINGLETON;
        socketService.doVerifyStandardDestConnection(editUserBean.getName(), uniqueHostList, destinationSettings);
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditAddNewDestinationBean bean = (EditAddNewDestinationBean) form;

        try
        {
            LoginUser loginUser = (LoginUser) session.getAttribute("system");
            User user = (User) session.getAttribute("user");
            if (loginUser == null && user == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // getActionForward with INSTANCE may already give a result. A forward is returned as
            // is, and an ajax result returns null, which tells Struts the response is already
            // complete.
            ActionForward actionForward = getActionForward(INSTANCE, bean, mapping, request, response);
            
            if (isForward(actionForward))
            {                
                return actionForward;
            }
            
            if (isAjax(actionForward))
            {                
                return null;
            }
            
            EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
            // The page cannot be built without a backup set and its destinations in the session.
            if ((editBackupSetBean == null) || (editBackupSetBean.getDestinations() == null))
            {
                return getActionForward(mapping, "failure", request, response);
            }

            EditPolicyBean editPolicyBean = null;

            // The policy bean is looked up only for preempted sets, so that editAddNewDestination
            // filters against the policy's owner instead of the login's owner.
            if (editBackupSetBean.getGeneral().isPreempted())
            {
                editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
            }

            editAddNewDestination(editBackupSetBean.getDestinations().getSystemDestinationList(), getSysDestList(editBackupSetBean, session), getCustomDestList(request, editBackupSetBean, session), request, bean, "Mobile".equals(editBackupSetBean.getGeneral().getType()), getOwner(user, loginUser), editPolicyBean, editBackupSetBean.getDestinations().getEditDestinationBeanList());
            ArrayList destinationList = EditUser.getDestinationList(request, false, false, false, false, null, false, true,true);

            bean.setMode("add");
            bean.setDestinationList(destinationList);

            EditDestination.setCloudStorageDefaultValue(request, bean, false);
            Locale locale = WebResources.getRequestLocale(request);
            EditDestinationBean$LocalBean localBean = bean.getLocal();

            localBean.loadOptionList(locale, editBackupSetBean.getGeneral().getType(), editBackupSetBean.getGeneral().getOs(), NetShareConstants$BSetSettings.Destination);
            // With a single share type available, that type is preselected.
            if (localBean.getTypeList().size() == 1)
            {
                localBean.setType(localBean.getTypeList().get(0).getValue());
            }
            
            // The policy is looked up only for a user login, and readEnabled is true only for a
            // system login; both feed the help button decision.
            Policy policy = user == null ? null : PolicyUtil.getUserPolicy(user, false);
            boolean readEnabled = loginUser != null;
            bean.setEnableReadDesc(readEnabled);
            setRightButtons(request, readEnabled, policy, bean);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Any failure is printed and logged, and the failure forward is returned.
            e.printStackTrace();
            ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Prepares the form bean: resets it, may prefill the built-in CBS destination, and fills a
     * read-only table with the configured predefined destinations this backup set may still add.
     * It does nothing when systemDestinations, sysDestList, request or bean is null.
     */
    public void editAddNewDestination(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinations, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList, List<EditCustomDestinationBean> customDestList, HttpServletRequest request, EditAddNewDestinationBean bean, boolean isMobile, Admin owner, EditPolicyBean editPolicyBean, List<EditDestinationBean> editDestinationBeanList)
    {
        if ((systemDestinations == null) || (sysDestList == null) || (request == null) || (bean == null))
        {
            return;
        }

        // clone(bean) writes the receiver's state into its argument, so this copies a fresh bean's
        // values over the form bean before it is refilled.
        new EditAddNewDestinationBean().clone(bean);

        // When the set has no CBS destination yet and an enabled OBS custom destination exists,
        // the form is prefilled as the built-in CBS destination; the first such entry ends the
        // search.
        if (!isCbsExisted(editDestinationBeanList) && customDestList != null)
        {
            for (EditCustomDestinationBean customDestination : customDestList)
            {
                if ((IConstant$Cloud.OBS.name().equals(customDestination.getDestination())) && (customDestination.isEnable()))
                {
                    bean.setDestination(IConstant$Cloud.OBS.name());
                    bean.setName(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
                    bean.setV6Index2Migrate(false);
                    bean.setDataMigrationMappingMergedToIndex(true);
                    bean.setVerified(true);
                    break;
                }
            }
        }

        ListDestinationsBean listBean = new ListDestinationsBean();

        // Clearing these leaves the table with no create, delete or edit actions, so it can only
        // be ticked.
        listBean.setCreateRowButton(null);
        listBean.setDeleteRowButton(null);
        listBean.setEditAction(null);

        bean.setListDestinations(listBean);

        List<EditDestinationBean> configuredDestinationList = CbsConfig.getInstance().getDestinationsCol();

        // Without configured destinations the bean keeps a table object with no rows set, and the
        // destination type is left unchanged.
        if (configuredDestinationList == null)
        {
            return;
        }

        List<ListTableRow> rows = new ArrayList();
        Admin editPolicyAdmin = null;

        if (editPolicyBean != null)
        {
            editPolicyAdmin = AccountManager.getAdminByBeanOwner(editPolicyBean);
        }

        // Restrictions are judged for the policy's owning admin when editing under a policy,
        // otherwise for the owner passed in.
        Admin target = editPolicyAdmin == null ? owner : editPolicyAdmin;
        Admin$DestinationSettings adminDestinationSettings = target.getDestinationSettings();
        EditBackupSetBean editBackupSetBean = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");
        boolean isProxmoxVe = editBackupSetBean != null && "ProxmoxVE".equals(editBackupSetBean.getGeneral().getType());
        for (EditDestinationBean destBean: configuredDestinationList)
        {
            EditBSetSettingsBean$DestOptBean$SystemDestinationBean matchSysDest = null;

            // No break, so matchSysDest ends as the last entry in sysDestList with this
            // destination's id, or null if there is none.
            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean temp : sysDestList)
            {
                if (temp.getDestinationId().equals(destBean.getID()))
                {
                    matchSysDest = temp;
                }
            }
            // The empty branches act as filters. A destination gets a row only if it is not
            // skipped for mobile, is not RPS, has not already been chosen, is not restricted for
            // the target admin, does not conflict with the admin's destination settings, is
            // supported, and is present in sysDestList.
            if (isSkipDest4Mobile(isMobile, systemDestinations, destBean))
            {
            }
            else if (IConstant$Cloud.RPS.name().equals(destBean.getDestination()))
            {
            }
            else if (isExist(systemDestinations, destBean.getID()))
            {
            }
            else if (AccountManager.isAdminRestricted(target, destBean.getOwner()))
            {
            }
            else if (Admin$DestinationSettings.isConflWithPredefDest(destBean, adminDestinationSettings))
            {
            }
            else if (CloudDestinationSupport.isUnsupported(destBean))
            {
            }
            else if ((matchSysDest == null) || ((isProxmoxVe) && (IConstant$Cloud.Local.name().equals(destBean.getDestination())) && (!NetShareConstants$Type.LinuxCIFS.name().equals(destBean.getLocal().getType()))))
            {
                // Proxmox VE backup sets only accept LinuxCIFS local destinations
            }
            else {
                // This marks the configured destination bean itself, not a copy, with the backup
                // set as its parent bean.
                destBean.setParentBeanName("EditBackupSetBean");

                List<ListTableColumn> cols = new ArrayList();

                // Column 0 holds the id, column 1 the PREDEFINED_DEST storage type that
                // saveTrigger reads back at index 1, and column 2 the name.
                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), destBean.getID()));

                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn), IConstant.DestinationType.PREDEFINED_DEST.getId()));

                cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), destBean.getName()));

                // The row id is the numeric destination id, so id "5" gives row 5 and a
                // non-numeric id throws NumberFormatException.
                rows.add(new ListTableRow(cols, Long.parseLong(destBean.getID()), false, true, false));
            }
        }

        if (rows.isEmpty())
        {
            // With no predefined destination left to pick, the form opens in new destination mode.
            bean.setDestinationType("newdestination");
        }

        listBean.setRows(rows);
    }

    private void setRightButtons(HttpServletRequest request, boolean readEnabled, Policy policy, EditAddNewDestinationBean bean)
    {
        // Help buttons are shown only when HelpManager allows help for this request and
        // EditBackupSet grants the Help privilege for readEnabled and the policy.
        boolean showHelp = HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(readEnabled, policy, PrivilegeConstant$Privilege.Help.getID());

        if (showHelp)
        {
            bean.setRightButtons(EditAddSysDestinationBean.RIGHT_BUTTONS);
        }
        else
        {
            bean.setRightButtons(EditAddSysDestinationBean.RIGHT_BUTTONS_NO_HELP);
        }
    }
}
