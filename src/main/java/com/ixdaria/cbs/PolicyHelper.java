/*
 * Assembles and maintains the group policies held by the server's policy manager. loadPolicyList
 * walks the given user group IDs, fetches each group's policies through ServerContext, and keeps
 * one copy per policy ID. For a client, each copy is a clone in which obs-typed schedules,
 * filters, CDP filters and destinations become cloud types; default values are marked writable and
 * preempted values read-only. Run-direct flags from the effective system destinations are then
 * copied onto matching local destinations. migratePolicies runs a fixed series of ensure and
 * migrate steps over the stored list, adds what is missing, and reports whether anything changed.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.acp.brand.IConstant.SupportedLanguages;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.obs.core.cxp.ObsToCloudConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.FileCDPFilter;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings;
import com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.obs.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.obs.AliyunDestination;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.AmazonCloudDriveDestination;
import com.ixdaria.obx.cxp.obs.AmazonS3Destination;
import com.ixdaria.obx.cxp.obs.CTYunDestination;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DropboxDestination;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.FtpDestination;
import com.ixdaria.obx.cxp.obs.GoogleCloudStorageDestination;
import com.ixdaria.obx.cxp.obs.GoogleDriveDestination;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ObsDestination;
import com.ixdaria.obx.cxp.obs.OneDrive4BizDestination;
import com.ixdaria.obx.cxp.obs.OneDriveDestination;
import com.ixdaria.obx.cxp.obs.OpenStackDestination;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.RackspaceDestination;
import com.ixdaria.obx.cxp.obs.SftpDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.ixdaria.obx.cxp.obs.WindowsAzureDestination;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so calls share no state here; everything they read or
 * change lives in the objects they are given or in the ServerContext managers.
 */
public class PolicyHelper implements com.ixdaria.afc.acp.brand.IConstant
{
    /**
     * Returns the policies of the listed groups in the order they are first met, with each policy
     * ID appearing once. With isForClient true, the policy objects are prepared clones and
     * run-direct flags are applied afterwards; with false, they are added as returned by the
     * policy manager. Failures while loading a single group or policy are logged and skipped, so a
     * partial list can come back instead of an exception.
     */
    public static PolicyList loadPolicyList(List<String> userGroupParam, boolean isForClient)
    {
        PolicyList policyList = new PolicyList();

        // A null group list gives an empty PolicyList without logging, so callers never receive
        // null from this method.
        if (userGroupParam == null)
        {
            return policyList;
        }

        // The manager is checked once here, before the loop. When it is absent the method logs a
        // system info event and returns the empty list.
        if (ServerContext.getUserGroupManager() == null)
        {
            String desc = "[PolicyManager.getPolicyList] The userGroupParam is null.";
            ServerContext.getSystemLog().logEvent(desc, "", "", Type.SystemInfo);
            return policyList;
        }
        for (String userGroupID : userGroupParam)
        {
            // Starts as null so a failed lookup can be skipped by the catch below, leaving the
            // other groups unaffected.
            UserGroup group = null;
            try
            {
                group = ServerContext.getUserGroupManager().getUserGroup(userGroupID);
            }
            catch (Exception e)
            {
                // The exception message and the exception are logged as a system error, and the
                // loop continues with the next group ID.
                ServerContext.getSystemLog().logException(e.getMessage(), e, "", "", Type.SystemError);
                continue;
            }

            // A group that is unknown or has no policy ID list adds nothing, and this is not
            // logged.
            if (group == null || group.getPolicyIDList() == null)
            {
                continue;
            }

            for (String policyID : group.getPolicyIDList())
            {
                Policy policy = null;
                try
                {
                    // A lookup that throws is logged and skipped, so one broken policy does not
                    // stop the rest of the group's list.
                    policy = ServerContext.getPolicyManager().getPolicy(policyID);
                }
                catch (Exception e)
                {
                    ServerContext.getSystemLog().logException(e.getMessage(), e, "", "", Type.SystemError);
                    continue;
                }

                // containsPolicy compares IDs with entries already added. For example, groups A
                // with policies p1 and p2 and B with p2 and p3 give p1, p2, p3; the second p2 is
                // dropped and keeps the first group's position.
                if (policy == null || containsPolicy(policyList, policy))
                {
                    continue;
                }

                if (isForClient)
                {
                    // preparePolicy rewrites the policy it is given in place, so it works on the
                    // result of clone() and not on the object returned by the policy manager.
                    policyList.addSubKey(preparePolicy(policy.clone()));
                }
                else
                {
                    // The server path adds the object from the policy manager as is, without
                    // cloning or the read-only preparation.
                    policyList.addSubKey(policy);
                }
            }
        }

        // Process the run direct settings for the destination
        applyRunDirectSettings(policyList, isForClient);

        return policyList;
    }

    /**
     * Only client lists are processed. The effective enabled BackupDestinationSettings of the list
     * is found, and for each of its system destinations with run-direct on, the flag is copied
     * onto local destinations with the same ID. Both the default and the preempted effective
     * destination settings are handled. Local destinations with no matching enabled system
     * destination keep the flag they were loaded with.
     */
    private static void applyRunDirectSettings(PolicyList policyList, boolean isForClient)
    {
        if (!isForClient)
        {
            return;
        }

        // getEffective is asked by class name for the settings that match the enabled criterion.
        // Any result that is not a BackupDestinationSettings, null included, ends the method with
        // nothing changed.
        Key destinationRunDirectSetting = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED));
        if (!(destinationRunDirectSetting instanceof BackupDestinationSettings))
        {
            return;
        }
        BackupDestinationSettings destinationSettings = (BackupDestinationSettings) destinationRunDirectSetting;
        List<SystemDestination> backupDestList = destinationSettings.getSystemDestinationList(); // a List in the built settings
        for (SystemDestination systemDestination : backupDestList)
        {
            if (!systemDestination.isRunDirectEnabled())
            {
                continue; // Only need to check the destination with enabled direct-run.
            }

            // The same ID is looked up once for each value type. The flag passed is true, because
            // disabled entries were skipped above.
            String oldDestinationID = systemDestination.getDestinationID();

            setLocalDestinationRunDirect(oldDestinationID, systemDestination.isRunDirectEnabled(), policyList, ValueType.DEFAULT.getName());
            setLocalDestinationRunDirect(oldDestinationID, systemDestination.isRunDirectEnabled(), policyList, ValueType.PREEMPTED.getName());
        }
    }

    /**
     * Looks up the effective DestinationSettingsList for the enabled criterion, all operating
     * systems, all modules and the given value type, and expects a DestinationSettings back. Every
     * destination in it that is the cloud-package LocalDestination, not the obs one handled in
     * setDestinationListReadOnly, and whose ID equals destinationID gets the run-direct flag. Each
     * match is updated, not only the first.
     */
    private static void setLocalDestinationRunDirect(String destinationID, boolean enabled, PolicyList policyList, String type)
    {
        Key destinationRunDirectSetting = policyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList",
                new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.MODULE.getName(), IConstant$Module.ALL.getName()),
                new Policy$Criteria(AbstractValueSettings.CriteriaType.TYPE.getName(), type));

        // No effective settings, or a result of another type, means there is nothing to update for
        // this value type.
        if (!(destinationRunDirectSetting instanceof DestinationSettings))
        {
            return;
        }

        DestinationSettings effectiveDes = (DestinationSettings) destinationRunDirectSetting;
        if (effectiveDes.getDestinationList() == null)
        {
            return;
        }

        for (AbstractDestination abstractDestination : effectiveDes.getDestinationList())
        {
            if (!(abstractDestination instanceof LocalDestination))
            {
                continue;
            }

            // Preempted destination IDs were rewritten with User.getPreemptedDestinationID in
            // setDestinationListReadOnly. In the preempted lookup, a match therefore needs the
            // system destination ID to equal the rewritten ID.
            if (!destinationID.equals(abstractDestination.getID()))
            {
                continue;
            }

            LocalDestination localDestination = (LocalDestination) abstractDestination;
            localDestination.setRunDirectEnabled(enabled);
        }
    }

    /**
     * Scans the policies already collected and compares IDs with equals. A null list or a null
     * policy returns false. Each call is linear in the list size, so loadPolicyList does work that
     * grows with the square of the number of distinct policies.
     */
    private static boolean containsPolicy(PolicyList policyList, Policy policy)
    {
        if (policyList == null || policy == null)
        {
            return false;
        }
        ArrayList<Policy> policyArrayList = policyList.getPolicyList();
        for (Policy temp : policyArrayList)
        {
            if (temp.getID().equals(policy.getID()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Default values become writable and preempted values become read-only. The same policy object
     * is changed and returned, which is why loadPolicyList passes a clone.
     */
    private static Policy preparePolicy(Policy policy)
    {
        setValuesReadOnly(policy.getDefaultValues(), false);
        setValuesReadOnly(policy.getPreemptedValues(), true);
        return policy;
    }

    /**
     * The filter, schedule, CDP and destination lists always go through helpers that also convert
     * their entries from obs to cloud types. The twelve lists after them are only flagged, never
     * converted, by setSettingsListReadOnly. With isReadOnly false, those twelve keep whatever
     * flags they were stored with.
     */
    private static void setValuesReadOnly(DefaultValues values, boolean isReadOnly)
    {
        setFilterListReadOnly(values.getFilterSettingsList(), isReadOnly);
        setScheduleListReadOnly(values.getScheduleSettingsList(), isReadOnly);
        setCdpListReadOnly(values.getCdpSettingsList(), isReadOnly);
        setDestinationListReadOnly(values.getDestinationSettingsList(), isReadOnly);

        // Only preempted values also mark the remaining settings lists read-only
        if (isReadOnly)
        {
            setSettingsListReadOnly(values.getAdvancedSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getInFileDeltaSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getRetentionPolicySettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getCommandSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getReminderSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getBandwidthControlSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getAllowedIPSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getFollowLinkSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getVolumeShadowCopySettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getFilePermissionsSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getArchivedLogDeletionSettingsList(), isReadOnly);
            setSettingsListReadOnly(values.getCompressionsSettingsList(), isReadOnly);
        }
    }

    /**
     * Each FilterSettings entry takes the flag. Then every filter in it is taken out and replaced
     * by its ObsToCloudConverter.convertFilter result, which carries the same flag. A null outer
     * list returns early, and a settings entry with a null filter list is flagged but has no
     * filters to convert.
     */
    private static void setFilterListReadOnly(FilterSettingsList filterSettingsList, boolean isReadOnly)
    {
        if ((filterSettingsList == null) || (filterSettingsList.getList() == null))
        {
            return;
        }

        for (FilterSettings filterSettings : filterSettingsList.getList())
        {
            filterSettings.setReadOnly(isReadOnly);

            if (filterSettings.getFilterList() == null)
            {
                continue;
            }

            for (Filter filter : (List<Filter>) (List<?>) filterSettings.getFilterList()) // holds obs Filters (its ctor's list)
            {
                com.ixdaria.obx.cxp.cloud.Filter newFilter = null;
                // The obs filter is removed before its converted cloud copy is added, so the
                // settings hold the cloud form of the filter and not both forms.
                filterSettings.removeFilter(filter);
                newFilter = ObsToCloudConverter.convertFilter(filter);
                newFilter.setReadOnly(isReadOnly);
                filterSettings.addSubKey(newFilter);
            }
        }
    }

    /**
     * Each ScheduleSettings entry takes the flag. Then each daily, weekly, monthly or custom obs
     * schedule in it is replaced by its cloud conversion, flagged the same way. Unlike filters,
     * the old schedule is removed by ID, not by object.
     */
    private static void setScheduleListReadOnly(ScheduleSettingsList scheduleSettingsList, boolean isReadOnly)
    {
        if ((scheduleSettingsList == null) || (scheduleSettingsList.getList() == null))
        {
            return;
        }

        for (ScheduleSettings scheduleSettings : scheduleSettingsList.getList())
        {
            scheduleSettings.setReadOnly(isReadOnly);

            if (scheduleSettings.getScheduleList() == null)
            {
                continue;
            }

            for (AbstractSchedule schedule : scheduleSettings.getScheduleList())
            {
                AbstractSchedule newSchedule = null;

                if (schedule instanceof DailySchedule)
                {
                    newSchedule = ObsToCloudConverter.convertDailySchedule((DailySchedule) schedule);
                }
                else if (schedule instanceof WeeklySchedule)
                {
                    newSchedule = ObsToCloudConverter.convertWeeklySchedule((WeeklySchedule) schedule);
                }
                else if (schedule instanceof MonthlySchedule)
                {
                    newSchedule = ObsToCloudConverter.convertMonthlySchedule((MonthlySchedule) schedule);
                }
                else if (schedule instanceof CustomSchedule)
                {
                    newSchedule = ObsToCloudConverter.convertCustomSchedule((CustomSchedule) schedule);
                }
                else
                {
                    // A schedule of any other class stays where it is, neither converted nor
                    // flagged.
                    continue;
                }

                // Removal happens before the converted schedule is added, so the two entries never
                // sit side by side in the settings.
                scheduleSettings.removeSchedule(schedule.getID());
                newSchedule.setReadOnly(isReadOnly);
                scheduleSettings.addSubKey(newSchedule);
            }
        }
    }

    /**
     * Each CdpSettings entry takes the flag, and each of its obs filters is replaced by a
     * FileCDPFilter from convertFileCdpFilter. The flag reaches three levels: the settings, the
     * new filter, and every Pattern in that filter's pattern list.
     */
    private static void setCdpListReadOnly(CdpSettingsList cdpSettingsList, boolean isReadOnly)
    {
        if ((cdpSettingsList == null) || (cdpSettingsList.getList() == null))
        {
            return;
        }

        for (CdpSettings cdpSettings : cdpSettingsList.getList())
        {
            cdpSettings.setReadOnly(isReadOnly);

            if (cdpSettings.getFilterList() == null)
            {
                continue;
            }

            for (Filter filter : cdpSettings.getFilterList())
            {
                FileCDPFilter newFilter = null;
                cdpSettings.removeFilter(filter);
                newFilter = ObsToCloudConverter.convertFileCdpFilter(filter);
                // The patterns are flagged one by one, because marking the filter alone does not
                // change the Pattern objects it holds.
                for (Pattern pattern : newFilter.getPatternList())
                {
                    pattern.setReadOnly(isReadOnly);
                }
                newFilter.setReadOnly(isReadOnly);
                cdpSettings.addSubKey(newFilter);
            }
        }
    }

    /**
     * Each DestinationSettings entry takes the flag. Then every obs destination of a listed type
     * is replaced by its cloud conversion, flagged the same way. For preempted values, the ID is
     * rewritten before conversion, so the converter receives the destination with its preempted
     * ID.
     */
    private static void setDestinationListReadOnly(DestinationSettingsList destinationSettingsList, boolean isReadOnly)
    {
        if ((destinationSettingsList == null) || (destinationSettingsList.getList() == null))
        {
            return;
        }

        for (DestinationSettings destinationSettings : destinationSettingsList.getList())
        {
            destinationSettings.setReadOnly(isReadOnly);

            if (destinationSettings.getDestinationList() == null)
            {
                continue;
            }

            for (AbstractDestination destination : destinationSettings.getDestinationList())
            {
                // The ID rewrite comes before the type checks. An unlisted destination type that
                // is skipped below therefore still keeps the rewritten ID in the preempted list.
                if (isReadOnly)
                {
                    destination.setID(User.getPreemptedDestinationID(destination.getID()));
                }

                AbstractDestination newDestination = null;
                // The checks run top to bottom and the first match wins. A listed type that
                // extends another listed type must stay above it, or it would be converted by the
                // parent's converter.
                if (destination instanceof com.ixdaria.obx.cxp.obs.LocalDestination)
                {
                    newDestination = ObsToCloudConverter.convertLocalDestination((com.ixdaria.obx.cxp.obs.LocalDestination) destination);
                }
                else if (destination instanceof AliyunDestination)
                {
                    newDestination = ObsToCloudConverter.convertAliyunDestination((AliyunDestination) destination);
                }
                else if (destination instanceof AWSCompatibleDestination)
                {
                    newDestination = ObsToCloudConverter.convertAWSCompatibleDestination((AWSCompatibleDestination) destination);
                }
                else if (destination instanceof AmazonS3Destination)
                {
                    newDestination = ObsToCloudConverter.convertAmazonS3Destination((AmazonS3Destination) destination);
                }
                else if (destination instanceof GoogleCloudStorageDestination)
                {
                    newDestination = ObsToCloudConverter.convertGoogleCloudStorageDestination((GoogleCloudStorageDestination) destination);
                }
                else if (destination instanceof GoogleDriveDestination)
                {
                    newDestination = ObsToCloudConverter.convertGoogleDriveDestination((GoogleDriveDestination) destination);
                }
                else if (destination instanceof AmazonCloudDriveDestination)
                {
                    newDestination = ObsToCloudConverter.convertAmazonCloudDriveDestination((AmazonCloudDriveDestination) destination);
                }
                else if (destination instanceof WindowsAzureDestination)
                {
                    newDestination = ObsToCloudConverter.convertWindowsAzureDestination((WindowsAzureDestination) destination);
                }
                else if (destination instanceof OneDrive4BizDestination)
                {
                    newDestination = ObsToCloudConverter.convertOneDrive4BizDestination((OneDrive4BizDestination) destination);
                }
                else if (destination instanceof OneDriveDestination)
                {
                    newDestination = ObsToCloudConverter.convertOneDriveDestination((OneDriveDestination) destination);
                }
                else if (destination instanceof RackspaceDestination)
                {
                    newDestination = ObsToCloudConverter.convertRackspaceDestination((RackspaceDestination) destination);
                }
                else if (destination instanceof OpenStackDestination)
                {
                    newDestination = ObsToCloudConverter.convertOpenStackDestination((OpenStackDestination) destination);
                }
                else if (destination instanceof DropboxDestination)
                {
                    newDestination = ObsToCloudConverter.convertDropboxDestination((DropboxDestination) destination);
                }
                else if (destination instanceof CTYunDestination)
                {
                    newDestination = ObsToCloudConverter.convertCTYunDestination((CTYunDestination) destination);
                }
                else if (destination instanceof FtpDestination)
                {
                    newDestination = ObsToCloudConverter.convertFtpDestination((FtpDestination) destination);
                }
                else if (destination instanceof SftpDestination)
                {
                    newDestination = ObsToCloudConverter.convertSftpDestination((SftpDestination) destination);
                }
                else if (destination instanceof PooledDestination)
                {
                    newDestination = ObsToCloudConverter.convertPooledDestination((PooledDestination) destination);
                }
                else if (destination instanceof ObsDestination)
                {
                    newDestination = ObsToCloudConverter.convertObsDestination((ObsDestination) destination);
                }
                else if (destination instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
                {
                    newDestination = ObsToCloudConverter.convertSystemDestination((com.ixdaria.obx.cxp.obs.SystemDestination) destination, null);
                }
                else
                {
                    // Unknown destination types are left in place and keep their stored read-only
                    // flag.
                    continue;
                }

                // The obs destination is removed by object reference before the cloud one is
                // added, so each destination appears once after the pass.
                destinationSettings.removeDestination(destination);
                newDestination.setReadOnly(isReadOnly);
                destinationSettings.addDestination(newDestination);
            }
        }
    }

    /**
     * Flags every Key entry in the list and skips entries that are not Keys. For five settings
     * types it also flags their child objects: selected and deselected sources, advanced retention
     * policies, pre and post commands, bandwidth controls, and allowed IPs. It converts nothing.
     * Other Key types are only flagged at the top level.
     */
    private static void setSettingsListReadOnly(AbstractSettingsList settingsList, boolean isReadOnly)
    {
        if ((settingsList == null) || (settingsList.getList() == null))
        {
            return;
        }

        for (Object settings : settingsList.getList())
        {
            if (!(settings instanceof Key))
            {
                continue;
            }

            Key key = (Key) settings;
            key.setReadOnly(isReadOnly);

            // Only one branch of this else-if chain runs for an entry, the first one whose type
            // matches.
            if (settings instanceof AdvancedSettings)
            {
                AdvancedSettings advancedSettings = (AdvancedSettings) settings;

                for (SelectedSource selectedSource : advancedSettings.getSelectedSourceKeyList())
                {
                    selectedSource.setReadOnly(isReadOnly);
                }

                for (DeselectedSource deselectedSource : advancedSettings.getDeselectedSourceKeyList())
                {
                    deselectedSource.setReadOnly(isReadOnly);
                }
            }
            else if (settings instanceof RetentionPolicySettings)
            {
                RetentionPolicySettings retentionPolicySettings = (RetentionPolicySettings) settings;

                for (AdvancedRetentionPolicy advancedRetentionPolicy : retentionPolicySettings.getAdvancedRetentionPolicyList())
                {
                    advancedRetentionPolicy.setReadOnly(isReadOnly);
                }
            }
            else if (settings instanceof CommandSettings)
            {
                CommandSettings commandSettings = (CommandSettings) settings;

                for (Command command : commandSettings.getPreCommandList())
                {
                    command.setReadOnly(isReadOnly);
                }

                for (Command command : commandSettings.getPostCommandList())
                {
                    command.setReadOnly(isReadOnly);
                }
            }
            else if (settings instanceof BandwidthControlSettings)
            {
                BandwidthControlSettings bandwidthControlSettings = (BandwidthControlSettings) settings;

                for (BandwidthControl bandwidthControl : bandwidthControlSettings.getBandwidthControlList())
                {
                    bandwidthControl.setReadOnly(isReadOnly);
                }
            }
            else if (settings instanceof AllowedIPSettings)
            {
                AllowedIPSettings allowedIPSettings = (AllowedIPSettings) settings;

                for (AllowedIP allowedIP : allowedIPSettings.getAllowedIPList())
                {
                    allowedIP.setReadOnly(isReadOnly);
                }
            }
        }
    }

    /**
     * Reads the "policy-id" value of the key and fetches that policy from the policy manager. A
     * null key or a value that is not a StringValue gives null without a lookup. Otherwise the
     * manager's result is returned as is.
     */
    public static Policy findPolicy(Key key)
    {
        String policyID = null;
        if (key == null)
        {
            return null;
        }

        Value value = key.getValue("policy-id");
        if (value instanceof StringValue)
        {
            policyID = ((StringValue) value).getString();
        }
        else
        {
            return null;
        }

        return ServerContext.getPolicyManager().getPolicy(policyID);
    }

    // Ensures every stored policy has the latest settings, adding defaults where they are missing
    public static boolean migratePolicies()
    {
        // The results are combined with |= and not ||, so every step still runs after an earlier
        // step has reported a change. The result is true when at least one step changed something.
        boolean isEdited = false;
        // Works on the manager's own list. The steps change those policies directly and do not
        // save them, so persisting the change, guided by the returned flag, is up to the caller.
        PolicyList policyList = ServerContext.getPolicyManager().getPolicyList();
        if (policyList == null)
        {
            return isEdited;
        }

        isEdited |= ensureBackupSetSettings(policyList);
        isEdited |= ensureGuiSettings(policyList);
        isEdited |= migrateAllowedIP(policyList);
        isEdited |= ensureHostLimitSettings(policyList);
        isEdited |= ensureAdvertisementSettings(policyList);
        isEdited |= ensureMobileSettings(policyList);
        isEdited |= ensureExtraSettings(policyList);
        isEdited |= ensureMoreSettings(policyList);

        return isEdited;
    }

    /**
     * A missing BackupSetSettings is detected by the ElementNotFoundExpt that getSubKeys throws;
     * only then is a new one added. The exclude-file check then runs for every policy, after any
     * addition, so it can see the new settings.
     */
    private static boolean ensureBackupSetSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            try
            {
                policy.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings");
            }
            catch (ElementNotFoundExpt e)
            {
                policy.addSubKey(new BackupSetSettings());
                isEdited = true;
            }
            isEdited |= PolicyExcludeFileInitializer.ensureExcludeFileSettings(policy);
        }
        return isEdited;
    }

    /**
     * Adds an empty HostLimitSettings to the user settings of each policy that has none. Missing
     * is judged only by ElementNotFoundExpt, and existing settings are never replaced.
     */
    private static boolean ensureHostLimitSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            UserSettings userSettings = policy.getUserSettings();
            try
            {
                userSettings.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings");
            }
            catch (ElementNotFoundExpt e)
            {
                userSettings.addSubKey(new HostLimitSettings());
                isEdited = true;
            }
        }
        return isEdited;
    }

    /**
     * Adds advertisement settings to the user settings of policies that lack them. The policy with
     * ID "2" gets the settings from CloudPathHelper.createAdvertisementSettings, and every other
     * policy gets a new AdvertisementSettings. Policies that already have settings are left as
     * they are.
     */
    private static boolean ensureAdvertisementSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            UserSettings userSettings = policy.getUserSettings();
            try
            {
                userSettings.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings");
            }
            catch (ElementNotFoundExpt e)
            {
                AdvertisementSettings settings;
                if ("2".equals(policy.getID()))
                {
                    settings = CloudPathHelper.createAdvertisementSettings();
                }
                else
                {
                    settings = new AdvertisementSettings();
                }
                userSettings.addSubKey(settings);
                isEdited = true;
            }
        }
        return isEdited;
    }

    /**
     * Ensures two nested levels: MobileBackupSettings on the policy, then
     * MobileDefaultValueSettings inside it. The outer check comes first, so a container added in
     * this pass is the one getMobileSettings returns and gets its default child in the same call.
     */
    private static boolean ensureMobileSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            try
            {
                policy.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings");
            }
            catch (ElementNotFoundExpt e)
            {
                policy.addSubKey(new MobileBackupSettings());
                isEdited = true;
            }

            MobileBackupSettings mobileBackupSettings = policy.getMobileSettings();
            try
            {
                mobileBackupSettings.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings");
            }
            catch (ElementNotFoundExpt e)
            {
                mobileBackupSettings.addSubKey(new MobileDefaultValueSettings());
                isEdited = true;
            }
        }
        return isEdited;
    }

    /**
     * A policy whose GuiSettings are missing, whether the lookup throws or returns a null or empty
     * list, gets new ones from CloudPathHelper.createGuiSettings. The continue then skips the
     * privilege steps for that policy in this pass. Existing settings get six privileges applied
     * in a fixed order, and each result is ORed into the edit flag.
     */
    private static boolean ensureGuiSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            ArrayList<Key> subKeys;
            try
            {
                subKeys = policy.getSubKeys("com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings");
                if (subKeys == null || subKeys.isEmpty())
                {
                    policy.addSubKey(CloudPathHelper.createGuiSettings());
                    isEdited = true;
                    continue;
                }
            }
            catch (ElementNotFoundExpt e)
            {
                policy.addSubKey(CloudPathHelper.createGuiSettings());
                isEdited = true;
                continue;
            }
            // Only the first GuiSettings subkey is used, and it is cast directly, so any further
            // entries under the same name are not touched.
            GuiSettings guiSettings = (GuiSettings) subKeys.get(0);
            isEdited |= SocialMediaPrivilegeHelper.applySocialMediaPrivilege(policy.getID(), PrivilegeConstant$Privilege.DecryptBackupData, guiSettings);
            isEdited |= SocialMediaPrivilegeHelper.applySocialMediaPrivilege(policy.getID(), PrivilegeConstant$Privilege.SocialMediaFacebook, guiSettings);
            isEdited |= SocialMediaPrivilegeHelper.applySocialMediaPrivilege(policy.getID(), PrivilegeConstant$Privilege.SocialMediaTwitter, guiSettings);
            isEdited |= SocialMediaPrivilegeHelper.applySocialMediaPrivilege(policy.getID(), PrivilegeConstant$Privilege.SocialMediaGooglePlus, guiSettings);
            isEdited |= SocialMediaPrivilegeHelper.applySocialMediaPrivilege(policy.getID(), PrivilegeConstant$Privilege.SocialMediaLinkedIn, guiSettings);
            isEdited |= SocialMediaPrivilegeHelper.applySocialMediaPrivilege(policy.getID(), PrivilegeConstant$Privilege.SocialMediaYouTube, guiSettings);
        }

        return isEdited;
    }

    /**
     * Returns true only when the first character is '-'. The argument must be non-null and
     * non-empty, because charAt(0) on "" throws StringIndexOutOfBoundsException.
     */
    public static boolean startsWithDash(String s)
    {
        if (s.charAt(0) != '-')
        {
            return false;
        }
        return true;
    }

    /**
     * Delegates each policy to PolicyBackupSetTypeInitializer and ORs the results, so one change
     * makes the whole step report true.
     */
    private static boolean ensureExtraSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            isEdited |= PolicyBackupSetTypeInitializer.ensureBackupSetTypeSettings(policy);
        }

        return isEdited;
    }

    /**
     * Runs PolicyHelper2.migrateAmazonCloudDrive on each policy and returns true if any call
     * reported a change.
     */
    private static boolean ensureMoreSettings(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            isEdited |= PolicyHelper2.migrateAmazonCloudDrive(policy);
        }

        return isEdited;
    }

    // For a 14-character prefix starting with '-', puts the numeric code of the given OS right after the dash
    public static String replaceOsPrefix(String osPrefix, String os)
    {
        // The length test comes first. A string of any other length is returned unchanged, and a
        // null argument throws on length().
        if (osPrefix.length() != 14)
        {
            return osPrefix;
        }

        // A 14-character string that does not start with '-' yields "", not the original string.
        if (osPrefix.charAt(0) != '-')
        {
            return "";
        }

        // The code is kept as an int character code. It defaults to '1', so an unmatched or null
        // os gives the same result as WINDOWS.
        int newPrefix = '1';
        if (com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName().equals(os))
        {
            newPrefix = '1';
        }
        else if (com.ixdaria.afc.cpf.Policy.OS.MAC.getName().equals(os))
        {
            newPrefix = '4';
        }
        else if (com.ixdaria.afc.cpf.Policy.OS.LINUX.getName().equals(os))
        {
            newPrefix = '2';
        }
        else if (com.ixdaria.afc.cpf.Policy.OS.NETWARE.getName().equals(os))
        {
            newPrefix = '3';
        }

        // The cast back to char is required. Without it, '2' would be concatenated as its code 50.
        // The original first character after the dash is kept, not overwritten: "-ABCDEFGHIJKLM"
        // (14 chars) with LINUX gives "-" + '2' + "ABCDEFGHIJKLM" = "-2ABCDEFGHIJKLM", 15 chars.
        return "-" + (char) newPrefix + osPrefix.substring(1);
    }

    /**
     * Adds a default allowed-IP entry wherever an allowed-IP list is empty: in the default values,
     * in the preempted values, and in each preempted backup set through
     * User.isMigrateAllowedIPInBset. Each addition is logged as a policy event naming the settings
     * or backup set ID. It returns true if any entry was added.
     */
    public static boolean migrateAllowedIP(PolicyList policyList)
    {
        boolean isEdited = false;
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return isEdited;
        }

        // One counter serves all policies. It starts at the current time in milliseconds and is
        // post-incremented at each call, so calls get consecutive distinct values. Starting at
        // 1000, the first call gets 1000 and the next 1001. The counter advances even when nothing
        // is added.
        long identifier = System.currentTimeMillis();

        for (Policy policy : policyList.getPolicyList())
        {
            for (AbstractSettings settings : policy.getDefaultValues().getAllowedIPSettingsList().getList())
            {
                if (addDefaultAllowedIp(settings, identifier++))
                {
                    ServerContext.getSystemLog().logPolicyEvent("[PolicyManager.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the default IP Allowed for Restore \"" + settings.getAppliedValueSettings().getID() + "\"", "", "", Type.GroupPolicyInfo, "");
                    isEdited = true;
                }
            }

            for (AbstractSettings settings : policy.getPreemptedValues().getAllowedIPSettingsList().getList())
            {
                if (addDefaultAllowedIp(settings, identifier++))
                {
                    ServerContext.getSystemLog().logPolicyEvent("[PolicyManager.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the preempted IP Allowed for Restore \"" + settings.getAppliedValueSettings().getID() + "\"", "", "", Type.GroupPolicyInfo, "");
                    isEdited = true;
                }
            }

            for (PreemptedBackupSet backupSet : policy.getPreemptedBackupSetSettings().getPreemptedBackupSetList())
            {
                if (User.isMigrateAllowedIPInBset(backupSet, identifier++))
                {
                    ServerContext.getSystemLog().logPolicyEvent("[PolicyManager.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the preempted backup set \"" + backupSet.getID() + "\"", "", "", Type.GroupPolicyInfo, "");
                    isEdited = true;
                }
            }
        }

        return isEdited;
    }

    /**
     * For every policy, sets the five social media privileges in its GUI settings from the English
     * system branding values of CbsConfig's branding manager. An empty branding value disables the
     * privilege instead of storing it. Unlike the migrate steps, this returns no edit flag.
     */
    public static void setSocialMediaLinks(PolicyList policyList)
    {
        if (policyList == null || policyList.getPolicyList() == null)
        {
            return;
        }

        for (Policy policy : policyList.getPolicyList())
        {
            setPrivilegeValue(policy.getGuiSettings().getPrivilegeByID(PrivilegeConstant$Privilege.SocialMediaFacebook.getID()), CbsConfig.getBrandingManager().getBrandingValue("", CustomProperties$BrandingInfo.getBrandingInfo(CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey()), SupportedLanguages.ENGLISH.getAbbrev(), true));
            setPrivilegeValue(policy.getGuiSettings().getPrivilegeByID(PrivilegeConstant$Privilege.SocialMediaTwitter.getID()), CbsConfig.getBrandingManager().getBrandingValue("", CustomProperties$BrandingInfo.getBrandingInfo(CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey()), SupportedLanguages.ENGLISH.getAbbrev(), true));
            setPrivilegeValue(policy.getGuiSettings().getPrivilegeByID(PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID()), CbsConfig.getBrandingManager().getBrandingValue("", CustomProperties$BrandingInfo.getBrandingInfo(CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey()), SupportedLanguages.ENGLISH.getAbbrev(), true));
            setPrivilegeValue(policy.getGuiSettings().getPrivilegeByID(PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID()), CbsConfig.getBrandingManager().getBrandingValue("", CustomProperties$BrandingInfo.getBrandingInfo(CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey()), SupportedLanguages.ENGLISH.getAbbrev(), true));
            setPrivilegeValue(policy.getGuiSettings().getPrivilegeByID(PrivilegeConstant$Privilege.SocialMediaYouTube.getID()), CbsConfig.getBrandingManager().getBrandingValue("", CustomProperties$BrandingInfo.getBrandingInfo(CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey()), SupportedLanguages.ENGLISH.getAbbrev(), true));
        }
    }

    /**
     * A null privilege is ignored. An empty string calls setReadDisable, and any other value,
     * including null since it is not equal to "", is passed to setValue.
     */
    private static void setPrivilegeValue(Privilege privilege, String value)
    {
        if (privilege == null)
        {
            return;
        }

        if ("".equals(value))
        {
            privilege.setReadDisable();
        }
        else
        {
            privilege.setValue(value);
        }
    }

    /**
     * Non-AllowedIPSettings entries return false. A null list is first replaced by an empty
     * ArrayList, so it then counts as empty and receives the default entry. The entry ID is the
     * decimal form of identifier, for example 1000 becomes "1000". A non-empty list is left
     * unchanged and returns false.
     */
    private static boolean addDefaultAllowedIp(AbstractSettings settings, long identifier)
    {
        if (!(settings instanceof AllowedIPSettings))
        {
            return false;
        }

        boolean addIPInsettings = false;
        AllowedIPSettings ipSettings = (AllowedIPSettings) settings;

        if (ipSettings.getAllowedIPList() == null)
        {
            ipSettings.setAllowedIPList(new ArrayList<AllowedIP>());
        }

        if (ipSettings.getAllowedIPList().size() == 0)
        {
            String id = Long.toString(identifier);

            ipSettings.addAllowedIP(com.ixdaria.cbs.core.pol.AdvertisementDefaults.createAllowedIP(id));
            addIPInsettings = true;
        }
        return addIPInsettings;
    }

    /**
     * Clears the read-only flag on every preempted backup set of every policy that has it set, and
     * writes a system info event for each one. A null setting or null policy list returns false.
     * Policies without preempted settings or without a set list are skipped. It returns true if at
     * least one set was changed.
     */
    public static boolean resetPreBSetReadOnly(PolicySetting policySetting)
    {
        boolean isChanged = false;
        if (policySetting == null || policySetting.getPolicyList() == null || policySetting.getPolicyList().getPolicyList() == null)
        {
            return isChanged;
        }

        for (Policy policy : policySetting.getPolicyList().getPolicyList())
        {
            PreemptedBackupSetSettings preBackupSetSetting = policy.getPreemptedBackupSetSettings();
            if (preBackupSetSetting == null || preBackupSetSetting.getPreemptedBackupSetList() == null)
            {
                continue;
            }

            for (PreemptedBackupSet preBSet : preBackupSetSetting.getPreemptedBackupSetList())
            {
                if (preBSet.isReadOnly())
                {
                    isChanged = true;
                    preBSet.setReadOnly(false);

                    // The log names both the backup set and the policy in name(ID) form, so each
                    // reset can be traced to a specific policy.
                    String log = "[PolicyManager.resetPreBSetReadOnly] Reset read-only to false for preempted backup set '" + preBSet.getName() + "(" + preBSet.getID() + ")' of policy '" + policy.getName() + "(" + policy.getID() + ")'.";
                    ServerContext.getSystemLog().writeEvent(log, "", "", Type.SystemInfo);
                }
            }
        }

        return isChanged;
    }
}
