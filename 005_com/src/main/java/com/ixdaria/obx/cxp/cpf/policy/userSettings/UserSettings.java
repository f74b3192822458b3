/*
 * Holds a user's policy settings as one Key node with fifteen sub-keys, one for each settings
 * section such as quota, logon, MFA and password. Each section has a getter that reads the first
 * sub-key of that class. Each also has a setter that stores the given object, or on null removes
 * every sub-key of that class. Five sections (quota, MFA, web console login, shared quota and user
 * quota) each have their own lock and create and store a default the first time they are read. The
 * other ten return an unstored default when absent. equals and toString read every section through
 * these getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;

import java.util.List;

public class UserSettings extends Key
{
	/**
	 * One monitor for each lazily created section, so threads working on different sections never
	 * wait on each other. A section's getter and setter share the same lock.
	 */
	final private Object loginWebConsoleLock = new Object();
	final private Object quotaLock = new Object();
	final private Object sharedQuotaLock = new Object();
	final private Object userQuotaLock = new Object();
	final private Object mfaLock = new Object();

	/**
	 * Starts with all fifteen sections present, each a freshly built default object; clone passes
	 * an instance built this way as its blank target.
	 */
	public UserSettings()
	{
		this(new QuotaSettings(), new LogonSettings(), new MfaSettings(), new PasswordSettings(), new MaximumBackupSetsSettings(), new CloudBackupSourceSettings(), new BackupDestinationSettings(), new EmailReportSettings(), new EncryptionKeySettings(), new HostLimitSettings(), new AdvertisementSettings(), new RunDirectLimitSettings(), new LoginWebConsoleSettings(), new SharedQuotaSettings(), new UserQuotaSettings());
	}

	/**
	 * Adds the given sections as sub-keys in this order, each with the flag false, under a key
	 * named with this class's fully qualified name.
	 */
	public UserSettings(QuotaSettings quotaSetting, LogonSettings logonSettings, MfaSettings mfaSettings, PasswordSettings passwordSettings, MaximumBackupSetsSettings maximumBackupSetsSettings, CloudBackupSourceSettings cloudBackupSourceSettings, BackupDestinationSettings backupDestinationSettings, EmailReportSettings emailReportSettings, EncryptionKeySettings encryptionKeySettings, HostLimitSettings hostLimitSettings, AdvertisementSettings advertisementSettings, RunDirectLimitSettings runDirectLimitSettings, LoginWebConsoleSettings loginWebConsoleSettings, SharedQuotaSettings shareQuotaSettings, UserQuotaSettings userQuotaSettings)
	{
		super(UserSettings.class.getName());
		addSubKey(quotaSetting, false);
		addSubKey(logonSettings, false);
		addSubKey(mfaSettings, false);
		addSubKey(passwordSettings, false);
		addSubKey(maximumBackupSetsSettings, false);
		addSubKey(cloudBackupSourceSettings, false);
		addSubKey(backupDestinationSettings, false);
		addSubKey(emailReportSettings, false);
		addSubKey(encryptionKeySettings, false);
		addSubKey(hostLimitSettings, false);
		addSubKey(advertisementSettings, false);
		addSubKey(runDirectLimitSettings, false);
		addSubKey(loginWebConsoleSettings, false);
		addSubKey(shareQuotaSettings, false);
		addSubKey(userQuotaSettings, false);
	}

	/**
	 * On first access, creates a default, stores it through setQuotaSettings and returns that same
	 * instance. The lookup and the store both run under quotaLock, so two concurrent first reads
	 * cannot each add a default. Re-entering the lock inside the setter is allowed because Java
	 * monitors are reentrant.
	 */
	public QuotaSettings getQuotaSettings()
	{
		synchronized (quotaLock)
		{
			@SuppressWarnings("unchecked") List <QuotaSettings> quotaSettings = getSubKeys(QuotaSettings.class);
			// If several quota sub-keys exist, only the first in the returned list is used.
			if (!quotaSettings.isEmpty()) return quotaSettings.get(0);
			QuotaSettings quotaSetting = new QuotaSettings();
			setQuotaSettings(quotaSetting);
			return quotaSetting;
		}
	}

	/**
	 * Null drops every quota sub-key, and the next getQuotaSettings call then recreates and stores
	 * a default.
	 */
	public void setQuotaSettings(QuotaSettings QuotaSettings)
	{
		synchronized (quotaLock)
		{
			if (QuotaSettings == null) removeSubKeys(QuotaSettings.class);
			else setSubKey(QuotaSettings);
		}
	}

	/**
	 * Unlike the locked getters, an absent logon section yields a new default that is never
	 * stored, so edits to it are lost unless passed to setLogonSettings. The password, backup set,
	 * cloud source, destination, email report, encryption key, host limit, advertisement and run
	 * direct getters behave the same way.
	 */
	public LogonSettings getLogonSettings()
	{
		@SuppressWarnings("unchecked") List <LogonSettings> logonSettings = getSubKeys(LogonSettings.class);
		return logonSettings.isEmpty() ? new LogonSettings() : logonSettings.get(0);
	}

	/**
	 * Null removes the section, after which getLogonSettings keeps handing out fresh, unstored
	 * defaults.
	 */
	public void setLogonSettings(LogonSettings logonSettings)
	{
		if (logonSettings == null) removeSubKeys(LogonSettings.class);
		else setSubKey(logonSettings);
	}

	/**
	 * Same lazy create-and-store pattern as getQuotaSettings, guarded by mfaLock.
	 */
	public MfaSettings getMfaSettings()
	{
		synchronized (mfaLock)
		{
			@SuppressWarnings("unchecked") List <MfaSettings> mfaSettings = getSubKeys(MfaSettings.class);
			if (!mfaSettings.isEmpty()) return mfaSettings.get(0);
			MfaSettings mfaSetting = new MfaSettings();
			setMfaSettings(mfaSetting);
			return mfaSetting;
		}
	}

	/**
	 * Takes mfaLock so that a removal or replacement cannot interleave with a first read that is
	 * storing a default.
	 */
	public void setMfaSettings(MfaSettings mfaSettings)
	{
		synchronized (mfaLock)
		{
			if (mfaSettings == null) removeSubKeys(MfaSettings.class);
			else setSubKey(mfaSettings);
		}
	}

	public PasswordSettings getPasswordSettings()
	{
		@SuppressWarnings("unchecked") List <PasswordSettings> passwordSettings = getSubKeys(PasswordSettings.class);
		return passwordSettings.isEmpty() ? new PasswordSettings() : passwordSettings.get(0);
	}

	/**
	 * Has no lock, unlike the five lazily created sections; the null check alone decides between
	 * removing and storing.
	 */
	public void setPasswordSettings(PasswordSettings passwordSettings)
	{
		if (passwordSettings == null) removeSubKeys(PasswordSettings.class);
		else setSubKey(passwordSettings);
	}

	/**
	 * No lock is taken here, so the lookup reflects the sub-keys at the moment getSubKeys is
	 * called.
	 */
	public MaximumBackupSetsSettings getMaximumBackupSetsSettings()
	{
		@SuppressWarnings("unchecked") List <MaximumBackupSetsSettings> maximumBackupSetsSettings = getSubKeys(MaximumBackupSetsSettings.class);
		return maximumBackupSetsSettings.isEmpty() ? new MaximumBackupSetsSettings() : maximumBackupSetsSettings.get(0);
	}

	public void setMaximumBackupSetsSettings(MaximumBackupSetsSettings maximumBackupSetsSettings)
	{
		if (maximumBackupSetsSettings == null) removeSubKeys(MaximumBackupSetsSettings.class);
		else setSubKey(maximumBackupSetsSettings);
	}

	public CloudBackupSourceSettings getCloudBackupSourceSettings()
	{
		@SuppressWarnings("unchecked") List <CloudBackupSourceSettings> cloudBackupSourceSettings = getSubKeys(CloudBackupSourceSettings.class);
		return cloudBackupSourceSettings.isEmpty() ? new CloudBackupSourceSettings() : cloudBackupSourceSettings.get(0);
	}

	public void setCloudBackupSourceSettings(CloudBackupSourceSettings cloudBackupSourceSettings)
	{
		if (cloudBackupSourceSettings == null) removeSubKeys(CloudBackupSourceSettings.class);
		else setSubKey(cloudBackupSourceSettings);
	}

	public BackupDestinationSettings getBackupDestinationSettings()
	{
		@SuppressWarnings("unchecked") List <BackupDestinationSettings> backupDestinationSettings = getSubKeys(BackupDestinationSettings.class);
		return backupDestinationSettings.isEmpty() ? new BackupDestinationSettings() : backupDestinationSettings.get(0);
	}

	public void setBackupDestinationSettings(BackupDestinationSettings backupDestinationSettings)
	{
		if (backupDestinationSettings == null) removeSubKeys(BackupDestinationSettings.class);
		else setSubKey(backupDestinationSettings);
	}

	public EmailReportSettings getEmailReportSettings()
	{
		@SuppressWarnings("unchecked") List <EmailReportSettings> emailReportSettings = getSubKeys(EmailReportSettings.class);
		return emailReportSettings.isEmpty() ? new EmailReportSettings() : emailReportSettings.get(0);
	}

	public void setEmailReportSettings(EmailReportSettings emailReportSettings)
	{
		if (emailReportSettings == null) removeSubKeys(EmailReportSettings.class);
		else setSubKey(emailReportSettings);
	}

	public EncryptionKeySettings getEncryptionKeySettings()
	{
		@SuppressWarnings("unchecked") List <EncryptionKeySettings> encryptionKeySettings = getSubKeys(EncryptionKeySettings.class);
		return encryptionKeySettings.isEmpty() ? new EncryptionKeySettings() : encryptionKeySettings.get(0);
	}

	public void setEncryptionKeySettings(EncryptionKeySettings encryptionKeySettings)
	{
		if (encryptionKeySettings == null) removeSubKeys(EncryptionKeySettings.class);
		else setSubKey(encryptionKeySettings);
	}

	public HostLimitSettings getHostLimitSettings()
	{
		@SuppressWarnings("unchecked") List <HostLimitSettings> hostLimitSettings = getSubKeys(HostLimitSettings.class);
		return hostLimitSettings.isEmpty() ? new HostLimitSettings() : hostLimitSettings.get(0);
	}

	public void setHostLimitSettings(HostLimitSettings hostLimitSettings)
	{
		if (hostLimitSettings == null) removeSubKeys(HostLimitSettings.class);
		else setSubKey(hostLimitSettings);
	}

	public AdvertisementSettings getAdvertisementSettings()
	{
		@SuppressWarnings("unchecked") List <AdvertisementSettings> advertisementSettings = getSubKeys(AdvertisementSettings.class);
		return advertisementSettings.isEmpty() ? new AdvertisementSettings() : advertisementSettings.get(0);
	}

	/**
	 * Follows the same rule as the other setters: null removes all run direct sub-keys, anything
	 * else goes to setSubKey.
	 */
	public void setRunDirectLimitSettings(RunDirectLimitSettings runDirectLimitSettings)
	{
		if (runDirectLimitSettings == null) removeSubKeys(RunDirectLimitSettings.class);
		else setSubKey(runDirectLimitSettings);
	}

	public RunDirectLimitSettings getRunDirectLimitSettings()
	{
		@SuppressWarnings("unchecked") List <RunDirectLimitSettings> runDirectLimitSettings = getSubKeys(RunDirectLimitSettings.class);
		return runDirectLimitSettings.isEmpty() ? new RunDirectLimitSettings() : runDirectLimitSettings.get(0);
	}

	/**
	 * Same lazy create-and-store pattern as getQuotaSettings, guarded by loginWebConsoleLock.
	 */
	public LoginWebConsoleSettings getLoginWebConsoleSettings()
	{
		synchronized (loginWebConsoleLock)
		{
			@SuppressWarnings("unchecked") List <LoginWebConsoleSettings> loginWebConsoleSettings = getSubKeys(LoginWebConsoleSettings.class);
			if (!loginWebConsoleSettings.isEmpty()) return loginWebConsoleSettings.get(0);
			LoginWebConsoleSettings loginWebConsoleSetting = new LoginWebConsoleSettings();
			setLoginWebConsoleSettings(loginWebConsoleSetting);
			return loginWebConsoleSetting;
		}
	}

	public void setLoginWebConsoleSettings(LoginWebConsoleSettings LoginWebConsoleSettings)
	{
		synchronized (loginWebConsoleLock)
		{
			if (LoginWebConsoleSettings == null) removeSubKeys(LoginWebConsoleSettings.class);
			else setSubKey(LoginWebConsoleSettings);
		}
	}

	public void setAdvertisementSettings(AdvertisementSettings advertisementSettings)
	{
		if (advertisementSettings == null) removeSubKeys(AdvertisementSettings.class);
		else setSubKey(advertisementSettings);
	}

	/**
	 * Same lazy create-and-store pattern, guarded by sharedQuotaLock, which is separate from
	 * quotaLock and userQuotaLock.
	 */
	public SharedQuotaSettings getSharedQuotaSettings()
	{
		synchronized (sharedQuotaLock)
		{
			@SuppressWarnings("unchecked") List <SharedQuotaSettings> sharedQuotaSettings = getSubKeys(SharedQuotaSettings.class);
			if (!sharedQuotaSettings.isEmpty()) return sharedQuotaSettings.get(0);
			SharedQuotaSettings sharedQuotaSetting = new SharedQuotaSettings();
			setSharedQuotaSettings(sharedQuotaSetting);
			return sharedQuotaSetting;
		}
	}

	public void setSharedQuotaSettings(SharedQuotaSettings SharedQuotaSettings)
	{
		synchronized (sharedQuotaLock)
		{
			if (SharedQuotaSettings == null) removeSubKeys(SharedQuotaSettings.class);
			else setSubKey(SharedQuotaSettings);
		}
	}

	/**
	 * Same lazy create-and-store pattern, guarded by userQuotaLock.
	 */
	public UserQuotaSettings getUserQuotaSettings()
	{
		synchronized (userQuotaLock)
		{
			@SuppressWarnings("unchecked") List <UserQuotaSettings> userQuotaSettings = getSubKeys(UserQuotaSettings.class);
			if (!userQuotaSettings.isEmpty()) return userQuotaSettings.get(0);
			UserQuotaSettings userQuotaSetting = new UserQuotaSettings();
			setUserQuotaSettings(userQuotaSetting);
			return userQuotaSetting;
		}
	}

	public void setUserQuotaSettings(UserQuotaSettings UserQuotaSettings)
	{
		synchronized (userQuotaLock)
		{
			if (UserQuotaSettings == null) removeSubKeys(UserQuotaSettings.class);
			else setSubKey(UserQuotaSettings);
		}
	}

	/**
	 * Compares the sections one by one in a fixed order with the inherited isEqual helper and
	 * returns false at the first pair that differs. Because it reads through the getters, a
	 * comparison can store default quota, MFA, web console, shared quota and user quota sub-keys
	 * in either object. A missing unlocked section compares as a fresh default.
	 */
	public boolean equals(Object obj)
	{
		// The instanceof test already rejects null, and instances of subclasses also pass it.
		if (obj == null || !(obj instanceof UserSettings)) return false;
		UserSettings settings = (UserSettings) obj;

		if (!isEqual(getQuotaSettings(), settings.getQuotaSettings())) return false;
		if (!isEqual(getLogonSettings(), settings.getLogonSettings())) return false;
		if (!isEqual(getMfaSettings(), settings.getMfaSettings())) return false;
		if (!isEqual(getPasswordSettings(), settings.getPasswordSettings())) return false;
		if (!isEqual(getMaximumBackupSetsSettings(), settings.getMaximumBackupSetsSettings())) return false;
		if (!isEqual(getCloudBackupSourceSettings(), settings.getCloudBackupSourceSettings())) return false;
		if (!isEqual(getBackupDestinationSettings(), settings.getBackupDestinationSettings())) return false;
		if (!isEqual(getEmailReportSettings(), settings.getEmailReportSettings())) return false;
		if (!isEqual(getEncryptionKeySettings(), settings.getEncryptionKeySettings())) return false;
		if (!isEqual(getHostLimitSettings(), settings.getHostLimitSettings())) return false;
		if (!isEqual(getAdvertisementSettings(), settings.getAdvertisementSettings())) return false;
		if (!isEqual(getRunDirectLimitSettings(), settings.getRunDirectLimitSettings())) return false;
		if (!isEqual(getLoginWebConsoleSettings(), settings.getLoginWebConsoleSettings())) return false;
		if (!isEqual(getSharedQuotaSettings(), settings.getSharedQuotaSettings())) return false;
		if (!isEqual(getUserQuotaSettings(), settings.getUserQuotaSettings())) return false;
		return true;
	}

	/**
	 * Joins all fifteen sections in the same order as equals, each through the inherited toString
	 * helper. Like equals, it can store defaults for the five lazily created sections.
	 */
	public String toString()
	{
		return "User Settings : Quota Settings = [" + toString(getQuotaSettings()) + "], Logon Settings = [" + toString(getLogonSettings()) + "], MFA Settings = [" + toString(getMfaSettings()) + "], Password Settings = [" + toString(getPasswordSettings()) + "], Maximum Backup Sets Per User Settings = [" + toString(getMaximumBackupSetsSettings()) + "], Cloud Backup Source Settings = [" + toString(getCloudBackupSourceSettings()) + "], Backup Destination Settings = [" + toString(getBackupDestinationSettings()) + "], Email Report Settings = [" + toString(getEmailReportSettings()) + "], Encryption Key Settings = [" + toString(getEncryptionKeySettings()) + "], Host Limit Settings = [" + toString(getHostLimitSettings()) + "], Advertisement Settings = [" + toString(getAdvertisementSettings()) + "], Run Direct Limit Settings = [" + toString(getRunDirectLimitSettings()) + "], Web Login Console Settings = [" + toString(getLoginWebConsoleSettings()) + "], Shared Quota Settings = [" + toString(getSharedQuotaSettings()) + "], User Quota Settings = [" + toString(getUserQuotaSettings()) + "]";
	}

	/**
	 * Hands a newly built UserSettings, already holding default sections, to the inherited clone
	 * helper and casts what it returns.
	 */
	@Override
	public UserSettings clone()
	{
		return (UserSettings) clone(new UserSettings());
	}

	/**
	 * Null yields a clone of this object. Any key that is not a UserSettings is refused with
	 * IllegalArgumentException before the inherited copy runs.
	 */
	@Override
	public UserSettings copy(IKey key)
	{
		if (key == null) return clone();
		if (!(key instanceof UserSettings)) throw new IllegalArgumentException("[UserSettings.copy] Incompatible type, UserSettings object is required.");
		return (UserSettings) super.copy(key);
	}

	/**
	 * Only delegates to Key, leaving its behaviour unchanged.
	 */
	@Override
	public String getID()
	{
		return super.getID();
	}

	/**
	 * Only delegates to Key, leaving its behaviour unchanged.
	 */
	@Override
	public boolean isReadOnly()
	{
		return super.isReadOnly();
	}
}
