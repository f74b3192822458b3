package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * <b>Details</b>
 *
 * <p>
 *   This is the Key class which is organized under the key
 * "com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings". This class is created to
 * define all policy User Settings options, which contain the information like QuotaSettings, LogonSettings,
 * PasswordSettings, MaximumBackupSetsSettings, CloudBackupSourceSettings, BackupDestinationSettings,
 * EmailReportSettings, EncryptionKeySettings, HostLimitSettings, AdvertisementSettings and
 * RunDirectLimitSettings, each stored as a sub key.
 * </p>
 */
@JsonIgnoreProperties({ "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize",
						"Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
						"InheritParentAttribs", "Content", "ReadOnly", "AllowMultiple", "KeyName", "Id" })
public class UserSettings extends Key
{

	/**
	 * <b>Details</b>
	 *
	 * <p>
	 *   Create a UserSettings instance
	 * </p>
	 */
	public UserSettings()
	{
		// Every sub key starts as a default instance, so a UserSettings built this way already
		// holds all eleven settings.
		this(new QuotaSettings(),
			 new LogonSettings(),
			 new PasswordSettings(),
			 new MaximumBackupSetsSettings(),
			 new CloudBackupSourceSettings(),
			 new BackupDestinationSettings(),
			 new EmailReportSettings(),
			 new EncryptionKeySettings(),
			 new HostLimitSettings(),
			 new AdvertisementSettings(),
			 new RunDirectLimitSettings());
	}

	/**
	 * <b>Details</b>
	 *
	 * <p>
	 *   Create a UserSettings instance with specific QuotaSettings, LogonSettings, PasswordSettings,
	 *   MaximumBackupSetsSettings, CloudBackupSourceSettings, BackupDestinationSettings, EmailReportSettings,
	 *   EncryptionKeySettings, HostLimitSettings, AdvertisementSettings, and RunDirectLimitSettings
	 * </p>
	 *
	 * @param aQuotaSettings      <code>QuotaSettings</code> settings
	 * @param aLogonSettings  <code>LogonSettings</code> settings
	 * @param aPasswordSettings   <code>PasswordSettings</code> settings
	 * @param aMaxBackupSetsSettings <code>MaximumBackupSetsSettings</code> settings
	 * @param aCloudBackupSourceSettings   <code>CloudBackupSourceSettings</code> settings
	 * @param aBackupDestinationSettings   <code>BackupDestinationSettings</code> settings
	 * @param aEmailReportSettings   <code>EmailReportSettings</code> settings
	 * @param aEncryptionKeySettings   <code>EncryptionKeySettings</code> settings
	 * @param aHostLimitSettings   <code>HostLimitSettings</code> settings
	 * @param aAdvertisementSettings       <code>AdvertisementSettings</code> settings
	 * @param aRunDirectLimitSettings   <code>RunDirectLimitSettings</code> settings
	 */
	public UserSettings(QuotaSettings aQuotaSettings,
						LogonSettings aLogonSettings,
						PasswordSettings aPasswordSettings,
						MaximumBackupSetsSettings aMaxBackupSetsSettings,
						CloudBackupSourceSettings aCloudBackupSourceSettings,
						BackupDestinationSettings aBackupDestinationSettings,
						EmailReportSettings aEmailReportSettings,
						EncryptionKeySettings aEncryptionKeySettings,
						HostLimitSettings aHostLimitSettings,
						AdvertisementSettings aAdvertisementSettings,
						RunDirectLimitSettings aRunDirectLimitSettings)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings");
		// Each setter ignores null, so a null argument leaves that sub key unset, and its getter
		// later returns a fresh default instance instead.
		setQuotaSettings(aQuotaSettings);
		setLogonSettings(aLogonSettings);
		setPasswordSettings(aPasswordSettings);
		setMaximumBackupSetsSettings(aMaxBackupSetsSettings);
		setCloudBackupSourceSettings(aCloudBackupSourceSettings);
		setBackupDestinationSettings(aBackupDestinationSettings);
		setEmailReportSettings(aEmailReportSettings);
		setEncryptionKeySettings(aEncryptionKeySettings);
		setHostLimitSettings(aHostLimitSettings);
		setAdvertisementSettings(aAdvertisementSettings);
		setRunDirectLimitSettings(aRunDirectLimitSettings);
	}

//-----------------------------------------------------------------------------
//    Properties - General
//-----------------------------------------------------------------------------

	/**
	 * <b>Details</b>
	 *
	 * <p>
	 *   Get the Quota Settings
	 * </p>
	 * @return Return {@link QuotaSettings}, if not found return an instance of {@link QuotaSettings}.
	 */
	public QuotaSettings getQuotaSettings()
	{
		Key lSubKey = null;
		try
		{
			// Only the first sub key stored under this name is read; any further ones with the
			// same name are ignored.
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		// instanceof is also false for null, so a missing sub key and one stored as some other Key
		// type both end in the default below.
		if (lSubKey instanceof QuotaSettings)
		{
			return (QuotaSettings) lSubKey;
		}
		// This fallback is not attached to this key, so changes made to it are lost unless it is
		// passed back through setQuotaSettings.
		return new QuotaSettings();
	}

	public void setQuotaSettings(QuotaSettings aQuotaSettings)
	{
		// Null is ignored rather than clearing the sub key, so this setter cannot remove a setting
		// that is already stored.
		if (aQuotaSettings == null)
		{
			return;
		}
		setSubKey(aQuotaSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public LogonSettings getLogonSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof LogonSettings)
		{
			return (LogonSettings) lSubKey;
		}
		return new LogonSettings();
	}

	public void setLogonSettings(LogonSettings aLogonSettings)
	{
		if (aLogonSettings == null)
		{
			return;
		}
		setSubKey(aLogonSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public PasswordSettings getPasswordSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof PasswordSettings)
		{
			return (PasswordSettings) lSubKey;
		}
		return new PasswordSettings();
	}

	public void setPasswordSettings(PasswordSettings aPasswordSettings)
	{
		if (aPasswordSettings == null)
		{
			return;
		}
		setSubKey(aPasswordSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public MaximumBackupSetsSettings getMaximumBackupSetsSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof MaximumBackupSetsSettings)
		{
			return (MaximumBackupSetsSettings) lSubKey;
		}
		return new MaximumBackupSetsSettings();
	}

	public void setMaximumBackupSetsSettings(MaximumBackupSetsSettings aMaximumBackupSetsSettings)
	{
		if (aMaximumBackupSetsSettings == null)
		{
			return;
		}
		setSubKey(aMaximumBackupSetsSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public CloudBackupSourceSettings getCloudBackupSourceSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudBackupSourceSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof CloudBackupSourceSettings)
		{
			return (CloudBackupSourceSettings) lSubKey;
		}
		return new CloudBackupSourceSettings();
	}

	public void setCloudBackupSourceSettings(CloudBackupSourceSettings aCloudBackupSourceSettings)
	{
		if (aCloudBackupSourceSettings == null)
		{
			return;
		}
		setSubKey(aCloudBackupSourceSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public BackupDestinationSettings getBackupDestinationSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof BackupDestinationSettings)
		{
			return (BackupDestinationSettings) lSubKey;
		}
		return new BackupDestinationSettings();
	}

	public void setBackupDestinationSettings(BackupDestinationSettings aBackupDestinationSettings)
	{
		if (aBackupDestinationSettings == null)
		{
			return;
		}
		setSubKey(aBackupDestinationSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public EmailReportSettings getEmailReportSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof EmailReportSettings)
		{
			return (EmailReportSettings) lSubKey;
		}
		return new EmailReportSettings();
	}

	public void setEmailReportSettings(EmailReportSettings aEmailReportSettings)
	{
		if (aEmailReportSettings == null)
		{
			return;
		}
		setSubKey(aEmailReportSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public EncryptionKeySettings getEncryptionKeySettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof EncryptionKeySettings)
		{
			return (EncryptionKeySettings) lSubKey;
		}
		return new EncryptionKeySettings();
	}

	public void setEncryptionKeySettings(EncryptionKeySettings aEncryptionKeySettings)
	{
		if (aEncryptionKeySettings == null)
		{
			return;
		}
		setSubKey(aEncryptionKeySettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public HostLimitSettings getHostLimitSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof HostLimitSettings)
		{
			return (HostLimitSettings) lSubKey;
		}
		return new HostLimitSettings();
	}

	public void setHostLimitSettings(HostLimitSettings aHostLimitSettings)
	{
		if (aHostLimitSettings == null)
		{
			return;
		}
		setSubKey(aHostLimitSettings);
	}

	// Same first-match lookup and unattached default instance as getQuotaSettings.
	public AdvertisementSettings getAdvertisementSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof AdvertisementSettings)
		{
			return (AdvertisementSettings) lSubKey;
		}
		return new AdvertisementSettings();
	}

	/**
	 * <b>Details</b>
	 *
	 * <p>
	 *   Sets the <code>com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings</code> user settings.
	 *   A null value is ignored.
	 * </p>
	 *
	 * @param aRunDirectLimitSettings <code>RunDirectLimitSettings</code> settings
	 */
	public void setRunDirectLimitSettings(RunDirectLimitSettings aRunDirectLimitSettings)
	{
		if (aRunDirectLimitSettings == null)
		{
			return;
		}

		setSubKey(aRunDirectLimitSettings);
	}

	/**
	 * <b>Details</b>
	 *
	 * <p>
	 *   Gets the <code>com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings</code> user settings.
	 *   Not found, returns an empty instance.
	 * </p>
	 *
	 * @return RunDirectLimitSettings
	 */
	public RunDirectLimitSettings getRunDirectLimitSettings()
	{
		Key lSubKey = null;
		try
		{
			lSubKey = (Key) getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.RunDirectLimitSettings").get(0);
		}
		catch (SettingRuntimeException.ElementNotFoundExpt e)
		{
		}

		if (lSubKey instanceof RunDirectLimitSettings)
		{
			return (RunDirectLimitSettings) lSubKey;
		}

		return new RunDirectLimitSettings();
	}

	public void setAdvertisementSettings(AdvertisementSettings aAdvertisementSettings)
	{
		if (aAdvertisementSettings == null)
		{
			return;
		}
		setSubKey(aAdvertisementSettings);
	}

//-----------------------------------------------------------------------------
//    Override methods
//-----------------------------------------------------------------------------

	/**
	 * Compares this Ixdaria Object to the specified object. The result is true if and only if the
	 * argument is not null, it is an UserSettings Ixdaria Object, and all individual sub Settings compared successfully
	 *
	 * @param  aObj  The object to compare this UserSettings against.
	 * @return true if the given object represents an UserSettings equal to this object, or false otherwise.
	 */
	@Override
	public boolean equals(Object aObj)
	{
		// Subclasses of UserSettings pass this check, so for them equality also covers only the
		// eleven settings compared below.
		if ( (aObj == null) || !(aObj instanceof UserSettings))
		{
			return false;
		}

		UserSettings lSource = (UserSettings) aObj;

		// The getters never return null, so isEqual always gets two instances, and a missing sub
		// key is compared as a fresh default instance.
		if (!isEqual(getQuotaSettings(), lSource.getQuotaSettings()))
		{
			return false;
		}

		if (!isEqual(getLogonSettings(), lSource.getLogonSettings()))
		{
			return false;
		}

		if (!isEqual(getPasswordSettings(), lSource.getPasswordSettings()))
		{
			return false;
		}

		if (!isEqual(getMaximumBackupSetsSettings(), lSource.getMaximumBackupSetsSettings()))
		{
			return false;
		}

		if (!isEqual(getCloudBackupSourceSettings(), lSource.getCloudBackupSourceSettings()))
		{
			return false;
		}

		if (!isEqual(getBackupDestinationSettings(), lSource.getBackupDestinationSettings()))
		{
			return false;
		}

		if (!isEqual(getEmailReportSettings(), lSource.getEmailReportSettings()))
		{
			return false;
		}

		if (!isEqual(getEncryptionKeySettings(), lSource.getEncryptionKeySettings()))
		{
			return false;
		}

		if (!isEqual(getHostLimitSettings(), lSource.getHostLimitSettings()))
		{
			return false;
		}

		if (!isEqual(getAdvertisementSettings(), lSource.getAdvertisementSettings()))
		{
			return false;
		}

		if (!isEqual(getRunDirectLimitSettings(), lSource.getRunDirectLimitSettings()))
		{
			return false;
		}

		return true;
	}

	/**
	 * <b>Details</b>
	 *
	 * <p>
	 *   Returns a String object representing this UserSettings Ixdaria object
	 * </p>
	 *
	 */
	@Override
	public String toString()
	{
		// Values are read through the getters, so a missing sub key is printed as a default
		// instance.
		return "User Settings : "
			   + "Quota Settings = [" + toString(getQuotaSettings()) + "]"
			   + ", Logon Settings = [" + toString(getLogonSettings()) + "]"
			   + ", Password Settings = [" + toString(getPasswordSettings()) + "]"
			   + ", Maximum Backup Sets Per User Settings = [" + toString(getMaximumBackupSetsSettings()) + "]"
			   + ", Cloud Backup Source Settings = [" + toString(getCloudBackupSourceSettings()) + "]"
			   + ", Backup Destination Settings = [" + toString(getBackupDestinationSettings()) + "]"
			   + ", Email Report Settings = [" + toString(getEmailReportSettings()) + "]"
			   + ", Encryption Key Settings = [" + toString(getEncryptionKeySettings()) + "]"
			   + ", Host Limit Settings = [" + toString(getHostLimitSettings()) + "]"
			   + ", Advertisement Settings = [" + toString(getAdvertisementSettings()) + "]"
			   + ", Run Direct Limit Settings = [" + toString(getRunDirectLimitSettings()) + "]";
	}

	/**
	 * Returns a copy of this UserSettings instance.
	 *
	 * @return a copy of this UserSettings instance
	 */
	@Override
	public UserSettings clone()
	{
		// The new target already holds eleven default sub keys from the no-argument constructor
		// before super.clone copies into it.
		return clone(new UserSettings());
	}

	/**
	 * <p>
	 *   Copies all properties of this <code>UserSettings</code>
	 *   object to the passed in object, which contains the newly
	 *   create object
	 * </p>
	 *
	 * @param aTarget The target of a clone operation.
	 * @return A new cloned UserSettings object.
	 */
	public UserSettings clone(UserSettings aTarget)
	{
		// A null target falls back to clone(), which always passes a new non-null instance, so
		// this recurses at most once.
		if (aTarget == null)
		{
			return clone();
		}

		super.clone(aTarget);

		return aTarget;
	}
}
