/*
 * Handles the Windows-user-authentication step of the add-backup-set wizard. It copies the
 * submitted credentials into the wizard bean kept in the session, overlays the user's group policy
 * onto that bean, and saves the new backup set either into a policy's preempted set list or into a
 * user's account. For a user account, execute loads the account and a snapshot of its backup-set
 * list, runs applyPolicySettings, stores the set, then diffs the old and new lists to write
 * change-log entries and possibly start a host-set update job. applyPolicySettings hands each
 * settings page to its own apply method. Most of those try the policy's preempted values first,
 * marking them read-only, and fall back to the editable default values only when no preempted
 * entry matches.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.PolicyDestinations;
import com.ixdaria.cbs.core.pol.PolicyLoader;
import com.ixdaria.cbs.core.pol.PolicyPrivileges;
import com.ixdaria.cbs.core.pol.PolicyValueResolver;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$ArchivedLogDeletionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$CompressionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FilePermissionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FileViewerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FollowLinkBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$RecycleBinBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$RestoreDrillBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$TempDirBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$VolumeShadowCopyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.job.HostSetUpdateJob;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings$KeyType;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts trigger run when the wizard's Windows-user-auth page is submitted. It keeps no fields, so
 * all state it reads or changes lives in the HTTP session beans ("addBackupSet", "EditPolicyBean",
 * "EditUserBean", "ShowAccessBean", "system", "user") and in the user's stored account.
 */
class EditWinUserAuth$1
implements ITrigger<EditWinUserAuth> {
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        // Access is requested at the "rw" level before anything is read or changed. When isForward
        // says the result is a real forward, that forward is returned as it is and no session or
        // account data is touched.
        ActionForward actionForward = EditUser.requestAccess(actionMapping, httpServletRequest, httpServletResponse, "rw");
        if (EditWinUserAuth.isForward(actionForward)) {
            return actionForward;
        }
        HttpSession httpSession = httpServletRequest.getSession();
        // The submitted form only contributes its general section: the Windows user auth values
        // and the preempted flag. Every other page's data comes from the session wizard bean.
        EditBackupSetBean editBackupSetBean = (EditBackupSetBean)actionForm;
        // Without a form or its general section there is nothing to copy, so the trigger returns
        // null and no forward is followed.
        if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null) {
            return null;
        }
        // True when a User object is stored in the session under "user". The flag is passed
        // through to applyPolicySettings, where it gates the privilege-based default destination
        // and encryption handling, and to addBackupSet.
        boolean bl = (User)httpSession.getAttribute("user") != null;
        // The "addBackupSet" session bean accumulates the values from the earlier wizard pages. If
        // it is absent, a fresh bean is used, so only the values copied below and the policy
        // overlay end up in the new set.
        EditBackupSetBean editBackupSetBean2 = (EditBackupSetBean)httpSession.getAttribute("addBackupSet");
        if (editBackupSetBean2 == null) {
            editBackupSetBean2 = new EditBackupSetBean();
        }
        // clone(target) fills its argument from its receiver. This copies the submitted auth
        // values into the wizard bean, which is the object that gets saved; the form bean itself
        // is never saved.
        editBackupSetBean.getGeneral().getWinUserAuth().clone(editBackupSetBean2.getGeneral().getWinUserAuth());
        // Cloud-file, Office 365 and Google Workspace sets each keep their own destination bean,
        // which is switched to "edit" mode before the set is stored. At most one branch applies,
        // checked in this order, and other types are left unchanged.
        if (editBackupSetBean2.getGeneral().isCloudFileType()) {
            editBackupSetBean2.getGeneral().getCloudFileBackup().getEditDestinationBean().setMode("edit");
        } else if (editBackupSetBean2.getGeneral().isOffice365ExchangeOnline()) {
            editBackupSetBean2.getGeneral().getOffice365().getEditDestinationBean().setMode("edit");
        } else if (editBackupSetBean2.getGeneral().isGWSType()) {
            editBackupSetBean2.getGeneral().getGws().getEditDestinationBean().setMode("edit");
        }
        try {
            // Preempted means the set is being added to a policy rather than to a user, so no user
            // account is loaded and no policy overlay or change log is done.
            if (editBackupSetBean.getGeneral().isPreempted()) {
                EditPolicyBean editPolicyBean = (EditPolicyBean)httpSession.getAttribute("EditPolicyBean");
                // Without the policy bean or its preempted-set holder there is no list to add to,
                // so the trigger returns null before anything is stored.
                if (editPolicyBean == null || editPolicyBean.getPreemptedBSets() == null) {
                    return null;
                }
                // The set goes into the policy's preempted list with the user-level flag false and
                // no user, admin or user bean, unlike the user branch below.
                EditBackupSet.addBackupSet(editBackupSetBean2, httpServletRequest, editPolicyBean.getPreemptedBSets().getEditBackupSetBeanList(), false, null, null, false, null);
                // Marks the submitted form to be reloaded, so the policy page shows the newly
                // added preempted set.
                editBackupSetBean.setReload(true);
            } else {
                ShowAccessBean showAccessBean = (ShowAccessBean)httpSession.getAttribute("ShowAccessBean");
                // The user being edited comes from the session bean; without it the trigger cannot
                // tell whose account to change and returns null.
                EditUserBean editUserBean = (EditUserBean)httpSession.getAttribute("EditUserBean");
                if (editUserBean == null) {
                    return null;
                }
                com.ixdaria.obs.core.cxp.User user = null;
                List oldBackupSetList = null;
                try {
                    // Any lookup failure leaves user null. The set is then still added to the bean
                    // list and written, but the user policy, old-list snapshot, Proxmox step and
                    // change log are all skipped.
                    user = ServerContext.getUserManager().getUser(editUserBean.getUserProfile().getNameNOwner().getLoginName());
                }
                catch (Exception exception) {
                    // empty catch block
                }
                Policy policy = null;
                if (user != null) {
                    // The user's own policy is loaded here only to list backup sets for the before
                    // and after comparison. The overlay in applyPolicySettings uses the group
                    // policy instead.
                    policy = PolicyLoader.getUserPolicy(user, false);
                    // The snapshot must be taken before addBackupSet and writeAddBackupSet run, or
                    // the later diff would compare the new list with itself and log nothing.
                    oldBackupSetList = user.getBackupSetList(policy, true, true);
                }
                // The overlay runs on the wizard bean before it is stored, so enforced policy
                // values replace whatever the earlier wizard pages collected.
                this.applyPolicySettings(editUserBean, httpServletRequest, editBackupSetBean2, bl);
                // The admin is taken from the session's "system" entry first. When that is absent,
                // the user's owner name is resolved through AccountManager.
                Admin admin = (Admin)httpSession.getAttribute("system");
                if (admin == null) {
                    String string = editUserBean.getUserProfile().getNameNOwner().getOwner();
                    admin = AccountManager.getAdmin(string);
                    if (admin == null) {
                        // An unknown owner aborts the save. The exception is caught below, logged
                        // with this message and turned into an error forward, so the set is not
                        // stored.
                        throw new Exception("[EditWinUserAuth] Invalid owner '" + string + "' of user '" + editUserBean.getUserProfile().getNameNOwner().getLoginName() + "'");
                    }
                }
                // The set is added to the user bean's backup-set list with the user-level flag
                // true, the loaded user and admin, and the bool from the session "user" check.
                EditBackupSet.addBackupSet(editBackupSetBean2, httpServletRequest, editUserBean.getEditBackupSetBeanList(), true, user, admin, bl, editUserBean);
                // Persists the new set for the account using the user policy loaded above; policy
                // and user may both be null when the lookup failed.
                EditWinUserAuth.writeAddBackupSet(editBackupSetBean2, showAccessBean, httpServletRequest, user, policy);
                // Runs only for Proxmox VE sets with a loaded user, after the set has been
                // written, because the stored BackupSet is fetched back by id.
                if (editBackupSetBean2.getGeneral().isProxmoxVEType() && user != null) {
                    // pass the backup set's working directory and encryption key on to the Proxmox service
                    EditOthersBean$EncryptionBean encryptionBean = editBackupSetBean2.getOthers().getEncryption();
                    String string = encryptionBean.isEnable() ? encryptionBean.getRetypeKey() : "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=";
                    if (DebugFlags.debugEnabled) {
                        System.out.printf("DEBUG: 41721: Backup Set ID: %s%n", editBackupSetBean2.getGeneral().getId());
                    }
                    String string3 = user.getName();
                    // The backup set is looked up in the account by the id held in the wizard's
                    // general section. The working directory set on it comes from the Proxmox
                    // service for this user name and the set's UID list.
                    BackupSet backupSet2 = user.getBackupSet(editBackupSetBean2.getGeneral().getId());
                    List list = backupSet2.getUIDs();
                    backupSet2.setWorkingDir(ProxmoxWebSocketService.SINGLETON.doGetTempDir(string3, list));
                    // The service receives the retyped key when encryption is enabled and an empty
                    // string when it is disabled.
                    ProxmoxWebSocketService.SINGLETON.doSetBSetEncryptionKey(string3, list, editBackupSetBean2.getGeneral().getId(), encryptionBean.isEnable() ? string : "");
                    if (encryptionBean.isEnable()) {
                        httpServletResponse.addHeader("key", string);
                    }
                }
                // The change log and host-set check need both the user and the old-list snapshot,
                // so they are skipped when the lookup failed.
                if (user != null) {
                    LinkedList<ChangeRecord> linkedList2 = new LinkedList<ChangeRecord>();
                    // The list is re-read after saving with the same policy and flags as the
                    // snapshot, so the diff reflects only this addition.
                    List list = user.getBackupSetList(policy, true, true);
                    // Compares the old and new lists and appends one ChangeRecord per difference,
                    // with texts built in English.
                    ShowAccess.checkBackupSetListChange(oldBackupSetList, list, Locale.ENGLISH, linkedList2);
                    if (linkedList2.size() > 0) {
                        // The remote address is looked up once and reused for every record. The "
                        // IP = '...'" suffix is added only when it is neither null nor empty.
                        String string = Util.getRemoteAddr(httpServletRequest, true);
                        for (ChangeRecord changeRecord : linkedList2) {
                            // Each record becomes its own UserChangeLog entry under the user's
                            // long login name, prefixed "[Profile][Backup Set]". For example, two
                            // records produce two log lines.
                            ServerContext.getSystemLogger().log("[Profile][Backup Set] " + changeRecord.toString() + (string != null && !"".equals(string) ? " IP = '" + string + "'" : ""), user.getLongLoginName(), "", SystemLog.Type.UserChangeLog, string, true);
                        }
                    }
                    linkedList2.clear();
                    // A new HostSetUpdateJob is started and run in this request only when
                    // checkHostSetChanges reports a difference between the two lists.
                    if (ShowAccess.checkHostSetChanges(user, oldBackupSetList, list)) {
                        new HostSetUpdateJob().execute();
                    }
                }
            }
        }
        catch (Exception exception) {
            // Any failure in either branch, including the invalid-owner exception, is logged as a
            // GUIConfigError with its message and stack, then turned into an error forward with
            // that same message.
            ServerContext.getSystemLogger().logError(exception.getMessage(), exception, "", "", SystemLog.Type.GUIConfigError);
            return ErrorForwards.getErrorForward(exception.getMessage());
        }
        // Success returns to the user-editing page by default, or to the policy-editing page when
        // the submitted set was preempted, matching the branch taken above.
        String string = IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
        if (editBackupSetBean.getGeneral().isPreempted()) {
            string = IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
        }
        // The chosen URL and the "ajaxOK" marker are passed to executeNAddHeader, which builds the
        // forward returned to Struts.
        return EditWinUserAuth.executeNAddHeader(httpServletRequest, httpServletResponse, string, "ajaxOK");
    }

    /**
     * Overlays the group policy onto every page bean of the wizard bean. Each page is handled
     * independently, so a page with no matching policy entry keeps the values collected by the
     * wizard.
     */
    private void applyPolicySettings(EditUserBean editUserBean, HttpServletRequest httpServletRequest, EditBackupSetBean editBackupSetBean, boolean bl) {
        // The user profile is needed for its group IDs and the general section for the type.
        // Without them no page is touched.
        if (editUserBean == null || editUserBean.getUserProfile() == null || httpServletRequest == null || editBackupSetBean == null || editBackupSetBean.getGeneral() == null) {
            return;
        }
        // The policy is resolved from the user's group ID list, not from the per-user policy
        // loaded in execute, so group-level preempted and default values drive the overlay.
        Policy policy = PolicyLoader.getGroupPolicy(editUserBean.getUserProfile().getUserGroupIDList(), false);
        // The backup set type string is passed to each page. Most pages map it to a module through
        // IConstant$Module.getModule, and some branch on the raw type text.
        String string = editBackupSetBean.getGeneral().getType();
        this.applySource(policy, string, httpServletRequest, editBackupSetBean.getSource());
        this.applySchedules(policy, string, httpServletRequest, editBackupSetBean.getSchedules());
        this.applyCdp(policy, string, editBackupSetBean.getGeneral().getVersion(), editBackupSetBean.getGeneral().getBkpMethodType(), httpServletRequest, editBackupSetBean.getCdp());
        // Destinations receive the whole backup set bean because they need the general section's
        // server-run flag and type as well as the destinations page.
        this.applyDestinations(policy, string, httpServletRequest, editBackupSetBean, bl);
        this.applyInFileDelta(policy, string, httpServletRequest, editBackupSetBean.getInFileDelta());
        this.applyRetentionPolicy(policy, string, httpServletRequest, editBackupSetBean.getRetentionPolicy());
        this.applyCommands(policy, string, httpServletRequest, editBackupSetBean.getCommands());
        this.applyReminder(policy, string, httpServletRequest, editBackupSetBean.getReminder());
        this.applyBandwidthControls(policy, string, httpServletRequest, editBackupSetBean.getBandwidthControls());
        this.applyAllowedIPs(policy, string, httpServletRequest, editBackupSetBean.getAllowedIPs());
        // The others page also gets the general section, for the OS and ShadowProtect checks, and
        // the user bean, which is passed on to applyEncryption.
        this.applyOthers(policy, string, httpServletRequest, bl, editBackupSetBean.getGeneral(), editBackupSetBean.getOthers(), editUserBean);
        this.applyDeduplication(policy, string, httpServletRequest, editBackupSetBean.getDeduplication());
    }

    /**
     * Filters apply only to file, Office 365 Exchange Online and Google Workspace types, while the
     * advanced source selection applies to every type.
     */
    private void applySource(Policy policy, String string, HttpServletRequest httpServletRequest, EditSourceBean editSourceBean) {
        if (policy == null || string == null || httpServletRequest == null || editSourceBean == null) {
            return;
        }
        if ("FILE".equals(string) || "Office 365 Exchange Online".equals(string) || "Google Workspace".equals(string)) {
            this.applyFilter(policy, httpServletRequest, editSourceBean.getFilter());
        }
        this.applyAdvanced(policy, string, httpServletRequest, editSourceBean.getAdvanced());
    }

    /**
     * Replaces the filter page with the policy's enforced filters and then merges the user's own
     * filters back in according to the policy's value mode. There is no fallback to default values
     * here.
     */
    private void applyFilter(Policy policy, HttpServletRequest httpServletRequest, EditSourceBean$FilterBean filterBean) {
        if (policy == null || httpServletRequest == null || filterBean == null) {
            return;
        }
        // The lookup always uses the FILE module, whatever the set's type, so Office 365 and
        // Google Workspace sets receive the file module's enforced filters.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModule(policy.getPreemptedValues().getFilterSettingsList(), IConstant$Module.FILE, true);
        // No matching preempted entry (null or another type) leaves the user's filters untouched.
        if (!(abstractSettings instanceof FilterSettings)) {
            return;
        }
        // The policy object is cloned before it is marked read-only, so the shared policy's own
        // settings are not changed.
        FilterSettings filterSettings = ((FilterSettings)abstractSettings).clone();
        filterSettings.setReadOnly(true);
        for (AbstractFilter abstractFilter : filterSettings.getFilterList()) {
            // Only entries that are Filter instances, and their patterns, are locked. Other
            // AbstractFilter kinds in the list keep their original read-only state.
            if (!(abstractFilter instanceof Filter)) continue;
            abstractFilter.setReadOnly(true);
            for (Pattern pattern : abstractFilter.getPatternList()) {
                pattern.setReadOnly(true);
            }
        }
        // The user's filter beans are copied aside first because the next line overwrites the page
        // bean with the policy's filters, which would otherwise lose them.
        ArrayList arrayList = EditSourceBean$FilterBean.cloneFilterList(filterBean.getEditFilterBeanList(), new ArrayList<>());
        ShowAccess.getFilterSettingsBean(httpServletRequest, "add", filterSettings).clone(filterBean);
        AppliedValueSettings appliedValueSettings = filterSettings.getAppliedValueSettings();
        // merge the user's own entries with the policy's according to the policy's value mode
        if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(appliedValueSettings.getMode())) {
            // In PREPEND mode the policy entries stay in front and the user's follow. For example,
            // policy [P1, P2] with user [U1] gives [P1, P2, U1].
            for (EditFilterBean editFilterBean : (ArrayList<EditFilterBean>)arrayList) {
                filterBean.getEditFilterBeanList().add(editFilterBean);
            }
        } else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(appliedValueSettings.getMode())) {
            // Inserting at index i keeps the user's order while placing it ahead of the policy.
            // For example, policy [P1, P2] with user [U1, U2] gives [U1, U2, P1, P2]; any other
            // mode keeps only [P1, P2].
            for (int i = 0; i < arrayList.size(); ++i) {
                filterBean.getEditFilterBeanList().add(i, (EditFilterBean)arrayList.get(i));
            }
        }
    }

    /**
     * Same overlay-and-merge as applyFilter, applied to both the selected and deselected source
     * lists. It looks up the module derived from the set's type rather than FILE.
     */
    private void applyAdvanced(Policy policy, String string, HttpServletRequest httpServletRequest, EditSourceBean$AdvancedBean advancedBean) {
        if (policy == null || string == null || httpServletRequest == null || advancedBean == null) {
            return;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModule(policy.getPreemptedValues().getAdvancedSettingsList(), IConstant$Module.getModule(string), true);
        if (!(abstractSettings instanceof AdvancedSettings)) {
            return;
        }
        // Locks the cloned settings along with each selected and deselected source key, so every
        // source taken from the policy shows as read-only.
        AdvancedSettings advancedSettings = ((AdvancedSettings)abstractSettings).clone();
        advancedSettings.setReadOnly(true);
        for (SelectedSource selectedSource : advancedSettings.getSelectedSourceKeyList()) {
            selectedSource.setReadOnly(true);
        }
        for (DeselectedSource deselectedSource : advancedSettings.getDeselectedSourceKeyList()) {
            deselectedSource.setReadOnly(true);
        }
        // Both user lists are saved before the page bean is overwritten by getAdvancedBean on the
        // next lines, so they can be merged back afterwards.
        List list = EditSourceBean$AdvancedBean.cloneBackupSourceList(advancedBean.getEditSelectSourceBeanList(), new ArrayList<>());
        List list2 = EditSourceBean$AdvancedBean.cloneBackupSourceList(advancedBean.getEditDeselectSourceBeanList(), new ArrayList<>());
        ShowAccess.getAdvancedBean(httpServletRequest, "add", advancedSettings, null).clone(advancedBean);
        AppliedValueSettings appliedValueSettings = advancedSettings.getAppliedValueSettings();
        // PREPEND adds the user's selected and deselected sources after the policy's, and APPEND
        // inserts them in front. In any other mode the user's sources are dropped.
        if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(appliedValueSettings.getMode())) {
            for (EditBackupSourceBean editBackupSourceBean : (List<EditBackupSourceBean>)list) {
                advancedBean.getEditSelectSourceBeanList().add(editBackupSourceBean);
            }
            for (EditBackupSourceBean editBackupSourceBean : (List<EditBackupSourceBean>)list2) {
                advancedBean.getEditDeselectSourceBeanList().add(editBackupSourceBean);
            }
        } else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(appliedValueSettings.getMode())) {
            for (int i = 0; i < list.size(); ++i) {
                advancedBean.getEditSelectSourceBeanList().add(i, (EditBackupSourceBean)list.get(i));
            }
            for (int i = 0; i < list2.size(); ++i) {
                advancedBean.getEditDeselectSourceBeanList().add(i, (EditBackupSourceBean)list2.get(i));
            }
        }
    }

    /**
     * Replaces the schedule page with the policy's enforced schedules and merges the user's
     * schedules back in by the policy's value mode. Default schedule values are not consulted.
     */
    private void applySchedules(Policy policy, String string, HttpServletRequest httpServletRequest, EditSchedulesBean editSchedulesBean) {
        if (policy == null || string == null || httpServletRequest == null || editSchedulesBean == null) {
            return;
        }
        // Matches on the module name derived from the type. A miss, or a result of another type,
        // leaves the user's schedules as they are.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(policy.getPreemptedValues().getScheduleSettingsList(), true, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof ScheduleSettings)) {
            return;
        }
        ScheduleSettings scheduleSettings = ((ScheduleSettings)abstractSettings).clone();
        scheduleSettings.setReadOnly(true);
        for (AbstractSchedule abstractSchedule : scheduleSettings.getScheduleList()) {
            abstractSchedule.setReadOnly(true);
        }
        // The user's schedules are copied before the page bean is overwritten by the policy's
        // read-only schedules.
        ArrayList arrayList = EditSchedulesBean.cloneScheduleList(editSchedulesBean.getEditScheduleBeanList(), new ArrayList<>());
        ShowAccess.getEditSchedulesBean(httpServletRequest, "add", true, true, scheduleSettings).clone(editSchedulesBean);
        AppliedValueSettings appliedValueSettings = scheduleSettings.getAppliedValueSettings();
        // PREPEND puts the policy schedules first and the user's after; APPEND puts the user's in
        // front. For example, policy [S1] with user [A, B] under APPEND gives [A, B, S1].
        if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(appliedValueSettings.getMode())) {
            for (EditScheduleBean editScheduleBean : (ArrayList<EditScheduleBean>)arrayList) {
                editSchedulesBean.getEditScheduleBeanList().add(editScheduleBean);
            }
        } else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(appliedValueSettings.getMode())) {
            for (int i = 0; i < arrayList.size(); ++i) {
                editSchedulesBean.getEditScheduleBeanList().add(i, (EditScheduleBean)arrayList.get(i));
            }
        }
    }

    /**
     * The CDP page needs the backup method type, so it is left untouched when that value is null.
     * The version is passed on unchecked.
     */
    private void applyCdp(Policy policy, String string, String string2, String string3, HttpServletRequest httpServletRequest, EditCdpBean editCdpBean) {
        if (policy == null || string == null || httpServletRequest == null || editCdpBean == null || string3 == null) {
            return;
        }
        // The preempted values are tried first. The defaults are consulted only when no preempted
        // entry matches, so an enforced value always wins over a default.
        if (this.applyCdpValues(policy, string, string2, string3, true, httpServletRequest, editCdpBean)) {
            return;
        }
        this.applyCdpValues(policy, string, string2, string3, false, httpServletRequest, editCdpBean);
    }

    /**
     * One pass of the CDP lookup: bl chooses between the preempted and the default list, and the
     * result says whether the page bean was replaced.
     */
    private boolean applyCdpValues(Policy policy, String string, String string2, String string3, boolean bl, HttpServletRequest httpServletRequest, EditCdpBean editCdpBean) {
        if (policy == null || string == null || httpServletRequest == null || editCdpBean == null || string3 == null) {
            return false;
        }
        // Matching uses module, version, OS and backup method, with the OS fixed to ALL, so
        // OS-specific entries are matched through the ALL name only.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleVersionOsMethod(bl ? policy.getPreemptedValues().getCdpSettingsList() : policy.getDefaultValues().getCdpSettingsList(), bl, IConstant$Module.getModule(string).getName(), string2, IConstant$OS.ALL.getName(), string3);
        if (!(abstractSettings instanceof CdpSettings)) {
            return false;
        }
        CdpSettings cdpSettings = ((CdpSettings)abstractSettings).clone();
        // Only preempted settings, their filters and their patterns are locked. Default values are
        // copied into the page unlocked so the user can still change them.
        if (bl) {
            cdpSettings.setReadOnly(true);
            for (Filter filter : cdpSettings.getFilterList()) {
                filter.setReadOnly(true);
                for (Pattern pattern : filter.getPatternList()) {
                    pattern.setReadOnly(true);
                }
            }
        }
        ShowAccess.getEditCdpBean(httpServletRequest, "add", true, true, cdpSettings).clone(editCdpBean);
        return true;
    }

    /**
     * Overlays enforced destinations unless the set runs on the server, in which case the
     * destinations page is left exactly as submitted.
     */
    private void applyDestinations(Policy policy, String string, HttpServletRequest httpServletRequest, EditBackupSetBean editBackupSetBean, boolean bl) {
        // The destinations bean is read before the null checks, so this method relies on
        // applyPolicySettings having already checked the backup set bean.
        EditDestinationsBean editDestinationsBean = editBackupSetBean.getDestinations();
        if (policy == null || string == null || httpServletRequest == null || editDestinationsBean == null) {
            return;
        }
        if (!editBackupSetBean.getGeneral().isServerRun()) {
            Privilege privilege = PolicyPrivileges.getPrivilege(policy, PrivilegeConstant$Privilege.NewBackupSetDestination.getID());
            // When the session holds a user and the policy has a new-set-destination privilege
            // that is not readable, EditDestination.editDefDestination is applied to the page
            // first, before the preempted destinations are looked at.
            if (bl && privilege != null && !privilege.isEnableRead()) {
                EditDestination.editDefDestination(policy, editBackupSetBean.getGeneral().getType(), httpServletRequest, editDestinationsBean);
            }
            // Without an enforced destination entry for the set's module, the method stops here
            // and keeps whatever editDefDestination or the wizard left.
            AbstractSettings abstractSettings = PolicyValueResolver.findByModule(policy.getPreemptedValues().getDestinationSettingsList(), IConstant$Module.getModule(string), true);
            if (!(abstractSettings instanceof DestinationSettings)) {
                return;
            }
            DestinationSettings destinationSettings = ((DestinationSettings)abstractSettings).clone();
            // The policy's system and custom destination lists are needed to build the page. If
            // they are missing, the enforced destinations are not applied at all.
            BackupDestinationSettings backupDestinationSettings = PolicyDestinations.getBackupDestinationSettings(policy);
            if (backupDestinationSettings == null) {
                return;
            }
            backupDestinationSettings = backupDestinationSettings.clone();
            destinationSettings.setReadOnly(true);
            // Every top-level destination is locked, and for pooled destinations each member too,
            // so no part of an enforced pool stays editable.
            for (AbstractDestination abstractDestination : destinationSettings.getDestinationList()) {
                abstractDestination.setReadOnly(true);
                if (!(abstractDestination instanceof PooledDestination)) continue;
                for (AbstractDestination abstractDestination2 : ((PooledDestination)abstractDestination).getDestinationList()) {
                    abstractDestination2.setReadOnly(true);
                }
            }
            // The page bean is rebuilt from the locked enforced destinations plus bean lists made
            // from the policy's system and custom destinations, and copied over the user's
            // destinations.
            ShowAccess.getEditDestinationsBean(httpServletRequest, destinationSettings, ShowAccess.getSystemDestinationBeanList(backupDestinationSettings.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(httpServletRequest, backupDestinationSettings.getCustomDestinationList())).clone(editDestinationsBean);
        }
    }

    /**
     * Preempted in-file delta values are tried first, then defaults. If neither matches, the
     * user's values are kept.
     */
    private void applyInFileDelta(Policy policy, String string, HttpServletRequest httpServletRequest, EditInFileDeltaBean editInFileDeltaBean) {
        if (policy == null || string == null || httpServletRequest == null || editInFileDeltaBean == null) {
            return;
        }
        if (this.applyInFileDeltaValues(policy, string, true, httpServletRequest, editInFileDeltaBean)) {
            return;
        }
        this.applyInFileDeltaValues(policy, string, false, httpServletRequest, editInFileDeltaBean);
    }

    private boolean applyInFileDeltaValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditInFileDeltaBean editInFileDeltaBean) {
        if (policy == null || string == null || httpServletRequest == null || editInFileDeltaBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getInFileDeltaSettingsList() : policy.getDefaultValues().getInFileDeltaSettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof InFileDeltaSettings)) {
            return false;
        }
        InFileDeltaSettings inFileDeltaSettings = ((InFileDeltaSettings)abstractSettings).clone();
        // Preempted settings lock the settings and both their weekly and monthly delta schedules;
        // default values stay editable.
        if (bl) {
            inFileDeltaSettings.setReadOnly(true);
            inFileDeltaSettings.getWeeklyInFileDeltaSchedule().setReadOnly(true);
            inFileDeltaSettings.getMonthlyInFileDeltaSchedule().setReadOnly(true);
        }
        ShowAccess.getEditInFileDeltaBean(httpServletRequest, inFileDeltaSettings).clone(editInFileDeltaBean);
        return true;
    }

    /**
     * Preempted deduplication settings are tried first, then defaults. If both miss, the default
     * pass resets the block size by type.
     */
    private void applyDeduplication(Policy policy, String string, HttpServletRequest httpServletRequest, EditDeduplicationBean editDeduplicationBean) {
        if (policy == null || string == null || httpServletRequest == null || editDeduplicationBean == null) {
            return;
        }
        if (this.applyDeduplicationValues(policy, string, true, httpServletRequest, editDeduplicationBean)) {
            return;
        }
        this.applyDeduplicationValues(policy, string, false, httpServletRequest, editDeduplicationBean);
    }

    private boolean applyDeduplicationValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditDeduplicationBean editDeduplicationBean) {
        if (policy == null || string == null || httpServletRequest == null || editDeduplicationBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getDeduplicationSettingsList() : policy.getDefaultValues().getDeduplicationSettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        // A miss in the preempted pass returns false with no side effect, so the default pass
        // still runs.
        if (!(abstractSettings instanceof DeduplicationSettings)) {
            if (!bl) {
                // A VMware or Microsoft VM type gets the VM block size and any other type gets the
                // default block size. For example, a file backup set falls back to
                // DEFAULT_BLOCK_SIZE when the policy has no deduplication entry.
                editDeduplicationBean.setBlockSize(IConstant$Module.VMWARE.getName().equals(string) || IConstant$Module.MSVM.getName().equals(string) ? DeduplicationSettings.VM_BLOCK_SIZE : DeduplicationSettings.DEFAULT_BLOCK_SIZE);
            }
            return false;
        }
        // A matching entry replaces the whole page. It is locked only when taken from the
        // preempted list.
        DeduplicationSettings deduplicationSettings = ((DeduplicationSettings)abstractSettings).clone();
        if (bl) {
            deduplicationSettings.setReadOnly(true);
        }
        ShowAccess.getEditDeduplicationBean(httpServletRequest, deduplicationSettings).clone(editDeduplicationBean);
        return true;
    }

    /**
     * Enforced retention policies win over defaults. If neither list has a match for the module,
     * the user's retention settings stay as entered.
     */
    private void applyRetentionPolicy(Policy policy, String string, HttpServletRequest httpServletRequest, EditRetentionPolicyBean editRetentionPolicyBean) {
        if (policy == null || string == null || httpServletRequest == null || editRetentionPolicyBean == null) {
            return;
        }
        if (this.applyRetentionPolicyValues(policy, string, true, httpServletRequest, editRetentionPolicyBean)) {
            return;
        }
        this.applyRetentionPolicyValues(policy, string, false, httpServletRequest, editRetentionPolicyBean);
    }

    private boolean applyRetentionPolicyValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditRetentionPolicyBean editRetentionPolicyBean) {
        if (policy == null || string == null || httpServletRequest == null || editRetentionPolicyBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getRetentionPolicySettingsList() : policy.getDefaultValues().getRetentionPolicySettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof RetentionPolicySettings)) {
            return false;
        }
        RetentionPolicySettings retentionPolicySettings = ((RetentionPolicySettings)abstractSettings).clone();
        if (bl) {
            retentionPolicySettings.setReadOnly(true);
            // Each advanced retention rule is locked along with the settings object, so enforced
            // rules cannot be edited one by one.
            for (AdvancedRetentionPolicy advancedRetentionPolicy : retentionPolicySettings.getAdvancedRetentionPolicyList()) {
                advancedRetentionPolicy.setReadOnly(true);
            }
        }
        ShowAccess.getEditRetentionPolicyBean(httpServletRequest, retentionPolicySettings).clone(editRetentionPolicyBean);
        return true;
    }

    /**
     * Enforced pre- and post-backup commands win over defaults. Without a match the user's
     * commands are kept.
     */
    private void applyCommands(Policy policy, String string, HttpServletRequest httpServletRequest, EditCommandsBean editCommandsBean) {
        if (policy == null || string == null || httpServletRequest == null || editCommandsBean == null) {
            return;
        }
        if (this.applyCommandsValues(policy, string, true, httpServletRequest, editCommandsBean)) {
            return;
        }
        this.applyCommandsValues(policy, string, false, httpServletRequest, editCommandsBean);
    }

    private boolean applyCommandsValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditCommandsBean editCommandsBean) {
        // Unlike most other passes, this one does not check the request. The caller applyCommands
        // already returns when it is null.
        if (policy == null || string == null || editCommandsBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getCommandSettingsList() : policy.getDefaultValues().getCommandSettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof CommandSettings)) {
            return false;
        }
        CommandSettings commandSettings = ((CommandSettings)abstractSettings).clone();
        // Preempted commands lock only the individual pre and post commands; the CommandSettings
        // object itself is not marked read-only.
        if (bl) {
            for (Command command : commandSettings.getPreCommandList()) {
                command.setReadOnly(true);
            }
            for (Command command : commandSettings.getPostCommandList()) {
                command.setReadOnly(true);
            }
        }
        ShowAccess.getEditCommandsBean(httpServletRequest, commandSettings).clone(editCommandsBean);
        return true;
    }

    /**
     * Enforced reminder settings win over defaults. Without a match the user's reminder stays as
     * entered.
     */
    private void applyReminder(Policy policy, String string, HttpServletRequest httpServletRequest, EditReminderBean editReminderBean) {
        if (policy == null || string == null || httpServletRequest == null || editReminderBean == null) {
            return;
        }
        if (this.applyReminderValues(policy, string, true, httpServletRequest, editReminderBean)) {
            return;
        }
        this.applyReminderValues(policy, string, false, httpServletRequest, editReminderBean);
    }

    private boolean applyReminderValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditReminderBean editReminderBean) {
        if (policy == null || string == null || editReminderBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getReminderSettingsList() : policy.getDefaultValues().getReminderSettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof ReminderSettings)) {
            return false;
        }
        ReminderSettings reminderSettings = ((ReminderSettings)abstractSettings).clone();
        if (bl) {
            reminderSettings.setReadOnly(true);
        }
        // The page bean is rebuilt from the matched settings and copied over the user's reminder;
        // the two leading flags are passed as true for both passes.
        ShowAccess.getEditReminderBean(true, true, httpServletRequest, reminderSettings).clone(editReminderBean);
        return true;
    }

    /**
     * Enforced bandwidth controls win over defaults. Without a match the user's controls are kept.
     */
    private void applyBandwidthControls(Policy policy, String string, HttpServletRequest httpServletRequest, EditBandwidthControlsBean editBandwidthControlsBean) {
        if (policy == null || string == null || httpServletRequest == null || editBandwidthControlsBean == null) {
            return;
        }
        if (this.applyBandwidthControlsValues(policy, string, true, httpServletRequest, editBandwidthControlsBean)) {
            return;
        }
        this.applyBandwidthControlsValues(policy, string, false, httpServletRequest, editBandwidthControlsBean);
    }

    private boolean applyBandwidthControlsValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditBandwidthControlsBean editBandwidthControlsBean) {
        if (policy == null || string == null || httpServletRequest == null || editBandwidthControlsBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getBandwidthControlSettingsList() : policy.getDefaultValues().getBandwidthControlSettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof BandwidthControlSettings)) {
            return false;
        }
        BandwidthControlSettings bandwidthControlSettings = ((BandwidthControlSettings)abstractSettings).clone();
        // Preempted entries lock the settings and each bandwidth control in them; default controls
        // are copied unlocked.
        if (bl) {
            bandwidthControlSettings.setReadOnly(true);
            for (BandwidthControl bandwidthControl : bandwidthControlSettings.getBandwidthControlList()) {
                bandwidthControl.setReadOnly(true);
            }
        }
        ShowAccess.getEditBandwidthControlsBean(httpServletRequest, bandwidthControlSettings).clone(editBandwidthControlsBean);
        return true;
    }

    /**
     * Enforced allowed-IP settings win over defaults. Without a match the user's allowed IPs are
     * kept.
     */
    private void applyAllowedIPs(Policy policy, String string, HttpServletRequest httpServletRequest, EditAllowedIPsBean editAllowedIPsBean) {
        if (policy == null || string == null || httpServletRequest == null || editAllowedIPsBean == null) {
            return;
        }
        if (this.applyAllowedIPsValues(policy, string, true, httpServletRequest, editAllowedIPsBean)) {
            return;
        }
        this.applyAllowedIPsValues(policy, string, false, httpServletRequest, editAllowedIPsBean);
    }

    private boolean applyAllowedIPsValues(Policy policy, String string, boolean bl, HttpServletRequest httpServletRequest, EditAllowedIPsBean editAllowedIPsBean) {
        // The request is not checked in this pass; applyAllowedIPs has already returned when it
        // was null.
        if (policy == null || string == null || editAllowedIPsBean == null) {
            return false;
        }
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getAllowedIPSettingsList() : policy.getDefaultValues().getAllowedIPSettingsList(), bl, new String[]{IConstant$Module.getModule(string).getName()});
        if (!(abstractSettings instanceof AllowedIPSettings)) {
            return false;
        }
        AllowedIPSettings allowedIPSettings = ((AllowedIPSettings)abstractSettings).clone();
        if (bl) {
            allowedIPSettings.setReadOnly(true);
            // Each allowed IP from an enforced entry is locked individually so no listed address
            // can be edited.
            for (AllowedIP allowedIP : allowedIPSettings.getAllowedIPList()) {
                allowedIP.setReadOnly(true);
            }
        }
        ShowAccess.getEditAllowedIPsBean(httpServletRequest, allowedIPSettings).clone(editAllowedIPsBean);
        return true;
    }

    /**
     * Applies the option pages that depend on type. The temporary directory, compression, restore
     * drill, file viewer, recycle bin and encryption pages are handled for every type.
     */
    private void applyOthers(Policy policy, String string, HttpServletRequest httpServletRequest, boolean bl, EditGeneralBean editGeneralBean, EditOthersBean editOthersBean, EditUserBean editUserBean) {
        if (policy == null || string == null || httpServletRequest == null || editGeneralBean == null || editOthersBean == null) {
            return;
        }
        // The temporary directory is matched against the set's OS from the general section, so the
        // same policy can give different directories per OS.
        this.applyTempDir(policy, string, httpServletRequest, editOthersBean.getTempDir(), editGeneralBean.getOs());
        // Follow-link, volume shadow copy and file permission settings are overlaid only for FILE
        // sets; each tries preempted values and then defaults.
        if ("FILE".equals(string)) {
            this.applyFollowLink(policy, httpServletRequest, editOthersBean.getFollowLink());
            this.applyVolumeShadowCopy(policy, httpServletRequest, editOthersBean.getVolumeShadowCopy());
            this.applyFilePermissions(policy, httpServletRequest, editOthersBean.getFilePermissions());
        } else if ("Oracle Database Server".equals(string)) {
            this.applyArchivedLogDeletion(policy, httpServletRequest, editOthersBean.getArchivedLogDeletion());
        } else if ("System State".equals(string) || "VMware Virtualization".equals(string)) {
            // System State and VMware sets have volume shadow copy switched off, with no policy
            // lookup for that page.
            editOthersBean.getVolumeShadowCopy().setEnable(false);
        }
        this.applyCompressions(policy, string, httpServletRequest, editOthersBean.getCompressions());
        this.applyRestoreDrill(policy, string, httpServletRequest, editOthersBean.getRestoreDrill());
        this.applyFileViewer(policy, string, httpServletRequest, editOthersBean.getFileViewer());
        this.applyRecycleBin(policy, string, httpServletRequest, editOthersBean.getRecycleBin());
        // Encryption runs last, after the other option pages are set; it receives the session-user
        // flag and the user bean.
        this.applyEncryption(policy, string, httpServletRequest, bl, editGeneralBean, editOthersBean.getEncryption(), editUserBean);
    }

    /**
     * Uses only the policy's default temporary-directory values; there is no preempted pass, so
     * the result is never locked by this method.
     */
    private void applyTempDir(Policy policy, String string, HttpServletRequest httpServletRequest, EditOthersBean$TempDirBean tempDirBean, String string2) {
        if (policy == null || string == null || httpServletRequest == null || tempDirBean == null) {
            return;
        }
        // Matched by type with no version (null) and the set's OS. A miss leaves the user's
        // temporary directory unchanged.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleVersionOs(policy.getDefaultValues().getTemporaryDirectorySettingsList(), false, string, null, string2);
        if (!(abstractSettings instanceof TemporaryDirectorySettings)) {
            return;
        }
        // The last flag is false only for ShadowProtect Bare Metal sets and true for every other
        // type.
        ShowAccess.getTempDirBean(httpServletRequest, ((TemporaryDirectorySettings)abstractSettings).clone(), !"ShadowProtect Bare Metal".equals(string)).clone(tempDirBean);
    }

    /**
     * Enforced follow-link settings win over defaults. Without a match the user's value is kept.
     */
    private void applyFollowLink(Policy policy, HttpServletRequest httpServletRequest, EditOthersBean$FollowLinkBean followLinkBean) {
        if (policy == null || httpServletRequest == null || followLinkBean == null) {
            return;
        }
        if (this.applyFollowLinkValues(policy, httpServletRequest, true, followLinkBean)) {
            return;
        }
        this.applyFollowLinkValues(policy, httpServletRequest, false, followLinkBean);
    }

    private boolean applyFollowLinkValues(Policy policy, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$FollowLinkBean followLinkBean) {
        if (policy == null || httpServletRequest == null || followLinkBean == null) {
            return false;
        }
        // Always looked up under the FILE module, since this page is applied only to FILE sets.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getFollowLinkSettingsList() : policy.getDefaultValues().getFollowLinkSettingsList(), bl, new String[]{IConstant$Module.FILE.getName()});
        if (!(abstractSettings instanceof FollowLinkSettings)) {
            return false;
        }
        FollowLinkSettings followLinkSettings = ((FollowLinkSettings)abstractSettings).clone();
        // Passing bl makes the page read-only exactly when the value came from the preempted list
        // and explicitly editable when it came from defaults.
        followLinkSettings.setReadOnly(bl);
        ShowAccess.getFollowLinkBean(httpServletRequest, followLinkSettings).clone(followLinkBean);
        return true;
    }

    /**
     * Enforced volume shadow copy settings win over defaults. Without a match the user's value is
     * kept.
     */
    private void applyVolumeShadowCopy(Policy policy, HttpServletRequest httpServletRequest, EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean) {
        if (policy == null || httpServletRequest == null || volumeShadowCopyBean == null) {
            return;
        }
        if (this.applyVolumeShadowCopyValues(policy, httpServletRequest, true, volumeShadowCopyBean)) {
            return;
        }
        this.applyVolumeShadowCopyValues(policy, httpServletRequest, false, volumeShadowCopyBean);
    }

    private boolean applyVolumeShadowCopyValues(Policy policy, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$VolumeShadowCopyBean volumeShadowCopyBean) {
        if (policy == null || httpServletRequest == null || volumeShadowCopyBean == null) {
            return false;
        }
        // Looked up under the FILE module; read-only follows bl, the same as for follow-link.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getVolumeShadowCopySettingsList() : policy.getDefaultValues().getVolumeShadowCopySettingsList(), bl, new String[]{IConstant$Module.FILE.getName()});
        if (!(abstractSettings instanceof VolumeShadowCopySettings)) {
            return false;
        }
        VolumeShadowCopySettings volumeShadowCopySettings = ((VolumeShadowCopySettings)abstractSettings).clone();
        volumeShadowCopySettings.setReadOnly(bl);
        ShowAccess.getVolumeShadowCopyBean(httpServletRequest, volumeShadowCopySettings).clone(volumeShadowCopyBean);
        return true;
    }

    /**
     * Enforced file permission settings win over defaults. Without a match the user's value is
     * kept.
     */
    private void applyFilePermissions(Policy policy, HttpServletRequest httpServletRequest, EditOthersBean$FilePermissionsBean filePermissionsBean) {
        if (policy == null || httpServletRequest == null || filePermissionsBean == null) {
            return;
        }
        if (this.applyFilePermissionsValues(policy, httpServletRequest, true, filePermissionsBean)) {
            return;
        }
        this.applyFilePermissionsValues(policy, httpServletRequest, false, filePermissionsBean);
    }

    private boolean applyFilePermissionsValues(Policy policy, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$FilePermissionsBean filePermissionsBean) {
        if (policy == null || httpServletRequest == null || filePermissionsBean == null) {
            return false;
        }
        // Looked up under the FILE module; the page is locked only for preempted values.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getFilePermissionsSettingsList() : policy.getDefaultValues().getFilePermissionsSettingsList(), bl, new String[]{IConstant$Module.FILE.getName()});
        if (!(abstractSettings instanceof FilePermissionsSettings)) {
            return false;
        }
        FilePermissionsSettings filePermissionsSettings = ((FilePermissionsSettings)abstractSettings).clone();
        filePermissionsSettings.setReadOnly(bl);
        ShowAccess.getFilePermissionsBean(httpServletRequest, filePermissionsSettings).clone(filePermissionsBean);
        return true;
    }

    /**
     * Enforced archived-log deletion settings win over defaults. Without a match the user's value
     * is kept.
     */
    private void applyArchivedLogDeletion(Policy policy, HttpServletRequest httpServletRequest, EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean) {
        if (policy == null || httpServletRequest == null || archivedLogDeletionBean == null) {
            return;
        }
        if (this.applyArchivedLogDeletionValues(policy, httpServletRequest, true, archivedLogDeletionBean)) {
            return;
        }
        this.applyArchivedLogDeletionValues(policy, httpServletRequest, false, archivedLogDeletionBean);
    }

    private boolean applyArchivedLogDeletionValues(Policy policy, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$ArchivedLogDeletionBean archivedLogDeletionBean) {
        if (policy == null || httpServletRequest == null || archivedLogDeletionBean == null) {
            return false;
        }
        // Always looked up under the Oracle database module, matching the only type that calls
        // this method.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModuleNames(bl ? policy.getPreemptedValues().getArchivedLogDeletionSettingsList() : policy.getDefaultValues().getArchivedLogDeletionSettingsList(), bl, new String[]{IConstant$Module.ORACLE_DB.getName()});
        if (!(abstractSettings instanceof ArchivedLogDeletionSettings)) {
            return false;
        }
        ArchivedLogDeletionSettings archivedLogDeletionSettings = ((ArchivedLogDeletionSettings)abstractSettings).clone();
        archivedLogDeletionSettings.setReadOnly(bl);
        ShowAccess.getArchivedLogDeletionBean(httpServletRequest, archivedLogDeletionSettings).clone(archivedLogDeletionBean);
        return true;
    }

    /**
     * Enforced compression settings win over defaults. The request is not null-checked here, so a
     * null request reaches getCompressionsBean.
     */
    private void applyCompressions(Policy policy, String string, HttpServletRequest httpServletRequest, EditOthersBean$CompressionsBean compressionsBean) {
        if (policy == null || string == null || compressionsBean == null) {
            return;
        }
        if (this.applyCompressionsValues(policy, string, httpServletRequest, true, compressionsBean)) {
            return;
        }
        this.applyCompressionsValues(policy, string, httpServletRequest, false, compressionsBean);
    }

    private boolean applyCompressionsValues(Policy policy, String string, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$CompressionsBean compressionsBean) {
        if (policy == null || string == null || compressionsBean == null) {
            return false;
        }
        // Uses findByModule with bl as its last argument, so the preempted pass and the default
        // pass differ in both the list they search and that flag.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModule(bl ? policy.getPreemptedValues().getCompressionsSettingsList() : policy.getDefaultValues().getCompressionsSettingsList(), IConstant$Module.getModule(string), bl);
        if (!(abstractSettings instanceof CompressionsSettings)) {
            return false;
        }
        CompressionsSettings compressionsSettings = ((CompressionsSettings)abstractSettings).clone();
        compressionsSettings.setReadOnly(bl);
        ShowAccess.getCompressionsBean(httpServletRequest, compressionsSettings).clone(compressionsBean);
        return true;
    }

    /**
     * Enforced restore-drill settings win over defaults. Without a match the user's value is kept.
     */
    private void applyRestoreDrill(Policy policy, String string, HttpServletRequest httpServletRequest, EditOthersBean$RestoreDrillBean restoreDrillBean) {
        if (policy == null || string == null || restoreDrillBean == null) {
            return;
        }
        if (this.applyRestoreDrillValues(policy, string, httpServletRequest, true, restoreDrillBean)) {
            return;
        }
        this.applyRestoreDrillValues(policy, string, httpServletRequest, false, restoreDrillBean);
    }

    private boolean applyRestoreDrillValues(Policy policy, String string, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$RestoreDrillBean restoreDrillBean) {
        if (policy == null || string == null || restoreDrillBean == null) {
            return false;
        }
        // Matched by the module derived from the type, with the list and the last flag both chosen
        // by bl.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModule(bl ? policy.getPreemptedValues().getRestoreDrillSettingsList() : policy.getDefaultValues().getRestoreDrillSettingsList(), IConstant$Module.getModule(string), bl);
        if (!(abstractSettings instanceof RestoreDrillSettings)) {
            return false;
        }
        RestoreDrillSettings restoreDrillSettings = ((RestoreDrillSettings)abstractSettings).clone();
        restoreDrillSettings.setReadOnly(bl);
        ShowAccess.getRestoreDrillBean(httpServletRequest, restoreDrillSettings).clone(restoreDrillBean);
        return true;
    }

    /**
     * Enforced file viewer settings win over defaults. Without a match the user's value is kept.
     */
    private void applyFileViewer(Policy policy, String string, HttpServletRequest httpServletRequest, EditOthersBean$FileViewerBean fileViewerBean) {
        if (policy == null || string == null || fileViewerBean == null) {
            return;
        }
        if (this.applyFileViewerValues(policy, string, httpServletRequest, true, fileViewerBean)) {
            return;
        }
        this.applyFileViewerValues(policy, string, httpServletRequest, false, fileViewerBean);
    }

    private boolean applyFileViewerValues(Policy policy, String string, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$FileViewerBean fileViewerBean) {
        if (policy == null || string == null || fileViewerBean == null) {
            return false;
        }
        // Matched by the module derived from the type; the page is read-only only for preempted
        // values.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModule(bl ? policy.getPreemptedValues().getFileViewerSettingsList() : policy.getDefaultValues().getFileViewerSettingsList(), IConstant$Module.getModule(string), bl);
        if (!(abstractSettings instanceof FileViewerSettings)) {
            return false;
        }
        FileViewerSettings fileViewerSettings = ((FileViewerSettings)abstractSettings).clone();
        fileViewerSettings.setReadOnly(bl);
        ShowAccess.getFileViewerBean(httpServletRequest, fileViewerSettings).clone(fileViewerBean);
        return true;
    }

    /**
     * Enforced recycle-bin settings win over defaults. Without a match the user's value is kept.
     */
    private void applyRecycleBin(Policy policy, String string, HttpServletRequest httpServletRequest, EditOthersBean$RecycleBinBean recycleBinBean) {
        if (policy == null || string == null || recycleBinBean == null) {
            return;
        }
        if (this.applyRecycleBinValues(policy, string, httpServletRequest, true, recycleBinBean)) {
            return;
        }
        this.applyRecycleBinValues(policy, string, httpServletRequest, false, recycleBinBean);
    }

    private boolean applyRecycleBinValues(Policy policy, String string, HttpServletRequest httpServletRequest, boolean bl, EditOthersBean$RecycleBinBean recycleBinBean) {
        if (policy == null || string == null || recycleBinBean == null) {
            return false;
        }
        // Matched by the module derived from the type; the page is read-only only for preempted
        // values.
        AbstractSettings abstractSettings = PolicyValueResolver.findByModule(bl ? policy.getPreemptedValues().getRecycleBinSettingsList() : policy.getDefaultValues().getRecycleBinSettingsList(), IConstant$Module.getModule(string), bl);
        if (!(abstractSettings instanceof RecycleBinSettings)) {
            return false;
        }
        RecycleBinSettings recycleBinSettings = ((RecycleBinSettings)abstractSettings).clone();
        recycleBinSettings.setReadOnly(bl);
        ShowAccess.getRecycleBinBean(httpServletRequest, recycleBinSettings).clone(recycleBinBean);
        return true;
    }

    /**
     * Adjusts encryption with no preempted-or-default lookup of its own: it clears it in one
     * ShadowProtect case and may apply EditEncryption's defaults when the page is hidden by
     * privilege.
     */
    private void applyEncryption(Policy policy, String string, HttpServletRequest httpServletRequest, boolean bl, EditGeneralBean editGeneralBean, EditOthersBean$EncryptionBean encryptionBean, EditUserBean editUserBean) {
        if (policy == null || string == null || httpServletRequest == null || editGeneralBean == null || encryptionBean == null) {
            return;
        }
        // A ShadowProtect Bare Metal set that has encryption enabled in its own ShadowProtect
        // settings gets the backup set encryption disabled. Its algorithm, method and key are
        // emptied, and the key type is set to plain text.
        if ("ShadowProtect Bare Metal".equals(editGeneralBean.getType()) && editGeneralBean.getShadowProtect().isEncryptionEnabled()) {
            encryptionBean.setEnable(false);
            encryptionBean.setAlgorithm("");
            encryptionBean.setMethod("");
            encryptionBean.setKeyNKeyType("", EncryptionSettings$KeyType.PLAIN_TEXT.getType());
        }
        // The privilege for the new-backup-set encryption page is looked up in the same group
        // policy used for the other pages.
        Privilege privilege = PolicyPrivileges.getPrivilege(policy, PrivilegeConstant$Privilege.NewBackupSetEncryptionPage.getID());
        // Default encryption from EditEncryption is applied only when all three conditions hold: a
        // session user, a cloud-based type, and a privilege that exists but is not readable.
        if (bl && editGeneralBean.isTypeCloudBased() && privilege != null && !privilege.isEnableRead()) {
            EditEncryption.editDefEncryption(policy, editGeneralBean.getType(), editGeneralBean.getVersion(), httpServletRequest, encryptionBean);
        }
    }
}
