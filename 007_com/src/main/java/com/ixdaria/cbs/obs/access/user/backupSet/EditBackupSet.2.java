package com.ixdaria.cbs.obs.access.user.backupSet;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.ListAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.ListBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.ListCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.office365MfaWizard.UpdateMfaSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.ListAdvancedPoliciesBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.core.backup.googleworkspace.GwsBackupMgr;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.obs.BackupSet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBackupSet extends EditTabs<EditBackupSet> implements Constant, com.ixdaria.afc.cloud.office365.sharepoint.Constant, IConstant
{
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                     Public Static                                       ///
    ////////////////////////////////////////////////////////////////////////////////////////////////
    
    //
    // ITrigger<EditBackupSet>
    //

    public final static ITrigger<EditBackupSet> addHostTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addHost", request, response);
        if (af != null)
        {
            // The query is appended only when the forward was found. A null forward is returned
            // unchanged.
            af.setPath(af.getPath() + "?id=" + EditBackupSet.NEW_ROW_ID);
        }
        return af;
    };

    public static ITrigger<EditBackupSet> addCdpFilterTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCDPFilter", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteDestinationsTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListDestinationsBean lstBean = (ListDestinationsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
        // The flag is stored as a String. parseBoolean gives false for a missing attribute or any
        // value other than "true", ignoring case, so an absent flag means not verified.
        boolean otpVerified = Boolean.parseBoolean((String) session.getAttribute("otpVerified"));
        boolean mfaEnabled = ShowAccess.isMFAEnabled(request);

        // Guard clause: Exit early if no bean is available
        if (bean == null)
            return null;

        EditDestinationsBean editDestinationsBean = bean.getDestinations();

        // Guard clause: Exit early if editDestinationsBean is null
        if (editDestinationsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // The device check and the immutable-destination check apply only in edit mode.
        // Destinations on a backup set being added are removed without either check.
        if ("edit".equals(bean.getMode()))
        {
            Policy userPolicy = PolicyUtil.loadPolicy(((EditUserBean) session.getAttribute("EditUserBean")).getUserProfile().getUserGroupIDList(), false);
            if (mfaEnabled)
            {
                if (!otpVerified)
                {
                    // The submitted list is kept in the session with its checked rows, and the
                    // request goes to device verification. Nothing is deleted on this pass.
                    session.setAttribute("AUTH_ACTION_FORM", lstBean);
                    return getActionForward(mapping, "verifyDevice", request, response);
                }
            }
            else if (hasImmutableDestination(bean, rows, userPolicy))
            {
                // When MFA is off, deleting an immutable destination is refused outright and no
                // row is removed. With MFA on, the delete goes ahead once the OTP is verified.
                bean.setResetErrorMessage(false);
                // The second argument is true only when a system login is in the session, which
                // selects the message variant.
                bean.setErrorMessage(MFAUtils.getNotSetupMessage(request, (LoginUser) session.getAttribute("system") != null));
                return null;
            }
        }

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Iterate through the system destinations and remove the matching ones
            Iterator<EditBSetSettingsBean.DestOptBean.SystemDestinationBean> iterator = editDestinationsBean.getSystemDestinationList().iterator();

            // An explicit iterator lets matches be removed during traversal without a
            // ConcurrentModificationException. Every destination with a matching ID is removed,
            // not just the first.
            while (iterator.hasNext())
            {
                EditBSetSettingsBean.DestOptBean.SystemDestinationBean systemDestination = iterator.next();

                // Check if the destination ID matches
                if (systemDestination.getDestinationId().equals(Long.toString(row.getId())))
                {
                    // Add to delete list and remove from the iterator
                    bean.getDestinations().getDelSysDestList().add(systemDestination.clone());
                    iterator.remove();  // Safe removal

                    // The leave warning is raised only when a system destination actually matched.
                    // The removeEditDestinationBean call below runs for every checked row either
                    // way.
                    setLeaveWarning(request, response, true); // Set warning
                }
            }

            // After processing all system destinations, remove the EditDestinationBean if present
            editDestinationsBean.removeEditDestinationBean(request, response, Long.toString(row.getId()));
        }

        return null;  // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addCustomPolicyTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCustomPolicy", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteAdvancedPoliciesTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListAdvancedPoliciesBean lstBean = (ListAdvancedPoliciesBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditRetentionPolicyBean editRetentionPolicyBean = bean.getRetentionPolicy();

        // Guard clause: Exit early if editRetentionPolicyBean is null
        if (editRetentionPolicyBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Remove the advanced policy using the row's ID
            editRetentionPolicyBean.removeEditAdvancedPolicyBean(Long.toString(row.getId()));
            // The warning is raised for every checked row, even if no advanced policy had that ID.
            setLeaveWarning(request, response, true);  // Set warning
        }

        return null;  // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addPreCommandTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCommand", request, response);
        if (af != null)
        {
            // The query carries id 0 plus the command type, and the same addCommand forward serves
            // both lists.
            af.setPath(af.getPath() + "?id=" + "0&type=pre");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deletePreCommandsTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListCommandsBean lstBean = (ListCommandsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditCommandsBean editCommandsBean = bean.getCommands();

        // Guard clause: Exit early if editCommandsBean is null
        if (editCommandsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Get the command ID and retrieve the corresponding EditCommandBean
            String rowId = Long.toString(row.getId());
            // Commands are keyed by ID plus type "pre" or "post", so the same ID can exist in both
            // lists. Missing or read-only commands are silently kept.
            EditCommandBean editCommandBean = editCommandsBean.getEditCommandBean(rowId, "pre");

            // Check if the command bean exists and is not read-only
            if (editCommandBean == null || editCommandBean.isReadOnly())
                continue;

            // Remove the command bean and set a warning
            editCommandsBean.removeEditCommandBean(rowId, "pre");
            // The warning is raised only when a command was actually removed.
            setLeaveWarning(request, response, true);
        }

        return null; // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addPostCommandTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addCommand", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0&type=post");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deletePostCommandsTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListCommandsBean lstBean = (ListCommandsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditCommandsBean editCommandsBean = bean.getCommands();

        // Guard clause: Exit early if editCommandsBean is null
        if (editCommandsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Get the command ID and retrieve the corresponding EditCommandBean
            String rowId = Long.toString(row.getId());
            EditCommandBean editCommandBean = editCommandsBean.getEditCommandBean(rowId, "post");

            // Check if the command bean exists and is not read-only
            if (editCommandBean == null || editCommandBean.isReadOnly())
                continue;

            // Remove the command bean and set a warning
            editCommandsBean.removeEditCommandBean(rowId, "post");
            // The warning is raised only when a post command was actually removed.
            setLeaveWarning(request, response, true);
        }

        return null; // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addBandwidthControlTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addBandwidthControl", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteBandwidthControlsTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListBandwidthControlsBean lstBean = (ListBandwidthControlsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditBandwidthControlsBean editBandwidthControlsBean = bean.getBandwidthControls();

        // Guard clause: Exit early if editBandwidthControlsBean is null
        if (editBandwidthControlsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Remove the bandwidth control using the row's ID
            editBandwidthControlsBean.removeEditBandwidthControlBean(Long.toString(row.getId()));
            // The warning is raised for every checked row, even if no bandwidth control had that
            // ID.
            setLeaveWarning(request, response, true);  // Set warning
        }

        return null;  // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> addAllowedIPTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        ActionForward af = getActionForward(mapping, "addAllowedIP", request, response);
        if (af != null)
        {
            af.setPath(af.getPath() + "?id=" + "0");
        }
        return af;
    };

    public static ITrigger<EditBackupSet> deleteAllowedIPsTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        HttpSession session = request.getSession();
        ListAllowedIPsBean lstBean = (ListAllowedIPsBean) form;
        EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        // Guard clause: Exit early if the bean is null
        if (bean == null)
            return null;

        EditAllowedIPsBean editAllowedIPsBean = bean.getAllowedIPs();

        // Guard clause: Exit early if editAllowedIPsBean is null
        if (editAllowedIPsBean == null)
            return null;

        List<ListTableRow> rows = lstBean.getRows();

        // Guard clause: Exit early if there are no rows to process
        if (rows == null)
            return null;

        // Iterate through each row and process accordingly
        for (ListTableRow row : rows)
        {
            // Skip rows that are not checked
            if (!row.isChecked())
                continue;

            // Get the allowed IP ID and retrieve the corresponding EditAllowedIPBean
            String rowId = Long.toString(row.getId());
            // Missing or read-only allowed IPs are silently kept.
            EditAllowedIPBean editAllowedIPBean = editAllowedIPsBean.getEditAllowedIPBean(rowId);

            // Check if the allowed IP bean exists and is not read-only
            if (editAllowedIPBean == null || editAllowedIPBean.isReadOnly())
                continue;

            // Remove the allowed IP bean and set a warning
            editAllowedIPsBean.removeEditAllowedIPBean(rowId);
            setLeaveWarning(request, response, true);
        }

        return null; // Method ends here after processing
    };

    public static ITrigger<EditBackupSet> o365AccountSettingsTrigger = (EditBackupSet obj, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) -> {
        EditBackupSetBean bsBean = (EditBackupSetBean) form;

        // Here the form is the backup set bean itself, not a list bean. GWS sets go to their own
        // settings page, and all other types take the Office 365 path below.
        if (bsBean.getGeneral().isGWSType())
        {
            return getUpdateGWSSettingsActionForward(bsBean, mapping, request, response);
        }
        else
        {
            EditDestinationBean destBean = bsBean.getGeneral().getOffice365().getEditDestinationBean();

            {
                // A fresh settings bean is built on each visit. Only the updated flag is carried
                // over, and only when the session bean refers to the same destination, so opening
                // another backup set starts with the flag unset.
                UpdateMfaSettingsBean bean = new UpdateMfaSettingsBean();
                Object sessionVar = request.getSession().getAttribute("UpdateMfaSettingsBean");
                if (sessionVar instanceof UpdateMfaSettingsBean)
                {
                    if (StringUtil.isEqual(((UpdateMfaSettingsBean) sessionVar).getDestBean().getDestination(), destBean.getDestination()))
                    {
                        bean.setUpdated(((UpdateMfaSettingsBean) sessionVar).isUpdated());
                    }
                }

                EditDestinationBean newDestBean = bean.getDestBean();
                destBean.clone(newDestBean);

                // The settings page gets its own clone of the encryption settings rather than the
                // backup set's object.
                bean.setEncryptionBean(bsBean.getOthers().getEncryption().clone());
                ShowAccess.getDestination(newDestBean, true, true);
                request.getSession().setAttribute("UpdateMfaSettingsBean", bean);
            }

            ActionForward af = getActionForward(mapping, "o365AccountSettings", request, response);
            // The target page receives the backup set ID, not a row ID.
            af.setPath(af.getPath() + "?id=" + bsBean.getGeneral().getId());
            return af;
        }
    };

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///                                             Static                                      ///
    ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Writes data from the given update backupset bean into the existing backup set.
     */
    private static void writeUpdateBackupSet(EditBackupSetBean bsBean, ShowAccessBean bean, HttpServletRequest request, User saveUser)
    {

        // A null user makes the save a no-op, with no log entry.
        if (saveUser == null)
            return;

        ShowAccess.printDebug("[EditBackupSet.writeUpdateBackupSet] Start saving backup set");

        String bSetID = bsBean.getGeneral().getId();

        BackupSet bset = saveUser.getBackupSet(bSetID);

        try
        {
            // This snapshot must be taken before updateBackupSet runs. It is compared with
            // afterList to build the change-log records and to detect host-set changes, so taking
            // it later would hide every change.
            List beforeList = saveUser.getBackupSetList(true, true);

            ShowAccess.updateBackupSet(bsBean, request, bset);

            HashMap bsetDestMap = new HashMap();
            // This maps the backup set ID to the IDs of system destinations removed in this edit.
            bsetDestMap.put(bSetID, bsBean.getDestinations().getDelSysDestIDList());
            // Standard destination deletions are appended to the shared CbsConfig list, not stored
            // per user. System destination deletions are keyed by backup set ID in bsetDestMap.
            CbsConfig.getConfig().getDelStandardDestList().addAll(bsBean.getDestinations().getDelStandardDestList());

            // This flag is true only when this save deleted at least one standard destination. It
            // is not a cluster setting read from config.
            boolean isClusterEnabled = !bsBean.getDestinations().getDelStandardDestList().isEmpty();
            DbsManager.saveDeletedDestinations(saveUser.getID(), bsetDestMap, null, null, isClusterEnabled);
            // Both delete lists are cleared only after they have been handed to DbsManager. If the
            // same bean is saved again, the same deletions are not submitted twice.
            bsBean.getDestinations().getDelSysDestList().clear();
            bsBean.getDestinations().getDelStandardDestList().clear();

            List afterList = saveUser.getBackupSetList(true, true);
            LinkedList changeRecords = new LinkedList();
            // Change records are built in English so the system log reads the same regardless of
            // the UI language.
            ShowAccess.checkBackupSetListChange(beforeList, afterList, Locale.ENGLISH, changeRecords);
            if (changeRecords.size() > 0)
            {
                String remoteAddr = Util.getRemoteAddr(request, true);
                for (Iterator i = changeRecords.iterator(); i.hasNext();)
                {
                    ChangeRecord change = (ChangeRecord) i.next();
                    // The IP suffix is added only when a non-empty remote address is known.
                    ServerConfig.getSystemLogger().addUserSystemLog("[Profile][Backup Set] " + change.toString() + (remoteAddr != null && !"".equals(remoteAddr) ? " IP = '" + remoteAddr + "'" : ""), saveUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, remoteAddr, true);
                }
            }
            changeRecords.clear();

            // The module check job runs only when the set of hosts changed between the two
            // snapshots.
            if (ShowAccess.checkHostSetChanges(saveUser, beforeList, afterList))
                (new UserModuleCheckJob()).execute();

            ServerConfig.cleanUpTask().run();

            // The caller may pass no ShowAccessBean, and then the lists are not flagged for
            // reload.
            if (bean != null)
            {
                // refresh the user list and usergroups
                bean.setReloadUserList(true);
                bean.setReloadUserGroupList(true);
                bean.setLoadValues(true);
            }
        }
        catch (Exception e)
        {
            // Any exception is logged and not rethrown, so the caller gets no signal. Steps after
            // the failing one are skipped, for example the delete lists are not cleared and the
            // reload flags are not set.
            ServerConfig.getSystemLogger().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
        }
    }

    /**
     * Only server-run backup sets hold a server-side cloud session. At most one session is
     * removed, chosen by the first type that matches.
     */
    private static void shutdownCloudManager(EditBackupSetBean bsBean, HttpServletRequest req)
    {
        if (bsBean.getGeneral().isServerRun())
        {
            if (bsBean.getGeneral().isCloudFileType())
            {
                SessionManager.removeCloudFileSession(req.getSession());
            }
            else if (bsBean.getGeneral().isOffice365ExchangeOnline())
            {
                SessionManager.removeOffice365Session(req.getSession());
            }
            else if (bsBean.getGeneral().isGWSType())
            {
                SessionManager.removeGwsSession(req.getSession());
            }
        }
    }

    public static void addBackupSet(EditBackupSetBean bsBean,
                                    HttpServletRequest req,
                                    List<EditBackupSetBean> list,
                                    boolean otpVerified,
                                    User saveUser,
                                    Admin admin,
                                    boolean isWithinLimitation,
                                    EditUserBean eUserBean)
    {
        // A null bean, request or list makes the add a no-op.
        if (bsBean == null || req == null || list == null)
        {
            return;
        }
        // These checks return nothing, and the add continues after them regardless of their
        // outcome.
        checkName(bsBean, list, req);
        checkAcbOffice365Module(eUserBean, bsBean, list, req);
        checkHostQuota(eUserBean, bsBean, req, admin);

        if (bsBean.getGeneral().isOffice365ExchangeOnline())
        {
            // Passing false here makes updateGWSBean stop after converting the backup set. The GWS
            // source is not refreshed while a backup set is being added.
            updatedOffice365AdvanceBean(bsBean, req, eUserBean, false, null);
        }
        else if (bsBean.getGeneral().isGWSType())
        {
            updateGWSBean(bsBean, req, eUserBean, false, null);
        }

        setGeneral(bsBean, req);
        setDestination(req, bsBean);
        setCdp(bsBean);
        setAllowedIP(bsBean);
        setServerJobRunnerSettings(bsBean);
        setOthers(req, bsBean, otpVerified, saveUser, isWithinLimitation, eUserBean);
        // The list receives a clone taken before setDestInGeneralBean runs. Moving that call above
        // the add changes what the stored entry holds.
        list.add(bsBean.clone());
        setDestInGeneralBean(bsBean);
    }

    /**
     * Returns true only for a cloud-based set that is not server-run and whose encryption asks for
     * the key. A null bean or general section gives false.
     */
    public static boolean isAskEncryptionKey(EditBackupSetBean backupSetBean)
    {
        if (backupSetBean == null || backupSetBean.getGeneral() == null)
            return false;

        if (backupSetBean.getGeneral().isTypeCloudBased())
        {
            if (!backupSetBean.getGeneral().isServerRun())
            {
                return backupSetBean.getOthers().getEncryption().isAskEncryptionKey();
            }
        }
        return false;
    }

    public static void updateGWSBean(EditBackupSetBean bsBean, HttpServletRequest req, EditUserBean eUserBean, boolean force, Policy policy)
    {
        // Without the user bean, no policy can be loaded, so nothing is done.
        if (eUserBean == null)
            return;
        if (policy == null)
            policy = PolicyUtil.loadPolicy(eUserBean.getUserProfile().getUserGroupIDList(), false);
        if (isAskEncryptionKey(bsBean))
        {
            // When a key must be asked and the source selection is unchanged, the method returns
            // here. The backup set is not converted and the GWS source is not refreshed.
            if (!bsBean.isSourceSelectionUpdated())
                return;
            else
            {
                // The key is cached in the session per backup set ID. The first non-empty session
                // value wins over later input. An empty input is still stored, so the next call
                // reads it again from the input.
                String encKey = (String) req.getSession().getAttribute("EncryptionKey_" + bsBean.getGeneral().getId());
                if (encKey == null || encKey.isEmpty())
                {
                    encKey = bsBean.getEncryptionKeyInput();
                    req.getSession().setAttribute("EncryptionKey_" + bsBean.getGeneral().getId(), encKey);
                }

                if (encKey != null && !encKey.isEmpty())
                {
                    if (bsBean.getGeneral().getGws().getEditDestinationBean() != null)
                    {
                        EditUser.editGWS(bsBean.getKey(req, eUserBean, bsBean.getGeneral().getId()).clone().getApplicationSettings(), bsBean.getGeneral().getGws(), req, eUserBean.getClientType(), encKey);
                    }
                }
            }
        }

        // If conversion fails, no source or advanced setting is touched.
        BackupSet bs = ShowAccess.convertBackupSet(bsBean, req, false, policy, eUserBean);
        if (bs == null)
            return;
        // With force false, only the conversion above runs, plus the editGWS step when a key was
        // supplied. The GWS source and advanced settings are refreshed only when force is true.
        if (!force)
            return;

        GwsBackupMgr mgr = SessionManager.getGwsBackupManager(ServerConfig.cleanUpTask().getUserCloudMgr(bs.getUser().getID()), req, bs);
        EditSource.updateGWSSource(bsBean.getSource().getSourceShortcut(), bs, mgr);
        updateAdvanceBean(bsBean, bs);
    }
}
