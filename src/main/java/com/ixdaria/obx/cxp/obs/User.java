/*
 * Models a backup-server user account. Scalar fields are stored as typed values under string keys,
 * and settings, backup sets and destination quotas are stored as typed sub keys on the inherited
 * cloud User base. Each getter reads its key and falls back to a fixed default when the stored
 * value can't be read as the expected type. Single-instance settings are read as the first sub key
 * of their class. The quota and usage methods walk every backup set's destination list, map each
 * destination to a quota key (system destinations through their preempted ID), and sum the
 * statistics recorded on the matching destinations. updateStatisticBean writes into those same
 * per-destination Statistics objects, so the aggregate getters report whatever it last accumulated
 * or overwrote.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.bfs.BackupStats;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Contact;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.IdleLockSettings;
import com.ixdaria.obx.cxp.cloud.ModuleSettings;
import com.ixdaria.obx.cxp.cloud.PasswordHistory;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.StatisticsBean.DedupeSaving;
import com.ixdaria.obx.cxp.cloud.StatisticsType;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.LinkedList;
import java.util.List;

/**
 * Binds the base user's set type to this package's BackupSet, so every sub-key lookup by
 * BackupSet.class here returns objects of that type.
 */
public class User extends com.ixdaria.obx.cxp.cloud.User<BackupSet> {

    /**
     * The server console's names for the password-encryption constants of cloud.User (EditBackupSet
     * encrypts a backup set's stored passwords with platform.encrypt(key, password, ALGORITHM, MODE),
     * as cloud.User.convert does with encryptionKey1/encryptionKey2; an empty key falls back to the
     * default password key).
     */
    public static final String DEFAULT_ENCRYPTION_KEY = defaultPasswordKey;
    public static final String ENCRYPTION_ALGORITHM = encryptionKey1;
    public static final String ENCRYPTION_MODE = encryptionKey2;

    /**
     * Constructs a default <code>User</code> object with fields set to their
     * default values.
     */
    public User() {
        // Builds a fresh account with a generated ID and access token and the registration date
        // set to now. The defaults are type "TRIAL", status "ENABLE", a bandwidth of 52428800 (the
        // same 50 * 1024 * 1024 that getBandwidth falls back to) and a used host quota of -1. Each
        // settings object is new, and the backup set and contact lists are null.
        this(generateID(),
                "",
                "",
                "",
                "",
                true,
                "",
                "",
                0,
                "TRIAL",
                "ACB",
                "ENABLE",
                System.currentTimeMillis(),
                "0",
                "",
                "",
                "",
                52428800,
                0,
                "",
                false,
                genAccessToken(),
                0,
                -1,
                new LdapSettings(),
                new ModuleSettings(),
                new UserLockSettings(),
                new UserSuspendSettings(),
                new RoutineJobSettings(),
                new GroupPolicySettings(),
                new ProxySettings(),
                new WindowsEventLogSettings(),
                new ForgotPasswordSettings(),
                new PasswordHistory(),
                null,
                null,
                new IdleLockSettings());
    }

    /**
     * Constructs a <code>User</code> object with the specified name and password.
     *
     * @param loginName
     *            target user name
     * @param password
     *            target user password
     */
    public User(String loginName, String password) {
        // Delegates entirely to the base constructor. None of this class's setters run here,
        // unlike the full constructor, so keys such as status, bandwidth and the settings sub keys
        // are written only if a caller sets them later.
        super(loginName, password, true);
    }

    /**
     * Constructs a <code>User</code> object with the specified parameters.
     *
     * @param uid
     *            target user id
     * @param name
     *            target user name
     * @param password
     *            target user password
     * @param lang
     *            target user language
     * @param alias
     *            target user alias
     * @param isHashed
     *            true if hashed password is used
     * @param timeZone
     *            target user time zone
     * @param description
     *            target user description
     * @param quota
     *            target user quota
     * @param accType
     *            target user type
     * @param clientType
     *            target user client type
     * @param status
     *            target user status
     * @param regDate
     *            target user registration date
     * @param adGroup
     *            advertisement group
     * @param notes
     *            Target user notes
     * @param owner
     *            target user owner
     * @param hostname
     *            target user host name
     * @param bandwidth
     *            target user bandwidth
     * @param lastLoginTime
     *            target user last login time
     * @param clientRunVersion
     *            target user client run version
     * @param hasEncryptKey
     *            true if has encryption key
     * @param tokenID
     *            target user token ID
     * @param importDate
     *            target user import date
     * @param usedHostQuota
     *            target user used host quota
     * @param ldapSettings
     *            target user ldap settings
     * @param modSettings
     *            target user module settings
     * @param lockSettings
     *            target user lock settings
     * @param suspendSettings
     *            target user suspend settings
     * @param routineJobSettings
     *            target user routine job settings
     * @param groupPolicySettings
     *            target user group policy settings
     * @param proxySettings
     *            target user proxy settings
     * @param windowsEventLogSettings
     *            target user windows event log settings
     * @param forgotPasswordSettings
     *            forgot password settings
     * @param passwordHistory
     *            target user password history
     * @param backupSetList
     *            a list of backup sets belonging to target <code>User</code> object
     * @param contactList
     *            a list of contacts belonging to target <code>User</code> object
     * @param idleSettings
     *            idle lock settings
     */
    public User(String uid,
            String name,
            String password,
            String lang,
            String alias,
            boolean isHashed,
            String timeZone,
            String description,
            long quota,
            String accType,
            String clientType,
            String status,
            long regDate,
            String adGroup,
            String notes,
            String owner,
            String hostname,
            long bandwidth,
            long lastLoginTime,
            String clientRunVersion,
            boolean hasEncryptKey,
            String tokenID,
            long importDate,
            long usedHostQuota,
            LdapSettings ldapSettings,
            ModuleSettings modSettings,
            UserLockSettings lockSettings,
            UserSuspendSettings suspendSettings,
            RoutineJobSettings routineJobSettings,
            GroupPolicySettings groupPolicySettings,
            ProxySettings proxySettings,
            WindowsEventLogSettings windowsEventLogSettings,
            ForgotPasswordSettings forgotPasswordSettings,
            PasswordHistory passwordHistory,
            List<BackupSet> backupSetList,
            List<Contact> contactList,
            IdleLockSettings idleSettings) {
        // Passes this class's name as the first argument. The email report, software update and
        // base LDAP settings always start as fresh defaults, whatever the caller supplied
        // elsewhere.
        super("com.ixdaria.obx.cxp.obs.User",
                uid,
                name,
                password,
                lang,
                alias,
                -1,
                timeZone,
                description,
                hasEncryptKey,
                tokenID,
                usedHostQuota,
                proxySettings,
                new EmailReportSettings(),
                new SoftwareUpdateSettings(),
                windowsEventLogSettings,
                passwordHistory,
                new com.ixdaria.obx.cxp.cloud.LdapSettings(),
                backupSetList,
                contactList,
                idleSettings,
                true);
        // The remaining scalars are stored through the setters only after super returns, because
        // each setter writes into the key store that the base constructor sets up.
        setHashedPassword(isHashed);
        setQuota(quota);
        setType(accType);
        setClientType(clientType);
        setStatus(status);
        setRegistrationDate(regDate);
        setAdGroup(adGroup);
        setNotes(notes);
        setOwner(owner);
        setHostname(hostname);
        setBandwidth(bandwidth);
        setLastLoginTime(lastLoginTime);
        setClientRunVersion(clientRunVersion);
        setImportDate(importDate);

        // LDAP and module settings go in through addSubKey, not through setters. The other four
        // settings use setters that skip null, so a null argument for those leaves no sub key and
        // their getters then return a fresh default.
        addSubKey(ldapSettings, false);
        addSubKey(modSettings, false);
        setUserLockSettings(lockSettings);
        setUserSuspendSettings(suspendSettings);
        setRoutineJobSettings(routineJobSettings);
        setGroupPolicySettings(groupPolicySettings);
        setForgotPasswordSettings(forgotPasswordSettings);
    }

    /**
     * Falls back to true when the stored value isn't a readable boolean, so an account with a
     * damaged flag is treated as having a hashed password.
     */
    public boolean isHashedPassword() {
        try {
            return getBooleanValue("hashed-password");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return true;
        }
    }

    public void setHashedPassword(boolean isHashed) {
        updateValue("hashed-password", isHashed);
    }

    /**
     * Excluded from JSON. Reads false when the flag can't be read, so an account counts as not
     * migrated until setQuotaSettingMigrated(true) is stored.
     */
    @JsonIgnore
    public boolean isQuotaSettingMigrated() {
        try {
            return getBooleanValue("quota-setting-migrated");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return false;
        }
    }

    @JsonIgnore
    public void setQuotaSettingMigrated(boolean isMigrated) {
        updateValue("quota-setting-migrated", isMigrated);
    }

    /**
     * Every DestinationQuotaBean sub key, in the order getSubKeys yields them.
     * getPerDestinationQuotaSize and isPerDestinationQuota take the first enabled entry whose key
     * matches.
     */
    public List<DestinationQuotaBean> getDestinationQuotaList() {
        return getSubKeys(DestinationQuotaBean.class);
    }

    /**
     * Replaces the quota entries registered under the DestinationQuotaBean class name with the
     * given list.
     */
    public void setDestinationQuotaList(List<DestinationQuotaBean> destinationQuotaList) {
        setSubKeys(destinationQuotaList, DestinationQuotaBean.class.getName());
    }

    /**
     * Falls back to "ENABLE", the same status the default constructor stores.
     */
    public String getStatus() {
        try {
            return getStringValue("status");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "ENABLE";
        }
    }

    public void setStatus(String status) {
        updateValue("status", status);
    }

    /**
     * The fallback is the current clock time, so repeated reads of an unreadable date return
     * different values.
     */
    public long getRegistrationDate() {
        try {
            return getLongValue("registration-date");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return System.currentTimeMillis();
        }
    }

    public void setRegistrationDate(long regDate) {
        updateValue("registration-date", regDate);
    }

    public String getAdGroup() {
        try {
            return getStringValue("ad-group");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setAdGroup(String adGroup) {
        updateValue("ad-group", adGroup);
    }

    public String getNotes() {
        try {
            return getStringValue("notes");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setNotes(String notes) {
        updateValue("notes", notes);
    }

    public String getHostname() {
        try {
            return getStringValue("host-name");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setHostname(String host) {
        updateValue("host-name", host);
    }

    /**
     * Stored under "v6-bandwidth". An unreadable value reads as 50 * 1024 * 1024 = 52428800,
     * matching the default constructor.
     */
    public long getBandwidth() {
        try {
            return getLongValue("v6-bandwidth");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return 50 * 1024 * 1024;
        }
    }

    public void setBandwidth(long bandwidth) {
        updateValue("v6-bandwidth", bandwidth);
    }

    /**
     * Returns -1 when unreadable. The default constructor stores 0 instead, so both values can
     * mean "no login recorded".
     */
    public long getLastLoginTime() {
        try {
            return getLongValue("last-login-time");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return -1;
        }
    }

    public void setLastLoginTime(long lastLoginTime) {
        updateValue("last-login-time", lastLoginTime);
    }

    public String getClientRunVersion() {
        try {
            return getStringValue("client-run-version");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setClientRunVersion(String clientRunVersion) {
        updateValue("client-run-version", clientRunVersion);
    }

    public long getImportDate() {
        try {
            return getLongValue("import-date");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return 0;
        }
    }

    public void setImportDate(long importDate) {
        updateValue("import-date", importDate);
    }

    /**
     * Returns -1 when unreadable, the same value the default constructor passes in.
     */
    public long getUsedHostQuota() {
        try {
            return getLongValue("used-host-quota");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return -1;
        }
    }

    public void setUsedHostQuota(long usedHostQuota) {
        updateValue("used-host-quota", usedHostQuota);
    }

    @Override
    public LdapSettings getLdapSettings() {
        // Returns the first stored LdapSettings. When none exists, a new default object is
        // returned that is not attached to this user, so changes to it persist only after it is
        // passed to setLdapSettings.
        List<LdapSettings> l = getSubKeys(LdapSettings.class);

        if (!l.isEmpty())
            return l.get(0);

        return new LdapSettings();
    }

    /**
     * Unlike the other settings setters, null here is meaningful: it removes every LdapSettings
     * sub key, after which the getter returns a detached default.
     */
    public void setLdapSettings(LdapSettings ldapSettings) {
        if (ldapSettings == null)
            removeSubKeys(LdapSettings.class);
        else
            setSubKey(ldapSettings);
    }

    public UserLockSettings getUserLockSettings() {
        // Same first-or-detached-default rule as getLdapSettings. Edits to a returned default are
        // lost unless they are stored with setUserLockSettings.
        List<UserLockSettings> l = getSubKeys(UserLockSettings.class);

        if (!l.isEmpty())
            return l.get(0);

        return new UserLockSettings();
    }

    /**
     * A null argument is ignored, so existing lock settings can't be cleared through this setter.
     * The next three setters and setForgotPasswordSettings follow the same rule.
     */
    public void setUserLockSettings(UserLockSettings settings) {
        if (settings == null)
            return;

        setSubKey(settings);
    }

    public UserSuspendSettings getUserSuspendSettings() {
        List<UserSuspendSettings> l = getSubKeys(UserSuspendSettings.class);

        if (!l.isEmpty())
            return l.get(0);

        return new UserSuspendSettings();
    }

    public void setUserSuspendSettings(UserSuspendSettings settings) {
        if (settings == null)
            return;

        setSubKey(settings);
    }

    public RoutineJobSettings getRoutineJobSettings() {
        List<RoutineJobSettings> l = getSubKeys(RoutineJobSettings.class);

        if (!l.isEmpty())
            return l.get(0);

        return new RoutineJobSettings();
    }

    public void setRoutineJobSettings(RoutineJobSettings settings) {
        if (settings == null)
            return;

        setSubKey(settings);
    }

    public GroupPolicySettings getGroupPolicySettings() {
        List<GroupPolicySettings> l = getSubKeys(GroupPolicySettings.class);

        if (!l.isEmpty())
            return l.get(0);

        return new GroupPolicySettings();
    }

    public void setGroupPolicySettings(GroupPolicySettings settings) {
        if (settings == null)
            return;

        setSubKey(settings);
    }

    public ForgotPasswordSettings getForgotPasswordSettings() {
        List<ForgotPasswordSettings> l = getSubKeys(ForgotPasswordSettings.class);

        if (!l.isEmpty())
            return l.get(0);

        return new ForgotPasswordSettings();
    }

    public void setForgotPasswordSettings(ForgotPasswordSettings settings) {
        if (settings == null)
            return;

        setSubKey(settings);
    }

    /**
     * Namespace string under which the base class registers this user's backup sets. It names this
     * package's BackupSet.
     */
    @Override
    protected String getBackupSetNamespace() {
        return "com.ixdaria.obx.cxp.obs.BackupSet";
    }

    /**
     * Reads the BackupSet sub keys directly. Every lookup, removal and aggregate method below
     * builds on this list.
     */
    @Override
    public List<BackupSet> getBackupSetList() {
        return getSubKeys(BackupSet.class);
    }

    /**
     * Kept out of JSON. Stored under "city" and compared in equals.
     */
    @JsonIgnore
    public void setCity(String cityName) {
        updateValue("city", cityName);
    }

    @JsonIgnore
    public String getCity() {
        try {
            return getStringValue("city");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    /**
     * Searches the current set list through the base helper. The result depends on the helper's
     * match rule for duplicate names.
     */
    @Override
    public BackupSet getBackupSetByName(String name) {
        return getBackupSetByName(getBackupSetList(), name);
    }

    @Override
    public BackupSet getBackupSet(String setID) {
        return getBackupSet(getBackupSetList(), setID);
    }

    /**
     * Returns the first set whose ID equals setID and whose default settings name the given owner.
     * It returns null when no set matches both. Both arguments are dereferenced, so neither may be
     * null.
     */
    public BackupSet getBackupSet(String setID, String owner) {
        List<BackupSet> bsl = getBackupSetList();
        for (BackupSet bs : bsl) {
            if (!setID.equals(bs.getID()))
                continue;

            if (owner.equals(bs.getDefaultBSetSettings().getOwner()))
                return bs;
        }

        return null;
    }

    /**
     * Looks the set up by ID and owner first, so a set with the right ID but a different owner is
     * left in place.
     */
    public void removeBackupSet(String setID, String owner) {
        BackupSet bs = getBackupSet(setID, owner);
        removeSubKeys(bs);
    }

    @JsonIgnore
    public List<AbstractDestination> getAllQuotaCheckDestinations() {
        // Collects a clone of every destination of every backup set, in set order and without
        // removing duplicates. Callers can modify the result without touching the stored
        // destinations.
        List<AbstractDestination> al = new LinkedList<>();
        for (BackupSet bs : getSubKeys(BackupSet.class)) {
            for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList())
                al.add(dest.clone());
        }
        return al;
    }

    @JsonIgnore
    public List<SystemDestination> getAllQuotaCheckSystemDestinations() {
        List<SystemDestination> al = new LinkedList<>();
        for (BackupSet bs : getSubKeys(BackupSet.class)) {
            for (SystemDestination systemDestination : bs.getDestinationSettings().getSystemDestinationList()) {
                boolean duplicate = false;
                for (SystemDestination added : al) {
                    if (added.getID().equals(systemDestination.getID())) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate)
                    al.add(systemDestination.clone());
            }
        }
        return al;
    }

    @JsonIgnore
    public long getPerDestinationQuotaSize(String sDestKey) {
        if (sDestKey == null)
            return -1;

        List<DestinationQuotaBean> destQuotaList = getDestinationQuotaList();

        for (DestinationQuotaBean destQuota : destQuotaList) {
            if (destQuota.getDestinationKey().equals(sDestKey) && destQuota.isEnabled()) { return destQuota.getQuota(); }
        }

        return -1;
    }

    @JsonIgnore
    public long getSimpleQuotaSize() {
        return getQuota();
    }

    @JsonIgnore
    public long getSystemDestinationBackupDataSize(String sDestinationID, boolean isRaw, BackupDestinationSettings destSetting) {
        if (sDestinationID == null || destSetting == null)
            return 0;

        StatisticsBean statBean = getPerDestinationQuota(sDestinationID);
        if (statBean != null) {
            return isRaw ? statBean.getCompressedSize() : statBean.getUncompressedSize();
        } else {
            return 0;
        }
    }

    @JsonIgnore
    public static String getQuotaDestinationKey(AbstractDestination dest) {
        if (!(dest instanceof IDestination))
            return "";

        return dest instanceof SystemDestination ? getPreemptedDestinationOriginalID(dest.getID()) : ((IDestination) dest).getDestinationKey();
    }

    @JsonIgnore
    public static String getPreemptedDestinationOriginalID(String sPreemptedDestID) {
        if (sPreemptedDestID == null)
            throw new IllegalArgumentException("[User.getPreemptedDestinationOriginalID] sPreemptedDestID cannot be null");

        if (sPreemptedDestID.startsWith("-") && User.isPreemptedDestinationIDFormat(sPreemptedDestID)) {
            String sResult = sPreemptedDestID.substring(1);
            // Always true when the format check passed, since that check already required "200"
            // after the "-".
            if (sResult.startsWith("200"))
                return "-" + sResult.substring("200".length());
        } else if (sPreemptedDestID.startsWith("200")) {
            return sPreemptedDestID.substring("200".length());
        }
        // otherwise the ID is returned unchanged
        return sPreemptedDestID;
    }

    /**
     * Checks whether the ID is in the preempted system destination format: "-200" followed by 13 or 3 characters,
     * or any ID starting with "200".
     */
    @JsonIgnore
    public static boolean isPreemptedDestinationIDFormat(String sPreemptedDestID) {
        if (sPreemptedDestID == null)
            throw new IllegalArgumentException("[User.isPreemptedDestinationIDFormat] sPreemptedDestID cannot be null");

        if (sPreemptedDestID.startsWith("-")) {
            int lenOfTimestampInSystemDestinationId = 13;
            int lenOfPaddingZeroingInSystemDestinationId = 3;
            // Strips the sign and then the prefix before measuring, so the lengths 13 and 3 count
            // only the characters after "-200". For example, "-200123" leaves "123" and passes.
            sPreemptedDestID = sPreemptedDestID.substring(1);
            if (sPreemptedDestID.startsWith("200")) {
                sPreemptedDestID = sPreemptedDestID.substring("200".length());
                return sPreemptedDestID.length() == lenOfTimestampInSystemDestinationId || sPreemptedDestID.length() == lenOfPaddingZeroingInSystemDestinationId;
            } else {
                return false;
            }
        } else if (sPreemptedDestID.startsWith("200")) {
            return true;
        } else {
            // non-preempted destination ID
            return false;
        }
    }

    @JsonIgnore
    public long getPerDestinationBackupDataSize(String sDestinationKey, boolean isRaw) {
        if (sDestinationKey == null)
            return 0;

        StatisticsBean statBean = getPerDestinationQuota(sDestinationKey);
        if (statBean == null) {
            return 0;
        } else {
            return isRaw ? statBean.getCompressedSize() : statBean.getUncompressedSize();
        }
    }

    @JsonIgnore
    public boolean isPerDestinationQuota(String sDestKey) {
        if (sDestKey == null)
            return false;

        List<DestinationQuotaBean> destQuotaList = getDestinationQuotaList();
        for (DestinationQuotaBean destQuota : destQuotaList) {
            if (destQuota.getDestinationKey().equals(sDestKey) && destQuota.isEnabled()) { return true; }
        }
        return false;
    }

    @JsonIgnore
    public User$QuotaUsageDiff getQuotaUsageDiff(com.ixdaria.obx.cxp.cpf.policy.userSettings.DestinationQuotaBean oldDestSetting, String sDestKey, long newUsage) {
        if (sDestKey == null)
            return new User$QuotaUsageDiff();

        if (oldDestSetting != null)
            return new User$QuotaUsageDiff(oldDestSetting.getQuota(), newUsage);
        else if (this.isPerDestinationQuota(sDestKey))
            return new User$QuotaUsageDiff(this.getPerDestinationQuotaSize(sDestKey), newUsage);
        else
            return new User$QuotaUsageDiff();
    }

    /**
     * Sums the data area and retention area of all destinations except local and system destinations.
     * 
     * @param isIncludeQuotaDest
     *            true to also include destinations that are selected for quota check
     * @return the accumulated statistic
     */
    @Deprecated
    @JsonIgnore
    public StatisticsBean getStandardQuota(boolean isIncludeQuotaDest) {
        // With no backup sets, returns an all-zero TOTAL_BACKUP bean without reading the quota
        // list.
        List<BackupSet> bsList = getSubKeys(BackupSet.class);
        if (bsList.isEmpty()) {
            return new StatisticsBean(StatisticsType.TOTAL_BACKUP, 0, 0, 0);
        }

        long totalCompressedSize = 0;
        long totalUncompressedSize = 0;
        for (BackupSet bs : bsList) {
            for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList()) {
                boolean withinQuotaDest = false;
                // The quota list is fetched again for each destination. A destination counts as a
                // quota destination only if it is an IDestination whose key matches an enabled
                // entry.
                for (DestinationQuotaBean destQuotaBean : getDestinationQuotaList()) {
                    if (dest instanceof IDestination) {
                        if (destQuotaBean.isEnabled() && destQuotaBean.getDestinationKey().equals(((IDestination) dest).getDestinationKey())) {
                            withinQuotaDest = true;
                            break;
                        }
                    }
                }
                // Quota destinations are skipped only when the caller excludes them. Local and
                // system destinations below are skipped either way.
                if (!isIncludeQuotaDest && withinQuotaDest)
                    continue;// Do not accumulate quota destination

                if (dest instanceof LocalDestination) {
                    continue;
                }

                if (dest instanceof SystemDestination) {
                    continue;
                }

                // Adds the data area and the retention area but not the recycle bin, unlike
                // getPerDestinationQuota. A null area adds nothing.
                Statistics stat = dest.getStatistics();
                StatisticsBean dataArea = stat.getDataArea();
                StatisticsBean retentionArea = stat.getRetentionArea();
                if (dataArea != null) {
                    totalCompressedSize += dataArea.getCompressedSize();
                    totalUncompressedSize += dataArea.getUncompressedSize();
                }
                if (retentionArea != null) {
                    totalCompressedSize += retentionArea.getCompressedSize();
                    totalUncompressedSize += retentionArea.getUncompressedSize();
                }
            }
        }

        return new StatisticsBean(StatisticsType.TOTAL_BACKUP, totalCompressedSize, totalUncompressedSize, 0);
    }

    @JsonIgnore
    public StatisticsBean getPerDestinationQuota(String sQuotaDestinationKey) {
        if (sQuotaDestinationKey == null)
            return new StatisticsBean(StatisticsType.TOTAL_BACKUP, 0, 0, 0);

        List<BackupSet> bsList = getSubKeys(BackupSet.class);
        if (bsList.isEmpty()) {
            return new StatisticsBean(StatisticsType.TOTAL_BACKUP, 0, 0, 0);
        }

        long totalCompressedSize = 0;
        long totalUncompressedSize = 0;

        // The three areas are reset for each set, so a set with no matching destination
        // contributes nothing rather than repeating the previous set's figures.
        for (BackupSet bs : bsList) {
            StatisticsBean dataArea = null;
            StatisticsBean retentionArea = null;
            StatisticsBean recycleBin = null;
            for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList()) {
                // Needed because getQuotaDestinationKey returns "" for non-IDestination types.
                // Without this check, such a destination would match an empty quota key.
                if (!(dest instanceof IDestination)) {
                    continue;
                }

                // When several destinations in one set map to the key, a later match overwrites
                // the earlier one. A matching preempted system destination stops the scan, so its
                // figures win. For example, with matches A, then preempted P, then B, only P is
                // counted.
                String sDestKey = User.getQuotaDestinationKey(dest);
                if (StringUtil.isEqual(sDestKey, sQuotaDestinationKey)) {
                    Statistics stat = dest.getStatistics();
                    dataArea = stat.getDataArea();
                    retentionArea = stat.getRetentionArea();
                    recycleBin = stat.getRecycleBin();
                    if (isPreemptedDestinationIDFormat(dest.getID()))
                        break; // stop at the first matching preempted system destination
                }
            }
            if (dataArea != null) {
                totalCompressedSize += dataArea.getCompressedSize();
                totalUncompressedSize += dataArea.getUncompressedSize();
            }
            if (retentionArea != null) {
                totalCompressedSize += retentionArea.getCompressedSize();
                totalUncompressedSize += retentionArea.getUncompressedSize();
            }
            if (recycleBin != null) {
                totalCompressedSize += recycleBin.getCompressedSize();
                totalUncompressedSize += recycleBin.getUncompressedSize();
            }
        }
        return new StatisticsBean(StatisticsType.TOTAL_BACKUP, totalCompressedSize, totalUncompressedSize, 0);
    }

    @JsonIgnore
    public long getQuotaUsage(String sDestinationID, boolean isRaw, boolean isSystemDest, BackupDestinationSettings destSetting) {
        long result = isSystemDest ? getSystemDestinationBackupDataSize(sDestinationID, isRaw, destSetting) : getPerDestinationBackupDataSize(sDestinationID,
                isRaw);
        // Clamps the result so that usage is never reported below zero.
        return Math.max(0, result);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof User))
            return false;

        // The base comparison runs first. The checks below then cover the fields this class adds.
        // Because getRegistrationDate falls back to the current time, the result can depend on
        // timing when either date is unreadable.
        if (!super.equals(obj))
            return false;

        User user = (User) obj;

        if (isHashedPassword() != user.isHashedPassword())
            return false;

        if (!StringUtil.isEqual(getClientType(), user.getClientType()))
            return false;

        if (!StringUtil.isEqual(getStatus(), user.getStatus()))
            return false;

        if (!StringUtil.isEqual(getAdGroup(), user.getAdGroup()))
            return false;

        if (getRegistrationDate() != user.getRegistrationDate())
            return false;

        if (!StringUtil.isEqual(getNotes(), user.getNotes()))
            return false;

        if (!StringUtil.isEqual(getOwner(), user.getOwner()))
            return false;

        if (!StringUtil.isEqual(getHostname(), user.getHostname()))
            return false;

        if (getBandwidth() != user.getBandwidth())
            return false;

        if (getLastLoginTime() != user.getLastLoginTime())
            return false;

        if (!StringUtil.isEqual(getClientRunVersion(), user.getClientRunVersion()))
            return false;

        if (getImportDate() != user.getImportDate())
            return false;

        if (getUsedHostQuota() != user.getUsedHostQuota())
            return false;

        // Settings are compared through their getters, so a missing sub key and a stored
        // default-valued one both yield a default object for the comparison.
        if (!isEqual(getLdapSettings(), user.getLdapSettings()))
            return false;

        if (!isEqual(getUserLockSettings(), user.getUserLockSettings()))
            return false;

        if (!isEqual(getUserSuspendSettings(), user.getUserSuspendSettings()))
            return false;

        if (!isEqual(getRoutineJobSettings(), user.getRoutineJobSettings()))
            return false;

        if (!isEqual(getGroupPolicySettings(), user.getGroupPolicySettings()))
            return false;

        if (!isEqual(getForgotPasswordSettings(), user.getForgotPasswordSettings()))
            return false;

        // Backup sets and destination quotas are compared as lists with a null-tolerant helper.
        if (!ListUtil.equalsNullable(getBackupSetList(), user.getBackupSetList()))
            return false;

        if (!ListUtil.equalsNullable(getDestinationQuotaList(), user.getDestinationQuotaList()))
            return false;

        if (!StringUtil.isEqual(getCity(), user.getCity()))
            return false;

        return true;
    }

    @Override
    public String toString() {
        // The password and the access token are printed as fixed asterisks, so neither value
        // appears in logs built from this string.
        return "User: ID = " + getID() + ", Name = " + getName() + ", Password = ********, Language = "
                + getLanguage() + ", Hashed Password = " + isHashedPassword() + ", Alias = " + getAlias()
                + ", Timezone = " + getTimezone() + ", Type = " + getType() + ", Quota = " + getQuota()
                + ", Client Type = " + getClientType() + ", Status = " + getStatus()
                + ", Registration Date = " + getRegistrationDate() + ", Advertisement Group = "
                + getAdGroup() + ", Notes = " + getNotes() + ", Owner = " + getOwner()
                + ", Host Name = " + getHostname() + ", Bandwidth =" + getBandwidth()
                + ", Last Login Time = " + getLastLoginTime() + ", Client Run Version = " + getClientRunVersion()
                + ", Upload Encryption Key = " + isUploadEncryptionKey() + ", Access Token = "
                + "********" + ", Import Date = " + getImportDate() + ", Used Host Quota = "
                + getUsedHostQuota() + ", LDAP Settings = [" + toString(getLdapSettings())
                + "], Module Settings = [" + toString(getModuleSettings()) + "], User Lock Settings = ["
                + toString(getUserLockSettings()) + "], User Suspend Settings = ["
                + toString(getUserSuspendSettings()) + "], Routine Job Settings = ["
                + toString(getRoutineJobSettings()) + "], Group Policy Settings = ["
                + toString(getGroupPolicySettings()) + "], Forgot Password Settings = ["
                + toString(getForgotPasswordSettings()) + "], Password History = [" + toString(getPasswordHistory())
                + "], Contact List = [" + ListUtil.listToString(getContactList())
                + "]], Backup Set List = [" + ListUtil.listToString(getBackupSetList())
                + "]], Destination Quota List = [" + ListUtil.listToString(getDestinationQuotaList()) + "]";
    }

    @Override
    public User clone() {
        return (User) clone(new User());
    }

    @Override
    public User copy(IKey key) {
        if (key == null)
            return clone();

        // Only a User target is accepted. Any other IKey type throws IllegalArgumentException
        // instead of being partly filled.
        if (!(key instanceof User))
            throw new IllegalArgumentException("[User.copy] Incompatible type, User object is required.");

        User user = (User) key;
        // Hands the target to the base copy and returns that same target object, not a new one.
        super.copy(user);
        return user;
    }

    @JsonIgnore
    public void updateBackupSetStatistics(String backupSetID, String destinationID, BackupStats statistics) {
        updateBackupSetStatistics(backupSetID, destinationID, statistics.dataFileCount, statistics.dataCompressedSize, statistics.dataUncompressedSize, statistics.retentionFileCount, statistics.retentionCompressedSize, statistics.retentionUncompressedSize);
    }

    @JsonIgnore
    public void updateBackupSetStatistics(String backupSetID, String destinationID, long dataFileCount, long dataCompressedSize, long dataUncompressedSize, long retentionFileCount, long retentionCompressedSize, long retentionUncompressedSize) {
        updateStatisticBean(backupSetID, destinationID, StatisticsType.DATA_AREA, dataCompressedSize, dataUncompressedSize, dataFileCount);
        updateStatisticBean(backupSetID, destinationID, StatisticsType.RETENTION_AREA, retentionCompressedSize, retentionUncompressedSize, retentionFileCount);
    }

    @JsonIgnore
    public void updateStatisticBean(String backupSetID, String destinationID, StatisticsType type, long compressedSize, long uncompressedSize, long filecount) {
        // A null or empty set ID or a null type is silently ignored, while an unknown set ID
        // throws. Callers therefore get an error only for IDs that are present but wrong.
        if (backupSetID == null || "".equals(backupSetID) || type == null)
            return;

        BackupSet bs = getBackupSet(backupSetID);
        if (bs == null)
            throw new RuntimeException("[User.updateStatisticBean] BackupSet '" + backupSetID + "' does not exist for user '" + getName() + " (" + getID() + ")'");

        // An unknown destination ID throws, and the message lists every destination of the set as
        // "name(id)" joined by ", " to help find the mismatch.
        AbstractDestination dest = bs.getDestinationSettings().getDestination(destinationID);
        if (dest == null) {
            String destinationList = "";
            for (AbstractDestination destination : bs.getDestinationSettings().getDestinationList()) {
                destinationList += ("".equals(destinationList) ? "" : ", ");
                destinationList += destination.getName() + "(" + destination.getID() + ")";
            }
            throw new RuntimeException("[User.updateStatisticBean] Error: Invalid destination ID '" + destinationID + "' for backup set ID = " + backupSetID + ", login name = " + getName() + ", owner = " + getOwner() + ", destination list = [" + destinationList + "]");
        }

        Statistics stats = dest.getStatistics();
        StatisticsBean temp = null;

        // Types are matched by name. LAST_BACKUP and LAST_RESTORE overwrite their bean, while
        // every later type adds to the stored totals. For example, a data area holding 100 that
        // receives 50 becomes 150. Any other type leaves the statistics unchanged.
        if (StatisticsType.LAST_BACKUP.getName().equals(type.getName())) {
            temp = stats.getLastBackup();
            temp.setCompressedSize(compressedSize);
            temp.setUncompressedSize(uncompressedSize);
            temp.setFileCount(filecount);
        } else if (StatisticsType.LAST_RESTORE.getName().equals(type.getName())) {
            temp = stats.getLastRestore();
            temp.setCompressedSize(compressedSize);
            temp.setUncompressedSize(uncompressedSize);
            temp.setFileCount(filecount);
        } else if (StatisticsType.TOTAL_BACKUP.getName().equals(type.getName())) {
            temp = stats.getTotalBackup();
            temp.accumulateCompressedSize(compressedSize);
            temp.accumulateUncompressedSize(uncompressedSize);
            temp.accumulateFileCount(filecount);
        } else if (StatisticsType.TOTAL_RESTORE.getName().equals(type.getName())) {
            temp = stats.getTotalRestore();
            temp.accumulateCompressedSize(compressedSize);
            temp.accumulateUncompressedSize(uncompressedSize);
            temp.accumulateFileCount(filecount);
        } else if (StatisticsType.DATA_AREA.getName().equals(type.getName())) {
            temp = stats.getDataArea();
            temp.accumulateCompressedSize(compressedSize);
            temp.accumulateUncompressedSize(uncompressedSize);
            temp.accumulateFileCount(filecount);
        } else if (StatisticsType.RETENTION_AREA.getName().equals(type.getName())) {
            temp = stats.getRetentionArea();
            temp.accumulateCompressedSize(compressedSize);
            temp.accumulateUncompressedSize(uncompressedSize);
            temp.accumulateFileCount(filecount);
        } else if (StatisticsType.DEDUPE_SAVING.getName().equals(type.getName())) {
            DedupeSaving dedupeSaving = stats.getDedupeSaving();
            dedupeSaving.accumulateCompressedSize(compressedSize);
            dedupeSaving.accumulateUncompressedSize(uncompressedSize);
            dedupeSaving.accumulateFileCount(filecount);
        } else if (StatisticsType.RECYCLE_BIN.getName().equals(type.getName())) {
            temp = stats.getRecycleBin();
            temp.accumulateCompressedSize(compressedSize);
            temp.accumulateUncompressedSize(uncompressedSize);
            temp.accumulateFileCount(filecount);
        }
    }

    @JsonIgnore
    public StatisticsBean getDataAreaStatistic() {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {
            StatisticsBean dataAreaStat = bs.getDataAreaStatistic();

            compressedSize += (dataAreaStat == null) ? 0 : dataAreaStat.getCompressedSize();
            uncompressedSize += (dataAreaStat == null) ? 0 : dataAreaStat.getUncompressedSize();
            fileCount += (dataAreaStat == null) ? 0 : dataAreaStat.getFileCount();
        }

        return new StatisticsBean(StatisticsType.DATA_AREA, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public StatisticsBean getRetentionAreaStatistic() {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {
            StatisticsBean retentionAreaStat = bs.getRetentionAreaStatistic();

            compressedSize += (retentionAreaStat == null) ? 0 : retentionAreaStat.getCompressedSize();
            uncompressedSize += (retentionAreaStat == null) ? 0 : retentionAreaStat.getUncompressedSize();
            fileCount += (retentionAreaStat == null) ? 0 : retentionAreaStat.getFileCount();
        }

        return new StatisticsBean(StatisticsType.RETENTION_AREA, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public StatisticsBean getDedupeStatistic() {
        return getDedupeStatistic(null);
    }

    /**
     * Sums the dedupe saving of the backup sets with deduplication enabled, limited to the given quota destination key
     * if it is not <code>null</code>.
     * 
     * @param quotaDestID
     *            quota destination key, or <code>null</code> for all destinations
     * @return the accumulated dedupe saving
     */
    public DedupeSaving getDedupeStatistic(String quotaDestID) {
        long dataSize = 0;
        long originalSize = 0;

        List<BackupSet> bsList = getSubKeys(BackupSet.class);
        for (BackupSet bs : bsList) {
            if (this.isDeduplicationEnabled() && bs.getDeduplicationSettings().isEnabled()) {// Both the user and the backup set must have deduplication enabled
                // Reset for each set. In keyed mode it ends up holding the last matching
                // destination's saving, and only that one is added after the loop.
                DedupeSaving dedupeSaving = null;

                for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList()) {
                    if (!(dest instanceof IDestination)) {
                        continue;
                    }
                    String sDestKey = User.getQuotaDestinationKey(dest);

                    // In keyed mode, destinations whose quota key differs are skipped.
                    // Non-IDestination types were already excluded above.
                    if (quotaDestID != null && !quotaDestID.equals(sDestKey)) {
                        continue;
                    }
                    dedupeSaving = dest.getStatistics().getDedupeSaving();

                    if (quotaDestID == null && dedupeSaving != null) {
                        dataSize += dedupeSaving.getDataSize();
                        originalSize += dedupeSaving.getOriginalSize();
                    }

                    // In unkeyed mode, every IDestination's saving is added in list order up to
                    // and including the first preempted system destination. For example, with
                    // destinations A, P (preempted), B, only A and P are summed.
                    if (quotaDestID == null && User.isPreemptedDestinationIDFormat(dest.getID())) {
                        break; // stop at the first preempted system destination
                    }

                }

                // Keyed mode adds at most one destination per set, so two non-preempted
                // destinations sharing the key contribute only the later one.
                if (quotaDestID != null && dedupeSaving != null) {
                    dataSize += dedupeSaving.getDataSize();
                    originalSize += dedupeSaving.getOriginalSize();
                }
            }
        }
        return new DedupeSaving(dataSize, originalSize, 0);
    }

    @JsonIgnore
    public StatisticsBean getRecycleBinStatistic() {
        return getRecycleBinStatistic(null);
    }

    @JsonIgnore
    public StatisticsBean getRecycleBinStatistic(String quotaDestID) {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {
            StatisticsBean recycleBinStat = null;
            for (AbstractDestination dest : bs.getDestinationSettings().getDestinationList()) {
                if (!(dest instanceof IDestination)) {
                    continue;
                }
                String sDestKey = User.getQuotaDestinationKey(dest);

                if (quotaDestID != null && !quotaDestID.equals(sDestKey)) {
                    continue;
                }
                recycleBinStat = dest.getStatistics().getRecycleBin();

                if (quotaDestID == null && recycleBinStat != null) {
                    compressedSize += recycleBinStat.getCompressedSize();
                    uncompressedSize += recycleBinStat.getUncompressedSize();
                    fileCount += recycleBinStat.getFileCount();
                }

                if (quotaDestID == null && User.isPreemptedDestinationIDFormat(dest.getID())) {
                    break; // stop at the first preempted system destination
                }
            }

            // Applied after the scan so that each set contributes at most one recycle-bin figure
            // for the given key.
            if (quotaDestID != null && recycleBinStat != null) {
                compressedSize += recycleBinStat.getCompressedSize();
                uncompressedSize += recycleBinStat.getUncompressedSize();
                fileCount += recycleBinStat.getFileCount();
            }
        }

        return new StatisticsBean(StatisticsType.RECYCLE_BIN, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public StatisticsBean getLastBackupStatistic() {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {
            StatisticsBean lastBackupStat = bs.getLastBackupStatistic();

            compressedSize += (lastBackupStat == null) ? 0 : lastBackupStat.getCompressedSize();
            uncompressedSize += (lastBackupStat == null) ? 0 : lastBackupStat.getUncompressedSize();
            fileCount += (lastBackupStat == null) ? 0 : lastBackupStat.getFileCount();
        }

        return new StatisticsBean(StatisticsType.LAST_BACKUP, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public StatisticsBean getLastRestoreStatistic() {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {
            StatisticsBean lastRestoreStat = bs.getLastRestoreStatistic();

            compressedSize += (lastRestoreStat == null) ? 0 : lastRestoreStat.getCompressedSize();
            uncompressedSize += (lastRestoreStat == null) ? 0 : lastRestoreStat.getUncompressedSize();
            fileCount += (lastRestoreStat == null) ? 0 : lastRestoreStat.getFileCount();
        }

        return new StatisticsBean(StatisticsType.LAST_RESTORE, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public StatisticsBean getTotalBackupStatistic() {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {

            StatisticsBean totalBackupStat = bs.getTotalBackupStatistic();

            compressedSize += (totalBackupStat == null) ? 0 : totalBackupStat.getCompressedSize();
            uncompressedSize += (totalBackupStat == null) ? 0 : totalBackupStat.getUncompressedSize();
            fileCount += (totalBackupStat == null) ? 0 : totalBackupStat.getFileCount();
        }

        return new StatisticsBean(StatisticsType.TOTAL_BACKUP, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public StatisticsBean getTotalRestoreStatistic() {
        long compressedSize = 0;
        long uncompressedSize = 0;
        long fileCount = 0;

        List<BackupSet> l = getBackupSetList();

        for (BackupSet bs : l) {
            StatisticsBean totalRestoreStat = bs.getTotalRestoreStatistic();

            compressedSize += (totalRestoreStat == null) ? 0 : totalRestoreStat.getCompressedSize();
            uncompressedSize += (totalRestoreStat == null) ? 0 : totalRestoreStat.getUncompressedSize();
            fileCount += (totalRestoreStat == null) ? 0 : totalRestoreStat.getFileCount();
        }

        return new StatisticsBean(StatisticsType.TOTAL_RESTORE, compressedSize, uncompressedSize, fileCount);
    }

    @JsonIgnore
    public long getLastBackupStartTime() {
        long time = -1;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupTime = bs.getLastBackupStartTime();

            if (backupTime > time)
                time = backupTime;
        }

        return time;
    }

    @JsonIgnore
    public long getLastBackupCompleteTime() {
        long time = -1;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupTime = bs.getLastBackupCompleteTime();

            if (backupTime > time)
                time = backupTime;
        }

        return time;
    }

    @JsonIgnore
    public long getLastCdpBackupStartTime() {
        long time = -1;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupTime = bs.getLastCdpBackupStartTime();

            if (backupTime > time)
                time = backupTime;
        }

        return time;
    }

    @JsonIgnore
    public long getLastCdpBackupCompleteTime() {
        long time = -1;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupTime = bs.getLastCdpBackupCompleteTime();

            if (backupTime > time)
                time = backupTime;
        }

        return time;
    }

    @JsonIgnore
    public String getLastBackupJobID() {
        String jobID = "";
        String temp = "";

        List<BackupSet> list = getBackupSetList();

        for (BackupSet bs : list) {
            temp = bs.getLastBackupJobID();
            if (temp.compareTo(jobID) > 0)
                jobID = temp;
        }

        return jobID;

    }

    @JsonIgnore
    public long getLastStorageRebuildTime() {
        long time = -1;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupTime = bs.getLastStorageRebuildTime();

            if (backupTime > time)
                time = backupTime;
        }

        return time;
    }

    @JsonIgnore
    public long getLastDeltaMergeTime() {
        long time = -1;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupTime = bs.getLastDeltaMergeTime();

            if (backupTime > time)
                time = backupTime;
        }

        return time;
    }

    @JsonIgnore
    public long getTotalBackupCount() {
        long count = 0;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long backupCount = bs.getTotalBackupCount();

            if (backupCount > count)
                count = backupCount;
        }

        return count;
    }

    @JsonIgnore
    public long getTotalRestoreCount() {
        long count = 0;

        List<BackupSet> list = getBackupSetList();
        for (BackupSet bs : list) {
            long restoreCount = bs.getTotalRestoreCount();

            if (restoreCount > count)
                count = restoreCount;
        }

        return count;
    }

    @Override
    @JsonIgnore
    public boolean isHostLimitEnabled() {
        return this.isHostQuotaEnabled();
    }

    @Override
    @JsonIgnore
    public int getHostLimitCount() {
        // A disabled host quota reports a limit of 0. An enabled one narrows the long quota to
        // int, so a value outside int range keeps only its low 32 bits.
        return this.isHostQuotaEnabled() ? (int) this.getHostQuota() : 0;
    }
}
