/*
 * Groups fifteen kinds of per-user policy settings as sub-keys of one key, with a getter and
 * setter for each kind. A getter returns the first sub-key of the requested class. If none exists,
 * five kinds (quota, MFA, web console login, shared quota, user quota) create a default and store
 * it under their own lock, while the other ten return a default without storing it. A setter
 * stores the given object, or on null removes every sub-key of that class. equals and toString
 * read all fifteen kinds through these getters.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

public class UserSettings extends Key
{
	/**
	 * Only the five types whose getters store a default when none is found get a lock. The lock
	 * makes the empty check and the store one step against a concurrent get or set of the same
	 * type.
	 */
	private final Object	loginWebConsoleLock		= new Object();
	private final Object	quotaSettingsLock		= new Object();
	private final Object	sharedQuotaSettingsLock	= new Object();
	private final Object	userQuotaSettingsLock	= new Object();
	private final Object	mfaSettingsLock			= new Object();

	public UserSettings()
	{
		// Supplies a new default object for each of the fifteen kinds, in the parameter order of
		// the full constructor.
		this(new QuotaSettings(), new LogonSettings(), new MfaSettings(), new PasswordSettings(), new MaximumBackupSetsSettings(), new CloudBackupSourceSettings(), new BackupDestinationSettings(), new EmailReportSettings(), new EncryptionKeySettings(), new HostLimitSettings(),
				new AdvertisementSettings(), new RunDirectLimitSettings(), new LoginWebConsoleSettings(), new SharedQuotaSettings(), new UserQuotaSettings());
	}

	public UserSettings(QuotaSettings quotaSettings, LogonSettings logonSettings, MfaSettings mfaSettings, PasswordSettings passwordSettings, MaximumBackupSetsSettings maximumBackupSetsSettings, CloudBackupSourceSettings cloudBackupSourceSettings, BackupDestinationSettings backupDestinationSettings, EmailReportSettings emailReportSettings, EncryptionKeySettings encryptionKeySettings, HostLimitSettings hostLimitSettings,
			AdvertisementSettings advertisementSettings, RunDirectLimitSettings runDirectLimitSettings, LoginWebConsoleSettings loginWebConsoleSettings, SharedQuotaSettings sharedQuotaSettings, UserQuotaSettings userQuotaSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings");
		// Each argument is attached with addSubKey and a false flag. The getters later find these
		// objects by class, not by position.
		addSubKey(quotaSettings, false);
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
		addSubKey(sharedQuotaSettings, false);
		addSubKey(userQuotaSettings, false);
	}

	public QuotaSettings getQuotaSettings()
	{
		synchronized (quotaSettingsLock)
		{
			// Only the first element is returned. Any further QuotaSettings sub-keys in the list
			// are ignored by this getter.
			List l = getSubKeys(QuotaSettings.class);
			if (!l.isEmpty())
			{
				return (QuotaSettings) l.get(0);
			}
			else
			{
				QuotaSettings quotaSettings = new QuotaSettings();
				// setQuotaSettings takes quotaSettingsLock again. Java monitors are reentrant, so
				// this nested call does not block the thread that already holds the lock.
				setQuotaSettings(quotaSettings);
				return quotaSettings;
			}
		}

	}

	public void setQuotaSettings(QuotaSettings quotaSettings)
	{
		synchronized (quotaSettingsLock)
		{
			// Null removes every QuotaSettings sub-key, so the next getQuotaSettings call creates
			// and stores a fresh default.
			if (quotaSettings == null)
				removeSubKeys(QuotaSettings.class);
			else
				setSubKey(quotaSettings);
		}
	}

	public LogonSettings getLogonSettings()
	{
		List l = getSubKeys(LogonSettings.class);
		// When no LogonSettings sub-key exists, the returned default is not stored. Changes made
		// to it are lost unless the object is passed to setLogonSettings.
		return !l.isEmpty() ? (LogonSettings) l.get(0) : new LogonSettings();
	}

	public void setLogonSettings(LogonSettings logonSettings)
	{
		// Null removes every LogonSettings sub-key, after which the getter again returns an
		// unstored default.
		if (logonSettings == null)
			removeSubKeys(LogonSettings.class);
		else
			setSubKey(logonSettings);
	}

	/**
	 * Unlike most getters here, this one stores the default when none is found, guarded by
	 * mfaSettingsLock.
	 */
	public MfaSettings getMfaSettings()
	{
		synchronized (mfaSettingsLock)
		{
			// The list is read inside the lock so the empty check and the store below happen as
			// one step.
			List l = getSubKeys(MfaSettings.class);
			if (!l.isEmpty())
			{
				return (MfaSettings) l.get(0);
			}
			else
			{
				MfaSettings mfaSettings = new MfaSettings();

				// the setting is missing, so create and store it
				setMfaSettings(mfaSettings);
				return mfaSettings;
			}
		}
	}

	public void setMfaSettings(MfaSettings mfaSettings)
	{
		synchronized (mfaSettingsLock)
		{
			// Holds the same lock as getMfaSettings. After a null here, a later get stores a new
			// default.
			if (mfaSettings == null)
				removeSubKeys(MfaSettings.class);
			else
				setSubKey(mfaSettings);
		}
	}

	public PasswordSettings getPasswordSettings()
	{
		List l = getSubKeys(PasswordSettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (PasswordSettings) l.get(0) : new PasswordSettings();
	}

	public void setPasswordSettings(PasswordSettings passwordSettings)
	{
		if (passwordSettings == null)
			removeSubKeys(PasswordSettings.class);
		else
			setSubKey(passwordSettings);
	}

	public MaximumBackupSetsSettings getMaximumBackupSetsSettings()
	{
		List l = getSubKeys(MaximumBackupSetsSettings.class);
		// When no sub-key exists, the returned default is not stored, so edits to it need a call
		// to setMaximumBackupSetsSettings to be kept.
		return !l.isEmpty() ? (MaximumBackupSetsSettings) l.get(0) : new MaximumBackupSetsSettings();
	}

	public void setMaximumBackupSetsSettings(MaximumBackupSetsSettings maximumBackupSetsSettings)
	{
		if (maximumBackupSetsSettings == null)
			removeSubKeys(MaximumBackupSetsSettings.class);
		else
			setSubKey(maximumBackupSetsSettings);
	}

	public CloudBackupSourceSettings getCloudBackupSourceSettings()
	{
		List l = getSubKeys(CloudBackupSourceSettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (CloudBackupSourceSettings) l.get(0) : new CloudBackupSourceSettings();
	}

	public void setCloudBackupSourceSettings(CloudBackupSourceSettings cloudBackupSourceSettings)
	{
		if (cloudBackupSourceSettings == null)
			removeSubKeys(CloudBackupSourceSettings.class);
		else
			setSubKey(cloudBackupSourceSettings);
	}

	public BackupDestinationSettings getBackupDestinationSettings()
	{
		List l = getSubKeys(BackupDestinationSettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (BackupDestinationSettings) l.get(0) : new BackupDestinationSettings();
	}

	public void setBackupDestinationSettings(BackupDestinationSettings backupDestinationSettings)
	{
		if (backupDestinationSettings == null)
			removeSubKeys(BackupDestinationSettings.class);
		else
			setSubKey(backupDestinationSettings);
	}

	public EmailReportSettings getEmailReportSettings()
	{
		List l = getSubKeys(EmailReportSettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (EmailReportSettings) l.get(0) : new EmailReportSettings();
	}

	public void setEmailReportSettings(EmailReportSettings emailReportSettings)
	{
		if (emailReportSettings == null)
			removeSubKeys(EmailReportSettings.class);
		else
			setSubKey(emailReportSettings);
	}

	public EncryptionKeySettings getEncryptionKeySettings()
	{
		List l = getSubKeys(EncryptionKeySettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (EncryptionKeySettings) l.get(0) : new EncryptionKeySettings();
	}

	public void setEncryptionKeySettings(EncryptionKeySettings encryptionKeySettings)
	{
		if (encryptionKeySettings == null)
			removeSubKeys(EncryptionKeySettings.class);
		else
			setSubKey(encryptionKeySettings);
	}

	public HostLimitSettings getHostLimitSettings()
	{
		List l = getSubKeys(HostLimitSettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (HostLimitSettings) l.get(0) : new HostLimitSettings();
	}

	public void setHostLimitSettings(HostLimitSettings hostLimitSettings)
	{
		if (hostLimitSettings == null)
			removeSubKeys(HostLimitSettings.class);
		else
			setSubKey(hostLimitSettings);
	}

	public AdvertisementSettings getAdvertisementSettings()
	{
		List l = getSubKeys(AdvertisementSettings.class);
		// Uses the same unstored-default rule. Its setter, setAdvertisementSettings, appears
		// further down.
		return !l.isEmpty() ? (AdvertisementSettings) l.get(0) : new AdvertisementSettings();
	}

	/**
	 * Takes no lock. Null removes every RunDirectLimitSettings sub-key.
	 */
	public void setRunDirectLimitSettings(RunDirectLimitSettings settings)
	{
		if (settings == null)
			removeSubKeys(RunDirectLimitSettings.class);
		else
			setSubKey(settings);
	}

	public RunDirectLimitSettings getRunDirectLimitSettings()
	{
		List l = getSubKeys(RunDirectLimitSettings.class);
		// Uses the same unstored-default rule as getLogonSettings.
		return !l.isEmpty() ? (RunDirectLimitSettings) l.get(0) : new RunDirectLimitSettings();
	}

	public LoginWebConsoleSettings getLoginWebConsoleSettings()
	{
		// Like getQuotaSettings, this stores a default on the first read that finds nothing.
		synchronized (loginWebConsoleLock)
		{
			List l = getSubKeys(LoginWebConsoleSettings.class);

			if (!l.isEmpty())
			{
				return (LoginWebConsoleSettings) l.get(0);
			}
			else
			{
				LoginWebConsoleSettings ret = new LoginWebConsoleSettings();
				// Reentrant call into the setter while loginWebConsoleLock is already held.
				setLoginWebConsoleSettings(ret);
				return ret;
			}
		}

	}

	public void setLoginWebConsoleSettings(LoginWebConsoleSettings ret)
	{
		synchronized (loginWebConsoleLock)
		{
			// Null removes every LoginWebConsoleSettings sub-key, and the next read then stores a
			// fresh default.
			if (ret == null)
			{
				removeSubKeys(LoginWebConsoleSettings.class);
			}
			else
			{
				setSubKey(ret);
			}
		}

	}

	public void setAdvertisementSettings(AdvertisementSettings advertisementSettings)
	{
		// Takes no lock. Null removes every AdvertisementSettings sub-key.
		if (advertisementSettings == null)
			removeSubKeys(AdvertisementSettings.class);
		else
			setSubKey(advertisementSettings);
	}

	public SharedQuotaSettings getSharedQuotaSettings()
	{
		// Follows the same locked store-on-first-read pattern as getQuotaSettings, using
		// sharedQuotaSettingsLock.
		synchronized (sharedQuotaSettingsLock)
		{
			List l = getSubKeys(SharedQuotaSettings.class);
			if (!l.isEmpty())
			{
				return (SharedQuotaSettings) l.get(0);
			}
			else
			{
				SharedQuotaSettings sharedQuotaSettings = new SharedQuotaSettings();
				// The nested setter takes the lock this thread already holds, so it does not
				// block.
				setSharedQuotaSettings(sharedQuotaSettings);
				return sharedQuotaSettings;
			}
		}

	}

	public void setSharedQuotaSettings(SharedQuotaSettings sharedQuotaSettings)
	{
		synchronized (sharedQuotaSettingsLock)
		{
			// Null clears the kind, and the next get stores a new default.
			if (sharedQuotaSettings == null)
				removeSubKeys(SharedQuotaSettings.class);
			else
				setSubKey(sharedQuotaSettings);
		}
	}

	public UserQuotaSettings getUserQuotaSettings()
	{
		// Follows the same locked store-on-first-read pattern, using userQuotaSettingsLock.
		synchronized (userQuotaSettingsLock)
		{
			List l = getSubKeys(UserQuotaSettings.class);
			if (!l.isEmpty())
			{
				return (UserQuotaSettings) l.get(0);
			}
			else
			{
				UserQuotaSettings userQuotaSettings = new UserQuotaSettings();
				// Reentrant call while userQuotaSettingsLock is held.
				setUserQuotaSettings(userQuotaSettings);
				return userQuotaSettings;
			}
		}

	}

	public void setUserQuotaSettings(UserQuotaSettings userQuotaSettings)
	{
		synchronized (userQuotaSettingsLock)
		{
			// Null clears the kind, and the next get stores a new default.
			if (userQuotaSettings == null)
				removeSubKeys(UserQuotaSettings.class);
			else
				setSubKey(userQuotaSettings);
		}
	}

	@Override
	public boolean equals(Object o)
	{
		// Null and non-UserSettings objects give false.
		if (o != null && (o instanceof UserSettings))
		{
			UserSettings other = (UserSettings) o;
			// The fifteen kinds are compared in a fixed order, and the method returns false at the
			// first pair that isEqual rejects. Five of these getters store a default when nothing
			// is found, so a comparison can add sub-keys to both this object and other.
			if (!isEqual(getQuotaSettings(), other.getQuotaSettings()))
			{
				return false;
			}
			else if (!isEqual(getLogonSettings(), other.getLogonSettings()))
			{
				return false;
			}
			else if (!isEqual(getMfaSettings(), other.getMfaSettings()))
			{
				return false;
			}
			else if (!isEqual(getPasswordSettings(), other.getPasswordSettings()))
			{
				return false;
			}
			else if (!isEqual(getMaximumBackupSetsSettings(), other.getMaximumBackupSetsSettings()))
			{
				return false;
			}
			else if (!isEqual(getCloudBackupSourceSettings(), other.getCloudBackupSourceSettings()))
			{
				return false;
			}
			else if (!isEqual(getBackupDestinationSettings(), other.getBackupDestinationSettings()))
			{
				return false;
			}
			else if (!isEqual(getEmailReportSettings(), other.getEmailReportSettings()))
			{
				return false;
			}
			else if (!isEqual(getEncryptionKeySettings(), other.getEncryptionKeySettings()))
			{
				return false;
			}
			else if (!isEqual(getHostLimitSettings(), other.getHostLimitSettings()))
			{
				return false;
			}
			else if (!isEqual(getAdvertisementSettings(), other.getAdvertisementSettings()))
			{
				return false;
			}
			else if (!isEqual(getRunDirectLimitSettings(), other.getRunDirectLimitSettings()))
			{
				return false;
			}
			else if (!isEqual(getLoginWebConsoleSettings(), other.getLoginWebConsoleSettings()))
			{
				return false;
			}
			else if (!isEqual(getSharedQuotaSettings(), other.getSharedQuotaSettings()))
			{
				return false;
			}
			else if (!isEqual(getUserQuotaSettings(), other.getUserQuotaSettings()))
			{
				return false;
			}
			else
			{
				// Reached only when all fifteen pairs match.
				return true;
			}
		}
		else
		{
			return false;
		}
	}

	@Override
	public String toString()
	{
		// Reads every kind through its getter. The five storing getters can add defaults to this
		// object here, and for the other ten an absent kind prints as a fresh default.
		return "User Settings : Quota Settings = [" + toString(getQuotaSettings()) + "], " + "Logon Settings = [" + toString(getLogonSettings()) + "], " + "MFA Settings = [" + toString(getMfaSettings()) + "], " + "Password Settings = [" + toString(getPasswordSettings()) + "], " + "Maximum Backup Sets Per User Settings = [" + toString(getMaximumBackupSetsSettings()) + "], " + "Cloud Backup Source Settings = [" + toString(getCloudBackupSourceSettings()) + "], " + "Backup Destination Settings = [" + toString(getBackupDestinationSettings()) + "], " + "Email Report Settings = [" + toString(getEmailReportSettings()) + "], " + "Encryption Key Settings = [" + toString(getEncryptionKeySettings()) + "], " + "Host Limit Settings = [" + toString(getHostLimitSettings()) + "], " + "Advertisement Settings = [" + toString(getAdvertisementSettings()) + "], " + "Run Direct Limit Settings = [" + toString(getRunDirectLimitSettings()) + "], " + "Web Login Console Settings = [" + toString(getLoginWebConsoleSettings()) + "], " + "Shared Quota Settings = [" + toString(getSharedQuotaSettings()) + "], " + "User Quota Settings = [" + toString(getUserQuotaSettings()) + "]";
	}

	@Override
	public UserSettings clone()
	{
		// Starts from a default-built instance that holds all fifteen default kinds and passes it
		// to the inherited clone.
		return (UserSettings) clone(new UserSettings());
	}

	@Override
	public UserSettings copy(IKey source)
	{
		// A null source gives a clone of this object. A source of any other type throws
		// IllegalArgumentException before the inherited copy runs.
		if (source == null)
		{
			return clone();
		}
		else if (! (source instanceof UserSettings))
		{
			throw new IllegalArgumentException("[UserSettings.copy] Incompatible type, UserSettings object is required.");
		}
		else
		{
			return (UserSettings) super.copy(source);
		}
	}

	@Override
	@JsonIgnore
	public String getID()
    {
	    // Returns the inherited value. The override carries @JsonIgnore so that Jackson skips this
	    // property.
	    return super.getID();
    }

	@Override
	@JsonIgnore
	public boolean isReadOnly() {
        // Returns the inherited value, with @JsonIgnore so that Jackson leaves this property out.
        return super.isReadOnly();
    }
}
