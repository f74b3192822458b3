/*
 * Works out backup storage quotas under group policies: which quota type applies to a user, and
 * the limit, usage and free space for each destination or in total. A shared group pool can lower
 * a user's limit. The map builders walk the user's destinations and the policy's system
 * destinations and call buildDestinationQuota once per key. That method merges per-user quota
 * settings, the user's stored per-destination list and shared-quota settings, and can cache group
 * pool usage in a caller-owned map keyed by group ID and then by destination key or TOTAL_QUOTA.
 * Other helpers total usage across a group, convert policy beans for the settings editors, and
 * migrate older quota settings once, guarded by migrated flags.
 */
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.PercentUtil;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.profile.EditUserProfileBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationQuota;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationShareQuota;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.obc7.FileService;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.User$QuotaType;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean$Type;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.SystemDestination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * All members are static and no field is kept, so any reuse of costly results between calls goes
 * through maps the caller passes in, such as groupUsage and groupLeaderQuotaUsage.
 */
public class QuotaUtil {

    // value * (percentage / 100)
    public static double getUsagePercentage(long value, long percentage) {
        // The arithmetic runs through PercentUtil rather than on longs, because in plain long math
        // 80 / 100 would be 0. Example: value 1000 and percentage 80 give 1000 * 0.8 = 800.0.
        return PercentUtil.toDouble(PercentUtil.multiply(PercentUtil.toDecimal(value),
                PercentUtil.divide(PercentUtil.toDecimal(percentage), PercentUtil.toDecimal(100L))));
    }

    /**
     * Returns null when there is no user or no policy resolves for the user. Otherwise it
     * delegates with a null group ID list, which buildDestinationQuota replaces with the user's
     * own group IDs, and with the user's owner as the name used for display lookups.
     */
    public static HashMap<String, DestinationQuotaBean> getDestinationQuotaMap(User user, String destName, HashMap<String, HashMap<String, Long>> groupUsage, HashMap<String, String> userGroupNames) {
        if ( user == null ) return null;
        
        Policy plc = PolicyUtil.getUserPolicy(user, false);
        if ( plc == null ) return null;
        
        return getDestinationQuotaMap(plc, user, destName, groupUsage, null, userGroupNames, user.getOwner());
    }

    public static HashMap<String, DestinationQuotaBean> getDestinationQuotaMap(Policy plc, User user, String destName,
                                                                               HashMap<String, HashMap<String, Long>> groupUsage,
                                                                               List<String> groupIDList,
                                                                               HashMap<String, String> userGroupNames,
                                                                               String ownerName) {
    	return getDestinationQuotaMap(plc, user, destName, groupUsage, groupIDList, userGroupNames, ownerName, false);
    }

    /**
     * Precedence is fixed: enabled shared quota settings win. Next come enabled user quota
     * settings, but only outside default mode unless bPreemptedQuotaType is true. After that comes
     * the user's own type, and PER_DESTINATION_QUOTA when there is no user. Example: shared
     * settings are disabled and user settings are enabled in default mode with the flag false, so
     * the result is user.getQuotaType().
     */
    public static String getQuotaType(User user, SharedQuotaSettings shareQuotaSet, UserQuotaSettings userQuotaSet, boolean bPreemptedQuotaType) { 
        String quotaType = "";
        
        if ( shareQuotaSet != null && shareQuotaSet.isEnabled() ) {
            quotaType = shareQuotaSet.getQuotaType();
        } else if ( userQuotaSet != null && userQuotaSet.isEnabled() && (bPreemptedQuotaType || !userQuotaSet.isDefaultMode()) ) {
            quotaType = userQuotaSet.getQuotaType();
        } else {
            if (user != null) {
                quotaType = user.getQuotaType();
            } else {
                quotaType = User$QuotaType.PER_DESTINATION_QUOTA.name();
            }
        }
        
        return quotaType;
    }
    
    public static DestinationQuotaBean getDestinationQuota(Policy plc, User user, boolean useSharedQuota) {
    	return getDestinationQuota(plc, user, useSharedQuota, false);
    }
    
    /**
     * Passes a null destination ID and an empty display name. A destination lookup therefore only
     * finds a quota under TOTAL_QUOTA, or where a stored key compares equal to null.
     */
    public static DestinationQuotaBean getDestinationQuota(Policy plc, User user, boolean useSharedQuota, boolean ignoreUsageCalc) {
        return buildDestinationQuota(user, plc, null, "", null, null, useSharedQuota, ignoreUsageCalc);
    }

    /**
     * Usage calculation is switched off because only the limit is read. buildDestinationQuota
     * returns a new bean on every path, and its quota is already clamped to 0 or more.
     */
    public static long getStorageQuota(Policy plc, User user, boolean useSharedQuota) {
    	DestinationQuotaBean bean = getDestinationQuota(plc, user, useSharedQuota, true);
        return bean != null ? bean.getQuota() : user.getStorageQuotaInBytes();
    }

    /**
     * Works in two passes. The first covers the user's quota-check destinations: a system
     * destination gets an entry only when the policy lists it, directly or through its preempted
     * original ID, while any other destination always gets one. The second adds each policy system
     * destination that is still configured, plus an OBS entry when the policy's OBS cloud
     * destination is enabled. Keys already present are skipped, so first-pass display names win.
     */
    public static HashMap<String, DestinationQuotaBean> getDestinationQuotaMap(Policy plc, User user, String destName,
                                                                               HashMap<String, HashMap<String, Long>> groupUsage,
                                                                               List<String> groupIDList,
                                                                               HashMap<String, String> userGroupNames,
                                                                               String ownerName,
                                                                               boolean ignoreUsageCalc) {
        // With no policy there are no settings, both passes are skipped, and an empty map is
        // returned rather than null.
        BackupDestinationSettings backupDestSettings = BackupDestinationSettingsManager.getBackupDestinationSettings( (plc != null ? plc.getUserSettings() : null) );

        HashMap<String, DestinationQuotaBean> destQuotaMap = new HashMap<String, DestinationQuotaBean>();
        // A null user skips only the first pass. The second still runs, and buildDestinationQuota
        // then reports zero usage.
        List<AbstractDestination> allQuotaCheckDests = user != null ? user.getAllQuotaCheckDestinations() : null;
        if ( allQuotaCheckDests != null && backupDestSettings != null ) {
            List<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> obsSysDestList = backupDestSettings.getSystemDestinationList();
            
            for ( AbstractDestination dest : allQuotaCheckDests ) {
                if ( dest instanceof SystemDestination ) {
                    // When the policy lists the same destination more than once, each match calls
                    // putDestinationQuota again, and the key check there ignores every repeat.
                    for ( com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination destination : obsSysDestList ) {
                        // A match is either the same ID, or a preempted ID whose original ID
                        // equals the policy entry's ID.
                        if ( dest.getID().equals( destination.getDestinationID() ) || (User.isPreemptedDestination(dest.getID()) && destination.getDestinationID().equals(User.getPreemptedDestinationOriginalID(dest.getID()))) ) {
                        	putDestinationQuota(destQuotaMap, user, plc, User.getQuotaDestinationKey(dest), 
                        				   	    EditUserProfileBean.getDestName(destName, dest, null, userGroupNames, ownerName), groupUsage, groupIDList, ignoreUsageCalc);
                        }
                    }
                } else {
                	putDestinationQuota(destQuotaMap, user, plc, User.getQuotaDestinationKey(dest), 
                						EditUserProfileBean.getDestName(destName, dest, null, userGroupNames, ownerName), groupUsage, groupIDList, ignoreUsageCalc);
                }
            }
        }

        if ( backupDestSettings != null ) {
            for ( com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination sysDest : backupDestSettings.getSystemDestinationList() ) {
                if ( sysDest == null ) continue;

                // The configuration lookup uses the original ID, while the map key below keeps the
                // policy's ID as given. A destination that is no longer configured gets no entry.
                EditDestinationBean destInfo = CbsConfig.getInstance().getDestinationById( User.getPreemptedDestinationOriginalID( sysDest.getDestinationID() ) );
                if ( destInfo != null ) {
                	putDestinationQuota(destQuotaMap, user, plc, sysDest.getDestinationID(), destInfo.getName(), groupUsage, groupIDList, ignoreUsageCalc);
                }
            }

            CloudDestination dest = backupDestSettings.getCustomDestination(IConstant$Cloud.OBS);
            if ( dest != null && dest.isEnable() ) {
                Admin admin = AccountManager.getAdminByName(ownerName);
                // The display name is the branding short name for the owning admin, looked up by
                // ownerName, with destName passed along to getBrandingValue.
                String obsDisplayName = CbsConfig.removeBuiltInLanguages().getBrandingValue(admin, CustomProperties$BrandingInfo.CBS_SHORT_NAME, destName);
                
                putDestinationQuota(destQuotaMap, user, plc, IConstant.DestinationType.OBS.name(), obsDisplayName, groupUsage, groupIDList, ignoreUsageCalc);
            }
        }
        
        return destQuotaMap;
    }
    
    /**
     * The first caller for a key decides its display name, and the costly quota build runs at most
     * once per key in one map.
     */
    private static void putDestinationQuota(HashMap<String, DestinationQuotaBean> destQuotaMap, User user, Policy plc, String key, String displayName, 
    										HashMap<String, HashMap<String, Long>> groupUsage, List<String> groupIDList, boolean ignoreUsageCalc) {
    	
    	if (destQuotaMap.containsKey(key)) {
    		return;
    	}
   
    	destQuotaMap.put(key, buildDestinationQuota(user, plc, key, displayName, groupUsage, groupIDList, ignoreUsageCalc, false));
    }

    /**
     * Returns null for a null ID, missing settings or disabled settings. Preempted IDs are reduced
     * to their original ID before comparing. The first entry with a matching key decides the
     * result: if that entry is disabled the method returns null and does not look at later
     * entries.
     */
    public static DestinationShareQuotaBean getSharedDestinationQuota(SharedQuotaSettings sharedQuotaSet, String originalID) {
        if ( originalID == null || sharedQuotaSet == null || !sharedQuotaSet.isEnabled() ) return null;

        originalID = User.getPreemptedDestinationOriginalID(originalID);

        for ( DestinationShareQuotaBean destQuota : sharedQuotaSet.getQuotaList() ) {
            if ( StringUtil.isEqual(originalID, destQuota.getDestinationKey()) ) {
                return !destQuota.isEnabled() ? null : destQuota;
            }
        }

        return null;
    }

    /**
     * Same rules as getSharedDestinationQuota, applied to per-user quota settings: null input or
     * disabled settings give null, and the first key match returns its entry only if that entry is
     * enabled. Default mode is not checked here; getEnabledDestinationQuota adds that check.
     */
    public static com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean getDestinationQuota(UserQuotaSettings userQuotaSet, String originalID) {
        if ( originalID == null || userQuotaSet == null || !userQuotaSet.isEnabled() ) return null;

        originalID = User.getPreemptedDestinationOriginalID(originalID);

        for ( com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean destQuota : userQuotaSet.getQuotaList() ) {
            if ( StringUtil.isEqual(originalID, destQuota.getDestinationKey()) ) {
                return !destQuota.isEnabled() ? null : destQuota;
            }
        }

        return null;
    }

    // obs.core.cxp.User's name for the six-argument buildDestinationQuota (user first, then policy).
    public static DestinationQuotaBean getDestinationQuota(User user, Policy plc, String destID, String destName, HashMap<String, HashMap<String, Long>> groupUsage, List<String> groupIDList) {
        return buildDestinationQuota(user, plc, destID, destName, groupUsage, groupIDList);
    }

    /**
     * Both flags are false, so the shared-quota step runs and real usage is read from the user's
     * statistics.
     */
    public static DestinationQuotaBean buildDestinationQuota(User user, Policy plc, String destID, String destName,
                                                             HashMap<String, HashMap<String, Long>> groupUsage,
                                                             List<String> groupIDList) {
        return buildDestinationQuota(user, plc, destID, destName, groupUsage, groupIDList, false, false);
    }

    /**
     * Has three stages. First comes a base quota: the user's storage quota under TOTAL_QUOTA, or
     * for one destination the non-default user quota settings entry, else the user's stored list
     * entry. Second, unless ignoreShareQuota is set, an enabled shared quota replaces the base
     * whenever its effective limit is not above it. Third, if there is still no quota and the user
     * has no stored list, a user quota settings entry is used even in default mode.
     */
    public static DestinationQuotaBean buildDestinationQuota(User user, Policy plc, String destID, String destName,
                                                             HashMap<String, HashMap<String, Long>> groupUsage,
                                                             List<String> groupIDList, boolean ignoreShareQuota, boolean ignoreUsageCalc) {
        UserSettings userSettings = plc != null ? plc.getUserSettings() : null;
        UserQuotaSettings userQuotaSet = userSettings != null ? userSettings.getUserQuotaSettings() : null;
        SharedQuotaSettings shareQuotaSet = userSettings != null ? userSettings.getSharedQuotaSettings() : null;
        BackupDestinationSettings backupDestSettings = userSettings != null ? userSettings.getBackupDestinationSettings() : null;
        List<DestinationQuotaBean> quotaList = user != null ? user.getDestinationQuotaList() : null;

        // For a real user, the user's own group IDs always replace the argument, which only
        // matters when user is null.
        groupIDList = user != null ? user.getGroupPolicySettings().getUserGroupIDList() : groupIDList;

        // The value -1 means no quota has been found yet. The shared-quota and fallback stages
        // test quota < 0 to decide whether they may fill it in.
        long quota = -1;
        long usage = 0;
        long freeSpace = -1;
        boolean dataFound = false;
        boolean isCompress = userSettings != null && userSettings.getQuotaSettings().isCompress();
        DestinationQuotaBean$Type type = DestinationQuotaBean$Type.USER_DEFINED;
        
        String quotaType = QuotaUtil.getQuotaType(user, shareQuotaSet, userQuotaSet, false);
        // True only when enabled, non-default user settings resolve to TOTAL_QUOTA. That case is
        // reported as PREEMPTED instead of USER_DEFINED.
        boolean isPreemptedType = userQuotaSet != null && userQuotaSet.isEnabled() && !userQuotaSet.isDefaultMode() && User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ? true : false;

        if ( User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ) {
            // With no user the total quota is 0, so the result reports 0 quota and 0 free space.
            quota = user != null ? FileService.getStorageQuotaInBytes(user.getStorageQuota()) : 0;
            
            if ( isPreemptedType ) {
            	type = DestinationQuotaBean$Type.PREEMPTED;
            }
            
            if ( user != null && !ignoreUsageCalc ) {
                TotalStatisticsBean bean = user.getTotalStatistics(true);
                // The field pair added depends on isCompress; the recycle bin size is added in both cases.
                usage = (isCompress ? bean.dataAreaCompressedSize + bean.retentionAreaCompressedSize : bean.dataAreaUncompressedSize + bean.retentionAreaUncompressedSize) + bean.recycleBinCompressedSize;
            } else {
                usage = 0;
            }
            // Example: a 10 GB quota with 4 GB used leaves 6 GB free. Usage above the quota makes
            // this negative, and the constructor call at the end clamps it to 0.
            freeSpace = quota - usage;
            dataFound = true;
        } else {
            // getEnabledDestinationQuota returns null in default mode, so default-mode settings
            // fall through to the user's stored per-destination list.
            com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean quotaBean = getEnabledDestinationQuota(userQuotaSet, destID);

            if ( quotaBean != null ) {
                quota = quotaBean.getQuota();

                type = DestinationQuotaBean$Type.PREEMPTED;
                usage = user != null ? user.getQuotaUsage(destID, isCompress, quotaBean.getID().startsWith("-"), backupDestSettings) : 0;
                freeSpace = quota - usage;
                dataFound = true;
            } else if ( quotaList != null ) {
                // The first entry whose key matches ends the search even when it is disabled. In
                // that case quota stays -1 and the later stages decide the result.
                for ( DestinationQuotaBean destQuota : quotaList ) {
                    if ( StringUtil.isEqual(destID, destQuota.getDestinationKey()) ) {
                        if ( destQuota.isEnabled() ) {
                            quota = destQuota.getQuota();
                            usage = user != null ? user.getQuotaUsage(destID, isCompress, destQuota.getID().startsWith("-"), backupDestSettings) : 0;
                            freeSpace = quota - usage;
                            dataFound = true;
                        }
                        break;
                    }
                }
            }
        }
        
        if ( !ignoreShareQuota ) {
            if ( shareQuotaSet != null && shareQuotaSet.isEnabled() ) {
                DestinationShareQuotaBean shareQuotaBean = null;
                boolean isGroupLimited = false;
    
                // Under TOTAL_QUOTA an enabled share bean is built from the set's overall storage
                // quota and total max percentage. Otherwise the per-destination share entry is
                // looked up by destination ID.
                if ( User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ) {
                    shareQuotaBean = new DestinationShareQuotaBean(true, User$QuotaType.TOTAL_QUOTA.name(), shareQuotaSet.getStorageQuotaInBytes(), shareQuotaSet.getTotalMaxPercentage());
                } else {
                    shareQuotaBean = getSharedDestinationQuota(shareQuotaSet, destID);
                }
    
                if ( shareQuotaBean != null && shareQuotaBean.isEnabled() ) {
                    // sharedQuota is the individual cap: the pool size times the max percentage,
                    // truncated to a long. Example: a 100 GB pool at 20 percent gives a 20 GB cap.
                    // sharedLimit starts equal to it and may shrink below.
                    long sharedQuota = (long) getUsagePercentage(shareQuotaBean.getQuota(), shareQuotaBean.getMaxPercentage());
                    long sharedLimit = sharedQuota;

                    // Since the shared set is enabled here, getQuotaType took its type from this
                    // same set, so this test agrees with quotaType. The usage chosen below
                    // replaces the base-stage usage.
                    if ( User$QuotaType.TOTAL_QUOTA.name().equals(shareQuotaSet.getQuotaType()) ) {
                        // share quota compare with total quota usage
                        usage = user != null ? user.getUsedQuota(true, isCompress) : 0;
                    } else {
                        // share quota compare with per destination quota usage
                        usage =  user != null ? user.getQuotaUsage(destID, isCompress, shareQuotaBean.getID().startsWith("-"), backupDestSettings) : 0;
                    }

                    String groupID = null;
                    long groupQuotaPoolUsage;

                    try {
                        // Picks the first of the user's groups whose policy list holds the shared
                        // settings' policy ID. If reading the ID throws, groupID stays null.
                        groupID = findGroupIdByPolicy(shareQuotaSet.getStringValue("policy-id"), groupIDList);
                    } catch (SettingException$InvalidValueTypeExpt e) {
                        // do nothing
                    }

                    // The cache is keyed by group ID and then by TOTAL_QUOTA or the destination
                    // ID. A miss scans every server user and stores the result. A stored -1 reads
                    // as a miss, so a failed scan is repeated on the next call.
                    if ( groupUsage != null && groupID != null ) {
                        HashMap<String, Long> usageMap = groupUsage.get(groupID);
                        String quotaTypeCheck = User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ? User$QuotaType.TOTAL_QUOTA.name() : destID;
                        long cachedUsage = usageMap != null && usageMap.containsKey(quotaTypeCheck) ? usageMap.get(quotaTypeCheck).longValue() : -1;

                        if ( cachedUsage != -1 ) {
                            groupQuotaPoolUsage = cachedUsage;
                        } else {
                            if ( User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ) {
                                groupQuotaPoolUsage = getGroupTotalUsage(null, groupID, isCompress);
                            } else {
                                groupQuotaPoolUsage = getGroupDestinationUsage(null, groupID, userSettings.getQuotaSettings().isCompress(), destID);
                            }

                            HashMap<String, Long> newUsageMap = usageMap != null ? usageMap : new HashMap<String, Long>();
                            newUsageMap.put(quotaTypeCheck, groupQuotaPoolUsage);
                            groupUsage.put(groupID, newUsageMap);
                        }
                    } else if ( User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ) {
                        groupQuotaPoolUsage = getGroupTotalUsage(null, groupID, isCompress);
                    } else {
                        groupQuotaPoolUsage = getGroupDestinationUsage(null, groupID, userSettings.getQuotaSettings().isCompress(), destID);
                    }

                    // Free space is the smaller of the pool's remaining room and the user's
                    // remaining room under the cap, each floored at 0. Example: pool 100, pool
                    // usage 95, cap 20, user usage 8. Then groupFree is 5 and individual free is
                    // 12, so the limit becomes 5 + 8 = 13 and is marked as group limited.
                    long groupFree = getShareQuota(shareQuotaBean) - groupQuotaPoolUsage;
                    long freeSharedQuota = groupFree < 0 ? 0 : groupFree;
                    long individualFree = sharedLimit - usage;
                    long freeIndividualQuota = individualFree < 0 ? 0 : individualFree;

                    if ( freeSharedQuota < freeIndividualQuota ) {
                        sharedLimit = freeSharedQuota + usage;
                        isGroupLimited = true;
                    } else {
                        freeSharedQuota = freeIndividualQuota;
                    }

                    // The shared result applies when there was no base quota or when the effective
                    // limit is at most the base quota. The reported quota is still the full cap.
                    // Example: base 15 and effective limit 13 report quota 20 and free space 5.
                    if ( (quota < 0 || sharedLimit <= quota) ) {
                        quota = sharedQuota;
                        freeSpace = freeSharedQuota;
                        type = isGroupLimited ? DestinationQuotaBean$Type.SHARED_GROUP : DestinationQuotaBean$Type.SHARED_INDIVIDUAL;
                        dataFound = true;
                    }
                }
            }
        }
        
        // This last fallback runs only for users without a stored list, including a null user. It
        // takes the settings entry regardless of default mode and reports the whole quota as free,
        // since no usage is read.
        if ( quota < 0 && quotaList == null ) {
            com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean quotaBean = getDestinationQuota(userQuotaSet, destID);
            if ( quotaBean != null ) {
                quota = quotaBean.getQuota();
                freeSpace = quota;
                dataFound = true;
            }
        }

        // dataFound is true only if some stage supplied a quota. Negative quota and free space are
        // reported as 0.
        return new DestinationQuotaBean(dataFound, destID, quota > 0 ? quota : 0, type, destName, freeSpace > 0 ? freeSpace : 0);
    }

    /**
     * Returns -1 for a null or disabled bean, so a caller can tell that case apart from a real
     * zero quota.
     */
    public static long getShareQuota(DestinationShareQuotaBean quotaBean) {
        return quotaBean != null && quotaBean.isEnabled() ? quotaBean.getQuota() : -1;
    }

    /**
     * Adds up usage over every user in the group. A null name set means all users on the server,
     * and a failure to list them returns -1, as does a null group name. Users that fail to load
     * are skipped. Both sums also include the compressed recycle bin size, and isCompress picks
     * which sum is returned.
     */
    public static long getGroupTotalUsage(HashSet<String> userNameSet, String groupName, boolean isCompress) {
        if ( groupName == null ) return -1;

        if ( userNameSet == null ) {
            try {
                userNameSet = ServerConfig.removeUnsafeUserXmlValues().listUserNames(false);
            } catch (Exception e) {
                return -1;
            }
        }

        long totalUsageC = 0;
        long totalUsageU = 0;

        // Each user is loaded in turn, which makes the scan cost grow with the total number of
        // users. This is why buildDestinationQuota caches its result in groupUsage.
        for ( String userName : userNameSet ) {
            User usr = null;
            boolean isUsrGrp = false;
            try {
                usr = ServerConfig.removeUnsafeUserXmlValues().getUser(userName, true, "");
            } catch (Exception e) {
                continue;
            }

            List<String> groupNameList = usr.getGroupPolicySettings().getUserGroupIDList();
            for ( String name : groupNameList ) {
                if ( groupName.equals(name) ) {
                    isUsrGrp = true;
                    break;
                }
            }

            if ( isUsrGrp ) {
                if ( usr != null ) {
                    TotalStatisticsBean bean = usr.getTotalStatistics(true);
                    totalUsageC += bean.dataAreaCompressedSize + bean.retentionAreaCompressedSize + bean.recycleBinCompressedSize;
                    totalUsageU += bean.dataAreaUncompressedSize + bean.retentionAreaUncompressedSize + bean.recycleBinCompressedSize;
                }
            }
        }

        return isCompress ? totalUsageC : totalUsageU;
    }

    /**
     * Works like getGroupTotalUsage, but sums each member's statistics for the one destination key
     * given as destName. Members with no statistics for that key add nothing, and a null group or
     * key returns -1.
     */
    public static long getGroupDestinationUsage(HashSet<String> userNameSet, String userGroupName, boolean isCompress, String destName) {
        if ( userGroupName == null || destName == null) return -1;

        if ( userNameSet == null ) {
            try {
                userNameSet = ServerConfig.removeUnsafeUserXmlValues().listUserNames(false);
            } catch (Exception e) {
                return -1;
            }
        }

        long totalUsageC = 0;
        long totalUsageU = 0;

        for ( String userName : userNameSet ) {
            User usr = null;
            boolean isUsrGrp = false;
            try {
                usr = ServerConfig.removeUnsafeUserXmlValues().getUser(userName, true, "");
            } catch (Exception e) {
                continue;
            }

            List<String> groupNameList = usr.getGroupPolicySettings().getUserGroupIDList();
            for ( String name : groupNameList ) {
                if ( userGroupName.equals(name) ) {
                    isUsrGrp = true;
                    break;
                }
            }

            if ( isUsrGrp ) {
                StatisticsBean bean = usr.getPerDestinationQuota(destName);
                if ( bean != null ) {
                    totalUsageC += bean.getCompressedSize();
                    totalUsageU += bean.getUncompressedSize();
                }
            }
        }

        return isCompress ? totalUsageC : totalUsageU;
    }

    /**
     * Converts policy quota beans into editor rows. The OBS key is kept as its own label, while
     * every other key is resolved to the configured destination's name, and entries that cannot be
     * resolved are dropped. The quota in bytes is turned into an amount and unit by
     * setQuotaAndUnit. A null input gives a new empty list.
     */
    public static List<EditUserSettingsBean$QuotaBean$DestinationQuota> getDestinationQuotaList(List<com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean> quotaList) {
        if ( quotaList == null ) return new ArrayList<EditUserSettingsBean$QuotaBean$DestinationQuota>();

        List<EditUserSettingsBean$QuotaBean$DestinationQuota> list = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationQuota>();

        for ( com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean dest : quotaList ) {
            String destinationKey = dest.getDestinationKey();
            // Any key other than OBS is treated as a predefined destination ID that needs a name
            // lookup.
            boolean originalDestinationID = !StringUtil.isEqual(IConstant.DestinationType.OBS.name(), destinationKey) ? true : false;

            destinationKey = originalDestinationID ? getDestinationNameById(dest.getDestinationKey()) : destinationKey;

            if ( destinationKey == null ) continue; // the predefined destination no longer exists

            String predefDestType = originalDestinationID ? IConstant.DestinationType.PREDEFINED_DEST.getId() : IConstant.DestinationType.OBS.getId();
            EditUserSettingsBean$QuotaBean$DestinationQuota destQuota = new EditUserSettingsBean$QuotaBean$DestinationQuota(dest.isEnabled(), false, dest.getDestinationKey(), destinationKey, predefDestType, 0f, "");
            destQuota.setQuotaAndUnit(dest.getQuota());
            list.add(destQuota);
        }

        return list;
    }

    /**
     * Works like getDestinationQuotaList for shared quotas, also carrying each entry's max
     * percentage. Rows are appended to the caller's list, and nothing happens when either list is
     * null.
     */
    public static void toEditShareQuotas(List<DestinationShareQuotaBean> beans, List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> quotaList) {
        if ( beans == null || quotaList == null ) return;

        for ( DestinationShareQuotaBean quota : beans ) {
            String destinationKey = quota.getDestinationKey();
            boolean originalDestinationID = !StringUtil.isEqual(IConstant.DestinationType.OBS.name(), destinationKey) ? true : false;

            destinationKey = originalDestinationID ? getDestinationNameById(quota.getDestinationKey()) : destinationKey;

            if ( destinationKey == null ) continue; // the predefined destination no longer exists

            String predefDestType = originalDestinationID ? IConstant.DestinationType.PREDEFINED_DEST.getId() : IConstant.DestinationType.OBS.getId();
            EditUserSettingsBean$QuotaBean$DestinationShareQuota destQuota = new EditUserSettingsBean$QuotaBean$DestinationShareQuota(quota.isEnabled(), false, quota.getDestinationKey(), destinationKey, predefDestType, 0f, "", quota.getMaxPercentage());
            destQuota.setQuotaAndUnit(quota.getQuota());
            quotaList.add(destQuota);
        }
    }

    /**
     * Scans the configured destinations in order, comparing each to the original form of a
     * preempted ID. Returns null when none matches.
     */
    private static String getDestinationNameById(String destinationId) {
        for ( EditDestinationBean destInfo : CbsConfig.getInstance().getDestinationsCol() ) {
            if ( StringUtil.isEqual(User.getPreemptedDestinationOriginalID(destinationId), destInfo.getID()) ) {
                return destInfo.getName();
            }
        }

        return null;
    }

    public static QuotaSettings getQuotaSettings(UserSettings userSettings) {
        if ( userSettings == null ) return null;

        return userSettings.getQuotaSettings();
    }

    /**
     * Asks the policy list for its effective QuotaSettings among enabled entries. Any other kind
     * of result gives null.
     */
    public static QuotaSettings getQuotaSettings(PolicyList plcList) {
        if ( plcList == null ) return null;

        IKey key = plcList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));

        return key instanceof QuotaSettings ? (QuotaSettings)key : null;
    }

    public static QuotaSettings getQuotaSettings(Policy plc) {
        if ( plc == null ) return null;

        return getQuotaSettings(plc.getUserSettings());
    }

    /**
     * First looks for an enabled set of the requested quota type, then for any enabled set. When a
     * type was requested, the result must carry that type or null is returned. Example: asking for
     * TOTAL_QUOTA when only a per-destination set is enabled finds it in the fallback, then
     * rejects it and returns null.
     */
    public static UserQuotaSettings getUserQuotaSettings(PolicyList plcList, String quotaType) {
        if ( plcList == null ) return null;

        IKey quotaSet = null;
        if ( quotaType != null ) {
            quotaSet = plcList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT), new Policy$Criteria("quota-type", quotaType));
        }
        
        if ( quotaSet == null ) {
            quotaSet = plcList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));
        }

        UserQuotaSettings userQuotaSettings = quotaSet instanceof UserQuotaSettings ? (UserQuotaSettings)quotaSet : null;
        return quotaType != null && (userQuotaSettings == null || !quotaType.equals(userQuotaSettings.getQuotaType())) ? null : userQuotaSettings;
    }

    public static SharedQuotaSettings getSharedQuotaSettings(PolicyList plcList) {
        if ( plcList == null ) return null;

        IKey key = plcList.getEffective("com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings", new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.TRUE_TEXT));

        return key instanceof SharedQuotaSettings ? (SharedQuotaSettings)key : null;
    }

    public static boolean isCompressed(UserSettings usrSettings) {
        QuotaSettings quotaSet = getQuotaSettings(usrSettings);
        return quotaSet != null ? quotaSet.isCompress() : true; // assume use compressed if no record is retrieved
    }

    /**
     * Default-mode settings count as not enabled here, so callers fall back to the user's stored
     * per-destination quotas.
     */
    public static com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean getEnabledDestinationQuota(UserQuotaSettings userQuotaSet, String destinationId) {
        return userQuotaSet == null || userQuotaSet.isDefaultMode() ? null : getDestinationQuota(userQuotaSet, destinationId);
    }

    /**
     * Returns the first group, in list order, whose policy IDs include policyId. Groups that fail
     * to load or are missing are skipped, and a null list gives null.
     */
    public static String findGroupIdByPolicy(String policyId, List<String> groupIdList) {
        if (groupIdList == null) return null;

        for (String groupId : groupIdList) {
            UserGroup usrGrp = null;
            try {
                usrGrp = ServerConfig.serverRun().getUserGroup(groupId);
            } catch ( Exception e ) {
                continue;
            }

            if ( usrGrp == null ) continue;

            for ( String plcId : usrGrp.getPolicyIDList() ) {
                if ( StringUtil.isEqual(policyId, plcId) ) {
                    return groupId;
                }
            }
        }

        return null;
    }

    /**
     * Adds each visible user's usage into groupLeaderQuotaUsage under "group-destination" and
     * "group-TOTAL_QUOTA" keys. userNameSet both removes duplicate users and records who was
     * counted, including across calls that share the same set. A null admin counts every user.
     * groupSettings keeps each group's quota type and compression flag for the rest of this call.
     */
    public static void calculateUserQuotaUsage(HashSet<String> userNameSet, Map<String, Long> groupLeaderQuotaUsage, String destName, Admin adm) {
        List<User> userList = ServerConfig.removeUnsafeUserXmlValues().getUserList();
        HashMap<String, HashMap<String, Long>> groupUsage = new HashMap<String, HashMap<String, Long>>();
        HashMap<String, String> destNameMap = new HashMap<String, String>();
        HashMap<String, Map<String, String>> groupSettings = new HashMap<String, Map<String, String>>();
        
        String isCompressed = "isCompressed";
        boolean isOperator = adm != null;
        
        for ( User user : userList ) {
            if ( isOperator && !adm.canViewUser(user) ) continue;
            
            // Set.add returns false for a name already in the set, so each user is counted once
            // per shared set.
            if ( !userNameSet.add(user.getName()) ) continue;
            
            Collection<DestinationQuotaBean> collection = null;
            
            long selectedTotalUsage = -1; 
            long unselectedTotalUsage = -1;
            
            for ( String groupKey : user.getGroupPolicySettings().getUserGroupIDList() ) {
                long usage = -1;
                Policy policy = null;
                String quotaType = "";
                boolean isCompressUsage = false;
                
                if ( groupSettings.containsKey(groupKey) ) {
                    Map<String, String> settingMap = groupSettings.get(groupKey);
                    quotaType = settingMap.get("quota-type");
                    isCompressUsage = Boolean.parseBoolean(settingMap.get(isCompressed));
                } else {
                    List<String> groupKeyList = new ArrayList<String>();
                    groupKeyList.add(groupKey);
                    // The policy is resolved from this one group alone, so each group's own quota
                    // type and compression setting are used.
                    policy = PolicyUtil.getPolicyFromGroups(groupKeyList, false);
                    
                    UserSettings userSettings = policy.getUserSettings();
                    UserQuotaSettings userQuotaSettings = userSettings.getUserQuotaSettings();
                    // The quota type is computed with the first user seen in the group and then
                    // cached, so later members of the group reuse that value. On a cache hit
                    // policy stays null, and statistics come from user.getTotalStatistics(true).
                    quotaType = QuotaUtil.getQuotaType(user, userSettings.getSharedQuotaSettings(), userQuotaSettings, false);
                    isCompressUsage = isCompressed(userSettings);
                    
                    Map<String, String> settingMap = new HashMap<String, String>();
                    settingMap.put("quota-type", quotaType);
                    settingMap.put(isCompressed, String.valueOf(isCompressUsage));
                    groupSettings.put(groupKey, settingMap);
                }

                if ( User$QuotaType.TOTAL_QUOTA.name().equals(quotaType) ) {
                    if ( selectedTotalUsage == -1 ) {
                        // Only the compressed total is computed in this branch, and it is reused
                        // for any further TOTAL_QUOTA group of the same user.
                        TotalStatisticsBean bean = policy != null ? user.getTotalStatistics(policy, true) : user.getTotalStatistics(true) ;
                        selectedTotalUsage = bean.dataAreaCompressedSize + bean.retentionAreaCompressedSize + bean.recycleBinCompressedSize;
                    }
                } else {
                    if ( collection == null ) {
                        // The destination map is built once per user and reused for each
                        // per-destination group. groupUsage and destNameMap are shared by all
                        // users in this call.
                        collection = QuotaUtil.getDestinationQuotaMap(user, destName, groupUsage, destNameMap).values();
                    }
                    
                    for ( DestinationQuotaBean destQuota : collection ) {
                        String destinationId = destQuota.getDestinationKey();
                        // Example: group G1 and destination key OBS give the key G1-OBS. The same
                        // destination under another group gets its own separate key.
                        String id = groupKey + "-" + destinationId;
                        
                        StatisticsBean bean = user.getPerDestinationQuota(destinationId);
                        if ( bean == null ) continue;
                        
                        long selectedUsage = bean.getCompressedSize();
                        long unselectedUsage = bean.getUncompressedSize();
                        selectedTotalUsage += selectedUsage;
                        unselectedTotalUsage += unselectedUsage;
                        
                        // Each group's own compression setting chooses which size goes into that
                        // group's per-destination total.
                        usage = isCompressUsage ? selectedUsage : unselectedUsage;
                        
                        Long userUsage = groupLeaderQuotaUsage.get(id);
                        usage = userUsage != null ? userUsage + usage : usage; 
                        groupLeaderQuotaUsage.put(id, usage);
                    }
                }
                
                String totalId = groupKey + "-" + User$QuotaType.TOTAL_QUOTA.name();
                
                Long userUsage = groupLeaderQuotaUsage.get(totalId);
                // The per-user total comes from the running sums, picked by this group's
                // compression flag, and is added to whatever earlier users left under the group's
                // total key.
                usage = isCompressUsage ? selectedTotalUsage : unselectedTotalUsage;
                usage = userUsage != null ? userUsage + usage : usage; 
                groupLeaderQuotaUsage.put(totalId, usage);
            }
        }
    }
    
    /**
     * Runs once per settings object and returns false when quota settings are missing or already
     * migrated. It builds new per-user settings: when backup destinations are enabled, they are
     * enabled in default mode with a fixed OBS quota plus one entry for each quota-enabled system
     * destination. Shared quota settings get one OBS entry when shared quota was on. Both new
     * objects replace the old ones even if empty, and the action is logged.
     */
    public static boolean migrateQuotaSettings(UserSettings userSettings, String userName) {
    	QuotaSettings quotaSettings = userSettings != null ? userSettings.getQuotaSettings() : null;
    	if ( quotaSettings == null || quotaSettings.isQuotaSettingMigrated() ) {
    		return false;
        }
    	
        String logMsg = "Migrate quota settings for " + userName;
        UserQuotaSettings userQuotaSettings = new UserQuotaSettings();
        List<com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean> dstQuotaList = userQuotaSettings.getQuotaList();
        BackupDestinationSettings backupDestinationSettings = userSettings.getBackupDestinationSettings();
        if (backupDestinationSettings != null && backupDestinationSettings.isEnable()) {
        	userQuotaSettings.setEnabled(true);
            userQuotaSettings.setDefaultMode(true);

            // OBS
            long obsQuota = 50L * 1024 * 1024; // 50M 
            
            // The OBS entry is added first, so the duplicate check below skips a system
            // destination only if its ID equals that key or matches an earlier system destination.
            com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean arbitrary = new com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean(true, IConstant.DestinationType.OBS.name(), obsQuota);
            dstQuotaList.add(arbitrary);
            logMsg += " [ OBS destination, Quota = "+ obsQuota +" ]";

            // System destinations
            com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean dstQuota = null;
            List<com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination> predefinedDestList = backupDestinationSettings.getSystemDestinationList();
            if (predefinedDestList != null) {
                nextDest: 
                for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination obsSysDest : predefinedDestList ) {

                    if (obsSysDest == null || !obsSysDest.isEnableQuota()) {
                        continue;
                    }
                    for (com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean dst : dstQuotaList) {
                        if (StringUtil.isEqual(dst.getDestinationKey(), obsSysDest.getDestinationID())) {
                            // The labelled continue moves on to the next policy destination. A
                            // repeated destination ID therefore keeps the quota of its first
                            // occurrence.
                            continue nextDest;
                        }
                    }
                    userQuotaSettings.setEnabled(true);
                    userQuotaSettings.setDefaultMode(true);

                    dstQuota = new com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean(true, obsSysDest.getDestinationID(), obsSysDest.getQuota());
                    dstQuotaList.add(dstQuota);
                    logMsg += "[ System destination = " + obsSysDest.getDestinationID() + ", Quota = " + obsSysDest.getQuota() +" ]";
                }
            }
        }
        
        SharedQuotaSettings shareQuotaSettings = new SharedQuotaSettings();
        List<DestinationShareQuotaBean> shareQuotaList = shareQuotaSettings.getQuotaList();
        
        boolean isObsFound = false;
        if (quotaSettings.isSharedQuotaEnable()) {
            logMsg += " Migrate share quota for " + userName;
            shareQuotaSettings.setEnabled(true);
            
            for (DestinationShareQuotaBean dstQuota : shareQuotaList) {
                if (StringUtil.isEqual(dstQuota.getDestinationKey(), IConstant.DestinationType.OBS.name())) {
                    isObsFound = true;
                }
            }
            // The OBS shared entry is added only when the list does not already hold an OBS key.
            // It takes the old shared quota and max percentage.
            if (!isObsFound) {
                shareQuotaList.add(new DestinationShareQuotaBean(true, IConstant.DestinationType.OBS.name(), quotaSettings.getSharedQuota(), 
                                                                 quotaSettings.getMaxPercentage() > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) quotaSettings.getMaxPercentage()));
                logMsg += "[" + IConstant.DestinationType.OBS.name() + ", Quota = " + quotaSettings.getSharedQuota() + ", Max Percentage = " + quotaSettings.getMaxPercentage() +"]";
            }
        }
        
        userSettings.setUserQuotaSettings(userQuotaSettings);
        userQuotaSettings.setQuotaList(dstQuotaList);
        
        userSettings.setSharedQuotaSettings(shareQuotaSettings);
        shareQuotaSettings.setQuotaList(shareQuotaList);
        
        ServerConfig.getSystemLogger().logGroupPolicyInfo("[QuotaSettingsManager.migrateQuotaSettings]" + logMsg, "", "", SystemLog.Type.GroupPolicyInfo);
        // The flag is set only after both settings objects have been replaced and the log written,
        // so any later call returns false straight away.
        quotaSettings.setQuotaSettingMigrated(true);
        return true;
    }
    
    /**
     * Runs once per user and only when the server is running and the user has a stored list. First
     * occurrences of disabled entries are enabled with the default quota. Default-quota entries
     * are then added for non-system destinations in the user's backup sets. Unless skipped, policy
     * system destinations are added with their own flag and quota. An OBS entry is added if none
     * exists. Finally the change is logged, and the flag and list are stored.
     */
    public static boolean migrateDestinationQuota(User user, boolean isSkipCalSystemDest) {
        if ( ServerConfig.serverRun() == null || user == null ) return false;

        if (!user.isQuotaSettingMigrated() && user.getDestinationQuotaList() != null) {
            Policy plc = PolicyUtil.getUserPolicy(user, false);
            List<DestinationQuotaBean> dstQuotaList = user.getDestinationQuotaList();
            
            String before = "";
            
            HashSet<String> dstKeySet = new HashSet<String>();
            for (DestinationQuotaBean dstQuota : dstQuotaList) {
                before += "[Destination Key: " + dstQuota.getDestinationKey() + ", Quota: " + dstQuota.getQuota() + "]";
                // Only the first entry for each key is changed. Later duplicates stay as they are
                // but still appear in the before text.
                if (dstKeySet.add(dstQuota.getDestinationKey())) {
                    if (!dstQuota.isEnabled()) {
                        dstQuota.setQuota(getDefaultQuota(user));
                        dstQuota.setEnabled(true);
                    }
                }
            }

            // Destinations come from the user's backup sets under the resolved policy. System
            // destinations are left to the later block, which can be skipped.
            for ( AbstractDestination dest : user.getAllQuotaCheckDestinations(user.getBackupSetList(plc, false, true)) ) {
                if (dest instanceof IDestination && !(dest instanceof SystemDestination)) {
                    String id = User.getQuotaDestinationKey(dest);
                    if (dstKeySet.add(id)) {
                        dstQuotaList.add(new DestinationQuotaBean(true, id, getDefaultQuota(user)));
                    }
                }
            }
            
            String after = "";
            for (DestinationQuotaBean dstQuota : dstQuotaList) {
                after += "[Destination Key: " + dstQuota.getDestinationKey() + ", Quota: " + dstQuota.getQuota() + "]";
            }
            
            BackupDestinationSettings backupSettings = BackupDestinationSettingsManager.getBackupDestinationSettings(user);
            if (!isSkipCalSystemDest && backupSettings != null && backupSettings.isEnable() && backupSettings.getSystemDestinationList() != null) {
                for (com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination sysDest : backupSettings.getSystemDestinationList() ) {
                    if ( sysDest == null ) continue;

                    if (dstKeySet.add(sysDest.getDestinationID())) {
                        // Unlike the other added entries, system destination entries keep the
                        // policy's own enable flag and quota.
                        DestinationQuotaBean dstQuota = new DestinationQuotaBean(sysDest.isEnableQuota(), sysDest.getDestinationID(), sysDest.getQuota());
                        dstQuotaList.add(dstQuota);
                        after += "[Destination Key: " + dstQuota.getDestinationKey() + ", Quota: " + dstQuota.getQuota() + "]";
                    }
                }
            }
            
            if (dstKeySet.add(IConstant.DestinationType.OBS.name())) {
                DestinationQuotaBean dstQuota = new DestinationQuotaBean(true, IConstant.DestinationType.OBS.name(), getDefaultQuota(user));
                dstQuotaList.add(dstQuota);
                after += "[Destination Key: " + dstQuota.getDestinationKey() + ", Quota: " + dstQuota.getQuota() + "]";
            }
                        
            ArrayList changes = new ArrayList<>();
            AdminLog.addStringChange(changes, "Per Destination Quota", before, after);
            // A log line is written only when addStringChange put an entry into the list. The list
            // is cleared afterwards.
            if (changes.size() > 0) {
                ServerConfig.getSystemLogger().logUserChange("[User.migrateDestinationQuota] " + changes, user.getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", false);
            }
            changes.clear();
            
            user.setQuotaSettingMigrated(true);
            // The list was changed in place and is then set back on the user together with the
            // migrated flag.
            user.setDestinationQuotaList(dstQuotaList);
            return true;
        }
        
        return false;
    }
    
    /**
     * Uses the shared quota when shared quota is enabled, otherwise the user's own quota. The
     * policy and its user settings are used without null checks, so the user must have a policy
     * that resolves.
     */
    private static long getDefaultQuota(User user) {
        QuotaSettings quotaSettings = PolicyUtil.getUserPolicy(user, false).getUserSettings().getQuotaSettings();
        return quotaSettings != null && quotaSettings.isSharedQuotaEnable() ? quotaSettings.getSharedQuota() : user.getQuota();
    }
}
