/*
 * Builds and handles a page where a backup-set editor picks predefined system destinations to add.
 * execute requires a logon, lets the inherited getActionForward return a forward first, then
 * editAddSysDestination fills the form's ListDestinationsBean with rows. These are an optional OBS
 * standard row plus every system destination from DestinationManager that passes the filters and
 * is allowed by the policy. addDestinationTrigger reads the checked rows, rejects duplicates
 * through checkDupDest, appends the choices to the session's EditBackupSetBean, and redirects.
 * State is shared through the HttpSession attributes "EditBackupSetBean", "EditPolicyBean",
 * "EditUserBean", "system" and "user", and through column 1 of each row, which both the builder
 * and the readers use for the storage type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import static com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError;

import com.ixdaria.CloudDestinationSupport; // DestinationFilter (in no file) -> CloudDestinationSupport.isUnsupported: the destinations checkDestination rejects (discontinued types, pools of them)
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.mfa.MFAUtils;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.destination.TestDestination;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;

/**
 * A Struts action with tabs whose static ITrigger fields handle the page's buttons, while execute
 * builds the selection list. INSTANCE is the object handed to the inherited getActionForward when
 * execute checks for a trigger result.
 */
public class EditAddSysDestination extends EditTabs<EditAddSysDestination> implements IConstant
{
    public static final EditAddSysDestination INSTANCE = new EditAddSysDestination();

    /**
     * Returns null without changing anything when the session has no EditBackupSetBean, the bean
     * has no destinations, or the form has no rows. Otherwise it validates the checked rows and
     * appends them to the backup set's destinations. It returns an error forward on a failed MFA
     * check or any thrown error, and a redirect on success.
     */
    public static final ITrigger<EditAddSysDestination> addDestinationTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditAddSysDestinationBean bean = (EditAddSysDestinationBean) form;
        EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
        if (backupSetBean == null)
        {
            return null;
        }
        EditDestinationsBean destBean = backupSetBean.getDestinations();
        if (destBean == null)
        {
            return null;
        }
        List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> sysDestList = destBean.getSystemDestinationList();
        if (sysDestList == null)
        {
            // The new list is stored back on the destinations bean so that the system destinations
            // added below persist in the session.
            sysDestList = new LinkedList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
            destBean.setSystemDestinationList(sysDestList);
        }

        // These are the rows that editAddSysDestination built, with each row's checked state taken
        // from the submitted form.
        Collection<ListTableRow> rows = bean.getListDestinations().getRows();

        if (rows == null)
        {
            return null;
        }

        SystemSession systemSession = (SystemSession) session.getAttribute("system");
        boolean isMFAEnabled = ShowAccess.isMFAEnabled(request);
        Policy policy;

        // For a preempted backup set, the policy is the one whose id is held by the session's
        // EditPolicyBean. Otherwise it is loaded from the edited user's group IDs.
        if (backupSetBean.getGeneral().isPreempted())
        {
            EditPolicyBean editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
            policy = ServerContext.getPolicyManager().getPolicy(editPolicyBean.getGeneral().getId());
        }
        else
        {
            EditUserBean userBean = (EditUserBean) session.getAttribute("EditUserBean");

            policy = PolicyLoader.load(userBean.getUserProfile().getUserGroupIDList(), false);
        }

        // The immutable-destination check only runs when MFA is off. With MFA enabled, the rows go
        // straight to the add logic.
        if (!isMFAEnabled && EditBackupSet.hasImmutableDestination(backupSetBean, bean.getListDestinations().getRows(), policy))
        {
            return ErrorForwards.error(MFAUtils.getMfaRequiredError(request, systemSession != null));
        }

        try
        {
            // Copies the bean's list so that the system destinations resolved below are used only
            // for the duplicate check and are never added to the backup set's own edit list.
            List<EditDestinationBean> destBeanList = new ArrayList<EditDestinationBean>(destBean.getEditDestinationBeanList());

            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean systemDestBean : sysDestList)
            {
                // Resolves each system destination already on the backup set to its full bean by
                // id. The first match is used, and ids that DestinationManager no longer holds are
                // skipped. For example, with chosen ids "5" and "9" and only "5" known, only bean
                // 5 joins the comparison list.
                List<EditDestinationBean> sysDestList2 = DestinationManager.getInstance().getDestinationsCol(); // the list form of getDestinations
                for (EditDestinationBean sysDest : sysDestList2)
                {
                    if (sysDest.getID().equals(systemDestBean.getDestinationId()))
                    {
                        destBeanList.add(sysDest);
                        break;
                    }
                }
            }

            // A duplicate throws here, before the add loop, so the catch below returns an error
            // and no checked row has been added yet.
            checkDupDest(rows, destBeanList, request);

            for (ListTableRow row : rows)
            {
                if (row.isChecked())
                {
                    // Column 1 holds the storage type value written when the rows were built. The
                    // OBS standard row has the OBS type; predefined rows do not.
                    if (DestinationType.OBS.getId().equals(row.getCols().get(1).getData()))
                    {
                        // Check if it is BIAAS
                        if (!Util.isBIAAS(request))
                        {
                            // Mirrors getDefaultObsDestination and also turns off instant restore
                            // for the backup set. Under BIAAS a checked OBS row adds nothing.
                            EditDestinationBean newDest = new EditDestinationBean();
                            newDest.setName(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
                            newDest.setDestination(IConstant$Cloud.OBS.name());
                            newDest.setV6Index2Migrate(false);
                            newDest.setDataMigrationMappingMergedToIndex(true);
                            newDest.setVerified(true);
                            newDest.setBsetSupportInstantRestore(false);
                            destBean.getEditDestinationBeanList().add(newDest);
                        }
                    }
                    else
                    {
                        // The row id is the system destination id parsed to a long in
                        // editAddSysDestination, turned back into the string id stored on the
                        // backup set.
                        sysDestList.add(new EditBSetSettingsBean$DestOptBean$SystemDestinationBean(false, Long.toString(row.getId()), false));
                    }
                }
            }

            // Marks the editor as having unsaved changes once the rows have been added.
            EditBackupSet.setLeaveWarning(request, response, true);
            destBean.setReload(false);
        }
        catch (Throwable e)
        {
            // Also catches the checked Exception that checkDupDest throws for a duplicate, so its
            // localized message reaches the user as the error text.
            ServerContext.getSystemLog().log(e.getMessage(), e, "", "", GUIConfigError);
            return ErrorForwards.error(e.getMessage());
        }

        // Add mode always goes back to the add wizard's destination step, whether or not the set
        // is preempted. In edit mode a normal set returns to the backup set editor and a preempted
        // one to the preempted backup set editor.
        String uri = null;
        String linkText = "";
        if (!backupSetBean.getGeneral().isPreempted())
        {
            if ("add".equals(backupSetBean.getMode()))
            {
                uri = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl();
            }
            else
            {
                uri = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
            }

        }
        else
        {
            if ("add".equals(backupSetBean.getMode()))
            {
                uri = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl();
            }
            else
            {
                uri = IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
            }
        }

        // Sends the chosen URI with the "ajaxOK" status label so that the calling page knows the
        // add succeeded.
        return executeNAddHeader(request, response, uri, "ajaxOK");
    };

    /**
     * Leaves the backup set unchanged and returns to the same URI that addDestinationTrigger would
     * choose, with the "ajaxCancel" label instead.
     */
    public static final ITrigger<EditAddSysDestination> cancelDestinationTrigger = (action, mapping, form, request, response) -> {
        String uri = null;
        String linkText = "";

        HttpSession session = request.getSession();
        EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");

        if (!backupSetBean.getGeneral().isPreempted())
        {
            if ("add".equals(backupSetBean.getMode()))
            {
                uri = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl();
            }
            else
            {
                uri = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET.getUrl();
            }
        }
        else
        {
            if ("add".equals(backupSetBean.getMode()))
            {
                uri = IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_ADDWIZARD_EDITDESTINATION.getUrl();
            }
            else
            {
                uri = IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET.getUrl();
            }
        }

        return executeNAddHeader(request, response, uri, "ajaxCancel");
    };

    /**
     * A trigger that produces no forward and changes nothing.
     */
    public static final ITrigger<EditAddSysDestination> noOpTrigger = (action, mapping, form, request, response) -> {
        return null;
    };

    @SneakyThrows
    protected static void checkDupDest(Collection<ListTableRow> rows, List<EditDestinationBean> destinationBeanList, HttpServletRequest request)
    {
        // Any null argument means no check at all, so nothing is thrown.
        if (rows == null || destinationBeanList == null || request == null)
        {
            return;
        }

        List<AbstractDestination> destinations = new LinkedList<AbstractDestination>();
        for (EditDestinationBean bean : destinationBeanList)
        {
            // Beans that cannot be turned into a destination are left out of the comparison rather
            // than failing the check.
            AbstractDestination destination = ShowAccess.getDestination(bean, false, false);
            if (destination != null)
            {
                destinations.add(destination);
            }
        }

        for (ListTableRow row : rows)
        {
            if (row.isChecked())
            {
                String destId = Long.toString(row.getId());
                EditDestinationBean editDestBean = DestinationManager.getInstance().getDestinationById(destId);

                AbstractDestination destination = null;
                if (editDestBean != null)
                {
                    destination = ShowAccess.getDestination(editDestBean, false, false);
                }
                else
                {
                    // A row id that DestinationManager does not know is only checked when its type
                    // column says OBS, using the default OBS destination. Other unknown rows get
                    // no destination and are skipped.
                    if (DestinationType.OBS.getId().equals(row.getCols().get(1).getData()))
                    {
                        destination = ShowAccess.getDestination(getDefaultObsDestination(request), false, false);
                    }
                }
                if (destination != null)
                {
                    AbstractDestination dupDest = TestDestination.getDuplicatedDestination(destinations, destination);
                    if (dupDest != null)
                    {
                        throw new Exception(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.destination.error.DuplicatedDestination", dupDest.getName()));
                    }
                    destinations.add(destination);
                }
            }
        }
    }

    /**
     * Requires either an admin ("system") or a user logon, and otherwise forwards to
     * "system-logon". It forwards to "failure" if the backup set or its destinations bean is
     * missing, or if any exception is thrown while building the list.
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        EditAddSysDestinationBean bean = (EditAddSysDestinationBean) form;
        try
        {

            SystemSession systemSession = (SystemSession) session.getAttribute("system");
            User user = (User) session.getAttribute("user");

            if (systemSession == null && user == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }

            // If the inherited dispatch yields a real forward, that result is returned and the
            // list is not rebuilt.
            ActionForward actionForward = getActionForward(INSTANCE, bean, mapping, request, response);
            if (isForward(actionForward))
            {
                return actionForward;
            }

            EditBackupSetBean backupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
            EditDestinationsBean destBean;

            if (backupSetBean == null || (destBean = backupSetBean.getDestinations()) == null)
            {
                return getActionForward(mapping, "failure", request, response);
            }

            EditPolicyBean editPolicyBean = null;
            if (backupSetBean.getGeneral().isPreempted())
            {
                editPolicyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
            }

            // The arguments are: the system destinations already on the backup set (to exclude),
            // the ones the policy allows (to include), the custom destinations (to decide the OBS
            // row), and the current edit beans (to see whether OBS is already present).
            editAddSysDestination(destBean.getSystemDestinationList(),
                                  getSysDestList(backupSetBean, session),
                                  getCustomDestList(request, backupSetBean, session),
                                  request,
                                  bean,
                                  "Mobile".equals(backupSetBean.getGeneral().getType()),
                                  getOwner(user, systemSession),
                                  editPolicyBean,
                                  backupSetBean.getDestinations().getEditDestinationBeanList());

            // Only an admin logon may read descriptions. The help button check uses the user's own
            // policy, or none for an admin logon.
            bean.setEnableReadDesc(systemSession != null);

            setRightButtons(request, systemSession != null, (user == null) ? null : PolicyLoader.load(user, false), bean);
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Any failure, including a non-numeric destination id met while building rows, is
            // logged as a GUI config error and ends in "failure".
            e.printStackTrace();
            ServerContext.getSystemLog().log(e, "", "", GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * For a user logon this is the admin who owns the user. For an admin-only logon it is the
     * admin with the session's name. With neither logon it is null.
     */
    protected Admin getOwner(User user, SystemSession systemSession)
    {
        if (user == null)
        {
            return (systemSession != null) ? AccountManager.getAdminByName(systemSession.getName()) : null; // the session's own admin account (built SystemSession is no Admin)
        }
        return AccountManager.getAdmin(user.getOwner());
    }

    /**
     * Picks the custom destination source. A preempted set uses the policy bean, a "Mobile" set
     * uses the user's mobile settings, and any other set uses the user settings. A null bean or
     * session gives an empty list.
     */
    protected List<EditCustomDestinationBean> getCustomDestList(HttpServletRequest request, EditBackupSetBean backupSetBean, HttpSession session)
    {
        if(backupSetBean != null && session != null)
        {
            if(backupSetBean.getGeneral().isPreempted())
            {
                return getCustomDestList((EditPolicyBean) session.getAttribute("EditPolicyBean"));
            }
            else
            {
                if("Mobile".equals(backupSetBean.getGeneral().getType()))
                {
                    return getMobileCusDestList(request, (EditUserBean) session.getAttribute("EditUserBean"));
                }
                else
                {
                    return getCustomDestList(request, (EditUserBean) session.getAttribute("EditUserBean"));
                }
            }
        }
        return new ArrayList<EditCustomDestinationBean>();
    }

    /**
     * Picks the allowed system destinations by the same three cases as getCustomDestList,
     * returning an empty list when the bean or session is null.
     */
    protected List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSysDestList(EditBackupSetBean backupSetBean, HttpSession session)
    {
        // Retrieve System Destination from Policy Settings
        if(backupSetBean != null && session != null)
        {
            // For user group bckp set and bckp set preempted section
            if(backupSetBean.getGeneral().isPreempted())
            {
                return getSysDestList((EditPolicyBean) session.getAttribute("EditPolicyBean"));
            }
            else
            {
                if("Mobile".equals(backupSetBean.getGeneral().getType()))
                {
                    // For mobile backup set section
                    return getMobileSysDestList((EditUserBean) session.getAttribute("EditUserBean"));
                }
                else
                {
                    // For backup set section
                    return getSysDestList((EditUserBean) session.getAttribute("EditUserBean"));
                }
            }
        }
        return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
    }

    /**
     * Returns the system destination list from the policy's backup-set destination option, but
     * only when that option is enabled. Otherwise it returns an empty list, so no predefined rows
     * are offered.
     */
    protected List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSysDestList(EditPolicyBean editPolicyBean)
    {
        if (editPolicyBean == null || editPolicyBean.getUserSettings() == null || editPolicyBean.getBsetSettings().getDestOpt() == null)
        {
            return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
        }
        EditBSetSettingsBean$DestOptBean bckpDestBean = editPolicyBean.getBsetSettings().getDestOpt();

        if (bckpDestBean.isEnable())
        {
            return bckpDestBean.getSystemDestinationList();
        }
        else
        {
            return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
        }
    }

    /**
     * Returns the option's custom destinations when it is enabled, and otherwise an empty list,
     * which means editAddSysDestination will not add the OBS row.
     */
    private List<EditCustomDestinationBean> getCustomDestList(EditPolicyBean editPolicyBean)
    {
        if (editPolicyBean == null || editPolicyBean.getUserSettings() == null || editPolicyBean.getBsetSettings().getDestOpt() == null)
        {
            return new ArrayList<EditCustomDestinationBean>();
        }

        EditBSetSettingsBean$DestOptBean bckpDestBean = editPolicyBean.getBsetSettings().getDestOpt();
        if (bckpDestBean.isEnable())
        {
            return bckpDestBean.getEditCustomDestinationList();
        }
        else
        {
            return new ArrayList<EditCustomDestinationBean>();
        }
    }

    /**
     * Reads the user settings of the edited user's effective policy. A missing user, profile or
     * policy, or disabled settings, all give an empty list.
     */
    private ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getSysDestList(EditUserBean userBean)
    {
        if (userBean != null && userBean.getUserProfile() != null)
        {
            Policy policy = getEffectivePolicy(userBean);

            if(policy == null)
            {
                return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
            }

            BackupDestinationSettings backupDestinationSettings = policy.getUserSettings().getBackupDestinationSettings();
            if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
            {
                return ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList());
            }
            else
            {
                return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
            }
        }
        else
        {
            return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
        }
    }

    /**
     * When the settings are disabled, it returns only the first ObsDestination, converted and
     * forced enabled, so the OBS row can still be offered. For example, disabled settings with
     * [cloudA, obsB] give [obsB enabled]. With no ObsDestination, or with enabled settings, it
     * returns the whole converted custom list.
     */
    private ArrayList<EditCustomDestinationBean> getCustomDestList(HttpServletRequest request, EditUserBean userBean)
    {
        ArrayList<EditCustomDestinationBean> list = new ArrayList<EditCustomDestinationBean>();

        if (userBean != null && userBean.getUserProfile() != null)
        {
            Policy policy = getEffectivePolicy(userBean);

            if(policy == null)
            {
                return list;
            }

            BackupDestinationSettings backupDestSettings = policy.getUserSettings().getBackupDestinationSettings();

            if (backupDestSettings == null)
            {
                return list;
            }
            else
            {
                if (!backupDestSettings.isEnable())
                {
                    List<CloudDestination> cusDestList = backupDestSettings.getCustomDestinationList();
                    for (CloudDestination cusDest : cusDestList)
                    {
                        if (cusDest instanceof ObsDestination)
                        {
                            EditCustomDestinationBean editCustomDestinationBean = ShowAccess.getEditCustomDestinationBean(request, cusDest);
                            editCustomDestinationBean.setEnable(true);
                            list.add(editCustomDestinationBean);
                            return list;
                        }
                    }
                }

                return ShowAccess.getEditCustomDestinationBeanList(request, backupDestSettings.getCustomDestinationList());
            }
        }
        else
        {
            return list;
        }
    }

    /**
     * Same as the user-settings version but reads the mobile settings of the effective policy.
     */
    private ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> getMobileSysDestList(EditUserBean userBean)
    {
        if (userBean != null && userBean.getUserProfile() != null)
        {
            Policy policy = getEffectivePolicy(userBean);

            if(policy == null)
            {
                return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
            }

            BackupDestinationSettings backupDestinationSettings = policy.getMobileSettings().getBackupDestinationSettings();
            if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
            {
                return ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList());
            }
            else
            {
                return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
            }
        }
        else
        {
            return new ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean>();
        }
    }

    /**
     * Returns the converted mobile custom destinations only when mobile settings are enabled.
     * Unlike the non-mobile version, it has no OBS fallback when they are disabled.
     */
    private ArrayList<EditCustomDestinationBean> getMobileCusDestList(HttpServletRequest request, EditUserBean userBean)
    {
        if (userBean != null && userBean.getUserProfile() != null)
        {
            Policy policy = getEffectivePolicy(userBean);

            if(policy == null)
            {
                return new ArrayList<EditCustomDestinationBean>();
            }

            BackupDestinationSettings backupDestinationSettings = policy.getMobileSettings().getBackupDestinationSettings();
            if (backupDestinationSettings != null && backupDestinationSettings.isEnable())
            {
                return ShowAccess.getEditCustomDestinationBeanList(request, backupDestinationSettings.getCustomDestinationList());
            }
            else
            {
                return new ArrayList<EditCustomDestinationBean>();
            }
        }
        else
        {
            return new ArrayList<EditCustomDestinationBean>();
        }
    }

    /**
     * Loads the stored user by the edited profile's id and returns that user's policy. A null bean
     * or profile, or a failed user lookup, gives null, which the private list getters turn into
     * empty lists.
     */
    public static Policy getEffectivePolicy(EditUserBean editBean)
    {
         if(editBean != null && editBean.getUserProfile() != null)
         {
             com.ixdaria.obs.core.cxp.User targetUser;
             try
             {
                 targetUser = ServerContext.getUserManager().getUser(editBean.getUserProfile().getId());
             }
             catch (Exception e)
             {
                 return null;
             }

             return PolicyLoader.load(targetUser, false);
         }
         return null;
    }

    /**
     * With any of the four checked arguments null it returns before touching the bean. Once a list
     * bean is set, a null destination collection leaves that bean without rows. The rows are the
     * optional OBS row followed by the system destinations, in DestinationManager order, that pass
     * every filter.
     */
    public void editAddSysDestination(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> existSysDestList, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> newSysDestList, List<EditCustomDestinationBean> customDestList, HttpServletRequest request, EditAddSysDestinationBean bean, boolean isMobile, Admin userAdmin, EditPolicyBean editPolicyBean, List destBeanList)
    {
        if (existSysDestList == null || newSysDestList == null || request == null || bean == null)
        {
            return;
        }

        // The picker list gets no create, delete or edit action. It only offers rows to check.
        ListDestinationsBean listDest = new ListDestinationsBean();
        listDest.setCreateRowButton(null);
        listDest.setDeleteRowButton(null);
        listDest.setEditAction(null);
        bean.setListDestinations(listDest);

        List destinations = DestinationManager.getInstance().getDestinationsCol();
        if (destinations == null)
        {
            return;
        }

        // preempt backup set and policy group backup set section
        Admin owner = null;
        // For preempted or group backup sets, the owner of the policy bean decides restrictions
        // and predefined settings. Otherwise the owner from execute is used.
        if(editPolicyBean != null)
        {
            owner = AccountManager.getAdminByBeanOwner(editPolicyBean);
        }
        owner = (owner == null) ? userAdmin : owner;

        // Get the DestinationSettings
        Admin$DestinationSettings destSettings = owner.getDestinationSettings();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        // The OBS standard row is offered only when the backup set has no OBS destination yet and
        // some enabled custom destination has the OBS type. The break keeps it to one row.
        if (!isCbsExisted(destBeanList) && customDestList != null)
        {
            for (EditCustomDestinationBean destBean : customDestList)
            {
                if (IConstant$Cloud.OBS.name().equals(destBean.getDestination()) && (destBean.isEnable()))
                {
                    // CBS enabled
                    addCbsStandardDestination(request, rows);
                    break;
                }
            }
        }
        EditBackupSetBean backupSetBean = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");

        boolean isProxmoxVEBackupSet = false;
        if(backupSetBean != null)
        {
            // For a backup set whose general type equals this string, Local destinations are left
            // out of the list below.
            isProxmoxVEBackupSet = "ProxmoxVE".equals(backupSetBean.getGeneral().getType());
        }

        // Add system destination rows
        for (EditDestinationBean destBean : (List<EditDestinationBean>) destinations)
        {
            // A destination is skipped if it is filtered for mobile, is of RPS type, is already on
            // the backup set, is restricted for the owner, conflicts with the owner's predefined
            // destination settings, or is unsupported.
            if (isSkipDest4Mobile(isMobile, existSysDestList, destBean) || IConstant$Cloud.RPS.name().equals(destBean.getDestination()) || isExist(existSysDestList, destBean.getID()) || AccountManager.isAdminRestricted(owner, destBean.getOwner()) || Admin$DestinationSettings.isConflWithPredefDest(destBean, destSettings) || CloudDestinationSupport.isUnsupported(destBean))
            {
                continue;
            }

            if(isProxmoxVEBackupSet && IConstant$Cloud.Local.name().equals(destBean.getDestination()))
            {
                // Skip local for proxmox ve backup set
                continue;
            }

            EditBSetSettingsBean$DestOptBean$SystemDestinationBean tmp = null;
            // Loop through all predefined and set the corresponding destination ID
            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean2 : newSysDestList)
            {
                if (bean2.getDestinationId().equals(destBean.getID()))
                {
                    tmp = bean2;
                }
            }

            // If the corresponding predefined destination is null (mean not found), continue to the next iteration
            if (tmp == null)
            {
                continue;
            }

            // Column 0 is the hidden id, column 1 is the storage type (PREDEFINED_DEST here, which
            // addDestinationTrigger does not treat as OBS), and column 2 is the name.
            ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
            cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), destBean.getID()));
            cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn), DestinationType.PREDEFINED_DEST.getId()));
            cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), destBean.getName()));

            // The row id must parse as a long. A non-numeric destination id throws
            // NumberFormatException, which execute turns into "failure".
            rows.add(new ListTableRow(cols, Long.parseLong(destBean.getID()), false, true, false));
        }

        listDest.setRows(rows);
    }

    /**
     * Scans the raw list until it finds an OBS bean (true) or an element that is not an
     * EditDestinationBean. Reaching that element stops the scan and gives false, as does a null or
     * empty list.
     */
    protected boolean isCbsExisted(List list)
    {
        if(list == null)
        {
            return false;
        }

        for(Object destBean : list)
        {
            if(!(destBean instanceof EditDestinationBean))
            {
                break;
            }
            if(IConstant$Cloud.OBS.name().equals(((EditDestinationBean) destBean).getDestination()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the OBS standard row from a fresh default bean. Its column 1 holds the image id for
     * the OBS type, which addDestinationTrigger and checkDupDest compare with the OBS type id.
     */
    private void addCbsStandardDestination(HttpServletRequest request, ArrayList<ListTableRow> rows)
    {
        EditDestinationBean bean = getDefaultObsDestination(request);

        ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
        cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.idColumn, false, true), bean.getID()));
        cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.getStorageColumn(request), true, DestinationListViews.nameLongColumn), DestinationType.getImageId(bean.getDestination())));
        cols.add(new ListTableColumn(new IConstant$Column(DestinationListViews.nameColumn, true, DestinationListViews.nameLongColumn), bean.getName()));
        rows.add(new ListTableRow(cols, Long.parseLong(bean.getID()), false, true, false));
    }

    /**
     * A new, unsaved OBS destination with the localized name, marked verified and merged to index.
     * It is used both to show the OBS row and to duplicate-check it.
     */
    private static EditDestinationBean getDefaultObsDestination(HttpServletRequest request){
        EditDestinationBean bean;
        bean = new EditDestinationBean();
        bean.setName(MessageLookup.getMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
        bean.setDestination(IConstant$Cloud.OBS.name());
        bean.setV6Index2Migrate(false);
        bean.setDataMigrationMappingMergedToIndex(true);
        bean.setVerified(true);
        return bean;
    }

    /**
     * A linear search by string id, used to hide destinations already chosen for the backup set.
     */
    protected boolean isExist(List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList, String destId)
    {
        for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean : systemDestinationList)
        {
            if (bean.getDestinationId().equals(destId))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Non-mobile sets never skip anything. A mobile set skips every type except the three cloud
     * types and OBS named here. It also skips an allowed type when a system destination already on
     * the set resolves to the same type, so that type is not offered again.
     */
    protected boolean isSkipDest4Mobile(boolean isMobile, List<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList, EditDestinationBean bean)
    {
        boolean result = false;
        if (!isMobile)
        {
            return result;
        }

        if (!IConstant$Cloud.Dropbox.name().equals(bean.getDestination()) && !IConstant$Cloud.OneDrive.name().equals(bean.getDestination()) && !IConstant$Cloud.GDrive.name().equals(bean.getDestination()) && !IConstant$Cloud.OBS.name().equals(bean.getDestination()))
        {
            result = true;
        }
        else
        {
            for (EditBSetSettingsBean$DestOptBean$SystemDestinationBean bean2 : systemDestinationList)
            {
                // An id that DestinationManager does not know leaves the type empty, and the
                // length check stops it from matching anything.
                String destination = "";
                List<EditDestinationBean> destinationBeanList = DestinationManager.getInstance().getDestinationsCol();
                for (EditDestinationBean bean3 : destinationBeanList)
                {
                    if (bean3.getID().equals(bean2.getDestinationId()))
                    {
                        destination = bean3.getDestination();
                        break;
                    }
                }

                if (destination.length() > 0 && destination.equals(bean.getDestination()))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * The help button set is used only when help is shown and the policy grants read on the Help
     * privilege. In every other case the set without help is used.
     */
    private void setRightButtons(HttpServletRequest request, boolean isSystemLogon, Policy policy, EditAddSysDestinationBean bean)
    {
        if (!(HelpManager.isShowHelp(request) && EditBackupSet.isEnableRead(isSystemLogon, policy, PrivilegeConstant$Privilege.Help.getID())))
        {
            bean.setRightButtons(EditAddSysDestinationBean.RIGHT_BUTTONS_NO_HELP);
        }
        else
        {
            bean.setRightButtons(EditAddSysDestinationBean.RIGHT_BUTTONS);
        }
    }
}
