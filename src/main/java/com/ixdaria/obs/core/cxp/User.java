/*
 * Server-side user account that works out quotas, home and temp folders, account status, and the
 * backup sets a user really gets under the group policy. Reading backup sets never changes stored
 * data. The stored list is cloned, and the policy's preempted values (sources, filters, schedules,
 * destinations, commands and more) are merged into each clone in prepend, append or override mode
 * and marked read-only. Policy-owned backup sets are then replaced, added or dropped, and leftover
 * preempted destination copies are removed. The client sync methods (v6 profile, v7 and mobile)
 * match stored sets to client sets by ID, keep user-specific values on policy-owned sets, delete
 * sets the client no longer sends, and add new ones with default allowed IPs and replication.
 * Shared state is the cached homeDir, the updated dirty flag, backupSetLock around policy merges
 * and updates, and removingLogs guarded by removingLogLock.
 */
package com.ixdaria.obs.core.cxp;

import com.ixdaria.PolicyDestinationUtil;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.obs.UserHomeUnavailableException;
import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.cxp.StringValue;
import com.ixdaria.afc.io.DiskFullException;
import com.ixdaria.afc.mail.MailAddress;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.ChildFile;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.CustomSchedule2;
import com.ixdaria.cbs.DailySchedule2;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.LogEntryBase;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.MonthlySchedule2;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserLogRow;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserProfile;
import com.ixdaria.cbs.UserStore;
import com.ixdaria.cbs.WeeklySchedule2;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.core.mfa.PasscodeResult;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.core.pol.PolicySettingsLoader;
import com.ixdaria.cbs.core.pol.PolicyUtil;
import com.ixdaria.cbs.core.pol.QuotaUtil;
import com.ixdaria.cbs.core.rpt.ReportManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsFunction;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.DuplicateBackupSetException;
import com.ixdaria.obs.core.dbs.InvalidSessionKeyException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.dbs.admin.ChangeRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportEmailSender;
import com.ixdaria.obs.core.job.MigrateV6Data;
import com.ixdaria.obs.core.job.RemoveMigratedV6DataJob;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obs.obc7.SessionKeyManager;
import com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;
import com.ixdaria.obx.cxp.cloud.AbstractSchedule;
import com.ixdaria.obx.cxp.cloud.AdvancedRetentionPolicy;
import com.ixdaria.obx.cxp.cloud.BandwidthControl;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.ExchangeServerMailSource;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.IdleLockSettings;
import com.ixdaria.obx.cxp.cloud.LastFileViewerSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MigrationFlags;
import com.ixdaria.obx.cxp.cloud.MobileAuthenticationSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.Passcode;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.Pattern;
import com.ixdaria.obx.cxp.cloud.Phone;
import com.ixdaria.obx.cxp.cloud.PooledDestination;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SecuritySettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.SuccessfulLoginInfo;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$OS;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.UserGroup;
import com.ixdaria.obx.cxp.cpf.policy.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.Privilege;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Group;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet;
import com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSetSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.MfaSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode;
import com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.allowedIP.AllowedIPSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.bandwidthControl.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.cdp.CdpSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.command.CommandSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.deduplication.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.destination.DestinationSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.inFileDelta.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.ArchivedLogDeletionSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.CompressionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FilePermissionsSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FileViewerSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.FollowLinkSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.NtfsVMSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RecycleBinSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cpf.policy.values.others.TemporaryDirectorySettings;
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
import com.ixdaria.obx.cxp.obs.DestinationQuotaBean;
import com.ixdaria.obx.cxp.obs.Filter;
import com.ixdaria.obx.cxp.obs.ForgotPasswordSettings;
import com.ixdaria.obx.cxp.obs.GroupPolicySettings;
import com.ixdaria.obx.cxp.obs.IDestination;
import com.ixdaria.obx.cxp.obs.LdapSettings;
import com.ixdaria.obx.cxp.obs.LocalCopySettings;
import com.ixdaria.obx.cxp.obs.MonthlySchedule;
import com.ixdaria.obx.cxp.obs.ProxmoxVESettings;
import com.ixdaria.obx.cxp.obs.RoutineJobSettings;
import com.ixdaria.obx.cxp.obs.SendLimitSettings;
import com.ixdaria.obx.cxp.obs.ServerJobRunnerSettings;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.cxp.obs.UserLockSettings;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;
import com.ixdaria.obx.cxp.obs.V6Passwords;
import com.ixdaria.obx.cxp.obs.WeeklySchedule;
import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class User extends com.ixdaria.obx.cxp.obs.User implements Account
{
	/**
	 * The key the server encrypts a backup set's stored encryption key with (ENCRYPT key type;
	 * ServerRunManager decrypts with it). This build's own key; data stored by the original
	 * product with its key cannot be read.
	 */
	public static final String ENCRYPTION_KEY = "fh7KgQXHdltiHzji3NGnDt1hqXt+GkkzjWo0RjXYWIc=";

	/**
	 * Set once in the static block. It is non-null only when the system property names a folder
	 * that can be created and written to. When it is null, getTempDir falls back to a per-user
	 * folder under the user home.
	 */
	public static final String systemTempDir;
	
	/**
	 * Privilege descriptors for profile fields. Each pairs an ID and a name with a group and
	 * shares the value 240L and a false flag. These fields are public and non-final, so other code
	 * may replace them.
	 */
	public static Privilege generalSubscriptionTypePrivilege = new Privilege("G-00001", "GeneralSubscriptionType", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	public static Privilege generalSuspendAtPrivilege = new Privilege("G-00002", "GeneralSuspendAt", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	public static Privilege generalStatusPrivilege = new Privilege("G-00003", "GeneralStatus", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	public static Privilege enableSecuritySettingsPrivilege = new Privilege("G-00004", "EnableSecuritySettings", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	public static Privilege backupClientSettingsBackupClientPrivilege = new Privilege("BCS-00001", "BackupClientSettingsBackupClient", PrivilegeConstant$Group.Profile, "", 240L, false, "");
	
	public static Privilege backupClientSettingsAddOnModulesPrivilege = new Privilege("BCS-00002", "BackupClientSettingsAddOnModules", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	public static Privilege backupClientSettingsQuotaPrivilege = new Privilege("BCS-00003", "BackupClientSettingsQuota", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	public static Privilege backupClientSettingsPerDestinationQuotaPrivilege = new Privilege("BCS-00004", "BackupClientSettingsPerDestinationQuota", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	/**
	 * One-element array holding a write privilege. It reuses the ID "BCS-00004" of the
	 * per-destination quota privilege above but is placed in the MainMenu group instead of
	 * Profile.
	 */
	public static Privilege backupClientSettingsPerDestinationQuotaWritePrivileges[] = { new Privilege("BCS-00004", "BackupClientSettingsPerDestinationQuotaWrite", PrivilegeConstant$Group.MainMenu, "", 240L, false, "") };

	public static Privilege backupClientSettingsClientHostLimitPrivilege = new Privilege("BCS-00005", "BackupClientSettingsClientHostLimit", PrivilegeConstant$Group.Profile, "", 240L, false, "");

	/**
	 * A missing property makes new File(null) throw NullPointerException. That case, and any
	 * failure to create the folder or prove it writable, is caught as Throwable, so the class
	 * still loads and systemTempDir ends up null.
	 */
	static
	{
		String tmpTempDir = System.getProperty("com.ixdaria.obs.core.cxp.User.tempDir");
		try
		{
			File testTempDir = new File(tmpTempDir);
			FileUtil.ensureDirExistence(testTempDir);
			FileUtil.checkDirectoryWritable(testTempDir);
		}
		catch(Throwable t)
		{
			tmpTempDir = null;
		}

		systemTempDir = tmpTempDir;
	}
	
	/**
	 * Per-instance lock that serialises the policy backup set merge in handlePreBSet and the
	 * copy-over in updateBackupSet. Clones and copies get their own lock, so it only guards work
	 * done on this object.
	 */
	private final Object backupSetLock = new Object();
	
	/**
	 * Cached absolute home path. setHomeDir keeps it equal to the stored home value.
	 * getComputerNameDirList sets it to null when the home is unreachable, so the next getHomeDir
	 * must resolve the home again or throw.
	 */
	private String homeDir;
	
	/**
	 * Dirty flag raised by logLogin, addBackupJob, addRestoreJob and logAdminLog. It does not save
	 * anything itself; callers read it through isUpdated to decide whether to write the store.
	 * copy carries it over.
	 */
	private boolean updated = false;
	
	@Override
	public User clone()
	{
		// Builds the blank target with needToken and needId both false, so cloning never queries
		// the user store for a fresh ID or access token. It then relies on the inherited
		// clone(IKey) to fill the target in.
		return (User)clone(new User("", false, false));
	}
	
	@Override
	public User copy(IKey newInstance)
	{
		// A null target means clone instead. A target that is not this subclass is rejected,
		// because the local fields below could not be copied into it.
		if (newInstance == null)
		{
			return clone();
		}
		if (!(newInstance instanceof User))
		{
			throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required.");
		}
		
		User newUser = (User)newInstance;

		newUser.homeDir = homeDir;

		newUser.updated = updated;
		// The removing-log list gets a new LinkedList with the same rows, so adding rows to one
		// user never changes the other. A null list stays null, so the copy is in the same
		// removing state.
		newUser.removingLogs = removingLogs != null ? new LinkedList<UserLogRow>(removingLogs) : null;
		newUser.enableAUA = enableAUA;
		
		// The local fields are set before the base copy runs, and the user object passed in is
		// returned.
		super.copy(newInstance);

		return newUser;
	}
	
	public User()
	{
		// Blank user with an empty login name, no generated ID and no access token. This avoids
		// any user store lookup.
		this("", false, false);
	}

	public User(String loginName)
	{
		// Generates both a unique ID and a unique access token, so it queries the user store
		// twice.
		this(loginName, true, true);
	}

	
	public User(String id, String loginName, String password, String alias, String hint, boolean verified, String language, String notes, long trialDays, String type, String clientType, String status, long registrationDate, String timezone, String owner, String adGroup, String uuid, long quota, long usedQuota, String computerName, String home, boolean isPublicKeyAuthentication, String accessToken, long abcMigrationStartTime, long lastFailedLoginTime, LdapSettings ldapSettings, ModuleSettings moduleSettings, UserLockSettings userLockSettings, UserSuspendSettings userSuspendSettings, RoutineJobSettings routineJobSettings, GroupPolicySettings groupPolicySettings, ProxySettings proxySettings, WindowsEventLogSettings winEventLogSettings, ForgotPasswordSettings forgotPasswordSettings, PasswordHistory passwordHistory, List<BackupSet> backupSetList, List<Contact> contactList, IdleLockSettings idleLockSettings, MoveUserHomeRecord moveUserHomeRecord, SecuritySettings securitySettings, LastFileViewerSettings lastFileViewerSettings, List<SuccessfulLoginInfo> successfulLoginInfoList)
	{
		super(id, loginName, password, alias, hint, verified, language, notes, trialDays, type, clientType, status, registrationDate, timezone, owner, adGroup, uuid, quota, usedQuota, computerName, isPublicKeyAuthentication, accessToken, abcMigrationStartTime, lastFailedLoginTime, ldapSettings, moduleSettings, userLockSettings, userSuspendSettings, routineJobSettings, groupPolicySettings, proxySettings, winEventLogSettings, forgotPasswordSettings, passwordHistory, backupSetList, contactList, idleLockSettings);
		// The fields the base constructor does not take are set afterwards. setSecuritySettings
		// does nothing unless SMS verification is enabled system-wide, so the securitySettings
		// argument is dropped in that case.
		setHomeDir(home);
		setMoveUserHomeRecord(moveUserHomeRecord);
		setSecuritySettings(securitySettings);
		setSuccessfulLoginInfoList(successfulLoginInfoList);
		setLastFileViewerSettings(lastFileViewerSettings);
	}
	
	public User(String loginName, boolean needToken, boolean needId) 
	{
		// Defaults for a new account: type TRIAL, client ACB, status ENABLE, registration time
		// now, timezone "0", no last failed login (-1), and a quota of 52428800 bytes, which is 50
		// * 1024 * 1024 or 50 MiB. When needId is true, genID still returns "" for the reserved
		// default-policy and template names.
		this(needId ? genID(loginName) : "", loginName, "", "", "", true, "", "", 0L, "TRIAL", "ACB", "ENABLE", System.currentTimeMillis(), "0", "", "", "", 52428800L, 0L, "", "", false, needToken ? genAccessTokenNoDup() : "", 0L, -1L, new LdapSettings(false, -1L, -1L, -1L), getModuleSettingsForV6Profile(false, 0L, false, false, false, false, false, false, false, false, 0L, false, false, false, false, false, false, false, 0L, false, 0L), new UserLockSettings(0, -1L, -1L), new UserSuspendSettings(false, -1L), new RoutineJobSettings(0, -1L), new GroupPolicySettings(0L, 0L, 0L, false, new ArrayList<String>()), new ProxySettings(), new WindowsEventLogSettings(), new ForgotPasswordSettings(), new PasswordHistory(), new ArrayList<BackupSet>(), new ArrayList<Contact>(), new IdleLockSettings(), null, new com.ixdaria.obx.cxp.obs.SecuritySettings(), new LastFileViewerSettings(), null);
	}
	
	public User(String name, String groupID)
	{
		super(name, groupID);
	}

	@Override
	public boolean equals(Object user)
	{
		// Two users are equal when their names match, whatever their owner or ID. Any other type,
		// including null, gives false.
		if (!(user instanceof User))
			return false;

		return getName().equals(((User)user).getName());
	}
	
	@Override
	public String toString()
	{
		return super.toString() + ", Enabled AUA = " + isEnableAUA() + ", Move User Home record = [" + toString(getMoveUserHomeRecord()) + "]";
	}
	
	public static String genID(String loginName)
	{
		// The reserved default-policy and template users, and null or empty names, get an empty ID
		// instead of a generated one.
		if (loginName == null || "".equals(loginName) || ServerConfig.DEFAULT_POLICY_USER.equals(loginName) || ServerConfig.TEMPLATE_USER.equals(loginName))
		{
			return "";
		}
		return genID();
	}

	/**
	 * The method is synchronized on the class, so concurrent callers run the generate-and-check
	 * loop one at a time. The loop repeats until generateID returns an ID that no stored user
	 * already has.
	 */
	public static synchronized String genID()
	{
		String id;
		while (true)
		{
			id = generateID();
			if (ServerConfig.getUserStore().getUserByID(id) == null)
			{
				break;
			}
		}
		return id;
	}

	public static boolean isUserIDValid(String id, String loginName, String owner)
	{
		// A null ID fails, as does one not fully matching USER_ID_PATTERN. The failure is logged
		// at info level with the login name and owner, and the method returns false instead of
		// throwing.
		if (id != null && SslManager.USER_ID_PATTERN.matcher(id).matches())
		{
			return true;
		}
		else
		{
			String msg = "Invalid user ID '" + id + "' for user '" + loginName + "', owner '" + owner + "'";
			ServerConfig.getSystemLogger().logInfo("[User.isUserIDValid] " + msg, loginName, "", SystemLog.Type.SystemInfo);

			return false;
		}
	}

	public static String genAccessTokenNoDup()
	{
		String accessToken;
		// Repeats genAccessToken until no stored user already holds the token. Unlike genID, this
		// method is not synchronized.
		while (true)
		{
			accessToken = genAccessToken();
			if (ServerConfig.getUserStore().getUserByAccessToken(accessToken) == null)
			{
				break;
			}
		}
		return accessToken;
	}
	
	public String getEncodedName()
	{
		// URL-encodes the name once. getDoubleEncodedName encodes that result again, so each
		// character escaped in the first pass is escaped a second time.
		return UrlEncoder.encode(getName());
	}
	public String getDoubleEncodedName()
	{
		return UrlEncoder.encode(getEncodedName());
	}
	
	@Override
	public long getQuota()
	{
		// When the effective policy's user QuotaSettings enables a shared quota, that value wins
		// over the stored one. The policy returned by PolicyUtil is used without a null check.
		Policy policy = PolicyUtil.getPolicy(this, false);
		QuotaSettings quotaSettings = policy.getUserSettings().getQuotaSettings();
		boolean sharedQuotaEnable = quotaSettings != null && quotaSettings.isSharedQuotaEnable();
		if (sharedQuotaEnable)
		{
			return quotaSettings.getSharedQuota();
		}
		else
		{
			return super.getQuota();
		}
	}
	
	@JsonIgnore
	public long getCbsQuota()
	{
		// Starting default is 50 MiB (52,428,800 bytes). It is kept unless the OBS destination
		// quota bean is enabled and holds a non-negative value. For example, enabled with -1 still
		// gives 52,428,800.
		long quota = 50 * 1024 * 1024;

		// get the latest policy group quota
		Object tmpPolicy = ServerConfig.getUserGroupManager();
		Policy policy = null;
		// The policy is only loaded when a user group manager exists. Otherwise a null policy is
		// passed to QuotaUtil.
		if (tmpPolicy != null)
		{
			policy = PolicyUtil.getPolicy(this, false);
		}

		DestinationQuotaBean bean = QuotaUtil.getDestinationQuota(this, policy, DestinationType.OBS.name(), "", null, null);

		boolean isEnabled = bean.isEnabled();
		long policyQuota = bean.getQuota();
		
		quota = ((isEnabled && (policyQuota >= 0)) ? policyQuota : quota);

		return quota;
	}
	
	
	public long getQuota(List<com.ixdaria.afc.cpf.User> userList)
	{
		return getQuota(false, userList);
	}
	
	public long getQuota(boolean doCheck, List<com.ixdaria.afc.cpf.User> userList)
	{
		// With doCheck set, the stored quota is first capped to the license, then possibly
		// overwritten by a shared quota policy. checkQuota calls back with doCheck false, so these
		// checks do not recurse.
		if(doCheck)
		{
			checkQuota();
			checkSharedQuotaPolicy(userList);
		}
		
		// The value returned can still come from the policy's shared quota rather than the stored
		// value just adjusted, because getQuota() checks the policy first.
		long quota = getQuota();
		
		return quota;
	}
	
	private void checkSharedQuotaPolicy(List<com.ixdaria.afc.cpf.User> userList)
	{
		SharedQuotaPolicy sharedQuotaPolicy = null;
		// A non-empty user list is passed to the shared quota manager for the lookup. A null or
		// empty list falls back to the lookup by long login name alone.
		if(userList != null && userList.size() != 0)
		{
			sharedQuotaPolicy = ServerConfig.getSharedQuotaManager().getPolicy(userList, getLongLoginName());
		}
		else
		{
			sharedQuotaPolicy = ServerConfig.getSharedQuotaManager().getPolicy(getLongLoginName());
		}
		if(sharedQuotaPolicy != null && sharedQuotaPolicy.isEnable())
		{
			// The shared quota is in GB and is turned into bytes before taking maxPercentage.
			// Multiplying before dividing keeps precision. For example, 10 GB at 50% gives 10 *
			// 1073741824 * 50 / 100 = 5,368,709,120 bytes.
			setQuota(sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L * sharedQuotaPolicy.getMaxPercentage() / 100L);
		}
	}
	
	public static ModuleSettings getModuleSettingsForV6Profile(boolean isFileBackup, long fileBackupQuota, boolean isShadowcopy, boolean isEventLog, boolean is_oracle, boolean isOracleLog, boolean isOpenFile, boolean isDatabase, boolean isMSSQL, boolean isMSSQLLog, long msSQLLogQuota, boolean isExchange, boolean isNotes, boolean isMySQL, boolean isEBS, boolean isVMware, boolean isES, boolean isAOF, long aofQuota, boolean isMirror, long mirrorQuota)
	{
		// Maps the v6 module flags into the positional ModuleSettings constructor. Slots with no
		// v6 counterpart get false or 0L, both mode strings are "GUESTVM", and the last flag is
		// true. Argument order must match the constructor exactly.
		return new ModuleSettings(
				isFileBackup,
				fileBackupQuota,
				isShadowcopy,
				isEventLog,
				false,
				false,
				false,
				is_oracle,
				isOracleLog,
				isOpenFile,
				false,
				isDatabase,
				isMSSQL,
				isMSSQLLog,
				msSQLLogQuota,
				isExchange,
				isNotes,
				isMySQL,
				isEBS,
				isVMware,
				isES,
				false,
				isAOF,
				aofQuota,
				isMirror,
				mirrorQuota,
				"GUESTVM",
				"GUESTVM",
				false,
				0L,
				false,
				0L,
				false,
				0L,
				false,
				0L,
				false,
				false,
				0L,
				true
				);
	}
	
	public void checkQuota()
	{
		try
		{
			// getQuota(list) runs without the doCheck path, so this does not loop back into
			// checkQuota.
			long quota = getQuota(UserPolicyManager.userList);
			License2 license = ServerConfig.getLicenseManager().getLicense();
			
			// A license maximum of exactly 68718428160L skips the check. Otherwise the stored
			// quota is capped when it is above the license maximum or is -1. For example, a 2 TB
			// quota under a 1 TB license becomes 1 TB, and a warning with the formatted size is
			// logged.
			if(license.getMaxQuota() != 68718428160L && (license.getMaxQuota() < quota || quota == -1))
			{
				// dump warning to log
				String logMsg = " Maximum Quota exceeded. Using maximum quota of {0}.";
				logMsg = MessageFormat.format(logMsg, SizeUtil.formatSize(license.getMaxQuota())); 
				
				String wholeName = UserKeyBuilder.toLongLoginName(getName(), getOwner());
				ServerConfig.getSystemLogger().logInfo(logMsg, wholeName, "", SystemLog.Type.LicenseInfo);
					
				setQuota(license.getMaxQuota()); // limit the quota to the license value
			}
		}
		catch (LicenseException e)
		{	
			// License lookup failures are only logged. The quota is left unchanged and nothing is
			// thrown.
			String errmsg = LicenseConstants.LICENSE_ERROR_MSG;
			String wholeName = UserKeyBuilder.toLongLoginName(getName(), getOwner());
			ServerConfig.getSystemLogger().logError(errmsg, e, wholeName, "", SystemLog.Type.LicenseError);
		}	
	}
	
	public ArrayList<Long> getAdGroups()
	{
		// Parses the comma-separated group IDs and skips entries that are not numbers. For
		// example, "3,x,7" gives [3, 7]. A null or empty value gives an empty list.
		String groups = getAdGroup();
		ArrayList<Long> adGroupsList = new ArrayList<Long>();
		
		if (groups != null && !"".equals(groups))
		{
			String[] adGroups = StringUtil.split(groups, ",");
			if (adGroups == null || adGroups.length == 0)
				return adGroupsList;
			
			for (int i = 0; i < adGroups.length; i++)
			{
				try
				{
					adGroupsList.add(Long.parseLong(adGroups[i]));
				}
				catch (NumberFormatException nfe)
				{
					continue;
				}
			}
			
			return adGroupsList;
		}
		
		return adGroupsList;
	}
	
	public void setAdGroups(ArrayList<Long> adGroupsList)
	{
		// A null or empty list stores group "1" rather than an empty string. Otherwise the IDs are
		// joined with commas, for example [3, 7] becomes "3,7".
		if (adGroupsList == null || adGroupsList.isEmpty())
		{
			setAdGroup(Long.toString(1L));
			return;
		}
		String groups = "";
		Iterator<Long> iter = adGroupsList.iterator();
		while (iter.hasNext())
		{
			long groupID = iter.next();
			String delimeter = "".equals(groups) ? "" : ",";
			groups += delimeter + groupID;
		}
		
		setAdGroup(groups);
	}
	
	public Date getExpiryDate(long registrationDate)
	{
		// getTrialDays returns milliseconds, not days, so it is added straight to the registration
		// time. A negative value means no expiry and yields the latest representable Date.
		long freeTrialDays = getTrialDays();
		if (freeTrialDays < 0)
		{
			return new Date(Long.MAX_VALUE);
		}
		else
		{
			return new Date(registrationDate + freeTrialDays);
		}
	}
	
	public long getTrialDays()
	{
		// Converts the server's suspend-user days into milliseconds. The cast to long comes before
		// the multiplications, so 30 days gives 2,592,000,000 without int overflow.
		return ((long)ServerConfig.getServerConfigForm().getSuspendUserDays() * 1000 * 60 * 60 * 24);
	}
	
	public long getExpiryDays(Date expiryDate)
	{
		TimeZone timezone = TimeZone.getDefault();
		// Both instants are shifted by the default time zone offset before integer division by
		// 86,400,000. The result therefore counts local calendar-day boundaries. For example, now
		// at 23:50 and expiry at 00:30 the next local day gives 1, although they are under an hour
		// apart.
		return (expiryDate.getTime() + (long) timezone.getOffset(expiryDate.getTime())) / (1000 * 60 * 60 * 24) - (System.currentTimeMillis() + (long) timezone.getOffset(System.currentTimeMillis())) / (1000 * 60 * 60 * 24);
	}
	
	public File getUserHome()
	{
		// Goes through getHomeDir, so it throws UserHomeUnavailableException when no home is
		// cached.
		return new File(getHomeDir());
	}

	@Override
	@JsonIgnore
	public String getTempDir()
	{
		// Per-user temp folder built from the cached home and the long login name. It is created
		// if missing.
		return getTempDir(getHomeDir(), getLongLoginName());
	}
	
	public static String getTempDir(String homeDir, String longName)
	{
		File result;
		// Order of choice: the system temp folder plus the long login name; else home/temp; else,
		// when home/temp is on a network path, the server temp folder's "ros" subfolder plus the
		// long login name.
		if (systemTempDir != null)
		{
			result = new File(systemTempDir, longName);
		}
		else
		{
			result = new File(homeDir, "temp");
			
			// if the temp resides at remote location, put to local/ros instead
			if (FileUtil.isNetworkPath(result.getAbsolutePath()))
			{
				result = new File(new File(ServerConfig.getTempDir(), "ros"), longName); // getLocalWorkDir: the server's own temp folder under its home
			}
		}
		
		// The folder is created on demand. Any failure, such as a full disk, is rethrown unchecked
		// with the original exception as cause.
		if (!FileUtil.exists(result))
		{
			try
			{
				FileUtil.mkdirs(result, true);
			}
			catch (Exception e) // DiskFullException: the built FileUtil.mkdirs declares none
			{
				throw new RuntimeException(e.getMessage(), e);
			}
		}
		
		return result.getAbsolutePath();
	}
	
	public String getTopDir()
	{
		// The home folder's normalized parent must equal one of the configured top folders. That
		// top folder is returned normalized; otherwise the home counts as unavailable.
		String name = ServerConfig.getNormalizedPath(new File(homeDir).getParentFile());
		
		for (File topDir : ServerConfig.getTopDirs())
		{
			if (name.equals(ServerConfig.getNormalizedPath(topDir)))
			{
				return ServerConfig.getNormalizedPath(topDir);
			}
		}
		
		throw new UserHomeUnavailableException(homeDir, getName());
	}
	
	public String getHomeDir() 
	{
		// Without remote top folders, only the cached value can be returned. An empty cache makes
		// this throw.
		return getHomeDir(null);
	}
	
	public String getHomeDir(List<File> remoteTopDirs) 
	{
		// The cached value, when non-empty, is returned without checking that the folder still
		// exists.
		if (homeDir != null && !"".equals(homeDir))
		{
			return homeDir;
		}
		
		if (remoteTopDirs != null)
		{
			// get the latest information
			User userTmp = ServerConfig.getUserStore().getUserByID(getID());
			if (userTmp == null)
			{
				throw new RuntimeException("[User.getHomeDir] User cannot be found.");
			}
			
			// get the home directory from user profile
			String homeDirTmp = getHome();
			
			File userHome = (homeDirTmp != null && !"".equals(homeDirTmp)) ? new File(homeDirTmp) : null; 
			
			//check the home directory at the user profile, if it is not null
			if (userHome != null && FileUtil.exists(userHome))
			{
				setHomeDir(userHome.getAbsolutePath());
				return homeDir;
			}
			
			//check the home directory in the remote locations
			for (File remoteTopDir : remoteTopDirs)
			{
				File remoteHomeDir = new File(remoteTopDir, userTmp.getLongLoginName());
				//check the home dir at remote paths
				if (FileUtil.exists(remoteHomeDir))
				{
					setHomeDir(remoteHomeDir.getAbsolutePath());
					return homeDir;
				}
			}
		}
			
		// The exception reports the cached path if there is one, else the stored home value.
		throw new UserHomeUnavailableException((homeDir != null && !"".equals(homeDir)) ? homeDir : getHome(), getName());
	}
	
	public void setHomeDir(String homeDir) 
	{
		// Updates the stored home and the cache together, so the two cannot drift apart.
		setHome(homeDir);
		this.homeDir = homeDir;
	}
	
	@Override
	@JsonIgnore
	public String getUUID()
	{
		return super.getUUID();
	}
	
	@Override
	@JsonIgnore
	public void setUUID(String uuid)
	{
		super.setUUID(uuid);
	}
	
	public boolean isUpdated() 
	{
		return updated;
	}
	
	public void setUpdated(boolean updated) 
	{
		this.updated = updated;
	}

	public File getFile()
	{
		// The shared users file: the same file for every user, because write saves the whole
		// store.
		return UserStore.USERS_FILE;
	}

	public File getV6File()
	{
		// Location of the pre-v7 profile XML under home/db. isPreV7 checks for the same file.
		File dbDir = new File(getHomeDir(), "db");
		return new File(dbDir, DbsConstant.UserProfile.PROFILE_XML.getFileName());
	}
	
	@JsonIgnore
	public long getStorageQuotaInBytes()
	{
		long quota = 0;
		try
		{
			// "storage-quota" is held in GB. For example, 2 gives 2,147,483,648 bytes. A value of
			// the wrong type gives 0 instead of throwing.
			quota = getLongValue("storage-quota") * 1024 * 1024 * 1024;
		}
		catch (SettingException$InvalidValueTypeExpt e)
		{
			quota = 0;
		}

		return quota;
	}

	public String getLongLoginName()
	{
		return UserKeyBuilder.toLongLoginName(getName(), getOwner());
	}

	public void unlockByStatus(String status)
	{
		// Clears the failure count and lock time in both the plain lock settings and the security
		// lock settings, and resets the SMS send counter, before setting the status. When SMS
		// verification is off, getSecuritySettings returns a fresh object, so those security
		// resets are not kept.
		UserLockSettings userLockSettings = getUserLockSettings();
		userLockSettings.setLoginFailureCount(0);
		userLockSettings.setLockedTime(-1L);

		com.ixdaria.obx.cxp.obs.SecuritySettings securitySettings = getSecuritySettings();
		UserLockSettings securityUserLockSettings = securitySettings.getUserLockSettings();
		securityUserLockSettings.setLoginFailureCount(0);
		securityUserLockSettings.setLockedTime(-1L);

		SendLimitSettings sendLimitSettings = securitySettings.getSendLimitSettings();
		sendLimitSettings.setSendCount(0L);
		sendLimitSettings.setLastSendTime(-1L);

		setStatus(status);
	}

	public void write()
	{
		// Saves every user in the store, not just this one.
		ServerConfig.getUserStore().save();
	}

	public void logLogin()
	{
		setLastLoginTime(System.currentTimeMillis());
		setUpdated(true);
	}
	
	public void addBackupJob(String bsetID, String destID)
	{
		// A missing backup set, an empty destination ID or a missing destination makes this a
		// silent no-op. getBackupSet may add the effective copy of a policy set to the stored list
		// as a side effect.
		BackupSet bset = getBackupSet(bsetID);
		if (bset == null || "".equals(destID))
		{
			return;
		}
		AbstractDestination dest = bset.getDestinationSettings().getDestination(destID);
		if (dest == null)
		{
			return;
		}
		
		Statistics statistics = dest.getStatistics();
		// Counts one more backup and stamps the start time on the destination object inside the
		// set that getBackupSet returned.
		statistics.setTotalBackupCount(statistics.getTotalBackupCount() + 1);
		statistics.setLastBackupStartTime(System.currentTimeMillis());
		
		setUpdated(true);
	}

	public void addRestoreJob(String bsetID, String destID)
	{
		// When the backup set or the destination is missing or the destination ID is empty, the
		// increments go to this throwaway Statistics object, so nothing stored changes, but the
		// user is still flagged as updated.
		Statistics statistics = new Statistics();
		BackupSet bset = getBackupSet(bsetID);
		if (bset != null && !"".equals(destID))
		{
			AbstractDestination dest = bset.getDestinationSettings().getDestination(destID);
			if (dest != null)
			{
				statistics = dest.getStatistics();
			}
		}
		statistics.setTotalRestoreCount(statistics.getTotalRestoreCount() + 1);
		statistics.setLastRestoreTime(System.currentTimeMillis());
		
		setUpdated(true);
	}
	
	public void compareProfile(User cxpUser)
	{
		compareProfile(cxpUser, "", "");
	}
	
	public void compareProfile(User cxpUser, String cloneCaption, String remoteAddr)
	{
		compareProfile(cxpUser, new HashSet<String>(0), cloneCaption, remoteAddr);
	}
	
	public void compareProfile(User cxpUser, HashSet<String> pkgDestIdSet, String cloneCaption, String remoteAddr)
	{
		// log user profile changes
		ShowAccess.logChanges(cxpUser, this, PolicyUtil.getPolicy(this, false), cloneCaption, remoteAddr, pkgDestIdSet);
	}
	
	public void logUserInfo(String path, User origUser, List<String> oldRemovedDestinationList)
	{
	}

	public TotalStatisticsBean getTotalStatistics()
	{
		// Defaults to calculating statistics that are not already stored.
		return getTotalStatistics(true);
	}
	
	/**
	 * Get getTotalStatistics of all Backup Set. 
	 * @param isCalculate: Flag indicate whether the total statistic of each backup set
	 *                     should be calculated RT if it's not in the statistic file.
	 * 					   True - Calculate. False - Use value of 0 and not calc.
	 * @return Total getTotalStatistics
	 */
	@JsonIgnore
	public TotalStatisticsBean getTotalStatistics(boolean isCalculate)
	{
		// Loads the effective policy once and passes it to the overload, so every backup set is
		// measured against the same policy.
		Policy policy = PolicyUtil.getPolicy(this, false);
		
		return getTotalStatistics(policy, isCalculate);
	}
	
	/**
	 * Get getTotalStatistics of all Backup Set. 
	 * @param isCalculate: Flag indicate whether the total statistic of each backup set
	 *                     should be calculated RT if it's not in the statistic file.
	 * 					   True - Calculate. False - Use value of 0 and not calc.
	 * @return Total getTotalStatistics
	 */
	@JsonIgnore
	public TotalStatisticsBean getTotalStatistics(Policy policy, boolean isCalculate)
	{
		// Works on clones of the stored sets plus policy-owned sets, so the stored profile is not
		// changed. Only backup set merging and destination preemption are applied, not the other
		// preempted values.
		List<BackupSet> backupSetList = cloneBackupSetList(super.getBackupSetList());
		handlePreBSet(policy, backupSetList);
		
		TotalStatisticsBean totalStatistics = new TotalStatisticsBean();

		for (BackupSet backupSet : backupSetList)
		{
			handlePreDestinations(policy, backupSet);
			
			StatisticsBean tmpStats;
			tmpStats = backupSet.getDataAreaStatistic(isCalculate);
			// A set with no statistics for an area adds 0. The total backup and total restore
			// areas add no uncompressed size, because those sums are not kept here.
			totalStatistics.dataAreaCompressedSize += (tmpStats != null ? tmpStats.getCompressedSize() : 0);
			totalStatistics.dataAreaUncompressedSize += (tmpStats != null ? tmpStats.getUncompressedSize() : 0);
			totalStatistics.dataAreaFileCount += (tmpStats != null ? tmpStats.getFileCount() : 0);

			tmpStats = backupSet.getRetentionAreaStatistic(isCalculate);
			totalStatistics.retentionAreaCompressedSize += (tmpStats != null ? tmpStats.getCompressedSize() : 0);
			totalStatistics.retentionAreaUncompressedSize += (tmpStats != null ? tmpStats.getUncompressedSize() : 0);
			totalStatistics.retentionAreaFileCount += (tmpStats != null ? tmpStats.getFileCount() : 0);

			tmpStats = backupSet.getLastBackupStatistic(isCalculate);
			totalStatistics.lastBackupCompressedSize += (tmpStats != null ? tmpStats.getCompressedSize() : 0);
			totalStatistics.lastBackupUncompressedSize += (tmpStats != null ? tmpStats.getUncompressedSize() : 0);
			totalStatistics.lastBackupFileCount += (tmpStats != null ? tmpStats.getFileCount() : 0);

			tmpStats = backupSet.getTotalBackupStatistic(isCalculate);
			totalStatistics.totalBackupCompressedSize += (tmpStats != null ? tmpStats.getCompressedSize() : 0);
			totalStatistics.totalBackupFileCount += (tmpStats != null ? tmpStats.getFileCount() : 0);

			tmpStats = backupSet.getTotalRestoreStatistic(isCalculate);
			totalStatistics.totalRestoreCompressedSize += (tmpStats != null ? tmpStats.getCompressedSize() : 0);
			totalStatistics.totalRestoreFileCount += (tmpStats != null ? tmpStats.getFileCount() : 0);

			tmpStats = backupSet.getRecycleBinStatistic(isCalculate);
			totalStatistics.recycleBinCompressedSize += (tmpStats != null ? tmpStats.getCompressedSize() : 0);
			totalStatistics.recycleBinUncompressedSize += (tmpStats != null ? tmpStats.getUncompressedSize() : 0);
			totalStatistics.recycleBinFileCount += (tmpStats != null ? tmpStats.getFileCount() : 0);
		}
		return totalStatistics;
	}
	
	@Override
	public String getQuotaType()
	{
		String quotaType = null;
		
		try 
		{
			// A stored "quota-type" value wins. A missing value, or one of the wrong type, falls
			// back to the server-wide mode: total quota or per-destination quota.
			quotaType = getStringValue("quota-type", null);
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			quotaType = null;
		}
		
		if (quotaType == null)
		{
			quotaType = ServerConfig.isTotalQuotaMode() ? com.ixdaria.obx.cxp.cloud.User$QuotaType.TOTAL_QUOTA.name() : com.ixdaria.obx.cxp.cloud.User$QuotaType.PER_DESTINATION_QUOTA.name();
		}
		
		return quotaType;
	}
	
	@Override
	public List<BackupSet> getBackupSetList()
	{
		// Full effective list: policy values merged and policy sets applied.
		return getBackupSetList(false, false);
	}
	
	
	public List<BackupSet> getBackupSetList(boolean skipBkpSet, boolean skipValues)
	{
		Policy policy = null;
		// The policy is only loaded when some merging is wanted. With both skips true, the policy
		// stays null, and the returned clones have preempted destinations left as stored.
		if (!skipBkpSet || !skipValues)
		{
			policy = PolicyUtil.getPolicy(this, false);	
		}
		
		return getBackupSetList(policy, skipBkpSet, skipValues);
	}
	
	public List<BackupSet> getBackupSetList(Policy policy, boolean skipBkpSet, boolean skipValues)
	{
		// Order matters. Values are merged first, but handlePreValues skips read-only sets. Policy
		// sets added or replaced by handlePreBSet keep the policy's own values. Stale preempted
		// destinations are removed last.
		List<BackupSet> backupSetList = cloneBackupSetList(super.getBackupSetList());
		if (!skipValues)
		{	
			handlePreValues(policy, backupSetList);
		}
		if (!skipBkpSet)
		{
			handlePreBSet(policy, backupSetList);
		}
		handleRemovePreDest(policy, backupSetList);
		
		return backupSetList;
	}
	
	// Clone backup set list and set the reference of backup set to new user
	private List<BackupSet> cloneBackupSetList(List<BackupSet> backupSetList) 
	{
		if(backupSetList == null) 
		{
			return null;
		}
		
		List<BackupSet> clonedBackupSetList = new LinkedList<BackupSet>();
		for(BackupSet backupSet : backupSetList) 
		{
			BackupSet clonedBackupSet = backupSet.clone();
			// Cloning keeps the policy merges off the stored objects. Each clone is pointed back
			// at this user, and a LinkedList makes iterator removal in the later steps cheap.
			clonedBackupSet.setUser(this); // set the reference to new user object in memory
			clonedBackupSetList.add(clonedBackupSet);
		}
		
		return clonedBackupSetList;
	}
	
	private void handlePreValues(Policy policy, List<BackupSet> backupSetList)
	{
		// A null list or null policy leaves every set unmerged.
		if (backupSetList == null || policy == null)
			return;
		
		for (Iterator<BackupSet> bSetIter = backupSetList.iterator(); bSetIter.hasNext();)
		{
			BackupSet backupSet = bSetIter.next();
			
			handlePreValues(policy, backupSet);
		}
	}
	
	public void handlePreValues(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		// Read-only sets are policy-owned copies, so their values already come from the policy and
		// are not merged again.
		if (backupSet.isReadOnly())
			return;
		
		// Applies each policy value type in turn. Each handler looks up the policy settings
		// matching the set's type and returns quietly when there are none.
		handlePreFilter(policy, backupSet);
		handlePreSource(policy, backupSet);
		handlePreSchedule(policy, backupSet);
		handlePreCDP(policy, backupSet);
		handlePreDestinations(policy, backupSet);
		handlePreInFileDelta(policy, backupSet);
		handlePreDeduplication(policy, backupSet);
		handlePreRetentionPolicy(policy, backupSet);
		handlePreCommand(policy, backupSet);
		handlePreReminder(policy, backupSet);
		handlePreBandwidthControl(policy, backupSet);
		handlePreAllowedIP(policy, backupSet);
		handlePreOthers(policy, backupSet);
	}
	
	private void handlePreSource(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = null;
		
		try
		{
			// Looks up advanced settings by set type and application version. Any lookup error,
			// including an unknown type, quietly leaves the sources unchanged.
			settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getAdvancedSettingsList(), true, backupSet.getType(), backupSet.getApplicationVersion());
		}
		catch(Throwable t)
		{
			return;
		}
		
		if (!(settings instanceof AdvancedSettings))
			return;
			
		AdvancedSettings sourceSettings = (AdvancedSettings) settings;
		AppliedValueSettings appliedValueSettings = sourceSettings.getAppliedValueSettings();
		if (appliedValueSettings == null)
			return;
		
		// handle source list
		String mode = appliedValueSettings.getMode();
		
		// Selected and deselected sources are merged the same way under the one mode.
		if (ValueMode.PREPEND.getName().equals(mode))
		{
			prependSourceList(sourceSettings, SelectedSource.class, backupSet);
			prependSourceList(sourceSettings, DeselectedSource.class, backupSet);
		}
		else if (ValueMode.APPEND.getName().equals(mode))
		{
			appendSourceList(sourceSettings, SelectedSource.class, backupSet);
			appendSourceList(sourceSettings, DeselectedSource.class, backupSet);
		}
		else if (ValueMode.OVERRIDE.getName().equals(mode))
		{
			overrideSourceList(sourceSettings, SelectedSource.class, backupSet);
			overrideSourceList(sourceSettings, DeselectedSource.class, backupSet);
		}
		
		// The mode is recorded on the set even when it matched none of the three branches, so
		// callers can see which mode the policy asked for.
		backupSet.getPreemptedValuesSettings().setSourceMode(ValueMode.getValueMode(mode));
	}
	
	private void prependSourceList(AdvancedSettings sourceSettings, Class<? extends Key> keyClass, BackupSet backupSet)
	{
		if (sourceSettings == null || keyClass == null || backupSet == null)
			return;
		
		List<? extends Key> sourceList = sourceSettings.getSubKeys(keyClass);
		// An empty policy list changes nothing. In particular, no user entries are removed here.
		if (sourceList.isEmpty())
			return;
		
		List<? extends Key> sourceListBS = backupSet.getSubKeys(keyClass);
		// Missing policy sources are inserted at successive positions from 0, so they come before
		// the set's own entries in policy order. Sources already present, compared with equals,
		// are skipped. For example, policy [A, B] and set [X, B] give [A, X, B].
		int index = 0;
		
		for (Iterator<? extends Key> iter = sourceList.iterator(); iter.hasNext();)
		{
			Key source = iter.next(); 
			
			// check if src exists, skip the src, otherwise, prepend the src
			boolean exist = false;
			for (Iterator<? extends Key> iterBS = sourceListBS.iterator(); iterBS.hasNext();)
			{
				Key sourceBS = iterBS.next();
				if (sourceBS.equals(source))
				{
					exist = true;
					break;
				}
			}
			
			if (!exist)
			{
				// The inserted entry is a read-only clone, so editing the set cannot change the
				// policy object. The read-only flag is what override mode later uses to tell
				// policy entries from user entries.
				Key clonedSource = source.clone();
				clonedSource.setReadOnly(true);
				
				backupSet.addSubKey(index, clonedSource);
				index++;
			}
		}
	}
	
	private void appendSourceList(AdvancedSettings sourceSettings, Class<? extends Key> keyClass, BackupSet backupSet)
	{
		if (sourceSettings == null || keyClass == null || backupSet == null)
			return;
		
		List<? extends Key> sourceList = sourceSettings.getSubKeys(keyClass);
		if (sourceList.isEmpty())
			return;
		
		List<? extends Key> sourceListBS = backupSet.getSubKeys(keyClass);
		
		for (Iterator<? extends Key> iter = sourceList.iterator(); iter.hasNext();)
		{
			Key source = iter.next(); 
			
			// check if src exists, skip the src, otherwise, append the src
			boolean exist = false;
			for (Iterator<? extends Key> iterBS = sourceListBS.iterator(); iterBS.hasNext();)
			{
				Key sourceBS = iterBS.next();
				if (sourceBS.equals(source))
				{
					exist = true;
					break;
				}
			}
			
			if (!exist)
			{
				Key clonedSource = source.clone();
				clonedSource.setReadOnly(true);
				
				// Same dedup as prepend, but missing policy sources go at the end, in policy
				// order.
				backupSet.addSubKey(clonedSource);
			}
		}
	}
	
	private void overrideSourceList(AdvancedSettings sourceSettings, Class<? extends Key> keyClass, BackupSet backupSet)
	{
		if (sourceSettings == null || keyClass == null || backupSet == null)
			return;
		
		// Override removes only the user's own entries, those not read-only. Policy entries stay,
		// so appending again does not duplicate them.
		List<? extends Key> sourceListBS = backupSet.getSubKeys(keyClass);
		
		for (Iterator<? extends Key> iter = sourceListBS.iterator(); iter.hasNext();)
		{
			Key source = iter.next();
			// remove non readonly source
			if (!source.isReadOnly())
			{
				backupSet.removeSubKeys(source);
			}
		}
			
		appendSourceList(sourceSettings, keyClass, backupSet);
	}
	
	private void handlePreFilter(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getFilterSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof FilterSettings))
			return;
		
		FilterSettings srcFilterSettings = (FilterSettings)settings;
		AppliedValueSettings appliedValueSettings = srcFilterSettings.getAppliedValueSettings();
		if (appliedValueSettings == null)
			return;
		
		com.ixdaria.obx.cxp.obs.FilterSettings destFilterSettings = backupSet.getFilterSettings();
		// The whole filter settings block becomes read-only and its enabled flag follows the
		// policy before the lists are merged.
		destFilterSettings.setReadOnly(true);
		destFilterSettings.setEnabled(srcFilterSettings.isEnabled());

		// handle filter list
		String mode = appliedValueSettings.getMode();
		
		if (ValueMode.PREPEND.getName().equals(mode))
		{
			prependFilterList(srcFilterSettings, destFilterSettings);
		}
		else if (ValueMode.APPEND.getName().equals(mode))
		{
			appendFilterList(srcFilterSettings, destFilterSettings);
		}
		else if (ValueMode.OVERRIDE.getName().equals(mode))
		{
			overrideFilterList(srcFilterSettings, destFilterSettings);
		}
		
		backupSet.getPreemptedValuesSettings().setFilterMode(ValueMode.getValueMode(mode));
	}
	
	private void prependFilterList(FilterSettings srcFilterSettings, com.ixdaria.obx.cxp.obs.FilterSettings destFilterSettings)
	{
		if (srcFilterSettings == null || destFilterSettings == null)
			return;
		
		int index = 0;
		
		for (Iterator<? extends AbstractFilter> iter = srcFilterSettings.getFilterList().iterator(); iter.hasNext();)
		{
			AbstractFilter filter = iter.next();
			
			// Dedup is by filter ID, not by content. A user filter with the same ID as a policy
			// filter keeps the user's version.
			if (destFilterSettings.getFilter(filter.getID()) != null)
				continue;
			
			AbstractFilter clonedFilter = filter.clone();
			clonedFilter.setReadOnly(true);
			// Each pattern of the cloned filter is also made read-only, so none can be edited
			// individually.
			for (Iterator<Pattern> patIter = clonedFilter.getPatternList().iterator(); patIter.hasNext();)
			{
				Pattern pattern = patIter.next();
				pattern.setReadOnly(true);
			}
			destFilterSettings.addSubKey(index, clonedFilter);
			index++;
		}
	}
	
	private void appendFilterList(FilterSettings srcFilterSettings, com.ixdaria.obx.cxp.obs.FilterSettings destFilterSettings)
	{
		if (srcFilterSettings == null || destFilterSettings == null)
			return;
		
		for (Iterator<? extends AbstractFilter> iter = srcFilterSettings.getFilterList().iterator(); iter.hasNext();)
		{
			AbstractFilter filter = iter.next();
			
			if (destFilterSettings.getFilter(filter.getID()) != null)
				continue;
			
			AbstractFilter clonedFilter = filter.clone();
			clonedFilter.setReadOnly(true);
			for (Iterator<Pattern> patIter = clonedFilter.getPatternList().iterator(); patIter.hasNext();)
			{
				Pattern pattern = patIter.next();
				pattern.setReadOnly(true);
			}
			destFilterSettings.addFilter(clonedFilter);
		}
	}
	
	private void overrideFilterList(FilterSettings srcFilterSettings, com.ixdaria.obx.cxp.obs.FilterSettings destFilterSettings)
	{
		if (srcFilterSettings == null || destFilterSettings == null)
			return;
		
		// User filters are removed and read-only filters are kept before the policy filters are
		// appended.
		for (Iterator<? extends AbstractFilter> iter = destFilterSettings.getFilterList().iterator(); iter.hasNext();)
		{
			AbstractFilter filter = iter.next();
			// remove non readonly filter
			if (!filter.isReadOnly())
			{
				destFilterSettings.removeFilter(filter);
			}
		}
			
		appendFilterList(srcFilterSettings, destFilterSettings);
	}
	
	private void handlePreSchedule(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		// skip backup set types without a module
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			return;
		
		AbstractSettings settings = null;

		try
		{
			// Looks up schedules by module name, application version, any OS and backup method
			// type. A failed lookup leaves the schedules as they are.
			settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getScheduleSettingsList(), true, module.getName(), backupSet.getApplicationVersion(), IConstant$OS.ALL.getName(), backupSet.getBkpMethodType());	
		} 
		catch (Throwable t) 
		{
			return;
		}
		
		if (!(settings instanceof ScheduleSettings))
			return;
		
		ScheduleSettings srcSchSettings = (ScheduleSettings)settings;
		AppliedValueSettings appliedValueSettings = srcSchSettings.getAppliedValueSettings();
		if (appliedValueSettings == null)
			return;
		
		com.ixdaria.obx.cxp.obs.ScheduleSettings destSchSettings = backupSet.getScheduleSettings();
		destSchSettings.setReadOnly(true);
		destSchSettings.setEnable(srcSchSettings.isEnable());

		// handle schedule list
		String mode = appliedValueSettings.getMode();
		
		if (ValueMode.PREPEND.getName().equals(mode))
		{
			prependScheduleList(srcSchSettings, destSchSettings);
		}
		else if (ValueMode.APPEND.getName().equals(mode))
		{
			appendScheduleList(srcSchSettings, destSchSettings);
		}
		else if (ValueMode.OVERRIDE.getName().equals(mode))
		{
			overrideScheduleList(srcSchSettings, destSchSettings);
		}
					
		// Computer name rules. A disabled policy schedule clears the name. An enabled one with an
		// empty or "*" name takes the set's owner, or "*" when there is no owner. For example,
		// owner "PC1" and name "*" give "PC1". Any other name is kept.
		if (!srcSchSettings.isEnable())
		{
			// clear the computer name
			destSchSettings.setComputerName("");
		}
		else
		{
			String computerName = destSchSettings.getComputerName();
			if ("".equals(computerName) || "*".equals(computerName))
			{
				String owner = backupSet.getOwner();
				if ((owner != null) && !"".equals(owner))
				{
					destSchSettings.setComputerName(owner);
				}
				else
				{
					destSchSettings.setComputerName("*");
				}
			}
			else
			{
				destSchSettings.setComputerName(computerName);
			}
		}
		backupSet.getPreemptedValuesSettings().setScheduleMode(ValueMode.getValueMode(mode));
	}
	
	private void prependScheduleList(ScheduleSettings srcSchSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings destSchSettings)
	{
		if (srcSchSettings == null || destSchSettings == null)
			return;
		
		int index = 0;
		
		for (Iterator<AbstractSchedule> iter = srcSchSettings.getScheduleList().iterator(); iter.hasNext();)
		{
			AbstractSchedule schedule = iter.next();
			
			// Dedup is by schedule ID. Missing policy schedules are inserted from position 0 in
			// policy order.
			if (destSchSettings.getSchedule(schedule.getID()) != null)
				continue;
			
			AbstractSchedule clonedSchedule = schedule.clone();
			clonedSchedule.setReadOnly(true);
			destSchSettings.addSubKey(index, clonedSchedule);
			index++;
		}
	}
	
	private void appendScheduleList(ScheduleSettings srcSchSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings destSchSettings)
	{
		if (srcSchSettings == null || destSchSettings == null)
			return;
		
		for (Iterator<AbstractSchedule> iter = srcSchSettings.getScheduleList().iterator(); iter.hasNext();)
		{
			AbstractSchedule schedule = iter.next();
			
			if (destSchSettings.getSchedule(schedule.getID()) != null)
				continue;
			
			AbstractSchedule clonedSchedule = schedule.clone();
			clonedSchedule.setReadOnly(true);
			
			// Each schedule is added through the method for its concrete kind. A schedule of any
			// other subclass is not added.
			if (clonedSchedule instanceof DailySchedule)
			{
				destSchSettings.addDailySchedule((DailySchedule)clonedSchedule);
			}
			else if (clonedSchedule instanceof WeeklySchedule)
			{
				destSchSettings.addWeeklySchedule((WeeklySchedule)clonedSchedule);
			}
			else if (clonedSchedule instanceof MonthlySchedule)
			{
				destSchSettings.addMonthlySchedule((MonthlySchedule)clonedSchedule);
			}
			else if (clonedSchedule instanceof CustomSchedule)
			{
				destSchSettings.addCustomSchedule((CustomSchedule)clonedSchedule);
			}
		}
	}
	
	private void overrideScheduleList(ScheduleSettings srcSchSettings, com.ixdaria.obx.cxp.obs.ScheduleSettings destSchSettings)
	{
		if (srcSchSettings == null || destSchSettings == null)
			return;
		
		for (Iterator<? extends AbstractSchedule> iter = destSchSettings.getScheduleList().iterator(); iter.hasNext();)
		{
			AbstractSchedule schedule = iter.next();
			// remove non readonly schedule
			if (!schedule.isReadOnly())
			{
				// User schedules are removed by ID before the policy schedules are appended again.
				destSchSettings.removeSchedule(schedule.getID());
			}
		}
			
		appendScheduleList(srcSchSettings, destSchSettings);
	}

	private void handlePreCDP(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		// skip backup set types without a module
		IConstant$Module module = IConstant$Module.getModule(backupSet.getType());
		if (module == null)
			return;
		
		AbstractSettings settings = null;

		try
		{
			settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getCdpSettingsList(), true, module.getName(), backupSet.getApplicationVersion(), IConstant$OS.ALL.getName(), backupSet.getBkpMethodType());	
		} 
		catch (Throwable t) 
		{
			return;
		}
		
		if (!(settings instanceof CdpSettings))
			return;
		
		CdpSettings cdpSettings = (CdpSettings)settings;
		
		com.ixdaria.obx.cxp.obs.CdpSettings backupSetSettings = backupSet.getCdpSettings();
		// The copy below replaces the set's whole CDP block, so the set's computer name is saved
		// first and then restored under the same rules as for schedules.
		String computerName = backupSetSettings.getComputerName();

		cdpSettings.copy(backupSetSettings);

		if (cdpSettings.isEnable())
		{
			if ("".equals(computerName) || "*".equals(computerName))
			{
				String owner = backupSet.getOwner();
				if ((owner != null) && !"".equals(owner))
				{
					backupSetSettings.setComputerName(owner);
				}
				else
				{
					backupSetSettings.setComputerName("*");
				}
			}
			else
			{
				backupSetSettings.setComputerName(computerName);
			}
		}
		else
		{
			backupSetSettings.setComputerName("");
		}
		
		backupSetSettings.setReadOnly(true);
		
		// Setup the filter pattern read only
		for(Filter bkpSrcFilter : backupSetSettings.getFilterList())
		{
			bkpSrcFilter.setReadOnly(true);
			
			for(Pattern pattern : bkpSrcFilter.getPatternList())
			{
				pattern.setReadOnly(true);
			}
		}
	}
	
	private void handlePreDestinations(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		// Sets that run on the server are left as they are, because destination preemption does
		// not apply to them.
		if (backupSet.isRunOnServer())
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getDestinationSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof DestinationSettings))
			return;
		
		DestinationSettings srcDestSettings = (DestinationSettings)settings;
		
		com.ixdaria.obx.cxp.obs.DestinationSettings destDestSettings = backupSet.getDestinationSettings();
		// A clone of the set's destinations taken before the policy copy, used only to carry
		// statistics across.
		com.ixdaria.obx.cxp.obs.DestinationSettings originalDestSettings = destDestSettings.clone();
		
		srcDestSettings.copy(destDestSettings);
		destDestSettings.setReadOnly(true);

		// make readonly for destinationList
		for (Iterator<AbstractDestination> iter = destDestSettings.getDestinationList().iterator(); iter.hasNext();)
		{
			AbstractDestination absDest = iter.next();
			absDest.setReadOnly(true);
			String origID = absDest.getID();
			// Policy destinations get preempted IDs so they cannot clash with the user's own. See
			// getPreemptedDestinationID: for example, "123" becomes "200123".
			absDest.setID(getPreemptedDestinationID(origID));
			
			// Get original destination settings
			AbstractDestination absDestOrig = originalDestSettings.getDestination(absDest.getID());
			// Statistics are looked up first under the preempted ID, from an earlier merge, and
			// then under the plain ID. cloneStatistics only copies them when they are not older
			// than the target's.
			if(absDestOrig == null) 
			{
				absDestOrig = originalDestSettings.getDestination(origID);
			}
			if(absDestOrig != null) 
			{
				cloneStatistics(absDestOrig, absDest);
			}
			
			// Member destinations of a pooled destination are also made read-only.
			if(!(absDest instanceof PooledDestination))
			{
				continue;
			}
			
			// Make readonly for pooled destinations
			for (Iterator<AbstractDestination> iterPool = ((PooledDestination) absDest).getDestinationList().iterator(); iterPool.hasNext();)
			{
				AbstractDestination absDestPool = iterPool.next();
				absDestPool.setReadOnly(true);
			}
		}
		
		// Remove preemptedSettings
		removeAppliedValueSettings(destDestSettings);
	}
	
	private void handlePreInFileDelta(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getInFileDeltaSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof InFileDeltaSettings))
			return;
		
		InFileDeltaSettings srcInFileDeltaSettings = (InFileDeltaSettings)settings;
		
		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings destInFileDeltaSettings = backupSet.getInFileDeltaSettings();
		// The policy block replaces the set's in-file delta block. Its weekly and monthly
		// schedules are then made read-only one by one, because making the parent read-only does
		// not cover them.
		srcInFileDeltaSettings.copy(destInFileDeltaSettings);
		destInFileDeltaSettings.setReadOnly(true);

		// make readonly for WeeklyInFileDeltaSchedule & MonthlyInFileDeltaSchedule
		destInFileDeltaSettings.getWeeklyInFileDeltaSchedule().setReadOnly(true);
		destInFileDeltaSettings.getMonthlyInFileDeltaSchedule().setReadOnly(true);
		
		// Remove preemptedSettings
		removeAppliedValueSettings(destInFileDeltaSettings);
	}
	
	private void handlePreDeduplication(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getDeduplicationSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof DeduplicationSettings))
			return;
		
		DeduplicationSettings srcDeduplicationSettings = (DeduplicationSettings)settings;
		
		com.ixdaria.obx.cxp.cloud.DeduplicationSettings destDeduplicationSettings = backupSet.getDeduplicationSettings();
		// Replaces the set's deduplication block with the policy's and makes it read-only.
		srcDeduplicationSettings.copy(destDeduplicationSettings);
		destDeduplicationSettings.setReadOnly(true);
		
		// Remove preemptedSettings
		removeAppliedValueSettings(destDeduplicationSettings);
	}
	
	private void removeAppliedValueSettings(Key destSettings)
	{
		if (destSettings == null)
			return;
		
		// Removes every AppliedValueSettings subkey, which is how the policy marks its mode.
		destSettings.removeSubKeys(AppliedValueSettings.class);
	}
		
	private void handlePreRetentionPolicy(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getRetentionPolicySettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof RetentionPolicySettings))
			return;
		
		RetentionPolicySettings rpSettings = (RetentionPolicySettings)settings;
		
		// skip when the retention policy type does not suit the client type
		if (!isValid4ACB(getClientType(), rpSettings.getType()))
		{
			return;
		}

		com.ixdaria.obx.cxp.cloud.RetentionPolicySettings destRPSettings = backupSet.getRetentionPolicySettings();
		rpSettings.copy(destRPSettings);
		destRPSettings.setReadOnly(true);
		
		List<AdvancedRetentionPolicy> advancedRPList = destRPSettings.getAdvancedRetentionPolicyList();
		// Each advanced retention rule is made read-only as well as the block.
		for (AdvancedRetentionPolicy advancedRP : advancedRPList)
		{
			advancedRP.setReadOnly(true);
		}
		
		// Remove preemptedSettings
		removeAppliedValueSettings(destRPSettings);
	}
	
	private void handlePreCommand(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		// Pre and post commands are not applied to sets that run on the server.
		if (backupSet.isRunOnServer())
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getCommandSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof CommandSettings))
			return;
		
		CommandSettings preemptedCommandSettings = (CommandSettings)settings;
		AppliedValueSettings appliedValueSettings = preemptedCommandSettings.getAppliedValueSettings();
		if (appliedValueSettings == null)
			return;
		
		// handle pre/post command list
		String mode = appliedValueSettings.getMode();
		
		// Pre and post lists are merged separately under the one mode.
		if (ValueMode.PREPEND.getName().equals(mode))
		{
			prependCommandList(preemptedCommandSettings, backupSet, "pre");
			prependCommandList(preemptedCommandSettings, backupSet, "post");
		}
		else if (ValueMode.APPEND.getName().equals(mode))
		{
			appendCommandList(preemptedCommandSettings, backupSet, "pre");
			appendCommandList(preemptedCommandSettings, backupSet, "post");
		}
		else if (ValueMode.OVERRIDE.getName().equals(mode))
		{
			overrideCommandList(preemptedCommandSettings, backupSet, "pre");
			overrideCommandList(preemptedCommandSettings, backupSet, "post");
		}
		
		backupSet.getPreemptedValuesSettings().setCommandMode(ValueMode.getValueMode(mode));
	}
	
	private void prependCommandList(CommandSettings preemptedCommandSettings, BackupSet backupSet, String cmdType)
	{
		if (preemptedCommandSettings == null || backupSet == null || cmdType == null)
			return;
			
		List<Command> commandList = null;
		// Picks the policy's pre or post list by cmdType. The duplicate check below looks in the
		// matching list of the set.
		commandList = "pre".equals(cmdType) ? preemptedCommandSettings.getPreCommandList() : preemptedCommandSettings.getPostCommandList();
		int index = 0;
		
		for (Iterator<Command> iter = commandList.iterator(); iter.hasNext();)
		{
			Command command = iter.next();
			
			if ("pre".equals(cmdType) ? backupSet.getPreCommand(command.getID()) != null : backupSet.getPostCommand(command.getID()) != null)
				continue;
			
			Command clonedCommand = command.clone();
			clonedCommand.setReadOnly(true);
			// Each call restarts the position at 0. When post commands are prepended after pre
			// commands, the post ones are therefore inserted ahead of the pre ones in the set's
			// subkey order.
			backupSet.addSubKey(index, clonedCommand);
			index++;
		}
	}
	
	private void appendCommandList(CommandSettings preemptedCommandSettings, BackupSet backupSet, String cmdType)
	{
		if (preemptedCommandSettings == null || backupSet == null || cmdType == null)
			return;
			
		List<Command> commandList = null;
		commandList = "pre".equals(cmdType) ? preemptedCommandSettings.getPreCommandList() : preemptedCommandSettings.getPostCommandList();
		
		for (Iterator<Command> iter = commandList.iterator(); iter.hasNext();)
		{
			Command command = iter.next();
			
			if ("pre".equals(cmdType) ? backupSet.getPreCommand(command.getID()) != null : backupSet.getPostCommand(command.getID()) != null)
				continue;
			
			Command clonedCommand = command.clone();
			clonedCommand.setReadOnly(true);
			backupSet.addSubKey(clonedCommand);
		}
	}
	
	private void overrideCommandList(CommandSettings preemptedCommandSettings, BackupSet backupSet, String cmdType)
	{
		if (preemptedCommandSettings == null || backupSet == null || cmdType == null)
			return;
		
		List<Command> commandListBS = "pre".equals(cmdType) ? backupSet.getPreCommandList() : backupSet.getPostCommandList();
		
		for (Iterator<Command> iter = commandListBS.iterator(); iter.hasNext();)
		{
			Command command = iter.next();
			// remove non readonly command
			if (!command.isReadOnly())
			{
				// The command's own type decides which removal is used, not the cmdType argument.
				if ("pre".equals(command.getType()))
				{
					backupSet.removePreCommand(command);
				}
				else if ("post".equals(command.getType()))
				{
					backupSet.removePostCommand(command);
				}
			}
		}
			
		appendCommandList(preemptedCommandSettings, backupSet, cmdType);
	}
	
	private void handlePreReminder(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		if (backupSet.isRunOnServer())
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getReminderSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof ReminderSettings))
			return;
		
		ReminderSettings srcReminderSettings = (ReminderSettings)settings;
		
		com.ixdaria.obx.cxp.obs.ReminderSettings destReminderSettings = backupSet.getReminderSettings();
		// Both reminder computer names are saved before the policy copy overwrites them, and each
		// is restored under the schedule rules.
		String logoutBkpCNForBackupSet = destReminderSettings.getLogoutBackupReminderComputerName();
		String offlineBkpCNForBackupSet = destReminderSettings.getOfflineBackupReminderComputerName();
		
		srcReminderSettings.copy(destReminderSettings);

		// set for logout backup
		if (srcReminderSettings.isLogoutBackupReminderEnabled())
		{
			if ("".equals(logoutBkpCNForBackupSet) || "*".equals(logoutBkpCNForBackupSet))
			{
				String owner = backupSet.getOwner();
				if ((owner != null) && !"".equals(owner))
				{
					destReminderSettings.setLogoutBackupReminderComputerName(owner);
				}
				else
				{
					destReminderSettings.setLogoutBackupReminderComputerName("*");
				}
			}
			else
			{
				destReminderSettings.setLogoutBackupReminderComputerName(logoutBkpCNForBackupSet);
			}
		}
		else
		{
			destReminderSettings.setLogoutBackupReminderComputerName("");
		}
		
		// set for offline backup
		if (srcReminderSettings.isOfflineBackupEnabled())
		{
			if ("".equals(offlineBkpCNForBackupSet) || "*".equals(offlineBkpCNForBackupSet))
			{
				String owner = backupSet.getOwner();
				if ((owner != null) && !"".equals(owner))
				{
					destReminderSettings.setOfflineBackupReminderComputerName(owner);
				}
				else
				{
					destReminderSettings.setOfflineBackupReminderComputerName("*");
				}
			}
			else
			{
				destReminderSettings.setOfflineBackupReminderComputerName(offlineBkpCNForBackupSet);
			}
		}
		else
		{
			destReminderSettings.setOfflineBackupReminderComputerName("");
		}
		
		// The block is made read-only only after the names are set.
		destReminderSettings.setReadOnly(true);
	}
	
	private void handlePreBandwidthControl(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getBandwidthControlSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof BandwidthControlSettings))
			return;
		
		BandwidthControlSettings srcSchSettings = (BandwidthControlSettings)settings;
		
		com.ixdaria.obx.cxp.cloud.BandwidthControlSettings destBandwidthControlSettings = backupSet.getBandwidthControlSettings();
		// Replaces the block with the policy's and makes each bandwidth rule read-only.
		srcSchSettings.copy(destBandwidthControlSettings);
		destBandwidthControlSettings.setReadOnly(true);
		
		List<BandwidthControl> bandwidthControlList = destBandwidthControlSettings.getBandwidthControlList();
		for (BandwidthControl bandwidthControl : bandwidthControlList)
		{
			bandwidthControl.setReadOnly(true);
		}
		
		// Remove preemptedSettings
		removeAppliedValueSettings(destBandwidthControlSettings);
	}
	
	private void handlePreAllowedIP(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getAllowedIPSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof AllowedIPSettings))
			return;
		
		AllowedIPSettings allowedIPSettings = (AllowedIPSettings)settings;
		AppliedValueSettings appliedValueSettings = allowedIPSettings.getAppliedValueSettings();
		if (appliedValueSettings == null)
			return;
		
		// handle allowed IP list
		String mode = appliedValueSettings.getMode();
		
		// Allowed IPs are merged in place. Dedup is by allowed IP ID, and the mode is not recorded
		// on the set.
		if (ValueMode.PREPEND.getName().equals(mode))
		{
			prependAllowedIPList(allowedIPSettings, backupSet);
		}
		else if (ValueMode.APPEND.getName().equals(mode))
		{
			appendAllowedIPList(allowedIPSettings, backupSet);
		}
		else if (ValueMode.OVERRIDE.getName().equals(mode))
		{
			overrideAllowedIPList(allowedIPSettings, backupSet);
		}
	}
	
	private void prependAllowedIPList(AllowedIPSettings allowedIPSettings, BackupSet backupSet)
	{
		if (allowedIPSettings == null || backupSet == null)
			return;
		
		int idx = 0;
		for (AllowedIP allowedIP : allowedIPSettings.getAllowedIPList())
		{
			if (backupSet.getAllowedIP(allowedIP.getID()) != null)
				continue;
			
			AllowedIP clonedAllowedIP = allowedIP.clone();
			clonedAllowedIP.setReadOnly(true);
			
			// Missing policy IPs are inserted from position 0, so they come first in policy order.
			backupSet.addSubKey(idx, clonedAllowedIP);
			idx++;
		}
	}
	
	private void appendAllowedIPList(AllowedIPSettings allowedIPSettings, BackupSet backupSet)
	{
		if (allowedIPSettings == null || backupSet == null)
			return;
		
		for (AllowedIP allowedIP : allowedIPSettings.getAllowedIPList())
		{
			if (backupSet.getAllowedIP(allowedIP.getID()) != null)
				continue;
			
			AllowedIP clonedAllowedIP = allowedIP.clone();
			clonedAllowedIP.setReadOnly(true);
			
			backupSet.addAllowedIP(clonedAllowedIP);
		}
	}
	
	private void overrideAllowedIPList(AllowedIPSettings allowedIPSettings, BackupSet backupSet)
	{
		if (allowedIPSettings == null || backupSet == null)
			return;
		
		// User IPs are removed and read-only IPs are kept before the policy IPs are appended.
		for (AllowedIP allowedIP : backupSet.getAllowedIPList())
		{
			// remove non readonly allowedIP
			if (!allowedIP.isReadOnly())
			{
				backupSet.removeAllowedIP(allowedIP);
			}
		}
		
		appendAllowedIPList(allowedIPSettings, backupSet);
	}
	
	private void handlePreOthers(Policy policy, BackupSet backupSet) 
	{
		if (policy == null || backupSet == null)
			return;
		
		// Follow-link, shadow copy, NTFS VM options, file permissions and archived log deletion
		// apply only to sets that do not run on the server. Compression, recycle bin, restore
		// drill and file viewer apply to all sets.
		if (!backupSet.isRunOnServer())
		{
			handlePreFollowLink(policy, backupSet);
			handlePreVolumeShadowCopy(policy, backupSet);
			handlePreNtfsVMOptions(policy, backupSet);
			handlePreFilePermissions(policy, backupSet);
		}
		
		handlePreCompressions(policy, backupSet);
		
		if (!backupSet.isRunOnServer())
		{
			handlePreArchivedLogDeletion(policy, backupSet);
		}
		
		handlePreRecycleBin(policy, backupSet);
		handlePreRestoreDrill(policy, backupSet);
		handlePreFileViewer(policy, backupSet);
	}
	
	private void handlePreFollowLink(Policy policy, BackupSet backupSet) 
	{
		// Applies only to FILE sets. The policy flag replaces the user's flag and the field is
		// locked.
		if (policy == null || backupSet == null || !"FILE".equals(backupSet.getType()))
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getFollowLinkSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof FollowLinkSettings))
			return;
		
		FollowLinkSettings followLinkSettings = (FollowLinkSettings)settings;
		
		backupSet.setFollowLink(followLinkSettings.isEnable());
		backupSet.setFollowLinkReadOnly(true);
	}
	
	private void handlePreVolumeShadowCopy(Policy policy, BackupSet backupSet) 
	{
		// Applies only to FILE sets.
		if (policy == null || backupSet == null || !"FILE".equals(backupSet.getType()))
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getVolumeShadowCopySettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof VolumeShadowCopySettings))
			return;
		
		VolumeShadowCopySettings volumeShadowCopySettings = (VolumeShadowCopySettings)settings;
		
		backupSet.setShadowCopyEnabled(volumeShadowCopySettings.isEnable());
		backupSet.setShadowCopyEnabledReadOnly(true);
	}
	
	private void handlePreNtfsVMOptions(Policy policy, BackupSet backupSet) 
	{
		// Applies only to the one set type checked here, and only when its application settings
		// are of the matching class. Both exclude flags are copied and locked by value name.
		if (policy == null || backupSet == null || !"ProxmoxVE".equals(backupSet.getType()))
			return;
		
		AbstractSettings ntfsVMOptionsSettings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getNtfsVMSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (ntfsVMOptionsSettings instanceof NtfsVMSettings && backupSet.getApplicationSettings() instanceof ProxmoxVESettings)
		{
			NtfsVMSettings ntfsVMSettings = (NtfsVMSettings)ntfsVMOptionsSettings;
			ProxmoxVESettings proxVESettings = (ProxmoxVESettings)backupSet.getApplicationSettings();
			
			proxVESettings.setExcludeDeletedFiles(ntfsVMSettings.isExcludeDeletedFiles());
			proxVESettings.setExcludeSwapFiles(ntfsVMSettings.isExcludeSwapFiles());
			proxVESettings.updateValueReadOnly("exclude-deleted-files", true);
			proxVESettings.updateValueReadOnly("exclude-swap-files", true);
		}
	}
	
	private void handlePreFilePermissions(Policy policy, BackupSet backupSet)
	{
		// Applies only to FILE sets.
		if (policy == null || backupSet == null || !"FILE".equals(backupSet.getType()))
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getFilePermissionsSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof FilePermissionsSettings))
			return;
		
		FilePermissionsSettings filePermissionsSettings = (FilePermissionsSettings)settings;
		
		backupSet.setUploadPermission(filePermissionsSettings.isEnable());
		backupSet.setUploadPermissionReadOnly(true);
	}
	
	private void handlePreCompressions(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		// Left alone when the type supports granular restore and open-direct is on for this set.
		if (EditBackupSet.isSupportGranularRestore(backupSet.getType()) && backupSet.isOpenDirectEnabled())
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getCompressionsSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof CompressionsSettings))
			return;
		
		CompressionsSettings compressionsSettings = (CompressionsSettings)settings;
		
		// The policy's compression type replaces the set's and is locked.
		backupSet.setCompressType(compressionsSettings.getType());
		backupSet.setCompressTypeReadOnly(true);
	}
	
	private void handlePreRecycleBin(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getRecycleBinSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof RecycleBinSettings))
			return;
		
		RecycleBinSettings recycleBinSettings = (RecycleBinSettings)settings;
		com.ixdaria.obx.cxp.cloud.RecycleBinSettings destSettings = backupSet.getRecycleBinSettings();
		// The block is made read-only, then the retention period and enabled flag are taken from
		// the policy.
		destSettings.setReadOnly(true);
		destSettings.setRetentionPeriod(recycleBinSettings.getRetentionPeriod());
		destSettings.setEnabled(recycleBinSettings.isEnabled());
	}
	
	private void handlePreRestoreDrill(Policy policy, BackupSet backupSet)
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getRestoreDrillSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof RestoreDrillSettings))
			return;
		
		RestoreDrillSettings restoreDrillSettings = (RestoreDrillSettings)settings;
		com.ixdaria.obx.cxp.cloud.RestoreDrillSettings destSettings = backupSet.getRestoreDrillSettings();
		// The block is made read-only, then the interval and enabled flag are taken from the
		// policy.
		destSettings.setReadOnly(true);
		destSettings.setRestoreInterval(restoreDrillSettings.getRestoreInterval());
		destSettings.setEnable(restoreDrillSettings.isEnable());
	}
	
	private void handlePreFileViewer(Policy policy, BackupSet backupSet) 
	{
		if (policy == null || backupSet == null)
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getFileViewerSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof FileViewerSettings))
			return;
		
		FileViewerSettings fileViewerSettings = (FileViewerSettings)settings;
		// The policy flag replaces the set's flag and is locked.
		backupSet.setFileViewerEnabled(fileViewerSettings.isEnable());
		backupSet.setFileViewerEnabledReadOnly(true);
	}
	
	private void handlePreArchivedLogDeletion(Policy policy, BackupSet backupSet)
	{
		// Applies only to sets whose type is the Oracle database string checked here.
		if (policy == null || backupSet == null || !"Oracle Database Server".equals(backupSet.getType()))
			return;
		
		AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getArchivedLogDeletionSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
		if (!(settings instanceof ArchivedLogDeletionSettings))
			return;
		
		ArchivedLogDeletionSettings archivedLogDeletionSettings = (ArchivedLogDeletionSettings)settings;
		
		// A disabled policy stores -1 days; otherwise the policy's day count is stored.
		backupSet.setLogRetentionDays(archivedLogDeletionSettings.isEnable() ? archivedLogDeletionSettings.getDays() : -1);
		backupSet.setLogRetentionDaysReadOnly(true);
	}
	
	private void handleRemovePreDest(Policy policy, List<BackupSet> backupSetList)
	{
		// Without a policy nothing is removed, so any preempted copies stay in the list.
		if (policy == null)
			return;
		
		for (Iterator<BackupSet> bSetIter = backupSetList.iterator(); bSetIter.hasNext();)
		{
			BackupSet backupSet = bSetIter.next();
			
			if (backupSet == null)
				continue;
			
			AbstractSettings settings = PolicySettingsLoader.findSettings(policy.getPreemptedValues().getDestinationSettingsList(), IConstant$Module.getModule(backupSet.getType()), true);
			// Stale preempted destinations are removed only where the policy has no destination
			// settings for the type, or the set runs on the server; handlePreDestinations covers
			// the other cases.
			if (settings == null || backupSet.isRunOnServer())
			{
				com.ixdaria.obx.cxp.obs.DestinationSettings destDestSettings = backupSet.getDestinationSettings();
				List<AbstractDestination> destList = destDestSettings.getDestinationList();
				for (Iterator<AbstractDestination> iter = destList.iterator(); iter.hasNext();)
				{
					AbstractDestination absDest = iter.next();
					
					// Only read-only system destinations with a preempted ID are treated as stale
					// policy copies.
					if (!(absDest instanceof SystemDestination) || !isPreemptedDestination(absDest))
					{
						continue;
					}
					
					String preemptedDestID = getPreemptedDestinationOriginalID(absDest.getID());						
					// Restore actual data in the destination list
					for(AbstractDestination destSrc : destList)
					{
						if(destSrc.getID().equals(preemptedDestID))
						{
							// The copy's statistics are written onto the user's own destination
							// with the original ID, so counts gathered under the preempted ID are
							// not lost.
							absDest.getStatistics().clone(destSrc.getStatistics());
							break;
						}
					}
					iter.remove();
				}
				// Modify preserved destination list of backup set to real destination list
				destDestSettings.setDestinationList(destList);
			}
		}
	}
	
	private void handlePreBSet(Policy policy, List<BackupSet> backupSetList)
	{
		if (policy != null && backupSetList != null)
		{
			PreemptedBackupSetSettings preemptedBSetSettings = policy.getPreemptedBackupSetSettings();
			// With no policy backup sets at all, every read-only (policy-owned) set is dropped and
			// user sets are kept.
			if (preemptedBSetSettings == null || preemptedBSetSettings.getPreemptedBackupSetList() == null)
			{
				for (Iterator<BackupSet> bSetIter = backupSetList.iterator(); bSetIter.hasNext();)
				{
					BackupSet backupSet = bSetIter.next();
					if (backupSet.isReadOnly())
					{
						bSetIter.remove();
					}
				}
				return;
			}
			
			synchronized (backupSetLock)
			{	
				List<PreemptedBackupSet> preemptedBSetList;  
				// Works on a clone of the policy list, so matched entries can be removed from it
				// without changing the shared policy.
				preemptedBSetList = preemptedBSetSettings.clone().getPreemptedBackupSetList();
			
				for (Iterator<BackupSet> bSetIter = backupSetList.iterator(); bSetIter.hasNext();)
				{
					BackupSet backupSet = bSetIter.next();
					
					// skip non-preempted
					if (!backupSet.isReadOnly()) 
						continue;
					
					boolean exist = false;
					PreemptedBackupSet preemptedBackupSet = null;
					// A matched policy entry is taken out of the working list, so it is not added
					// again as new below.
					for (Iterator<PreemptedBackupSet> iter = preemptedBSetList.iterator(); iter.hasNext();)
					{
						PreemptedBackupSet bSet = iter.next();
						if (backupSet.getID().equals(bSet.getID()))
						{
							exist = true;
							bSet.setReadOnly(true);
							preemptedBackupSet = bSet;
							iter.remove();
						}
					}
					
					// An ADVANCED retention set for an ACB client counts as unmatched and is
					// dropped.
					exist = exist && isValid4ACB(getClientType(), backupSet.getRetentionPolicySettings().getType());
					
					if (exist)
					{
						// The pre-copy clone keeps the user-specific values that the policy copy
						// overwrites, so preserveUserSettings can put them back.
						BackupSet oldBackupSet = backupSet.clone();
						
						preemptedBackupSet.copy(backupSet);
						backupSet.setUser(this); // set the reference to new user
						
						preserveUserSettings(backupSet, oldBackupSet);
					}
					else
					{
						// A policy-owned set whose policy entry is gone, or is not valid for this
						// client, is removed.
						bSetIter.remove();
					}
				}
				
				// Add new remaining preempted backup set
				for (Iterator<? extends Key> iter = preemptedBSetList.iterator(); iter.hasNext();)
				{
					Key newKey = iter.next();
					if (newKey instanceof PreemptedBackupSet)
					{
						PreemptedBackupSet newPreemptedBackupSet = (PreemptedBackupSet)newKey;
						if (isSkipPreBSet(newPreemptedBackupSet)) 
						{
							continue;
						}
						
						// New policy sets start with a PLAIN_TEXT key type before being added as
						// read-only and linked to this user.
						newPreemptedBackupSet.getEncryptionSettings().setKeyType(EncryptionSettings.KeyType.PLAIN_TEXT.getType());
						
						newPreemptedBackupSet.setReadOnly(true);
						newPreemptedBackupSet.setUser(this); // set the reference to new user
						backupSetList.add(newPreemptedBackupSet);	
					}
				}
			}
		}
	}
	
	public static boolean isPreemptedDestination(AbstractDestination absDest)
	{
		if (absDest == null)
		{
			throw new IllegalArgumentException("[User.isPreemptedDestination] absDest cannot be null");
		}
		
		// A destination counts as preempted only when it is read-only and its ID has the preempted
		// format.
		return absDest.isReadOnly() && isPreemptedDestination(absDest.getID());
	}
	
	public static boolean isPreemptedDestination(String sDestID)
	{
		// A null ID is rejected with IllegalArgumentException rather than reported as not
		// preempted.
		if (sDestID == null)
		{
			throw new IllegalArgumentException("[User.isPreemptedDestination] sDestID cannot be null");
		}
		
		return isPreemptedDestinationIDFormat(sDestID);
	}
	
	public static String getPreemptedDestinationID(String sDestinationID)
	{
		if (sDestinationID == null)
		{
			throw new IllegalArgumentException("[User.getPreemptedDestinationID] sDestinationID cannot be null");
		}
		
		// IDs starting with "-" keep the sign and get "200" after it; others get "200" in front.
		// For example, "-5" becomes "-2005" and "123" becomes "200123".
		return sDestinationID.startsWith("-") ? "-200" + sDestinationID.substring(sDestinationID.indexOf("-") + 1) : "200" + sDestinationID;
	}
	
	private boolean isSkipPreBSet(PreemptedBackupSet preBackupSet)
	{
		// Only ACB clients filter policy sets. For them, ADVANCED retention sets are skipped, and
		// of the rest only FILE, Lotus Notes and Windows System Backup sets are kept.
		if (!"ACB".equals(this.getClientType()))
		{
			return false;
		}
		
		String retentionType = preBackupSet.getRetentionPolicySettings().getType();
		if ("ADVANCED".equals(retentionType))
		{
			return true;
		}
		
		String preBackupSetType = preBackupSet.getType();
		return !("FILE".equals(preBackupSetType) || "Lotus Notes".equals(preBackupSetType) || "Microsoft Windows System Backup".equals(preBackupSetType)); 
	}
	
	private BackupSet preserveUserSettings(BackupSet newBackupSet, BackupSet oldBackupSet)
	{
		// Puts back the values a policy copy must not overwrite: Windows login, delta merge flag,
		// computer names, application credentials, destination statistics, owner, index and
		// run-backup settings, password encryption key, time zone, client version and destination
		// migration state.
		preserveWinUserAuth(newBackupSet, oldBackupSet);
		newBackupSet.getInFileDeltaSettings().setDeltaMergeEnabled(oldBackupSet.getInFileDeltaSettings().isDeltaMergeEnabled());
		preserveComputerNames(newBackupSet, oldBackupSet);
		preserveApplicationSettings(newBackupSet.getApplicationSettings(), oldBackupSet.getApplicationSettings());
		preserveDestStatistics(newBackupSet.getDestinationSettings(), oldBackupSet.getDestinationSettings());
		preserveOwner(newBackupSet, oldBackupSet);
		// The index and run-backup blocks are copied from the old set onto the new one.
		oldBackupSet.getIndexSettings().copy(newBackupSet.getIndexSettings());
		oldBackupSet.getRunBackupSettings().copy(newBackupSet.getRunBackupSettings());
		preserveEncryptionSettings(newBackupSet.getEncryptionSettings(), oldBackupSet.getEncryptionSettings());
		preserveTimeZone(newBackupSet, oldBackupSet);
		preserveClientVersion(newBackupSet, oldBackupSet.getClientVersion());
		preserveDestinations(newBackupSet.getDestinationSettings(), oldBackupSet.getDestinationSettings(), null, null);

		return newBackupSet;
	}
	
	private void preserveClientVersion(BackupSet newBackupSet, String origClientVer)
	{
		newBackupSet.setClientVersion(origClientVer);
	}

	private void preserveTimeZone(BackupSet newBackupSet, BackupSet oldBackupSet)
	{
		newBackupSet.setTimezone(oldBackupSet.getTimezone());
	}

	private void preserveEncryptionSettings(EncryptionSettings newEncryptionSettings, EncryptionSettings oldEncryptionSettings)
	{
		// Only PASSWORD encryption keeps the user's key, and only when the old key is non-empty.
		// The old key type is kept with it.
		if("PASSWORD".equals(newEncryptionSettings.getType()))
		{
			String key = oldEncryptionSettings.getKey();
			
			if(key != null && !"".equals(key))
			{
				newEncryptionSettings.setKey(oldEncryptionSettings.getKey());
				newEncryptionSettings.setKeyType(oldEncryptionSettings.getKeyType());
			}
		}
	}
	
	private void preserveWinUserAuth(BackupSet newBackupSet, BackupSet oldBackupSet)
	{
		newBackupSet.setLoginAsWinUserEnabled(oldBackupSet.isLoginAsWinUserEnabled());
		newBackupSet.setLanDomain(oldBackupSet.getLanDomain());
		newBackupSet.setLanUsername(oldBackupSet.getLanUsername());
		newBackupSet.setLanPassword(oldBackupSet.getLanPassword());
	}
	
	private void preserveComputerNames(BackupSet newBackupSet, BackupSet oldBackupSet)
	{
		preserveLogoutBkp(newBackupSet.getReminderSettings(), oldBackupSet.getReminderSettings());
		preserveOfflineBkp(newBackupSet.getReminderSettings(), oldBackupSet.getReminderSettings());
		preserveCDP(newBackupSet.getCdpSettings(), oldBackupSet.getCdpSettings());
		preserveSchedule(newBackupSet.getScheduleSettings(), oldBackupSet.getScheduleSettings());
	}
	
	private void preserveLogoutBkp(com.ixdaria.obx.cxp.obs.ReminderSettings newReminderSettings, com.ixdaria.obx.cxp.obs.ReminderSettings oldReminderSettings)
	{
		// Only an enabled logout reminder takes the old computer name, with "*" when the old one
		// is empty.
		if (!newReminderSettings.isLogoutBackupReminderEnabled())
			return;
		
		String logoutCN = oldReminderSettings.getLogoutBackupReminderComputerName();
		newReminderSettings.setLogoutBackupReminderComputerName(logoutCN != null && !"".equals(logoutCN) ? logoutCN : "*");
	}
	
	private void preserveOfflineBkp(com.ixdaria.obx.cxp.obs.ReminderSettings newReminderSettings, com.ixdaria.obx.cxp.obs.ReminderSettings oldReminderSettings)
	{	
		// Same rule as the logout reminder, applied to the offline reminder.
		if (!newReminderSettings.isOfflineBackupEnabled())
			return;
		
		String offlineCn = oldReminderSettings.getOfflineBackupReminderComputerName();
		newReminderSettings.setOfflineBackupReminderComputerName(offlineCn != null && !"".equals(offlineCn) ? offlineCn : "*");
	}
	
	private void preserveCDP(com.ixdaria.obx.cxp.obs.CdpSettings newCdpSettings, com.ixdaria.obx.cxp.obs.CdpSettings oldCdpSettings)
	{
		// Same rule for CDP, applied only when CDP is enabled.
		if (!newCdpSettings.isEnable())
			return;
		
		String cn = oldCdpSettings.getComputerName();
		newCdpSettings.setComputerName(cn != null && !"".equals(cn) ? cn : "*");
	}
	
	private void preserveSchedule(com.ixdaria.obx.cxp.obs.ScheduleSettings newScheduleSetitngs, com.ixdaria.obx.cxp.obs.ScheduleSettings oldScheduleSettings)
	{
		// Same rule for schedules, applied only when at least one schedule exists.
		if (!newScheduleSetitngs.hasSchedule())
			return;
		
		String cn = oldScheduleSettings.getComputerName();
		newScheduleSetitngs.setComputerName(cn != null && !"".equals(cn) ? cn : "*");
	}
	
	private void preserveApplicationSettings(AbstractApplicationSettings newApplicationSettings, AbstractApplicationSettings oldApplicationSettings)
	{
		// For the database and virtualization setting types listed, only the login name and
		// password are kept from the old set; the rest comes from the policy. Each cast assumes
		// the old settings have the same class as the new.
		if (newApplicationSettings instanceof VMwareSettings)
		{
			((VMwareSettings)newApplicationSettings).setUsername(((VMwareSettings)oldApplicationSettings).getUsername());
			((VMwareSettings)newApplicationSettings).setPassword(((VMwareSettings)oldApplicationSettings).getPassword());
		}
		else if (newApplicationSettings instanceof MySQLSettings)
		{
			((MySQLSettings)newApplicationSettings).setUsername(((MySQLSettings)oldApplicationSettings).getUsername());
			((MySQLSettings)newApplicationSettings).setPassword(((MySQLSettings)oldApplicationSettings).getPassword());
		}
		else if (newApplicationSettings instanceof PostgreSQLSettings)
		{
			((PostgreSQLSettings)newApplicationSettings).setUsername(((PostgreSQLSettings)oldApplicationSettings).getUsername());
			((PostgreSQLSettings)newApplicationSettings).setPassword(((PostgreSQLSettings)oldApplicationSettings).getPassword());
		}
		else if (newApplicationSettings instanceof TiberoSettings)
		{
			((TiberoSettings)newApplicationSettings).setLoginID(((TiberoSettings)oldApplicationSettings).getLoginID());
			((TiberoSettings)newApplicationSettings).setPassword(((TiberoSettings)oldApplicationSettings).getPassword());
		}
		else if (newApplicationSettings instanceof OracleSettings)
		{
			((OracleSettings)newApplicationSettings).setLoginID(((OracleSettings)oldApplicationSettings).getLoginID());
			((OracleSettings)newApplicationSettings).setPassword(((OracleSettings)oldApplicationSettings).getPassword());
		}
		else if (newApplicationSettings instanceof MSExMailboxSettings)
		{
			// For Exchange mailbox settings, only the source's user name, password and proxy flag
			// are kept, and only when both sources exist.
			ExchangeServerMailSource newSource = ((MSExMailboxSettings)newApplicationSettings).getSource();
			ExchangeServerMailSource oldSource = ((MSExMailboxSettings)oldApplicationSettings).getSource();
			if (newSource != null && oldSource != null)
			{
				newSource.setUserName(oldSource.getUserName());
				newSource.setAccountPassword(oldSource.getAccountPassword());
				newSource.setUsingProxy(oldSource.isUsingProxy());
			}
		}
		else if (!(newApplicationSettings instanceof FileSettings))
		{
			// FileSettings keep the policy's values. Any other type takes the old application
			// settings wholesale.
			oldApplicationSettings.copy(newApplicationSettings);
		}
	}
	
	private void preserveDestStatistics(com.ixdaria.obx.cxp.obs.DestinationSettings newDestSettings, com.ixdaria.obx.cxp.obs.DestinationSettings oldDestSettings)
	{
		// restore statistics for each destination
		List<AbstractDestination> oldDestList = oldDestSettings.getDestinationList();

		for (AbstractDestination oldDest : oldDestList)
		{
			// Matched by destination ID. The old statistics, backup and restore progress, quota
			// info and v6 index flag are written onto the new destination.
			AbstractDestination newDest = newDestSettings.getDestination(oldDest.getID());
			if (newDest == null)
			{
				continue;
			}
			oldDest.getStatistics().clone(newDest.getStatistics());
			((IDestination) oldDest).getBackupProgress().copy(((IDestination) newDest).getBackupProgress());
			((IDestination) oldDest).getRestoreProgress().copy(((IDestination) newDest).getRestoreProgress());
			newDest.setQuotaInfo(oldDest.getQuotaInfo());
			newDest.setV6Index2Migrate(oldDest.isV6Index2Migrate());
		}
	}
	
	private void preserveOwner(BackupSet newBSet, BackupSet oldBSet)
	{
		newBSet.setOwner(oldBSet.getOwner());
	}
	
	// Copy the statistics of the source destination to the target when the source is not older
	public static boolean cloneStatistics(AbstractDestination srcDest, AbstractDestination targetDest)
	{
		Statistics srcStatistics = srcDest != null ? srcDest.getStatistics() : null;
		Statistics targetStatistics = targetDest != null ? targetDest.getStatistics() : null;
		// Nothing is copied, and false is returned, when either side has no statistics or the
		// target's last backup start time is later. Equal times do copy.
		if (srcStatistics == null || targetStatistics == null || targetStatistics.getLastBackupStartTime() > srcStatistics.getLastBackupStartTime())
		{
			return false;
		}
		
		srcStatistics.clone(targetStatistics);
		// The migration state fields travel with the statistics, so a renamed destination keeps
		// its migration progress.
		targetDest.setV6Index2Migrate(srcDest.isV6Index2Migrate());
		targetDest.setDataMigrationStatus(srcDest.getDataMigrationStatus());
		targetDest.setDataMigrationMappingMergedToIndex(srcDest.isDataMigrationMappingMergedToIndex());
		targetDest.setV6DataMigrateLock(srcDest.getV6DataMigrateLock());
		targetDest.setV6ClusterMigrateLock(srcDest.getV6ClusterMigrateLock());
		targetDest.setIndexMigrateLastAccess(srcDest.getIndexMigrateLastAccess());
		return true;
	}
	
	public static AbstractDestination removeDestination(List<AbstractDestination> destList, String destID)
	{
		// Null or empty input is treated as not found.
		if (destList == null || destList.isEmpty() || destID == null || "".equals(destID))
		{
			return null;
		}
		
		for (int i = 0; i < destList.size(); i++)
		{
			AbstractDestination dest = destList.get(i);
			// Only the first destination with the ID is removed and returned.
			if (StringUtil.isEqual(dest.getID(), destID))
			{
				destList.remove(i);
				return dest;
			}
		}
		return null;
	}
	
	private static List<AbstractDestination> producePreemptedDestinationList(List<AbstractDestination> destList)
	{
		if (destList == null)
		{
			return null;
		}
		
		List<AbstractDestination> preemptedDestList = new ArrayList<AbstractDestination>(destList.size());
		for (AbstractDestination dest : destList)
		{
			// Clones are used so the policy's list is never changed. Each clone gets the preempted
			// ID and read-only flag.
			AbstractDestination clonedDest = dest.clone();
			clonedDest.setID(getPreemptedDestinationID(clonedDest.getID()));
			clonedDest.setReadOnly(true);
			preemptedDestList.add(clonedDest);
		}
		return preemptedDestList;
	}
	
	// Sync the preempted destinations of a backup set with the destinations of the policy
	private static void tidyUpDestinationList(BackupSet backupSet, Policy policy)
	{
		// Only stored user sets are adjusted; policy-owned sets and a null policy are skipped.
		if (policy == null || backupSet == null || backupSet.isReadOnly())
		{
			return;
		}
		
		// Sets that run on the server get no expected preempted destinations, so all their
		// preempted copies count as stale.
		AbstractSettings settings = !backupSet.isRunOnServer() ? PolicySettingsLoader.findSettings(policy.getPreemptedValues().getDestinationSettingsList(), IConstant$Module.getModule(backupSet.getType()), true) : null;
		DestinationSettings policyDestSettings = settings instanceof DestinationSettings ? (DestinationSettings) settings : null;
		List<AbstractDestination> preemptedDestList = policyDestSettings != null ? producePreemptedDestinationList(policyDestSettings.getDestinationList()) : null;
		
		com.ixdaria.obx.cxp.obs.DestinationSettings destSettings = backupSet.getDestinationSettings();
		List<AbstractDestination> destList = destSettings.getDestinationList();
		for (Iterator<AbstractDestination> iter = destList.iterator(); iter.hasNext();)
		{
			AbstractDestination absDest = iter.next();
			String destID = absDest.getID();
			// Non-system destinations and those without a preempted ID are kept. A preempted one
			// still expected by the policy is also kept, and removeDestination takes it off the
			// expected list so it is not added twice.
			if (!(absDest instanceof SystemDestination) || !isPreemptedDestination(destID) || removeDestination(preemptedDestList, destID) != null)
			{
				continue;
			}
			
			// A stale copy hands its statistics to the user's original destination, when not
			// older, and is then removed.
			String preemptedDestID = getPreemptedDestinationOriginalID(destID);
			for (AbstractDestination destSrc : destList)
			{
				if (StringUtil.isEqual(destSrc.getID(), preemptedDestID))
				{
					cloneStatistics(absDest, destSrc);
					break;
				}
			}
			iter.remove();
		}
		
		// The expected copies that remain are not yet in the set. Each takes statistics from its
		// original when not older, then is appended.
		if (preemptedDestList != null && !preemptedDestList.isEmpty())
		{
			for (AbstractDestination preemptedDest : preemptedDestList)
			{
				String preemptedDestID = getPreemptedDestinationOriginalID(preemptedDest.getID());
				for (AbstractDestination destSrc : destList)
				{
					if (StringUtil.isEqual(destSrc.getID(), preemptedDestID))
					{
						cloneStatistics(destSrc, preemptedDest);
						break;
					}
				}
				destList.add(preemptedDest);
			}
		}
		destSettings.setDestinationList(destList);
	}
	
	@Override
	public BackupSet getBackupSet(String bsetID)
	{
		// A null or empty ID returns null without loading the policy.
		if (bsetID == null || "".equals(bsetID))
		{
			return null;
		}
		
		BackupSet backupSet = (BackupSet) getSubKeyByID(bsetID, BackupSet.class);
		if (backupSet != null)
		{
			// A stored set has its preempted destinations brought in line with the current policy.
			// This changes the stored profile.
			tidyUpDestinationList(backupSet, PolicyUtil.getPolicy(this, false));
		}
		else
		{
			// store a copy of the effective (preempted) backup set in the profile
			BackupSet effectiveBackupSet = getEffectiveBackupSetByID(bsetID);
			if (effectiveBackupSet != null)
			{
				backupSet = new BackupSet();
				effectiveBackupSet.copy(backupSet);
				List<BackupSet> backupSetList = super.getBackupSetList();
				backupSetList.add(backupSet);
				// Goes through setBackupSetList, so an ID clash throws
				// DuplicateBackupSetException.
				setBackupSetList(backupSetList);
			}
		}
		
		if (backupSet == null)
		{
			return null;
		}
		
		backupSet.setUser(this);
		return backupSet;
	}
	
	public BackupSet getEffectiveBackupSetByID(String bsetID)
	{
		Policy policy = PolicyUtil.getPolicy(this, false);
		// The list includes policy sets but skips value merging for every set. Values are then
		// merged only into the match, which saves merging values for the rest. handlePreValues
		// still skips read-only sets.
		for (BackupSet backupSet : getBackupSetList(policy, false, true))
		{
			if (StringUtil.isEqual(backupSet.getID(), bsetID))
			{
				handlePreValues(policy, backupSet);
				return backupSet;
			}
		}
		return null;
	}
	
	@Override
	public BackupSet getBackupSet(String bsetID, String owner)
	{
		// A null owner falls back to the ID-only lookup.
		if (owner == null)
		{
			return getBackupSet(bsetID);
		}
		
		// Stored sets are searched first, by ID and the owner in the default backup set settings.
		// Then the effective list is searched, which includes policy sets.
		for (IKey key : super.getSubKeys())
		{
			if (!(key instanceof BackupSet))
			{
				continue;
			}
			
			BackupSet backupSet = (BackupSet) key;
			DefaultBSetSettings defaultBSetSettings = backupSet.getDefaultBSetSettings();
			if (bsetID.equals(backupSet.getID()) && owner.equals(defaultBSetSettings.getOwner()))
			{
				backupSet.setUser(this);
				return backupSet;
			}
		}
		
		List<BackupSet> backupSetList = getBackupSetList();
		if (backupSetList == null)
		{
			return null;
		}
		
		for (BackupSet backupSet : backupSetList)
		{
			DefaultBSetSettings defaultBSetSettings = backupSet.getDefaultBSetSettings();
			if (bsetID.equals(backupSet.getID()) && owner.equals(defaultBSetSettings.getOwner()))
			{
				backupSet.setUser(this);
				return backupSet;
			}
		}
		return null;
	}
	
	public boolean hasBackupSet(String bsetID)
	{
		if (bsetID == null)
		{
			return false;
		}
		
		// Checks stored sets first, then the effective list with policy sets.
		if (super.getSubKeyByID(bsetID, BackupSet.class) != null)
		{
			return true;
		}
		
		return getEffectiveBackupSetByID(bsetID) != null;
	}
	
	public void updateBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		
		synchronized (backupSetLock)
		{
			// Under the lock, the found set is overwritten with the given one. The found set may
			// be a stored set, or a new stored copy of a policy set made by getBackupSet. A set
			// with an unknown ID is ignored.
			BackupSet existingBackupSet = getBackupSet(backupSet.getID());
			if (existingBackupSet == null)
			{
				return;
			}
			backupSet.copy(existingBackupSet);
		}
	}
	
	public ArrayList<BackupSet> getBackupSets(String os, boolean excludeEnforcement)
	{
		ArrayList<BackupSet> backupSets = new ArrayList<BackupSet>();
		for (BackupSet backupSet : getBackupSetList())
		{
			// Since && binds tighter than ||, a set is skipped when a non-empty OS is given and
			// differs, or when enforcement sets are excluded and this is one.
			if (os != null && !"".equals(os) && !os.equals(backupSet.getOS()) || excludeEnforcement && backupSet.isEnforcementBackupSet())
			{
				continue;
			}
			backupSets.add(backupSet);
		}
		return backupSets;
	}
	
	public String createNewBackupSet(String os, String name, String type, String initParam, String defaultOwner, String appVersion, String defaultMode, EncryptionSettings encryptionSettings, com.ixdaria.obx.cxp.obs.DestinationSettings destSettings, AbstractApplicationSettings appSettings, String mssqlBackupMode, Policy policy)
	{
		if (name == null || name.length() == 0)
		{
			// A missing name gets the first free "BackupSet-N" name.
			name = getNewBSetName();
		}
		
		BackupSet backupSet = new BackupSet(name, type);
		// The default-policy user gets an OS-specific ID, default owner and mode, an enabled
		// schedule for every computer ("*"), and OS-specific local copy and working folder paths.
		if (ServerConfig.DEFAULT_POLICY_USER.equals(getName()))
		{
			backupSet.setID(DefaultBackupSetPolicy.getId(backupSet.getID(), os));
			backupSet.setType(type);
			backupSet.setOS(os);
			backupSet.setDefaultBSetSettings(new DefaultBSetSettings(defaultOwner, defaultMode));
			backupSet.setScheduleSettings(new com.ixdaria.obx.cxp.obs.ScheduleSettings(true, "*", new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
			
			LocalCopySettings localCopySettings = backupSet.getLocalCopySettings();
			if (OS.WINDOWS.getName().equals(os))
			{
				localCopySettings.setDestinationPath("${sys.user.home}\\LocalBackup");
			}
			else if (OS.MAC.getName().equals(os))
			{
				localCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
				backupSet.setWorkingDir("${sys.user.home}/.temp");
			}
			else if (OS.LINUX.getName().equals(os))
			{
				localCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
				backupSet.setWorkingDir("${sys.user.home}/.temp");
			}
			else if (OS.NETWARE.getName().equals(os))
			{
				localCopySettings.setDestinationPath("${sys.user.home}/LocalBackup");
				backupSet.setWorkingDir("${sys.user.home}/.temp");
			}
			backupSet.setLocalCopySettings(localCopySettings);
			
			// Mode "E" sets NOENCRYPT on the set's encryption settings, creating them when absent.
			if ("E".equals(defaultMode))
			{
				EncryptionSettings defaultEncryptionSettings = backupSet.getEncryptionSettings();
				if (defaultEncryptionSettings == null)
				{
					defaultEncryptionSettings = new EncryptionSettings();
					backupSet.setEncryptionSettings(defaultEncryptionSettings);
				}
				defaultEncryptionSettings.setType("NOENCRYPT");
			}
		}
		else if (ServerConfig.TEMPLATE_USER.equals(getName()))
		{
			// The template user gets the next free numeric ID after its last set. An empty result
			// keeps the ID the constructor made.
			String newBSetID = getNewBSetID();
			if (!"".equals(newBSetID))
			{
				backupSet.setID(newBSetID);
			}
			
			if (type != null)
			{
				backupSet.setType(type);
			}
			else
			{
				type = "";
			}
		}
		else if (type != null && !"".equals(type))
		{
			backupSet.setType(type);
		}
		else
		{
			// Ordinary users get FILE when no type is given.
			backupSet.setType("FILE");
		}
		
		backupSet.setRecycleBinSettings(new com.ixdaria.obx.cxp.cloud.RecycleBinSettings());
		backupSet.setOS(os);
		if ("".equals(os))
		{
			backupSet.setWorkingDir("${sys.user.home}/.temp");
		}
		else
		{
			// With a non-empty OS, the policy's default temporary folder for the set's type and OS
			// becomes the working folder. policy must be non-null on this path.
			AbstractSettings tempDirSettings = PolicySettingsLoader.findSettings(policy.getDefaultValues().getTemporaryDirectorySettingsList(), false, backupSet.getType(), null, os);
			if (tempDirSettings instanceof TemporaryDirectorySettings)
			{
				backupSet.setWorkingDir(((TemporaryDirectorySettings) tempDirSettings).getPath());
			}
		}
		
		// The initializer runs before the fixed defaults below, so those defaults override
		// whatever it sets for the same fields.
		ServerConfig.getBackupSetInitializer().initialize(backupSet, initParam);
		backupSet.getCdpSettings().setComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		backupSet.getReminderSettings().setOfflineBackupReminderComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		backupSet.getReminderSettings().setLogoutBackupReminderComputerName(BackupSet.DEFAULT_COMPUTER_NAME);
		backupSet.setApplicationSettings(appSettings);
		// appSettings must be non-null, because its version is set straight away.
		backupSet.getApplicationSettings().setVersion(appVersion);
		
		boolean isMSSQL = false;
		if ("Microsoft SQL Server".equals(type))
		{
			((MSSQLSettings) backupSet.getApplicationSettings()).setBackupMode(mssqlBackupMode);
			isMSSQL = true;
		}
		
		backupSet.setFollowLink(true);
		backupSet.getIndexSettings().setComplete(true);
		backupSet.getIndexSettings().setContainAll(true);
		backupSet.setCompressType("SnappyDefaultCompression");
		backupSet.getReminderSettings().setShowOfflineBackupReminder(true);
		
		// Default allowed IPs are added only for real users, not for the default-policy or
		// template users.
		if (!ServerConfig.DEFAULT_POLICY_USER.equals(getName()) && !ServerConfig.TEMPLATE_USER.equals(getName()))
		{
			addDefaultAllowedIP(backupSet);
		}
		
		backupSet.setOpenDirectEnabled(false);
		backupSet.setEncryptionSettings(encryptionSettings);
		
		if ("Cloud File".equals(type) || "Office 365 Exchange Online".equals(type) || "Google Workspace".equals(type))
		{
			backupSet.setApplicationSettings(appSettings);
			
			boolean isRunOnServer = false;
			if (appSettings instanceof CloudFileSettings)
			{
				isRunOnServer = ((CloudFileSettings) appSettings).isRunOnServer();
			}
			else if (appSettings instanceof Office365ExchangeOnlineSettings)
			{
				isRunOnServer = ((Office365ExchangeOnlineSettings) appSettings).isRunOnServer();
			}
			else if (appSettings instanceof GoogleWorkspaceSettings)
			{
				isRunOnServer = ((GoogleWorkspaceSettings) appSettings).isRunOnServer();
			}
			
			// Sets of these types that run on the server are marked with a fixed verified client
			// version.
			if (isRunOnServer)
			{
				backupSet.setVerifiedClientVersion("10.3.0.0");
			}
		}
		
		backupSet.setOS(os);
		// The working folder is looked up again with the final type and OS.
		AbstractSettings tempDirSettings = PolicySettingsLoader.findSettings(policy.getDefaultValues().getTemporaryDirectorySettingsList(), false, backupSet.getType(), null, os);
		if (tempDirSettings != null && tempDirSettings instanceof TemporaryDirectorySettings)
		{
			backupSet.setWorkingDir(((TemporaryDirectorySettings) tempDirSettings).getPath());
		}
		
		if (backupSet.isRunOnServer())
		{
			// Sets that run on the server take the server's own OS name.
			backupSet.setOS(ServerConfig.getSystemInfo().getOSName());
		}
		
		backupSet.setDestinationSettings(destSettings);
		backupSet.setUser(this);
		// Windows login is forced on for MSSQL sets and for types that require Windows
		// authentication.
		backupSet.setLoginAsWinUserEnabled(isMSSQL || backupSet.isWinAuthenCompulsory());
		
		try
		{
			addBackupSet(backupSet);
		}
		catch (DuplicateBackupSetException e)
		{
			// Rethrown with the user name as message, so the caller knows which user clashed.
			throw new DuplicateBackupSetException(getName());
		}
		
		return backupSet.getID();
	}
	
	public String getNewBSetName()
	{
		// Starts at the current count and counts up until a name is free. For example, with 3 sets
		// "BackupSet-3" is tried first, then "BackupSet-4" if it is taken.
		int index = getBackupSetList().size();
		while (true)
		{
			String name = "BackupSet-" + Integer.toString(index);
			if (getBackupSetByName(name) == null)
			{
				return name;
			}
			index++;
		}
	}
	
	private String getNewBSetID()
	{
		List<BackupSet> backupSetList = getBackupSetList();
		int size = backupSetList.size();
		if (size == 0)
		{
			return "";
		}
		
		// next numeric ID after the last backup set that is not in use
		long nextID = Long.parseLong(backupSetList.get(size - 1).getID()) + 1L;
		while (true)
		{
			String newID = Long.toString(nextID);
			if (getBackupSet(newID) == null)
			{
				return newID;
			}
			nextID++;
		}
	}
	
	@SneakyThrows
	public void updateBackupSetsByClient(UserProfile profile, boolean updateComputerName, String os, String clientVersion)
	{
		// Syncs with a v6 client profile. Matched client sets are removed from clientBackupSets as
		// they are used, so whatever is left at the end is new. SneakyThrows lets the checked
		// DbsException escape.
		List<BackupSetConfig> clientBackupSets = profile.getBackupSets();
		boolean hasEnforcement = false;
		// Only stored subkeys are synced; policy-only sets are not visited.
		List<BackupSet> backupSetList = getSubKeys(BackupSet.class);
		ArrayList<String> removeIDList = new ArrayList<String>();
		
		for (BackupSet backupSet : backupSetList)
		{
			if (BackupSetFilter.isSkipped(backupSet, "6"))
			{
				continue;
			}
			
			String bsetID = backupSet.getID();
			boolean found = false;
			// A new name set for each stored set, so schedule names must be unique across all four
			// schedule kinds of one client set.
			HashSet<String> scheduleNameSet = new HashSet<String>();
			for (Iterator<BackupSetConfig> iter = clientBackupSets.iterator(); iter.hasNext();)
			{
				BackupSetConfig clientBackupSet = iter.next();
				if (!bsetID.equals(clientBackupSet.getID()))
				{
					continue;
				}
				
				validateScheduleSettings(clientBackupSet, scheduleNameSet);
				updateBackupSetByClient(clientBackupSet, updateComputerName, os, profile, backupSet);
				found = true;
				iter.remove();
				
				// Once an enforcement set has matched, hasEnforcement stays true for every later
				// stored set, which keeps unmatched sets of ACB clients from being deleted.
				if (DefaultBackupSetPolicy.isEnforcement(clientBackupSet.getID()))
				{
					hasEnforcement = true;
				}
				
				DbsManager.writeInfoXml(getHomeDir(), getName(), getOwner(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion());
				break;
			}
			
			// A set to delete that has been upgraded to v7, or has v7 data, aborts the whole sync
			// with DbsException instead of being removed.
			if (isDeleteBackupSet(found, hasEnforcement))
			{
				if (!MigrationUtil.isUpgradedToV7(this, backupSet) && !MigrationUtil.hasV7Data(this, backupSet))
				{
					removeIDList.add(bsetID);
					continue;
				}
				
				String msg = "[User.updateBackupSetsByClient] Failed to delete " + backupSet.getName() + " (" + bsetID + ") that has been upgraded to v7";
				throw new DbsException(msg);
			}
		}
		
		// Removal happens after the loop, so the stored list is not changed while it is being
		// iterated.
		for (String removeID : removeIDList)
		{
			removeSubKeyByID(removeID, com.ixdaria.obx.cxp.mobile.BackupSet.class);
			ServerConfig.removeBackupSetData(this, removeID);
		}
		
		// add the remaining backup sets that are new from the client
		for (BackupSetConfig clientBackupSet : clientBackupSets)
		{
			// Each remaining client set is converted from the profile, given default allowed IPs
			// and the client version, and its primary destination is marked NOT_STARTED before it
			// is added and replicated.
			BackupSet backupSet = V6BackupSetConverter.toBackupSet(profile, null, clientBackupSet.getID(), false);
			addDefaultAllowedIP(backupSet);
			backupSet.setVerifiedClientVersion(clientVersion);
			
			AbstractDestination primaryDest = DestinationUtil.getPrimaryDestination(backupSet.getDestinationSettings());
			if (primaryDest != null)
			{
				primaryDest.setMigrationFlags(MigrationFlags.NOT_STARTED);
			}
			
			try
			{
				addBackupSet(backupSet);
			}
			catch (DuplicateBackupSetException e)
			{
				throw new DuplicateBackupSetException(getName());
			}
			
			addRepBSet(backupSet);
			DbsManager.writeInfoXml(getHomeDir(), getName(), getOwner(), clientBackupSet.getID(), clientBackupSet.getName(), clientBackupSet.getType(), clientBackupSet.getApplicationVersion());
		}
		
		// Re-checks user modules after the sets have changed.
		new UserModuleCheckJob().execute();
	}
	
	private void validateScheduleSettings(BackupSetConfig clientBackupSet, HashSet<String> scheduleNameSet) throws DbsException
	{
		validateScheduleSettings(clientBackupSet.getDailySchedules(), scheduleNameSet);
		validateScheduleSettings(clientBackupSet.getWeeklySchedules(), scheduleNameSet);
		validateScheduleSettings(clientBackupSet.getMonthlySchedules(), scheduleNameSet);
		validateScheduleSettings(clientBackupSet.getCustomSchedules(), scheduleNameSet);
	}
	
	public int getHostCount()
	{
		// Counts hosts against this server's own host name.
		return super.getHostCount(SystemInfo.getLocalhostName());
	}
	
	private void validateScheduleSettings(List<? extends LogEntryBase> scheduleList, HashSet<String> scheduleNameSet) throws DbsException
	{
		if (scheduleList == null)
		{
			return;
		}
		
		for (LogEntryBase schedule : scheduleList)
		{
			String scheduleName = schedule.getName();
			if (scheduleName == null || "".equals(scheduleName))
			{
				// An empty or null schedule name, or a name already used in the same client set,
				// throws. For example, a daily and a weekly schedule both named "Nightly" fail.
				throw new DbsException("Schedule name cannot be empty, ID = " + schedule.getID());
			}
			
			if (!scheduleNameSet.add(scheduleName))
			{
				throw new DbsException("Duplicated schedule name " + scheduleName);
			}
		}
	}
	
	private boolean isDeleteBackupSet(boolean found, boolean hasEnforcement)
	{
		// ACB clients keep an unmatched set while an enforcement set has matched. Otherwise any
		// unmatched set is deleted, so with found false and hasEnforcement false the result is
		// always true.
		if ("ACB".equals(getClientType()))
		{
			if (found)
			{
				return false;
			}
			if (hasEnforcement)
			{
				return false;
			}
		}
		return !found;
	}
	
	private void updateBackupSetByClient(BackupSetConfig clientBackupSet, boolean updateComputerName, String os, UserProfile profile, BackupSet backupSet)
	{
		// Computer names from before the update, used at the end to detect an owner change.
		String scheduleComputerName = backupSet.getScheduleSettings().getComputerName();
		String cdpComputerName = backupSet.getCdpSettings().getComputerName();
		
		backupSet.setName(clientBackupSet.getName());
		backupSet.setTransferSize(clientBackupSet.getTransferSize());
		// Follow-link is on if either client field says so, the boolean or the "Y" flag.
		backupSet.setFollowLink(clientBackupSet.isFollowLink() || "Y".equals(clientBackupSet.getFollowLinkFlag()));
		backupSet.setType(clientBackupSet.getType());
		backupSet.setLogRetentionDays(clientBackupSet.getLogRetentionDays());
		backupSet.setShadowCopyEnabled(clientBackupSet.isShadowCopyEnabled());
		backupSet.setWorkingDir(clientBackupSet.getWorkingDir());
		// Windows login is always turned on for v6 client sets.
		backupSet.setLoginAsWinUserEnabled(true);
		backupSet.setLanDomain(clientBackupSet.getLanDomain());
		backupSet.setLanUsername(clientBackupSet.getLanUsername());
		backupSet.setLogoutType(clientBackupSet.getLogoutType());
		backupSet.setDeleteTempFile(clientBackupSet.isDeleteTempFile());
		backupSet.setUploadPermission(clientBackupSet.isUploadPermission());
		backupSet.setCompressType(clientBackupSet.getCompressType());
		
		// An enforcement set with no OS takes the OS of this request; other sets take the
		// client's.
		if (DefaultBackupSetPolicy.isEnforcement(backupSet.getID()) && "".equals(backupSet.getOS()))
		{
			backupSet.setOS(os);
		}
		else
		{
			backupSet.setOS(clientBackupSet.getOS());
		}
		
		backupSet.setSelectedSourceList(clientBackupSet.getSelectedSourceList());
		backupSet.setDeselectedSourceList(clientBackupSet.getDeselectedSourceList());
		updateScheduleSettingsByClient(clientBackupSet, updateComputerName, backupSet);
		backupSet.setFilterSettings(V6BackupSetConverter.toFilterSettings(clientBackupSet));
		backupSet.setRetentionPolicySettings(V6BackupSetConverter.toRetentionPolicySettings(clientBackupSet.getRetentionPolicy()));
		backupSet.setPreCommandList(V6BackupSetConverter.toPreCommandList(clientBackupSet.getPreCommands(), clientBackupSet.getPostCommands()));
		backupSet.setPostCommandList(V6BackupSetConverter.toPostCommandList(clientBackupSet.getPostCommands(), clientBackupSet.getPreCommands()));
		backupSet.setApplicationSettings(V6BackupSetConverter.toApplicationSettings(clientBackupSet, backupSet, getName()));
		backupSet.setLocalCopySettings(V6BackupSetConverter.toLocalCopySettings(clientBackupSet.getLocalCopy()));
		backupSet.setInFileDeltaSettings(V6BackupSetConverter.toInFileDeltaSettings(clientBackupSet));
		backupSet.setDeduplicationSettings(V6BackupSetConverter.toDeduplicationSettings(clientBackupSet, false));
		updateReminderSettingsByClient(clientBackupSet, backupSet);
		updateCdpSettingsV6ByClient(clientBackupSet, backupSet);
		backupSet.setEncryptionSettings(V6BackupSetConverter.toEncryptionSettings(clientBackupSet.getEncryption()));
		backupSet.setDefaultBSetSettings(V6BackupSetConverter.toDefaultBSetSettings(clientBackupSet));
		backupSet.setIndexSettings(V6BackupSetConverter.toIndexSettings(clientBackupSet));
		updateV6Passwords(clientBackupSet, backupSet);
		updateDestinationSettings(profile, clientBackupSet, backupSet);
		
		// For single-host sets, the owner becomes the client's schedule computer name when it is
		// set, not "?", and differs from before; otherwise the CDP computer name under the same
		// rules.
		if (!backupSet.isMultipleHostBackupSet())
		{
			String clientScheduleComputerName = clientBackupSet.getScheduleComputerName();
			String clientCdpComputerName = clientBackupSet.getCdpComputerName();
			if (clientScheduleComputerName != null && !"".equals(clientScheduleComputerName) && !"?".equals(clientScheduleComputerName) && !StringUtil.isEqual(scheduleComputerName, clientScheduleComputerName))
			{
				backupSet.setOwner(clientScheduleComputerName);
			}
			else if (clientCdpComputerName != null && !"".equals(clientCdpComputerName) && !"?".equals(clientCdpComputerName) && !StringUtil.isEqual(cdpComputerName, clientCdpComputerName))
			{
				backupSet.setOwner(clientCdpComputerName);
			}
		}
	}
	
	private void updateScheduleSettingsByClient(BackupSetConfig clientBackupSet, boolean updateComputerName, BackupSet backupSet)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings scheduleSettings = backupSet.getScheduleSettings();
		// The name is only taken when updating is allowed and the client sent a known name. An
		// empty name also turns the schedule off.
		if (updateComputerName && isUpdateComputerNameByClient(clientBackupSet.getScheduleComputerName()))
		{
			scheduleSettings.setComputerName(clientBackupSet.getScheduleComputerName());
			scheduleSettings.setEnable(!"".equals(clientBackupSet.getScheduleComputerName()));
		}
		
		scheduleSettings.setDailyScheduleList((List) updateSchedule(clientBackupSet.getDailySchedules(), scheduleSettings.getDailyScheduleList(), backupSet.getType(), backupSet.getBkpMethodType()));
		scheduleSettings.setWeeklyScheduleList((List) updateSchedule(clientBackupSet.getWeeklySchedules(), scheduleSettings.getWeeklyScheduleList(), backupSet.getType(), backupSet.getBkpMethodType()));
		scheduleSettings.setMonthlyScheduleList((List) updateSchedule(clientBackupSet.getMonthlySchedules(), scheduleSettings.getMonthlyScheduleList(), backupSet.getType(), backupSet.getBkpMethodType()));
		scheduleSettings.setCustomScheduleList((List) updateSchedule(clientBackupSet.getCustomSchedules(), scheduleSettings.getCustomScheduleList(), backupSet.getType(), backupSet.getBkpMethodType()));
	}
	
	private List<? extends AbstractSchedule> updateSchedule(List<? extends LogEntryBase> clientScheduleList, List<? extends AbstractSchedule> currentScheduleList, String type, String bkpMethodType)
	{
		List<AbstractSchedule> scheduleList = new LinkedList<AbstractSchedule>();
		// Unknown client schedule kinds are skipped. The result holds only the converted
		// schedules, so stored schedules the client no longer sends are dropped.
		for (LogEntryBase clientSchedule : clientScheduleList)
		{
			boolean isNew = true;
			AbstractSchedule schedule = null;
			if (clientSchedule instanceof DailySchedule2)
			{
				schedule = V6BackupSetConverter.toDailySchedule((DailySchedule2) clientSchedule, type, bkpMethodType, null, null, null, null);
			}
			else if (clientSchedule instanceof WeeklySchedule2)
			{
				schedule = V6BackupSetConverter.toWeeklySchedule((WeeklySchedule2) clientSchedule, type, bkpMethodType, null, null, null, null);
			}
			else if (clientSchedule instanceof MonthlySchedule2)
			{
				schedule = V6BackupSetConverter.toMonthlySchedule((MonthlySchedule2) clientSchedule, type, bkpMethodType, null, null, null, null);
			}
			else if (clientSchedule instanceof CustomSchedule2)
			{
				schedule = V6BackupSetConverter.toCustomSchedule((CustomSchedule2) clientSchedule, type, bkpMethodType, null, null, null, null);
			}
			
			if (schedule == null)
			{
				continue;
			}
			
			// keep the last update time when the schedule is unchanged
			for (AbstractSchedule currentSchedule : currentScheduleList)
			{
				if (!currentSchedule.getID().equals(schedule.getID()))
				{
					continue;
				}
				
				if (currentSchedule.isUpdate(schedule))
				{
					schedule.setLastUpdateTime(System.currentTimeMillis());
				}
				else
				{
					schedule.setLastUpdateTime(currentSchedule.getLastUpdateTime());
				}
				isNew = false;
				break;
			}
			
			if (isNew)
			{
				schedule.setLastUpdateTime(System.currentTimeMillis());
			}
			scheduleList.add(schedule);
		}
		return scheduleList;
	}
	
	private void updateReminderSettingsByClient(BackupSetConfig clientBackupSet, BackupSet backupSet)
	{
		com.ixdaria.obx.cxp.obs.ReminderSettings reminderSettings = backupSet.getReminderSettings();
		reminderSettings.setOfflineBackupEnabled(clientBackupSet.isOfflineBackupEnabled());
		reminderSettings.setOfflineNotificationDay(clientBackupSet.getOfflineNotificationDay());
		reminderSettings.setBackupIntervalHour(clientBackupSet.getBackupIntervalHour());
		reminderSettings.setBackupIntervalDay(clientBackupSet.getBackupIntervalDay());
		reminderSettings.setShowOfflineBackupReminder(clientBackupSet.isShowOfflineBackupReminder());
		// Computer names are only overwritten when the client sent a known name; see
		// isUpdateComputerNameByClient.
		if (isUpdateComputerNameByClient(clientBackupSet.getOfflineBackupReminderComputerName()))
		{
			reminderSettings.setOfflineBackupReminderComputerName(clientBackupSet.getOfflineBackupReminderComputerName());
		}
		
		reminderSettings.setLogoutBackupReminderEnabled(clientBackupSet.isLogoutBackupReminderEnabled());
		if (isUpdateComputerNameByClient(clientBackupSet.getLogoutBackupReminderComputerName()))
		{
			reminderSettings.setLogoutBackupReminderComputerName(clientBackupSet.getLogoutBackupReminderComputerName());
		}
	}
	
	private void updateCdpSettingsV6ByClient(BackupSetConfig clientBackupSet, BackupSet backupSet)
	{
		com.ixdaria.obx.cxp.obs.CdpSettings cdpSettings = backupSet.getCdpSettings();
		cdpSettings.setEnable(clientBackupSet.isCdpEnabled());
		cdpSettings.setTimeMarkInterval(clientBackupSet.getCdpTimeMarkInterval());
		cdpSettings.setMinUpdateInterval(clientBackupSet.getCdpMinUpdateInterval());
		cdpSettings.setType(clientBackupSet.getCdpType());
		cdpSettings.setSelectedSourceList(clientBackupSet.getCdpSelectedSourceList());
		cdpSettings.setFilterList(V6BackupSetConverter.toCdpFilterList(clientBackupSet.getCdpFilters()));
		cdpSettings.setExcludeSystemFiles(clientBackupSet.isCdpExcludeSystemFiles());
		cdpSettings.setCdpBackupControlSettings(V6BackupSetConverter.toCdpBackupControlSettings(clientBackupSet));
		// Same rule as for the reminders.
		if (isUpdateComputerNameByClient(clientBackupSet.getCdpComputerName()))
		{
			cdpSettings.setComputerName(clientBackupSet.getCdpComputerName());
		}
	}
	
	// "?" from the client means the computer name is unknown
	public static boolean isUpdateComputerNameByClient(String computerName)
	{
		// A null name is also rejected, so the stored name is kept.
		return computerName != null && !"?".equals(computerName);
	}
	
	private void updateV6Passwords(BackupSetConfig clientBackupSet, BackupSet backupSet)
	{
		V6Passwords v6Passwords = backupSet.getV6Passwords();
		// The Windows login password is scrambled before it is stored. The application password is
		// stored as the client sent it.
		v6Passwords.setWinUserAuthPassword(StringUtil.scramble(clientBackupSet.getLanPassword()));
		v6Passwords.setApplicationPassword(clientBackupSet.getApplicationPassword());
	}
	
	private void updateDestinationSettings(UserProfile profile, BackupSetConfig clientBackupSet, BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.DestinationSettings destSettings = backupSet.getDestinationSettings();
		// A set with no destination settings gets the full converted block.
		if (destSettings == null)
		{
			backupSet.addSubKey(V6BackupSetConverter.toDestinationSettings(profile, clientBackupSet, false));
		}
		else if (!destSettings.isReadOnly())
		{
			List<AbstractDestination> clientDestList = V6BackupSetConverter.toDestinationList(profile, clientBackupSet, false);
			AbstractDestination clientPrimaryDest = DestinationUtil.findPrimaryDestination(clientDestList);
			AbstractDestination clientSecondaryDest = DestinationUtil.findSecondaryDestination(clientDestList);
			List<AbstractDestination> destList = destSettings.getDestinationList();
			AbstractDestination primaryDest = DestinationUtil.findPrimaryDestination(destList);
			AbstractDestination secondaryDest = DestinationUtil.findSecondaryDestination(destList);
			
			if (clientPrimaryDest != null)
			{
				if (primaryDest == null)
				{
					destList.add(clientPrimaryDest);
				}
			}
			else if (primaryDest != null)
			{
				removeDestination(destList, primaryDest.getID());
			}
			
			if (clientSecondaryDest != null)
			{
				if (secondaryDest == null)
				{
					destList.add(clientSecondaryDest);
				}
			}
			else if (secondaryDest != null)
			{
				removeDestination(destList, secondaryDest.getID());
			}
			
			destSettings.setDestinationList(destList);
		}
	}
	
	public boolean checkAndSetDestinationToV6BSet(BackupSet backupSet)
	{
		// Only sets whose client version is v6 are converted back to a client config and used to
		// reconcile destinations.
		if (backupSet != null && CbsWebUtil.isV6ClientVersion(backupSet.getClientVersion()))
		{
			updateDestinationSettings(null, UserConverter2.convertBackupSet(this, backupSet), backupSet);
			return true;
		}
		return false;
	}
	
	public void updateBackupSetsByMobile(List<? extends com.ixdaria.obx.cxp.mobile.BackupSet> mobileBackupSets, Policy policy) throws DbsException
	{
		for (BackupSet backupSet : getSubKeys(BackupSet.class))
		{
			// Only Mobile sets are synced. Stored mobile sets the client did not send are kept.
			if (!"Mobile".equals(backupSet.getType()))
			{
				continue;
			}
			
			String bsetID = backupSet.getID();
			for (Iterator<? extends com.ixdaria.obx.cxp.mobile.BackupSet> iter = mobileBackupSets.iterator(); iter.hasNext();)
			{
				com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet = iter.next();
				if (!bsetID.equals(mobileBackupSet.getID()))
				{
					continue;
				}
				
				BackupSet updatedBackupSet = backupSet.clone();
				MobileBackupSetConverter.convert(updatedBackupSet, mobileBackupSet, true);
				// For read-only client sets, the stored set is passed as the new set and the
				// converted clone as the old one, so the user-specific values come from the
				// client's version. Otherwise the whole converted set replaces the stored one.
				if (mobileBackupSet.isReadOnly())
				{
					preserveUserSettings(backupSet, updatedBackupSet);
				}
				else
				{
					updatedBackupSet.copy(backupSet);
				}
				iter.remove();
				DbsManager.writeInfoXml(getHomeDir(), getName(), getOwner(), backupSet.getID(), backupSet.getName(), backupSet.getType(), backupSet.getApplicationVersion());
				break;
			}
		}
		
		for (com.ixdaria.obx.cxp.mobile.BackupSet mobileBackupSet : mobileBackupSets)
		{
			// Mobile sets that match no stored set are added with the policy's default allowed IPs
			// and replicated.
			BackupSet newBackupSet = new BackupSet();
			MobileBackupSetConverter.convert(newBackupSet, mobileBackupSet, true);
			addDefaultAllowedIP(newBackupSet, policy);
			addBackupSet(newBackupSet);
			addRepBSet(newBackupSet);
			DbsManager.writeInfoXml(getHomeDir(), getName(), getOwner(), newBackupSet.getID(), newBackupSet.getName(), newBackupSet.getType(), newBackupSet.getApplicationVersion());
		}
	}
	
	public void updateBackupSetsV7ByClient(List<? extends com.ixdaria.obx.cxp.mobile.BackupSet> clientBackupSets, boolean updateComputerName, String clientVersion, Policy policy, String computerName, String os) throws SQLException
	{
		// Syncs v7 client sets with stored ones. Matched client entries are removed from
		// clientBackupSets, so the leftovers are added as new at the end.
		List<BackupSet> backupSetList = getSubKeys(BackupSet.class);
		ArrayList<String> removeIDList = new ArrayList<String>();
		HashMap<String, List<String>> removedDestIDMap = new HashMap<String, List<String>>();
		
		for (BackupSet backupSet : backupSetList)
		{
			if (backupSet == null || backupSet.isMobileType())
			{
				continue;
			}
			
			if (DebugFlags.profileServiceDebug)
			{
				ServerConfig.getSystemLogger().logInfo("[Debug:ProfileService] [doSetProfile] Start update profile, thread id = " + Long.toString(Thread.currentThread().threadId()) + ", bSet = " + backupSet.getName(), "", "", SystemLog.Type.ProfileServiceInfo);
			}
			
			// Filtered sets are neither updated nor deleted, so they survive even when the client
			// omits them.
			if (BackupSetFilter.isSkipped(backupSet, clientVersion) || backupSet.isProxmoxVEType())
			{
				continue;
			}
			
			String bsetID = backupSet.getID();
			List<String> removedDestIDList = new ArrayList<String>();
			com.ixdaria.obx.cxp.cloud.BackupSet clientBackupSet = null;
			// Non-cloud client entries with a matching ID are removed without being used. The
			// first cloud entry with the ID is the one used.
			for (Iterator<? extends com.ixdaria.obx.cxp.mobile.BackupSet> iter = clientBackupSets.iterator(); iter.hasNext();)
			{
				com.ixdaria.obx.cxp.mobile.BackupSet candidate = iter.next();
				if (!bsetID.equals(candidate.getID()))
				{
					continue;
				}
				
				if (candidate instanceof com.ixdaria.obx.cxp.cloud.BackupSet)
				{
					clientBackupSet = (com.ixdaria.obx.cxp.cloud.BackupSet) candidate;
					iter.remove();
					break;
				}
				iter.remove();
			}
			
			if (clientBackupSet != null)
			{
				BackupSet updatedBackupSet = backupSet.clone();
				String owner = clientBackupSet.getOwner();
				// skip backup sets owned by another computer
				if (!backupSet.isMultipleHostBackupSet() && owner != null && !"".equals(owner) && computerName != null && !"".equals(computerName) && !StringUtil.isEqualIgnoreCase(computerName, owner) || backupSet.isProxmoxVEType())
				{
					continue;
				}
				
				// The destinations before the update, used below to carry migration state and to
				// find removed package destinations.
				com.ixdaria.obx.cxp.obs.DestinationSettings origDestSettings = updatedBackupSet.getDestinationSettings().clone();
				UserConverter.copyBackupSet(updatedBackupSet, clientBackupSet, updateComputerName, clientVersion);
				if (clientBackupSet.isReadOnly())
				{
					preserveUserSettings(backupSet, updatedBackupSet);
				}
				else
				{
					updatedBackupSet.copy(backupSet);
				}
				
				// Every '+' in os becomes a space, for example "Mac+OS+X" becomes "Mac OS X". os
				// must be non-null.
				backupSet.setOS(os.replace('+', ' '));
				if (!backupSet.isRunOnServer() && StringUtil.isEqual(clientBackupSet.getOwner(), computerName))
				{
					backupSet.setOS(os.replace('+', ' '));
				}
				
				preserveDestinations(backupSet.getDestinationSettings(), origDestSettings, policy, removedDestIDList);
				// When the set had a server destination before and has none now, it is taken out
				// of server run and restore drill.
				if (!"".equals(DestinationUtil.getServerDestinationID(origDestSettings)) && "".equals(DestinationUtil.getServerDestinationID(backupSet.getDestinationSettings())))
				{
					ServerConfig.getServerRun().removeBackupSet(this, bsetID);
					RestoreDrillManager.getInstance().removeBackupSet(getID(), bsetID);
				}
			}
			else if (isDeleteBackupSet(false, false))
			{
				removeIDList.add(bsetID);
				for (AbstractDestination dest : backupSet.getDestinationSettings().getSystemDestinationList())
				{
					if (PolicyDestinationUtil.isPackageDestination(dest, policy))
					{
						removedDestIDList.add(dest.getID());
					}
				}
			}
			
			if (!removedDestIDList.isEmpty())
			{
				removedDestIDMap.put(bsetID, removedDestIDList);
			}
		}
		
		if (DebugFlags.profileServiceDebug)
		{
			ServerConfig.getSystemLogger().logInfo("[Debug:ProfileService] [doSetProfile] Start delete Bset, thread id = " + Long.toString(Thread.currentThread().threadId()), "", "", SystemLog.Type.ProfileServiceInfo);
		}
		
		// Migration is stopped and migrated v6 data removed before the set itself, while it can
		// still be looked up.
		for (String removeID : removeIDList)
		{
			stopDataMigNRemoveMigV6Data(removeID);
			removeSubKeyByID(removeID, com.ixdaria.obx.cxp.mobile.BackupSet.class);
			ServerConfig.removeBackupSetData(this, removeID);
			ServerConfig.getServerRun().removeBackupSet(this, removeID);
			RestoreDrillManager.getInstance().removeBackupSet(getID(), removeID);
		}
		
		// Destination records are refreshed for the removed package destination IDs of each set.
		DbsFunction.refreshDestinationsBySet(getID(), removedDestIDMap);
		
		if (DebugFlags.profileServiceDebug)
		{
			ServerConfig.getSystemLogger().logInfo("[Debug:ProfileService] [doSetProfile] Start add Bset, thread id = " + Long.toString(Thread.currentThread().threadId()), "", "", SystemLog.Type.ProfileServiceInfo);
		}
		
		// add the remaining backup sets that are new from the client
		for (com.ixdaria.obx.cxp.mobile.BackupSet candidate : clientBackupSets)
		{
			if (!(candidate instanceof com.ixdaria.obx.cxp.cloud.BackupSet))
			{
				continue;
			}
			
			com.ixdaria.obx.cxp.cloud.BackupSet clientBackupSet = (com.ixdaria.obx.cxp.cloud.BackupSet) candidate;
			BackupSet newBackupSet = new BackupSet();
			UserConverter.copyBackupSet(newBackupSet, clientBackupSet, updateComputerName, clientVersion);
			addDefaultAllowedIP(newBackupSet, policy);
			newBackupSet.setVerifiedClientVersion(clientVersion);
			
			AbstractDestination primaryDest = DestinationUtil.getPrimaryDestination(newBackupSet.getDestinationSettings());
			if (primaryDest != null)
			{
				// New v7 sets are marked VERIFIED_LOCKED, where the v6 path uses NOT_STARTED.
				primaryDest.setMigrationFlags(MigrationFlags.VERIFIED_LOCKED);
			}
			
			addBackupSet(newBackupSet);
			addRepBSet(newBackupSet);
			
			if (DebugFlags.profileServiceDebug)
			{
				ServerConfig.getSystemLogger().logInfo("[Debug:ProfileService] [doSetProfile] Added Bset, " + newBackupSet.getName() + "thread id = " + Long.toString(Thread.currentThread().threadId()), "", "", SystemLog.Type.ProfileServiceInfo);
			}
		}
	}
	
	private void stopDataMigNRemoveMigV6Data(String bsetID)
	{
		if (bsetID == null)
		{
			return;
		}
		
		// getBackupSet is used so a policy-only set is also found. It may add that set to the
		// stored list just before its removal.
		BackupSet backupSet = getBackupSet(bsetID);
		if (backupSet == null)
		{
			return;
		}
		
		MigrateV6Data dataMigrationJob = ServerConfig.getJobManager().getMigrateV6Data();
		if (dataMigrationJob != null)
		{
			dataMigrationJob.stopMigration(this, backupSet);
		}
		
		RemoveMigratedV6DataJob removeDataJob = ServerConfig.getJobManager().getRemoveMigratedV6DataJob();
		if (removeDataJob != null)
		{
			removeDataJob.removeData(this, backupSet);
		}
	}
	
	private void preserveDestinations(com.ixdaria.obx.cxp.cloud.DestinationSettings newDestSettings, com.ixdaria.obx.cxp.cloud.DestinationSettings oldDestSettings, Policy policy, List<String> removedPkgDestIdList)
	{
		// Clone old dest setting 
		com.ixdaria.obx.cxp.cloud.DestinationSettings clonedOldDestSettings = oldDestSettings.clone();

		// Copy the cloned old dest setting to new one
		for (AbstractDestination newDest : newDestSettings.getDestinationList())
		{
			AbstractDestination copyDestination = (AbstractDestination) clonedOldDestSettings.removeSubKeyByID(newDest.getID(), AbstractDestination.class);

			// destination not in the old settings
			if (copyDestination == null)
			{
				continue;
			}
			
			// Migration locks and status and the top folder are kept from the old destination. The
			// rest of the new destination comes from the client.
			newDest.setV6DataMigrateLock(copyDestination.getV6DataMigrateLock());
			newDest.setDataMigrationMappingMergedToIndex(copyDestination.isDataMigrationMappingMergedToIndex());
			newDest.setDataMigrationStatus(copyDestination.getDataMigrationStatus());
			newDest.setV6ClusterMigrateLock(copyDestination.getV6ClusterMigrateLock());
			newDest.setV6Index2Migrate(copyDestination.isV6Index2Migrate());
			newDest.setTopDir(copyDestination.getTopDir());
		}
		
		// Collect the IDs of removed package destinations
		for (AbstractDestination copyDestination : clonedOldDestSettings.getDestinationList())
		{
			// Only when a list is supplied, removed package destinations are recorded for
			// refreshDestinationsBySet.
			if (removedPkgDestIdList != null && PolicyDestinationUtil.isPackageDestination(copyDestination, policy))
			{
				removedPkgDestIdList.add(copyDestination.getID());
			}
		}
	}

	private void addDefaultAllowedIP(BackupSet newBSet)
	{
		//Add the default Allowed IP
		addDefaultAllowedIP(newBSet, PolicyUtil.getPolicy(this, false));
	}
	
	private void addDefaultAllowedIP(BackupSet newBSet, Policy usedPolicy)
	{
		//Add the default Allowed IP
		AbstractSettings allowedIPSettings = PolicySettingsLoader.findSettings(usedPolicy.getDefaultValues().getAllowedIPSettingsList(), IConstant$Module.getModule(newBSet.getType()), false);
		
		if (allowedIPSettings instanceof AllowedIPSettings)
		{
			// The policy's default allowed IPs are cloned, so the policy's own objects are not
			// added to the set.
			AllowedIPSettings tmpAllowedIPSetting = ((AllowedIPSettings)allowedIPSettings).clone();
			
			for (AllowedIP allowedIP: tmpAllowedIPSetting.getAllowedIPList())
			{
				newBSet.addAllowedIP(allowedIP);
			}
		}
		
		// Every new set ends up with at least one allowed IP; when neither the policy nor the set
		// has one, a default entry with a new key ID is added.
		if (newBSet.getAllowedIPList().isEmpty())
		{
			AllowedIP allowedIP = AdvertisementDefaults.createAllowedIP(Key.generateID());
			newBSet.addAllowedIP(allowedIP);
		}
	}

	private void addRepBSet(BackupSet newBSet)
	{
		// Nothing happens when replication is off. With per-set replication, only PAID or TRIAL
		// users whose new-set flag is on are added; other user types are not. Without per-set
		// replication, every new set is added.
		if(!ServerConfig.getReplicationSettings().isEnableReplication())
		{
			return;
		}
		if(ServerConfig.getReplicationSettings().isReplicateIndividualBset())
		{
			if("PAID".equals(this.getType()))
			{
				if(ServerConfig.getReplicationSettings().isReplicateNewPaidBSet())
				{
					ServerConfig.addReplicationBackupSet(this, newBSet.getID());
				}
			}
			else if("TRIAL".equals(this.getType()))
			{
				if(ServerConfig.getReplicationSettings().isReplicateNewTrialBSet())
				{
					ServerConfig.addReplicationBackupSet(this, newBSet.getID());
				}
			}
		}
		else
		{
			ServerConfig.addReplicationBackupSet(this, newBSet.getID());
		}
	}
	
	/**
	 * Lists the folders under home/db/ClientLogs; files are skipped. Returns null when that folder
	 * does not exist. SneakyThrows lets the checked IOException escape.
	 */
	@JsonIgnore
	@SneakyThrows
	public List<File> getComputerNameDirList()
	{
		try
		{
			File dbDir = new File(getHomeDir(), "db");
			File clientLogHome = new File(dbDir, "ClientLogs");

			if(!FileUtil.exists(clientLogHome)) 
			{
				return null;
			}
			List<File> files = new ArrayList<File>();


			FolderIterator folderIter = null;

			try
			{
				folderIter = FolderIterator.getInstance(clientLogHome.getCanonicalPath());

				while (folderIter.hasNext())
				{
					ChildFile folderCF = (ChildFile) folderIter.next();
					if (folderCF == null || folderCF.isFile())
					{
						continue;
					}

					File folder = new File(clientLogHome, folderCF.getName());
					files.add(folder);
				}
			}
			finally
			{
				// The iterator is closed even when listing fails.
				if (folderIter != null)
				{
					folderIter.close();
				}
			}
			return files;
		}
		catch (IOException e)
		{
			String msg = e.getMessage();
			// Network errors, or a home that no longer exists, clear the cached home so the next
			// lookup has to resolve it again. The error is logged, then the exception is rethrown.
			if (msg != null &&
					(msg.contains("The specified network name is no longer available") ||
							msg.contains("Failed to list") ||
							msg.contains("The network path cannot be located") ||
							msg.contains("The semaphore timeout period has expired")) ||
					!FileUtil.exists(new File(getHomeDir())))
			{
				// user home is not available
				homeDir = null;

				ServerConfig.getSystemLogger().logError("[User] Failed to list file for " + getName() + ", mark user home not available.", e, getLongLoginName(), "", SystemLog.Type.SystemError);
			}

			throw e;
		}
	}
	
	@Override
	public String getStatus()
	{
		return getStatus(true);
	}
	public String getStatus(boolean needToLog)
	{
		// Reads the raw stored status. This override may change it before returning.
		String status = super.getStatus();

		// check automatic suspension
		if ("ENABLE".equals(status))
		{
			long now = System.currentTimeMillis();
			// Days to milliseconds. A value of 0 turns off trial suspension, because of the
			// trialDays > 0 check.
			long trialDays = (long)ServerConfig.getServerConfigForm().getSuspendUserDays() * 1000 * 60 * 60 * 24;
			// Uses the base settings, not this class's override, so the trial date is not worked
			// out again here.
			UserSuspendSettings userSuspendSettings = super.getUserSuspendSettings();

			// A TRIAL user past registration plus trial length, or a PAID user past an enabled
			// suspend date, is stored as SUSPENDED. For example, with 30 days and registration 31
			// days ago, the user is suspended.
			if (("TRIAL".equals(getType()) && trialDays > 0 && getRegistrationDate() + trialDays < now) || ("PAID".equals(getType()) && userSuspendSettings.isEnabled() && userSuspendSettings.getDate() < now))
			{
				setStatus("SUSPENDED");
				
				if (needToLog)
				{
					ArrayList<ChangeRecord> changes = new ArrayList<ChangeRecord>();
					AdminLog.addStringChange(changes, "Status", "ENABLE", "SUSPENDED");
					logAdminLog(changes);
				}
				
				return "SUSPENDED";
			}
		}
		// re-enable an MFA locked user when MFA is disabled
		else if ("LOCKED_BY_MFA".equals(status) && !getSecuritySettings().isEnable())
		{
			setStatus("ENABLE");
			ArrayList<ChangeRecord> changes = new ArrayList<ChangeRecord>();
			AdminLog.addStringChange(changes, "Status", "LOCKED_BY_MFA", "ENABLE");
			logAdminLog(changes);
			
			return "ENABLE";
		}
		// A stored SUSPENDED, or any pending move-user-home record, is reported as SUSPENDED. In
		// the second case the stored status is not changed.
		return "SUSPENDED".equals(status) || getMoveUserHomeRecord() != null ? "SUSPENDED" : status;
	}

	public boolean isLocked()
	{
		// Calls getStatus twice, and each call may change and log the status.
		return "LOCKED".equals(getStatus()) || "LOCKED_BY_MFA".equals(getStatus());
	}
	
	@Override
	public boolean isLockedByMFA()
	{
		return "LOCKED_BY_MFA".equals(getStatus());
	}

	@Override
	public void reenable()
	{
		// A user locked by MFA has the security lock settings cleared; others have the plain lock
		// settings cleared.
		UserLockSettings userLockSettings = (isLockedByMFA()) ? getSecuritySettings().getUserLockSettings() : getUserLockSettings();
		reenable(userLockSettings);
		
		// The status is set to ENABLE only if the user is still locked.
		if (isLocked())
		{
			setStatus("ENABLE");
		}
	}

	@Override
	@JsonIgnore
	public boolean isEnabled()
	{
		return "ENABLE".equals(getStatus());
	}

	public static void reenable(UserLockSettings userLockSettings)
	{
		if (userLockSettings == null)
		{
			return;
		}
		// Also clears the last failure time, which unlockByStatus leaves alone. A null argument is
		// ignored.
		userLockSettings.setLoginFailureCount(0);
		userLockSettings.setLockedTime(-1L);
		userLockSettings.setLastFailureTime(-1L);
	}
	
	@Override
	public UserSuspendSettings getUserSuspendSettings()
	{
		// For TRIAL users, the stored suspend settings are overwritten on every call, worked out
		// from the owner admin's free-trial parameters.
		UserSuspendSettings userSuspendSettings = super.getUserSuspendSettings();

		if ("TRIAL".equals(getType()))
		{
			userSuspendSettings.setEnabled(true);
			
			String owner = getOwner();
			Admin admin = AccountManager.getAdminByName(owner);
			if (admin == null)
			{
				// A TRIAL user whose owner admin cannot be found makes this throw.
				throw new RuntimeException("[User.getUserSuspendSettings] Owner '" + owner + "' for user '" + getName() + "' is null");
			}
			long suspendDays = admin.getEffectiveFreeTrialParam().getSuspendUserDays();
			long suspendDate = Long.MAX_VALUE;
			// Negative days turn suspension off and use the latest possible date. Otherwise the
			// date is registration plus the days in milliseconds; for example, 14 days adds
			// 1,209,600,000.
			boolean enabled = (suspendDays >= 0);

			if (enabled)
			{
				suspendDate = getRegistrationDate() + (suspendDays * 1000 * 60 * 60 * 24);
			}
			
			userSuspendSettings.setDate(suspendDate);
			userSuspendSettings.setEnabled(enabled);
		}

		return userSuspendSettings;
	}

	/**
	 * Whether the destination's quota is a system destination quota (obc7 FileService): the key is
	 * that of a system destination the policy's destination settings list and the user's sets use.
	 */
	public boolean isSystemDestinationQuota(String sDestKey, com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings destSetting, List<SystemDestination> systemDestinations)
	{
		if (sDestKey == null || destSetting == null || systemDestinations == null)
			return false;
		// True only when the key matches a given system destination whose ID also appears in the
		// policy's destination setting.
		for (SystemDestination dest : systemDestinations)
		{
			if (sDestKey.equals(dest.getDestinationKey()) && destSetting.getSystemDestination(dest.getID()) != null)
				return true;
		}
		return false;
	}

	/**
	 * Whether the backup data on the destination has reached its quota (obc7 FileService refuses
	 * the upload then): a per-destination quota against that destination's data, else the user's
	 * quota against the system destination's data (system destination quota) or against the
	 * standard quota usage. isRaw selects the compressed sizes. A negative quota is no limit.
	 */
	public boolean checkQuotaExceeded(String sDestKey, boolean isRaw, com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings destSetting, List<SystemDestination> systemDestinations)
	{
		long quota;
		long used;
		// Order of choice: per-destination quota; otherwise the user quota against this system
		// destination's data; otherwise the user quota against standard quota usage, where missing
		// statistics count as 0.
		if (isPerDestinationQuota(sDestKey))
		{
			quota = getPerDestinationQuotaSize(sDestKey);
			used = getPerDestinationBackupDataSize(sDestKey, isRaw);
		}
		else if (isSystemDestinationQuota(sDestKey, destSetting, systemDestinations))
		{
			quota = getQuota();
			used = getSystemDestinationBackupDataSize(sDestKey, isRaw, destSetting);
		}
		else
		{
			quota = getQuota();
			StatisticsBean stat = getStandardQuota(false);
			used = stat == null ? 0 : (isRaw ? stat.getCompressedSize() : stat.getUncompressedSize());
		}
		// Reached means exceeded, so usage equal to the quota counts. For example, quota 100 and
		// used 100 give true, and quota -1 always gives false.
		return quota >= 0 && used >= quota;
	}

	private void logAdminLog(ArrayList<ChangeRecord> changes)
	{
		// Each change is logged as a profile change, and the user is marked updated only when
		// there was at least one change.
		if (changes.size() > 0)
		{
			for (ChangeRecord record : changes)
			{
				ServerConfig.getSystemLogger().log("[Profile] " + record.toString(), getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", true);
			}
			setUpdated(true);
		}
	}
	
	public ArrayList<AbstractDestination> getAllQuotaCheckDestinations(List<BackupSet> bSetList)
	{
		// Clones of every destination of every given set, so callers can change them freely. A
		// null list gives an empty one.
		ArrayList<AbstractDestination> absDestList = new ArrayList<AbstractDestination>();
		if (bSetList == null)
			return absDestList;
		
		for (Iterator<BackupSet> bSetIter = bSetList.iterator(); bSetIter.hasNext();)
		{
			BackupSet backupSet = bSetIter.next();
			
			com.ixdaria.obx.cxp.obs.DestinationSettings destSettings = backupSet.getDestinationSettings();
		
			for (Iterator<AbstractDestination> iterDest = destSettings.getDestinationList().iterator(); iterDest.hasNext();)
			{
				AbstractDestination absDest = iterDest.next();
				absDestList.add(absDest.clone());
			}
		}
		return absDestList;
	}
	
	public long getUsedQuota(List<BackupSet> bSetList)
	{
		// Sums the compressed sizes of the data, retention and recycle bin areas over the given
		// sets. Missing statistics add 0, and a null list gives 0.
		long usedQuota = 0;
		if (bSetList == null)
			return usedQuota;

		StatisticsBean statisticsBean = null;

		for (BackupSet backupSet : bSetList)
		{
			statisticsBean = backupSet.getDataAreaStatistic();
			usedQuota += ((statisticsBean == null) ? 0 : statisticsBean.getCompressedSize());

			statisticsBean = backupSet.getRetentionAreaStatistic();
			usedQuota += ((statisticsBean == null) ? 0 : statisticsBean.getCompressedSize());
			
			statisticsBean = backupSet.getRecycleBinStatistic();
			usedQuota += ((statisticsBean == null) ? 0 : statisticsBean.getCompressedSize());
		}

		return usedQuota;
	}

	public long getLastBackupStartTime(List<BackupSet> bSetList)
	{
		// The latest start time over the given sets, or -1 when the list is null, empty or never
		// backed up.
		long lastBackupStartTime = -1;
		if (bSetList == null)
			return lastBackupStartTime;
		
		for(BackupSet bSet : bSetList)
		{	
			long bSetLastBackupStartTime = bSet.getLastBackupStartTime();
			
			if (bSetLastBackupStartTime > lastBackupStartTime)
			{
				lastBackupStartTime = bSetLastBackupStartTime;
			}
		}
		
		return lastBackupStartTime;
	}
	
	public boolean isPreV7()
	{
		// True while the pre-v7 profile XML still exists under home/db.
		File dbDir = new File(getHomeDir(), "db");
		return FileUtil.exists(new File(dbDir, DbsConstant.UserProfile.PROFILE_XML.getFileName()));
	}
	
	public boolean migrateToOffice365V3Path(BackupSet backupSet, Office365SharePointBackupMgr office365ClassicBackupMgr, boolean isCBConnect)
	{
		// Only sets of this type with matching application settings are migrated, and only when
		// their path format is outdated. A connect request migrates only sets that run on the
		// server.
		if(backupSet == null || !"Office 365 Exchange Online".equals(backupSet.getType()))
			return false;
		
		AbstractApplicationSettings appSettings = backupSet.getApplicationSettings();
		if (!(appSettings instanceof Office365ExchangeOnlineSettings))
			return false;
		
		Office365ExchangeOnlineSettings office365Settings = (Office365ExchangeOnlineSettings)appSettings;
		boolean isRunOnServer = office365Settings.isRunOnServer();
		if (isCBConnect && !isRunOnServer)
			return false;
		
		if (!backupSet.isOffice365PathFormatOutdated(isRunOnServer))
			return false;
		
		boolean isSuccess = false;
		// The work is done on a clone, so a failed migration leaves the original set untouched.
		// Only the flags and source keys are copied back on success.
		BackupSet tmpBackupSet = backupSet.clone();
		Office365SharePointBackupMgr tmpOffice365BackupMgr = null;
		
		try
		{
			tmpBackupSet.setUser(this);
			
			// Without a manager from the caller, a temporary one is built in a per-set folder
			// under the user temp folder. Only that temporary one is cleaned up in the finally
			// block.
			if (office365ClassicBackupMgr == null)
			{
				try 
				{
					EditBackupSet.decryptOffice365Password(tmpBackupSet);
				}
				catch (Exception e) 
				{
					// ignore, the backup set may be read-only
				}
				
				// Create an Office 365 backup manager for the migration
				String tempDir = getTempDir();
				tmpBackupSet.setWorkingDir(tempDir);
				File backupManagerHome = new File(tempDir, backupSet.getID());
				tmpOffice365BackupMgr = new Office365SharePointBackupMgr(tmpBackupSet, backupManagerHome.getAbsolutePath());
				office365ClassicBackupMgr = tmpOffice365BackupMgr;
			}
			
			Office365ExchangeOnlineSettings tmpOffice365Settings = (Office365ExchangeOnlineSettings)tmpBackupSet.getApplicationSettings();
			
			// migrate the path to Office 365 v3 or newer version 
			tmpBackupSet.migrateOffice365Source(office365ClassicBackupMgr);
			
			// copy the migrated module flags back
			office365Settings.setPublicFolders(tmpOffice365Settings.isPublicFolders());
			office365Settings.setOutlook(tmpOffice365Settings.isOutlook());
			office365Settings.setOneDrive(tmpOffice365Settings.isOneDrive());
			office365Settings.setPersonalSite(tmpOffice365Settings.isPersonalSite());
			office365Settings.setSiteCollections(tmpOffice365Settings.isSiteCollections());
			
			// save back to original backup set
			backupSet.setSelectedSourceKeyList(tmpBackupSet.getSelectedSourceKeyList());
			backupSet.setDeselectedSourceKeyList(tmpBackupSet.getDeselectedSourceKeyList());
			
			// Writes the migrated set back into the stored profile through updateBackupSet. The
			// change is not saved to disk here.
			updateBackupSet(backupSet);
			isSuccess = true;
			
			ServerConfig.getSystemLogger().logInfo("[User.migrateToOffice365V3Path] The path for Office 365 backup set " + tmpBackupSet.getName() + " (" + tmpBackupSet.getID() + ")" +
					" of User " +  tmpBackupSet.getUser().getName() + " is migrated successfully."
					, tmpBackupSet.getUser().getName(), "", SystemLog.Type.SystemInfo);
		}
		catch (Throwable t)
		{
			ServerConfig.getSystemLogger().logError("[User.migrateToOffice365V3Path] The path migration for Office 365 backup set " + tmpBackupSet.getName() + " (" + tmpBackupSet.getID() + ")" +
					" of User " +  tmpBackupSet.getUser().getName() + " is failed."
					, t, tmpBackupSet.getUser().getName(), "", SystemLog.Type.SystemError);
			isSuccess = false;
		}
		finally
		{
			if (tmpOffice365BackupMgr != null)
			{
				try
				{
					tmpOffice365BackupMgr.cleanup();
				}
				catch (Throwable t)
				{
					// ignore any exceptions
				}
			}
		}
		
		return isSuccess;
	}
	
	public static void migrateV7User()
	{
		// Allowed IP IDs start at the current time and count up, so each set added in this run
		// gets a distinct ID.
		long allowedIPID = System.currentTimeMillis();
		for (User user : ServerConfig.getUserStore().getUsers())
		{
			try
			{
				// Policy-owned (read-only) sets are skipped. For each stored set, the steps run in
				// a fixed order: allowed IP, MSSQL backup mode, schedules, CDP, delta default, v6
				// destinations, then CDP and schedule merging.
				for (BackupSet bset : user.getSubKeys(BackupSet.class))
				{
					if (bset.isReadOnly())
					{
						continue;
					}
					if (isMigrateAllowedIPInBset(bset, allowedIPID++))
					{
						ServerConfig.getSystemLogger().log("[User.migrateAllowedIP] Added IP Allowed for Restore: [From: 0.0.0.0, To: 255.255.255.255] to the backup set \"" + bset.getID() + "\"", user.getLongLoginName(), "", SystemLog.Type.UserChangeLog, "", false);
					}
					migrateBkpMethodType(bset);
					migrateBackupSetSchedule(bset);
					// migrateCDP and migrateBackupSetSchedule read the backup mode that
					// migrateBkpMethodType has just set, so that call must come first.
					migrateCDP(bset);
					addUploadFullIfGenDeltaFail(bset);
					
					user.checkAndSetDestinationToV6BSet(bset);
					
					// combine multiples Cdp & periodic schedule
					migrateCdpAndPeriodicSch(bset);
				}
			}
			catch (SettingRuntimeException e)
			{
				// skip this user
			}
		}
		// The store is saved once, after all users have been processed.
		ServerConfig.getUserStore().save();
	}
	
	public static boolean migrateCdpAndPeriodicSch(BackupSet bset)
	{
		// The non-short-circuit | makes all three steps run even when an earlier one reports a
		// change.
		return migrateV6BackupInterval(bset.getScheduleSettings(), bset.getClientVersion()) 
				| combineCdp(bset) 
				| bset.migrateCdpSettingsToPeriodicSchedule();
	}
	
	public static boolean migrateV6BackupInterval(com.ixdaria.obx.cxp.obs.ScheduleSettings schedSettings, String clientVer)
	{
		boolean isFromV6 = CbsWebUtil.isV6ClientVersion(clientVer);
		boolean isConverted = false;
		for (AbstractSchedule schedule : schedSettings.getScheduleList())
		{
			if (!(schedule instanceof DailySchedule) && !(schedule instanceof WeeklySchedule))
			{
				continue;
			}
			
			int v6Interval = -1;
			try
			{
				// -2 marks "value absent". When the stored value has the wrong type, v6Interval
				// stays -1, so the value is still removed and -1 stored.
				v6Interval = schedule.getIntegerValue("v6-backup-interval", -2);
			}
			catch (SettingException$InvalidValueTypeExpt e)
			{
				e.printStackTrace();
			}
			if (v6Interval != -2)
			{
				schedule.removeValue("v6-backup-interval");
				// The interval is carried over only for v6 clients; other clients get -1.
				schedule.updateValue("backup-interval", isFromV6 ? v6Interval : -1);
				isConverted = true;
			}
		}
		
		return isConverted;
	}
	
	public static boolean combineCdp(BackupSet bset)
	{
		List<? extends Key> cdpSettings = bset.getSubKeys(com.ixdaria.obx.cxp.obs.CdpSettings.class);
		// One CDP block or none means nothing to merge.
		if (cdpSettings.size() <= 1)
		{
			return false;
		}

		boolean isFromV6 = CbsWebUtil.isV6ClientVersion(bset.getClientVersion());

		// Keeps the v6 block for v6 clients and the v7 block otherwise, relabels it v7, and
		// replaces every CDP block with it.
		com.ixdaria.obx.cxp.obs.CdpSettings mergedCdpSettings = bset.getCdpSettings(isFromV6 ? "v6" : "v7");
		mergedCdpSettings.setVersion("v7");
		bset.removeSubKeys(com.ixdaria.obx.cxp.obs.CdpSettings.class);
		bset.setCdpSettings(mergedCdpSettings);

		return true;
	}
	
	private static void migrateBkpMethodType(BackupSet bset)
	{
		if (!"Microsoft SQL Server".equals(bset.getType()))
		{
			return;
		}
		
		AbstractApplicationSettings appSettings = bset.getApplicationSettings();
		if (!(appSettings instanceof MSSQLSettings))
		{
			return;
		}
		MSSQLSettings mssqlSettings = (MSSQLSettings) appSettings;
		
		// A set that already has a backup mode is left alone.
		if (mssqlSettings.getValue("backup-mode") != null) // already migrated
		{
			return;
		}
		
		String clientVer = bset.getClientVersion();
		// With no client version, any LOG schedule gives mode "1", schedules without LOG give "0",
		// and no schedules at all give "1". v6 clients get "1" and newer clients "0".
		if ("".equals(clientVer)) // version unknown, try to recognize from schedule
		{
			boolean isScheduleFound = false;
			boolean isLogBackupFound = false;
			for (AbstractSchedule schedule : bset.getScheduleSettings().getScheduleList())
			{
				isScheduleFound = true;
				if ("LOG".equals(schedule.getBackupType()))
				{
					isLogBackupFound = true;
					break;
				}
			}

			if (isScheduleFound)
			{
				if (isLogBackupFound)
				{
					mssqlSettings.addValue(new StringValue("backup-mode", "1"));
				}
				else
				{
					mssqlSettings.addValue(new StringValue("backup-mode", "0"));
				}
			}
			else
			{
				mssqlSettings.addValue(new StringValue("backup-mode", "1"));
			}
		}
		else if (CbsWebUtil.isV6ClientVersion(clientVer))
		{
			mssqlSettings.addValue(new StringValue("backup-mode", "1"));
		}
		else
		{
			mssqlSettings.addValue(new StringValue("backup-mode", "0"));
		}
	}
	
	private static String getDistinctScheduleId(String id, List<? extends AbstractSchedule> schList)
	{
		// When any schedule, the one being renamed included, already uses the ID, the next number
		// is tried; a non-numeric ID gets a newly generated one. This repeats until the ID is
		// free. For example, IDs [5, 5, 6] turn 5 into 7.
		for (AbstractSchedule sch : schList)
		{
			if (sch.getID().equals(id))
			{
				String nextId = null;
				try
				{
					nextId = Long.toString(Long.parseLong(sch.getID()) + 1L);
				}
				catch (NumberFormatException nfe)
				{
					nextId = AbstractSchedule.generateID();
				}
				return getDistinctScheduleId(nextId, schList);
			}
		}
		return id;
	}

	private static void migrateBackupSetSchedule(BackupSet bset)
	{
		com.ixdaria.obx.cxp.obs.ScheduleSettings schSettings = bset.getScheduleSettings();
		String appType = bset.getType();

		for (AbstractSchedule schedule : schSettings.getScheduleList())
		{
			// The count is taken afresh for each schedule, so of two schedules sharing an ID the
			// first is renamed and the second then counts 1 and keeps its ID.
			int sameIdCount = 0;
			for (AbstractSchedule other : schSettings.getScheduleList())
			{
				if (other.getID().equals(schedule.getID()))
				{
					sameIdCount++;
				}
			}
			// Only a schedule whose ID another schedule shares gets a new one.
			if (sameIdCount > 1)
			{
				schedule.setID(getDistinctScheduleId(schedule.getID(), schSettings.getScheduleList()));
			}
			// For these set types, FILE schedules become DATABASE.
			if ("MySQL".equals(appType) 
					|| "Lotus Notes".equals(appType)
					|| "Microsoft Exchange Mail".equals(appType)
					|| "VMware Virtualization".equals(appType) 
					|| "Microsoft Windows Virtualization".equals(appType) 
					|| "System State".equals(appType)
					|| "Microsoft Windows System Backup".equals(appType)) 
			{
				if ("FILE".equals(schedule.getBackupType()))
				{
					schedule.setBackupType("DATABASE");
				}
			}
			else if ("Microsoft SQL Server".equals(appType))
			{
				// For MSSQL, LOG schedules become INCREMENTAL in mode "0", and INCREMENTAL ones
				// become LOG in mode "1".
				if ("0".equals(bset.getMSSQLBackupMode()) 
						&& "LOG".equals(schedule.getBackupType()))
				{
					schedule.setBackupType("INCREMENTAL");
				}
				else if ("1".equals(bset.getMSSQLBackupMode()) 
						&& "INCREMENTAL".equals(schedule.getBackupType()))
				{
					schedule.setBackupType("LOG");
				}
			}
		}
	}
	
	private static void migrateCDP(BackupSet bset)
	{
		if (!"Microsoft SQL Server".equals(bset.getType()))
		{
			return;
		}
		
		com.ixdaria.obx.cxp.obs.CdpSettings cdpSettings = bset.getCdpSettings();
		
		// Same mode mapping as for schedules, applied to the CDP backup type.
		if ("0".equals(bset.getMSSQLBackupMode()) 
				&& "LOG".equals(cdpSettings.getBackupType()))
		{
			cdpSettings.setBackupType("INCREMENTAL");
		}
		else if ("1".equals(bset.getMSSQLBackupMode()) 
				&& "INCREMENTAL".equals(cdpSettings.getBackupType()))
		{
			cdpSettings.setBackupType("LOG");
		}
	}
	
	public static boolean isMigrateAllowedIPInBset(BackupSet bset, long id)
	{
		boolean isMigrate = false;
		// A null list is replaced with an empty one. An empty list gets one default entry with the
		// given ID, and true is returned.
		if (bset.getAllowedIPList() == null)
		{
			bset.setAllowedIPList(new ArrayList<AllowedIP>());
		}
		
		if (bset.getAllowedIPList().size() == 0)
		{
			bset.addAllowedIP(AdvertisementDefaults.createAllowedIP(Long.toString(id)));
			isMigrate = true;
		}
	
		return isMigrate;
	}
	
	public boolean hasBSet(String bsetID)
	{
		if (bsetID == null)
		{
			return false;
		}
		
		// Looks only at stored sets, unlike hasBackupSet, which also finds policy-only sets.
		List<?extends Key> bsetList = getSubKeys(BackupSet.class);
		for (Iterator<?extends Key> bsetIter = bsetList.iterator(); bsetIter.hasNext();)
		{
			Key tmpKey = (Key)bsetIter.next();
			if (!(tmpKey instanceof BackupSet))
			{
				continue;
			}
			
			BackupSet bset = (BackupSet)tmpKey;
			if (bsetID.equals(bset.getID()))
			{
				return true;
			}
		}
		return false;
	}

	@JsonIgnore
	public UserGroup getEffectiveGroup()
	{
		List<String> effectiveUserGroupIDList = getGroupPolicySettings().getUserGroupIDList();
		if(effectiveUserGroupIDList == null || effectiveUserGroupIDList.isEmpty())
		{
			return null;
		}
		// Only the first group ID counts. Null or empty lists, or a null first ID, give null.
		String userGroupID = effectiveUserGroupIDList.get(0);
		
		if(userGroupID == null)
		{
			return null;
		}
		
		return ServerConfig.getUserGroupManager().getUserGroup(userGroupID);
	}

	public void setRunDirectQuotaEnabled(boolean v) 
	{
		updateValue("run-direct-quota-enabled", v);
	}

	public boolean isRunDirectQuotaEnabled() 
	{
		try 
		{
			// A value of the wrong type reads as false.
			return getBooleanValue("run-direct-quota-enabled");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			// set default
			return false;
		}
	}

	public void setRunDirectQuota(long v) 
	{
		updateValue("run-direct-quota", v);
	}
	
	public long getRunDirectQuota()
	{
		try 
		{
			// A value of the wrong type reads as 0.
			return getLongValue("run-direct-quota");
		} 
		catch (SettingException$InvalidValueTypeExpt e) 
		{
			// set default
			return 0;
		}
	}
	
	public boolean isCbkGoExpiryEmailSent() 
	{
		try 
		{
			// Missing or wrong-typed values read as false.
			return getBooleanValue("subscription-expiry-email-sent", false);
		} catch (SettingException$InvalidValueTypeExpt e) 
		{ 
			// set default
			return false;
		}
	}
	
	public void setCbkGoExpiryEmailSent(boolean isExpiryEmailSent)
	{
		updateValue("subscription-expiry-email-sent", isExpiryEmailSent);
	}
	
	@JsonIgnore
	public static boolean isValid4ACB(String clientType, String retentionType)
	{
		if(clientType == null || retentionType == null)
			return false;
		
		// Only the ACB client with ADVANCED retention is invalid. A null client type or retention
		// type is also invalid.
		if("ACB".equals(clientType) && "ADVANCED".equals(retentionType))
			return false;
		
		return true;
	}
	
	@JsonIgnore
	public static String getValidTimezone(String timezone)
	{
		if (timezone == null || "".equals(timezone))
		{
			return "";
		}
		
		try
		{
			// Numeric values are normalized, for example "08" and "+8" both give "8". Anything
			// else is resolved through DateUtil.
			return Integer.valueOf(timezone).toString();
		}
		catch (NumberFormatException e)
		{
			return DateUtil.getTimezone(timezone, 1).toString();
		}
	}
	
	private static void addUploadFullIfGenDeltaFail(BackupSet bSet)
	{
		if(bSet == null)
			return;

		com.ixdaria.obx.cxp.cloud.InFileDeltaSettings settings = bSet.getInFileDeltaSettings();
		// The value is added as true only when absent, so an existing choice is kept.
		if(settings.getValue("upload-full-if-gen-delta-failed") != null)
			return;

		settings.addValue(new BooleanValue("upload-full-if-gen-delta-failed", true));
	}
	
	private static void addGranularRestore(BackupSet bSet)
	{
		if(bSet == null)
			return;
		
		// The value is added as false only when absent.
		if(bSet.getValue("openDirect-enabled") != null)
			return;

		bSet.addValue(new BooleanValue("openDirect-enabled", false));
	}
	
	public MoveUserHomeRecord getMoveUserHomeRecord()
	{
		List<MoveUserHomeRecord> keyList = getSubKeys(MoveUserHomeRecord.class);
		// Only the first record counts. A non-null record makes getStatus report SUSPENDED.
		return !keyList.isEmpty() ? keyList.get(0) : null;
	}
	
	public void setMoveUserHomeRecord(MoveUserHomeRecord moveUserHomeRecord)
	{
		setSubKey(moveUserHomeRecord);
	}
	
	@Override
	public String getOwner()
	{
		String ownerName = super.getOwner();
		// When the stored owner differs from the admin's effective owner, the stored owner is
		// replaced. An unknown admin gives "". The change is logged and the whole user store is
		// saved, so this getter may write to disk.
		Admin admin = AccountManager.getAdminByName(ownerName);
		String backupLocationOwner = admin != null ? admin.getEffectiveOwner() : "";

		if (StringUtil.isEqual(ownerName, backupLocationOwner))	
		{
			return ownerName;
		}
		
		setOwner(backupLocationOwner);

		String msg = "Updated owner from '" + ownerName + "' to '" + backupLocationOwner + "' for user '" + getName() + "'";
		ServerConfig.getSystemLogger().logInfo("[User.getOwner] " + msg, getName(), "", SystemLog.Type.SystemInfo);

		try
		{
			write();
		}
		catch (Throwable t) 
		{
			ServerConfig.getSystemLogger().logError("[User.getOwner] Unable to write users.xml", t, "", "", SystemLog.Type.SystemError);
		}

		return backupLocationOwner;
	}
	
	@Override
	public com.ixdaria.obx.cxp.obs.SecuritySettings getSecuritySettings() 
	{
		// While SMS verification is off, every call returns a new default object, so changes made
		// to it are not kept.
		if(CbsConfig.getSystemConfig() == null || !CbsConfig.getSystemConfig().getMfa().getSmsVerification().isEnable())
			return new com.ixdaria.obx.cxp.obs.SecuritySettings();

		List<com.ixdaria.obx.cxp.obs.SecuritySettings> keys = getSubKeys(com.ixdaria.obx.cxp.obs.SecuritySettings.class);
		// A missing block is created and stored.
		if (keys.isEmpty())
		{
			keys.add(new com.ixdaria.obx.cxp.obs.SecuritySettings());
			setSecuritySettings(keys.get(0));
		}

		com.ixdaria.obx.cxp.obs.SecuritySettings securitySettings = keys.get(0);

		if (securitySettings.isEnable())
		{
			for (Phone phone : securitySettings.getPhoneList())
			{
				// Each phone's current passcode is looked up by "+" followed by country code and
				// number. For example, country code "1" and number "5551234" give "+15551234".
				PasscodeResult passcodeResult = PasscodeManager.getPasscode(PasscodeManager.Type.USER, getName(), "+" + phone.getCountryCode() + phone.getPhoneNumber());
				phone.setPasscode(passcodeResult != null ? new Passcode(passcodeResult.getPasscode(), passcodeResult.getSentTime(), CbsConfig.getSystemConfig().getMfa().getSmsVerification().getResendCooldownTime()) : null);
			}
		}

		return securitySettings;
	}
	
	public void setSecuritySettings(com.ixdaria.obx.cxp.obs.SecuritySettings securitySettings) 
	{
		// While SMS verification is off the argument is ignored.
		if(CbsConfig.getSystemConfig() == null || !CbsConfig.getSystemConfig().getMfa().getSmsVerification().isEnable())
			return;
		
		super.setSecuritySettings(securitySettings);
	}

	@Override
	public MobileAuthenticationSettings getMobileAuthenticationSettings()
	{
		com.ixdaria.cbs.system.config.EditConfigBean$MFA$MobileAuthentication mobileAuthenticationConfig = CbsConfig.getSystemConfig() != null ? CbsConfig.getSystemConfig().getMfa().getMobileAuthentication() : null;
		
		// While mobile authentication is on, support is marked on the stored object. Enforced
		// values are applied to a clone, so the stored settings keep the user's own choice.
		if (mobileAuthenticationConfig != null && mobileAuthenticationConfig.isEnable())
		{
			MobileAuthenticationSettings orig = super.getMobileAuthenticationSettings();
			orig.setSupport(true);

			// check MFA from policy
			Policy policy = PolicyUtil.getPolicy(getGroupPolicySettings().getUserGroupIDList(), false);
			MfaSettings MfaSettings = policy != null ? policy.getUserSettings().getMfaSettings() : null;

			// check subscription
			boolean isAmountLocked = false;
			if (ServerConfig.isSubscriptionEnabled())
			{
				Admin admin = AccountManager.getAdminByName(getEffectiveOwner());
				com.ixdaria.cbs.account.Admin$SubscriptionSettings adminSubscriptionSettings = admin != null ? admin.getSubscriptionSettings() : null;
				// A negative subscription amount on the owner admin locks the reminder off.
				isAmountLocked = adminSubscriptionSettings != null && adminSubscriptionSettings.getAmount() < 0D;
			}

			boolean enableMfaLogon = MfaSettings != null && MfaSettings.isEnable() && MfaSettings.isRequiredForLogon();

			MobileAuthenticationSettings ret = (enableMfaLogon || isAmountLocked) ? orig.clone() : orig;

			if (enableMfaLogon)
			{
				ret.setEnable(true);
			}
			if (isAmountLocked)
			{
				ret.setReminderEnable(false);
			}

			return ret;
		}
		else
		{
			// While mobile authentication is off, a new object with support off is returned.
			MobileAuthenticationSettings emptyMobileAuthSettings = new MobileAuthenticationSettings();
			emptyMobileAuthSettings.setSupport(false);
			return emptyMobileAuthSettings;
		}
	}
	
	@Override
	public void setMobileAuthenticationSettings(MobileAuthenticationSettings mobileAuthenticationSettings)
	{
		// While mobile authentication is off, the argument is ignored.
		if (CbsConfig.getSystemConfig() == null || !CbsConfig.getSystemConfig().getMfa().getMobileAuthentication().isEnable())
		{
			return;
		}
		
		// check MFA from policy
		Policy policy = PolicyUtil.getPolicy(getGroupPolicySettings().getUserGroupIDList(), false);
		MfaSettings MfaSettings = policy != null ? policy.getUserSettings().getMfaSettings() : null;
		
		boolean enableMfaLogon = MfaSettings != null && MfaSettings.isEnable() && MfaSettings.isRequiredForLogon();
		
		// check subscription
		boolean isAmountLocked = false;
		if (ServerConfig.isSubscriptionEnabled())
		{
			Admin admin = AccountManager.getAdminByName(getEffectiveOwner());
			com.ixdaria.cbs.account.Admin$SubscriptionSettings adminSubscriptionSettings = admin != null ? admin.getSubscriptionSettings() : null;
			isAmountLocked = adminSubscriptionSettings != null && adminSubscriptionSettings.getAmount() < 0D;
		}
		
		// keep the stored values that are enforced
		MobileAuthenticationSettings validSettings = mobileAuthenticationSettings;
		// When the policy requires MFA at logon, or the subscription is locked, the enforced
		// fields keep their stored values and the rest come from the argument. Without a stored
		// block, defaults are used.
		if (enableMfaLogon || isAmountLocked)
		{
			List<MobileAuthenticationSettings> preservedList = getSubKeys(MobileAuthenticationSettings.class);
			MobileAuthenticationSettings preserved = preservedList != null && !preservedList.isEmpty() ? preservedList.get(0) : new MobileAuthenticationSettings();

			validSettings = mobileAuthenticationSettings.clone();
			if (enableMfaLogon)
			{
				validSettings.setEnable(preserved.isEnable());
			}
			if (isAmountLocked)
			{
				validSettings.setReminderEnable(preserved.isReminderEnable());
			}
		}
		
		super.setMobileAuthenticationSettings(validSettings);
	}
	
	@Override
	public void checkUserStatus() throws Exception
	{
		if (isLocked())
		{
			// Signals a lock by throwing an Exception whose message is the lock kind.
			String status = isLockedByMFA() ? "USER_LOCKED_BY_MFA" : "USER_LOCKED";
			throw new Exception(status);
		}
	}

	@Override
	@JsonIgnore
	public PasscodeManager.Type getMfaUserType() 
	{
		return PasscodeManager.Type.USER;
	}
	
	@Override
	@JsonIgnore
	public List<MailAddress> getContactEmails() 
	{
		return ReportEmailSender.getUserContacts(this);
	}
	
	@Override
	public void writeProfileFile() 
	{
		write();		
	}
	
	@Override
	@JsonIgnore
	public void setMfaLockedStatus() 
	{
		setStatus("LOCKED_BY_MFA");
	}
	
	@Override
	@JsonIgnore
	public String getEffectiveOwner()
	{
		return getOwner();
	}
	
	@Override
	@JsonIgnore
	public String getReportLanguage()
	{
		return getLanguage();
	}
	
	@Override
	@JsonIgnore
	public String getReportDisplayName()
	{
		return ReportManager.getDisplayName(this);
	}
	
	@Override
	@JsonIgnore
	public int getPnsIconType() 
	{
	    // OBM clients get icon type 1; every other client type gets 2.
	    return "OBM".equals(getClientType()) ? 1 : 2;
	}
	
	@Override
	public void addBackupSet(BackupSet backupSet)
	{
		if (backupSet == null)
		{
			return;
		}
		
		HashSet<String> idSet = new HashSet<String>();
		// The new ID is checked against the effective list, which includes policy sets, so an ID
		// clashing with a policy set is also rejected with DuplicateBackupSetException.
		checkDuplicatedBackupSet(idSet, backupSet.getID());
		List<BackupSet> bsetList = getBackupSetList();
		for (BackupSet bset : bsetList)
		{
			checkDuplicatedBackupSet(idSet, bset.getID());
		}
		
		super.addBackupSet(backupSet);
	}
	
	@Override
	public void setBackupSetList(List<BackupSet> setList)
	{
		// Every ID in the new list must be unique, otherwise DuplicateBackupSetException is thrown
		// before anything is stored.
		HashSet<String> idSet = new HashSet<String>();
		for (BackupSet bset : setList)
		{
			checkDuplicatedBackupSet(idSet, bset.getID());
		}
		
		super.setBackupSetList(setList);
	}
	
	private void checkDuplicatedBackupSet(HashSet<String> idSet, String bsetID)
	{
		if (idSet == null)
		{
			return;
		}
		
		// The set records IDs seen so far. A repeat prints a stack trace and throws.
		if (!idSet.add(bsetID))
		{
			DuplicateBackupSetException dupBsetExcpt = new DuplicateBackupSetException();
			dupBsetExcpt.printStackTrace();
			
			throw dupBsetExcpt;
		}
	}
	
	/**
	 * null means no removal is running; while one is running, log rows are collected here. It is
	 * guarded by removingLogLock.
	 */
	private List<UserLogRow> removingLogs;
	private final Object removingLogLock = new Object();
	
	@JsonIgnore
	public boolean addRemovingLog(UserLogRow logRow)
	{
		boolean result = false;
	
		synchronized (removingLogLock) 
		{
			// if removingLogs is null, it is NOT removing
			if (removingLogs != null)
			{
				// Rows are only accepted while removal is running; otherwise false is returned.
				result = removingLogs.add(logRow);
			}
		}
		return result;
	}
	
	public List<UserLogRow> getRemovingLogs()
	{
		List<UserLogRow> copiedList = null;
		synchronized (removingLogLock)
		{
			// Returns the live list itself, not a copy, so callers share it with addRemovingLog.
			copiedList = removingLogs;
		}
		return copiedList;
	}
	
	@JsonIgnore
	public void setRemoving(boolean isRemoving)
	{
		synchronized (removingLogLock)
		{
			// Starting removal gives an empty list, and stopping sets it to null, which throws
			// away the collected rows.
			removingLogs = isRemoving ? new LinkedList<UserLogRow>() : null;
		}
	}
	
	/**
	 * Cached auto-update flag; null until first read from the database.
	 */
	private Boolean enableAUA = null;
	
	@JsonIgnore
	public boolean setEnableAUA(boolean enable)
	{
		String userName = this.getName();
		boolean result = false;
		
		// The database is updated, and the cache is set to the requested value whatever the
		// database reported.
		if(enable)
			result = CbsConfig.getCbsDb().addAutoUpdateUser(userName);
		else 
			result = CbsConfig.getCbsDb().removeAutoUpdateUser(userName) > 0;
		
		enableAUA = enable;
		return result;
	}
	
	@JsonIgnore
	public boolean isEnableAUA()
	{
		// The first read loads the flag from the database. A SQL error is printed and the cache is
		// left null.
		if(enableAUA == null)
		{
			try
			{
				enableAUA = CbsConfig.getCbsDb().hasUserEnabledAutoUpdate(this.getName());
			} 
			catch (SQLException e)
			{
				e.printStackTrace();
			} 
		}
		
		return enableAUA;
	}
	
	@Override
	@JsonIgnore
	public Policy getEffectivePolicy()
	{
		return PolicyUtil.getPolicy(this, false);
	}
	
	public static void verifySessionKey(User user, String sessionKey) throws InvalidSessionKeyException
	{
		// Users without an API secret need no session key. Otherwise the key must equal the
		// current valid key, and sessionKey must be non-null.
		String apiSecretKey = user.getApiSecretKey();
		if(apiSecretKey == null || "".equals(apiSecretKey))
		{
			// session key is not required
			return;
		}
		
		SessionKeyManager.SessionKey currentSessionKey = SessionKeyManager.getExistingValidSessionKey(user.getName());
		if(currentSessionKey != null && sessionKey.equals(currentSessionKey.getSessionKey()))
		{
			// A matching key has its keep-alive refreshed. Anything else throws
			// InvalidSessionKeyException.
			SessionKeyManager.updateKeepAlive(currentSessionKey);
		}
		else
		{
			throw new InvalidSessionKeyException();
		}
	}

	@Override
	@JsonIgnore
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
	
	public boolean updateServerJobRunner(Map<String, String> upnTransHostIdToRunnerHostIdMap)
	{
		boolean isUpdated = false;
		
		// Only stored sets are changed. For each set, the first map entry whose key ends the
		// current runner host ID replaces it, and the result says whether anything changed.
		List<BackupSet> bsetList = super.getBackupSetList();
        for (BackupSet bset : bsetList)
        {
        	ServerJobRunnerSettings runnerSettings = bset.getServerJobRunnerSettings();
        	for (Map.Entry<String, String> entry : upnTransHostIdToRunnerHostIdMap.entrySet())
        	{
	        	if (runnerSettings.getRunnerHostId().endsWith(entry.getKey()))
	        	{
	        		runnerSettings.setRunnerHostId(entry.getValue());
	        		isUpdated = true;
	        		break;
	        	}
        	}
        }
        
        return isUpdated;
	}
}
