/*
 * Holds one backup user's account record on the server: identity and password fields, quota and
 * bandwidth, licensed module switches, usage counters, contacts, ad groups, traffic and report
 * settings, and the user's backup-set configurations. Several getters do more than read a field.
 * Quota, status, type and the module switches consult the license, the server configuration and
 * the shared-quota policy, and may log, rewrite the field or suspend the account. The backupSets
 * list is the shared state that the add, lookup, replace and client-merge methods work on, and
 * several of them lock on the list itself. compareProfile checks this profile against a target
 * record, writes before/after strings into a caller's list and then saves the target; logUserInfo
 * writes a one-line dump of a target instead.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.cpf.User;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.BackupSetFilter;
import com.ixdaria.obs.core.cxp.ProfileConverter;
import com.ixdaria.obs.core.cxp.V6BackupSetReader;
import com.ixdaria.obs.core.dbs.BackupSetInfoWriter;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class UserProfile
implements IUser
{
	public final static String AUTO_UPGRADE = "Auto";

	public final static String PROMPT_USER = "Prompt";

	public final static String DO_NOT_UPGRADE = "Never";
	
	/**
	 * Groups the three upgrade constants in a fixed order. The array is public, so every caller
	 * shares this one instance. New profiles built by the add constructor start with AUTO_UPGRADE.
	 */
	public final static String[] ALL_UPGRADE_OPTION = {UserProfile.AUTO_UPGRADE, UserProfile.PROMPT_USER, UserProfile.DO_NOT_UPGRADE};

	/**
	 * The add constructor passes ALL as the email notification setting of every new profile.
	 */
	public final static String ALL = "ALL";

	public final static String ERROR = "ERROR";

	public final static String NONE = "NONE";

	/**
	 * Read once from ServerConfig when the class is initialised, so a later change to the
	 * configured backup quota does not reach this constant while the class stays loaded.
	 */
	public static final long TRIAL_QUOTA = ServerConfig.getBackupQuotaBytes();

	/**
	 * Mask written in place of secrets in the diff and dump strings. Passwords, reset passwords,
	 * LAN passwords, the admin password item and encryption keys all appear as this value on both
	 * sides, so a log shows only that something changed.
	 */
	public static final String HIDE_PASSWORD = "***";
	
	/**
	 * User Status
	 */
	private String status;

	/**
	 * User Name
	 */
	private String loginName;

	/**
	 * Password
	 */
	private String password;

	/**
	 * Scrambled Reset Password
	 */
	private String scrambledResetPwd;

	/**
	 * Alias
	 */
	private String alias;

	/**
	 * Language
	 */
	private String language;

	/**
	 * Type
	 */
	private String type;

	/**
	 * Disabled
	 */
	private String disabled;

	/**
	 * Timezone
	 */
	private String timezone;

	/**
	 * Total Upload Size
	 */
	protected long totalUploadSize;

	/**
	 * Total Upload File
	 */
	protected long totalUploadFile;

	/**
	 * Total Restore Size
	 */
	protected long totalRestoreSize;

	/**
	 * Total Restore File
	 */
	protected long totalRestoreFile;

	/** The last backup upload size */
	protected long lastUploadSize;

	/** The last backup upload file */
	protected long lastUploadFile;

	/**
	 * Registration Date
	 */
	private Date registrationDate;

	/**
	 * Last Login Date
	 */
	protected Date lastLoginDate;

	/**
	 * Date of the most recent backup. A profile made by the add constructor starts with null here.
	 */
	protected Date lastBackup;
	
	/**
	 * Size of data
	 */
	protected long dataSize;

	/**
	 * Size of retain
	 */
	protected long retainSize;

	/**
	 * No. of data file
	 */
	protected long dataFile;

	/**
	 * No. of retain file
	 */
	protected long retainFile;

	/**
	 * Backup Host
	 */
    private String backupHost;

	/**
	 * Home Directory
	 */
    private String homeDir;

	/**
	 * Quota
	 */
    private long quota;

	/**
	 * Upgrade
	 */
    private String upgrade;

	/**
	 * Enable MS SQL (Module)
	 */
    private String enabledMSSQL = "";

	/**
	 * Enable MS Exchange (Module)
	 */
    private String enabledMSExchange = "";

	/**
	 * MS Exchange Quota
	 */
    private long msExchangeQuota = 1L;

	/**
	 * Enable Oracle
	 */
    private String enabledOracle = "";

	/**
	 * Enabled LotusDomino
	 */
    private String enabledLotusDomino = "";

	/**
	 * Enabled Lotus Notes
	 */
    private String enabledLotusNotes = "";

	/**
	 * Enabled MySQL
	 */
    private String enabledMySQL = "";

	/**
	 * Enabled Delta Block
	 */
    private String enabledDeltaBlock = "";

	/**
	 * Enabled MSExchange Mailbox
	 */
    private String enabledMSExchangeMailbox = "";

	/**
	 * Enabled Nas Client
	 */
    private String enabledNasClient = "";

	/**
	 * Enabled Delta Merge
	 */
    private String enabledDeltaMerge = "";

	/**
	 * Enabled MS VM
	 */
    private String enabledMsVm = "";

	/**
	 * MS VM Quota
	 */
    private long msVmQuota = 0L;

	/**
	 * Enabled VMware
	 */
    private String enabledVMware = "";

	/**
	 * VMware Quota
	 */
    private long vmwareQuota = 0L;

	/**
	 * Bandwidth
	 */
    private long bandwidth = 0L;

	/**
	 * Enabled Shadow Copy
	 */
    private boolean enabledShadowCpy = false;

	/**
	 * Enabled Login
	 */
    private boolean enabledLogin = true;

	/**
	 * Enabled Backup
	 */
    private boolean enabledBackup = true;

	/**
	 * Total Restore Job
	 */
	protected int totalRestoreJob;

	/**
	 * Total Backup Job
	 */
	protected int totalBackupJob;

	/**
	 * Email Notification
	 */
	private String emailNotification;

	/**
	 * Notes
	 */
	private String notes;

	/**
	 * Remind Percentage
	 */
	private long remindPercentage;

	/** profile last modified */
	private String profileLastModified;

	/**
	 * Send welcome mail
	 */
	private boolean sendWelcomeMail = true;//default: enabled (i.e. send the welcome mail)

	/**
	 * MS Exchange Mailbox Quota
	 */
	private long msExchangeMailboxQuota = 0l;

	/**
	 * Last Storage Rebuild
	 */
	protected String lastStorageRebuild = "";

	/**
	 * Size of uncompressed data
	 */
	protected long totalUncompressed = 0L;

	/**
	 * Size of uncompressed retain
	 */
	protected long retainUncompressed = 0L;

	/**
	 * Client Type
	 */
	private String clientType = "";

	/**
	 * Save Encrypt Key
	 */
	private String saveEncryptKey = "";

	/**
	 * Second group of usage counters, kept beside the unprefixed ones. The constructors zero them,
	 * their setters clamp negative input to zero, and their accessors lock on this profile.
	 */
	protected long sDataSize = 0L;

	protected long sRetainSize = 0L;

	protected long sDataFile = 0L;

	protected long sRetainFile = 0L;

	protected long sTotalUploadSize = 0L;

	protected long sTotalUploadFile = 0L;

	protected long sTotalRestoreSize = 0L;

	protected long sTotalRestoreFile = 0L;

	protected long sLastUploadSize = 0L;

	protected long sLastUploadFile = 0L;

	protected int sTotalBackupJob = 0;

	protected int sTotalRestoreJob = 0;

	/**
	 * Size of uncompressed data
	 */
	protected long sTotalUncompressed = 0L;

	/**
	 * Size of uncompressed retain
	 */
	protected long sRetainUncompressed = 0L;

	/** True if the user profile storage has been updated */
	private boolean updatedStorage = false;

	/**
	 * Changed only through setUpdated and isUpdated. The copy constructor does not carry it over,
	 * so a copy starts with false.
	 */
	private boolean updated = false;

	/** True if user is LDAP User */
	private boolean ldapUser = false;

	/** Last deleted LDAP user */
	private long ldapDeleteUser = 0L;

	/** Last disabled LDAP user */
	private long ldapDisableUser = 0L;

	/** CDP Module enabled */
	private boolean enabledCdp = false;

	/** Shadow Protect Bare Metal module enabled */
	private boolean enabledShadowProtectBareMetal = false;

	/** Windows Server 2008 Bare Metal module enabled */
	private boolean enabledWinServer2008BareMetal = false;

	/**
	 * List of Backup Sets
	 */
    private List<BackupSetConfig> backupSets = new ArrayList<>();

	/**
	 * List of Contacts
	 */
    private List<Contact3> contacts = new ArrayList<>();

	/**
	 * List of Active Directory groups
	 */
    private List<Long> adGroups = new ArrayList<>();

    /** Suspend paid user */
    private String suspendPaidUser = "";

    /** The time when paid user will be suspended */
    private long suspendPaidUserDate = 0L;

    /** login failure count */
    private int loginFailureCount = 0;

    /** The time when the user was locked */
	private long userLockedTime = -1L;
	
	public final static String MINUS_SIGN = "-";
	
	/**
	 * Owner account id. UserKeyBuilder.appendAdminSuffix pairs it with loginName to form the long
	 * login name, which serves as the log key and the store key. The field is public, so code can
	 * change it without going through setOwner.
	 */
	public String sOwner = "";
	
	/** Traffic Limit */
	private TransferOptions trafficLimit = new TransferOptions();

	/** Backup report settings */
	private ContainerSettings report = new ContainerSettings();

    /**
     * Identity rests on the login name alone. Owner, type and every other field are ignored, so
     * two profiles with the same name under different owners compare equal. Anything that is not a
     * UserProfile, including null, is unequal.
     */
    @Override
	public boolean equals(Object obj) 
    {
		if (obj == null || !(obj instanceof UserProfile))
			return false;
		
		UserProfile up = (UserProfile)obj;
		
    	return loginName.equals(up.getLoginName());
    }
    
	/**
	 * Leaves every field at its declared initial value. loginName, status, type, password and the
	 * other unset strings stay null until a setter fills them.
	 */
	public UserProfile()
	{
	}

	/**
	 * Copies field by field from up. The backup-set and contact lists become new lists that hold
	 * the same element objects. Adding or removing entries in one profile does not touch the
	 * other, but editing a shared BackupSetConfig or Contact3 shows in both. The updated and
	 * updatedStorage flags are not copied and start as false.
	 */
	public UserProfile(final UserProfile up)
	{
		this.loginName = up.loginName;
		this.password = up.password;
		this.scrambledResetPwd = up.scrambledResetPwd;
		this.alias = up.alias;
		this.language = up.language;
		this.timezone = up.timezone;
		this.disabled = up.disabled;
		this.type = up.type;
		this.status = up.status;
		this.registrationDate = up.registrationDate;
		this.lastLoginDate = up.lastLoginDate;
		this.lastBackup = up.lastBackup;
		this.dataSize = up.dataSize;
		this.retainSize = up.retainSize;
		this.dataFile = up.dataFile;
		this.retainFile = up.retainFile;
		this.totalUploadSize = up.totalUploadSize;
		this.totalUploadFile = up.totalUploadFile;
		this.totalRestoreSize = up.totalRestoreSize;
		this.totalRestoreFile = up.totalRestoreFile;
		this.lastUploadSize = up.lastUploadSize;
		this.lastUploadFile = up.lastUploadFile;
	    this.backupHost = up.backupHost;
	    this.homeDir = up.homeDir;
	    this.quota = up.quota;
		this.upgrade = up.upgrade;
		this.emailNotification = up.emailNotification;
		this.totalBackupJob = up.totalBackupJob;
		this.lastInactiveReport = up.lastInactiveReport;
		this.totalRestoreJob = up.totalRestoreJob;
		// Only the list container is new here. The BackupSetConfig entries are the same objects as
		// in up.
		this.backupSets = new ArrayList<>(up.backupSets);
	    this.contacts = new ArrayList<>(up.contacts);
	    this.adGroups = new ArrayList<>(up.adGroups);
		this.lastInactiveReport = up.lastInactiveReport;
		this.lastBackupReminderReport  = up.lastBackupReminderReport;
		this.enabledMSSQL = up.enabledMSSQL;
		this.enabledMySQL = up.enabledMySQL;
		this.enabledMSExchange = up.enabledMSExchange;
		this.msExchangeQuota = up.msExchangeQuota;
		this.enabledOracle = up.enabledOracle;
		this.enabledLotusDomino = up.enabledLotusDomino;
		this.enabledLotusNotes = up.enabledLotusNotes;
		this.enabledDeltaBlock = up.enabledDeltaBlock;
	        this.enabledNasClient = up.enabledNasClient;
		this.enabledDeltaMerge = up.enabledDeltaMerge;
		this.enabledShadowCpy = up.enabledShadowCpy;
		this.enabledBackup = up.enabledBackup;
		this.enabledLogin = up.enabledLogin;
		this.bandwidth = up.bandwidth;
		this.notes = up.notes;
		this.remindPercentage = up.remindPercentage;
		this.sendWelcomeMail = up.sendWelcomeMail;
		this.profileLastModified = up.profileLastModified;
	        this.enabledMSExchangeMailbox = up.enabledMSExchangeMailbox;
		this.msExchangeMailboxQuota = up.msExchangeMailboxQuota;
		this.lastStorageRebuild = up.lastStorageRebuild;
		this.totalUncompressed = up.totalUncompressed;
		this.retainUncompressed = up.retainUncompressed;
		this.clientType = up.clientType;
		this.saveEncryptKey = up.saveEncryptKey;

		// From here on the copy holds the very ad-group list object of up, so an edit through
		// either profile shows in both. trafficLimit and report below are shared references in the
		// same way.
		this.adGroups = up.adGroups;
		this.sDataSize = up.sDataSize;
		this.sDataFile = up.sDataFile;
		this.sRetainSize = up.sRetainSize;
		this.sRetainFile = up.sRetainFile;
		this.sTotalUploadSize = up.sTotalUploadSize;
		this.sTotalUploadFile = up.sTotalUploadFile;
		this.sTotalRestoreSize = up.sTotalRestoreSize;
		this.sTotalRestoreFile = up.sTotalRestoreFile;
		this.sLastUploadSize = up.sLastUploadSize;
		this.sLastUploadFile = up.sLastUploadFile;
		this.sTotalBackupJob = up.sTotalBackupJob;
		this.sTotalRestoreJob = up.sTotalRestoreJob;
		this.sTotalUncompressed = up.sTotalUncompressed;
		this.sRetainUncompressed = up.sRetainUncompressed;
		
		this.ldapUser = up.ldapUser;
		this.ldapDeleteUser = up.ldapDeleteUser;
		this.ldapDisableUser = up.ldapDisableUser;
		this.enabledCdp = up.enabledCdp;
		this.enabledShadowProtectBareMetal = up.enabledShadowProtectBareMetal;
		this.enabledWinServer2008BareMetal = up.enabledWinServer2008BareMetal;
		
		this.enabledMsVm = up.enabledMsVm;
		this.msVmQuota = up.msVmQuota;
		this.enabledVMware = up.enabledVMware;
		this.vmwareQuota = up.vmwareQuota;
		
		this.suspendPaidUser = up.suspendPaidUser;
		this.suspendPaidUserDate = up.suspendPaidUserDate;
		this.loginFailureCount = up.loginFailureCount;
		this.userLockedTime = up.userLockedTime;
		this.sOwner = up.sOwner;
		this.trafficLimit = up.trafficLimit;
		this.report = up.report;
	}

	/**
	 * Constructor of search method.
	 * 
	 * @param file Profile file of the selected user
	 */
    public UserProfile(final File file) 
    {
    	// Sets only homeDir, resolved through ServerConfig.getCanonicalPathSafe. Every other field
    	// keeps its initial value, so name, status and type stay null until something sets them.
    	this.homeDir = ServerConfig.getCanonicalPathSafe(file);
    }
    
    /**
	 * Constructor of add method.
	 * 
	 * @param loginName 	Name of the user
	 * @param password 	Password
	 * @param alias 		Alias
	 * @param language 	Language
	 * @param type 		Type
	 * @param timezone 	Timezone
	 * @param backupHost 	Backup Host
	 * @param homeDir 	Home Directory
	 * @param quota 		Quota
	 * @param bandwidth 	Bandwidth
	 */
    public UserProfile(final String loginName, 
                     final String password, 
                     final String alias, 
                     final String language,
                     final String type, 
                     final String timezone, 
                     final String backupHost, 
                     final String homeDir, 
                     final long quota, 
                     final long bandwidth) 
    {
		// Passes the defaults for a fresh account to the full constructor: status ENABLE,
		// registration now, no last login or last backup, zero data, upload and retain sizes,
		// AUTO_UPGRADE, ALL notifications, welcome mail on, not an LDAP user, no login failures
		// and a lock time of -1.
		this(loginName,
			password,
			alias,
			language,
			type,
			"ENABLE",
			"",
			timezone,
			new Date(),
			null,null,
			0L, 0L, 0L,
			backupHost,
			homeDir,
			quota, 
			131072L,
			"C:\\Temp\\",
			UserProfile.AUTO_UPGRADE,
			UserProfile.ALL,
			"",
			bandwidth,
			"",
			0l,
			true,
			0l,
			0l,
			"",
			"",
			"",	
			false,  //enabledLdapUser
			0L,
			0L,
			0,
			-1L);
	}

    /**
     * Takes every persisted value in one call. It assigns identity, dates, quota and
     * module-independent settings, then zeroes the upload, restore and job counters and each
     * s-prefixed counter, so a profile built here starts with no recorded traffic.
     */
    private UserProfile(final String loginName, 
                     final String password, 
                     final String alias, 
                     final String language, 
                     final String type, 
                     final String status, 
                     final String disabled, 
                     final String timezone, 
                     final Date registrationDate,
                     final Date lastLoginDate,
                     final Date lastBackup,
                     final long dataSize, 
                     final long lastUploadSize,
                     final long retainSize, 
                     final String backupHost, 
                     final String homeDir, 
                     final long quota, 
                     final long enabledCpy, 
                     final String tempDir, 
                     final String upgrade, 
                     final String emailNotification, 
                     final String resetPwd, 
                     final long bandwidth, 
                     final String notes, 
                     final long remindPercentage,
                     final boolean sendWelcomeMail,
                     final long totalUncompressed,
                     final long retainUncompressed,
                     final String clientType,
                     final String saveEncryptKey,
                     final String extra,
                     final boolean enabledLdapUser,
                     final long deleteLdapUser,
                     final long disableLdapUser,
                     final int loginFailureCount,
                     final long userLockedTime) 
    {
		this.loginName = loginName;
		this.password = password;
		this.scrambledResetPwd = resetPwd;
		this.alias = alias;
		this.language = language;
		this.type = type;
		this.status = status;
		this.disabled = disabled;
		this.timezone = timezone;
		this.registrationDate = registrationDate;
		this.lastLoginDate = lastLoginDate;
		this.lastBackup = lastBackup;
		this.dataSize = dataSize;
		this.lastUploadSize = lastUploadSize;
		this.retainSize = retainSize;
		// Cumulative upload and restore totals are not taken from the arguments. They always start
		// at zero, whatever a caller passes for sizes.
		totalUploadFile = 0L;
		totalUploadSize = 0L;
		totalRestoreFile = 0L;
		totalRestoreSize = 0L;
		lastUploadFile = 0L;
		this.lastUploadSize = 0L;
		this.totalBackupJob = 0;
		this.totalRestoreJob = 0;
		this.lastInactiveReport = 0L;
		this.backupHost = backupHost;
		this.homeDir = homeDir;
		this.quota = quota;
		this.upgrade = upgrade;
		this.emailNotification = emailNotification;
		this.bandwidth = bandwidth;
		this.notes = notes;
		this.remindPercentage = remindPercentage;
		this.sendWelcomeMail = sendWelcomeMail;
		this.totalUncompressed = totalUncompressed;
		this.retainUncompressed = retainUncompressed;
		this.clientType = clientType;
		this.saveEncryptKey = saveEncryptKey;
		
		// The s-prefixed counters also start at zero, matching the unprefixed ones above.
		sDataSize = 0L;
		sRetainSize = 0L;
		sDataFile = 0L;
		sRetainFile = 0L;
		sTotalUploadSize = 0L;
		sTotalUploadFile = 0L;
		sTotalRestoreSize = 0L;
		sTotalRestoreFile = 0L;
		sLastUploadSize = 0L;
		sLastUploadFile = 0L;
		sTotalBackupJob = 0;
		sTotalRestoreJob = 0;
		sTotalUncompressed = 0L;
		sRetainUncompressed = 0L;
		
		this.ldapUser = enabledLdapUser;
		this.ldapDeleteUser = deleteLdapUser;
		this.ldapDisableUser = disableLdapUser;
		this.loginFailureCount = loginFailureCount;
		// -1 is the value unlockByStatus writes, and lock() writes the current time instead. A new
		// profile therefore starts in the unlocked state.
		this.userLockedTime = userLockedTime;
	}

	/**
	 * Get encoded user name.
	 * 
	 * @return The encoded user name.
	 */
    public String getEncodedName()
    {
    	// Runs the login name through UrlCodec.encode. getDoubleEncodedName passes this result
    	// through the same encoder a second time.
    	return UrlCodec.encode(loginName);
    }
    
    /**
     * Get double encoded user name.
     * 
     * @return The double encoded user name.
     */
    public String getDoubleEncodedName()
    {
    	// Encodes the output of getEncodedName again, so any escape characters produced by the
    	// first pass are themselves encoded.
    	return UrlCodec.encode(getEncodedName());
    }
    
	/**
	 * Get login name method.
	 * 
	 * @return Name of the user.
	 */
	public String getLoginName()
	{
		return this.loginName;
	}
	
	public void setLoginName(String s)
	{
		// Changing the login name also changes equals, getName and getLongLoginName, and so
		// changes the key under which this profile is logged and looked up in the stores.
		this.loginName = s;
	}

	/**
	 * Get password method.
	 * 
	 * @return Password.
	 */
	public String getPassword() 
	{
		return this.password;
	}
	
	public void setPassword(String s)
	{
		this.password = s;
	}

	public String getScrambledResetPwd() 
    {
		// Returns the stored form as held, without unscrambling. Use getResetPassword for the
		// plain value.
		return scrambledResetPwd;
	}
    
    public void setScrambledResetPwd(String s)
    {
    	// Stores the argument unchanged. It must already be in the scrambled form, because
    	// getResetPassword unscrambles whatever is held here.
    	this.scrambledResetPwd = s;
    }

	/**
	 * Get reset password method.
	 *
	 * @return Reset Password
	 */
	public String getResetPassword() 
    {
		// The plain value is derived on each read by passing the stored text through
		// StringUtil.unscramblePwd. setResetPassword is the inverse path and scrambles before it
		// stores.
		return StringUtil.unscramblePwd(scrambledResetPwd);
	}
    
    public void setResetPassword(String s)
    {
    	// Scrambles before storing, so getResetPassword returns the original text after a round
    	// trip.
    	this.scrambledResetPwd = StringUtil.scramblePwd(s);
    }

	/**
	 * Get alias method.
	 * 
	 * @return Alias.
	 */
	public String getAlias() 
	{
		return this.alias;
	}
	
	public void setAlias(String s)
	{
		alias = s;
	}

	/**
	 * Get Home Directory method.
	 * 
	 * @return Home Directory.
	 */
	public String getHomeDir()
	{
		return this.homeDir;
	}
	
	public void setHomeDir(String s)
	{
		this.homeDir = s;
	}

	/**
	 * Recomputes the quota on every call, in this order. The shared-quota policy may overwrite the
	 * field, the license maximum may then cap it, and disableUser may suspend an expired trial
	 * account. The cap comes after the policy, so a policy value above the licensed maximum is
	 * still cut down. The stored field changes, not just the returned value.
	 */
	public long getQuota(List<User> list) 
    {
		applySharedQuota(list);
		checkQuota();
		disableUser();
		
		return this.quota;
	}

	/**
	 * With check false this is a plain read, with no policy, license or suspension work;
	 * compareFields and logUserInfo use that form. With check true the policy and the license cap
	 * apply, but disableUser is not called.
	 */
	public long getQuota(boolean check, List<User> list) 
    {
		if (check)
		{
			applySharedQuota(list);
			checkQuota();
		}
		
		return this.quota;
	}
    
    private void applySharedQuota(List<User> list)
    {
    	SharedQuotaPolicy sqp = null;
    	
    	// With a null or empty user list, the group store looks up the policy by long login name
    	// alone. Otherwise the given list is passed along so the lookup can use it.
    	if (list == null || list.size() == 0)				
    		sqp = ServerConfig.getUserGroupStore().getSharedQuotaPolicy(getLongLoginName());
    	else
    		sqp = ServerConfig.getUserGroupStore().getSharedQuotaPolicy(list, getLongLoginName());
    	
    	if (sqp != null && sqp.isEnable())
    		quota = sqp.getSharedQuota() * 1024L * 1024L * 1024L * sqp.getMaxPercentage() / 100L;
    }

    /**
     * Reads the inactive-days limit from the server configuration form and passes it to disable as
     * an int. The debug branch only logs the suspend switch and the day count, and it skips that
     * log line for the two system login names.
     */
    public void disableUser()
    {
		EditServerConfigForm scf = ServerConfig.getServerConfigForm();

		long suspendUserDays = scf.getSuspendUserDays();

		if (DebugFlags.disableTrialUserDebug)
		{
			String message = "" + Boolean.toString(scf.getSuspendUser()) + " and Inactive days = " + Integer.toString(
				(int)suspendUserDays);
			String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
			if (!loginName.equals(ServerConfig.SYSTEM_LOGIN_NAME) && !loginName.equals(ServerConfig.SYSTEM_ADMIN_LOGIN_NAME))
				ServerConfig.getSystemLogger().logInfo(message, key, "", SystemLog.Type.SystemInfo);
		}

		disable((int)suspendUserDays);
    }
    
    /**
	 * Checks whether the user's quota is larger than the Maximum Quota.<br><br>
	 * 
	 * If so, then the maximum quota will be set as the user's quota.
	 */
	public void checkQuota()
	{
		// Caps the quota at the license maximum when the maximum is lower, and logs an info line
		// with the formatted maximum under the long login name. A license maximum equal to the
		// fixed value in the condition is never used as a cap. A LicenseException leaves the quota
		// unchanged and is logged as a profile service error.
		try 
		{			
			ServerConfig.getServerConfigForm();
			License2 license = ServerConfig.getLicenseManager().getLicense();
			
			if (license.getMaxQuota() != 68718428160L && 
				license.getMaxQuota() < quota)
			{
				String service = "";
				String message = MessageFormat.format(" Maximum Quota exceeded. Using maximum quota of {0}.", 
					SizeFormatter.formatSize(license.getMaxQuota()));
				String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);

				ServerConfig.getSystemLogger().logInfo(message, key, "", SystemLog.Type.SystemInfo);
				
				quota = license.getMaxQuota();
			}
		}
		catch (LicenseException e) 
		{
			String service = LicenseConstants.CHECK_QUOTA_LICENSE_ERROR;
			String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
			
			ServerConfig.getSystemLogger().logError(service, e, key, "", 
				SystemLog.Type.ProfileServiceError);
		}
	}

	/**
	 * Suspends a trial account whose registration lies more than limit days in the past, if the
	 * server's suspend-user switch is on and the account is not already SUSPENDED. A negative
	 * limit turns the check off. Paid accounts never reach the suspend call. Any exception,
	 * including one from a null registration date or licensee name, is caught and logged rather
	 * than thrown.
	 */
	public void disable(int limit)
	{
		if (limit < 0)
		{
			return;
		}

		long today = System.currentTimeMillis();
		// Cutoff instant limit days back. Casting limit to long before multiplying keeps the
		// arithmetic in long: limit 30 gives 2592000000 ms, which would overflow int. yearsm is
		// the same kind of cutoff for 365 days.
		long daysm = today - ((long)limit) * 24 * 60 * 60 * 1000;
		long yearsm = (today - (365L * 24 * 60 * 60 * 1000));
		DbsManager dbsManager = ServerConfig.getDbsManager();
		
		try 
		{
			// skip paid user
			if (!"TRIAL".equals(getType()))
			{
				return;
			}

			//the account is still within the trial period
			long registrationTime = getRegistrationDate().getTime();
			// A registration later than the cutoff means the account is still inside the allowed
			// period. Example: with limit 30, a registration 10 days ago is later than now minus
			// 30 days, so the method returns. A registration 45 days ago passes on toward
			// suspension.
			if (daysm < registrationTime)
			{
				return;
			}
			
			//preserve the account for temporary storage for a year.
			if ("ClearMedia".regionMatches(0, ServerConfig.getLicenseManager().getLicenseeName(), 0, 10) &&
				quota <= 1024 * 1024 * 1024 &&
				yearsm < registrationTime)
			{
				return;
			}
			
			if (ServerConfig.getServerConfigForm().getSuspendUser())
			{
				// getStatus(false) reads the field without rerunning checkStatus, so this test
				// does not loop back into the status logic. The DbsManager carries out the
				// suspension, keyed by login name and owner.
				if (!"SUSPENDED".equals(getStatus(false)))
					dbsManager.suspendUser(getLoginName(), getOwner());
			}
		} 
		catch (Exception e) 
		{
			String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
			ServerConfig.getSystemLogger().logError("[Profile.disable]", 
				e, key, "", SystemLog.Type.ProfileServiceError);
		}
	}

	/**
	 * Changes only in-memory fields; nothing is persisted here. A trial account becomes SUSPENDED
	 * when the suspend switch is on, the configured days are positive and registration plus that
	 * period is in the past. A paid account becomes SUSPENDED when isSuspendPaidUser holds and its
	 * suspend date has passed. Both paths also clear the failure count and lock time through
	 * unlockByStatus.
	 */
	public void checkStatus()
	{
		EditServerConfigForm scf = ServerConfig.getServerConfigForm();
		long now = System.currentTimeMillis();
		String type = getType();
		if ("TRIAL".equals(type))
		{
			if (scf.getSuspendUser())
			{
				long registrationTime = getRegistrationDate().getTime();
				// The long cast comes first so the product stays in long arithmetic: 30 days gives
				// 2592000000 ms, above the int range. Zero days gives zero, and the positive-time
				// test then skips trial expiry entirely.
				long suspendUserTime = (long)1000 * 60 * 60 * 24 * scf.getSuspendUserDays();
				if (suspendUserTime > 0 && registrationTime + suspendUserTime < now)
				{
					status = "SUSPENDED";

					unlockByStatus(status);
				}
			}
		}
		else if ("PAID".equals(type))
		{
			// getSuspendPaidUserDate is compared with the current time in epoch milliseconds, so
			// the stored date must use that unit.
			if (isSuspendPaidUser() && 
				getSuspendPaidUserDate() < now)
			{
				status = "SUSPENDED";

				unlockByStatus(status);
			}
		}
	}
	
	/**
	 * Uses the same expiry test as checkStatus for trial accounts, but it does not require the
	 * suspend switch and changes no state. It can therefore report an expired trial even while
	 * suspension is turned off. Paid accounts always give false.
	 */
	public boolean getShowTrialExpired()
	{
		String type = getType();
		if ("TRIAL".equals(type))
		{
			EditServerConfigForm scf = ServerConfig.getServerConfigForm();
			long now = System.currentTimeMillis();
			long registrationTime = getRegistrationDate().getTime();
			long suspendUserTime = (long)1000 * 60 * 60 * 24 * scf.getSuspendUserDays();
			if (suspendUserTime > 0 && registrationTime + suspendUserTime < now)
				return true;
		}
		return false;
	}

	public String getLastStorageRebuild()
	{
		return lastStorageRebuild;
	}

	public void setLastStorageRebuild(String lastStorageRebuild)
	{
		this.lastStorageRebuild = lastStorageRebuild;
	}

	/**
	 * Sets the raw field only. The next getQuota(list) or getQuota(true, list) may overwrite it
	 * again with the shared-quota value or the license cap.
	 */
	public void setQuota(long quota)
	{
		this.quota = quota;
	}

	/**
	 * Get last login date method.
	 * 
	 * @return Last Login Date.
	 */
	public Date getLastLogin()
	{
		return this.lastLoginDate;
	}
	
	public void setLastLogin(Date d)
	{
		this.lastLoginDate = d;
	}

	/**
	 * Null unless set or supplied by a constructor. disable, checkStatus and getShowTrialExpired
	 * call getTime on it for trial accounts, so trial profiles need a date here.
	 */
	public Date getRegistrationDate() 
	{
		return registrationDate;
	}

	public void setRegistrationDate(Date registrationDate) 
	{
		this.registrationDate = registrationDate;
	}

	/**
	 * Negative values are clamped to zero both when stored and when read. The field is protected,
	 * so the read-side clamp still covers a subclass that writes it directly. The same rule
	 * applies to dataFile, retainSize and retainFile below.
	 */
	public long getDataSize() 
	{
		return dataSize > 0L ? dataSize : 0L ;
	}

	public void setDataSize(long dataSize) 
	{
		this.dataSize = dataSize > 0L ? dataSize : 0L ;
	}
	
	public long getDataFile() 
	{
		return dataFile > 0L ? dataFile : 0L ;
	}

	public void setDataFile(long dataFile) 
	{
		this.dataFile = dataFile > 0L ? dataFile : 0L ;
	}
	

	public long getRetainSize() 
	{
		return retainSize > 0L ? retainSize : 0L ;
	}

	public void setRetainSize(long retainSize) 
	{
		this.retainSize = retainSize > 0L ? retainSize : 0L ;
	}
	

	public long getRetainFile() 
	{
		return retainFile > 0L ? retainFile : 0L ;
	}

	public void setRetainFile(long retainFile) 
	{
		this.retainFile = retainFile > 0L ? retainFile : 0L ;
	}



	/**
	 * Unlike the data and retain counters, the upload and restore totals are stored and returned
	 * without clamping, so a negative value passes through unchanged.
	 */
	public long getTotalUploadSize() 
	{
		return totalUploadSize;
	}

	public void setTotalUploadSize(long size) 
	{
		this.totalUploadSize = size;
	}

	public long getTotalUploadFile() 
	{
		return totalUploadFile;
	}

	public void setTotalUploadFile(long file) 
	{
		this.totalUploadFile = file;
	}

	public long getTotalRestoreSize() 
	{
		return totalRestoreSize;
	}

	public void setTotalRestoreSize(long size) 
	{
		this.totalRestoreSize = size;
	}

	public long getTotalRestoreFile() 
	{
		return totalRestoreFile;
	}

	public void setTotalRestoreFile(long file) 
	{
		this.totalRestoreFile = file;
	}

	/**
	 * @return the lastUploadSize
	 */
	public long getLastUploadSize() 
	{
		return lastUploadSize;
	}

	/**
	 * @param last_upload_size the lastUploadSize to set
	 */
	public void setLastUploadSize(long last_upload_size) 
	{
		this.lastUploadSize = last_upload_size;
	}

	/**
	 * @return the lastUploadFile
	 */
	public long getLastUploadFile() 
	{
		return lastUploadFile;
	}

	/**
	 * @param last_upload_file the lastUploadFile to set
	 */
	public void setLastUploadFile(long last_upload_file) 
	{
		this.lastUploadFile = last_upload_file;
	}
	
	/**
	 * Get timezone method.
	 * 
	 * @return Timezone.
	 */
	public final String getTimezone()
	{
		return this.timezone;
	}
	
	public final void setTimezone(String s)
	{
		this.timezone = s;
	}
	
	/**
	 * Get timezone offset as long.
	 * 
	 * @return Timezone offset as long.
	 */
	public final long getGMTOffset()
	{
		// Treats timezone as a whole number of hours and converts it to milliseconds: "8" gives
		// 28800000 and "-5" gives -18000000. A null or non-integer timezone, such as a fractional
		// value, makes Integer.parseInt throw NumberFormatException.
		long hour = (long)3600 * 1000;
		return hour * (long)Integer.parseInt(timezone);
	}

	/**
	 * Get Disabled method.
	 * 
	 * @return Disabled.
	 */
	public String getDisabled()
	{
		return this.disabled;
	}
	
	public void setDisabled(String s)
	{
		this.disabled = s;
	}

	/**
	 * Checks whether Enabled MS SQL is configured.
	 * 
	 * @return Whether Enabled MS SQL is enabled or not.
	 */
	public boolean isEnabledMSSQL()
	{
		// Goes through getEnabledMSSQL, so the license check and its possible error log run before
		// the comparison. Every call of this test may write a log entry.
		return "".equals(getEnabledMSSQL());
	}
	
	/**
	 * Get Enabled MS SQL method.
	 * 
	 * @return Enabled MS SQL setting.
	 */
	public String getEnabledMSSQL()
	{
		// The log key is the login name with the owner suffix, the same key that every module
		// getter below builds.
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Rereads the license on every call. When the module is not licensed and the stored
			// value matches the literal in the condition, it logs a not-licensed error with a
			// fresh Exception for its stack trace and rewrites the field. When the license cannot
			// be read, it logs the error and returns the literal without touching the field.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			if (!license.isMSSQLAllowed() && "".equals(enabledMSSQL)) 
			{
				String service = LicenseConstants.MSSQL_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledMSSQL = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.MSSQL_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledMSSQL;
	}

	/**
	 * Configure Enabled MS SQL method.
	 * @param enabled Whether Enabled MS SQL is enabled or not.
	 */
	public void setEnabledMSSQL(boolean enabled)
	{
		this.setEnabledMSSQL((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled MS SQL method.
	 * @param s Enabled MS SQL configuration.
	 */
	public void setEnabledMSSQL(String s)
	{
		// Null is stored as the literal instead, so this setter never leaves the field null.
		// compareFields calls equals on the module fields directly and depends on that.
		if (s == null)
			this.enabledMSSQL = "";
		else
			this.enabledMSSQL = s;
	}

	/**
	 * Checks whether Enabled MS Exchange is configured.
	 * 
	 * @return Whether Enabled MS Exchange is enabled or not.
	 */
	public boolean isEnabledMSExchange()
	{
		// Routed through the license-checked getter, like isEnabledMSSQL, so the check and its
		// logging run on each call.
		return "".equals(getEnabledMSExchange());
	}

	/**
	 * Get Enabled MS Exchange method.
	 * 
	 * @return Enabled MS Exchange setting.
	 */
	public String getEnabledMSExchange()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern as getEnabledMSSQL, tested against isMSExchangeAllowed. The
			// license-error branch returns the literal and leaves the field as it was.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			if (!license.isMSExchangeAllowed() && "".equals(enabledMSExchange)) 
			{
				String service = LicenseConstants.MSEXCHANGE_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);

				enabledMSExchange = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.MSEXCHANGE_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledMSExchange;
	}

	/**
	 * Configure Enabled MS Exchange method.
	 * @param enabled Whether Enabled MS Exchange is enabled or not.
	 */
	public void setEnabledMSExchange(boolean enabled)
	{
		this.setEnabledMSExchange(enabled ? "" : "");
	}
	
	/**
	 * Configure Enabled MS Exchange method.
	 * @param s Enabled MS Exchange configuration.
	 */
	public void setEnabledMSExchange(String s)
	{
		// Null input becomes the literal, keeping the field usable by the equals calls in
		// compareFields.
		if (s == null)
			this.enabledMSExchange = "";
		else
			this.enabledMSExchange = s;
	}
	
	/**
	 * Configure MS Exchange Quota method.
	 * @param quota MS Exchange quota.
	 */
	public void setMsExchangeQuota(long quota)
	{
		this.msExchangeQuota = quota;
	}
	
	/**
	 * Get MS Exchange Quota method.
	 */
	public long getMsExchangeQuota()
	{
		// Returns the stored quota only when the license-checked Exchange value matches the
		// literal, and otherwise returns 0. A quota left on a module that is switched off is
		// therefore reported as zero, while the stored field keeps its value.
		if ("".equals(getEnabledMSExchange()))
		{
			return msExchangeQuota;
		}

		return 0;
	}

	/**
	 * Checks whether Enabled MSExchangeMailbox Backup is configured.
	 * 
	 * @return Whether Enabled MSExchangeMailbox Backup is enabled or not.
	 */
	public boolean isEnabledMSExchangeMailbox()
	{
		// Reads through getEnabledMSExchangeMailbox, so isMSExchangeMailboxBackupEnabled and this
		// test both trigger the mailbox license check.
		return "".equals(getEnabledMSExchangeMailbox());
	}

	/**
	 * Get Enabled MSExchangeMailbox Backup method.
	 * 
	 * @return Enabled MSExchangeMailbox Backup setting.
	 */
	public String getEnabledMSExchangeMailbox()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Tested against isMSExchangeMailboxAllowed. The not-licensed branch logs under the
			// Exchange not-licensed constant, and a license read failure logs the mailbox-specific
			// error and returns the literal.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			if (!license.isMSExchangeMailboxAllowed() && "".equals(enabledMSExchangeMailbox)) 
			{
				String service = LicenseConstants.MSEXCHANGE_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);

				enabledMSExchangeMailbox = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.MSEXCHANGE_MAILBOX_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledMSExchangeMailbox;
	}

	/**
	 * Configure Enabled MSExchangeMailbox Backup method.
	 * @param enabled Whether Enabled MSExchangeMailbox Backup is enabled or not.
	 */
	public void setEnabledMSExchangeMailbox(boolean enabled)
	{
		this.setEnabledMSExchangeMailbox((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled MSExchangeMailbox Backup method.
	 * @param s Enabled MSExchangeMailbox Backup configuration.
	 */
	public void setEnabledMSExchangeMailbox(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledMSExchangeMailbox = "";
		else
			this.enabledMSExchangeMailbox = s;
	}

	/**
	 * Checks whether Enabled MySQL is configured.
	 * 
	 * @return Whether Enabled MySQL is enabled or not.
	 */
	public boolean isEnabledMySQL()
	{
		// The MySQL switch is read through its license-checked getter before comparing.
		return "".equals(getEnabledMySQL());
	}
	
	/**
	 * Get Enabled MySQL method.
	 * 
	 * @return Enabled MySQL setting.
	 */
	public String getEnabledMySQL()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isMySQLAllowed. A failure to read the license
			// returns the literal without updating enabledMySQL.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			if (!license.isMySQLAllowed() && "".equals(enabledMySQL)) 
			{
				String service = LicenseConstants.MYSQL_NOT_LICENSED;

				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);

				enabledMySQL = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.MYSQL_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledMySQL;
	}

	/**
	 * Configure Enabled MySQL method.
	 * @param enabled Whether Enabled MySQL is enabled or not.
	 */
	public void setEnabledMySQL(boolean enabled)
	{
		this.setEnabledMySQL((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled MySQL method.
	 * @param s Enabled MySQL configuration.
	 */
	public void setEnabledMySQL(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledMySQL = "";
		else
			this.enabledMySQL = s;
	}

	/**
	 * Checks whether Enabled Oracle is configured.
	 * 
	 * @return Whether Enabled Oracle is enabled or not.
	 */
	public boolean isEnabledOracle()
	{
		// The Oracle switch is read through its license-checked getter before comparing.
		return "".equals(getEnabledOracle());
	}
	
	/**
	 * Get Enabled Oracle method.
	 * 
	 * @return Enabled Oracle setting.
	 */
	public String getEnabledOracle()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isOracleAllowed, with the ORACLE constants for
			// the two error cases.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			if (!license.isOracleAllowed() && "".equals(enabledOracle)) 
			{
				String service = LicenseConstants.ORACLE_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledOracle = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.ORACLE_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledOracle;
	}

	/**
	 * Configure Enabled Oracle method.
	 * @param enabled Whether Enabled Oracle is enabled or not.
	 */
	public void setEnabledOracle(boolean enabled)
	{
		this.setEnabledOracle((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled Oracle method.
	 * @param s Enabled Oracle configuration.
	 */
	public void setEnabledOracle(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledOracle = "";
		else
			this.enabledOracle = s;
	}
	
	/**
	 * Checks whether Enabled LotusDomino is configured.
	 * 
	 * @return Whether Enabled LotusDomino is enabled or not.
	 */
	public boolean isEnabledLotusDomino()
	{
		// The Lotus Domino switch goes through the license check first.
		return "".equals(getEnabledLotusDomino());
	}
	
	/**
	 * Get Enabled LotusDomino method.
	 * 
	 * @return Enabled LotusDomino setting.
	 */
	public String getEnabledLotusDomino()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isLotusDominoAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			if (!license.isLotusDominoAllowed() && "".equals(enabledLotusDomino)) 
			{
				String service = LicenseConstants.LOTUS_DOMINO_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);

				enabledLotusDomino = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.LOTUS_DOMINO_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledLotusDomino;
	}

	/**
	 * Configure Enabled LotusDomino method.
	 * @param enabled Whether Enabled LotusDomino is enabled or not.
	 */
	public void setEnabledLotusDomino(boolean enabled)
	{
		this.setEnabledLotusDomino((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled LotusDomino method.
	 * @param s Enabled LotusDomino configuration.
	 */
	public void setEnabledLotusDomino(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledLotusDomino = "";
		else
			this.enabledLotusDomino = s;
	}

	/**
	 * Checks whether Enabled LotusNotes is configured.
	 * 
	 * @return Whether Enabled LotusNotes is enabled or not.
	 */
	public boolean isEnabledLotusNotes()
	{
		// The Lotus Notes switch goes through the license check first.
		return "".equals(getEnabledLotusNotes());
	}
	
	/**
	 * Get Enabled LotusNotes method.
	 * 
	 * @return Enabled LotusNotes setting.
	 */
	public String getEnabledLotusNotes()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isLotusNotesAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			
			if (!license.isLotusNotesAllowed() && "".equals(enabledLotusNotes)) 
			{
				String service = LicenseConstants.LOTUS_NOTES_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledLotusNotes = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.LOTUS_NOTES_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledLotusNotes;
	}

	/**
	 * Configure Enabled LotusNotes method.
	 * @param enabled Whether Enabled LotusNotes is enabled or not.
	 */
	public void setEnabledLotusNotes(boolean enabled)
	{
		this.setEnabledLotusNotes((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled LotusNotes method.
	 * @param s Enabled LotusNotes configuration.
	 */
	public void setEnabledLotusNotes(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledLotusNotes = "";
		else
			this.enabledLotusNotes = s;
	}

	/**
	 * Checks whether Enabled Delta Block is configured.
	 * 
	 * @return Whether Enabled Delta Block is enabled or not.
	 */
	public boolean isEnabledDeltaBlock()
	{
		// The delta-block switch goes through the license check first.
		return "".equals(getEnabledDeltaBlock());
	}
	
	/**
	 * Get Enabled Delta Block method.
	 * 
	 * @return Enabled Delta Block setting.
	 */
	public String getEnabledDeltaBlock()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isDeltaBlockAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			
			if (!license.isDeltaBlockAllowed() && "".equals(enabledDeltaBlock)) 
			{
				String service = LicenseConstants.DELTA_BLOCK_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledDeltaBlock = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.DELTA_BLOCK_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledDeltaBlock;
	}

	/**
	 * Configure Enabled Delta Block method.
	 * @param enabled Whether Enabled Delta Block is enabled or not.
	 */
	public void setEnabledDeltaBlock(boolean enabled)
	{
		this.setEnabledDeltaBlock((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled Delta Block method.
	 * @param s Enabled Delta Block configuration.
	 */
	public void setEnabledDeltaBlock(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledDeltaBlock = "";
		else
			this.enabledDeltaBlock = s;
	}

	/**
	 * Checks whether Enabled Nas Client is configured.
	 * 
	 * @return Whether Enabled Nas Client is enabled or not.
	 */
	public boolean isEnabledNasClient()
	{
		// isNasClientEnabled forwards here, so the IUser view of the NAS client module also passes
		// the license check.
		return "".equals(getEnabledNasClient());
	}

	/**
	 * Get Enabled Nas Client method.
	 * 
	 * @return Enabled Nas Client setting.
	 */
	public String getEnabledNasClient()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isNasClientAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();

			if (!license.isNasClientAllowed() && "".equals(enabledNasClient)) 
			{
				String service = LicenseConstants.NAS_CLIENT_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledNasClient = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.NAS_CLIENT_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		return enabledNasClient;	
	}
	
	/**
	 * Configure Enabled Nas Client method.
	 * @param enabled Whether Enabled Nas Client is enabled or not.
	 */
	public void setEnabledNasClient(boolean enabled)
	{
		this.setEnabledNasClient((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled Nas Client method.
	 * @param s Enabled Nas Client configuration.
	 */
	public void setEnabledNasClient(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledNasClient = "";
		else
			this.enabledNasClient = s;
	}

	/**
	 * Checks whether Enabled Delta Merge is configured.
	 * 
	 * @return Whether Enabled Delta Merge is enabled or not.
	 */
	public boolean isEnabledDeltaMerge()
	{
		// The delta-merge switch goes through the license check first.
		return "".equals(getEnabledDeltaMerge());
	}
	
	/**
	 * Get Enabled Delta Merge method.
	 * 
	 * @return Enabled Delta Merge setting.
	 */
	public String getEnabledDeltaMerge()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isDeltaMergeAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			
			if (!license.isDeltaMergeAllowed() && "".equals(enabledDeltaMerge)) 
			{
				String service = LicenseConstants.DELTA_MERGE_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledDeltaMerge = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.DELTA_MERGE_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledDeltaMerge;
	}

	/**
	 * Configure Enabled Delta Merge method.
	 * @param enabled Whether Enabled Delta Merge is enabled or not.
	 */
	public void setEnabledDeltaMerge(boolean enabled)
	{
		this.setEnabledDeltaMerge((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled Delta Merge method.
	 * @param s Enabled Delta Merge configuration.
	 */
	public void setEnabledDeltaMerge(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledDeltaMerge = "";
		else
			this.enabledDeltaMerge = s;
	}

	/**
	 * Checks whether Enabled MSVM is configured.
	 * 
	 * @return Whether Enabled MSVM is enabled or not.
	 */
	public boolean isEnabledMsVm()
	{
		// isMSHyperVBackupEnabled forwards here, so the IUser Hyper-V answer follows this
		// license-checked value.
		return "".equals(getEnabledMsVm());
	}
	
	/**
	 * Get Enabled MSVM method.
	 * 
	 * @return Enabled MSVM setting.
	 */
	public String getEnabledMsVm()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		try 
		{
			// Same license pattern, tested against isMsVmAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();
			
			if (!license.isMsVmAllowed() && "".equals(enabledMsVm)) 
			{
				String service = LicenseConstants.MS_VM_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledMsVm = "";
			}
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.MS_VM_LICENSE_ERROR; 
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledMsVm;
	}

	/**
	 * Configure Enabled MSVM method.
	 * @param enabled Whether Enabled MSVM is enabled or not.
	 */
	public void setEnabledMsVm(boolean enabled)
	{
		this.setEnabledMsVm((enabled ? "" : ""));
	}
	
	/**
	 * Configure Enabled MSVM method.
	 * @param s Enabled MSVM configuration.
	 */
	public void setEnabledMsVm(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledMsVm = "";
		else
			this.enabledMsVm = s;
	}
	
	/**
	 * Configure MS VM Quota method.
	 * @param quota MS VM Quota quota.
	 */
	public void setMsVmQuota(long quota)
	{
		this.msVmQuota = quota;
	}
	
	/**
	 * Get MS VM Quota method.
	 */
	public long getMsVmQuota()
	{
		// Same gating as getMsExchangeQuota. The stored Hyper-V quota is returned only while the
		// license-checked switch matches the literal, and 0 is returned otherwise.
		if ("".equals(getEnabledMsVm()))
		{
			return msVmQuota;
		}

		return 0;
	}
	
	/**
	 * Checks whether Enabled VMware is configured.
	 * 
	 * @return Whether Enabled VMware is enabled or not.
	 */
	public boolean isEnabledVMware()
	{
		// isVMwareBackupEnabled forwards here, so the IUser VMware answer follows this
		// license-checked value.
		return "".equals(getEnabledVMware());
	}
	
	/**
	 * Get Enabled VMware method.
	 * 
	 * @return Enabled VMware setting.
	 */
	public String getEnabledVMware()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);

		try
		{
			// Same license pattern, tested against isVMwareAllowed.
			License2 license = ServerConfig.getLicenseManager().getLicense();

			if (!license.isVMwareAllowed() && "".equals(enabledVMware))
			{
				String service = LicenseConstants.VMWARE_NOT_LICENSED;
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledVMware = "";
			}
		}
		catch (LicenseException e)
		{
			String service = LicenseConstants.VMWARE_LICENSE_ERROR;
			ServerConfig.getSystemLogger().logError(service, new Exception(), 
				key, "", SystemLog.Type.ProfileServiceError);
			return "";
		}
		
		return enabledVMware;
	}

	/**
	 * Configure Enabled VMware method.
	 * @param enabled Whether Enabled VMware is enabled or not.
	 */
	public void setEnabledVMware(boolean enabled)
	{
		this.setEnabledVMware((enabled ? "" : ""));
	}

	/**
	 * Configure Enabled VMware method.
	 * @param s Enabled VMware configuration.
	 */
	public void setEnabledVMware(String s)
	{
		// Null input is stored as the literal.
		if (s == null)
			this.enabledVMware = "";
		else
			this.enabledVMware = s;
	}

	/**
	 * Configure VMware Quota method.
	 * @param quota VMware Quota.
	 */
	public void setVMwareQuota(long quota)
	{
		this.vmwareQuota = quota;
	}
	
	/**
	 * Get VMware Quota method.
	 */
	public long getVMwareQuota()
	{
		// Returns the stored VMware quota only while the license-checked switch matches the
		// literal, and 0 otherwise.
		if ("".equals(getEnabledVMware()))
		{
			return vmwareQuota;
		}

		return 0;
	}
	
	/**
	 * Restore Modules method.
	 * @param u Reference user
	 */
	public void restoreModules(UsageRecord u)
	{
		// Copies the account type, client type and every module switch and quota from u through
		// this class's setters. setType normalises the type, and null module values become the
		// literal. The values are read through u's getters, which in this class apply license
		// checks, so a quota on a module u has switched off arrives as 0.
		this.setType(u.getType());
		this.setClientType(u.getClientType());
		this.setEnabledMSSQL(u.getEnabledMSSQL());
		this.setEnabledOracle(u.getEnabledOracle());
		this.setEnabledLotusNotes(u.getEnabledLotusNotes());
		this.setEnabledLotusDomino(u.getEnabledLotusDomino());
		this.setEnabledMSExchange(u.getEnabledMSExchange());
		this.setMsExchangeQuota(u.getMsExchangeQuota());
		this.setEnabledMSExchangeMailbox(u.getEnabledMSExchangeMailbox());
		this.setMSExchangeMailboxQuota(u.getMSExchangeMailboxQuota());
		this.setEnabledDeltaBlock(u.getEnabledDeltaBlock());
		this.setEnabledShadowCpy(u.getEnabledShadowCpy());
		this.setEnabledNasClient(u.getEnabledNasClient());
		this.setEnabledMySQL(u.getEnabledMySQL());
		this.setEnabledShadowProtectBareMetal(u.getEnabledShadowProtectBareMetal());
		this.setEnabledWinServer2008BareMetal(u.getEnabledWinServer2008BareMetal());
		this.setEnabledDeltaMerge(u.getEnabledDeltaMerge());
		this.setEnabledMsVm(u.getEnabledMsVm());
		this.setEnabledVMware(u.getEnabledVMware());
	}

	/**
	 * Get enabled Cdp method.
	 * @return boolean - Whether Cdp is enabled or not.
	 */
	public boolean getEnabledCdp()
	{
		// Plain field read. Unlike the string module switches, CDP and the bare-metal flags are
		// not checked against the license.
		return enabledCdp;
	}

	/**
	 * Configure enabled Cdp method.
	 */
	public void setEnabledCdp(boolean enabled)
	{
		this.enabledCdp = enabled;
	}

	/**
	 * Get enabled ShadowProtect Bare Metal method.
	 */
	public boolean getEnabledShadowProtectBareMetal()
	{
		return enabledShadowProtectBareMetal;
	}

	/**
	 * Configure enabled ShadowProtect Bare Metal method.
	 */
	public void setEnabledShadowProtectBareMetal(boolean enabled)
	{
		this.enabledShadowProtectBareMetal = enabled;
	}

	/**
	 * Get enabled Windows Server 2008 Bare Metal method.
	 */
	public boolean getEnabledWinServer2008BareMetal()
	{
		return enabledWinServer2008BareMetal;
	}

	/**
	 * Configure enabled Windows Server 2008 Bare Metal method.
	 */
	public void setEnabledWinServer2008BareMetal(boolean enabled)
	{
		this.enabledWinServer2008BareMetal = enabled;
	}

	/**
	 * Get backup host method.
	 * 
	 * @return Backup host.
	 */
	public String getBackupHost()
	{
		return this.backupHost;
	}
	
	public void setBackupHost(String s)
	{
		this.backupHost = s;
	}

	/**
	 * Get upgrade method.
	 * 
	 * @return Upgrade.
	 */
	public String getUpgrade()
	{
		return this.upgrade;
	}
	
	/**
	 * Set upgrade method.
	 */
	public void setUpgrade(String s)
	{
		this.upgrade = s;
	}

	/**
	 * Get Email Notification method.
	 * 
	 * @return Email Notification.
	 */
	public String getEmailNotification()
	{
		return this.emailNotification;
	}
	
	public void setEmailNotification(String s)
	{
		this.emailNotification = s;
	}

	/**
	 * Get Language method.
	 * 
	 * @return Language.
	 */
	public String getLanguage()
	{
		return this.language;
	}
	
	public void setLanguage(String s)
	{
		this.language = s;
	}
	
	/**
	 * Get status method.
	 * 
	 * @return The status.
	 */
	public String getStatus()
	{
		// Runs checkStatus and then disableUser before reading. This read may therefore change the
		// status, clear the lock state and ask the DbsManager to suspend the account. Use
		// getStatus(false) for a read with no side effects.
		checkStatus();
		disableUser();
		return status;
	}

	/**
	 * Get status method.
	 * 
	 * @return The status.
	 */
	public String getStatus(boolean check)
	{
		// With check true only checkStatus runs; the disableUser suspension step is left out.
		if (check)
			checkStatus();
		return status;
	}

	/**
	 * Configure status method.
	 */
	public void setStatus(String s)
	{
		status = s;
	}
	
	/**
	 * Get type method.
	 * 
	 * @return The type.
	 */
    @Override
    public String getType()
    {
        // When the license does not support trial accounts, every profile reports PAID whatever
        // the field holds. Otherwise any stored value other than PAID or TRIAL, including null, is
        // rewritten to PAID and then returned. A failure to read the license is logged and falls
        // through to the normal check.
        try
        {
            if (!ServerConfig.getLicenseSettings().getLicense().isTrialSupported()) 
                return "PAID";
        }
        catch (Exception e) 
        {
            String service = "GetLicense";
            String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
            ServerConfig.getSystemLogger().logError(service, e, key, "", SystemLog.Type.ProfileServiceError);
        }

		if (!"PAID".equals(type) && !"TRIAL".equals(type))
			type = "PAID";
		return type;
    }

	/**
	 * Configure type method.
	 */
	public void setType(String s)
	{
	    // Applies the same rules as getType on the way in. Lack of trial support forces PAID, and
	    // null or any value other than PAID or TRIAL is stored as PAID. Its license-error log uses
	    // the plain login name as key, not the long one.
	    try
	    {
	    	 if (!ServerConfig.getLicenseSettings().getLicense().isTrialSupported()) 
	    	 {
	    		 type = "PAID";
	    		 return;
	         }
	    }
        catch (Exception e)
        {
            String service = "GetLicense";
            ServerConfig.getSystemLogger().logError(service, e, loginName, "", SystemLog.Type.ProfileServiceError);
        }

	    if (s == null) type = "PAID"; 
	    else if (!"PAID".equals(s) && !"TRIAL".equals(s)) type = "PAID";
	    else type = s;
	}

	public Date getLastBackup()
	{
		return lastBackup;
	}
	
	public void setLastBackup(Date date)
	{
		this.lastBackup = date;
	}

	/**
	 * Stores v itself, so later edits the caller makes to v show in this profile, and
	 * compareAdGroups and getAdGroupStr read that same list.
	 */
	public void setAdGroups(List<Long> v)
	{
		adGroups = v;
	}

	/**
	 * Get Contacts method.
	 * 
	 * @return Contacts.
	 */
	public List<Contact3> getContacts()
	{
		// Returns the live list. compareContacts and logUserInfo read it directly, and callers can
		// change it in place.
		return contacts;
	}

	public List<Long> getAdGroups()
	{
		return adGroups;
	}

	/**
	 * Remove Contact method.
	 * 
	 * @param s The ID of the contact.
	 */
	public void removeContact(String s)
	{
		// Removes only the first contact whose id equals s. An id that is not in the list changes
		// nothing.
		for (int i = 0; i < contacts.size(); i++)
		{
			if (contacts.get(i).getId().equals(s))
			{
				contacts.remove(i);
				break;
			}
		}
	}

	/**
	 * Stores v itself rather than copying it.
	 */
	public void setContacts(List<Contact3> v)
	{
		contacts = v;
	}

	/**
	 * Get available Backup Sets.
	 * 
	 * @return Backup Sets.
	 */
    public List<BackupSetConfig> getBackupSets()
    {
    	// Not the in-memory list. Each call reads the user's stored profile through
    	// getBackupSets(location, false).
    	return getBackupSets("");
    }
    
	/**
	 * Get available Backup Sets.
	 * 
	 * @return Backup Sets.
	 */
    public List<BackupSetConfig> getBackupSets(String s)
    {
    	return getBackupSets(s, false);
    }
    
    /**
     * With backupSetsOnly true, the live backupSets list is returned, not a copy, so callers see
     * and can change the profile's own list. Otherwise the stored or converted user is turned into
     * a list by V6BackupSetReader. Any exception while loading falls back to the live list.
     */
    public List<BackupSetConfig> getBackupSets(String location, boolean backupSetsOnly)
    {
    	if(backupSetsOnly)
    	{
    		return backupSets;
    	}

    	com.ixdaria.obs.core.cxp.User user;
    	try
    	{
    		// read from the stored profile if present, otherwise convert the profile from the home directory
    		if (FileUtil.exists(getFile()))
    			user = ServerConfig.getDbsManager().getUser(getLongLoginName());
    		else
    			user = ProfileConverter.toUser(new UsageRecord(new File(getHomeDir())));
    	}
    	catch (Exception ex)
    	{
    		return backupSets;
    	}
    	return V6BackupSetReader.convertBackupSets(user);
    }

    public void addBSet(BackupSetConfig o)
    {
    	// Locks on the list object, the same monitor that getBSet, getBackupSetByName,
    	// getBackupSetByType and setBackupSets use. No id check is made, so duplicates can be
    	// added, and the lookups then return the first match.
    	synchronized (backupSets)
    	{
    		backupSets.add(o);
    	}
    }
    
    /**
     * Both id and machine id must match. The first such entry is returned, or null when none
     * matches.
     */
    public BackupSetConfig getBSet(String id, String machineId)
    {
    	synchronized(backupSets)
        {
            for (BackupSetConfig backupSetConfig : backupSets)
            {
                if (backupSetConfig.getId().equals(id) && backupSetConfig.getMachineId().equals(machineId))
                    return backupSetConfig;
            }
            return null;
        }
    }

	/**
	 * Returns null at once for an empty list. Otherwise it asks the legacy policy store to load
	 * policy for this user, ignoring any failure, and then searches by id alone. The first entry
	 * with that id is returned, whatever its machine id.
	 */
	public BackupSetConfig getBSet(String id)
	{
		synchronized (backupSets)
		{
			if (backupSets.isEmpty())
				return null;
			
			try
			{
				ServerConfig.getLegacyPolicyStore().loadPolicy(this.getLongLoginName());
			}
			catch (Exception ex)
			{
			}
			
			for (BackupSetConfig backupSetConfig : backupSets)
			{
				if (backupSetConfig.getId().equals(id))
					return backupSetConfig;
			}
		}

		return null;
	}
	
	/**
	 * First set whose name equals the argument, or null. getNewBSetName relies on this to test
	 * whether a candidate name is free.
	 */
	public BackupSetConfig getBackupSetByName(String name)
	{
		synchronized(backupSets) 
		{
			for (BackupSetConfig backupSetConfig : backupSets) 
			{
				if (backupSetConfig.getName().equals(name)) 
					return backupSetConfig;
			}
		}
		
		return null;
	}

	/**
	 * First set whose destination type equals the argument, or null.
	 */
	public BackupSetConfig getBackupSetByType(String destinationType)
	{
		synchronized(backupSets) 
		{
			for (BackupSetConfig backupSetConfig : backupSets) 
			{
				if (backupSetConfig.getDestinationType().equals(destinationType)) 
					return backupSetConfig;
			}
		}
		
		return null;
	}

	/**
	 * Scans by index and removes entries whose id matches. The lock covers each single removal,
	 * not the scan.
	 */
	public void removeBackupSet(String id)
	{
		for (int i = 0; i < backupSets.size(); i++)
		{
			if (backupSets.get(i).getId().equals(id))
			{
				synchronized (backupSets)
				{
					backupSets.remove(i);
				}
			}
		}
	}
	
	/**
	 * Same scan as removeBackupSet(id), but an entry is removed only when both its id and its
	 * machine id match.
	 */
	public void removeBackupSet(final String bSetId, final String machineId)
    {
        for (int i = 0; i < backupSets.size(); i++)
        {
            BackupSetConfig bs = backupSets.get(i);
            if (bs.getId().equals(bSetId) && bs.getMachineId().equals(machineId))
            {
                synchronized (backupSets)
                {
                    backupSets.remove(i);
                }
            }
        }
    }

	/**
	 * Copies the new settings into the existing entry found by id. The object stays in the list,
	 * so other holders of it see the update. An id with no entry is ignored. The lookup goes
	 * through getBSet, so the legacy policy load runs as well.
	 */
	public void updateBackupSet(BackupSetConfig backupSetConfig)
	{		
		BackupSetConfig oldBs = getBSet(backupSetConfig.getId());
		if (oldBs != null)
			oldBs.copyFrom(backupSetConfig);
	}

	/**
	 * Clears and refills the same list object instead of assigning v. The monitor that the
	 * synchronized methods use stays the same, and later edits to v do not reach this profile.
	 */
	public void setBackupSets(List<BackupSetConfig> v)
	{
		synchronized (backupSets)
		{
			backupSets.clear();
			backupSets.addAll(v);
		}
	}

	/**
	 * Merges the client's backup sets into the server list by id. A server entry with a client
	 * match takes the client's settings and gets its info XML rewritten. A server entry without a
	 * match is removed unless shouldRemoveBackupSet keeps it. Client entries left unmatched are
	 * appended and get an info XML. Entries already on the server keep their object identity.
	 */
	public void setBackupSetsByClient(List<BackupSetConfig> clientBackupSets, 
		boolean reset, String syncLoginName)
	{
		// make a copy of clientBackupSets
		ArrayList<BackupSetConfig> clientBackupSetsCopy = new ArrayList<>(clientBackupSets);
		boolean foundEnforcement = false;
		
		// Removing through the iterator keeps the scan valid while entries are dropped from
		// backupSets.
		Iterator<BackupSetConfig> i = backupSets.iterator();
		while (i.hasNext())
		{
			BackupSetConfig serverEntry = i.next();
			String serverBSetId = serverEntry.getId();
			boolean matched = false;
			
			// Matched client entries are removed from the working copy, so after the loop it holds
			// only sets the server did not have. The caller's list is never modified.
			Iterator<BackupSetConfig> e2 = clientBackupSetsCopy.iterator();
			
			while (e2.hasNext())
			{
				// search for match in both list
				BackupSetConfig clientEntry = e2.next();
				
				String clientBSetId = clientEntry.getId();
				if (!clientBSetId.equals(serverBSetId))
					continue;
				
				// perform copy of client backup set and put it in server list
				serverEntry.copyFromWithOptions(clientEntry, reset, syncLoginName);
				// found the match, remove it from the clientBackupSetsCopy list
				e2.remove();
				matched = true;
				
				// foundEnforcement is not reset between server entries, so once an enforcement set
				// has matched it stays true for every later entry. Example: server [A, E, B] and
				// client [E], with E enforced and the client type tested in shouldRemoveBackupSet.
				// A is dropped, E is updated, and B is kept.
				if (DefaultBackupSetPolicy.isEnforcement(clientBSetId))
					foundEnforcement = true;

				BackupSetInfoWriter.writeInfoXml(getHomeDir(), loginName, sOwner, 
					clientEntry.getId(), clientEntry.getName(), 
					clientEntry.getDestinationType(), clientEntry.getServerType());
				
				break;
			}
			// remove the stored entry when it should no longer be kept
			if (shouldRemoveBackupSet(matched, foundEnforcement))
				i.remove();
		}
		
		// add the rest
		for (BackupSetConfig o : clientBackupSetsCopy)
		{
			// New client sets are appended after the surviving server entries, so the client's
			// order is kept only among themselves.
			backupSets.add(o);
			BackupSetInfoWriter.writeInfoXml(getHomeDir(), loginName, sOwner, 
					o.getId(), o.getName(), 
					o.getDestinationType(), o.getServerType());
		}
	}
	
	/**
	 * For the client type tested first, an unmatched entry is kept once an enforcement set has
	 * matched. For any other client type, every unmatched entry is removed. Matched entries are
	 * always kept.
	 */
	private boolean shouldRemoveBackupSet(boolean matched, boolean foundEnforcement)
	{
		if ("".equals(getClientType()))
		{
			if (matched)
				return false;
			
			if (foundEnforcement)
				return false;
		}
		
		return !matched;
	}

	/**
	 * Builds the profile XML path inside the home directory, taking the file name from
	 * DbsConstant. getBackupSets checks this file to choose between the stored profile and a
	 * conversion from the home directory.
	 */
	public File getFile()
	{
		String path = getHomeDir() + File.separator + "" + File.separator +
			DbsConstant.UserProfile.PROFILE_XML.getFileName();
		
		return new File(path);
	}

	/**
	 * @param total the totalBackupJob to set
	 */
	public void setTotalBackupJob(int total) 
	{
		this.totalBackupJob = total;
	}

	/**
	 * @return the totalBackupJob
	 */
	public int getTotalBackupJob() 
	{
		return totalBackupJob;
	}

	private long lastInactiveReport;
	
	public void setLastInactiveReport(long lastInactiveReport)
	{
		this.lastInactiveReport = lastInactiveReport;
	}
	
	public long getLastInactiveReport()
	{
		return lastInactiveReport;
	}

	/**
	 * @param total the totalRestoreJob to set
	 */
	public void setTotalRestoreJob(int total) 
	{
		this.totalRestoreJob = total;
	}

	/**
	 * @return the totalRestoreJob
	 */
	public int getTotalRestoreJob() 
	{
		return totalRestoreJob;
	}

	private long lastBackupReminderReport;
	
	public void setLastBackupReminderReport(long lastBackupReminderReport)
	{
		this.lastBackupReminderReport = lastBackupReminderReport;
	}
	
	public long getLastBackupReminderReport()
	{
		return lastBackupReminderReport;
	}

	/**
	 * Get new name for the backup set.
	 */
	public String getNewBSetName()
	{
		// Starts from the stored backup-set count and counts up until no in-memory set has the
		// candidate name, so the result is unique against backupSets. Example: with two sets
		// stored, the number 2 is tried first, and if a set already carries that name, 3 is tried
		// next. The count comes from storage, while the name check uses the in-memory list.
		int count = getBackupSets().size();
		String name = "";
		
		while (true)
		{
			name = "" + Integer.toString(count);
			if (getBackupSetByName(name) == null)
				break;
			count++;
		}
		
		return name;
	}
	
	public void setBandwidth(long bandwidth)
	{
		this.bandwidth = bandwidth;
	}
	
	public long getBandwidth()
	{
		return this.bandwidth;
	}
	
	public void setEnabledShadowCpy(boolean enabledShadowCpy)
	{
		this.enabledShadowCpy = enabledShadowCpy;
	}
	
	/**
	 * Unlike the string module getters, this one makes the field follow the license. The flag
	 * stays true only when shadow copy is licensed and set. It is cleared with a logged error when
	 * set but not licensed, and it is false otherwise. A license read failure is logged and
	 * returns false without changing the field.
	 */
	public boolean getEnabledShadowCpy()
	{
		final String key = UserKeyBuilder.appendAdminSuffix(loginName, sOwner);
		
		try 
		{
			License2 license = ServerConfig.getLicenseManager().getLicense();

			if (license.isShadowCopyAllowed() && this.enabledShadowCpy) 
			{
				enabledShadowCpy = true;
			} 
			else if (!license.isShadowCopyAllowed() && this.enabledShadowCpy) 
			{
				String service = LicenseConstants.SHADOW_COPY_NOT_LICENSED;
				
				ServerConfig.getSystemLogger().logError(service, new Exception(), 
					key, "", SystemLog.Type.ProfileServiceError);
	
				enabledShadowCpy = false;
			}
			else
				enabledShadowCpy = false;
		} 
		catch (LicenseException e) 
		{
			String service = LicenseConstants.SHADOW_COPY_LICENSE_ERROR;
			ServerConfig.getSystemLogger().logError(service, new Exception(), key, "", 
				SystemLog.Type.ProfileServiceError);
			
			return false;
		}
		
		return enabledShadowCpy;
	}
	
	/**
	 * Set Notes method.
	 */
	public void setNotes(String s)
	{
		notes = s;
	}
	
	/**
	 * Get Notes method.
	 * 
	 * @return Notes.
	 */
	public String getNotes()
	{
		return notes;
	}
	
	/**
	 * Reads the license type through InitFile2's license settings. Any failure is swallowed, and
	 * the fixed value 6 is returned instead.
	 */
	public int getLicenseType()
	{
		try 
		{
			return com.ixdaria.obs.core.InitFile2.getLicSettings().getLicense().getLicenseType();
		} 
		catch (Exception e) 
		{
		}
		
		return 6;
	}

	public void setProfileLastModified(String s)
	{
		profileLastModified = s;
	}
	
	public String getProfileLastModified()
	{
		return profileLastModified;
	}
	
	public void setRemindPercentage(long remindPercentage)
	{
		this.remindPercentage = remindPercentage;
	}

	public long getRemindPercentage()
	{
		return remindPercentage;
	}
	
	public void setSendWelcomeMail(boolean sendWelcomeMail)
	{
		this.sendWelcomeMail = sendWelcomeMail;
	}
	
	public boolean getSendWelcomeMail()
	{
		return sendWelcomeMail;
	}
	
	/**
	 * Configure MS Exchange Mailbox Quota method.
	 * @param quota MS Exchange Mailbox quota.
	 */
	public void setMSExchangeMailboxQuota(long quota)
	{
		this.msExchangeMailboxQuota = quota;
	}
	
	/**
	 * Get MS Exchange Mailbox Quota method.
	 */
	public long getMSExchangeMailboxQuota()
	{
		if ("".equals(getEnabledMSExchangeMailbox()))
		{
			return msExchangeMailboxQuota;
		}

		return 0;
	}

	public void setClientType(String s)
	{
		clientType = s;
	}
	
	@Override
	public String getClientType()
	{
		if("".equals(clientType)
			|| "".equals(clientType))
			return clientType;
		else
		{
			return "";
		}
	}

	public void setSaveEncryptKey(String s)
	{
		saveEncryptKey = s;
	}

	public String getSaveEncryptKey()
	{
		return saveEncryptKey;
	}

	/**
	 * Joins the non-null ids with commas in list order and skips nulls, so [5, null, 7] gives 5,7.
	 * A list with no non-null ids leaves result at its initial value.
	 */
	public String getAdGroupStr()
	{
		String result = "";
		for (Long l : adGroups)
		{
			if (l != null)
			{
				if ("".equals(result))
					result = l.toString();
				else
					result = result + "," + l.toString();
			}
		}
		if ("".equals(result))
			result = "";
		return result;
	}

	/**
	 * True when at least one ad-group entry is stored, null entries included.
	 */
	public boolean isShowAds()
	{
		return !adGroups.isEmpty();
	}
	
	/**
	 * The uncompressed counters are synchronized on this profile, so concurrent add and subtract
	 * calls do not lose updates to one another.
	 */
	public synchronized void setTotalUncompressed(long totalUncompressed)
	{
		this.totalUncompressed = totalUncompressed; 
	}

	public synchronized void addTotalUnCompressed(long addSize)
	{
		this.totalUncompressed = this.totalUncompressed + addSize;
	}

	/**
	 * Subtracts only when the current total is strictly greater than subSize, and otherwise leaves
	 * the total unchanged. Example: 100 minus 40 gives 60, but 100 minus 100 leaves 100.
	 */
	public synchronized void subTotalUnCompressed(long subSize)
	{
		if (this.totalUncompressed > subSize)
		{
			this.totalUncompressed = this.totalUncompressed - subSize;
		}
	}

	/**
	 * Negative totals, for example from large additions of negative sizes, read back as zero.
	 */
	public synchronized long getTotalUncompressed()
	{
		return (totalUncompressed > 0l ? totalUncompressed : 0l);			
	}
	
	public synchronized void setRetainUncompressed(long retainUncompressed)
	{
		this.retainUncompressed = retainUncompressed;
	}

	public synchronized long getRetainUncompressed()
	{
		return (retainUncompressed > 0l ? retainUncompressed : 0l);			
	}
	
	public synchronized void addRetainUncompressed(long addSize)
	{
		retainUncompressed = retainUncompressed + addSize;
	}
	
	/**
	 * Uses greater-or-equal, so removing exactly the remaining amount reaches zero: 100 minus 100
	 * gives 0. A subSize larger than the current value leaves it unchanged.
	 */
	public synchronized void subRetainUncompressed(long subSize)
	{
		if (retainUncompressed >= subSize)
		{
			retainUncompressed = retainUncompressed - subSize;
		}
	}
	
	/**
	 * These s-counter getters return the raw field. Their setters clamp negative input to zero,
	 * and some getters below clamp again because the protected fields can be written directly.
	 */
	public synchronized long getSDataFile() { return sDataFile; }

	public synchronized void setSDataFile(long sDataFile)
	{
		this.sDataFile = sDataFile > 0L ? sDataFile : 0L ;
	}

	public synchronized long getSDataSize() { return sDataSize; }
	public synchronized void setSDataSize(long sDataSize) 
	{
		this.sDataSize = sDataSize > 0L ? sDataSize : 0L ;
	}
	
	public synchronized long getSTotalUncompressed() { return sTotalUncompressed; }
	public synchronized void setSTotalUncompressed(long s) 
	{
		this.sTotalUncompressed = s > 0L ? s : 0L ;
	}

	public synchronized long getSRetainFile() { return sRetainFile; }
	public synchronized void setSRetainFile(long sfile) 
	{
		this.sRetainFile = sfile > 0L ? sfile : 0L ;
	}

	public synchronized long getSRetainSize() { return sRetainSize; }
	public synchronized void setSRetainSize(long s)
	{
		this.sRetainSize = s > 0L ? s : 0L ;
	}

	public synchronized long getSRetainUncompressed() {	return sRetainUncompressed; }
	public synchronized void setSRetainUncompressed(long s)
	{
		this.sRetainUncompressed = s > 0L ? s : 0L ;
	}
	
	public synchronized long getSTotalUploadFile() { return sTotalUploadFile; }
	public synchronized void setSTotalUploadFile(long sf)
	{
		this.sTotalUploadFile = sf > 0L ? sf : 0L ;
	}

	public synchronized long getSTotalUploadSize() { return sTotalUploadSize; }
	public synchronized void setSTotalUploadSize(long s) 
	{
		this.sTotalUploadSize = s > 0L ? s : 0L ;
	}

	public synchronized long getSTotalRestoreFile() { return sTotalRestoreFile > 0L ? sTotalRestoreFile : 0L ; }
	public synchronized void setSTotalRestoreFile(long sf) 
	{
		this.sTotalRestoreFile = sf > 0L ? sf : 0L ;
	}

	public synchronized long getSTotalRestoreSize() { return sTotalRestoreSize > 0L ? sTotalRestoreSize : 0L ; }
	public synchronized void setSTotalRestoreSize(long s)
	{
		this.sTotalRestoreSize = s > 0L ? s : 0L ;
	}

	public synchronized long getSLastUploadFile() { return sLastUploadFile > 0L ? sLastUploadFile : 0L ; }
	public synchronized void setSLastUploadFile(long s)
	{
		this.sLastUploadFile = s > 0L ? s : 0L ;
	}

	public synchronized long getSLastUploadSize() { return sLastUploadSize > 0L ? sLastUploadSize : 0L ; }
	public synchronized void setSLastUploadSize(long s)
	{
		this.sLastUploadSize = s > 0L ? s : 0L ;
	}

	public synchronized int getSTotalBackupJob() { return sTotalBackupJob > 0 ? sTotalBackupJob : 0 ; }
	public synchronized void setSTotalBackupJob(int s) 
	{
		this.sTotalBackupJob = s > 0 ? s : 0 ;
	}

	public synchronized int getSTotalRestoreJob() { return sTotalRestoreJob > 0 ? sTotalRestoreJob : 0 ; }
	public synchronized void setSTotalRestoreJob(int s) 
	{
		this.sTotalRestoreJob = s > 0 ? s : 0 ;
	}

	public void setUpdated(boolean b) 
	{
		updated = b;
	}

	public boolean isUpdated() 
	{
		return updated; 
	}

	public void setUpdatedStorage(boolean b) 
	{
		updatedStorage = b; 
	}

	public boolean isUpdatedStorage() 
	{
		return updatedStorage; 
	}
	public boolean getLdapUser() 
	{
		return ldapUser; 
	}

	public void setLdapUser(boolean ldapUser) 
	{
		this.ldapUser = ldapUser; 
	}
	

	public long getLdapDeleteUser() 
	{
		return ldapDeleteUser; 
	}

	public void setLdapDeleteUser(long ldapDeleteUser) 
	{
		this.ldapDeleteUser = ldapDeleteUser; 
	}
	
	public long getLdapDisableUser() 
	{
		return ldapDisableUser; 
	}

	public void setLdapDisableUser(long ldapDisableUser) 
	{
		this.ldapDisableUser = ldapDisableUser; 
	}

	/**
	 * Adds the configured suspend-user days to the given date in long arithmetic; 30 days adds
	 * 2592000000 ms.
	 */
	public Date getExpiryDate(Date date)
	{
		long expiryTime = date.getTime() + 
			((long)1000 * 60 * 60 * 24 * ServerConfig.getServerConfigForm().getSuspendUserDays());

		return new Date(expiryTime);
	}

	/** 
	 * Calculates the number of days remaining before
	 * a trial user account is suspended.
	 * 
	 * @return number of days remaining
	 */
	public long getExpiryDays(Date date) 
	{
		// Converts both instants to local calendar day numbers by adding the default time zone's
		// offset before dividing by a day's milliseconds, then subtracts. The result counts day
		// boundaries, not full 24-hour spans. Example: expiry tomorrow at 00:30 local time, with
		// now at 23:30 today, gives 1. The result is negative once the date has passed.
		TimeZone tz = TimeZone.getDefault();

		long expiryDate = (date.getTime() + tz.getOffset(date.getTime())) / 
			(1000 * 60 * 60 * 24);
	
		long now = (System.currentTimeMillis() + tz.getOffset(System.currentTimeMillis())) / 
			(1000 * 60 * 60 * 24);

		return (expiryDate - now);
	}

	/**
	 * Delegates with reset true, so a deleted backup set also has its counts removed from this
	 * record.
	 */
	public void compareProfile(UsageRecord target, ArrayList<String> resultList)
	{
		compareProfile(target, resultList, true);
	}
	
	/**
	 * Adds the user-level differences first and then the backup-set differences to resultList.
	 * target is the before side and this profile is the after side.
	 */
	public void compareProfile(UsageRecord target, List<String> resultList, boolean reset)
	{
		compareFields(target, resultList);
		compareBackupSetList(target, resultList, reset);
	}
	
	/**
	 * Decides by list size alone. More sets here than in target means one set was added, fewer
	 * means one was deleted, and only equal sizes lead to a field-by-field comparison of each set.
	 * In the add and delete cases only the first missing set is reported.
	 */
	private void compareBackupSetList(UsageRecord target, List<String> resultList, boolean reset)
	{
		BackupSetConfig bsFound = null;
		
		List<BackupSetConfig> tbslist = target.getBackupSets();
		
		if (backupSets.size() > tbslist.size())//new backup set added
		{
			bsFound = findAddedBackupSet(tbslist);
			
			if (bsFound != null)
				addBackupSetEntry("Add New BackupSet", bsFound, resultList);
		}
		else if (backupSets.size() < tbslist.size())//backup set removed
		{
			bsFound = findDeletedBackupSet(tbslist);
			
			if (bsFound != null)
			{
				addBackupSetEntry("Delete BackupSet", bsFound, resultList);
				
				// With reset, the deleted set's full count, base size and full size are subtracted
				// from the sent counts, and its delta count, delta size and full size from the
				// received counts. The cast requires this profile to be a UsageRecord; any other
				// instance throws ClassCastException here.
				if (reset)
				{
					UsageRecord usage = (UsageRecord) this;
					usage.addSentCounts(-bsFound.getFullCount(), -bsFound.getBaseBackupSize(), -bsFound.getFullBackupSize());
					usage.addReceivedCounts(-bsFound.getDeltaCount(), -bsFound.getDeltaSize(), -bsFound.getFullBackupSize());
				}
			}
		}
		else //check each backup set
		{
			String bsId = "";
			
			for (int i = 0; i < backupSets.size(); i++) 
			{
				bsFound = backupSets.get(i);
				
				bsId = bsFound.getId();
				// target.getBSet also triggers the legacy policy load. A set with no counterpart
				// in target is skipped, not reported.
				BackupSetConfig tbs = target.getBSet(bsId);
				
				if (tbs == null)
					continue;
				
		        // Scalar differences for one set collect in these two lists and are written as a
		        // single BACKUP_SET entry. The list-valued comparisons that follow each add their
		        // own entry straight to resultList.
		        List<String> bsChanges_true = new LinkedList<>();
		        List<String> bsChanges_false = new LinkedList<>();
		        
		        compareBackupSetName(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareBackupSetType(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareBackupSetSettings(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareDeltaSettings(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareFollowLink(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareShadowCopy(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareBsetUploadPermission(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareOfflineBackup(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareLogoutBackup(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareTransferBlockSize(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareLanDomain(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareScheduleHost(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareVersion(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareIndexFlags(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareDedupPoolId(tbs, bsFound, bsChanges_true, bsChanges_false);
		        compareCompressType(tbs, bsFound, bsChanges_true, bsChanges_false);

		        if (bsChanges_true.size() > 0 || bsChanges_false.size() > 0)
		        	addListDiff("BACKUP_SET", bsChanges_true, bsChanges_false, resultList);
		        
		        compareSelSource(tbs, bsFound, resultList);
		        compareDeSource(tbs, bsFound, resultList);
		        compareRunBackup(tbs, bsFound, resultList);
		        compareSchedules(tbs, bsFound, resultList);
		        compareFilter(tbs, bsFound, resultList);
		        compareRetentionPolicy(tbs, bsFound, resultList);
		        comparePreCommands(tbs, bsFound, resultList);
		        comparePostCommands(tbs, bsFound, resultList);
		        compareAllowedIp(tbs, bsFound, resultList);
		        compareExtraLocalBackup(tbs, bsFound, resultList);
		        compareDeltaSchedules(tbs, bsFound, resultList);
		        compareCdpSettings(tbs, bsFound, resultList);
		        compareKeySettings(tbs, bsFound, resultList);
			}
		}
		
		// Saves the target, not this profile, converted to the store's user type. This runs on
		// every path, including when nothing differed.
		ServerConfig.getDbsManager().saveUser(ProfileConverter.toUser(target));
	}
	
	/**
	 * Returns the first set here whose id is absent from list, or null when every id is present.
	 */
	private BackupSetConfig findAddedBackupSet(List<BackupSetConfig> list)
	{
		BackupSetConfig bsFound = null;
		
		for (BackupSetConfig own : backupSets) 
		{
			boolean inList = false;
			
			for (BackupSetConfig backupSetConfig : list)
			{
				if (own.getId().equals(backupSetConfig.getId()))
				{
					inList = true;
					break;
				}
			}
			
			if (!inList)
			{
				bsFound = own;
				break;
			}
		}
		
		return bsFound;
	}
	
	/**
	 * Mirror of findAddedBackupSet: returns the first set in list whose id is not found here.
	 */
	private BackupSetConfig findDeletedBackupSet(List<BackupSetConfig> list)
	{
		BackupSetConfig bsFound = null;
		
		for (BackupSetConfig backupSetConfig : list)
		{
			boolean inList = false;
			
			for (BackupSetConfig own : backupSets) 
			{
				if (own.getId().equals(backupSetConfig.getId()))
				{
					inList = true;
					break;
				}
			}
			
			if (!inList)
			{
				bsFound = backupSetConfig;
				break;
			}
		}
		
		return bsFound;
	}
	
	/**
	 * Names are compared with equals. A difference adds NAME with the target value to the before
	 * list and this profile's value to the after list.
	 */
	private void compareBackupSetName(BackupSetConfig tbs, 
		BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String tname = tbs.getName();
		String name = bs.getName();
				
		if (!tname.equals(name))
			addStringDiff("NAME", tname, name, bsChanges_true, bsChanges_false);
	}
	
	/**
	 * Destination type is compared the same way, under the TYPE label.
	 */
	private void compareBackupSetType(BackupSetConfig tbs, 
		BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String ttype = tbs.getDestinationType();
		String type = bs.getDestinationType();
				
		if (!ttype.equals(type))
			addStringDiff("TYPE", ttype, type, bsChanges_true, bsChanges_false);
	}
	
	/**
	 * Each getter is paired with the label in the comment above it, and the labels are written as
	 * they stand in the output. The work-directory difference is recorded with HIDE_PASSWORD on
	 * both sides, so those values never reach the result.
	 */
	private void compareBackupSetSettings(BackupSetConfig tbs, 
		BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//ADMIN_USERNAME
		String tdd = tbs.getDataDir();
		String dd = bs.getDataDir();
				
		if (!tdd.equals(dd))
			addStringDiff("ADMIN_USERNAME", tdd, dd, bsChanges_true, bsChanges_false);
		
		//ADMIN_PASSWORD
		String thd = tbs.getWorkDir();
		String hd = bs.getWorkDir();
				
		if (!thd.equals(hd))
			addStringDiff("ADMIN_PASSWORD", HIDE_PASSWORD, HIDE_PASSWORD, bsChanges_true, bsChanges_false);
		
		//WORKING_DIR
		String tld = tbs.getLogDir();
		String ld = bs.getLogDir();
				
		if (!tld.equals(ld))
			addStringDiff("WORKING_DIR", tld, ld, bsChanges_true, bsChanges_false);
		
		//ORACLE_HOST
		String trd = tbs.getReportDir();
		String rd = bs.getReportDir();
				
		if (!trd.equals(rd))
			addStringDiff("ORACLE_HOST", trd, rd, bsChanges_true, bsChanges_false);
		
		String ttd = tbs.getTempDir();
		String td = bs.getTempDir();
				
		if (!ttd.equals(td))
			addStringDiff("", ttd, td, bsChanges_true, bsChanges_false);
		
		//ORACLE_SID
		String tbd = tbs.getBackupDir();
		String bd = bs.getBackupDir();
				
		if (!tbd.equals(bd))
			addStringDiff("ORACLE_SID", tbd, bd, bsChanges_true, bsChanges_false);
		
		//LOG_RETENTION_DAYS
		int z = tbs.getTimeoutSeconds();
		// Numeric differences use addLongDiff, so the int values are written in decimal.
		int tz = bs.getTimeoutSeconds();
				
		if (z != tz)
			addLongDiff("LOG_RETENTION_DAYS", z, tz, bsChanges_true, bsChanges_false);
		
		//DELETE_TEMP_FILE
		boolean suspended = tbs.isSuspended();
		boolean tsuspended = bs.isSuspended();
				
		if (suspended != tsuspended)
			addBooleanDiff("DELETE_TEMP_FILE", suspended, tsuspended, bsChanges_true, bsChanges_false);
		
		//NOTES_INI
		String tekey = tbs.getEncryptionKey();
		String ekey = bs.getEncryptionKey();
				
		if (!tekey.equals(ekey))
			addStringDiff("NOTES_INI", tekey, ekey, bsChanges_true, bsChanges_false);
		
		//SQL_SERVER
		String tk = tbs.getChecksum();
		String k = bs.getChecksum();
				
		if (!tk.equals(k))
			addStringDiff("SQL_SERVER", tk, k, bsChanges_true, bsChanges_false);
		
		// VMWARE_AUTO_ENABLE_CBT
		boolean truly = tbs.isValidFlag();
		boolean ruly = bs.isValidFlag();
				
		if (truly != ruly)
			addBooleanDiff("VMWARE_AUTO_ENABLE_CBT", truly, ruly, bsChanges_true, bsChanges_false);
	}

	/**
	 * Compares the two exclude lists element by element in order. A size difference or the first
	 * unequal element logs both full lists, with each entry wrapped as {CONTENT="..."}.
	 */
	private void compareSelSource(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
		boolean diff = false;
		
		List<String> telist = tv.getExcludeList();
        List<String> elist = bs.getExcludeList();
		
		if (telist.size() == elist.size())
		{
			for (int i = 0; i < telist.size(); i++) 
			{
				String tdir = telist.get(i);
		        String dir = elist.get(i);
		        
		        if (!tdir.equals(dir))
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			
			for (String aTelist : telist)
			{
				ttList.add("{CONTENT=\"" + aTelist + "\"}");
			}

			for (String aElist : elist)
			{
				tList.add("{CONTENT=\"" + aElist + "\"}");
			}
			
			addListDiff("SEL-SOURCE", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Same ordered element test on the include lists, logged under DE-SOURCE.
	 */
	private void compareDeSource(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
		boolean diff = false;
		
		List<String> tilist = tv.getIncludeList();
        List<String> ilist = bs.getIncludeList();
		
		if (tilist.size() == ilist.size())
		{
			for (int i = 0; i < tilist.size(); i++) 
			{
				String tdir = tilist.get(i);
		        String dir = ilist.get(i);
		        
		        if (!tdir.equals(dir))
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
						
			for (String aTilist : tilist)
			{
				ttList.add("{CONTENT=\"" + aTilist + "\"}");
			}

			for (String aIlist : ilist)
			{
				tList.add("{CONTENT=\"" + aIlist + "\"}");
			}
					
			addListDiff("DE-SOURCE", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Each kind of schedule is compared and reported on its own, so one backup set can add up to
	 * four schedule entries.
	 */
	private void compareSchedules(BackupSetConfig tbs, 
		BackupSetConfig v, List<String> bsChanges)
	{
		compareDailySchedule(tbs, v, bsChanges);
		compareWeeklySchedule(tbs, v, bsChanges);
		compareMonthlySchedule(tbs, v, bsChanges);
		compareCustomSchedule(tbs, v, bsChanges);
	}
	
	/**
	 * Schedules are matched by position, not by name, so equal-length lists that differ only in
	 * order still count as changed. Name, hour, minute, second and duration are compared. On any
	 * difference, both complete lists are logged through each schedule's toString.
	 */
	private void compareDailySchedule(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		DailySchedule2 uds;
		DailySchedule2 ds;
		boolean diff = false;
				
		List<DailySchedule2> tdlist = tbs.getDailySchedules();
		List<DailySchedule2> dlist = bs.getDailySchedules();
		
		if (tdlist.size() == dlist.size())
		{
			for (int i = 0; i < tdlist.size(); i++) 
			{
				uds = tdlist.get(i);
				ds = dlist.get(i);

		        if (!uds.getName().equals(ds.getName()) || 
		        	uds.getTime().getMinute() != ds.getTime().getMinute() ||
		        	uds.getTime().getHour() != ds.getTime().getHour() ||
		        	uds.getTime().getSecond() != ds.getTime().getSecond() ||
		        	uds.getTime().getDuration() != ds.getTime().getDuration())
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
						
			for (DailySchedule2 aTdlist : tdlist)
			{
				uds = aTdlist;
				ttList.add("{" + uds.toString() + "}");
			}

			for (DailySchedule2 aDlist : dlist)
			{
				ds = aDlist;
				tList.add("{" + ds.toString() + "}");
			}
			
			addListDiff("DAILY_SCHEDULE", ttList, tList, bsChanges);
		}
	}
	
	private void compareWeeklySchedule(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
        WeeklySchedule2 uws;
        WeeklySchedule2 ws;
		boolean diff = false;
		
		List<WeeklySchedule2> tdlist = tbs.getWeeklySchedules();
		List<WeeklySchedule2> dlist = bs.getWeeklySchedules();
		
		if (tdlist.size() == dlist.size())
		{
			for (int i = 0; i < tdlist.size(); i++) 
			{
				uws = tdlist.get(i);
				ws = dlist.get(i);
		        
		        // Both day arrays must hold at least seven entries, since days 0 through 6 are
		        // compared one by one together with name and time.
		        boolean[] utdays = uws.getDays();
		        boolean[] tdays = ws.getDays();
		        
		        if (!uws.getName().equals(ws.getName()) ||
		        	utdays[0] != tdays[0] ||
		        	utdays[1] != tdays[1] ||
		        	utdays[2] != tdays[2] ||
		        	utdays[3] != tdays[3] ||
		        	utdays[4] != tdays[4] ||
		        	utdays[5] != tdays[5] ||
		        	utdays[6] != tdays[6] ||
		        	uws.getTime().getHour() != ws.getTime().getHour() ||
		        	uws.getTime().getMinute() != ws.getTime().getMinute() ||
		        	uws.getTime().getSecond() != ws.getTime().getSecond() ||
		        	uws.getTime().getDuration() != ws.getTime().getDuration())
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
						
			for (WeeklySchedule2 aTdlist : tdlist)
			{
				uws = aTdlist;
				ttList.add("{" + uws.toString() + "}");
			}

			for (WeeklySchedule2 aDlist : dlist)
			{
				ws = aDlist;
				tList.add("{" + ws.toString() + "}");
			}
					
			addListDiff("WEEKLY_SCHEDULE", ttList, tList, bsChanges);
		}
	}

	private void compareMonthlySchedule(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		boolean diff = false;
		
		List<MonthlySchedule2> tdlist = tbs.getMonthlySchedules();
		List<MonthlySchedule2> dlist = bs.getMonthlySchedules();
		
		if (tdlist.size() == dlist.size())
		{
			for (int i = 0; i < tdlist.size(); i++) 
			{
				MonthlySchedule2 um = tdlist.get(i);
				MonthlySchedule2 m = dlist.get(i);
								
		        // A monthly entry differs on name, occurrence, criteria, date number or any time
		        // field. The first differing pair ends the scan.
		        if (!um.getName().equals(m.getName()) ||
		        	!um.getOccurrence().equals(m.getOccurrence()) ||
		        	!um.getCriteria().equals(m.getCriteria()) ||
		        	um.getDate() != m.getDate() ||
		        	um.getTime().getHour() != m.getTime().getHour() ||
		        	um.getTime().getMinute() != m.getTime().getMinute() ||
		        	um.getTime().getSecond() != m.getTime().getSecond() ||
		        	um.getTime().getDuration() != m.getTime().getDuration())
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
						
			for (MonthlySchedule2 aTdlist : tdlist)
			{
				ttList.add("{" + aTdlist.toString() + "}");
			}

			for (MonthlySchedule2 aDlist : dlist)
			{
				tList.add("{" + aDlist.toString() + "}");
			}
					
			addListDiff("MONTH_SCHEDULE", ttList, tList, bsChanges);
		}
	}

	private void compareCustomSchedule(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
        CustomSchedule2 ucs;
        CustomSchedule2 cs;
		boolean diff = false;
		
		List<CustomSchedule2> tdlist = tbs.getCustomSchedules();
		List<CustomSchedule2> dlist = bs.getCustomSchedules();
		
		if (tdlist.size() == dlist.size())
		{
			for (int i = 0; i < tdlist.size(); i++) 
			{
				ucs = tdlist.get(i);
				cs = dlist.get(i);
		        
		        // Dates are compared with equals and times field by field. Any difference logs
		        // both full lists under CUSTOM_SCHEDULE.
		        if (!ucs.getName().equals(cs.getName()) ||
		        	!ucs.getDate().equals(cs.getDate()) ||
		        	ucs.getTime().getHour() != cs.getTime().getHour() ||
		        	ucs.getTime().getMinute() != cs.getTime().getMinute() ||
		        	ucs.getTime().getSecond() != cs.getTime().getSecond() ||
		        	ucs.getTime().getDuration() != cs.getTime().getDuration())
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
						
			for (CustomSchedule2 aTdlist : tdlist)
			{
				ucs = aTdlist;
				ttList.add("{" + ucs.toString() + "}");
			}

			for (CustomSchedule2 aDlist : dlist)
			{
				cs = aDlist;
				tList.add("{" + cs.toString() + "}");
			}
					
			addListDiff("CUSTOM_SCHEDULE", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Skipped when this profile's value is null, so a missing value on the after side is never
	 * reported as a change.
	 */
	private void compareScheduleHost(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String tmh = tbs.getTimeZone();
		String mh = bs.getTimeZone();
				
		if (mh != null && !tmh.equals(mh))
			addStringDiff("SCHEDULE_HOST", tmh, mh, bsChanges_true, bsChanges_false);
	}
	
	private void compareVersion(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String ttype = tbs.getServerType();
		String type = bs.getServerType();
				
		if (!ttype.equals(type))
			addStringDiff("VERSION", ttype, type, bsChanges_true, bsChanges_false);
	}
	
	/**
	 * Each of the six settings adds its own before/after pair under the label in its comment, so
	 * only the changed ones appear in the BACKUP_SET entry.
	 */
	private void compareDeltaSettings(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//ENABLED_DELTA_BLOCK
		boolean checkFiles = tbs.isCheckFiles();
		boolean tcheckFiles = bs.isCheckFiles();
				
		if (checkFiles != tcheckFiles)
			addBooleanDiff("ENABLED_DELTA_BLOCK", checkFiles, tcheckFiles, bsChanges_true, bsChanges_false);
		
		//DELTA_BLOCK_SIZE
		int mv = tbs.getMaxVersions();
		int tmv = bs.getMaxVersions();
				
		if (mv != tmv)
			addLongDiff("DELTA_BLOCK_SIZE", mv, tmv, bsChanges_true, bsChanges_false);
		
		//MIN_DELTA_FILE_SIZE
		long dfs = tbs.getMaxFileSize();
		long tdfs = bs.getMaxFileSize();
				
		if (dfs != tdfs)
			addLongDiff("MIN_DELTA_FILE_SIZE", dfs, tdfs, bsChanges_true, bsChanges_false);
		
		//DEFAULT_DELTA_TYPE
		String ttype = tbs.getPath();
		String type = bs.getPath();
				
		if (!ttype.equals(type))
			addStringDiff("DEFAULT_DELTA_TYPE", ttype, type, bsChanges_true, bsChanges_false);
		
		//MAX_DELTA_NO
		int us = tbs.getBatchSize();
		int tus = bs.getBatchSize();
				
		if (us != tus)
			addLongDiff("MAX_DELTA_NO", us, tus, bsChanges_true, bsChanges_false);
		
		//MAX_DELTA_RATIO
		int ai = tbs.getThreadCount();
		int tai = bs.getThreadCount();
				
		if (ai != tai)
			addLongDiff("MAX_DELTA_RATIO", ai, tai, bsChanges_true, bsChanges_false);
		
		//ENABLED_DELTA_MERGE
		boolean paused = tbs.isPaused();
		boolean tpaused = bs.isPaused();
				
		if (paused != tpaused)
			addBooleanDiff("ENABLED_DELTA_MERGE", paused, tpaused, bsChanges_true, bsChanges_false);
	}
	
	/**
	 * Weekly and monthly delta schedules are reported as separate entries.
	 */
	private void compareDeltaSchedules(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		compareDeltaWeeklySchedule(tbs, bs, bsChanges);
		compareDeltaMonthlySchedule(tbs, bs, bsChanges);
	}
	
	/**
	 * Each CDP aspect is compared and reported on its own, in this order.
	 */
	private void compareCdpSettings(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		compareCdpEnabled(tbs, bs, bsChanges);
		compareCdpIntervals(tbs, bs, bsChanges);
		compareCdpType(tbs, bs, bsChanges);
		compareExcludeSystemFiles(tbs, bs, bsChanges);
		compareExcludeList(tbs, bs, bsChanges);
		compareCdpFilter(tbs, bs, bsChanges);
		compareCdpOptions(tbs, bs, bsChanges);
	}
	
	private void compareDeltaWeeklySchedule(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		// Compares the first seven day strings with equals, so both arrays must hold at least
		// seven non-null entries. Any difference logs both summaries whole.
		WeekdayNames ugd = tbs.getStatsSummary();
		WeekdayNames gd = bs.getStatsSummary();

		String[] months = ugd.getDays();
		String[] tmonths = gd.getDays();
		
		if (!months[0].equals(tmonths[0]) ||
			!months[1].equals(tmonths[1]) ||
			!months[2].equals(tmonths[2]) ||
			!months[3].equals(tmonths[3]) ||
			!months[4].equals(tmonths[4]) ||
			!months[5].equals(tmonths[5]) ||
			!months[6].equals(tmonths[6]))
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			String s = "";
			String ts = "";
						
			s += ugd.toString() + "}";
			ts = "{" + gd.toString() + "}";
			
			ttList.add(s);
			tList.add(ts);
					
			addListDiff("DELTA_WEEKLY_SCHEDULE", ttList, tList, bsChanges);
		}
	}
	
	private void compareDeltaMonthlySchedule(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		// Compares date, occurrence and criteria, then all twelve month strings by index. Both
		// arrays must hold at least twelve entries.
		DeltaMonthlySchedule udms = tbs.getCounters();
		DeltaMonthlySchedule dms = bs.getCounters();

		DeltaMonthlyDate udmd = udms.getDate();
		DeltaMonthlyDate dmd = dms.getDate();
		
		String[] months = udms.getMonths();
		String[] tmonths = dms.getMonths();
		
		if (!udmd.getDate().equals(dmd.getDate()) ||
			!udmd.getOccurrence().equals(dmd.getOccurrence()) ||
			!udmd.getCriteria().equals(dmd.getCriteria()) ||		
			!months[0].equals(tmonths[0]) ||
			!months[1].equals(tmonths[1]) ||
			!months[2].equals(tmonths[2]) ||
			!months[3].equals(tmonths[3]) ||
			!months[4].equals(tmonths[4]) ||
			!months[5].equals(tmonths[5]) ||
			!months[6].equals(tmonths[6]) ||
			!months[7].equals(tmonths[7]) ||
			!months[8].equals(tmonths[8]) ||
			!months[9].equals(tmonths[9]) ||
			!months[10].equals(tmonths[10]) ||
			!months[11].equals(tmonths[11]))
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			String s = "";
			String ts = "";
						
			s += udms.toString() + "}";
			ts = "{" + dms.toString() + "}";
			
			ttList.add(s);
			tList.add(ts);
					
			addListDiff("DELTA_MONTHLY_SCHEDULE", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Logs period and unit together when either differs, then always goes on to compare the
	 * per-job settings, which report their own entries.
	 */
	private void compareRetentionPolicy(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		DateRetentionRule urp = tbs.getEncryptionSettings();
		DateRetentionRule rp = bs.getEncryptionSettings();
		
		if (!urp.getUnit().equals(rp.getUnit()) ||
			urp.getCount() != rp.getCount())
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
						
			addLongDiff("PERIOD", urp.getCount(), rp.getCount(), ttList, tList);
			addStringDiff("UNIT", urp.getUnit(), rp.getUnit(), ttList, tList);
			addListDiff("RETENTION_POLICY", ttList, tList, bsChanges);
		}
		
		compareRetentionSettings(urp, rp, bsChanges);
	}

	/**
	 * Jobs are matched by position, and a difference in name, the overlap flag or any rule marks
	 * the whole list as changed. Two entries follow: RETENTION_SETTING with one overlap item per
	 * job, and SETTING with the rules of all jobs flattened into one list.
	 */
	private void compareRetentionSettings(DateRetentionRule urp, 
			DateRetentionRule rp, List<String> bsChanges)
	{
        List<RetentionPolicy> tvlist = urp.getJobs();
        List<RetentionPolicy> vlist = rp.getJobs();
		boolean diff = false;
				
		if (tvlist.size() == vlist.size())
		{
			for (int i = 0; i < tvlist.size(); i++) 
			{
		        RetentionPolicy tv = tvlist.get(i);
		        RetentionPolicy v = vlist.get(i);
		        
				if (!tv.getName().equals(v.getName()) ||
					tv.isOverlapSensitive() != v.isOverlapSensitive() || 
					hasSettingChanged(tv, v))
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			List<String> uombfList = new LinkedList<>();
			List<String> mombfList = new LinkedList<>();
			        
	        for (int i = 0; i < tvlist.size(); i++) 
	        {
	        	RetentionPolicy t = tvlist.get(i);
	            ttList.add("OVER_LAP_SENSITIVE=\"" + (t.isOverlapSensitive() ? "" : "") + "\"");

	            for (RetentionRule aNglist : t.getRules())
				{
					uombfList.add("{" + aNglist.toString() + "}");
				}
		    }

	        for (RetentionPolicy aVlist : vlist)
	        {
	            tList.add("OVER_LAP_SENSITIVE=\"" + (aVlist.isOverlapSensitive() ? "" : "") + "\"");

		        for (RetentionRule aNglist : aVlist.getRules())
				{
					mombfList.add("{" + aNglist.toString() + "}");
				}
		    }
					
			addListDiff("RETENTION_SETTING", ttList, tList, bsChanges);
			addListDiff("SETTING", uombfList, mombfList, bsChanges);
		}
	}
	
    /**
     * True on a different rule count, or at the first pair at the same index that differs in name,
     * type, number to keep, date type, day, any weekday flag, week, month or year. False only when
     * every pair matches.
     */
    private boolean hasSettingChanged(RetentionPolicy t, RetentionPolicy e)
    {
        List<RetentionRule> tv = t.getRules();
        List<RetentionRule> v = e.getRules();
        if (tv.size() != v.size())
        {
            return true;
        }
        for (int i = 0; i < tv.size(); i++)
        {
        	RetentionRule tr = tv.get(i);
            RetentionRule r = v.get(i);
            if (tr.getName().equals(r.getName()) 
            	&& tr.getType().equals(r.getType()) 
            	&& tr.getNumberToKeep() == r.getNumberToKeep() 
            	&& tr.getDateType().equals(r.getDateType()) 
            	&& tr.getDay() == r.getDay()
            	&& tr.getSaturday() == r.getSaturday()
            	&& tr.getFriday() == r.getFriday()
            	&& tr.getThursday() == r.getThursday()
            	&& tr.getWednesday() == r.getWednesday()
            	&& tr.getTuesday() == r.getTuesday()
            	&& tr.getMonday() == r.getMonday()
            	&& tr.getSunday() == r.getSunday()
            	&& tr.getWeek() == r.getWeek()
            	&& tr.getMonth() == r.getMonth()
            	&& tr.getYear() == r.getYear())
            {
                continue;
            }
            else
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * The scan flag is reported under ENABLED_SHADOW_COPY when it differs.
     */
    private void compareShadowCopy(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//ENABLED_SHADOW_COPY
		boolean scanEnabled = tbs.isScanEnabled();
		boolean tscanEnabled = bs.isScanEnabled();
				
		if (scanEnabled != tscanEnabled)
			addBooleanDiff("ENABLED_SHADOW_COPY", scanEnabled, tscanEnabled, bsChanges_true, bsChanges_false);
	}
    
	/**
	 * The run-on-startup flag is reported under BSET_UPLOAD_PERMISSION when it differs.
	 */
	private void compareBsetUploadPermission(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//BSET_UPLOAD_PERMISSION
		boolean runOnStartup = tbs.isRunOnStartup();
		boolean trunOnStartup = bs.isRunOnStartup();
				
		if (runOnStartup != trunOnStartup)
			addBooleanDiff("BSET_UPLOAD_PERMISSION", runOnStartup, trunOnStartup, bsChanges_true, bsChanges_false);
	}
	
	/**
	 * The five settings are treated as one group. A change in any of them logs all five, changed
	 * or not.
	 */
	private void compareOfflineBackup(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		boolean tdeleteOld = tbs.isDeleteOld();
		int ttakeCounter = tbs.getSuccessCount();
		int tnumOfDay = tbs.getRetentionDays();
		int tnumOfDayToClearChatLog = tbs.getOfflineNotificationDay();
		boolean tclearItemList = tbs.isAutoVerify();

		boolean tdeleteOld2 = bs.isDeleteOld();
		int ttakeCounter2 = bs.getSuccessCount();
		int tnumOfDay2 = bs.getRetentionDays();
		int tnumOfDayToClearChatLog2 = bs.getOfflineNotificationDay();
		boolean tclearItemList2 = bs.isAutoVerify();

		//ENABLED_OFFLINE_BACKUP
		//BACKUP_INTERVAL_DAY
		//BACKUP_INTERVAL_HOUR
		//OFFLINE_NOTIFICATION_DAY
		//OFFLINE_SHOW_REMINDER

		if (tdeleteOld != tdeleteOld2 ||
			ttakeCounter != ttakeCounter2 ||
			tnumOfDay != tnumOfDay2 ||
			tnumOfDayToClearChatLog != tnumOfDayToClearChatLog2 ||
			tclearItemList != tclearItemList2)
		{
			addBooleanDiff("ENABLED_OFFLINE_BACKUP", tdeleteOld, tdeleteOld2, bsChanges_true, bsChanges_false);
			addLongDiff("BACKUP_INTERVAL_DAY", ttakeCounter, ttakeCounter2, bsChanges_true, bsChanges_false);
			addLongDiff("BACKUP_INTERVAL_HOUR", tnumOfDay, tnumOfDay2, bsChanges_true, bsChanges_false);
			addLongDiff("OFFLINE_NOTIFICATION_DAY", tnumOfDayToClearChatLog, tnumOfDayToClearChatLog2, bsChanges_true, bsChanges_false);
			addBooleanDiff("OFFLINE_SHOW_REMINDER", tclearItemList, tclearItemList2, bsChanges_true, bsChanges_false);
		}
	}
	
	/**
	 * The flag and the logout type are logged as a pair whenever either one differs.
	 */
	private void compareLogoutBackup(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//ENABLED_LOGOUT_BACKUP
		boolean bkpOnLogout = tbs.isSkipLocked();
		String backupType = tbs.getLogoutType();
		boolean tbkpOnLogout = bs.isSkipLocked();
		String tbackupType = bs.getLogoutType();
				
		if (bkpOnLogout != tbkpOnLogout ||
			!backupType.equals(tbackupType))
		{
			addBooleanDiff("ENABLED_LOGOUT_BACKUP", bkpOnLogout, tbkpOnLogout, bsChanges_true, bsChanges_false);
			
			//LOG_OUT_TYPE
			addStringDiff("LOG_OUT_TYPE", backupType, tbackupType, bsChanges_true, bsChanges_false);
		}
	}
	
	/**
	 * The create time is reported under TRANSFER_BLOCK_SIZE, as a decimal number.
	 */
	private void compareTransferBlockSize(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//TRANSFER_BLOCK_SIZE
		long createTime = tbs.getCreateTime();
		long tcreateTime = bs.getCreateTime();
				
		if (createTime != tcreateTime)
			addLongDiff("TRANSFER_BLOCK_SIZE", createTime, tcreateTime, bsChanges_true, bsChanges_false);
	}
	
	/**
	 * Filters are matched by position. Besides name, top directory, type and the four flags, the
	 * pattern lists must have the same length and equal strings in order. The first mismatch ends
	 * the scan, and both complete filter lists are logged.
	 */
	private void compareFilter(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
        FileFilter2 uf;
        FileFilter2 f;
		boolean diff = false;
		
		List<FileFilter2> tflist = tv.getFiles();
		List<FileFilter2> flist = bs.getFiles();
		
		if (tflist.size() == flist.size())
		{
			for (int i = 0; i < tflist.size(); i++) 
			{
				uf = tflist.get(i);
				f = flist.get(i);
				
		        if (!uf.getName().equals(f.getName()) || 
		        	!uf.getTopDir().equals(f.getTopDir()) ||
		        	!uf.getType().equals(f.getType()) ||
		        	uf.isApplyToFile() != f.isApplyToFile() ||
		        	uf.isApplyToDir() != f.isApplyToDir() ||
		        	uf.isInclude() != f.isInclude() ||
		        	uf.isOnly() != f.isOnly())
				{
					diff = true;
					break;
				}
				
	            List<String> ulist = uf.getPatterns();
	            List<String> list = f.getPatterns();
				
	            if (ulist.size() != list.size())
	            {
					diff = true;
					break;
	            }
	            
				for (int j = 0; j < ulist.size(); j++)
				{
					String utext = ulist.get(j);
					String text = list.get(j);
					
                    if (!utext.equals(text))
                    {
						diff = true;
						break;
					}
				}
				
	            // The inner break only leaves the pattern loop, so this check carries the mismatch
	            // out of the filter loop.
	            if (diff)
				{
					break;
				}
		    }
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
		        
			for (FileFilter2 aTflist : tflist)
			{
				ttList.add("{" + aTflist.toString() + "}");
			}

			for (FileFilter2 aFlist : flist)
			{
				tList.add("{" + aFlist.toString() + "}");
			}
		        
			addListDiff("FILTER", ttList, tList, bsChanges);			
		}
	}
	
	/**
	 * Follow-link flag and snapshot flag are logged as a pair whenever either differs.
	 */
	private void compareFollowLink(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String tdataDir = tbs.getFollowLinkFlag();
		String dataDir = bs.getFollowLinkFlag();
		boolean twinDataDirSnapshotVss = tbs.isSnapshotEnabled();
		boolean winDataDirSnapshotVss = bs.isSnapshotEnabled();
		
		if (!tdataDir.equals(dataDir) || twinDataDirSnapshotVss != winDataDirSnapshotVss)
		{
			addStringDiff("FOLLOW_LINK", tdataDir, dataDir, bsChanges_true, bsChanges_false);
			addBooleanDiff("WIN_FOLLOW_LINK", twinDataDirSnapshotVss, winDataDirSnapshotVss, bsChanges_true, bsChanges_false);
		}
	}
	
	/**
	 * The retention mode is compared with equals and reported under DEDUP_POOL_ID.
	 */
	private void compareDedupPoolId(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//DEDUP_POOL_ID
		String retentionMode = tbs.getRetentionMode();
		String tretentionMode = bs.getRetentionMode();

		if (!retentionMode.equals(tretentionMode))
		{
			addStringDiff("DEDUP_POOL_ID", retentionMode, tretentionMode, bsChanges_true, bsChanges_false);
		}
	}
		
	/**
	 * The compression type is compared with equals; both sides must be non-null.
	 */
	private void compareCompressType(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String compressionType = tbs.getCompressionType();
		String tcompressionType = bs.getCompressionType();
				
		if (!compressionType.equals(tcompressionType))
			addStringDiff("COMPRESS_TYPE", compressionType, tcompressionType, bsChanges_true, bsChanges_false);
	}
		
	/**
	 * Compares enabled state, destination, zip, skip-offsite, permission, retention switch, period
	 * and unit. Any difference logs each side's toString as a single item.
	 */
	private void compareExtraLocalBackup(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
		LocalCopySettings2 ubd = tv.getScheduleSettings();
		LocalCopySettings2 bd = bs.getScheduleSettings();
		
		if (ubd.isEnabled() != bd.isEnabled() ||
		    !ubd.getBackupTo().equals(bd.getBackupTo()) ||
	   	    ubd.getZip() != bd.getZip() ||
		    ubd.getSkipOffsiteBackup() != bd.getSkipOffsiteBackup() ||
		    ubd.getLocalCopyPermission() != bd.getLocalCopyPermission() ||
		    ubd.getEnableRetention() != bd.getEnableRetention() ||
		    ubd.getPeriod() != bd.getPeriod() ||
		    !ubd.getUnit().equals(bd.getUnit()))
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			String s = "";
			String ts = "";
								
			s += ubd.toString() + "}";
			ts = "{" + bd.toString() + "}";
			
			ttList.add(s);
			tList.add(ts);
							
			addListDiff("EXTRA_LOCAL_BACKUP", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Domain, user and password are logged together when any one differs, with the password shown
	 * as HIDE_PASSWORD on both sides.
	 */
	private void compareLanDomain(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		String host = tbs.getHostName();
		String userName = tbs.getUserName();
		String password = tbs.getPassword();
		String tremote = bs.getHostName();
		String tuser = bs.getUserName();
		String tpassword = bs.getPassword();
				
		if (!host.equals(tremote) || !userName.equals(tuser) || !password.equals(tpassword))
		{
			addStringDiff("LAN_DOMAIN", host, tremote, bsChanges_true, bsChanges_false);
			addStringDiff("LAN_USERNAME", userName, tuser, bsChanges_true, bsChanges_false);
			addStringDiff("LAN_PASSWORD", HIDE_PASSWORD, HIDE_PASSWORD, bsChanges_true, bsChanges_false);
		}
	}
	
	/**
	 * Commands are compared by position on name, path and working directory. A difference logs
	 * both full lists.
	 */
	private void comparePreCommands(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
        Command2 uc;
        Command2 c;
		boolean diff = false;
		
		List<Command2> tclist = tv.getPreCommands();
		List<Command2> clist = bs.getPreCommands();
		
		if (tclist.size() == clist.size())
		{
			for (int i = 0; i < tclist.size(); i++) 
			{
				uc = tclist.get(i);
				c = clist.get(i);
				
		        if (!uc.getName().equals(c.getName()) || 
		        	!uc.getPath().equals(c.getPath()) ||
		        	!uc.getWorkingDir().equals(c.getWorkingDir()))
		        {
		        	diff = true;
		        	break;
		        }
		    }	
        }
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			
			for (Command2 aTclist : tclist)
			{
				ttList.add("{" + aTclist.toString() + "}");
			}

			for (Command2 aClist : clist)
			{
				tList.add("{" + aClist.toString() + "}");
			}
			
			addListDiff("", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Same positional test as comparePreCommands, logged under POST_CMD.
	 */
	private void comparePostCommands(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
        Command2 uc;
        Command2 c;
		boolean diff = false;
		
		List<Command2> tclist = tv.getPostCommands();
		List<Command2> clist = bs.getPostCommands();
		
		if (tclist.size() == clist.size())
		{
			for (int i = 0; i < tclist.size(); i++) 
			{
				uc = tclist.get(i);
				c = clist.get(i);
				
		        if (!uc.getName().equals(c.getName()) || 
		        	!uc.getPath().equals(c.getPath()) ||
		        	!uc.getWorkingDir().equals(c.getWorkingDir()))
		        {
		        	diff = true;
		        	break;
		        }
		    }	
        }
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();

			for (Command2 aTclist : tclist)
			{
				ttList.add("{" + aTclist.toString() + "}");
			}

			for (Command2 aClist : clist)
			{
				tList.add("{" + aClist.toString() + "}");
			}
		        
			addListDiff("POST_CMD", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Ranges match by position on start and end address, so a reordered list counts as changed.
	 */
	private void compareAllowedIp(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
        IpRange uip;
        IpRange ip;
		boolean diff = false;
		
		List<IpRange> tilist = tv.getAllowedIps();
		List<IpRange> ilist = bs.getAllowedIps();
		
		if (tilist.size() == ilist.size())
		{
			for (int i = 0; i < tilist.size(); i++) 
			{
				uip = tilist.get(i);
				ip = ilist.get(i);
				
		        if (!uip.getStartIp().equals(ip.getStartIp()) || 
		        	!uip.getEndIp().equals(ip.getEndIp()))
		        {
		        	diff = true;
		        	break;
		        }
		    }	
        }
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			
			for (IpRange aTilist : tilist)
			{
				ttList.add("{" + aTilist.toString() + "}");
			}

			for (IpRange aIlist : ilist)
			{
				tList.add("{" + aIlist.toString() + "}");
			}
		        
			addListDiff("ALLOWED_IP", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * The flag is written as a one-item list on each side under ENABLED_CDP.
	 */
	private void compareCdpEnabled(BackupSetConfig tv, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		boolean enabled = tv.isVerifyAfterBackup();
		boolean tenabled = bs.isVerifyAfterBackup();
		
		if (enabled != tenabled)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(enabled ? "" : "");
			tList.add(tenabled ? "" : "");
				        
			addListDiff("ENABLED_CDP", ttList, tList, bsChanges);
		}
	}

	/**
	 * The two intervals are reported as separate entries, each holding just the decimal number on
	 * either side.
	 */
	private void compareCdpIntervals(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
		int connectTimeout = tv.getConnectTimeout();
		int tconnectTimeout = bs.getConnectTimeout();
		
		if (connectTimeout != tconnectTimeout)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(Integer.toString(connectTimeout));
			tList.add(Integer.toString(tconnectTimeout));
				
			addListDiff("CDP_TIME_MARK_INTERVAL", ttList, tList, bsChanges);
		}
		
		int retryCounter = tv.getRetryCount();
		int tretryCounter = bs.getRetryCount();
		
		if (retryCounter != tretryCounter)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(Integer.toString(retryCounter));
			tList.add(Integer.toString(tretryCounter));
				
			addListDiff("CDP_MIN_UPDATE_INTERVAL", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * The volume mode is compared with equals and reported under TYPE as a one-item list.
	 */
	private void compareCdpType(BackupSetConfig tv, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		String type = tv.getVolumeMode();
		String ttype = bs.getVolumeMode();
		
		if (!type.equals(ttype))
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(type);
			tList.add(ttype);
				        
			addListDiff("TYPE", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * The cache flag is reported under EXCLUDE_SYSTEM_FILES when it differs.
	 */
	private void compareExcludeSystemFiles(BackupSetConfig tv, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		boolean useCache = tv.isUseCache();
		boolean tuseCache = bs.isUseCache();
		
		if (useCache != tuseCache)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(useCache ? "" : "");
			tList.add(tuseCache ? "" : "");
				        
			addListDiff("EXCLUDE_SYSTEM_FILES", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Ordered element-by-element test on the selected path lists, with each path wrapped as
	 * {CONTENT="..."}.
	 */
	private void compareExcludeList(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
		boolean diff = false;
		
		List<String> telist = tv.getSelectedPathList();
        List<String> elist = bs.getSelectedPathList();
            
		if (telist.size() == elist.size())
		{
			for (int i = 0; i < telist.size(); i++) 
			{
				String tdir = telist.get(i);
		        String dir = elist.get(i);
		        
		        if (!tdir.equals(dir))
				{
					diff = true;
					break;
				}
			}
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
			
			for (String aTelist : telist)
			{
				ttList.add("{CONTENT=\"" + aTelist + "\"}");
			}

			for (String aElist : elist)
			{
				tList.add("{CONTENT=\"" + aElist + "\"}");
			}
			
			addListDiff("", ttList, tList, bsChanges);
		}
	}	
	
	/**
	 * Same matching rules as compareFilter, applied to the selected file lists and logged under
	 * CDP_FILTER.
	 */
	private void compareCdpFilter(BackupSetConfig tv, 
		BackupSetConfig bs, List<String> bsChanges)
	{
        FileFilter2 uf;
        FileFilter2 f;
		boolean diff = false;
		
		List<FileFilter2> tflist = tv.getSelectedFileList();
		List<FileFilter2> flist = bs.getSelectedFileList();
		
		if (tflist.size() == flist.size())
		{
			for (int i = 0; i < tflist.size(); i++) 
			{
				uf = tflist.get(i);
				f = flist.get(i);
				
		        if (!uf.getName().equals(f.getName()) || 
		        	!uf.getTopDir().equals(f.getTopDir()) ||
		        	!uf.getType().equals(f.getType()) ||
		        	uf.isApplyToFile() != f.isApplyToFile() ||
		        	uf.isApplyToDir() != f.isApplyToDir() ||
		        	uf.isInclude() != f.isInclude() ||
		        	uf.isOnly() != f.isOnly())
				{
					diff = true;
					break;
				}
				
	            List<String> ulist = uf.getPatterns();
	            List<String> list = f.getPatterns();
				
	            if (ulist.size() != list.size())
	            {
					diff = true;
					break;
	            }
	            
				for (int j = 0; j < ulist.size(); j++)
				{
					String utext = ulist.get(j);
					String text = list.get(j);
					
                    if (!utext.equals(text))
                    {
						diff = true;
						break;
					}
				}
				
	            if (diff)
				{
					break;
				}
		    }
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();

			for (FileFilter2 aTflist : tflist)
			{
				ttList.add("{" + aTflist.toString() + "}");
			}

			for (FileFilter2 aFlist : flist)
			{
				tList.add("{" + aFlist.toString() + "}");
			}
		        
			addListDiff("CDP_FILTER", ttList, tList, bsChanges);			
		}
	}
	
	/**
	 * Each of the six options is checked on its own and adds a separate one-item entry when it
	 * differs, so several changes give several entries.
	 */
	private void compareCdpOptions(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		boolean considerCpuLoad = tbs.isKeepDeleted();
		boolean tconsiderCpuLoad = bs.isKeepDeleted();
		
		if (considerCpuLoad != tconsiderCpuLoad)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(considerCpuLoad ? "" : "");
			tList.add(tconsiderCpuLoad ? "" : "");
				        
			addListDiff("IDLEBKP_IS_CONSIDER_CPU", ttList, tList, bsChanges);
		}
		
		long observeSeconds = tbs.getLastRunTime();
		long tobserveSeconds = bs.getLastRunTime();
		
		if (observeSeconds != tobserveSeconds)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(Long.toString(observeSeconds));
			tList.add(Long.toString(tobserveSeconds));
				
			addListDiff("", ttList, tList, bsChanges);
		}
		
		boolean useEncryption = tbs.isEncrypted();
		boolean tuseEncryption = bs.isEncrypted();
		
		if (useEncryption != tuseEncryption)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(useEncryption ? "" : "");
			tList.add(tuseEncryption ? "" : "");
				        
			addListDiff("", ttList, tList, bsChanges);
		}
		
		long maxChunkSize = tbs.getChunkSize();
		long tmaxChunkSize = bs.getChunkSize();
		
		if (maxChunkSize != tmaxChunkSize)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(Long.toString(maxChunkSize));
			tList.add(Long.toString(tmaxChunkSize));
				
			addListDiff("", ttList, tList, bsChanges);
		}
		
		boolean uzip = tbs.isCompressed();
		boolean zip = bs.isCompressed();
		
		if (uzip != zip)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(uzip ? "" : "");
			tList.add(zip ? "" : "");
				        
			addListDiff("", ttList, tList, bsChanges);
		}

		long waitCpuLoadSeconds = tbs.getSessionTimeout();
		long twaitCpuLoadSeconds = bs.getSessionTimeout();
		
		if (waitCpuLoadSeconds != twaitCpuLoadSeconds)
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();
	     
			ttList.add(Long.toString(waitCpuLoadSeconds));
			tList.add(Long.toString(twaitCpuLoadSeconds));
				
			addListDiff("IDLEBKP_IPT_OBSERVE_FOR_SECOND", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * The verify flag and the selected-paths string are logged together under RUN_BACKUP when
	 * either differs.
	 */
	private void compareRunBackup(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		boolean verifyDone = tbs.isVerifyDone();
		String run = tbs.getSelectedPaths();
		boolean tverifyDone = bs.isVerifyDone();
		String trun = bs.getSelectedPaths();
		
		if (verifyDone != tverifyDone ||
			!run.equals(trun))
		{
			List<String> ttList = new LinkedList<>();
			List<String> tList = new LinkedList<>();

			addBooleanDiff("RUN", verifyDone, tverifyDone, ttList, tList);
			addStringDiff("BACKUP_TYPE", run, trun, ttList, tList);
				        
			addListDiff("RUN_BACKUP", ttList, tList, bsChanges);
		}
	}
	
	/**
	 * Gathers the scalar user settings into one USER entry, with the target's value as before and
	 * this profile's as after; contacts, traffic limit and report then add their own entries.
	 * Equals is called on this profile's fields, so those strings must be non-null. Example: alias
	 * a1 on the target and a2 here gives [USER (Before) ALIAS="a1" -> (After) ALIAS="a2"].
	 */
	private void compareFields(UserProfile target, List<String> resultList)
	{
        List<String> userChanges_true = new LinkedList<>();
        List<String> userChanges_false = new LinkedList<>();
		
		if (!alias.equals(target.getAlias()))
			addStringDiff("ALIAS", target.getAlias(), alias, userChanges_true, userChanges_false);
		
		// Password and reset-password differences are recorded with HIDE_PASSWORD on both sides,
		// so only the fact of a change is logged.
		if (!password.equals(target.getPassword()))
			addStringDiff("PASSWORD", HIDE_PASSWORD, HIDE_PASSWORD, userChanges_true, userChanges_false);
		
		if (!scrambledResetPwd.equals(target.getResetPassword()))
			addStringDiff("RESET_PWD", HIDE_PASSWORD, HIDE_PASSWORD, userChanges_true, userChanges_false);
		
		// Reads the target's stored quota with check false, so no shared-quota policy, license cap
		// or suspension runs on the target during the comparison.
		long lob = target.getQuota(false, UserPolicyManager.userList);
		
		if (quota != lob)
			addLongDiff("QUOTA", lob, quota, userChanges_true, userChanges_false);
		    
		//BANDWIDTH
		if (bandwidth != target.getBandwidth())
			addLongDiff("BANDWIDTH", target.getBandwidth(), bandwidth, userChanges_true, userChanges_false);
		
		//CLIENT_TYPE & AD-GROUP
		if (!clientType.equals(target.getClientType()))
			addStringDiff("CLIENT_TYPE", target.getClientType(), clientType, userChanges_true, userChanges_false);
			
		compareAdGroups(target, userChanges_true, userChanges_false);
		
		if (!type.equals(target.getType()))
			addStringDiff("TYPE", target.getType(), type, userChanges_true, userChanges_false);
		
		// getStatus(false) keeps the status checks from running on the target while it is
		// compared.
		if (!status.equals(target.getStatus(false)))
			addStringDiff("STATUS", target.getStatus(false), status, userChanges_true, userChanges_false);
		
		//ENABLED_MSEXCHANGE
		if (!enabledMSExchange.equals(target.getEnabledMSExchange()))
			addStringDiff("ENABLED_MSEXCHANGE", target.getEnabledMSExchange(), enabledMSExchange, userChanges_true, userChanges_false);
		
		//MSEXCHANGE_QUOTA
		if (msExchangeQuota != target.getMsExchangeQuota())
			addLongDiff("MSEXCHANGE_QUOTA", target.getMsExchangeQuota(), msExchangeQuota, userChanges_true, userChanges_false);
		
		//ENABLED_MSSQL
		if (!enabledMSSQL.equals(target.getEnabledMSSQL()))
			addStringDiff("", target.getEnabledMSSQL(), enabledMSSQL, userChanges_true, userChanges_false);
		
		//ENABLED_ORACLE
		if (!enabledOracle.equals(target.getEnabledOracle()))
			addStringDiff("ENABLED_ORACLE", target.getEnabledOracle(), enabledOracle, userChanges_true, userChanges_false);

		//ENABLED_MySQL
		if (!enabledMySQL.equals(target.getEnabledMySQL()))
			addStringDiff("", target.getEnabledMySQL(), enabledMySQL, userChanges_true, userChanges_false);
		
		//ENABLED_LOTUS_DOMINO
		if (!enabledLotusDomino.equals(target.getEnabledLotusDomino()))
			addStringDiff("ENABLED_LOTUS_DOMINO", target.getEnabledLotusDomino(), enabledLotusDomino, userChanges_true, userChanges_false);
		
		//ENABLED_LOTUS_NOTES
		if (!enabledLotusNotes.equals(target.getEnabledLotusNotes()))
			addStringDiff("ENABLED_LOTUS_NOTES", target.getEnabledLotusNotes(), enabledLotusNotes, userChanges_true, userChanges_false);
		
		//ENABLED_DELTA_BLOCK
		if (!enabledDeltaBlock.equals(target.getEnabledDeltaBlock()))
			addStringDiff("ENABLED_DELTA_BLOCK", target.getEnabledDeltaBlock(), enabledDeltaBlock, userChanges_true, userChanges_false);

		//ENABLED_SHADOW_COPY
		if (enabledShadowCpy != target.getEnabledShadowCpy())
			addBooleanDiff("ENABLED_SHADOW_COPY", target.getEnabledShadowCpy(), enabledShadowCpy, userChanges_true, userChanges_false);
	
		//ENABLED_MSEXCHANGE MAILBOX
		if (!enabledMSExchangeMailbox.equals(target.getEnabledMSExchangeMailbox()))
			addStringDiff("ENABLED_EXCHANGE_MAILBOX", target.getEnabledMSExchangeMailbox(), enabledMSExchangeMailbox, userChanges_true, userChanges_false);

		//MSEXCHANGE MAILBOX QUOTA
		if (msExchangeMailboxQuota != target.getMSExchangeMailboxQuota())
			addLongDiff("EXCHANGE_MAILBOX_QUOTA", target.getMSExchangeMailboxQuota(), msExchangeMailboxQuota, userChanges_true, userChanges_false);
		
		//ENABLED_NAS_CLIENT
		if (!enabledNasClient.equals(target.getEnabledNasClient()))
			addStringDiff("ENABLED_NAS_CLIENT", target.getEnabledNasClient(), enabledNasClient, userChanges_true, userChanges_false);
		
		// ENABLED_CDP
		if (enabledCdp != target.getEnabledCdp())
			addBooleanDiff("ENABLED_CDP", target.getEnabledCdp(), enabledCdp, userChanges_true, userChanges_false);
		
		//ENABLED_DELTA_MERGE
		if (!enabledDeltaMerge.equals(target.getEnabledDeltaMerge()))
			addStringDiff("ENABLED_DELTA_MERGE", target.getEnabledDeltaMerge(), enabledDeltaMerge, userChanges_true, userChanges_false);
		
		//ENABLED_SHADOWPROTECT_BARE_METAL
		if (enabledShadowProtectBareMetal != target.getEnabledShadowProtectBareMetal())
			addBooleanDiff("ENABLED_SHADOWPROTECT_BARE_METAL", target.getEnabledShadowProtectBareMetal(), enabledShadowProtectBareMetal, userChanges_true, userChanges_false);
				
		//ENABLED_WIN_SERVER_2008_BARE_METAL
		if (enabledWinServer2008BareMetal != target.getEnabledWinServer2008BareMetal())
			addBooleanDiff("ENABLED_WIN_SERVER_2008_BARE_METAL", target.getEnabledWinServer2008BareMetal(), enabledWinServer2008BareMetal, userChanges_true, userChanges_false);
		
		//ENABLED_MS_VM
		if (!enabledMsVm.equals(target.getEnabledMsVm()))
			addStringDiff("ENABLED_MS_VM", target.getEnabledMsVm(), enabledMsVm, userChanges_true, userChanges_false);
		
		//MS_VM_QUOTA
		if (msVmQuota != target.getMsVmQuota())
			addLongDiff("", target.getMsVmQuota(), msVmQuota, userChanges_true, userChanges_false);
		
		if (!enabledVMware.equals(target.getEnabledVMware()))
			addStringDiff("ENABLED_VMWARE", target.getEnabledVMware(), enabledVMware, userChanges_true, userChanges_false);

		if (vmwareQuota != target.getVMwareQuota())
			addLongDiff("VMWARE_QUOTA", target.getVMwareQuota(), vmwareQuota, userChanges_true, userChanges_false);

		if (!language.equals(target.getLanguage()))
			addStringDiff("LANGUAGE", target.getLanguage(), language, userChanges_true, userChanges_false);
		
		if (!timezone.equals(target.getTimezone()))
			addStringDiff("TIMEZONE", target.getTimezone(), timezone, userChanges_true, userChanges_false);
		
		if (!notes.equals(target.getNotes()))
			addStringDiff("NOTES", target.getNotes(), notes, userChanges_true, userChanges_false);
		
		if (userChanges_true.size() > 0 || userChanges_false.size() > 0)
			addListDiff("USER", userChanges_true, userChanges_false, resultList);
		
		compareContacts(target, resultList);
		compareTrafficLimit(target, resultList);
		
		compareReport(target, resultList);
	}
	
	/**
	 * Treats the ids as a set from this side. The sizes must match, and each id here must appear
	 * somewhere in the target, with order ignored. With duplicates, [1, 1] here and [1, 2] on the
	 * target report no difference, because only this side's ids are looked up.
	 */
	private void compareAdGroups(UserProfile target, 
			List<String> userChanges_true, List<String> userChanges_false)
	{
		AdManager grp = ServerConfig.getAdvertisementConfig(); // NetShareAdGroups / getTempFileStore (in no file) -> the ad group store ServerConfig gives, AdManager
		List<Long> tul = target.getAdGroups();
				
		//CLIENT_TYPE & AD-GROUP
		boolean diff = false;
		
		if (tul.size() == adGroups.size())
		{
		    for (Long item : adGroups)
		    {
		        boolean found = false;

		        for (Long aTul : tul)
				{
					if (aTul.equals(item))
					{
						found = true;
						break;
					}
				}
		        
		        if (!found)
				{
					diff = true;
					break;
				}
		    }
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			String so = "";
			String s = "";
			AdGroup ag;
			
			for (int i = 0; i < tul.size(); i++)
			{
				// Ids without a matching group in AdManager are skipped. Group names are joined
				// with commas in list order.
				ag = grp.findAdGroup(tul.get(i).longValue()); // getAdGroup -> AdManager.findAdGroup (same id)
				if (ag == null) continue;
				so = so + ag.getName();
				if (i != tul.size() - 1) so = so + ", ";
			}
	
			for (int i = 0; i < adGroups.size(); i++)
			{
				ag = grp.findAdGroup(adGroups.get(i).longValue()); // getAdGroup -> AdManager.findAdGroup (same id)
				if (ag == null) continue;
				s = s + ag.getName();
				if (i != adGroups.size() - 1) s = s + ", ";
			}
					
			addStringDiff("AD-GROUP", so, s, userChanges_true, userChanges_false);
		}		
	}
	
	/**
	 * Contacts match by position on name and email. The list is written with the target as before
	 * and this profile as after, one {NAME, EMAIL} item per contact.
	 */
	private void compareContacts(UserProfile target, List<String> resultList)
	{
		Contact3 uc;
		Contact3 c;
		boolean diff = false;
		
		List<Contact3> tulist = target.getContacts();
		if (contacts.size() == tulist.size())
		{
			for (int i = 0; i < contacts.size(); i++) 
			{
				uc = contacts.get(i);
				c = tulist.get(i);
		        
		        if (!c.getName().equals(uc.getName()) || !c.getEmail().equals(uc.getEmail()))
				{
					diff = true;
					break;
		        }
		    }
		}
		else
		{
			diff = true;
		}
		
		if (diff)
		{
			List<String> tList = new LinkedList<>();
			List<String> ttList = new LinkedList<>();
						
			for (Contact3 aTulist : tulist)
			{
				tList.add("{NAME = \"" + aTulist.getName() + "\", EMAIL = \"" +
						aTulist.getEmail() + "\"}");
			}
			
			for (Contact3 aContacts : contacts)
			{
				ttList.add("{NAME = \"" + aContacts.getName() + "\", EMAIL = \"" +
						aContacts.getEmail() + "\"}");
			}
		        
			addListDiff("CONTACT", tList, ttList, resultList);			
		}
	}
	
	/**
	 * All eight traffic-limit fields are compared. On any difference, each side is logged as one
	 * item that carries all eight.
	 */
	private void compareTrafficLimit(UserProfile target, List<String> resultList)
	{
		boolean isEqual = true;
		TransferOptions to = target.getTrafficLimit();
		TransferOptions nto = this.getTrafficLimit();
		
		if (to.isEnabled() != nto.isEnabled() || 
			to.getStartDayOfWeek() != nto.getStartDayOfWeek() || 
			to.getStartHour() != nto.getStartHour() || 
			to.getStartMinute() != nto.getStartMinute() || 
			to.getEndDayOfWeek() != nto.getEndDayOfWeek() || 
			to.getEndHour() != nto.getEndHour() || 
			to.getEndMinute() != nto.getEndMinute() || 
			to.getMaxTransfer() != nto.getMaxTransfer())
			isEqual = false;
		
		if (!isEqual)
		{
			List<String> tList = new LinkedList<>();
			List<String> ttList = new LinkedList<>();
			String enable = "";
			String nenable = "";
			
			if (to.isEnabled())
				enable = "";
			
			if (nto.isEnabled())
				nenable = "";
							
			tList.add("{ENABLE = \"" + enable + "\", " +
						"START_DAY_OF_WEEK = \"" + to.getStartDayOfWeek() + "\", " +
						"START_HOUR = \"" + to.getStartHour() + "\", " +
						"START_MINUTE = \"" + to.getStartMinute() + "\", " +
						"END_DAY_OF_WEEK = \"" + to.getEndDayOfWeek() + "\", " +
						"END_HOUR = \"" + to.getEndHour() + "\", " +
						"END_MINUTE = \"" + to.getEndMinute() + "\", " +
						"MAX_TRANSFER = \"" + to.getMaxTransfer() + "\"}");
			
			ttList.add("{ENABLE = \"" + nenable + "\", " +
						"START_DAY_OF_WEEK = \"" + nto.getStartDayOfWeek() + "\", " +
						"START_HOUR = \"" + nto.getStartHour() + "\", " +
						"START_MINUTE = \"" + nto.getStartMinute() + "\", " +
						"END_DAY_OF_WEEK = \"" + nto.getEndDayOfWeek() + "\", " +
						"END_HOUR = \"" + nto.getEndHour() + "\", " +
						"END_MINUTE = \"" + nto.getEndMinute() + "\", " +
						"MAX_TRANSFER = \"" + nto.getMaxTransfer() + "\"}");
		        
			addListDiff("TRAFFIC_LIMIT", tList, ttList, resultList);			
		}
	}
	
	/**
	 * Compares the report switch, the backup-report switch and mode, and for the successful,
	 * error, warning and restore groups both the switch and the contact list. Any difference logs
	 * each side as one item listing every setting and contact.
	 */
	private void compareReport(UserProfile target, List<String> resultList)
	{
		boolean isEqual = true;
		ContainerSettings tcs = target.getReport();
		ContainerSettings ncs = this.getReport();
		
		if (tcs.isEnabled() != ncs.isEnabled() || 
			tcs.getOptions().isEnabled() != ncs.getOptions().isEnabled() || 
			!tcs.getOptions().getMode().equals(ncs.getOptions().getMode()) || 
			tcs.getOptions().getSourceOptions().getEnabled() != ncs.getOptions().getSourceOptions().getEnabled() || 
			hasContactsChanged(tcs.getOptions().getSourceOptions().getItems(), ncs.getOptions().getSourceOptions().getItems()) || 
			tcs.getOptions().getTargetOptions().getEnabled() != ncs.getOptions().getTargetOptions().getEnabled() || 
			hasContactsChanged(tcs.getOptions().getTargetOptions().getItems(), ncs.getOptions().getTargetOptions().getItems()) || 
			tcs.getOptions().getFilterOptions().getEnabled() != ncs.getOptions().getFilterOptions().getEnabled() || 
			hasContactsChanged(tcs.getOptions().getFilterOptions().getItems(), ncs.getOptions().getFilterOptions().getItems()) || 
			tcs.getExtras().getEnabled() != ncs.getExtras().getEnabled() || 
			hasContactsChanged(tcs.getExtras().getItems(), ncs.getExtras().getItems()))
			isEqual = false;
		
		if (!isEqual)
		{
			List<String> tList = new LinkedList<>();
			List<String> ttList = new LinkedList<>();
			tList.add("{ENABLE = \"" + toEnableString(tcs.isEnabled()) + "\", " +
					"RECEIVE_BACKUP_REPORT = \"" + toEnableString(tcs.getOptions().isEnabled()) + "\", " + 
					"BACKUP_SUMMARY_PERIOD = \"" + tcs.getOptions().getMode() + "\", " + 
					"RECEIVE_SUCCESSFUL_BACKUP_REPORT = \"" + toEnableString(tcs.getOptions().getSourceOptions().getEnabled()) + "\", " + 
					formatReportContacts(tcs.getOptions().getSourceOptions().getItems(), "SUCCESSFUL") + 
					"RECEIVE_ERROR_BACKUP_REPORT = \"" + toEnableString(tcs.getOptions().getTargetOptions().getEnabled())  + "\", " + 
					formatReportContacts(tcs.getOptions().getTargetOptions().getItems(), "ERROR") + 
					"RECEIVE_WARNING_BACKUP_REPORT = \"" + toEnableString(tcs.getOptions().getFilterOptions().getEnabled()) + "\", " + 
					formatReportContacts(tcs.getOptions().getFilterOptions().getItems(), "WARNING") + 
					"RECEIVE_RESTORE_REPORT = \"" + toEnableString(tcs.getExtras().getEnabled()) + "\", " + 
					formatReportContacts(tcs.getExtras().getItems(), "RESTORE") + "\"}");
			
			ttList.add("{ENABLE = \"" + toEnableString(ncs.isEnabled()) + "\", " + 
					"RECEIVE_BACKUP_REPORT = \"" + toEnableString(ncs.getOptions().isEnabled()) + "\", " + 
					"BACKUP_SUMMARY_PERIOD = \"" + ncs.getOptions().getMode() + "\", " + 
					"RECEIVE_SUCCESSFUL_BACKUP_REPORT = \"" + toEnableString(ncs.getOptions().getSourceOptions().getEnabled()) + "\", " + 
					formatReportContacts(ncs.getOptions().getSourceOptions().getItems(), "SUCCESSFUL") + 
					"RECEIVE_ERROR_BACKUP_REPORT = \"" + toEnableString(ncs.getOptions().getTargetOptions().getEnabled())  + "\", " + 
					formatReportContacts(ncs.getOptions().getTargetOptions().getItems(), "ERROR") + 
					"RECEIVE_WARNING_BACKUP_REPORT = \"" + toEnableString(ncs.getOptions().getFilterOptions().getEnabled()) + "\", " + 
					formatReportContacts(ncs.getOptions().getFilterOptions().getItems(), "WARNING") + 
					"RECEIVE_RESTORE_REPORT = \"" + toEnableString(ncs.getExtras().getEnabled()) + "\", " + 
					formatReportContacts(ncs.getExtras().getItems(), "RESTORE") + "}");
		        
			addListDiff("REPORT_SETTING", tList, ttList, resultList);			
		}
	}
	
	private String toEnableString(boolean b)
	{
		return b ? "" : "";
	}
	
	/**
	 * Walks both collections in iteration order through toArray, so the result depends on that
	 * order. A size difference, or the first name or email mismatch, gives true.
	 */
	private boolean hasContactsChanged(Collection<Contact3> t, Collection<Contact3> c)
	{
		if (t.size() != c.size())
			return true;
		
		Object[] to = t.toArray();
		Object[] co = c.toArray();
		Contact3 tu;
		Contact3 cu;
		
		for (int i = 0; i < to.length; i++) 
		{
			tu = (Contact3)to[i];
			cu = (Contact3)co[i];
			
			if (!tu.getName().equals(cu.getName()) 
				|| !tu.getEmail().equals(cu.getEmail()))
				return true;
		}
		
		return false;
	}
	
	/**
	 * The status string picks the name and email labels. Any status other than the four handled
	 * leaves both labels at their initial value. One name and email pair is written per contact,
	 * in iteration order.
	 */
	private String formatReportContacts(Collection<Contact3> c, String status)
	{
		String cml = "";
		String nta = "";
		String mta = "";

		if ("SUCCESSFUL".equals(status))
		{
			nta = "SUCCESSFUL_BACKUP_REPORT_CONTACT_NAME";
			mta = "SUCCESSFUL_BACKUP_REPORT_CONTACT_EMAIL";
		}
		else if ("ERROR".equals(status))
		{
			nta = "ERROR_BACKUP_REPORT_CONTACT_NAME";
			mta = "ERROR_BACKUP_REPORT_CONTACT_EMAIL";
		}
		else if ("WARNING".equals(status))
		{
			nta = "WARNING_BACKUP_REPORT_CONTACT_NAME";
			mta = "WARNING_BACKUP_REPORT_CONTACT_EMAIL";
		}
		else if ("RESTORE".equals(status))
		{
			nta = "RESTORE_REPORT_CONTACT_NAME";
			mta = "RESTORE_REPORT_CONTACT_EMAIL";
		}
		
		for (Contact3 contact : c)
		{
			cml += nta + " = \"" + contact.getName() + "\", " + mta + " = \"" + contact.getEmail() + "\"" + ("RESTORE".equals(status) ? ("") : (", "));
		}
		
		return cml;
	}

	/**
	 * Each of the five encryption settings becomes its own entry, and the key value itself is only
	 * ever written as HIDE_PASSWORD.
	 */
	private void compareKeySettings(BackupSetConfig tbs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		compareKeyType(tbs, bs, bsChanges);
		compareAlgorithm(tbs, bs, bsChanges);
		compareKeyMode(tbs, bs, bsChanges);
		compareKeyLength(tbs, bs, bsChanges);
		compareKeyValue(tbs, bs, bsChanges);
	}
	
	private void compareKeyType(BackupSetConfig ubs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		String type;
		String ntype;
    	EncryptionSettings2 uek;
        EncryptionSettings2 ek;
        
        uek = ubs.getExchangeOptions();
        ek = bs.getExchangeOptions();        
        type = uek.getKeyType();
        ntype = ek.getKeyType();
		
		if (!type.equals(ntype))
		{
			List<String> ltekType = new LinkedList<>();
			List<String> lekType = new LinkedList<>();
					        
			ltekType.add(type);
			lekType.add(ntype);
				        
			addListDiff("KEY_TYPE", ltekType, lekType, bsChanges);
		}
	}
	
	private void compareAlgorithm(BackupSetConfig ubs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		String algo;
		String nalgo;
    	EncryptionSettings2 uek;
        EncryptionSettings2 ek;
  
        uek = ubs.getExchangeOptions();
        ek = bs.getExchangeOptions();        
        algo = uek.getAlgorithm();
        nalgo = ek.getAlgorithm();
		
		if (!algo.equals(nalgo))
		{
			List<String> ltekAlgorithm = new LinkedList<>();
			List<String> lekAlgorithm = new LinkedList<>();
					        
			ltekAlgorithm.add(algo);
			lekAlgorithm.add(nalgo);
				        
			addListDiff("ALGORITHM", ltekAlgorithm, lekAlgorithm, bsChanges);
		}
	}

	private void compareKeyMode(BackupSetConfig ubs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		String mode;
		String nmode;
    	EncryptionSettings2 uek;
        EncryptionSettings2 ek;
        
        uek = ubs.getExchangeOptions();
        ek = bs.getExchangeOptions();        
        mode = uek.getMode();
        nmode = ek.getMode();
		
		if (!mode.equals(nmode))
		{
			List<String> ltekMode = new LinkedList<>();
			List<String> lekMode = new LinkedList<>();
					        
			ltekMode.add(mode);
			lekMode.add(nmode);
				        
			addListDiff("MODE", ltekMode, lekMode, bsChanges);
		}
	}

	private void compareKeyLength(BackupSetConfig ubs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
		int len;
		int nlen;
    	EncryptionSettings2 uek;
        EncryptionSettings2 ek;

        uek = ubs.getExchangeOptions();
        ek = bs.getExchangeOptions();        
        len = uek.getKeySize();
        nlen = ek.getKeySize();
		
		if (len != nlen)
		{
			List<String> ltekLen = new LinkedList<>();
			List<String> lekLen = new LinkedList<>();
					        
			ltekLen.add(Integer.toString(len));
			lekLen.add(Integer.toString(nlen));
				        
			addListDiff("LENGTH", ltekLen, lekLen, bsChanges);
		}
	}

	private void compareKeyValue(BackupSetConfig ubs, 
			BackupSetConfig bs, List<String> bsChanges)
	{
    	EncryptionSettings2 uek;
        EncryptionSettings2 ek;
        
        uek = ubs.getExchangeOptions();
        ek = bs.getExchangeOptions();        
        
		if (!uek.getKey().equals(ek.getKey()))
		{
			List<String> ltekKey = new LinkedList<>();
			List<String> lekKey = new LinkedList<>();
					        
			ltekKey.add(HIDE_PASSWORD);
			lekKey.add(HIDE_PASSWORD);
				        
			addListDiff("KEY", ltekKey, lekKey, bsChanges);
		}
	}
	
	/**
	 * Adds one formatted item to each list: the first list collects the before value and the
	 * second the after value.
	 */
	private void addBooleanDiff(String name, boolean b, boolean nb, List<String> tList, List<String> ttList)
	{
		String to = "";
		String no = "";
		
		if (b)
			to = "";
				        
		if (nb)
			no = "";
		
		String tos = name + "=\"" + to + "\"";
		String nos = name + "=\"" + no + "\"";
					        
		tList.add(tos);
		ttList.add(nos);
	}
	
	/**
	 * Appends name="b" to tList and name="nb" to ttList, and callers pass the before value first.
	 * Example: (NAME, old, new) adds NAME="old" and NAME="new".
	 */
	private void addStringDiff(String name, String b, String nb, List<String> tList, List<String> ttList)
	{
		String to = name + "=\"" + b + "\"";
		String no = name + "=\"" + nb + "\"";
			        
		tList.add(to);
		ttList.add(no);
	}
	
	/**
	 * Same layout as addStringDiff, with the numbers in decimal. Example: (QUOTA, 100, 200) adds
	 * QUOTA="100" and QUOTA="200".
	 */
	private void addLongDiff(String name, long b, long nb, List<String> tList, List<String> ttList)
	{
		String to = name + "=\"" + b + "\"";
		String no = name + "=\"" + nb + "\"";
					        
		tList.add(to);
		ttList.add(no);
	}
	
	/**
	 * Builds one bracketed line with the items separated by single spaces. Example: name USER with
	 * tList [A="1"] and ttList [A="2"] gives [USER (Before) A="1" -> (After) A="2"]. Empty lists
	 * still produce the frame, with nothing between the markers.
	 */
	private void addListDiff(String name, List<String> tList, List<String> ttList, List<String> changes)
	{
		String bs = "[" + name + " (Before)";
		
		for (String aTList : tList)
		{
			bs = bs + " " + aTList;
		}
			        
		bs = bs + " -> (After)";
		
		for (String aTtList : ttList)
		{
			bs = bs + " " + aTtList;
		}
		
		bs = bs + "]";
		
		changes.add(bs);
	}
	
	/**
	 * Puts the change type, such as Add New BackupSet, in front of the full formatted description
	 * of the set.
	 */
	private void addBackupSetEntry(String changeType, BackupSetConfig bs, List<String> resultList)
	{
		String bsString = changeType + " ";
		
		bsString += formatBackupSet(bs);
		
		resultList.add(bsString);
	}
	
	/**
	 * Writes every setting of one backup set as space-separated LABEL="value" items, using the
	 * same labels as the comparisons and HIDE_PASSWORD for secrets. List settings are joined with
	 * commas, and repeatable ones such as schedules, filters, commands and IP ranges are written
	 * once per entry.
	 */
	private String formatBackupSet(BackupSetConfig bs)
	{
		String bsDiffs = "";
		
		//NAME, TYPE, ADMIN_USERNAME, ADMIN_PASSWORD, WORKING_DIR, ORACLE_HOST,
		//ORACLE_SID, LOG_RETENTION_DAYS, DELETE_TEMP_FILE, VMWARE_AUTO_ENABLE_CBT
		bsDiffs += "NAME= \"" + bs.getName() + "\" " +
			"TYPE=\"" + bs.getDestinationType() + "\" " +
			"ADMIN_USERNAME=\"" + bs.getDataDir() + "\" " +
			"ADMIN_PASSWORD=\"" + HIDE_PASSWORD + "\" " +
			"WORKING_DIR=\"" + bs.getLogDir() + "\" " +
			"ORACLE_HOST=\"" + bs.getBackupDir() + bs.getTempDir() + "\" " +
			"ORACLE_SID=\"" + bs.getBackupDir() + "\" " +
			"LOG_RETENTION_DAYS=\"" + bs.getTimeoutSeconds() + "\" " +
			"DELETE_TEMP_FILE=\"" + bs.isSuspended() + "\" " +
			"VMWARE_AUTO_ENABLE_CBT=\"" + (bs.isValidFlag() ? "" : "") + "\" ";

		//SEL-SOURCE, DE-SOURCE
		bsDiffs += "SEL-SOURCE=\"";
		List<String> excList = bs.getExcludeList();
		
		// Elements are joined with commas, and the closing quote follows the last element.
		for (int i = 0; i < excList.size(); i++) 
		{
            bsDiffs += excList.get(i);
            
            if (i != excList.size() - 1)
				bsDiffs += ", ";
            else
            	bsDiffs += "\" ";
		}
		
		bsDiffs += "DE-SOURCE=\"";
		List<String> incList = bs.getIncludeList();
		
		for (int i = 0; i < incList.size(); i++) 
		{
            bsDiffs += incList.get(i);
            
            if (i != incList.size() - 1)
				bsDiffs += ", ";
            else
            	bsDiffs += "\" ";
		}
		
        //daily schedule
		for (DailySchedule2 ds : bs.getDailySchedules())
		{
			bsDiffs += "DAILY_SCHEDULE " + ds.toString() + " ";
        }

        //weekly schedule
		for (WeeklySchedule2 ws : bs.getWeeklySchedules())
		{
			bsDiffs += "WEEKLY_SCHEDULE " + ws.toString() + " ";
        }
		
        //monthly schedule
		for (MonthlySchedule2 ms : bs.getMonthlySchedules())
		{
			bsDiffs += "MONTH_SCHEDULE " + ms.toString() + " ";
        }
		
        //custom schedule
		for (CustomSchedule2 cs : bs.getCustomSchedules())
		{
			bsDiffs += "CUSTOM_SCHEDULE " + cs.toString() + " ";
        }
		
		//SCHEDULE_HOST
		bsDiffs += "SCHEDULE_HOST=\"" + bs.getTimeZone() + "\" ";
		
		//ENABLED_DELTA_BLOCK, DELTA_BLOCK_SIZE, MIN_DELTA_FILE_SIZE, DEFAULT_DELTA_TYPE,
		//MAX_DELTA_NO, MAX_DELTA_RATIO, WORKING_DIR
		bsDiffs += "ENABLED_DELTA_BLOCK=\"" + (bs.isCheckFiles() ? "" : "") + "\" " +
			"DELTA_BLOCK_SIZE=\"" + bs.getMaxVersions() + "\" " +
			"MIN_DELTA_FILE_SIZE=\"" + bs.getMaxFileSize() + "\" " +
			"DEFAULT_DELTA_TYPE=\"" + bs.getPath() + "\" " +
			"MAX_DELTA_NO=\"" + bs.getBatchSize() + "\" " +
			"MAX_DELTA_RATIO=\"" + bs.getThreadCount() + "\" " +
			"WORKING_DIR=\"" + bs.getLogDir() + "\" ";
		
        //weekly delta schedule
	    bsDiffs += "DELTA_WEEKLY_SCHEDULE " + bs.getStatsSummary().toString() + " ";
		
        //monthly delta schedule
	    bsDiffs += "DELTA_MONTHLY_SCHEDULE " + bs.getCounters().toString() + " ";
		
		//PERIOD, UNIT, OVER_LAP_SENSITIVE
		DateRetentionRule urp = bs.getEncryptionSettings();
		bsDiffs += "RETENTION_POLICY PERIOD=\"" + urp.getCount() + "\" " +
			"UNIT=\"" + urp.getUnit() + "\" ";
		
		for (RetentionPolicy aDlist : urp.getJobs())
		{
			bsDiffs += "RETENTION_SETTING OVER_LAP_SENSITIVE=\"" + (aDlist.isOverlapSensitive() ? "" : "") + "\" ";

	        //SETTING
	        for (RetentionRule aNglist : aDlist.getRules())
	        {
	        	bsDiffs += "SETTING " + aNglist.toString() + " ";
			}
		}
		
		//ENABLED_SHADOW_COPY
		bsDiffs += "ENABLED_SHADOW_COPY=\"" + (bs.isScanEnabled() ? "" : "") + "\" ";

		//BSET_UPLOAD_PERMISSION
		bsDiffs += "BSET_UPLOAD_PERMISSION=\"" + (bs.isRunOnStartup() ? "" : "") + "\" ";

		//ENABLED_OFFLINE_BACKUP, BACKUP_INTERVAL_DAY, BACKUP_INTERVAL_HOUR, 
		//OFFLINE_NOTIFICATION_DAY, OFFLINE_SHOW_REMINDER
		boolean tdeleteOld = bs.isDeleteOld();
		int ttakeCounter = bs.getSuccessCount();
		int tnumOfDay = bs.getRetentionDays();
		int tnumOfDayToClearChatLog = bs.getOfflineNotificationDay();
		boolean tclearItemList = bs.isAutoVerify();
		
		bsDiffs += "ENABLED_OFFLINE_BACKUP=\"" + (tdeleteOld ? "" : "") + "\" " +
			"BACKUP_INTERVAL_DAY=\"" + ttakeCounter + "\" " +
			"BACKUP_INTERVAL_HOUR=\"" + tnumOfDay + "\" " +
			"OFFLINE_NOTIFICATION_DAY=\"" + tnumOfDayToClearChatLog + "\" " +
			"OFFLINE_SHOW_REMINDER=\"" + (tclearItemList ? "" : "") + "\" ";
		
		//ENABLED_LOGOUT_BACKUP
		bsDiffs += "ENABLED_LOGOUT_BACKUP=\"" + (bs.isSkipLocked() ? "" : "") + "\" ";
		
		//TRANSFER_BLOCK_SIZE
		bsDiffs += "TRANSFER_BLOCK_SIZE=\"" + bs.getCreateTime() + "\" ";
				        		
        //FILTER
        for (FileFilter2 f : bs.getFiles())
        {
			bsDiffs += "FILTER " + f.toString() + " ";
		}
		
		//FOLLOW_LINK
		bsDiffs += "FOLLOW_LINK=\"" + bs.getFollowLinkFlag() + "\" ";
		
		//EXTRA_LOCAL_BACKUP
		bsDiffs += "EXTRA_LOCAL_BACKUP " + bs.getScheduleSettings().toString() + " ";

		//LAN_DOMAIN, LAN_USERNAME, LAN_PASSWORD
		bsDiffs += "LAN_DOMAIN=\"" + bs.getHostName() + "\" " +
				"LAN_USERNAME=\"" + bs.getUserName() + "\" " +
			"LAN_PASSWORD=\"" + HIDE_PASSWORD + "\" ";
		
        //pre-cmds&post-cmds
        for (Command2 c : bs.getPreCommands())
        {
			bsDiffs += "" + c.toString() + " ";
		}
		
        for (Command2 c : bs.getPostCommands())
        {
			bsDiffs += "POST_CMD " + c.toString() + " ";
		}
		
        //ALLOWED_IP
        for (IpRange is : bs.getAllowedIps())
        {
			bsDiffs += "ALLOWED_IP " + is.toString() + " ";
		}
		
		//CDP settings
		bsDiffs +=	"ENABLED_CDP = \"" + (bs.isVerifyAfterBackup() ? "" : "") + "\", " +
					"CDP_TIME_MARK_INTERVAL = \"" + bs.getConnectTimeout() + "\", " +
					"CDP_MIN_UPDATE_INTERVAL = \"" + bs.getRetryCount() + "\", " +
					"TYPE = \"" + bs.getDestinationType() + "\", " +
					"EXCLUDE_SYSTEM_FILES = \"" + (bs.isUseCache() ? "" : "") + "\", ";
		
		List<String> pathList = bs.getSelectedPathList();
		
		if (pathList.size() > 0)				
			bsDiffs += "";

		for (int i = 0; i < pathList.size(); i++) 
		{
			String dir = pathList.get(i);
            
			bsDiffs += dir;
            
            if (i != pathList.size() - 1)
            	bsDiffs += ", ";
            else
            	bsDiffs += "\" ";
		}
		
		for (FileFilter2 o : bs.getSelectedFileList())
        {
			bsDiffs += "CDP_FILTER " + o.toString() + " ";
		}
		
		bsDiffs += "RUN_BACKUP RUN=\"" + (bs.isVerifyDone() ? "" : "") + "\" " +
					"BACKUP_TYPE=\"" + bs.getSelectedPaths() + "\"";

		return bsDiffs;
	}
	
	/**
	 * Builds one dump line for target, not this profile, starting with msg. It covers user fields
	 * with secrets masked, the quota read without checks, AD group names for the client type
	 * tested, the license-checked module switches, contacts, notes, traffic limit, report settings
	 * and then each backup set. The line is added to resultList.
	 */
	public void logUserInfo(String msg, UserProfile target, ArrayList<String> resultList)
	{
		AdManager grp = ServerConfig.getAdvertisementConfig(); // NetShareAdGroups / getTempFileStore (in no file) -> the ad group store ServerConfig gives, AdManager
		String bsDiffs = msg;
		
		//USER
		bsDiffs += " LOGIN_NAME=\"" + target.getLoginName() + "\" " +
			"ALIAS=\"" + target.getAlias() + "\" " +
			"PASSWORD=\"" + HIDE_PASSWORD + "\" " +
			"RESET_PWD=\"" + HIDE_PASSWORD + "\" " +
			"QUOTA=\"" + target.getQuota(false, UserPolicyManager.userList) + "\" " +
			"BANDWIDTH=\"" + target.getBandwidth() + "\" " +
			"CLIENT_TYPE=\"" + target.getClientType() + "\" ";
		
		//AD-GROUP
		if ("".equals(target.getClientType()))
		{
			List<Long> tul = target.getAdGroups();
			
		    if (tul.size() > 0)
		    	bsDiffs += "AD-GROUP=\"";
		    
		    AdGroup ag;
			
			for (int i = 0; i < tul.size(); i++)
			{
				ag = grp.findAdGroup(tul.get(i).longValue()); // getAdGroup -> AdManager.findAdGroup (same id)
				if (ag == null) continue;
				bsDiffs += ag.getName();
		        if (i != tul.size() - 1) bsDiffs += ", ";
		        else bsDiffs += "\" ";
			}
		}
		
		bsDiffs += "TYPE=\"" + target.getType() + "\" " +
			"STATUS=\"" + target.getStatus(false) + "\" " +
			"ENABLED_MSEXCHANGE=\"" + target.getEnabledMSExchange() + "" + target.getEnabledMSSQL() + "\" " +
			"ENABLED_ORACLE=\"" + target.getEnabledOracle() + "" + target.getEnabledMySQL() + "\" " +
			"ENABLED_LOTUS_DOMINO=\"" + target.getEnabledLotusDomino() + "\" " +
			"ENABLED_LOTUS_NOTES=\"" + target.getEnabledLotusNotes() + "\" " +
			"ENABLED_DELTA_BLOCK=\"" + target.getEnabledDeltaBlock() + "\" " +
			"ENABLED_SHADOW_COPY=\"" + target.getEnabledShadowCpy() + "\" " +
			"ENABLED_EXCHANGE_MAILBOX=\"" + target.getEnabledMSExchangeMailbox() + "\" " +
			"EXCHANGE_MAILBOX_QUOTA=\"" + target.getMSExchangeMailboxQuota() + "\" " +
			"ENABLED_NAS_CLIENT=\"" + target.getEnabledNasClient() + "\" " +
			"ENABLED_CDP=\"" + target.getEnabledCdp() + "\" " +
			"ENABLED_DELTA_MERGE=\"" + target.getEnabledDeltaMerge() + "\" " +
			"ENABLED_SHADOWPROTECT_BARE_METAL=\"" + target.getEnabledShadowProtectBareMetal() + "\" " +
			"ENABLED_WIN_SERVER_2008_BARE_METAL=\"" + target.getEnabledWinServer2008BareMetal() + "\" " +
			"ENABLED_MS_VM=\"" + target.getEnabledMsVm() + "" + target.getMsVmQuota() + "\" " +
			"ENABLED_VMWARE=\"" + target.getEnabledVMware() + "\" " +
			"VMWARE_QUOTA=\"" + target.getVMwareQuota() + "\" " +
			"LANGUAGE=\"" + target.getLanguage() + "\" " +
			"TIMEZONE=\"" + target.getTimezone() + "\" " + 
			"SUSPEND_PAID_USER=\"" + target.getSuspendPaidUser() + "\" " + 
			"SUSPEND_PAID_USER_DATE=\"" + target.getSuspendPaidUserDate() + "\" " + 
			"OWNER=\"" + target.getOwner() + "\"";
		
		for (Contact3 contact : target.getContacts())
		{
			bsDiffs += "CONTACT " + "NAME=\"" + contact.getName() + "\" EMAIL=\"" + contact.getEmail() + "\" ";
		}
		
		bsDiffs += "NOTES=\"" + target.getNotes() + "\" ";
		
		TransferOptions to = target.getTrafficLimit();
		bsDiffs += "TRAFFIC_LIMIT " + 
				"ENABLE=\"" + toEnableString(to.isEnabled()) + "\" " +
				"START_DAY_OF_WEEK=\"" + to.getStartDayOfWeek() + "\" " +
				"START_HOUR=\"" + to.getStartHour() + "\" " +
				"START_MINUTE=\"" + to.getStartMinute() + "\" " +
				"END_DAY_OF_WEEK=\"" + to.getEndDayOfWeek() + "\" " +
				"END_HOUR=\"" + to.getEndHour() + "\" " +
				"END_MINUTE=\"" + to.getEndMinute() + "\" " +
				"MAX_TRANSFER=\"" + to.getMaxTransfer() + "\" ";
		
		ContainerSettings cs = target.getReport();
		bsDiffs += "REPORT_SETTING " + 
				"ENABLE=\"" + toEnableString(cs.isEnabled()) + "\" " + 
				"RECEIVE_BACKUP_REPORT=\"" + toEnableString(cs.getOptions().isEnabled()) + "\" " + 
				"BACKUP_SUMMARY_PERIOD=\"" + cs.getOptions().getMode() + "\" " + 
				"RECEIVE_SUCCESSFUL_BACKUP_REPORT=\"" + toEnableString(cs.getOptions().getSourceOptions().getEnabled()) + "\" " + 
				formatReportContacts(cs.getOptions().getSourceOptions().getItems(), "SUCCESSFUL") + 
				"RECEIVE_ERROR_BACKUP_REPORT=\"" + toEnableString(cs.getOptions().getTargetOptions().getEnabled())  + "\" " + 
				formatReportContacts(cs.getOptions().getTargetOptions().getItems(), "ERROR") + 
				"RECEIVE_WARNING_BACKUP_REPORT=\"" + toEnableString(cs.getOptions().getFilterOptions().getEnabled()) + "\" " + 
				formatReportContacts(cs.getOptions().getFilterOptions().getItems(), "WARNING") + 
				"RECEIVE_RESTORE_REPORT=\"" + toEnableString(cs.getExtras().getEnabled()) + "\" " + 
				formatReportContacts(cs.getExtras().getItems(), "RESTORE");

		// target.getBackupSets() reads the stored profile, so the dumped sets are the persisted
		// ones rather than target's in-memory list.
		List<BackupSetConfig> tai = target.getBackupSets();
		if (tai.size() > 0)
			bsDiffs += ", ";
		
		for (BackupSetConfig ti: tai)
		{
			bsDiffs += "BACKUP_SET ";
			
			bsDiffs += formatBackupSet(ti);
		}
		
		resultList.add(bsDiffs);
	}

	/**
	 * checkStatus pairs this test with the suspend date to decide whether a paid account is
	 * suspended.
	 */
	public boolean isSuspendPaidUser()
	{
		return "".equals(suspendPaidUser);
	}
	
	public String getSuspendPaidUser()
	{
		return suspendPaidUser;
	}

	public void setSuspendPaidUser(String suspendPaidUser)
	{
		this.suspendPaidUser = suspendPaidUser;
	}

	public long getSuspendPaidUserDate()
	{
		return suspendPaidUserDate;
	}

	public void setSuspendPaidUserDate(long suspendPaidUserDate)
	{
		this.suspendPaidUserDate = suspendPaidUserDate;
	}

	public void setOwner(String s)
	{
		this.sOwner = s;
	}
	
	public String getOwner()
	{
		return this.sOwner;
	}
	
	/**
	 * With show false, or when the owner matches the literal tested first, the stored owner id is
	 * returned as is. Otherwise the owner is looked up in the users XML and its display name is
	 * returned, or the literal when no account matches.
	 */
	public String getOwner(boolean show)
	{
		if ("".equals(this.sOwner))
			return this.sOwner;
		
		if (!show)
			return this.sOwner;
		
		UserAccount ua = ServerConfig.loadUsersXml().getUser(this.sOwner, false);
		if (ua == null)
			return "";
		
		return ua.getName();
	}
	
	/**
	 * This key is used by the logger, the shared-quota policy, the legacy policy store and the
	 * DbsManager lookup, so changing loginName or sOwner changes where the profile is found.
	 */
	public String getLongLoginName()
	{
		return UserKeyBuilder.appendAdminSuffix(this.loginName, this.sOwner);
	}
	
	/**
	 * Returns the live object, not a copy. compareTrafficLimit and logUserInfo read it directly.
	 */
	public TransferOptions getTrafficLimit()
	{
		return trafficLimit;
	}

	public void setTrafficLimit(TransferOptions trafficLimit)
	{
		this.trafficLimit = trafficLimit;
	}

	public ContainerSettings getReport()
	{
		return report;
	}

	public void setReport(ContainerSettings report)
	{
		this.report = report;
	}

	public int getLoginFailureCount()
	{
		return loginFailureCount;
	}

	public void setLoginFailureCount(int loginFailureCount)
	{
		this.loginFailureCount = loginFailureCount;
	}
	
	public void addLoginFailureCount()
	{
		this.loginFailureCount++;
	}

	public long getUserLockedTime()
	{
		return userLockedTime;
	}

	public void setUserLockedTime(long userLockedTime)
	{
		this.userLockedTime = userLockedTime;
	}

	/**
	 * Records the current time as the lock time and sets LOCKED. unlockByStatus is the reverse: it
	 * clears the failure count and stores -1 as the lock time.
	 */
	public void lock()
	{
		setUserLockedTime(System.currentTimeMillis());
		setStatus("LOCKED");
	}

	/**
	 * checkStatus also calls this when suspending, so a suspension clears any pending lock and
	 * failure count.
	 */
	public void unlockByStatus(String status)
	{
		setLoginFailureCount(0);
		setUserLockedTime(-1L);
		setStatus(status);
	}

	/**
	 * Both index flags are added to the BACKUP_SET entry, each only when it differs.
	 */
	private void compareIndexFlags(BackupSetConfig tbs, BackupSetConfig bs, List<String> bsChanges_true, List<String> bsChanges_false)
	{
		//COMPLETE_BFS_INDEX
		boolean completeBfsIndex = tbs.isCompleteBfsIndex();
		boolean tcompleteBfsIndex = bs.isCompleteBfsIndex();
				
		if (completeBfsIndex != tcompleteBfsIndex)
			addBooleanDiff("COMPLETE_BFS_INDEX", completeBfsIndex, tcompleteBfsIndex, bsChanges_true, bsChanges_false);
		
		//INDEX_CONTAINS_ALL
		boolean dedupEnabled = tbs.isDedupEnabled();
		boolean tdedupEnabled = bs.isDedupEnabled();
				
		if (dedupEnabled != tdedupEnabled)
			addBooleanDiff("INDEX_CONTAINS_ALL", dedupEnabled, tdedupEnabled, bsChanges_true, bsChanges_false);
		
	}

	/**
	 * Builds a fresh list over the in-memory sets with null entries left out. The set objects
	 * themselves are shared, not copied.
	 */
	@Override
	public List<IBackupSet> getBackupSetList()
	{
		List<IBackupSet> iBackupSetList = new ArrayList<>();
		
		for (BackupSetConfig backupSetConfig : backupSets)
		{
			if (backupSetConfig != null)
				iBackupSetList.add(backupSetConfig);
		}
		
		return iBackupSetList;
	}

	/**
	 * Always throws. The IUser identity of this profile is its name, through getName.
	 */
	@Override
	public String getID()
	{
        throw new RuntimeException("[Profile.getID] Method is not supported in v6");
	}

	public void setID(String id)
	{
        throw new RuntimeException("[Profile.setID] Method is not supported in v6");
	}

	/**
	 * The IUser name is the login name. setName writes loginName, which also changes equals and
	 * the long login name.
	 */
	@Override
	public String getName()
	{
		return this.getLoginName();
	}

	public void setName(String name)
	{
		this.setLoginName(name);
	}
	
	/**
	 * Host limits are off for this profile type, and getHostLimitCount reports 0 to match.
	 */
	@Override
	public boolean isHostLimitEnabled()
	{
		return false;
	}

	/**
	 * Counts the distinct keys that the in-memory backup sets and the stored v6 user's sets add to
	 * one map. Only stored sets whose version matches 6 take part. The result is never below 1, so
	 * a user with no hosts counts as one.
	 */
	@Override
	public int getHostCount(String loginName)
	{
        HashMap hostMap = new HashMap<>();
        com.ixdaria.obs.core.cxp.User user = ServerConfig.getUserGroupV6File().getUser(this.getLoginName(), null);
        List bsList = (user != null ? user.getBackupSetList() : null);
        
        for(BackupSetConfig backupSetConfig: backupSets)
        {
            if(backupSetConfig == null)
            {
                continue;
            }
            else
            {
            	backupSetConfig.addHostListToSet(hostMap, loginName);
            }
        }

        if (bsList != null)
        {
            for(BackupSet bs: (List<BackupSet>) bsList)
            {
                if(bs == null)
                {
                    continue;
                }
                else if(BackupSetFilter.matchesVersion(bs, "6"))
                {
                	bs.addHostListToSet(hostMap, loginName);
                }
            }
        }
        
        return (hostMap.size() != 0 ? hostMap.size() : 1);
	}

	/**
	 * For each in-memory set, sets the host list from resolveBackupHost, using newOwner only when
	 * no host was found and the stored v6 user has no set with that id. The stored user is fetched
	 * once, and when it is missing no stored set is found for any entry.
	 */
	public void updateOwner(String newOwner)
	{
		com.ixdaria.obs.core.cxp.User u = ServerConfig.getUserGroupV6File().getUser(this.getLoginName(), null);
		String hostId = null;
		BackupSet bs = null;
		
        for(BackupSetConfig backupSetConfig: backupSets)
        {
            if(backupSetConfig == null)
            {
                continue;
            }
            else
            {
            	if(u != null)
            	{
            		bs = u.getBackupSet(backupSetConfig.getId());
            	}
            	
            	hostId = resolveBackupHost(backupSetConfig);
            	
            	if("".equals(hostId) && bs == null)
            	{
            		hostId = newOwner;
                }
            	
            	backupSetConfig.setHostList(hostId);
            }
        }
	}
	
	/**
	 * Prefers the set's time-zone value and then its mirror host. Null and empty both count as
	 * missing, and an empty string is returned when both are missing.
	 */
	private static String resolveBackupHost(BackupSetConfig bs)
	{
		if(bs == null)
			return "";
		
		String hostId = bs.getTimeZone();
		
		if(hostId == null || "".equals(hostId))
		{
			hostId = bs.getMirrorHost();
		}
		else
		{
			return hostId;
		}
		
		if(hostId == null || "".equals(hostId))
		{
			return "";
		}
		else
		{
			return hostId;
		}
	}

	@Override
	public int getHostLimitCount()
	{
		return 0;
	}

	@Override
	public boolean isMSExchangeMailboxBackupEnabled()
	{
		return isEnabledMSExchangeMailbox();
	}

	@Override
	public long getMSExMailboxQuota()
	{
		return getMSExchangeMailboxQuota();
	}

	@Override
	public boolean isMSHyperVBackupEnabled()
	{
		return isEnabledMsVm();
	}

	/**
	 * Hyper-V and VMware quotas are both reported with the fixed GUESTVM type, next to the quota
	 * getters, which return 0 while the module is switched off.
	 */
	@Override
	public String getMSHyperVVMQuotaType()
	{
		return "GUESTVM";
	}

	@Override
	public long getMSHyperVVMQuota()
	{
		return getMsVmQuota();
	}

	@Override
	public boolean isVMwareBackupEnabled()
	{
		return isEnabledVMware();
	}

	@Override
	public String getVMwareVMQuotaType()
	{
		return "GUESTVM";
	}

	@Override
	public long getVMwareVMQuota()
	{
		return getVMwareQuota();
	}

	@Override
	public boolean isNasClientEnabled()
	{
		return isEnabledNasClient();
	}

	/**
	 * Always null. The temp directory passed to the full constructor is not kept.
	 */
	public String getTempDir()
	{
		return null;
	}
	
	/**
	 * QNAP, both mobile variants and deduplication are reported as disabled, and the mobile quota
	 * as zero, whatever the license says.
	 */
	@Override
	public boolean isQnapEnabled()
	{
		return false;
	}

	@Override
	public boolean isMobileEnabled() {
		return false;
	}

	@Override
	public long getMobileQuota() {
		return 0;
	}
	
	@Override
    public boolean isMobileV2Enabled() {
		return false;
	}

	@Override
	public boolean isDeduplicationEnabled() {
		return false;
	}

	@Override
	public boolean isOffice365MailEnabled() {
		return false;
	}
	@Override
	public long getOffice365MailQuota() {
		return 0;
	}
	// No module settings on this profile, as the mail pair above.
	@Override
	public boolean isOffice365SharePointEnabled() {
		return false;
	}
	@Override
	public long getOffice365SharePointQuota() {
		return 0;
	}
	@Override
	public boolean isGoogleWorkspaceEnabled() {
		return false;
	}
	@Override
	public long getGoogleWorkspaceQuota() {
		return 0;
	}

	@Override
	public boolean isOpenDirectEnabled() 
	{
		return false;
	}

	@Override
	public long getOpenDirectQuota() 
	{
		return 0;
	}

	/**
	 * Built anew on each call by ProfileConverter from this profile's current values.
	 */
	@Override
	public ModuleSettings getModuleSettings()
	{
		return ProfileConverter.toModuleSettings(this);
	}
}
