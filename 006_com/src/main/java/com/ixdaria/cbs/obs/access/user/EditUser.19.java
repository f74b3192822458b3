package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.cbs.PolicyHelper;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.SettingsRegistry;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.effectivePolicy.ListPoliciesBean;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the per-category rows of a user's effective policy listing. Each list method reads one
 * settings category for one value type (selectional) and appends rows of category label, detail
 * text, user group and policy name to a ListPoliciesBean.
 */
public class EditUser extends EditTabs<EditUser> implements IConstant, com.ixdaria.cbs.IConstant
{
    /**
     * Lists destination settings per module. Each module gets a summary row with its mode, then
     * one row per matching predefined destination and one per standard destination.
     */
    private void listDest(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        // Any null argument returns before the bean is touched, so nothing is added. The other
        // list methods use the same guard.
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        // Rows are collected across all modules and handed to the bean in one addRows call at the
        // end. If no module has settings, an empty list is passed.
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            // ALL is not a module of its own, so it gets no row here. The other per-module loops
            // skip it the same way.
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            // The instanceof test also rejects a null key, so a module with no settings of this
            // category gets no rows at all.
            if (!(key instanceof DestinationSettings))
                continue;

            DestinationSettings settings = (DestinationSettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.Destination");

            // A maximum of exactly one destination is shown as sequential, and any other value as
            // concurrent. For example, getMaxDestination() == 3 gives "concurrent" with
            // Concurrency=3.
            String mode = settings.getMaxDestination() == 1 ? "sequential" : "concurrent";

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.Mode") + "=" +
                getDisplayValue(getModeList(c), mode);

            // Concurrency is only meaningful for concurrent mode, so sequential rows leave it out.
            if ("concurrent".equals(mode))
            {
                detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.Concurrency") +
                    "=" + getDisplayValue(getConcurrencyList(c), Integer.toString(settings.getMaxDestination()));
            }

            addRow(currentValue, detailValue, userGroupName, policyName, rows);

            // A system destination is displayed through its registry entry, matched by ID. If no
            // registry entry has that ID, no row is added; every matching entry adds a row of its
            // own.
            ArrayList<com.ixdaria.obx.cxp.obs.SystemDestination> sysDestList = settings.getSystemDestinationList();
            for (com.ixdaria.obx.cxp.obs.SystemDestination sysDest : sysDestList)
            {
                ArrayList<EditDestinationBean> sysDestCol = (ArrayList<EditDestinationBean>) SettingsRegistry.getInstance().getDestinationsCol();
                EditDestinationBean col = null;
                for (EditDestinationBean bean1 : sysDestCol)
                {
                    if (!bean1.getDestId().equals(sysDest.getID()))
                        continue;

                    col = bean1;
                    String destLabel = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.PredefinedDestinations");

                    detailValue = getModuleName(module, c) + ", " + destLabel + "=" + col.getName() + " (" + col.getDestination() + ")";

                    addRow(currentValue, detailValue, userGroupName, policyName, rows);
                }
            }

            // Standard destinations are listed after predefined ones, so row order within a module
            // is summary, predefined, then standard.
            ArrayList<AbstractDestination> destList = settings.getDestinationList();
            for (AbstractDestination dest : destList)
            {
                // System destinations already got their rows from the registry lookup above, so
                // they are skipped here and only other destination types are shown with their
                // type.
                if (dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
                    continue;

                String destLabel = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.destination.StandardDestinations");

                detailValue = getModuleName(module, c) + ", " + destLabel + "=" + dest.getName()
                    + " (" + dest.getType() + ")";

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }

    /**
     * Lists in-file delta settings with one row per module, showing the enabled flag and the
     * default delta type.
     */
    private void listInFileDelta(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof InFileDeltaSettings))
                continue;

            InFileDeltaSettings settings = (InFileDeltaSettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.InFileDelta");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
                getValue(settings.isEnabled(), c);

            detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.inFileDelta.DefaultType") +
                "=" + getDisplayValue(getDefaultTypeList(c), settings.getDefaultDeltaType());

            addRow(currentValue, detailValue, userGroupName, policyName, rows);
        }
        bean.addRows(rows);
    }

    /**
     * Lists retention policy settings. Each module gets a type row, and advanced policies also get
     * one row per named advanced retention policy.
     */
    private void listRetentionPolicy(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof RetentionPolicySettings))
                continue;

            RetentionPolicySettings settings = (RetentionPolicySettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.RetentionPolicy");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "jsp.obs.policy.general.Type") + "=" +
                getDisplayRetentionType(settings.getType(), c);

            // The type row is added for every type, including types that getDisplayRetentionType
            // leaves blank.
            addRow(currentValue, detailValue, userGroupName, policyName, rows);

            String type = settings.getType();
            // Only the ADVANCED type carries a list of named policies worth showing. Any other
            // type ends with the single type row.
            if (!"ADVANCED".equals(type))
                continue;

            // The advanced rows use a "Retention Policy > Advanced..." label so they read as
            // children of the type row above them.
            currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.RetentionPolicy") +
                " > " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.AdvancedRetentionPolicy");

            ArrayList<AdvancedRetentionPolicy> list = settings.getAdvancedRetentionPolicyList();
            for (AdvancedRetentionPolicy arp : list)
            {
                detailValue = getModuleName(module, c) + ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.Name") + "=" + arp.getName();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }

        bean.addRows(rows);
    }

    /**
     * Maps the stored retention type to its localized label. A null input returns "", as does any
     * type other than SIMPLE or ADVANCED.
     */
    private String getDisplayRetentionType(String type, HttpServletRequest c)
    {
        if (type == null || c == null)
            return "";

        String displayType = "";
        if ("SIMPLE".equals(type))
        {
            displayType = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.Simple");
        }
        else if ("ADVANCED".equals(type))
        {
            displayType = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
        }

        return displayType;
    }

    /**
     * Lists pre- and post-command names per module. A module whose two command lists are both
     * empty has settings but still adds no rows.
     */
    private void listCommand(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof CommandSettings))
                continue;

            CommandSettings settings = (CommandSettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.CommandLineTool");

            // Pre-commands are added before post-commands, which fixes their order in the listing.
            ArrayList<Command> preList = settings.getPreCommandList();
            for (Command command : preList)
            {
                String detailValue = getModuleName(module, c) + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.commandLineTool.Pre") + "=" +
                    command.getName();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }

            ArrayList<Command> postList = settings.getPostCommandList();
            for (Command command : postList)
            {
                String detailValue = getModuleName(module, c) + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.commandLineTool.Post") + "=" +
                    command.getName();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }

    /**
     * Lists the logout backup reminder with one row per module.
     */
    private void listReminder(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof ReminderSettings))
                continue;

            ReminderSettings settings = (ReminderSettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.Reminder") +
                " > " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.reminder.LogoutReminder");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
                getValue(settings.isLogoutBackupReminderEnabled(), c);

            // The computer name is appended only when the reminder is enabled. A disabled reminder
            // shows just Enable=<value>.
            if (settings.isLogoutBackupReminderEnabled())
            {
                detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.reminder.ComputerName") + "=" +
                    settings.getLogoutBackupReminderComputerName();
            }
            addRow(currentValue, detailValue, userGroupName, policyName, rows);
        }
        bean.addRows(rows);
    }

    /**
     * Lists bandwidth control. Every module gets one summary row. When control is enabled, a row
     * per named bandwidth control follows it.
     */
    private void listBandwidthControl(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof BandwidthControlSettings))
                continue;

            BandwidthControlSettings settings = (BandwidthControlSettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.BandwidthControl");

            String detailValue = getModuleName(module, c) + ", " +
                MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
                getValue(settings.isEnabled(), c);

            // Mode and the named controls are shown only when control is enabled. Both branches
            // add exactly one summary row, and only the enabled branch adds the per-control rows.
            if (settings.isEnabled())
            {
                detailValue += ", " + MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.Mode") +
                    "=" + getDisplayBandwidthControlMode(settings.getMode(), c);

                addRow(currentValue, detailValue, userGroupName, policyName, rows);

                ArrayList<BandwidthControl> list = settings.getBandwidthControlList();
                for (BandwidthControl bc : list)
                {
                    // detailValue is replaced rather than appended to, so each control row carries
                    // only the module and its own name, not the mode.
                    detailValue = getModuleName(module, c) + ", " +
                        MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.Name") + "=" +
                        bc.getName();

                    addRow(currentValue, detailValue, userGroupName, policyName, rows);
                }
            }
            else
            {
                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }

    /**
     * Maps the stored bandwidth mode to its localized label. "independent" and "share" are
     * recognized; null or any other value returns "".
     */
    private String getDisplayBandwidthControlMode(String mode, HttpServletRequest c)
    {
        if (mode == null || c == null)
            return "";

        String displayMode = "";
        if ("independent".equals(mode))
        {
            displayMode = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Independent");
        }
        else if ("share".equals(mode))
        {
            displayMode = MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.bandwidthControl.mode.Share");
        }

        return displayMode;
    }

    /**
     * Lists allowed IP ranges with one row per range per module, showing both the start and end
     * IP. An empty range list adds no rows.
     */
    private void listAllowedIP(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        for (IConstant$Module module : IConstant$Module.values())
        {
            if (module == IConstant$Module.ALL)
                continue;

            String className = "com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList";
            Key key = getKey(pList, className, module.getName(), selectional);

            if (!(key instanceof AllowedIPSettings))
                continue;

            AllowedIPSettings settings = (AllowedIPSettings) key;

            Policy policy = PolicyHelper.findPolicy(settings);
            String policyName = getPolicyName(policy);
            String userGroupName = getUserGroupName(groupList, policy);

            String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.AllowedIP");

            ArrayList<AllowedIP> list = settings.getAllowedIPList();
            for (AllowedIP ip : list)
            {
                String detailValue = getModuleName(module, c) + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.allowedIP.From") + "=" +
                    ip.getStartIP() + ", " +
                    MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.allowedIP.To") + "=" +
                    ip.getEndIP();

                addRow(currentValue, detailValue, userGroupName, policyName, rows);
            }
        }
        bean.addRows(rows);
    }

    /**
     * Lists the "others" settings. The call order below is the order the categories appear in the
     * bean.
     */
    private void listOthers(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        // Temp dir is only listed for the default value type
        if (ValueType.DEFAULT.getName().equals(selectional))
            listTempDir(pList, selectional, groupList, c, bean);

        listFollowLink(pList, selectional, groupList, c, bean);

        listVolumeShadowCopy(pList, selectional, groupList, c, bean);

        listFilePermissions(pList, selectional, groupList, c, bean);

        listArchivedLogDeletion(pList, selectional, groupList, c, bean);

        listCompressions(pList, selectional, groupList, c, bean);

        // Encryption is only listed for the default value type
        if (ValueType.DEFAULT.getName().equals(selectional))
            listEncryption(pList, selectional, groupList, c, bean);
    }

    /**
     * Lists temporary directory settings for every module each OS reports. OSes whose module list
     * is null or empty are skipped.
     */
    private void listTempDir(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        for (IConstant$OS os : IConstant$OS.values())
        {
            ArrayList<IConstant$Module> moduleList = os.getModuleList();
            if (moduleList == null || moduleList.isEmpty())
                continue;

            for (IConstant$Module module : moduleList)
            {
                if (module == IConstant$Module.ALL)
                    continue;

                // Passing a null versionName keeps the version segment out of the detail text.
                listTempDir(pList, module, selectional, null, null, os, groupList, c, bean);
            }
        }
    }

    /**
     * Lists the temporary directory for one OS/module pair. Unlike the per-category loops, each
     * call passes its own single-row batch to the bean.
     */
    private void listTempDir(PolicyList pList, IConstant$Module module, String selectional, String versionName, String version, IConstant$OS os, ArrayList<String> groupList,
        HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList";
        // This lookup is narrowed by versionName and OS name as well as module and value type, so
        // each OS/module pair can resolve to different settings.
        Key key = getKey(pList, className, module.getName(), selectional, versionName, os.getName());

        if (!(key instanceof TemporaryDirectorySettings))
            return;

        TemporaryDirectorySettings settings = (TemporaryDirectorySettings) key;

        Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.TempDir");

        // Detail reads "<platform>, <module>[, Version=<version>], <temp dir>=<path>,
        // <remove>=<flag>". The version segment depends on versionName being non-null, but the
        // text shows the separate version argument.
        String detailValue = getPlatform(c, os) + ", " +
            getModuleName(module, c) + (versionName == null ?
                "" : "," + " " + MessageBundle.getRequestMessage(c, "jsp.obs.policy.Version") + "=" + version) + ", " +
            MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.others.TempDir") + "=" +
            settings.getPath() + ", " +
            MessageBundle.getRequestMessage(c, "jsp.obs.access.user.backupSets.others.tempDir.Remove") + "=" +
            getValue(settings.isRemoveFiles(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }

    /**
     * Lists the follow-link setting, which is looked up only under the FILE module. The detail
     * text therefore carries no module prefix.
     */
    private void listFollowLink(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList";
        // Only Module.FILE is queried, so settings stored under other modules never show up in
        // this listing.
        Key key = getKey(pList, className, IConstant$Module.FILE.getName(), selectional);

        if (!(key instanceof FollowLinkSettings))
            return;

        FollowLinkSettings settings = (FollowLinkSettings) key;

        Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.FollowLink");

        String detailValue = MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
            getValue(settings.isEnable(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }

    /**
     * Lists the volume shadow copy setting for the FILE module only, as a single Enable row.
     */
    private void listVolumeShadowCopy(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList";
        Key key = getKey(pList, className, IConstant$Module.FILE.getName(), selectional);

        if (!(key instanceof VolumeShadowCopySettings))
            return;

        VolumeShadowCopySettings settings = (VolumeShadowCopySettings) key;

        Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.VolumeShadowCopy");

        String detailValue = MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
            getValue(settings.isEnable(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }

    /**
     * Lists the file permissions setting for the FILE module only, as a single Enable row.
     */
    private void listFilePermissions(PolicyList pList, String selectional, ArrayList<String> groupList, HttpServletRequest c, ListPoliciesBean bean)
    {
        if (pList == null || selectional == null || c == null || bean == null)
            return;

        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

        String className = "com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList";
        Key key = getKey(pList, className, IConstant$Module.FILE.getName(), selectional);

        if (!(key instanceof FilePermissionsSettings))
            return;

        FilePermissionsSettings settings = (FilePermissionsSettings) key;

        Policy policy = PolicyHelper.findPolicy(settings);
        String policyName = getPolicyName(policy);
        String userGroupName = getUserGroupName(groupList, policy);

        String currentValue = MessageBundle.getRequestMessage(c, "jsp.obs.policy.values.others.FilePermissions");

        String detailValue = MessageBundle.getRequestMessage(c, "GLOBAL.UserProfile.Enable") + "=" +
            getValue(settings.isEnable(), c);

        addRow(currentValue, detailValue, userGroupName, policyName, rows);

        bean.addRows(rows);
    }

}
