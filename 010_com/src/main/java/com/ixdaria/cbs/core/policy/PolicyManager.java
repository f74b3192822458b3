/*
 * Assembles the policies that apply to a user's groups, removes predefined destinations that the
 * server's destination configuration no longer lists, and upgrades stored policies by adding
 * settings and values that older policy data lacks. buildPolicyList resolves each group name to
 * its policy IDs through ServerContext, loads each policy once by ID and, for runtime use, clones
 * it, swaps its destinations, filters and schedules for cloud-side copies carrying read-only
 * flags, then copies Run Direct flags onto the effective local destinations. migratePolicies runs
 * a fixed sequence of per-policy migration steps over the policy store's list, each reporting
 * whether it changed anything. The class keeps no state of its own; everything it reads or changes
 * lives in ServerContext, CbsConfig and the policy objects passed in.
 */
package com.ixdaria.cbs.core.policy;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.PolicySetting; // PolicyListHolder (in no file): the policy list holder the 006 twin PolicyHelper.resetPreBSetReadOnly(PolicySetting) takes
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.CloudKeyConverter;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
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
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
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
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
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
import java.util.Iterator;

/**
 * Holds only static methods and no fields, so every call works on the shared server objects
 * reached through ServerContext and CbsConfig or on the arguments given.
 */
public class PolicyManager
    implements IConstant
{

    /**
     * Builds a fresh PolicyList by walking each group name, then each policy ID of that group,
     * loading the policy from the policy store and adding it once; with runtime set, it adds
     * read-only marked clones and then applies Run Direct settings to the result.
     */
    public static PolicyList buildPolicyList( ArrayList<String> userGroupParam, boolean runtime )
    {
        PolicyList policyList = new PolicyList();

        // A null group list yields an empty PolicyList, and applyRunDirectSettings is not reached
        // on this path.
        if( userGroupParam == null )
        {
            return policyList;
        }

        // Without a user group manager no group can be resolved, so the empty list is returned
        // after a debug log entry.
        if( ServerContext.getUserGroupManager() == null )
        {
            ServerContext.getLogger().logDebug( "[PolicyManager.getPolicyList] The userGroupParam is null.", "", "", SystemLog.Type.SystemInfo );
            return policyList;
        }

        for( String groupName : userGroupParam )
        {
            UserGroup userGroup = null;
            // A failure to load one group is logged and only that group is skipped; the remaining
            // groups are still processed.
            try
            {
                userGroup = ServerContext.getUserGroupManager().getUserGroup( groupName );
            }
            catch( Exception ex )
            {
                ServerContext.getLogger().log( ex.getMessage(), ex, "", "", SystemLog.Type.SystemError );
                continue;
            }

            // A group that is unknown or carries no policy ID list contributes nothing.
            if( userGroup == null || userGroup.getPolicyIDList() == null )
            {
                continue;
            }

            for( String policyID : userGroup.getPolicyIDList() )
            {
                Policy policy = null;

                // As with groups, a policy that fails to load is logged and skipped, so one broken
                // policy does not stop the list from being built.
                try
                {
                    policy = ServerContext.getPolicyStore().getPolicy( policyID );
                }
                catch( Exception ex )
                {
                    ServerContext.getLogger().log( ex.getMessage(), ex, "", "", SystemLog.Type.SystemError );
                    continue;
                }

                // An ID the store does not resolve is skipped without a log entry.
                if( policy == null )
                {
                    continue;
                }

                // Policies are deduplicated by ID and keep first-seen order: groups A with
                // policies 5 and 2 and B with policies 2 and 7 give the list 5, 2, 7.
                if( !containsPolicy( policyList, policy ) )
                {
                    if( runtime )
                    {
                        // set the values in policy to read-only
                        // if this is not cloned, the read-only will also be set to the original policy
                        policyList.addSubKey( markValuesReadOnly( policy.clone() ) );
                    }
                    else
                    {
                        // Outside runtime the instance returned by the policy store is added as
                        // is, without cloning or read-only marking.
                        policyList.addSubKey( policy );
                    }
                }
            }
        }

        // Must run after the read-only conversion above, because it only updates destinations that
        // are the cloud-side LocalDestination type produced by that conversion; it returns at once
        // when runtime is false.
        applyRunDirectSettings( policyList, runtime );

        return policyList;
    }

    /**
     * Prunes, in place, system destinations whose IDs no longer appear in the configured
     * destination collection, both in each policy's default values and in its user-level backup
     * destination settings; a null list does nothing.
     */
    public static void removeInvalidDestinations( PolicyList policyList )
    {
        if( policyList == null )
        {
            return;
        }

        for( Policy p : policyList.getPolicyList() )
        {
            // Default values are cleaned first, then the user settings' backup destination
            // settings; the two passes are independent and each logs every ID it removes.
            DefaultValues dv = p.getDefaultValues();
            removeInvalidSysDestInDefVal( dv );

            UserSettings userSettings = p.getUserSettings();
            BackupDestinationSettings backupDestinationSettings = userSettings.getBackupDestinationSettings();
            removeInvalidSysDestInBackupDestSetting( backupDestinationSettings );
        }
    }
    
    /**
     * Removes user-level system destination entries whose destination ID is not among the
     * configured destinations; null or empty settings leave nothing to do.
     */
    private static void removeInvalidSysDestInBackupDestSetting( BackupDestinationSettings backupDestinationSettings )
    {
        if( backupDestinationSettings == null )
        {
            return;
        }
        
        ArrayList<SystemDestination> systemDestinationList = backupDestinationSettings.getSystemDestinationList();
        if( systemDestinationList == null || systemDestinationList.size() == 0 )
        {
            return;
        }
        
        // The configured destinations are read once per call and reused for every entry; the raw
        // cast relies on the collection being a list of EditDestinationBean.
        ArrayList<EditDestinationBean> editDestinationList = (ArrayList) CbsConfig.getDestinationManager().getDestinationsCol();
        // The explicit iterator lets invalid entries be removed during the loop through
        // it.remove().
        for( Iterator<SystemDestination> it = systemDestinationList.iterator(); it.hasNext(); )
        {
            SystemDestination systemDestination = it.next();
            String destID = systemDestination.getDestinationID();
            // isDestinationValid treats a null ID or a missing destination collection as valid, so
            // such entries are always kept.
            if( isDestinationValid( destID, editDestinationList ) )
            {
                continue;
            }
            
            it.remove();
            
            // Each removal is logged under the policy service info type with the removed ID, one
            // entry per removed destination.
            String message = "[PolicyManager.removeInvalidSysDestInBackupDestSetting] Removed invalid predefined destination ID : " +
                             destID + " in backup destination settings";
            ServerContext.getLogger().log( message, "", "", SystemLog.Type.PolicyServiceInfo );
        }
    }

    /**
     * Removes predefined system destinations with unknown IDs from every DestinationSettings entry
     * of the given default values; a null settings list means nothing to remove.
     */
    private static void removeInvalidSysDestInDefVal( DefaultValues dv )
    {
        DestinationSettingsList destinationSettingsList = dv.getDestinationSettingsList();
        if( destinationSettingsList == null )
        {
            return;
        }

        // One snapshot of the configured destinations serves all DestinationSettings entries of
        // this call.
        ArrayList<EditDestinationBean> editDestinationList = (ArrayList) CbsConfig.getDestinationManager().getDestinationsCol();
        for( Iterator<?> itor = destinationSettingsList.getList().iterator(); itor.hasNext(); )
        {
            DestinationSettings destinationSettings =( DestinationSettings) itor.next();
            // Entries without system destinations are skipped before any lookup happens.
            ArrayList<?> systemDestinationList = destinationSettings.getSystemDestinationList();
            if( systemDestinationList == null || systemDestinationList.size() == 0 )
            {
                continue;
            }

            for( Iterator<?> systemDestinationItor = systemDestinationList.iterator(); systemDestinationItor.hasNext(); )
            {
                // These are obs-side SystemDestination objects, identified by getID(), unlike the
                // user-level entries that use getDestinationID().
                com.ixdaria.obx.cxp.obs.SystemDestination systemDestination =( com.ixdaria.obx.cxp.obs.SystemDestination) systemDestinationItor.next();
                String destID = systemDestination.getID();
                
                if( isDestinationValid( destID, editDestinationList ) )
                {
                    continue;
                }
                // The destination leaves both the iterated system destination list and the
                // DestinationSettings' own destination list.
                systemDestinationItor.remove();
                destinationSettings.removeDestination( systemDestination );
                
                String message = "[PolicyManager.removeInvalidSysDestInDefVal] Removed invalid predefined destination ID '" + destID + "' in destination settings";
                ServerContext.getLogger().log( message, "", "", SystemLog.Type.PolicyServiceInfo );
            }
        }
    }

    /**
     * Linear scan of the configured destinations by exact, case-sensitive ID match: with
     * configured IDs "11" and "12", ID "12" is valid and "13" is not.
     */
    private static boolean isDestinationValid( String destID, ArrayList<EditDestinationBean> editDestinationList )
    {
        // A null ID or a null collection counts as valid, so nothing is removed when either side
        // is unknown.
        if( destID == null || editDestinationList == null )
        {
            return true;
        }

        for( EditDestinationBean bean : editDestinationList )
        {
            if( bean.getDestId().equals( destID ) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Enable Run Direct on the Local destinations of the effective destination settings
     * whose system destination has Run Direct enabled in BackupDestinationSettings.
     */
    private static void applyRunDirectSettings( PolicyList policyList, boolean runtime )
    {
        // Run Direct flags are only pushed into runtime lists, which hold the converted clones;
        // editable lists are left untouched.
        if( !runtime )
        {
            return;
        }

        // The effective BackupDestinationSettings is the one chosen by the policy list for the
        // enabled criterion across all loaded policies.
        Policy$Criteria effectiveCriteria = new Policy$Criteria( Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED );
        Key key = policyList.getEffective( "com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings", effectiveCriteria );
        // When no effective BackupDestinationSettings exists, or the result is another key type,
        // no destination is changed.
        if( !( key instanceof BackupDestinationSettings ) )
        {
            return;
        }

        BackupDestinationSettings backupDestinationSettings = (BackupDestinationSettings)key;
        ArrayList<SystemDestination> list = backupDestinationSettings.getSystemDestinationList();
        // Disabled entries are skipped, so this pass can only switch Run Direct on; a flag already
        // set on a destination is never cleared here.
        for( SystemDestination systemDestination : list )
        {
            boolean isRunDirectEnabled = systemDestination.isRunDirectEnabled();
            if( !isRunDirectEnabled )
            {
                continue;
            }
            
            String destinationID = systemDestination.getDestinationID();
            // The same destination ID is updated twice, once in the effective default-level
            // destination settings and once in the preempted-level ones, since each is looked up
            // separately.
            updateRunDirectEnabled( destinationID,
                                    systemDestination.isRunDirectEnabled(),
                                    policyList,
                                    AbstractValueSettings.ValueType.DEFAULT.getName() );
            
            updateRunDirectEnabled( destinationID,
                                    systemDestination.isRunDirectEnabled(),
                                    policyList,
                                    AbstractValueSettings.ValueType.PREEMPTED.getName() );
        }
    }
    
    /**
     * Looks up the effective destination settings for one value type with all OS and all modules,
     * then sets the given Run Direct flag on every cloud-side LocalDestination whose ID equals
     * destinationID.
     */
    private static void updateRunDirectEnabled( String destinationID, 
                                                boolean runDirectEnabled,
                                                PolicyList policyList,
                                                String valueType )
    {
        Policy$Criteria enableCriteria = new Policy$Criteria( Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED );
        // The OS and module criteria both use the ALL value, so only the entry covering every OS
        // and every module is selected, not a per-OS or per-module one.
        Policy$Criteria osCriteria = new Policy$Criteria( AbstractValueSettings.CriteriaType.OS.getName(), com.ixdaria.obx.cxp.cpf.IConstant$OS.ALL.getName() );
        Policy$Criteria moduleCriteria = new Policy$Criteria( AbstractValueSettings.CriteriaType.MODULE.getName(), com.ixdaria.obx.cxp.cpf.IConstant$Module.ALL.getName() );
        Policy$Criteria typeCriteria = new Policy$Criteria( AbstractValueSettings.CriteriaType.TYPE.getName(), valueType);
        Key destinationKey = policyList.getEffective(
                                "com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList",
                                enableCriteria,
                                osCriteria,
                                moduleCriteria,
                                typeCriteria );
        // Anything other than a DestinationSettings result, including null, ends the update
        // without change.
        if( !( destinationKey instanceof DestinationSettings ) )
        {
            return;
        }
    
        DestinationSettings destinationSettings = (DestinationSettings)destinationKey;
        ArrayList<AbstractDestination> destinationList = destinationSettings.getDestinationList();
        if( destinationList == null )
        {
            return;
        }
        
        for( AbstractDestination destination : destinationList )
        {   
            // Non-local destinations are ignored even when their ID matches; every local
            // destination with the matching ID is updated, not just the first.
            if( !( destination instanceof LocalDestination ) ||
                !destinationID.equals( destination.getID() ) )
            {
                continue;
            }
            
            ( (LocalDestination)destination ).setRunDirectEnabled( runDirectEnabled );
        }
    }

    /**
     * Compares by policy ID rather than object identity, so a clone or a reloaded copy of an
     * already listed policy counts as contained; null arguments give false.
     */
    private static boolean containsPolicy( PolicyList policyList, Policy policy )
    {
        if( policyList == null || policy == null )
        {
            return false;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            if( ( (Policy)itor.next() ).getID().equals( policy.getID() ) )
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Mutates and returns the given policy, which buildPolicyList passes as a clone: default
     * values are processed with the flag false and preempted values with the flag true, both using
     * the same user settings for Run Direct lookups.
     */
    private static Policy markValuesReadOnly( Policy policy )
    {
        // Default-level values get read-only explicitly set to false, so only preempted values end
        // up read-only.
        setDefaultValuesReadOnly( policy.getDefaultValues(), false, policy.getUserSettings() );
        setDefaultValuesReadOnly( policy.getPreemptedValues(), true, policy.getUserSettings() );
        return policy;
    }

    /**
     * Applies the read-only flag to filters, schedules, CDP filters and destinations at both
     * levels; the remaining settings lists are flagged only for preempted values. userSettings
     * must be non-null because its backup destination settings are read unconditionally.
     */
    private static void setDefaultValuesReadOnly( DefaultValues defaultValues, boolean isPreemptedValues, UserSettings userSettings )
    {
        setFilterSettingsReadOnly( defaultValues.getFilterSettingsList(), isPreemptedValues );
        setScheduleSettingsReadOnly( defaultValues.getScheduleSettingsList(), isPreemptedValues );
        setCdpSettingsReadOnly( defaultValues.getCdpSettingsList(), isPreemptedValues );
        setDestinationSettingsReadOnly( defaultValues.getDestinationSettingsList(), isPreemptedValues, userSettings.getBackupDestinationSettings() );
        // The twelve lists below are processed only at the preempted level; at the default level
        // their entries keep whatever read-only state they already had.
        if( isPreemptedValues )
        {
            setSettingsListReadOnly( defaultValues.getAdvancedSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getInFileDeltaSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getRetentionPolicySettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getCommandSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getReminderSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getBandwidthControlSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getAllowedIPSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getFollowLinkSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getVolumeShadowCopySettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getFilePermissionsSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getArchivedLogDeletionSettingsList(), isPreemptedValues );
            setSettingsListReadOnly( defaultValues.getCompressionsSettingsList(), isPreemptedValues );
        }
    }

    /**
     * For each FilterSettings, sets its read-only flag and replaces every obs-side Filter with a
     * cloud-side copy made by CloudKeyConverter, flagged the same way; null lists are skipped.
     */
    private static void setFilterSettingsReadOnly( FilterSettingsList fsl, boolean isPreemptedValues )
    {
        if( fsl == null || fsl.getList() == null )
        {
            return;
        }

        for( Iterator<?> itor = fsl.getList().iterator(); itor.hasNext(); )
        {
            FilterSettings fs = (FilterSettings)itor.next();
            // The container flag is set even when the settings has no filters.
            fs.setReadOnly( isPreemptedValues );

            if( fs.getFilterList() == null )
            {
                continue;
            }

            for( Iterator<?> itor2 = fs.getFilterList().iterator(); itor2.hasNext(); )
            {
                Filter filter = ( Filter)itor2.next();
                // The old filter is detached before its converted copy is added, so each filter
                // appears once, as the cloud-side copy.
                fs.removeFilter( filter );

                com.ixdaria.obx.cxp.cloud.Filter newFilter = CloudKeyConverter.toCloudFilter( filter );
                newFilter.setReadOnly( isPreemptedValues );
                fs.addSubKey( newFilter );
            }
        }
    }

    /**
     * For each ScheduleSettings, sets its read-only flag and replaces daily, weekly, monthly and
     * custom schedules with cloud-side copies carrying the same flag.
     */
    private static void setScheduleSettingsReadOnly( ScheduleSettingsList ssl, boolean isPreemptedValues )
    {
        if( ssl == null || ssl.getList() == null )
        {
            return;
        }

        for( Iterator<?> itor = ssl.getList().iterator(); itor.hasNext(); )
        {
            ScheduleSettings ss = (ScheduleSettings)itor.next();
            ss.setReadOnly( isPreemptedValues );

            if( ss.getScheduleList() == null )
            {
                continue;
            }

            for( Iterator<?> itor2 = ss.getScheduleList().iterator(); itor2.hasNext(); )
            {
                Object obj = itor2.next();
                com.ixdaria.obx.cxp.cloud.AbstractSchedule schedule = null;

                // The instanceof chain picks the converter overload for the concrete schedule
                // type; any other schedule type is left in place unconverted and unflagged.
                if( obj instanceof DailySchedule )
                {
                    schedule = CloudKeyConverter.toCloudSchedule( (DailySchedule)obj );
                }
                else if( obj instanceof WeeklySchedule )
                {
                    schedule = CloudKeyConverter.toCloudSchedule( (WeeklySchedule)obj );
                }
                else if( obj instanceof MonthlySchedule )
                {
                    schedule = CloudKeyConverter.toCloudSchedule( (MonthlySchedule)obj );
                }
                else if( obj instanceof CustomSchedule )
                {
                    schedule = CloudKeyConverter.toCloudSchedule( (CustomSchedule)obj );
                }
                else
                {
                    continue;
                }

                // The old schedule is removed by its ID before the converted copy is added under
                // the settings.
                ss.removeSchedule( ( (AbstractSchedule)obj ).getID() );
                schedule.setReadOnly( isPreemptedValues );
                ss.addSubKey( schedule );
            }
        }
    }

    /**
     * For each CdpSettings, sets its read-only flag and replaces every obs-side Filter with a
     * FileCDPFilter built by CloudKeyConverter, flagging each of its patterns as well as the
     * filter itself.
     */
    private static void setCdpSettingsReadOnly( CdpSettingsList csl, boolean isPreemptedValues )
    {
        if( csl == null || csl.getList() == null )
        {
            return;
        }

        for( Iterator<?> itor = csl.getList().iterator(); itor.hasNext(); )
        {
            CdpSettings cs = (CdpSettings)itor.next();
            cs.setReadOnly( isPreemptedValues );

            if( cs.getFilterList() == null )
            {
                continue;
            }

            for( Iterator<?> itor2 = cs.getFilterList().iterator(); itor2.hasNext(); )
            {
                Filter filter = (Filter)itor2.next();
                cs.removeFilter( filter );

                FileCDPFilter fileCdpFilter = CloudKeyConverter.toCdpFilter( filter );
                // Patterns are flagged one by one because the filter's flag is set separately; the
                // pattern list is iterated without a null check, so the converter must supply a
                // list.
                ArrayList<Pattern> patternList = fileCdpFilter.getPatternList();
                for( Iterator<?> itor3 = patternList.iterator(); itor3.hasNext(); )
                {
                    ( (Pattern)itor3.next() ).setReadOnly( isPreemptedValues );
                }
                fileCdpFilter.setReadOnly( isPreemptedValues );
                cs.addSubKey( fileCdpFilter );
            }
        }
    }

    /**
     * For each DestinationSettings, sets its read-only flag and swaps every recognised obs-side
     * destination for its cloud-side counterpart, giving predefined system destinations the Run
     * Direct flag from backupDestinationSettings.
     */
    private static void setDestinationSettingsReadOnly( DestinationSettingsList dsl, boolean isPreemptedValues, BackupDestinationSettings backupDestinationSettings )
    {
        if( dsl == null || dsl.getList() == null )
        {
            return;
        }

        for( Iterator<?> itor = dsl.getList().iterator(); itor.hasNext(); )
        {
            DestinationSettings ds = (DestinationSettings)itor.next();
            ds.setReadOnly( isPreemptedValues );

            if( ds.getDestinationList() == null )
            {
                continue;
            }

            for( Iterator<?> itor2 = ds.getDestinationList().iterator(); itor2.hasNext(); )
            {
                AbstractDestination destination = (AbstractDestination)itor2.next();
                // At the preempted level the destination ID is rewritten through
                // User.getPreemptedDestinationID before conversion, so the converted copy carries
                // the preempted form of the ID.
                if( isPreemptedValues )
                {
                    destination.setID( User.getPreemptedDestinationID( destination.getID() ) );
                }

                com.ixdaria.obx.cxp.cloud.AbstractDestination newDestination = null;

                // The first matching instanceof branch decides the converter overload, so a branch
                // for a subtype must stay ahead of any branch for its supertype.
                if( destination instanceof com.ixdaria.obx.cxp.obs.LocalDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (com.ixdaria.obx.cxp.obs.LocalDestination)destination );
                }
                else if( destination instanceof AliyunDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (AliyunDestination)destination );
                }
                else if( destination instanceof AWSCompatibleDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (AWSCompatibleDestination)destination );
                }
                else if( destination instanceof AmazonS3Destination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (AmazonS3Destination)destination );
                }
                else if( destination instanceof GoogleCloudStorageDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (GoogleCloudStorageDestination)destination );
                }
                else if( destination instanceof GoogleDriveDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (GoogleDriveDestination)destination );
                }
                else if( destination instanceof AmazonCloudDriveDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (AmazonCloudDriveDestination)destination );
                }
                else if( destination instanceof WindowsAzureDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (WindowsAzureDestination)destination );
                }
                else if( destination instanceof OneDrive4BizDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (OneDrive4BizDestination)destination );
                }
                else if( destination instanceof OneDriveDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (OneDriveDestination)destination );
                }
                else if( destination instanceof RackspaceDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (RackspaceDestination)destination );
                }
                else if( destination instanceof OpenStackDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (OpenStackDestination)destination );
                }
                else if( destination instanceof DropboxDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (DropboxDestination)destination );
                }
                else if( destination instanceof CTYunDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (CTYunDestination)destination );
                }
                else if( destination instanceof FtpDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (FtpDestination)destination );
                }
                else if( destination instanceof SftpDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (SftpDestination)destination );
                }
                else if( destination instanceof PooledDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (PooledDestination)destination );
                }
                else if( destination instanceof ObsDestination )
                {
                    newDestination = CloudKeyConverter.toCloudDestination( (ObsDestination)destination );
                }
                else if( destination instanceof com.ixdaria.obx.cxp.obs.SystemDestination )
                {
                    // System destinations convert with a null second argument; the converted copy
                    // then takes its Run Direct flag from the matching entry of the user-level
                    // backup destination settings.
                    newDestination = CloudKeyConverter.toCloudDestination( (com.ixdaria.obx.cxp.obs.SystemDestination)destination, null );
                    syncRunDirectEnabled(newDestination, backupDestinationSettings);
                }
                else
                {
                    // An unrecognised destination type stays in the list unconverted and without
                    // its flag set.
                    continue;
                }

                // A null conversion result likewise leaves the original destination in place.
                if( newDestination ==null )
                {
                    continue;
                }

                // The original is removed before its copy is added, so the list holds one entry
                // per destination, with the new entry added through addDestination rather than at
                // the old position.
                ds.removeDestination( destination );
                newDestination.setReadOnly( isPreemptedValues );
                ds.addDestination( newDestination );
            }
        }
    }
    
    /**
     * Set the value of "Run Direct" checkbox of the matching system destinations in Backup destination settings to the system destination in a policy predefined value 
     * @param destination: a system destination in a policy predefined backup destination settings 
     * @param backupDestinationSettings: policy backup destination settings
     */
    private static void syncRunDirectEnabled( AbstractDestination destination, BackupDestinationSettings backupDestinationSettings )
    {
        // With no destination or no backup destination settings, the converted destination keeps
        // the Run Direct value the converter gave it.
        if( destination == null || 
            backupDestinationSettings == null )
        {
            return;
        }
        
        // Only cloud-side local and OBS destinations carry a Run Direct flag here; other converted
        // types are left unchanged.
        if( destination instanceof LocalDestination )
        {
            LocalDestination localDest = (LocalDestination)destination;
            ArrayList<SystemDestination> destinationList = backupDestinationSettings.getSystemDestinationList();
            // Every entry whose destination ID equals the local destination's ID is applied in
            // turn, so with duplicate IDs the last match decides the flag.
            for( SystemDestination dest : destinationList )
            {
                if( !dest.getDestinationID().equals( localDest.getID() ) )
                {
                    continue;
                }
                
                // Set runDirectEnabled to predefined backup destination settings Run Direct value 
                localDest.setRunDirectEnabled( dest.isRunDirectEnabled() );
            }
        }
        else if( destination instanceof com.ixdaria.obx.cxp.cloud.ObsDestination )
        {
            com.ixdaria.obx.cxp.cloud.ObsDestination obsDestination = (com.ixdaria.obx.cxp.cloud.ObsDestination)destination;
            ArrayList<SystemDestination> destinationList = backupDestinationSettings.getSystemDestinationList();
            for( SystemDestination dest : destinationList )
            {
                if( !dest.getDestinationID().equals( obsDestination.getID() ) )
                {
                    continue;
                }
                
                // Same copy as in the local branch, from the matching entry to the OBS
                // destination, with the last duplicate winning.
                obsDestination.setRunDirectEnabled( dest.isRunDirectEnabled() );
            }
        }
    }

    /**
     * Sets the read-only flag on every Key in a generic settings list and on the nested entries of
     * five known settings types; non-Key entries and null lists are skipped.
     */
    private static void setSettingsListReadOnly( AbstractSettingsList asl, boolean isPreemptedValues )
    {
        if( asl == null || asl.getList() == null )
        {
            return;
        }

        for( Iterator<?> itor = asl.getList().iterator(); itor.hasNext(); )
        {
            Object obj = itor.next();
            if( !( obj instanceof Key ) )
            {
                continue;
            }

            ( (Key)obj ).setReadOnly( isPreemptedValues );
            // The nested source, retention, command, bandwidth and allowed IP lists are iterated
            // without null checks, so each of these settings must hold a list, even an empty one.
            if( obj instanceof AdvancedSettings )
            {
                AdvancedSettings as = (AdvancedSettings)obj;

                // Both selected and deselected sources are flagged, so a preempted source choice
                // cannot be changed in either direction.
                ArrayList<?> selectedSourceList = as.getSelectedSourceKeyList();
                for( Iterator<?> itor2 = selectedSourceList.iterator(); itor2.hasNext(); )
                {
                    ( (SelectedSource)itor2.next() ).setReadOnly( isPreemptedValues );
                }

                ArrayList<?> deselectedSourceList = as.getDeselectedSourceKeyList();
                for( Iterator<?> itor3 = deselectedSourceList.iterator(); itor3.hasNext(); )
                {
                    ( (DeselectedSource)itor3.next() ).setReadOnly( isPreemptedValues );
                }
            }
            else if( obj instanceof RetentionPolicySettings )
            {
                // Each advanced retention policy under the retention settings gets the same flag
                // as its container.
                ArrayList<?> list = ( (RetentionPolicySettings)obj ).getAdvancedRetentionPolicyList();
                for( Iterator<?> itor2 = list.iterator(); itor2.hasNext(); )
                {
                    ( (AdvancedRetentionPolicy)itor2.next() ).setReadOnly( isPreemptedValues );
                }
            }
            else if( obj instanceof CommandSettings )
            {
                CommandSettings cs = (CommandSettings)obj;

                // Pre-backup and post-backup commands are two separate lists and both are flagged.
                ArrayList<?> list = cs.getPreCommandList();
                for( Iterator<?> itor2 = list.iterator(); itor2.hasNext(); )
                {
                    ( (Command)itor2.next() ).setReadOnly( isPreemptedValues );
                }

                list = cs.getPostCommandList();
                for( Iterator<?> itor3 = list.iterator(); itor3.hasNext(); )
                {
                    ( (Command)itor3.next() ).setReadOnly( isPreemptedValues );
                }
            }
            else if( obj instanceof BandwidthControlSettings )
            {
                // Every bandwidth control entry is flagged individually.
                ArrayList<?> list = ( (BandwidthControlSettings)obj ).getBandwidthControlList();
                for( Iterator<?> itor2 = list.iterator(); itor2.hasNext(); )
                {
                    ( (BandwidthControl)itor2.next() ).setReadOnly( isPreemptedValues );
                }
            }
            else if( obj instanceof AllowedIPSettings )
            {
                // Every allowed IP entry is flagged individually as well.
                ArrayList<?> list = ( (AllowedIPSettings)obj ).getAllowedIPList();
                for( Iterator<?> itor2 = list.iterator(); itor2.hasNext(); )
                {
                    ( (AllowedIP)itor2.next() ).setReadOnly( isPreemptedValues );
                }
            }
        }
    }

    /**
     * Get the user's policy.
     *
     * @param key Value from user setting.
     *
     * @return Returns Policy of user's policy-id
     */
    public static Policy getPolicyByKey( Key key )
    {
        // A null key has no policy ID to read, so null is returned.
        if( key == null )
        {
            return null;
        }

        // The ID comes from the key's "policy-id" value; a missing value or a non-string value
        // gives null without consulting the policy store.
        Value value = key.getValue( "policy-id" );
        if( !( value instanceof StringValue ) )
        {
            return null;
        }

        String policyID = ( (StringValue)value).getString();
        return ServerContext.getPolicyStore().getPolicy( policyID );
    }

    /**
     * Migrate policies.
     */
    public static boolean migratePolicies()
    {
        // The flag becomes true if any step below changed any policy, so the caller can tell
        // whether the policy list needs saving.
        boolean importStatus = false;
        // All steps mutate the policies of this one list from the policy store; no copies are
        // made.
        PolicyList policyList = ServerContext.getPolicyStore().getPolicyList();
        if( policyList == null )
        {
            return importStatus;
        }

        // The non-short-circuit |= runs every step even after an earlier one reported a change,
        // and the steps run in this fixed order; migrateGuiSettings inspects default values before
        // the settings-list and values steps run, so moving it could change which policies receive
        // privileges.
        importStatus |= migrateBackupSetSettings( policyList );
        importStatus |= migrateGuiSettings( policyList );
        importStatus |= migrateAllowedIP( policyList );

        // migrate each policy settings if they are missing
        // either at define or preempted level
        importStatus |= migrateHostLimitSettings( policyList );
        // Advertisement settings get default content when the policy ID is "2" and empty settings
        // for any other policy.
        importStatus |= migrateAdvertisementSettings( policyList );
        importStatus |= migrateMobileSettings( policyList );
        importStatus |= migratePolicySettings( policyList );
        importStatus |= migratePolicyOptions( policyList );
        importStatus |= migrateRunDirectLimitSettings( policyList );
        // SystemPolicyMigrator is told for each policy whether its ID is "2".
        importStatus |= migrateSystemPolicy( policyList );
        importStatus |= migrateDefaultSettingsLists( policyList );
        importStatus |= migratePreemptedSettingsLists( policyList );
        importStatus |= migrateDefaultValues( policyList );
        importStatus |= migratePreemptedValues( policyList );
        importStatus |= migrateDefaultExtraValues( policyList );
        importStatus |= migratePreemptedExtraValues( policyList );
        importStatus |= migrateEmailReportSettings( policyList );
        importStatus |= migrateValueSettings( policyList );
        importStatus |= migrateModuleSettings( policyList );
        importStatus |= migrateSourceSettings( policyList );
        importStatus |= migrateOtherSettings( policyList );

        return importStatus;
    }

    /**
     * Adds an empty BackupSetSettings to any policy that has none, then runs
     * BackupSetSettingsMigrator on every policy, including ones that just received a new, empty
     * settings object.
     */
    private static boolean migrateBackupSetSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();

            try
            {
                // Presence is tested by asking for the subkeys and treating ElementNotFoundExpt as
                // absence; the returned list itself is not used.
                policy.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings" );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                policy.addSubKey( new BackupSetSettings() );
                importStatus = true;
            }

            importStatus |= BackupSetSettingsMigrator.migrate( policy );
        }

        return importStatus;
    }

    /**
     * Adds an empty HostLimitSettings under the user settings of any policy lacking one; policies
     * that have it are not touched.
     */
    private static boolean migrateHostLimitSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            UserSettings userSettings = policy.getUserSettings();

            try
            {
                userSettings.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings" );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                userSettings.addSubKey( new HostLimitSettings() );
                importStatus = true;
            }
        }

        return importStatus;
    }

    /**
     * Adds an empty RunDirectLimitSettings under the user settings of any policy lacking one,
     * detected the same way through ElementNotFoundExpt.
     */
    private static boolean migrateRunDirectLimitSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            UserSettings userSettings = policy.getUserSettings();

            try
            {
                userSettings.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings" );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                userSettings.addSubKey( new RunDirectLimitSettings() );
                importStatus = true;
            }
        }

        return importStatus;
    }

    /**
     * Lets ValuesManager add any missing settings lists to each policy's default-level values,
     * tagged with the DEFAULT value type.
     */
    private static boolean migrateDefaultSettingsLists( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            DefaultValues defaultValues = policy.getDefaultValues();

            importStatus |= ValuesManager.addMissingSettingsLists( defaultValues, AbstractValueSettings.ValueType.DEFAULT.getName() );
        }

        return importStatus;
    }

    /**
     * Same as the default-level step, but for each policy's preempted values with the PREEMPTED
     * value type.
     */
    private static boolean migratePreemptedSettingsLists( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            DefaultValues defaultValues = policy.getPreemptedValues();

            importStatus |= ValuesManager.addMissingSettingsLists( defaultValues, AbstractValueSettings.ValueType.PREEMPTED.getName() );
        }

        return importStatus;
    }

    /**
     * Migrates default-level values per policy; the policy with ID "2" also gets
     * migrateDefaultPolicyValues and passes true as the last argument, while other policies pass
     * false.
     */
    private static boolean migrateDefaultValues( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();

            // The single | between the two calls makes both migrations run even when the first one
            // reports a change.
            if( "2".equals( policy.getID() ) )
            {
                // default policy (Policy ID is always "2")
                importStatus |= ValuesManager.migrateDefaultPolicyValues( policy ) |
                				ValuesManager.migrateValues( policy.getDefaultValues(), AbstractValueSettings.ValueType.DEFAULT.getName(), true );
            }
            else
            {
                // other policies
                importStatus |= ValuesManager.migrateValues( policy.getDefaultValues(), AbstractValueSettings.ValueType.DEFAULT.getName(), false );
            }
        }

        return importStatus;
    }

    /**
     * Migrates preempted-level values per policy, passing true for the policy with ID "2" and
     * false for all others.
     */
    private static boolean migratePreemptedValues( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();

            if( "2".equals( policy.getID() ) )
            {
                // default policy (Policy ID is always "2")
                importStatus |= ValuesManager.migrateValues( policy.getPreemptedValues(), AbstractValueSettings.ValueType.PREEMPTED.getName(), true );
            }
            else
            {
                // other policies
                importStatus |= ValuesManager.migrateValues( policy.getPreemptedValues(), AbstractValueSettings.ValueType.PREEMPTED.getName(), false );
            }
        }

        return importStatus;
    }

    /**
     * Migrates extra default-level values; for the policy with ID "2" both
     * migrateDefaultPolicyExtraValues and migrateExtraValues run, joined by a non-short-circuit |.
     */
    private static boolean migrateDefaultExtraValues( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();

            if( "2".equals( policy.getID() ) )
            {
                // default policy (Policy ID is always "2")
                importStatus |= ValuesManager.migrateDefaultPolicyExtraValues( policy ) |
                		        ValuesManager.migrateExtraValues( policy.getDefaultValues(), AbstractValueSettings.ValueType.DEFAULT.getName(), true );
            }
            else
            {
                // other policies
                importStatus |= ValuesManager.migrateExtraValues( policy.getDefaultValues(), AbstractValueSettings.ValueType.DEFAULT.getName(), false );
            }
        }

        return importStatus;
    }

    /**
     * Migrates extra preempted-level values, with true passed only for the policy with ID "2".
     */
    private static boolean migratePreemptedExtraValues( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();

            if( "2".equals( policy.getID() ) )
            {
                // default policy (Policy ID is always "2")
                importStatus |= ValuesManager.migrateExtraValues( policy.getPreemptedValues(), AbstractValueSettings.ValueType.PREEMPTED.getName(), true );
            }
            else
            {
                // other policies
                importStatus |= ValuesManager.migrateExtraValues( policy.getPreemptedValues(), AbstractValueSettings.ValueType.PREEMPTED.getName(), false );
            }
        }

        return importStatus;
    }

    /**
     * Fills only those email report keys whose value is null, so existing choices are kept and a
     * second run changes nothing and reports false; policies without email report settings are
     * skipped.
     */
    private static boolean migrateEmailReportSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            EmailReportSettings emailReportSettings = policy.getUserSettings().getEmailReportSettings();

            if( emailReportSettings == null )
            {
                continue;
            }

            // Every missing on/off report switch inherits the policy's individual report setting,
            // so a policy that sends individual reports gets all missing report types switched on,
            // and one that does not gets them all off.
            boolean isSendReports = emailReportSettings.isSendIndividualReport();

            if( emailReportSettings.getValue( "send-backup-report" ) == null )
            {
                emailReportSettings.setSendBackupReport( isSendReports );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-restore-report" ) == null )
            {
                emailReportSettings.setSendRestoreReport( isSendReports );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-missed-schedule-backup-report" ) == null )
            {
                emailReportSettings.setSendMissedScheduleBackupReport( isSendReports );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-setting-change-report" ) == null )
            {
                emailReportSettings.setSendSettingChangeReport( isSendReports );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-windows-ad-auth-failure-report" ) == null )
            {
                emailReportSettings.setSendWindowsADAuthFailureReport( isSendReports );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-backup-quota-reminder-alert-report" ) == null )
            {
                emailReportSettings.setSendBackupQuotaReminderAlertReport( isSendReports );
                importStatus = true;
            }

            // The two thresholds are not tied to the individual report setting; missing ones
            // receive the fixed defaults 80 and 7.
            if( emailReportSettings.getValue( "backup-quota-reminder-threshold" ) == null )
            {
                emailReportSettings.setBackupQuotaReminderThreshold( 80 );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-trial-user-reminder-alert-report" ) == null )
            {
                emailReportSettings.setSendTrialUserReminderAlertReport( isSendReports );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "trial-user-reminder-threshold" ) == null )
            {
                emailReportSettings.setTrialUserReminderThreshold( 7 );
                importStatus = true;
            }

            if( emailReportSettings.getValue( "send-welcome-email-report" ) == null)
            {
                emailReportSettings.setSendWelcomeEmail( isSendReports );
                importStatus = true;
            }
        }

        return importStatus;
    }

    /**
     * Adds AdvertisementSettings under the user settings of any policy lacking them, choosing
     * populated defaults or empty settings by policy ID.
     */
    private static boolean migrateAdvertisementSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            UserSettings userSettings = policy.getUserSettings();

            try
            {
                userSettings.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings" );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                AdvertisementSettings advertisementSettings;
                if( "2".equals( policy.getID() ) )
                {
                    // if there is no advertisement setting for default policy, create the default Value details
                    advertisementSettings = DefaultAdvertisements.createAdvertisementSettings();
                }
                else
                {
                    advertisementSettings = new AdvertisementSettings();
                }
                userSettings.addSubKey( advertisementSettings );
                importStatus = true;
            }
        }

        return importStatus;
    }

    /**
     * Makes sure each policy has a MobileBackupSettings and that it holds a
     * MobileDefaultValueSettings, adding empty ones where missing.
     */
    private static boolean migrateMobileSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();

            // add mobileBackupSettings to the policy if not exists
            try
            {
                policy.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileBackupSettings" );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                policy.addSubKey( new MobileBackupSettings() );
                importStatus = true;
            }

            // add mobileDefaultValueSettings to the mobileBackupSettings if not exists
            MobileBackupSettings mobileBackupSettings = policy.getMobileSettings();
            // The second check runs on the mobile settings fetched after the first step, so a
            // freshly added MobileBackupSettings also gets its default value settings in the same
            // pass.
            try
            {
                mobileBackupSettings.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.mobileSettings.MobileDefaultValueSettings" );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                mobileBackupSettings.addSubKey( new MobileDefaultValueSettings() );
                importStatus = true;
            }
        }

        return importStatus;
    }

    /**
     * Gives policies without GUI settings a full default set, and for policies that have them,
     * adds missing privileges when the default values show older data.
     */
    private static boolean migrateGuiSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            GuiSettings guiSettings = null;

            try
            {
                ArrayList<?> list = policy.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.guiSettings.GuiSettings" );
                // An empty list and a missing element are handled alike: a default GuiSettings is
                // added and the privilege checks are skipped for that policy, since the new
                // settings come from the default set.
                if( list == null || list.isEmpty() )
                {
                    policy.addSubKey( DefaultAdvertisements.createGuiSettings() );
                    importStatus = true;
                    continue;
                }

                // Only the first GuiSettings found is checked for missing privileges.
                guiSettings = (GuiSettings)list.get( 0 );
            }
            catch( SettingRuntimeException.ElementNotFoundExpt enfe )
            {
                policy.addSubKey( DefaultAdvertisements.createGuiSettings() );
                importStatus = true;
                continue;
            }

            DefaultValues defaultValues = policy.getDefaultValues();
            // An InFileDeltaSettings without the upload-full-if-gen-delta-failed value marks a
            // policy whose privileges need these additions.
            if( hasMissingDeltaFlag( defaultValues ) )
            {
                // The single | chain calls addMissingPrivilege for all nineteen privileges
                // regardless of earlier results, and the combined result is true if any call
                // reports a change.
                importStatus |= PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.DecryptBackupData, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.SocialMediaFacebook, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.SocialMediaTwitter, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.SocialMediaGooglePlus, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.SocialMediaLinkedIn, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.SocialMediaYouTube, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.GeneralSettingsCloudFileBackup, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.GeneralSettingsOffice365ExchangeOnline, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.EffectivePolicy, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.UserGroupTab, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.Help, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.AddContact, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.RemoveContact, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.AddBackupSet, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.RemoveBackupSet, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.NewBackupSetDestination, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.NewBackupSetEncryptionPage, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.NewBackupSetEncryptionOnOff, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.NewBackupSetEncryptionOptions, guiSettings );
            }

            // A missing open-direct settings list triggers two further privileges, both called
            // unconditionally through the single |.
            if( isOpenDirectMissing( defaultValues ) )
            {
                importStatus |= PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.OthersSettingsOpenDirect, guiSettings ) |
                    PrivilegeMigrator.addMissingPrivilege( policy.getID(), PrivilegeConstant$Privilege.OthersSettingsGranularRestore, guiSettings );
            }
        }

        return importStatus;
    }

    /**
     * Runs PolicySettingsMigrator on each policy and combines the results.
     */
    private static boolean migratePolicySettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= PolicySettingsMigrator.migrate( policy );
        }

        return importStatus;
    }

    /**
     * Both the options and the extra options migration run on every policy, joined by a
     * non-short-circuit |.
     */
    private static boolean migratePolicyOptions( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= PolicyOptionsMigrator.migrateOptions( policy ) | PolicyOptionsMigrator.migrateExtraOptions( policy );
        }

        return importStatus;
    }

    /**
     * Runs SystemPolicyMigrator on each policy, telling it whether the policy ID is "2".
     */
    private static boolean migrateSystemPolicy( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= SystemPolicyMigrator.migrate( "2".equals( policy.getID() ), policy );
        }

        return importStatus;
    }

    /**
     * Check if the submitted ID starts with a "-".
     *
     * @param id submitted ID
     *
     * @return Returns <code>true</code> if the id starts with a "-" otherwise <code>false</code>.
     */
    public static boolean isNegativeKey( String id )
    {
        // The ID must be non-null and at least one character long, since only its first character
        // is read; for example "-1234" gives true and "1234" gives false.
        return id.charAt( 0 ) == '-' ? true : false;
    }

    /**
     * Insert an OS digit after the leading "-" of a 14-character ID:
     * 1 (windows or unknown), 2 (linux), 3 (netware) or 4 (mac).
     *
     * @param id     System Group submitted ID.
     * @param osName OS name
     *
     * @return the ID unchanged if it is not 14 characters long, an empty string if it does not start with "-",
     *         otherwise the ID with the OS digit inserted.
     */
    public static String replaceOsPrefix( String id, String osName )
    {
        // Only a 14-character ID that starts with "-" is rewritten; the result then has 15
        // characters because the digit is added and no character is dropped.
        String newID = id;
        // Code 49 is the default, so an OS name matching none of the four branches is treated like
        // the Windows case.
        int key = 49;

        // IDs of any other length come back unchanged, whatever their first character.
        if( newID.length() != 14 )
        {
            return newID;
        }

        if( newID.charAt( 0 ) == '-' )
        {
            if( com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName().equals( osName ) )
            {
                key = 49;
            }
            else if( com.ixdaria.afc.cpf.Policy.OS.MAC.getName().equals( osName ) )
            {
                key = 52;
            }
            else if( com.ixdaria.afc.cpf.Policy.OS.LINUX.getName().equals( osName ) )
            {
                key = 50;
            }
            else if( com.ixdaria.afc.cpf.Policy.OS.NETWARE.getName().equals( osName ) )
            {
                key = 51;
            }

            // The char cast turns the chosen code into its digit character, and substring(1) drops
            // the original dash before the new "-" and digit are prepended: "-0000000000000" with
            // a Mac OS name becomes "-40000000000000".
            newID = "-" + (char)key + newID.substring( 1 );
        }
        else
        {
            // A 14-character ID without a leading "-" yields an empty string rather than the
            // original ID.
            newID = "";
        }

        return newID;
    }

    /**
     * Migrate all Allowed IP, if they have no IP Allowed for Restore values
     *
     * @return true if migration occurred
     */
    public static boolean migrateAllowedIP( PolicyList policyList )
    {
        // Walks the default, preempted and preempted backup set levels of every policy and adds a
        // full-range allowed IP entry wherever a settings entry has none; a null list or null
        // policy list returns false.
        boolean isMigrated = false;

        if( policyList != null && policyList.getPolicyList() != null )
        {
            // The current time seeds the IDs of the created entries; seed++ is taken for every
            // settings entry visited, added or not, so IDs stay distinct within one run: starting
            // at 1000, the first two entries see 1000 and 1001.
            long seed = System.currentTimeMillis();

            // create IP Allowed for Restore for Allowed IP that has no IP Allowed for Restore yet
            for( Iterator<?> itor1 = policyList.getPolicyList().iterator(); itor1.hasNext(); )
            {
                Policy policy = (Policy)itor1.next();

                // Default Level
                for( Iterator<?> itor2 = policy.getDefaultValues().getAllowedIPSettingsList().getList().iterator(); itor2.hasNext(); )
                {
                    AbstractSettings settings = (AbstractSettings)itor2.next();
                    // Each addition is logged as an event naming the applied value settings ID,
                    // and marks the run as migrated.
                    if( addAllowedIPIfEmpty( settings, seed++ ) )
                    {
                        ServerContext.getLogger().logEvent( "[PolicyManager.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the default IP Allowed for Restore \"" + settings.getAppliedValueSettings().getID() + "\"",
                                             "", "", SystemLog.Type.GroupPolicyInfo, "", true );
                        isMigrated = true;
                    }
                }

                // Preempted Level
                for( Iterator<?> itor3 = policy.getPreemptedValues().getAllowedIPSettingsList().getList().iterator(); itor3.hasNext(); )
                {
                    AbstractSettings settings = (AbstractSettings)itor3.next();
                    if( addAllowedIPIfEmpty( settings, seed++ ) )
                    {
                        ServerContext.getLogger().logEvent( "[PolicyManager.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the preempted IP Allowed for Restore \"" + settings.getAppliedValueSettings().getID() + "\"",
                                             "", "", SystemLog.Type.GroupPolicyInfo, "", true );
                        isMigrated = true;
                    }
                }

                // Backup Set Level
                for( Iterator<?> itor4 = policy.getPreemptedBackupSetSettings().getPreemptedBackupSetList().iterator(); itor4.hasNext(); )
                {
                    PreemptedBackupSet preemptedBackupSet = (PreemptedBackupSet)itor4.next();
                    // Backup-set-level migration is delegated to User.isMigrateAllowedIPInBset,
                    // which receives its own seed value from the same counter.
                    if( User.isMigrateAllowedIPInBset( preemptedBackupSet, seed++ ) )
                    {
                        ServerContext.getLogger().logEvent( "[PolicyManager.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the preempted backup set \"" + preemptedBackupSet.getID() + "\"",
                                             "", "", SystemLog.Type.GroupPolicyInfo, "", true );
                        isMigrated = true;
                    }
                }
            }
        }

        return isMigrated;
    }

    /**
     * Find the modules that is enabled in the system setting.
     *
     * @param moduleBeans List of modules in the system setting.
     *
     * @return Name of the modules that is enabled.
     */
    public static String getEnabledModuleName( ArrayList<ModuleSettings> moduleBeans )
    {
        // Returns the name of the first enabled module in list order, or an empty string when none
        // is enabled; the list must be non-null.
        for( Iterator<ModuleSettings> itor = moduleBeans.iterator(); itor.hasNext(); )
        {
            ModuleSettings moduleSettings = itor.next();
            if( moduleSettings.isEnable() )
            {
                return moduleSettings.getName();
            }
        }
        return "";
    }

    /**
     * Update the Social Media Links in the existing policies.
     */
    public static void updateSocialMediaLinks( PolicyList policyList )
    {
        // Overwrites, in every policy, the five social media link privileges with the system
        // branding values in English; a null list does nothing.
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            Privilege privilege = null;

            // Update Facebook link
            privilege = policy.getGuiSettings().getPrivilegeByID( PrivilegeConstant$Privilege.SocialMediaFacebook.getID() );
            // Each link is read through the branding manager with an empty first argument and the
            // English language code, and setPrivilegeValue either stores it or disables the
            // privilege.
            setPrivilegeValue( privilege, CbsConfig.getBrandingManager().getBrandingValue( "", CustomProperties$BrandingInfo.getBrandingInfo( CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_FACEBOOK_SYSTEM.getKey() ), IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true ) );

            // Update Twitter link
            privilege = policy.getGuiSettings().getPrivilegeByID( PrivilegeConstant$Privilege.SocialMediaTwitter.getID() );
            setPrivilegeValue( privilege, CbsConfig.getBrandingManager().getBrandingValue( "", CustomProperties$BrandingInfo.getBrandingInfo( CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_TWITTER_SYSTEM.getKey() ), IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true ) );

            // Update Google Plus link
            privilege = policy.getGuiSettings().getPrivilegeByID( PrivilegeConstant$Privilege.SocialMediaGooglePlus.getID() );
            setPrivilegeValue( privilege, CbsConfig.getBrandingManager().getBrandingValue( "", CustomProperties$BrandingInfo.getBrandingInfo( CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_GOOGLE_PLUS_SYSTEM.getKey() ), IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true ) );

            // Update LinkedIn link
            privilege = policy.getGuiSettings().getPrivilegeByID( PrivilegeConstant$Privilege.SocialMediaLinkedIn.getID() );
            setPrivilegeValue( privilege, CbsConfig.getBrandingManager().getBrandingValue( "", CustomProperties$BrandingInfo.getBrandingInfo( CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_LINKEDIN_SYSTEM.getKey() ), IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true ) );

            // Update YouTube link
            privilege = policy.getGuiSettings().getPrivilegeByID( PrivilegeConstant$Privilege.SocialMediaYouTube.getID() );
            setPrivilegeValue( privilege, CbsConfig.getBrandingManager().getBrandingValue( "", CustomProperties$BrandingInfo.getBrandingInfo( CustomProperties$BrandingInfo.SOCIAL_MEDIA_LINK_YOUTUBE_SYSTEM.getKey() ), IConstant.SupportedLanguages.ENGLISH.getAbbrev(), true ) );
        }
    }

    /**
     * Applies a branding value to one privilege: an empty string disables reading of the privilege
     * instead of storing an empty link, and a missing privilege is skipped.
     */
    private static void setPrivilegeValue( Privilege privilege, String privilegeValue )
    {
        if( privilege == null )
        {
            return;
        }

        // Only the empty string counts as empty; a null value is not caught here and is passed on
        // to setValue.
        if( "".equals( privilegeValue ) )
        {
            privilege.setReadDisable();
        }
        else
        {
            privilege.setValue( privilegeValue );
        }
    }

    /**
     * Adds one default allowed IP entry when the given settings are AllowedIPSettings with no
     * entries, returning whether it did; any other settings type returns false without change.
     */
    private static boolean addAllowedIPIfEmpty( AbstractSettings settings, long seed )
    {
        if( !( settings instanceof AllowedIPSettings ) )
        {
            return false;
        }

        AllowedIPSettings allowedIPSettings = (AllowedIPSettings)settings;
        // A null list is first replaced by an empty one, so it is treated like an empty list and
        // receives the default entry.
        if( allowedIPSettings.getAllowedIPList() == null )
        {
            allowedIPSettings.setAllowedIPList( new ArrayList<AllowedIP>() );
        }

        if( allowedIPSettings.getAllowedIPList().size() == 0 )
        {
            // The seed, turned into a decimal string, becomes the ID argument of the created
            // entry.
            allowedIPSettings.addAllowedIP( DefaultAdvertisements.createAllowedIP( Long.toString( seed ) ) );
            return true;           // migration occurred
        }

        return false; // no migration required
    }

    /**
     * Reset all preempted backup set read-only property to false.
     *
     * @param policyManager holder of the policy list to reset
     */
    public static boolean resetPreBSetReadOnly( PolicySetting policyManager )
    {
        boolean importStatus = false;
        // Any null level of the holder's policy list leaves nothing to reset and returns false.
        if( policyManager == null || policyManager.getPolicyList() == null || policyManager.getPolicyList().getPolicyList() == null )
        {
            return importStatus;
        }

        // PolicyList
        for( Iterator<?> itor = policyManager.getPolicyList().getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            // Preempted Backup Set
            PreemptedBackupSetSettings preemptedBackupSets = policy.getPreemptedBackupSetSettings();
            // Policies without preempted backup set settings, or without a list inside them, are
            // skipped.
            if( preemptedBackupSets == null || preemptedBackupSets.getPreemptedBackupSetList() == null )
            {
                continue;
            }

            for( Iterator<?> itor2 = preemptedBackupSets.getPreemptedBackupSetList().iterator(); itor2.hasNext(); )
            {
                PreemptedBackupSet preemptedBackupSet = (PreemptedBackupSet)itor2.next();
                // Only backup sets currently marked read-only are changed and logged, so the
                // result is true exactly when at least one flag was cleared.
                if( !preemptedBackupSet.isReadOnly() )
                {
                    continue;
                }

                // Reset any preempted backup set read-only property to false
                preemptedBackupSet.setReadOnly( false );
                String errMsg = "[PolicyManager.resetPreBSetReadOnly] Reset read-only to false for preempted backup set '" +
                    preemptedBackupSet.getName() + "(" + preemptedBackupSet.getID() + ")' of policy '" + policy.getName() +
                    "(" + policy.getID() + ")'.";
                ServerContext.getLogger().log( errMsg, "", "", SystemLog.Type.SystemInfo );
                importStatus = true;
            }
        }

        return importStatus;
    }

    /**
     * Runs ValuesManager.migrateValueSettings on each policy and combines the results.
     */
    private static boolean migrateValueSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= ValuesManager.migrateValueSettings( policy );
        }

        return importStatus;
    }

    /**
     * Runs ValuesManager.migrateModuleSettings on each policy and combines the results.
     */
    private static boolean migrateModuleSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= ValuesManager.migrateModuleSettings( policy );
        }

        return importStatus;
    }

    /**
     * Runs ValuesManager.migrateSourceSettings on each policy and combines the results.
     */
    private static boolean migrateSourceSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= ValuesManager.migrateSourceSettings( policy );
        }

        return importStatus;
    }

    /**
     * Runs ValuesManager.migrateOtherSettings on each policy and combines the results.
     */
    private static boolean migrateOtherSettings( PolicyList policyList )
    {
        boolean importStatus = false;
        if( policyList == null || policyList.getPolicyList() == null )
        {
            return importStatus;
        }

        for( Iterator<?> itor = policyList.getPolicyList().iterator(); itor.hasNext(); )
        {
            Policy policy = (Policy)itor.next();
            importStatus |= ValuesManager.migrateOtherSettings( policy );
        }

        return importStatus;
    }

    /**
     * Reports true as soon as one InFileDeltaSettings in the list lacks the
     * upload-full-if-gen-delta-failed value; null default values give false.
     */
    private static boolean hasMissingDeltaFlag( DefaultValues defaultValues )
    {
        if( defaultValues == null )
        {
            return false;
        }

        // The in-file delta settings list is read without a null check, so default values passed
        // here must contain one.
        ArrayList<?> list = defaultValues.getInFileDeltaSettingsList().getList();

        for( Iterator<?> itor = list.iterator(); itor.hasNext(); )
        {
            Object obj = itor.next();

            // Entries of any other type are ignored and cannot make the result true.
            if( !( obj instanceof InFileDeltaSettings ) )
            {
                continue;
            }

            // upload-full-if-gen-delta-failed flag is missing
            if( ( (InFileDeltaSettings)obj).getValue( "upload-full-if-gen-delta-failed" ) == null )
            {
                return true;
            }
        }

        return false;
    }

    private static boolean isOpenDirectMissing( DefaultValues defaultValues )
    {
        // The list counts as missing only when the lookup throws ElementNotFoundExpt; null default
        // values give false.
        boolean isMissing = false;

        if( defaultValues == null )
        {
            return isMissing;
        }

        try
        {
            // The element fetched is discarded; the call only serves to see whether the lookup
            // throws.
            defaultValues.getSubKeys( "com.ixdaria.obx.cxp.cpf.policy.values.others.OpenDirectSettingsList" ).get( 0 );
        }
        catch( SettingRuntimeException.ElementNotFoundExpt enfe )
        {
            isMissing = true;
        }

        return isMissing;
    }

}
