package com.ixdaria.cbs.obs.access.user;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.ImmutableSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds the rows of a user's policy listing. Each list method looks up the effective settings of
 * one policy section and adds one row per setting, each row holding the section label, a
 * comma-separated summary, the user group name and the policy name.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant {
    private void listCDP(DefaultValues iConstantDefaultValue, IConstant$Module module,
                         boolean bIsEffectivePolicy, String version, String sVersionDisplay,
                         List<String> usingUserGroupIdList, HttpServletRequest oRequest, ListPoliciesBean listPoliciesBean, String sMode, String sModeDisplay) {

        // Missing inputs end the method quietly without adding any rows. The other list methods
        // follow the same pattern.
        if (iConstantDefaultValue == null || module == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        // Unlike the other lookups, CDP is matched on version, all operating systems and mode as
        // well as module. Version and mode may be null.
        AbstractSettings cdpSettings = PolicySettingsLoader.findEffectiveSettings(
                iConstantDefaultValue.getCdpSettingsList(),
                bIsEffectivePolicy,
                module.getName(),
                version,
                IConstant$OS.ALL.getName(),
                sMode);

        // Nothing is listed when no effective CDP setting is found or the result is of another
        // type.
        if (!(cdpSettings instanceof CdpSettings)) {
            return;
        }

        // The policy that supplies the effective setting gives the policy name and the user group
        // shown in the row.
        Policy policy = PolicyUtil.getPolicy((IKey) cdpSettings);
        String sPolicyName = this.getPolicyName(policy);
        String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

        CdpSettings cdp = (CdpSettings) cdpSettings;
        String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.CDP");

        StringBuilder sbInfo = new StringBuilder();

        sbInfo.append(this.getModuleName(module, oRequest));

        // The null check is on the raw version, but the text shown is the display form. The mode
        // clause below works the same way.
        sbInfo.append(version == null ? "" : ", " + WebResources.getRequestMessage(oRequest, "jsp.obs.policy.Version") + "=" + sVersionDisplay);

        sbInfo.append(sMode == null ? "" : ", " + WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.Mode") + "=" + sModeDisplay);

        sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "GLOBAL.UserProfile.Enable")).append("=").append(getValue(cdp.isEnable(), oRequest));

        // Backup details and the computer name are shown only when CDP is enabled. A disabled
        // setting shows only Enable.
        if (cdp.isEnable()) {
            if (module == IConstant$Module.FILE) {
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles")).append("=").append(getValue(cdp.isExcludeSystemFiles(), oRequest));
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval")).append("=").append(getDisplayValue(getBackupIntervalList(oRequest), Integer.toString(cdp.getTimeMarkInterval())));
                // Converts bytes to whole megabytes with integer division, so the value is
                // truncated. For example, 10485760 gives 10, and 1572864 (1.5 MB) gives 1.
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize")).append("=").append((cdp.getMaxFileSize() / (1024 * 1024))).append(" ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB"));

                for (Filter f : cdp.getFilterList()) {
                    sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter")).append("=").append(f.getName());
                }
            } else {
                // Backup type is shown only for these modules, and for VMware only when the
                // version does not support snapshots. For MSSQL the choice list is keyed by the
                // mode rather than the version.
                if (module == IConstant$Module.DOMINO || module == IConstant$Module.MSEXCHANGE || module == IConstant$Module.MSSQL || module == IConstant$Module.ORACLE_DB || (module == IConstant$Module.VMWARE && !BackupSet.isVMwareSnapshotSupported(version))) {
                    sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.BackupType")).append("=").append(getDisplayValue(getBackupTypeList(module.getName(), module == IConstant$Module.MSSQL ? sMode : version, oRequest), cdp.getBackupType()));
                }

                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval")).append("=").append(getDisplayValue(getBackupIntervalList(oRequest), Integer.toString(cdp.getTimeMarkInterval())));
            }

            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.continuousBackup.ComputerName")).append("=").append(cdp.getComputerName());
        }

        // CDP yields at most one row. Rows are collected locally and handed to the bean in a
        // single call at the end.
        this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);

        listPoliciesBean.addRows(al);
    }

    private void listDest(EditUserBean loaderBean, DefaultValues iConstantDefaultValue,
                          boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest, boolean bSystemUser,
                          ListPoliciesBean listPoliciesBean) {

        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        // Predefined destinations are checked against the settings of the admin that owns this
        // user. If that admin is not found, the whole destination section is left out, including
        // the mode rows.
        Admin admin = AccountManager.getAdminByName(loaderBean.getUserProfile().getNameNOwner().getOwner());
        if (admin == null) {
            return;
        }
        Admin.DestinationSettings destinationSettings = admin.getDestinationSettings();

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        // ALL is skipped because each concrete module is looked up and listed separately.
        for (IConstant$Module module : IConstant$Module.values()) {
            if (module == IConstant$Module.ALL) {
                continue;
            }

            AbstractSettings defaultDestination = PolicySettingsLoader.findEffectiveSettings(
                    iConstantDefaultValue.getDestinationSettingsList(),
                    bIsEffectivePolicy,
                    module.getName());

            if (!(defaultDestination instanceof DestinationSettings)) {
                continue;
            }

            DestinationSettings defaultDest = (DestinationSettings) defaultDestination;

            Policy policy = PolicyUtil.getPolicy((IKey) defaultDestination);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.Destination");

            // A max destination count of exactly 1 means sequential; any other value, including 0,
            // is shown as concurrent. For example, 3 gives Mode=concurrent followed by
            // Concurrency=3 below.
            String mode = defaultDest.getMaxDestination() == 1 ? "sequential" : "concurrent";

            StringBuilder sbInfo = new StringBuilder();

            sbInfo.append(this.getModuleName(module, oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.Mode")).append("=").append(getDisplayValue(getModeList(oRequest), mode));

            if ("concurrent".equals(mode)) {
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.Concurrency")).append("=").append(getDisplayValue(getConcurrencyList(oRequest), Integer.toString(defaultDest.getMaxDestination())));
            }

            this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);

            // A system destination in the policy gets a row only if some configured predefined
            // destination has the same ID. Unmatched IDs produce no row. Rows follow the order of
            // the policy's system destination list.
            for (SystemDestination systemDestination : defaultDest.getSystemDestinationList()) {
                for (EditDestinationBean editDestinationBean : CbsConfig.getConfig().getDestinationsCol()) {
                    if (!editDestinationBean.getID().equals(systemDestination.getID())) {
                        continue;
                    }

                    // predefined destinations that conflict with the owner's settings are not listed
                    if (Admin.DestinationSettings.isConflWithPredefDest(editDestinationBean, destinationSettings)) {
                        // This is break, not continue, so once the ID matches a conflicting entry,
                        // later config entries with the same ID are not checked either, and the
                        // loop moves on to the next system destination.
                        break;
                    }

                    sbInfo = new StringBuilder();
                    sbInfo.append(this.getModuleName(module, oRequest));
                    sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.PredefinedDestinations")).append("=").append(editDestinationBean.getName());

                    // Only system users see the destination type in parentheses after the name.
                    // Other users see the name alone. The immutable listing follows the same rule.
                    if (bSystemUser) {
                        sbInfo.append(" (").append(editDestinationBean.getDestination()).append(")");
                    }

                    this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
                }
            }

            // Predefined (system) destinations were already listed by the loop above from the
            // system destination list. Skipping them here keeps them from appearing twice as
            // standard destinations.
            for (AbstractDestination destination : defaultDest.getDestinationList()) {
                if (destination instanceof SystemDestination) {
                    continue;
                }
                sbInfo = new StringBuilder();
                sbInfo.append(this.getModuleName(module, oRequest));
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.StandardDestinations")).append("=").append(destination.getName());
                sbInfo.append(" (").append(destination.getType()).append(")");

                this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
            }
        }

        listPoliciesBean.addRows(al);
    }

    private void listImmutable(DefaultValues iConstantDefaultValue,
                          boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest, boolean bSystemUser,
                          ListPoliciesBean listPoliciesBean) {
        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        // Only preempted values carry an immutable settings list. Any other DefaultValues adds no
        // rows at all, not even the CBS row.
        if (!(iConstantDefaultValue instanceof PreemptedValues)) {
            return;
        }

        PreemptedValues preemptedValues = (PreemptedValues) iConstantDefaultValue;

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        // The CBS destination is looked up under the OBS cloud name with all modules and empty
        // strings for the three middle keys. The loop below uses the same keys but the predefined
        // destination ID instead.
        AbstractSettings defaultDestination = PolicySettingsLoader.findEffectiveSettings(
                preemptedValues.getImmutableSettingsList(),
                bIsEffectivePolicy,
                IConstant$Module.ALL.getName(),
                "", "", "",
                IConstant$Cloud.OBS.name());

        String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.Destination") + " > " + WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.Immutable");

        StringBuilder sbInfo = new StringBuilder();
        sbInfo.append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.AppliedModule")).append("=").append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.Immutable.AllModules"));
        sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.Destination"));
        sbInfo.append("=").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.CBS"));

        // The CBS header row is added only when an immutable setting was found. Otherwise the text
        // built above is discarded and no CBS row appears.
        if (defaultDestination instanceof ImmutableSettings) {
            ImmutableSettings settings = (ImmutableSettings)defaultDestination;

            Policy policy = PolicyUtil.getPolicy((IKey) defaultDestination);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.Immutable")).append("=").append(getValue(settings.isImmutable(), oRequest));
            // With temporary delete on, the label is followed by the formatted delete date.
            // Otherwise the text reads Delete=No.
            sbInfo.append(", ").append(settings.isTempDelete() ? WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.TempDelete")+ " " + getTempDeleteDateString(settings.getTempDeleteDate()) : WebResources.getRequestMessage(oRequest, "com.ixdaria.atl.jsp.LabelInfo.Delete")+ "=" + WebResources.getRequestMessage(oRequest, "GLOBAL.General.No"));

            this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
        }

        // predefined destinations whose cloud type supports immutability
        for (EditDestinationBean editDestinationBean : CbsConfig.getConfig().getDestinationsCol()) {
            // A destination whose type does not parse to a Cloud, or whose cloud does not support
            // immutability, is never looked up and gets no row.
            IConstant$Cloud cloud = IConstant$Cloud.parse(editDestinationBean.getDestination());
            if (cloud == null || !cloud.isImmutabilitySupported()) continue;

            // This reuses defaultDestination and looks up the setting keyed by the predefined
            // destination's ID.
            defaultDestination = PolicySettingsLoader.findEffectiveSettings(
                    preemptedValues.getImmutableSettingsList(),
                    bIsEffectivePolicy,
                    IConstant$Module.ALL.getName(),
                    "", "", "",
                    editDestinationBean.getID());

            if (defaultDestination instanceof ImmutableSettings) {
                ImmutableSettings settings = (ImmutableSettings)defaultDestination;

                Policy policy = PolicyUtil.getPolicy((IKey) defaultDestination);
                String sPolicyName = this.getPolicyName(policy);
                String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

                sbInfo = new StringBuilder();
                sbInfo.append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.AppliedModule")).append("=").append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.Immutable.AllModules"));
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.Destination")).append("=");

                String destination = editDestinationBean.getName();

                if (bSystemUser) {
                    destination += " (" + editDestinationBean.getDestination() + ")";
                }

                sbInfo.append(destination);
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.Immutable")).append("=").append(getValue(settings.isImmutable(), oRequest));
                sbInfo.append(", ").append(settings.isTempDelete() ? WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.destination.TempDelete")+ " " + getTempDeleteDateString(settings.getTempDeleteDate()) : WebResources.getRequestMessage(oRequest, "com.ixdaria.atl.jsp.LabelInfo.Delete")+ "=" + WebResources.getRequestMessage(oRequest, "GLOBAL.General.No"));

                this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
            }
        }

        listPoliciesBean.addRows(al);
    }

    private String getTempDeleteDateString(long l) {
        // Treats the value as milliseconds since the epoch and shows it to the minute, dropping
        // seconds.
        return DateUtil.format(new Date(l), "yyyy-MM-dd HH:mm");
    }

    private void listInFileDelta(DefaultValues iConstantDefaultValue,
                                 boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest,
                                 ListPoliciesBean listPoliciesBean) {

        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        for (IConstant$Module module_ : IConstant$Module.values()) {
            if (module_ == IConstant$Module.ALL) {
                continue;
            }

            AbstractSettings regTree = PolicySettingsLoader.findEffectiveSettings(
                    iConstantDefaultValue.getInFileDeltaSettingsList(),
                    bIsEffectivePolicy,
                    module_.getName());

            if (!(regTree instanceof InFileDeltaSettings)) {
                continue;
            }

            Policy policy = PolicyUtil.getPolicy((IKey) regTree);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            InFileDeltaSettings fileDeltaSettings = (InFileDeltaSettings) regTree;
            String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.InFileDelta");

            StringBuilder sbInfo = new StringBuilder();
            sbInfo.append(this.getModuleName(module_, oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "GLOBAL.UserProfile.Enable")).append("=").append(getValue(fileDeltaSettings.isEnabled(), oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.inFileDelta.DefaultType")).append("=").append(getDisplayValue(getDefaultTypeList(oRequest), fileDeltaSettings.getDefaultDeltaType()));

            this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
        }

        listPoliciesBean.addRows(al);
    }

    private void listRetentionPolicy(DefaultValues iConstantDefaultValue,
                                     boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest, ListPoliciesBean listPoliciesBean) {

        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values()) {
            if (module == IConstant$Module.ALL) {
                continue;
            }

            AbstractSettings retentionPolicySettings = PolicySettingsLoader.findEffectiveSettings(
                    iConstantDefaultValue.getRetentionPolicySettingsList(),
                    bIsEffectivePolicy,
                    module.getName());

            if (!(retentionPolicySettings instanceof RetentionPolicySettings)) {
                continue;
            }

            Policy policy = PolicyUtil.getPolicy((IKey) retentionPolicySettings);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            RetentionPolicySettings retentionSettings = (RetentionPolicySettings) retentionPolicySettings;

            StringBuilder sbInfo = new StringBuilder();
            sbInfo.append(this.getModuleName(module, oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "GLOBAL.UserProfile.Enable")).append("=").append(getValue(retentionSettings.isEnabled(), oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.general.Type")).append("=").append(getDisplayRetentionType(retentionSettings.getType(), oRequest));

            this.addRow(WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.RetentionPolicy"), sbInfo.toString(), sUserGroupName, sPolicyName, al);

            // The type is compared as an exact, case-sensitive string. Only ADVANCED adds one
            // extra row per advanced retention policy after the summary row.
            if ("ADVANCED".equals(retentionSettings.getType())) {
                for (AdvancedRetentionPolicy arp : retentionSettings.getAdvancedRetentionPolicyList()) {
                    sbInfo = new StringBuilder();
                    sbInfo.append(this.getModuleName(module, oRequest));
                    sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.retentionPolicy.Name")).append("=").append(arp.getName());

                    this.addRow(
                            WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.RetentionPolicy")
                                    + " > "
                                    + WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy"),
                            sbInfo.toString(),
                            sUserGroupName,
                            sPolicyName,
                            al);
                }
            }
        }

        listPoliciesBean.addRows(al);
    }

    /**
     * Maps the stored retention type to its localized label. A null, unknown or differently-cased
     * type gives an empty string.
     */
    private String getDisplayRetentionType(String retentionType, HttpServletRequest oRequest) {
        if (retentionType == null || oRequest == null) {
            return "";
        }

        if ("SIMPLE".equals(retentionType)) {
            return WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.retentionPolicy.Simple");
        } else if ("ADVANCED".equals(retentionType)) {
            return WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
        }

        return "";
    }

    private void listCommand(DefaultValues iConstantDefaultValue,
                             boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest, ListPoliciesBean listPoliciesBean) {

        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        for (IConstant$Module module_ : IConstant$Module.values()) {
            if (module_ == IConstant$Module.ALL) {
                continue;
            }

            AbstractSettings regTree = PolicySettingsLoader.findEffectiveSettings(
                    iConstantDefaultValue.getCommandSettingsList(),
                    bIsEffectivePolicy,
                    module_.getName());

            if (!(regTree instanceof CommandSettings)) {
                continue;
            }

            Policy policy = PolicyUtil.getPolicy((IKey) regTree);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            CommandSettings commandSettings = (CommandSettings) regTree;
            String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.CommandLineTool");

            // Pre-commands are listed before post-commands. A module with neither list populated
            // gets no row in this section.
            for (Command c : commandSettings.getPreCommandList()) {
                StringBuilder sbInfo = new StringBuilder();
                sbInfo.append(this.getModuleName(module_, oRequest));
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.commandLineTool.Pre")).append("=").append(c.getName());

                this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
            }

            for (Command c : commandSettings.getPostCommandList()) {
                StringBuilder sbInfo = new StringBuilder();
                sbInfo.append(this.getModuleName(module_, oRequest));
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.commandLineTool.Post")).append("=").append(c.getName());

                this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
            }
        }

        listPoliciesBean.addRows(al);
    }

    private void listReminder(DefaultValues iConstantDefaultValue,
                              boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest, ListPoliciesBean listPoliciesBean) {

        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        for (IConstant$Module module_ : IConstant$Module.values()) {
            if (module_ == IConstant$Module.ALL) {
                continue;
            }

            AbstractSettings regTree = PolicySettingsLoader.findEffectiveSettings(
                    iConstantDefaultValue.getReminderSettingsList(),
                    bIsEffectivePolicy,
                    module_.getName());

            if (!(regTree instanceof ReminderSettings)) {
                continue;
            }

            Policy policy = PolicyUtil.getPolicy((IKey) regTree);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            ReminderSettings reminderSettings = (ReminderSettings) regTree;

            String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.Reminder") + " > " + WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.reminder.LogoutReminder");

            StringBuilder sbInfo = new StringBuilder();
            sbInfo.append(this.getModuleName(module_, oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "GLOBAL.UserProfile.Enable")).append("=").append(getValue(reminderSettings.isLogoutBackupReminderEnabled(), oRequest));

            // The computer name is appended only when the logout reminder is enabled.
            if (reminderSettings.isLogoutBackupReminderEnabled()) {
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.reminder.ComputerName")).append("=").append(reminderSettings.getLogoutBackupReminderComputerName());
            }

            this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
        }

        listPoliciesBean.addRows(al);
    }

    private void listBandwidthControl(DefaultValues iConstantDefaultValue,
                                      boolean bIsEffectivePolicy, List<String> usingUserGroupIdList, HttpServletRequest oRequest, ListPoliciesBean listPoliciesBean) {

        if (iConstantDefaultValue == null || oRequest == null || listPoliciesBean == null) {
            return;
        }

        ArrayList<ListTableRow> al = new ArrayList<ListTableRow>();

        for (IConstant$Module module_ : IConstant$Module.values()) {
            if (module_ == IConstant$Module.ALL) {
                continue;
            }

            AbstractSettings regTree = PolicySettingsLoader.findEffectiveSettings(
                    iConstantDefaultValue.getBandwidthControlSettingsList(),
                    bIsEffectivePolicy,
                    module_.getName());

            if (!(regTree instanceof BandwidthControlSettings)) {
                continue;
            }

            Policy policy = PolicyUtil.getPolicy((IKey) regTree);
            String sPolicyName = this.getPolicyName(policy);
            String sUserGroupName = this.getUserGroupName(usingUserGroupIdList, policy);

            BandwidthControlSettings bandwidthControlSettings = (BandwidthControlSettings) regTree;

            String sPolicySection = WebResources.getRequestMessage(oRequest, "jsp.obs.policy.values.BandwidthControl");

            StringBuilder sbInfo = new StringBuilder();
            sbInfo.append(this.getModuleName(module_, oRequest));
            sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "GLOBAL.UserProfile.Enable")).append("=").append(getValue(bandwidthControlSettings.isEnabled(), oRequest));

            if (bandwidthControlSettings.isEnabled()) {
                sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.bandwidthControl.Mode")).append("=").append(getDisplayBandwidthControlMode(bandwidthControlSettings.getMode(), oRequest));

                // When enabled, one summary row is followed by one row per bandwidth control. When
                // disabled, only the summary row is added. Each branch must add the summary row
                // exactly once.
                this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);

                for (BandwidthControl bandwidthControl : bandwidthControlSettings.getBandwidthControlList()) {
                    sbInfo = new StringBuilder();
                    sbInfo.append(this.getModuleName(module_, oRequest));
                    sbInfo.append(", ").append(WebResources.getRequestMessage(oRequest, "jsp.obs.access.user.backupSets.bandwidthControl.Name")).append("=").append(bandwidthControl.getName());

                    this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
                }
            } else {
                this.addRow(sPolicySection, sbInfo.toString(), sUserGroupName, sPolicyName, al);
            }
        }

        listPoliciesBean.addRows(al);
    }

    /**
     * Maps the stored bandwidth mode to its localized label. A null or unrecognised mode gives an
     * empty string rather than failing.
     */
    private String getDisplayBandwidthControlMode(String mode, HttpServletRequest request) {
        if (mode == null || request == null) {
            return "";
        }

        if ("independent".equals(mode)) {
            return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Independent");
        } else if ("share".equals(mode)) {
            return WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Share");
        }

        return "";
    }
}
