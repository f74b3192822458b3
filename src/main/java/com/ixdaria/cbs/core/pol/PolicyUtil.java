// Written for this build: the policy lookup part of PolicyUtil (no source in the tree), its module-list helpers, getAppName, the cache upkeep after policy changes and convertCdpSettings, members taken from its callers.
package com.ixdaria.cbs.core.pol;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cbs.PolicySetting;
import com.ixdaria.cbs.UserGroupSetting;
import com.ixdaria.obs.core.InitFile2;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.ModuleSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Looks up the policy that applies to a user or to a list of user group IDs.
 *
 * The stores are the server's: the user groups of obs.core.InitFile2.getUserGroupXml() (what
 * ServerConfig.getUserGroupManager() hands out) and the policies of InitFile2.getPolicyListXml()
 * (ServerConfig.getPolicyStore()). As in PolicyManager.buildPolicyList / PolicyHelper.loadPolicyList,
 * the policies are collected group by group, in each group's policy ID order, once per policy ID;
 * groups or policies that are missing or fail to load are skipped.
 *
 * The boolean is the runtime flag of buildPolicyList: false hands out the stored policy as it is
 * (one policy) and true a copy (built as below), so a runtime caller never changes the store.
 *
 * When several policies apply, the effective policy is a copy of the first one (its ID, name,
 * owner and type); in each of its parts (user settings, GUI settings, default values, preempted
 * values, preempted backup sets, backup set settings) a setting comes from the first policy, in
 * the order above, that has a setting of that key name (the "first policy wins" rule of
 * PolicyList.getEffective). Each such setting is a copy tagged with the "policy-id" of the policy
 * it came from, which toPolicy / getPolicy(IKey) read back. With no policy at all a blank Policy
 * is returned (callers use the result without a null check, as PolicyList hands out blank
 * quota/logon settings for an empty list).
 */
public class PolicyUtil
{
	public static final String POLICY_ID = "policy-id";

	private PolicyUtil()
	{
	}

	// -- stores -- //

	private static PolicySetting getPolicyStore()
	{
		return InitFile2.getPolicyListXml();
	}

	private static UserGroupSetting getUserGroupStore()
	{
		return InitFile2.getUserGroupXml();
	}

	/**
	 * The stored policies of the given user groups, in group order and then in each group's policy
	 * ID order, each policy ID once. A null list or missing stores give an empty list.
	 */
	public static List<Policy> getPolicies(List<String> userGroupIDs)
	{
		List<Policy> policies = new ArrayList<Policy>();
		PolicySetting policyStore = getPolicyStore();
		UserGroupSetting groupStore = getUserGroupStore();
		if (userGroupIDs == null || policyStore == null || groupStore == null)
		{
			return policies;
		}

		List<String> seen = new ArrayList<String>();
		for (String groupID : userGroupIDs)
		{
			UserGroup group;
			try
			{
				group = groupStore.getUserGroupById(groupID);
			}
			catch (Exception e)
			{
				continue;
			}
			if (group == null || group.getPolicyIDList() == null)
			{
				continue;
			}

			for (String policyID : group.getPolicyIDList())
			{
				if (policyID == null || seen.contains(policyID))
				{
					continue;
				}
				Policy policy;
				try
				{
					policy = policyStore.getPolicyById(policyID);
				}
				catch (Exception e)
				{
					continue;
				}
				if (policy == null)
				{
					continue;
				}
				seen.add(policyID);
				policies.add(policy);
			}
		}
		return policies;
	}

	// -- by user group IDs -- //

	/**
	 * The effective policy of the given user group IDs (see the class comment).
	 */
	public static Policy getPolicy(List<String> userGroupIDs, boolean runtime)
	{
		List<Policy> policies = getPolicies(userGroupIDs);
		if (policies.isEmpty())
		{
			return new Policy();
		}
		if (policies.size() == 1 && !runtime)
		{
			return policies.get(0);
		}
		return merge(policies);
	}

	public static Policy getGroupPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return getPolicy(userGroupIDs, runtime);
	}

	/**
	 * The effective policy of one user group.
	 */
	public static Policy getGroupPolicy(String userGroupID, boolean runtime)
	{
		return getPolicy(userGroupID == null ? null : Collections.singletonList(userGroupID), runtime);
	}

	public static Policy getPolicyForGroups(List<String> userGroupIDs, boolean runtime)
	{
		return getPolicy(userGroupIDs, runtime);
	}

	public static Policy getPolicyFromGroups(List<String> userGroupIDs, boolean runtime)
	{
		return getPolicy(userGroupIDs, runtime);
	}

	public static Policy getUserGroupPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return getPolicy(userGroupIDs, runtime);
	}

	public static Policy loadPolicy(List<String> userGroupIDs, boolean runtime)
	{
		return getPolicy(userGroupIDs, runtime);
	}

	// -- by user -- //

	/**
	 * The effective policy of a user: that of the user groups in its group policy settings.
	 * A null user gives null.
	 */
	public static Policy getPolicy(User user, boolean runtime)
	{
		if (user == null)
		{
			return null;
		}
		GroupPolicySettings settings = user.getGroupPolicySettings();
		return getPolicy(settings == null ? null : settings.getUserGroupIDList(), runtime);
	}

	public static Policy getUserPolicy(User user, boolean runtime)
	{
		return getPolicy(user, runtime);
	}

	public static Policy getEffectivePolicy(User user, boolean runtime)
	{
		return getPolicy(user, runtime);
	}

	/**
	 * Whether the email report settings of the user's policy are there and enabled.
	 */
	public static boolean isEmailReportEnabled(com.ixdaria.obs.core.cxp.User user)
	{
		return user != null && EmailReportSettingsManager.getEmailReportSettings(user) != null;
	}

	// -- by ID / by setting -- //

	/**
	 * The stored policy with this ID (a copy when runtime), or null.
	 */
	public static Policy getPolicyById(String policyID, boolean runtime)
	{
		PolicySetting store = getPolicyStore();
		Policy policy = store == null || policyID == null ? null : store.getPolicyById(policyID);
		return policy != null && runtime ? policy.clone() : policy;
	}

	/**
	 * The stored policy a setting comes from: the policy named by the setting's "policy-id" value
	 * (as PolicyManager.getPolicyByKey / PolicyHelper.findPolicy); without that value, the stored
	 * policy that holds this very setting object. Null when neither is found.
	 */
	public static Policy getPolicy(IKey key)
	{
		if (key == null)
		{
			return null;
		}
		if (key instanceof Policy)
		{
			return (Policy)key;
		}

		PolicySetting store = getPolicyStore();
		if (store == null)
		{
			return null;
		}

		Value value = key.getValue(POLICY_ID);
		if (value instanceof StringValue)
		{
			return store.getPolicyById(((StringValue)value).getString());
		}

		if (store.getPolicyList() == null)
		{
			return null;
		}
		for (Policy policy : store.getPolicyList().getPolicyList())
		{
			if (contains(policy, key))
			{
				return policy;
			}
		}
		return null;
	}

	public static Policy toPolicy(IKey key)
	{
		return getPolicy(key);
	}

	// -- helpers -- //

	private static boolean contains(IKey parent, IKey key)
	{
		List<? extends IKey> subKeys = parent.getSubKeys();
		if (subKeys == null)
		{
			return false;
		}
		for (IKey subKey : subKeys)
		{
			if (subKey == key || contains(subKey, key))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the effective policy of one or more policies (see the class comment): a copy of the first
	 * policy, each part then taking the settings of the later policies whose key names it lacks.
	 */
	private static Policy merge(List<Policy> policies)
	{
		Policy result = policies.get(0).clone();
		for (int part = 0; part < 6; part++)
		{
			mergePart(result, policies, part);
		}
		return result;
	}

	private static IKey part(Policy policy, int part)
	{
		switch (part)
		{
			case 0: return policy.getUserSettings();
			case 1: return policy.getGuiSettings();
			case 2: return policy.getDefaultValues();
			case 3: return policy.getPreemptedValues();
			case 4: return policy.getPreemptedBackupSetSettings();
			default: return policy.getBackupSetSettings();
		}
	}

	/**
	 * Fills one part of the effective policy. The first policy's settings (already copied) are
	 * tagged with its ID; a later policy adds copies of its settings of key names not yet there.
	 */
	private static void mergePart(Policy result, List<Policy> policies, int part)
	{
		IKey target = part(result, part);
		if (target == null || target.getSubKeys() == null)
		{
			return;
		}

		String firstID = policies.get(0).getID();
		List<String> taken = new LinkedList<String>();
		for (IKey subKey : target.getSubKeys())
		{
			tag(subKey, firstID);
			taken.add(subKey.getKeyName());
		}

		for (Policy policy : policies.subList(1, policies.size()))
		{
			IKey source = part(policy, part);
			if (source == null || source.getSubKeys() == null)
			{
				continue;
			}
			List<String> names = new LinkedList<String>();
			for (IKey subKey : new ArrayList<IKey>(source.getSubKeys()))
			{
				String name = subKey.getKeyName();
				if (taken.contains(name))
				{
					continue;
				}
				IKey copy = subKey.clone();
				tag(copy, policy.getID());
				target.addSubKey(copy);
				names.add(name);
			}
			taken.addAll(names);
		}
	}

	private static void tag(IKey key, String policyID)
	{
		if (key.getValue(POLICY_ID) == null)
		{
			key.addValue(new StringValue(POLICY_ID, policyID));
		}
	}

	// -- module lists (the modules an applied value or setting covers; callers: ShowAccess) -- //

	/** A new, empty list of modules. */
	public static List<ModuleSettings> newModuleList()
	{
		return new ArrayList<ModuleSettings>();
	}

	/**
	 * Adds an enabled module setting for each module name (IConstant$Module names) that the list
	 * does not hold yet (ModuleSettings are equal by name); a null list or null names add nothing.
	 */
	public static List<ModuleSettings> addModules(List<ModuleSettings> modules, String[] moduleNames)
	{
		if (modules == null || moduleNames == null)
		{
			return modules;
		}
		for (String name : moduleNames)
		{
			if (name == null)
			{
				continue;
			}
			ModuleSettings module = new ModuleSettings(name, true);
			if (!modules.contains(module))
			{
				modules.add(module);
			}
		}
		return modules;
	}

	/** A new list with an enabled module setting for each of the module names. */
	public static List<ModuleSettings> createModules(String[] moduleNames)
	{
		return addModules(newModuleList(), moduleNames);
	}

	/**
	 * The module an applied value is for, as the one-module form of AppliedModuleBean holds it
	 * (caller: ShowAccess, building a bean from AppliedValueSettings.getAppliedModuleSettingsList):
	 * the name of the first enabled module, else of the first module; "" for no modules.
	 */
	public static String toAppliedModule(List<ModuleSettings> modules)
	{
		if (modules == null || modules.isEmpty())
		{
			return "";
		}
		for (ModuleSettings module : modules)
		{
			if (module != null && module.isEnable())
			{
				return module.getName();
			}
		}
		ModuleSettings first = modules.get(0);
		return first == null || first.getName() == null ? "" : first.getName();
	}

	/** The names as a new modifiable list (empty for null). */
	public static List<String> toList(String[] names)
	{
		return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
	}

	// -- the server's application name for destination top directories (caller: 009 TestDestination) -- //

	/**
	 * The destination settings that carry the server's application name, as
	 * BackupDestinationSettings.getTopDir takes it when a system destination is tested (no user
	 * policy): new settings with the server's customized application name and credentials applied
	 * (BackupDestinationSettingsManager.applyCustomDestinations); without a customized name
	 * getTopDir falls back to the brand's application name.
	 */
	public static com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings getAppName()
	{
		com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings settings = new com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings();
		BackupDestinationSettingsManager.applyCustomDestinations(settings, null);
		return settings;
	}

	/**
	 * The users of the server's user store that belong to the user group (its ID is in their group
	 * policy settings' user group ID list); caller: the v7 consolidated report, per user group.
	 */
	public static java.util.HashSet<com.ixdaria.obs.core.cxp.User> getUsers(UserGroup userGroup)
	{
		java.util.HashSet<com.ixdaria.obs.core.cxp.User> users = new java.util.HashSet<com.ixdaria.obs.core.cxp.User>();
		for (com.ixdaria.obs.core.cxp.User user : com.ixdaria.obs.core.ServerConfig.getUserManager().getUsers())
		{
			if (user.getGroupPolicySettings().getUserGroupIDList().contains(userGroup.getGroupID()))
				users.add(user);
		}
		return users;
	}

	/**
	 * Whether a backup set ID is a default-policy (enforcement, leading '-') backup set ID from
	 * before such IDs carried the OS: it lacks the "-OS" part DefaultBackupSetPolicy.getId adds
	 * (caller: UserConverter2.convertBackupSet, which then rewrites it with that OS).
	 */
	public static boolean isLegacyId(String backupSetID)
	{
		return isEffectiveBackupSetID(backupSetID) && backupSetID.indexOf('-', 1) < 0;
	}

	/**
	 * Whether a backup set ID names an effective backup set, i.e. one a policy preempts for the
	 * user (such IDs carry a leading '-', BackupSet.isPreemptedBackupSetID); obs.core.cxp.User
	 * resolves those through getEffectiveBackupSetByID (caller: EditBackupSetBean).
	 */
	public static boolean isEffectiveBackupSetID(String backupSetID)
	{
		return com.ixdaria.obx.cxp.cloud.BackupSet.isPreemptedBackupSetID(backupSetID);
	}

	// ------------------------------------------------------------------ policy migration helpers
	// Written for this build: the update*Defaults helpers add the group's entries that this
	// build's default values (the default policy AdvertisementDefaults makes) hold and the stored values lack.

	/** Adds to the stored list the default list's entries (by ID) it lacks, or the whole list when it has none. */
	static boolean addMissingEntries(DefaultValues values, com.ixdaria.afc.cxp.Key stored, com.ixdaria.afc.cxp.Key defaults)
	{
		if (values == null || defaults == null)
			return false;
		if (stored == null)
		{
			values.addSubKey(defaults);
			return true;
		}
		boolean changed = false;
		for (IKey entry : defaults.getSubKeys())
		{
			boolean found = false;
			for (IKey own : stored.getSubKeys())
			{
				if (own.getID() != null && own.getID().equals(entry.getID()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				stored.addSubKey(entry);
				changed = true;
			}
		}
		return changed;
	}

	/** This build's default values: those of the default policy. */
	static DefaultValues getBuildDefaultValues()
	{
		return AdvertisementDefaults.createDefaultPolicy().getDefaultValues();
	}

	public static boolean updateCompressionDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getCompressionsSettingsList(), getBuildDefaultValues().getCompressionsSettingsList());
	}

	public static boolean updateEncryptionDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getEncryptionSettingsList(), getBuildDefaultValues().getEncryptionSettingsList());
	}

	public static boolean updateScheduleDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getScheduleSettingsList(), getBuildDefaultValues().getScheduleSettingsList());
	}

	public static boolean updateRetentionDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getRetentionPolicySettingsList(), getBuildDefaultValues().getRetentionPolicySettingsList());
	}

	public static boolean updateReminderDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getReminderSettingsList(), getBuildDefaultValues().getReminderSettingsList());
	}

	public static boolean updateFilterDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getFilterSettingsList(), getBuildDefaultValues().getFilterSettingsList());
	}

	public static boolean updateBandwidthDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getBandwidthControlSettingsList(), getBuildDefaultValues().getBandwidthControlSettingsList());
	}

	public static boolean updateDestinationDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getDestinationSettingsList(), getBuildDefaultValues().getDestinationSettingsList());
	}

	public static boolean updateVolumeShadowCopyDefaults(DefaultValues values, String version)
	{
		return addMissingEntries(values, values.getVolumeShadowCopySettingsList(), getBuildDefaultValues().getVolumeShadowCopySettingsList());
	}

	public static boolean updateNotificationDefaults(DefaultValues values, String version)
	{
		// This build's DefaultValues holds no notification group: nothing to add.
		return false;
	}

	public static boolean updateDeduplicationDefaults(DefaultValues values, String version)
	{
		// This build's DefaultValues holds no deduplication group: nothing to add.
		return false;
	}

	public static boolean updateBackupTypeDefaults(DefaultValues values, String version)
	{
		// This build's DefaultValues holds no backup type group: nothing to add.
		return false;
	}

	/** Replaces the compression type `from` by `to` in the values' compression entries; returns whether any changed. */
	public static boolean replaceCompressionType(DefaultValues values, String from, String to, boolean replace)
	{
		if (!replace || values == null || values.getCompressionsSettingsList() == null || from == null)
			return false;
		boolean changed = false;
		for (IKey key : values.getCompressionsSettingsList().getSubKeys())
		{
			if (key instanceof com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings)
			{
				com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings settings = (com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings) key;
				if (from.equals(settings.getType()))
				{
					settings.setType(to);
					changed = true;
				}
			}
		}
		return changed;
	}

	public static boolean upgradeLegacyValues(DefaultValues values)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean upgradeLegacySettings(DefaultValues values)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migratePreemptedBackupSetSettings(com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings settings)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateCustomPolicyValues(DefaultValues values, String version, boolean isCustomPolicy)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateDestinationKeys(DefaultValues values, String version)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateDestinationTypes(DefaultValues values, String version)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migratePolicySetting(PolicySetting policySetting)
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	public static boolean migrateStoredPolicies()
	{
		// This build reads only the forms it writes itself, so there is nothing to convert.
		return false;
	}

	/** Stamps the values of a list made fresh by this build with the migration version the start-up writes. */
	public static void initPolicyListValues(com.ixdaria.obx.cxp.cpf.PolicyList policyList)
	{
		if (policyList == null)
			return;
		for (Policy policy : policyList.getPolicyList())
		{
			if (policy.getDefaultValues() != null)
				policy.getDefaultValues().setMigrationVersion("10.3.0.0");
			if (policy.getPreemptedValues() != null)
				policy.getPreemptedValues().setMigrationVersion("10.3.0.0");
		}
	}

	/**
	 * Fills in the user settings a list made fresh by this build lacks: the cloud backup source settings
	 * (the one settings initializer of the tree, with the defaults of a new install).
	 */
	public static void initPolicyListSettings(com.ixdaria.obx.cxp.cpf.PolicyList policyList)
	{
		if (policyList == null)
			return;
		for (Policy policy : policyList.getPolicyList())
		{
			CloudBackupSourceSettingsInitializer.ensureCloudBackupSourceSettings(true, policy);
		}
	}

	// -- after a policy change (caller: UpdatePolicyGroup) -- //

	/**
	 * Brings the loaded policy of a user group in line with the stores after one of its policies
	 * changed: the group's policies are loaded again (PolicyLoader keeps them cached).
	 */
	public static void syncUserGroup(String userGroupID)
	{
		PolicyLoader.reloadGroupPolicy(userGroupID);
	}

	/**
	 * After a policy was taken from a user group, or the group was removed: the group's cached
	 * policies are dropped, so the next load reads the stores (callers: DeletePolicyGroup,
	 * DeletePolicyGroupFromUserGroup, DeleteUserGroup).
	 */
	public static void cleanupGroupPolicies(String userGroupID)
	{
		PolicyLoader.removeFromCache(userGroupID);
	}

	/**
	 * After policies were changed in place and the policy list was saved (caller: CbkGoService):
	 * every cached policy is dropped, so each group's policy is loaded again from the stores.
	 */
	public static void apply()
	{
		PolicyLoader.clearCache();
	}

	// -- CDP settings to periodic schedules (caller: UpdatePolicyGroup) -- //

	/**
	 * Turns the CDP settings of policy values into periodic schedules, as
	 * BackupSet.migrateCdpSettingsToPeriodicSchedule does for a backup set, per value settings
	 * entry; the reverse is PolicyLoader.convertToCdp. For each CDP settings entry the schedule
	 * settings entry of the same applied values (added when there is none) gets a daily schedule
	 * flagged as migrated from CDP: when the CDP entry is enabled with a positive interval, that
	 * schedule (found, or new and named "Periodic Schedule migrated from CDP created on ...",
	 * at the current time) takes the CDP interval and backup type, and a disabled schedule
	 * settings entry keeps only this schedule and takes the CDP computer name and is enabled;
	 * otherwise an existing migrated schedule is removed. The CDP entry is then removed.
	 */
	public static void convertCdpSettings(com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues values)
	{
		if (values == null || values.getCdpSettingsList() == null || values.getCdpSettingsList().getList() == null)
		{
			return;
		}
		com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList cdpList = values.getCdpSettingsList();
		com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList scheduleList = values.getScheduleSettingsList();
		boolean changed = false;

		for (Object o : new ArrayList<Object>(cdpList.getList()))
		{
			if (!(o instanceof com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings))
			{
				continue;
			}
			com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings cdp = (com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings) o;
			String appliedID = cdp.getAppliedValueSettings().getID();

			com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings schedules = null;
			for (Object s : scheduleList.getList())
			{
				if (s instanceof com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings
					&& appliedID != null
					&& appliedID.equals(((com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) s).getAppliedValueSettings().getID()))
				{
					schedules = (com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings) s;
					break;
				}
			}

			com.ixdaria.obx.cxp.cloud.DailySchedule migrated = null;
			if (schedules != null)
			{
				for (Object ds : schedules.getDailyScheduleList())
				{
					if (ds instanceof com.ixdaria.obx.cxp.cloud.DailySchedule
						&& ((com.ixdaria.obx.cxp.cloud.DailySchedule) ds).isMigratedFromCdp())
					{
						migrated = (com.ixdaria.obx.cxp.cloud.DailySchedule) ds;
					}
				}
			}

			if (!cdp.isEnable() || cdp.getTimeMarkInterval() <= 0)
			{
				if (migrated != null)
				{
					schedules.removeDailySchedule(migrated);
				}
			}
			else
			{
				if (schedules == null)
				{
					schedules = new com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings();
					schedules.setAppliedValueSettings(cdp.getAppliedValueSettings().clone());
					schedules.setEnable(false);
					scheduleList.add(schedules);
				}
				java.util.Calendar now = java.util.Calendar.getInstance();
				if (migrated == null)
				{
					migrated = new com.ixdaria.obx.cxp.obs.DailySchedule(com.ixdaria.afc.cxp.Key.generateID(),
						"Periodic Schedule migrated from CDP created on " + now.getTime().toString(),
						now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE), -1,
						cdp.getBackupType(), true, false, now.getTimeInMillis(), cdp.getTimeMarkInterval(), cdp.getBackupType());
					if (!schedules.isEnable())
					{
						// a disabled schedule settings entry keeps only the migrated schedule
						for (Object old : new ArrayList<Object>(schedules.getScheduleList()))
						{
							schedules.removeSchedule(((com.ixdaria.afc.cxp.Key) old).getID());
						}
						schedules.setComputerName(cdp.getComputerName());
						schedules.setEnable(true);
					}
					schedules.addDailySchedule(migrated);
				}
				migrated.setMigratedFromCdp(true);
				migrated.setBackupInterval(cdp.getTimeMarkInterval());
				migrated.setBackupType(cdp.getBackupType());
			}

			cdpList.remove(cdp);
			changed = true;
		}

		if (changed)
		{
			values.setCdpSettingsList(cdpList);
			values.setScheduleSettingsList(scheduleList);
		}
	}
}
