/*
 * Server-side user profile that extends the shared user type with home-directory lookup, quota and
 * status rules, and the merging of group-policy values into backup sets. The effective backup set
 * view comes from getBackupSetList, which clones the stored sets, overlays pre-emptive policy
 * values and pre-emptive backup sets from the user's group policy list, and strips stale
 * pre-emptive destinations, so callers see merged data while the stored sets stay as they were.
 * Client uploads flow the other way through updateBackupSetsByClient, updateBackupSetsV7ByClient
 * and updateBackupSetsByMobile, which match incoming sets to stored ones by ID, update or delete
 * them, create new ones and record each in the profile database. Several mutators set the
 * _bUpdated dirty flag, and write() hands saving to the shared user cache. Static helpers generate
 * unique user IDs and access tokens and run a start-up migration over every cached user.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.InFileDeltaPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.ParamCodec;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.core.policy.PolicyManager;
import com.ixdaria.cbs.core.policy.DefaultAdvertisements;
import com.ixdaria.cbs.core.policy.QuotaPolicyUtil;
import com.ixdaria.cbs.FileUtil2;
import com.ixdaria.cbs.CbsContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.BackupSetDefinition;
import com.ixdaria.cbs.ClientCustomSchedule;
import com.ixdaria.cbs.ClientDailySchedule;
import com.ixdaria.cbs.ClientWeeklySchedule;
import com.ixdaria.cbs.QuotaCheck;
import com.ixdaria.cbs.ClientMonthlySchedule;
import com.ixdaria.cbs.BackupSetProfile;
import com.ixdaria.cbs.ClientSchedule;
import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.ProfileStore;
import com.ixdaria.cbs.QuotaUtil;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.core.dbs.DbsConstant$UserProfile;
import com.ixdaria.obs.core.dbs.ProfileDbUtil;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.ChangeLog;
import com.ixdaria.obs.core.dbs.admin.ChangeLogUtil;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.job.MigrateV6StorageDataJob;
import com.ixdaria.obs.core.job.DataMigrationV6StorageJob;
import com.ixdaria.obs.core.job.JobTrigger;
import com.ixdaria.obs.core.lic.LicConstants;
import com.ixdaria.obs.core.lic.LicenseInfo;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings$KeyType;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.PolicyList;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.Policy$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$CriteriaType;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings$ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType;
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
import com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettings;
import com.ixdaria.obx.cxp.obs.AllowedIP;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.CustomSchedule;
import com.ixdaria.obx.cxp.obs.DailySchedule;
import com.ixdaria.obx.cxp.obs.DefaultBSetSettings;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.LocalDestination;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.SneakyThrows;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

public class User extends com.ixdaria.obx.cxp.obs.User
{
	/**
	 * Privilege descriptors for profile fields, each built from an ID code, a name, the Profile
	 * group and the same remaining arguments. The fields are public static and not final, so any
	 * code can reassign them.
	 */
	public static Privilege _pGeneralSubscriptionType = new Privilege("G-00001", "GeneralSubscriptionType", PrivilegeConstant$Group.Profile, "", 240, false, "");
	public static Privilege _pGeneralSuspendAt = new Privilege("G-00002", "GeneralSuspendAt", PrivilegeConstant$Group.Profile, "", 240, false, "");
	public static Privilege _pGeneralStatus = new Privilege("G-00003", "GeneralStatus", PrivilegeConstant$Group.Profile, "", 240, false, "");
	
	public static Privilege _pBackupClientSettingsBackupClient = new Privilege("BCS-00001", "BackupClientSettingsBackupClient", PrivilegeConstant$Group.Profile, "", 240, false, "");
	public static Privilege _pBackupClientSettingsAddOnModules = new Privilege("BCS-00002", "BackupClientSettingsAddOnModules", PrivilegeConstant$Group.Profile, "", 240, false, "");
	public static Privilege _pBackupClientSettingsQuota = new Privilege("BCS-00003", "BackupClientSettingsQuota", PrivilegeConstant$Group.Profile, "", 240, false, "");
	public static Privilege _pBackupClientSettingsPerDestinationQuota = new Privilege("BCS-00004", "BackupClientSettingsPerDestinationQuota", PrivilegeConstant$Group.Profile, "", 240, false, "");
	/**
	 * Single-element array holding the write counterpart of the per-destination quota privilege;
	 * it reuses the ID code of _pBackupClientSettingsPerDestinationQuota but sits in the MainMenu
	 * group instead of Profile.
	 */
	public static Privilege[] _pBackupClientSettingsPerDestinationQuotaWrite = new Privilege[] { new Privilege("BCS-00004", "BackupClientSettingsPerDestinationQuotaWrite", PrivilegeConstant$Group.MainMenu, "", 240, false, "") };
	public static Privilege _pBackupClientSettingsClientHostLimit = new Privilege("BCS-00005", "BackupClientSettingsClientHostLimit", PrivilegeConstant$Group.Profile, "", 240, false, "");
	
	/**
	 * Absolute home directory path. A null or empty value means unresolved; getHomeDir fills it on
	 * the first successful lookup and returns the cached value afterwards.
	 */
	private String _sHomeDir;
	/**
	 * Modification time of the profile store file, compared by profileModified. The full
	 * constructor, which every other constructor reaches, overwrites this -1 initial value.
	 */
	private long _iLastModified = -1l;
	/**
	 * Dirty flag set true by logLogin, addBackupJob, addRestoreJob and logAdminLog; within this
	 * class only setUpdated can reset it, and clone copies it.
	 */
	private boolean _bUpdated = false;
	
	/**
	 * Builds a blank User with an empty name and no access token, so genID returns an empty ID and
	 * skips its scan of all users, then copies this user's state into it.
	 */
	@Override
	public User clone()
	{
		return clone(new User("", false));
	}
	
	/**
	 * Copies this user's local fields, then the parent's state, into the given target and returns
	 * it; a null target falls back to clone(), which creates a fresh one.
	 */
	public User clone(User clone)
	{
		if (clone == null)
		{
			return clone();
		}
		
		// These three fields are private to this class, so they must be copied here before the
		// parent copies its own state.
		clone._sHomeDir = this._sHomeDir;
		clone._iLastModified = this._iLastModified;
		clone._bUpdated = this._bUpdated;
		
		super.clone(clone);
		
		return clone;
	}
	
	/**
	 * The empty name makes genID return an empty ID, but User(String) still asks for an access
	 * token, so genAccessTokenNoDup scans every user.
	 */
	public User()
	{
		this("");
	}
	
	/**
	 * Requests both a generated ID and a unique access token; each generation reads every user
	 * known to the user manager.
	 */
	public User(String sName)
	{
		this(sName, true);
	}
	
	/**
	 * Everything except the home directory goes to the parent; the home directory stays local so
	 * getHomeDir can resolve it lazily when it is empty.
	 */
	public User(String sID, String sName, String sOwner, String sEmail, String sPhone, boolean bContactMe, String sCompany, String sDepartment, long iSuspendWhen, String sType, String sClientType, String sStatus, long iRegistrationDate, String sLastLogin, String sLastAccess, String sDescription, String sNotes, long iQuota, long iSalesQuota, String sAdGroup, String sHomeDir, boolean bEnforced, String sAccessToken, long iLastAccessTime, LdapSettings oLdapSettings, ModuleSettings oModuleSettings, UserLockSettings oUserLockSettings, UserSuspendSettings oUserSuspendSettings, RoutineJobSettings oRoutineJobSettings, GroupPolicySettings oGroupPolicySettings, ProxySettings oProxySettings, WindowsEventLogSettings oWindowsEventLogSettings, ForgotPasswordSettings oForgotPasswordSettings, PasswordHistory oPasswordHistory, ArrayList<Contact> hContactList, ArrayList<BackupSet> hBackupSetList)
	{
		super(sID, sName, sOwner, sEmail, sPhone, bContactMe, sCompany, sDepartment, iSuspendWhen, sType, sClientType, sStatus, iRegistrationDate, sLastLogin, sLastAccess, sDescription, sNotes, iQuota, iSalesQuota, sAdGroup, bEnforced, sAccessToken, iLastAccessTime, oLdapSettings, oModuleSettings, oUserLockSettings, oUserSuspendSettings, oRoutineJobSettings, oGroupPolicySettings, oProxySettings, oWindowsEventLogSettings, oForgotPasswordSettings, oPasswordHistory, hContactList, hBackupSetList);
		
		_sHomeDir = sHomeDir;
		// getFile returns the shared profile store file, so this stamp is that file's time;
		// File.lastModified yields 0 when the file does not exist.
		_iLastModified = getFile().lastModified();
	}
	
	/**
	 * Manual creation of a user object.
	 * User ID should be unique, since this ID will be the unique identification of all user data set, including backup set, destination, and destination object.
	 * 
	 * @param sName User name
	 * @param bHasAccessToken Generate an access token for the user
	 */
	public User(String sName, boolean bHasAccessToken)
	{
		// Defaults for a brand-new account: TRIAL type, ACB client type, ENABLE status,
		// registration time now, last login "0", empty home directory and fresh empty settings
		// objects. genID and genAccessTokenNoDup run before the object exists and both load every
		// user from the user manager, so this constructor grows slower as users are added.
		this(genID(sName), sName, "", "", "", true, "", "",
		     0, "TRIAL", "ACB", "ENABLE", System.currentTimeMillis(),
		     "0" /*lastLogin*/, "" /*lastAccess*/, "", "",
		     52428800, 0, "", "" /*sHomeDir*/, false, (bHasAccessToken ? genAccessTokenNoDup() : ""), 0, new LdapSettings(false, -1, -1, -1),
		     new ModuleSettings(false, 0, false, false, false, false, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 0), new UserLockSettings(0, -1, -1),
		     new UserSuspendSettings(false, -1), new RoutineJobSettings(0, -1), new GroupPolicySettings(0, 0, 0l, false, new ArrayList<String>()),
		     new ProxySettings(), new WindowsEventLogSettings(),
		     new ForgotPasswordSettings(), new PasswordHistory(), new ArrayList<Contact>(), new ArrayList<BackupSet>());
	}
	
	/**
	 * Equal when sharing the same user name
	 * 
	 * @param oObj Comparator
	 * @return true if equal
	 */
	@Override
	public boolean equals(Object oObj)
	{
		// Equality looks at the name alone; ID, owner and all other fields are ignored, so two
		// users with the same name but different owners compare equal.
		if (oObj != null && oObj instanceof User)
		{
			User oUser = (User)oObj;
			
			return getName().equals(oUser.getName());
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * A null or empty name and the two reserved service account names get an empty ID and no scan;
	 * any other name receives a timestamp-based ID from genID().
	 */
	public static String genID(String sLoginName)
	{
		if (sLoginName == null || "".equals(sLoginName) || ServerContext.MGMT_GROUP_USER.equals(sLoginName) || ServerContext.OWNER_SERVICE_USER.equals(sLoginName))
		{
			return "";
		}
		return genID();
	}
	
	/**
	 * Takes the current time in milliseconds as a candidate and adds one until no loaded user has
	 * that numeric ID. It is synchronized on the class, so two callers in the same JVM cannot run
	 * their scans at the same time. Example: at time 1000 with users holding 1000 and 1001, the
	 * first pass hits 1000, the second hits 1001, and "1002" is returned.
	 */
	public synchronized static String genID()
	{
		long iID = System.currentTimeMillis();
		Collection<String> hUsers = null;
		
		try
		{
			hUsers = ServerContext.getUserManager().getUserNames(false);
		}
		catch (Exception e)
		{
			// If the user list cannot be read, the raw timestamp is returned without any duplicate
			// check.
			return Long.toString(iID);
		}
		
		// Each pass rescans the same list fetched above, so users added while the loop runs are
		// not seen.
		while (true)
		{
			boolean bDuplicate = false;
			
			for (String sUser : hUsers)
			{
				User oUser = null;
				
				try
				{
					oUser = ServerContext.getUserManager().getUser(sUser);
				}
				catch (Exception e)
				{
					// A user that fails to load is skipped instead of aborting the whole scan.
					continue;
				}
				
				// Users with an empty ID cannot collide with a numeric candidate, so they are
				// passed over.
				if (oUser.getID() == null || "".equals(oUser.getID()))
				{
					continue;
				}
				else
				{
					long iUserID;
					
					try
					{
						iUserID = Long.parseLong(oUser.getID());
					}
					catch (NumberFormatException e)
					{
						// Non-numeric IDs cannot equal the numeric candidate and are skipped.
						continue;
					}
					
					if (iID == iUserID)
					{
						bDuplicate = true;
						
						break;
					}
				}
			}
			
			if (!bDuplicate)
			{
				break;
			}
			else
			{
				iID++;
			}
		}
		
		return Long.toString(iID);
	}
	
	/**
	 * to check whether the user ID is valid
	 * 
	 * @param sUserID User ID, for log purpose, display "null" if it is null
	 * @param sName Login name user, for log purpose
	 * @param sOwner Owner of the user, for log purpose
	 * @return true, if user ID matches the user ID pattern
	 */
	public static boolean isUserIDValid(String sUserID, String sName, String sOwner)
	{
		// A null ID fails as well; the rejection is written to the system log as SystemInfo under
		// the user's name before false is returned.
		if (sUserID == null || !SslManager.USER_ID_PATTERN.matcher(sUserID).matches())
		{
			String sMsg = "Invalid user ID '" + sUserID + "'" +
			              " for user '" + sName + "', " +
			              "owner '" + sOwner + "'";
			
			ServerContext.getSystemLog().logInfo("[User.isUserIDValid] " + sMsg, sName, "", SystemLog.Type.SystemInfo);
			
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Draws a token and keeps drawing while any loaded user already holds it; users with an empty
	 * token or that fail to load are ignored. As with genID, if the user list cannot be read the
	 * first token is returned unchecked.
	 */
	public static String genAccessTokenNoDup()
	{
		String sAccessToken = genAccessToken();
		Collection<String> hUsers = null;
		
		try
		{
			hUsers = ServerContext.getUserManager().getUserNames(false);
		}
		catch (Exception e)
		{
			return sAccessToken;
		}
		
		while (true)
		{
			boolean bDuplicate = false;
			
			for (String sUser : hUsers)
			{
				User oUser = null;
				
				try
				{
					oUser = ServerContext.getUserManager().getUser(sUser);
				}
				catch (Exception e)
				{
					continue;
				}
				
				if (oUser.getAccessToken() == null || "".equals(oUser.getAccessToken()))
				{
					continue;
				}
				else
				{
					String sUserAccessToken;
					
					sUserAccessToken = oUser.getAccessToken();
					
					if (sUserAccessToken.equals(sAccessToken))
					{
						bDuplicate = true;
						
						break;
					}
				}
			}
			
			if (!bDuplicate)
			{
				break;
			}
			else
			{
				// A new token from genAccessToken replaces the duplicate and the whole list is
				// scanned again from the start.
				sAccessToken = genAccessToken();
			}
		}
		
		return sAccessToken;
	}
	
	/**
	 * Encodes the user name with ParamCodec; getDoubleEncodedName applies the same encoding to
	 * this result a second time.
	 */
	public String getEncodedName()
	{
		return ParamCodec.encode(getName());
	}
	
	public String getDoubleEncodedName()
	{
		return ParamCodec.encode(getEncodedName());
	}
	
	/**
	 * When any of the user's groups defines quota settings, the policy wins over the stored value
	 * and the result is the policy quota size times its maximum percentage divided by 100;
	 * multiplying first keeps precision, e.g. 10737418240 bytes at 80 gives 8589934592. Without
	 * quota settings the parent's stored quota is returned. The policy list is rebuilt from the
	 * group IDs on every call.
	 */
	@Override
	public long getQuota()
	{
		PolicyList oPolicyList = PolicyManager.buildPolicyList(getGroupPolicySettings().getUserGroupIDList(), false);
		
		if (!QuotaPolicyUtil.hasQuotaSettings(oPolicyList))
		{
			return super.getQuota();
		}
		
		QuotaSettings oQuotaSettings = QuotaPolicyUtil.getQuotaSettings(oPolicyList);
		
		return (QuotaPolicyUtil.getQuotaSize(oQuotaSettings) * oQuotaSettings.getMaxPercentage() / 100);
	}
	
	/**
	 * Plain read with no compliance checks; the destination list only matters to the checking
	 * variant.
	 */
	public long getQuota(Collection hDestIDList)
	{
		return getQuota(false, hDestIDList);
	}
	
	/**
	 * For policy group usage check only
	 * 
	 * @param bCheck Check the compliance of value when setting it.
	 * @return long The backup quota
	 */
	public long getQuota(boolean bCheck, Collection hDestIDList)
	{
		// Checks run before the read: checkQuota may store a licence-capped quota, then
		// checkSharedQuotaPolicy may store the shared quota, so when both apply the later
		// shared-quota write replaces the licence cap.
		if (bCheck)
		{
			checkQuota();
			checkSharedQuotaPolicy(hDestIDList);
		}
		
		return getQuota();
	}
	
	/**
	 * Looks up the shared quota policy for this user, scoped to the given destination IDs when any
	 * are supplied, and when it is enabled stores its size as the quota. The size is in GB and is
	 * scaled to bytes and by the maximum percentage: 5 GB at 90 gives 5368709120 * 90 / 100 =
	 * 4831838208 bytes.
	 */
	private void checkSharedQuotaPolicy(Collection hDestIDList)
	{
		SharedQuotaPolicy oSharedQuotaPolicy = null;
		
		if (hDestIDList != null && hDestIDList.size() != 0)
		{
			// The destination-scoped lookup returns a wider policy type, hence the cast to
			// SharedQuotaPolicy.
			oSharedQuotaPolicy = (SharedQuotaPolicy)ServerContext.getSharedQuotaPolicyManager().getPolicy(hDestIDList, getLongLoginName());
		}
		else
		{
			oSharedQuotaPolicy = ServerContext.getSharedQuotaPolicyManager().getPolicy(getLongLoginName());
		}
		
		if (oSharedQuotaPolicy != null && oSharedQuotaPolicy.isEnable())
		{
			long iSharedQuota = oSharedQuotaPolicy.getSharedQuota(); //is in GB
			
			setQuota(iSharedQuota * 1024 * 1024 * 1024 * oSharedQuotaPolicy.getMaxPercentage() / 100);
		}
	}
	
	/**
	 * For license usage check only
	 */
	public void checkQuota()
	{
		try
		{
			long iQuota = getQuota(QuotaCheck.DESTINATION_IDS);
			
			ServerContext.getUserSettings();
			
			LicenseInfo oLicenseInfo = ServerContext.getLicenseManager().getLicense();
			
			// No capping happens when the licence maximum equals this one fixed value.
			if (oLicenseInfo.getMaxQuota() != 68718428160L)
			{
				if (oLicenseInfo.getMaxQuota() < iQuota)
				{
					String sQuotaExceededMsg = " Maximum Quota exceeded. Using maximum quota of {0}.";
					
					// The template has a leading space and one placeholder, filled with the
					// licence maximum formatted by ByteUtil.formatSize.
					String sLog = MessageFormat.format(sQuotaExceededMsg, ByteUtil.formatSize(oLicenseInfo.getMaxQuota()));
					ServerContext.getModuleName();
					String sNamespace = AccountUtil.getNamespace(getName(), getOwner());
					
					ServerContext.getSystemLog().logInfo(sLog, sNamespace, "", SystemLog.Type.LicenseInfo);
					
					setQuota(oLicenseInfo.getMaxQuota());
				}
			}
		}
		catch (LicenseException e)
		{
			String sLog = LicConstants.QUOTA_LICENSE_ERROR;
			ServerContext.getModuleName();
			String sNamespace = AccountUtil.getNamespace(getName(), getOwner());
			
			ServerContext.getSystemLog().logError(sLog, e, sNamespace, "", SystemLog.Type.LicenseError);
		}
	}
	
	/**
	 * Splits the stored comma-separated group list into numbers and silently drops entries that
	 * fail to parse; null or empty input gives an empty list. Example: "3,x,7" yields [3, 7].
	 */
	public ArrayList<Long> getAdGroups()
	{
		String sAdGroupList = getAdGroup();
		ArrayList<Long> hAdGroups = new ArrayList<Long>();
		
		if (sAdGroupList == null || "".equals(sAdGroupList))
		{
			return hAdGroups;
		}
		
		String[] sAdGroup = StringUtil.split(sAdGroupList, ",");
		
		if (sAdGroup == null || sAdGroup.length == 0)
		{
			return hAdGroups;
		}
		
		for (int i = 0; i < sAdGroup.length; i++)
		{
			try
			{
				hAdGroups.add(Long.parseLong(sAdGroup[i]));
			}
			catch (NumberFormatException e)
			{
			}
		}
		
		return hAdGroups;
	}
	
	/**
	 * Joins the IDs with commas, e.g. [3, 7] becomes "3,7". A null or empty list stores "1" rather
	 * than an empty string, so a later getAdGroups returns [1].
	 */
	public void setAdGroups(ArrayList<Long> hAdGroups)
	{
		if (hAdGroups == null || hAdGroups.isEmpty())
		{
			setAdGroup(Long.toString(1));
		}
		else
		{
			String sAdGroupList = "";
			
			for (long iAdGroup : hAdGroups)
			{
				sAdGroupList += (("".equals(sAdGroupList))?"":",");
				sAdGroupList += iAdGroup;
			}
			
			setAdGroup(sAdGroupList);
		}
	}
	
	/**
	 * Returns the given registration time plus the trial length, which getTrialDays supplies in
	 * milliseconds.
	 */
	public Date getExpiryDate(long iRegistrationDate)
	{
		ServerContext.getUserSettings();
		
		return new Date(iRegistrationDate + getTrialDays());
	}
	
	/**
	 * The result is milliseconds, not days: the configured suspend-user day count times 86400000,
	 * e.g. 30 days gives 2592000000.
	 */
	public long getTrialDays()
	{
		return 86400000L * ServerContext.getUserSettings().getSuspendUserDays();
	}
	
	/**
	 * Counts calendar-day boundaries between now and the given date in the default time zone: each
	 * instant is shifted by its zone offset, integer-divided by 86400000 into a day number, and
	 * the two day numbers are subtracted. Example: with the date at noon tomorrow and now at 09:00
	 * today the day numbers differ by 1; a date in the past gives a negative count.
	 */
	public long getExpiryDays(Date oWhen)
	{
		TimeZone oTimeZone = TimeZone.getDefault();
		
		return (((oWhen.getTime() + oTimeZone.getOffset(oWhen.getTime())) / 86400000)
		        - ((System.currentTimeMillis() + oTimeZone.getOffset(System.currentTimeMillis())) / 86400000));
	}
	
	/**
	 * Wraps getHomeDir in a File; a null home directory makes the File constructor throw
	 * NullPointerException.
	 */
	public File getUserHome()
	{
		return new File(getHomeDir());
	}
	
	/**
	 * When a user is hold in memory, its home directory is not fixed and may change when some user profiles are deleted.<br>
	 * Thus, when it is used, check directory existence and update the home directory when necessary.
	 * 
	 * @return the homedir
	 */
	public String getHomeDir()
	{
		// A cached non-empty path is returned as is, without checking that it still exists; only a
		// null or empty value triggers the search below.
		if (_sHomeDir != null && !"".equals(_sHomeDir))
		{
			return _sHomeDir;
		}
		
		// Finds the cached user with this user's ID, then probes each configured home root for a
		// folder named by that user's long login name; the first folder that exists becomes the
		// cached path. getID() is dereferenced, so this user must have a non-null ID. If nothing
		// matches, the unchanged null or empty value is returned and the next call searches again.
		for (User oSystemUser : ServerContext.getUserCache().getUsers())
		{
			if (!getID().equals(oSystemUser.getID()))
			{
				continue;
			}
			else
			{
				for (File hHomeDir : ServerContext.getUserHomes())
				{
					File hUserHome = new File(hHomeDir, oSystemUser.getLongLoginName());
					
					if (LocalFileUtil.exists2(hUserHome))
					{
						_sHomeDir = hUserHome.getAbsolutePath();
						
						return _sHomeDir;
					}
				}
			}
		}
		
		return _sHomeDir;
	}
	
	public void setHomeDir(String sHomeDir)
	{
		_sHomeDir = sHomeDir;
	}
	
	/**
	 * Get the time (milliseconds) the user profile (XML) is last modified
	 */
	public long getLastModified()
	{
		
		return _iLastModified;
	}
	
	public void setLastModified(long iLastModified)
	{
		_iLastModified = iLastModified;
	}
	
	public boolean isUpdated()
	{
		return _bUpdated;
	}
	
	public void setUpdated(boolean bUpdated)
	{
		_bUpdated = bUpdated;
	}
	
	/**
	 * Every user returns the same profile store file, so lastModified and profileModified follow
	 * the shared store rather than a per-user file.
	 */
	public File getFile()
	{
		return ProfileStore.PROFILE_FILE;
	}
	
	/**
	 * Path of the older per-user profile file under <home>/db; isPreV7 tests the same path for
	 * existence.
	 */
	public File getV6File()
	{
		File hUserHome = new File(getHomeDir(), "db");
		File hUserProfileV6 = new File(hUserHome, DbsConstant$UserProfile.PROFILE_XML.getFileName());
		
		return hUserProfileV6;
	}
	
	/**
	 * Check whether the profile is modified by another process
	 */
	public boolean profileModified()
	{
		// True when the store file's current time differs from the stamp taken at construction or
		// set through setLastModified; a missing file reads as 0 and so also counts as modified
		// unless the stamp is 0 too.
		return (_iLastModified != getFile().lastModified());
	}
	
	/**
	 * Combines name and owner through ProfileDbUtil; getHomeDir uses it as the folder name under
	 * each home root and the logging methods use it as the namespace.
	 */
	public String getLongLoginName()
	{
		return ProfileDbUtil.getLongLoginName(getName(), getOwner());
	}
	
	/**
	 * Clears the failed-login count and lock time, then sets the caller's status whatever the
	 * current one is; reenable is the variant that changes only a LOCKED status.
	 */
	public void unlockByStatus(String sStatus)
	{
		UserLockSettings oUserLockSettings = getUserLockSettings();
		
		oUserLockSettings.setLoginFailureCount(0);
		oUserLockSettings.setLockedTime(-1);
		
		setStatus(sStatus);
	}
	
	/**
	 * Write user settings back to the data file.
	 */
	public void write()
	{
		// Delegates to the shared user cache's save; this object has no file writing of its own.
		ServerContext.getUserCache().save();
	}
	
	/**
	 * Log login related information. Will not update profile here.
	 */
	public void logLogin()
	{
		// Stamps the login time in memory and marks the user dirty; nothing is saved here.
		setLastLoginTime(System.currentTimeMillis());
		
		setUpdated(true);
	}
	
	/**
	 * Add job statistics for new backup job.
	 * 
	 * @param sBackupSetID Target backup set ID
	 * @param sDestinationID Target destination ID
	 */
	public void addBackupJob(String sBackupSetID, String sDestinationID)
	{
		// Adds one to the backup count and stamps the start time on the statistics object owned by
		// the named destination. A missing set, an empty destination ID or a missing destination
		// returns with no change and without setting the dirty flag. getBackupSet may fall back to
		// the merged list, whose sets are copies.
		Statistics oStat = new Statistics();
		BackupSet oBackupSet = getBackupSet(sBackupSetID);
		AbstractDestination oDestination = null;
		
		if (oBackupSet == null || "".equals(sDestinationID))
		{
			return;
		}
		
		oDestination = oBackupSet.getDestinationSettings().getDestination(sDestinationID);
		
		if (oDestination == null)
		{
			return;
		}
		
		oStat = oDestination.getStatistics();
		
		oStat.setTotalBackupCount(oStat.getTotalBackupCount() + 1);
		
		oStat.setLastBackupStartTime(System.currentTimeMillis());
		
		setUpdated(true);
	}
	
	/**
	 * Add job statistics for new restore job.
	 * 
	 * @param sBackupSetID Target backup set ID
	 * @param sDestinationID Target destination ID
	 */
	public void addRestoreJob(String sBackupSetID, String sDestinationID)
	{
		// A missing set or destination does not return early here: the counters are then updated
		// on the freshly created Statistics object, which belongs to no destination, and the user
		// is still marked dirty.
		Statistics oStat = new Statistics();
		BackupSet oBackupSet = getBackupSet(sBackupSetID);
		
		if (oBackupSet != null && !"".equals(sDestinationID))
		{
			AbstractDestination oDestination = oBackupSet.getDestinationSettings().getDestination(sDestinationID);
			
			if (oDestination != null)
			{
				oStat = oDestination.getStatistics();
			}
		}
		
		oStat.setTotalRestoreCount(oStat.getTotalRestoreCount() + 1);
		
		oStat.setLastRestoreTime(System.currentTimeMillis());
		
		setUpdated(true);
	}
	
	// TODO: BACKUP SET ALTER LOG enhancement
	public void compareProfile(User oUserNew, ArrayList<String> hLog)
	{
	}
	
	// TODO: BACKUP SET ALTER LOG enhancement
	public void compareProfile(User oUserNew, ArrayList<String> hLog, boolean bAddLog)
	{
	}
	
	// TODO: BACKUP SET ALTER LOG enhancement
	public void logUserInfo(String sTitle, User oUser, ArrayList<String> hLog)
	{
	}
	
	/**
	 * Passes bLockStat true to each backup set's statistic getters.
	 */
	public TotalStatistics getTotalStatistics()
	{
		return getTotalStatistics(true);
	}
	
	/**
	 * Get the statistics data of whole user.
	 */
	@JsonIgnore
	public TotalStatistics getTotalStatistics(boolean bLockStat)
	{
		PolicyList oPolicyList = PolicyManager.buildPolicyList(getGroupPolicySettings().getUserGroupIDList(), false);
		ArrayList<BackupSet> hBackupSetList = super.getBackupSetList();
		
		// handlePreBSet edits the list in place, dropping read-only sets no longer assigned and
		// appending newly assigned pre-emptive sets, before totals are taken.
		handlePreBSet(oPolicyList, hBackupSetList);
		
		TotalStatistics oTotalStatistics = new TotalStatistics();
		
		for (BackupSet oBackupSet : hBackupSetList)
		{
			StatisticsBean oDataAreaStatistic = oBackupSet.getDataAreaStatistic(bLockStat);
			
			oTotalStatistics._iDataAreaCompressedSize += (oDataAreaStatistic == null) ? 0 : oDataAreaStatistic.getCompressedSize();
			
			oTotalStatistics._iDataAreaUncompressedSize += (oDataAreaStatistic == null) ? 0 : oDataAreaStatistic.getUncompressedSize();
			
			oTotalStatistics._iDataAreaFileCount += (oDataAreaStatistic == null) ? 0 : oDataAreaStatistic.getFileCount();
			
			StatisticsBean oRetentionAreaStatistic = oBackupSet.getRetentionAreaStatistic(bLockStat);
			
			oTotalStatistics._iRetentionAreaCompressedSize += (oRetentionAreaStatistic == null) ? 0 : oRetentionAreaStatistic.getCompressedSize();
			
			oTotalStatistics._iRetentionAreaUncompressedSize += (oRetentionAreaStatistic == null) ? 0 : oRetentionAreaStatistic.getUncompressedSize();
			
			oTotalStatistics._iRetentionAreaFileCount += (oRetentionAreaStatistic == null) ? 0 : oRetentionAreaStatistic.getFileCount();
		}
		
		return oTotalStatistics;
	}
	
	/**
	 * Get the backup set list for the user
	 */
	@Override
	public ArrayList<BackupSet> getBackupSetList()
	{
		return getBackupSetList(false, false);
	}
	
	/**
	 * Get the backup set list for the user
	 * 
	 * @param bSkipPreBSet Skip pre-emptive backup sets
	 * @return the backup sets
	 */
	public ArrayList<BackupSet> getBackupSetList(boolean bSkipPreBSet, boolean bSkipPreValues)
	{
		// The policy list is built only when at least one overlay is wanted; with both skips the
		// null list reaches handleRemovePreDest, which then returns without changes.
		PolicyList oPolicyList = null;
		
		if (!bSkipPreBSet || !bSkipPreValues)
		{
			oPolicyList = PolicyManager.buildPolicyList(getGroupPolicySettings().getUserGroupIDList(), false);
		}
		
		return getBackupSetList(oPolicyList, bSkipPreBSet, bSkipPreValues);
	}
	
	/**
	 * Get the backup set list for the user
	 * 
	 * @param oPolicyList Applicable policy list
	 * @param bSkipPreBSet Skip pre-emptive backup sets
	 * @return the backup sets
	 */
	public ArrayList<BackupSet> getBackupSetList(PolicyList oPolicyList, boolean bSkipPreBSet, boolean bSkipPreValues)
	{
		// Works on clones so policy overlays cannot alter the stored backup sets. Order matters:
		// values are merged before pre-emptive sets are added, so sets appended by handlePreBSet
		// do not pass through handlePreValues, and stale pre-emptive destinations are stripped
		// last.
		ArrayList<BackupSet> hClonedBackupSetList = cloneBackupSetList((ArrayList<BackupSet>)super.getBackupSetList());
		
		if (!bSkipPreValues)
		{
			handlePreValues(oPolicyList, hClonedBackupSetList);
		}
		
		if (!bSkipPreBSet)
		{
			handlePreBSet(oPolicyList, hClonedBackupSetList);
		}
		
		handleRemovePreDest(oPolicyList, hClonedBackupSetList);
		
		return hClonedBackupSetList;
	}
	
	/**
	 * Builds a new list with a clone of every set; a null source gives null.
	 */
	private ArrayList<BackupSet> cloneBackupSetList(ArrayList<BackupSet> hSourceBackupSetList)
	{
		if (hSourceBackupSetList == null)
		{
			return null;
		}
		
		ArrayList<BackupSet> hClonedBackupSetList = new ArrayList<BackupSet>();
		
		for (BackupSet oBackupSet : hSourceBackupSetList)
		{
			hClonedBackupSetList.add(oBackupSet.clone());
		}
		
		return hClonedBackupSetList;
	}
	
	/**
	 * Applies each pre-emptive value category to every editable backup set; read-only sets are
	 * skipped. Server-run sets skip destinations, commands and reminders here, and handlePreOthers
	 * skips more options for them. Nothing happens without a non-empty policy list.
	 */
	private void handlePreValues(PolicyList oPolicyList, ArrayList<BackupSet> hBackupSetList)
	{
		if (hBackupSetList == null || oPolicyList == null || oPolicyList.getPolicyList() == null || oPolicyList.getPolicyList().isEmpty())
		{
			return;
		}
		
		for (BackupSet oBackupSet : hBackupSetList)
		{
			if (oBackupSet.isReadOnly())
			{
				continue;
			}
			
			handlePreFilter(oPolicyList, oBackupSet);
			
			handlePreSource(oPolicyList, oBackupSet);
			
			handlePreSchedule(oPolicyList, oBackupSet);
			
			handlePreCDP(oPolicyList, oBackupSet);
			
			if (!oBackupSet.isServerRun())
			{
				handlePreDestinations(oPolicyList, oBackupSet);
			}
			
			handlePreInFileDelta(oPolicyList, oBackupSet);
			
			handlePreRetentionPolicy(oPolicyList, oBackupSet);
			
			if (!oBackupSet.isServerRun())
			{
				handlePreCommand(oPolicyList, oBackupSet);
				
				handlePreReminder(oPolicyList, oBackupSet);
			}
			
			handlePreBandwidthControl(oPolicyList, oBackupSet);
			
			handlePreAllowedIP(oPolicyList, oBackupSet);
			
			handlePreOthers(oPolicyList, oBackupSet);
		}
	}
	
	/**
	 * Finds the effective pre-emptive source settings for the set's module across all operating
	 * systems and merges them into both the selected and deselected source lists using the
	 * policy's mode, then records that mode on the set. No policy, a result of another type or
	 * missing applied-value settings leaves the set unchanged. The module lookup is dereferenced
	 * without a check, so the set type must be known.
	 */
	private void handlePreSource(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.source.AdvancedSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(oBackupSet.getType()).getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof AdvancedSettings))
		{
			return;
		}
		
		AdvancedSettings oAdvancedSettings = (AdvancedSettings)oEffective;
		AppliedValueSettings oAppliedValueSettings = oAdvancedSettings.getAppliedValueSettings();
		
		if (oAppliedValueSettings == null)
		{
			return;
		}
		
		if (AbstractValueSettings$ValueMode.PREPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			prependSourceList(oAdvancedSettings, "com.ixdaria.obx.cxp.cloud.SelectedSource", oBackupSet);
			
			prependSourceList(oAdvancedSettings, "com.ixdaria.obx.cxp.cloud.DeselectedSource", oBackupSet);
		}
		else if (AbstractValueSettings$ValueMode.APPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			appendSourceList(oAdvancedSettings, "com.ixdaria.obx.cxp.cloud.SelectedSource", oBackupSet);
			
			appendSourceList(oAdvancedSettings, "com.ixdaria.obx.cxp.cloud.DeselectedSource", oBackupSet);
		}
		else if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(oAppliedValueSettings.getMode()))
		{
			overrideSourceList(oAdvancedSettings, "com.ixdaria.obx.cxp.cloud.SelectedSource", oBackupSet);
			
			overrideSourceList(oAdvancedSettings, "com.ixdaria.obx.cxp.cloud.DeselectedSource", oBackupSet);
		}
		// The mode is recorded even when it matched none of the three branches above.
		oBackupSet.getPreemptedValuesSettings().setSourceMode(AbstractValueSettings$ValueMode.getValueMode(oAppliedValueSettings.getMode()));
	}
	
	/**
	 * Inserts each policy source of the given kind that the set lacks, as a read-only clone, at
	 * the front of the set's sub-keys while keeping policy order. Example: policy [A, B, C] with B
	 * already present puts A at index 0 and C at index 1. A policy with no sources of this kind
	 * returns early; a set with none is treated as empty.
	 */
	private void prependSourceList(AdvancedSettings oAdvancedSettings, String sSourceType, BackupSet oBackupSet)
	{
		if (oAdvancedSettings == null || sSourceType == null || oBackupSet == null)
		{
			return;
		}
		
		ArrayList<Key> hSources = null;
		
		try
		{
			hSources = oAdvancedSettings.getSubKeys(sSourceType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}
		
		ArrayList<Key> hClientSources = new ArrayList<Key>();
		
		try
		{
			hClientSources = oBackupSet.getSubKeys(sSourceType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		
		int iIndex = 0;
		
		for (Key oSource : hSources)
		{
			boolean bExist = false;
			
			for (Key oClientSource : hClientSources)
			{
				if (oClientSource.equals(oSource))
				{
					bExist = true;
					
					break;
				}
			}
			
			if (!bExist)
			{
				Key oClonedSource = oSource.clone();
				
				oClonedSource.setReadOnly(true);
				oBackupSet.addSubKey(iIndex++, oClonedSource);
			}
		}
	}
	
	/**
	 * Same duplicate check as prependSourceList, but the read-only clones are added at the end of
	 * the set's sub-keys.
	 */
	private void appendSourceList(AdvancedSettings oAdvancedSettings, String sSourceType, BackupSet oBackupSet)
	{
		if (oAdvancedSettings == null || sSourceType == null || oBackupSet == null)
		{
			return;
		}
		
		ArrayList<Key> hSources = null;
		
		try
		{
			hSources = oAdvancedSettings.getSubKeys(sSourceType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return;
		}
		
		ArrayList<Key> hClientSources = new ArrayList<Key>();
		
		try
		{
			hClientSources = oBackupSet.getSubKeys(sSourceType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		
		for (Key oSource : hSources)
		{
			boolean bExist = false;
			
			for (Key oClientSource : hClientSources)
			{
				if (oClientSource.equals(oSource))
				{
					bExist = true;
					
					break;
				}
			}
			
			if (!bExist)
			{
				Key oClonedSource = oSource.clone();
				
				oClonedSource.setReadOnly(true);
				oBackupSet.addSubKey(oClonedSource);
			}
		}
	}
	
	/**
	 * Removes the set's own editable sources of this kind, keeps read-only ones that came from
	 * policy, then appends the policy sources missing from what remains.
	 */
	private void overrideSourceList(AdvancedSettings oAdvancedSettings, String sSourceType, BackupSet oBackupSet)
	{
		if (oAdvancedSettings == null || sSourceType == null || oBackupSet == null)
		{
			return;
		}
		
		ArrayList<Key> hClientSources = null;
		
		try
		{
			hClientSources = oBackupSet.getSubKeys(sSourceType);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			hClientSources = null;
		}
		
		if (hClientSources != null)
		{
			for (Key oClientSource : hClientSources)
			{
				if (oClientSource.isReadOnly())
				{
					continue;
				}
				else
				{
					oBackupSet.removeSubKey(oClientSource);
				}
			}
		}
		
		appendSourceList(oAdvancedSettings, sSourceType, oBackupSet);
	}
	
	/**
	 * Merges the pre-emptive filter policy for this module into the set's filter settings. An
	 * unknown set type throws IllegalArgumentException. Once a policy applies, the filter settings
	 * become read-only and take the policy's enabled flag before the filter list is merged by
	 * mode.
	 */
	private void handlePreFilter(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreFilter] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.source.FilterSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof FilterSettings))
		{
			return;
		}
		
		FilterSettings oFilterSettings = (FilterSettings)oEffective;
		AppliedValueSettings oAppliedValueSettings = oFilterSettings.getAppliedValueSettings();
		
		if (oAppliedValueSettings == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.FilterSettings oClientFilterSettings = oBackupSet.getFilterSettings();
		
		oClientFilterSettings.setReadOnly(true);
		oClientFilterSettings.setEnabled(oFilterSettings.isEnabled());
		
		if (AbstractValueSettings$ValueMode.PREPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			prependFilterList(oFilterSettings, oClientFilterSettings);
		}
		else if (AbstractValueSettings$ValueMode.APPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			appendFilterList(oFilterSettings, oClientFilterSettings);
		}
		else if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(oAppliedValueSettings.getMode()))
		{
			overrideFilterList(oFilterSettings, oClientFilterSettings);
		}
		oBackupSet.getPreemptedValuesSettings().setFilterMode(AbstractValueSettings$ValueMode.getValueMode(oAppliedValueSettings.getMode()));
	}
	
	/**
	 * Adds policy filters whose ID the set lacks, cloned and read-only together with all their
	 * patterns, at the front of the filter settings in policy order; a lookup that throws
	 * ElementNotFoundExpt counts as absent.
	 */
	private void prependFilterList(FilterSettings oFilterSettings, com.ixdaria.obx.cxp.obs.FilterSettings oClientFilterSettings)
	{
		if (oFilterSettings == null || oClientFilterSettings == null)
		{
			return;
		}
		
		int iIndex = 0;
		
		// The double cast through a raw ArrayList changes the returned list's element type to
		// Filter.
		for (Filter oFilter : (ArrayList<Filter>)(ArrayList)oFilterSettings.getFilterList())
		{
			try
			{
				if (oClientFilterSettings.getFilter(oFilter.getID()) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			Filter oClonedFilter = oFilter.clone();
			
			oClonedFilter.setReadOnly(true);
			
			for (Pattern oPattern : oClonedFilter.getPatternList())
			{
				oPattern.setReadOnly(true);
			}
			
			oClientFilterSettings.addSubKey(iIndex++, oClonedFilter);
		}
	}
	
	/**
	 * Same as prependFilterList except that the read-only clones are added at the end through
	 * addFilter.
	 */
	private void appendFilterList(FilterSettings oFilterSettings, com.ixdaria.obx.cxp.obs.FilterSettings oClientFilterSettings)
	{
		if (oFilterSettings == null || oClientFilterSettings == null)
		{
			return;
		}
		
		for (Filter oFilter : (ArrayList<Filter>)(ArrayList)oFilterSettings.getFilterList())
		{
			try
			{
				if (oClientFilterSettings.getFilter(oFilter.getID()) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			Filter oClonedFilter = oFilter.clone();
			
			oClonedFilter.setReadOnly(true);
			
			for (Pattern oPattern : oClonedFilter.getPatternList())
			{
				oPattern.setReadOnly(true);
			}
			
			oClientFilterSettings.addFilter(oClonedFilter);
		}
	}
	
	/**
	 * Removes the set's editable filters, keeps read-only ones, then appends the policy filters
	 * still missing.
	 */
	private void overrideFilterList(FilterSettings oFilterSettings, com.ixdaria.obx.cxp.obs.FilterSettings oClientFilterSettings)
	{
		if (oFilterSettings == null || oClientFilterSettings == null)
		{
			return;
		}
		
		for (Filter oFilter : (ArrayList<Filter>)(ArrayList)oClientFilterSettings.getFilterList())
		{
			if (oFilter.isReadOnly())
			{
				continue;
			}
			else
			{
				oClientFilterSettings.removeFilter(oFilter);
			}
		}
		
		appendFilterList(oFilterSettings, oClientFilterSettings);
	}
	
	/**
	 * Same merge pattern for schedules, but the lookup also matches the set's backup method type,
	 * so the policy can differ per backup mode. The schedule settings become read-only and take
	 * the policy's enable flag.
	 */
	private void handlePreSchedule(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreSchedule] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.schedule.ScheduleSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.BACKUP_MODE.getName(), oBackupSet.getBkpMethodType())
		                                          });
		if (!(oEffective instanceof ScheduleSettings))
		{
			return;
		}
		
		ScheduleSettings oScheduleSettings = (ScheduleSettings)oEffective;
		AppliedValueSettings oAppliedValueSettings = oScheduleSettings.getAppliedValueSettings();
		
		if (oAppliedValueSettings == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.ScheduleSettings oClientScheduleSettings = oBackupSet.getScheduleSettings();
		
		oClientScheduleSettings.setReadOnly(true);
		
		oClientScheduleSettings.setEnable(oScheduleSettings.isEnable());
		
		if (AbstractValueSettings$ValueMode.PREPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			prependScheduleList(oScheduleSettings, oClientScheduleSettings);
		}
		else if (AbstractValueSettings$ValueMode.APPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			appendScheduleList(oScheduleSettings, oClientScheduleSettings);
		}
		else if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(oAppliedValueSettings.getMode()))
		{
			overrideScheduleList(oScheduleSettings, oClientScheduleSettings);
		}
		
		// A disabled policy schedule also clears the assigned computer name to an empty string.
		if (!oScheduleSettings.isEnable())
		{
			oClientScheduleSettings.setComputerName("");
		}
		
		oBackupSet.getPreemptedValuesSettings().setScheduleMode(AbstractValueSettings$ValueMode.getValueMode(oAppliedValueSettings.getMode()));
	}
	
	/**
	 * Read-only clones of schedules missing by ID go to the front of the schedule settings'
	 * sub-keys in policy order.
	 */
	private void prependScheduleList(ScheduleSettings oScheduleSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings oClientScheduleSettings)
	{
		if (oScheduleSettings == null || oClientScheduleSettings == null)
		{
			return;
		}
		
		int iIndex = 0;
		
		for (AbstractSchedule oSchedule : oScheduleSettings.getScheduleList())
		{
			try
			{
				if (oClientScheduleSettings.getSchedule(oSchedule.getID()) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			AbstractSchedule oClonedSchedule = oSchedule.clone();
			
			oClonedSchedule.setReadOnly(true);
			
			oClientScheduleSettings.addSubKey(iIndex++, oClonedSchedule);
		}
	}
	
	/**
	 * Sends each missing schedule to the add method for its concrete type; a schedule that is none
	 * of daily, weekly, monthly or custom is not added.
	 */
	private void appendScheduleList(ScheduleSettings oScheduleSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings oClientScheduleSettings)
	{
		if (oScheduleSettings == null || oClientScheduleSettings == null)
		{
			return;
		}
		
		for (AbstractSchedule oSchedule : oScheduleSettings.getScheduleList())
		{
			try
			{
				if (oClientScheduleSettings.getSchedule(oSchedule.getID()) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			AbstractSchedule oClonedSchedule = oSchedule.clone();
			
			oClonedSchedule.setReadOnly(true);
			
			if (oClonedSchedule instanceof DailySchedule)
			{
				oClientScheduleSettings.addDailySchedule((DailySchedule)oClonedSchedule);
			}
			else if (oClonedSchedule instanceof WeeklySchedule)
			{
				oClientScheduleSettings.addWeeklySchedule((WeeklySchedule)oClonedSchedule);
			}
			else if (oClonedSchedule instanceof MonthlySchedule)
			{
				oClientScheduleSettings.addMonthlySchedule((MonthlySchedule)oClonedSchedule);
			}
			else if (oClonedSchedule instanceof CustomSchedule)
			{
				oClientScheduleSettings.addCustomSchedule((CustomSchedule)oClonedSchedule);
			}
		}
	}
	
	/**
	 * Removes editable schedules by ID, keeps read-only ones, then appends the policy schedules
	 * still missing.
	 */
	private void overrideScheduleList(ScheduleSettings oScheduleSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings oClientScheduleSettings)
	{
		if (oScheduleSettings == null || oClientScheduleSettings == null)
		{
			return;
		}
		
		for (AbstractSchedule oSchedule : oClientScheduleSettings.getScheduleList())
		{
			if (oSchedule.isReadOnly())
			{
				continue;
			}
			else
			{
				oClientScheduleSettings.removeSchedule(oSchedule.getID());
			}
		}
		
		appendScheduleList(oScheduleSettings, oClientScheduleSettings);
	}
	
	/**
	 * Replaces the set's version 7 CDP settings with the policy's, matched by module and backup
	 * method type. The computer name is saved first because the copy overwrites it, and it is
	 * restored when the policy enables CDP and cleared otherwise. The settings and every filter
	 * and pattern in them end read-only.
	 */
	private void handlePreCDP(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreCDP] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.BACKUP_MODE.getName(), oBackupSet.getBkpMethodType())
		                                          });
		if (!(oEffective instanceof CdpSettings))
		{
			return;
		}
		
		CdpSettings oCdpSettings = (CdpSettings)oEffective;
		
		if (oCdpSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.CdpSettings oClientCdpSettingsV7 = oBackupSet.getCdpSettingsV7();
		String sComputerName = oClientCdpSettingsV7.getComputerName();
		
		oCdpSettings.clone(oClientCdpSettingsV7);
		
		if (oCdpSettings.isEnable())
		{
			oClientCdpSettingsV7.setComputerName(sComputerName);
		}
		else
		{
			oClientCdpSettingsV7.setComputerName("");
		}
		
		oClientCdpSettingsV7.setReadOnly(true);
		
		for (Filter oFilter : oClientCdpSettingsV7.getFilterList())
		{
			oFilter.setReadOnly(true);
			
			for (Pattern oPattern : oFilter.getPatternList())
			{
				oPattern.setReadOnly(true);
			}
		}
	}
	
	/**
	 * Replaces the set's destinations with the policy's, marks them read-only and renames each ID
	 * with getPreemptedDestinationID so they do not clash with the set's own IDs. Afterwards the
	 * policy's applied-value metadata is stripped from the client copy.
	 */
	private void handlePreDestinations(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(oBackupSet.getType()).getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof DestinationSettings))
		{
			return;
		}
		
		DestinationSettings oDestinationSettings = (DestinationSettings)oEffective;
		
		if (oDestinationSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.DestinationSettings oClientDestinationSettings = oBackupSet.getDestinationSettings();
		// Snapshot taken before the overwrite; it is the only source of the old statistics and
		// progress once the policy is copied in.
		com.ixdaria.obx.cxp.obs.DestinationSettings oOldClientDestinationSettings = oClientDestinationSettings.clone();
		
		// Copies the policy destination settings into the set's own settings object, replacing its
		// destinations.
		oDestinationSettings.clone(oClientDestinationSettings);
		
		oClientDestinationSettings.setReadOnly(true);
		
		for (AbstractDestination oDestination : oClientDestinationSettings.getDestinationList())
		{
			oDestination.setReadOnly(true);
			
			String sOriginalID = oDestination.getID();
			
			oDestination.setID(getPreemptedDestinationID(sOriginalID));
			
			// Looks up by the renamed ID first, which matches a pre-emptive destination from an
			// earlier merge, then by the original ID. Example: policy destination 55 becomes
			// 20055; old settings holding 20055 supply its statistics, otherwise destination 55
			// does.
			AbstractDestination oClientDestination = oOldClientDestinationSettings.getDestination(oDestination.getID());
			
			if (oClientDestination == null)
			{
				oClientDestination = oOldClientDestinationSettings.getDestination(sOriginalID); // normal handling
			}
			
			if (oClientDestination != null)
			{
				// Copies the old destination's statistics into the new one; progress is only
				// carried over when both sides implement IDestination.
				oClientDestination.getStatistics().clone(oDestination.getStatistics());
				
				if (oDestination instanceof IDestination && oClientDestination instanceof IDestination)
				{
					((IDestination)oDestination).setBackupProgress(((IDestination)oClientDestination).getBackupProgress());
					
					((IDestination)oDestination).setRestoreProgress(((IDestination)oClientDestination).getRestoreProgress());
				}
			}
			
			// Members of a pooled destination are made read-only as well.
			if (oDestination instanceof PooledDestination)
			{
				for (AbstractDestination oPoolDestination : ((PooledDestination)oDestination).getDestinationList())
				{
					oPoolDestination.setReadOnly(true);
				}
			}
		}
		
		removeAppliedValueSettings(oClientDestinationSettings);
	}
	
	/**
	 * Copies the policy in-file delta settings over the set's, marks them and their weekly and
	 * monthly schedules read-only, and strips the applied-value metadata.
	 */
	private void handlePreInFileDelta(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreInFileDelta] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof InFileDeltaSettings))
		{
			return;
		}
		
		InFileDeltaSettings oInFileDeltaSettings = (InFileDeltaSettings)oEffective;
		
		if (oInFileDeltaSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings oClientInFileDeltaSettings = oBackupSet.getInFileDeltaSettings();
		
		oInFileDeltaSettings.clone(oClientInFileDeltaSettings);
		
		oClientInFileDeltaSettings.setReadOnly(true);
		
		oClientInFileDeltaSettings.getWeeklyInFileDeltaSchedule().setReadOnly(true);
		
		oClientInFileDeltaSettings.getMonthlyInFileDeltaSchedule().setReadOnly(true);
		
		removeAppliedValueSettings(oClientInFileDeltaSettings);
	}
	
	/**
	 * Strips applied-value sub-keys from a client copy; a key without any is left unchanged.
	 */
	private void removeAppliedValueSettings(Key oKey)
	{
		if (oKey == null)
		{
			return;
		}
		
		try
		{
			oKey.removeSubKeys("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		
		return;
	}
	
	/**
	 * Copies the policy retention settings over the set's and marks them and each advanced
	 * retention policy read-only. An ADVANCED policy is not applied for an ACB user, as
	 * isValid4ACB decides.
	 */
	private void handlePreRetentionPolicy(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreRetentionPolicy] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.retentionPolicy.RetentionPolicySettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof RetentionPolicySettings))
		{
			return;
		}
		
		RetentionPolicySettings oRetentionPolicySettings = (RetentionPolicySettings)oEffective;
		
		if (!isValid4ACB(getClientType(), oRetentionPolicySettings.getType()))
		{
			return;
		}
		
		if (oRetentionPolicySettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.cloud.RetentionPolicySettings oClientRetentionPolicySettings = oBackupSet.getRetentionPolicySettings();
		
		oRetentionPolicySettings.clone(oClientRetentionPolicySettings);
		
		oClientRetentionPolicySettings.setReadOnly(true);
		
		for (AdvancedRetentionPolicy oAdvancedRetentionPolicy : oClientRetentionPolicySettings.getAdvancedRetentionPolicyList())
		{
			oAdvancedRetentionPolicy.setReadOnly(true);
		}
		
		removeAppliedValueSettings(oClientRetentionPolicySettings);
	}
	
	/**
	 * Merges the pre and post command lists separately by the policy mode, then records the mode.
	 */
	private void handlePreCommand(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreCommand] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof CommandSettings))
		{
			return;
		}
		
		CommandSettings oCommandSettings = (CommandSettings)oEffective;
		AppliedValueSettings oAppliedValueSettings = oCommandSettings.getAppliedValueSettings();
		
		if (oAppliedValueSettings == null)
		{
			return;
		}
		
		if (AbstractValueSettings$ValueMode.PREPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			prependCommandList(oCommandSettings, oBackupSet, "pre");
			
			prependCommandList(oCommandSettings, oBackupSet, "post");
		}
		else if (AbstractValueSettings$ValueMode.APPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			appendCommandList(oCommandSettings, oBackupSet, "pre");
			
			appendCommandList(oCommandSettings, oBackupSet, "post");
		}
		else if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(oAppliedValueSettings.getMode()))
		{
			overrideCommandList(oCommandSettings, oBackupSet, "pre");
			
			overrideCommandList(oCommandSettings, oBackupSet, "post");
		}
		oBackupSet.getPreemptedValuesSettings().setCommandMode(AbstractValueSettings$ValueMode.getValueMode(oAppliedValueSettings.getMode()));
	}
	
	/**
	 * sType "pre" selects the pre lists and any other value the post lists. Commands missing by ID
	 * are inserted as read-only clones at the front of the backup set's sub-keys, and the index
	 * restarts at 0 on each call.
	 */
	private void prependCommandList(CommandSettings oCommandSettings, BackupSet oBackupSet, String sType)
	{
		if (oCommandSettings == null || oBackupSet == null || sType == null)
		{
			return;
		}
		
		ArrayList<Command> hCommands = "pre".equals(sType) ? oCommandSettings.getPreCommandList() : oCommandSettings.getPostCommandList();
		int iIndex = 0;
		
		for (Command oCommand : hCommands)
		{
			try
			{
				if (("pre".equals(sType) ? oBackupSet.getPreCommand(oCommand.getID()) : oBackupSet.getPostCommand(oCommand.getID())) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			Command oClonedCommand = oCommand.clone();
			
			oClonedCommand.setReadOnly(true);
			
			oBackupSet.addSubKey(iIndex++, oClonedCommand);
		}
	}
	
	/**
	 * Appends read-only clones of the commands missing by ID from the selected list.
	 */
	private void appendCommandList(CommandSettings oCommandSettings, BackupSet oBackupSet, String sType)
	{
		if (oCommandSettings == null || oBackupSet == null || sType == null)
		{
			return;
		}
		
		for (Command oCommand : "pre".equals(sType) ? oCommandSettings.getPreCommandList() : oCommandSettings.getPostCommandList())
		{
			try
			{
				if (("pre".equals(sType) ? oBackupSet.getPreCommand(oCommand.getID()) : oBackupSet.getPostCommand(oCommand.getID())) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			Command oClonedCommand = oCommand.clone();
			
			oClonedCommand.setReadOnly(true);
			
			oBackupSet.addSubKey(oClonedCommand);
		}
	}
	
	/**
	 * Removes the set's editable commands from the selected list, picking the remove method by
	 * each command's own type, then appends the policy commands still missing.
	 */
	private void overrideCommandList(CommandSettings oCommandSettings, BackupSet oBackupSet, String sType)
	{
		if (oCommandSettings == null || oBackupSet == null || sType == null)
		{
			return;
		}
		
		for (Command oCommand : "pre".equals(sType) ? oBackupSet.getPreCommandList() : oBackupSet.getPostCommandList())
		{
			if (oCommand.isReadOnly())
			{
				continue;
			}
			else
			{
				if ("pre".equals(oCommand.getType()))
				{
					oBackupSet.removePreCommand(oCommand);
				}
				else if ("post".equals(oCommand.getType()))
				{
					oBackupSet.removePostCommand(oCommand);
				}
			}
		}
		
		appendCommandList(oCommandSettings, oBackupSet, sType);
	}
	
	/**
	 * Copies the policy reminder settings over the set's, keeping the set's logout and offline
	 * reminder computer names only when the policy enables that reminder and clearing them
	 * otherwise; the settings end read-only.
	 */
	private void handlePreReminder(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreReminder] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.reminder.ReminderSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof ReminderSettings))
		{
			return;
		}
		
		ReminderSettings oReminderSettings = (ReminderSettings)oEffective;
		
		if (oReminderSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.ReminderSettings oClientReminderSettings = oBackupSet.getReminderSettings();
		String sLogoutBackupReminderComputerName = oClientReminderSettings.getLogoutBackupReminderComputerName();
		String sOfflineBackupReminderComputerName = oClientReminderSettings.getOfflineBackupReminderComputerName();
		
		oReminderSettings.clone(oClientReminderSettings);
		
		if (oReminderSettings.isLogoutBackupReminderEnabled())
		{
			oClientReminderSettings.setLogoutBackupReminderComputerName(sLogoutBackupReminderComputerName);
		}
		else
		{
			oClientReminderSettings.setLogoutBackupReminderComputerName("");
		}
		
		if (oReminderSettings.isOfflineBackupEnabled())
		{
			oClientReminderSettings.setOfflineBackupReminderComputerName(sOfflineBackupReminderComputerName);
		}
		else
		{
			oClientReminderSettings.setOfflineBackupReminderComputerName("");
		}
		
		oClientReminderSettings.setReadOnly(true);
	}
	
	/**
	 * Copies the policy bandwidth control over the set's, marks it and each entry read-only, and
	 * strips the applied-value metadata.
	 */
	private void handlePreBandwidthControl(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreBandwidthControl] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof BandwidthControlSettings))
		{
			return;
		}
		
		BandwidthControlSettings oBandwidthControlSettings = (BandwidthControlSettings)oEffective;
		
		if (oBandwidthControlSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.cloud.BandwidthControlSettings oClientBandwidthControlSettings = oBackupSet.getBandwidthControlSettings();
		
		oBandwidthControlSettings.clone(oClientBandwidthControlSettings);
		
		oClientBandwidthControlSettings.setReadOnly(true);
		
		for (BandwidthControl oBandwidthControl : oClientBandwidthControlSettings.getBandwidthControlList())
		{
			oBandwidthControl.setReadOnly(true);
		}
		
		removeAppliedValueSettings(oClientBandwidthControlSettings);
	}
	
	/**
	 * Merges allowed IP entries by the policy mode; this category records no mode on the set's
	 * pre-emptive values settings.
	 */
	private void handlePreAllowedIP(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreAllowedIP] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof AllowedIPSettings))
		{
			return;
		}
		
		AllowedIPSettings oAllowedIPSettings = (AllowedIPSettings)oEffective;
		AppliedValueSettings oAppliedValueSettings = oAllowedIPSettings.getAppliedValueSettings();
		
		if (oAppliedValueSettings == null)
		{
			return;
		}
		
		if (AbstractValueSettings$ValueMode.PREPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			prependAllowedIPList(oAllowedIPSettings, oBackupSet);
		}
		else if (AbstractValueSettings$ValueMode.APPEND.getName().equals(oAppliedValueSettings.getMode()))
		{
			appendAllowedIPList(oAllowedIPSettings, oBackupSet);
		}
		else if (AbstractValueSettings$ValueMode.OVERRIDE.getName().equals(oAppliedValueSettings.getMode()))
		{
			overrideAllowedIPList(oAllowedIPSettings, oBackupSet);
		}
	}
	
	/**
	 * Entries missing by ID go as read-only clones to the front of the set's sub-keys in policy
	 * order.
	 */
	private void prependAllowedIPList(AllowedIPSettings oAllowedIPSettings, BackupSet oBackupSet)
	{
		if (oAllowedIPSettings == null || oBackupSet == null)
		{
			return;
		}
		
		int iIndex = 0;
		
		for (AllowedIP oAllowedIP : oAllowedIPSettings.getAllowedIPList())
		{
			try
			{
				if (oBackupSet.getAllowedIP(oAllowedIP.getID()) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			AllowedIP oClonedAllowedIP = oAllowedIP.clone();
			
			oClonedAllowedIP.setReadOnly(true);
			
			oBackupSet.addSubKey(iIndex++, oClonedAllowedIP);
		}
	}
	
	/**
	 * Entries missing by ID are appended as read-only clones through addAllowedIP.
	 */
	private void appendAllowedIPList(AllowedIPSettings oAllowedIPSettings, BackupSet oBackupSet)
	{
		if (oAllowedIPSettings == null || oBackupSet == null)
		{
			return;
		}
		
		for (AllowedIP oAllowedIP : oAllowedIPSettings.getAllowedIPList())
		{
			try
			{
				if (oBackupSet.getAllowedIP(oAllowedIP.getID()) != null)
				{
					continue;
				}
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			AllowedIP oClonedAllowedIP = oAllowedIP.clone();
			
			oClonedAllowedIP.setReadOnly(true);
			
			oBackupSet.addAllowedIP(oClonedAllowedIP);
		}
	}
	
	/**
	 * Removes editable allowed IP entries, keeps read-only ones, then appends the policy entries
	 * still missing.
	 */
	private void overrideAllowedIPList(AllowedIPSettings oAllowedIPSettings, BackupSet oBackupSet)
	{
		if (oAllowedIPSettings == null || oBackupSet == null)
		{
			return;
		}
		
		for (AllowedIP oAllowedIP : oBackupSet.getAllowedIPList())
		{
			if (oAllowedIP.isReadOnly())
			{
				continue;
			}
			else
			{
				oBackupSet.removeAllowedIP(oAllowedIP);
			}
		}
		
		appendAllowedIPList(oAllowedIPSettings, oBackupSet);
	}
	
	/**
	 * Compression applies to every set; follow link, volume shadow copy, file permissions and
	 * archived log deletion apply only to sets not run on the server.
	 */
	private void handlePreOthers(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		
		if (!oBackupSet.isServerRun())
		{
			handlePreFollowLink(oPolicyList, oBackupSet);
			
			handlePreVolumeShadowCopy(oPolicyList, oBackupSet);
			
			handlePreFilePermissions(oPolicyList, oBackupSet);
		}
		
		handlePreCompressions(oPolicyList, oBackupSet);
		
		if (!oBackupSet.isServerRun())
		{
			handlePreArchivedLogDeletion(oPolicyList, oBackupSet);
		}
	}
	
	/**
	 * Only FILE sets are affected: the policy's enable flag becomes the follow-link setting and
	 * that value is locked read-only.
	 */
	private void handlePreFollowLink(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null || !"FILE".equals(oBackupSet.getType()))
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreFollowLink] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof FollowLinkSettings))
		{
			return;
		}
		
		FollowLinkSettings oFollowLinkSettings = (FollowLinkSettings)oEffective;
		
		if (oFollowLinkSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		oBackupSet.setFollowLink(oFollowLinkSettings.isEnable());
		oBackupSet.getFollowLinkValue().setReadOnly(true);
	}
	
	/**
	 * Same pattern as handlePreFollowLink for the volume shadow copy flag, FILE sets only.
	 */
	private void handlePreVolumeShadowCopy(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null || !"FILE".equals(oBackupSet.getType()))
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreVolumeShadowCopy] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.VolumeShadowCopySettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof VolumeShadowCopySettings))
		{
			return;
		}
		
		VolumeShadowCopySettings oVolumeShadowCopySettings = (VolumeShadowCopySettings)oEffective;
		
		if (oVolumeShadowCopySettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		oBackupSet.setShadowCopyEnabled(oVolumeShadowCopySettings.isEnable());
		oBackupSet.getShadowCopyEnabledValue().setReadOnly(true);
	}
	
	/**
	 * Same pattern for uploading file permissions, FILE sets only.
	 */
	private void handlePreFilePermissions(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null || !"FILE".equals(oBackupSet.getType()))
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreFilePermissions] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof FilePermissionsSettings))
		{
			return;
		}
		
		FilePermissionsSettings oFilePermissionsSettings = (FilePermissionsSettings)oEffective;
		
		if (oFilePermissionsSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		oBackupSet.setUploadPermission(oFilePermissionsSettings.isEnable());
		oBackupSet.getUploadPermissionValue().setReadOnly(true);
	}
	
	/**
	 * Sets the compression type from policy and locks it. Sets of a type that supports granular
	 * restore with open-direct enabled are skipped; addBSetGranularRestore clears compression for
	 * such sets.
	 */
	private void handlePreCompressions(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null)
		{
			return;
		}
		if (EditBackupSet.isSupportGranularRestore(oBackupSet.getType()) && oBackupSet.isOpenDirectEnabled())
			return ;
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreCompressions] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof CompressionsSettings))
		{
			return;
		}
		
		CompressionsSettings oCompressionsSettings = (CompressionsSettings)oEffective;
		
		if (oCompressionsSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		oBackupSet.setCompressType(oCompressionsSettings.getType());
		
		oBackupSet.getCompressTypeValue().setReadOnly(true);
	}
	
	/**
	 * Oracle sets only: an enabled policy sets the log retention days to its day count, a disabled
	 * one to -1, and the value is locked.
	 */
	private void handlePreArchivedLogDeletion(PolicyList oPolicyList, BackupSet oBackupSet)
	{
		if (oPolicyList == null || oBackupSet == null || !"Oracle Database Server".equals(oBackupSet.getType()))
		{
			return;
		}
		
		IConstant$Module oModule = IConstant$Module.getModule(oBackupSet.getType());
		
		if (oModule == null)
		{
			throw new IllegalArgumentException("[User.handlePreArchivedLogDeletion] Invalid backup set type '" + oBackupSet.getType() + "'");
		}
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), oModule.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
		                                          });
		if (!(oEffective instanceof ArchivedLogDeletionSettings))
		{
			return;
		}
		
		ArchivedLogDeletionSettings oArchivedLogDeletionSettings = (ArchivedLogDeletionSettings)oEffective;
		
		if (oArchivedLogDeletionSettings.getAppliedValueSettings() == null)
		{
			return;
		}
		
		oBackupSet.setLogRetentionDays(oArchivedLogDeletionSettings.isEnable() ? oArchivedLogDeletionSettings.getDays() : -1);
		
		oBackupSet.getLogRetentionDaysValue().setReadOnly(true);
	}
	
	/**
	 * Remove pre-emptive system destinations from backup sets that no longer have a pre-emptive destination policy.
	 */
	private void handleRemovePreDest(PolicyList oPolicyList, ArrayList<BackupSet> hClientBackupSetList)
	{
		for (BackupSet oBackupSet : hClientBackupSetList)
		{
			if (oPolicyList == null || oBackupSet == null)
			{
				return;
			}
			
			// Any effective pre-emptive destination policy keeps the set's destinations as they
			// are.
			if (oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettingsList",
			                             new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
			                                                     new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
			                                                     new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(oBackupSet.getType()).getName()),
			                                                     new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.PREEMPTED.getName())
			                             }) != null)
			{
				continue;
			}
			
			ArrayList<AbstractDestination> hDestList = oBackupSet.getDestinationSettings().getDestinationList();
			
			for (Iterator<AbstractDestination> iterDestList = hDestList.iterator(); iterDestList.hasNext();)
			{
				AbstractDestination oClientDestination = iterDestList.next();
				
				if (oClientDestination == null || !(oClientDestination instanceof SystemDestination))
				{
					continue;
				}
				
				// oClientDest may become a pre-emptive destination if previously, it was a pre-emptive backup set destination
				if (!isPreemptedDestination(oClientDestination))
				{
					continue;
				}
				
				AbstractDestination oOrignalDest = null;
				
				// Finds the destination whose ID equals the pre-emptive ID mapped back by
				// getPreemptedDestinationOriginalID, so usage counted under the pre-emptive copy
				// is kept.
				for (AbstractDestination oDestination : hDestList)
				{
					if (oDestination.getID().equals(getPreemptedDestinationOriginalID(oClientDestination.getID())))
					{
						oOrignalDest = oDestination;
						
						break;
					}
				}
				
				if (oOrignalDest != null)
				{
					oClientDestination.getStatistics().clone(oOrignalDest.getStatistics());
				}
				
				// Removal goes through the iterator so the loop can continue over the same list.
				iterDestList.remove();
			}
			
			// Writes the trimmed list back to the destination settings.
			oBackupSet.getDestinationSettings().setDestinationList(hDestList);
		}
	}
	
	/**
	 * Reconciles the user's read-only backup sets with the pre-emptive sets assigned through group
	 * policy and appends newly assigned ones; editable sets are not touched. A null list or an
	 * empty policy list returns without changes.
	 */
	private void handlePreBSet(PolicyList oPolicyList, ArrayList<BackupSet> hClientBackupSetList)
	{
		if (hClientBackupSetList == null)
		{
			return;
		}
		
		if (oPolicyList == null || oPolicyList.getPolicyList() == null || oPolicyList.getPolicyList().isEmpty())
		{
			return;
		}
		
		PreemptedBackupSetSettings oPreemptedBackupSets = (PreemptedBackupSetSettings)oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings");
		
		if (oPreemptedBackupSets == null || oPreemptedBackupSets.getPreemptedBackupSetList() == null)
		{
			// no pre-emptive backup set assigned to the user, remove all read-only backup set
			
			for (Iterator<BackupSet> iterClientBSet = hClientBackupSetList.iterator(); iterClientBSet.hasNext();)
			{
				if (iterClientBSet.next().isReadOnly())
				{
					iterClientBSet.remove();
				}
			}
			
			return;
		}
		
		// Cloned because matched entries are removed from the working list below; the clone keeps
		// the policy object intact.
		oPreemptedBackupSets = oPreemptedBackupSets.clone();
		
		ArrayList<PreemptedBackupSet> hPreemptedBackupSets = oPreemptedBackupSets.getPreemptedBackupSetList();
		
		for (Iterator<BackupSet> iterClientBSet = hClientBackupSetList.iterator(); iterClientBSet.hasNext();)
		{
			BackupSet oClientBSet = iterClientBSet.next();
			
			if (!oClientBSet.isReadOnly())
			{
				continue;
			}
			
			boolean bIsPreemptedBSet = false;
			PreemptedBackupSet oClientBSetInPre = null;
			
			// Matches by ID; a match is marked read-only, kept as the source and removed from the
			// working list so it is not appended again later.
			for (Iterator<PreemptedBackupSet> iterPreBSet = hPreemptedBackupSets.iterator(); iterPreBSet.hasNext();)
			{
				PreemptedBackupSet oPreBSet = iterPreBSet.next();
				
				if (oClientBSet.getID().equals(oPreBSet.getID()))
				{
					bIsPreemptedBSet = true;
					
					oPreBSet.setReadOnly(true);
					
					oClientBSetInPre = oPreBSet;
					
					iterPreBSet.remove();
				}
			}
			
			// A read-only set with no matching policy set, or one with ADVANCED retention for an
			// ACB user, is dropped; otherwise the policy content replaces it while user-specific
			// values come back from a snapshot of the old set.
			if (!bIsPreemptedBSet || !isValid4ACB(getClientType(), oClientBSet.getRetentionPolicySettings().getType()))
			{
				iterClientBSet.remove();
			}
			else
			{
				BackupSet oOldClientBSet = oClientBSet.clone();
				
				// Copies the policy set into the existing set object, then preserveUserSettings
				// restores credentials, computer names, statistics and similar values from the
				// pre-copy snapshot.
				oClientBSetInPre.clone(oClientBSet);
				
				preserveUserSettings(oClientBSet, oOldClientBSet);
			}
		}
		
		// What remains in the working list was newly assigned; each entry gets a plain-text key
		// type, is marked read-only and is appended unless isSkipPreBSet excludes it.
		for (PreemptedBackupSet oPreBSet : hPreemptedBackupSets)
		{
			if (oPreBSet instanceof PreemptedBackupSet)
			{
				PreemptedBackupSet oPreemptedBackupSet = (PreemptedBackupSet)oPreBSet;
				
				if (isSkipPreBSet(oPreemptedBackupSet))
				{
					continue;
				}
				
				oPreemptedBackupSet.getEncryptionSettings().setKeyType(EncryptionSettings$KeyType.PLAIN_TEXT.getType());
				
				oPreemptedBackupSet.setReadOnly(true);
				
				hClientBackupSetList.add(oPreemptedBackupSet);
			}
		}
	}
	
	/**
	 * A destination counts as pre-emptive only when it is read-only and its ID has the pre-emptive
	 * format; a null destination throws IllegalArgumentException.
	 */
	public static boolean isPreemptedDestination(AbstractDestination oAbsDest)
	{
		if (oAbsDest != null)
		{
			return oAbsDest.isReadOnly() && isPreemptedDestination(oAbsDest.getID());
		}
		else
		{
			throw new IllegalArgumentException("[User.isPreemptedDestination] absDest cannot be null");
		}
	}
	
	/**
	 * Checks only the ID format; a null ID throws IllegalArgumentException.
	 */
	public static boolean isPreemptedDestination(String sDestID)
	{
		if (sDestID != null)
		{
			return isPreemptedDestinationIDFormat(sDestID);
		}
		else
		{
			throw new IllegalArgumentException("[User.isPreemptedDestination] sDestID cannot be null");
		}
	}
	
	/**
	 * Prefixes "200" to the ID, after the minus sign for negative IDs: "55" gives "20055" and
	 * "-181" gives "-200181". A null ID throws IllegalArgumentException.
	 */
	public static String getPreemptedDestinationID(String sDestinationID)
	{
		if (sDestinationID != null)
		{
			// special handling for destination ID starting with "-" sign, e.g. "-18133839234"
			if (sDestinationID.startsWith("-"))
			{
				return "-200" + sDestinationID.substring(sDestinationID.indexOf("-") + 1);
			}
			else
			{
				return "200" + sDestinationID;
			}
		}
		else
		{
			throw new IllegalArgumentException("[User.getPreemptedDestinationID] sDestinationID cannot be null");
		}
	}
	
	/**
	 * Decides which pre-emptive sets an ACB user does not receive: sets with ADVANCED retention
	 * are skipped, as is any type other than FILE, Lotus Notes and Microsoft Windows System
	 * Backup. Users of other client types receive every set.
	 */
	private boolean isSkipPreBSet(PreemptedBackupSet oPreBSet)
	{
		if (!"ACB".equals(getClientType()))
		{
			return false;
		}
		
		if ("ADVANCED".equals(oPreBSet.getRetentionPolicySettings().getType()))
		{
			return true;
		}
		
		if ("FILE".equals(oPreBSet.getType()) || "Lotus Notes".equals(oPreBSet.getType()) || "Microsoft Windows System Backup".equals(oPreBSet.getType()))
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Applies the in-file delta policy to each set through Util.setInFileDeltaSettings; an empty
	 * list returns at once and a null list throws NullPointerException.
	 */
	private void handleInFileDelta(ArrayList<BackupSet> hClientBackupSetList, InFileDeltaPolicy oInFileDeltaPolicy)
	{
		if (hClientBackupSetList.isEmpty())
		{
			return;
		}
		
		for (BackupSet oClientBSet : hClientBackupSetList)
		{
			Util.setInFileDeltaSettings(oClientBSet, oInFileDeltaPolicy);
		}
	}
	
	/**
	 * Reconciles enforced default backup sets with the client list. Working clones of the enforced
	 * sets receive user-specific values from the client set with the same name and owner. Client
	 * enforcement sets are removed from the list when the policy is null or has no default backup
	 * set, and addEnfBets then syncs the clones into this user's sub-keys.
	 */
	private void handleEnfBSet(com.ixdaria.afc.cpf.User oPolicy, ArrayList<BackupSet> hClientBackupSetList)
	{
		ArrayList<BackupSet> hEnfBSet = ServerContext.getDefaultBackupSetManager().getEnforcedBackupSets(this);
		ArrayList<BackupSet> hEnfBSetBU = new ArrayList<BackupSet>();
		
		for (BackupSet oBackupSet : hEnfBSet)
		{
			hEnfBSetBU.add(oBackupSet.clone(new BackupSet()));
		}
		
		for (Iterator<BackupSet> iterClientBSet = hClientBackupSetList.iterator(); iterClientBSet.hasNext();)
		{
			BackupSet oClientBSet = iterClientBSet.next();
			
			if (!DefaultBackupSetPolicy.isEnforcement(oClientBSet.getID()))
			{
				continue;
			}
			
			for (BackupSet oBackupSet : hEnfBSetBU)
			{
				if (oBackupSet.isSameNameAndOwner(oClientBSet))
				{
					preserveUserSettings(oBackupSet, oClientBSet);
					
					break;
				}
			}
			
			if (oPolicy == null || !oPolicy.hasDefaultBackupSet())
			{
				iterClientBSet.remove();
			}
		}
		
		addEnfBets(hEnfBSetBU, hClientBackupSetList);
	}
	
	/**
	 * Copies user-specific values from oClientBSet into oBackupSet: Windows credentials,
	 * delta-merge flag, computer names, application credentials, destination statistics, owner,
	 * index settings, run-backup settings and a password-type encryption key. Returns oBackupSet,
	 * which holds the merged result.
	 */
	private BackupSet preserveUserSettings(BackupSet oBackupSet, BackupSet oClientBSet)
	{
		preserveWinUserAuth(oBackupSet, oClientBSet);
		
		oBackupSet.getInFileDeltaSettings().setDeltaMergeEnabled(oClientBSet.getInFileDeltaSettings().isDeltaMergeEnabled());
		
		preserveComputerNames(oBackupSet, oClientBSet);
		
		preserveApplicationSettings(oBackupSet.getApplicationSettings(), oClientBSet.getApplicationSettings());
		
		preserveDestStatistics(oBackupSet.getDestinationSettings(), oClientBSet.getDestinationSettings());
		
		preserveOwner(oBackupSet, oClientBSet);
		
		// clone(target) copies the receiver into the argument, so these two lines copy the
		// client's index and run-backup settings into oBackupSet.
		oClientBSet.getIndexSettings().clone(oBackupSet.getIndexSettings());
		
		oClientBSet.getRunBackupSettings().clone(oBackupSet.getRunBackupSettings());
		
		preserveEncryptionSettings(oBackupSet.getEncryptionSettings(), oClientBSet.getEncryptionSettings());
		
		return oBackupSet;
	}
	
	/**
	 * The client's key and key type are kept only when the target uses PASSWORD encryption and the
	 * client key is non-empty; otherwise the target keeps its own key.
	 */
	private void preserveEncryptionSettings(EncryptionSettings oBSetEncryption, EncryptionSettings oClientBSetEncryption)
	{
		if ("PASSWORD".equals(oBSetEncryption.getType()) && oClientBSetEncryption.getKey() != null && !"".equals(oClientBSetEncryption.getKey()))
		{
			oBSetEncryption.setKey(oClientBSetEncryption.getKey());
			oBSetEncryption.setKeyType(oClientBSetEncryption.getKeyType());
		}
	}
	
	private void preserveWinUserAuth(BackupSet oBackupSet, BackupSet oClientBSet)
	{
		oBackupSet.setLanDomain(oClientBSet.getLanDomain());
		oBackupSet.setLanUsername(oClientBSet.getLanUsername());
		oBackupSet.setLanPassword(oClientBSet.getLanPassword());
	}
	
	private void preserveComputerNames(BackupSet oBackupSet, BackupSet oClientBSet)
	{
		preserveLogoutBkp(oBackupSet.getReminderSettings(), oClientBSet.getReminderSettings());
		
		preserveOfflineBkp(oBackupSet.getReminderSettings(), oClientBSet.getReminderSettings());
		
		preserveCDP(oBackupSet.getCdpSettingsV7(), oClientBSet.getCdpSettingsV7());
		
		preserveSchedule(oBackupSet.getScheduleSettings(), oClientBSet.getScheduleSettings());
	}
	
	/**
	 * Runs only when the target has the logout reminder enabled; a null or empty client computer
	 * name becomes "*".
	 */
	private void preserveLogoutBkp(com.ixdaria.obx.cxp.obs.ReminderSettings oBSetReminder, com.ixdaria.obx.cxp.obs.ReminderSettings oClientBSetReminder)
	{
		if (!oBSetReminder.isLogoutBackupReminderEnabled())
		{
			return;
		}
		
		String sLogoutBackupReminderComputerName = oClientBSetReminder.getLogoutBackupReminderComputerName();
		
		oBSetReminder.setLogoutBackupReminderComputerName(sLogoutBackupReminderComputerName != null && !"".equals(sLogoutBackupReminderComputerName) ? sLogoutBackupReminderComputerName : "*");
	}
	
	/**
	 * Runs only when the target has the offline backup reminder enabled; a null or empty client
	 * computer name becomes "*".
	 */
	private void preserveOfflineBkp(com.ixdaria.obx.cxp.obs.ReminderSettings oBSetReminder, com.ixdaria.obx.cxp.obs.ReminderSettings oClientBSetReminder)
	{
		if (!oBSetReminder.isOfflineBackupEnabled())
		{
			return;
		}
		
		String sOfflineBackupReminderComputerName = oClientBSetReminder.getOfflineBackupReminderComputerName();
		
		oBSetReminder.setOfflineBackupReminderComputerName(sOfflineBackupReminderComputerName != null && !"".equals(sOfflineBackupReminderComputerName) ? sOfflineBackupReminderComputerName : "*");
	}
	
	/**
	 * Runs only when the target's CDP is enabled; a null or empty client computer name becomes
	 * "*".
	 */
	private void preserveCDP(com.ixdaria.obx.cxp.obs.CdpSettings oBSetCDP, com.ixdaria.obx.cxp.obs.CdpSettings oClientBSetCDP)
	{
		if (!oBSetCDP.isEnable())
		{
			return;
		}
		
		String sComputerName = oClientBSetCDP.getComputerName();
		
		oBSetCDP.setComputerName(sComputerName != null && !"".equals(sComputerName) ? sComputerName : "*");
	}
	
	/**
	 * Runs only when the target has a schedule; a null or empty client computer name becomes "*".
	 */
	private void preserveSchedule(com.ixdaria.obx.cxp.obs.ScheduleSettings oScheduleSetting, com.ixdaria.obx.cxp.obs.ScheduleSettings oClientBackupSetSchedule)
	{
		if (!oScheduleSetting.hasSchedule())
		{
			return;
		}
		
		String sComputerName = oClientBackupSetSchedule.getComputerName();
		
		oScheduleSetting.setComputerName(sComputerName != null && !"".equals(sComputerName) ? sComputerName : "*");
	}
	
	/**
	 * For VMware, MySQL and Oracle settings only the login and password come from the client;
	 * FileSettings keep the target's values; any other type is overwritten by a full copy of the
	 * client settings. The client object is cast to the target's type, so both must be the same
	 * kind.
	 */
	private void preserveApplicationSettings(AbstractApplicationSettings oApplicationSettings, AbstractApplicationSettings oClientApplicationSettings)
	{
		if (oApplicationSettings instanceof VMwareSettings)
		{
			VMwareSettings oBSetApplicationSetting = (VMwareSettings)oApplicationSettings;
			VMwareSettings oClientBSetApplicationSetting = (VMwareSettings)oClientApplicationSettings;
			
			oBSetApplicationSetting.setUsername(oClientBSetApplicationSetting.getUsername());
			oBSetApplicationSetting.setPassword(oClientBSetApplicationSetting.getPassword());
		}
		else if (oApplicationSettings instanceof MySQLSettings)
		{
			MySQLSettings oBSetApplicationSetting = (MySQLSettings)oApplicationSettings;
			MySQLSettings oClientBSetApplicationSetting = (MySQLSettings)oClientApplicationSettings;
			
			oBSetApplicationSetting.setUsername(oClientBSetApplicationSetting.getUsername());
			oBSetApplicationSetting.setPassword(oClientBSetApplicationSetting.getPassword());
		}
		else if (oApplicationSettings instanceof OracleSettings)
		{
			OracleSettings oBSetApplicationSetting = (OracleSettings)oApplicationSettings;
			OracleSettings oClientBSetApplicationSetting = (OracleSettings)oClientApplicationSettings;
			
			oBSetApplicationSetting.setLoginID(oClientBSetApplicationSetting.getLoginID());
			oBSetApplicationSetting.setPassword(oClientBSetApplicationSetting.getPassword());
		}
		else if (oApplicationSettings instanceof FileSettings)
		{
		}
		else
		{
			oClientApplicationSettings.clone(oApplicationSettings);
		}
	}
	
	/**
	 * For each client destination with a same-ID match in the target, copies statistics, backup
	 * and restore progress, quota info and the v6 index migration flag into the target. Both
	 * destinations are cast to IDestination for the progress copies.
	 */
	private void preserveDestStatistics(com.ixdaria.obx.cxp.obs.DestinationSettings oBSetDestinationSettings, com.ixdaria.obx.cxp.obs.DestinationSettings oClientBSetDestinationSettings)
	{
		for (AbstractDestination oDestinationBU : oClientBSetDestinationSettings.getDestinationList())
		{
			AbstractDestination oDestinationGPS = oBSetDestinationSettings.getDestination(oDestinationBU.getID());
			
			if (oDestinationGPS != null)
			{
				oDestinationBU.getStatistics().clone(oDestinationGPS.getStatistics());
				
				((IDestination)oDestinationBU).getBackupProgress().clone(((IDestination)oDestinationGPS).getBackupProgress());
				
				((IDestination)oDestinationBU).getRestoreProgress().clone(((IDestination)oDestinationGPS).getRestoreProgress());
				
				oDestinationGPS.setQuotaInfo(oDestinationBU.getQuotaInfo());
				
				// we take client v6-migration flags into the clustered destination
				oDestinationGPS.setV6Index2Migrate(oDestinationBU.isV6Index2Migrate());
			}
		}
	}
	
	private void preserveOwner(BackupSet oBackupSet, BackupSet oClientBSet)
	{
		oBackupSet.setOwner(oClientBSet.getOwner());
	}
	
	/**
	 * First removes from this user's stored sub-keys each client enforcement set with no enforced
	 * set of the same name and owner. Then each enforced set is copied into the client set with
	 * the same ID or, when there is none, added as a sub-key: at the front in order for ACB users,
	 * at the end for OBM users, and not at all for other client types.
	 */
	private void addEnfBets(ArrayList<BackupSet> hEnfBSet, ArrayList<BackupSet> hClientBackupSetList)
	{
		for (BackupSet oClientBSet : hClientBackupSetList)
		{
			if (!DefaultBackupSetPolicy.isEnforcement(oClientBSet.getID()))
			{
				continue;
			}
			
			boolean bFound = false;
			
			for (BackupSet oBackupSet : hEnfBSet)
			{
				if (oBackupSet.isSameNameAndOwner(oClientBSet))
				{
					bFound = true;
					
					break;
				}
			}
			
			if (!bFound)
			{
				removeSubKey(oClientBSet);
			}
		}
		
		int iIndex = 0;
		
		for (BackupSet oBackupSet : hEnfBSet)
		{
			boolean bFound = false;
			
			for (BackupSet oClientBSet : hClientBackupSetList)
			{
				if (oClientBSet.getID().equals(oBackupSet.getID()))
				{
					bFound = true;
					
					oBackupSet.clone(oClientBSet);
					
					break;
				}
			}
			
			if (!bFound)
			{
				if ("ACB".equals(getClientType()))
				{
					addSubKey(iIndex++, oBackupSet);
				}
				else if ("OBM".equals(getClientType()))
				{
					addSubKey(oBackupSet);
				}
			}
		}
	}
	
	/**
	 * Get the backup set specified by a backup set ID
	 * 
	 * @param sBackupSetID ID of the target backup set
	 * @return BackupSet found or null if not found
	 */
	@Override
	public BackupSet getBackupSet(String sBackupSetID)
	{
		if (sBackupSetID == null)
		{
			return null;
		}
		
		try
		{
			return (BackupSet)super.getSubKeyByID(sBackupSetID);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			ArrayList<BackupSet> hBackupSetList = getBackupSetList();
			
			if (hBackupSetList == null)
			{
				return null;
			}
			
			for (BackupSet oBackupSet : hBackupSetList)
			{
				if (sBackupSetID.equals(oBackupSet.getID()))
				{
					return oBackupSet;
				}
			}
			
			return null;
		}
	}
	
	/**
	 * Matches both ID and the default-set owner, first among stored sub-keys and then in the
	 * effective list. A null owner falls back to the ID-only lookup; a null ID throws
	 * NullPointerException once a set is compared.
	 */
	@Override
	public BackupSet getBackupSet(String sBackupSetID, String sOwner)
	{
		if (sOwner == null)
		{
			return getBackupSet(sBackupSetID);
		}
		
		Collection<Key> hSubList = null;
		
		try
		{
			hSubList = super.getSubKeys();
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}
		
		if (hSubList != null)
		{
			for (Key oKey : hSubList)
			{
				if (oKey instanceof BackupSet)
				{
					BackupSet oBackupSet = (BackupSet)oKey;
					DefaultBSetSettings oDefaultBSetSettings = oBackupSet.getDefaultBSetSettings();
					
					if (sBackupSetID.equals(oBackupSet.getID()) && sOwner.equals(oDefaultBSetSettings.getOwner()))
					{
						return oBackupSet;
					}
				}
			}
		}
		
		ArrayList<BackupSet> hBackupSetList = getBackupSetList();
		
		if (hBackupSetList == null)
		{
			return null;
		}
		
		for (BackupSet oBackupSet : hBackupSetList)
		{
			DefaultBSetSettings oDefaultBSetSettings = oBackupSet.getDefaultBSetSettings();
			
			if (sBackupSetID.equals(oBackupSet.getID()) && sOwner.equals(oDefaultBSetSettings.getOwner()))
			{
				return oBackupSet;
			}
		}
		
		return null;
	}
	
	/**
	 * Checks stored sub-keys only, so pre-emptive sets added by policy are not found; a sub-key of
	 * any type with this ID counts.
	 */
	public boolean hasBackupSet(String sBackupSetID)
	{
		if (sBackupSetID == null)
		{
			return false;
		}
		
		try
		{
			super.getSubKeyByID(sBackupSetID);
			
			return true;
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			return false;
		}
	}
	
	/**
	 * Copies the source into the set returned by getBackupSet for its ID; a null source or unknown
	 * ID does nothing.
	 */
	public void updateBackupSet(BackupSet oSourceBackupSet)
	{
		if (oSourceBackupSet == null)
		{
			return;
		}
		
		BackupSet oTargetBackupSet = getBackupSet(oSourceBackupSet.getID());
		
		if (oTargetBackupSet == null)
		{
			return;
		}
		
		oSourceBackupSet.clone(oTargetBackupSet);
	}
	
	/**
	 * Filters the effective list: a null or empty OS matches every set, and bThinExclude drops
	 * enforcement sets.
	 */
	public ArrayList<BackupSet> getBackupSets(String sOS, boolean bThinExclude)
	{
		ArrayList<BackupSet> hBackupList = new ArrayList<BackupSet>();
		
		for (BackupSet oBackupSet : getBackupSetList())
		{
			if ((sOS == null || "".equals(sOS) || sOS.equals(oBackupSet.getOS())) && !(bThinExclude && oBackupSet.isEnforcementBackupSet()))
			{
				hBackupList.add(oBackupSet);
			}
		}
		
		return hBackupList;
	}
	
	/**
	 * Get the MS Exchange DAG backup sets whose schedule is assigned to a specific computer.
	 */
	public ArrayList<BackupSet> getDAGBSet()
	{
		ArrayList<BackupSet> hBackupSets = new ArrayList<BackupSet>();
		
		for (BackupSet oBackupSet : getBackupSets("", true))
		{
			// Get BackupSet Schedule
			com.ixdaria.obx.cxp.obs.ScheduleSettings oScheduleSetting = oBackupSet.getScheduleSettings();
			String sComputerName = oScheduleSetting.getComputerName();
			
			// Sets whose schedule computer name is empty or "*" are left out.
			if (oBackupSet.isMsExchangeServerDAG() && oScheduleSetting.hasSchedule() && !"".equals(sComputerName) && !"*".equals(sComputerName))
			{
				hBackupSets.add(oBackupSet);
			}
		}
		
		return hBackupSets;
	}
	
	/**
	 * Create a new backup set for the user
	 * 
	 * @param sName Name of the new backup set
	 * @param sType Backup type of the new backup set
	 * @param sOwner Owner
	 */
	public String createNewBackupSet(String sOS, String sName, String sType, String sOwner, String sDefaultOwner, String sVersion, String sEncryptionAlgorithm, EncryptionSettings oEncryptionSettings, com.ixdaria.obx.cxp.obs.DestinationSettings oDestinationSettings, AbstractApplicationSettings oApplicationSettings, String sBackupMode, boolean bOpenDirect)
	{
		if (sName == null || sName.length() == 0)
		{
			sName = getNewBSetName();
		}
		
		BackupSet oBackupSet = new BackupSet(sName, sType);
		
		if (ServerContext.MGMT_GROUP_USER.equals(getName()))
		{
			// The ID is derived from the constructor's ID and the OS through
			// DefaultBackupSetPolicy.
			oBackupSet.setID(DefaultBackupSetPolicy.getId(oBackupSet.getID(), sOS));
			oBackupSet.setType(sType);
			oBackupSet.setOS(sOS);
			oBackupSet.setDefaultBSetSettings(new DefaultBSetSettings(sDefaultOwner, sEncryptionAlgorithm));
			oBackupSet.setScheduleSettings(new com.ixdaria.obx.cxp.obs.ScheduleSettings(true, "*", new ArrayList<DailySchedule>(), new ArrayList<WeeklySchedule>(), new ArrayList<MonthlySchedule>(), new ArrayList<CustomSchedule>()));
			
			LocalCopySettings oLocalCopySettings = oBackupSet.getLocalCopySettings();
			
			// Set default local backup path
			if (Policy.OS.WINDOWS.getName().equals(sOS))
			{
				oLocalCopySettings.setDestinationPath("${sys.user.home}\\LocalBackup");
			}
			else if (Policy.OS.MAC.getName().equals(sOS))
			{
				oLocalCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
				oBackupSet.setWorkingDir("${sys.user.home}/.temp");
			}
			else if (Policy.OS.LINUX.getName().equals(sOS))
			{
				oLocalCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
				oBackupSet.setWorkingDir("${sys.user.home}/.temp");
			}
			else if (Policy.OS.NETWARE.getName().equals(sOS))
			{
				oLocalCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
				oBackupSet.setWorkingDir("${sys.user.home}/.temp");
			}
			oBackupSet.setLocalCopySettings(oLocalCopySettings);
			
			// If default encryption type is E (Encrypt with no password), set the type to NO ENCRYPTION
			if ("E".equals(sEncryptionAlgorithm))
			{
				EncryptionSettings oBSetEncryptionSettings = oBackupSet.getEncryptionSettings();
				if (oBSetEncryptionSettings == null)
				{
					oBSetEncryptionSettings = new EncryptionSettings();
					oBackupSet.setEncryptionSettings(oBSetEncryptionSettings);
				}
				oBSetEncryptionSettings.setType("NOENCRYPT");
			}
		}
		else if (ServerContext.OWNER_SERVICE_USER.equals(getName()))
		{
			// An empty result means no sets exist yet, so the constructor's ID is kept.
			String sBackupSetID = getNewBSetID();
			
			if (!"".equals(sBackupSetID))
			{
				oBackupSet.setID(sBackupSetID);
			}
			
			if (sType != null)
			{
				oBackupSet.setType(sType);
			}
			else
			{
				sType = "";
			}
		}
		else
		{
			if (sType != null && !"".equals(sType))
			{
				oBackupSet.setType(sType);
			}
			else
			{
				oBackupSet.setType("FILE"); // set as default backup set type is file
			}
		}
		
		// The defaults below are applied after initBackupSet, so they override any value it sets
		// for the same fields.
		ServerContext.getUserManager().initBackupSet(oBackupSet, sOwner);
		
		// CDP version 7 and version 6 settings and both reminders start with the default computer
		// name.
		oBackupSet.getCdpSettingsV7().setComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		oBackupSet.getCdpSettingsV6().setComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		oBackupSet.getReminderSettings().setOfflineBackupReminderComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		oBackupSet.getReminderSettings().setLogoutBackupReminderComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		oBackupSet.getApplicationSettings().setVersion(sVersion);
		// MSSQL sets also take the requested backup mode; the application settings are cast to
		// MSSQLSettings for this.
		if ("Microsoft SQL Server".equals(sType))
		{
			((MSSQLSettings)oBackupSet.getApplicationSettings()).setBackupMode(sBackupMode);
		}
		// Defaults for every new set: follow links on, a complete index containing all,
		// GzipBestSpeedCompression and the offline backup reminder shown.
		oBackupSet.setFollowLink(true);
		oBackupSet.getIndexSettings().setComplete(true);
		oBackupSet.getIndexSettings().setContainAll(true);
		oBackupSet.setCompressType("GzipBestSpeedCompression");
		oBackupSet.getReminderSettings().setShowOfflineBackupReminder(true);
		
		// Default allowed IPs are not applied for the management group and owner service users
		if (!ServerContext.MGMT_GROUP_USER.equals(getName()) && !ServerContext.OWNER_SERVICE_USER.equals(getName()))
		{
			addDefaultAllowedIP(oBackupSet);
		}
		
		oBackupSet.setEncryptionSettings(oEncryptionSettings);
		
		// Set cloud settings
		if ("Cloud File".equals(sType) || "Office 365 Exchange Online".equals(sType))
		{
			oBackupSet.setApplicationSettings(oApplicationSettings);
			
			boolean bRunOnServer = false;
			
			if (oApplicationSettings instanceof CloudFileSettings)
			{
				bRunOnServer = ((CloudFileSettings)oApplicationSettings).isRunOnServer();
			}
			else if (oApplicationSettings instanceof Office365ExchangeOnlineSettings)
			{
				bRunOnServer = ((Office365ExchangeOnlineSettings)oApplicationSettings).isRunOnServer();
			}
			
			// Server-run cloud sets are stamped with a fixed client version string.
			if (bRunOnServer)
			{
				oBackupSet.setClientVersion("7.13.0.65");
			}
		}
		
		// always set destination settings
		oBackupSet.setDestinationSettings(oDestinationSettings);
		
		// Runs after compression and encryption are set above because, when open-direct applies,
		// it overrides both.
		addBSetGranularRestore(sType, bOpenDirect, oBackupSet);
		
		addSubKey(oBackupSet);
		
		return oBackupSet.getID();
	}
	
	/**
	 * Open-direct is enabled only for types that support granular restore and only when requested;
	 * enabling it clears compression and installs system-generated encryption settings with the
	 * HASH key type.
	 */
	private void addBSetGranularRestore(String sType, boolean bOpenDirect, BackupSet oBackupSet)
	{
		if (sType == null || oBackupSet == null)
		{
			return;
		}
		
		boolean bIsEnable = EditBackupSet.isSupportGranularRestore(sType) && bOpenDirect;
		
		oBackupSet.setOpenDirectEnabled(bIsEnable);
		
		if (!bIsEnable)
		{
			return;
		}
		
		// disable compression
		oBackupSet.setCompressType("");
		
		// set to system generated and put system generated password
		oBackupSet.setEncryptionSettings(new EncryptionSettings("", "", StringUtil.hash(""), 128, "DEFAULT", EncryptionSettings$KeyType.HASH.getType()));
	}
	
	/**
	 * Starts counting at the current number of effective sets and increments until no set has the
	 * name; e.g. with two sets where BackupSet-2 exists, BackupSet-3 is returned.
	 */
	public String getNewBSetName()
	{
		int iBackupSetNo = getBackupSetList().size();
		String sBSetName;
		
		while (true)
		{
			sBSetName = "BackupSet-" + Integer.toString(iBackupSetNo);
			
			if (getBackupSetByName(sBSetName) == null)
			{
				break;
			}
			else
			{
				iBackupSetNo++;
			}
		}
		
		return sBSetName;
	}
	
	/**
	 * Returns one more than the last set's numeric ID, stepping on while the candidate is taken;
	 * e.g. last ID 1005 with 1006 in use gives 1007. An empty list gives an empty string, and a
	 * non-numeric last ID throws NumberFormatException.
	 */
	private String getNewBSetID()
	{
		ArrayList<BackupSet> hBackupSet = getBackupSetList();
		int iBackupSetSize = hBackupSet.size();
		
		if (iBackupSetSize == 0)
		{
			return "";
		}
		
		long iNextID = Long.parseLong(hBackupSet.get(iBackupSetSize - 1).getID());
		String sNextID;
		int iIterate = iBackupSetSize;
		
		while (true)
		{
			sNextID = Long.toString(++iNextID);
			
			BackupSet oBackupSet = null;
			
			try
			{
				oBackupSet = getBackupSet(sNextID);
			}
			catch (SettingRuntimeException.ElementNotFoundExpt e)
			{
			}
			
			if (oBackupSet == null)
			{
				return sNextID;
			}
			
			iIterate++;
		}
	}
	
	/**
	 * Update the user properties by the client information
	 * 
	 * @param oIBackupSet New backup set definition
	 */
	@SneakyThrows
	public void updateBackupSetsByClient(BackupSetProfile oIBackupSet, boolean bProcessComputerName, String sOS, String sClientVersion)
	{
		ArrayList<BackupSetDefinition> hBackupSetDefinition = oIBackupSet.getBackupSets();
		boolean bHasEnforcementBackupSet = false;
		
		ArrayList<Key> hSubList = null;
		
		try
		{
			hSubList = getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			hSubList = new ArrayList<Key>();
		}
		
		ArrayList<String> hRemovedBSetIDs = new ArrayList<String>();
		
		for (Key oKey : hSubList)
		{
			if (!(oKey instanceof BackupSet))
			{
				continue;
			}
			
			BackupSet oBackupSet = (BackupSet)oKey;
			// Cloud file, Office 365 and MSSQL sets in backup mode "0" are left untouched and
			// cannot be deleted here.
			if (oBackupSet.isCloudFileType() || oBackupSet.isOffice365() || (oBackupSet.isMSSQLType() && "0".equals(oBackupSet.getMSSQLBackupMode())))
			{
				continue;
			}
			String sOldBSetID = oBackupSet.getID();
			boolean bFound = false;
			
			for (Iterator<BackupSetDefinition> iterBackupSetDefinition = hBackupSetDefinition.iterator(); iterBackupSetDefinition.hasNext();)
			{
				BackupSetDefinition oDefinition = iterBackupSetDefinition.next();
				
				if (sOldBSetID.equals(oDefinition.getID()))
				{
					updateBackupSetByClient(oDefinition, bProcessComputerName, sOS, oIBackupSet, oBackupSet);
					
					bFound = true;
					// Removing the matched definition leaves only new definitions for the creation
					// loop below.
					iterBackupSetDefinition.remove();
					
					// Once set, the flag stays true for the rest of the loop, so it protects only
					// sets examined after an enforcement set was matched, and only for ACB users.
					if (DefaultBackupSetPolicy.isEnforcement(oDefinition.getID()))
					{
						bHasEnforcementBackupSet = true;
					}
					
					// Records the updated name, type and application version in the profile
					// database.
					ProfileDbUtil.updateBackupSetInfo(getHomeDir(), getName(), getOwner(), oBackupSet.getID(), oBackupSet.getName(), oBackupSet.getType(), oBackupSet.getApplicationVersion());
					
					break;
				}
			}
			
			if (isDeleteBackupSet(bFound, bHasEnforcementBackupSet))
			{
				// Deleting a set that is migrating or already migrated throws; sets handled
				// earlier are already updated, and no set is removed since removal happens after
				// the loop.
				if (oBackupSet.isMigrating(getUserHome(), ServerContext.getDataMigrationSettings()) || oBackupSet.isAfterMigration(getUserHome(), ServerContext.getDataMigrationSettings()))
				{
					throw new BackupSetException("[User.updateBackupSetsByClient] Failed to delete " + oBackupSet.getName() + " (" + sOldBSetID + ") that has been upgraded to v7");
				}
				else
				{
					hRemovedBSetIDs.add(sOldBSetID);
				}
			}
		}
		
		// Removal is deferred so hSubList is not altered while it is iterated.
		for (String sOldBackupSetID : hRemovedBSetIDs)
		{
			removeSubKeyByID(sOldBackupSetID);
			
			ServerContext.onBackupSetRemoved(getLongLoginName(), sOldBackupSetID);
		}
		
		for (BackupSetDefinition oDefinition : hBackupSetDefinition)
		{
			// New sets come from the profile converter, get default allowed IPs and the client
			// version, and their OBS destination starts with NOT_STARTED migration flags.
			BackupSet oNewBackupSet = BackupSetConverter.toBackupSet(oIBackupSet, null, oDefinition.getID(), false);
			
			addDefaultAllowedIP(oNewBackupSet);
			oNewBackupSet.setClientVersion(sClientVersion);
			
			AbstractDestination oObsSystemDest = oNewBackupSet.getDestinationSettings().getObsDestination();
			if (oObsSystemDest != null)
			{
				oObsSystemDest.setMigrationFlags(MigrationFlags.NOT_STARTED);
			}
			
			addSubKey(oNewBackupSet);
			
			// Stored first, then registered for replication when the replication settings call for
			// it.
			addRepBSet(oNewBackupSet);
			
			ProfileDbUtil.updateBackupSetInfo(getHomeDir(), getName(), getOwner(), oDefinition.getID(), oDefinition.getName(), oDefinition.getType(), oDefinition.getApplicationVersion());
		}
		
		// Runs only after all updates, removals and additions; a throw from the deletion check
		// above skips it.
		new JobTrigger(false).execute();
	}
	
	/**
	 * Delete when the set was not found, except for ACB users once an enforcement set has been
	 * matched. Found gives false; not found gives true unless the user is ACB and
	 * bHasEnforcementBackupSet is set.
	 */
	private boolean isDeleteBackupSet(boolean bFound, boolean bHasEnforcementBackupSet)
	{
		if ("ACB".equals(getClientType()))
		{
			if (bFound)
			{
				return false;
			}
			else
			{
				if (bHasEnforcementBackupSet)
				{
					return false;
				}
			}
		}
		
		return !bFound;
	}
	
	/**
	 * Copies the client definition's fields onto the stored set, converting nested structures with
	 * BackupSetConverter. Schedules, reminders and CDP keep the server's computer names where the
	 * client sends none usable, and destinations are filled in only when the set has none.
	 */
	private void updateBackupSetByClient(BackupSetDefinition oDefinition, boolean bProcessComputerName, String sOS, BackupSetProfile oIBackupSet, BackupSet oBackupSet)
	{
		oBackupSet.setName(oDefinition.getName());
		
		oBackupSet.setTransferSize(oDefinition.getTransferSize());
		// Follow link is on when either the boolean flag or the value string "Y" says so.
		oBackupSet.setFollowLink(oDefinition.isFollowLink() || "Y".equals(oDefinition.getFollowLinkValue()));
		oBackupSet.setType(oDefinition.getType());
		
		oBackupSet.setLogRetentionDays(oDefinition.getLogRetentionDays());
		oBackupSet.setShadowCopyEnabled(oDefinition.isShadowCopyEnabled());
		oBackupSet.setWorkingDir(oDefinition.getWorkingDir());
		
		oBackupSet.setLanDomain(oDefinition.getLanDomain());
		oBackupSet.setLanUsername(oDefinition.getLanUsername());
		oBackupSet.setLogoutType(oDefinition.getLogoutType());
		oBackupSet.setDeleteTempFile(oDefinition.isDeleteTempFile());
		
		oBackupSet.setUploadPermission(oDefinition.isUploadPermission());
		oBackupSet.setCompressType(oDefinition.getCompressType());
		
		// An enforcement set with no OS yet takes the reporting client's OS; every other set takes
		// the OS from the definition.
		if (DefaultBackupSetPolicy.isEnforcement(oBackupSet.getID()) && "".equals(oBackupSet.getOS()))
		{
			oBackupSet.setOS(sOS);
		}
		else
		{
			oBackupSet.setOS(oDefinition.getOS());
		}
		
		oBackupSet.setSelectedSourceList(oDefinition.getSelectedSourceList());
		oBackupSet.setDeselectedSourceList(oDefinition.getDeselectedSourceList());
		
		updateScheduleSettingsByClient(oDefinition, bProcessComputerName, oBackupSet);
		
		oBackupSet.setFilterSettings(BackupSetConverter.toFilterSettings(oDefinition));
		
		oBackupSet.setRetentionPolicySettings(BackupSetConverter.toRetentionPolicySettings(oDefinition.getRetentionPolicy()));
		
		oBackupSet.setPreCommandList(BackupSetConverter.toPreCommandList(oDefinition.getPreCommandList(), oDefinition.getPostCommandList()));
		oBackupSet.setPostCommandList(BackupSetConverter.toPostCommandList(oDefinition.getPostCommandList(), oDefinition.getPreCommandList()));
		
		oBackupSet.setApplicationSettings(BackupSetConverter.toApplicationSettings(oDefinition, oBackupSet, getName()));
		
		oBackupSet.setLocalCopySettings(BackupSetConverter.toLocalCopySettings(oDefinition.getLocalCopy()));
		
		oBackupSet.setInFileDeltaSettings(BackupSetConverter.toInFileDeltaSettings(oDefinition));
		
		updateReminderSettingsByClient(oDefinition, oBackupSet);
		
		updateCdpSettingsV6ByClient(oDefinition, oBackupSet);
		
		oBackupSet.setEncryptionSettings(BackupSetConverter.toEncryptionSettings(oDefinition.getEncryption()));
		
		oBackupSet.setDefaultBSetSettings(BackupSetConverter.toDefaultBSetSettings(oDefinition));
		
		oBackupSet.setIndexSettings(BackupSetConverter.toIndexSettings(oDefinition));
		
		updateV6Passwords(oDefinition, oBackupSet);
		
		updateDestinationSettings(oIBackupSet, oDefinition, oBackupSet);
	}
	
	private void updateScheduleSettingsByClient(BackupSetDefinition oDefinition, boolean bProcessComputerName, BackupSet oBackupSet)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings oScheduleSettings = oBackupSet.getScheduleSettings();
		
		if (bProcessComputerName && isUpdateComputerNameByClient(oDefinition.getScheduleComputerName()))
		{
			oScheduleSettings.setComputerName(oDefinition.getScheduleComputerName());
		}
		
		oScheduleSettings.setDailyScheduleList((ArrayList<DailySchedule>)updateSchedule(oDefinition.getDailySchedules(), oScheduleSettings.getDailyScheduleList(), oBackupSet.getType(), oBackupSet.getBkpMethodType()));
		
		oScheduleSettings.setWeeklyScheduleList((ArrayList<WeeklySchedule>)updateSchedule(oDefinition.getWeeklySchedules(), oScheduleSettings.getWeeklyScheduleList(), oBackupSet.getType(), oBackupSet.getBkpMethodType()));
		
		oScheduleSettings.setMonthlyScheduleList((ArrayList<MonthlySchedule>)updateSchedule(oDefinition.getMonthlySchedules(), oScheduleSettings.getMonthlyScheduleList(), oBackupSet.getType(), oBackupSet.getBkpMethodType()));
		
		oScheduleSettings.setCustomScheduleList((ArrayList<CustomSchedule>)updateSchedule(oDefinition.getCustomSchedules(), oScheduleSettings.getCustomScheduleList(), oBackupSet.getType(), oBackupSet.getBkpMethodType()));
	}
	
	/**
	 * Rebuilds the schedule list from the client's schedules, dropping server schedules the client
	 * no longer sends and any the converter returns as null. A schedule matching an old one by ID
	 * keeps its last-update time unless isUpdate reports a change; changed and new schedules are
	 * stamped with the current time.
	 */
	private ArrayList<? extends AbstractSchedule> updateSchedule(ArrayList<? extends ClientSchedule> hClientSchedules, ArrayList<? extends AbstractSchedule> hServerSchedules, String sType, String sBackupMode)
	{
		ArrayList<AbstractSchedule> hNewServerSchedules = new ArrayList<AbstractSchedule>();
		
		for (ClientSchedule oClientSchedule : hClientSchedules)
		{
			boolean bIsNew = true;
			AbstractSchedule oNewServerSchedule = null;
			
			if (oClientSchedule instanceof ClientDailySchedule)
			{
				oNewServerSchedule = BackupSetConverter.toSchedule((ClientDailySchedule)oClientSchedule, sType, sBackupMode);
			}
			else if (oClientSchedule instanceof ClientWeeklySchedule)
			{
				oNewServerSchedule = BackupSetConverter.toSchedule((ClientWeeklySchedule)oClientSchedule, sType, sBackupMode);
			}
			else if (oClientSchedule instanceof ClientMonthlySchedule)
			{
				oNewServerSchedule = BackupSetConverter.toSchedule((ClientMonthlySchedule)oClientSchedule, sType, sBackupMode);
			}
			else if (oClientSchedule instanceof ClientCustomSchedule)
			{
				oNewServerSchedule = BackupSetConverter.toSchedule((ClientCustomSchedule)oClientSchedule, sType, sBackupMode);
			}
			
			if (oNewServerSchedule == null)
			{
				continue;
			}
			
			for (AbstractSchedule oOldServerSchedule : hServerSchedules)
			{
				if (oOldServerSchedule.getID().equals(oNewServerSchedule.getID()))
				{
					if (oOldServerSchedule.isUpdate(oNewServerSchedule))
					{
						oNewServerSchedule.setLastUpdateTime(System.currentTimeMillis());
					}
					else
					{
						oNewServerSchedule.setLastUpdateTime(oOldServerSchedule.getLastUpdateTime());
					}
					
					bIsNew = false;
					
					break;
				}
			}
			
			if (bIsNew)
			{
				oNewServerSchedule.setLastUpdateTime(System.currentTimeMillis());
			}
			
			hNewServerSchedules.add(oNewServerSchedule);
		}
		
		return hNewServerSchedules;
	}
	
	private void updateReminderSettingsByClient(BackupSetDefinition oDefinition, BackupSet oBackupSet)
	{
		com.ixdaria.obx.cxp.obs.ReminderSettings oReminderSettings = oBackupSet.getReminderSettings();
		
		oReminderSettings.setOfflineBackupEnabled(oDefinition.isOfflineBackupEnabled());
		oReminderSettings.setOfflineNotificationDay(oDefinition.getOfflineNotificationDay());
		oReminderSettings.setBackupIntervalHour(oDefinition.getBackupIntervalHour());
		oReminderSettings.setBackupIntervalDay(oDefinition.getBackupIntervalDay());
		
		oReminderSettings.setShowOfflineBackupReminder(oDefinition.isShowOfflineBackupReminder());
		
		if (isUpdateComputerNameByClient(oDefinition.getOfflineBackupReminderComputerName()))
		{
			oReminderSettings.setOfflineBackupReminderComputerName(oDefinition.getOfflineBackupReminderComputerName());
		}
		
		oReminderSettings.setLogoutBackupReminderEnabled(oDefinition.isLogoutBackupReminderEnabled());
		
		if (isUpdateComputerNameByClient(oDefinition.getLogoutBackupReminderComputerName()))
		{
			oReminderSettings.setLogoutBackupReminderComputerName(oDefinition.getLogoutBackupReminderComputerName());
		}
	}
	
	private void updateCdpSettingsV6ByClient(BackupSetDefinition oDefinition, BackupSet oBackupSet)
	{
		com.ixdaria.obx.cxp.obs.CdpSettings oV6CdpSettings = oBackupSet.getCdpSettingsV6();
		oV6CdpSettings.setEnable(oDefinition.isCdpEnabled());
		oV6CdpSettings.setTimeMarkInterval(oDefinition.getCdpTimeMarkInterval());
		oV6CdpSettings.setMinUpdateInterval(oDefinition.getCdpMinUpdateInterval());
		oV6CdpSettings.setType(oDefinition.getCdpType());
		oV6CdpSettings.setSelectedSourceList(oDefinition.getCdpSelectedSourceList());
		oV6CdpSettings.setFilterList(BackupSetConverter.toCdpFilterList(oDefinition.getCdpFilterList()));
		oV6CdpSettings.setExcludeSystemFiles(oDefinition.isCdpExcludeSystemFiles());
		oV6CdpSettings.setCdpBackupControlSettings(BackupSetConverter.toCdpBackupControlSettings(oDefinition));
		
		if (isUpdateComputerNameByClient(oDefinition.getCdpComputerName()))
		{
			oV6CdpSettings.setComputerName(oDefinition.getCdpComputerName());
		}
	}
	
	/**
	 * Null or "?" means the client supplied no computer name, so the server keeps its own value.
	 */
	public static boolean isUpdateComputerNameByClient(String sComputerName)
	{
		return sComputerName != null && !"?".equals(sComputerName);
	}
	
	/**
	 * The Windows password is encoded with StringUtil.encodePassword; the application password is
	 * stored as received.
	 */
	private void updateV6Passwords(BackupSetDefinition oDefinition, BackupSet oBackupSet)
	{
		V6Passwords oV6Passwords = oBackupSet.getV6Passwords();
		
		oV6Passwords.setWinUserAuthPassword(StringUtil.encodePassword(oDefinition.getLanPassword()));
		oV6Passwords.setApplicationPassword(oDefinition.getApplicationPassword());
	}
	
	/**
	 * Creates destination settings when they are missing or empty; existing non-empty destinations
	 * are kept so the client definition does not replace them.
	 */
	private void updateDestinationSettings(BackupSetProfile oIBackupSet, BackupSetDefinition oDefinition, BackupSet oBackupSet)
	{
		if (oBackupSet == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.DestinationSettings oDestinationSettings = oBackupSet.getDestinationSettings();
		
		if (oDestinationSettings == null)
		{
			oBackupSet.addSubKey(BackupSetConverter.toDestinationSettings(oIBackupSet, oDefinition, false));
		}
		else
		{
			if (!oDestinationSettings.getDestinationList().isEmpty())
			{
				return;
			}
			
			oBackupSet.setDestinationSettings(BackupSetConverter.toDestinationSettings(oIBackupSet, oDefinition, false));
		}
	}
	
	/* Update the mobile backup sets by the client information */
	public void updateBackupSetsByMobile(ArrayList<com.ixdaria.obx.cxp.mobile.BackupSet> hMobileBackupSetList) throws BackupSetException
	{
		ArrayList<Key> hSubList = null;
		
		try
		{
			hSubList = getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			hSubList = new ArrayList<Key>();
		}
		
		for (Key oKey : hSubList)
		{
			if (!(oKey instanceof BackupSet))
			{
				continue;
			}
			
			BackupSet oBackupSet = (BackupSet)oKey;
			
			if (!"Mobile".equals(oBackupSet.getType()))
			{
				continue;
			}
			
			String oldBackupSetID = oBackupSet.getID();
			
			for (Iterator<com.ixdaria.obx.cxp.mobile.BackupSet> iterMobileBackupSetList = hMobileBackupSetList.iterator(); iterMobileBackupSetList.hasNext();)
			{
				com.ixdaria.obx.cxp.mobile.BackupSet oIBackupSet = iterMobileBackupSetList.next();
				
				if (!oldBackupSetID.equals(oIBackupSet.getID()))
				{
					continue;
				}
				
				// convert into a copy of the backup set to prevent corruption on fixed attributes
				BackupSet oNewBackupSet = oBackupSet.clone();
				
				MobileBackupSetConverter.convert(oNewBackupSet, oIBackupSet, true);
				
				// For a read-only incoming set only user-specific values from the converted copy
				// are copied into the stored set; otherwise the whole converted copy replaces the
				// stored set's content.
				if (oIBackupSet.isReadOnly())
				{
					oNewBackupSet = preserveUserSettings(oBackupSet, oNewBackupSet);
				}
				else
				{
					oNewBackupSet.clone(oBackupSet);
				}
				
				iterMobileBackupSetList.remove();
				
				ProfileDbUtil.updateBackupSetInfo(getHomeDir(), getName(), getOwner(), oBackupSet.getID(), oBackupSet.getName(), oBackupSet.getType(), oBackupSet.getApplicationVersion());
				
				break;
			}
		}
		
		for (com.ixdaria.obx.cxp.mobile.BackupSet oIBackupSet : hMobileBackupSetList)
		{
			BackupSet oNewBackupSet = new BackupSet();
			
			MobileBackupSetConverter.convert(oNewBackupSet, oIBackupSet, true);
			addDefaultAllowedIP(oNewBackupSet);
			addBackupSet(oNewBackupSet);
			addRepBSet(oNewBackupSet);
			
			ProfileDbUtil.updateBackupSetInfo(getHomeDir(), getName(), getOwner(), oNewBackupSet.getID(), oNewBackupSet.getName(), oNewBackupSet.getType(), oNewBackupSet.getApplicationVersion());
		}
	}
	
	/**
	 * Version 7 client sync: updates matching stored sets from converted clones while keeping
	 * their destinations' data-migration state, deletes stored sets the client no longer reports,
	 * and creates sets for new entries. Mobile sets are skipped, as are cloud file and Office 365
	 * sets and MSSQL sets in mode "1" when the matching client version check passes, so those are
	 * not deleted.
	 */
	public void updateBackupSetsV7ByClient(ArrayList<com.ixdaria.obx.cxp.cloud.BackupSet> hCloudBackupSetList, boolean bProcessComputerName, String sOS, String sClientVersion)
	{
		ArrayList<Key> hSubList = null;
		
		try
		{
			hSubList = getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet");
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			hSubList = new ArrayList<Key>();
		}
		
		ArrayList<String> hRemovedBSetIDs = new ArrayList<String>();
		
		for (Key oKey : hSubList)
		{
			if (!(oKey instanceof BackupSet))
			{
				continue;
			}
			
			BackupSet oBackupSet = (BackupSet)oKey;
			
			if (oBackupSet.isMobileType()
			    || (FileUtil2.isCloudFileClientVersion(sClientVersion) && (oBackupSet.isCloudFileType() || oBackupSet.isOffice365()))
			    || (FileUtil2.isMSSQLVssClientVersion(sClientVersion) && oBackupSet.isMSSQLType() && "1".equals(oBackupSet.getMSSQLBackupMode())))
			{
				// ignore, to avoid this backup set being deleted
				continue;
			}
			
			String oldBackupSetID = oBackupSet.getID();
			boolean bFound = false;
			
			for (Iterator<com.ixdaria.obx.cxp.cloud.BackupSet> iterCloudBackupSetList = hCloudBackupSetList.iterator(); iterCloudBackupSetList.hasNext();)
			{
				com.ixdaria.obx.cxp.cloud.BackupSet oIBackupSet = iterCloudBackupSetList.next();
				
				if (!oldBackupSetID.equals(oIBackupSet.getID()))
				{
					continue;
				}
				
				// convert into a copy of the backup set to prevent corruption on fixed attributes
				BackupSet oNewBackupSet = oBackupSet.clone();
				
				// prepare for data migrate destination mapping
				com.ixdaria.obx.cxp.obs.DestinationSettings oOldDstSettings = oNewBackupSet.getDestinationSettings().clone();
				
				UserConverter.convertBackupSet(oNewBackupSet, oIBackupSet, bProcessComputerName, sClientVersion);
				
				if (oIBackupSet.isReadOnly())
				{
					oNewBackupSet = preserveUserSettings(oBackupSet, oNewBackupSet);
				}
				else
				{
					oNewBackupSet.clone(oBackupSet);
				}
				
				// keep the data migration status of the old destinations
				com.ixdaria.obx.cxp.cloud.DestinationSettings oCloneDstSettings = oBackupSet.getDestinationSettings();
				
				// Copies migration locks, status and flags from the pre-conversion destinations
				// into the stored set's destinations with the same ID, so the client update cannot
				// reset them.
				preserveDestinations(oCloneDstSettings, oOldDstSettings);
				
				bFound = true;
				iterCloudBackupSetList.remove();
				
				ProfileDbUtil.updateBackupSetInfo(getHomeDir(), getName(), getOwner(), oBackupSet.getID(), oBackupSet.getName(), oBackupSet.getType(), oBackupSet.getApplicationVersion());
				
				// remove migration data if the OBS destination has been removed
				if (!"".equals(getObsDestIdWithSysDest(oOldDstSettings)))
				{
					if ("".equals(getObsDestIdWithSysDest(oBackupSet.getDestinationSettings())))
					{
						ServerContext.getV6MigrationManager().removeMigrationData(this, oldBackupSetID);
					}
				}
				
				break;
			}
			
			// No enforcement protection applies on this path, so any unmatched set is deleted.
			if (isDeleteBackupSet(bFound, false))
			{
				hRemovedBSetIDs.add(oldBackupSetID);
			}
		}
		
		for (String sOldBackupSetID : hRemovedBSetIDs)
		{
			// Migration jobs are stopped before removal because stopDataMigNRemoveMigV6Data looks
			// the set up by ID and does nothing once it is gone.
			stopDataMigNRemoveMigV6Data(sOldBackupSetID);
			
			removeSubKeyByID(sOldBackupSetID);
			
			ServerContext.onBackupSetRemoved(getLongLoginName(), sOldBackupSetID);
			
			ServerContext.getV6MigrationManager().removeMigrationData(this, sOldBackupSetID);
		}
		
		for (com.ixdaria.obx.cxp.cloud.BackupSet oIBackupSet : hCloudBackupSetList)
		{
			BackupSet oNewBackupSet = new BackupSet();
			
			UserConverter.convertBackupSet(oNewBackupSet, oIBackupSet, bProcessComputerName, sClientVersion);
			addDefaultAllowedIP(oNewBackupSet);
			
			oNewBackupSet.setClientVersion(sClientVersion);
			
			AbstractDestination oObsSystemDest = oNewBackupSet.getDestinationSettings().getObsDestination();
			if (oObsSystemDest != null)
			{
				// New sets from this path get VERIFIED_LOCKED flags, while
				// updateBackupSetsByClient uses NOT_STARTED.
				oObsSystemDest.setMigrationFlags(MigrationFlags.VERIFIED_LOCKED);
			}
			
			addBackupSet(oNewBackupSet);
			addRepBSet(oNewBackupSet);
			
			ProfileDbUtil.updateBackupSetInfo(getHomeDir(), getName(), getOwner(), oNewBackupSet.getID(), oNewBackupSet.getName(), oNewBackupSet.getType(), oNewBackupSet.getApplicationVersion());
		}
	}
	
	/**
	 * Stops both v6 storage migration jobs for the set when they exist; a null ID or unknown set
	 * does nothing.
	 */
	private void stopDataMigNRemoveMigV6Data(String sBSetID)
	{
		if (sBSetID == null)
		{
			return;
		}
		
		BackupSet oBSet = getBackupSet(sBSetID);
		
		if (oBSet == null)
		{
			return;
		}
		
		MigrateV6StorageDataJob oRunningMigV6StorageData = ServerContext.getJobManager().getMigrateV6StorageDataJob();
		if (oRunningMigV6StorageData != null)
		{
			oRunningMigV6StorageData.stop(this, oBSet);
		}
		
		DataMigrationV6StorageJob oDataMigrationV6Storage = ServerContext.getJobManager().getDataMigrationV6StorageJob();
		if (oDataMigrationV6Storage != null)
		{
			oDataMigrationV6Storage.stop(this, oBSet);
		}
	}
	
	/**
	 * Returns the direct OBS destination ID, or when that is null or empty, the ID of a system
	 * destination whose configured destination type is OBS; with several such matches the last one
	 * wins, and with none the original value is returned.
	 */
	public static String getObsDestIdWithSysDest(com.ixdaria.obx.cxp.obs.DestinationSettings oOldDstSettings)
	{
		String sObsDestId = oOldDstSettings.getObsDestinationID();
		
		if (sObsDestId == null || sObsDestId.length() == 0)
		{
			for (String oSystemDstId : oOldDstSettings.getSystemDestinationIDList())
			{
				for (EditDestinationBean oDest : (Collection<EditDestinationBean>)CbsContext.getDestinationConfig().getDestinationsCol())
				{
					if (oSystemDstId.equals(oDest.getDestId()) && IConstant$Cloud.OBS.name().equals(oDest.getDestination()))
					{
						sObsDestId = oDest.getDestId();
					}
				}
			}
		}
		
		return sObsDestId;
	}
	
	/**
	 * Copies v6 migration locks, the mapping-merged flag, migration status and the index migration
	 * flag from old destinations to new ones with the same ID; destinations without an old
	 * counterpart are left alone.
	 */
	private void preserveDestinations(com.ixdaria.obx.cxp.cloud.DestinationSettings oCloneDstSettings, com.ixdaria.obx.cxp.cloud.DestinationSettings oOldDstSettings)
	{
		for (AbstractDestination oNewDest : oCloneDstSettings.getDestinationList())
		{
			AbstractDestination oOldDest = oOldDstSettings.getDestination(oNewDest.getID());
			
			if (oOldDest == null)
			{
				continue;
			}
			oNewDest.setV6DataMigrateLock(oOldDest.getV6DataMigrateLock());
			oNewDest.setDataMigrationMappingMergedToIndex(oOldDest.isDataMigrationMappingMergedToIndex());
			oNewDest.setDataMigrationStatus(oOldDest.getDataMigrationStatus());
			oNewDest.setV6ClusterMigrateLock(oOldDest.getV6ClusterMigrateLock());
			oNewDest.setV6Index2Migrate(oOldDest.isV6Index2Migrate());
		}
	}
	
	/**
	 * Adds the group policy's default (not pre-emptive) allowed IP entries from a clone, so the
	 * set holds its own copies; if the set still has none, one default entry keyed by the current
	 * time is added. The module lookup is dereferenced, so the set type must be known.
	 */
	private void addDefaultAllowedIP(BackupSet oBSet)
	{
		PolicyList oPolicyList = PolicyManager.buildPolicyList(getGroupPolicySettings().getUserGroupIDList(), false);
		
		Key oEffective = oPolicyList.getEffective("com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettingsList",
		                                          new Policy$Criteria[] { new Policy$Criteria(Policy$CriteriaType.ENABLE.getName(), Policy$Criteria.ENABLED),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.OS.getName(), IConstant$OS.ALL.getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.MODULE.getName(), IConstant$Module.getModule(oBSet.getType()).getName()),
		                                                                  new Policy$Criteria(AbstractValueSettings$CriteriaType.TYPE.getName(), ValueType.DEFAULT.getName())
		                                          });
		if (oEffective instanceof AllowedIPSettings)
		{
			for (AllowedIP oAllowedIP : ((AllowedIPSettings)oEffective).clone().getAllowedIPList())
			{
				oBSet.addAllowedIP(oAllowedIP);
			}
		}
		
		if (oBSet.getAllowedIPList().isEmpty())
		{
			oBSet.addAllowedIP(DefaultAdvertisements.createAllowedIp(Long.toString(System.currentTimeMillis())));
		}
	}
	
	/**
	 * When replication is on and per-set mode is selected, PAID and TRIAL users add the new set
	 * only when the matching new-set option is enabled and other user types add nothing; without
	 * per-set mode every new set is added.
	 */
	private void addRepBSet(BackupSet oBackupSet)
	{
		if (!ServerContext.getReplicationSettings().isEnableReplication())
		{
			return;
		}
		
		if (ServerContext.getReplicationSettings().isReplicateIndividualBset())
		{
			if ("PAID".equals(getType()))
			{
				if (ServerContext.getReplicationSettings().isReplicateNewPaidBSet())
				{
					ServerContext.addReplicationBackupSet(this, oBackupSet.getID());
				}
			}
			else if ("TRIAL".equals(getType()))
			{
				if (ServerContext.getReplicationSettings().isReplicateNewTrialBSet())
				{
					ServerContext.addReplicationBackupSet(this, oBackupSet.getID());
				}
			}
		}
		else
		{
			ServerContext.addReplicationBackupSet(this, oBackupSet.getID());
		}
	}
	
	/**
	 * Lists the entries under <home>/db/ClientLogs, or returns null when that folder does not
	 * exist.
	 */
	public File[] getComputerNameDirList()
	{
		File hUserHome = new File(getHomeDir(), "db");
		File hClientLogs = new File(hUserHome, "ClientLogs");
		
		if (!LocalFileUtil.exists2(hClientLogs))
		{
			return null;
		}
		
		return hClientLogs.listFiles();
	}
	
	@Override
	public String getStatus()
	{
		return getStatus(true);
	}
	
	/**
	 * Get status, and suspend the user when a trial account has expired or the suspension date of a paid account is past.
	 */
	public String getStatus(boolean bLog)
	{
		long iCurrentTime = System.currentTimeMillis();
		long iSuspendUserSecs = 86400000L * ServerContext.getUserSettings().getSuspendUserDays();
		
		if (!"ENABLE".equals(super.getStatus()))
		{
			return super.getStatus();
		}
		
		// Trial account and Trial should be suspended, or,
		// Paid account with account suspension enabled and the suspension date is past
		// suspend the account
		if ((("TRIAL".equals(getType())) && (getRegistrationDate() + iSuspendUserSecs) < iCurrentTime)
		    || ("PAID".equals(getType()) && super.getUserSuspendSettings().isEnabled() && super.getUserSuspendSettings().getDate() < iCurrentTime))
		{
			ArrayList<ChangeLog> hLog = new ArrayList<ChangeLog>();
			String sOldStatus = super.getStatus();
			
			setStatus("SUSPENDED");
			if (bLog)
			{
				ChangeLogUtil.addChange(hLog, "Status", sOldStatus, super.getStatus());
				logAdminLog(hLog);
			}
		}
		
		return super.getStatus();
	}
	
	/**
	 * Goes through getStatus(), so checking the lock can also suspend an expired account and log
	 * that change.
	 */
	public boolean isLocked()
	{
		return "LOCKED".equals(getStatus());
	}
	
	/**
	 * Resets the failure counters and lock time; the status returns to ENABLE only if it is
	 * LOCKED, so suspended or disabled users keep their status.
	 */
	public void reenable()
	{
		UserLockSettings oUserLockSettings = getUserLockSettings();
		
		oUserLockSettings.setLoginFailureCount(0);
		oUserLockSettings.setLockedTime(-1);
		
		oUserLockSettings.setLastFailureTime(-1);
		
		if (isLocked())
		{
			setStatus("ENABLE");
		}
	}
	
	/* Get user suspension settings, always enabled for TRIAL accounts */
	@Override
	public UserSuspendSettings getUserSuspendSettings()
	{
		if ("TRIAL".equals(getType()))
		{
			super.getUserSuspendSettings().setEnabled(true);
			super.getUserSuspendSettings().setDate(getRegistrationDate() + (86400000L * ServerContext.getUserSettings().getSuspendUserDays()));
		}
		
		return super.getUserSuspendSettings();
	}
	
	/**
	 * Writes each change to the system log under the user's long login name and marks the user
	 * dirty; an empty list does nothing.
	 */
	private void logAdminLog(ArrayList<ChangeLog> hLog)
	{
		if (hLog.size() > 0)
		{
			for (ChangeLog oChangeLog : hLog)
			{
				ServerContext.getSystemLog().log("[Profile] " + oChangeLog.toString(), getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", true);
			}
			
			setUpdated(true);
		}
	}
	
	/**
	 * Collects clones of every destination that is neither local nor system across the given sets;
	 * null input gives an empty list.
	 */
	public ArrayList<AbstractDestination> getAllQuotaCheckDestinations(ArrayList<BackupSet> hBackupSetList)
	{
		ArrayList<AbstractDestination> hQuotaCheckDest = new ArrayList<AbstractDestination>();
		
		if (hBackupSetList == null)
		{
			return hQuotaCheckDest;
		}
		
		for (Iterator iter = hBackupSetList.iterator(); iter.hasNext();)
		{
			BackupSet oBackupSet = (BackupSet)iter.next();
			
			for (AbstractDestination oDestination : oBackupSet.getDestinationSettings().getDestinationList())
			{
				// the quota shall only check with destination in cloud only
				if (oDestination instanceof LocalDestination || oDestination instanceof SystemDestination)
				{
					continue;
				}
				
				hQuotaCheckDest.add(oDestination.clone());
			}
		}
		
		return hQuotaCheckDest;
	}
	
	/**
	 * Adds the compressed data-area and retention-area sizes across sets, a null statistic
	 * counting as 0; e.g. 300 + 200 in one set and 100 + 0 in another gives 600.
	 */
	public long getUsedQuota(ArrayList<BackupSet> hBackupSetList)
	{
		long iUsedQuota = 0;
		
		if (hBackupSetList == null)
		{
			return iUsedQuota;
		}
		
		for (Iterator iter = hBackupSetList.iterator(); iter.hasNext();)
		{
			BackupSet backupSet = (BackupSet)iter.next();
			
			StatisticsBean statisticData = backupSet.getDataAreaStatistic();
			StatisticsBean statisticRetention = backupSet.getRetentionAreaStatistic();
			
			iUsedQuota += (statisticData == null ? 0 : statisticData.getCompressedSize()) + (statisticRetention == null ? 0 : statisticRetention.getCompressedSize());
		}
		
		return iUsedQuota;
	}
	
	/**
	 * Largest last backup start time over the sets; -1 when the list is null or empty or no set
	 * reports more than -1.
	 */
	public long getLastBackupStartTime(ArrayList<BackupSet> hBackupSetList)
	{
		long iLastBackupStartTime = -1;
		
		if (hBackupSetList == null)
		{
			return iLastBackupStartTime;
		}
		
		for (BackupSet oBackupSet : hBackupSetList)
		{
			long iLastBackupStartTimeOfSet = oBackupSet.getLastBackupStartTime();
			if (iLastBackupStartTimeOfSet > iLastBackupStartTime)
			{
				iLastBackupStartTime = iLastBackupStartTimeOfSet;
			}
		}
		
		return iLastBackupStartTime;
	}
	
	/**
	 * True when the older profile file exists under <home>/db, the same path getV6File builds.
	 */
	public boolean isPreV7()
	{
		File hHome = new File(getHomeDir(), "db");
		File hProfileV6 = new File(hHome, DbsConstant$UserProfile.PROFILE_XML.getFileName());
		
		if (LocalFileUtil.exists2 (hProfileV6)) // v6 user profile file exists
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * get the quota limit for each destination use, each destination can have its own quota limit, the quota limit of different destination should not be mixed/shared with each other.
	 * 
	 * @param destinationId
	 */
	public long getQuotaLimit(String destinationId, BackupDestinationSettings settings, ArrayList<SystemDestination> systemdestinations)
	{
		if (destinationId == null || settings == null || systemdestinations == null)
		{
			return 0;
		}
		
		// Destination quota assigned
		if (isSystemDestinationQuota(destinationId, settings, systemdestinations))
		{
			return getSystemDestinationQuotaSize(destinationId, settings, systemdestinations);
		}
		// destination in per destination quota
		else if (isPerDestinationQuota(destinationId))
		{
			return QuotaUtil.toBytes(getPerDestinationQuotaSize(destinationId));
		}
		else
		{
			return getSimpleQuotaSize();
		}
		
	}
	
	/**
	 * method to migrate v7 user profile on server restart to record migrated accessible ips.
	 */
	public static void migrateV7User()
	{
		int iTimeStamp = 0;
		long iInitTime = System.currentTimeMillis();
		
		for (User oUser : ServerContext.getUserCache().getUsers())
		{
			try
			{
				for (Key oKey : oUser.getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet"))
				{
					if (!(oKey instanceof BackupSet))
					{
						continue;
					}
					
					BackupSet oBackupSet = (BackupSet)oKey;
					
					if (oBackupSet.isReadOnly())
					{
						continue;
					}
					
					if (isMigrateAllowedIPInBset(oBackupSet, iInitTime + iTimeStamp++))
					{
						String sLog = "[User.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the backup set \"" + oBackupSet.getID() + "\"";
						ServerContext.getSystemLog().log(sLog, oUser.getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", false);
					}
					
					migrateBkpMethodType(oBackupSet);
					migrateBackupSetSchedule(oBackupSet);
					migrateCDP(oBackupSet);
					
					addUploadFullIfGenDeltaFail(oBackupSet);
				}
			}
			catch (SettingRuntimeException e)
			{
			}
		}
	}
	
	/**
	 * Only for MSSQL sets with MSSQL settings and no stored backup-mode value. With an empty
	 * client version, mode "1" is chosen when there are no schedules or any schedule is LOG,
	 * otherwise "0"; with a version, FileUtil2.isMSSQLVssDefaultVersion decides between "1" and
	 * "0".
	 */
	private static void migrateBkpMethodType(BackupSet oBackupSet)
	{
		if (!"Microsoft SQL Server".equals(oBackupSet.getType()))
		{
			return;
		}
		
		AbstractApplicationSettings oApplicationSettings = oBackupSet.getApplicationSettings();
		if (oApplicationSettings == null || !(oApplicationSettings instanceof MSSQLSettings))
		{
			return;
		}
		
		MSSQLSettings oMSSQLSettings = (MSSQLSettings)oApplicationSettings;
		if (oMSSQLSettings.getValue("backup-mode") != null)
		{
			return;
		}
		
		String sClientVersion = oBackupSet.getClientVersion();
		if ("".equals(sClientVersion))
		{
			boolean bHasSchedule = false;
			boolean bContainLog = false;
			
			for (AbstractSchedule oSchedule : oBackupSet.getScheduleSettings().getScheduleList())
			{
				bHasSchedule = true;
				if ("LOG".equals(oSchedule.getBackupType()))
				{
					bContainLog = true;
					break;
				}
			}
			
			if (bHasSchedule)
			{
				if (bContainLog)
				{
					oMSSQLSettings.addValue(new StringValue("backup-mode", "1"));
				}
				else
				{
					oMSSQLSettings.addValue(new StringValue("backup-mode", "0"));
				}
			}
			else
			{
				oMSSQLSettings.addValue(new StringValue("backup-mode", "1"));
			}
		}
		else
		{
			if (FileUtil2.isMSSQLVssDefaultVersion(sClientVersion))
			{
				oMSSQLSettings.addValue(new StringValue("backup-mode", "1"));
			}
			else
			{
				oMSSQLSettings.addValue(new StringValue("backup-mode", "0"));
			}
		}
	}
	
	/**
	 * Increments a numeric ID recursively until no schedule in the list uses it; e.g. "5" with 5
	 * and 6 in use gives "7". The ID must parse as a long.
	 */
	private static String getDistinctScheduleId(String sNewId, ArrayList<? extends AbstractSchedule> hScheduleList)
	{
		boolean isIdUsed = false;
		for (AbstractSchedule oSchedule : hScheduleList)
		{
			if (oSchedule.getID().equals(sNewId))
			{
				isIdUsed = true;
				break;
			}
		}
		
		if (isIdUsed)
		{
			return getDistinctScheduleId(Long.toString(Long.parseLong(sNewId) + 1), hScheduleList);
		}
		return sNewId;
	}
	
	/**
	 * <pre>
	 * 1. Module = MySQL, Lotus Notes, MS Exchange Mail, VMware, MS Windows Virtualization, System State, MS Windows System Backup
	 *    - If FILE backup type is selected, change it to database backup type
	 *    
	 * 2. Module = MSSQL
	 *    - Non-VSS
	 *        - If LOG backup type is selected, change it to Incremental backup type
	 *    - VSS
	 *        - If Incremental backup type is selected, change it to LOG backup type
	 * </pre>
	 * 
	 * @param oBackupSet
	 */
	private static void migrateBackupSetSchedule(BackupSet oBackupSet)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings oScheduleSettings = oBackupSet.getScheduleSettings();
		String sType = oBackupSet.getType();
		// Duplicate IDs are renumbered first: with two schedules both "5", the first moves to the
		// next unused number, e.g. "6", and the second then has no duplicate and keeps "5".
		for (AbstractSchedule oSchedule : oScheduleSettings.getScheduleList())
		{
			int iSameIdCount = 0;
			for (AbstractSchedule oOtherSchedule : oScheduleSettings.getScheduleList())
			{
				if (oOtherSchedule.getID().equals(oSchedule.getID()))
				{
					iSameIdCount++;
				}
			}
			
			if (iSameIdCount > 1)
			{
				oSchedule.setID(getDistinctScheduleId(oSchedule.getID(), oScheduleSettings.getScheduleList()));
			}
			
			if ("MySQL".equals(sType)
			    || "Lotus Notes".equals(sType)
			    || "Microsoft Exchange Mail".equals(sType)
			    || "VMware Virtualization".equals(sType)
			    || "Microsoft Windows Virtualization".equals(sType)
			    || "System State".equals(sType)
			    || "Microsoft Windows System Backup".equals(sType))
			{
				if ("FILE".equals(oSchedule.getBackupType()))
				{
					oSchedule.setBackupType("DATABASE");
				}
			}
			else if ("Microsoft SQL Server".equals(sType))
			{
				if ("0".equals(oBackupSet.getMSSQLBackupMode())) // Non-VSS
				{
					if ("LOG".equals(oSchedule.getBackupType()))
					{
						oSchedule.setBackupType("INCREMENTAL");
					}
				}
				else if ("1".equals(oBackupSet.getMSSQLBackupMode())) // VSS
				{
					if ("INCREMENTAL".equals(oSchedule.getBackupType()))
					{
						oSchedule.setBackupType("LOG");
					}
				}
			}
		}
	}
	
	/**
	 * Applies the same non-VSS and VSS backup type corrections as migrateBackupSetSchedule to the
	 * version 7 CDP settings of MSSQL sets.
	 */
	private static void migrateCDP(BackupSet oBackupSet)
	{
		if (!"Microsoft SQL Server".equals(oBackupSet.getType()))
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.CdpSettings oCdpSettingsV7 = oBackupSet.getCdpSettingsV7();
		if ("0".equals(oBackupSet.getMSSQLBackupMode())) // Non-VSS
		{
			if ("LOG".equals(oCdpSettingsV7.getBackupType()))
			{
				oCdpSettingsV7.setBackupType("INCREMENTAL");
			}
		}
		else if ("1".equals(oBackupSet.getMSSQLBackupMode())) // VSS
		{
			if ("INCREMENTAL".equals(oCdpSettingsV7.getBackupType()))
			{
				oCdpSettingsV7.setBackupType("LOG");
			}
		}
	}
	
	/**
	 * method to check if allowed ip restriction is applied to the backupset.
	 * 
	 * @param oBackupSet
	 */
	public static boolean isMigrateAllowedIPInBset(BackupSet oBackupSet, long iTimeStamp)
	{
		if (oBackupSet.getAllowedIPList() == null)
		{
			oBackupSet.setAllowedIPList(new ArrayList<AllowedIP>());
		}
		
		if (oBackupSet.getAllowedIPList().size() == 0)
		{
			oBackupSet.addAllowedIP(DefaultAdvertisements.createAllowedIp(Long.toString(iTimeStamp)));
			return true;
		}
		
		return false;
	}
	
	/**
	 * Unlike hasBackupSet, only sub-keys that are BackupSet objects are checked; a null ID or no
	 * sets gives false.
	 */
	public boolean hasBSet(String sBackupSetID)
	{
		if (sBackupSetID == null)
		{
			return false;
		}
		
		try
		{
			for (Key oKey : getSubKeys("com.ixdaria.obx.cxp.obs.BackupSet"))
			{
				if (oKey instanceof BackupSet)
				{
					if (sBackupSetID.equals(((BackupSet)oKey).getID()))
					{
						return true;
					}
				}
			}
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
			// no backup set exists
		}
		
		return false;
	}
	
	/**
	 * Uses the first listed group ID only; no groups or a null first ID gives null.
	 */
	@JsonIgnore
	public UserGroup getEffectiveGroup()
	{
		ArrayList<String> hPGList = getGroupPolicySettings().getUserGroupIDList();
		
		if (hPGList == null || hPGList.isEmpty())
		{
			return null;
		}
		
		String sGroupID = hPGList.get(0);
		
		if (sGroupID == null)
		{
			return null;
		}
		
		return ServerContext.getUserGroupManager().getUserGroup(sGroupID);
	}
	
	/**
	 * Stored as a named boolean value on the profile; isRunDirectQuotaEnabled reads a value of the
	 * wrong type as false.
	 */
	public void setRunDirectQuotaEnabled(boolean flag)
	{
		updateValue("run-direct-quota-enabled", flag);
	}
	
	public boolean isRunDirectQuotaEnabled()
	{
		try
		{
			return getBooleanValue("run-direct-quota-enabled");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return false;
		}
	}
	
	public void setRunDirectQuota(long quota)
	{
		updateValue("run-direct-quota", quota);
	}
	
	/**
	 * A value of the wrong type reads as 0.
	 */
	public long getRunDirectQuota()
	{
		try
		{
			return getLongValue("run-direct-quota");
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}
	
	/**
	 * Validate whether restriction is applicable for ACB
	 * 
	 * @param userType client type of the user
	 * @param retentionType retention policy type
	 * @return true for valid backup sets, false if either value is null
	 */
	@JsonIgnore
	public static boolean isValid4ACB(String userType, String retentionType)
	{
		if (userType != null && retentionType != null)
		{
			if ("ACB".equals(userType) && "ADVANCED".equals(retentionType))
			{
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * return timezoneid if passed and format is correct otherwise, use timezoneOffset[Optional] and return the GMT timezoneID
	 * otherwise return "", do not touch the original stored value
	 */
	@JsonIgnore
	public static String getValidTimezone(String strTimezone)
	{
		if (strTimezone != null && !"".equals(strTimezone))
		{
			try
			{
				Integer i = Integer.valueOf(strTimezone);
				
				return i.toString();
			}
			catch (NumberFormatException nfe)
			{
				return DateParser.parseTimeZone(strTimezone, 1).toString();
			}
		}
		return "";
	}
	
	@Override
	public String getLanguage()
	{
		String sLangID = super.getLanguage();
		return (EditLanguage.isLicenseEnabledLang(sLangID)) ? sLangID : "en"; // show English if the language is not enabled by the license
	}
	
	/**
	 * Adds the flag only when it is absent, so a value already present survives repeated
	 * migrations.
	 */
	private static void addUploadFullIfGenDeltaFail(BackupSet oBackupSet)
	{
		if (oBackupSet == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings oInFileDeltaSettings = oBackupSet.getInFileDeltaSettings();
		
		if (oInFileDeltaSettings.getValue("upload-full-if-gen-delta-failed") != null)
		{
			return;
		}
		
		// default to upload full if generate in-file delta failed
		oInFileDeltaSettings.addValue(new BooleanValue("upload-full-if-gen-delta-failed", true));
	}
	
	
	/**
	 * Adds openDirect-enabled as false only when the set has no such value, leaving any existing
	 * value alone.
	 */
	private static void addGranularRestore(BackupSet oBackupSet)
	{
		if (oBackupSet == null)
		{
			return ;
		}
		
		if (oBackupSet.getValue("openDirect-enabled") != null)
		{
			return ;
		}
		
		oBackupSet.addValue(new BooleanValue("openDirect-enabled", false));
	}
}
