/*
 * Converts the policy groups stored in the server's policy group file into Policy objects and also
 * acts as the Setting reader for that file. migrateToV7 reads every group and loads the OBM and
 * ACB users. For each backup-user group it builds an OBM and an ACB policy from those users'
 * backup sets, which are picked by backup set IDs or filter names held in option values whose
 * names start with fixed prefixes. The destinations met along the way are gathered into one list
 * shared by both policies and added to the server configuration, and the linked user groups
 * receive the new policy IDs. Any other group makes the system users of its user groups delegate
 * admins of one another. The user group and policy list files are then written, even if the
 * conversion loop failed partway.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.ExcludeNetworkSharePolicy;
import com.ixdaria.afc.cpf.FileSizeFilterPolicy;
import com.ixdaria.afc.cpf.PolicyGroup;
import com.ixdaria.afc.cpf.SharedBackupUserPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.UserGroup;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.CustomSchedule;
import com.ixdaria.obx.cxp.cloud.DailySchedule;
import com.ixdaria.obx.cxp.cloud.MonthlySchedule;
import com.ixdaria.obx.cxp.cloud.WeeklySchedule;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.BackupSetTypeSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.ExcludeFileSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.GwsCustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.backupSetSettings.O365CustomizationSettings;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationShareQuotaBean;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SharedQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.SystemDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserQuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.DefaultValues;
import com.ixdaria.obx.cxp.cpf.policy.values.PreemptedValues;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettingsList;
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
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.PooledDestination;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Reads the policy group file through Setting and holds the static steps that convert each group
 * into OBM and ACB policies; IConstant supplies the destination type names used for the quota
 * entries.
 */
public class PolicyGroupXmlParser extends Setting implements IConstant
{
	private static long unusedId = -1 ;

	/**
	 * Option-name prefixes in a group's default backup set policy whose string values are IDs of
	 * backup sets to copy into a policy as preempted backup sets; createPreemptedBackupSetSettings
	 * receives one of the two as its prefix.
	 */
	private static String enforcementObmOpt    = "opt-enforcement-obm" ;
	private static String enforcementAcbOpt    = "opt-enforcement-acb" ;

	/**
	 * Option-name prefixes in the same default backup set policy whose string values are IDs of
	 * backup sets whose settings become the policy's default values.
	 */
	private static String autoLoadObmOpt    = "opt-auto-load-obm" ;
	private static String autoLoadAcbOpt    = "opt-auto-load-acb" ;
	
	/**
	 * Option-name prefixes in a group's global filter policy whose string values are filter names;
	 * a backup set holding a filter of that name supplies the preempted filter settings.
	 */
	private static String acbOpt  = "opt-acb" ;
	private static String obmOpt  = "opt-obm" ;
	
	/**
	 * Name prefixes for preempted filter entries; a group "Sales" and a backup set of type "FILE"
	 * give "Obm-Filter-Sales-FILE".
	 */
	private static String obmFilterPrefix = "Obm-Filter-" ;
	private static String acbFilterPrefix = "Acb-Filter-" ;

	/**
	 * Appended to policy names and to each default-value entry name, so group "Sales" gives the
	 * policy "Sales-OBM-v6" and backup set "Docs" gives the name entry "Name-Docs-v6".
	 */
	private static String versionSuffix = "-v6" ;

	/**
	 * Each prefix below starts the name of one kind of default-value entry, followed by the backup
	 * set name and the version suffix, for example "Schedule-Docs-v6".
	 */
	private static String namePrefix = "Name-" ;

	private static String lotusDominoPrefix = "Lotus-Domino-" ;
	private static String lotusNotesPrefix = "Lotus-Notes-" ;

	private static String mySqlPrefix = "MySql-" ;

	private static String oraclePrefix = "Oracle-" ;

	private static String vmwarePrefix = "VMWare-" ;
	
	private static String shadowProtectPrefix = "Shadow-Protect-" ;

	private static String windowsAuthPrefix = "Windows-Auth-" ;

	private static String filterPrefix = "Filter-" ;

	private static String advancedPrefix = "Advanced-" ;

	private static String schedulePrefix = "Schedule-" ;

	private static String cdpPrefix = "Cdp-" ;

	private static String inFileDeltaPrefix = "In-File-Delta-" ;

	private static String retentionPolicyPrefix = "Retention-Policy-" ;

	private static String commandLinePrefix = "Command-Line-" ;

	private static String reminderPrefix = "Reminder-" ;

	private static String allowIpPrefix = "Allow-IP-" ;

	private static String tempDirPrefix = "Temp-Dir-" ;

	private static String followLinkPrefix = "Follow-Link-" ;

	private static String volumeShadowCopyPrefix = "Volume-Shadow-Copy-" ;

	private static String filePermissionPrefix = "File-Permission-" ;

	private static String archivedLogPrefix = "Archived-Log-" ;

	private static String compressionPrefix = "Compression-" ;

	private static String encryptionPrefix = "Encryption-" ;

	public PolicyGroupXmlParser()
	{
		super();
	}

	/**
	 * Passes the file to Setting; migrateToV7 builds an instance this way and calls loadKeys on it
	 * to get the stored policy groups.
	 */
	public PolicyGroupXmlParser(File file)
	{
		super(file);
	}

	/**
	 * Because isMigrationEnabled returns false, the migratePolicyGroups branch is not taken and
	 * this returns getKeys() as it stands.
	 */
	public List<IKey> loadKeys()
	{
		if (isMigrationEnabled())
		{
			ServerConfig.migratePolicyGroups();
		}

		return getKeys();
	}

	/**
	 * Looks the group up in the keys of the server-wide policy group setting, not in this
	 * instance's keys. A null or empty ID returns null without loading anything, entries that are
	 * not PolicyGroup are skipped, and the first group whose ID matches exactly is returned.
	 */
	public PolicyGroup findPolicyGroup(String policyGroupId)
	{
		if (policyGroupId == null || "".equals(policyGroupId))
		{
			return null;
		}

		List<IKey> policyGroups = ServerConfig.getPolicyGroupSetting().loadKeys();

		for (IKey key : policyGroups)
		{
			if (!(key instanceof PolicyGroup))
			{
				continue;
			}

			PolicyGroup pg = (PolicyGroup)key;
			if (policyGroupId.equals(pg.getGroupID()))
			{
				return pg;
			}
		}

		return null;
	}

	/**
	 * Gate for the migration step in loadKeys; it returns a constant false.
	 */
	public static boolean isMigrationEnabled()
	{
		return false;
	}

	/**
	 * Runs the whole conversion. If the policy group file is missing, the step is logged and
	 * nothing else happens. If reading the file throws, the method returns without logging or
	 * writing anything. Everything after that point runs against the shared ServerConfig and
	 * CbsConfig state.
	 */
	public static void migrateToV7()
	{
		File policyGroupFile = ServerContext.getPolicyGroupFile();
		if (!policyGroupFile.exists())
		{
			ServerConfig.getSystemLogger().log("[PolicyGroupXmlParser.migrate2V7PolicyGroups] '" + policyGroupFile.getAbsolutePath() + "' not exists and skip migrating policy", "", "", SystemLog.Type.SystemInfo);
			return;
		}

		List<IKey> policyGroups = null;

		try
		{
			// A separate parser bound to the policy group file is used here, so the keys come from
			// that file.
			policyGroups = new PolicyGroupXmlParser(policyGroupFile).loadKeys();
		}
		catch (Exception e)
		{
			return ;
		}

		// Policies are added to this shared policy list object in the loop and written out in the
		// last step.
		PolicySetting ps = ServerConfig.getPolicyListXml();
		User acb = new User();
		User obm = new User();

		// If either load fails, the blank User created above stays in place, and migration goes on
		// with it. (CxpRegistry.init, in no file, registered the setting element classes first: the
		// built afc.cxp.SettingParser creates each Key from its class name, so nothing is registered.)

		try
		{
			 acb = ServerConfig.loadUserByType(ServerConfig.acbType);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[PolicyGroupXmlParser.migrate2V7UserGroups]", e,
					"", "", SystemLog.Type.SystemError);
		}

		try
		{
			obm = ServerConfig.loadUserByType(ServerConfig.obmType);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[PolicyGroupXmlParser.migrate2V7UserGroups]", e,
					"", "", SystemLog.Type.SystemError);
		}

		try
		{
			// A single try wraps the whole loop, so the first exception, for example a non-numeric
			// group ID in createAcbPolicy, stops the remaining groups; the groups already handled
			// stay in the shared objects and are still written below.
			for (IKey key : policyGroups)
			{
				if (!(key instanceof PolicyGroup))
				{
					continue;
				}

				PolicyGroup pg = (PolicyGroup)key;
				if (com.ixdaria.afc.cpf.User.Type.BACKUP_USER.getName().equals(pg.getUserType().getName()))
				{
					// One destination list per group is shared by the OBM and ACB builders, so a
					// destination ID used by sets in both policies is registered once.
					List<AbstractDestination> destinations = new ArrayList<AbstractDestination>();
					// The OBM policy is built before the ACB policy; if the ACB step throws,
					// neither is added to the policy list, because the adds come after both
					// builds.
					Policy policyObm = createObmPolicy(pg, obm, destinations);
					Policy policyAcb = createAcbPolicy(pg, acb, destinations);
					// Runs before the policies are added, so the server configuration already
					// holds every destination the preempted backup sets refer to.
					addMissingDestinations(destinations);
					ps.addPolicy(policyObm);
					ps.addPolicy(policyAcb);

					// Needs both finished policies, because it copies their IDs into the linked
					// user groups.
					migrateUserGroupRelations(pg, policyObm, policyAcb);
				}
				else
				{
					// Any group whose user type is not the backup-user type takes this path; it
					// creates no policy, it only changes admin delegate lists.
					migrateDelegateAdmins(pg);
				}
			}
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[PolicyGroupXmlParser.migrate2V7UserGroups]", e,
					"", "", SystemLog.Type.SystemError);
		}

		try
		{
			// Both files are written even when the conversion loop logged an error, but a failure
			// in either write is logged only with the user group file's path.
			ServerConfig.getUserGroupXml().write(ServerContext.getUserGroupFile());
			ps.write(ServerContext.getPolicyListFile());
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().log("[PolicyGroupXmlParser.migrate2V7UserGroups] " +
					"Failed to write '" + ServerContext.getUserGroupFile().getAbsolutePath() + "'", "", "", SystemLog.Type.GroupPolicyError);
		}
	}

	/**
	 * Compares each collected destination by ID with the configured destination beans and creates
	 * an edit bean only for those not found, choosing "pool" for a PooledDestination and "single"
	 * otherwise. All new beans are appended in one step after the scan, so a destination is
	 * checked only against beans that existed before this call. The configuration is written even
	 * when nothing was added.
	 */
	private static void addMissingDestinations(List<AbstractDestination> destinations)
	{
		List<EditDestinationBean> newDestinations = new ArrayList<EditDestinationBean>();
		for (AbstractDestination actual : destinations)
		{
			boolean found = false;
			for (EditDestinationBean expected : CbsConfig.getConfigBean().getDestinationsCol())
			{
				if (expected.getID().equals(actual.getID()))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				EditDestinationBean task = EditUser.getEditDestinationBean(
						false,
						actual,
						(actual instanceof PooledDestination? "pool": "single"),
						false,
						true,
						"EditBackupSetBean",
						null,
						null,
						true,
						false,
						null);
				newDestinations.add(task);
			}
		}

		CbsConfig.getConfigBean().getDestinationsCol().addAll(newDestinations);
		CbsConfig.writeConfig();
	}

	/**
	 * Makes every system user in the group's user groups a delegate admin of every other such
	 * user, but only when the shared backup user policy exists and is enabled. For groups G1 {a,
	 * b} and G2 {c}, a gains b and c, b gains a and c, and c gains a and b.
	 */
	private static void migrateDelegateAdmins(PolicyGroup pg)
	{
		SharedBackupUserPolicy sharedBackupUserPolicy = pg.getSharedBackupUserPolicy();
		if (sharedBackupUserPolicy == null || !sharedBackupUserPolicy.isEnable())
		{
			return;
		}

		for (String userGroupID : pg.getUserGroupIDList())
		{
			// The user group setting is rebuilt from the v6 user group file for each group ID, and
			// findSystemUserGroup reloads its keys on every lookup.
			UserGroupSetting oldSetting = new UserGroupSetting(ServerContext.getUserGroupV6File());
			UserGroup oldUserGroup = findSystemUserGroup(oldSetting, userGroupID);
			if (oldUserGroup == null)
			{
				continue;
			}

			// Each user name in the group is resolved to an Admin by name; the nested loops then
			// walk all of the policy group's user groups again to collect candidate delegates.
			for (String oldUserID : oldUserGroup.getUserList())
			{
				Admin admin = AccountManager.getAdminByName(oldUserID);
				List<String> delegateIDList = new ArrayList<String>();
				for (String otherUserGroupID : pg.getUserGroupIDList())
				{
					UserGroup otherUserGroup = findSystemUserGroup(oldSetting, otherUserGroupID);
					if (otherUserGroup == null)
					{
						continue;
					}

					for (String otherUserID : otherUserGroup.getUserList())
					{
						// Skips the user itself, so an admin never becomes its own delegate.
						if (otherUserID.equals(oldUserID))
						{
							continue;
						}
						Admin delegateAdmin = AccountManager.getAdminByName(otherUserID);
						boolean found = false;
						// An ID already in the admin's delegate list is not added again, and
						// delegateIDList.contains guards against a user who appears in two of the
						// groups.
						for (String existingDelegateAdminID : admin.getDelegateAdmin())
						{
							if (delegateAdmin.getID() != null && delegateAdmin.getID().equals(existingDelegateAdminID))
							{
								found = true;
								break;
							}
						}
						if (!found && !delegateIDList.contains(delegateAdmin.getID()))
						{
							delegateIDList.add(delegateAdmin.getID());
						}
					}
				}

				// The collected IDs are appended to the delegate list returned by the admin
				// object; nothing here saves the admin.
				admin.getDelegateAdmin().addAll(delegateIDList);
			}
		}
	}

	/**
	 * Returns the first user group whose ID equals the given one and whose user type is the
	 * system-user type; a null ID, or no match, returns null. Each call runs setting.loadKeys()
	 * again.
	 */
	private static UserGroup findSystemUserGroup(UserGroupSetting setting, String userGroupID)
	{
		List<IKey> userGroups = setting.loadKeys();
		for (IKey key : userGroups)
		{
			if (!(key instanceof UserGroup))
			{
				continue;
			}

			UserGroup ug = (UserGroup)key;
			if (userGroupID != null
					&& userGroupID.equals(ug.getGroupID())
					&& com.ixdaria.afc.cpf.User.Type.SYSTEM_USER.getName().equals(ug.getUserType().getName()))
			{
				return ug;
			}
		}

		return null;
	}

	/**
	 * For each user group ID of the policy group, scans every policy-user-group link whose group
	 * ID matches. Links typed "OBM" add the OBM policy ID to the linked user group, links typed
	 * "ACB" add the ACB policy ID, and each assignment is logged. A user group ID with no link
	 * assigns nothing. One exception ends the scan for this policy group and is printed and
	 * logged.
	 */
	private static void migrateUserGroupRelations(PolicyGroup pg, Policy policyObm, Policy policyAcb)
	{
		UserGroupSetting ugs = ServerConfig.getUserGroupXml();
		List<PolicyUserGroupLink> policyUserGroupLinks = ServerConfig.getPolicyUserGroupLinks();

		try
		{
			for (String id : pg.getUserGroupIDList())
			{
				for (PolicyUserGroupLink link : policyUserGroupLinks)
				{
					if (id.equals(link.getGroupId()) && "OBM".equals(link.getUserType()))
					{
						// getUserGroupById may return null for a link that points to a group no
						// longer in the setting, and such a link is then skipped without logging.
						com.ixdaria.obx.cxp.cpf.UserGroup ug = ugs.getUserGroupById(link.getUserGroupId());
						if (ug != null)
						{
							ug.addPolicyID(policyObm.getID());
							String msg = "[PolicyGroupXmlParser.migrateUserPolicyGroupRelation]" +
									" Assigned policy group '"
									+ policyObm.getName() + " (" + policyObm.getID() + ")' to  User Group'"
									+ ug.getGroupName() + "(" + ug.getGroupID() + ")' successfully";

							ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.GroupPolicyInfo);
						}
					}

					if (id.equals(link.getGroupId()) && "ACB".equals(link.getUserType()))
					{
						com.ixdaria.obx.cxp.cpf.UserGroup ug = ugs.getUserGroupById(link.getUserGroupId());
						if (ug != null)
						{
							ug.addPolicyID(policyAcb.getID());
							String msg = "[PolicyGroupXmlParser.migrateUserPolicyGroupRelation]" +
									" Assigned policy group '"
									+ policyAcb.getName() + " (" + policyAcb.getID() + ")' to  User Group'"
									+ ug.getGroupName() + "(" + ug.getGroupID() + ")' successfully";

							ServerConfig.getSystemLogger().log(msg, "", "", SystemLog.Type.GroupPolicyInfo);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().log("[UserGroupXmlParser.migrateUserPolicyGroupRelation]" +
					" Failed to migrate user group and policy group mapping, Policy Group ID = " + pg.getGroupID() +
					", error = " + e.getMessage(), "", "", SystemLog.Type.GroupPolicyError);
		}
	}

	/**
	 * Builds the OBM policy, which keeps the group's ID. Its user settings are set before the
	 * preempted backup sets are built, because createPreemptedBackupSet writes system destinations
	 * into this policy's backup destination settings. A null group returns null.
	 */
	private static Policy createObmPolicy(PolicyGroup pg, User obm, List<AbstractDestination> destinations)
	{
		if (pg == null)
		{
			return null;
		}

		Policy result = new Policy();
		result.setOwner(pg.getOwner());
		UserSettings us = createUserSettings(pg);
		BackupSetSettings bss = createBackupSetSettings(pg);
		result.setID(pg.getGroupID());
		result.setName(pg.getGroupName() + "-OBM" + versionSuffix) ;
		result.setUserSettings(us.clone()) ;
		result.setBackupSetSettings(bss.clone()) ;
		// The same backup set list feeds both the default values and the preempted backup sets, so
		// an ID named in both option families is looked up in this one list.
		List<BackupSet> backupSets = obm.getBackupSetList(true, true);
		DefaultValues defaults = createObmDefaultValues(pg, backupSets);
		result.setDefaultValues(defaults);
		// Adds this policy's preempted sets and appends their destinations to the shared list.
		PreemptedBackupSetSettings pbs = createPreemptedBackupSetSettings(pg, backupSets, destinations, result, enforcementObmOpt);
		result.setPreemptedBackupSetSettings(pbs);
		result.setPreemptedValues(createObmPreemptedValues(pg));
		return result;
	}

	/**
	 * Builds the ACB policy in the same order as the OBM one; the two builders differ in the
	 * policy ID and name, the option prefixes, and which settings kinds the default values cover.
	 */
	private static Policy createAcbPolicy(PolicyGroup pg, User acb, List<AbstractDestination> destinations)
	{
		if (pg == null)
		{
			return null;
		}

		Policy result = new Policy();
		result.setOwner(pg.getOwner());
		UserSettings us = createUserSettings(pg);
		BackupSetSettings bss = createBackupSetSettings(pg);
		// the ACB policy takes the ID right after the OBM policy's
		result.setID(Long.toString(Long.parseLong(pg.getGroupID()) + 1));
		result.setName(pg.getGroupName() + "-ACB" + versionSuffix) ;
		result.setUserSettings(us.clone()) ;
		result.setBackupSetSettings(bss.clone()) ;
		List<BackupSet> backupSets = acb.getBackupSetList(true, true);
		DefaultValues defaults = createAcbDefaultValues(pg, backupSets);
		result.setDefaultValues(defaults);
		PreemptedBackupSetSettings pbs = createPreemptedBackupSetSettings(pg, backupSets, destinations, result, enforcementAcbOpt);
		result.setPreemptedBackupSetSettings(pbs);
		result.setPreemptedValues(createAcbPreemptedValues(pg));
		return result;
	}

	/**
	 * A null group yields empty user settings; otherwise the shared quota comes from the group and
	 * the user quota always gets the same fixed values.
	 */
	private static UserSettings createUserSettings(PolicyGroup pg)
	{
		UserSettings result = new UserSettings();
		if (pg == null)
		{
			return result;
		}
		result.setSharedQuotaSettings(createSharedQuotaSettings(pg));
		result.setUserQuotaSettings(createUserQuotaSettings());
		return result;
	}

	/**
	 * A missing group or shared quota policy gives a default SharedQuotaSettings. Otherwise one
	 * OBS entry is added, with the shared quota multiplied by 2^30; 5 becomes 5,368,709,120. The
	 * maximum percentage is capped at Integer.MAX_VALUE before the int cast, so a larger value
	 * cannot wrap to a negative number.
	 */
	private static SharedQuotaSettings createSharedQuotaSettings(PolicyGroup pg)
	{
		if (pg == null)
		{
			return new SharedQuotaSettings();
		}

		SharedQuotaPolicy sqp = pg.getSharedQuotaPolicy();
		if (sqp == null)
		{
			return new SharedQuotaSettings();
		}

		SharedQuotaSettings result = new SharedQuotaSettings();
		result.setEnabled(sqp.isEnable());
		List<DestinationShareQuotaBean> quotas = result.getQuotaList();
		quotas.add(new DestinationShareQuotaBean(true,
												IConstant.DestinationType.OBS.name(),
												sqp.getSharedQuota() * 1073741824L,
												(sqp.getMaxPercentage() > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)sqp.getMaxPercentage())));
		result.setQuotaList(quotas);
		return result;
	}

	/**
	 * Enables user quotas in default mode, with one OBS entry of 50 * 1024 * 1024 = 52,428,800;
	 * the long suffix makes the product a long.
	 */
	private static UserQuotaSettings createUserQuotaSettings()
	{
		UserQuotaSettings result = new UserQuotaSettings();
		result.setEnabled(true);
		result.setDefaultMode(true);
		List<DestinationQuotaBean> quotas = result.getQuotaList();
		quotas.add(new DestinationQuotaBean(true, IConstant.DestinationType.OBS.name(), 50 * 1024 * 1024L));
		result.setQuotaList(quotas);
		return result;
	}

	/**
	 * Only the exclusion part comes from the group; the type, Office 365 and Google Workspace
	 * parts start as fresh default objects.
	 */
	private static BackupSetSettings createBackupSetSettings(PolicyGroup pg)
	{
		return new BackupSetSettings(createExcludeFileSettings(pg), new BackupSetTypeSettings(), new O365CustomizationSettings(), new GwsCustomizationSettings());
	}

	/**
	 * The group must not be null here, because its getters are called before any check. When both
	 * policies exist, enable is the OR of their flags: network share off and file size on gives
	 * enabled, with only the size exclusion set. A size limit of 100 becomes 100 * 1,048,576 =
	 * 104,857,600.
	 */
	private static ExcludeFileSettings createExcludeFileSettings(PolicyGroup pg)
	{
		FileSizeFilterPolicy fsfp = pg.getFileSizeFilterPolicy();
		ExcludeNetworkSharePolicy enfp = pg.getExcludeNetworkSharePolicy();
		ExcludeFileSettings result = new ExcludeFileSettings();
		if (enfp != null)
		{
			result.setEnable(enfp.isEnable());
			result.setExcludeMappedDrive(enfp.isEnable());
		}
		else
		{
			// With no network share policy, enable is left at whatever the new ExcludeFileSettings
			// holds, and the file size step below then ORs with that value.
			result.setExcludeMappedDrive(false);
		}
		if (fsfp != null)
		{
			result.setEnable(fsfp.isEnable() || result.isEnable());
			result.setExcludeFileSize(fsfp.isEnable());
			result.setFileSize(fsfp.getFileSizeLimit() * 1048576L) ;
		}
		else
		{
			result.setExcludeFileSize(false);
			// The fallback size is 10 * 2^30 = 10,737,418,240 with the size exclusion turned off.
			result.setFileSize(10 * 1073741824L);
		}
		return result;
	}

	/**
	 * The preempted values carry only filter settings, so any other preempted list stays as a new
	 * PreemptedValues leaves it.
	 */
	private static PreemptedValues createObmPreemptedValues(PolicyGroup pg)
	{
		PreemptedValues result = new PreemptedValues();

		result.setFilterSettingsList(createObmFilterSettings(pg));
		return result;
	}

	private static PreemptedValues createAcbPreemptedValues(PolicyGroup pg)
	{
		PreemptedValues result = new PreemptedValues();

		result.setFilterSettingsList(createAcbFilterSettings(pg));
		return result;
	}

	/**
	 * Reloads the OBM user rather than using the one migrateToV7 loaded, and returns an empty
	 * disabled list when that user or the group's global filter policy is missing. Any exception
	 * makes it return null, and that null is then passed to setFilterSettingsList.
	 */
	private static FilterSettingsList createObmFilterSettings(PolicyGroup pg)
	{
		try
		{
			FilterSettingsList fsl = new FilterSettingsList();
			User obm = ServerConfig.loadUserByTypeIfExists(ServerConfig.obmType);
			if (obm == null)
			{
				return fsl;
			}

			// Entry IDs start at the current clock reading and go up by one per entry added.
			long newID = System.currentTimeMillis();
			if (pg.getGlobalFilterPolicy() == null)
			{
				return fsl;
			}
			// Each value whose name starts with the OBM option prefix holds a filter name; empty
			// names are skipped.
			for (Value value : pg.getGlobalFilterPolicy().getValues())
			{
				if (!value.getName().startsWith(obmOpt))
				{
					continue;
				}

				String filterName = ((StringValue)value).getString();
				if ("".equals(filterName))
				{
					continue;
				}

				List<BackupSet> bsList = obm.getBackupSetList(true, true);
				// The first backup set holding a filter with that name wins. Its whole filter list
				// is cloned into one PREEMPTED entry, and the break keeps later sets from adding a
				// second entry for the same name.
				for (BackupSet bs : bsList)
				{
					if (bs.getFilterSettings().getFilter(filterName) == null)
					{
						continue;
					}
					AppliedValueSettings avs = createAppliedValueSettings(Long.toString(newID++), obmFilterPrefix + pg.getGroupName() + "-" + bs.getType(), bs.getType(), bs.getOS(), ValueType.PREEMPTED);
					List<String> modules = new ArrayList<String>();
					modules.add(IConstant$Module.FILE.getName()) ;
					fsl.setEnable(true);
					fsl.add(new FilterSettings(avs, true, cloneFilters(bs.getFilterSettings())));
					break;
				}
			}
			return fsl;
		}
		catch(Exception e)
		{
		}

		return null;
	}

	/**
	 * Built like the OBM version from the ACB user and its option prefix. Here the break leaves
	 * only the inner filter loop, so every backup set holding a filter of the named kind adds its
	 * own entry, and a set with an empty filter list adds none.
	 */
	private static FilterSettingsList createAcbFilterSettings(PolicyGroup pg)
	{
		try
		{
			FilterSettingsList fsl = new FilterSettingsList();
			User acb = ServerConfig.loadUserByTypeIfExists(ServerConfig.acbType);
			long newID = System.currentTimeMillis();
			if (acb == null)
			{
				return fsl;
			}
			if (pg.getGlobalFilterPolicy() == null)
			{
				return fsl;
			}

			for (Value value : pg.getGlobalFilterPolicy().getValues())
			{
				if (!value.getName().startsWith(acbOpt))
				{
					continue;
				}

				String filterName = ((StringValue)value).getString();
				if ("".equals(filterName))
				{
					continue;
				}

				List<BackupSet> bsList = acb.getBackupSetList(true, true);
				for (BackupSet bs : bsList)
				{
					for (Filter filter : (List<Filter>) (List<?>) bs.getFilterSettings().getFilterList())
					{
						if (bs.getFilterSettings().getFilter(filterName) == null)
						{
							continue;
						}
						AppliedValueSettings avs = createAppliedValueSettings(Long.toString(newID++), acbFilterPrefix + pg.getGroupName() + "-" + bs.getType(), bs.getType(), bs.getOS(), ValueType.PREEMPTED);
						List<String> modules = new ArrayList<String>();
						modules.add(IConstant$Module.FILE.getName()) ;
						fsl.setEnable(true);
						fsl.add(new FilterSettings(avs, true, cloneFilters(bs.getFilterSettings())));
						break;
					}
				}
			} 
			return fsl;
		}
		catch(Exception e)
		{
		}

		return null;
	}

	/**
	 * Clones each entry that is a Filter and skips other AbstractFilter kinds, so the policy holds
	 * its own filter objects.
	 */
	private static ArrayList<Filter> cloneFilters(com.ixdaria.obx.cxp.obs.FilterSettings fs)
	{
		ArrayList<Filter> filters = new ArrayList<Filter>();
		for (AbstractFilter filter : fs.getFilterList())
		{
			if (!(filter instanceof Filter))
			{
				continue;
			}
			filters.add(((Filter)filter).clone());
		}

		return filters;
	}

	/**
	 * Each value whose name starts with the OBM auto-load prefix holds a backup set ID. The first
	 * set in the list with that ID has its settings appended to the default values, and IDs with
	 * no matching set are ignored. An exception is logged and the entries built so far are
	 * returned.
	 */
	private static DefaultValues createObmDefaultValues(PolicyGroup pg, List<BackupSet> backupSets)
	{
		DefaultValues result = new DefaultValues();
		
		try
		{
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new DefaultValues();
			}

			long newID = System.currentTimeMillis();
			for (Value value : pg.getDefaultBackupSetPolicy().getValues())
			{
				if (!value.getName().startsWith(autoLoadObmOpt))
				{
					continue;
				}

				String bsID = ((StringValue)value).getString();
				if ("".equals(bsID))
				{
					continue;
				}

				for (BackupSet bs : backupSets)
				{
					if (!bsID.equals(bs.getID()))
					{
						continue;
					}
					// The ID counter is passed through and handed back, so the entries for a
					// second backup set continue numbering after the first set's entries.
					newID = applyObmBackupSet(bs, result, newID);
					break;
				}
			}

			return result ;
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[PolicyGroupXmlParser.createObmDefaultValues]", e,
					"", "", SystemLog.Type.SystemError);
		}
		
		return result ;
	}

	/**
	 * Same lookup as the OBM version, keyed by the ACB auto-load prefix and filled by
	 * applyAcbBackupSet.
	 */
	private static DefaultValues createAcbDefaultValues(PolicyGroup pg, List<BackupSet> backupSets)
	{
		DefaultValues result = new DefaultValues();
		
		try
		{
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new DefaultValues();
			}

			long newID = System.currentTimeMillis();
			for (Value value : pg.getDefaultBackupSetPolicy().getValues())
			{
				if (!value.getName().startsWith(autoLoadAcbOpt))
				{
					continue;
				}

				String bsID = ((StringValue)value).getString();
				if ("".equals(bsID))
				{
					continue;
				}

				for (BackupSet bs : backupSets)
				{
					if (!bsID.equals(bs.getID()))
					{
						continue;
					}
					newID = applyAcbBackupSet(bs, result, newID);
					break;
				}
			}

			return result ;
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException("[PolicyGroupXmlParser.createAcbDefaultValues]", e,
					"", "", SystemLog.Type.SystemError);
		}
		
		return result ;
	}

	/**
	 * Consumes 15 IDs per backup set, one per step, whether or not a step adds an entry. A start
	 * of T returns T + 15. It covers fewer settings kinds than the OBM version: no
	 * application-specific, command, archived log or compression settings.
	 */
	private static long applyAcbBackupSet(BackupSet bs, DefaultValues result, long newID)
	{
		result.setNameSettingsList(addNameSettings(result.getNameSettingsList(), Long.toString(newID++), bs));
		result.setWinUserAuthSettingsList(addWinUserAuthSettings(result.getWinUserAuthSettingsList(), Long.toString(newID++), bs));
		result.setFilterSettingsList(addFilterSettings(result.getFilterSettingsList(), Long.toString(newID++), bs));
		result.setAdvancedSettingsList(addAdvancedSettings(result.getAdvancedSettingsList(), Long.toString(newID++), bs));
		result.setScheduleSettingsList(addScheduleSettings(result.getScheduleSettingsList(), Long.toString(newID++), bs));
		result.setCdpSettingsList(addCdpSettings(result.getCdpSettingsList(), Long.toString(newID++), bs));
		{
			// in-file delta and deduplication share one ID
			String id = Long.toString(newID++);
			result.setInFileDeltaSettingsList(addInFileDeltaSettings(result.getInFileDeltaSettingsList(), id, bs));
			result.setDeduplicationSettingsList(addDeduplicationSettings(result.getDeduplicationSettingsList(), id, bs));
		}
		result.setRetentionPolicySettingsList(addRetentionPolicySettings(result.getRetentionPolicySettingsList(), Long.toString(newID++), bs));
		result.setReminderSettingsList(addReminderSettings(result.getReminderSettingsList(), Long.toString(newID++), bs));
		result.setAllowedIPSettingsList(addAllowedIPSettings(result.getAllowedIPSettingsList(), Long.toString(newID++), bs));
		result.setTemporaryDirectorySettingsList(addTemporaryDirectorySettings(result.getTemporaryDirectorySettingsList(), Long.toString(newID++), bs));
		result.setFollowLinkSettingsList(addFollowLinkSettings(result.getFollowLinkSettingsList(), Long.toString(newID++), bs));
		result.setVolumeShadowCopySettingsList(addVolumeShadowCopySettings(result.getVolumeShadowCopySettingsList(), Long.toString(newID++), bs));
		result.setFilePermissionsSettingsList(addFilePermissionsSettings(result.getFilePermissionsSettingsList(), Long.toString(newID++), bs));
		result.setEncryptionSettingsList(addEncryptionSettings(result.getEncryptionSettingsList(), Long.toString(newID++), bs));

		return newID;
	}

	/**
	 * Follows the same list pattern as the other add methods: create the list if it is null,
	 * append the entry when there is one, and turn enable on once the list is non-empty. Enable is
	 * never turned off.
	 */
	private static DeduplicationSettingsList addDeduplicationSettings(DeduplicationSettingsList dsl, String id, BackupSet bs)
	{
		if (dsl == null)
		{
			dsl = new DeduplicationSettingsList();
		}
		List<DeduplicationSettings> list = dsl.getList();
		DeduplicationSettings ds = createDeduplicationSettings(id, bs);

		if (ds != null)
		{
			list.add(ds);
		}
		dsl.setList(list);
		if (list.size() > 0)
		{
			dsl.setEnable(true);
		}
		return dsl;
	}

	/**
	 * Consumes 24 IDs per backup set, so a start of T returns T + 24. The application-specific
	 * steps (Lotus Domino, Lotus Notes, MySQL, Oracle, VMware, ShadowProtect) still use up their
	 * ID when the set's type does not match and nothing is added.
	 */
	private static long applyObmBackupSet(BackupSet bs, DefaultValues result, long newID)
	{
		result.setNameSettingsList(addNameSettings(result.getNameSettingsList(), Long.toString(newID++), bs));
		result.setLotusDominoSettingsList(addLotusDominoSettings(result.getLotusDominoSettingsList(), Long.toString(newID++), bs));
		result.setLotusNotesSettingsList(addLotusNotesSettings(result.getLotusNotesSettingsList(), Long.toString(newID++), bs));
		result.setMySQLSettingsList(addMySqlSettings(result.getMySQLSettingsList(), Long.toString(newID++), bs));
		result.setOracleSettingsList(addOracleSettings(result.getOracleSettingsList(), Long.toString(newID++), bs));
		result.setVMwareSettingsList(addVMwareSettings(result.getVMwareSettingsList(), Long.toString(newID++), bs));
		result.setShadowProtectSettingsList(addShadowProtectSettings(result.getShadowProtectSettingsList(), Long.toString(newID++), bs));
		result.setWinUserAuthSettingsList(addWinUserAuthSettings(result.getWinUserAuthSettingsList(), Long.toString(newID++), bs));
		result.setFilterSettingsList(addFilterSettings(result.getFilterSettingsList(), Long.toString(newID++), bs));
		result.setAdvancedSettingsList(addAdvancedSettings(result.getAdvancedSettingsList(), Long.toString(newID++), bs));
		result.setScheduleSettingsList(addScheduleSettings(result.getScheduleSettingsList(), Long.toString(newID++), bs));
		result.setCdpSettingsList(addCdpSettings(result.getCdpSettingsList(), Long.toString(newID++), bs));
		{
			// in-file delta and deduplication share one ID
			String id = Long.toString(newID++);
			result.setInFileDeltaSettingsList(addInFileDeltaSettings(result.getInFileDeltaSettingsList(), id, bs));
			result.setDeduplicationSettingsList(addDeduplicationSettings(result.getDeduplicationSettingsList(), id, bs));
		}
		result.setRetentionPolicySettingsList(addRetentionPolicySettings(result.getRetentionPolicySettingsList(), Long.toString(newID++), bs));
		result.setCommandSettingsList(addCommandSettings(result.getCommandSettingsList(), Long.toString(newID++), bs));
		result.setReminderSettingsList(addReminderSettings(result.getReminderSettingsList(), Long.toString(newID++), bs));
		result.setAllowedIPSettingsList(addAllowedIPSettings(result.getAllowedIPSettingsList(), Long.toString(newID++), bs));
		result.setTemporaryDirectorySettingsList(addTemporaryDirectorySettings(result.getTemporaryDirectorySettingsList(), Long.toString(newID++), bs));
		result.setFollowLinkSettingsList(addFollowLinkSettings(result.getFollowLinkSettingsList(), Long.toString(newID++), bs));
		result.setVolumeShadowCopySettingsList(addVolumeShadowCopySettings(result.getVolumeShadowCopySettingsList(), Long.toString(newID++), bs));
		result.setFilePermissionsSettingsList(addFilePermissionsSettings(result.getFilePermissionsSettingsList(), Long.toString(newID++), bs));
		result.setArchivedLogDeletionSettingsList(addArchivedLogDeletionSettings(result.getArchivedLogDeletionSettingsList(), Long.toString(newID++), bs));
		result.setCompressionsSettingsList(addCompressionsSettings(result.getCompressionsSettingsList(), Long.toString(newID++), bs));
		result.setEncryptionSettingsList(addEncryptionSettings(result.getEncryptionSettingsList(), Long.toString(newID++), bs));

		return newID;
	}

	/**
	 * createNameSettings never returns null, so every applied backup set adds one name entry.
	 */
	private static NameSettingsList addNameSettings(NameSettingsList nsl, String id, BackupSet bs)
	{
		if (nsl == null)
		{
			nsl = new NameSettingsList();
		}
		List<NameSettings> list = nsl.getList();
		list.add(createNameSettings(id, bs));
		nsl.setList(list);
		if (list.size() > 0)
		{
			nsl.setEnable(true);
		}
		return nsl;
	}

	private static NameSettings createNameSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, namePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new NameSettings(avs, bs.getName()) ;
	}

	/**
	 * The list is created first, so a non-matching type still returns a non-null but possibly
	 * empty list; only the type "Lotus Domino" adds an entry.
	 */
	private static LotusDominoSettingsList addLotusDominoSettings(LotusDominoSettingsList ldsl, String id, BackupSet bs)
	{
		if (ldsl == null)
		{
			ldsl = new LotusDominoSettingsList();
		}

		if (!"Lotus Domino".equals(bs.getType()))
		{
			return ldsl;
		}

		List<LotusDominoSettings> list = ldsl.getList();
		list.add(createLotusDominoSettings(id, bs));
		ldsl.setList(list);
		if (list.size() > 0)
		{
			ldsl.setEnable(true);
		}
		return ldsl;
	}

	private static LotusDominoSettings createLotusDominoSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, lotusDominoPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		// A null application version is stored as an empty string; the notes.ini path is passed as
		// the set holds it.
		return new LotusDominoSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getLotusDominoNotesIniPath());
	}

	private static LotusNotesSettingsList addLotusNotesSettings(LotusNotesSettingsList lnsl, String id, BackupSet bs)
	{
		if (lnsl == null)
		{
			lnsl = new LotusNotesSettingsList();
		}

		// Only the exact type "Lotus Notes" adds an entry; other types return the list unchanged.
		if (!"Lotus Notes".equals(bs.getType()))
		{
			return lnsl;
		}

		List<LotusNotesSettings> list = lnsl.getList();
		list.add(createLotusNotesSettings(id, bs));
		lnsl.setList(list);
		if (list.size() > 0)
		{
			lnsl.setEnable(true);
		}
		return lnsl;
	}

	private static LotusNotesSettings createLotusNotesSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, lotusNotesPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new LotusNotesSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "",bs.getLotusNotesNotesIniPath());
	}

	private static MySQLSettingsList addMySqlSettings(MySQLSettingsList mysqlsl, String id, BackupSet bs)
	{
		if (mysqlsl == null)
		{
			mysqlsl = new MySQLSettingsList();
		}

		// Only the type "MySQL" adds an entry.
		if (!"MySQL".equals(bs.getType()))
		{
			return mysqlsl;
		}
		
		List<MySQLSettings> list = mysqlsl.getList();
		list.add(createMySqlSettings(id, bs)) ;
		mysqlsl.setList(list);
		if (list.size() > 0)
		{
			mysqlsl.setEnable(true);
		}
		return mysqlsl ;
	}

	private static MySQLSettings createMySqlSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, mySqlPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		// The connection fields are copied from the backup set, with a null application version
		// replaced by an empty string; the empty string argument is passed as a constant.
		MySQLSettings mySqlSettings = new MySQLSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", "", bs.getMySQLUsername(), bs.getMySQLPassword(), bs.getMySQLHost(), bs.getMySQLPort(), bs.getMysqldumpPath()) ;
	
		return mySqlSettings ;
	}

	private static VMwareSettingsList addVMwareSettings(VMwareSettingsList vmwaresl, String id, BackupSet bs)
	{
		if (vmwaresl == null)
		{
			vmwaresl = new VMwareSettingsList();
		}

		// Only the type "VMware Virtualization" adds an entry.
		if (!"VMware Virtualization".equals(bs.getType()))
		{
			return vmwaresl;
		}
		
		List<VMwareSettings> list = vmwaresl.getList();
		list.add(createVMwareSettings(id, bs)) ;
		vmwaresl.setList(list);
		if (list.size() > 0)
		{
			vmwaresl.setEnable(true);
		}
		return vmwaresl ;
	}

	private static VMwareSettings createVMwareSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, vmwarePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		// Copies host, ports, credentials and the auto-enable CBT flag from the backup set.
		VMwareSettings vmwareSettings = new VMwareSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getVMwareUsername(), bs.getVMwarePassword(), bs.getVMwareHost(), bs.getVMwarePort(), bs.getVMwareSSHPort(), bs.isVMwareAutoEnableCBT());
	
		return vmwareSettings ;
	}

	private static ShadowProtectSettingsList addShadowProtectSettings(ShadowProtectSettingsList spsl, String id, BackupSet bs)
	{
		if (spsl == null)
		{
			spsl = new ShadowProtectSettingsList();
		}

		// Only the type "ShadowProtect Bare Metal" adds an entry.
		if (!"ShadowProtect Bare Metal".equals(bs.getType()))
		{
			return spsl;
		}
		
		List<ShadowProtectSettings> list = spsl.getList();
		list.add(createShadowProtectSettings(id, bs)) ;
		spsl.setList(list);
		if (list.size() > 0)
		{
			spsl.setEnable(true);
		}
		return spsl ;
	}

	private static ShadowProtectSettings createShadowProtectSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, shadowProtectPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		// Only the version and install location come from the set; the last two arguments are the
		// constants 0 and "".
		ShadowProtectSettings shadowProtectSettings = new ShadowProtectSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getShadowProtectInstallLocation(), 0, "") ;
	
		return shadowProtectSettings ;
	}

	private static WinUserAuthSettingsList addWinUserAuthSettings(WinUserAuthSettingsList wuasl, String id, BackupSet bs)
	{
		if (wuasl == null)
		{
			wuasl = new WinUserAuthSettingsList();
		}
		List<WinUserAuthSettings> list =  wuasl.getList();
		WinUserAuthSettings wuas = createWinUserAuthSettings(id, bs);
		if (wuas != null)
		{
			list.add(wuas);
		}
		wuasl.setList(list);
		if (list.size() > 0)
		{
			wuasl.setEnable(true);
		}
		return wuasl;
	}

	/**
	 * Always returns an entry, even when the set's LAN domain, user and password are not filled
	 * in, so every applied set adds one.
	 */
	private static WinUserAuthSettings createWinUserAuthSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, windowsAuthPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new WinUserAuthSettings(avs, bs.getLanDomain(), bs.getLanUsername(), bs.getLanPassword()) ;
	}

	private static FilterSettingsList addFilterSettings(FilterSettingsList fsl, String id, BackupSet bs)
	{
		if (fsl == null)
		{
			fsl = new FilterSettingsList();
		}
		List<FilterSettings> list = fsl.getList();
		FilterSettings fs = createFilterSettings(id, bs);
		if (fs != null)
		{
			list.add(fs);
		}
		fsl.setList(list);
		if (list.size() > 0)
		{
			fsl.setEnable(true);
		}
		return fsl;
	}

	/**
	 * Returns null when the backup set has no filters, so addFilterSettings adds nothing;
	 * otherwise every filter is cloned into an enabled entry.
	 */
	private static FilterSettings createFilterSettings(String id, BackupSet bs)
	{
		FilterSettings result = null;
		// The unchecked cast treats every entry as a Filter, and cloneFilterList then calls
		// Filter.clone on each.
		List<Filter> filters = (List<Filter>) (List<?>) bs.getFilterSettings().getFilterList();
		if (filters.size() <= 0)
		{
			return result ;
		}
		AppliedValueSettings avs = createAppliedValueSettings(id, filterPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		ArrayList<Filter> clonedFilters = cloneFilterList(filters);
		result = new FilterSettings(avs, true, clonedFilters) ;
		return result;
	}

	private static ArrayList<Filter> cloneFilterList(List<Filter> filters)
	{
		ArrayList<Filter> filterSettingsList = new ArrayList<Filter>();
		for(Filter filter : filters)
		{
			filterSettingsList.add(filter.clone());
		}
		return filterSettingsList;
	}

	private static ScheduleSettingsList addScheduleSettings(ScheduleSettingsList ssl, String id, BackupSet bs)
	{
		if (ssl == null)
		{
			ssl = new ScheduleSettingsList();
		}
		List<ScheduleSettings> list = ssl.getList();
		ScheduleSettings ss = createScheduleSettings(id, bs);
		if (ss != null)
		{
			list.add(ss);
		}
		ssl.setList(list);
		if (list.size() > 0)
		{
			ssl.setEnable(true);
		}
		return ssl;
	}

	/**
	 * Returns null only when all four schedule lists are empty. Each non-empty list is cloned and
	 * the empty ones stay as the new LinkedLists; all four are then copied into ArrayLists for the
	 * constructor, together with the set's computer name.
	 */
	private static ScheduleSettings createScheduleSettings(String id, BackupSet bs)
	{
		ScheduleSettings result = null;
		AppliedValueSettings avs = createAppliedValueSettings(id, schedulePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		List<com.ixdaria.obx.cxp.obs.DailySchedule> daily = new LinkedList<com.ixdaria.obx.cxp.obs.DailySchedule>();
		List<com.ixdaria.obx.cxp.obs.WeeklySchedule> weekly = new LinkedList<com.ixdaria.obx.cxp.obs.WeeklySchedule>();
		List<com.ixdaria.obx.cxp.obs.MonthlySchedule> monthly = new LinkedList<com.ixdaria.obx.cxp.obs.MonthlySchedule>();
		List<com.ixdaria.obx.cxp.obs.CustomSchedule> custom = new LinkedList<com.ixdaria.obx.cxp.obs.CustomSchedule>();
		com.ixdaria.obx.cxp.obs.ScheduleSettings ss = bs.getScheduleSettings();
		if (ss.getDailyScheduleList().size() <= 0 && ss.getWeeklyScheduleList().size() <= 0 &&
				ss.getMonthlyScheduleList().size() <= 0 && ss.getCustomScheduleList().size() <= 0)
		{
			return result;
		}

		if (ss.getDailyScheduleList().size() > 0)
		{
			daily = cloneDailySchedules(ss.getDailyScheduleList());
		}
		if (ss.getWeeklyScheduleList().size() > 0)
		{
			weekly = cloneWeeklySchedules(ss.getWeeklyScheduleList());
		}
		if (ss.getMonthlyScheduleList().size() > 0)
		{
			monthly = cloneMonthlySchedules(ss.getMonthlyScheduleList());
		}
		if (ss.getCustomScheduleList().size() > 0)
		{
			custom = cloneCustomSchedules(ss.getCustomScheduleList());
		}
		result = new ScheduleSettings(avs, true, ss.getComputerName(), new ArrayList<>(daily), new ArrayList<>(weekly), new ArrayList<>(monthly), new ArrayList<>(custom)) ;
		return result;
	}

	/**
	 * Keeps only com.ixdaria.obx.cxp.obs.DailySchedule instances and returns clones, so the policy
	 * never shares objects with the backup set.
	 */
	private static List<com.ixdaria.obx.cxp.obs.DailySchedule> cloneDailySchedules(List<? extends DailySchedule> schedules)
	{
		List<com.ixdaria.obx.cxp.obs.DailySchedule> result = new LinkedList<com.ixdaria.obx.cxp.obs.DailySchedule>();

		for (DailySchedule schedule : schedules)
		{
			if (!(schedule instanceof com.ixdaria.obx.cxp.obs.DailySchedule))
			{
				continue;
			}
			result.add(((com.ixdaria.obx.cxp.obs.DailySchedule)schedule).clone());
		}

		return result;
	}

	/**
	 * Same filtering and cloning as the daily version, for weekly schedules.
	 */
	private static List<com.ixdaria.obx.cxp.obs.WeeklySchedule> cloneWeeklySchedules(List<? extends WeeklySchedule> schedules)
	{
		List<com.ixdaria.obx.cxp.obs.WeeklySchedule> result = new LinkedList<com.ixdaria.obx.cxp.obs.WeeklySchedule>();

		for (WeeklySchedule schedule : schedules)
		{
			if (!(schedule instanceof com.ixdaria.obx.cxp.obs.WeeklySchedule))
			{
				continue;
			}
			result.add(((com.ixdaria.obx.cxp.obs.WeeklySchedule)schedule).clone());
		}

		return result;
	}

	/**
	 * Same filtering and cloning as the daily version, for monthly schedules.
	 */
	private static List<com.ixdaria.obx.cxp.obs.MonthlySchedule> cloneMonthlySchedules(List<? extends MonthlySchedule> schedules)
	{
		List<com.ixdaria.obx.cxp.obs.MonthlySchedule> result = new LinkedList<com.ixdaria.obx.cxp.obs.MonthlySchedule>();

		for (MonthlySchedule schedule : schedules)
		{
			if (!(schedule instanceof com.ixdaria.obx.cxp.obs.MonthlySchedule))
			{
				continue;
			}
			result.add(((com.ixdaria.obx.cxp.obs.MonthlySchedule)schedule).clone());
		}

		return result;
	}

	/**
	 * Same filtering and cloning as the daily version, for custom schedules.
	 */
	private static List<com.ixdaria.obx.cxp.obs.CustomSchedule> cloneCustomSchedules(List<? extends CustomSchedule> schedules)
	{
		List<com.ixdaria.obx.cxp.obs.CustomSchedule> result = new LinkedList<com.ixdaria.obx.cxp.obs.CustomSchedule>();

		for (CustomSchedule schedule : schedules)
		{
			if (!(schedule instanceof com.ixdaria.obx.cxp.obs.CustomSchedule))
			{
				continue;
			}
			result.add(((com.ixdaria.obx.cxp.obs.CustomSchedule)schedule).clone());
		}

		return result;
	}

	private static CdpSettingsList addCdpSettings(CdpSettingsList cdpsl, String id, BackupSet bs)
	{
		if (cdpsl == null)
		{
			cdpsl = new CdpSettingsList();
		}
		List<CdpSettings> list = cdpsl.getList();
		CdpSettings cs = createCdpSettings(id, bs);
		if (cs != null)
		{
			list.add(cs);
		}
		cdpsl.setList(list);
		if (list.size() > 0)
		{
			cdpsl.setEnable(true);
		}
		return cdpsl;
	}

	/**
	 * Always returns an entry. The CDP source list goes through CbsWebUtil.removeCommonStrings
	 * with an empty second list, the CDP filters and backup control settings are cloned, and the
	 * other CDP fields are copied as they are.
	 */
	private static CdpSettings createCdpSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, cdpPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		com.ixdaria.obx.cxp.obs.CdpSettings cpf = bs.getCdpSettings();
		List<String> srcList = CbsWebUtil.removeCommonStrings(cpf.getSelectedSourceList(), new LinkedList<String>());
		ArrayList<Filter> cpfFilter = cloneFilterList(cpf.getFilterList());
		CdpSettings cdpSettings = new CdpSettings(avs, 
				cpf.isEnable(), 
				cpf.getTimeMarkInterval(), 
				cpf.getMinUpdateInterval(), 
				cpf.getType(), 
				new ArrayList<>(srcList),
				cpfFilter, 
				cpf.isExcludeSystemFiles(), 
				cpf.getComputerName(), 
				cpf.getMaxFileSize(), 
				cpf.getBackupType(),
				cpf.getVersion(),
				cpf.getCdpBackupControlSettings().clone());
		return cdpSettings;
	}

	private static InFileDeltaSettingsList addInFileDeltaSettings(InFileDeltaSettingsList ifdsl, String id, BackupSet bs)
	{
		if (ifdsl == null)
		{
			ifdsl = new InFileDeltaSettingsList();
		}
		List<InFileDeltaSettings> list = ifdsl.getList();
		InFileDeltaSettings ifds = createInFileDeltaSettings(id, bs);
		if (ifds != null)
		{
			list.add(ifds);
		}
		ifdsl.setList(list);
		if (list.size() > 0)
		{
			ifdsl.setEnable(true);
		}
		return ifdsl;
	}

	/**
	 * Copies every in-file delta field from the backup set and clones the weekly and monthly delta
	 * schedules, so the policy does not hold the set's schedule objects.
	 */
	private static InFileDeltaSettings createInFileDeltaSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, inFileDeltaPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings ifds = bs.getInFileDeltaSettings();
		InFileDeltaSettings ifdSettings = new InFileDeltaSettings(avs,
				ifds.isEnabled(), 
				ifds.getDefaultDeltaType(), 
				ifds.getDeltaBlockSize(), 
				ifds.getMinDeltaFileSize(), 
				ifds.getMaxNumOfDelta(), 
				ifds.getMaxDeltaRatio(), 
				ifds.isDeltaMergeEnabled(), 
				ifds.isUploadFullIfGenDeltaFailed(), 
				ifds.getWeeklyInFileDeltaSchedule().clone(), 
				ifds.getMonthlyInFileDeltaSchedule().clone());
		return ifdSettings;
	}

	/**
	 * Built from the in-file delta settings: its enabled flag mirrors the in-file delta flag, and
	 * the block size is always DeduplicationSettings.DEFAULT_BLOCK_SIZE. It takes the in-file
	 * delta name prefix and the shared ID, so both entries for a set carry the same ID and name.
	 */
	private static DeduplicationSettings createDeduplicationSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, inFileDeltaPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings ifds = bs.getInFileDeltaSettings();
		DeduplicationSettings ds = new DeduplicationSettings();
		ds.setEnabled(ifds.isEnabled());
		ds.setBlockSize(DeduplicationSettings.DEFAULT_BLOCK_SIZE);
		ds.setAppliedValueSettings(avs);
		return ds;
	}

	private static RetentionPolicySettingsList addRetentionPolicySettings(RetentionPolicySettingsList rpsl, String id, BackupSet bs)
	{
		if (rpsl == null)
		{
			rpsl = new RetentionPolicySettingsList();
		}
		List<RetentionPolicySettings> list = rpsl.getList();
		RetentionPolicySettings rps = createRetentionPolicySettings(id, bs);
		if (rps != null)
		{
			list.add(rps);
		}
		rpsl.setList(list);
		if (list.size() > 0)
		{
			rpsl.setEnable(true);
		}
		return rpsl;
	}

	/**
	 * Copies type, unit, period and the overlap flag, and clones each advanced retention policy.
	 */
	private static RetentionPolicySettings createRetentionPolicySettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, retentionPolicyPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.RetentionPolicySettings cpf = bs.getRetentionPolicySettings();
		RetentionPolicySettings retentionPolicySettings = new RetentionPolicySettings(avs,
				cpf.getType(), 
				cpf.getUnit(), 
				cpf.getPeriod(), 
				cpf.isOverlapSensitive(), 
				cloneAdvancedRetentionPolicies(cpf.getAdvancedRetentionPolicyList()));
		// The built policy-level ctor starts enabled; the backup set's own flag is carried over.
		retentionPolicySettings.setEnabled(cpf.isEnabled());
		return retentionPolicySettings;
	}

	private static ArrayList<AdvancedRetentionPolicy> cloneAdvancedRetentionPolicies(List<AdvancedRetentionPolicy> arps)
	{
		ArrayList<AdvancedRetentionPolicy> result = new ArrayList<AdvancedRetentionPolicy>();
		for (AdvancedRetentionPolicy arp : arps)
		{
			result.add(arp.clone());
		}
		return result;
	}

	private static CommandSettingsList addCommandSettings(CommandSettingsList csl, String id, BackupSet bs)
	{
		if (csl == null)
		{
			csl = new CommandSettingsList();
		}
		List<CommandSettings> list = csl.getList();
		CommandSettings cs = createCommandSettings(id, bs);
		if (cs != null)
		{
			list.add(cs);
		}
		csl.setList(list);
		if (list.size() > 0)
		{
			csl.setEnable(true);
		}
		return csl;
	}

	/**
	 * The applied value settings are built first, but null is returned when the set has neither
	 * pre- nor post-backup commands; otherwise both lists are cloned.
	 */
	private static CommandSettings createCommandSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, commandLinePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		CommandSettings result = null;
		if (bs.getPostCommandList().size() <= 0 && bs.getPreCommandList().size() <= 0)
		{
			return result;
		}
		result = new CommandSettings(avs, cloneCommands(bs.getPreCommandList()), cloneCommands(bs.getPostCommandList())) ;
		return result;
	}

	private static ArrayList<Command> cloneCommands(List<Command> cmds)
	{
		ArrayList<Command> result = new ArrayList<Command>();
		for (Command cmd : cmds)
		{
			result.add(cmd.clone());
		}
		return result;
	}

	private static ReminderSettingsList addReminderSettings(ReminderSettingsList rsl, String id, BackupSet bs)
	{
		if (rsl == null)
		{
			rsl = new ReminderSettingsList();
		}
		List<ReminderSettings> list = rsl.getList();
		ReminderSettings rs = createReminderSettings(id, bs);
		if (rs != null)
		{
			list.add(rs);
		}
		rsl.setList(list);
		if (list.size() > 0)
		{
			rsl.setEnable(true);
		}
		return rsl;
	}

	/**
	 * Returns null when the backup set has no reminder settings, and then no reminder entry is
	 * added.
	 */
	private static ReminderSettings createReminderSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, reminderPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		ReminderSettings result;
		com.ixdaria.obx.cxp.obs.ReminderSettings cpfRs = bs.getReminderSettings();
		if (cpfRs == null)
		{
			return null;
		}
		result = new ReminderSettings(avs,
				cpfRs.isLogoutBackupReminderEnabled(), 
				cpfRs.getLogoutBackupReminderComputerName(), 
				cpfRs.isOfflineBackupEnabled(), 
				cpfRs.getOfflineBackupReminderComputerName(),
				cpfRs.getBackupIntervalDay(), 
				cpfRs.getBackupIntervalHour(), 
				cpfRs.getOfflineNotificationDay(), 
				cpfRs.isShowOfflineBackupReminder());
		return result;
	}

	private static AllowedIPSettingsList addAllowedIPSettings(AllowedIPSettingsList aipsl, String id, BackupSet bs)
	{
		if (aipsl == null)
		{
			aipsl = new AllowedIPSettingsList();
		}
		List<AllowedIPSettings> list = aipsl.getList();
		AllowedIPSettings aips = createAllowedIPSettings(id, bs);
		if (aips != null)
		{
			list.add(aips);
		}
		aipsl.setList(list);
		if (list.size() > 0)
		{
			aipsl.setEnable(true);
		}
		return aipsl;
	}

	/**
	 * Returns null for an empty allowed IP list, before any applied value settings are built;
	 * otherwise each AllowedIP is cloned.
	 */
	private static AllowedIPSettings createAllowedIPSettings(String id, BackupSet bs)
	{
		AllowedIPSettings result;
		if (bs.getAllowedIPList().size() <= 0)
		{
			return null;
		}
		AppliedValueSettings avs = createAppliedValueSettings(id, allowIpPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		result = new AllowedIPSettings(avs, cloneAllowedIps(bs.getAllowedIPList())) ;
		return result;
	}

	private static ArrayList<AllowedIP> cloneAllowedIps(List<AllowedIP> aipList)
	{
		ArrayList<AllowedIP> result = new ArrayList<AllowedIP>();
		for (AllowedIP aip : aipList)
		{
			result.add(aip.clone());
		}
		return result;
	}

	private static TemporaryDirectorySettingsList addTemporaryDirectorySettings(TemporaryDirectorySettingsList tdsl, String id, BackupSet bs)
	{
		if (tdsl == null)
		{
			tdsl = new TemporaryDirectorySettingsList();
		}
		List<TemporaryDirectorySettings> list = tdsl.getList();
		TemporaryDirectorySettings tds = createTemporaryDirectorySettings(id, bs);
		if (tds != null)
		{
			list.add(tds);
		}
		tdsl.setList(list);
		if (list.size() > 0)
		{
			tdsl.setEnable(true);
		}
		return tdsl;
	}

	/**
	 * Always returns an entry, holding the working directory and the delete-temp-file flag.
	 */
	private static TemporaryDirectorySettings createTemporaryDirectorySettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, tempDirPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new TemporaryDirectorySettings(avs, bs.getWorkingDir(), bs.isDeleteTempFile()) ;
	}

	private static FollowLinkSettingsList addFollowLinkSettings(FollowLinkSettingsList flsl, String id, BackupSet bs)
	{
		if (flsl == null)
		{
			flsl = new FollowLinkSettingsList();
		}
		List<FollowLinkSettings> list = flsl.getList();
		FollowLinkSettings fls = createFollowLinkSettings(id, bs);
		if (fls != null)
		{
			list.add(fls);
		}
		flsl.setList(list);
		if (list.size() > 0)
		{
			flsl.setEnable(true);
		}
		return flsl;
	}

	/**
	 * Always returns an entry holding the set's follow-link flag, so every applied set adds one.
	 */
	private static FollowLinkSettings createFollowLinkSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, followLinkPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new FollowLinkSettings(avs, bs.isFollowLink());
	}

	private static VolumeShadowCopySettingsList addVolumeShadowCopySettings(VolumeShadowCopySettingsList vscsl, String id, BackupSet bs)
	{
		if (vscsl == null)
		{
			vscsl = new VolumeShadowCopySettingsList();
		}
		List<VolumeShadowCopySettings> list  = vscsl.getList();
		VolumeShadowCopySettings vscs = createVolumeShadowCopySettings(id, bs);
		if (vscs != null)
		{
			list.add(vscs);
		}
		vscsl.setList(list);
		if (list.size() > 0)
		{
			vscsl.setEnable(true);
		}
		return vscsl;
	}

	/**
	 * Always returns an entry holding the shadow copy flag.
	 */
	private static VolumeShadowCopySettings createVolumeShadowCopySettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, volumeShadowCopyPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new VolumeShadowCopySettings(avs, bs.isShadowCopyEnabled()) ;
	}

	private static FilePermissionsSettingsList addFilePermissionsSettings(FilePermissionsSettingsList fpsl, String id, BackupSet bs)
	{
		if (fpsl == null)
		{
			fpsl = new FilePermissionsSettingsList();
		}
		List<FilePermissionsSettings> list = fpsl.getList();
		FilePermissionsSettings fps = createFilePermissionsSettings(id, bs);
		if (fps != null)
		{
			list.add(fps);
		}
		fpsl.setList(list);
		if (list.size() > 0)
		{
			fpsl.setEnable(true);
		}
		return fpsl;
	}

	/**
	 * Always returns an entry holding the upload-permission flag.
	 */
	private static FilePermissionsSettings createFilePermissionsSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, filePermissionPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new FilePermissionsSettings(avs, bs.isUploadPermission());
	}

	private static ArchivedLogDeletionSettingsList addArchivedLogDeletionSettings(ArchivedLogDeletionSettingsList aldsl, String id, BackupSet bs)
	{
		if (aldsl == null)
		{
			aldsl = new ArchivedLogDeletionSettingsList();
		}
		List<ArchivedLogDeletionSettings> list = aldsl.getList();
		ArchivedLogDeletionSettings alds = createArchivedLogDeletionSettings(id, bs);
		if (alds != null)
		{
			list.add(alds);
		}
		aldsl.setList(list);
		if (list.size() > 0)
		{
			aldsl.setEnable(true);
		}
		return aldsl;
	}

	/**
	 * Only an "Oracle Database Server" set with more than 0 log retention days gets an entry, so
	 * its enabled flag is always true. For example, 7 days gives (true, 7), while 0 days or any
	 * other type gives null.
	 */
	private static ArchivedLogDeletionSettings createArchivedLogDeletionSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, archivedLogPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		ArchivedLogDeletionSettings alds;
		if ("Oracle Database Server".equals(bs.getType()) && bs.getLogRetentionDays() > 0)
		{
			alds = new ArchivedLogDeletionSettings(avs, bs.getLogRetentionDays() > 0, bs.getLogRetentionDays()) ;
		}
		else
		{
			alds = null;
		}
		return alds;
	}

	private static CompressionsSettingsList addCompressionsSettings(CompressionsSettingsList csl, String id, BackupSet bs)
	{
		if (csl == null)
		{
			csl = new CompressionsSettingsList();
		}
		List<CompressionsSettings> list = csl.getList();
		CompressionsSettings cs = createCompressionsSettings(id, bs);
		if (cs != null)
		{
			list.add(cs);
		}
		csl.setList(list);
		if (list.size() > 0)
		{
			csl.setEnable(true);
		}
		return csl;
	}

	/**
	 * The built CompressionsSettings takes the compression type only (no second argument).
	 */
	private static CompressionsSettings createCompressionsSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, compressionPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		return new CompressionsSettings(avs, bs.getCompressType()) ;
	}

	private static EncryptionSettingsList addEncryptionSettings(EncryptionSettingsList esl, String id, BackupSet bs)
	{
		if (esl == null)
		{
			esl = new EncryptionSettingsList();
		}
		List<EncryptionSettings> list = esl.getList();
		EncryptionSettings es = createEncryptionSettings(id, bs);
		if (es != null)
		{
			list.add(es);
		}
		esl.setList(list);
		if (list.size() > 0)
		{
			esl.setEnable(true);
		}
		return esl;
	}

	/**
	 * Copies algorithm, mode, key, key length, type and key type from the set's encryption
	 * settings into the policy entry.
	 */
	private static EncryptionSettings createEncryptionSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, encryptionPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		com.ixdaria.obx.cxp.cloud.EncryptionSettings es = bs.getEncryptionSettings();
		return new EncryptionSettings(avs, es.getAlgorithm(), es.getMode(), es.getKey(), es.getKeyLength(), es.getType(), es.getKeyType());
	}

	private static AdvancedSettingsList addAdvancedSettings(AdvancedSettingsList asl, String id, BackupSet bs)
	{
		if (asl == null)
		{
			asl = new AdvancedSettingsList();
		}
		List<AdvancedSettings> list = asl.getList();
		AdvancedSettings as = createAdvancedSettings(id, bs);
		if (as != null)
		{
			list.add(as);
		}
		asl.setList(list);
		if (list.size() > 0)
		{
			asl.setEnable(true);
		}
		return asl;
	}

	/**
	 * Returns null when both the selected and deselected source lists are empty. Each non-empty
	 * list is passed through CbsWebUtil.removeCommonStrings with an empty second list, then copied
	 * into ArrayLists.
	 */
	private static AdvancedSettings createAdvancedSettings(String id, BackupSet bs)
	{
		AdvancedSettings result = null;
		AppliedValueSettings avs = createAppliedValueSettings(id, advancedPrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		List<String> backupList = new LinkedList<String>();
		List<String> excludeList = new LinkedList<String>();
		if (bs.getSelectedSourceList().size() <= 0 && bs.getDeselectedSourceList().size() <= 0)
		{
			return result;
		}
		if (bs.getSelectedSourceList().size() > 0)
		{
			backupList = CbsWebUtil.removeCommonStrings(bs.getSelectedSourceList(), new LinkedList<String>());
		}
		if (bs.getDeselectedSourceList().size() > 0)
		{
			excludeList = CbsWebUtil.removeCommonStrings(bs.getDeselectedSourceList(), new LinkedList<String>());
		}
		result = new AdvancedSettings(avs, new ArrayList<>(backupList), new ArrayList<>(excludeList)) ;
		return result;
	}

	private static OracleSettingsList addOracleSettings(OracleSettingsList osl, String id, BackupSet bs)
	{
		if (osl == null)
		{
			osl = new OracleSettingsList();
		}

		// Only "Oracle Database Server" sets add an entry.
		if (!"Oracle Database Server".equals(bs.getType()))
		{
			return osl;
		}

		List<OracleSettings> list = osl.getList();
		list.add(createOracleSettings(id, bs));
		osl.setList(list);
		if (list.size() > 0)
		{
			osl.setEnable(true);
		}
		return osl;
	}

	private static OracleSettings createOracleSettings(String id, BackupSet bs)
	{
		AppliedValueSettings avs = createAppliedValueSettings(id, oraclePrefix + bs.getName() + versionSuffix, bs.getType(), bs.getOS(), ValueType.DEFAULT);
		// A null application version becomes an empty string; login, host, port, SID and last
		// archived log name are copied.
		return new OracleSettings(avs, bs.getApplicationVersion() != null ? bs.getApplicationVersion() : "", bs.getOracleLoginID(), bs.getOraclePassword(), bs.getOracleHost(), bs.getOraclePort(), bs.getOracleSID(), bs.getOracleLastArchivedLogName()) ;
	}

	/**
	 * Starts from a module list with every module disabled and enables exactly one, chosen by the
	 * backup set's type string. "MySQL" enables the MYSQL module, while "FILE" and any unlisted
	 * type enable the FILE module. The ID, name, OS and value type name go into the result, and
	 * the other string arguments are empty.
	 */
	private static AppliedValueSettings createAppliedValueSettings(String id, 
			String name, 
			String type, 
			String os,
			ValueType valueType)
	{
		List moduleSettings = com.ixdaria.cbs.core.pol.AdvertisementDefaults.createAllDisabledModuleSettings();
		
		if ("FILE".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.FILE.getName()) ;
		}
		else if ("Lotus Domino".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.DOMINO.getName()) ;
		}
		else if ("Lotus Notes".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.NOTES.getName()) ;
		}
		else if ("Oracle Database Server".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.ORACLE_DB.getName()) ;
		}
		else if ("Microsoft Exchange Server".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.MSEXCHANGE.getName()) ;
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.MSEXCHANGE_MAIL.getName()) ;
		}
		else if ("Microsoft SQL Server".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.MSSQL.getName()) ;
		}
		else if ("Microsoft Windows Virtualization".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.MSVM.getName()) ;
		}
		else if ("Microsoft Windows System Backup".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.MSWINSERVER2008_BARE_METAL.getName()) ;
		}
		else if ("MySQL".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.MYSQL.getName()) ;
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.SHADOWPROTECT_BARE_METAL.getName()) ;
		}
		else if ("System State".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.SYS_STATE.getName()) ;
		}
		else if ("VMware Virtualization".equals(type))
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.VMWARE.getName()) ;
		}
		else
		{
			com.ixdaria.cbs.core.pol.AdvertisementDefaults.enableModuleSettings(moduleSettings, IConstant$Module.FILE.getName()) ;
		}

		return new AppliedValueSettings(id,
				name,
				moduleSettings,
				"",
				os,
				valueType.getName(),
				"",
				"");
	}

	/**
	 * Scans the group's default backup set policy for values named with the given enforcement
	 * prefix. Each value names a backup set ID, and the first set with that ID is added as a
	 * preempted copy with its destinations collected. An exception is printed and the sets added
	 * so far are returned; a missing policy returns an empty result.
	 */
	private static PreemptedBackupSetSettings createPreemptedBackupSetSettings(PolicyGroup pg, List<BackupSet> backupSets, List<AbstractDestination> destinations, Policy policy, String prefix)
	{
		PreemptedBackupSetSettings result = new PreemptedBackupSetSettings();

		try
		{
			if (pg.getDefaultBackupSetPolicy() == null)
			{
				return new PreemptedBackupSetSettings();
			}

			for (Value value : pg.getDefaultBackupSetPolicy().getValues())
			{
				if (!value.getName().startsWith(prefix))
				{
					continue;
				}

				String bsID = ((StringValue)value).getString();
				if ("".equals(bsID))
				{
					continue;
				}

				for (BackupSet bs : backupSets)
				{
					if (!bsID.equals(bs.getID()))
					{
						continue;
					}
					// The copy is built before collectDestinations renames the set's destinations,
					// so the copy is taken while the destinations still have their original names.
					result.addBackupSet(createPreemptedBackupSet(policy, bs));
					collectDestinations(bs, destinations);
					break;
				}
			}

			return result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result ;
	}

	/**
	 * Renames each of the set's destinations in place to "<set name>-<destination name>"; set
	 * "Docs" and destination "Cloud" give "Docs-Cloud". Only IDs not yet in the shared list are
	 * appended, so the first set to bring an ID supplies that entry. The rename is also applied to
	 * destinations whose ID is already in the list.
	 */
	private static void collectDestinations(BackupSet bs, List<AbstractDestination> destinations)
	{
		List<AbstractDestination> bsDestinations = bs.getDestinationSettings().getDestinationList();
		for (AbstractDestination bsDestination : bsDestinations)
		{
			bsDestination.setName(bs.getName() + "-" + bsDestination.getName());
			boolean found = false;
			for (AbstractDestination existingDestination : destinations)
			{
				if (bsDestination.getID().equals(existingDestination.getID()))
				{
					found = true;
					break;
				}
			}

			if (!found)
			{
				destinations.add(bsDestination);
			}
		}
	}

	/**
	 * Copies the backup set into a new preempted set, makes it writable, and replaces its
	 * destinations with system destinations that keep only the IDs. When any exist, the policy's
	 * backup destination settings are enabled and each destination ID is added once, which needs
	 * the policy's user settings to have been set already.
	 */
	private static PreemptedBackupSet createPreemptedBackupSet(Policy policy, BackupSet bs)
	{
		PreemptedBackupSet result = new PreemptedBackupSet();
		bs.copy(result);
		result.setReadOnly(false);
		List<AbstractDestination> destinations = buildSystemDestinations(result);
		result.getDestinationSettings().removeAllDestinations();
		result.getDestinationSettings().setDestinationList(destinations);

		if (destinations.size() > 0)
		{
			policy.getUserSettings().getBackupDestinationSettings().setEnable(true);
			for (SystemDestination systemDestination : convertToSystemDestinations(destinations))
			{
				BackupDestinationSettings backupDestinationSettings = policy.getUserSettings().getBackupDestinationSettings();
				if (!containsSystemDestination(backupDestinationSettings, systemDestination))
				{
					backupDestinationSettings.addSystemDestination(systemDestination);
				}
			}
		}

		return result;
	}

	/**
	 * Linear scan of the IDs already stored in the settings, comparing each to the destination ID.
	 */
	private static boolean containsSystemDestination(BackupDestinationSettings bds, SystemDestination systemDestination)
	{
		List<String> systemDestinationIDs = bds.getSystemDestIDList();
		for (String id : systemDestinationIDs)
		{
			if (id.equals(systemDestination.getDestinationID()))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Makes one system destination per destination of the copy, carrying only its ID; it is called
	 * before the copy's destination list is cleared.
	 */
	private static List<AbstractDestination> buildSystemDestinations(PreemptedBackupSet bs)
	{
		List<AbstractDestination> result = new LinkedList<AbstractDestination>();
		List<AbstractDestination> systemDestinations = bs.getDestinationSettings().getDestinationList();
		for (AbstractDestination systemDestination : systemDestinations)
		{
			com.ixdaria.obx.cxp.obs.SystemDestination dest = new com.ixdaria.obx.cxp.obs.SystemDestination();
			dest.setID(systemDestination.getID());
			result.add(dest);
		}
		return result;
	}

	/**
	 * Only obs SystemDestination instances are converted, each into a policy SystemDestination
	 * with the same ID; buildSystemDestinations creates only that kind, so every entry it returns
	 * converts.
	 */
	private static List<SystemDestination> convertToSystemDestinations(List<AbstractDestination> destinations)
	{
		List<SystemDestination> result = new LinkedList<SystemDestination>();
		for (AbstractDestination destination : destinations)
		{
			if (destination instanceof com.ixdaria.obx.cxp.obs.SystemDestination)
			{
				com.ixdaria.obx.cxp.obs.SystemDestination systemDestination = (com.ixdaria.obx.cxp.obs.SystemDestination)destination;
				SystemDestination sd = new SystemDestination();
				sd.setDestinationID(systemDestination.getID());
				result.add(sd);
			}
		}

		return result;
	}
}
