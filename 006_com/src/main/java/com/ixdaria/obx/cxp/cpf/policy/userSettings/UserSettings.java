/*
 * Exposes a policy's per-user settings as nine typed child keys held under one configuration key,
 * each reached through a getter and setter pair. Setters store a child with setSubKey. Getters
 * look the child up again by its fully qualified class name and hand back a fresh default object
 * when the lookup finds nothing or finds another type. The constructors fill all nine slots up
 * front, and equals, toString and clone all read through the getters, so in this class an absent
 * child behaves like a default one.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingRuntimeException.ElementNotFoundExpt;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips these property names when reading or writing JSON, so the serialised form carries
 * the typed settings getters instead of these generic key properties.
 */
@JsonIgnoreProperties(
{
	"Values", "ValueList", "ValueSize",
	"SubKeyList", "SubKeys", "SubKeySize",
	"Attributes", "AttributeList", "AttributeSize",
	"NestedValues", "IPriority", "Priority",
	"InheritParentAttribs", "Content", "ReadOnly",
	"AllowMultiple", "KeyName", "Id"
})
public class UserSettings extends Key
{
	// Each slot gets a fresh default object, so a new instance already holds all nine children.
	public UserSettings()
	{
		this(
			new QuotaSettings(), 
			new LogonSettings(), 
			new PasswordSettings(), 
			new MaximumBackupSetsSettings(), 
			new BackupDestinationSettings(), 
			new EmailReportSettings(), 
			new EncryptionKeySettings(), 
			new HostLimitSettings(), 
			new AdvertisementSettings());
	}
	
	public UserSettings(
			QuotaSettings quotaSettings, 
			LogonSettings logonSettings, 
			PasswordSettings passwordSettings,
			MaximumBackupSetsSettings maximumBackupSetsSettings, 
			BackupDestinationSettings backupDestinationSettings, 
			EmailReportSettings emailReportSettings,
			EncryptionKeySettings encryptionKeySettings, 
			HostLimitSettings hostLimitSettings, 
			AdvertisementSettings advertisementSettings) 
	{
		// The key is named after this class, and then the children are added one by one; a null
		// argument leaves its slot unfilled because every setter ignores null, and the matching
		// getter then yields a default.
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.UserSettings");
		setQuotaSettings(quotaSettings);
		setLogonSettings(logonSettings);
		setPasswordSettings(passwordSettings);
		setMaximumBackupSetsSettings(maximumBackupSetsSettings);
		setBackupDestinationSettings(backupDestinationSettings);
		setEmailReportSettings(emailReportSettings);
		setEncryptionKeySettings(encryptionKeySettings);
		setHostLimitSettings(hostLimitSettings);
		setAdvertisementSettings(advertisementSettings);
	}

	public QuotaSettings getQuotaSettings()
	{
		Key k = null;
		
		try 
		{
			// Only the first child stored under this name is used; if getSubKeys throws
			// ElementNotFoundExpt, the exception is swallowed and k stays null.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.QuotaSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		// A null k or a child of another type fails this test, so the caller gets a new default
		// object; this method does not attach that object, so changes to it stay off this key
		// unless it is passed to setQuotaSettings.
		if(k instanceof QuotaSettings)
		{
			return (QuotaSettings)k;
		}
		else
		{
			return new QuotaSettings();
		}
	}
	
	public void setQuotaSettings(QuotaSettings quotaSettings) 
	{
		// Null is ignored rather than clearing the slot, so an existing quota child stays in
		// place.
		if(quotaSettings == null)
			return;
		
		setSubKey(quotaSettings);
	}

	public LogonSettings getLogonSettings()
	{
		Key k = null;
		
		try 
		{
			// Same lookup as getQuotaSettings, keyed by the LogonSettings class name, with a fresh
			// default when absent or of another type.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.LogonSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof LogonSettings)
		{
			return (LogonSettings)k;
		}
		else
		{
			return new LogonSettings();
		}
	}
	
	public void setLogonSettings(LogonSettings logonSettings) 
	{
		if(logonSettings == null)
			return;
		
		setSubKey(logonSettings);
	}
	
	public PasswordSettings getPasswordSettings()
	{
		Key k = null;
		
		try 
		{
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.PasswordSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof PasswordSettings)
		{
			return (PasswordSettings)k;
		}
		else
		{
			return new PasswordSettings();
		}
	}
	
	public void setPasswordSettings(PasswordSettings passwordSettings) 
	{
		if(passwordSettings == null)
			return;
		
		setSubKey(passwordSettings);
	}
	
	public MaximumBackupSetsSettings getMaximumBackupSetsSettings()
	{
		Key k = null;
		
		try 
		{
			// The name string must match the key under which the child was stored, or this getter
			// always returns a fresh default.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.MaximumBackupSetsSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof MaximumBackupSetsSettings)
		{
			return (MaximumBackupSetsSettings)k;
		}
		else
		{
			return new MaximumBackupSetsSettings();
		}
	}
	
	public void setMaximumBackupSetsSettings(MaximumBackupSetsSettings maximumBackupSetsSettings) 
	{
		if(maximumBackupSetsSettings == null)
			return;
		
		setSubKey(maximumBackupSetsSettings);
	}
	
	public BackupDestinationSettings getBackupDestinationSettings()
	{
		Key k = null;
		
		try 
		{
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.BackupDestinationSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof BackupDestinationSettings)
		{
			return (BackupDestinationSettings)k;
		}
		else
		{
			return new BackupDestinationSettings();
		}
	}
	
	public void setBackupDestinationSettings(BackupDestinationSettings backupDestinationSettings) 
	{
		if(backupDestinationSettings == null)
			return;
		
		setSubKey(backupDestinationSettings);
	}
	
	public EmailReportSettings getEmailReportSettings()
	{
		Key k = null;
		
		try 
		{
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof EmailReportSettings)
		{
			return (EmailReportSettings)k;
		}
		else
		{
			return new EmailReportSettings();
		}
	}
	
	public void setEmailReportSettings(EmailReportSettings emailReportSettings) 
	{
		if(emailReportSettings == null)
			return;
		
		setSubKey(emailReportSettings);
	}
	
	public EncryptionKeySettings getEncryptionKeySettings()
	{
		Key k = null;
		
		try 
		{
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.EncryptionKeySettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof EncryptionKeySettings)
		{
			return (EncryptionKeySettings)k;
		}
		else
		{
			return new EncryptionKeySettings();
		}
	}
	
	public void setEncryptionKeySettings(EncryptionKeySettings encryptionKeySettings) 
	{
		if(encryptionKeySettings == null)
			return;
		
		setSubKey(encryptionKeySettings);
	}
	
	public HostLimitSettings getHostLimitSettings()
	{
		Key k = null;
		
		try 
		{
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.HostLimitSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof HostLimitSettings)
		{
			return (HostLimitSettings)k;
		}
		else
		{
			return new HostLimitSettings();
		}
	}
	
	public void setHostLimitSettings(HostLimitSettings hostLimitSettings) 
	{
		if(hostLimitSettings == null)
			return;
		
		setSubKey(hostLimitSettings);
	}
	
	public AdvertisementSettings getAdvertisementSettings()
	{
		Key k = null;
		
		try 
		{
			// As with the other getters, a miss here returns an unattached default
			// AdvertisementSettings.
			k = getSubKeys("com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings").get(0);
		}
		catch (ElementNotFoundExpt e) {}
		
		if(k instanceof AdvertisementSettings)
		{
			return (AdvertisementSettings)k;
		}
		else
		{
			return new AdvertisementSettings();
		}
	}
	
	public void setAdvertisementSettings(AdvertisementSettings advertisementSettings) 
	{
		if(advertisementSettings == null)
			return;
		
		// Stores the child through setSubKey only when it is non-null, so passing null keeps the
		// current child.
		setSubKey(advertisementSettings);
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}
		
		if (!(o instanceof UserSettings))
		{
			return false;
		}
		
		UserSettings us = (UserSettings)o;
		
		// The nine children are compared in a fixed order through the getters, stopping at the
		// first mismatch; because the getters substitute defaults, a child missing on one side is
		// compared as a new default object.
		if (!isEqual(getQuotaSettings(), us.getQuotaSettings()))
		{
			return false;
		}
		
		if (!isEqual(getLogonSettings(), us.getLogonSettings()))
		{
			return false;
		}
		
		if (!isEqual(getPasswordSettings(), us.getPasswordSettings()))
		{
			return false;
		}		
		
		if (!isEqual(getMaximumBackupSetsSettings(), us.getMaximumBackupSetsSettings()))
		{
			return false;
		}
		
		if (!isEqual(getBackupDestinationSettings(), us.getBackupDestinationSettings()))
		{
			return false;
		}
		
		if (!isEqual(getEmailReportSettings(), us.getEmailReportSettings()))
		{
			return false;
		}
		
		if (!isEqual(getEncryptionKeySettings(), us.getEncryptionKeySettings()))
		{
			return false;
		}
		
		if (!isEqual(getHostLimitSettings(), us.getHostLimitSettings()))
		{
			return false;
		}
		
		if (!isEqual(getAdvertisementSettings(), us.getAdvertisementSettings()))
		{
			return false;
		}
		
		return true;
	}	
	
	@Override
	public String toString()
	{
		// Each child's text is placed in brackets, and the text is read through the getters, so
		// missing children print as defaults.
		return "User Settings : Quota Settings = [" + toString(getQuotaSettings()) + "]" +
			", Logon Settings = [" + toString(getLogonSettings()) + "]" + 
			", Password Settings = [" + toString(getPasswordSettings()) + "]" +
			", Maximum Backup Sets Per User Settings = [" + toString(getMaximumBackupSetsSettings()) + "]" + 
			", Backup Destination Settings = [" + toString(getBackupDestinationSettings()) + "]" + 
			", Email Report Settings = [" + toString(getEmailReportSettings()) + "]" +
			", Encryption Key Settings = [" + toString(getEncryptionKeySettings()) + "]" + 
			", Host Limit Settings = [" + toString(getHostLimitSettings()) + "]" +
			", Advertisement Settings = [" + toString(getAdvertisementSettings()) + "]";
	}

	@Override
	public UserSettings clone()
	{
		// The target made by the no-argument constructor already holds nine default children
		// before the inherited clone is applied to it.
		return clone(new UserSettings());
	}
	
	public UserSettings clone(UserSettings cloneValue)
	{
		// A null target falls back to clone(), which builds its own target, so the result is never
		// null.
		if (cloneValue == null)
		{
			return clone();
		}
		
		// The inherited clone writes into the given object, and that same object is returned, so
		// callers can reuse an instance they already hold.
		super.clone(cloneValue);
		
		return cloneValue;		
	}	
}
