/*
 * Converts stored policy groups into the newer policy and user-group model, and also offers add,
 * find, update and remove operations over the policy groups held as root keys of the Setting base.
 * migrateToV7UserGroups drives the conversion: it reads the policy group file and loads the OBM
 * and ACB group users. Each backup-user group becomes two Policy objects, one built from each
 * group user's backup sets, which are added to the shared PolicySetting and attached to migrated
 * user groups; other groups go through migrateSystemUserGroups. Default and enforced backup sets
 * are found through option values whose names start with fixed prefixes, and each matching
 * BackupSet is split into per-category settings by the add and create helper pairs. Those settings
 * get string IDs drawn from a running millisecond counter; collected destinations are registered,
 * and the user-group and policy files are written at the end.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User.Type;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusDominoSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.LotusNotesSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.MySQLSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.NameSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.OracleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.ShadowProtectSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.VMwareSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.general.WinUserAuthSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.EncryptionSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.PooledDestination;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PolicyGroupMigration extends Setting implements IConstant
{
	private static long unsetTimestamp = -1;

	/**
	 * Name prefix of DefaultBackupSetPolicy values whose string is the ID of an OBM group-user
	 * backup set to enforce as a preempted set; names are matched with startsWith, so any suffix
	 * after the prefix is accepted.
	 */
	private static String enforcementObmOption = "opt-enforcement-obm";

	/**
	 * Same as the OBM enforcement prefix but selects backup sets of the ACB group user for the ACB
	 * policy.
	 */
	private static String enforcementAcbOption = "opt-enforcement-acb";

	/**
	 * Name prefix of DefaultBackupSetPolicy values naming an OBM group-user backup set whose
	 * settings become default values of the OBM policy.
	 */
	private static String autoLoadObmOption = "opt-auto-load-obm";

	/**
	 * Name prefix of DefaultBackupSetPolicy values naming an ACB group-user backup set whose
	 * settings become default values of the ACB policy.
	 */
	private static String autoLoadAcbOption = "opt-auto-load-acb";

	/**
	 * Name prefix of GlobalFilterPolicy values whose string is a filter ID looked up in the ACB
	 * group user's backup sets.
	 */
	private static String acbOption = "opt-acb";

	/**
	 * Name prefix of GlobalFilterPolicy values whose string is a filter ID looked up in the OBM
	 * group user's backup sets.
	 */
	private static String obmOption = "opt-obm";

	/**
	 * Start of each preempted OBM filter setting name, followed by the group name, a dash and the
	 * backup set type, for example "Obm-Filter-Sales-FILE".
	 */
	private static String obmFilterPrefix = "Obm-Filter-";

	private static String acbFilterPrefix = "Acb-Filter-";

	/**
	 * Appended to both policy names and to every default-value setting name, so group "Sales"
	 * yields the policies "Sales-OBM-v6" and "Sales-ACB-v6".
	 */
	private static String versionSuffix = "-v6";

	/**
	 * This and the following prefixes start the names of default-value settings as prefix + backup
	 * set name + versionSuffix; with a backup set called "Docs" the name setting is "Name-Docs-v6"
	 * and the schedule setting is "Schedule-Docs-v6".
	 */
	private static String namePrefix = "Name-";

	private static String lotusDominoPrefix = "Lotus-Domino-";

	private static String lotusNotesPrefix = "Lotus-Notes-";

	private static String mySqlPrefix = "MySql-";

	private static String oraclePrefix = "Oracle-";

	private static String vmwarePrefix = "VMWare-";

	private static String shadowProtectPrefix = "Shadow-Protect-";

	private static String windowsAuthPrefix = "Windows-Auth-";

	private static String filterPrefix = "Filter-";

	private static String advancedPrefix = "Advanced-";

	private static String schedulePrefix = "Schedule-";

	private static String cdpPrefix = "Cdp-";

	private static String inFileDeltaPrefix = "In-File-Delta-";

	private static String retentionPolicyPrefix = "Retention-Policy-";

	private static String commandLinePrefix = "Command-Line-";

	private static String reminderPrefix = "Reminder-";

	private static String allowIpPrefix = "Allow-IP-";

	private static String tempDirPrefix = "Temp-Dir-";

	private static String followLinkPrefix = "Follow-Link-";

	private static String volumeShadowCopyPrefix = "Volume-Shadow-Copy-";

	private static String filePermissionPrefix = "File-Permission-";

	private static String archivedLogPrefix = "Archived-Log-";

	private static String compressionPrefix = "Compression-";

	private static String encryptionPrefix = "Encryption-";

	public PolicyGroupMigration()
	{
	}

	/**
	 * Hands targetFile to the Setting base; migrateToV7UserGroups builds its instance with
	 * ServerContext.getPolicyGroupFile() so that getKeys returns the groups of that file.
	 */
	public PolicyGroupMigration(File targetFile)
	{
		super(targetFile);
	}

	/**
	 * Returns the root keys of the Setting base as the policy group collection; a server-wide
	 * reload happens first only when isLegacyMode is true, and as written that method returns
	 * false, so the keys are returned directly.
	 */
	public Collection getPolicyGroups()
	{
		if (isLegacyMode()) // If legacy mode is enabled.
		{
			ServerContext.reloadPolicyGroups();
		}
		
		return getKeys();
	}

	/**
	 * Method to find policy group based on policy group id.
	 * @param policyGroupId
	 * @return Corresponding PolicyGroup object based on passed policy group id.
	 */
	public PolicyGroup findPolicyGroup(String policyGroupId)
	{
		// A null or empty ID returns null at once, without reading the group collection.
		if (policyGroupId == null || "".equals(policyGroupId))
		{
			return null;
		}

		// Linear scan of a freshly fetched collection; when two groups share an ID, the first in
		// iteration order is returned.
		Collection policyGroups = getPolicyGroups();
		Iterator iter = policyGroups.iterator();
		while (iter.hasNext())
		{
			PolicyGroup policyGroup = (PolicyGroup)iter.next();
			if (policyGroupId.equals(policyGroup.getGroupID()))
			{
				return policyGroup;
			}
		}

		return null;
	}

	/**
	 * Method to add policy group.
	 * @param policyGroup
	 */
	public void addPolicyGroup(PolicyGroup policyGroup)
	{
		// A null group is ignored silently, so callers get no sign that nothing was added.
		if (policyGroup == null)
		{
			return;
		}
		addRootKey(policyGroup);
	}

	/**
	 * Requires a non-empty id and name and a non-null type and owner; an empty owner string
	 * passes. Any failed check returns without adding anything and without an error.
	 */
	public void addPolicyGroupWithId(String id, String name, Type type, String owner)
	{
		if (id == null || "".equals(id) || name == null || "".equals(name) || type == null || owner == null)
		{
			return;
		}
		PolicyGroup policyGroup = new PolicyGroup(id, name, type, owner);
		addPolicyGroup(policyGroup);
	}

	/**
	 * Create policy group object and add it.
	 * @param userType
	 * @param owner
	 * @param name
	 * @return Id of created PolicyGroup
	 */
	public String createPolicyGroup(Type userType, String owner, String name)
	{
		// Without a user type or owner nothing is created and "" is returned instead of an ID, so
		// callers must test for the empty string.
		if (userType == null || owner == null)
		{
			return "";
		}
		// The ID is the current time in milliseconds, so two groups created in the same
		// millisecond get the same ID. buildAcbPolicy later parses this ID as a long, which works
		// for IDs produced here.
		String id = Long.toString(System.currentTimeMillis()); // Use current timestamp as id
		if (name == null || name.length() == 0)
		{
			// The default name uses the count before the new group is added, e.g. three existing
			// groups give "Policy Group - 3"; with a non-empty name here and a non-empty numeric
			// ID, addPolicyGroupWithId always accepts the group.
			name = "Policy Group - " + getPolicyGroupCount();
		}
		addPolicyGroupWithId(id, name, userType, owner);
		return id;
	}

	public void updatePolicyGroup(String id, String name, Type type, String owner)
	{
		// Same validation as addPolicyGroupWithId; the update works by adding a new PolicyGroup
		// with the same ID, without removing the old one first, so whether it replaces the entry
		// is decided by addRootKey in the Setting base.
		if (id == null || "".equals(id) || name == null || "".equals(name) || type == null || owner == null)
		{
			return;
		}
		addPolicyGroupWithId(id, name, type, owner);
	}

	/**
	 * Method to get a count of all the policy group objects.
	 * @return Count of policy group object
	 */
	public long getPolicyGroupCount()
	{
		// Counts the same collection getPolicyGroups returns; createPolicyGroup uses it to number
		// default group names.
		return getPolicyGroups().size();
	}

	/**
	 * Method to remove policy group.
	 * @param policyGroup
	 */
	public void removePolicyGroup(PolicyGroup policyGroup)
	{
		if (policyGroup == null)
		{
			return;
		}
		removeRootKey(policyGroup);
	}

	/**
	 * Method to remove policy group by id.
	 * @param policyGroupId Id of object to be removed.
	 */
	public void removePolicyGroupById(String policyGroupId)
	{
		// A null or empty ID is ignored.
		if (policyGroupId == null || "".equals(policyGroupId))
		{
			return;
		}

		Collection policyGroups = getPolicyGroups();
		Iterator iter = policyGroups.iterator();
		while (iter.hasNext())
		{
			PolicyGroup policyGroup = (PolicyGroup)iter.next();
			if (policyGroupId.equals(policyGroup.getGroupID()))
			{
				// Only the first group with the ID is removed; the break also ends the iteration
				// right after the collection is changed, so any later group with the same ID
				// stays.
				removePolicyGroup(policyGroup);
				break;
			}
		}
	}
	
	/**
	 * Is legacy mode enabled.
	 * 
	 * @return true if legacy is enabled
	 */
	public static boolean isLegacyMode()
	{
		// Returns a constant false in the code shown, so getPolicyGroups never triggers the
		// reload.
		return false;
	}
	
	/**
	 * Runs the whole conversion as one static pass and writes the user-group configuration and the
	 * policy setting at the end. It returns before writing anything only when the policy group
	 * file cannot be opened or read; every later failure is logged and the final writes still run.
	 */
	public static void migrateToV7UserGroups()
	{
		PolicyGroupMigration uc = null;
		Collection col = null;

		try
		{
			// Any exception while opening or reading the policy group file ends the migration with
			// no log entry and no file written.
			uc = new PolicyGroupMigration(ServerContext.getPolicyGroupFile());
			if (uc == null)
			{
				return;
			}
			col = uc.getPolicyGroups();
		}
		catch (Exception e)
		{
			return;
		}

		// One PolicySetting collects the policies of all groups and is written once after the
		// loop.
		PolicySetting ps = ServerContext.getPolicySetting();

		// Each group user starts as an empty User so that a failed load below still leaves an
		// object whose backup set list is read later.
		User obmUserGroupInfo = new User();
		User acbUserGroupInfo = new User();

		try
		{
			// Each load has its own try so a failure for ACB is logged and the OBM load is still
			// attempted.
			acbUserGroupInfo = ServerContext.loadGroupUser(ServerContext.ACB_GROUP_USER);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException("[PolicyGroupXmlParser.migrate2V7UserGroups]", e, "", "", SystemLog.Type.SystemError);
		}

		try
		{
			obmUserGroupInfo = ServerContext.loadGroupUser(ServerContext.OBM_GROUP_USER);
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException("[PolicyGroupXmlParser.migrate2V7UserGroups]", e, "", "", SystemLog.Type.SystemError);
		}

		try
		{
			Object o = null;
			Iterator<Object> i = col.iterator();
			while (i.hasNext())
			{
				o = i.next();
				// Keys of other types stored in the same file are skipped.
				if (!(o instanceof PolicyGroup))
				{
					continue;
				}

				PolicyGroup pg = (PolicyGroup) o;

				// Types are compared by name string rather than by instance, so a group whose type
				// object differs but has the same name is still treated as a backup-user group.
				if (Type.BACKUP_USER.getName().equals(pg.getUserType().getName()))
				{
					Policy pObm = new Policy();
					Policy pAcb = new Policy();

					CbsConfig.getDestinationConfig().getDestinationsCol();
					// One list shared by both policy builds, so a destination enforced through
					// both the OBM and the ACB policy is kept once by ID before registration.
					ArrayList<AbstractDestination> destList = new ArrayList<AbstractDestination>();

					// Both builders require the group ID to be usable; the ACB builder parses it
					// as a long, and a parse failure jumps to the catch below, ending the loop for
					// all remaining groups.
					pObm = buildObmPolicy(pg, obmUserGroupInfo, destList);
					pAcb = buildAcbPolicy(pg, acbUserGroupInfo, destList);
					// Must follow both builds because they fill destList; it also saves the
					// destination configuration even when nothing is missing.
					addMissingDestinations(destList); // register collected destinations that are not listed yet
					ps.addPolicy(pObm);
					ps.addPolicy(pAcb);

					// Runs after the policies are added so the user groups get the IDs of policies
					// already present in the PolicySetting.
					migrateUserPolicyGroupRelation(pg, pObm, pAcb);
				}
				else
				{
					migrateSystemUserGroups(pg);
				}
			}
		}
		catch (Exception e)
		{
			// The try wraps the whole loop, so an exception in one group stops migration of every
			// group after it.
			ServerContext.getSystemLogger().logException("[PolicyGroupXmlParser.migrate2V7UserGroups]", e, "", "", SystemLog.Type.SystemError);
		}

		try
		{
			// The user-group file is written first; if that throws, the policy setting is not
			// written either and the log message names only the user-group file.
			ServerContext.getUserGroupConfig().write(ServerContext.getUserGroupConfigFile());
			ps.write(ServerContext.getPolicySettingFile());
		}
		catch (Exception e)
		{
			String msg = "[PolicyGroupXmlParser.migrate2V7UserGroups] Failed to write '" + ServerContext.getUserGroupConfigFile().getAbsolutePath() + "'";
			ServerContext.getSystemLogger().log(msg, "", "", SystemLog.Type.GroupPolicyError);
		}
	}

	/**
	 * Registers every collected destination whose ID is not yet in the destination configuration,
	 * checking each against the full configured list (a nested linear search), then appends all
	 * new beans at once and saves the configuration.
	 */
	private static void addMissingDestinations(ArrayList<AbstractDestination> destList)
	{
		ArrayList<EditDestinationBean> missingDestBean = new ArrayList<EditDestinationBean>();

		for (AbstractDestination dest : destList)
		{
			boolean exist = false;
			// The configured collection is cast to EditDestinationBean elements, so any other
			// element type would raise a ClassCastException that reaches the loop catch in
			// migrateToV7UserGroups.
			for (EditDestinationBean edb : (ArrayList<EditDestinationBean>) CbsConfig.getDestinationConfig().getDestinationsCol())
			{
				if (edb.getDestId().equals(dest.getID()))
				{
					exist = true;
					break;
				}
			}

			if (!exist)
			{
				// Pooled destinations are registered with kind "pool" and all others with
				// "single"; the remaining arguments are the same for every destination.
				missingDestBean.add(EditUser.getEditDestinationBean(false, dest, dest instanceof PooledDestination ? "pool" : "single", false, true, "EditBackupSetBean", null, null, true, false, null));
			}
		}

		// Beans are added after the scan so the configured collection is not changed while it is
		// iterated; the save runs even when the list is empty.
		CbsConfig.getDestinationConfig().getDestinationsCol().addAll(missingDestBean);
		CbsConfig.saveConfig();
	}
	
	/**
	 * Links the users of a group's system user groups to one another as child keys of each user's
	 * Admin record, only when the group has an enabled SharedBackupUserPolicy. With system groups
	 * G1 holding a and b and G2 holding c, a gains b and c, b gains a and c, and c gains a and b.
	 * Only the Admin objects are changed; this method writes nothing itself.
	 */
	private static void migrateSystemUserGroups(PolicyGroup pg)
	{
		SharedBackupUserPolicy sbup = pg.getSharedBackupUserPolicy();
		if (sbup == null || !sbup.isEnable())
		{
			return;
		}

		for (String groupId : pg.getUserGroupIDList())
		{
			// The source user-group configuration is built again for each group ID from
			// ServerContext.getSourceUserGroupFile().
			UserGroupConfig userGroupConfig = new UserGroupConfig(ServerContext.getSourceUserGroupFile());
			UserGroup group = findSystemUserGroup(userGroupConfig, groupId);

			// IDs that do not match a system user group, including backup-user groups with that
			// ID, are skipped.
			if (group == null)
			{
				continue;
			}

			Iterator<String> userIt = group.getUserList().iterator();
			while (userIt.hasNext())
			{
				String userId = userIt.next();
				Admin admin = AccountManager.getAdmin(userId);

				// collect the keys of the other users in the policy group's user groups
				ArrayList<String> groupIds = new ArrayList<String>();
				for (String gId : pg.getUserGroupIDList())
				{
					UserGroup g = findSystemUserGroup(userGroupConfig, gId);

					if (g == null)
					{
						continue;
					}
					else
					{
						Iterator<String> innerIt = g.getUserList().iterator();
						while (innerIt.hasNext())
						{
							String uId = innerIt.next();
							// A user is never added as its own child.
							if (uId.equals(userId)) // skip itself
							{
								continue;
							}

							Admin a = AccountManager.getAdmin(uId);

							boolean isFound = false;
							for (String cKey : admin.getChildKeys())
							{
								if (a.getKey() != null && a.getKey().equals(cKey))
								{
									isFound = true;
									break;
								}
							}

							// The groupIds check stops a user found in two of the groups from
							// being added twice in one pass, e.g. b in both G1 and G2 is added
							// once to a.
							if (!isFound && !groupIds.contains(a.getKey())) // if child key does not exist yet
							{
								groupIds.add(a.getKey());
							}
						}
					}
				}

				// Keys are appended after the scan, so the child key list is not changed while it
				// is being iterated.
				admin.getChildKeys().addAll(groupIds);
			}
		}
	}

	/**
	 * Returns the first UserGroup whose ID equals groupId and whose type name is the system-user
	 * name; a null groupId, a non-UserGroup entry or a group of another type is skipped, and null
	 * is returned when nothing matches.
	 */
	private static UserGroup findSystemUserGroup(UserGroupConfig ugc, String groupId)
	{
		Object o = null;

		Iterator<Object> i = ugc.getGroups().iterator();
		while (i.hasNext())
		{
			o = i.next();

			if (!(o instanceof UserGroup))
			{
				continue;
			}

			UserGroup g = (UserGroup)o;

			if (groupId != null && g != null && groupId.equals(g.getGroupID()) && Type.SYSTEM_USER.getName().equals(g.getUserType().getName()))
			{
				return g;
			}
		}

		return null;
	}

	/**
	 * Attaches the new policies to user groups that an earlier migration produced. For each user
	 * group ID of the policy group, every record whose source ID matches is checked: an "OBM"
	 * record gives its target group the OBM policy ID, an "ACB" record the ACB policy ID, and each
	 * assignment is logged. Records whose target group is not found are skipped silently.
	 */
	private static void migrateUserPolicyGroupRelation(PolicyGroup pg, Policy pObm, Policy pAcb)
	{
		UserGroupConfig ugc = ServerContext.getUserGroupConfig();
		ArrayList<GroupMigrationRecord> gmrs = ServerContext.getGroupMigrationRecords();
		GroupMigrationRecord gmr = null;
		com.ixdaria.obx.cxp.cpf.UserGroup cpfGroup = null;

		try
		{
			for (String groupId : pg.getUserGroupIDList())
			{
				Iterator<GroupMigrationRecord> gmrsIter = gmrs.iterator();
				while (gmrsIter.hasNext())
				{
					gmr = gmrsIter.next();
					if (groupId.equals(gmr.getSourceGroupId()) && "OBM".equals(gmr.getType()))
					{
						cpfGroup = ugc.getGroupById(gmr.getTargetGroupId());
						if (cpfGroup != null)
						{
							// Add policy id
							cpfGroup.addPolicyID(pObm.getID());

							String msg = "[PolicyGroupXmlParser.migrateUserPolicyGroupRelation] Assigned policy group '" + pObm.getName() + " (" + pObm.getID() + ")' to " + " User Group'" + cpfGroup.getGroupName() + "(" + cpfGroup.getGroupID() + ")" + "' successfully";
							ServerContext.getSystemLogger().log(msg, "", "", SystemLog.Type.GroupPolicyInfo);
							// The continue skips the ACB test for a record already handled as OBM.
							continue;
						}
					}

					if (groupId.equals(gmr.getSourceGroupId()) && "ACB".equals(gmr.getType()))
					{
						cpfGroup = ugc.getGroupById(gmr.getTargetGroupId());
						if (cpfGroup != null)
						{
							// Add policy id
							cpfGroup.addPolicyID(pAcb.getID());

							String msg = "[PolicyGroupXmlParser.migrateUserPolicyGroupRelation] Assigned policy group '" + pAcb.getName() + " (" + pAcb.getID() + ")' to " + " User Group'" + cpfGroup.getGroupName() + "(" + cpfGroup.getGroupID() + ")" + "' successfully";
							ServerContext.getSystemLogger().log(msg, "", "", SystemLog.Type.GroupPolicyInfo);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any exception ends the assignments for this policy group only; the caller goes on
			// with the next group.
			e.printStackTrace();
			String msg = "[UserGroupXmlParser.migrateUserPolicyGroupRelation] Failed to migrate user group and policy group mapping, Policy Group ID = " + pg.getGroupID() + ", error = " + e.getMessage();
			ServerContext.getSystemLogger().log(msg, "", "", SystemLog.Type.GroupPolicyError);
		}
	}
	
	/**
	 * Builds the OBM policy with the group's own ID and a name like "Sales-OBM-v6". User and
	 * backup set settings are built fresh for each policy and then cloned. The user settings must
	 * be set before the preempted backup sets are built, because buildPreemptedBackupSet writes
	 * system destinations into policy.getUserSettings(). Defaults, enforced sets and destinations
	 * all come from the backup sets of the OBM group user passed as groupInfo.
	 */
	private static Policy buildObmPolicy(PolicyGroup pg, User groupInfo, ArrayList<AbstractDestination> destList)
	{
		if (pg == null)
		{
			return null;
		}

		Policy policy = new Policy();
		policy.setOwner(pg.getOwner());

		UserSettings us = buildUserSettings(pg);
		BackupSetSettings bss = buildBackupSetSettings(pg);

		policy.setID(pg.getGroupID());
		policy.setName(pg.getGroupName() + "-OBM" + versionSuffix);
		policy.setUserSettings(us.clone());
		policy.setBackupSetSettings(bss.clone());
		policy.setDefaultValues(buildObmDefaultValues(pg, groupInfo.getBackupSetList()));
		policy.setPreemptedBackupSetSettings(buildObmPreemptedBackupSetSettings(pg, groupInfo.getBackupSetList(), destList, policy));
		policy.setPreemptedValues(buildObmPreemptedValues(pg));

		return policy;
	}

	/**
	 * Method to build ACB version policy from policy group.
	 * @return ACB version of policy
	 */
	private static Policy buildAcbPolicy(PolicyGroup pg, User groupInfo, ArrayList<AbstractDestination> destList)
	{
		if (pg == null)
		{
			return null;
		}

		Policy policy = new Policy();
		policy.setOwner(pg.getOwner());

		UserSettings us = buildUserSettings(pg);
		BackupSetSettings bss = buildBackupSetSettings(pg);

		// The ACB policy ID is the numeric group ID plus one, e.g. "1000" becomes "1001"; a group
		// ID that is not a decimal long throws NumberFormatException here.
		policy.setID(Long.toString(Long.parseLong(pg.getGroupID()) + 1));
		policy.setName(pg.getGroupName() + "-ACB" + versionSuffix);
		policy.setUserSettings(us.clone());
		policy.setBackupSetSettings(bss.clone());
		// Same ordering rule as buildObmPolicy: user settings are assigned before the preempted
		// backup set settings that add destinations to them.
		policy.setDefaultValues(buildAcbDefaultValues(pg, groupInfo.getBackupSetList()));
		policy.setPreemptedBackupSetSettings(buildAcbPreemptedBackupSetSettings(pg, groupInfo.getBackupSetList(), destList, policy));
		policy.setPreemptedValues(buildAcbPreemptedValues(pg));

		return policy;
	}

	/**
	 * Build UserSettings from policy group object.
	 * @param pg
	 * @return
	 */
	private static UserSettings buildUserSettings(PolicyGroup pg)
	{
		// Only quota settings are carried over; every other user setting keeps the UserSettings
		// defaults.
		UserSettings us = new UserSettings();
		us.setQuotaSettings(buildQuotaSettings(pg));
		return us;
	}

	/**
	 * With no shared quota policy the default QuotaSettings is returned. Otherwise the quota in
	 * gigabytes becomes bytes, e.g. 5 gives 5 x 1024 x 1024 x 1024 = 5368709120; the long factors
	 * keep the product from wrapping past 2 GB. The enable flag fills the first and third
	 * arguments, and the second is always true.
	 */
	private static QuotaSettings buildQuotaSettings(PolicyGroup pg)
	{
		SharedQuotaPolicy sqp = pg.getSharedQuotaPolicy();
		if (sqp == null)
		{
			return new QuotaSettings();
		}
		return new QuotaSettings(sqp.isEnable(), true, sqp.isEnable(), sqp.getSharedQuota() * 1024L * 1024L * 1024L, sqp.getMaxPercentage());
	}

	/**
	 * Method to build BackupSetSettings from policy group object.
	 * @param pg
	 * @return
	 */
	private static BackupSetSettings buildBackupSetSettings(PolicyGroup pg)
	{
		// Combines the exclude-file rules with a default BackupSetTypeSettings; no backup set type
		// restriction is taken from the group.
		ExcludeFileSettings efs = buildExcludeFileSettings(pg);
		BackupSetTypeSettings btss = new BackupSetTypeSettings();
		return new BackupSetSettings(efs, btss);
	}

	/**
	 * Get exclude file rules from policy group.
	 * @param pg
	 * @return
	 */
	private static ExcludeFileSettings buildExcludeFileSettings(PolicyGroup pg)
	{
		// Merges two group policies into one ExcludeFileSettings: the overall enable flag is on
		// when either policy is enabled, mapped-drive exclusion follows the network-share policy,
		// and the size limit in megabytes becomes bytes, e.g. 100 gives 104857600. With no size
		// policy the exclusion is off and the size falls back to 10 x 1024^3 = 10737418240 bytes.
		FileSizeFilterPolicy fsfp = pg.getFileSizeFilterPolicy();
		ExcludeNetworkSharePolicy enp = pg.getExcludeNetworkSharePolicy();

		ExcludeFileSettings efs = new ExcludeFileSettings();
		if (enp != null)
		{
			efs.setEnable(enp.isEnable());
			efs.setExcludeMappedDrive(enp.isEnable());
		}
		else
		{
			// When there is no network-share policy, the enable flag is left at the
			// ExcludeFileSettings default and only the size branch can turn it on.
			efs.setExcludeMappedDrive(false);
		}

		if (fsfp != null)
		{
			// The OR keeps the enable flag on if the network-share policy already set it.
			efs.setEnable(fsfp.isEnable() || efs.isEnable());
			efs.setExcludeFileSize(fsfp.isEnable());
			efs.setFileSize((fsfp.getFileSizeLimit() * 1024L * 1024L));
		}
		else
		{
			efs.setExcludeFileSize(false);
			efs.setFileSize(10 * 1024L * 1024L * 1024L); // default 10GB
		}
		return efs;
	}

	/**
	 * Method to build preempted value from policy group object.
	 * @param pg
	 * @return
	 */
	private static PreemptedValues buildObmPreemptedValues(PolicyGroup pg)
	{
		// Only filter settings are preempted; all other preempted values keep their defaults.
		PreemptedValues pv = new PreemptedValues();
		pv.setFilterSettingsList(buildObmFilterSettingsList(pg));
		return pv;
	}

	private static PreemptedValues buildAcbPreemptedValues(PolicyGroup pg)
	{
		PreemptedValues pv = new PreemptedValues();
		pv.setFilterSettingsList(buildAcbFilterSettingsList(pg));
		return pv;
	}

	/**
	 * Build file filter from policy group object.
	 * @param pg
	 * @return
	 */
	private static FilterSettingsList buildObmFilterSettingsList(PolicyGroup pg)
	{
		// Turns OBM filter IDs from the global filter policy into preempted filter settings. For
		// each non-empty value whose name starts with the OBM option, the first OBM group-user
		// backup set holding a filter with that ID contributes one entry with clones of all its
		// filters, not only the matching one. Entries get IDs from a counter started at the
		// current millisecond and names like "Obm-Filter-Sales-FILE". A group with no global
		// filter policy gets an empty, not enabled list; any exception returns null, which the
		// caller stores as the filter list.
		try
		{
			// Get detail from OBM user
			FilterSettingsList list = new FilterSettingsList();
			User v6Obm = ServerContext.getGroupUser(ServerContext.OBM_GROUP_USER);
			long timestamp = System.currentTimeMillis();
			ArrayList<String> modules = new ArrayList<String>();
			FilterSettings fs = null;
			String filterSetId = "";

			if (pg.getGlobalFilterPolicy() == null) return list;

			Value value = null;
			Iterator iterator = pg.getGlobalFilterPolicy().getValues().iterator();
			while (iterator.hasNext())
			{
				value = (Value)iterator.next();
				if (value.getName().startsWith(obmOption))
				{
					filterSetId = ((StringValue)value).getString();
					if ("".equals(filterSetId))
					{
						continue;
					}
					Iterator it = v6Obm.getBackupSetList().iterator();
					while (it.hasNext())
					{
						BackupSet bs = (BackupSet)it.next();
						// The break below stops at the first backup set containing the filter, so
						// each filter ID yields at most one entry.
						if (bs.getFilterSettings().getFilter(filterSetId) != null)
						{
							AppliedValueSettings avs = createAppliedValueSettings(Long.toString(timestamp++), obmFilterPrefix + pg.getGroupName() + "-" + bs.getType(), bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.PREEMPTED);
							modules = new ArrayList<String>();
							modules.add(IConstant$Module.FILE.getName());
							list.setEnable(true);
							fs = new FilterSettings(avs, true, cloneFilters(bs.getFilterSettings()));
							list.add(fs);
							break;
						}
					}
				}
			}
			return list;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * ACB counterpart of buildObmFilterSettingsList, reading values with the ACB option prefix and
	 * the ACB group user's backup sets. The break leaves only the inner filter loop, so every
	 * backup set containing the filter yields an entry, and a backup set with an empty filter list
	 * is never checked.
	 */
	private static FilterSettingsList buildAcbFilterSettingsList(PolicyGroup pg)
	{
		try
		{
			// Get detail from ACB user
			FilterSettingsList list = new FilterSettingsList();
			User v6Acb = ServerContext.getGroupUser(ServerContext.ACB_GROUP_USER);
			long timestamp = System.currentTimeMillis();
			ArrayList<String> modules = new ArrayList<String>();
			FilterSettings fs = null;
			String filterSetId = "";

			if (pg.getGlobalFilterPolicy() == null) return list;

			Value value = null;
			Iterator iterator = pg.getGlobalFilterPolicy().getValues().iterator();
			while (iterator.hasNext())
			{
				value = (Value)iterator.next();
				if (value.getName().startsWith(acbOption))
				{
					filterSetId = ((StringValue)value).getString();
					if ("".equals(filterSetId))
					{
						continue;
					}
					Iterator it = v6Acb.getBackupSetList().iterator();
					while (it.hasNext())
					{
						BackupSet bs = (BackupSet)it.next();
						Iterator filterListIt = bs.getFilterSettings().getFilterList().iterator();
						while (filterListIt.hasNext())
						{
							filterListIt.next();
							// The test does not depend on the filter just read, so at most one
							// entry comes from each backup set.
							if (bs.getFilterSettings().getFilter(filterSetId) != null)
							{
								AppliedValueSettings avs = createAppliedValueSettings(Long.toString(timestamp++), acbFilterPrefix + pg.getGroupName() + "-" + bs.getType(), bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.PREEMPTED);
								modules = new ArrayList<String>();
								modules.add(IConstant$Module.FILE.getName());
								list.setEnable(true);
								fs = new FilterSettings(avs, true, cloneFilters(bs.getFilterSettings()));
								list.add(fs);
								break;
							}
						}
					}
				}
			}
			return list;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Builds a new list of cloned filters so later edits to the policy do not touch the source
	 * backup set's filter objects; the raw cast assumes every element is a Filter.
	 */
	private static ArrayList<Filter> cloneFilters(com.ixdaria.obx.cxp.obs.FilterSettings filterSettings)
	{
		ArrayList<Filter> result = new ArrayList<Filter>();
		for (Filter f : (ArrayList<Filter>) (ArrayList) filterSettings.getFilterList())
		{
			result.add(f.clone());
		}
		return result;
	}

	/**
	 * Build default values from policy group object.
	 * @param pg
	 * @return
	 */
	private static DefaultValues buildObmDefaultValues(PolicyGroup pg, ArrayList<BackupSet> backupSets)
	{
		// Collects default values from the backup sets named by values whose names start with the
		// OBM auto-load option. Empty values are skipped and each ID is matched against the given
		// backup sets, stopping at the first match. The counter returned by the apply step is
		// carried into the next match so IDs stay unique across backup sets. With no default
		// backup set policy an empty DefaultValues is returned; on an exception it is logged and
		// the values added so far are returned.
		DefaultValues dv = new DefaultValues();
		try
		{
			ArrayList<String> selectedBsList = new ArrayList<String>();
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new DefaultValues();
			}
			long timestamp = System.currentTimeMillis();
			Value d = null;
			Iterator i = pg.getDefaultBackupSetPolicy().getValues().iterator();
			while (i.hasNext())
			{
				d = (Value)i.next();
				if (d.getName().startsWith(autoLoadObmOption))
				{
					String opt = ((StringValue)d).getString();
					if ("".equals(opt))
					{
						continue;
					}

					Iterator b = backupSets.iterator();
					while (b.hasNext())
					{
						BackupSet bs = (BackupSet)b.next();
						if (opt.equals(bs.getID()))
						{
							// The apply step called here uses 24 IDs per backup set, so a first
							// match starting at T takes T to T+23 and the next match starts at
							// T+24.
							timestamp = applyAcbDefaultValues(bs, dv, timestamp);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException("[PolicyGroupXmlParser.buildObmDefaultValues]", e, "", "", SystemLog.Type.SystemError);
		}
		return dv;
	}

	/**
	 * Build ACB default values from policy group object.
	 * @param pg
	 * @return
	 */
	private static DefaultValues buildAcbDefaultValues(PolicyGroup pg, ArrayList<BackupSet> backupSets)
	{
		// Same as buildObmDefaultValues but for values whose names start with the ACB auto-load
		// option; the log tag names this method.
		DefaultValues dv = new DefaultValues();
		try
		{
			ArrayList<String> selectedBsList = new ArrayList<String>();
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new DefaultValues();
			}
			long timestamp = System.currentTimeMillis();
			Value d = null;
			Iterator i = pg.getDefaultBackupSetPolicy().getValues().iterator();
			while (i.hasNext())
			{
				d = (Value)i.next();
				if (d.getName().startsWith(autoLoadAcbOption))
				{
					String opt = ((StringValue)d).getString();
					if ("".equals(opt))
					{
						continue;
					}

					Iterator b = backupSets.iterator();
					while (b.hasNext())
					{
						BackupSet bs = (BackupSet)b.next();
						if (opt.equals(bs.getID()))
						{
							// The apply step called here uses 15 IDs per backup set, so a first
							// match at T takes T to T+14 and the next starts at T+15.
							timestamp = applyObmDefaultValues(bs, dv, timestamp);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ServerContext.getSystemLogger().logException("[PolicyGroupXmlParser.buildAcbDefaultValues]", e, "", "", SystemLog.Type.SystemError);
		}
		return dv;
	}

	/**
	 * Add group backup set as default value.
	 * @param bs
	 * @param dv
	 * @param timestamp
	 * @return
	 */
	private static long applyObmDefaultValues(BackupSet bs, DefaultValues dv, long timestamp)
	{
		long t = timestamp;
		// (1) name
		NameSettingsList nsl = dv.getNameSettingsList();
		dv.setNameSettingsList(addNameSettings(nsl, Long.toString(t++), bs));
		// (2) Windows user auth
		WinUserAuthSettingsList wusl = dv.getWinUserAuthSettingsList();
		dv.setWinUserAuthSettingsList(addWinUserAuthSettings(wusl, Long.toString(t++), bs));
		// (3) filter
		FilterSettingsList fsl = dv.getFilterSettingsList();
		dv.setFilterSettingsList(addFilterSettings(fsl, Long.toString(t++), bs));
		// (4) advanced
		AdvancedSettingsList asl = dv.getAdvancedSettingsList();
		dv.setAdvancedSettingsList(addAdvancedSettings(asl, Long.toString(t++), bs));
		// (5) schedule
		ScheduleSettingsList ssl = dv.getScheduleSettingsList();
		dv.setScheduleSettingsList(addScheduleSettings(ssl, Long.toString(t++), bs));
		// (6) cdp
		CdpSettingsList csl = dv.getCdpSettingsList();
		dv.setCdpSettingsList(addCdpSettings(csl, Long.toString(t++), bs));
		// (7) In-file-delta
		InFileDeltaSettingsList idsl = dv.getInFileDeltaSettingsList();
		dv.setInFileDeltaSettingsList(addInFileDeltaSettings(idsl, Long.toString(t++), bs));
		// (8) retention policy
		RetentionPolicySettingsList rpsl = dv.getRetentionPolicySettingsList();
		dv.setRetentionPolicySettingsList(addRetentionPolicySettings(rpsl, Long.toString(t++), bs));
		// (9) reminder
		ReminderSettingsList rsl = dv.getReminderSettingsList();
		dv.setReminderSettingsList(addReminderSettings(rsl, Long.toString(t++), bs));
		// (10) allowed ip
		AllowedIPSettingsList aisl = dv.getAllowedIPSettingsList();
		dv.setAllowedIPSettingsList(addAllowedIPSettings(aisl, Long.toString(t++), bs));
		// (11) temporary directory
		TemporaryDirectorySettingsList tdsl = dv.getTemporaryDirectorySettingsList();
		dv.setTemporaryDirectorySettingsList(addTempDirSettings(tdsl, Long.toString(t++), bs));
		// (12) follow link
		FollowLinkSettingsList flsl = dv.getFollowLinkSettingsList();
		dv.setFollowLinkSettingsList(addFollowLinkSettings(flsl, Long.toString(t++), bs));
		// (13) volume shadow copy
		VolumeShadowCopySettingsList vsl = dv.getVolumeShadowCopySettingsList();
		dv.setVolumeShadowCopySettingsList(addVolumeShadowCopySettings(vsl, Long.toString(t++), bs));
		// (14) file permission
		FilePermissionsSettingsList fpsl = dv.getFilePermissionsSettingsList();
		dv.setFilePermissionsSettingsList(addFilePermissionsSettings(fpsl, Long.toString(t++), bs));
		// (15) encryption
		EncryptionSettingsList esl = dv.getEncryptionSettingsList();
		dv.setEncryptionSettingsList(addEncryptionSettings(esl, Long.toString(t++), bs));
		return t;
	}

	/**
	 * Add group backup set as default value.
	 * @param bs
	 * @param dv
	 * @param timestamp
	 * @return
	 */
	private static long applyAcbDefaultValues(BackupSet bs, DefaultValues dv, long timestamp)
	{
		long t = timestamp;
		// (1) name
		NameSettingsList nsl = dv.getNameSettingsList();
		dv.setNameSettingsList(addNameSettings(nsl, Long.toString(t++), bs));
		// (2) Lotus Domino
		LotusDominoSettingsList ldsl = dv.getLotusDominoSettingsList();
		dv.setLotusDominoSettingsList(addLotusDominoSettings(ldsl, Long.toString(t++), bs));
		// (3) Lotus Notes
		LotusNotesSettingsList lnsl = dv.getLotusNotesSettingsList();
		dv.setLotusNotesSettingsList(addLotusNotesSettings(lnsl, Long.toString(t++), bs));
		// (4) MySQL
		MySQLSettingsList mysql = dv.getMySQLSettingsList();
		dv.setMySQLSettingsList(addMySQLSettings(mysql, Long.toString(t++), bs));
		// (5) Oracle
		OracleSettingsList osl = dv.getOracleSettingsList();
		dv.setOracleSettingsList(addOracleSettings(osl, Long.toString(t++), bs));
		// (6) VMWare
		VMwareSettingsList vsl = dv.getVMwareSettingsList();
		dv.setVMwareSettingsList(addVMwareSettings(vsl, Long.toString(t++), bs));
		// (7) Shadow Protect BareMetal
		ShadowProtectSettingsList spsl = dv.getShadowProtectSettingsList();
		dv.setShadowProtectSettingsList(addShadowProtectSettings(spsl, Long.toString(t++), bs));
		// (8) Windows user auth
		WinUserAuthSettingsList wusl = dv.getWinUserAuthSettingsList();
		dv.setWinUserAuthSettingsList(addWinUserAuthSettings(wusl, Long.toString(t++), bs));
		// (9) filter
		FilterSettingsList fsl = dv.getFilterSettingsList();
		dv.setFilterSettingsList(addFilterSettings(fsl, Long.toString(t++), bs));
		// (10) advanced
		AdvancedSettingsList asl = dv.getAdvancedSettingsList();
		dv.setAdvancedSettingsList(addAdvancedSettings(asl, Long.toString(t++), bs));
		// (11) schedule
		ScheduleSettingsList ssl = dv.getScheduleSettingsList();
		dv.setScheduleSettingsList(addScheduleSettings(ssl, Long.toString(t++), bs));
		// (12) cdp
		CdpSettingsList csl = dv.getCdpSettingsList();
		dv.setCdpSettingsList(addCdpSettings(csl, Long.toString(t++), bs));
		// (13) In-file-delta
		InFileDeltaSettingsList idsl = dv.getInFileDeltaSettingsList();
		dv.setInFileDeltaSettingsList(addInFileDeltaSettings(idsl, Long.toString(t++), bs));
		// (14) retention policy
		RetentionPolicySettingsList rpsl = dv.getRetentionPolicySettingsList();
		dv.setRetentionPolicySettingsList(addRetentionPolicySettings(rpsl, Long.toString(t++), bs));
		// (15) command
		CommandSettingsList cmdsl = dv.getCommandSettingsList();
		dv.setCommandSettingsList(addCommandSettings(cmdsl, Long.toString(t++), bs));
		// (16) reminder
		ReminderSettingsList rsl = dv.getReminderSettingsList();
		dv.setReminderSettingsList(addReminderSettings(rsl, Long.toString(t++), bs));
		// (17) allowed ip
		AllowedIPSettingsList aisl = dv.getAllowedIPSettingsList();
		dv.setAllowedIPSettingsList(addAllowedIPSettings(aisl, Long.toString(t++), bs));
		// (18) temporary directory
		TemporaryDirectorySettingsList tdsl = dv.getTemporaryDirectorySettingsList();
		dv.setTemporaryDirectorySettingsList(addTempDirSettings(tdsl, Long.toString(t++), bs));
		// (19) follow link
		FollowLinkSettingsList flsl = dv.getFollowLinkSettingsList();
		dv.setFollowLinkSettingsList(addFollowLinkSettings(flsl, Long.toString(t++), bs));
		// (20) volume shadow copy
		VolumeShadowCopySettingsList vscl = dv.getVolumeShadowCopySettingsList();
		dv.setVolumeShadowCopySettingsList(addVolumeShadowCopySettings(vscl, Long.toString(t++), bs));
		// (21) file permission
		FilePermissionsSettingsList fpsl = dv.getFilePermissionsSettingsList();
		dv.setFilePermissionsSettingsList(addFilePermissionsSettings(fpsl, Long.toString(t++), bs));
		// (22) archived log deletion
		ArchivedLogDeletionSettingsList aldsl = dv.getArchivedLogDeletionSettingsList();
		dv.setArchivedLogDeletionSettingsList(addArchivedLogDeletionSettings(aldsl, Long.toString(t++), bs));
		// (23) compressions
		CompressionsSettingsList csl2 = dv.getCompressionsSettingsList();
		dv.setCompressionsSettingsList(addCompressionsSettings(csl2, Long.toString(t++), bs));
		// (24) encryption
		EncryptionSettingsList esl = dv.getEncryptionSettingsList();
		dv.setEncryptionSettingsList(addEncryptionSettings(esl, Long.toString(t++), bs));
		return t;
	}

	/**
	 * Creates the list when none exists yet and always appends an entry, so the list is always
	 * enabled after the call.
	 */
	private static NameSettingsList addNameSettings(NameSettingsList nsl, String timestamp, BackupSet bs)
	{
		if (nsl == null)
		{
			nsl = new NameSettingsList();
		}
		ArrayList<NameSettings> list = nsl.getList();
		list.add(createNameSettings(timestamp, bs));
		nsl.setList(list);
		if (list.size() > 0)
		{
			nsl.setEnable(true);
		}
		return nsl;
	}

	private static NameSettings createNameSettings(String timestamp, BackupSet bs)
	{
		// The entry is named "Name-" + set name + "-v6" and its value is the backup set's own
		// name.
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, namePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new NameSettings(avs, bs.getName());
	}

	private static LotusDominoSettingsList addLotusDominoSettings(LotusDominoSettingsList ldsl, String timestamp, BackupSet bs)
	{
		if (ldsl == null)
		{
			ldsl = new LotusDominoSettingsList();
		}
		// Only a "Lotus Domino" backup set adds an entry; any other type returns the list
		// unchanged, created if it was null, so callers never get null back.
		if (!"Lotus Domino".equals(bs.getType()))
		{
			return ldsl;
		}
		ArrayList<LotusDominoSettings> list = ldsl.getList();
		list.add(createLotusDominoSettings(timestamp, bs));
		ldsl.setList(list);
		if (list.size() > 0)
		{
			ldsl.setEnable(true);
		}
		return ldsl;
	}

	private static LotusDominoSettings createLotusDominoSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, lotusDominoPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		// A missing application version becomes "" rather than null.
		return new LotusDominoSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getLotusDominoNotesIniPath());
	}

	private static LotusNotesSettingsList addLotusNotesSettings(LotusNotesSettingsList lnsl, String timestamp, BackupSet bs)
	{
		if (lnsl == null)
		{
			lnsl = new LotusNotesSettingsList();
		}
		// Only a "Lotus Notes" backup set adds an entry; other types return the list unchanged.
		if (!"Lotus Notes".equals(bs.getType()))
		{
			return lnsl;
		}
		ArrayList<LotusNotesSettings> list = lnsl.getList();
		list.add(createLotusNotesSettings(timestamp, bs));
		lnsl.setList(list);
		if (list.size() > 0)
		{
			lnsl.setEnable(true);
		}
		return lnsl;
	}

	private static LotusNotesSettings createLotusNotesSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, lotusNotesPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new LotusNotesSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getLotusNotesNotesIniPath());
	}

	private static MySQLSettingsList addMySQLSettings(MySQLSettingsList mysql, String timestamp, BackupSet bs)
	{
		if (mysql == null)
		{
			mysql = new MySQLSettingsList();
		}
		// Only a "MySQL" backup set adds an entry; other types return the list unchanged.
		if (!"MySQL".equals(bs.getType()))
		{
			return mysql;
		}
		ArrayList<MySQLSettings> list = mysql.getList();
		list.add(createMySQLSettings(timestamp, bs));
		mysql.setList(list);
		if (list.size() > 0)
		{
			mysql.setEnable(true);
		}
		return mysql;
	}

	private static MySQLSettings createMySQLSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, mySqlPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		// Copies the connection fields and the dump tool path as they are stored in the backup
		// set, with a missing application version stored as "".
		return new MySQLSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getMySQLUsername(), bs.getMySQLPassword(), bs.getMySQLHost(), bs.getMySQLPort(), bs.getMysqldumpPath());
	}

	private static VMwareSettingsList addVMwareSettings(VMwareSettingsList vsl, String timestamp, BackupSet bs)
	{
		if (vsl == null)
		{
			vsl = new VMwareSettingsList();
		}
		// Only a "VMware Virtualization" backup set adds an entry; other types return the list
		// unchanged.
		if (!"VMware Virtualization".equals(bs.getType()))
		{
			return vsl;
		}
		ArrayList<VMwareSettings> list = vsl.getList();
		list.add(createVMwareSettings(timestamp, bs));
		vsl.setList(list);
		if (list.size() > 0)
		{
			vsl.setEnable(true);
		}
		return vsl;
	}

	private static VMwareSettings createVMwareSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, vmwarePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new VMwareSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getVMwareUsername(), bs.getVMwarePassword(), bs.getVMwareHost(), bs.getVMwarePort(), bs.getVMwareSSHPort(), bs.isVMwareAutoEnableCBT());
	}

	private static ShadowProtectSettingsList addShadowProtectSettings(ShadowProtectSettingsList spsl, String timestamp, BackupSet bs)
	{
		if (spsl == null)
		{
			spsl = new ShadowProtectSettingsList();
		}
		// Only a "ShadowProtect Bare Metal" backup set adds an entry; other types return the list
		// unchanged.
		if (!"ShadowProtect Bare Metal".equals(bs.getType()))
		{
			return spsl;
		}
		ArrayList<ShadowProtectSettings> list = spsl.getList();
		list.add(createShadowProtectSettings(timestamp, bs));
		spsl.setList(list);
		if (list.size() > 0)
		{
			spsl.setEnable(true);
		}
		return spsl;
	}

	private static ShadowProtectSettings createShadowProtectSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, shadowProtectPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		// Only the version and install location come from the backup set; the last two arguments
		// are always 0 and "".
		return new ShadowProtectSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getShadowProtectInstallLocation(), 0, "");
	}

	private static WinUserAuthSettingsList addWinUserAuthSettings(WinUserAuthSettingsList wusl, String timestamp, BackupSet bs)
	{
		if (wusl == null)
		{
			wusl = new WinUserAuthSettingsList();
		}
		ArrayList<WinUserAuthSettings> list = wusl.getList();
		// createWinUserAuthSettings never returns null, so every backup set adds an entry, even
		// when its domain and user fields are empty.
		WinUserAuthSettings v = createWinUserAuthSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		wusl.setList(list);
		if (list.size() > 0)
		{
			wusl.setEnable(true);
		}
		return wusl;
	}

	private static WinUserAuthSettings createWinUserAuthSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, windowsAuthPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new WinUserAuthSettings(avs, bs.getLanDomain(), bs.getLanUsername(), bs.getLanPassword());
	}

	private static FilterSettingsList addFilterSettings(FilterSettingsList fsl, String timestamp, BackupSet bs)
	{
		if (fsl == null)
		{
			fsl = new FilterSettingsList();
		}
		ArrayList<FilterSettings> list = fsl.getList();
		// No entry is added when the backup set has no filters; the list is enabled only if it
		// holds at least one entry from any backup set.
		FilterSettings v = createFilterSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		fsl.setList(list);
		if (list.size() > 0)
		{
			fsl.setEnable(true);
		}
		return fsl;
	}

	private static FilterSettings createFilterSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, filterPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		ArrayList<Filter> list = new ArrayList<Filter>();
		// The applied settings are built first, but a backup set with no filters returns null and
		// adds nothing.
		if (bs.getFilterSettings().getFilterList().size() <= 0) return null;

		// The filters are cloned so the policy does not share Filter objects with the source
		// backup set.
		list = cloneFilterList((ArrayList<Filter>) bs.getFilterSettings().getFilterList());

		return new FilterSettings(avs, true, list);
	}

	private static ArrayList<Filter> cloneFilterList(ArrayList<Filter> filterList)
	{
		ArrayList<Filter> result = new ArrayList<Filter>();
		for (Filter f : filterList)
		{
			Filter clone = f.clone();
			result.add(clone);
		}
		return result;
	}

	private static ScheduleSettingsList addScheduleSettings(ScheduleSettingsList ssl, String timestamp, BackupSet bs)
	{
		if (ssl == null)
		{
			ssl = new ScheduleSettingsList();
		}
		ArrayList<ScheduleSettings> list = ssl.getList();
		ScheduleSettings v = createScheduleSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		ssl.setList(list);
		if (list.size() > 0)
		{
			ssl.setEnable(true);
		}
		return ssl;
	}

	/**
	 * Returns null only when all four schedule lists are empty; otherwise each non-empty list is
	 * cloned and the empty ones stay as new empty lists, so one weekly schedule gives one weekly
	 * entry and three empty lists.
	 */
	private static ScheduleSettings createScheduleSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, schedulePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		ArrayList<DailySchedule> dailyList = new ArrayList<DailySchedule>();
		ArrayList<WeeklySchedule> weeklyList = new ArrayList<WeeklySchedule>();
		ArrayList<MonthlySchedule> monthlyList = new ArrayList<MonthlySchedule>();
		ArrayList<CustomSchedule> customList = new ArrayList<CustomSchedule>();

		com.ixdaria.obx.cxp.obs.ScheduleSettings bsss = bs.getScheduleSettings();

		if (bsss.getDailyScheduleList().size() <= 0 && bsss.getWeeklyScheduleList().size() <= 0 && bsss.getMonthlyScheduleList().size() <= 0 && bsss.getCustomScheduleList().size() <= 0) return null;

		if (bsss.getDailyScheduleList().size() > 0) dailyList = cloneDailySchedules(bsss.getDailyScheduleList());
		if (bsss.getWeeklyScheduleList().size() > 0) weeklyList = cloneWeeklySchedules(bsss.getWeeklyScheduleList());
		if (bsss.getMonthlyScheduleList().size() > 0) monthlyList = cloneMonthlySchedules(bsss.getMonthlyScheduleList());
		if (bsss.getCustomScheduleList().size() > 0) customList = cloneCustomSchedules(bsss.getCustomScheduleList());

		return new ScheduleSettings(avs, true, bsss.getComputerName(), dailyList, weeklyList, monthlyList, customList);
	}

	/**
	 * Each of the four clone helpers copies element by element with clone, giving the policy its
	 * own schedule objects.
	 */
	private static ArrayList<DailySchedule> cloneDailySchedules(ArrayList<DailySchedule> dailyList)
	{
		ArrayList<DailySchedule> result = new ArrayList<DailySchedule>();
		for (DailySchedule d : dailyList)
		{
			DailySchedule ds = d.clone();
			result.add(ds);
		}
		return result;
	}

	private static ArrayList<WeeklySchedule> cloneWeeklySchedules(ArrayList<WeeklySchedule> weeklyList)
	{
		ArrayList<WeeklySchedule> result = new ArrayList<WeeklySchedule>();
		for (WeeklySchedule w : weeklyList)
		{
			WeeklySchedule ws = w.clone();
			result.add(ws);
		}
		return result;
	}

	private static ArrayList<MonthlySchedule> cloneMonthlySchedules(ArrayList<MonthlySchedule> monthlyList)
	{
		ArrayList<MonthlySchedule> result = new ArrayList<MonthlySchedule>();
		for (MonthlySchedule m : monthlyList)
		{
			MonthlySchedule ms = m.clone();
			result.add(ms);
		}
		return result;
	}

	private static ArrayList<CustomSchedule> cloneCustomSchedules(ArrayList<CustomSchedule> customList)
	{
		ArrayList<CustomSchedule> result = new ArrayList<CustomSchedule>();
		for (CustomSchedule c : customList)
		{
			CustomSchedule cs = c.clone();
			result.add(cs);
		}
		return result;
	}

	private static CdpSettingsList addCdpSettings(CdpSettingsList csl, String timestamp, BackupSet bs)
	{
		if (csl == null)
		{
			csl = new CdpSettingsList();
		}
		ArrayList<CdpSettings> list = csl.getList();
		// createCdpSettings never returns null, so every backup set adds a CDP entry, carrying the
		// backup set's own enable flag.
		CdpSettings cdpSettings = createCdpSettings(timestamp, bs);
		if (cdpSettings != null)
		{
			list.add(cdpSettings);
		}
		csl.setList(list);
		if (list.size() > 0)
		{
			csl.setEnable(true);
		}
		return csl;
	}

	/**
	 * Copies the backup set's CDP settings: the selected sources go through
	 * SourceTreeHelper.copySourceList with a fresh list as its second argument, filters and backup
	 * control settings are cloned, and the scalar fields are passed through as they are.
	 */
	private static CdpSettings createCdpSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, cdpPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		com.ixdaria.obx.cxp.obs.CdpSettings csv6 = bs.getCdpSettingsV6();

		ArrayList selectedSourceList = new ArrayList();
		ArrayList deselectedSourceList = new ArrayList();
		selectedSourceList = SourceTreeHelper.copySourceList(csv6.getSelectedSourceList(), deselectedSourceList);

		ArrayList<Filter> filters = cloneFilterList(csv6.getFilterList());

		return new CdpSettings(avs, csv6.isEnable(), csv6.getTimeMarkInterval(), csv6.getMinUpdateInterval(), csv6.getType(), selectedSourceList, filters, csv6.isExcludeSystemFiles(), csv6.getComputerName(), csv6.getMaxFileSize(), csv6.getBackupType(), csv6.getVersion(), csv6.getCdpBackupControlSettings().clone());
	}

	private static InFileDeltaSettingsList addInFileDeltaSettings(InFileDeltaSettingsList idsl, String timestamp, BackupSet bs)
	{
		if (idsl == null)
		{
			idsl = new InFileDeltaSettingsList();
		}
		ArrayList<InFileDeltaSettings> list = idsl.getList();
		InFileDeltaSettings v = createInFileDeltaSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		idsl.setList(list);
		if (list.size() > 0)
		{
			idsl.setEnable(true);
		}
		return idsl;
	}

	/**
	 * Copies the in-file delta values and clones both delta schedules; the entry is always
	 * created, with the backup set's enable state.
	 */
	private static InFileDeltaSettings createInFileDeltaSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, inFileDeltaPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings ifd = bs.getInFileDeltaSettings();
		return new InFileDeltaSettings(avs, ifd.isEnabled(), ifd.getDefaultDeltaType(), ifd.getDeltaBlockSize(), ifd.getMinDeltaFileSize(), ifd.getMaxNumOfDelta(), ifd.getMaxDeltaRatio(), ifd.isDeltaMergeEnabled(), ifd.getWeeklyInFileDeltaSchedule().clone(), ifd.getMonthlyInFileDeltaSchedule().clone());
	}

	private static RetentionPolicySettingsList addRetentionPolicySettings(RetentionPolicySettingsList rpsl, String timestamp, BackupSet bs)
	{
		if (rpsl == null)
		{
			rpsl = new RetentionPolicySettingsList();
		}
		ArrayList<RetentionPolicySettings> list = rpsl.getList();
		RetentionPolicySettings v = createRetentionPolicySettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		rpsl.setList(list);
		if (list.size() > 0)
		{
			rpsl.setEnable(true);
		}
		return rpsl;
	}

	/**
	 * Copies the retention type, unit, period and overlap flag, and clones every advanced
	 * retention policy.
	 */
	private static RetentionPolicySettings createRetentionPolicySettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, retentionPolicyPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.RetentionPolicySettings rps = bs.getRetentionPolicySettings();
		return new RetentionPolicySettings(avs, rps.getType(), rps.getUnit(), rps.getPeriod(), rps.isOverlapSensitive(), cloneAdvancedRetentionPolicies(rps.getAdvancedRetentionPolicyList()));
	}

	private static ArrayList<AdvancedRetentionPolicy> cloneAdvancedRetentionPolicies(ArrayList<AdvancedRetentionPolicy> advancedRetentionPolicyList)
	{
		ArrayList<AdvancedRetentionPolicy> result = new ArrayList<AdvancedRetentionPolicy>();
		for (AdvancedRetentionPolicy a : advancedRetentionPolicyList)
		{
			AdvancedRetentionPolicy ardp = a.clone();
			result.add(ardp);
		}
		return result;
	}

	private static CommandSettingsList addCommandSettings(CommandSettingsList cmdsl, String timestamp, BackupSet bs)
	{
		if (cmdsl == null)
		{
			cmdsl = new CommandSettingsList();
		}
		ArrayList<CommandSettings> list = cmdsl.getList();
		CommandSettings v = createCommandSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		cmdsl.setList(list);
		if (list.size() > 0)
		{
			cmdsl.setEnable(true);
		}
		return cmdsl;
	}

	/**
	 * Returns null when the backup set has neither pre nor post commands; otherwise both lists are
	 * cloned, so one of them may be empty.
	 */
	private static CommandSettings createCommandSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, commandLinePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		if (bs.getPostCommandList().size() <= 0 && bs.getPreCommandList().size() <= 0) return null;

		ArrayList<Command> preCommandList = cloneCommands(bs.getPreCommandList());
		ArrayList<Command> postCommandList = cloneCommands(bs.getPostCommandList());

		return new CommandSettings(avs, preCommandList, postCommandList);
	}

	private static ArrayList<Command> cloneCommands(ArrayList<Command> commands)
	{
		ArrayList<Command> result = new ArrayList<Command>();
		for (Command c : commands)
		{
			Command cmd = c.clone();
			result.add(cmd);
		}
		return result;
	}

	private static ReminderSettingsList addReminderSettings(ReminderSettingsList rsl, String timestamp, BackupSet bs)
	{
		if (rsl == null)
		{
			rsl = new ReminderSettingsList();
		}
		ArrayList<ReminderSettings> list = rsl.getList();
		ReminderSettings v = createReminderSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		rsl.setList(list);
		if (list.size() > 0)
		{
			rsl.setEnable(true);
		}
		return rsl;
	}

	/**
	 * A backup set without reminder settings adds no entry; otherwise every reminder field is
	 * copied as it is.
	 */
	private static ReminderSettings createReminderSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, reminderPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		com.ixdaria.obx.cxp.obs.ReminderSettings rs = bs.getReminderSettings();
		if (rs == null) return null;

		return new ReminderSettings(avs, rs.isLogoutBackupReminderEnabled(), rs.getLogoutBackupReminderComputerName(), rs.isOfflineBackupEnabled(), rs.getOfflineBackupReminderComputerName(), rs.getBackupIntervalDay(), rs.getBackupIntervalHour(), rs.getOfflineNotificationDay(), rs.isShowOfflineBackupReminder());
	}

	private static AllowedIPSettingsList addAllowedIPSettings(AllowedIPSettingsList aisl, String timestamp, BackupSet bs)
	{
		if (aisl == null)
		{
			aisl = new AllowedIPSettingsList();
		}
		ArrayList<AllowedIPSettings> list = aisl.getList();
		AllowedIPSettings v = createAllowedIPSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		aisl.setList(list);
		if (list.size() > 0)
		{
			aisl.setEnable(true);
		}
		return aisl;
	}

	/**
	 * An empty allowed IP list returns null before any applied settings are built.
	 */
	private static AllowedIPSettings createAllowedIPSettings(String timestamp, BackupSet bs)
	{
		if (bs.getAllowedIPList().size() <= 0) return null;

		AppliedValueSettings avs = createAppliedValueSettings(timestamp, allowIpPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);

		// Each AllowedIP is cloned so the policy entry is separate from the backup set.
		ArrayList<AllowedIP> allowedList = cloneAllowedIPs(bs.getAllowedIPList());

		return new AllowedIPSettings(avs, allowedList);
	}

	private static ArrayList<AllowedIP> cloneAllowedIPs(ArrayList<AllowedIP> list)
	{
		ArrayList<AllowedIP> result = new ArrayList<AllowedIP>();
		for (AllowedIP a : list)
		{
			AllowedIP ai = a.clone();
			result.add(ai);
		}
		return result;
	}

	private static TemporaryDirectorySettingsList addTempDirSettings(TemporaryDirectorySettingsList tdsl, String timestamp, BackupSet bs)
	{
		if (tdsl == null)
		{
			tdsl = new TemporaryDirectorySettingsList();
		}
		ArrayList<TemporaryDirectorySettings> list = tdsl.getList();
		TemporaryDirectorySettings v = createTempDirSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		tdsl.setList(list);
		if (list.size() > 0)
		{
			tdsl.setEnable(true);
		}
		return tdsl;
	}

	/**
	 * Always creates an entry with the working directory and delete-temp-file flag, so every
	 * backup set adds one.
	 */
	private static TemporaryDirectorySettings createTempDirSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, tempDirPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new TemporaryDirectorySettings(avs, bs.getWorkingDir(), bs.isDeleteTempFile());
	}

	private static FollowLinkSettingsList addFollowLinkSettings(FollowLinkSettingsList flsl, String timestamp, BackupSet bs)
	{
		if (flsl == null)
		{
			flsl = new FollowLinkSettingsList();
		}
		ArrayList<FollowLinkSettings> list = flsl.getList();
		FollowLinkSettings v = createFollowLinkSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		flsl.setList(list);
		if (list.size() > 0)
		{
			flsl.setEnable(true);
		}
		return flsl;
	}

	/**
	 * Always creates an entry holding the backup set's follow-link flag.
	 */
	private static FollowLinkSettings createFollowLinkSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, followLinkPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new FollowLinkSettings(avs, bs.isFollowLink());
	}

	private static VolumeShadowCopySettingsList addVolumeShadowCopySettings(VolumeShadowCopySettingsList vsl, String timestamp, BackupSet bs)
	{
		if (vsl == null)
		{
			vsl = new VolumeShadowCopySettingsList();
		}
		ArrayList<VolumeShadowCopySettings> list = vsl.getList();
		VolumeShadowCopySettings v = createVolumeShadowCopySettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		vsl.setList(list);
		if (list.size() > 0)
		{
			vsl.setEnable(true);
		}
		return vsl;
	}

	/**
	 * Always creates an entry holding the shadow copy flag of the backup set.
	 */
	private static VolumeShadowCopySettings createVolumeShadowCopySettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, volumeShadowCopyPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new VolumeShadowCopySettings(avs, bs.isShadowCopyEnabled());
	}

	private static FilePermissionsSettingsList addFilePermissionsSettings(FilePermissionsSettingsList fpsl, String timestamp, BackupSet bs)
	{
		if (fpsl == null)
		{
			fpsl = new FilePermissionsSettingsList();
		}
		ArrayList<FilePermissionsSettings> list = fpsl.getList();
		FilePermissionsSettings v = createFilePermissionsSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		fpsl.setList(list);
		if (list.size() > 0)
		{
			fpsl.setEnable(true);
		}
		return fpsl;
	}

	/**
	 * Always creates an entry holding the upload-permission flag of the backup set.
	 */
	private static FilePermissionsSettings createFilePermissionsSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, filePermissionPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new FilePermissionsSettings(avs, bs.isUploadPermission());
	}

	private static ArchivedLogDeletionSettingsList addArchivedLogDeletionSettings(ArchivedLogDeletionSettingsList aldsl, String timestamp, BackupSet bs)
	{
		if (aldsl == null)
		{
			aldsl = new ArchivedLogDeletionSettingsList();
		}
		ArrayList<ArchivedLogDeletionSettings> list = aldsl.getList();
		ArchivedLogDeletionSettings v = createArchivedLogDeletionSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		aldsl.setList(list);
		if (list.size() > 0)
		{
			aldsl.setEnable(true);
		}
		return aldsl;
	}

	/**
	 * Only an "Oracle Database Server" backup set with a positive log retention count adds an
	 * entry; for example 7 days gives an enabled entry with 7, while 0 or a negative count, or any
	 * other type, gives null.
	 */
	private static ArchivedLogDeletionSettings createArchivedLogDeletionSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, archivedLogPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		if (!"Oracle Database Server".equals(bs.getType()))
		{
			return null;
		}
		if (bs.getLogRetentionDays() > 0)
		{
			// Inside this branch the enable argument is always true because the count is already
			// known to be positive.
			return new ArchivedLogDeletionSettings(avs, bs.getLogRetentionDays() > 0, bs.getLogRetentionDays());
		}
		return null;
	}

	private static CompressionsSettingsList addCompressionsSettings(CompressionsSettingsList csl, String timestamp, BackupSet bs)
	{
		if (csl == null)
		{
			csl = new CompressionsSettingsList();
		}
		ArrayList<CompressionsSettings> list = csl.getList();
		CompressionsSettings v = createCompressionsSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		csl.setList(list);
		if (list.size() > 0)
		{
			csl.setEnable(true);
		}
		return csl;
	}

	/**
	 * Always creates an entry with the backup set's compression type.
	 */
	private static CompressionsSettings createCompressionsSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, compressionPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new CompressionsSettings(avs, bs.getCompressType());
	}

	private static EncryptionSettingsList addEncryptionSettings(EncryptionSettingsList esl, String timestamp, BackupSet bs)
	{
		if (esl == null)
		{
			esl = new EncryptionSettingsList();
		}
		ArrayList<EncryptionSettings> list = esl.getList();
		EncryptionSettings v = createEncryptionSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		esl.setList(list);
		if (list.size() > 0)
		{
			esl.setEnable(true);
		}
		return esl;
	}

	private static EncryptionSettings createEncryptionSettings(String timestamp, BackupSet bs)
	{
		// Always creates an entry copying algorithm, mode, key, key length and type from the
		// backup set's encryption settings.
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, encryptionPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.EncryptionSettings es = bs.getEncryptionSettings();
		return new EncryptionSettings(avs, es.getAlgorithm(), es.getMode(), es.getKey(), es.getKeyLength(), es.getType());
	}

	private static AdvancedSettingsList addAdvancedSettings(AdvancedSettingsList asl, String timestamp, BackupSet bs)
	{
		if (asl == null)
		{
			asl = new AdvancedSettingsList();
		}
		ArrayList<AdvancedSettings> list = asl.getList();
		AdvancedSettings v = createAdvancedSettings(timestamp, bs);
		if (v != null)
		{
			list.add(v);
		}
		asl.setList(list);
		if (list.size() > 0)
		{
			asl.setEnable(true);
		}
		return asl;
	}

	/**
	 * Returns null when both the selected and deselected source lists are empty; otherwise each
	 * non-empty list is copied with SourceTreeHelper.copySourceList and an empty one stays as a
	 * new empty list.
	 */
	private static AdvancedSettings createAdvancedSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, advancedPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		ArrayList selecteds = new ArrayList();
		ArrayList deslecteds = new ArrayList();
		if (bs.getSelectedSourceList().size() <= 0 && bs.getDeselectedSourceList().size() <= 0) return null;

		if (bs.getSelectedSourceList().size() > 0) selecteds = SourceTreeHelper.copySourceList(bs.getSelectedSourceList(), selecteds);
		if (bs.getDeselectedSourceList().size() > 0) deslecteds = SourceTreeHelper.copySourceList(bs.getDeselectedSourceList(), deslecteds);
		return new AdvancedSettings(avs, selecteds, deslecteds);
	}

	private static OracleSettingsList addOracleSettings(OracleSettingsList osl, String timestamp, BackupSet bs)
	{
		if (osl == null)
		{
			osl = new OracleSettingsList();
		}
		if (!"Oracle Database Server".equals(bs.getType()))
		{
			return osl;
		}
		ArrayList<OracleSettings> list = osl.getList();
		list.add(createOracleSettings(timestamp, bs));
		osl.setList(list);
		if (list.size() > 0)
		{
			osl.setEnable(true);
		}
		return osl;
	}

	/**
	 * Only an "Oracle Database Server" backup set adds an entry; other types return the list
	 * unchanged.
	 */
	private static OracleSettings createOracleSettings(String timestamp, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(timestamp, oraclePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), AbstractValueSettings.ValueType.DEFAULT);
		return new OracleSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getOracleLoginID(), bs.getOraclePassword(), bs.getOracleHost(), bs.getOraclePort(), bs.getOracleSID(), bs.getOracleLastArchivedLogName());
	}

	/**
	 * Maps the backup set type string to a single module name for the applied settings, e.g.
	 * "MySQL" gives the MYSQL module. Any unlisted type, including null, falls back to FILE, so
	 * the module list always holds exactly one name. The fourth and last constructor arguments are
	 * always "".
	 */
	private static AppliedValueSettings createAppliedValueSettings(String id, String name, String type, String os, AbstractValueSettings.ValueType valueType)
	{
		ArrayList<String> modules = new ArrayList<String>();

		if ("FILE".equals(type))
		{
			modules.add(IConstant$Module.FILE.getName());
		}
		else if ("Lotus Domino".equals(type))
		{
			modules.add(IConstant$Module.DOMINO.getName());
		}
		else if ("Lotus Notes".equals(type))
		{
			modules.add(IConstant$Module.NOTES.getName());
		}
		else if ("Oracle Database Server".equals(type))
		{
			modules.add(IConstant$Module.ORACLE_DB.getName());
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			modules.add(IConstant$Module.MSEXCHANGE.getName());
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			modules.add(IConstant$Module.MSEXCHANGE_MAIL.getName());
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			modules.add(IConstant$Module.MSSQL.getName());
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			modules.add(IConstant$Module.MSVM.getName());
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			modules.add(IConstant$Module.MSWINSERVER2008_BARE_METAL.getName());
		}
		else if ("MySQL".equals(type))
		{
			modules.add(IConstant$Module.MYSQL.getName());
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			modules.add(IConstant$Module.SHADOWPROTECT_BARE_METAL.getName());
		}
		else if ("System State".equals(type))
		{
			modules.add(IConstant$Module.SYS_STATE.getName());
		}
		else if ("VMware Virtualization".equals(type))
		{
			modules.add(IConstant$Module.VMWARE.getName());
		}
		else
		{
			modules.add(IConstant$Module.FILE.getName());
		}
		return new AppliedValueSettings(id, name, modules, "", os, valueType.getName(), "");
	}

	/**
	 * Method to transfer preempted backup set from policy group.
	 * @param pg
	 * @return
	 */
	private static PreemptedBackupSetSettings buildObmPreemptedBackupSetSettings(PolicyGroup pg, ArrayList<BackupSet> backupSets, ArrayList<AbstractDestination> destList, Policy policy)
	{
		PreemptedBackupSetSettings pb = new PreemptedBackupSetSettings();
		try
		{
			ArrayList<String> selectedBsList = new ArrayList<String>();
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new PreemptedBackupSetSettings();
			}

			Value d = null;
			Iterator i = pg.getDefaultBackupSetPolicy().getValues().iterator();
			while (i.hasNext())
			{
				d = (Value)i.next();
				if (d.getName().startsWith(enforcementObmOption))
				{
					String opt = ((StringValue)d).getString();
					if ("".equals(opt))
					{
						continue;
					}

					Iterator b = backupSets.iterator();
					while (b.hasNext())
					{
						BackupSet bs = (BackupSet)b.next();
						if (opt.equals(bs.getID()))
						{
							// The preempted copy is made before collectDestinations renames
							// destinations on the source backup set.
							pb.addBackupSet(buildPreemptedBackupSet(policy, bs));
							collectDestinations(bs, destList);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pb;
	}

	/**
	 * Adds each destination of the backup set to destList unless one with the same ID is already
	 * there, so the first occurrence wins. Each destination is first renamed in place on the
	 * source backup set to set name + "-" + destination name, e.g. "Docs" and "Cloud" give
	 * "Docs-Cloud"; this also applies to a destination that is then skipped as a duplicate.
	 */
	private static void collectDestinations(BackupSet bs, ArrayList<AbstractDestination> destList)
	{
		for (AbstractDestination d : bs.getDestinationSettings().getDestinationList())
		{
			d.setName(bs.getName() + "-" + d.getName());

			boolean exist = false;
			for (AbstractDestination _d : destList)
			{
				if (d.getID().equals(_d.getID()))
				{
					exist = true;
					break;
				}
			}

			if (!exist)
			{
				destList.add(d);
			}
		}
	}

	/**
	 * Method to transfer preempted backup set from policy group.
	 * @param pg
	 * @return
	 */
	private static PreemptedBackupSetSettings buildAcbPreemptedBackupSetSettings(PolicyGroup pg, ArrayList<BackupSet> backupSets, ArrayList<AbstractDestination> destList, Policy policy)
	{
		PreemptedBackupSetSettings pb = new PreemptedBackupSetSettings();
		try
		{
			ArrayList<String> selectedBsList = new ArrayList<String>();
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new PreemptedBackupSetSettings();
			}

			Value d = null;
			Iterator i = pg.getDefaultBackupSetPolicy().getValues().iterator();
			while (i.hasNext())
			{
				d = (Value)i.next();
				if (d.getName().startsWith(enforcementAcbOption))
				{
					String opt = ((StringValue)d).getString();
					if ("".equals(opt))
					{
						continue;
					}

					Iterator b = backupSets.iterator();
					while (b.hasNext())
					{
						BackupSet bs = (BackupSet)b.next();
						if (opt.equals(bs.getID()))
						{
							pb.addBackupSet(buildPreemptedBackupSet(policy, bs));
							collectDestinations(bs, destList);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pb;
	}

	/**
	 * Clones the backup set into a new writable PreemptedBackupSet and swaps its destinations for
	 * ID-only system destinations. When there is at least one destination, the policy's backup
	 * destination settings are enabled and each one is registered as a system destination. The
	 * policy must already have its user settings, which build*Policy sets before calling here.
	 */
	private static PreemptedBackupSet buildPreemptedBackupSet(Policy policy, BackupSet bSet)
	{
		PreemptedBackupSet pbs = new PreemptedBackupSet();
		// The clone runs before the destination swap, so the original backup set keeps its full
		// destination objects.
		bSet.clone(pbs);
		pbs.setReadOnly(false);

		ArrayList<AbstractDestination> destinations = toSystemDestinationIds(pbs);
		pbs.getDestinationSettings().removeAllDestinations();
		pbs.getDestinationSettings().setDestinationList(destinations);

		if (destinations.size() > 0)
		{
			policy.getUserSettings().getBackupDestinationSettings().setEnable(true);
			ArrayList<SystemDestination> predefinedDestinations = toUserSystemDestinations(destinations);
			for (SystemDestination predefined : predefinedDestinations)
			{
				policy.getUserSettings().getBackupDestinationSettings().addSystemDestination(predefined);
			}
		}

		return pbs;
	}

	/**
	 * Every destination, whatever its concrete type, becomes a new system destination carrying
	 * only the original ID; names and other fields are not copied.
	 */
	private static ArrayList<AbstractDestination> toSystemDestinationIds(PreemptedBackupSet pbs)
	{
		ArrayList<AbstractDestination> result = new ArrayList<AbstractDestination>();
		for (AbstractDestination dest : pbs.getDestinationSettings().getDestinationList())
		{
			com.ixdaria.obx.cxp.obs.SystemDestination systemDest = new com.ixdaria.obx.cxp.obs.SystemDestination();
			systemDest.setID(dest.getID());
			result.add(systemDest);
		}
		return result;
	}

	/**
	 * Keeps only system destinations and maps each to a user-settings SystemDestination with the
	 * same ID; with input from toSystemDestinationIds every element qualifies, so one result is
	 * made per destination.
	 */
	private static ArrayList<SystemDestination> toUserSystemDestinations(ArrayList<AbstractDestination> destinations)
	{
		ArrayList<SystemDestination> results = new ArrayList<SystemDestination>();
		for (AbstractDestination dest : destinations)
		{
			if (dest instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				com.ixdaria.obx.cxp.obs.SystemDestination p = (com.ixdaria.obx.cxp.obs.SystemDestination)dest;
				SystemDestination systemDestination = new SystemDestination();
				systemDestination.setDestinationID(p.getID());
				results.add(systemDestination);
			}
		}
		return results;
	}

}
