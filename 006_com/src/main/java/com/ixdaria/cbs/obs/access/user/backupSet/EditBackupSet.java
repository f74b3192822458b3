/*
 * Serves the tabbed backup set editor of a user's profile as a Struts action, and supplies static
 * helpers that other pages reuse to add, update and display backup sets. execute first lets the
 * form's own triggers and then each list table's triggers claim the request. If none does, it
 * either rebuilds the list tables of the form held in the session (no id parameter), fills the
 * form with defaults for a new set (NEW_ROW_ID), or copies a stored set into the form.
 * addBackupSet and updateBackupSet check the name for duplicates, normalize the submitted bean and
 * store it for the caller. Lists become ListTableRow tables whose create/delete buttons take
 * privilege names from preemption, read-only flags and the effective policy, while the privilege
 * lists built here decide which tabs are readable and which settings are write-disabled.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.CloudPathHelper;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.EditAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.ListAllowedIPsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.allowedIP.AllowedIPView;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.EditBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.ListBandwidthControlsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl.BandwidthControlView;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditCdpBean$FileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.cdp.EditExcludeFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.EditCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.ListCommandsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.command.CommandLineToolView;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationListView;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExMailBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSExServerBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$MSHyperVBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$ShadowProtectBean;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean$VMwareBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$DeltaTypeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$MonthlyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean$WeeklyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$CompressionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$EncryptionBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FilePermissionsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$FollowLinkBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$TempDirBean;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean$VolumeShadowCopyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.reminder.EditReminderBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditAdvancedPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.EditRetentionPolicyBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.ListAdvancedPoliciesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.retentionPolicy.RetentionPolicyListView;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditScheduleBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.EditSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ListSchedulesBean;
import com.ixdaria.cbs.obs.access.user.backupSet.schedule.ScheduleListView;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$AdvancedBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$BackupSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditSourceBean$FilterSettingsBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListFiltersBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.ListSourceBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.BackupSourcePathView;
import com.ixdaria.cbs.obs.access.user.backupSet.source.BackupSourceFilterView;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditBSetSettingsBean$DestOptBean$SystemDestinationBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Mode;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.mobile.DestinationInfoBean$SP_TYPE;
import com.ixdaria.obx.cxp.obs.CdpSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditBackupSet
    extends EditTabs<EditBackupSet>
    implements IConstant
{
    /**
     * The static triggers are typed on EditBackupSet, and execute and the list dispatch always
     * pass this one shared object to them, never the action object that Struts created for the
     * request, so it must hold no per-request state.
     */
    static final EditBackupSet instance = new EditBackupSet(); // Instance handed to the list triggers

    public static ITrigger<EditBackupSet> editTrigger = new EditBackupSetClosure();

    public static ITrigger<EditBackupSet> listRowTrigger = new EditBackupSetClosure12();

    public static ITrigger<EditBackupSet> mobileDestinationTrigger = new EditBackupSetClosure19();

    //---- Action trigger for source tab ---- Begin
    /**
     * Trigger which is called when click the create button in the backup source selected source list page.
     */
    public static ITrigger<EditBackupSet> sourceSelectedCreateTrigger = new EditBackupSetClosure20();

    /**
     * Trigger which is called when click the delete button in the backup source selected source list page.
     */
    public static ITrigger<EditBackupSet> sourceSelectedDeleteTrigger = new EditBackupSetClosure21();

    /**
     * Trigger which is called when click the create button in the backup source deselected source list page.
     */
    public static ITrigger<EditBackupSet> sourceDeselectedCreateTrigger = new EditBackupSetClosure22();

    /**
     * Trigger which is called when click the delete button in the backup source deselected source list page.
     */
    public static ITrigger<EditBackupSet> sourceDeselectedDeleteTrigger = new EditBackupSetClosure23();

    /**
     * Trigger which is called when click the create button in the backup set filter list page.
     */
    public static ITrigger<EditBackupSet> filterCreateTrigger = new EditBackupSetClosure24();

    /**
     * Trigger which is called when click the delete button in the backup set filter list page.
     */
    public static ITrigger<EditBackupSet> filterDeleteTrigger = new EditBackupSetClosure25();
    //---- Action trigger for source tab ---- End

    //---- Action trigger for schedule tab ---- Begin
    /**
     * Trigger which is called when click the create button in the backup schedule list page.
     */
    public static ITrigger<EditBackupSet> scheduleCreateTrigger = new EditBackupSetClosure2();

    /**
     * Trigger which is called when click the delete button in the backup schedule list page.
     */
    public static ITrigger<EditBackupSet> scheduleDeleteTrigger = new EditBackupSetClosure3();
    //---- Action trigger for schedule tab ---- End

    //---- Action trigger for continuous tab ---- Begin
    /**
     * Trigger which is called when click the create button in the exclude filter list page in the
     * continuous backup type.
     */
    public static ITrigger<EditBackupSet> excludeFilterCreateTrigger = new EditBackupSetClosure4();

    /**
     * Trigger which is called when click the delete button in the exclude filter list page in the
     * continuous backup type.
     */
    public static ITrigger<EditBackupSet> excludeFilterDeleteTrigger = new EditBackupSetClosure5();
    //---- Action trigger for continuous tab ---- End

    //---- Action trigger for destination tab ---- Begin
    /**
     * Trigger which is called when click the create button in the system destination list page.
     */
    public static ITrigger<EditBackupSet> systemDestinationCreateTrigger = new EditBackupSetClosure6();

    /**
     * Trigger which is called when click the delete button in the system destination list page.
     */
    public static ITrigger<EditBackupSet> systemDestinationDeleteTrigger = new EditBackupSetClosure7();
    //---- Action trigger for destination tab ---- End

    //---- Action trigger for retention policy tab ---- Begin
    /**
     * Trigger which is called when click the create button in the advanced retention policy list page.
     */
    public static ITrigger<EditBackupSet> advancedPolicyCreateTrigger = new EditBackupSetClosure8();

    /**
     * Trigger which is called when click the delete button in the advanced retention policy list page.
     */
    public static ITrigger<EditBackupSet> advancedPolicyDeleteTrigger = new EditBackupSetClosure9();
    //---- Action trigger for retention policy tab ---- End

    //---- Action trigger for command tool tab ---- Begin
    /**
     * Trigger which is called when click the create button in the pre-backup commands list page.
     */
    public static ITrigger<EditBackupSet> preCommandCreateTrigger = new EditBackupSetClosure10();

    /**
     * Trigger which is called when click the delete button in the pre-backup commands list page.
     */
    public static ITrigger<EditBackupSet> preCommandDeleteTrigger = new EditBackupSetClosure11();

    /**
     * Trigger which is called when click the create button in the post-backup commands list page.
     */
    public static ITrigger<EditBackupSet> postCommandCreateTrigger = new EditBackupSetClosure13();

    /**
     * Trigger which is called when click the delete button in the post-backup commands list page.
     */
    public static ITrigger<EditBackupSet> postCommandDeleteTrigger = new EditBackupSetClosure14();
    //---- Action trigger for command tool tab ---- End

    //---- Action trigger for bandwidth control tab ---- Begin
    /**
     * Trigger which is called when click the create button in the bandwidth control list page.
     */
    public static ITrigger<EditBackupSet> bandwidthControlCreateTrigger = new EditBackupSetClosure15();

    /**
     * Trigger which is called when click the delete button in the bandwidth control list page.
     */
    public static ITrigger<EditBackupSet> bandwidthControlDeleteTrigger = new EditBackupSetClosure16();
    //---- Action trigger for bandwidth control tab ---- End

    //---- Action trigger for allowed ip tab ---- Begin
    /**
     * Trigger which is called when click the create button in the allowed ip list page.
     */
    public static ITrigger<EditBackupSet> allowedIPCreateTrigger = new EditBackupSetClosure17();

    /**
     * Trigger which is called when click the delete button in the allowed ip list page.
     */
    public static ITrigger<EditBackupSet> allowedIPDeleteTrigger = new EditBackupSetClosure18();
    //---- Action trigger for allowed ip tab ---- End

    // Add backup set ---- Begin
    public static void addBackupSet(
        EditBackupSetBean    backupSet,
        HttpServletRequest   request,
        ArrayList<EditBackupSetBean>   backupSets)
    {
        // A null argument makes the call a no-op: nothing is checked, normalized or added, and the
        // caller gets no error or return value to tell it so.
        if (backupSet == null || request == null || backupSets == null)
        {
            return;
        }

        // The name check runs before any normalization, so a duplicate name throws while backupSet
        // is still exactly as submitted and backupSets is unchanged.
        checkName(backupSet, backupSets, request);

        // setGeneral must come first: it derives the type from the OS selector, and setCdp copies
        // that type into the continuous backup module while setOthers reads the type, OS and
        // preemption flag.
        setGeneral(backupSet, request);
        setCdp(backupSet);
        setAllowedIP(backupSet);
        setOthers(request, backupSet);

        // The list receives the result of clone(), not the form bean itself; calling this twice
        // with the same bean adds two entries, since only the name is checked for duplicates.
        backupSets.add((EditBackupSetBean) backupSet.clone());
    }

    private static void setGeneral(
        EditBackupSetBean  backupSet,
        HttpServletRequest    request)
    {
        // A missing general bean is created empty, so the steps below always have a bean to write
        // to; its preempted flag then decides whether the OS and type are recomputed.
        EditGeneralBean general = backupSet.getGeneral();
        if (general == null)
        {
            general = new EditGeneralBean();
            backupSet.setGeneral(general);
        }

        // Operating system.
        if (!general.isPreempted())
        {
            // Sets that are not preempted have their OS and OS display text blanked; their type is
            // left as submitted and only its display text is refreshed after this branch.
            general.setOs("");
            general.setDisplayOS("");
        }
        else
        {
            // backup set type.
            String type = "FILE";
            // The type comes from the type selector of the chosen OS, and any other OS value keeps
            // the FILE default. Example: OS WINDOWS with winType "Microsoft Exchange Server" sets
            // the type to that string, which then selects the Exchange branch below.
            if (Policy.OS.WINDOWS.getName().equals(general.getOs()))
            {
                type = general.getWinType();
            }
            else if (Policy.OS.MAC.getName().equals(general.getOs()))
            {
                type = general.getMacType();
            }
            else if (Policy.OS.LINUX.getName().equals(general.getOs()))
            {
                type = general.getLinuxType();
            }
            general.setType(type);
            general.setDisplayOS(EditUser.getDisplayOS(request, general.getOs()));
        }

        // The display type is computed for both preempted and non-preempted sets, after the type
        // may have been replaced above.
        general.setDisplayType(EditUser.getDisplayType(request, general.getType()));
        // The Windows user password is encoded on every add. updateBackupSet later encodes again
        // only when the submitted value differs from the saved one, so an unchanged stored value
        // is not encoded twice.
        general.getWinUserAuth().setPassword(StringUtil.encodePassword(general.getWinUserAuth().getPassword()));

        // Each application type below creates its sub-bean when missing, computes the display
        // version from the stored version and sets the select or enable flag to false. A type that
        // matches none of these strings gets no sub-bean work at all.
        if ("Microsoft Exchange Server".equals(general.getType()))
        {
            EditGeneralBean$MSExServerBean bean = general.getMsExServer();
            if (bean == null)
            {
                bean = new EditGeneralBean$MSExServerBean();
                general.setMsExServer(bean);
            }
            // Exchange Server and Exchange Mail both go through
            // Util.getMSExchangeServerDisplayVersion; only the bean they update differs.
            bean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(bean.getVersion()));
            bean.setSelectVersion(false);
        }
        else if ("Microsoft Exchange Mail (MAPI)".equals(general.getType()))
        {
            EditGeneralBean$MSExMailBean bean = general.getMsExMail();
            if (bean == null)
            {
                bean = new EditGeneralBean$MSExMailBean();
                general.setMsExMail(bean);
            }
            bean.setDisplayVersion(Util.getMSExchangeServerDisplayVersion(bean.getVersion()));
            bean.setSelectVersion(false);
        }
        else if ("Microsoft Windows Virtualization".equals(general.getType()))
        {
            EditGeneralBean$MSHyperVBean bean = general.getMsHyperV();
            if (bean == null)
            {
                bean = new EditGeneralBean$MSHyperVBean();
                general.setMsHyperV(bean);
            }
            // Hyper-V uses its own display helper, Util.getMsVmDisplayVersion, rather than the
            // Exchange one.
            bean.setDisplayVersion(Util.getMsVmDisplayVersion(bean.getVersion()));
            bean.setSelectVersion(false);
        }
        else if ("VMware Virtualization".equals(general.getType()))
        {
            EditGeneralBean$VMwareBean bean = general.getVmware();
            if (bean == null)
            {
                bean = new EditGeneralBean$VMwareBean();
                general.setVmware(bean);
            }
            // The VMware display version is derived from the version picked in the form;
            // editVMwareVersionList preselects the first entry of the list for a new set.
            bean.setDisplayVersion(Util.getVMwareDisplayVersion(bean.getVersion()));
            bean.setEnableOption(false);
            bean.setAutoEnableCBT(bean.isAutoEnableCBT());
        }
        else if ("ShadowProtect Bare Metal".equals(general.getType()))
        {
            EditGeneralBean$ShadowProtectBean bean = general.getShadowProtect();
            if (bean == null)
            {
                bean = new EditGeneralBean$ShadowProtectBean();
                general.setShadowProtect(bean);
            }
            // For ShadowProtect the shown text is the display name of the encryption algorithm,
            // resolved with the request, instead of a version string.
            bean.setDisplayEncryptionAlgorithm(EditUser.getDisplayEncryptionAlgorithm(bean.getEncryptionAlgorithm(), request));
            bean.setEnableOption(false);
        }
    }

    /**
     * Keeps the continuous backup settings tied to the set's type: the applied module of the CDP
     * bean is always overwritten with general.getType(). With no general bean nothing is created,
     * not even the CDP bean.
     */
    private static void setCdp(
        EditBackupSetBean backupSet)
    {
        EditGeneralBean general = backupSet.getGeneral();
        EditCdpBean cdp = backupSet.getCdp();
        if (general == null)
        {
            return;
        }

        // Missing CDP and applied-module beans are created here, so after this call
        // getCdp().getAppliedModule() is non-null whenever a general bean exists.
        if (cdp == null)
        {
            cdp = new EditCdpBean();
            backupSet.setCdp(cdp);
        }

        AppliedModuleBean appliedModule = cdp.getAppliedModule();
        if (appliedModule == null)
        {
            appliedModule = new AppliedModuleBean();
            cdp.setAppliedModule(appliedModule);
        }
        // This must run after setGeneral, which may have just replaced the type from the OS
        // selector; otherwise the module would name the previous type.
        appliedModule.setAppliedModule(general.getType());
    }

    private static void setAllowedIP(
        EditBackupSetBean  backupSet)
    {
        // Guarantees the allowed IP bean and its list exist before the emptiness check, so every
        // added set has at least one allowed range.
        EditAllowedIPsBean allowedIP = backupSet.getAllowedIPs();
        if (allowedIP == null)
        {
            allowedIP = new EditAllowedIPsBean();
            backupSet.setAllowedIPs(allowedIP);
        }

        if (allowedIP.getEditAllowedIPBeanList() == null)
        {
            allowedIP.setEditAllowedIPBeanList(new ArrayList<EditAllowedIPBean>());
        }

        // Allow every address when no range is given.
        if (allowedIP.getEditAllowedIPBeanList().isEmpty())
        {
            // The row id is the current time in milliseconds as a decimal string, which satisfies
            // the Long.parseLong that listAllowedIPs later applies to each row id. A non-empty
            // list is stored exactly as submitted.
            allowedIP.getEditAllowedIPBeanList().add(new EditAllowedIPBean(
                Long.toString(System.currentTimeMillis()), "0.0.0.0", "255.255.255.255", false));
        }
    }

    private static void setOthers(
        HttpServletRequest   request,
        EditBackupSetBean    backupSet)
    {
        // Null arguments end the call before any bean is created, so the others tab is left as it
        // came in.
        if (request == null || backupSet == null)
        {
            return;
        }

        // A missing others or general bean is created empty, so each helper below gets a bean; the
        // helpers themselves return on a null sub-bean such as a missing temp dir bean.
        EditOthersBean others = backupSet.getOthers();
        if (others == null)
        {
            others = new EditOthersBean();
            backupSet.setOthers(others);
        }

        EditGeneralBean general = backupSet.getGeneral();
        if (general == null)
        {
            general = new EditGeneralBean();
            backupSet.setGeneral(general);
        }
        // The temp directory is applied whatever the preemption flag, unlike the three settings
        // after it. ShadowProtect sets get showRemove false; every other type shows the remove
        // option. backupSet.getGeneral() here is the same bean as general after the creation
        // above.
        setTempDir(general.getOs(), others.getTempDir(), !"ShadowProtect Bare Metal".equals(backupSet.getGeneral().getType()));
        // Follow link, volume shadow copy and file permissions are copied from the system lists
        // only for preempted sets; other sets keep what the form submitted.
        setFollowLink(general.isPreempted(), others.getFollowLink());
        setVolumeShadowCopy(general.isPreempted(), others.getVolumeShadowCopy());
        setFilePermissions(general.isPreempted(), others.getFilePermissions());
        // Encryption runs last so it sees the ShadowProtect sub-bean that setGeneral created for
        // that type.
        setEncryption(general, others.getEncryption());
    }

    // Temp dir preemption ---- Begin
    private static void setTempDir(String os, EditOthersBean$TempDirBean tempDirBean, boolean showRemove)
    {
        // Copies the temp directory path and remove flag from the system temp directory list into
        // the form bean. A null bean or an empty or missing list leaves the bean as submitted.
        if (tempDirBean == null)
        {
            return;
        }

        TemporaryDirectorySettingsList list = CloudPathHelper.getTemporaryDirectorySettingsList();
        if (list == null || list.getList() == null || list.getList().isEmpty())
        {
            return;
        }

        // The first entry whose applied OS equals os exactly wins. With no match, or a null os
        // that equals nothing, the bean keeps its submitted values and showRemove is not applied
        // either.
        for (Iterator iter = list.getList().iterator(); iter.hasNext();)
        {
            TemporaryDirectorySettings iterBean = (TemporaryDirectorySettings) iter.next();
            if (iterBean.getAppliedValueSettings().getOS().equals(os))
            {
                tempDirBean.setPath(iterBean.getPath());
                tempDirBean.setRemove(iterBean.isRemoveFiles());
                tempDirBean.setShowRemoveTemp(showRemove);
                break;
            }
        }
    }
    // Temp dir preemption ---- End

    // Follow link preemption ---- Begin
    private static void setFollowLink(boolean isPreempted, EditOthersBean$FollowLinkBean followLinkBean)
    {
        // Non-preempted sets and a null bean return at once, keeping the form's own value.
        if (followLinkBean == null || !isPreempted)
        {
            return;
        }

        FollowLinkSettingsList list = CloudPathHelper.getFollowLinkSettingsList();
        if (list == null || list.getList() == null || list.getList().isEmpty())
        {
            return;
        }

        // Follow symbolic link
        FollowLinkSettings followLinkSettings = (FollowLinkSettings) list.getList().get(0);

        followLinkBean.setEnable(followLinkSettings.isEnable());
    }
    // Follow link preemption ---- End

    // Volume Shadow Copy preemption ---- Begin
    private static void setVolumeShadowCopy(boolean isPreempted, EditOthersBean$VolumeShadowCopyBean vssBean)
    {
        // Same rule as follow link: only preempted sets are overwritten, and only from the first
        // list entry.
        if (vssBean == null || !isPreempted)
        {
            return;
        }

        VolumeShadowCopySettingsList list = CloudPathHelper.getVolumeShadowCopySettingsList();
        if (list == null || list.getList() == null || list.getList().isEmpty())
        {
            return;
        }

        // Volume Shadow Copy
        VolumeShadowCopySettings vssSettings = (VolumeShadowCopySettings) list.getList().get(0);

        vssBean.setEnable(vssSettings.isEnable());
    }
    // Volume Shadow Copy preemption ---- End

    // Retain Source File Permissions preemption ---- Begin
    private static void setFilePermissions(boolean isPreempted, EditOthersBean$FilePermissionsBean filePermissionsBean)
    {
        // Same pattern again for keeping source file permissions: preempted only, first entry
        // only, and an empty or missing list changes nothing.
        if (filePermissionsBean == null || !isPreempted)
        {
            return;
        }

        FilePermissionsSettingsList list = CloudPathHelper.getFilePermissionsSettingsList();
        if (list == null || list.getList() == null || list.getList().isEmpty())
        {
            return;
        }

        // Retain Source File Permissions
        FilePermissionsSettings filePermissionsSettings = (FilePermissionsSettings) list.getList().get(0);

        filePermissionsBean.setEnable(filePermissionsSettings.isEnable());
    }
    // Retain Source File Permissions preemption ---- End

    private static void setEncryption(EditGeneralBean general, EditOthersBean$EncryptionBean encryption)
    {
        // Non-preempted sets, and a null general or encryption bean, keep every encryption field
        // as submitted.
        if (general == null || encryption == null || !general.isPreempted())
        {
            return;
        }

        // Backup set encryption is cleared when ShadowProtect encrypts by itself
        if ("ShadowProtect Bare Metal".equals(general.getType()) && general.getShadowProtect().isEncryptionEnabled())
        {
            // This relies on setGeneral having created the ShadowProtect bean for this type
            // earlier in addBackupSet, since getShadowProtect() is dereferenced without a check.
            // All four fields are blanked so the set carries no second encryption.
            encryption.setEnable(false);
            encryption.setAlgorithm("");
            encryption.setMethod("");
            encryption.setKey("");
            return;
        }

        if (encryption.isEnable())
        {
            if (general.isPreempted())
            {
                if ("DEFAULT".equals(encryption.getType()))
                {
                    // With the DEFAULT type a new key from EncryptionSettings.genDefaultKey()
                    // replaces whatever key the form held, on every add; other types keep the
                    // submitted key.
                    encryption.setKey(EncryptionSettings.genDefaultKey());
                }
            }
            else
            {
                encryption.setKey("");
            }
        }
        else
        {
            // Disabled encryption blanks algorithm, method and key. The instance editEncryption
            // relies on this, since it re-derives the enable flag from method and algorithm being
            // non-empty.
            encryption.setAlgorithm("");
            encryption.setMethod("");
            encryption.setKey("");
        }
    }

    @SneakyThrows
    private static void checkName(
        EditBackupSetBean        backupSet,
        ArrayList<EditBackupSetBean>  backupSets,
        HttpServletRequest       request)
    {
        // Any null input, including a set without general settings, skips the check, and the set
        // may then be stored with any name.
        if (backupSet == null || backupSet.getGeneral() == null || backupSets == null || request == null)
        {
            return;
        }

        for (Iterator<EditBackupSetBean> iter = backupSets.iterator(); iter.hasNext();)
        {
            // Entries without general settings are skipped instead of failing the whole check.
            EditGeneralBean general = iter.next().getGeneral();
            if (general == null)
            {
                continue;
            }
            // Sets are told apart by id, so an update that keeps its own name finds only itself
            // and passes. A null id on the checked set would throw a NullPointerException here,
            // caught later as a generic failure.
            if (!backupSet.getGeneral().getId().equals(general.getId()))
            {
                // Names are compared case-sensitively with equals, and Mobile sets skip the check.
                // Example: adding "Daily" when another set with a different id is named "Daily"
                // throws the DuplicatedBSetName message; "daily" passes.
                if (backupSet.getGeneral().getName().equals(general.getName()) && !"Mobile".equals(backupSet.getGeneral().getType()))
                {
                    throw new Exception(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.error.DuplicatedBSetName"));
                }
            }
        }
    }
    // Add backup set ---- End

    // Update backup set ---- Begin
    public static void updateBackupSet(
        EditBackupSetBean        backupSet,
        ArrayList<EditBackupSetBean>  backupSets,
        HttpServletRequest       request,
        EditBackupSetBean        savedBackupSet)
    {
        // Every argument is required; a null one makes the update a no-op with no error.
        if (backupSet == null || backupSets == null || request == null || savedBackupSet == null)
        {
            return;
        }

        // The name check runs before any change, so a duplicate leaves both backupSet and
        // savedBackupSet untouched.
        checkName(backupSet, backupSets, request);

        // The password is encoded only when it differs from the saved one. Example: saved "X" and
        // form "X" keep "X"; form "new" becomes encodePassword("new"). A null password is left
        // null.
        if (backupSet.getGeneral().getWinUserAuth().getPassword() != null && !backupSet.getGeneral().getWinUserAuth().getPassword().equals(savedBackupSet.getGeneral().getWinUserAuth().getPassword()))
        {
            backupSet.getGeneral().getWinUserAuth().setPassword(StringUtil.encodePassword(backupSet.getGeneral().getWinUserAuth().getPassword()));
        }

        // For Mobile sets the index of the first checked custom destination row is stored as the
        // mobile destination index.
        if ("Mobile".equals(backupSet.getGeneral().getType()))
        {
            if (backupSet.getDestinations().getListCustomDestinations() != null && backupSet.getDestinations().getListCustomDestinations().getRows() != null)
            {
                // Index of the first checked destination row.
                int row = 0;
                for (Iterator iter = backupSet.getDestinations().getListCustomDestinations().getRows().iterator(); iter.hasNext();)
                {
                    if (((ListTableRow) iter.next()).isChecked())
                    {
                        break;
                    }
                    row++;
                }
                // The index is stored only when a row is checked and the index is within the
                // SP_TYPE enum. If nothing is checked, the old index is kept.
                if (row < backupSet.getDestinations().getListCustomDestinations().getRows().size() && row < DestinationInfoBean$SP_TYPE.values().length)
                {
                    // Example: rows [unchecked, checked, checked] stop the loop at row 1, which is
                    // stored when SP_TYPE has at least two values. With no row checked, row ends
                    // equal to the row count and the first test fails.
                    backupSet.getGeneral().getMobile().setDestinationIdx(row);
                }
            }
        }
        // The normalized form is written into savedBackupSet, the entry the caller keeps;
        // backupSets itself is not modified by this method.
        backupSet.clone(savedBackupSet);
    }
    // Update backup set ---- End

    /**
     * Execute action in the struts.
     * @param mapping The action mapping.
     * @param form The form object which has save data.
     * @param request The HttpServletRequest.
     * @param reponse The HttpServletReponse.
     * @return The action forward.
     */
    @Override
    public ActionForward execute(
        ActionMapping        mapping,
        ActionForm           form,
        HttpServletRequest   request,
        HttpServletResponse  reponse)
    {
        // Stays empty; it is the message passed to logError when the request fails.
        String errorMsg = "";
        HttpSession     session    = request.getSession();
        // A form of any other class throws a ClassCastException here, which the catch below turns
        // into the failure forward.
        EditBackupSetBean bean       = (EditBackupSetBean) form;

        try
        {

            // The "system" session attribute holds the login; without it the request goes to
            // system-logon before any trigger runs.
            LoginContext context = (LoginContext) session.getAttribute("system");
            if (context == null)
            {
                return getActionForward(mapping, "system-logon", request, reponse);
            }

            // Let the triggers of the form handle the request first
            ActionForward afError = getActionForward(instance, bean, mapping, request, reponse);
            // Only a result that isForward accepts ends the request; anything else falls through
            // to the list triggers.
            if (isForward(afError)) { return afError; }

            // Then the triggers of the lists in the form
            afError = getActionForward(bean, mapping, request, reponse);
            if (isForward(afError)) { return afError; }

            // The id parameter picks the mode: NEW_ROW_ID means a new set, null means the form in
            // the session is redisplayed, and any other value names a stored set of the user being
            // edited.
            String     selectId   = request.getParameter("id");
            // The user editor's bean in the session supplies the profile, its backup sets and its
            // group ids; this page only works inside that editor.
            EditUserBean parentBean = (EditUserBean) session.getAttribute("EditUserBean");

            // No user is being edited
            if (parentBean == null || parentBean.getUserProfile() == null)
            {
                // Without a user profile nothing is loaded or rebuilt, but the page still opens:
                // addBackupSet for a new row, success otherwise.
                return getActionForward(mapping, NEW_ROW_ID.equals(selectId) ? "addBackupSet" : "success", request, reponse);
            }

            // Set the drilldown privileges list given the selected backup set
            setPrivileges(selectId, request, parentBean);

            // The effective policies come from the user's groups; the list helpers query it to
            // decide the privilege names of their create and delete buttons.
            PolicyList policyList = PolicyHelper.loadPolicyList(parentBean.getUserProfile().getUserGroupIDList(), false);

            // No backup set id given: rebuild the lists of the current form
            if (selectId == null)
            {
                // Every sub-bean down to allowed IPs must exist; the first missing one ends the
                // request with the plain forward, so the lists of the remaining tabs are not
                // rebuilt.
                EditSourceBean sourceBean = bean.getSource();
                if (sourceBean == null)
                {
                    // Each early exit keeps the page the form is on: addBackupSet while mode is
                    // "add", success otherwise.
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditSourceBean$FilterSettingsBean filterBean = sourceBean.getFilterSettings();
                if (filterBean == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditSourceBean$AdvancedBean advanced = sourceBean.getAdvanced();
                if (advanced == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditSchedulesBean scheduleBean = bean.getSchedules();
                if (scheduleBean == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditCdpBean cdp = bean.getCdp();
                if (cdp == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditCdpBean$FileBean fileBean = cdp.getFile();
                if (fileBean == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditDestinationsBean destinations = bean.getDestinations();
                if (destinations == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditRetentionPolicyBean policy = bean.getRetentionPolicy();
                if (policy == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditCommandsBean command = bean.getCommands();
                if (command == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditBandwidthControlsBean bandwidth = bean.getBandwidthControls();
                if (bandwidth == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                EditAllowedIPsBean allowedIPsBean = bean.getAllowedIPs();
                if (allowedIPsBean == null)
                {
                    return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
                }

                // The tables are rebuilt from the form's own bean lists, not from the stored set,
                // so rows added or deleted by a trigger earlier in this flow show up on redisplay.
                listBackupSources(
                    bean.getGeneral().getType(),
                    policyList,
                    bean.getGeneral().isPreempted(),
                    advanced.getEditSelectSourceBeanList(),
                    advanced.getEditDeselectSourceBeanList(),
                    advanced);

                listFilters(
                    policyList,
                    bean.getGeneral().getType(),
                    bean.getGeneral().isPreempted(),
                    filterBean.getEditFilterBeanList(),
                    filterBean);

                listSchedules(
                    policyList,
                    bean.getGeneral().getType(),
                    bean.getGeneral().isPreempted(),
                    scheduleBean.getEditScheduleBeanList(),
                    request,
                    scheduleBean);

                // Exclude filters take no policy or preemption input; their buttons depend only on
                // the CDP read-only flag.
                listExcludeFilters(fileBean.getEditExcludeFilterBeanList(), cdp);

                // The login name and set id are passed on for the rebuild buttons; a non-null
                // login name also switches both destination tables to views with a rebuild column.
                String loginName = parentBean.getUserProfile().getLoginName();
                String backupSetId = bean.getGeneral().getId();

                listSystemDestinations(
                    destinations.getSystemDestinationList(),
                    request,
                    destinations, loginName, backupSetId);

                // allowEdit false removes the create and delete buttons from the custom
                // destination table on every redisplay.
                listCustomDestinations(
                    false,
                    destinations.getEditDestinationBeanList(),
                    destinations, request, loginName, backupSetId);

                listAdvancedRetentionPolicies(
                    policy.getEditAdvancedPolicyBeanList(),
                    request,
                    policy);

                listCommands(
                    policyList,
                    bean.getGeneral().getType(),
                    bean.getGeneral().isPreempted(),
                    command.getEditPreCommandBeanList(),
                    command.getEditPostCommandBeanList(),
                    command);

                listBandwidthControls(
                    bandwidth.getEditBandwidthControlBeanList(),
                    request,
                    bandwidth);

                listAllowedIPs(
                    policyList,
                    bean.getGeneral().getType(),
                    bean.getGeneral().isPreempted(),
                    allowedIPsBean.getEditAllowedIPBeanList(),
                    allowedIPsBean);

                // Re-derives the enable flag from the method and algorithm so the checkbox matches
                // the fields that were kept.
                editEncryption(bean.getOthers().getEncryption());

                return getActionForward(mapping, "add".equals(bean.getMode()) ? "addBackupSet" : "success", request, reponse);
            }

            // Get the latest backup set
            setPrivileges(selectId, request, parentBean);
            // Null for NEW_ROW_ID or an unknown id. In the call below a null set counts as
            // preempted, and allowEdit false hides the custom destination buttons.
            EditBackupSetBean backupSet = parentBean.getEditBackupSetBean(selectId);

            // Set edit backup set beans for the backup set page
            editBackupSet(
                selectId,
                backupSet,
                parentBean.getUserProfile().getClientType(),
                false,
                policyList,
                request,
                bean,
                parentBean.getUserProfile().getLoginName(),
                backupSet == null || backupSet.getGeneral().isPreempted());

            // Set button
            setButtons(selectId, request, bean);

            // The page forwarded to depends on whether this was a new row, not on the mode the
            // form holds.
            return getActionForward(mapping, NEW_ROW_ID.equals(selectId) ? "addBackupSet" : "success", request, reponse);
        }
        catch (Throwable throwable)
        {
            throwable.printStackTrace();

            // Every Throwable, including the duplicate-name exception from checkName and any
            // ClassCastException, is logged as a GUI configuration error before the failure
            // forward.
            ServerContext.getInstance().logError(throwable, errorMsg, "", SystemLog.Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, reponse);
        }
    }

    /**
     * Get the action forward from the lists of the form, if one of them handles the request.
     * @param form The form object which has save data.
     * @param mapping The action mapping.
     * @param request The HttpServletRequest.
     * @param reponse The HttpServletReponse.
     * @return The action forward.
     */
    protected ActionForward getActionForward(
        EditBackupSetBean        form,
        ActionMapping        mapping,
        HttpServletRequest   request,
        HttpServletResponse  reponse)
    {
        // BackupSource.
        if (form.getSource() != null)
        {
            // Lists are offered the request in tab order, source through allowed IP, and the first
            // non-null forward wins, so at most one list handles a request. A null sub-bean just
            // skips its lists.
            if (form.getSource().getAdvanced() != null)
            {
                // The selected list is asked before the deselected one; both use the shared
                // instance as trigger target.
                ActionForward af = getActionForward(instance, form.getSource().getAdvanced().getListSelectedSource(), mapping, request, reponse);
                if (af != null) { return af; }
                af = getActionForward(instance, form.getSource().getAdvanced().getListDeselectedSource(), mapping, request, reponse);
                if (af != null) { return af; }
            }

            if (form.getSource().getFilterSettings() != null)
            {
                ActionForward af = getActionForward(instance, form.getSource().getFilterSettings().getListFilters(), mapping, request, reponse);
                if (af != null) { return af; }
            }
        }

        // Backup Schedule.
        if (form.getSchedules() != null)
        {
            ActionForward af = getActionForward(instance, form.getSchedules().getListSchedules(), mapping, request, reponse);
            if (af != null) { return af; }
        }

        // Continuous Backup.
        if (form.getCdp() != null)
        {
            if (form.getCdp().getFile() != null)
            {
                ActionForward af = getActionForward(instance, form.getCdp().getFile().getListFilters(), mapping, request, reponse);
                if (af != null) { return af; }
            }
        }

        // Destinations.
        if (form.getDestinations() != null)
        {
            // System destinations are asked before custom destinations.
            ActionForward af = getActionForward(instance, form.getDestinations().getListSystemDestinations(), mapping, request, reponse);
            if (af != null) { return af; }
            af = getActionForward(instance, form.getDestinations().getListCustomDestinations(), mapping, request, reponse);
            if (af != null) { return af; }
        }

        // Retention Policy.
        if (form.getRetentionPolicy() != null)
        {
            ActionForward af = getActionForward(instance, form.getRetentionPolicy().getListAdvancedPolicies(), mapping, request, reponse);
            if (af != null) { return af; }
        }

        // Command Line Tool.
        if (form.getCommands() != null)
        {
            // Pre-backup commands are asked before post-backup commands.
            ActionForward af = getActionForward(instance, form.getCommands().getListPreCommands(), mapping, request, reponse);
            if (af != null) { return af; }
            af = getActionForward(instance, form.getCommands().getListPostCommands(), mapping, request, reponse);
            if (af != null) { return af; }
        }

        // Bandwidth Control.
        if (form.getBandwidthControls() != null)
        {
            ActionForward af = getActionForward(instance, form.getBandwidthControls().getListBandwidthControls(), mapping, request, reponse);
            if (af != null) { return af; }
        }

        // Allowed IP.
        if (form.getAllowedIPs() != null)
        {
            ActionForward af = getActionForward(instance, form.getAllowedIPs().getListAllowedIPs(), mapping, request, reponse);
            if (af != null) { return af; }
        }

        // Null means no list claimed the request; execute passes it to isForward and goes on to
        // build the page.
        return null;
    }

    /**
     * Installs the privilege list for the selected set, then write-disables each privilege whose
     * section of a non-preempted set is read-only. Settings of preempted sets are never
     * write-disabled here.
     */
    private void setPrivileges(
        String               selectId,
        HttpServletRequest   request,
        EditUserBean         parentBean)
    {
        // A new row leaves the privileges already in the session untouched.
        if (NEW_ROW_ID.equals(selectId) || request == null || parentBean == null)
        {
            return;
        }

        // Without an id the backup set of the session is used.
        EditBackupSetBean backupSet;
        if (selectId == null)
        {
            backupSet = (EditBackupSetBean) request.getSession().getAttribute("EditBackupSetBean");
        }
        else
        {
            backupSet = parentBean.getEditBackupSetBean(selectId);
        }

        // The privilege list is installed even when no set is found; getPrivilegeList(null) then
        // gives the full backup user list with no tab changes.
        setPrivileges(request, getPrivilegeList(backupSet == null ? null : backupSet.getGeneral()));
        if (backupSet == null)
        {
            return;
        }
        // The list is read back from the session after the call above, and the setReadOnly calls
        // below change its Privilege objects directly.
        Collection<Privilege> privileges = (Collection<Privilege>) request.getSession().getAttribute("GRANTED_PRIVILEGES");
        // Preempted sets stop here, so their privileges come only from the preempted privilege
        // map.
        if (backupSet.getGeneral().isPreempted())
        {
            return;
        }

        // The backup source privilege is only considered for Mobile sets; for other types its
        // write state is left as granted.
        if ("Mobile".equals(backupSet.getGeneral().getType()))
        {
            setReadOnly(backupSet.getSource().getBackupSource().isReadOnly(), privileges, PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID());
        }
        // Each read-only section disables the write privilege with the same id. The sub-beans are
        // read without null checks, so a stored set must carry all of them.
        setReadOnly(backupSet.getSource().getFilterSettings().isReadOnly(), privileges, PrivilegeConstant$Privilege.SourceSettingsFilter.getID());
        setReadOnly(backupSet.getSource().getAdvanced().isReadOnly(), privileges, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getID());
        setReadOnly(backupSet.getSchedules().isReadOnly(), privileges, PrivilegeConstant$Privilege.BackupScheduleSettings.getID());
        setReadOnly(backupSet.getCdp().isReadOnly(), privileges, PrivilegeConstant$Privilege.ContinuousBackupSettings.getID());
        setReadOnly(backupSet.getDestinations().isReadOnly(), privileges, PrivilegeConstant$Privilege.DestinationSettings.getID());
        setReadOnly(backupSet.getInFileDelta().isReadOnly(), privileges, PrivilegeConstant$Privilege.InFileDeltaSettings.getID());
        setReadOnly(backupSet.getRetentionPolicy().isReadOnly(), privileges, PrivilegeConstant$Privilege.RetentionPolicySettings.getID());
        setReadOnly(backupSet.getCommands().isReadOnly(), privileges, PrivilegeConstant$Privilege.CommandLineToolSettings.getID());
        setReadOnly(backupSet.getReminder().isReadOnly(), privileges, PrivilegeConstant$Privilege.ReminderSettings.getID());
        setReadOnly(backupSet.getBandwidthControls().isReadOnly(), privileges, PrivilegeConstant$Privilege.BandwidthControlSettings.getID());
        setReadOnly(backupSet.getAllowedIPs().isReadOnly(), privileges, PrivilegeConstant$Privilege.AllowedIPSettings.getID());
        setReadOnly(backupSet.getOthers().getFollowLink().isReadOnly(), privileges, PrivilegeConstant$Privilege.OthersSettingsFollowLink.getID());
        setReadOnly(backupSet.getOthers().getVolumeShadowCopy().isReadOnly(), privileges, PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getID());
        setReadOnly(backupSet.getOthers().getFilePermissions().isReadOnly(), privileges, PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getID());
        setReadOnly(backupSet.getOthers().getCompressions().isReadOnly(), privileges, PrivilegeConstant$Privilege.OthersSettingsCompressions.getID());
        setReadOnly(backupSet.getOthers().getEncryption().isReadOnly(), privileges, PrivilegeConstant$Privilege.OthersSettingsEncryption.getID());
        setReadOnly(backupSet.getOthers().getArchivedLogDeletion().isReadOnly(), privileges, PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getID());
    }

    /**
     * Fill the form with the stored backup set, or with defaults for a new one.
     */
    protected void editBackupSet(
        String               selectId,
        EditBackupSetBean    backupSet,
        String               clientType,
        boolean              allowEdit,
        PolicyList           policyList,
        HttpServletRequest   request,
        EditBackupSetBean    form,
        String               loginName,
        boolean              isPreempted)
    {
        // A null id, client type, request or form ends the call before the mode is set.
        if (selectId == null || clientType == null || request == null || form == null)
        {
            return;
        }

        // A new row gets mode "add" and defaults; no stored set, policy list or login name is used
        // on this path.
        if (NEW_ROW_ID.equals(selectId))
        {
            form.setMode("add");
            editAddBackupSet(request, clientType, form);
        }
        else if (form.isReload())
        {
            form.setMode("edit");
            if (backupSet == null)
            {
                // The mode is already "edit" when an unknown id returns here, and the form keeps
                // its previous content.
                return;
            }

            // Copy the stored backup set into the form
            backupSet.clone(form);

            // Each stored sub-bean must exist. A missing one returns after the copy, leaving the
            // form's tables as they were and skipping the visibility flags at the end.
            EditSourceBean source = backupSet.getSource();
            if (source == null)
            {
                return;
            }

            EditSourceBean$FilterSettingsBean filterSettings = source.getFilterSettings();
            if (filterSettings == null)
            {
                return;
            }

            EditSourceBean$AdvancedBean advanced = source.getAdvanced();
            if (advanced == null)
            {
                return;
            }

            EditSchedulesBean schedules = backupSet.getSchedules();
            if (schedules == null)
            {
                return;
            }

            EditCdpBean cdp = backupSet.getCdp();
            if (cdp == null)
            {
                return;
            }

            EditCdpBean$FileBean file = cdp.getFile();
            if (file == null)
            {
                return;
            }

            EditDestinationsBean destinations = backupSet.getDestinations();
            if (destinations == null)
            {
                return;
            }

            EditRetentionPolicyBean retentionPolicy = backupSet.getRetentionPolicy();
            if (retentionPolicy == null)
            {
                return;
            }

            EditCommandsBean commands = backupSet.getCommands();
            if (commands == null)
            {
                return;
            }

            EditBandwidthControlsBean bandwidthControls = backupSet.getBandwidthControls();
            if (bandwidthControls == null)
            {
                return;
            }

            EditAllowedIPsBean allowedIPs = backupSet.getAllowedIPs();
            if (allowedIPs == null)
            {
                return;
            }

            EditSourceBean formSource = form.getSource();
            // Missing form sub-beans are created, so the list helpers always have a target.
            // Destinations are the exception: a form without them returns without building any
            // table.
            if (formSource == null)
            {
                formSource = new EditSourceBean();
                form.setSource(formSource);
            }

            EditCdpBean formCdp = form.getCdp();
            if (formCdp == null)
            {
                formCdp = new EditCdpBean();
                form.setCdp(formCdp);
            }
            if (formCdp.getFile() == null)
            {
                formCdp.setFile(new EditCdpBean$FileBean());
            }

            EditDestinationsBean formDestinations = form.getDestinations();
            if (formDestinations == null)
            {
                return;
            }

            EditRetentionPolicyBean formRetentionPolicy = form.getRetentionPolicy();
            if (formRetentionPolicy == null)
            {
                formRetentionPolicy = new EditRetentionPolicyBean();
                form.setRetentionPolicy(formRetentionPolicy);
            }

            EditCommandsBean formCommands = form.getCommands();
            if (formCommands == null)
            {
                formCommands = new EditCommandsBean();
                form.setCommands(formCommands);
            }

            EditBandwidthControlsBean formBandwidthControls = form.getBandwidthControls();
            if (formBandwidthControls == null)
            {
                formBandwidthControls = new EditBandwidthControlsBean();
                form.setBandwidthControls(formBandwidthControls);
            }

            EditAllowedIPsBean formAllowedIPs = form.getAllowedIPs();
            if (formAllowedIPs == null)
            {
                formAllowedIPs = new EditAllowedIPsBean();
                form.setAllowedIPs(formAllowedIPs);
            }

            // Rows come from the stored set's lists, but the tables are written into the form's
            // beans, which the page renders.
            listBackupSources(
                backupSet.getGeneral().getType(),
                policyList,
                isPreempted,
                advanced.getEditSelectSourceBeanList(),
                advanced.getEditDeselectSourceBeanList(),
                formSource.getAdvanced());

            listFilters(
                policyList,
                backupSet.getGeneral().getType(),
                isPreempted,
                filterSettings.getEditFilterBeanList(),
                formSource.getFilterSettings());

            // form.getSchedules() is passed unchecked; listSchedules returns at once when it is
            // null.
            listSchedules(
                policyList,
                backupSet.getGeneral().getType(),
                isPreempted,
                schedules.getEditScheduleBeanList(),
                request,
                form.getSchedules());

            listExcludeFilters(file.getEditExcludeFilterBeanList(), formCdp);

            // The id is taken from the form after the copy, so it names the stored set being
            // edited.
            String backupSetId = form.getGeneral().getId();

            listSystemDestinations(
                destinations.getSystemDestinationList(),
                request,
                formDestinations, loginName, backupSetId);

            ArrayList<EditDestinationBean> editDestinationBeanList = destinations.getEditDestinationBeanList();
            // Mobile destination lists are reordered by EditUser.getSortedMobileDestList with the
            // policy list before rows are built, so row order in the table follows that sorting.
            if ("Mobile".equals(form.getGeneral().getType()))
            {
                editDestinationBeanList = EditUser.getSortedMobileDestList(editDestinationBeanList, policyList);
            }

            // allowEdit is passed through; execute always passes false, which removes the create
            // and delete buttons of this table.
            listCustomDestinations(
                allowEdit,
                editDestinationBeanList,
                formDestinations, request, loginName, backupSetId);

            listAdvancedRetentionPolicies(
                retentionPolicy.getEditAdvancedPolicyBeanList(),
                request,
                formRetentionPolicy);

            listCommands(
                policyList,
                backupSet.getGeneral().getType(),
                isPreempted,
                commands.getEditPreCommandBeanList(),
                commands.getEditPostCommandBeanList(),
                formCommands);

            listBandwidthControls(
                bandwidthControls.getEditBandwidthControlBeanList(),
                request,
                formBandwidthControls);

            listAllowedIPs(
                policyList,
                backupSet.getGeneral().getType(),
                isPreempted,
                allowedIPs.getEditAllowedIPBeanList(),
                formAllowedIPs);
        }

        // The visibility flags are recomputed on every path that gets here, new row, reload or
        // neither; only preempted sets have their flags changed.
        showWinUserAuth(form.getGeneral());
        showBackupSource(form.getGeneral(), form.getSource().getBackupSource());
        showVolumeShadowCopy(form.getGeneral(), form.getOthers().getVolumeShadowCopy());
    }

    /**
     * Resets each tab of the given bean to defaults for a new set. The bean's sub-beans must
     * already exist, since most steps reset them in place through clone instead of creating them.
     */
    public static void editAddBackupSet(
        HttpServletRequest   request,
        String               clientType,
        EditBackupSetBean    backupSet)
    {
        if (request == null || clientType == null || backupSet == null)
        {
            return;
        }

        // The general tab runs first; editCdp reads its type to set the applied module.
        editGeneral(request, clientType, backupSet);
        editSource(backupSet);
        editSchedules(request, backupSet);
        editCdp(request, backupSet);
        editDestinations(request, backupSet);
        editInFileDelta(request, backupSet);
        editRetentionPolicy(request, backupSet);
        editCommandLineTool(backupSet);
        editReminder(request, backupSet);
        editBandwidthControl(backupSet);
        editAllowedIP(backupSet);
        // Others runs last and replaces the encryption bean with a new one carrying the default
        // algorithm settings.
        editOthers(request, backupSet);
    }

    /**
     * Resets the general bean, gives it a new id and fills every selector list for the chosen
     * client type.
     */
    private static void editGeneral(
        HttpServletRequest   request,
        String               clientType,
        EditBackupSetBean    backupSet)
    {
        if (request == null || clientType == null || backupSet == null)
        {
            return;
        }

        EditGeneralBean general = backupSet.getGeneral();
        // A fresh bean is cloned into the existing one to reset its fields in place, so
        // getGeneral() must not return null here.
        new EditGeneralBean().clone(general);

        // The id is the current time in milliseconds as a decimal string; addBackupSet and
        // checkName later use it to tell this set apart from stored ones.
        general.setId(Long.toString(System.currentTimeMillis()));
        // Each application helper below replaces its sub-bean with a new one carrying only its
        // choice list, so earlier versions in the form are dropped.
        editMSExServerVersionList(general);
        editMSExMailVersionList(general);
        editVMwareVersionList(general);
        editMSHyperVVersionList(general);
        editShadowProtectAlgorithmList(request, general);
        // Only the Windows type list depends on the client type; the Mac, Linux and OS lists
        // depend on the request alone.
        general.setWindowsTypeList(EditUser.getWindowsTypeList(request, clientType));
        general.setMacTypeList(EditUser.getMacTypeList(request));
        general.setLinuxTypeList(EditUser.getLinuxTypeList(request));
        general.setOsList(EditUser.getOSList(request));
    }

    /**
     * Replaces the Exchange Server sub-bean with a new one holding the version list; no version is
     * preselected.
     */
    private static void editMSExServerVersionList(
        EditGeneralBean general)
    {
        if (general == null)
        {
            return;
        }

        EditGeneralBean$MSExServerBean msExServer = new EditGeneralBean$MSExServerBean();
        general.setMsExServer(msExServer);
        msExServer.setVersionList(EditUser.getMSExVersionList());
    }

    /**
     * Same as above for Exchange Mail, with its own version list.
     */
    private static void editMSExMailVersionList(
        EditGeneralBean general)
    {
        if (general == null)
        {
            return;
        }

        EditGeneralBean$MSExMailBean msExMail = new EditGeneralBean$MSExMailBean();
        general.setMsExMail(msExMail);
        msExMail.setVersionList(EditUser.getMSExMailVersionList());
    }

    /**
     * Replaces the VMware sub-bean and preselects a version, unlike the other application
     * sub-beans.
     */
    private static void editVMwareVersionList(
        EditGeneralBean general)
    {
        if (general == null)
        {
            return;
        }

        EditGeneralBean$VMwareBean vmware = new EditGeneralBean$VMwareBean();
        general.setVmware(vmware);
        vmware.setVersionList(EditUser.getVMwareVersionList());
        // The first version is selected by default.
        vmware.setVersion(((SelectOption) vmware.getVersionList().get(0)).getValue());
    }

    /**
     * Replaces the Hyper-V sub-bean with a new one holding the version list.
     */
    private static void editMSHyperVVersionList(
        EditGeneralBean general)
    {
        if (general == null)
        {
            return;
        }

        EditGeneralBean$MSHyperVBean msHyperV = new EditGeneralBean$MSHyperVBean();
        general.setMsHyperV(msHyperV);
        msHyperV.setVersionList(EditUser.getMSHyperVVersionList());
    }

    /**
     * Replaces the ShadowProtect sub-bean; its encryption algorithm list is resolved with the
     * request.
     */
    private static void editShadowProtectAlgorithmList(
        HttpServletRequest   request,
        EditGeneralBean      general)
    {
        if (request == null || general == null)
        {
            return;
        }

        EditGeneralBean$ShadowProtectBean shadowProtect = new EditGeneralBean$ShadowProtectBean();
        general.setShadowProtect(shadowProtect);
        shadowProtect.setEncryptionAlgorithmList(EditUser.getShadowProtectEncryptionAlgorithmList(request));
    }

    /**
     * Replaces the source bean and builds empty selected, deselected and filter tables, so the new
     * set starts with no rows and the default buttons of getSourceList.
     */
    private static void editSource(
        EditBackupSetBean    backupSet)
    {
        EditSourceBean source = new EditSourceBean();
        backupSet.setSource(source);
        listBackupSources(new ArrayList<EditBackupSourceBean>(), new ArrayList<EditBackupSourceBean>(), source.getAdvanced());
        listFilters(new ArrayList<EditFilterBean>(), source.getFilterSettings());
    }

    /**
     * Builds the system destination table by joining the set's destination options with the
     * server's global destination list. Each option yields at most one row, in the order of
     * systemDestinationList, and options with no matching global destination are dropped.
     */
    public static void listSystemDestinations(
        ArrayList<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> systemDestinationList,
        HttpServletRequest                        request,
        EditDestinationsBean                      bean, String loginName, String backupSetId)
    {
        // A null argument returns before the table is created, so the bean keeps whatever table it
        // had.
        if (systemDestinationList == null || request == null || bean == null)
        {
            return;
        }

        ListDestinationsBean list = new ListDestinationsBean();
        list.setEditAction(null);
        list.setSysDest2BSet(true);
        bean.setListSystemDestinations(list);
        // The view is picked from two flags. Example: no instant restore and a login name give
        // sysDestinationWithRebuildView; instant restore and a login name give
        // sysDestinationWithInstantRestoreNRebuildView; neither gives sysDestinationView.
        list.setCurrentView(DestinationListView.sysDestinationView);
        if (loginName != null)
        {
           list.setCurrentView(DestinationListView.sysDestinationWithRebuildView);
        }

        if (bean.isBsetSupportInstantRestore()) {
            list.setCurrentView(DestinationListView.sysDestinationWithInstantRestoreView);
            if (loginName != null)
            {
                list.setCurrentView(DestinationListView.sysDestinationWithInstantRestoreNRebuildView);
            }
        }

        // The new table is already set on the bean, so a null global list returns leaving it
        // without rows set here.
        ArrayList<EditDestinationBean> destinations = (ArrayList<EditDestinationBean>) CbsServer.getInstance().getDestinationsCol();
        if (destinations == null)
        {
            return;
        }

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditBSetSettingsBean$DestOptBean$SystemDestinationBean> iter = systemDestinationList.iterator(); iter.hasNext();)
        {
            EditBSetSettingsBean$DestOptBean$SystemDestinationBean iterBean = iter.next();

            for (Iterator<EditDestinationBean> iterDest = destinations.iterator(); iterDest.hasNext();)
            {
                EditDestinationBean destBean = iterDest.next();
                // Preempted destination ids are mapped back to the original id before comparison,
                // so a preempted option matches the same global destination as its original.
                if ((User.isPreemptedDestination(iterBean.getDestinationId()) ? User.getPreemptedDestinationOriginalID(iterBean.getDestinationId()) : iterBean.getDestinationId()).equals(destBean.getDestId()))
                {
                    ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.idColumn, false, true), destBean.getDestId()));
                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.nameColumn, true, false), destBean.getName()));
                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.destinationStorageSpec(request), true, false), IConstant.DestinationType.getImageId(destBean.getDestination())));
                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.infoColumn, true, false), EditDestinationBean.getInfo(request, destBean)));
                    // Three quota columns: a hidden boolean, a text, and a hidden long. Example: a
                    // disabled quota shows the Unlimited message but still stores its raw quota
                    // value in the last column.
                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.quotaHiddenColumn, true, false), Boolean.valueOf(iterBean.isEnable())));
                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.quotaTextColumn, true, false), iterBean.isEnable() ? NumberUtil.formatSize(iterBean.getQuota()) : MessageBundle.getMessage(request, "jsp.obs.access.user.backupSet.Unlimited")));
                    columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.quotaHiddenColumn2, true, false), Long.valueOf(iterBean.getQuota())));

                    if (bean.isBsetSupportInstantRestore())
                    {
                        // The instant restore text stays "--" for destinations that do not support
                        // it, while the hidden column still carries the option's own flag.
                        String instantRestoreText = "--";
                        if (destBean.isDesSupportInstantRestore())
                        {
                            instantRestoreText = iterBean.isInstantRestoreEnabled() ? MessageBundle.getMessage(request, "GLOBAL.General.Yes") : MessageBundle.getMessage(request, "GLOBAL.General.No");
                        }
                        columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.instantRestoreTextColumn, true, false), instantRestoreText));
                        columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.instantRestoreHiddenColumn, true, false), Boolean.valueOf(iterBean.isInstantRestoreEnabled())));
                    }

                    if (loginName != null)
                    {
                        String s = "--";
                        // The rebuild button only appears for the destination with id "-102" when
                        // it is flagged for index migration; every other row shows "--".
                        if ("-102".equals(destBean.getDestId()) &&
                            destBean.isV6Index2Migrate())
                        {
                            s = getRebuildButton("cbs-grey_button", MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), loginName, backupSetId);
                        }

                        columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.rebuildColumn, true, false), s));
                    }

                    // Destination ids must be numeric, since Long.parseLong throws otherwise and
                    // execute then fails the whole page. The fourth argument follows the section's
                    // read-only flag.
                    rows.add(new ListTableRow(columns, Long.parseLong(destBean.getDestId()), false, !bean.isReadOnly(), false));
                    // Stops at the first global destination with a matching id, so duplicates in
                    // the global list yield one row.
                    break;
                }
            }
        }

        list.setRows(rows);

        // Only read-only sections get buttons whose privilege names come from
        // getListTableButtonsPrivName; otherwise the table keeps the buttons ListDestinationsBean
        // was created with.
        if (bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", systemDestinationCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", systemDestinationDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.DestinationSettings, PrivilegeConstant$Mode.WRITE), bean.getListSystemDestinations());
        }
    }

    /**
     * Builds the custom destination table straight from the set's destination beans, one row each
     * in list order; no global lookup is done.
     */
    public static void listCustomDestinations(
        boolean allowEdit,
        ArrayList<EditDestinationBean>  customDestinationList,
        EditDestinationsBean  bean,
        HttpServletRequest    request, String loginName, String backupSetId)
    {
        if (customDestinationList == null || bean == null)
        {
            return;
        }

        ListDestinationsBean list = new ListDestinationsBean();

        // Without allowEdit both buttons are removed, so rows can be viewed but not created or
        // deleted from this table.
        if (!allowEdit) {
            list.setCreateRowButton(null);
            list.setDeleteRowButton(null);
        }

        // Without a login name the table keeps the default view of ListDestinationsBean, with no
        // rebuild column.
        if (loginName != null)
        {
            list.setCurrentView(DestinationListView.customDestinationWithRebuildView);
        }

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditDestinationBean> iter = customDestinationList.iterator(); iter.hasNext();)
        {
            EditDestinationBean destBean = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

            columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.idColumn, false, true), destBean.getDestId()));
            columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.nameColumn, true, false), destBean.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.destinationStorageSpec(request), true, false), IConstant.DestinationType.getImageId(destBean.getDestination())));
            columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.infoColumn, true, false), EditDestinationBean.getInfo(request, destBean)));

            if (loginName != null)
            {
                String s = "--";
                // Here the rebuild button is tied to the destination with id "100" and the
                // migration flag.
                if ("100".equals(destBean.getDestId()) &&
                    destBean.isV6Index2Migrate())
                {
                    s = getRebuildButton("cbs-grey_button", MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.Rebuild"), loginName, backupSetId);
                }
                columns.add(new ListTableColumn(new IConstant$Column(DestinationListView.rebuildColumn, true, false), s));
            }

            // Unlike system destination rows, these rows pass constant true flags, whatever the
            // read-only state of the section.
            rows.add(new ListTableRow(columns, Long.parseLong(destBean.getDestId()), false, true, true));
        }
        list.setRows(rows);
        // The table is set on the bean only after its rows are built, unlike the system
        // destination table, which is set before the lookup.
        bean.setListCustomDestinations(list);
    }

    /**
     * Builds the HTML of a rebuild button that calls ajaxRebuild with the login name and set id as
     * single-quoted JavaScript strings. Only those two values go through escapeJsString; style and
     * label are inserted as given.
     */
    private static String getRebuildButton(String style, String value, String loginName, String bsetId) {
        return "<input " +
            "class=\"" + style + "\" " +
            "value=\"" + value + "\" " +
            "onclick=\"ajaxRebuild('" + escapeJsString(loginName) + "', '" + escapeJsString(bsetId) + "')\" " +
            "type=\"button\">";
    }

    private static String escapeJsString(String s)
    {
        // String.valueOf turns a null argument into the text "null", which is then escaped like
        // any other value.
        String str = String.valueOf(s);
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            // The c < 128 test is needed because isLetterOrDigit also accepts letters such as é;
            // only ASCII letters and digits are copied as is.
            if (c < 128 && Character.isLetterOrDigit(c))
            {
                sb.append(c);
            }
            else
            {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Builds the advanced retention policy table, one row per policy in list order, with the type
     * shown through EditUser.getAdvancedPolicyType.
     */
    public static void listAdvancedRetentionPolicies(
        ArrayList<EditAdvancedPolicyBean>   advancedRetentionPolicyList,
        HttpServletRequest                  request,
        EditRetentionPolicyBean             bean)
    {
        if (advancedRetentionPolicyList == null || request == null || bean == null)
        {
            return;
        }

        ListAdvancedPoliciesBean list = new ListAdvancedPoliciesBean();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditAdvancedPolicyBean> iter = advancedRetentionPolicyList.iterator(); iter.hasNext();)
        {
            EditAdvancedPolicyBean advancedPolicyBean = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();

            columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyListView.idColumn, false, true), advancedPolicyBean.getAdvancedPolicyId()));
            columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyListView.nameColumn, true, false), advancedPolicyBean.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(RetentionPolicyListView.typeColumn, true, false), EditUser.getAdvancedPolicyType(advancedPolicyBean.getType(), request)));

            // Policy ids must be numeric for Long.parseLong; each row's editability follows the
            // policy's own read-only flag.
            rows.add(new ListTableRow(columns, Long.parseLong(advancedPolicyBean.getAdvancedPolicyId()), false, !advancedPolicyBean.isReadOnly(), true));
        }
        list.setRows(rows);
        bean.setListAdvancedPolicies(list);

        // As with destinations, only a read-only section gets the privilege-named buttons;
        // otherwise the defaults of ListAdvancedPoliciesBean stay.
        if (bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", advancedPolicyCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", advancedPolicyDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.RetentionPolicySettings, PrivilegeConstant$Mode.WRITE), bean.getListAdvancedPolicies());
        }
    }

    /**
     * Replaces both buttons of a table with the same enable flag and the same read and write
     * privilege names. list must not be null.
     */
    public static void setListTableButtons(
        String createLabel,
        String createIcon,
        ITrigger createTrigger,
        String deleteLabel,
        String deleteIcon,
        ITrigger deleteTrigger,
        boolean enable,
        String readPrivName,
        String writePrivName,
        ListTableBean list
    ) {
        list.setCreateRowButton(new ButtonInfo(createLabel, createIcon, createTrigger, enable, readPrivName, writePrivName));
        list.setDeleteRowButton(new ButtonInfo(deleteLabel, deleteIcon, deleteTrigger, enable, readPrivName, writePrivName));
    }

    /**
     * Builds both source tables, then picks their button privileges: preempted read-only sets get
     * list-button privilege names; otherwise the effective AdvancedSettingsList policy decides. A
     * preempted set that is not read-only also goes through the policy lookup.
     */
    private static void listBackupSources(
        String                            type,
        PolicyList                        policyList,
        boolean                           isPreempted,
        ArrayList<EditBackupSourceBean>   selectedSourceList,
        ArrayList<EditBackupSourceBean>   deselectedSourceList,
        EditSourceBean$AdvancedBean             advancedBean)
    {
        if (advancedBean == null)
        {
            return;
        }
        // The tables are always rebuilt first, so the branches below only replace their buttons.
        listBackupSources(selectedSourceList, deselectedSourceList, advancedBean);

        if (isPreempted && advancedBean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", sourceSelectedCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", sourceSelectedDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE), advancedBean.getListSelectedSource());

            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", sourceDeselectedCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", sourceDeselectedDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE), advancedBean.getListDeselectedSource());
        }
        else if (policyList != null)
        {
            // The lookup asks for an enabled, preempted-type setting for all OSes and for the
            // module of the set's type.
            Key k = policyList.getEffective(
                "com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(type).getName()),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));


            // Any other result, including null, keeps the buttons that getSourceList set.
            if (!(k instanceof AdvancedSettings))
            {
                return;
            }

            AdvancedSettings settings = (AdvancedSettings) k;

            // OVERRIDE mode gives the buttons list-button privilege names for read and write.
            if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
            {
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", sourceSelectedCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", sourceSelectedDeleteTrigger, true,
                    getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE), advancedBean.getListSelectedSource());

                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", sourceDeselectedCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", sourceDeselectedDeleteTrigger, true,
                    getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource, PrivilegeConstant$Mode.WRITE), advancedBean.getListDeselectedSource());
            }
            else
            {
                // Any other mode gives empty privilege names to both tables.
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", sourceSelectedCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", sourceSelectedDeleteTrigger, true, "", "", advancedBean.getListSelectedSource());
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", sourceDeselectedCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", sourceDeselectedDeleteTrigger, true, "", "", advancedBean.getListDeselectedSource());
            }
        }
    }

    /**
     * Builds the selected and deselected source tables without any button policy; editSource calls
     * it with empty lists for a new set.
     */
    public static void listBackupSources(
        ArrayList<EditBackupSourceBean>   selectedBackupSourceList,
        ArrayList<EditBackupSourceBean>   deselectedBackupSourceList,
        EditSourceBean$AdvancedBean             bean)
    {
        if (bean == null)
        {
            return;
        }

        // The type query parameter of each edit action tells the source editor which of the two
        // lists a row belongs to. A null bean list yields a null table, since getSourceList
        // returns null.
        bean.setListSelectedSource(getSourceList(selectedBackupSourceList, sourceSelectedCreateTrigger, sourceSelectedDeleteTrigger, "/obs/access/user/backupSet/source/EditBackupSource.do?type=selected"));
        bean.setListDeselectedSource(getSourceList(deselectedBackupSourceList, sourceDeselectedCreateTrigger, sourceDeselectedDeleteTrigger, "/obs/access/user/backupSet/source/EditBackupSource.do?type=deselected"));
    }

    /**
     * Builds one source table with create and delete buttons tied to the given triggers and to the
     * read and write names of the source privilege. Returns null when any argument is null.
     */
    private static ListSourceBean getSourceList(
        ArrayList<EditBackupSourceBean> backupSourceList,
        ITrigger<EditBackupSet> createTrigger,
        ITrigger<EditBackupSet> deleteTrigger,
        String                        editAction)
    {
        if (backupSourceList == null || createTrigger == null || deleteTrigger == null || editAction == null)
        {
            return null;
        }

        ListSourceBean list = new ListSourceBean();
        list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", createTrigger, true, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getReadName(), PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName()));
        list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", deleteTrigger, true, PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getReadName(), PrivilegeConstant$Privilege.SourceSettingsSelectedDeselectedSource.getWriteName()));
        list.setEditAction(editAction);

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditBackupSourceBean> iter = backupSourceList.iterator(); iter.hasNext(); )
        {
            EditBackupSourceBean iterBean = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(BackupSourcePathView.idColumn, false, true), iterBean.getSourceId()));
            columns.add(new ListTableColumn(new IConstant$Column(BackupSourcePathView.nameColumn, true, false), iterBean.getPath()));
            // Source ids must be numeric; a row is editable unless the source itself is read-only.
            rows.add(new ListTableRow(columns, Long.parseLong(iterBean.getSourceId()), false, !iterBean.isReadOnly(), true));
        }
        list.setRows(rows);
        return list;
    }

    /**
     * Builds the filter table, then picks its button privileges the same way as the source tables,
     * from preemption and read-only state or from the effective FilterSettingsList policy.
     */
    private static void listFilters(
        PolicyList                         policyList,
        String                             type,
        boolean                            isPreempted,
        ArrayList<EditFilterBean>          filterList,
        EditSourceBean$FilterSettingsBean  bean)
    {
        if (filterList == null || bean == null)
        {
            return;
        }
        listFilters(filterList, bean);

        if (isPreempted && bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", filterCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", filterDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), bean.getListFilters());
        }
        else if (policyList != null && type != null)
        {
            Key k = policyList.getEffective(
                "com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(type).getName()),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));

            if (!(k instanceof FilterSettings))
            {
                return;
            }

            FilterSettings settings = (FilterSettings) k;

            if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
            {
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", filterCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", filterDeleteTrigger, true,
                    getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.SourceSettingsFilter, PrivilegeConstant$Mode.WRITE), bean.getListFilters());
            }
            else
            {
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", filterCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", filterDeleteTrigger, true, "", "", bean.getListFilters());
            }
        }
    }

    /**
     * Builds the filter table only; the create and delete buttons stay those ListFiltersBean was
     * created with.
     */
    public static void listFilters(
        ArrayList<EditFilterBean>         filterList,
        EditSourceBean$FilterSettingsBean              bean)
    {
        if (filterList == null || bean == null)
        {
            return;
        }
        ListFiltersBean list = new ListFiltersBean();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditFilterBean> iter = filterList.iterator(); iter.hasNext(); )
        {
            EditFilterBean filter = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(BackupSourceFilterView.idColumn, false, true), filter.getFilterId()));
            columns.add(new ListTableColumn(new IConstant$Column(BackupSourceFilterView.nameColumn, true, false), filter.getName()));
            // Filter ids must be numeric; editability follows each filter's read-only flag.
            rows.add(new ListTableRow(columns, Long.parseLong(filter.getFilterId()), false, !filter.isReadOnly(), true));
        }
        list.setRows(rows);
        bean.setListFilters(list);
    }

    /**
     * Replaces the schedules bean and builds an empty schedule table for a new set.
     */
    private static void editSchedules(
        HttpServletRequest     request,
        EditBackupSetBean backupSet)
    {
        EditSchedulesBean schedules = new EditSchedulesBean();
        backupSet.setSchedules(schedules);
        listSchedules(new ArrayList<EditScheduleBean>(), request, backupSet.getSchedules());
    }

    /**
     * Builds the schedule table, then picks its buttons. Preempted read-only sets get list-button
     * privilege names; otherwise Mobile sets lose both buttons and the effective
     * ScheduleSettingsList policy may install them again.
     */
    private static void listSchedules(
        PolicyList                           policyList,
        String                               type,
        boolean                              isPreempted,
        ArrayList<EditScheduleBean>          scheduleList,
        HttpServletRequest                   request,
        EditSchedulesBean                    bean)
    {
        if (scheduleList == null || request == null || bean == null)
        {
            return;
        }
        listSchedules(scheduleList, request, bean);

        if (isPreempted && bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", scheduleCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", scheduleDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE), bean.getListSchedules());
        }
        else
        {
            if ("Mobile".equals(type))
            {
                // Mobile buttons stay removed only when the lookup below finds no
                // ScheduleSettings; a matching policy sets both buttons again.
                bean.getListSchedules().setCreateRowButton(null);
                bean.getListSchedules().setDeleteRowButton(null);
            }

            if (policyList != null && type != null)
            {
                Key k = policyList.getEffective(
                    "com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList",
                    new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                    new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
                    new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(type).getName()),
                    new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));

                if (!(k instanceof ScheduleSettings))
                {
                    return;
                }

                ScheduleSettings settings = (ScheduleSettings) k;

                if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
                {
                    setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", scheduleCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", scheduleDeleteTrigger, true,
                        getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.BackupScheduleSettings, PrivilegeConstant$Mode.WRITE), bean.getListSchedules());
                }
                else
                {
                    setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", scheduleCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", scheduleDeleteTrigger, true, "", "", bean.getListSchedules());
                }
            }
        }
    }

    /**
     * Builds the schedule table, one row per schedule in list order, with the type translated by
     * getScheduleType.
     */
    public static void listSchedules(
        ArrayList<EditScheduleBean>         scheduleList,
        HttpServletRequest                  request,
        EditSchedulesBean                   bean)
    {
        if (scheduleList == null || request == null || bean == null)
        {
            return;
        }
        ListSchedulesBean list = new ListSchedulesBean();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditScheduleBean> iter = scheduleList.iterator(); iter.hasNext(); )
        {
            EditScheduleBean schedule = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(ScheduleListView.idColumn, false, true), schedule.getScheduleId()));
            columns.add(new ListTableColumn(new IConstant$Column(ScheduleListView.nameColumn, true, false), schedule.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(ScheduleListView.typeColumn, true, false), getScheduleType(schedule.getType(), request)));
            // Schedule ids must be numeric; editability follows each schedule's read-only flag.
            rows.add(new ListTableRow(columns, Long.parseLong(schedule.getScheduleId()), false, !schedule.isReadOnly(), true));
        }
        list.setRows(rows);
        bean.setListSchedules(list);
    }

    private static String getScheduleType(String type, HttpServletRequest request)
    {
        // Only the four lowercase names daily, weekly, monthly and custom are translated; any
        // other value, including null, shows an empty type.
        if ("daily".equals(type))
            return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Daily");
        else if ("weekly".equals(type))
            return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Weekly");
        else if ("monthly".equals(type))
            return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Monthly");
        else if ("custom".equals(type))
            return MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.type.Custom");
        else
            return "";
    }

    /**
     * Resets the continuous backup bean for a new set, ties its module to the set's type and fills
     * its interval and per-application settings.
     */
    private static void editCdp(
        HttpServletRequest     request,
        EditBackupSetBean backupSet)
    {
        if (backupSet == null || backupSet.getGeneral() == null)
        {
            return;
        }
        EditCdpBean cdp = backupSet.getCdp();
        // The existing bean is reset in place, so getCdp() must not return null.
        new EditCdpBean().clone(cdp);

        // The applied module must exist after the reset; the type is whatever editGeneral left,
        // which for a new set is the reset value.
        cdp.getAppliedModule().setAppliedModule(backupSet.getGeneral().getType());
        cdp.setBackupInterval(30); //Set default value to 30.
        cdp.setBackupIntervalList(EditUser.getBackupIntervalList(request));
        // Each application bean is filled from a blank CdpSettings; the two Exchange Server beans
        // use different version arguments.
        EditUser.editCdpBackupType(new CdpSettings(), "Lotus Domino",               "", request, cdp.getLotusDomino());
        EditUser.editCdpBackupType(new CdpSettings(), "Microsoft SQL Server",       "", request, cdp.getMssql());
        EditUser.editCdpBackupType(new CdpSettings(), "Oracle Database Server",     "", request, cdp.getOracle());
        EditUser.editCdpBackupType(new CdpSettings(), "Microsoft Exchange Server",  "14", request, cdp.getMsExServer());
        EditUser.editCdpBackupType(new CdpSettings(), "Microsoft Exchange Server",  "", request, cdp.getMsExServerVSS());
        EditUser.editCdpBackupType(new CdpSettings(), "ShadowProtect Bare Metal",   "", request, cdp.getShadowProtect());
        EditUser.editCdpBackupType(new CdpSettings(), "VMware Virtualization",      "APPVERSION_PLAYER", request, cdp.getVmware());
    }

    /**
     * Resets the destinations bean, fills its mode and concurrency lists and empties both
     * destination tables.
     */
    private static void editDestinations(
        HttpServletRequest     request,
        EditBackupSetBean        backupSet)
    {
        if (request == null || backupSet == null)
        {
            return;
        }
        EditDestinationsBean destinations = backupSet.getDestinations();
        new EditDestinationsBean().clone(destinations);

        destinations.setModeList(EditUser.getModeList(request));
        destinations.setConcurrencyList(EditUser.getConcurrencyList(request));
        // The system table gets the same edit action and flag that listSystemDestinations sets, so
        // a new set shows it the same way before any rows exist.
        ListDestinationsBean listSystemDestinations = destinations.getListSystemDestinations();
        listSystemDestinations.setEditAction(null);
        listSystemDestinations.setSysDest2BSet(true);
        listSystemDestinations.clearRows();

        ListDestinationsBean listCustomDestinations = destinations.getListCustomDestinations();
        // The custom table is only emptied; its buttons and view stay as the reset left them.
        listCustomDestinations.clearRows();
    }

    /**
     * Resets the in-file delta bean and fills defaults: enabled, default type "D", file size 25,
     * delta limit 100 and ratio 50, each with enable flags, plus the selector lists.
     */
    private static void editInFileDelta(
        HttpServletRequest     request,
        EditBackupSetBean        backupSet)
    {
        if (request == null || backupSet == null)
        {
            return;
        }

        EditInFileDeltaBean inFileDelta = backupSet.getInFileDelta();
        new EditInFileDeltaBean().clone(inFileDelta);

        inFileDelta.setEnable(true);
        inFileDelta.setDefaultType("D");
        // -1 is the default block size; the block size list from EditUser supplies the other
        // choices.
        inFileDelta.setBlockSize(-1L);
        inFileDelta.setFileSize(25L); // Set default value to 25.
        inFileDelta.setNoOfDeltaEnable(true);
        inFileDelta.setNoOfDelta(100); // Set default value to 100.
        inFileDelta.setDeltaRatioEnable(true);
        inFileDelta.setDeltaRatio(50);
        inFileDelta.setDefaultTypeList(EditUser.getDefaultTypeList(request));
        inFileDelta.setBlockSizeList(EditUser.getBlockSizeList(request));
        inFileDelta.setDeltaRatioList(EditUser.getDeltaRatioList());
        inFileDelta.setFileSizeList(EditUser.getFileSizeList());
        inFileDelta.setNoOfDeltaList(EditUser.getNoOfDeltaList());

        // Weekly and monthly defaults are filled last, after the reset that created their beans.
        editWeeklyInFileDelta(request, inFileDelta);
        editMonthlyInFileDelta(request, inFileDelta);
    }

    /**
     * Gives each weekday a new DeltaTypeBean with false and "F", each with its own list from
     * EditUser.getDeltaTypeList, so days do not share a list object.
     */
    private static void editWeeklyInFileDelta(
        HttpServletRequest     request,
        EditInFileDeltaBean    inFileDelta)
    {
        if (request == null || inFileDelta == null)
        {
            return;
        }

        EditInFileDeltaBean$WeeklyBean weeklyInFileDelta = inFileDelta.getWeekly();
        weeklyInFileDelta.setSun(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        weeklyInFileDelta.setMon(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        weeklyInFileDelta.setTue(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        weeklyInFileDelta.setWed(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        weeklyInFileDelta.setThu(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        weeklyInFileDelta.setFri(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        weeklyInFileDelta.setSat(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
    }

    /**
     * Gives each month the same false, "F" default, then selects the occurrence type on the first
     * Friday with day 1 kept as the day-of-month value.
     */
    private static void editMonthlyInFileDelta(
        HttpServletRequest     request,
        EditInFileDeltaBean    inFileDelta)
    {
        if (request == null || inFileDelta == null)
        {
            return;
        }

        EditInFileDeltaBean$MonthlyBean monthly = inFileDelta.getMonthly();
        monthly.setJan(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setFeb(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setMar(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setApr(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setMay(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setJun(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setJul(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setAug(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setSep(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setOct(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setNov(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));
        monthly.setDec(new EditInFileDeltaBean$DeltaTypeBean(false, "F", EditUser.getDeltaTypeList(request)));

        monthly.setType("occurrence");
        monthly.setDay(1);
        monthly.setOccurrence("First");
        monthly.setCriteria("Friday");
        monthly.setDayList(EditUser.getInFileDeltaDayList(request));
        monthly.setOccurrenceList(EditUser.getOccurrenceList(request));
        monthly.setCriteriaList(EditUser.getCriteriaList(request));
    }

    /**
     * Resets the retention policy bean and fills its unit and day lists; the advanced policy table
     * is not built here.
     */
    private static void editRetentionPolicy(
        HttpServletRequest   request,
        EditBackupSetBean    backupSet)
    {
        if (request == null || backupSet == null)
        {
            return;
        }

        EditRetentionPolicyBean retentionPolicy = backupSet.getRetentionPolicy();
        new EditRetentionPolicyBean().clone(retentionPolicy);

        retentionPolicy.setUnitList(EditUser.getUnitList(request));
        retentionPolicy.setDayList(EditUser.getRetentionDayList(request));
    }

    /**
     * Resets the command bean in place; no command tables are built for a new set here.
     */
    private static void editCommandLineTool(
        EditBackupSetBean    backupSet)
    {
        if (backupSet == null)
        {
            return;
        }

        EditCommandsBean commandLineTool = backupSet.getCommands();
        new EditCommandsBean().clone(commandLineTool);
    }

    /**
     * Resets the reminder bean in place; it has no lists to fill.
     */
    private static void editReminder(
        HttpServletRequest   request,
        EditBackupSetBean    backupSet)
    {
        if (request == null || backupSet == null)
        {
            return;
        }

        EditReminderBean reminder  = backupSet.getReminder();
        new EditReminderBean().clone(reminder);
    }

    /**
     * Resets the bandwidth bean and sets mode "share" as the default for a new set.
     */
    private static void editBandwidthControl(
        EditBackupSetBean    backupSet)
    {
        if (backupSet == null)
        {
            return;
        }

        EditBandwidthControlsBean bandwidthControl  = backupSet.getBandwidthControls();
        new EditBandwidthControlsBean().clone(bandwidthControl);
        bandwidthControl.setMode("share");
    }

    /**
     * Resets the allowed IP bean; when the list stays empty, setAllowedIP adds the all-addresses
     * row on add.
     */
    private static void editAllowedIP(
        EditBackupSetBean    backupSet)
    {
        if (backupSet == null)
        {
            return;
        }

        EditAllowedIPsBean allowedIP  = backupSet.getAllowedIPs();
        new EditAllowedIPsBean().clone(allowedIP);
    }

    /**
     * Resets the others bean in place, then fills compression, encryption and archived log
     * deletion defaults.
     */
    private static void editOthers(
        HttpServletRequest   request,
        EditBackupSetBean    backupSet)
    {
        if (request == null || backupSet == null)
        {
            return;
        }

        EditOthersBean others = backupSet.getOthers();
        new EditOthersBean().clone(others);
        editCompressions(request, others);
        editEncryption(request, others);
        editArchivedLogDeletion(request, others);
    }

    /**
     * A new set defaults to GzipBestSpeedCompression, with the type list resolved from the
     * request.
     */
    private static void editCompressions(
        HttpServletRequest   request,
        EditOthersBean       others)
    {
        if (request == null || others == null)
        {
            return;
        }

        EditOthersBean$CompressionsBean compressions = others.getCompressions();
        compressions.setType("GzipBestSpeedCompression");
        compressions.setTypeList(EditUser.getCompressionTypeList(request));
    }

    /**
     * Replaces the encryption bean with an enabled DEFAULT AES CBC 256 setup; setEncryption later
     * generates the key for the DEFAULT type when the set is added.
     */
    private static void editEncryption(
        HttpServletRequest   request,
        EditOthersBean       others)
    {
        if (request == null || others == null)
        {
            return;
        }

        EditOthersBean$EncryptionBean encryption = new EditOthersBean$EncryptionBean();
        others.setEncryption(encryption);
        encryption.setEnable(true);
        encryption.setType("DEFAULT");
        encryption.setAlgorithm("AES");
        encryption.setMethod("CBC");
        // The length is stored as the text "256".
        encryption.setLength(Integer.toString(256));
        encryption.setTypeList(EditUser.getEncryptionTypeList(request));
        encryption.setAlgorithmList(EditUser.getEncryptionAlgorithmList(request));
    }

    /**
     * Fills only the day list; no deletion default is set here.
     */
    private static void editArchivedLogDeletion(
        HttpServletRequest   request,
        EditOthersBean       others)
    {
        if (request == null || others == null)
        {
            return;
        }

        others.getArchivedLogDeletion().setDayList(EditUser.getArchivedLogDeletionDayList());
    }

    /**
     * Builds the continuous backup exclude filter table with buttons named by the continuous
     * backup privilege, then swaps in list-button privilege names when the CDP section is
     * read-only. A null file bean returns before anything is built.
     */
    public static void listExcludeFilters(
        ArrayList<EditExcludeFilterBean>  excludeFilterList,
        EditCdpBean                       cdp)
    {
        if (excludeFilterList == null || cdp == null || cdp.getFile() == null)
        {
            return;
        }

        EditCdpBean$FileBean file = cdp.getFile();

        ListFiltersBean list = new ListFiltersBean();
        list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", excludeFilterCreateTrigger, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName()));
        list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", excludeFilterDeleteTrigger, true, PrivilegeConstant$Privilege.ContinuousBackupSettings.getReadName(), PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName()));
        // Rows of this table open the exclude filter editor.
        list.setEditAction("/obs/access/user/backupSet/cdp/EditExcludeFilter.do");

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditExcludeFilterBean> iter = excludeFilterList.iterator(); iter.hasNext(); )
        {
            EditExcludeFilterBean excludeFilter = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(BackupSourceFilterView.idColumn, false, true), excludeFilter.getExcludeFilterId()));
            columns.add(new ListTableColumn(new IConstant$Column(BackupSourceFilterView.nameColumn, true, false), excludeFilter.getName()));
            // Exclude filter ids must be numeric; editability follows each filter's read-only
            // flag.
            rows.add(new ListTableRow(columns, Long.parseLong(excludeFilter.getExcludeFilterId()), false, !excludeFilter.isReadOnly(), true));
        }
        list.setRows(rows);
        file.setListFilters(list);

        if (cdp.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", excludeFilterCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", excludeFilterDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.ContinuousBackupSettings, PrivilegeConstant$Mode.WRITE), file.getListFilters());
        }
    }

    /**
     * Joins the privilege name, "ListTableButtons" and the mode name. Example: a privilege named P
     * with mode R gives "PListTableButtonsR"; a null privilege or mode gives "".
     */
    public static String getListTableButtonsPrivName(PrivilegeConstant$Privilege privilege, PrivilegeConstant$Mode mode)
    {
        return (privilege == null || mode == null ? "" : privilege.getName() + "ListTableButtons" + mode.getName());
    }

    /**
     * Sets enable to true only when both method and algorithm are non-empty. A null value counts
     * as non-empty here, because "".equals(null) is false.
     */
    protected void editEncryption(
        EditOthersBean$EncryptionBean encryption)
    {
        if (encryption == null)
        {
            return;
        }

        // Example: setEncryption blanks both fields of a disabled set, so it redisplays as
        // disabled; method "CBC" with algorithm "AES" shows as enabled.
        encryption.setEnable(!"".equals(encryption.getMethod()) && !"".equals(encryption.getAlgorithm()));
    }

    /**
     * For preempted sets the Windows user authentication block is shown only when the OS is
     * WINDOWS; non-preempted sets keep their flag.
     */
    private void showWinUserAuth(
        EditGeneralBean bean)
    {
        if (bean == null)
        {
            return;
        }

        if (bean.isPreempted())
        {
            bean.getWinUserAuth().setView(Policy.OS.WINDOWS.getName().equals(bean.getOs()));
        }
    }

    /**
     * Same rule for the backup source block: preempted sets show it only for WINDOWS.
     */
    private void showBackupSource(
        EditGeneralBean                general,
        EditSourceBean$BackupSourceBean  backupSource)
    {
        if (general == null || backupSource == null)
        {
            return;
        }

        if (general.isPreempted())
        {
            backupSource.setView(Policy.OS.WINDOWS.getName().equals(general.getOs()));
        }
    }

    /**
     * Within the preempted branch the shadow copy option is visible only when the OS is WINDOWS;
     * non-preempted sets keep their flag.
     */
    private void showVolumeShadowCopy(
        EditGeneralBean                   general,
        EditOthersBean$VolumeShadowCopyBean volumeShadowCopy)
    {
        if (general == null || volumeShadowCopy == null)
        {
            return;
        }

        if (general.isPreempted())
        {
            boolean isPreempted = general.isPreempted();
            String  os          = general.getOs();

            volumeShadowCopy.setView(!isPreempted || Policy.OS.WINDOWS.getName().equals(os));
        }
    }

    /**
     * Gives the form its tabs and right-hand buttons; the help setting of the request picks
     * between buttons and dialogButtons.
     */
    private void setButtons(
        String                   selectId,
        HttpServletRequest       request,
        EditBackupSetBean        backupSet)
    {
        // No backup set is selected.
        if (selectId == null || backupSet == null)
        {
            return;
        }

        // Tabs.
        backupSet.setTabs(EditBackupSetBean.tabs);

        // Buttons.
        if (HelpManager.isShowHelp(request))
        {
            backupSet.setRightButtons(EditBackupSetBean.buttons);
        }
        else
        {
            backupSet.setRightButtons(EditBackupSetBean.dialogButtons);
        }
    }

    /**
     * Disables write on the first privilege whose id matches, and only when isReadOnly is true; it
     * never enables write.
     */
    public static void setReadOnly(boolean isReadOnly, Collection<Privilege> listPrivileges, String privilegeId)
    {
        if (!isReadOnly || listPrivileges == null || privilegeId == null)
        {
            return;
        }

        // Only the first match is changed, so duplicate ids in the list keep their write state.
        for (Iterator<Privilege> iter = listPrivileges.iterator(); iter.hasNext(); )
        {
            Privilege privilege = iter.next();
            if (privilegeId.equals(privilege.getID()))
            {
                privilege.setWriteDisable();
                break;
            }
        }
    }

    /**
     * Enables or disables read on the first privilege with the id; an id not in the list changes
     * nothing.
     */
    public static void setEnableRead(boolean isEnableRead, Collection<Privilege> listPrivileges, String privilegeId)
    {
        if (listPrivileges == null || privilegeId == null)
        {
            return;
        }

        for (Iterator<Privilege> iter = listPrivileges.iterator(); iter.hasNext(); )
        {
            Privilege privilege = iter.next();
            if (privilegeId.equals(privilege.getID()))
            {
                if (isEnableRead)
                {
                    privilege.setReadEnable();
                }
                else
                {
                    privilege.setReadDisable();
                }
                break;
            }
        }
    }

    /**
     * Rebuilds destPrivilegeList in the order of the source list. A dest entry with the same id is
     * removed from the search and passed to clone, and dest entries with no source match are
     * dropped. Example: source [A, B] and dest [B, C] give [A', B'] with C discarded.
     */
    public static ArrayList<Privilege> clonePrivilegeList(ArrayList<Privilege> sourcePrivilegeList, ArrayList<Privilege> destPrivilegeList)
    {
        if (sourcePrivilegeList == null)
        {
            // A null source returns null and leaves destPrivilegeList as it was.
            return null;
        }
        if (destPrivilegeList == null)
        {
            destPrivilegeList = new ArrayList<Privilege>(sourcePrivilegeList.size());
        }
        ArrayList<Privilege> list = new ArrayList<Privilege>(sourcePrivilegeList.size());
        for (Iterator<Privilege> iter = sourcePrivilegeList.iterator(); iter.hasNext(); )
        {
            Privilege privilege = iter.next();
            // Find the same privilege id from the destPrivilegeList object
            int index = -1;
            // Linear search by id over what is left of the dest list; each dest entry can be
            // matched at most once, since matches are removed.
            for (int i = 0; i < destPrivilegeList.size(); i++)
            {
                if (privilege.getID().equals(destPrivilegeList.get(i).getID()))
                {
                    index = i;
                    break;
                }
            }
            Privilege newPrivilege = null;
            // The privilege item is not found from the destPrivilegeList object
            if (index == -1)
            {
                newPrivilege = (Privilege) privilege.clone();
            }
            else
            {
                newPrivilege = (Privilege) privilege.clone(destPrivilegeList.remove(index));
            }
            list.add(newPrivilege);
        }
        // The clones go back into the same dest object, so callers holding that list see the new
        // content.
        destPrivilegeList.clear();
        destPrivilegeList.addAll(list);
        return destPrivilegeList;
    }

    /**
     * Starts from clones of the full backup user privilege map; with no general bean that list is
     * returned as is. Preempted sets switch to the preempted map and its tab rules, and the rest
     * get read access set tab by tab.
     */
    public static ArrayList<Privilege> getPrivilegeList(EditGeneralBean generalBean)
    {
        ArrayList<Privilege> listPrivileges = clonePrivilegeList(
            new ArrayList<Privilege>(PrivilegeConstant.getPrivilegeMap(Type.BACKUP_USER).values()),
            new ArrayList<Privilege>());
        if (generalBean == null)
        {
            return listPrivileges;
        }

        if (generalBean.isPreempted())
        {
            listPrivileges = clonePrivilegeList(
                new ArrayList<Privilege>(PrivilegeConstant.getPreemptedPrivilegeMap(Type.BACKUP_USER).values()),
                new ArrayList<Privilege>());
            setPreemptedBSetTabs(generalBean, listPrivileges);
        }
        else
        {
            // Mobile sets can read only the general, source, schedule, destination and others
            // tabs; every other tab has read disabled.
            if ("Mobile".equals(generalBean.getType()))
            {
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.GeneralTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.SourceTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.DestinationTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.ReminderTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
                setEnableRead(false, listPrivileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.OthersTab.getID());
            }
            else
            {
                // Every other non-preempted type can read all twelve tabs.
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.GeneralTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.SourceTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.DestinationTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.ReminderTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
                setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.OthersTab.getID());
            }
        }
        return listPrivileges;
    }

    /**
     * Enables read on every tab except continuous backup and reminder, which are readable only
     * when the OS is neither LINUX nor MAC. Example: WINDOWS or an empty OS makes both readable;
     * MAC hides both.
     */
    protected static void setPreemptedBSetTabs(
            EditGeneralBean generalBean,
            ArrayList<Privilege>          listPrivileges)
    {
        if (generalBean == null || listPrivileges == null)
        {
            return;
        }

        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.GeneralTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.SourceTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.BackupScheduleTab.getID());
        setEnableRead(
         !Policy.OS.LINUX.getName().equals(generalBean.getOs()) &&
         !Policy.OS.MAC.getName().equals(generalBean.getOs())
           , listPrivileges, PrivilegeConstant$Privilege.ContinuousBackupTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.DestinationTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.InFileDeltaTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.RetentionPolicyTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.CommandLineToolTab.getID());
        setEnableRead(
         !Policy.OS.LINUX.getName().equals(generalBean.getOs()) &&
         !Policy.OS.MAC.getName().equals(generalBean.getOs())
         , listPrivileges, PrivilegeConstant$Privilege.ReminderTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.BandwidthControlTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.AllowedIPTab.getID());
        setEnableRead(true, listPrivileges, PrivilegeConstant$Privilege.OthersTab.getID());
    }

    /**
     * Builds the allowed IP table, then picks its button privileges from preemption and read-only
     * state or from the effective AllowedIPSettingsList policy.
     */
    private static void listAllowedIPs(
        PolicyList                           policyList,
        String                               type,
        boolean                              isPreempted,
        ArrayList<EditAllowedIPBean>         allowedIPList,
        EditAllowedIPsBean                   bean)
    {
        if (allowedIPList == null || bean == null)
        {
            return;
        }
        listAllowedIPs(allowedIPList, bean);

        if (isPreempted && bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", allowedIPCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", allowedIPDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE), bean.getListAllowedIPs());
        }
        else
        {
            // A null policy list or type keeps the buttons ListAllowedIPsBean was created with.
            if (policyList != null && type != null)
            {
                Key k = policyList.getEffective(
                    "com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList",
                    new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                    new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
                    new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(type).getName()),
                    new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));

                if (!(k instanceof AllowedIPSettings))
                {
                    return;
                }

                AllowedIPSettings settings = (AllowedIPSettings) k;

                if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
                {
                    setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", allowedIPCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", allowedIPDeleteTrigger, true,
                        getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.AllowedIPSettings, PrivilegeConstant$Mode.WRITE), bean.getListAllowedIPs());
                }
                else
                {
                    setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", allowedIPCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", allowedIPDeleteTrigger, true, "", "", bean.getListAllowedIPs());
                }
            }
        }
    }

    /**
     * Builds the allowed IP table with id, from and to columns, one row per range in list order.
     */
    public static void listAllowedIPs(
        ArrayList<EditAllowedIPBean>         allowedIPList,
        EditAllowedIPsBean                   bean)
    {
        if (allowedIPList == null || bean == null)
        {
            return;
        }
        ListAllowedIPsBean list = new ListAllowedIPsBean();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditAllowedIPBean> iter = allowedIPList.iterator(); iter.hasNext(); )
        {
            EditAllowedIPBean allowedIP = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(AllowedIPView.idColumn, false, true), allowedIP.getAllowedIPId()));
            columns.add(new ListTableColumn(new IConstant$Column(AllowedIPView.fromColumn, true, false), allowedIP.getFrom()));
            columns.add(new ListTableColumn(new IConstant$Column(AllowedIPView.toColumn, true, false), allowedIP.getTo()));
            // Allowed IP ids must be numeric; setAllowedIP creates its default row id from the
            // clock so it parses.
            rows.add(new ListTableRow(columns, Long.parseLong(allowedIP.getAllowedIPId()), false, !allowedIP.isReadOnly(), true));
        }
        list.setRows(rows);
        bean.setListAllowedIPs(list);
    }

    /**
     * Builds the bandwidth control table with the type shown as stored and the rate formatted by
     * getMaxTransfer.
     */
    public static void listBandwidthControls(
        ArrayList<EditBandwidthControlBean>  bandwidthControlList,
        HttpServletRequest                   request,
        EditBandwidthControlsBean            bean)
    {
        if (bandwidthControlList == null || request == null || bean == null)
        {
            return;
        }

        ListBandwidthControlsBean list = new ListBandwidthControlsBean();

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditBandwidthControlBean> iter = bandwidthControlList.iterator(); iter.hasNext(); )
        {
            EditBandwidthControlBean bandwidthControl = iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.idColumn, false, true), bandwidthControl.getBandwidthControlId()));
            columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.nameColumn, true, false), bandwidthControl.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.typeColumn, true, false), bandwidthControl.getType()));
            columns.add(new ListTableColumn(new IConstant$Column(BandwidthControlView.maxTransferRateColumn, true, false), getMaxTransfer(bandwidthControl, request)));
            rows.add(new ListTableRow(columns, Long.parseLong(bandwidthControl.getBandwidthControlId()), false, !bandwidthControl.isReadOnly(), true));
        }
        list.setRows(rows);
        bean.setListBandwidthControls(list);

        // Only a read-only section gets list-button privilege names; no policy lookup is done for
        // this table.
        if (bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", bandwidthControlCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", bandwidthControlDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.BandwidthControlSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.BandwidthControlSettings, PrivilegeConstant$Mode.WRITE), bean.getListBandwidthControls());
        }
    }

    /**
     * Scales the rate by its unit in powers of 1024, formats the result and appends the per-second
     * suffix. Example: 2 with unit "M" gives 2 × 1048576 = 2097152 before formatting; an unknown
     * unit keeps the raw value.
     */
    private static String getMaxTransfer(EditBandwidthControlBean bandwidthControlBean, HttpServletRequest request)
    {
        if (bandwidthControlBean == null || request == null)
        {
            return "";
        }

        long maxTransfer = bandwidthControlBean.getMaxTransfer();
        if ("G".equals(bandwidthControlBean.getMaxTransferUnit()))
        {
            maxTransfer *= 1024L * 1024L * 1024L;
        }
        else if ("M".equals(bandwidthControlBean.getMaxTransferUnit()))
        {
            // 1024 * 1024 is computed as an int, 1048576, then multiplied into the long by the
            // compound assignment.
            maxTransfer *= 1024 * 1024;
        }
        else if ("K".equals(bandwidthControlBean.getMaxTransferUnit()))
        {
            maxTransfer *= 1024L;
        }

        return NumberUtil.formatSize(maxTransfer) +
            MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.bandwidthControl.BitPerSec");
    }

    /**
     * Builds the pre- and post-backup tables, then gives both the same button privileges from
     * preemption and read-only state or from the effective CommandSettingsList policy.
     */
    private static void listCommands(
        PolicyList                           policyList,
        String                               type,
        boolean                              isPreempted,
        ArrayList<EditCommandBean>           preCommandList,
        ArrayList<EditCommandBean>           postCommandList,
        EditCommandsBean                     bean)
    {
        if (preCommandList == null || postCommandList == null || bean == null)
        {
            return;
        }

        // Both tables are rebuilt before the button branches, which then replace the buttons of
        // both together.
        listCommands("pre", preCommandList, bean);
        listCommands("post", postCommandList, bean);

        if (isPreempted && bean.isReadOnly())
        {
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", preCommandCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", preCommandDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), bean.getListPreCommands());
            setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", postCommandCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", postCommandDeleteTrigger, true,
                getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), bean.getListPostCommands());
        }
        else if (policyList != null && type != null)
        {
            Key k = policyList.getEffective(
                "com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(type).getName()),
                new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()));

            if (!(k instanceof CommandSettings))
            {
                return;
            }

            CommandSettings settings = (CommandSettings) k;

            if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(settings.getAppliedValueSettings().getMode()))
            {
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", preCommandCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", preCommandDeleteTrigger, true,
                    getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), bean.getListPreCommands());
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", postCommandCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", postCommandDeleteTrigger, true,
                    getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.READ), getListTableButtonsPrivName(PrivilegeConstant$Privilege.CommandLineToolSettings, PrivilegeConstant$Mode.WRITE), bean.getListPostCommands());
            }
            else
            {
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", preCommandCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", preCommandDeleteTrigger, true, "", "", bean.getListPreCommands());
                setListTableButtons("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", postCommandCreateTrigger, "com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", postCommandDeleteTrigger, true, "", "", bean.getListPostCommands());
            }
        }
    }

    /**
     * Builds one command table; "pre" and "post" pick its triggers and the slot it is stored in. A
     * null or empty type returns before anything is built.
     */
    public static void listCommands(
        String                               type,
        ArrayList<EditCommandBean>           commandList,
        EditCommandsBean                     bean)
    {
        if (type == null || "".equals(type) || commandList == null || bean == null)
        {
            return;
        }
        ListCommandsBean list = new ListCommandsBean();

        if ("pre".equals(type))
        {
            list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", preCommandCreateTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getReadName(), PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName()));
            list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", preCommandDeleteTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getReadName(), PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName()));
        }
        else if ("post".equals(type))
        {
            list.setCreateRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", postCommandCreateTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getReadName(), PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName()));
            list.setDeleteRowButton(new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", postCommandDeleteTrigger, true, PrivilegeConstant$Privilege.CommandLineToolSettings.getReadName(), PrivilegeConstant$Privilege.CommandLineToolSettings.getWriteName()));
        }

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        for (Iterator<EditCommandBean> iter = commandList.iterator(); iter.hasNext(); )
        {
            EditCommandBean command = (EditCommandBean) iter.next();
            ArrayList<ListTableColumn> columns = new ArrayList<ListTableColumn>();
            columns.add(new ListTableColumn(new IConstant$Column(CommandLineToolView.idColumn, false, true), command.getCommandId()));
            columns.add(new ListTableColumn(new IConstant$Column(CommandLineToolView.nameColumn, true, false), command.getName()));
            columns.add(new ListTableColumn(new IConstant$Column(CommandLineToolView.workingDirColumn, true, false), command.getWorkingDir()));
            columns.add(new ListTableColumn(new IConstant$Column(CommandLineToolView.commandColumn, true, false), command.getCommand()));
            // Command ids must be numeric; editability follows each command's read-only flag.
            rows.add(new ListTableRow(columns, Long.parseLong(command.getCommandId()), false, !command.isReadOnly(), true));
        }
        list.setRows(rows);

        if ("pre".equals(type))
        {
            bean.setListPreCommands(list);
        }
        else if ("post".equals(type))
        {
            bean.setListPostCommands(list);
        }
    }
}
