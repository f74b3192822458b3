/*
 * Drives the encryption step of the add-backup-set wizard as a Struts page. execute requires a
 * logged-on system or backup user and loads the encryption part of the session bean "addBackupSet"
 * into the form. On a forward visit it also applies the policy's default encryption settings and
 * the read and write privileges for the encryption fields. Every button trigger except Cancel and
 * Help first copies the form's encryption settings back into the session bean. Prev then goes to
 * the destination or schedule step, Next to Windows user authentication, and Save delegates to
 * that step's save trigger. Cancel returns to the user or policy editor, and the buttons shown
 * depend on OS, cloud type and help visibility.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PrivilegeHelper; // PolicyPrivilegeResolver.getPrivilege = PrivilegeHelper.getPrivilege(Policy, id): same lookup
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean$AccessMode;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.Collection;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditEncryption extends EditTabs<EditEncryption> implements IConstant {
    /**
     * The shared instance is handed to the inherited getActionForward in execute. When that call
     * yields a forward, for example from a pressed button, execute returns it at once.
     */
    private static final EditEncryption instance = new EditEncryption();

    // @formatter:off
    public static final ITrigger<EditEncryption> saveTrigger = (action, mapping, form, request, response) -> {
        // Saving reuses the Windows user authentication step's save trigger after this page's
        // encryption settings are stored, so the saved set includes them.
        setSession(request.getSession(), (EditBackupSetBean) form);
        return EditWinUserAuth.saveTrigger.execute(action, mapping, form, request, response);
    };

    public static final ITrigger<EditEncryption> prevTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditBackupSetBean backupSetBean = (EditBackupSetBean) form;

        setSession(session, backupSetBean);

        // Going back normally reaches the destination step. If the destination page is not
        // readable, it reaches the schedule step instead, and the path gets prev=Y to mark the
        // move as backward.
        String page = "destination";
        if (!backupSetBean.getDestinations().isPageEnableRead()) {
            page = "schedule";
        }

        ActionForward actionForward = getActionForward(mapping, page, request, response);
        if (actionForward != null) {
            actionForward.setPath(actionForward.getPath() + "?prev=Y");
        }
        return actionForward;
    };

    public static final ITrigger<EditEncryption> nextTrigger = (action, mapping, form, request, response) -> {
        setSession(request.getSession(), (EditBackupSetBean) form);
        return getActionForward(mapping, "winUserAuth", request, response);
    };

    /**
     * Cancel stores nothing. A preempted set returns to the policy editor and any other set
     * returns to the user editor, both through an ajaxCancel header.
     */
    public static final ITrigger<EditEncryption> cancelTrigger = (action, mapping, form, request, response) -> {
        EditBackupSetBean backupSetBean = (EditBackupSetBean) form;

        String parentAction = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
        if (backupSetBean.getGeneral().isPreempted()) {
            parentAction = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
        }

        return executeNAddHeader(request, response, parentAction, "ajaxCancel");
    };

    /**
     * Help yields a null forward, so pressing it leads to no navigation from this trigger.
     */
    public static final ITrigger<EditEncryption> helpTrigger = (action, mapping, form, request, response) -> null;

    /**
     * The wizard step shows no tabs.
     */
    private static final TabInfo[] tabs = {};

    /**
     * The four button sets cover help shown or hidden crossed with a Next or a Save step. Next
     * leads on to Windows user authentication, while Save ends the wizard.
     */
    private static final ButtonInfo[] wizardButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger), };

    private static final ButtonInfo[] saveButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger), };

    private static final ButtonInfo[] nextButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Next", "images/btn_ico_next_72.png", nextTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), };

    private static final ButtonInfo[] finishButtons = {
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Prev", "images/btn_ico_back_72.png", prevTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Save", "images/btn_ico_save_72.png", saveTrigger),
            new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger), };
    // @formatter:on

    private static void setSession(HttpSession session, EditBackupSetBean backupSetBean) {
        // A null session or form is ignored. A missing wizard bean is created first so the
        // encryption copy always has a target.
        if (session == null || backupSetBean == null) {
            return;
        }

        EditBackupSetBean sessionAddBackupSetBean = (EditBackupSetBean) session.getAttribute("addBackupSet");
        if (sessionAddBackupSetBean == null) {
            sessionAddBackupSetBean = new EditBackupSetBean();
            session.setAttribute("addBackupSet", sessionAddBackupSetBean);
        }

        EditOthersBean$EncryptionBean encryptionBean = backupSetBean.getOthers().getEncryption();
        encryptionBean.clone(sessionAddBackupSetBean.getOthers().getEncryption());
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        String hostname = "";

        HttpSession session = request.getSession();
        EditBackupSetBean backupSetBean = (EditBackupSetBean) form;

        try {
            SystemSession systemSession = (SystemSession) session.getAttribute("system");
            User user = (User) session.getAttribute("user");

            boolean systemUser = systemSession != null;
            boolean backupUser = user != null;

            // With neither a system session nor a user in the session, the request goes to the
            // logon page.
            if (systemSession == null && user == null) {
                return getActionForward(mapping, "system-logon", request, response);
            }

            ActionForward actionForward = getActionForward(instance, backupSetBean, mapping, request, response);
            if (isForward(actionForward)) {
                return actionForward;
            }

            // A policy is loaded only for a backup user; for a system user it stays null here.
            Policy policy = user == null ? null : PolicyLoader.loadPolicy(user, false);

            setButtons(request, systemUser, policy, backupSetBean);

            EditBackupSetBean sessionAddBackupSetBean = (EditBackupSetBean) session.getAttribute("addBackupSet");
            // Without a wizard bean there is nothing to load, so the page is shown as is.
            if (sessionAddBackupSetBean == null) {
                return getActionForward(mapping, "success", request, response);
            }

            boolean isPrev = "Y".equals(request.getParameter("prev"));
            // The stored encryption settings are loaded into the form first, then the access mode
            // is set for a system or a backup user adding a set.
            sessionAddBackupSetBean.getOthers().getEncryption().clone(backupSetBean.getOthers().getEncryption());
            backupSetBean.getOthers().getEncryption().setAccessMode(systemUser
                    ? EditOthersBean$EncryptionBean$AccessMode.SYSTEM_USER_ADD.getAccessMode()
                    : EditOthersBean$EncryptionBean$AccessMode.BACKUP_USER_ADD.getAccessMode());

            // On a backward visit the form keeps the stored values, and defaults and privileges
            // are not applied again.
            if (isPrev) {
                return getActionForward(mapping, "success", request, response);
            }

            EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
            // General settings are loaded before editEncryption because it reads type, version and
            // the preempted flag from them.
            sessionAddBackupSetBean.getGeneral().clone(backupSetBean.getGeneral());
            editEncryption(editUserBean, systemUser, request, backupSetBean, backupUser);

            return getActionForward(mapping, "success", request, response);
        } catch (Throwable e) {
            e.printStackTrace();
            ServerContext.getInstance().logError(e, hostname, "", SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    private void editEncryption(EditUserBean editUserBean, boolean systemUser, HttpServletRequest request, EditBackupSetBean backupSetBean,
                                boolean backupUser) {
        if (request == null || backupSetBean == null || backupSetBean.getGeneral() == null || backupSetBean.getSchedules() == null) {
            return;
        }

        // The policy is null for a preempted set or when no EditUserBean exists. In that case
        // editDefEncryption and setEncryptionPriv both return without change.
        Policy policy = backupSetBean.getGeneral().isPreempted() || editUserBean == null ? null
                : PolicyLoader.loadGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);

        EditOthersBean$EncryptionBean encryptionBean = backupSetBean.getOthers().getEncryption();
        // The backup user password field is shown only to a non-backup user on a set that is not
        // preempted.
        encryptionBean.setShowBackupUserPassword(!backupUser && !backupSetBean.getGeneral().isPreempted());

        editDefEncryption(policy, backupSetBean.getGeneral().getType(), backupSetBean.getGeneral().getVersion(), request, encryptionBean);

        // Field flags are set on the bean here, before setPrivileges copies them into the granted
        // privilege list.
        setEncryptionPriv(systemUser, policy, encryptionBean);

        // A preempted set is treated as client type OBM; otherwise the client type comes from the
        // edited user's profile.
        String clientType = backupSetBean.getGeneral().isPreempted() ? "OBM" : editUserBean.getUserProfile().getClientType();
        setPrivileges(request, systemUser, clientType, policy, backupSetBean);
    }

    private void setPrivileges(HttpServletRequest request, boolean systemUser, String clientType, Policy policy, EditBackupSetBean backupSetBean) {
        if (request == null || backupSetBean == null) {
            return;
        }

        // The session's GRANTED_PRIVILEGES list is rebuilt by EditBackupSet.setPrivilegeList and
        // stored back under the same key.
        Collection<Privilege> privileges = (Collection) request.getSession().getAttribute("GRANTED_PRIVILEGES");

        privileges = EditBackupSet.setPrivilegeList(systemUser, clientType, policy, backupSetBean.getGeneral(), privileges, true);

        request.getSession().setAttribute("GRANTED_PRIVILEGES", privileges);

        // Preempted sets and system users get both encryption privileges fully writable. Otherwise
        // the read and read-only flags computed on the bean are written into the list.
        if (backupSetBean.getGeneral().isPreempted() || systemUser) {
            setPreemptedBSetPriv(privileges);
        } else {
            EditBackupSet.setPrivilege(backupSetBean.getOthers().getEncryption().isOnOffEnableRead(),
                    backupSetBean.getOthers().getEncryption().isOnOffReadOnly(), privileges,
                    PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID());

            EditBackupSet.setPrivilege(backupSetBean.getOthers().getEncryption().isOptionsEnableRead(),
                    backupSetBean.getOthers().getEncryption().isOptionsReadOnly(), privileges,
                    PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID());
        }
    }

    private static void setPreemptedBSetPriv(Collection<Privilege> privilegeList) {
        if (privilegeList == null) {
            return;
        }

        EditBackupSet.setEnableWrite(true, privilegeList, PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID());
        EditBackupSet.setReadOnly(false, privilegeList, PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID());

        EditBackupSet.setEnableWrite(true, privilegeList, PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID());
        EditBackupSet.setReadOnly(false, privilegeList, PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID());
    }

    private void setEncryptionPriv(boolean systemUser, Policy policy, EditOthersBean$EncryptionBean encryptionBean) {
        // Without a policy the bean's read and read-only flags stay as they were.
        if (policy == null) {
            return;
        }

        Privilege privilege = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff.getID());

        setBSetEncryptionOnOffPriv(systemUser, privilege, encryptionBean);

        privilege = PrivilegeHelper.getPrivilege(policy, PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions.getID());
        setBSetEncryptionOptionsPriv(systemUser, privilege, encryptionBean);
    }

    private void setBSetEncryptionOnOffPriv(boolean systemUser, Privilege privilege, EditOthersBean$EncryptionBean encryptionBean) {
        if (encryptionBean == null) {
            return;
        }

        // A system user or a missing privilege entry grants both read and write. Read-only only
        // grows: a bean already read-only stays so, and lacking write adds it. For example, a
        // backup user whose privilege allows read but not write gets enableRead true and readOnly
        // true.
        boolean enableRead = systemUser || privilege == null || privilege.isEnableRead();
        boolean enableWrite = systemUser || privilege == null || privilege.isEnableWrite();

        encryptionBean.setOnOffEnableRead(enableRead);
        encryptionBean.setOnOffReadOnly(encryptionBean.isOnOffReadOnly() || !enableWrite);
    }

    private void setBSetEncryptionOptionsPriv(boolean systemUser, Privilege privilege, EditOthersBean$EncryptionBean encryptionBean) {
        if (encryptionBean == null) {
            return;
        }

        // The options flags follow the same rule as the on/off flags above, using the options
        // privilege.
        boolean enableRead = systemUser || privilege == null || privilege.isEnableRead();
        boolean enableWrite = systemUser || privilege == null || privilege.isEnableWrite();

        encryptionBean.setOptionsEnableRead(enableRead);
        encryptionBean.setOptionsReadOnly(encryptionBean.isOptionsReadOnly() || !enableWrite);
    }

    // Applies the policy's default encryption settings once, on the first visit of the page
    public static void editDefEncryption(Policy policy, String bsetType, String version, HttpServletRequest request,
                                         EditOthersBean$EncryptionBean encryptionBean) {
        // The visit flag limits defaults to the first visit, so later visits keep the user's
        // edits. Missing policy, type, request or bean also skips it.
        if (policy == null || bsetType == null || request == null || encryptionBean == null || encryptionBean.isVisit()) {
            return;
        }

        // Defaults are looked up by the module name for the set type and by version. A result that
        // is not EncryptionSettings, including null, leaves the bean unchanged.
        AbstractSettings abstractSettings = PolicySettingsLoader.findSettings(policy.getDefaultValues().getEncryptionSettingsList(), false,
                IConstant$Module.getModule(bsetType).getName(), version);

        if (!(abstractSettings instanceof EncryptionSettings)) {
            return;
        }

        // The found settings are cloned, turned into an encryption bean for the request, and
        // copied into the form's bean; the visit flag is then set.
        ShowAccess.getEncryptionBean(request, ((EncryptionSettings) abstractSettings).clone()).clone(encryptionBean);
        encryptionBean.setVisit(true);
    }

    private void setButtons(HttpServletRequest request, boolean systemUser, Policy policy, EditBackupSetBean editBackupSetBean) {
        if (editBackupSetBean == null) {
            return;
        }

        // Tabs are cleared on every request, before the right-hand buttons are chosen.
        editBackupSetBean.setTabs(tabs);

        // Help is shown only when the request allows help and the Help privilege is readable for
        // this user and policy.
        boolean showHelp = HelpManager.isShowHelp(request)
                && EditBackupSet.isEnableRead(systemUser, policy, PrivilegeConstant$Privilege.Help.getID());

        // Windows sets that are not cloud based still have the Windows user authentication step,
        // so they get Next. Cloud-based sets and other OSes end here and get Save.
        if (editBackupSetBean.getGeneral().getOs().equals(OS.WINDOWS.getName())) {
            if (editBackupSetBean.getGeneral().isTypeCloudBased()) {
                setCreateBackupSetButton(request, showHelp, editBackupSetBean);
            } else {
                if (showHelp) {
                    editBackupSetBean.setRightButtons(wizardButtons);
                } else {
                    editBackupSetBean.setRightButtons(nextButtons);
                }
            }
        } else {
            setCreateBackupSetButton(request, showHelp, editBackupSetBean);
        }
    }

    private void setCreateBackupSetButton(HttpServletRequest request, boolean showHelp, EditBackupSetBean editBackupSetBean) {
        // The save sets differ only in the Help button: saveButtons has it and finishButtons does
        // not.
        if (showHelp) {
            editBackupSetBean.setRightButtons(saveButtons);
        } else {
            editBackupSetBean.setRightButtons(finishButtons);
        }
    }
}
