/*
 * Completes adding a backup set in the add wizard. It copies the WinUserAuth part of the submitted
 * form into the pending backup set held in the session, then adds that set either to a policy's
 * preempted backup sets or to the list of the user being edited. On the user path,
 * applyUserSettings first loads the policies for the user's groups and copies each matching
 * enabled policy value into the related section of the new set. For most sections a preempted
 * value is tried first and marked read-only, and a default value is the editable fallback. The
 * session attributes "addBackupSet", "EditPolicyBean" and "EditUserBean" carry the state between
 * requests, and the reply is an Ajax forward that names the parent page to reload.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.addWizard;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.AjaxForwards;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.Filter;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the ITrigger callback for EditWinUserAuth. It has no fields, so each call works only
 * on the beans it reads from the session and the request, and separate calls share nothing through
 * this object.
 */
final class EditWinUserAuthClosure2
implements ITrigger<EditWinUserAuth> {
    /**
     * Returns null when the form, its general section or the session bean the chosen path needs is
     * missing. Returns an Ajax error forward when any step of the add throws. Otherwise it returns
     * the forward from EditWinUserAuth.executeNAddHeader, built with "ajaxOK" and the parent page
     * URL.
     */
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        EditBackupSetBean editBackupSetBean = (EditBackupSetBean)actionForm;
        // The general section must be present because both the WinUserAuth copy and the preempted
        // check below read from it.
        if (editBackupSetBean == null || editBackupSetBean.getGeneral() == null) {
            return null;
        }
        // The set being added is read from the session attribute "addBackupSet". When that
        // attribute is absent, a fresh EditBackupSetBean is used instead, and this method does not
        // store the fresh bean back into the session.
        EditBackupSetBean newBackupSetBean = (EditBackupSetBean)session.getAttribute("addBackupSet");
        if (newBackupSetBean == null) {
            newBackupSetBean = new EditBackupSetBean();
        }
        // The WinUserAuth values from this page are passed into the pending set's WinUserAuth.
        // This uses the clone(target) form that every clone call in this class uses, where the
        // argument receives the values. It runs before either add path so that the stored set
        // includes them.
        editBackupSetBean.getGeneral().getWinUserAuth().clone(newBackupSetBean.getGeneral().getWinUserAuth());
        try {
            // The preempted flag on the submitted general section picks the branch. Preempted sets
            // go into the policy held in "EditPolicyBean" and receive no policy values. Other sets
            // go into the user held in "EditUserBean" and are filled from that user's group
            // policies first.
            if (editBackupSetBean.getGeneral().isPreempted()) {
                EditPolicyBean editPolicyBean = (EditPolicyBean)session.getAttribute("EditPolicyBean");
                // Both the policy bean and its preempted-set holder must exist, because the new
                // set is added to the list that holder returns.
                if (editPolicyBean == null || editPolicyBean.getPreemptedBSets() == null) {
                    return null;
                }
                // EditBackupSet.addBackupSet receives the policy's preempted list as its target
                // list. If it throws, the catch below handles it and setReload(true) is not
                // reached, so the form is flagged to reload only after a successful add.
                EditBackupSet.addBackupSet(newBackupSetBean, request, editPolicyBean.getPreemptedBSets().getEditBackupSetBeanList());
                editBackupSetBean.setReload(true);
            } else {
                EditUserBean editUserBean = (EditUserBean)session.getAttribute("EditUserBean");
                if (editUserBean == null) {
                    return null;
                }
                // Policy values are applied before the add so the stored set already carries its
                // read-only and default values. After the add, the form is flagged to reload and
                // the user bean's reload flag is cleared.
                this.applyUserSettings(editUserBean, request, newBackupSetBean);
                EditBackupSet.addBackupSet(newBackupSetBean, request, editUserBean.getEditBackupSetBeanList());
                editBackupSetBean.setReload(true);
                editUserBean.setReload(false);
            }
        }
        catch (Exception e) {
            // An exception from either branch, including one thrown while applying policy values,
            // is logged as a GUI configuration error and returned as an Ajax error forward with
            // the exception message. The reload flags that follow the failing call stay unchanged.
            ServerContext.getInstance().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
            return AjaxForwards.errorForward(e.getMessage());
        }
        // The parent URL defaults to the edit-user page and switches to the edit-policy page for
        // preempted sets. This matches the list that the set was just added to.
        String confAction = com.ixdaria.cbs.IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl();
        if (editBackupSetBean.getGeneral().isPreempted()) {
            confAction = com.ixdaria.cbs.IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl();
        }
        // The request, response, chosen URL and "ajaxOK" go to executeNAddHeader, whose forward is
        // the one Struts follows for this request.
        return EditWinUserAuth.executeNAddHeader(request, response, confAction, "ajaxOK");
    }

    /**
     * Loads the PolicyList for the user's group IDs once and hands it to each section's apply
     * method, with the general type as the module type. Every apply method returns without changes
     * on null inputs or when no policy value matches, so a missing section bean skips only that
     * section. If the user bean, profile, request, set or general section is null, nothing is
     * applied.
     */
    private void applyUserSettings(EditUserBean editUserBean, HttpServletRequest request, EditBackupSetBean editBackupSet) {
        if (editUserBean == null || editUserBean.getUserProfile() == null || request == null || editBackupSet == null || editBackupSet.getGeneral() == null) {
            return;
        }
        // PolicyHelper.loadPolicyList receives the group ID list and false. The one list is reused
        // for every lookup below, so all sections see the same set of policies.
        PolicyList policyList = PolicyHelper.loadPolicyList(editUserBean.getUserProfile().getUserGroupIDList(), false);
        // moduleType is the general section's type string, such as "FILE" or "Oracle Database
        // Server". Apply methods compare it with these literals to pick sections and convert it
        // through IConstant$Module.getModule to build the module criterion.
        String moduleType = editBackupSet.getGeneral().getType();
        this.applySourceSettings(policyList, moduleType, request, editBackupSet.getSource());
        this.applySchedulesSettings(policyList, moduleType, request, editBackupSet.getSchedules());
        // The CDP lookup also receives the general section's version, which becomes an extra
        // VERSION criterion that no other section uses.
        this.tryApplyCdpSettings(policyList, moduleType, editBackupSet.getGeneral().getVersion(), request, editBackupSet.getCdp());
        this.applyDestinationSettings(policyList, moduleType, request, editBackupSet.getDestinations());
        this.applyInFileDeltaSettings(policyList, moduleType, request, editBackupSet.getInFileDelta());
        this.applyRetentionPolicySettings(policyList, moduleType, request, editBackupSet.getRetentionPolicy());
        this.applyCommandSettings(policyList, moduleType, request, editBackupSet.getCommands());
        this.applyReminderSettings(policyList, moduleType, request, editBackupSet.getReminder());
        this.applyBandwidthControlSettings(policyList, moduleType, request, editBackupSet.getBandwidthControls());
        this.applyAllowedIPSettings(policyList, moduleType, request, editBackupSet.getAllowedIPs());
        // The general section is passed along with the others bean because the encryption step
        // reads the set's type and ShadowProtect state from it.
        this.applyOthersSettings(policyList, moduleType, request, editBackupSet.getGeneral(), editBackupSet.getOthers());
    }

    /**
     * Filters are applied only when moduleType is "FILE", while advanced source settings are
     * applied for every module type.
     */
    private void applySourceSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditSourceBean sourceBean) {
        if (policyList == null || moduleType == null || request == null || sourceBean == null) {
            return;
        }
        if ("FILE".equals(moduleType)) {
            this.applyFilterSettings(policyList, request, sourceBean.getFilterSettings());
        }
        this.applyAdvancedSettings(policyList, moduleType, request, sourceBean.getAdvanced());
    }

    /**
     * Looks up the preempted filter settings for the FILE module and all OS values, and marks the
     * settings, each filter and each pattern read-only. It then rebuilds the bean from these
     * settings and re-adds the user's own filters according to the applied mode. When nothing
     * matches, the bean is left as it was.
     */
    private void applyFilterSettings(PolicyList policyList, HttpServletRequest request, EditSourceBean.FilterSettingsBean filterSettingsBean) {
        if (policyList == null || request == null || filterSettingsBean == null) {
            return;
        }
        // getEffective receives the list's class name plus four criteria: enabled, OS ALL, module
        // FILE and type PREEMPTED. The instanceof check below is also false for a null result, so
        // no match returns early.
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.FILE.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), AbstractValueSettings.ValueType.PREEMPTED.getName()));
        if (!(key instanceof FilterSettings)) {
            return;
        }
        // The read-only flags go on the object returned by clone(), not on the key that the policy
        // list returned. Each filter and each pattern carries its own flag, so each one is set in
        // turn.
        FilterSettings preemptSettings = ((FilterSettings)key).clone();
        preemptSettings.setReadOnly(true);
        for (Filter preemptFilter : (ArrayList<Filter>)(ArrayList)preemptSettings.getFilterList()) {
            preemptFilter.setReadOnly(true);
            for (Pattern preemptPattern : preemptFilter.getPatternList()) {
                preemptPattern.setReadOnly(true);
            }
        }
        // The user's current filter beans are copied into a new list before the rebuild on the
        // next line. That rebuild fills filterSettingsBean from the policy values, so without this
        // copy the user's entries could not be merged back.
        ArrayList<EditFilterBean> originalBeans = EditSourceBean.FilterSettingsBean.cloneFilterList(filterSettingsBean.getEditFilterBeanList(), new ArrayList<EditFilterBean>());
        // ShowAccess.getFilterSettingsBean builds a form bean from the read-only settings in "add"
        // mode. Its clone then passes those values into filterSettingsBean.
        ShowAccess.getFilterSettingsBean(request, "add", preemptSettings).clone(filterSettingsBean);
        AppliedValueSettings appliedValueSettings = preemptSettings.getAppliedValueSettings();
        // The user's own entries go after the policy entries on prepend, before them on append
        if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(appliedValueSettings.getMode())) {
            // Worked example for prepend: policy filters P1 and P2 with saved user filters U1 and
            // U2 become P1, P2, U1, U2.
            for (EditFilterBean bean : originalBeans) {
                filterSettingsBean.getEditFilterBeanList().add(bean);
            }
        } else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(appliedValueSettings.getMode())) {
            // For append, each saved bean is inserted at its own index i. U1 goes to 0 and then U2
            // to 1, giving U1, U2, P1, P2 with the user's order kept, whereas inserting every bean
            // at 0 would reverse them. With any other mode, the saved beans are not re-added.
            for (int i = 0; i < originalBeans.size(); ++i) {
                filterSettingsBean.getEditFilterBeanList().add(i, (EditFilterBean)originalBeans.get(i));
            }
        }
    }

    /**
     * Follows the same steps as the filter merge, but for the selected and deselected source
     * lists, and the module criterion comes from moduleType instead of a fixed FILE. The single
     * applied mode of the preempted settings decides the merge for both lists. Selected and
     * deselected source entries are flagged read-only, as is the settings object.
     */
    private void applyAdvancedSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditSourceBean.AdvancedBean advancedBean) {
        if (policyList == null || moduleType == null || request == null || advancedBean == null) {
            return;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), AbstractValueSettings.ValueType.PREEMPTED.getName()));
        if (!(key instanceof AdvancedSettings)) {
            return;
        }
        AdvancedSettings preemptSettings = ((AdvancedSettings)key).clone();
        preemptSettings.setReadOnly(true);
        for (SelectedSource preemptSource : preemptSettings.getSelectedSourceKeyList()) {
            preemptSource.setReadOnly(true);
        }
        for (DeselectedSource preemptSource : preemptSettings.getDeselectedSourceKeyList()) {
            preemptSource.setReadOnly(true);
        }
        // Both user lists are copied before the bean is rebuilt on the next step, and each copy is
        // later merged only into its own list.
        ArrayList<EditBackupSourceBean> originalSelectBeans = EditSourceBean.AdvancedBean.cloneBackupSourceList(advancedBean.getEditSelectSourceBeanList(), new ArrayList<EditBackupSourceBean>());
        ArrayList<EditBackupSourceBean> originalDeselectBeans = EditSourceBean.AdvancedBean.cloneBackupSourceList(advancedBean.getEditDeselectSourceBeanList(), new ArrayList<EditBackupSourceBean>());
        ShowAccess.getAdvancedBean(request, "add", preemptSettings).clone(advancedBean);
        AppliedValueSettings appliedValueSettings = preemptSettings.getAppliedValueSettings();
        // With prepend and saved selections S1, the selected list becomes the policy's selections
        // followed by S1, and the deselected list is handled in the same way.
        if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(appliedValueSettings.getMode())) {
            for (EditBackupSourceBean bean : originalSelectBeans) {
                advancedBean.getEditSelectSourceBeanList().add(bean);
            }
            for (EditBackupSourceBean bean : originalDeselectBeans) {
                advancedBean.getEditDeselectSourceBeanList().add(bean);
            }
        } else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(appliedValueSettings.getMode())) {
            // The two index loops each start at 0 of their own list. With append, saved
            // deselections D1 and D2 land at positions 0 and 1 ahead of the policy's deselections,
            // whatever the selected list holds.
            for (int i = 0; i < originalSelectBeans.size(); ++i) {
                advancedBean.getEditSelectSourceBeanList().add(i, (EditBackupSourceBean)originalSelectBeans.get(i));
            }
            for (int i = 0; i < originalDeselectBeans.size(); ++i) {
                advancedBean.getEditDeselectSourceBeanList().add(i, (EditBackupSourceBean)originalDeselectBeans.get(i));
            }
        }
    }

    /**
     * Only a preempted schedule value is looked up here. With no match, the user's schedules stay
     * as they are. With a match, the settings and every schedule in it are flagged read-only, and
     * the bean is rebuilt and merged in the same way as the filters.
     */
    private void applySchedulesSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditSchedulesBean schedulesBean) {
        if (policyList == null || moduleType == null || request == null || schedulesBean == null) {
            return;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), AbstractValueSettings.ValueType.PREEMPTED.getName()));
        if (!(key instanceof ScheduleSettings)) {
            return;
        }
        ScheduleSettings preemptSettings = ((ScheduleSettings)key).clone();
        preemptSettings.setReadOnly(true);
        for (AbstractSchedule preemptSchedule : preemptSettings.getScheduleList()) {
            preemptSchedule.setReadOnly(true);
        }
        ArrayList<EditScheduleBean> originalBeans = EditSchedulesBean.cloneScheduleList(schedulesBean.getEditScheduleBeanList(), new ArrayList<EditScheduleBean>());
        // getEditSchedulesBean takes "add" and two true flags, and its clone replaces what
        // schedulesBean shows. This is why the user's schedules were copied on the line before.
        ShowAccess.getEditSchedulesBean(request, "add", true, true, preemptSettings).clone(schedulesBean);
        AppliedValueSettings appliedValueSettings = preemptSettings.getAppliedValueSettings();
        // Prepend example: policy schedules A and B with a saved user schedule C give A, B, C.
        // With append the result is C, A, B.
        if (AbstractValueSettings.ValueMode.PREPEND.getName().equals(appliedValueSettings.getMode())) {
            for (EditScheduleBean bean : originalBeans) {
                schedulesBean.getEditScheduleBeanList().add(bean);
            }
        } else if (AbstractValueSettings.ValueMode.APPEND.getName().equals(appliedValueSettings.getMode())) {
            for (int i = 0; i < originalBeans.size(); ++i) {
                schedulesBean.getEditScheduleBeanList().add(i, (EditScheduleBean)originalBeans.get(i));
            }
        }
    }

    /**
     * Tries the preempted CDP value first and looks up the default value only when no preempted
     * value matched, so at most one of them is applied. A default value is applied without
     * read-only flags, so it stays editable.
     */
    private void tryApplyCdpSettings(PolicyList policyList, String moduleType, String productVersion, HttpServletRequest request, EditCdpBean cdpBean) {
        if (policyList == null || moduleType == null || request == null || cdpBean == null) {
            return;
        }
        if (this.tryApplyCdpSettings(policyList, moduleType, productVersion, AbstractValueSettings.ValueType.PREEMPTED, request, cdpBean)) {
            return;
        }
        this.tryApplyCdpSettings(policyList, moduleType, productVersion, AbstractValueSettings.ValueType.DEFAULT, request, cdpBean);
    }

    /**
     * Returns true only after a matching CdpSettings has been cloned and applied to cdpBean. It
     * returns false on null inputs or when nothing matches, and the caller reads false as the
     * signal to try DEFAULT next. productVersion goes into the VERSION criterion as given, so the
     * match also depends on the set's version.
     */
    private boolean tryApplyCdpSettings(PolicyList policyList, String moduleType, String productVersion, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditCdpBean cdpBean) {
        if (policyList == null || moduleType == null || valueType == null || request == null || cdpBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.VERSION.getName(), productVersion));
        if (!(key instanceof CdpSettings)) {
            return false;
        }
        CdpSettings cdpSettings = ((CdpSettings)key).clone();
        // Read-only flags are set only for a preempted value: on the settings, each filter and
        // each pattern within those filters.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            cdpSettings.setReadOnly(true);
            for (Filter preemptFilter : cdpSettings.getFilterList()) {
                preemptFilter.setReadOnly(true);
                for (Pattern preemptPattern : preemptFilter.getPatternList()) {
                    preemptPattern.setReadOnly(true);
                }
            }
        }
        // getEditCdpBean builds the bean in "add" mode with two true flags. Unlike filters,
        // sources and schedules, no user entries are saved or merged back here.
        ShowAccess.getEditCdpBean(request, "add", true, true, cdpSettings).clone(cdpBean);
        return true;
    }

    /**
     * Applies destinations only when both a preempted DestinationSettings and an enabled
     * BackupDestinationSettings are found. If either is missing, the bean is unchanged, and there
     * is no default fallback.
     */
    private void applyDestinationSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditDestinationsBean destinationsBean) {
        if (policyList == null || moduleType == null || request == null || destinationsBean == null) {
            return;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), AbstractValueSettings.ValueType.PREEMPTED.getName()));
        if (!(key instanceof DestinationSettings)) {
            return;
        }
        // The BackupDestinationSettings lookup uses only the enable criterion, with no OS, module
        // or type. It supplies the system and custom destination lists used to build the bean.
        Key userKey = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
        if (!(userKey instanceof BackupDestinationSettings)) {
            return;
        }
        DestinationSettings preemptSettings = ((DestinationSettings)key).clone();
        BackupDestinationSettings preemptBackupSettings = ((BackupDestinationSettings)userKey).clone();
        preemptSettings.setReadOnly(true);
        // Each destination is flagged read-only. A PooledDestination also holds its own
        // destination list, and each entry there is flagged too, one level deep.
        for (AbstractDestination preemptDestination : preemptSettings.getDestinationList()) {
            preemptDestination.setReadOnly(true);
            if (!(preemptDestination instanceof PooledDestination)) continue;
            PooledDestination preemptPoolDestination = (PooledDestination)preemptDestination;
            for (AbstractDestination preemptActiveDestination : preemptPoolDestination.getDestinationList()) {
                preemptActiveDestination.setReadOnly(true);
            }
        }
        // The bean is built from the read-only settings plus beans for the system and custom
        // destinations, then passed into destinationsBean. The user's earlier destinations are not
        // merged back.
        ShowAccess.getEditDestinationsBean(request, preemptSettings, ShowAccess.getSystemDestinationBeanList(preemptBackupSettings.getSystemDestinationList()), ShowAccess.getEditCustomDestinationBeanList(request, preemptBackupSettings.getCustomDestinationList())).clone(destinationsBean);
    }

    /**
     * Tries the preempted in-file delta value first, then the default, in the same way as CDP but
     * without a version criterion.
     */
    private void applyInFileDeltaSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditInFileDeltaBean inFileDeltaBean) {
        if (policyList == null || moduleType == null || request == null || inFileDeltaBean == null) {
            return;
        }
        if (this.tryApplyInFileDeltaSettings(policyList, moduleType, AbstractValueSettings.ValueType.PREEMPTED, request, inFileDeltaBean)) {
            return;
        }
        this.tryApplyInFileDeltaSettings(policyList, moduleType, AbstractValueSettings.ValueType.DEFAULT, request, inFileDeltaBean);
    }

    /**
     * Returns true once a matching InFileDeltaSettings has been cloned and applied, and false on
     * null inputs or no match.
     */
    private boolean tryApplyInFileDeltaSettings(PolicyList policyList, String moduleType, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditInFileDeltaBean inFileDeltaBean) {
        if (policyList == null || moduleType == null || valueType == null || request == null || inFileDeltaBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof InFileDeltaSettings)) {
            return false;
        }
        InFileDeltaSettings inFileDeltaSettings = ((InFileDeltaSettings)key).clone();
        // For a preempted value, the settings and both their weekly and monthly schedule objects
        // are flagged read-only, while a default value is left unflagged.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            inFileDeltaSettings.setReadOnly(true);
            inFileDeltaSettings.getWeeklyInFileDeltaSchedule().setReadOnly(true);
            inFileDeltaSettings.getMonthlyInFileDeltaSchedule().setReadOnly(true);
        }
        ShowAccess.getEditInFileDeltaBean(request, inFileDeltaSettings).clone(inFileDeltaBean);
        return true;
    }

    /**
     * Tries the preempted retention value first, then the default. Only the first one that matches
     * is applied.
     */
    private void applyRetentionPolicySettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditRetentionPolicyBean retentionPolicyBean) {
        if (policyList == null || moduleType == null || request == null || retentionPolicyBean == null) {
            return;
        }
        if (this.tryApplyRetentionPolicySettings(policyList, moduleType, AbstractValueSettings.ValueType.PREEMPTED, request, retentionPolicyBean)) {
            return;
        }
        this.tryApplyRetentionPolicySettings(policyList, moduleType, AbstractValueSettings.ValueType.DEFAULT, request, retentionPolicyBean);
    }

    /**
     * Returns true once a matching RetentionPolicySettings has been cloned and applied to
     * retentionPolicyBean, and false otherwise.
     */
    private boolean tryApplyRetentionPolicySettings(PolicyList policyList, String moduleType, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditRetentionPolicyBean retentionPolicyBean) {
        if (policyList == null || moduleType == null || valueType == null || request == null || retentionPolicyBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof RetentionPolicySettings)) {
            return false;
        }
        RetentionPolicySettings retentionPolicySettings = ((RetentionPolicySettings)key).clone();
        // A preempted retention value flags the settings and each advanced retention policy in its
        // list. A default value is left unflagged.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            retentionPolicySettings.setReadOnly(true);
            for (AdvancedRetentionPolicy advancedRetentionPolicy : retentionPolicySettings.getAdvancedRetentionPolicyList()) {
                advancedRetentionPolicy.setReadOnly(true);
            }
        }
        ShowAccess.getEditRetentionPolicyBean(request, retentionPolicySettings).clone(retentionPolicyBean);
        return true;
    }

    /**
     * Tries preempted command settings first, then the default ones. Only the first match is
     * applied.
     */
    private void applyCommandSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditCommandsBean commandsBean) {
        if (policyList == null || moduleType == null || request == null || commandsBean == null) {
            return;
        }
        if (this.tryApplyCommandSettings(policyList, moduleType, AbstractValueSettings.ValueType.PREEMPTED, request, commandsBean)) {
            return;
        }
        this.tryApplyCommandSettings(policyList, moduleType, AbstractValueSettings.ValueType.DEFAULT, request, commandsBean);
    }

    /**
     * Returns true once a matching CommandSettings has been cloned and applied to commandsBean,
     * and false on null inputs or no match.
     */
    private boolean tryApplyCommandSettings(PolicyList policyList, String moduleType, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditCommandsBean commandsBean) {
        if (policyList == null || moduleType == null || valueType == null || commandsBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof CommandSettings)) {
            return false;
        }
        CommandSettings preemptSettings = ((CommandSettings)key).clone();
        // For a preempted value, only the entries in the pre-command and post-command lists are
        // flagged read-only. The settings object is not flagged here, unlike most other sections.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            for (Command command : preemptSettings.getPreCommandList()) {
                command.setReadOnly(true);
            }
            for (Command command : preemptSettings.getPostCommandList()) {
                command.setReadOnly(true);
            }
        }
        ShowAccess.getEditCommandsBean(request, preemptSettings).clone(commandsBean);
        return true;
    }

    /**
     * Tries the preempted reminder value first, then the default. Only the first match is applied.
     */
    private void applyReminderSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditReminderBean reminderBean) {
        if (policyList == null || moduleType == null || request == null || reminderBean == null) {
            return;
        }
        if (this.tryApplyReminderSettings(policyList, moduleType, AbstractValueSettings.ValueType.PREEMPTED, request, reminderBean)) {
            return;
        }
        this.tryApplyReminderSettings(policyList, moduleType, AbstractValueSettings.ValueType.DEFAULT, request, reminderBean);
    }

    /**
     * Returns true once a matching ReminderSettings has been cloned and applied, and false
     * otherwise.
     */
    private boolean tryApplyReminderSettings(PolicyList policyList, String moduleType, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditReminderBean reminderBean) {
        if (policyList == null || moduleType == null || valueType == null || reminderBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof ReminderSettings)) {
            return false;
        }
        ReminderSettings preemptSettings = ((ReminderSettings)key).clone();
        // A reminder holds no list of entries here, so a preempted value flags only the settings
        // object.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            preemptSettings.setReadOnly(true);
        }
        // getEditReminderBean takes two true flags before the request and the settings. The result
        // is passed into reminderBean.
        ShowAccess.getEditReminderBean(true, true, request, preemptSettings).clone(reminderBean);
        return true;
    }

    /**
     * Tries the preempted bandwidth value first, then the default. Only the first match is
     * applied.
     */
    private void applyBandwidthControlSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditBandwidthControlsBean bandwidthControlsBean) {
        if (policyList == null || moduleType == null || request == null || bandwidthControlsBean == null) {
            return;
        }
        if (this.tryApplyBandwidthControlSettings(policyList, moduleType, AbstractValueSettings.ValueType.PREEMPTED, request, bandwidthControlsBean)) {
            return;
        }
        this.tryApplyBandwidthControlSettings(policyList, moduleType, AbstractValueSettings.ValueType.DEFAULT, request, bandwidthControlsBean);
    }

    /**
     * Returns true once a matching BandwidthControlSettings has been cloned and applied, and false
     * otherwise.
     */
    private boolean tryApplyBandwidthControlSettings(PolicyList policyList, String moduleType, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditBandwidthControlsBean bandwidthControlsBean) {
        if (policyList == null || moduleType == null || valueType == null || request == null || bandwidthControlsBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof BandwidthControlSettings)) {
            return false;
        }
        BandwidthControlSettings bandwidthControlSettings = ((BandwidthControlSettings)key).clone();
        // A preempted bandwidth value flags the settings and each bandwidth control in its list.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            bandwidthControlSettings.setReadOnly(true);
            for (BandwidthControl bandwidthControl : bandwidthControlSettings.getBandwidthControlList()) {
                bandwidthControl.setReadOnly(true);
            }
        }
        ShowAccess.getEditBandwidthControlsBean(request, bandwidthControlSettings).clone(bandwidthControlsBean);
        return true;
    }

    /**
     * Tries the preempted allowed-IP value first, then the default. Only the first match is
     * applied.
     */
    private void applyAllowedIPSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditAllowedIPsBean allowedIPsBean) {
        if (policyList == null || moduleType == null || request == null || allowedIPsBean == null) {
            return;
        }
        if (this.tryApplyAllowedIPSettings(policyList, moduleType, AbstractValueSettings.ValueType.PREEMPTED, request, allowedIPsBean)) {
            return;
        }
        this.tryApplyAllowedIPSettings(policyList, moduleType, AbstractValueSettings.ValueType.DEFAULT, request, allowedIPsBean);
    }

    /**
     * Returns true once a matching AllowedIPSettings has been cloned and applied, and false on
     * null inputs or no match.
     */
    private boolean tryApplyAllowedIPSettings(PolicyList policyList, String moduleType, AbstractValueSettings.ValueType valueType, HttpServletRequest request, EditAllowedIPsBean allowedIPsBean) {
        if (policyList == null || moduleType == null || valueType == null || allowedIPsBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof AllowedIPSettings)) {
            return false;
        }
        AllowedIPSettings preemptSettings = ((AllowedIPSettings)key).clone();
        // A preempted value flags the settings and each allowed IP entry, while a default value is
        // left editable.
        if (AbstractValueSettings.ValueType.PREEMPTED == valueType) {
            preemptSettings.setReadOnly(true);
            for (AllowedIP allowedIP : preemptSettings.getAllowedIPList()) {
                allowedIP.setReadOnly(true);
            }
        }
        ShowAccess.getEditAllowedIPsBean(request, preemptSettings).clone(allowedIPsBean);
        return true;
    }

    /**
     * Temporary directory, compression and encryption apply to every module type. Follow link,
     * volume shadow copy and file permissions apply only to "FILE", and archived log deletion
     * applies only to "Oracle Database Server". Each of these steps works on its own part of the
     * others bean.
     */
    private void applyOthersSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditGeneralBean editGeneralBean, EditOthersBean othersBean) {
        if (policyList == null || moduleType == null || request == null || editGeneralBean == null || othersBean == null) {
            return;
        }
        this.applyTempDirSettings(policyList, moduleType, request, othersBean.getTempDir());
        if ("FILE".equals(moduleType)) {
            this.applyFollowLinkSettings(policyList, request, othersBean.getFollowLink());
            this.applyVolumeShadowCopySettings(policyList, request, othersBean.getVolumeShadowCopy());
            this.applyFilePermissionsSettings(policyList, request, othersBean.getFilePermissions());
        } else if ("Oracle Database Server".equals(moduleType)) {
            this.applyArchivedLogDeletionSettings(policyList, request, othersBean.getArchivedLogDeletion());
        }
        this.applyCompressionsSettings(policyList, moduleType, request, othersBean.getCompressions());
        this.applyEncryptionSettings(policyList, moduleType, request, editGeneralBean, othersBean.getEncryption());
    }

    /**
     * Temporary directory settings are looked up only with the DEFAULT type. There is no preempted
     * lookup and no read-only flag, so the value is always applied as editable.
     */
    private void applyTempDirSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditOthersBean.TempDirBean tempDirBean) {
        if (policyList == null || moduleType == null || request == null || tempDirBean == null) {
            return;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), AbstractValueSettings.ValueType.DEFAULT.getName()));
        if (!(key instanceof TemporaryDirectorySettings)) {
            return;
        }
        TemporaryDirectorySettings preemptSettings = ((TemporaryDirectorySettings)key).clone();
        // The third argument to getTempDirBean is false only when the module type is
        // "ShadowProtect Bare Metal", and true for every other type.
        ShowAccess.getTempDirBean(request, preemptSettings, !"ShadowProtect Bare Metal".equals(moduleType)).clone(tempDirBean);
    }

    /**
     * Tries the preempted follow-link value first, then the default. The module criterion is fixed
     * to FILE, which matches the caller's module check.
     */
    private void applyFollowLinkSettings(PolicyList policyList, HttpServletRequest request, EditOthersBean.FollowLinkBean followLinkBean) {
        if (policyList == null || request == null || followLinkBean == null) {
            return;
        }
        if (this.tryApplyFollowLinkSettings(policyList, request, AbstractValueSettings.ValueType.PREEMPTED, followLinkBean)) {
            return;
        }
        this.tryApplyFollowLinkSettings(policyList, request, AbstractValueSettings.ValueType.DEFAULT, followLinkBean);
    }

    private boolean tryApplyFollowLinkSettings(PolicyList policyList, HttpServletRequest request, AbstractValueSettings.ValueType valueType, EditOthersBean.FollowLinkBean followLinkBean) {
        if (policyList == null || request == null || valueType == null || followLinkBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.FILE.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof FollowLinkSettings)) {
            return false;
        }
        FollowLinkSettings followLinkSettings = ((FollowLinkSettings)key).clone();
        // setReadOnly receives the comparison result, so a default value is explicitly set
        // editable on the clone and a preempted value is set read-only.
        followLinkSettings.setReadOnly(AbstractValueSettings.ValueType.PREEMPTED == valueType);
        ShowAccess.getFollowLinkBean(request, followLinkSettings).clone(followLinkBean);
        return true;
    }

    /**
     * Tries the preempted volume shadow copy value first, then the default, with the module fixed
     * to FILE.
     */
    private void applyVolumeShadowCopySettings(PolicyList policyList, HttpServletRequest request, EditOthersBean.VolumeShadowCopyBean volumeShadowCopyBean) {
        if (policyList == null || request == null || volumeShadowCopyBean == null) {
            return;
        }
        if (this.tryApplyVolumeShadowCopySettings(policyList, request, AbstractValueSettings.ValueType.PREEMPTED, volumeShadowCopyBean)) {
            return;
        }
        this.tryApplyVolumeShadowCopySettings(policyList, request, AbstractValueSettings.ValueType.DEFAULT, volumeShadowCopyBean);
    }

    private boolean tryApplyVolumeShadowCopySettings(PolicyList policyList, HttpServletRequest request, AbstractValueSettings.ValueType valueType, EditOthersBean.VolumeShadowCopyBean volumeShadowCopyBean) {
        if (policyList == null || request == null || valueType == null || volumeShadowCopyBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.FILE.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof VolumeShadowCopySettings)) {
            return false;
        }
        VolumeShadowCopySettings volumeShadowCopySettings = ((VolumeShadowCopySettings)key).clone();
        // The read-only flag follows the value type: true for preempted and false for default.
        volumeShadowCopySettings.setReadOnly(AbstractValueSettings.ValueType.PREEMPTED == valueType);
        ShowAccess.getVolumeShadowCopyBean(request, volumeShadowCopySettings).clone(volumeShadowCopyBean);
        return true;
    }

    /**
     * Tries the preempted file permissions value first, then the default, with the module fixed to
     * FILE.
     */
    private void applyFilePermissionsSettings(PolicyList policyList, HttpServletRequest request, EditOthersBean.FilePermissionsBean filePermissionsBean) {
        if (policyList == null || request == null || filePermissionsBean == null) {
            return;
        }
        if (this.tryApplyFilePermissionsSettings(policyList, request, AbstractValueSettings.ValueType.PREEMPTED, filePermissionsBean)) {
            return;
        }
        this.tryApplyFilePermissionsSettings(policyList, request, AbstractValueSettings.ValueType.DEFAULT, filePermissionsBean);
    }

    private boolean tryApplyFilePermissionsSettings(PolicyList policyList, HttpServletRequest request, AbstractValueSettings.ValueType valueType, EditOthersBean.FilePermissionsBean filePermissionsBean) {
        if (policyList == null || request == null || valueType == null || filePermissionsBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.FILE.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof FilePermissionsSettings)) {
            return false;
        }
        FilePermissionsSettings filePermissionsSettings = ((FilePermissionsSettings)key).clone();
        // As with the other single-object settings, read-only is true only for a preempted value.
        filePermissionsSettings.setReadOnly(AbstractValueSettings.ValueType.PREEMPTED == valueType);
        ShowAccess.getFilePermissionsBean(request, filePermissionsSettings).clone(filePermissionsBean);
        return true;
    }

    /**
     * Tries the preempted archived log deletion value first, then the default.
     */
    private void applyArchivedLogDeletionSettings(PolicyList policyList, HttpServletRequest request, EditOthersBean.ArchivedLogDeletionBean archivedLogDeletionBean) {
        if (policyList == null || request == null || archivedLogDeletionBean == null) {
            return;
        }
        if (this.tryApplyArchivedLogDeletionSettings(policyList, request, AbstractValueSettings.ValueType.PREEMPTED, archivedLogDeletionBean)) {
            return;
        }
        this.tryApplyArchivedLogDeletionSettings(policyList, request, AbstractValueSettings.ValueType.DEFAULT, archivedLogDeletionBean);
    }

    private boolean tryApplyArchivedLogDeletionSettings(PolicyList policyList, HttpServletRequest request, AbstractValueSettings.ValueType valueType, EditOthersBean.ArchivedLogDeletionBean archivedLogDeletionBean) {
        if (policyList == null || request == null || valueType == null || archivedLogDeletionBean == null) {
            return false;
        }
        // The module criterion is fixed to ORACLE_DB, which matches the caller's "Oracle Database
        // Server" check.
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.ORACLE_DB.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof ArchivedLogDeletionSettings)) {
            return false;
        }
        ArchivedLogDeletionSettings archivedLogDeletionSettings = ((ArchivedLogDeletionSettings)key).clone();
        archivedLogDeletionSettings.setReadOnly(AbstractValueSettings.ValueType.PREEMPTED == valueType);
        ShowAccess.getArchivedLogDeletionBean(request, archivedLogDeletionSettings).clone(archivedLogDeletionBean);
        return true;
    }

    /**
     * Tries the preempted compression value first, then the default. Only the first match is
     * applied.
     */
    private void applyCompressionsSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditOthersBean.CompressionsBean compressionsBean) {
        if (policyList == null || moduleType == null || compressionsBean == null) {
            return;
        }
        if (this.tryApplyCompressionsSettings(policyList, moduleType, request, AbstractValueSettings.ValueType.PREEMPTED, compressionsBean)) {
            return;
        }
        this.tryApplyCompressionsSettings(policyList, moduleType, request, AbstractValueSettings.ValueType.DEFAULT, compressionsBean);
    }

    private boolean tryApplyCompressionsSettings(PolicyList policyList, String moduleType, HttpServletRequest request, AbstractValueSettings.ValueType valueType, EditOthersBean.CompressionsBean compressionsBean) {
        if (policyList == null || moduleType == null || valueType == null || compressionsBean == null) {
            return false;
        }
        Key key = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED), new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.getModule(moduleType).getName()), new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), valueType.getName()));
        if (!(key instanceof CompressionsSettings)) {
            return false;
        }
        CompressionsSettings compressionsSettings = ((CompressionsSettings)key).clone();
        // Read-only is true only when the applied value is preempted.
        compressionsSettings.setReadOnly(AbstractValueSettings.ValueType.PREEMPTED == valueType);
        ShowAccess.getCompressionsBean(request, compressionsSettings).clone(compressionsBean);
        return true;
    }

    /**
     * Makes no policy lookup. It only adjusts the encryption bean for ShadowProtect sets, and for
     * every other type the bean is left untouched.
     */
    private void applyEncryptionSettings(PolicyList policyList, String moduleType, HttpServletRequest request, EditGeneralBean editGeneralBean, EditOthersBean.EncryptionBean encryptionBean) {
        if (policyList == null || moduleType == null || request == null || editGeneralBean == null || encryptionBean == null) {
            return;
        }
        // getType here returns the same value as moduleType, because applyUserSettings passes both
        // from the same general section. When the type is "ShadowProtect Bare Metal" and its
        // ShadowProtect encryption is enabled, the encryption bean is disabled and its algorithm,
        // method and key are cleared to empty strings.
        if ("ShadowProtect Bare Metal".equals(editGeneralBean.getType()) && editGeneralBean.getShadowProtect().isEncryptionEnabled()) {
            encryptionBean.setEnable(false);
            encryptionBean.setAlgorithm("");
            encryptionBean.setMethod("");
            encryptionBean.setKey("");
        }
    }
}
