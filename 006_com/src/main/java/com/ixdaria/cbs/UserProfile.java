/*
 * Holds one backup user's account settings, usage counters, licensed-module flags and in-memory
 * list of backup sets, and turns the differences between two such records into readable audit
 * lines. Many getters do more than read: the status, type, quota and module-flag getters consult
 * the licence and server configuration through ServerContext, may rewrite fields and write to the
 * system log, and getStatus() or getQuota(Collection) can suspend a trial user in the database.
 * The backup-set list is guarded by locking the list object itself, and it is refilled in place
 * rather than replaced, so any holder of the reference sees changes. The compare methods treat
 * this object as the newer state and the passed UsageRecord or profile as the older one, and
 * append "[NAME (Before) ... -> (After) ...]" strings to a list the caller supplies.
 * compareBackupSets then persists the passed record through the database manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obs.core.cxp.BackupSetFactory;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.UserMapper;
import com.ixdaria.obs.core.dbs.DbsConstant;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.UserManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.lic.Licence;
import com.ixdaria.obs.core.lic.LicenceErrorCode;
import com.ixdaria.obs.core.lic.LicenseException;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

public class UserProfile
{
    /**
     * Values for the client upgrade setting; the public convenience constructor starts every new
     * profile at AUTO_UPGRADE, and getUpgrade and setUpgrade store whatever text they are given
     * without checking it against these three.
     */
    public static final String AUTO_UPGRADE = "Auto";
    public static final String PROMPT_USER = "Prompt";
    public static final String DO_NOT_UPGRADE = "Never";
    /**
     * Lists the three upgrade values in the order Auto, Prompt, Never, for callers that need to
     * offer or validate every choice.
     */
    public static final String[] ALL_UPGRADE_OPTION = new String[] { AUTO_UPGRADE, PROMPT_USER, DO_NOT_UPGRADE };
    /**
     * The public convenience constructor passes this same text, "ALL", as the initial
     * emailNotification value, though it writes the literal rather than this constant.
     */
    public static final String ALL = "ALL";
    public static final String ERROR = "ERROR";
    public static final String NONE = "NONE";

    /**
     * Evaluated once, when the class is first initialised, so ServerContext must already be able
     * to answer getTrialQuota at that moment; later changes to the trial quota are not reflected
     * in this constant.
     */
    public static final long TRIAL_QUOTA = ServerContext.getTrialQuota();
    /**
     * Mask written in place of passwords, reset passwords, LAN passwords and encryption keys in
     * change lines, so before and after show the same mask and the log records only that a secret
     * changed, never its value.
     */
    public static final String HIDE_PASSWORD = "***";

    /**
     * Read through the getStatus overloads, which may overwrite it with "SUSPENDED"; lock() writes
     * "LOCKED", and the public convenience constructor starts it at "ENABLE".
     */
    private String status;
    private String loginName;
    private String password;
    /**
     * Stored only in scrambled form; getResetPassword and setResetPassword convert through
     * StringUtil, while getScrambledResetPwd and setScrambledResetPwd pass the stored text through
     * untouched.
     */
    private String scrambledResetPwd;
    private String alias;
    private String language;
    /**
     * Normalised by getType and setType to either "PAID" or "TRIAL"; the private constructor and
     * the copy constructor assign it directly, so until one of those runs it may hold any text.
     */
    private String type;
    private String disabled;
    /**
     * Holds a whole number of hours as text; getGMTOffset parses it with Integer.parseInt, so
     * anything that is not an integer makes that method throw.
     */
    private String timezone;
    protected long totalUploadSize;
    protected long totalUploadFile;
    protected long totalRestoreSize;
    protected long totalRestoreFile;
    protected long lastUploadSize;
    protected long lastUploadFile;
    private Date registrationDate;
    protected Date lastLogin;
    protected Date lastBackup;
    /**
     * Like retainSize, dataFile and retainFile, reads and writes through the accessors clamp
     * negatives to zero, but the constructors assign the field directly and can leave a negative
     * value stored.
     */
    protected long dataSize;

    protected long retainSize;
    protected long dataFile;

    protected long retainFile;

    private String backupHost;

    private String homeDir;

    /**
     * Raw stored quota; the getQuota overloads may overwrite it with the shared-policy value and
     * then with the licence cap, so reading the quota can change this field as a side effect.
     */
    private long quota;

    private String upgrade;

    /**
     * Module flags are held as strings; every String setter turns null into a fixed literal so the
     * later equals calls in compareUserProfile never run on null, and every getter rechecks the
     * licence first.
     */
    private String enabledMsSql = "";

    private String enabledMsExchange = "";

    /**
     * Starts at 1 rather than 0; getMsExchangeQuota returns it only when the licence-checked
     * Exchange flag passes its test, and 0 otherwise.
     */
    private long msExchangeQuota = 1;

    private String enabledOracle = "";

    private String enabledLotusDomino = "";

    private String enabledLotusNotes = "";

    private String enabledMySql = "";

    private String enabledDeltaBlock = "";

    private String enabledMsExchangeMailbox = "";

    private String enabledNasClient = "";

    private String enabledDeltaMerge = "";

    private String enabledMsVm = "";

    /**
     * Returned by getMsVmQuota only when the licence-checked MS VM flag passes its test;
     * vmwareQuota below is gated the same way through getEnabledVMware.
     */
    private long msVmQuota = 0;

    private String enabledVMware = "";

    private long vmwareQuota = 0;

    /**
     * Stored and returned unchanged; compareUserProfile reports any difference under the BANDWIDTH
     * label.
     */
    private long bandwidth = 0;

    /**
     * getEnabledShadowCpy overwrites this field with the licence-checked result each time it runs,
     * so the stored flag can fall to false after a licence change even if it was set true.
     */
    private boolean enabledShadowCopy = false;

    private boolean notifyOnBackup = true;

    private boolean notifyOnRestore = true;

    /**
     * The job counters below are plain ints with unclamped accessors, unlike the size and file
     * counts above.
     */
    protected int totalRestoreJob;

    protected int totalBackupJob;

    private String emailNotification;

    /**
     * Stored and returned unchanged; the copy constructor copies it, and the private constructor
     * always starts it at zero.
     */
    private long lastInactiveReport;

    private long lastBackupReminderReport;

    private String notes;

    private long remindPercentage;

    private String profileLastModified;

    private boolean sendWelcomeMail = true;

    private long msExchangeMailboxQuota = 0;

    /**
     * Stored and returned unchanged as text; the copy constructor copies it and other constructors
     * leave it at this initial literal.
     */
    protected String lastStorageRebuild = "";

    /**
     * Changed only through synchronized methods on this object, so concurrent add and subtract
     * calls do not lose updates; reads through the getter clamp negatives to zero.
     */
    protected long totalUncompressed = 0;

    protected long retainUncompressed = 0;

    private String clientType = "";

    private String saveEncryptKey = "";

    /**
     * The fields with this prefix have synchronized accessors whose setters clamp negatives to
     * zero; some of their getters clamp as well and others return the raw field.
     */
    protected long sDataSize = 0;

    protected long sRetainSize = 0;

    protected long sDataFile = 0;

    protected long sRetainFile = 0;

    protected long sTotalUploadSize = 0;

    protected long sTotalUploadFile = 0;

    protected long sTotalRestoreSize = 0;

    protected long sTotalRestoreFile = 0;

    protected long sLastUploadSize = 0;

    protected long sLastUploadFile = 0;

    protected int sTotalBackupJob = 0;

    protected int sTotalRestoreJob = 0;

    protected long sTotalUncompressed = 0;

    protected long sRetainUncompressed = 0;

    /**
     * This flag and updated below are the only fields the copy constructor does not copy, so a
     * copied profile always starts with both false.
     */
    private boolean updatedStorage = false;

    private boolean updated = false;

    /**
     * The three LDAP fields are stored, returned and copied unchanged; no method in this class
     * reads them for any decision.
     */
    private boolean ldapUser = false;

    private long ldapDeleteUser = 0;

    private long ldapDisableUser = 0;

    private boolean enabledCdp = false;

    private boolean enabledShadowProtectBareMetal = false;

    private boolean enabledWinServer2008BareMetal = false;

    /**
     * Raw list of BackupSetConfig objects; add, find and set methods lock on this list object, and
     * because setBackupSets refills it in place instead of replacing it, the lock object and any
     * outside reference stay the same for the life of the profile.
     */
    private ArrayList backupSets = new ArrayList();

    /**
     * Holds Contact2 objects; removeContact searches them by id, while compareContacts and
     * logUserInfo read name and email by position.
     */
    private ArrayList contacts = new ArrayList();

    /**
     * Holds group ids; getAdGroupStr casts each element to Long, while compareAdGroups and
     * logUserInfo parse each element's toString as a long.
     */
    private ArrayList adGroups = new ArrayList();

    private String suspendPaidUser = "";

    /**
     * Epoch milliseconds; checkStatus suspends a paid user once this moment is earlier than the
     * current time and isSuspendPaidUser passes.
     */
    private long suspendPaidUserDate = 0l;

    /**
     * Incremented by addLoginFailureCount and reset to zero by unlockByStatus; this class never
     * compares it against a limit itself.
     */
    private int loginFailureCount = 0;

    /**
     * Holds -1 while the user is not locked; lock() stores the current time in milliseconds and
     * unlockByStatus puts -1 back.
     */
    private long userLockedTime = -1;

    public static final String MINUS_SIGN = "-";

    /**
     * Public and mutable; combined with loginName by getLongLoginName for lookups and by
     * appendOwnerSuffix for the user name written to system log entries.
     */
    public String sOwner = "";

    /**
     * Shared by reference in the copy constructor, as is report below, so changing either object
     * through one profile changes it in the copy as well.
     */
    private TransferOptions2 trafficLimit = new TransferOptions2();

    private ScopeSetting report = new ScopeSetting();

    /**
     * Leaves every String field null except those with initialisers, so equals, compareUserProfile
     * and the licence getters' logging need loginName and the other compared fields set before
     * use.
     */
    public UserProfile()
    {
    }

    /**
     * Copies field by field; backupSets and contacts get new lists holding the same element
     * objects, while adGroups, trafficLimit and report end up shared with base. Only updated and
     * updatedStorage are left at false instead of being copied.
     */
    public UserProfile(UserProfile base)
    {
        loginName = base.loginName;
        password = base.password;
        scrambledResetPwd = base.scrambledResetPwd;
        alias = base.alias;
        language = base.language;
        timezone = base.timezone;
        disabled = base.disabled;
        type = base.type;
        status = base.status;
        registrationDate = base.registrationDate;
        lastLogin = base.lastLogin;
        lastBackup = base.lastBackup;
        dataSize = base.dataSize;
        retainSize = base.retainSize;
        dataFile = base.dataFile;
        retainFile = base.retainFile;
        totalUploadSize = base.totalUploadSize;
        totalUploadFile = base.totalUploadFile;
        totalRestoreSize = base.totalRestoreSize;
        totalRestoreFile = base.totalRestoreFile;
        lastUploadSize = base.lastUploadSize;
        lastUploadFile = base.lastUploadFile;
        backupHost = base.backupHost;
        homeDir = base.homeDir;
        quota = base.quota;
        upgrade = base.upgrade;
        emailNotification = base.emailNotification;
        totalBackupJob = base.totalBackupJob;
        lastInactiveReport = base.lastInactiveReport;
        totalRestoreJob = base.totalRestoreJob;
        // A new ArrayList copies only element references, so editing a BackupSetConfig through one
        // profile shows in the other, while adding or removing entries affects only the list it is
        // done on.
        backupSets = new ArrayList(base.backupSets);
        contacts = new ArrayList(base.contacts);
        adGroups = new ArrayList(base.adGroups);
        // Same value as assigned a few fields earlier, so this assignment leaves the result
        // unchanged.
        lastInactiveReport = base.lastInactiveReport;
        lastBackupReminderReport = base.lastBackupReminderReport;
        enabledMsSql = base.enabledMsSql;
        enabledMySql = base.enabledMySql;
        enabledMsExchange = base.enabledMsExchange;
        msExchangeQuota = base.msExchangeQuota;
        enabledOracle = base.enabledOracle;
        enabledLotusDomino = base.enabledLotusDomino;
        enabledLotusNotes = base.enabledLotusNotes;
        enabledDeltaBlock = base.enabledDeltaBlock;
        enabledNasClient = base.enabledNasClient;
        enabledDeltaMerge = base.enabledDeltaMerge;
        enabledShadowCopy = base.enabledShadowCopy;
        notifyOnRestore = base.notifyOnRestore;
        notifyOnBackup = base.notifyOnBackup;
        bandwidth = base.bandwidth;
        notes = base.notes;
        remindPercentage = base.remindPercentage;
        sendWelcomeMail = base.sendWelcomeMail;
        profileLastModified = base.profileLastModified;
        enabledMsExchangeMailbox = base.enabledMsExchangeMailbox;
        msExchangeMailboxQuota = base.msExchangeMailboxQuota;
        lastStorageRebuild = base.lastStorageRebuild;
        totalUncompressed = base.totalUncompressed;
        retainUncompressed = base.retainUncompressed;
        clientType = base.clientType;
        saveEncryptKey = base.saveEncryptKey;
        // This later assignment replaces the copied list made above with base's own list, so after
        // construction both profiles hold the same adGroups object.
        adGroups = base.adGroups;
        sDataSize = base.sDataSize;
        sDataFile = base.sDataFile;
        sRetainSize = base.sRetainSize;
        sRetainFile = base.sRetainFile;
        sTotalUploadSize = base.sTotalUploadSize;
        sTotalUploadFile = base.sTotalUploadFile;
        sTotalRestoreSize = base.sTotalRestoreSize;
        sTotalRestoreFile = base.sTotalRestoreFile;
        sLastUploadSize = base.sLastUploadSize;
        sLastUploadFile = base.sLastUploadFile;
        sTotalBackupJob = base.sTotalBackupJob;
        sTotalRestoreJob = base.sTotalRestoreJob;
        sTotalUncompressed = base.sTotalUncompressed;
        sRetainUncompressed = base.sRetainUncompressed;
        ldapUser = base.ldapUser;
        ldapDeleteUser = base.ldapDeleteUser;
        ldapDisableUser = base.ldapDisableUser;
        enabledCdp = base.enabledCdp;
        enabledShadowProtectBareMetal = base.enabledShadowProtectBareMetal;
        enabledWinServer2008BareMetal = base.enabledWinServer2008BareMetal;
        enabledMsVm = base.enabledMsVm;
        msVmQuota = base.msVmQuota;
        enabledVMware = base.enabledVMware;
        vmwareQuota = base.vmwareQuota;
        suspendPaidUser = base.suspendPaidUser;
        suspendPaidUserDate = base.suspendPaidUserDate;
        loginFailureCount = base.loginFailureCount;
        userLockedTime = base.userLockedTime;
        sOwner = base.sOwner;
        trafficLimit = base.trafficLimit;
        report = base.report;
    }

    /**
     * Sets only homeDir, resolved from the file by ServerContext; every other field keeps its
     * default, including a null loginName that equals() would dereference.
     */
    public UserProfile(File f)
    {
        homeDir = ServerContext.resolveHomeDir(f);
    }

    /**
     * Fills the defaults for a new account: status "ENABLE", registration date now, no last login
     * or last backup, zero usage, upgrade AUTO_UPGRADE, notification "ALL", welcome mail on, not
     * an LDAP user, zero login failures and lock time -1.
     */
    public UserProfile(String loginName, String password, String alias, String language, String type, String timezone, String backupHost, String homeDir, long quota, long bandwidth)
    {
        this(loginName, password, alias, language, type, "ENABLE", "", timezone, new Date(), null, null, 0, 0, 0, backupHost,
                homeDir, quota, 131072L, "C:\\Temp\\", AUTO_UPGRADE, "ALL", "", bandwidth, "", 0, true, 0, 0,
                "", "", "", false, 0, 0, 0, -1);
    }

    /**
     * Assigns fields directly rather than through setters, so neither the negative clamping nor
     * the type normalisation runs here; a negative dataSize passed in stays stored until
     * getDataSize reads it back as 0.
     */
    private UserProfile(String loginName, String password, String alias, String language, String type, String status, String disabled, String timezone, Date registrationDate, Date lastLogin, Date lastBackup, long dataSize, long lastUploadSize, long retainSize, String backupHost, String homeDir, long quota, long maxChunkSize, String unityPath, String upgrade, String emailNotification, String scrambledResetPwd, long bandwidth, String notes, long remindPercentage, boolean sendWelcomeMail, long totalUncompressed, long retainUncompressed, String clientType, String saveEncryptKey, String adGroups, boolean ldapUser, long ldapDeleteUser, long ldapDisableUser, int loginFailureCount, long userLockedTime)
    {
        this.loginName = loginName;
        this.password = password;
        this.scrambledResetPwd = scrambledResetPwd;
        this.alias = alias;
        this.language = language;
        this.type = type;
        this.status = status;
        this.disabled = disabled;
        this.timezone = timezone;
        this.registrationDate = registrationDate;
        this.lastLogin = lastLogin;
        this.lastBackup = lastBackup;
        this.dataSize = dataSize;
        this.lastUploadSize = lastUploadSize;
        this.retainSize = retainSize;
        // Upload, restore and job counters start at zero whatever was passed, and lastUploadSize
        // is set back to zero after being stored from its parameter a few lines earlier.
        totalUploadFile = 0;
        totalUploadSize = 0;
        totalRestoreFile = 0;
        totalRestoreSize = 0;
        lastUploadFile = 0;
        this.lastUploadSize = 0;
        totalBackupJob = 0;
        totalRestoreJob = 0;
        lastInactiveReport = 0;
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

        // The prefixed counters also start at zero; none of the constructor parameters feed them.
        sDataSize = 0;
        sRetainSize = 0;
        sDataFile = 0;
        sRetainFile = 0;
        sTotalUploadSize = 0;
        sTotalUploadFile = 0;
        sTotalRestoreSize = 0;
        sTotalRestoreFile = 0;
        sLastUploadSize = 0;
        sLastUploadFile = 0;
        sTotalBackupJob = 0;
        sTotalRestoreJob = 0;
        sTotalUncompressed = 0;
        sRetainUncompressed = 0;

        // LDAP settings and the lockout state come from the parameters; the public constructor
        // passes false, 0, 0, 0 and -1 for these five.
        this.ldapUser = ldapUser;
        this.ldapDeleteUser = ldapDeleteUser;
        this.ldapDisableUser = ldapDisableUser;

        this.loginFailureCount = loginFailureCount;
        this.userLockedTime = userLockedTime;
    }

    /**
     * Two profiles are equal when their login names match exactly, case included; owner and every
     * other field are ignored, so the same login name under two owners compares equal. A null
     * loginName on this object throws NullPointerException.
     */
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof UserProfile))
        {
            return false;
        }

        UserProfile up = (UserProfile) obj;

        if (loginName.equals(up.getLoginName()))
        {
            return true;
        }

        return false;
    }

    /**
     * Passes loginName through UrlCodec.encode; how null or special characters are handled depends
     * on that codec.
     */
    public String getEncodedName()
    {
        return UrlCodec.encode(loginName);
    }

    /**
     * Applies UrlCodec.encode a second time to the result of getEncodedName.
     */
    public String getDoubleEncodedName()
    {
        return UrlCodec.encode(getEncodedName());
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getScrambledResetPwd()
    {
        return scrambledResetPwd;
    }

    public void setScrambledResetPwd(String scrambledResetPwd)
    {
        this.scrambledResetPwd = scrambledResetPwd;
    }

    /**
     * Returns the stored reset password after StringUtil.unscramble; what a null stored value
     * yields depends on that utility.
     */
    public String getResetPassword()
    {
        return StringUtil.unscramble(scrambledResetPwd);
    }

    /**
     * Scrambles before storing, so the field never holds the value passed in; getScrambledResetPwd
     * returns this scrambled form.
     */
    public void setResetPassword(String resetPassword)
    {
        this.scrambledResetPwd = StringUtil.scramble(resetPassword);
    }

    public String getAlias()
    {
        return alias;
    }

    public void setAlias(String alias)
    {
        this.alias = alias;
    }

    public String getHomeDir()
    {
        return homeDir;
    }

    public void setHomeDir(String homeDir)
    {
        this.homeDir = homeDir;
    }

    /**
     * Runs three steps in order: the shared quota policy may overwrite the field, the licence
     * maximum may then lower it, and disableUser may suspend a trial user in the database. The
     * final field value is returned, so the policy value is the one the licence caps.
     */
    public long getQuota(Collection agCollection)
    {
        applySharedQuota(agCollection);

        // Limit the Quota to the maximum value as specified in the licence.
        checkQuota();
        disableUser();

        return this.quota;
    }

    /**
     * With false this only returns the stored field and has no side effects, which is why the
     * compare and logging code calls it; with true it applies the shared policy and licence cap
     * but, unlike the single-argument overload, never suspends anyone.
     */
    public long getQuota(boolean checkSharedQuota, Collection agCollection)
    {
        if (checkSharedQuota)
        {
            applySharedQuota(agCollection);

            // Limit the Quota to the maximum value as specified in the licence.
            checkQuota();
        }

        return this.quota;
    }

    // Applies the shared quota policy of the user, if one is enabled
    private void applySharedQuota(Collection agCollection)
    {
        // Finds the shared quota policy for this user and, when it is enabled, replaces the stored
        // quota with the policy's share; with no policy or a disabled one the field is left as it
        // was.
        SharedQuotaPolicy sqp;

        // A null or empty group collection falls back to the name-only lookup; otherwise the
        // groups and the owner-qualified login name are passed together.
        if (agCollection != null && agCollection.size() != 0)
        {
            sqp = (SharedQuotaPolicy)ServerContext.getSharedQuotaManager().findSharedPolicy(agCollection, this.getLongLoginName());
        }
        else
        {
            sqp = ServerContext.getSharedQuotaManager().findSharedPolicy(this.getLongLoginName());
        }

        if (sqp != null && sqp.isEnable())
        {
            // Multiplies before dividing so whole-number division loses as little as possible. For
            // example, shared quota 10 at 50 percent gives 10 x 1073741824 = 10737418240, times 50
            // = 536870912000, divided by 100 = 5368709120.
            this.quota = sqp.getSharedQuota() * 1024L * 1024L * 1024L * sqp.getMaxPercentage() / 100L;
        }
    }

    /**
     * Reads the number of days after which users are suspended from the server configuration and
     * hands it to disable, which decides whether this trial user is suspended.
     */
    public void disableUser()
    {
        EditServerConfigForm form = ServerContext.getServerConfigForm();
        int inactive = -1;
        int timeout = form.getSuspendUserDays();

        // Extra diagnostics only when the debug flag is on: logs whether suspension is enabled and
        // the configured day count under the owner-qualified name.
        if (DebugFlags2.disableTrialUserDebug)
        {
            String s = "" + Boolean.toString(form.getSuspendUser()) + " and Inactive days = " + Integer.toString(timeout);
            String user = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);

            // The default user key and the global filter user key are left out of this debug log.
            if (!loginName.equals(ServerContext.defaultUserKey) && !loginName.equals(ServerContext.globalFilterUserKey))
            {
                ServerContext.getSystemLog().log(s, user, "", SystemLog.Type.SystemInfo);
            }
        }

        disable(timeout);
    }

    /**
     * Lowers the stored quota to the licence maximum when the licence allows less; a quota at or
     * below the maximum is never raised. For example, a maximum of 100 and a quota of 150 log the
     * overrun and set the quota to 100.
     */
    public void checkQuota()
    {
        try
        {
            EditServerConfigForm esc = ServerContext.getServerConfigForm();
            Licence licence = ServerContext.getLicenceManager().getLicence();
            // When the licence maximum equals this fixed literal, no cap is applied at all; any
            // other maximum below the current quota replaces it.
            if (licence.getMaxQuota() != 68718428160L && licence.getMaxQuota() < this.quota)
            {
                String info = "";
                info = MessageFormat.format(" Maximum Quota exceeded. Using maximum quota of {0}.", NumberUtil.formatSize(licence.getMaxQuota()));
                ServerContext.getSystemLog().log(info, ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner), "", SystemLog.Type.SystemInfo);
                this.quota = licence.getMaxQuota();
            }
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.QUOTA_CHECK_ERROR;
            ServerContext.getSystemLog().log(msg, e, ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner), "", SystemLog.Type.ProfileServiceError);
        }
    }

    /**
     * Suspends a trial user in the database once the user was registered more than timeout days
     * ago, unless the licence-prefix exemption below applies or suspension is turned off in the
     * server configuration.
     */
    public void disable(int timeout)
    {
        if (timeout < 0)
        {
            //== negative value means we never expired
            return;
        }

        long current = System.currentTimeMillis();
        // For example, timeout 30 puts the cut-off 30 x 86400000 ms before now. A user registered
        // 40 days ago falls before it and goes on to the checks below, while one registered 10
        // days ago returns here untouched.
        long inactiveTime = current - 86400000L * timeout;//timeout days earlier = inactive time
        // A second, fixed cut-off before now, used only by the licence-prefix exemption below.
        long createEarly = current - 31536000000L;
        DbsManager dbs = ServerContext.getDbsManager();

        try {
            // getType reports "PAID" whenever the licence is invalid, so under an invalid licence
            // no user is ever suspended here.
            if(!"TRIAL".equals(getType()))
            {
                return;
            }

            // A null registration date throws here; the catch below logs it as a profile service
            // error and nothing is suspended.
            long registerTime = getRegistrationDate().getTime();
            if (inactiveTime < registerTime)
            {
                return;
            }

            // Exempts users when the licence code's first ten characters match this fixed literal,
            // the quota is at or below a fixed size and the registration is later than the second
            // cut-off. regionMatches returns false for a code shorter than ten characters, and a
            // null code throws into the catch below.
            if ("ClearMedia".regionMatches(0, ServerContext.getLicenceManager().getLicenceCode(), 0, 10)
                    && quota <= 1073741824L
                    && createEarly < registerTime )
            {
                return;
            }

            if (ServerContext.getServerConfigForm().getSuspendUser())
            {
                // Uses getStatus(false) because getStatus() would call checkStatus and disableUser
                // again, which calls back into this method without end; users already marked
                // "SUSPENDED" are not suspended twice.
                if (!this.getStatus(false).equals("SUSPENDED"))
                {
                    // The database suspension is keyed by the bare login name plus the owner, not
                    // by the qualified name.
                    dbs.suspendUser(getLoginName(), getOwner());
                }
            }
        } catch (Exception e) {
            // Any failure here, from the licence, configuration or database, is logged with the
            // owner-qualified name and leaves both the stored status and the database untouched.
            String logParams = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
            ServerContext.getSystemLog().log("[Profile.disable]", e, logParams, "", SystemLog.Type.ProfileServiceError);
        }
    }

    /**
     * Updates only the in-memory status, unlike disable, which writes to the database. A trial
     * user is marked "SUSPENDED" once registration plus the configured days lies in the past, and
     * a paid user is marked suspended once the suspension flag passes and its date has gone by.
     */
    public void checkStatus()
    {
        EditServerConfigForm esc = ServerContext.getServerConfigForm();

        long current = System.currentTimeMillis();

        // suspend a trial user once the trial period since registration has passed
        if("TRIAL".equals(getType()) && esc.getSuspendUser())
        {
            // A null registration date throws NullPointerException out of this method, since
            // nothing here catches it.
            long registerTime = getRegistrationDate().getTime();
            long deltaT = 0;

            if (esc.getSuspendUser())
            {
                // For example, 14 configured days give a delta of 14 x 86400000 = 1209600000 ms,
                // so a user registered 15 days ago is past the deadline and becomes "SUSPENDED".
                deltaT = 86400000L * esc.getSuspendUserDays();
            }

            if (registerTime + deltaT < current)
            {
                status = "SUSPENDED";
                // unlockByStatus also clears the failure count and the lock time, so a locked
                // trial user ends up "SUSPENDED" rather than "LOCKED".
                unlockByStatus(status);
            }
        }

        if ("PAID".equals(getType()))
        {
            // Both the flag test and the date test must pass; a suspension date still in the
            // future leaves the status unchanged until a later call.
            if (isSuspendPaidUser())
            {
                if (getSuspendPaidUserDate() < current)
                {
                    status = "SUSPENDED";
                    unlockByStatus(status);
                }
            }
        }
    }

    /**
     * Uses the same deadline as checkStatus but ignores whether suspension is enabled and changes
     * nothing; it returns false for paid users and, because getType reports "PAID" then, whenever
     * the licence is invalid.
     */
    public boolean getShowTrialExpired()
    {
        if ("TRIAL".equals(getType()))
        {
            EditServerConfigForm esc = ServerContext.getServerConfigForm();
            long current = System.currentTimeMillis();

            long registerTime = getRegistrationDate().getTime();
            long deltaT = 0;

            // The deadline is registration plus the configured days times 86400000 ms; a null
            // registration date throws NullPointerException here.
            if (registerTime + 86400000L * esc.getSuspendUserDays() < current)
            {
                return true;
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    public String getLastStorageRebuild()
    {
        return lastStorageRebuild;
    }

    public void setLastStorageRebuild(String lastStorageRebuild)
    {
        this.lastStorageRebuild = lastStorageRebuild;
    }

    public void setQuota(long quota)
    {
        this.quota = quota;
    }

    public Date getLastLogin()
    {
        return lastLogin;
    }

    public void setLastLogin(Date lastLogin)
    {
        this.lastLogin = lastLogin;
    }

    public Date getRegistrationDate()
    {
        return registrationDate;
    }

    public void setRegistrationDate(Date registrationDate)
    {
        this.registrationDate = registrationDate;
    }

    /**
     * A negative stored value reads as 0; the matching setter clamps too, so only the constructors
     * can leave a negative value in the field.
     */
    public long getDataSize()
    {
        return dataSize > 0 ? dataSize : 0;
    }

    public void setDataSize(long dataSize)
    {
        // Negative input is stored as 0, so a caller subtracting past zero cannot drive the stored
        // size below zero.
        this.dataSize = dataSize > 0 ? dataSize : 0;
    }

    public long getDataFile()
    {
        return dataFile > 0 ? dataFile : 0;
    }

    public void setDataFile(long dataFile)
    {
        this.dataFile = dataFile > 0 ? dataFile : 0;
    }

    public long getRetainSize()
    {
        return retainSize > 0 ? retainSize : 0;
    }

    public void setRetainSize(long retainSize)
    {
        this.retainSize = retainSize > 0 ? retainSize : 0;
    }

    public long getRetainFile()
    {
        return retainFile > 0 ? retainFile : 0;
    }

    public void setRetainFile(long retainFile)
    {
        this.retainFile = retainFile > 0 ? retainFile : 0;
    }

    /**
     * The upload, restore and last-upload accessors below store and return values unclamped,
     * unlike the data and retained counts above.
     */
    public long getTotalUploadSize()
    {
        return totalUploadSize;
    }

    public void setTotalUploadSize(long totalUploadSize)
    {
        this.totalUploadSize = totalUploadSize;
    }

    public long getTotalUploadFile()
    {
        return totalUploadFile;
    }

    public void setTotalUploadFile(long totalUploadFile)
    {
        this.totalUploadFile = totalUploadFile;
    }

    public long getTotalRestoreSize()
    {
        return totalRestoreSize;
    }

    public void setTotalRestoreSize(long totalRestoreSize)
    {
        this.totalRestoreSize = totalRestoreSize;
    }

    public long getTotalRestoreFile()
    {
        return totalRestoreFile;
    }

    public void setTotalRestoreFile(long totalRestoreFile)
    {
        this.totalRestoreFile = totalRestoreFile;
    }

    public long getLastUploadSize()
    {
        return lastUploadSize;
    }

    public void setLastUploadSize(long lastUploadSize)
    {
        this.lastUploadSize = lastUploadSize;
    }

    public long getLastUploadFile()
    {
        return lastUploadFile;
    }

    public void setLastUploadFile(long lastUploadFile)
    {
        this.lastUploadFile = lastUploadFile;
    }

    public final String getTimezone()
    {
        return timezone;
    }

    public final void setTimezone(String timezone)
    {
        this.timezone = timezone;
    }

    /**
     * Converts the whole-hour timezone text to milliseconds: "8" gives 28800000 and "-5" gives
     * -18000000. A null or fractional value such as "5.5" throws NumberFormatException.
     */
    public final long getGMTOffset()
    {
        final long millisPerHour = 3600000L;
        return millisPerHour * Integer.parseInt(timezone);
    }

    public String getDisabled()
    {
        return disabled;
    }

    public void setDisabled(String disabled)
    {
        this.disabled = disabled;
    }

    /**
     * Compares the licence-checked value from getEnabledMSSQL with a fixed literal, so every call
     * also runs that getter's licence check and any logging it does.
     */
    public boolean isEnabledMSSQL()
    {
        return "".equals(getEnabledMSSQL());
    }

    /**
     * Rechecks the MS SQL licence on each call; when the module is unlicensed and the stored flag
     * matches the tested literal, an error carrying a fresh Exception is logged, so repeated calls
     * repeat the log entry.
     */
    public String getEnabledMSSQL()
    {
        // The owner-qualified name is computed up front because both the unlicensed path and the
        // error path log against it.
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();

            if (!licence.isMsSqlLicensed() && "".equals(this.enabledMsSql))
            {
                String msg = LicenceErrorCode.MSSQL_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledMsSql = "";
            }

            return enabledMsSql;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.MSSQL_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);

            return "";
        }
    }

    /**
     * The boolean overload only forwards to the String setter, which handles the null check and
     * storage.
     */
    public void setEnabledMSSQL(boolean enabledMsSql)
    {
        setEnabledMSSQL(enabledMsSql ? "" : "");
    }

    /**
     * Null is stored as a fixed literal, so the stored flag is never null and the equals calls on
     * it in compareUserProfile do not fail.
     */
    public void setEnabledMSSQL(String enabledMsSql)
    {
        if (enabledMsSql == null)
        {
            this.enabledMsSql = "";
        }
        else
        {
            this.enabledMsSql = enabledMsSql;
        }
    }

    /**
     * Compares the licence-checked Exchange flag with a fixed literal; each call therefore repeats
     * the Exchange licence check and its possible logging.
     */
    public boolean isEnabledMSExchange()
    {
        return "".equals(getEnabledMSExchange());
    }

    /**
     * Rechecks the Exchange licence on every read; when it is missing and the stored flag matches
     * the tested literal, MS_EXCHANGE_UNAVAILABLE is logged with a stack trace before the field is
     * returned.
     */
    public String getEnabledMSExchange()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isMsExchangeLicensed() && "".equals(this.enabledMsExchange))
            {
                String msg = LicenceErrorCode.MS_EXCHANGE_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledMsExchange = "";
            }
            return enabledMsExchange;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.MS_EXCHANGE_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String overload, which stores the value and turns null into a fixed literal.
     */
    public void setEnabledMSExchange(boolean enabledMsExchange)
    {
        setEnabledMSExchange(enabledMsExchange ? "" : "");
    }

    /**
     * Null becomes a fixed literal so that compareUserProfile can call equals on the stored flag.
     */
    public void setEnabledMSExchange(String enabledMsExchange)
    {
        if (enabledMsExchange == null)
        {
            this.enabledMsExchange = "";
        }
        else
        {
            this.enabledMsExchange = enabledMsExchange;
        }
    }

    /**
     * Stores the raw value; whether callers ever see it depends on getMsExchangeQuota's
     * licence-gated check.
     */
    public void setMsExchangeQuota(long msExchangeQuota)
    {
        this.msExchangeQuota = msExchangeQuota;
    }

    /**
     * Returns the stored quota only when getEnabledMSExchange yields the tested literal and 0
     * otherwise, so reading it also runs the Exchange licence check and may log.
     */
    public long getMsExchangeQuota()
    {
        if ("".equals(getEnabledMSExchange()))
        {
            return msExchangeQuota;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Compares the licence-checked mailbox flag with a fixed literal, inheriting the mailbox
     * getter's licence check and logging.
     */
    public boolean isEnabledMSExchangeMailbox()
    {
        return "".equals(getEnabledMSExchangeMailbox());
    }

    /**
     * Checks the mailbox licence, not the general Exchange one; on the unlicensed path it logs the
     * same MS_EXCHANGE_UNAVAILABLE code the Exchange getter uses, while its error path has its own
     * mailbox code.
     */
    public String getEnabledMSExchangeMailbox()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isMsExchangeMailboxLicensed() && "".equals(this.enabledMsExchangeMailbox))
            {
                String msg = LicenceErrorCode.MS_EXCHANGE_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledMsExchangeMailbox = "";
            }
            return this.enabledMsExchangeMailbox;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.MS_EXCHANGE_MAILBOX_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String setter, which stores the value and normalises null.
     */
    public void setEnabledMSExchangeMailbox(boolean enabledMsExchangeMailbox)
    {
        setEnabledMSExchangeMailbox(enabledMsExchangeMailbox ? "" : "");
    }

    /**
     * Normalises null to a fixed literal before storing, keeping the mailbox flag non-null for the
     * comparison code.
     */
    public void setEnabledMSExchangeMailbox(String enabledMsExchangeMailbox)
    {
        if (enabledMsExchangeMailbox == null)
        {
            this.enabledMsExchangeMailbox = "";
        }
        else
        {
            this.enabledMsExchangeMailbox = enabledMsExchangeMailbox;
        }
    }

    /**
     * Compares the licence-checked MySQL flag with a fixed literal; the licence check and any
     * logging happen on every call.
     */
    public boolean isEnabledMySQL()
    {
        return "".equals(getEnabledMySQL());
    }

    /**
     * Rechecks the MySQL licence each time; an unlicensed module with a stored flag equal to the
     * tested literal produces a MYSQL_UNAVAILABLE log entry with a stack trace.
     */
    public String getEnabledMySQL()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isMySqlLicensed() && "".equals(this.enabledMySql))
            {
                String msg = LicenceErrorCode.MYSQL_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledMySql = "";
            }
            return enabledMySql;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.MYSQL_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String overload for the null handling and storage.
     */
    public void setEnabledMySQL(boolean enabledMySql)
    {
        setEnabledMySQL(enabledMySql ? "" : "");
    }

    /**
     * Null is stored as a fixed literal so later equals calls on the MySQL flag do not throw.
     */
    public void setEnabledMySQL(String enabledMySql)
    {
        if (enabledMySql == null)
        {
            this.enabledMySql = "";
        }
        else
        {
            this.enabledMySql = enabledMySql;
        }
    }

    /**
     * Compares the licence-checked Oracle flag with a fixed literal and so repeats the Oracle
     * licence check on each call.
     */
    public boolean isEnabledOracle()
    {
        return "".equals(getEnabledOracle());
    }

    /**
     * Reads the licence's Oracle entitlement on every call; when it is absent and the stored flag
     * matches the tested literal, ORACLE_UNAVAILABLE is logged with a fresh Exception.
     */
    public String getEnabledOracle()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isOracleLicensed() && "".equals(this.enabledOracle))
            {
                String msg = LicenceErrorCode.ORACLE_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledOracle = "";
            }
            return enabledOracle;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.ORACLE_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String setter for storage and null handling.
     */
    public void setEnabledOracle(boolean enabledOracle)
    {
        setEnabledOracle(enabledOracle ? "" : "");
    }

    /**
     * Turns null into a fixed literal before storing, keeping the Oracle flag non-null.
     */
    public void setEnabledOracle(String enabledOracle)
    {
        if (enabledOracle == null)
        {
            this.enabledOracle = "";
        }
        else
        {
            this.enabledOracle = enabledOracle;
        }
    }

    /**
     * Compares the licence-checked Domino flag with a fixed literal, running the Domino licence
     * check and its logging each time.
     */
    public boolean isEnabledLotusDomino()
    {
        return "".equals(getEnabledLotusDomino());
    }

    /**
     * Checks the Domino entitlement on every read; when the module is unlicensed and the stored
     * flag matches the tested literal, LOTUS_DOMINO_UNAVAILABLE is logged.
     */
    public String getEnabledLotusDomino()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isLotusDominoLicensed() && "".equals(this.enabledLotusDomino))
            {
                String msg = LicenceErrorCode.LOTUS_DOMINO_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledLotusDomino = "";
            }
            return enabledLotusDomino;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.LOTUS_DOMINO_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String overload, which stores the value and normalises null.
     */
    public void setEnabledLotusDomino(boolean enabledLotusDomino)
    {
        setEnabledLotusDomino(enabledLotusDomino ? "" : "");
    }

    /**
     * Stores a fixed literal for null so compareUserProfile never calls equals on a null Domino
     * flag.
     */
    public void setEnabledLotusDomino(String enabledLotusDomino)
    {
        if (enabledLotusDomino == null)
        {
            this.enabledLotusDomino = "";
        }
        else
        {
            this.enabledLotusDomino = enabledLotusDomino;
        }
    }

    /**
     * Compares the licence-checked Notes flag with a fixed literal; each call repeats the Notes
     * licence check.
     */
    public boolean isEnabledLotusNotes()
    {
        return "".equals(getEnabledLotusNotes());
    }

    /**
     * Rechecks the Notes entitlement each time; when it is missing and the stored flag matches the
     * tested literal, LOTUS_NOTES_UNAVAILABLE is logged with a stack trace.
     */
    public String getEnabledLotusNotes()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isLotusNotesLicensed() && "".equals(this.enabledLotusNotes))
            {
                String msg = LicenceErrorCode.LOTUS_NOTES_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledLotusNotes = "";
            }
            return enabledLotusNotes;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.LOTUS_NOTES_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String setter for storage and null handling.
     */
    public void setEnabledLotusNotes(boolean enabledLotusNotes)
    {
        setEnabledLotusNotes(enabledLotusNotes ? "" : "");
    }

    /**
     * Null is stored as a fixed literal so the Notes flag stays non-null.
     */
    public void setEnabledLotusNotes(String enabledLotusNotes)
    {
        if (enabledLotusNotes == null)
        {
            this.enabledLotusNotes = "";
        }
        else
        {
            this.enabledLotusNotes = enabledLotusNotes;
        }
    }

    /**
     * Compares the licence-checked delta-block flag with a fixed literal and inherits that
     * getter's logging.
     */
    public boolean isEnabledDeltaBlock()
    {
        return "".equals(getEnabledDeltaBlock());
    }

    /**
     * Checks the delta-block entitlement on every call; when it is absent and the stored flag
     * matches the tested literal, DELTA_BLOCK_UNAVAILABLE is logged.
     */
    public String getEnabledDeltaBlock()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isDeltaBlockLicensed() && "".equals(this.enabledDeltaBlock))
            {
                String msg = LicenceErrorCode.DELTA_BLOCK_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledDeltaBlock = "";
            }
            return enabledDeltaBlock;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.DELTA_BLOCK_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String overload for storage and null handling.
     */
    public void setEnabledDeltaBlock(boolean enabledDeltaBlock)
    {
        setEnabledDeltaBlock(enabledDeltaBlock ? "" : "");
    }

    /**
     * Normalises null to a fixed literal so the delta-block comparison can call equals on the
     * field.
     */
    public void setEnabledDeltaBlock(String enabledDeltaBlock)
    {
        if (enabledDeltaBlock == null)
        {
            this.enabledDeltaBlock = "";
        }
        else
        {
            this.enabledDeltaBlock = enabledDeltaBlock;
        }
    }

    /**
     * Compares the licence-checked NAS client flag with a fixed literal, running its licence check
     * each time.
     */
    public boolean isEnabledNasClient()
    {
        return "".equals(getEnabledNasClient());
    }

    /**
     * Rechecks the NAS client entitlement on each read; an unlicensed module with a stored flag
     * equal to the tested literal logs NAS_CLIENT_UNAVAILABLE.
     */
    public String getEnabledNasClient()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isNasClientLicensed() && "".equals(this.enabledNasClient))
            {
                String msg = LicenceErrorCode.NAS_CLIENT_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledNasClient = "";
            }
            return enabledNasClient;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.NAS_CLIENT_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String setter, which stores the value and turns null into a fixed literal.
     */
    public void setEnabledNasClient(boolean enabledNasClient)
    {
        setEnabledNasClient(enabledNasClient ? "" : "");
    }

    /**
     * Null is stored as a fixed literal, keeping the NAS flag non-null for comparisons.
     */
    public void setEnabledNasClient(String enabledNasClient)
    {
        if (enabledNasClient == null)
        {
            this.enabledNasClient = "";
        }
        else
        {
            this.enabledNasClient = enabledNasClient;
        }
    }

    /**
     * Compares the licence-checked delta-merge flag with a fixed literal; each call repeats that
     * licence check.
     */
    public boolean isEnabledDeltaMerge()
    {
        return "".equals(getEnabledDeltaMerge());
    }

    /**
     * Checks the delta-merge entitlement on every call; when it is missing and the stored flag
     * matches the tested literal, DELTA_MERGE_UNAVAILABLE is logged with a stack trace.
     */
    public String getEnabledDeltaMerge()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isDeltaMergeLicensed() && "".equals(this.enabledDeltaMerge))
            {
                String msg = LicenceErrorCode.DELTA_MERGE_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledDeltaMerge = "";
            }
            return enabledDeltaMerge;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.DELTA_MERGE_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String overload for storage and null handling.
     */
    public void setEnabledDeltaMerge(boolean enabledDeltaMerge)
    {
        setEnabledDeltaMerge(enabledDeltaMerge ? "" : "");
    }

    /**
     * Stores a fixed literal for null so the delta-merge flag is never null.
     */
    public void setEnabledDeltaMerge(String enabledDeltaMerge)
    {
        if (enabledDeltaMerge == null)
        {
            this.enabledDeltaMerge = "";
        }
        else
        {
            this.enabledDeltaMerge = enabledDeltaMerge;
        }
    }

    /**
     * Compares the licence-checked MS VM flag with a fixed literal; getMsVmQuota relies on the
     * same getter.
     */
    public boolean isEnabledMsVm()
    {
        return "".equals(getEnabledMsVm());
    }

    /**
     * Rechecks the MS VM entitlement on every read; when it is absent and the stored flag matches
     * the tested literal, MS_VM_UNAVAILABLE is logged.
     */
    public String getEnabledMsVm()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isMsVmLicensed() && "".equals(this.enabledMsVm))
            {
                String msg = LicenceErrorCode.MS_VM_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledMsVm = "";
            }
            return enabledMsVm;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.MS_VM_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String setter for storage and null handling.
     */
    public void setEnabledMsVm(boolean enabledMsVm)
    {
        setEnabledMsVm(enabledMsVm ? "" : "");
    }

    /**
     * Null becomes a fixed literal before storing, keeping the MS VM flag non-null.
     */
    public void setEnabledMsVm(String enabledMsVm)
    {
        if (enabledMsVm == null)
        {
            this.enabledMsVm = "";
        }
        else
        {
            this.enabledMsVm = enabledMsVm;
        }
    }

    /**
     * Stores the raw value; getMsVmQuota decides whether callers see it.
     */
    public void setMsVmQuota(long msVmQuota)
    {
        this.msVmQuota = msVmQuota;
    }

    /**
     * Returns the stored MS VM quota only when getEnabledMsVm yields the tested literal and 0
     * otherwise, so the read triggers that licence check.
     */
    public long getMsVmQuota()
    {
        if ("".equals(getEnabledMsVm()))
        {
            return msVmQuota;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Compares the licence-checked VMware flag with a fixed literal; getVMwareQuota depends on the
     * same getter.
     */
    public boolean isEnabledVMware()
    {
        return "".equals(getEnabledVMware());
    }

    /**
     * Checks the VMware entitlement on each call; when it is missing and the stored flag matches
     * the tested literal, VMWARE_UNAVAILABLE is logged with a fresh Exception.
     */
    public String getEnabledVMware()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (!licence.isVMwareLicensed() && "".equals(this.enabledVMware))
            {
                String msg = LicenceErrorCode.VMWARE_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledVMware = "";
            }
            return enabledVMware;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.VMWARE_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return "";
        }
    }

    /**
     * Forwards to the String overload, which stores the value and normalises null.
     */
    public void setEnabledVMware(boolean enabledVMware)
    {
        setEnabledVMware(enabledVMware ? "" : "");
    }

    /**
     * Null is stored as a fixed literal so the VMware flag stays non-null.
     */
    public void setEnabledVMware(String enabledVMware)
    {
        if (enabledVMware == null)
        {
            this.enabledVMware = "";
        }
        else
        {
            this.enabledVMware = enabledVMware;
        }
    }

    /**
     * Stores the raw value; getVMwareQuota gates it on the licence-checked VMware flag.
     */
    public void setVMwareQuota(long vmwareQuota)
    {
        this.vmwareQuota = vmwareQuota;
    }

    /**
     * Returns the stored VMware quota only when getEnabledVMware yields the tested literal and 0
     * otherwise, running the VMware licence check each time.
     */
    public long getVMwareQuota()
    {
        if ("".equals(getEnabledVMware()))
        {
            return vmwareQuota;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Copies type, client type, module flags and the two Exchange quotas from a usage record
     * through this class's setters, so null flags are normalised and the type is forced to "PAID"
     * or "TRIAL". The getters it reads from ub may run their own licence checks and logging.
     */
    public void restoreModules(UsageRecord ub)
    {
        setType(ub.getType());
        setClientType(ub.getClientType());
        setEnabledMSSQL(ub.getEnabledMSSQL());
        setEnabledOracle(ub.getEnabledOracle());
        setEnabledLotusNotes(ub.getEnabledLotusNotes());
        setEnabledLotusDomino(ub.getEnabledLotusDomino());
        setEnabledMSExchange(ub.getEnabledMSExchange());
        setMsExchangeQuota(ub.getMsExchangeQuota());
        setEnabledMSExchangeMailbox(ub.getEnabledMSExchangeMailbox());
        setMSExchangeMailboxQuota(ub.getMSExchangeMailboxQuota());

        setEnabledDeltaBlock(ub.getEnabledDeltaBlock());
        setEnabledShadowCpy(ub.getEnabledShadowCpy());
        setEnabledNasClient(ub.getEnabledNasClient());
        setEnabledMySQL(ub.getEnabledMySQL());
        setEnabledShadowProtectBareMetal(ub.getEnabledShadowProtectBareMetal());
        setEnabledWinServer2008BareMetal(ub.getEnabledWinServer2008BareMetal());
        setEnabledDeltaMerge(ub.getEnabledDeltaMerge());
        setEnabledMsVm(ub.getEnabledMsVm());
        setEnabledVMware(ub.getEnabledVMware());
    }

    public String getBackupHost()
    {
        return backupHost;
    }

    public void setBackupHost(String backupHost)
    {
        this.backupHost = backupHost;
    }

    public String getUpgrade()
    {
        return upgrade;
    }

    public void setUpgrade(String upgrade)
    {
        this.upgrade = upgrade;
    }

    public String getEmailNotification()
    {
        return emailNotification;
    }

    public void setEmailNotification(String emailNotification)
    {
        this.emailNotification = emailNotification;
    }

    public String getLanguage()
    {
        return this.language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    /**
     * Not a plain read: it recalculates the status and then runs disableUser, which can suspend a
     * trial user in the database, before returning the field.
     */
    public String getStatus()
    {
        checkStatus();
        disableUser();
        return this.status;
    }

    /**
     * With true only checkStatus runs, which changes the in-memory status alone; with false the
     * stored status is returned untouched, which is how disable and the compare code avoid the
     * side effects.
     */
    public String getStatus(boolean check)
    {
        if (check)
        {
            checkStatus();
        }

        return this.status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * When the licence service reports an invalid licence, "PAID" is returned without changing the
     * field. Otherwise any stored value other than "PAID" or "TRIAL", null included, is rewritten
     * to "PAID" and returned.
     */
    public String getType()
    {
        try
        {
            if (!ServerContext.getLicenceService().getLicence().isValid())
            {
                return "PAID";
            }
        }
        catch (Exception le)
        {
            String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
            ServerContext.getSystemLog().log("GetLicense", le, tmpLoginName, "", SystemLog.Type.ProfileServiceError);
        }

        if (!("PAID".equals(this.type) || "TRIAL".equals(this.type)))
        {
            this.type = "PAID";
        }

        return this.type;
    }

    /**
     * Under an invalid licence "PAID" is stored whatever was passed. Otherwise null or any value
     * other than "PAID" or "TRIAL" is stored as "PAID". The failure log here uses the bare login
     * name, without the owner suffix other methods add.
     */
    public void setType(String type)
    {
        try
        {
            if (!ServerContext.getLicenceService().getLicence().isValid())
            {
                this.type = "PAID";
                return;
            }
        }
        catch (Exception e)
        {
            ServerContext.getSystemLog().log("GetLicense", e, loginName, "", SystemLog.Type.ProfileServiceError);
        }

        if (type == null)
        {
            this.type = "PAID";
        }
        else if ("PAID".equals(type) || "TRIAL".equals(type))
        {
            this.type = type;
        }
        else
        {
            this.type = "PAID";
        }
    }

    public Date getLastBackup()
    {
        return lastBackup;
    }

    public void setLastBackup(Date lastBackup)
    {
        this.lastBackup = lastBackup;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * profile.
     */
    public void setAdGroups(ArrayList adGroups)
    {
        this.adGroups = adGroups;
    }

    /**
     * Returns the live list, so a caller that adds or removes entries changes this profile
     * directly.
     */
    public ArrayList getContacts()
    {
        return this.contacts;
    }

    public ArrayList getAdGroups()
    {
        return this.adGroups;
    }

    /**
     * Removes only the first contact whose id equals the argument and then stops; a contact with a
     * null id throws NullPointerException when reached.
     */
    public void removeContact(String id)
    {
        for (int i = 0; i < contacts.size(); i++)
        {
            if (((Contact2) contacts.get(i)).getId().equals(id))
            {
                contacts.remove(i);
                break;
            }
        }
    }

    public void setContacts(ArrayList contacts)
    {
        this.contacts = contacts;
    }

    /**
     * Loads from storage rather than memory, using a fixed agent literal.
     */
    public ArrayList getBackupSets()
    {
        return getBackupSets("");
    }

    /**
     * Always loads from storage; pass true to the three-argument form to get the in-memory list
     * instead.
     */
    public ArrayList getBackupSets(String getBackupSetFromAgent)
    {
        return getBackupSets(getBackupSetFromAgent, false);
    }

    /*
     * When onlyFromMemory is set, the backup sets held in memory are returned without loading them.
     */
    public ArrayList getBackupSets(String getBackupSetFromAgent, boolean onlyFromMemory)
    {
        // Returns the live internal list, the same object the lock-guarded methods use, so callers
        // must not assume they hold a copy.
        if(onlyFromMemory)
            return this.backupSets;

        User user;
        try
        {
            // When the profile XML file under the home directory exists, the user is read from the
            // database manager by owner-qualified name; otherwise it is built from a usage record
            // created over the home directory.
            if(PlatformFileUtil.exists3(getFile()))
            {
                user = ServerContext.getDbsManager().getUser(getLongLoginName());
            }
            else
            {
                user = BackupSetFactory.create(new UsageRecord(new File(getHomeDir())));
            }
        }
        catch (Exception e)
        {
            // Any failure while loading falls back to the in-memory list, so callers cannot tell a
            // loaded result from a cached one.
            return backupSets;
        }

        // The result is mapped from the loaded User, so it reflects storage and may differ from
        // the in-memory list until setBackupSets or setBackupSetsByClient updates it.
        return UserMapper.toBackupSets(user);
    }

    /**
     * Appends under the list lock without checking ids, so adding the same id twice leaves two
     * entries and the id-only getBSet returns the first.
     */
    public void addBSet(BackupSetConfig backupSet)
    {
        synchronized (backupSets)
        {
            backupSets.add(backupSet);
        }
    }

    /**
     * Returns the first set matching both id and server alias, or null; a stored set whose id or
     * alias is null throws NullPointerException.
     */
    public BackupSetConfig getBSet(String backupSetId, String serverAlias)
    {
        synchronized (backupSets)
        {
            for (int i = 0; i < backupSets.size(); i++)
            {
                BackupSetConfig bSet = (BackupSetConfig) backupSets.get(i);
                if (bSet.getBackupSetId().equals(backupSetId) && bSet.getServerAlias().equals(serverAlias))
                {
                    return bSet;
                }
            }

            return null;
        }
    }

    /**
     * On an empty list returns null without touching the cache; otherwise asks the user cache
     * manager to refresh this user, ignoring any failure, and then returns the first set with a
     * matching id. The refresh runs while the list lock is held.
     */
    public BackupSetConfig getBSet(String backupSetId)
    {
        synchronized(backupSets)
        {
            if (backupSets.isEmpty())
            {
                return null;
            }
            else
            {
                try
                {
                    ServerContext.getUserCacheManager().refreshUser(getLongLoginName());
                }
                catch (Exception e)
                {
                    //ignore
                }

                for (int i = 0; i < backupSets.size(); i++)
                {
                    BackupSetConfig bSet = (BackupSetConfig) backupSets.get(i);
                    if(bSet.getBackupSetId().equals(backupSetId))
                    {
                        return bSet;
                    }
                }
                return null;
            }
        }
    }

    /**
     * Returns the first set whose name equals the argument, or null; getNewBSetName uses it to
     * test whether a candidate name is free.
     */
    public BackupSetConfig getBackupSetByName(String backupSetName)
    {
        synchronized (backupSets)
        {
            for (int i = 0; i < backupSets.size(); i++)
            {
                BackupSetConfig bSet = (BackupSetConfig) backupSets.get(i);
                if (bSet.getBackupSetName().equals(backupSetName))
                {
                    return bSet;
                }
            }

            return null;
        }
    }

    /**
     * Returns the first set whose backup type equals the argument, or null, searching only the
     * in-memory list.
     */
    public BackupSetConfig getBackupSetByType(String backupType)
    {
        synchronized (backupSets)
        {
            for (int i = 0; i < backupSets.size(); i++)
            {
                BackupSetConfig bSet = (BackupSetConfig) backupSets.get(i);
                if (bSet.getBackupType().equals(backupType))
                {
                    return bSet;
                }
            }

            return null;
        }
    }

    /**
     * Removes entries whose id matches; the loop reads the list without the lock and takes it only
     * around each removal.
     */
    public void removeBackupSet(String backupSetId)
    {
        for (int i = 0; i < backupSets.size(); i++)
        {
            if (((BackupSetConfig) backupSets.get(i)).getBackupSetId().equals(backupSetId))
            {
                synchronized (backupSets)
                {
                    backupSets.remove(i);
                }
            }
        }
    }

    /**
     * Same as the single-argument removal but matches on both id and server alias, so a set with
     * that id under another server alias is kept.
     */
    public void removeBackupSet(String backupSetId, String serverAlias)
    {
        for (int i = 0; i < backupSets.size(); i++)
        {
            BackupSetConfig bSet = (BackupSetConfig) backupSets.get(i);
            if (bSet.getBackupSetId().equals(backupSetId) && bSet.getServerAlias().equals(serverAlias))
            {
                synchronized (backupSets)
                {
                    backupSets.remove(i);
                }
            }
        }
    }

    /**
     * Copies the new values into the existing object found by id, keeping its identity for anyone
     * holding it; the lookup refreshes the user cache first, and nothing happens when no set has
     * that id.
     */
    public void updateBackupSet(BackupSetConfig backupSet)
    {
        BackupSetConfig bSet = getBSet(backupSet.getBackupSetId());
        if (bSet != null)
        {
            bSet.copyFrom(backupSet);
        }
    }

    /**
     * Refills the existing list in place so the lock object and outside references stay valid;
     * passing the profile's own list leaves it empty, since clear runs before addAll.
     */
    public void setBackupSets(ArrayList backupSets)
    {
        synchronized (this.backupSets)
        {
            // for same reference list
            this.backupSets.clear();
            this.backupSets.addAll(backupSets);
        }
    }

    /*
     * Merges the backup sets reported by the client into the in-memory list.
     */
    public void setBackupSetsByClient(ArrayList backupSets, boolean hasRequestedTime, String serverAlias)
    {
        // A working copy lets matched entries be removed below without touching the caller's list.
        ArrayList newSet = new ArrayList(backupSets.size());
        newSet.addAll(backupSets);

        // check for removing not exist BackupSet and updating existed BackupSet
        // to make  the arraylists are same object reference
        boolean keepSharedBSet = false;

        // Walks the in-memory sets without taking the list lock, updating each one that has a
        // matching id in the client list and deciding whether to drop the others.
        Iterator iterator = this.backupSets.iterator();
        while(iterator.hasNext())
        {
            BackupSetConfig oldSet = (BackupSetConfig) iterator.next();
            String oldBSetId = oldSet.getBackupSetId();

            boolean removeOldBSet = true;

            Iterator newsetIterator = newSet.iterator();
            while(newsetIterator.hasNext())
            {
                BackupSetConfig newSetBSet = (BackupSetConfig) newsetIterator.next();
                String newBSetId = newSetBSet.getBackupSetId();

                if(newBSetId.equals(oldBSetId))
                {
                    // Updates the existing object in place, so its identity and references held
                    // elsewhere survive the merge.
                    oldSet.copyFromWithRoot(newSetBSet, hasRequestedTime, serverAlias);
                    // Removing the matched client set leaves only brand-new sets in the working
                    // copy for the second loop.
                    newsetIterator.remove();
                    removeOldBSet = false;

                    if(DefaultBackupSetPolicy.isEnforcement(newBSetId))
                    {
                        // Once set, this stays true for every later in-memory set in the same
                        // call, not just the one that matched.
                        keepSharedBSet = true;
                    }

                    // The info XML for each matched set is written with the client's id, name,
                    // type and source version.
                    UserManager.writeInfoXml(getHomeDir(), loginName, sOwner, newSetBSet.getBackupSetId(), newSetBSet.getBackupSetName(), newSetBSet.getBackupType(), newSetBSet.getSourceVersion());

                    break;
                }
            }

            // keep shared/enforced BackupSet and remove other BackupSet.
            if(isRemovable(removeOldBSet, keepSharedBSet))
            {
                // Iterator.remove drops the current entry during iteration without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }

        // check there any backupSet which are not exits, and then copy them to server
        iterator = newSet.iterator();
        // Whatever is left in the working copy is new to the server and is appended with its info
        // XML. For example, memory {A, B} and client {B, C} update B, drop A when isRemovable
        // allows it, and append C, giving {B, C}.
        while (iterator.hasNext())
        {
            BackupSetConfig newSetBSet = (BackupSetConfig) iterator.next();
            this.backupSets.add(newSetBSet);
            UserManager.writeInfoXml(getHomeDir(), loginName, sOwner, newSetBSet.getBackupSetId(), newSetBSet.getBackupSetName(), newSetBSet.getBackupType(), newSetBSet.getSourceVersion());
        }
    }

    /**
     * Decides whether an in-memory set with no client match is dropped. A matched set
     * (removeOldBSet false) is always kept; an unmatched one is dropped, except that when
     * getClientType returns the tested literal it is kept once keepSharedBSet has been set.
     */
    private boolean isRemovable(boolean removeOldBSet, boolean keepSharedBSet)
    {
        if("".equals(getClientType()))
        {
            if(removeOldBSet)
            {
                return !keepSharedBSet;
            }
            else
            {
                return removeOldBSet;
            }
        }
        else
        {
            return removeOldBSet;
        }
    }

    /**
     * Builds the profile XML path as the home directory, a separator, a fixed literal, another
     * separator and the file name from DbsConstant; getBackupSets tests this file's existence to
     * choose where to load from.
     */
    public File getFile()
    {
        String profileXmlPath = getHomeDir() + File.separator + "" + File.separator + DbsConstant.UserProfile.PROFILE_XML.getFileName();
        return new File(profileXmlPath);
    }

    public void setTotalBackupJob(int totalBackupJob)
    {
        this.totalBackupJob = totalBackupJob;
    }

    public int getTotalBackupJob()
    {
        return totalBackupJob;
    }

    public void setLastInactiveReport(long lastInactiveReport)
    {
        this.lastInactiveReport = lastInactiveReport;
    }

    public long getLastInactiveReport()
    {
        return lastInactiveReport;
    }

    public void setTotalRestoreJob(int totalRestoreJob)
    {
        this.totalRestoreJob = totalRestoreJob;
    }

    public int getTotalRestoreJob()
    {
        return totalRestoreJob;
    }

    public void setLastBackupReminderReport(long lastBackupReminderReport)
    {
        this.lastBackupReminderReport = lastBackupReminderReport;
    }

    public long getLastBackupReminderReport()
    {
        return lastBackupReminderReport;
    }

    // Find the next BackupSet name with the following numbers
    public String getNewBSetName()
    {
        // Starts from the number of sets loaded from storage, through getBackupSets(), but checks
        // each candidate against the in-memory list. For example, with three sets and the name for
        // 3 already used, it tries 4 and returns that when free.
        int index = getBackupSets().size();
        String backupBaseSetName = "" + Integer.toString(index);

        while(true)
        {
            if(getBackupSetByName(backupBaseSetName) == null)
            {
                return backupBaseSetName;
            }
            // Pre-increments, so the count used in the next candidate is one more than the name
            // just rejected.
            backupBaseSetName = "" + Integer.toString(++index);
        }
    }

    public void setBandwidth(long bandwidth)
    {
        this.bandwidth = bandwidth;
    }

    public long getBandwidth()
    {
        return bandwidth;
    }

    public void setEnabledShadowCpy(boolean enabledShadowCopy)
    {
        this.enabledShadowCopy = enabledShadowCopy;
    }

    /**
     * Writes the licence-checked result back into the field: the flag stays true only when shadow
     * copy is licensed and was enabled; an enabled but unlicensed flag is logged and cleared, and
     * every other case stores false.
     */
    public boolean getEnabledShadowCpy()
    {
        String tmpLoginName = ServerContext.getUserAccessManager().appendOwnerSuffix(loginName, sOwner);
        try
        {
            Licence licence = ServerContext.getLicenceManager().getLicence();
            if (licence.isShadowCopyLicensed() && enabledShadowCopy)
            {
                this.enabledShadowCopy = true;
            }
            else if (!licence.isShadowCopyLicensed() && enabledShadowCopy)
            {
                String msg = LicenceErrorCode.SHADOW_COPY_UNAVAILABLE;
                ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
                this.enabledShadowCopy = false;
            }
            else
            {
                this.enabledShadowCopy = false;
            }

            return enabledShadowCopy;
        }
        catch (LicenseException e)
        {
            String msg = LicenceErrorCode.SHADOW_COPY_ERROR;
            ServerContext.getSystemLog().log(msg, new Exception(), tmpLoginName, "", SystemLog.Type.ProfileServiceError);
            return false;
        }
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public String getNotes()
    {
        return this.notes;
    }

    /**
     * Reads through ServerInitializer rather than ServerContext and falls back to the fixed value
     * 6 when the licence cannot be read.
     */
    public int getLicenseType()
    {
        try
        {
            return ServerInitializer.getLicenceManager().getLicence().getLicenceType();
        }
        catch (LicenseException e)
        {
            return 6;
        }
    }

    public void setProfileLastModified(String profileLastModified)
    {
        this.profileLastModified = profileLastModified;
    }

    public String getProfileLastModified()
    {
        return this.profileLastModified;
    }

    public void setRemindPercentage(long remindPercentage)
    {
        this.remindPercentage = remindPercentage;
    }

    public long getRemindPercentage()
    {
        return this.remindPercentage;
    }

    public void setSendWelcomeMail(boolean sendWelcomeMail)
    {
        this.sendWelcomeMail = sendWelcomeMail;
    }

    public boolean getSendWelcomeMail()
    {
        return this.sendWelcomeMail;
    }

    public void setMSExchangeMailboxQuota(long msExchangeMailboxQuota)
    {
        this.msExchangeMailboxQuota = msExchangeMailboxQuota;
    }

    /**
     * Returns the stored mailbox quota only when getEnabledMSExchangeMailbox yields the tested
     * literal, and 0 otherwise, so the read runs the mailbox licence check.
     */
    public long getMSExchangeMailboxQuota()
    {
        if ("".equals(getEnabledMSExchangeMailbox()))
        {
            return msExchangeMailboxQuota;
        }
        else
        {
            return 0;
        }
    }

    public void setClientType(String clientType)
    {
        this.clientType = clientType;
    }

    /**
     * Returns a fixed literal whenever the stored value fails the test, so callers such as
     * isRemovable and logUserInfo see only that literal or the stored value.
     */
    public String getClientType()
    {
        if(!"".equals(clientType) && !"".equals(clientType))
        {
            return "";
        }

        return clientType;
    }

    public void setSaveEncryptKey(String saveEncryptKey)
    {
        this.saveEncryptKey = saveEncryptKey;
    }

    public String getSaveEncryptKey()
    {
        return this.saveEncryptKey;
    }

    /**
     * Joins the non-null group ids with commas, so [3, null, 7] gives "3,7"; each element is cast
     * to Long, so any element of another type throws ClassCastException.
     */
    public String getAdGroupStr()
    {
        String adGroupStr = "";

        Iterator it = this.adGroups.iterator();

        while (it.hasNext())
        {
            Long group = (Long) it.next();

            if (group != null)
            {
                if ("".equals(adGroupStr))
                {
                    adGroupStr = group.toString();
                }
                else
                {
                    adGroupStr = adGroupStr + "," + group.toString();
                }
            }
        }

        if ("".equals(adGroupStr))
        {
            adGroupStr = "";
        }

        return adGroupStr;
    }

    /**
     * True whenever at least one group id is held, null entries included.
     */
    public boolean isShowAds()
    {
        return adGroups.isEmpty() ? false : true;
    }

    /**
     * The methods for this counter and the retained one share the object's monitor, so adding,
     * subtracting and reading do not interleave.
     */
    public synchronized void setTotalUncompressed(long totalUncompressed)
    {
        this.totalUncompressed = totalUncompressed;
    }

    public synchronized void addTotalUnCompressed(long size)
    {
        this.totalUncompressed = this.totalUncompressed + size;
    }

    /**
     * Subtracts only when the total is strictly greater than the amount, so the total never goes
     * negative here. For example, 100 minus 40 gives 60, but 100 minus 100 or minus 150 leaves it
     * at 100.
     */
    public synchronized void subTotalUnCompressed(long size)
    {
        if (this.totalUncompressed > size)
        {
            this.totalUncompressed = this.totalUncompressed - size;
        }
    }

    /**
     * Clamps a negative total to zero on read; the total may have gone negative through
     * setTotalUncompressed, which stores its argument as given.
     */
    public synchronized long getTotalUncompressed()
    {
        return totalUncompressed > 0 ? totalUncompressed : 0;
    }

    public synchronized void setRetainUncompressed(long retainUncompressed)
    {
        this.retainUncompressed = retainUncompressed;
    }

    public synchronized long getRetainUncompressed()
    {
        return retainUncompressed > 0 ? retainUncompressed : 0;
    }

    public synchronized void addRetainUncompressed(long size)
    {
        this.retainUncompressed = this.retainUncompressed + size;
    }

    /**
     * Uses greater-or-equal, so 100 minus 100 gives 0 here, while a larger amount leaves the value
     * unchanged.
     */
    public synchronized void subRetainUncompressed(long size)
    {
        if (this.retainUncompressed >= size)
        {
            this.retainUncompressed = this.retainUncompressed - size;
        }
    }

    /**
     * Returns the raw field; the setter below already clamps negatives to zero, so only the
     * constructors can store anything lower.
     */
    public synchronized long getSDataFile()
    {
        return sDataFile;
    }

    public synchronized void setSDataFile(long dataFile)
    {
        this.sDataFile = dataFile > 0 ? dataFile : 0;
    }

    public synchronized long getSDataSize()
    {
        return sDataSize;
    }

    public synchronized void setSDataSize(long dataSize)
    {
        this.sDataSize = dataSize > 0 ? dataSize : 0;
    }

    public synchronized long getSTotalUncompressed()
    {
        return sTotalUncompressed;
    }

    public synchronized void setSTotalUncompressed(long totalUncompressed)
    {
        this.sTotalUncompressed = totalUncompressed > 0 ? totalUncompressed : 0;
    }

    public synchronized long getSRetainFile()
    {
        return sRetainFile;
    }

    public synchronized void setSRetainFile(long retainFile)
    {
        this.sRetainFile = retainFile > 0 ? retainFile : 0;
    }

    public synchronized long getSRetainSize()
    {
        return sRetainSize;
    }

    public synchronized void setSRetainSize(long retainSize)
    {
        this.sRetainSize = retainSize > 0 ? retainSize : 0;
    }

    public synchronized long getSRetainUncompressed()
    {
        return sRetainUncompressed;
    }

    public synchronized void setSRetainUncompressed(long retainUncompressed)
    {
        this.sRetainUncompressed = (retainUncompressed > 0 ? retainUncompressed : 0);
    }

    public synchronized long getSTotalUploadFile()
    {
        return sTotalUploadFile;
    }

    public synchronized void setSTotalUploadFile(long totalUploadFile)
    {
        this.sTotalUploadFile = totalUploadFile > 0 ? totalUploadFile : 0;
    }

    public synchronized long getSTotalUploadSize()
    {
        return sTotalUploadSize;
    }

    public synchronized void setSTotalUploadSize(long totalUploadSize)
    {
        this.sTotalUploadSize = totalUploadSize > 0 ? totalUploadSize : 0;
    }

    /**
     * From here the prefixed getters clamp on read as well as on write.
     */
    public synchronized long getSTotalRestoreFile()
    {
        return sTotalRestoreFile > 0 ? sTotalRestoreFile : 0;
    }

    public synchronized void setSTotalRestoreFile(long totalRestoreFile)
    {
        this.sTotalRestoreFile = totalRestoreFile > 0 ? totalRestoreFile : 0;
    }

    public synchronized long getSTotalRestoreSize()
    {
        return sTotalRestoreSize > 0 ? sTotalRestoreSize : 0;
    }

    public synchronized void setSTotalRestoreSize(long totalRestoreSize)
    {
        this.sTotalRestoreSize = totalRestoreSize > 0 ? totalRestoreSize : 0;
    }

    public synchronized long getSLastUploadFile()
    {
        return sLastUploadFile > 0 ? sLastUploadFile : 0;
    }

    public synchronized void setSLastUploadFile(long lastUploadFile)
    {
        this.sLastUploadFile = lastUploadFile > 0 ? lastUploadFile : 0;
    }

    public synchronized long getSLastUploadSize()
    {
        return sLastUploadSize > 0 ? sLastUploadSize : 0;
    }

    public synchronized void setSLastUploadSize(long lastUploadSize)
    {
        this.sLastUploadSize = lastUploadSize > 0 ? lastUploadSize : 0;
    }

    public synchronized int getSTotalBackupJob()
    {
        return sTotalBackupJob > 0 ? sTotalBackupJob : 0;
    }

    public synchronized void setSTotalBackupJob(int totalBackupJob)
    {
        this.sTotalBackupJob = totalBackupJob > 0 ? totalBackupJob : 0;
    }

    public synchronized int getSTotalRestoreJob()
    {
        return sTotalRestoreJob > 0 ? sTotalRestoreJob : 0;
    }

    public synchronized void setSTotalRestoreJob(int totalRestoreJob)
    {
        this.sTotalRestoreJob = totalRestoreJob > 0 ? totalRestoreJob : 0;
    }

    /**
     * A plain flag; nothing in this class reads it, and the copy constructor does not copy it, so
     * a copy always starts false.
     */
    public void setUpdated(boolean cs)
    {
        this.updated = cs;
    }

    public boolean isUpdated()
    {
        return updated;
    }

    public void setUpdatedStorage(boolean updatedStorage)
    {
        this.updatedStorage = updatedStorage;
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
     * Adds the configured suspension days at 86400000 ms each to the registration time; 30 days
     * after noon on day D gives noon on day D+30. A null date throws NullPointerException.
     */
    public Date getExpiryDate(Date registration)
    {
        long tr = registration.getTime();
        long ur = tr + 86400000L * ServerContext.getServerConfigForm().getSuspendUserDays();

        return new Date(ur);
    }

    /**
     * Shifts both instants by the JVM's default zone offset before dividing by 86400000, so whole
     * local calendar days are counted; the profile's own timezone is not used. With offset +8h, a
     * registration at 01:00 local on day D+3 and now at 23:00 local on day D give 3.
     */
    public long getExpiryDays(Date registration)
    {
        TimeZone tz = TimeZone.getDefault(); // get time zone for default locale

        long tr = registration.getTime() + tz.getOffset(registration.getTime()); // for value of time in date format
        long ur = System.currentTimeMillis() + tz.getOffset(System.currentTimeMillis());

        // The result is negative once the registration date lies in the past.
        return (tr / 86400000L) - (ur / 86400000L); // truncate remainder
    }

    public boolean getEnabledCdp()
    {
        return enabledCdp;
    }

    public void setEnabledCdp(boolean enabledCdp)
    {
        this.enabledCdp = enabledCdp;
    }

    public boolean getEnabledShadowProtectBareMetal()
    {
        return enabledShadowProtectBareMetal;
    }

    public void setEnabledShadowProtectBareMetal(boolean enabledShadowProtectBareMetal)
    {
        this.enabledShadowProtectBareMetal = enabledShadowProtectBareMetal;
    }

    public boolean getEnabledWinServer2008BareMetal()
    {
        return enabledWinServer2008BareMetal;
    }

    public void setEnabledWinServer2008BareMetal(boolean enabledWinServer2008BareMetal)
    {
        this.enabledWinServer2008BareMetal = enabledWinServer2008BareMetal;
    }

    /**
     * Compares with usage adjustment on, so a deleted backup set's usage is subtracted from this
     * record.
     */
    public void compareProfile(UsageRecord uplogger, ArrayList changes)
    {
        compareProfile(uplogger, changes, true);
    }

    /**
     * Appends user-level change lines first and backup-set lines after, so the order in changes
     * follows the order of these two calls.
     */
    public void compareProfile(UsageRecord uplogger, ArrayList changes, boolean adjustUsage)
    {
        compareUserProfile(uplogger, changes);

        compareBackupSets(uplogger, changes, adjustUsage);
    }

    /**
     * this holds the new backup sets and uplogger the old ones. When adjustUsage is true and a set
     * was deleted, this must be a UsageRecord or the cast below throws ClassCastException.
     */
    private void compareBackupSets(UsageRecord uplogger, ArrayList changes, boolean adjustUsage)
    {
        ArrayList newBackupSets = uplogger.getBackupSets();
        // The branch follows list sizes only, so each call reports at most one added or deleted
        // set, even when several differ.
        if (backupSets.size() > newBackupSets.size()) //add new backup set
        {
            BackupSetConfig backupSet = findAddedBackupSet(newBackupSets);
            if (backupSet != null)
            {
                addBackupSetSummary("Add New BackupSet", backupSet, changes);
            }
        }
        else if (backupSets.size() < newBackupSets.size()) //delete backup set
        {
            // With more old sets than new ones, the first old set whose id is missing from this
            // list is reported as deleted.
            BackupSetConfig backupSet = findDeletedBackupSet(newBackupSets);
            if (backupSet != null)
            {
                addBackupSetSummary("Delete BackupSet", backupSet, changes);
                // take the usage of the deleted backup set off this record
                if (adjustUsage)
                {
                    UsageRecord usageRecord = (UsageRecord) this;
                    // The deleted set's size, count and total are passed negated, so both usage
                    // calls reduce this record's usage.
                    usageRecord.addPrimaryUsage(-backupSet.getDeletedSize(), -backupSet.getDeletedCount(), -backupSet.getDeletedTotal());
                    usageRecord.addSecondaryUsage(-backupSet.getSecondaryDeletedSize(), -backupSet.getSecondaryDeletedCount(), -backupSet.getDeletedTotal());
                }
            }
        }
        else // check backup set changes
        {
            // With equal sizes, each new set is paired with the old set of the same id; sets
            // present on only one side are skipped by the null check.
            for (int i = 0; i < backupSets.size(); i++)
            {
                BackupSetConfig newSet = (BackupSetConfig) backupSets.get(i);
                // Uses getBSet(id), which as defined here refreshes the user cache before
                // searching uplogger's list.
                BackupSetConfig oldSet = uplogger.getBSet(newSet.getBackupSetId());
                if (oldSet == null)
                {
                    continue;
                }

                // Scalar differences of one set are collected into two parallel lists and emitted
                // as a single BACKUP_SET line.
                ArrayList beforeChangedSetting = new ArrayList();
                ArrayList afterChangedSetting = new ArrayList();

                compareName(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareType(oldSet, newSet, beforeChangedSetting, afterChangedSetting);

                compareSourceSettings(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareDeltaSettings(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareFollowLink(oldSet, newSet, beforeChangedSetting, afterChangedSetting);

                compareShadowCopy(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareBsetUploadPermission(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareOfflineBackup(oldSet, newSet, beforeChangedSetting, afterChangedSetting);

                compareLogoutBackup(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareTransferBlockSize(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareLanSettings(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareScheduleHost(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareVersion(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareIndexFlags(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareDedupPoolId(oldSet, newSet, beforeChangedSetting, afterChangedSetting);
                compareCompressType(oldSet, newSet, beforeChangedSetting, afterChangedSetting);

                //last, check has change for whole backup set
                if (beforeChangedSetting.size() > 0 || afterChangedSetting.size() > 0)
                {
                    addListChange("BACKUP_SET", beforeChangedSetting, afterChangedSetting, changes);
                }

                // List-valued settings each add their own line to changes, after the BACKUP_SET
                // line.
                compareSelectedSource(oldSet, newSet, changes);
                compareDeSource(oldSet, newSet, changes);
                compareRunBackup(oldSet, newSet, changes);
                compareSchedules(oldSet, newSet, changes);
                compareFilters(oldSet, newSet, changes);
                compareRetentionPolicy(oldSet, newSet, changes);
                compareLanSettingsList(oldSet, newSet, changes);
                comparePostCommands(oldSet, newSet, changes);
                compareAllowedIps(oldSet, newSet, changes);
                compareExtraLocalBackup(oldSet, newSet, changes);
                compareDeltaSchedules(oldSet, newSet, changes);
                compareCdpSettings(oldSet, newSet, changes);
                compareEncryption(oldSet, newSet, changes);
            }
        }

        // Persists the passed record, not this one, in every branch, including when nothing
        // changed.
        ServerContext.getDbsManager().updateUser(BackupSetFactory.create(uplogger));
    }

    /**
     * Returns the first set in this list whose id does not appear in the argument, or null; each
     * id is compared against every entry of the other list.
     */
    private BackupSetConfig findAddedBackupSet(ArrayList newBackupSets)
    {
        boolean isInArray = false;
        for (int i = 0; i < backupSets.size(); i++)
        {
            BackupSetConfig oldSet = (BackupSetConfig) backupSets.get(i);
            isInArray = false;
            for (int j = 0; j < newBackupSets.size(); j++)
            {
                BackupSetConfig newSet = (BackupSetConfig) newBackupSets.get(j);
                if (oldSet.getBackupSetId().equals(newSet.getBackupSetId()))
                {
                    isInArray = true;
                    break;
                }
            }

            if (!isInArray)
            {
                return oldSet;
            }
        }
        return null;
    }

    /**
     * Mirror of findAddedBackupSet: returns the first set in the argument whose id is not in this
     * list, or null.
     */
    private BackupSetConfig findDeletedBackupSet(ArrayList newBackupSets)
    {
        boolean isInArray = false;
        for (int i = 0; i < newBackupSets.size(); i++)
        {
            BackupSetConfig newSet = (BackupSetConfig) newBackupSets.get(i);
            isInArray = false;
            for (int j = 0; j < backupSets.size(); j++)
            {
                BackupSetConfig oldSet = (BackupSetConfig) backupSets.get(j);
                if (oldSet.getBackupSetId().equals(newSet.getBackupSetId()))
                {
                    isInArray = true;
                    break;
                }
            }

            if (!isInArray)
            {
                return newSet;
            }
        }
        return null;
    }

    /**
     * Compares with String.equals, so the old name must not be null; a null new name simply counts
     * as a change.
     */
    private void compareName(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange,
        ArrayList afterChange)
    {
        String oldBackupSetName = oldBset.getBackupSetName();
        String newBackupSetName = newBset.getBackupSetName();

        if (!oldBackupSetName.equals(newBackupSetName))
        {
            addStringChange("NAME", oldBackupSetName, newBackupSetName, beforeChange, afterChange);
        }
    }

    private void compareType(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange,
        ArrayList afterChange)
    {
        String oldBackupType = oldBset.getBackupType();
        String newBackupType = newBset.getBackupType();

        if (!oldBackupType.equals(newBackupType))
        {
            addStringChange("TYPE", oldBackupType, newBackupType, beforeChange, afterChange);
        }
    }

    /**
     * Compares each source setting with equals or !=, adding a label and both values to the
     * parallel lists when they differ; the old values must be non-null for the string checks.
     */
    private void compareSourceSettings(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList beforeChange, ArrayList afterChange)
    {
        String oldAdminName = oldBset.getAdminUsername();
        String newAdminName = newBset.getAdminUsername();
        if (!oldAdminName.equals(newAdminName))
        {
            addStringChange("ADMIN_USERNAME", oldAdminName, newAdminName, beforeChange, afterChange);
        }

        if ((!oldBset.getTargetPath().equals(newBset.getTargetPath())))
        {
            // A change in the value read from getTargetPath is recorded under ADMIN_PASSWORD with
            // the mask on both sides, so the value itself is never logged.
            addStringChange("ADMIN_PASSWORD", HIDE_PASSWORD, HIDE_PASSWORD, beforeChange, afterChange);
        }

        String oldWorkingDir = oldBset.getTempPath();
        String newWorkingDir = newBset.getTempPath();
        if(!oldWorkingDir.equals(newWorkingDir))
        {
            addStringChange("WORKING_DIR", oldWorkingDir, newWorkingDir, beforeChange, afterChange);
        }

        String oldOracleHost = oldBset.getIncludePattern();
        String newOracleHost = newBset.getIncludePattern();
        if(!oldOracleHost.equals(newOracleHost))
        {
            addStringChange("ORACLE_HOST", oldOracleHost, newOracleHost, beforeChange, afterChange);
        }

        String oldExcludePattern = oldBset.getExcludePattern();
        String newExcludePattern = newBset.getExcludePattern();
        if(!oldExcludePattern.equals(newExcludePattern))
        {
            addStringChange("", oldExcludePattern, newExcludePattern, beforeChange, afterChange);
        }

        String oldOracleSid = oldBset.getLogPath();
        String newOracleSid = newBset.getLogPath();
        if(!oldOracleSid.equals(newOracleSid))
        {
            addStringChange("ORACLE_SID", oldOracleSid, newOracleSid, beforeChange, afterChange);
        }

        // The int values widen to long for addLongChange.
        int oldLogDays = oldBset.getTimeoutSeconds();
        int newLogDays = newBset.getTimeoutSeconds();
        if (oldLogDays != newLogDays)
        {
            addLongChange("LOG_RETENTION_DAYS", oldLogDays, newLogDays, beforeChange, afterChange);
        }

        boolean oldDeleteTempFlag = oldBset.isEncrypted();
        boolean newDeleteTempFlag = newBset.isEncrypted();
        if(oldDeleteTempFlag != newDeleteTempFlag)
        {
            addBooleanChange("DELETE_TEMP_FILE", oldDeleteTempFlag, newDeleteTempFlag, beforeChange, afterChange);
        }

        //lotus notes special handling
        String oldNotesIni = oldBset.getFilter();
        String newNotesIni = newBset.getFilter();
        if(!oldNotesIni.equals(newNotesIni))
        {
            addStringChange("NOTES_INI", oldNotesIni, newNotesIni, beforeChange, afterChange);
        }

        //sqlserver special handling
        String oldSqlServer = oldBset.getEncryptionKeyHint();
        String newSqlServer = newBset.getEncryptionKeyHint();
        if(!oldSqlServer.equals(newSqlServer))
        {
            addStringChange("SQL_SERVER", oldSqlServer, newSqlServer, beforeChange, afterChange);
        }

        //vmware special handling
        boolean oldCbtFlag = oldBset.isCheckSum();
        boolean newCbtFlag = newBset.isCheckSum();
        if (oldCbtFlag != newCbtFlag)
        {
            addBooleanChange("VMWARE_AUTO_ENABLE_CBT", oldCbtFlag, newCbtFlag, beforeChange, afterChange);
        }
    }

    /**
     * Compares selections by position using toString, so [A, B] against [B, A] counts as changed;
     * when changed, the full old and new lists are logged, each item wrapped as {CONTENT="..."}.
     */
    private void compareSelectedSource(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList changes)
    {
        ArrayList oldSelectSource = oldBset.getFileSelections();
        ArrayList newSelectSource = newBset.getFileSelections();

        boolean isChanged = false;

        if (oldSelectSource.size() == newSelectSource.size())
        {
            for (int i = 0; i < oldSelectSource.size(); i++)
            {
                if (!oldSelectSource.get(i).toString().equals(newSelectSource.get(i).toString()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldSelectSource.size(); i++)
            {
                beforeChange.add("{CONTENT=\"" + oldSelectSource.get(i).toString() + "\"}");
            }

            for (int i = 0; i < newSelectSource.size(); i++)
            {
                afterChange.add("{CONTENT=\"" + newSelectSource.get(i).toString() + "\"}");
            }

            addListChange("SEL-SOURCE", beforeChange, afterChange, changes);
        }
    }

    /**
     * Same positional comparison as for selected sources, applied to the exclusions and logged as
     * DE-SOURCE.
     */
    private void compareDeSource(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList changes)
    {
        ArrayList oldDeSource = oldBset.getFileExclusions();
        ArrayList newDeSource = newBset.getFileExclusions();

        boolean isChanged = false;

        if (oldDeSource.size() == newDeSource.size())
        {
            for (int i = 0; i < oldDeSource.size(); i++)
            {
                if (!oldDeSource.get(i).toString().equals(newDeSource.get(i).toString()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldDeSource.size(); i++)
            {
                beforeChange.add("{CONTENT=\"" + oldDeSource.get(i).toString() + "\"}");
            }

            for (int i = 0; i < newDeSource.size(); i++)
            {
                afterChange.add("{CONTENT=\"" + newDeSource.get(i).toString() + "\"}");
            }

            addListChange("DE-SOURCE", beforeChange, afterChange, changes);
        }
    }

    /**
     * Each schedule kind is checked and logged on its own line, so one set can add up to four
     * schedule lines.
     */
    private void compareSchedules(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        compareDailySchedule(oldBset, newBset, changes);
        compareWeeklySchedule(oldBset, newBset, changes);
        compareMonthlySchedule(oldBset, newBset, changes);
        compareCustomSchedule(oldBset, newBset, changes);
    }

    /**
     * Compares daily schedules by position on name, hour, minute, second and interval; the items
     * must be DailySchedule2 or the cast throws ClassCastException.
     */
    private void compareDailySchedule(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldDailySchedules = oldBset.getSourceItems();
        ArrayList newDailySchedules = newBset.getSourceItems();

        boolean isChanged = false;

        if (oldDailySchedules.size() == newDailySchedules.size())
        {
            for (int i = 0; i < oldDailySchedules.size(); i++)
            {
                DailySchedule2 oldDailySchedule = (DailySchedule2) oldDailySchedules.get(i);
                DailySchedule2 newDailySchedule = (DailySchedule2) newDailySchedules.get(i);

                if (!oldDailySchedule.getName().equals(newDailySchedule.getName())
                        || oldDailySchedule.getTime().getMinute() != newDailySchedule.getTime().getMinute()
                        || oldDailySchedule.getTime().getHour() != newDailySchedule.getTime().getHour()
                        || oldDailySchedule.getTime().getSecond() != newDailySchedule.getTime().getSecond()
                        || oldDailySchedule.getInterval() != newDailySchedule.getInterval())
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldDailySchedules.size(); i++)
            {
                DailySchedule2 dailySchedule = (DailySchedule2) oldDailySchedules.get(i);
                beforeChange.add("{" + dailySchedule.toString() + "}");
            }

            for (int i = 0; i < newDailySchedules.size(); i++)
            {
                DailySchedule2 dailySchedule = (DailySchedule2) newDailySchedules.get(i);
                afterChange.add("{" + dailySchedule.toString() + "}");
            }

            addListChange("DAILY_SCHEDULE", beforeChange, afterChange, changes);
        }
    }

    /**
     * Compares the seven run-day flags, time of day and interval by position; each run-day array
     * must hold at least seven entries.
     */
    private void compareWeeklySchedule(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldWeeklySchedules = oldBset.getSiteItems();
        ArrayList newWeeklySchedules = newBset.getSiteItems();

        boolean isChanged = false;

        if (oldWeeklySchedules.size() == newWeeklySchedules.size())
        {
            for (int i = 0; i < oldWeeklySchedules.size(); i++)
            {
                WeeklySchedule2 oldWeeklySchedule = (WeeklySchedule2) oldWeeklySchedules.get(i);
                WeeklySchedule2 newWeeklySchedule = (WeeklySchedule2) newWeeklySchedules.get(i);
                boolean[] oldRunDays = oldWeeklySchedule.getRunDays();
                boolean[] newRunDays = newWeeklySchedule.getRunDays();

                if (!oldWeeklySchedule.getScheduleName().equals(newWeeklySchedule.getScheduleName())
                        || oldRunDays[0] != newRunDays[0]
                        || oldRunDays[1] != newRunDays[1]
                        || oldRunDays[2] != newRunDays[2]
                        || oldRunDays[3] != newRunDays[3]
                        || oldRunDays[4] != newRunDays[4]
                        || oldRunDays[5] != newRunDays[5]
                        || oldRunDays[6] != newRunDays[6]
                        || oldWeeklySchedule.getTimeOfDay().getHour() != newWeeklySchedule.getTimeOfDay().getHour()
                        || oldWeeklySchedule.getTimeOfDay().getMinute() != newWeeklySchedule.getTimeOfDay().getMinute()
                        || oldWeeklySchedule.getTimeOfDay().getSecond() != newWeeklySchedule.getTimeOfDay().getSecond()
                        || oldWeeklySchedule.getInterval() != newWeeklySchedule.getInterval())
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldWeeklySchedules.size(); i++)
            {
                WeeklySchedule2 weeklySchedule = (WeeklySchedule2) oldWeeklySchedules.get(i);
                beforeChange.add("{" + weeklySchedule.toString() + "}");
            }

            for (int i = 0; i < newWeeklySchedules.size(); i++)
            {
                WeeklySchedule2 weeklySchedule = (WeeklySchedule2) newWeeklySchedules.get(i);
                afterChange.add("{" + weeklySchedule.toString() + "}");
            }

            addListChange("WEEKLY_SCHEDULE", beforeChange, afterChange, changes);
        }
    }

    /**
     * Compares monthly schedules by position on name, occurrence, criteria, date, time and
     * interval.
     */
    private void compareMonthlySchedule(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldMonthlySchedules = oldBset.getPreCommandsMonthly();
        ArrayList newMonthlySchedules = newBset.getPreCommandsMonthly();

        boolean isChanged = false;

        if (oldMonthlySchedules.size() == newMonthlySchedules.size())
        {
            for (int i = 0; i < oldMonthlySchedules.size(); i++)
            {
                MonthlySchedule2 oldMonthlySchedule = (MonthlySchedule2) oldMonthlySchedules.get(i);
                MonthlySchedule2 newMonthlySchedule = (MonthlySchedule2) newMonthlySchedules.get(i);

                if (!oldMonthlySchedule.getName().equals(newMonthlySchedule.getName())
                        || !oldMonthlySchedule.getOccurrence().equals(newMonthlySchedule.getOccurrence())
                        || !oldMonthlySchedule.getCriteria().equals(newMonthlySchedule.getCriteria())
                        || oldMonthlySchedule.getDate() != newMonthlySchedule.getDate()
                        || oldMonthlySchedule.getTime().getHour() != newMonthlySchedule.getTime().getHour()
                        || oldMonthlySchedule.getTime().getMinute() != newMonthlySchedule.getTime().getMinute()
                        || oldMonthlySchedule.getTime().getSecond() != newMonthlySchedule.getTime().getSecond()
                        || oldMonthlySchedule.getInterval() != newMonthlySchedule.getInterval())
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldMonthlySchedules.size(); i++)
            {
                MonthlySchedule2 monthlySchedule = (MonthlySchedule2) oldMonthlySchedules.get(i);
                beforeChange.add("{" + monthlySchedule.toString() + "}");
            }

            for (int i = 0; i < newMonthlySchedules.size(); i++)
            {
                MonthlySchedule2 monthlySchedule = (MonthlySchedule2) newMonthlySchedules.get(i);
                afterChange.add("{" + monthlySchedule.toString() + "}");
            }

            addListChange("MONTH_SCHEDULE", beforeChange, afterChange, changes);
        }
    }

    /**
     * Compares custom schedules by position on name, date, time and interval; getDate is compared
     * with equals, so the old value must be non-null.
     */
    private void compareCustomSchedule(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldCustomSchedules = oldBset.getDeletedFileList();
        ArrayList newCustomSchedules = newBset.getDeletedFileList();

        boolean isChanged = false;

        if (oldCustomSchedules.size() == newCustomSchedules.size())
        {
            for (int i = 0; i < oldCustomSchedules.size(); i++)
            {
                CustomSchedule2 oldCustomSchedule = (CustomSchedule2) oldCustomSchedules.get(i);
                CustomSchedule2 newCustomSchedule = (CustomSchedule2) newCustomSchedules.get(i);

                if (!oldCustomSchedule.getName().equals(newCustomSchedule.getName())
                        || !oldCustomSchedule.getDate().equals(newCustomSchedule.getDate())
                        || oldCustomSchedule.getTime().getHour() != newCustomSchedule.getTime().getHour()
                        || oldCustomSchedule.getTime().getMinute() != newCustomSchedule.getTime().getMinute()
                        || oldCustomSchedule.getTime().getSecond() != newCustomSchedule.getTime().getSecond()
                        || oldCustomSchedule.getInterval() != newCustomSchedule.getInterval())
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldCustomSchedules.size(); i++)
            {
                CustomSchedule2 customSchedule = (CustomSchedule2) oldCustomSchedules.get(i);
                beforeChange.add("{" + customSchedule.toString() + "}");
            }

            for (int i = 0; i < newCustomSchedules.size(); i++)
            {
                CustomSchedule2 customSchedule = (CustomSchedule2) newCustomSchedules.get(i);
                afterChange.add("{" + customSchedule.toString() + "}");
            }

            addListChange("CUSTOM_SCHEDULE", beforeChange, afterChange, changes);
        }
    }

    /**
     * A null new value is never reported; the old value must be non-null when the new one is not.
     */
    private void compareScheduleHost(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList beforeChange, ArrayList afterChange)
    {
        String oldScheduleHost = oldBset.getLastRunMessage();
        String newScheduleHost = newBset.getLastRunMessage();

        if (newScheduleHost != null && !oldScheduleHost.equals(newScheduleHost))
        {
            addStringChange("SCHEDULE_HOST", oldScheduleHost, newScheduleHost, beforeChange, afterChange);
        }
    }

    private void compareVersion(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList beforeChange, ArrayList afterChange)
    {
        String oldVersion = oldBset.getSourceVersion();
        String newVersion = newBset.getSourceVersion();

        if (!oldVersion.equals(newVersion))
        {
            addStringChange("VERSION", oldVersion, newVersion, beforeChange, afterChange);
        }
    }

    /**
     * Checks six delta settings one by one, each adding its own label and values to the shared
     * BACKUP_SET lists.
     */
    private void compareDeltaSettings(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList beforeChange, ArrayList afterChange)
    {
        boolean oldDeltaBlockFlag = oldBset.isSkipUnchanged();
        boolean newDeltaBlockFlag = newBset.isSkipUnchanged();
        if (oldDeltaBlockFlag != newDeltaBlockFlag)
        {
            addBooleanChange("ENABLED_DELTA_BLOCK", oldDeltaBlockFlag, newDeltaBlockFlag, beforeChange, afterChange);
        }

        int oldDeltaBlockSize = oldBset.getMaxRetries();
        int newDeltaBlockSize = newBset.getMaxRetries();
        if (oldDeltaBlockSize != newDeltaBlockSize)
        {
            addLongChange("DELTA_BLOCK_SIZE", oldDeltaBlockSize, newDeltaBlockSize, beforeChange, afterChange);
        }

        long oldMinSize = oldBset.getSequenceLimit();
        long newMinSize = newBset.getSequenceLimit();
        if (oldMinSize != newMinSize)
        {
            addLongChange("MIN_DELTA_FILE_SIZE", oldMinSize, newMinSize, beforeChange, afterChange);
        }

        String oldDeltaType = oldBset.getDeltaType();
        String newDeltaType = newBset.getDeltaType();
        if (!oldDeltaType.equals(newDeltaType))
        {
            addStringChange("DEFAULT_DELTA_TYPE", oldDeltaType, newDeltaType, beforeChange, afterChange);
        }

        int oldMaxNo = oldBset.getThreadCount();
        int newMaxNo = newBset.getThreadCount();
        if (oldMaxNo != newMaxNo)
        {
            addLongChange("MAX_DELTA_NO", oldMaxNo, newMaxNo, beforeChange, afterChange);
        }

        int oldMaxRatio = oldBset.getBufferSize();
        int newMaxRatio = newBset.getBufferSize();
        if (oldMaxRatio != newMaxRatio)
        {
            addLongChange("MAX_DELTA_RATIO", oldMaxRatio, newMaxRatio, beforeChange, afterChange);
        }

        boolean oldDeltaMergeFlag = oldBset.isAutoRetry();
        boolean newDeltaMergeFlag = newBset.isAutoRetry();
        if (oldDeltaMergeFlag != newDeltaMergeFlag)
        {
            addBooleanChange("ENABLED_DELTA_MERGE", oldDeltaMergeFlag, newDeltaMergeFlag, beforeChange, afterChange);
        }
    }

    /**
     * Weekly and monthly delta schedules are checked and logged separately.
     */
    private void compareDeltaSchedules(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        compareDeltaWeeklySchedule(oldBset, newBset, changes);
        compareDeltaMonthlySchedule(oldBset, newBset, changes);
    }

    /**
     * Each CDP aspect adds its own line, so one set can add several CDP lines.
     */
    private void compareCdpSettings(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        compareCdpEnabled(oldBset, newBset, changes);
        compareCdpIntervals(oldBset, newBset, changes);
        compareCdpType(oldBset, newBset, changes);
        compareExcludeSystemFiles(oldBset, newBset, changes);
        compareExcludeList(oldBset, newBset, changes);
        compareCdpFilters(oldBset, newBset, changes);
        compareIdleBackupOptions(oldBset, newBset, changes);
    }

    /**
     * Compares seven day entries with equals; both arrays need at least seven non-null entries.
     */
    private void compareDeltaWeeklySchedule(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        WeekdayValues oldWeekdayValues = oldBset.getScheduleState();
        WeekdayValues newWeekdayValues = newBset.getScheduleState();

        String[] oldDays = oldWeekdayValues.getDays();
        String[] newDays = newWeekdayValues.getDays();

        boolean isChange = false;

        if (!oldDays[0].equals(newDays[0])
            || !oldDays[1].equals(newDays[1])
            || !oldDays[2].equals(newDays[2])
            || !oldDays[3].equals(newDays[3])
            || !oldDays[4].equals(newDays[4])
            || !oldDays[5].equals(newDays[5])
            || !oldDays[6].equals(newDays[6]))
        {
            isChange = true;
        }
        else
        {
            isChange = false;
        }

        if (isChange)
        {
            ArrayList beforeSettings = new ArrayList();
            ArrayList afterSettings = new ArrayList();

            String beforeSetting = "";
            String afterSetting = "";

            beforeSetting += oldWeekdayValues.toString() + "}";
            afterSetting += "{" + newWeekdayValues.toString() + "}";

            beforeSettings.add(beforeSetting);
            afterSettings.add(afterSetting);

            addListChange("DELTA_WEEKLY_SCHEDULE", beforeSettings, afterSettings, changes);
        }
    }

    /**
     * Compares the date rule's occurrence, day of week and month plus twelve month entries; both
     * month arrays need at least twelve.
     */
    private void compareDeltaMonthlySchedule(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        MonthlyRule oldMonthlyRule = oldBset.getStatistics();
        MonthlyRule newMonthlyRule = newBset.getStatistics();

        DeltaMonthlyDate oldDeltaMonthlyDate = oldMonthlyRule.getDateRule();
        DeltaMonthlyDate newDeltaMonthlyDate = newMonthlyRule.getDateRule();

        String[] oldMonths = oldMonthlyRule.getMonths();
        String[] newMonths = newMonthlyRule.getMonths();

        boolean isChange = false;

        if (!oldDeltaMonthlyDate.getOccurrence().equals(newDeltaMonthlyDate.getOccurrence())
            || !oldDeltaMonthlyDate.getDayOfWeek().equals(newDeltaMonthlyDate.getDayOfWeek())
            || !oldDeltaMonthlyDate.getMonth().equals(newDeltaMonthlyDate.getMonth())
            || !oldMonths[0].equals(newMonths[0])
            || !oldMonths[1].equals(newMonths[1])
            || !oldMonths[2].equals(newMonths[2])
            || !oldMonths[3].equals(newMonths[3])
            || !oldMonths[4].equals(newMonths[4])
            || !oldMonths[5].equals(newMonths[5])
            || !oldMonths[6].equals(newMonths[6])
            || !oldMonths[7].equals(newMonths[7])
            || !oldMonths[8].equals(newMonths[8])
            || !oldMonths[9].equals(newMonths[9])
            || !oldMonths[10].equals(newMonths[10])
            || !oldMonths[11].equals(newMonths[11]))
        {
            isChange = true;
        }
        else
        {
            isChange = false;
        }

        if (isChange)
        {
            ArrayList beforeSettings = new ArrayList();
            ArrayList afterSettings = new ArrayList();

            String beforeSetting = "";
            String afterSetting = "";

            beforeSetting += oldMonthlyRule.toString() + "}";
            afterSetting += "{" + newMonthlyRule.toString() + "}";

            beforeSettings.add(beforeSetting);
            afterSettings.add(afterSetting);

            addListChange("DELTA_MONTHLY_SCHEDULE", beforeSettings, afterSettings, changes);
        }
    }

    /**
     * A change in unit or count logs both PERIOD and UNIT together; the retention settings are
     * compared afterwards regardless.
     */
    private void compareRetentionPolicy(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        DateSchedule oldRetention = oldBset.getRetention();
        DateSchedule newRetention = newBset.getRetention();

        if (!oldRetention.getUnit().equals(newRetention.getUnit()) || oldRetention.getCount() != newRetention.getCount())
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            addLongChange("PERIOD", oldRetention.getCount(), newRetention.getCount(), beforeChange, afterChange);
            addStringChange("UNIT", oldRetention.getUnit(), newRetention.getUnit(), beforeChange, afterChange);

            addListChange("RETENTION_POLICY", beforeChange, afterChange, changes);
        }

        compareRetentionSettings(oldRetention, newRetention, changes);
    }

    /**
     * Compares settings by position on name, active flag and rules. When any differ, every
     * setting's flag goes into a RETENTION_SETTING line and every rule into one flat SETTING line,
     * so which rule belonged to which setting is not kept.
     */
    private void compareRetentionSettings(DateSchedule oldRetention, DateSchedule newRetention, ArrayList changes)
    {
        ArrayList oldSettings = oldRetention.getDates();
        ArrayList newSettings = newRetention.getDates();

        boolean isChanged = false;

        if (oldSettings.size() == newSettings.size())
        {
            for (int i = 0; i < oldSettings.size(); i++)
            {
                NamedEntryList oldSetting = (NamedEntryList) oldSettings.get(i);
                NamedEntryList newSetting = (NamedEntryList) newSettings.get(i);

                if (!oldSetting.getName().equals(newSetting.getName())
                        || oldSetting.getActive() != newSetting.getActive()
                        || retentionRulesChanged(oldSetting, newSetting))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            ArrayList beforeRules = new ArrayList();
            ArrayList afterRules = new ArrayList();

            for (int i = 0; i < oldSettings.size(); i++)
            {
                NamedEntryList setting = (NamedEntryList) oldSettings.get(i);
                beforeChange.add("OVER_LAP_SENSITIVE=\"" + (setting.getActive() ? "" : "") + "\"");

                ArrayList rules = setting.getEntries();
                for (int j = 0; j < rules.size(); j++)
                {
                    RetentionRule rule = (RetentionRule) rules.get(j);
                    beforeRules.add("{" + rule.toString() + "}");
                }
            }

            for (int i = 0; i < newSettings.size(); i++)
            {
                NamedEntryList setting = (NamedEntryList) newSettings.get(i);
                afterChange.add("OVER_LAP_SENSITIVE=\"" + (setting.getActive() ? "" : "") + "\"");

                ArrayList rules = setting.getEntries();
                for (int j = 0; j < rules.size(); j++)
                {
                    RetentionRule rule = (RetentionRule) rules.get(j);
                    afterRules.add("{" + rule.toString() + "}");
                }
            }

            addListChange("RETENTION_SETTING", beforeChange, afterChange, changes);
            addListChange("SETTING", beforeRules, afterRules, changes);
        }
    }

    /**
     * Any difference in rule count or in any of the fifteen compared attributes at the same
     * position counts as a change.
     */
    private boolean retentionRulesChanged(NamedEntryList oldSetting, NamedEntryList newSetting)
    {
        ArrayList oldRules = oldSetting.getEntries();
        ArrayList newRules = newSetting.getEntries();

        if (oldRules.size() != newRules.size())
        {
            return true;
        }

        for (int i = 0; i < oldRules.size(); i++)
        {
            RetentionRule oldRule = (RetentionRule) oldRules.get(i);
            RetentionRule newRule = (RetentionRule) newRules.get(i);

            if (!oldRule.getName().equals(newRule.getName())
                    || !oldRule.getType().equals(newRule.getType())
                    || oldRule.getKeepCount() != newRule.getKeepCount()
                    || !oldRule.getCriteria().equals(newRule.getCriteria())
                    || oldRule.getDayOfMonth() != newRule.getDayOfMonth()
                    || oldRule.isSunday() != newRule.isSunday()
                    || oldRule.isMonday() != newRule.isMonday()
                    || oldRule.isTuesday() != newRule.isTuesday()
                    || oldRule.isWednesday() != newRule.isWednesday()
                    || oldRule.isThursday() != newRule.isThursday()
                    || oldRule.isFriday() != newRule.isFriday()
                    || oldRule.isSaturday() != newRule.isSaturday()
                    || oldRule.getYear() != newRule.getYear()
                    || oldRule.getMonth() != newRule.getMonth()
                    || oldRule.getDay() != newRule.getDay())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * A filter differs when any of its seven attributes differs or its patterns differ by count or
     * by toString at the same position; the first difference ends the search.
     */
    private void compareFilters(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldFilters = oldBset.getFileGroups();
        ArrayList newFilters = newBset.getFileGroups();

        boolean isChanged = false;

        if (oldFilters.size() == newFilters.size())
        {
            for (int i = 0; i < oldFilters.size(); i++)
            {
                FilterRule oldFilter = (FilterRule) oldFilters.get(i);
                FilterRule newFilter = (FilterRule) newFilters.get(i);

                if (!oldFilter.getName().equals(newFilter.getName())
                        || !oldFilter.getPath().equals(newFilter.getPath())
                        || !oldFilter.getType().equals(newFilter.getType())
                        || oldFilter.isInclude() != newFilter.isInclude()
                        || oldFilter.isOnly() != newFilter.isOnly()
                        || oldFilter.isApplyDir() != newFilter.isApplyDir()
                        || oldFilter.isApplyFile() != newFilter.isApplyFile())
                {
                    isChanged = true;
                    break;
                }

                ArrayList oldPatterns = oldFilter.getPatterns();
                ArrayList newPatterns = newFilter.getPatterns();

                if (oldPatterns.size() != newPatterns.size())
                {
                    isChanged = true;
                    break;
                }
                else
                {
                    for (int j = 0; j < oldPatterns.size(); j++)
                    {
                        if(!oldPatterns.get(j).toString().equals(newPatterns.get(j).toString()))
                        {
                            isChanged = true;
                            break;
                        }
                    }

                    if (isChanged)
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldFilters.size(); i++)
            {
                FilterRule filterRule = (FilterRule) oldFilters.get(i);
                beforeChange.add("{" + filterRule.toString() + "}");
            }

            for (int i = 0; i < newFilters.size(); i++)
            {
                FilterRule filter = (FilterRule) newFilters.get(i);
                afterChange.add("{" + filter.toString() + "}");
            }

            addListChange("FILTER", beforeChange, afterChange, changes);
        }
    }

    /**
     * If either the flag text or the boolean differs, both are logged together so the pair stays
     * readable.
     */
    private void compareFollowLink(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        String oldFollowLink = oldBset.getEnabledFlag();
        String newFollowLink = newBset.getEnabledFlag();
        boolean oldWinFollowLink = oldBset.isWinFollowLink();
        boolean newWinFollowLink = newBset.isWinFollowLink();

        if (!oldFollowLink.equals(newFollowLink) || oldWinFollowLink != newWinFollowLink)
        {
            addStringChange("FOLLOW_LINK", oldFollowLink, newFollowLink, beforeChange, afterChange);
            addBooleanChange("WIN_FOLLOW_LINK", oldWinFollowLink, newWinFollowLink, beforeChange, afterChange);
        }
    }

    /**
     * Compares with equals, so the old value must be non-null; the value is logged under
     * DEDUP_POOL_ID.
     */
    private void compareDedupPoolId(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        String oldDedupPoolId = oldBset.getReportLevel();
        String newDedupPoolId = newBset.getReportLevel();

        if(!oldDedupPoolId.equals(newDedupPoolId))
        {
            addStringChange("DEDUP_POOL_ID", oldDedupPoolId, newDedupPoolId, beforeChange, afterChange);
        }
    }

    private void compareCompressType(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange,
        ArrayList afterChange)
    {
        String oldCompressType = oldBset.getCompressionType();
        String newCompressType = newBset.getCompressionType();

        if (!oldCompressType.equals(newCompressType))
        {
            addStringChange("COMPRESS_TYPE", oldCompressType, newCompressType, beforeChange, afterChange);
        }
    }

    /**
     * Any of eight local-copy attributes differing produces one EXTRA_LOCAL_BACKUP line with both
     * objects' toString.
     */
    private void compareExtraLocalBackup(BackupSetConfig oldBset, BackupSetConfig newBset,
        ArrayList changes)
    {
        LocalCopySettings2 oldSchedule = oldBset.getSchedule();
        LocalCopySettings2 newSchedule = newBset.getSchedule();

        boolean isChanged = false;

        if (oldSchedule.getEnabled() != newSchedule.getEnabled()
            || !oldSchedule.getBackupPath().equals(newSchedule.getBackupPath())
            || oldSchedule.getZip() != newSchedule.getZip()
            || oldSchedule.getSkipOffsite() != newSchedule.getSkipOffsite()
            || oldSchedule.getLocalCopyPermission()!= newSchedule.getLocalCopyPermission()
            || oldSchedule.getRetentionEnabled() != newSchedule.getRetentionEnabled()
            || oldSchedule.getPeriod() != newSchedule.getPeriod() || !oldSchedule.getUnit().equals(newSchedule.getUnit()))
        {
            isChanged = true;
        }
        else
        {
            isChanged = false;
        }

        if (isChanged)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add("" + oldSchedule.toString() + "}");
            afterChanged.add("{" + newSchedule.toString() + "}");

            addListChange("EXTRA_LOCAL_BACKUP", beforeChanged, afterChanged, changes);
        }
    }

    private void compareShadowCopy(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        boolean oldShadowCopyFlag = oldBset.isCompressed();
        boolean newShadowCopyFlag = newBset.isCompressed();
        if (oldShadowCopyFlag != newShadowCopyFlag)
        {
            addBooleanChange("ENABLED_SHADOW_COPY", oldShadowCopyFlag, newShadowCopyFlag, beforeChange, afterChange);
        }
    }

    private void compareBsetUploadPermission(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        boolean oldFlag = oldBset.isRunning();
        boolean newFlag = newBset.isRunning();
        if (oldFlag != newFlag)
        {
            addBooleanChange("BSET_UPLOAD_PERMISSION", oldFlag, newFlag, beforeChange, afterChange);
        }
    }

    /**
     * Any of the five offline-backup values differing logs all five, so the before and after lists
     * always carry the full group.
     */
    private void compareOfflineBackup(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        boolean oldEnableBackupFlag = oldBset.isVerify();
        int oldBackupInterval = oldBset.getMinFileSize();
        int oldBackupIntervalHour = oldBset.getBackupIntervalHour();
        int oldRetryDelay = oldBset.getRetryDelay();
        boolean oldShowReminderFlag = oldBset.isUseTempFile();

        boolean newEnableBackupFlag = newBset.isVerify();
        int newBackupInterval = newBset.getMinFileSize();
        int newBackupIntervalHour = newBset.getBackupIntervalHour();
        int newRetryDelay = newBset.getRetryDelay();
        boolean newShowReminderFlag = newBset.isUseTempFile();

        if (oldEnableBackupFlag != newEnableBackupFlag
            || oldBackupInterval != newBackupInterval
            || oldBackupIntervalHour != newBackupIntervalHour
            || oldRetryDelay != newRetryDelay
            || oldShowReminderFlag != newShowReminderFlag)
        {
            addBooleanChange("ENABLED_OFFLINE_BACKUP", oldEnableBackupFlag, newEnableBackupFlag, beforeChange, afterChange);
            addLongChange("BACKUP_INTERVAL_DAY", oldBackupInterval, newBackupInterval, beforeChange, afterChange);
            addLongChange("BACKUP_INTERVAL_HOUR", oldBackupIntervalHour, newBackupIntervalHour, beforeChange, afterChange);
            addLongChange("OFFLINE_NOTIFICATION_DAY", oldRetryDelay, newRetryDelay, beforeChange, afterChange);
            addBooleanChange("OFFLINE_SHOW_REMINDER", oldShowReminderFlag, newShowReminderFlag, beforeChange, afterChange);
        }
    }

    /**
     * A change in the flag or the type text logs both values together.
     */
    private void compareLogoutBackup(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        boolean oldLogoutBackupFlag = oldBset.isIncludeHidden();
        String oldLogoutType = oldBset.getPattern();

        boolean newLogoutBackupFlag = newBset.isIncludeHidden();
        String newLogoutType = newBset.getPattern();

        if (oldLogoutBackupFlag != newLogoutBackupFlag || !oldLogoutType.equals(newLogoutType))
        {
            addBooleanChange("ENABLED_LOGOUT_BACKUP", oldLogoutBackupFlag, newLogoutBackupFlag, beforeChange, afterChange);
            addStringChange("LOG_OUT_TYPE", oldLogoutType, newLogoutType, beforeChange, afterChange);
        }
    }

    private void compareTransferBlockSize(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        long oldBlockSize = oldBset.getCreationTime();
        long newBlockSize = newBset.getCreationTime();
        if(oldBlockSize != newBlockSize)
        {
            addLongChange("TRANSFER_BLOCK_SIZE", oldBlockSize, newBlockSize, beforeChange, afterChange);
        }
    }

    /**
     * Domain and user name are logged as they are; the third value is compared but only the mask
     * is written.
     */
    private void compareLanSettings(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChange, ArrayList afterChange)
    {
        String oldLanDomain = oldBset.getAlias();
        String oldLanUsername = oldBset.getTag();
        String oldLanPassword = oldBset.getRemark();

        String newLanDomain = newBset.getAlias();
        String newLanUsername = newBset.getTag();
        String newLanPassword = newBset.getRemark();

        if (!oldLanDomain.equals(newLanDomain) || !oldLanUsername.equals(newLanUsername) || !oldLanPassword.equals(newLanPassword))
        {
            addStringChange("LAN_DOMAIN", oldLanDomain, newLanDomain, beforeChange, afterChange);
            addStringChange("LAN_USERNAME", oldLanUsername, newLanUsername, beforeChange, afterChange);
            addStringChange("LAN_PASSWORD", HIDE_PASSWORD, HIDE_PASSWORD, beforeChange, afterChange);
        }
    }

    /**
     * Compares command, arguments and directory by position; when any differ, the full old and new
     * command lists are logged.
     */
    private void compareLanSettingsList(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldPreCommands = oldBset.getIgnoredFiles();
        ArrayList newPreCommands = newBset.getIgnoredFiles();

        boolean isChanged = false;

        if (oldPreCommands.size() == newPreCommands.size())
        {
            for (int i = 0; i < oldPreCommands.size(); i++)
            {
                BackupCommand oldPreCommand = (BackupCommand) oldPreCommands.get(i);
                BackupCommand newPreCommand = (BackupCommand) newPreCommands.get(i);

                if (!oldPreCommand.getCommand().equals(newPreCommand.getCommand())
                        || !oldPreCommand.getArguments().equals(newPreCommand.getArguments())
                        || !oldPreCommand.getDirectory().equals(newPreCommand.getDirectory()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldPreCommands.size(); i++)
            {
                BackupCommand preCommand = (BackupCommand) oldPreCommands.get(i);
                beforeChange.add("{" + preCommand.toString() + "}");
            }

            for (int i = 0; i < newPreCommands.size(); i++)
            {
                BackupCommand preCommand = (BackupCommand) newPreCommands.get(i);
                afterChange.add("{" + preCommand.toString() + "}");
            }

            addListChange("", beforeChange, afterChange, changes);
        }
    }

    /**
     * Same positional comparison for the post commands, logged as POST_CMD.
     */
    private void comparePostCommands(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldPostCommands = oldBset.getFailedFiles();
        ArrayList newPostCommands = newBset.getFailedFiles();

        boolean isChanged = false;

        if (oldPostCommands.size() == newPostCommands.size())
        {
            for (int i = 0; i < oldPostCommands.size(); i++)
            {
                BackupCommand oldPostCommand = (BackupCommand) oldPostCommands.get(i);
                BackupCommand newPostCommand = (BackupCommand) newPostCommands.get(i);

                if (!oldPostCommand.getCommand().equals(newPostCommand.getCommand())
                        || !oldPostCommand.getArguments().equals(newPostCommand.getArguments())
                        || !oldPostCommand.getDirectory().equals(newPostCommand.getDirectory()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldPostCommands.size(); i++)
            {
                BackupCommand postCommand = (BackupCommand) oldPostCommands.get(i);
                beforeChange.add("{" + postCommand.toString() + "}");
            }

            for (int i = 0; i < newPostCommands.size(); i++)
            {
                BackupCommand postCommand = (BackupCommand) newPostCommands.get(i);
                afterChange.add("{" + postCommand.toString() + "}");
            }

            addListChange("POST_CMD", beforeChange, afterChange, changes);
        }
    }

    /**
     * Compares each range's start and end by position; reordering the same ranges counts as a
     * change.
     */
    private void compareAllowedIps(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldAllowedIps = oldBset.getDeletedItems();
        ArrayList newAllowedIps = newBset.getDeletedItems();

        boolean isChanged = false;

        if (oldAllowedIps.size() == newAllowedIps.size())
        {
            for (int i = 0; i < oldAllowedIps.size(); i++)
            {
                IpRange oldAllowedIp = (IpRange) oldAllowedIps.get(i);
                IpRange newAllowedIp = (IpRange) newAllowedIps.get(i);

                if (!oldAllowedIp.getStartIp().equals(newAllowedIp.getStartIp())
                        || !oldAllowedIp.getEndIp().equals(newAllowedIp.getEndIp()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldAllowedIps.size(); i++)
            {
                IpRange allowedIp = (IpRange) oldAllowedIps.get(i);
                beforeChange.add("{" + allowedIp.toString() + "}");
            }

            for (int i = 0; i < newAllowedIps.size(); i++)
            {
                IpRange allowedIp = (IpRange) newAllowedIps.get(i);
                afterChange.add("{" + allowedIp.toString() + "}");
            }

            addListChange("ALLOWED_IP", beforeChange, afterChange, changes);
        }
    }

    /**
     * Each of these single-value CDP checks writes one-item before and after lists through
     * addListChange.
     */
    private void compareCdpEnabled(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        boolean oldEnableFlag = oldBset.isSelected();
        boolean newEnableFlag = newBset.isSelected();

        if (oldEnableFlag != newEnableFlag)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add(oldEnableFlag ? "" : "");
            afterChanged.add(newEnableFlag ? "" : "");

            addListChange("ENABLED_CDP", beforeChanged, afterChanged, changes);
        }
    }

    /**
     * The two intervals are checked independently and each adds its own line when it differs.
     */
    private void compareCdpIntervals(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        int oldTimeMark = oldBset.getStartOffsetInt();
        int newTimeMark = newBset.getStartOffsetInt();
        if (oldTimeMark != newTimeMark)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add(Integer.toString(oldTimeMark));
            afterChanged.add(Integer.toString(newTimeMark));

            addListChange("CDP_TIME_MARK_INTERVAL", beforeChanged, afterChanged, changes);
        }

        int oldMinInterval = oldBset.getChunkSizeInt();
        int newMinInterval = newBset.getChunkSizeInt();
        if (oldMinInterval != newMinInterval)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add(Integer.toString(oldMinInterval));
            afterChanged.add(Integer.toString(newMinInterval));

            addListChange("CDP_MIN_UPDATE_INTERVAL", beforeChanged, afterChanged, changes);
        }
    }

    private void compareCdpType(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        String oldCdpType = oldBset.getBackupScope();
        String newCdpType = newBset.getBackupScope();
        if (!oldCdpType.equals(newCdpType))
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add(oldCdpType);
            afterChanged.add(newCdpType);

            addListChange("TYPE", beforeChanged, afterChanged, changes);
        }
    }

    private void compareExcludeSystemFiles(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        boolean oldExcludeFlag = oldBset.isReadOnly();
        boolean newExcludeFlag = newBset.isReadOnly();

        if (oldExcludeFlag != newExcludeFlag)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add(oldExcludeFlag ? "" : "");
            afterChanged.add(newExcludeFlag ? "" : "");

            addListChange("EXCLUDE_SYSTEM_FILES", beforeChanged, afterChanged, changes);
        }
    }

    /**
     * Compares the list entries by position using toString; when changed, every entry is logged
     * wrapped as {CONTENT="..."}.
     */
    private void compareExcludeList(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldExcludeList = oldBset.getIncludeList();
        ArrayList newExcludeList = newBset.getIncludeList();

        boolean isChanged = false;

        if (oldExcludeList.size() == newExcludeList.size())
        {
            for (int i = 0; i < oldExcludeList.size(); i++)
            {
                if(!oldExcludeList.get(i).toString().equals(newExcludeList.get(i).toString()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldExcludeList.size(); i++)
            {
                beforeChange.add("{CONTENT=\"" + oldExcludeList.get(i).toString() + "\"}");
            }

            for (int i = 0; i < newExcludeList.size(); i++)
            {
                afterChange.add("{CONTENT=\"" + newExcludeList.get(i).toString() + "\"}");
            }

            addListChange("", beforeChange, afterChange, changes);
        }
    }

    /**
     * Same filter comparison as compareFilters, applied to the CDP filter list and logged as
     * CDP_FILTER.
     */
    private void compareCdpFilters(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        ArrayList oldFilters = oldBset.getExcludeList();
        ArrayList newFilters = newBset.getExcludeList();

        boolean isChanged = false;

        if (oldFilters.size() == newFilters.size())
        {
            for (int i = 0; i < oldFilters.size(); i++)
            {
                FilterRule oldFilter = (FilterRule) oldFilters.get(i);
                FilterRule newFilter = (FilterRule) newFilters.get(i);

                if (!oldFilter.getName().equals(newFilter.getName())
                        || !oldFilter.getPath().equals(newFilter.getPath())
                        || !oldFilter.getType().equals(newFilter.getType())
                        || oldFilter.isInclude() != newFilter.isInclude()
                        || oldFilter.isOnly() != newFilter.isOnly()
                        || oldFilter.isApplyDir() != newFilter.isApplyDir()
                        || oldFilter.isApplyFile() != newFilter.isApplyFile())
                {
                    isChanged = true;
                    break;
                }

                ArrayList oldPatterns = oldFilter.getPatterns();
                ArrayList newPatterns = newFilter.getPatterns();

                if (oldPatterns.size() != newPatterns.size())
                {
                    isChanged = true;
                    break;
                }
                else
                {
                    for (int j = 0; j < oldPatterns.size(); j++)
                    {
                        if(!oldPatterns.get(j).toString().equals(newPatterns.get(j).toString()))
                        {
                            isChanged = true;
                            break;
                        }
                    }

                    if (isChanged)
                    {
                        break;
                    }
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            for (int i = 0; i < oldFilters.size(); i++)
            {
                FilterRule filterRule = (FilterRule) oldFilters.get(i);
                beforeChange.add("{" + filterRule.toString() + "}");
            }

            for (int i = 0; i < newFilters.size(); i++)
            {
                FilterRule filter = (FilterRule) newFilters.get(i);
                afterChange.add("{" + filter.toString() + "}");
            }

            addListChange("CDP_FILTER", beforeChange, afterChange, changes);
        }
    }

    /**
     * Six idle-backup values are each checked separately and add one line per difference.
     */
    private void compareIdleBackupOptions(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        boolean oldIsConsiderCpuFlag = oldBset.isStopped();
        boolean newIsConsiderCpuFlag = newBset.isStopped();
        if (oldIsConsiderCpuFlag != newIsConsiderCpuFlag)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            beforeChange.add(oldIsConsiderCpuFlag ? "" : "");
            afterChange.add(newIsConsiderCpuFlag ? "" : "");
            addListChange("IDLEBKP_IS_CONSIDER_CPU", beforeChange, afterChange, changes);
        }

        long oldWaitSeconds = oldBset.getStartOffset();
        long newWaitSeconds = newBset.getStartOffset();
        if (oldWaitSeconds != newWaitSeconds)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            beforeChange.add(Long.toString(oldWaitSeconds));
            afterChange.add(Long.toString(newWaitSeconds));
            addListChange("", beforeChange, afterChange, changes);
        }

        boolean oldIsConsiderDiskFlag = oldBset.isDirty();
        boolean newIsConsiderDiskFlag = newBset.isDirty();
        if (oldIsConsiderDiskFlag != newIsConsiderDiskFlag)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            beforeChange.add(oldIsConsiderDiskFlag ? "" : "");
            afterChange.add(newIsConsiderDiskFlag ? "" : "");
            addListChange("", beforeChange, afterChange, changes);
        }

        long oldDiskCheckInterval = oldBset.getChunkSize();
        long newDiskCheckInterval = newBset.getChunkSize();
        if (oldDiskCheckInterval != newDiskCheckInterval)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            beforeChange.add(Long.toString(oldDiskCheckInterval));
            afterChange.add(Long.toString(newDiskCheckInterval));
            addListChange("", beforeChange, afterChange, changes);
        }

        boolean oldIsTerminateWhenActiveFlag = oldBset.isLocked();
        boolean newIsTerminateWhenActiveFlag = newBset.isLocked();
        if (oldIsTerminateWhenActiveFlag != newIsTerminateWhenActiveFlag)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            beforeChange.add(oldIsTerminateWhenActiveFlag ? "" : "");
            afterChange.add(newIsTerminateWhenActiveFlag ? "" : "");
            addListChange("", beforeChange, afterChange, changes);
        }

        long oldObserveSeconds = oldBset.getTimeout();
        long newObserveSeconds = newBset.getTimeout();
        if (oldObserveSeconds != newObserveSeconds)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();
            beforeChange.add(Long.toString(oldObserveSeconds));
            afterChange.add(Long.toString(newObserveSeconds));
            addListChange("IDLEBKP_IPT_OBSERVE_FOR_SECOND", beforeChange, afterChange, changes);
        }
    }

    /**
     * A change in the flag or the text logs both under one RUN_BACKUP line.
     */
    private void compareRunBackup(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        boolean oldRunInfoFlag = oldBset.isPaused();
        String oldLastBackupType = oldBset.getLastError();

        boolean newRunInfoFlag = newBset.isPaused();
        String newLastBackupType = newBset.getLastError();

        if (oldRunInfoFlag != newRunInfoFlag || !oldLastBackupType.equals(newLastBackupType))
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();
            addBooleanChange("RUN", oldRunInfoFlag, newRunInfoFlag, beforeChanged, afterChanged);
            addStringChange("BACKUP_TYPE", oldLastBackupType, newLastBackupType, beforeChanged, afterChanged);

            addListChange("RUN_BACKUP", beforeChanged, afterChanged, changes);
        }
    }

    /**
     * Compares this profile's raw fields with the old profile's getters. Those getters run licence
     * checks and may log, and every String field on this side must be non-null for the equals
     * calls.
     */
    private void compareUserProfile(UserProfile oldProfile, ArrayList changes)
    {
        ArrayList beforeChanged = new ArrayList();
        ArrayList afterChanged = new ArrayList();

        //Compare Alias
        if (!this.alias.equals(oldProfile.getAlias()))
        {
            addStringChange("ALIAS", oldProfile.getAlias(), this.alias, beforeChanged, afterChanged);
        }

        //Compare Password
        if (!this.password.equals(oldProfile.getPassword()))
        {
            // Only the fact of a change is recorded; both sides show the mask.
            addStringChange("PASSWORD", HIDE_PASSWORD, HIDE_PASSWORD, beforeChanged, afterChanged);
        }

        //Compare ResetPassword
        if (!this.scrambledResetPwd.equals(oldProfile.getResetPassword()))
        {
            addStringChange("RESET_PWD", HIDE_PASSWORD, HIDE_PASSWORD, beforeChanged, afterChanged);
        }

        //Compare Quota
        long compareQuota = oldProfile.getQuota(false, GroupPolicyManager.emptyCollection);
        if (this.quota != compareQuota)
        {
            addLongChange("QUOTA", compareQuota, this.quota, beforeChanged, afterChanged);
        }

        //Compare Band with
        if (this.bandwidth != oldProfile.getBandwidth())
        {
            addLongChange("BANDWIDTH", oldProfile.getBandwidth(), this.bandwidth, beforeChanged, afterChanged);
        }

        //Compare Client Type
        if(!this.clientType.equals(oldProfile.getClientType()))
        {
            addStringChange("CLIENT_TYPE", oldProfile.getClientType(), this.clientType, beforeChanged, afterChanged);
        }

        // Compare Enabled AdGroup
        compareAdGroups(oldProfile, beforeChanged, afterChanged);

        //Compare Type
        if (!this.type.equals(oldProfile.getType()))
        {
            addStringChange("TYPE", oldProfile.getType(), this.type, beforeChanged, afterChanged);
        }

        //Compare Status
        if (!this.status.equals(oldProfile.getStatus(false)))
        {
            addStringChange("STATUS", oldProfile.getStatus(false), this.status, beforeChanged, afterChanged);
        }

        //Compare Exch Server
        if (!this.enabledMsExchange.equals(oldProfile.getEnabledMSExchange()))
        {
            addStringChange("ENABLED_MSEXCHANGE", oldProfile.getEnabledMSExchange(), this.enabledMsExchange, beforeChanged, afterChanged);
        }

        //Compare MSExchange Quota
        if(this.msExchangeQuota != oldProfile.getMsExchangeQuota())
        {
            addLongChange("MSEXCHANGE_QUOTA", oldProfile.getMsExchangeQuota(), this.msExchangeQuota, beforeChanged, afterChanged);
        }

        //Compare MSSQL Agent
        if (!this.enabledMsSql.equals(oldProfile.getEnabledMSSQL()))
        {
            addStringChange("", oldProfile.getEnabledMSSQL(), this.enabledMsSql, beforeChanged, afterChanged);
        }

        //Compare Oracle Agent
        if (!this.enabledOracle.equals(oldProfile.getEnabledOracle()))
        {
            addStringChange("ENABLED_ORACLE", oldProfile.getEnabledOracle(), this.enabledOracle, beforeChanged, afterChanged);
        }

        //Compare MySQL Agent
        if (!this.enabledMySql.equals(oldProfile.getEnabledMySQL()))
        {
            addStringChange("", oldProfile.getEnabledMySQL(), this.enabledMySql, beforeChanged, afterChanged);
        }

        //Compare Domino Agent
        if (!this.enabledLotusDomino.equals(oldProfile.getEnabledLotusDomino()))
        {
            addStringChange("ENABLED_LOTUS_DOMINO", oldProfile.getEnabledLotusDomino(), this.enabledLotusDomino, beforeChanged, afterChanged);
        }

        //Compare Notes Agent
        if (!this.enabledLotusNotes.equals(oldProfile.getEnabledLotusNotes()))
        {
            addStringChange("ENABLED_LOTUS_NOTES", oldProfile.getEnabledLotusNotes(), this.enabledLotusNotes, beforeChanged, afterChanged);
        }

        //Compare Delta Block
        if (!this.enabledDeltaBlock.equals(oldProfile.getEnabledDeltaBlock()))
        {
            addStringChange("ENABLED_DELTA_BLOCK", oldProfile.getEnabledDeltaBlock(), this.enabledDeltaBlock, beforeChanged, afterChanged);
        }

        //Compare Shadow Copy
        if (this.enabledShadowCopy != oldProfile.getEnabledShadowCpy())
        {
            addBooleanChange("ENABLED_SHADOW_COPY", oldProfile.getEnabledShadowCpy(), this.enabledShadowCopy, beforeChanged, afterChanged);
        }

        //Compare MSExchange MailBox Agent
        if (!this.enabledMsExchangeMailbox.equals(oldProfile.getEnabledMSExchangeMailbox()))
        {
            addStringChange("ENABLED_EXCHANGE_MAILBOX", oldProfile.getEnabledMSExchangeMailbox(), this.enabledMsExchangeMailbox, beforeChanged, afterChanged);
        }

        //Compare MSExchange Mailbox Quota
        if (this.msExchangeMailboxQuota != oldProfile.getMSExchangeMailboxQuota())
        {
            addLongChange("EXCHANGE_MAILBOX_QUOTA", oldProfile.getMSExchangeMailboxQuota(), this.msExchangeMailboxQuota, beforeChanged, afterChanged);
        }

        //Compare NAS Agent
        if (!this.enabledNasClient.equals(oldProfile.getEnabledNasClient()))
        {
            addStringChange("ENABLED_NAS_CLIENT", oldProfile.getEnabledNasClient(), this.enabledNasClient, beforeChanged, afterChanged);
        }

        //Compare CDP Agent
        if (this.enabledCdp != oldProfile.getEnabledCdp())
        {
            addBooleanChange("ENABLED_CDP", oldProfile.getEnabledCdp(), this.enabledCdp, beforeChanged, afterChanged);
        }

        //Compare Delta Merge
        if (!this.enabledDeltaMerge.equals(oldProfile.getEnabledDeltaMerge()))
        {
            addStringChange("ENABLED_DELTA_MERGE", oldProfile.getEnabledDeltaMerge(), this.enabledDeltaMerge, beforeChanged, afterChanged);
        }

        //Compare ShadowProtect Bare Metal
        if (this.enabledShadowProtectBareMetal != oldProfile.getEnabledShadowProtectBareMetal())
        {
            addBooleanChange("ENABLED_SHADOWPROTECT_BARE_METAL", oldProfile.getEnabledShadowProtectBareMetal(), this.enabledShadowProtectBareMetal, beforeChanged, afterChanged);
        }

        //Compare WinServer 2008 Bare Metal
        if (this.enabledWinServer2008BareMetal != oldProfile.getEnabledWinServer2008BareMetal())
        {
            addBooleanChange("ENABLED_WIN_SERVER_2008_BARE_METAL", oldProfile.getEnabledWinServer2008BareMetal(), this.enabledWinServer2008BareMetal, beforeChanged, afterChanged);
        }

        //Compare MS VM
        if (!this.enabledMsVm.equals(oldProfile.getEnabledMsVm()))
        {
            addStringChange("ENABLED_MS_VM", oldProfile.getEnabledMsVm(), this.enabledMsVm, beforeChanged, afterChanged);
        }

        //Compare MS VM Quota
        if(this.msVmQuota != oldProfile.getMsVmQuota())
        {
            addLongChange("", oldProfile.getMsVmQuota(), this.msVmQuota, beforeChanged, afterChanged);
        }

        //Compare VMware Agent
        if (!this.enabledVMware.equals(oldProfile.getEnabledVMware()))
        {
            addStringChange("ENABLED_VMWARE", oldProfile.getEnabledVMware(), this.enabledVMware, beforeChanged, afterChanged);
        }

        //Compare VMware Quota
        if (vmwareQuota != oldProfile.getVMwareQuota())
        {
            addLongChange("VMWARE_QUOTA", oldProfile.getVMwareQuota(), this.vmwareQuota, beforeChanged, afterChanged);
        }

        //Compare Language
        if (!this.language.equals(oldProfile.getLanguage()))
        {
            addStringChange("LANGUAGE", oldProfile.getLanguage(), this.language, beforeChanged, afterChanged);
        }

        //Compare Timezone
        if (!this.timezone.equals(oldProfile.getTimezone()))
        {
            addStringChange("TIMEZONE", oldProfile.getTimezone(), this.timezone, beforeChanged, afterChanged);
        }

        //Compare Notes
        if (!this.notes.equals(oldProfile.getNotes()))
        {
            addStringChange("NOTES", oldProfile.getNotes(), this.notes, beforeChanged, afterChanged);
        }

        // The USER line is added only when at least one field differed.
        if (beforeChanged.size() > 0 || afterChanged.size() > 0)
        {
            addListChange("USER", beforeChanged, afterChanged, changes);
        }

        // Contacts, traffic limit and report settings each add their own line after the USER line.
        compareContacts(oldProfile, changes);
        compareTrafficLimit(oldProfile, changes);
        compareReport(oldProfile, changes);
    }

    /**
     * With equal sizes, the lists differ when any id in this list is missing from the old one, so
     * order does not matter; ids are parsed from toString with Long.parseLong, which throws on
     * non-numeric text.
     */
    private void compareAdGroups(UserProfile oldProfile, ArrayList beforeChanged, ArrayList afterChanged)
    {
        IdGroupLookup adGroupLookup = ServerContext.getAdConfig();
        ArrayList oldAdGroups = oldProfile.getAdGroups();
        boolean isChanged = false;

        if (oldAdGroups.size() == this.adGroups.size())
        {
            boolean hasNewGroup = false;
            long group = 0;
            for (int i = 0; i < this.adGroups.size(); i++)
            {
                hasNewGroup = false;
                group = Long.parseLong(this.adGroups.get(i).toString());

                for (int j = 0; j < oldAdGroups.size(); j++)
                {
                    if (Long.parseLong(oldAdGroups.get(j).toString()) == group)
                    {
                        hasNewGroup = true;
                        break;
                    }
                }

                if (!hasNewGroup)
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            String beforeChangedGroup = "";
            String afterChangedGroup = "";

            AdGroup adGroup = null;

            // Group names are looked up by id, and ids with no matching group are left out of the
            // joined text.
            for (int i = 0; i < oldAdGroups.size(); i++)
            {
                adGroup = adGroupLookup.findAdGroup(Long.parseLong(oldAdGroups.get(i).toString()));
                if (adGroup != null)
                {
                    beforeChangedGroup += adGroup.getName();
                    if (i != oldAdGroups.size() - 1)
                    {
                        beforeChangedGroup += ", ";
                    }
                }
            }

            for (int i = 0; i < this.adGroups.size(); i++)
            {
                adGroup = adGroupLookup.findAdGroup(Long.parseLong(this.adGroups.get(i).toString()));
                if (adGroup != null)
                {
                    afterChangedGroup += adGroup.getName();
                    if (i != this.adGroups.size() - 1)
                    {
                        afterChangedGroup += ", ";
                    }
                }
            }

            addStringChange("AD-GROUP", beforeChangedGroup, afterChangedGroup, beforeChanged, afterChanged);
        }
    }

    /**
     * Compares contacts by position on name and email; reordering the same contacts counts as a
     * change.
     */
    private void compareContacts(UserProfile oldProfile, ArrayList changes)
    {
        ArrayList oldContacts = oldProfile.getContacts();
        boolean isChanged = false;

        if (this.contacts.size() == oldContacts.size())
        {
            Contact2 newContact;
            Contact2 oldContact;

            for (int i = 0; i < this.contacts.size(); i++)
            {
                newContact = (Contact2) this.contacts.get(i);

                oldContact = (Contact2) oldContacts.get(i);

                if (!oldContact.getName().equals(newContact.getName()))
                {
                    isChanged = true;
                    break;
                }

                if (!oldContact.getEmail().equals(newContact.getEmail()))
                {
                    isChanged = true;
                    break;
                }
            }
        }
        else
        {
            isChanged = true;
        }

        if (isChanged)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            Contact2 contact = null;

            for (int i = 0; i < oldContacts.size(); i++)
            {
                contact = (Contact2) oldContacts.get(i);
                beforeChanged.add("{NAME = \"" + contact.getName() + "\", " + "EMAIL" + " = \""
                    + contact.getEmail() + "\"}");
            }

            for (int i = 0; i < this.contacts.size(); i++)
            {
                contact = (Contact2) this.contacts.get(i);
                afterChanged.add("{NAME = \"" + contact.getName() + "\", " + "EMAIL" + " = \""
                    + contact.getEmail() + "\"}");
            }

            addListChange("CONTACT", beforeChanged, afterChanged, changes);
        }
    }

    /**
     * Compares eight traffic-limit values and, when any differ, logs all eight on each side under
     * fixed labels in the same order as compared.
     */
    private void compareTrafficLimit(UserProfile oldProfile, ArrayList changes)
    {
        TransferOptions2 oldTransferOption = oldProfile.getTrafficLimit();
        TransferOptions2 newTransferOption = this.getTrafficLimit();

        boolean isChanged = oldTransferOption.isEnabled() != newTransferOption.isEnabled()
            || oldTransferOption.getThreads() != newTransferOption.getThreads()
            || oldTransferOption.getRetries() != newTransferOption.getRetries()
            || oldTransferOption.getDelay() != newTransferOption.getDelay()
            || oldTransferOption.getPriority() != newTransferOption.getPriority()
            || oldTransferOption.getOffset() != newTransferOption.getOffset()
            || oldTransferOption.getLimit() != newTransferOption.getLimit()
            || oldTransferOption.getBufferSize() != newTransferOption.getBufferSize();

        if (isChanged)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            String oldTransferOptionEnable = "";
            String newTransferOptionEnable = "";
            if (oldTransferOption.isEnabled())
            {
                oldTransferOptionEnable = "";
            }
            if (newTransferOption.isEnabled())
            {
                newTransferOptionEnable = "";
            }
            beforeChanged.add("{ENABLE = \"" + oldTransferOptionEnable + "\", "
                              + "START_DAY_OF_WEEK" + " = \"" + oldTransferOption.getThreads() + "\", "
                              + "START_HOUR" + " = \"" + oldTransferOption.getRetries() + "\", "
                              + "START_MINUTE" + " = \"" + oldTransferOption.getDelay() + "\", "
                              + "END_DAY_OF_WEEK" + " = \"" + oldTransferOption.getPriority() + "\", "
                              + "END_HOUR" + " = \"" + oldTransferOption.getOffset() + "\", "
                              + "END_MINUTE" + " = \"" + oldTransferOption.getLimit() + "\", "
                              + "MAX_TRANSFER" + " = \"" + oldTransferOption.getBufferSize() + "\"}");

            afterChanged.add("{ENABLE = \"" + newTransferOptionEnable + "\", "
                             + "START_DAY_OF_WEEK" + " = \"" + newTransferOption.getThreads() + "\", "
                             + "START_HOUR" + " = \"" + newTransferOption.getRetries() + "\", "
                             + "START_MINUTE" + " = \"" + newTransferOption.getDelay() + "\", "
                             + "END_DAY_OF_WEEK" + " = \"" + newTransferOption.getPriority() + "\", "
                             + "END_HOUR" + " = \"" + newTransferOption.getOffset() + "\", "
                             + "END_MINUTE" + " = \"" + newTransferOption.getLimit() + "\", "
                             + "MAX_TRANSFER" + " = \"" + newTransferOption.getBufferSize() + "\"}");

            addListChange("TRAFFIC_LIMIT", beforeChanged, afterChanged, changes);
        }
    }

    private void compareReport(UserProfile oldProfile, ArrayList changes)
    {
        ScopeSetting oldReport = oldProfile.getReport();
        ScopeSetting newReport = this.getReport();

        // Negating one conjunction of all equality checks means any single difference marks the
        // report settings as changed.
        boolean isChanged = !(oldReport.isEnabled() == newReport.isEnabled()
            && oldReport.getFilter().isReceive() == newReport.getFilter().isReceive()
            && oldReport.getFilter().getSummaryPeriod().equals(newReport.getFilter().getSummaryPeriod())
            && oldReport.getFilter().getSuccessSettings().isEnabled() == newReport.getFilter().getSuccessSettings().isEnabled()
            && !this.contactsChanged(oldReport.getFilter().getSuccessSettings().getContacts(), newReport.getFilter().getSuccessSettings().getContacts())
            && oldReport.getFilter().getErrorSettings().isEnabled() == newReport.getFilter().getErrorSettings().isEnabled()
            && !this.contactsChanged(oldReport.getFilter().getErrorSettings().getContacts(), newReport.getFilter().getErrorSettings().getContacts())
            && oldReport.getFilter().getWarningSettings().isEnabled() == newReport.getFilter().getWarningSettings().isEnabled()
            && !this.contactsChanged(oldReport.getFilter().getWarningSettings().getContacts(), newReport.getFilter().getWarningSettings().getContacts())
            && oldReport.getRules().isEnabled() == newReport.getRules().isEnabled()
            && !this.contactsChanged(oldReport.getRules().getContacts(), newReport.getRules().getContacts()));

        if (isChanged)
        {
            ArrayList beforeChanged = new ArrayList();
            ArrayList afterChanged = new ArrayList();

            beforeChanged.add("{ENABLE = \"" + toFlagText(oldReport.isEnabled()) + "\", "
                    + "RECEIVE_BACKUP_REPORT" + " = \"" + toFlagText(oldReport.getFilter().isReceive()) + "\", "
                    + "BACKUP_SUMMARY_PERIOD" + " = \"" + oldReport.getFilter().getSummaryPeriod() + "\", "
                    + "RECEIVE_SUCCESSFUL_BACKUP_REPORT" + " = \"" + toFlagText(oldReport.getFilter().getSuccessSettings().isEnabled()) + "\", "
                    + this.contactsReportText(oldReport.getFilter().getSuccessSettings().getContacts(), "SUCCESSFUL")
                    + "RECEIVE_ERROR_BACKUP_REPORT" + " = \"" + toFlagText(oldReport.getFilter().getErrorSettings().isEnabled()) + "\", "
                    + this.contactsReportText(oldReport.getFilter().getErrorSettings().getContacts(), "ERROR")
                    + "RECEIVE_WARNING_BACKUP_REPORT" + " = \"" + toFlagText(oldReport.getFilter().getWarningSettings().isEnabled()) + "\", "
                    + this.contactsReportText(oldReport.getFilter().getWarningSettings().getContacts(), "WARNING")
                    + "RECEIVE_RESTORE_REPORT" + " = \"" + toFlagText(oldReport.getRules().isEnabled()) + "\", "
                    + this.contactsReportText(oldReport.getRules().getContacts(), "RESTORE") + "\"}");

            afterChanged.add("{ENABLE = \"" + toFlagText(newReport.isEnabled()) + "\", "
                    + "RECEIVE_BACKUP_REPORT" + " = \"" + toFlagText(newReport.getFilter().isReceive()) + "\", "
                    + "BACKUP_SUMMARY_PERIOD" + " = \"" + newReport.getFilter().getSummaryPeriod() + "\", "
                    + "RECEIVE_SUCCESSFUL_BACKUP_REPORT" + " = \"" + toFlagText(newReport.getFilter().getSuccessSettings().isEnabled()) + "\", "
                    + this.contactsReportText(newReport.getFilter().getSuccessSettings().getContacts(), "SUCCESSFUL")
                    + "RECEIVE_ERROR_BACKUP_REPORT" + " = \"" + toFlagText(newReport.getFilter().getErrorSettings().isEnabled()) + "\", "
                    + this.contactsReportText(newReport.getFilter().getErrorSettings().getContacts(), "ERROR")
                    + "RECEIVE_WARNING_BACKUP_REPORT" + " = \"" + toFlagText(newReport.getFilter().getWarningSettings().isEnabled()) + "\", "
                    + this.contactsReportText(newReport.getFilter().getWarningSettings().getContacts(), "WARNING")
                    + "RECEIVE_RESTORE_REPORT" + " = \"" + toFlagText(newReport.getRules().isEnabled()) + "\", "
                    + this.contactsReportText(newReport.getRules().getContacts(), "RESTORE") + "}");

            addListChange("REPORT_SETTING", beforeChanged, afterChanged, changes);
        }
    }

    /**
     * Maps a boolean to the text written in report and traffic-limit lines.
     */
    private String toFlagText(boolean isEnabled)
    {
        return isEnabled ? "" : "";
    }

    /**
     * Compares by size and then by position on name and email, using the order toArray returns.
     */
    private boolean contactsChanged(Collection<Contact2> oldReportContacts, Collection<Contact2> newReportContacts)
    {
        if (oldReportContacts.size() != newReportContacts.size())
        {
            return true;
        }
        else
        {
            Object[] oldReports = oldReportContacts.toArray();
            Object[] newReports = newReportContacts.toArray();

            for (int i = 0; i < oldReports.length; i++)
            {
                Contact2 oldReport = (Contact2) oldReports[i];
                Contact2 newReport = (Contact2) newReports[i];

                if (!oldReport.getName().equals(newReport.getName()) || !oldReport.getEmail().equals(newReport.getEmail()))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Picks the name and email labels for the status and writes one pair per contact. For ERROR
     * and contacts (n1, e1), (n2, e2) it yields ERROR_BACKUP_REPORT_CONTACT_NAME = "n1",
     * ERROR_BACKUP_REPORT_CONTACT_EMAIL = "e1", then the same for n2, each pair followed by ", "
     * except under RESTORE.
     */
    private String contactsReportText(Collection<Contact2> contacts, String status)
    {
        String contactReportText = "";

        String contactName = "";
        String contactEmail = "";
        if ("SUCCESSFUL".equals(status))
        {
            contactName = "SUCCESSFUL_BACKUP_REPORT_CONTACT_NAME";
            contactEmail = "SUCCESSFUL_BACKUP_REPORT_CONTACT_EMAIL";
        }
        else if ("ERROR".equals(status))
        {
            contactName = "ERROR_BACKUP_REPORT_CONTACT_NAME";
            contactEmail = "ERROR_BACKUP_REPORT_CONTACT_EMAIL";
        }
        else if ("WARNING".equals(status))
        {
            contactName = "WARNING_BACKUP_REPORT_CONTACT_NAME";
            contactEmail = "WARNING_BACKUP_REPORT_CONTACT_EMAIL";
        }
        else if ("RESTORE".equals(status))
        {
            contactName = "RESTORE_REPORT_CONTACT_NAME";
            contactEmail = "RESTORE_REPORT_CONTACT_EMAIL";
        }

        for (Contact2 contact : contacts)
        {
            contactReportText += contactName + " = \"" + contact.getName() + "\", "
                + contactEmail + " = \"" + contact.getEmail() + "\"" + ("RESTORE".equals(status) ? "" : ", ");
        }

        return contactReportText;
    }

    /**
     * Each encryption property is checked and logged on its own line.
     */
    private void compareEncryption(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        compareKeyType(oldBset, newBset, changes);
        compareAlgorithm(oldBset, newBset, changes);
        compareMode(oldBset, newBset, changes);
        compareKeyLength(oldBset, newBset, changes);
        compareKeyValue(oldBset, newBset, changes);
    }

    private void compareKeyType(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        EncryptionSettings2 oldEncryption = oldBset.getEncryption();
        EncryptionSettings2 newEncryption = newBset.getEncryption();

        String oldKeyType = oldEncryption.getReserved();
        String newKeyType = newEncryption.getReserved();

        if (!oldKeyType.equals(newKeyType))
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            beforeChange.add(oldKeyType);
            afterChange.add(newKeyType);

            addListChange("KEY_TYPE", beforeChange, afterChange, changes);
        }
    }

    private void compareAlgorithm(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        EncryptionSettings2 oldEncryption = oldBset.getEncryption();
        EncryptionSettings2 newEncryption = newBset.getEncryption();

        String oldAlgorithm = oldEncryption.getAlgorithm();
        String newAlgorithm = newEncryption.getAlgorithm();

        if (!oldAlgorithm.equals(newAlgorithm))
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            beforeChange.add(oldAlgorithm);
            afterChange.add(newAlgorithm);

            addListChange("ALGORITHM", beforeChange, afterChange, changes);
        }
    }

    private void compareMode(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        EncryptionSettings2 oldEncryption = oldBset.getEncryption();
        EncryptionSettings2 newEncryption = newBset.getEncryption();

        String oldMode = oldEncryption.getMode();
        String newMode = newEncryption.getMode();

        if (!oldMode.equals(newMode))
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            beforeChange.add(oldMode);
            afterChange.add(newMode);

            addListChange("MODE", beforeChange, afterChange, changes);
        }
    }

    private void compareKeyLength(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        EncryptionSettings2 oldEncryption = oldBset.getEncryption();
        EncryptionSettings2 newEncryption = newBset.getEncryption();

        int oldKeyLength = oldEncryption.getKeySize();
        int newKeyLength = newEncryption.getKeySize();

        if (oldKeyLength != newKeyLength)
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            beforeChange.add(Integer.toString(oldKeyLength));
            afterChange.add(Integer.toString(newKeyLength));

            addListChange("LENGTH", beforeChange, afterChange, changes);
        }
    }

    /**
     * The keys are compared, but only the mask is written on either side.
     */
    private void compareKeyValue(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList changes)
    {
        EncryptionSettings2 oldEncryption = oldBset.getEncryption();
        EncryptionSettings2 newEncryption = newBset.getEncryption();

        if (!oldEncryption.getKey().equals(newEncryption.getKey()))
        {
            ArrayList beforeChange = new ArrayList();
            ArrayList afterChange = new ArrayList();

            beforeChange.add(HIDE_PASSWORD);
            afterChange.add(HIDE_PASSWORD);

            addListChange("KEY", beforeChange, afterChange, changes);
        }
    }

    /**
     * Appends one name="value" entry to each list, so the before and after lists stay aligned
     * index for index.
     */
    private void addBooleanChange(String settingName, boolean before, boolean after, ArrayList beforeChange,
        ArrayList afterChange)
    {
        String oldBooleanValue = "";
        String newBooleanValue = "";

        if (before)
        {
            oldBooleanValue = "";
        }

        if (after)
        {
            newBooleanValue = "";
        }

        String beforeChangeString = settingName + "=\"" + oldBooleanValue + "\"";
        String afterChangeString = settingName + "=\"" + newBooleanValue + "\"";

        beforeChange.add(beforeChangeString);
        afterChange.add(afterChangeString);
    }

    /**
     * For name NAME, old "s1" and new "s2", appends NAME="s1" and NAME="s2"; a null value prints
     * as null under Java string concatenation.
     */
    private void addStringChange(String settingName, String before, String after, ArrayList beforeChange,
        ArrayList afterChange)
    {
        String beforeChangeString = settingName + "=\"" + before + "\"";
        String afterChangeString = settingName + "=\"" + after + "\"";

        beforeChange.add(beforeChangeString);
        afterChange.add(afterChangeString);
    }

    /**
     * Same shape as addStringChange for numbers; int arguments widen to long.
     */
    private void addLongChange(String settingName, long before, long after, ArrayList beforeChange,
        ArrayList afterChange)
    {
        String beforeChangeString = settingName + "=\"" + before + "\"";
        String afterChangeString = settingName + "=\"" + after + "\"";

        beforeChange.add(beforeChangeString);
        afterChange.add(afterChangeString);
    }

    /**
     * Produces one bracketed line, for example "[USER (Before) ALIAS="a1" -> (After) ALIAS="a2"]",
     * by joining each list's entries with single spaces.
     */
    private void addListChange(String parentSettingName, ArrayList beforeChange, ArrayList afterChange,
        ArrayList changesList)
    {
        String changeString = "[" + parentSettingName + " (Before)";

        for (int i = 0; i < beforeChange.size(); i++)
        {
            changeString += " " + beforeChange.get(i).toString();
        }

        changeString += " -> (After)";

        for (int i = 0; i < afterChange.size(); i++)
        {
            changeString += " " + afterChange.get(i).toString();
        }

        changeString += "]";
        changesList.add(changeString);
    }

    /**
     * Writes the heading, a space and the full description of the set as one entry, for example
     * "Add New BackupSet NAME= ...".
     */
    private void addBackupSetSummary(String parentSettingName, BackupSetConfig backupSet, ArrayList changes)
    {
        String changeString = parentSettingName + " ";
        changeString += describeBackupSet(backupSet);
        changes.add(changeString);
    }

    /**
     * Builds one long line of label="value" pairs covering the settings the compare methods check,
     * with list settings joined by ", "; used for added and deleted sets and for each set in
     * logUserInfo.
     */
    private String describeBackupSet(BackupSetConfig backupSet)
    {
        String backupSetChangeString = "";

        //backup set name
        backupSetChangeString += "NAME" + "= \"" + backupSet.getBackupSetName() + "\" ";

        //backup set type
        backupSetChangeString += "TYPE" + "=\"" + backupSet.getBackupType() + "\" ";

        //admin user name
        backupSetChangeString += "ADMIN_USERNAME" + "=\"" + backupSet.getAdminUsername() + "\" ";
        backupSetChangeString += "ADMIN_PASSWORD" + "=\"" + HIDE_PASSWORD + "\" ";
        backupSetChangeString += "WORKING_DIR" + "=\"" + backupSet.getTempPath() + "\" ";
        backupSetChangeString += "ORACLE_HOST" + "=\"" + backupSet.getLogPath() + "\" ";
        backupSetChangeString += "" + "=\"" + backupSet.getExcludePattern() + "\" ";
        backupSetChangeString += "ORACLE_SID" + "=\"" + backupSet.getLogPath() + "\" ";
        backupSetChangeString += "LOG_RETENTION_DAYS" + "=\"" + backupSet.getTimeoutSeconds() + "\" ";
        backupSetChangeString += "DELETE_TEMP_FILE" + "=\"" + backupSet.isEncrypted() + "\" ";
        backupSetChangeString += "VMWARE_AUTO_ENABLE_CBT" + "=\"" + (backupSet.isCheckSum() ? "" : "") + "\" ";

        //source
        ArrayList sources = backupSet.getFileSelections();
        backupSetChangeString += "SEL-SOURCE" + "=\"" ;
        for (int j = 0; j < sources.size(); j++)
        {
            String sourcePath = sources.get(j).toString();
            backupSetChangeString += sourcePath;
            if(j != sources.size() - 1)   //if not the last one, join has ","
            {
                backupSetChangeString += ", ";
            }
            else
            {
                backupSetChangeString += "\" "; // end of source path
            }
        }

        //deselect sources
        ArrayList deSources = backupSet.getFileExclusions();
        backupSetChangeString += "DE-SOURCE" + "=\"" ;  //token for deselected source
        for (int j = 0; j < deSources.size(); j++)
        {
            String deSourcePath = deSources.get(j).toString();
            backupSetChangeString += deSourcePath;
            if(j != deSources.size() - 1)  //if not the last one, join has ","
            {
                backupSetChangeString += ", ";
            }
            else
            {
                backupSetChangeString += "\" ";  //end of deselected source
            }
        }

        //daily schedule
        ArrayList dailySchedules = backupSet.getSourceItems();
        for(int i = 0; i < dailySchedules.size(); i++)
        {
            DailySchedule2 dailySchedule = (DailySchedule2) dailySchedules.get(i);
            backupSetChangeString += "DAILY_SCHEDULE" + " " + dailySchedule.toString() + " ";
        }

        //weekly schedule
        ArrayList weeklySchedules = backupSet.getSiteItems();
        for(int i = 0; i < weeklySchedules.size(); i++)
        {
            WeeklySchedule2 weeklySchedule = (WeeklySchedule2) weeklySchedules.get(i);
            backupSetChangeString += "WEEKLY_SCHEDULE" + " " + weeklySchedule.toString() + " ";
        }

        //monthly schedule
        ArrayList monthlySchedules = backupSet.getPreCommandsMonthly();
        for(int i = 0; i < monthlySchedules.size(); i++)
        {
            MonthlySchedule2 monthlySchedule = (MonthlySchedule2) monthlySchedules.get(i);
            backupSetChangeString += "MONTH_SCHEDULE" + " " + monthlySchedule.toString() + " ";
        }

        //custom schedule
        ArrayList customSchedules = backupSet.getDeletedFileList();
        for(int i = 0; i < customSchedules.size(); i++)
        {
            CustomSchedule2 customSchedule = (CustomSchedule2) customSchedules.get(i);
            backupSetChangeString += "CUSTOM_SCHEDULE" + " " + customSchedule.toString() + " ";
        }

        //Schedule Host
        backupSetChangeString += "SCHEDULE_HOST" + "=\"" + backupSet.getLastRunMessage() + "\" ";

        //Backup Set Settings - Delta File
        backupSetChangeString += "ENABLED_DELTA_BLOCK" + "=\"" + (backupSet.isSkipUnchanged() ? "" : "") + "\" ";
        backupSetChangeString += "DELTA_BLOCK_SIZE" + "=\"" + backupSet.getMaxRetries() + "\" ";
        backupSetChangeString += "MIN_DELTA_FILE_SIZE" + "=\"" + backupSet.getSequenceLimit() + "\" ";
        backupSetChangeString += "DEFAULT_DELTA_TYPE" + "=\"" + backupSet.getDeltaType() + "\" ";
        backupSetChangeString += "MAX_DELTA_NO" + "=\"" + backupSet.getThreadCount() + "\" ";
        backupSetChangeString += "MAX_DELTA_RATIO" + "=\"" + backupSet.getBufferSize() + "\" ";
        backupSetChangeString += "WORKING_DIR" + "=\"" + backupSet.getTempPath() + "\" ";

        //delta weekly schedule
        WeekdayValues weekdayValues = backupSet.getScheduleState();
        backupSetChangeString += "DELTA_WEEKLY_SCHEDULE" + " " + weekdayValues.toString() + " ";

        //delta monthly schedule
        MonthlyRule monthlyRule = backupSet.getStatistics();
        backupSetChangeString += "DELTA_MONTHLY_SCHEDULE" + " " + monthlyRule.toString() + " ";

        //retention policy
        DateSchedule dateSchedule = backupSet.getRetention();
        backupSetChangeString += "RETENTION_POLICY PERIOD=\"" + dateSchedule.getCount() + "\" " + "UNIT" + "=\"" + dateSchedule.getUnit() + "\" ";
        ArrayList retentionRules = dateSchedule.getDates();
        NamedEntryList retentionRule = null;

        for(int i = 0; i < retentionRules.size(); i++)
        {
            retentionRule = (NamedEntryList) retentionRules.get(i);
            backupSetChangeString += "RETENTION_SETTING" + " " + "OVER_LAP_SENSITIVE" + "=\""
                        + (retentionRule.getActive() ? "" : "") + "\" ";
            ArrayList rules = retentionRule.getEntries();

            RetentionRule rule = null;
            for (int j = 0; j < rules.size(); j++)
            {
                rule = (RetentionRule) rules.get(j);
                backupSetChangeString += "SETTING" + " " + rule.toString() + " ";
            }
        }

        //shadow copy
        backupSetChangeString += "ENABLED_SHADOW_COPY" + "=\"" + (backupSet.isCompressed() ? "" : "") + "\" ";

        //upload permission
        backupSetChangeString += "BSET_UPLOAD_PERMISSION" + "=\"" + (backupSet.isRunning() ? "" : "") + "\" ";

        //offline backup
        backupSetChangeString += "ENABLED_OFFLINE_BACKUP" + "=\"" + (backupSet.isVerify() ? "" : "") + "\" ";
        backupSetChangeString += "BACKUP_INTERVAL_DAY" + "=\"" + backupSet.getMinFileSize() + "\" ";
        backupSetChangeString += "BACKUP_INTERVAL_HOUR" + "=\"" + backupSet.getBackupIntervalHour() + "\" ";
        backupSetChangeString += "OFFLINE_NOTIFICATION_DAY" + "=\"" + backupSet.getRetryDelay() + "\" ";
        backupSetChangeString += "OFFLINE_SHOW_REMINDER" + "=\"" + (backupSet.isUseTempFile() ? "" : "") + "\" ";

        //logout backup
        backupSetChangeString += "ENABLED_LOGOUT_BACKUP" + "=\"" + (backupSet.isIncludeHidden() ? "" : "") + "\" ";

        //transfer block size
        backupSetChangeString += "TRANSFER_BLOCK_SIZE" + "=\"" + backupSet.getCreationTime() + "\" ";

        //filter
        ArrayList filters = backupSet.getFileGroups();
        FilterRule filter = null;
        for(int i = 0; i < filters.size(); i++)
        {
            filter = (FilterRule) filters.get(i);
            backupSetChangeString += "FILTER" + " " + filter.toString() + " ";
        }

        //follow link
        backupSetChangeString += "FOLLOW_LINK" + "=\"" + backupSet.getEnabledFlag() + "\" ";

        //extra local backup
        LocalCopySettings2 localCopySettings = backupSet.getSchedule();
        backupSetChangeString += "EXTRA_LOCAL_BACKUP" + " " + localCopySettings.toString() + " ";

        //LAN Rights
        backupSetChangeString += "LAN_DOMAIN" + "=\"" + backupSet.getAlias() + "\" " + "LAN_USERNAME" + "=\"" + backupSet.getTag() + "\" "
                                 + "LAN_PASSWORD" + "=\"" + HIDE_PASSWORD + "\" ";

        //pre command
        ArrayList preCommands = backupSet.getIgnoredFiles();
        BackupCommand preCommand = null;
        for (int i = 0; i < preCommands.size(); i++)
        {
            preCommand = (BackupCommand) preCommands.get(i);
            backupSetChangeString += "" + preCommand.toString() + " ";
        }

        //post command
        ArrayList postCommands = backupSet.getFailedFiles();
        BackupCommand postCommand = null;
        for (int i = 0; i < postCommands.size(); i++)
        {
            postCommand = (BackupCommand) postCommands.get(i);
            backupSetChangeString += "POST_CMD" + " " + postCommand.toString() + " ";
        }
        //allowed ip
        ArrayList allowedIpList = backupSet.getDeletedItems();
        IpRange allowedIp = null;
        for (int i = 0; i < allowedIpList.size(); i++)
        {
            allowedIp = (IpRange) allowedIpList.get(i);
            backupSetChangeString += "ALLOWED_IP" + " " + allowedIp.toString() + " ";
        }

        //continuous data protection
        backupSetChangeString += "ENABLED_CDP" + " = \"" + (backupSet.isSelected() ? "" : "") + "\", ";
        backupSetChangeString += "CDP_TIME_MARK_INTERVAL" + " = \"" + backupSet.getStartOffsetInt() + "\", ";
        backupSetChangeString += "CDP_MIN_UPDATE_INTERVAL" + " = \"" + backupSet.getChunkSizeInt() + "\", ";
        backupSetChangeString += "TYPE" + " = \"" + backupSet.getBackupType() + "\", ";
        backupSetChangeString += "EXCLUDE_SYSTEM_FILES" + " = \"" + (backupSet.isReadOnly() ? "" : "") + "\", ";

        ArrayList excludeList = backupSet.getIncludeList();
        if (excludeList.size() > 0)
        {
            backupSetChangeString += "";
        }
        for (int j = 0; j < excludeList.size(); j++)
        {
            String excludeValue = excludeList.get(j).toString();
            backupSetChangeString += excludeValue;
            if(j != excludeList.size() - 1)   //if not the last one, join has ","
            {
                backupSetChangeString += ", ";
            }
            else
            {
                backupSetChangeString += "\" ";
            }
        }

        //CDP filter
        ArrayList cdpFilters = backupSet.getExcludeList();
        FilterRule cdpFilter = null;
        for(int i = 0; i < cdpFilters.size(); i++)
        {
            cdpFilter = (FilterRule) cdpFilters.get(i);
            backupSetChangeString += "CDP_FILTER" + " " + cdpFilter.toString() + " ";
        }

        //run backup
        backupSetChangeString += "RUN_BACKUP" + " " + "RUN" + "=\"" + (backupSet.isPaused() ? "" : "") + "\" "
                                 + "BACKUP_TYPE" + "=\"" + backupSet.getLastError() + "\"";

        return backupSetChangeString;
    }

    /**
     * Appends one snapshot line describing oldProfile, starting with msgHead and the login name,
     * without comparing anything. Its getters run licence checks and may log, and getBackupSets()
     * loads the sets from storage.
     */
    public void logUserInfo(String msgHead, UserProfile oldProfile, ArrayList changes)
    {
        IdGroupLookup adGroupLookup = ServerContext.getAdConfig();
        String changeString = msgHead + " LOGIN_NAME=\"" + oldProfile.getLoginName() + "\" ";

        //Compare Alias
        changeString += "ALIAS" + "=\"" + oldProfile.getAlias() + "\" ";

        //Compare Password
        changeString += "PASSWORD" + "=\"" + HIDE_PASSWORD + "\" ";

        //Compare ResetPassword
        changeString += "RESET_PWD" + "=\"" + HIDE_PASSWORD + "\" ";

        //Compare Quota
        long quota = oldProfile.getQuota(false, GroupPolicyManager.emptyCollection);
        changeString += "QUOTA" + "=\"" + quota + "\" ";

        //Compare Band with
        long bandwidth = oldProfile.getBandwidth();
        changeString += "BANDWIDTH" + "=\"" + bandwidth + "\" ";

        //Compare Client Type
        String clientType = oldProfile.getClientType();
        changeString += "CLIENT_TYPE" + "=\"" + clientType + "\" ";

        // Group names are included only when getClientType returns the literal tested here.
        if("".equals(oldProfile.getClientType()))
        {
            //Compare enabled Ad Group
            ArrayList enableAdGroups = oldProfile.getAdGroups();

            if (enableAdGroups.size() > 0)
            {
                changeString += "AD-GROUP" + "=\"";
            }

            for (int i = 0; i < enableAdGroups.size(); i++)
            {
                AdGroup group = adGroupLookup.findAdGroup(Long.parseLong(enableAdGroups.get(i).toString()));
                if (group != null)
                {
                    changeString += group.getName();

                    if (i == enableAdGroups.size() - 1)
                    {
                        changeString += "\" ";
                    }
                    else
                    {
                        changeString += ", ";
                    }
                }
            }
        }

        //Compare Type
        String userType = oldProfile.getType();
        changeString += "TYPE" + "=\"" + userType + "\" ";

        //Compare Status
        String status =  oldProfile.getStatus(false);
        changeString += "STATUS" + "=\"" + status + "\" ";

        //Compare Exch Server
        String enableMSExchange = oldProfile.getEnabledMSExchange();
        changeString += "ENABLED_MSEXCHANGE" + "=\"" + enableMSExchange + "\" ";

        //Compare MSSQL
        String enableMsSql = oldProfile.getEnabledMSSQL();
        changeString += "" + "=\"" + enableMsSql + "\" ";

        //Compare Oracle Agent
        String enableOracle = oldProfile.getEnabledOracle();
        changeString += "ENABLED_ORACLE" + "=\"" + enableOracle + "\" ";

        //Compare MySQL
        String enableMySQL = oldProfile.getEnabledMySQL();
        changeString += "" + "=\"" + enableMySQL + "\" ";

        //Compare Domino Agent
        String enableLotusDomino = oldProfile.getEnabledLotusDomino();
        changeString += "ENABLED_LOTUS_DOMINO" + "=\"" + enableLotusDomino + "\" ";

        //Compare Notes Agent
        String enableLotusNotes = oldProfile.getEnabledLotusNotes();
        changeString += "ENABLED_LOTUS_NOTES" + "=\"" + enableLotusNotes + "\" ";

        //Compare Delta Block
        String enableDeltaBlock = oldProfile.getEnabledDeltaBlock();
        changeString += "ENABLED_DELTA_BLOCK" + "=\"" + enableDeltaBlock + "\" ";

        //Compare Shadow Copy
        boolean enableShadowCopy = oldProfile.getEnabledShadowCpy();
        changeString += "ENABLED_SHADOW_COPY" + "=\"" + enableShadowCopy + "\" ";

        //Compare MSExchange MailBox Agent
        String enableMsExchangeMailbox = oldProfile.getEnabledMSExchangeMailbox();
        changeString += "ENABLED_EXCHANGE_MAILBOX" + "=\"" + enableMsExchangeMailbox + "\" ";

        //Compare MSExchange Mailbox Quota
        long msExchangeMailBoxQuota = oldProfile.getMSExchangeMailboxQuota();
        changeString += "EXCHANGE_MAILBOX_QUOTA" + "=\"" + msExchangeMailBoxQuota + "\" ";

        //Compare NAS Agent
        String enableNasClient = oldProfile.getEnabledNasClient();
        changeString += "ENABLED_NAS_CLIENT" + "=\"" + enableNasClient + "\" ";

        //Compare CDP Agent
        boolean enableCdp = oldProfile.getEnabledCdp();
        changeString += "ENABLED_CDP" + "=\"" + enableCdp + "\" ";

        //Compare Delta Merge
        String enableDeltaMerge = oldProfile.getEnabledDeltaMerge();
        changeString += "ENABLED_DELTA_MERGE" + "=\"" + enableDeltaMerge + "\" ";

        //Compare ShadowProtect Bare Metal
        boolean enableShadowProtectBareMetal = oldProfile.getEnabledShadowProtectBareMetal();
        changeString += "ENABLED_SHADOWPROTECT_BARE_METAL" + "=\"" + enableShadowProtectBareMetal + "\" ";

        //Compare WinServer 2008 Bare Metal
        boolean enableWinServer2008BareMetal = oldProfile.getEnabledWinServer2008BareMetal();
        changeString += "ENABLED_WIN_SERVER_2008_BARE_METAL" + "=\"" + enableWinServer2008BareMetal + "\" ";

        //Compare MS VM
        String enableMsVm = oldProfile.getEnabledMsVm();
        changeString += "ENABLED_MS_VM" + "=\"" + enableMsVm + "\" ";

        //Compare MS VM Quota
        long msVmQuota = oldProfile.getMsVmQuota();
        changeString += "" + "=\"" + msVmQuota + "\" ";

        //Compare VMware Agent
        String enableVMware = oldProfile.getEnabledVMware();
        changeString += "ENABLED_VMWARE" + "=\"" + enableVMware + "\" ";

        //Compare VMware Quota
        long vmwareQuota = oldProfile.getVMwareQuota();
        changeString += "VMWARE_QUOTA" + "=\"" + vmwareQuota + "\" ";

        //Compare Language
        String language = oldProfile.getLanguage();
        changeString += "LANGUAGE" + "=\"" + language + "\" ";

        //Compare Timezone
        String timezone = oldProfile.getTimezone();
        changeString += "TIMEZONE" + "=\"" + timezone + "\" ";

        // suspension of paid users
        String suspendPaidUser = oldProfile.getSuspendPaidUser();
        changeString += "SUSPEND_PAID_USER" + "=\"" + suspendPaidUser + "\" ";

        long suspendPaidUserDate = oldProfile.getSuspendPaidUserDate();
        changeString += "SUSPEND_PAID_USER_DATE" + "=\"" + suspendPaidUserDate + "\" ";

        //owner
        changeString += "OWNER" + "=\"" + oldProfile.getOwner() + "\"";

        //Compare Contact
        ArrayList contacts = oldProfile.getContacts();
        for (int i = 0; i < contacts.size(); i++)
        {
            Contact2 contact = (Contact2) contacts.get(i);
            changeString += "CONTACT NAME" + "=\"" + contact.getName() + "\" " + "EMAIL" + "=\"" + contact.getEmail() + "\" ";
        }

        //Compare Notes
        String notes = oldProfile.getNotes();
        changeString += "NOTES" + "=\"" + notes + "\" ";

        //Compare Traffic Limit
        TransferOptions2 trafficLimitOption = oldProfile.getTrafficLimit();
        changeString += "TRAFFIC_LIMIT ENABLE" + "=\"" + toFlagText(trafficLimitOption.isEnabled())
                        + "\" " + "START_DAY_OF_WEEK" + "=\"" + trafficLimitOption.getThreads() + "\" "
                        + "START_HOUR" + "=\"" + trafficLimitOption.getRetries() + "\" " + "START_MINUTE" + "=\"" + trafficLimitOption.getDelay() + "\" "
                        + "END_DAY_OF_WEEK" + "=\"" + trafficLimitOption.getPriority() + "\" " + "END_HOUR" + "=\"" + trafficLimitOption.getOffset() + "\" "
                        + "END_MINUTE" + "=\"" + trafficLimitOption.getLimit() + "\" " + "MAX_TRANSFER" + "=\"" + trafficLimitOption.getBufferSize() + "\" ";

        //Report
        ScopeSetting report = oldProfile.getReport();
        changeString += "REPORT_SETTING ENABLE" + "=\"" + toFlagText(report.isEnabled()) + "\" "
                        + "RECEIVE_BACKUP_REPORT" + "=\"" + toFlagText(report.getFilter().isReceive()) + "\" "
                        + "BACKUP_SUMMARY_PERIOD" + "=\"" + report.getFilter().getSummaryPeriod() + "\" "
                        + "RECEIVE_SUCCESSFUL_BACKUP_REPORT" + "=\"" + toFlagText(report.getFilter().getSuccessSettings().isEnabled()) + "\" "
                        + this.contactsReportText(report.getFilter().getSuccessSettings().getContacts(), "SUCCESSFUL")
                        + "RECEIVE_ERROR_BACKUP_REPORT" + "=\"" + toFlagText(report.getFilter().getErrorSettings().isEnabled()) + "\" "
                        + this.contactsReportText(report.getFilter().getErrorSettings().getContacts(), "ERROR")
                        + "RECEIVE_WARNING_BACKUP_REPORT" + "=\"" + toFlagText(report.getFilter().getWarningSettings().isEnabled()) + "\" "
                        + this.contactsReportText(report.getFilter().getWarningSettings().getContacts(), "WARNING")
                        + "RECEIVE_RESTORE_REPORT" + "=\"" + toFlagText(report.getRules().isEnabled()) + "\" "
                        + this.contactsReportText(report.getRules().getContacts(), "RESTORE");

        //BackupSet - Move the backup information down to bottom of string.
        ArrayList backupSets = oldProfile.getBackupSets();
        String backupSetChangeString = "";
        // A separator is written only when at least one backup set follows.
        if (backupSets.size() > 0)
        {
            changeString += ", ";
        }

        //backup set changes
        for (int i = 0; i < backupSets.size(); i++)
        {
            BackupSetConfig backupSet = (BackupSetConfig) backupSets.get(i);

            backupSetChangeString = "BACKUP_SET" + " ";
            backupSetChangeString += describeBackupSet(backupSet);

            changeString += backupSetChangeString;
        }

        changes.add(changeString);
    }

    /**
     * True only when the stored flag equals the fixed literal tested here; checkStatus requires
     * this before comparing the suspension date.
     */
    public boolean isSuspendPaidUser()
    {
        if ("".equals(suspendPaidUser))
        {
            return true;
        }

        return false;
    }

    public String getSuspendPaidUser()
    {
        return suspendPaidUser;
    }

    public void setSuspendPaidUser (String value)
    {
        suspendPaidUser = value;
    }

    public long getSuspendPaidUserDate()
    {
        return suspendPaidUserDate;
    }

    public void setSuspendPaidUserDate (long value)
    {
        suspendPaidUserDate = value;
    }

    public void setOwner(String owner)
    {
        sOwner = owner;
    }

    public String getOwner()
    {
        return sOwner;
    }

    /**
     * Returns the raw owner when it equals the tested literal or displayUser is false. Otherwise
     * it looks the owner up through the user access manager and returns that user's name, or a
     * fixed literal when no such user exists.
     */
    public String getOwner(boolean displayUser)
    {
        if("".equals(sOwner))
        {
            return sOwner;
        }

        if(!displayUser)
        {
            return sOwner;
        }

        UserAccessManager userAccessManager = ServerContext.getUserAccessManager();
        String owner = sOwner;
        ServerContext.getUserAccessManager();
        AdminUser user = userAccessManager.getUser(owner, false);

        if(user == null)
        {
            return "";
        }
        else
        {
            return user.getUserName();
        }
    }

    /**
     * Combines login name and owner through UserManager; used for database, cache and shared-quota
     * lookups.
     */
    public String getLongLoginName()
    {
        return UserManager.qualifyLoginName(loginName, sOwner);
    }

    public TransferOptions2 getTrafficLimit()
    {
        return trafficLimit;
    }

    /**
     * @param trafficLimit
     *          trafficLimit to set
     */
    public void setTrafficLimit(TransferOptions2 trafficLimit)
    {
        this.trafficLimit = trafficLimit;
    }

    /**
     * @return ScopeSettings report.
     */
    public ScopeSetting getReport()
    {
        return report;
    }

    /**
     * @param report The ScopeSetting report to set.
     */
    public void setReport(ScopeSetting report)
    {
        this.report = report;
    }

    public int getLoginFailureCount()
    {
        return loginFailureCount;
    }

    public void setLoginFailureCount(int failureCount)
    {
        this.loginFailureCount = failureCount;
    }

    /**
     * Has no upper bound; deciding when to lock is left to the callers.
     */
    public void addLoginFailureCount()
    {
        this.loginFailureCount++;
    }

    public long getUserLockedTime()
    {
        return userLockedTime;
    }

    public void setUserLockedTime(long lockedTime)
    {
        this.userLockedTime = lockedTime;
    }

    /**
     * Records the lock time first and then sets "LOCKED"; checkStatus may later replace both
     * through unlockByStatus.
     */
    public void lock()
    {
        setUserLockedTime(System.currentTimeMillis());
        setStatus("LOCKED");
    }

    /**
     * Clears the failure count, resets the lock time to -1 and stores the given status;
     * checkStatus passes "SUSPENDED".
     */
    public void unlockByStatus(String status)
    {
        setLoginFailureCount(0);
        setUserLockedTime(-1);
        setStatus(status);
    }

    /**
     * The two index flags are checked separately and add their labels to the shared BACKUP_SET
     * lists.
     */
    private void compareIndexFlags(BackupSetConfig oldBset, BackupSetConfig newBset, ArrayList beforeChanged, ArrayList afterChanged)
    {
        boolean oldBfsIndexFlag = oldBset.isCompleteBfsIndex();
        boolean newBfsIndexFlag = newBset.isCompleteBfsIndex();
        if (oldBfsIndexFlag != newBfsIndexFlag)
        {
            addBooleanChange("COMPLETE_BFS_INDEX", oldBfsIndexFlag, newBfsIndexFlag, beforeChanged, afterChanged);
        }

        boolean oldIndexFlag = oldBset.isAutoVerify();
        boolean newIndexFlag = newBset.isAutoVerify();
        if (oldIndexFlag != newIndexFlag)
        {
            addBooleanChange("INDEX_CONTAINS_ALL", oldIndexFlag, newIndexFlag, beforeChanged, afterChanged);
        }
    }

    /**
     * Filters the live in-memory list without the lock, keeping sets that are Exchange server
     * sets, have selections, and whose getLastRunMessage is neither the tested literal nor "*".
     */
    public ArrayList<BackupSetConfig> getDAGBSet()
    {
        ArrayList<BackupSetConfig> bset = new ArrayList<BackupSetConfig>();
        ArrayList bsetFromMemory = getBackupSets("", true);

        for(BackupSetConfig set : (ArrayList<BackupSetConfig>)bsetFromMemory)
        {
            if(set.isExchangeServer() && set.hasSelections() && !"".equals(set.getLastRunMessage()) && !"*".equals(set.getLastRunMessage()))
            {
                bset.add(set);
            }
        }
        return bset;
    }
}
