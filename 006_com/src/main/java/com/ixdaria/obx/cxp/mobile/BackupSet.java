/*
 * Models one backup set as a settings Key: scalar fields (id, name, type, cloud name, quotas,
 * uploaded size, displayed destination) are stored as named values, and each settings group is
 * stored as a sub-key found by its class name. The type string is central: it picks which
 * application-settings class is expected, both when a group is checked on write and when a default
 * is built on read. Getters fall back to defaults instead of failing when a value has the wrong
 * type or a sub-key is absent. Only the preempted-values getter writes back into the key when its
 * group is missing.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DeltaConstants;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PreemptedValuesSettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.HashSet;
import java.util.Random;

/**
 * Jackson writes the fully qualified class name into a "class" property and uses it to pick the
 * concrete class when reading back; "type" is emitted before other properties.
 */
@JsonPropertyOrder(value =
{
	"type"
})
@JsonTypeInfo(
	use = JsonTypeInfo.Id.CLASS,
	include = JsonTypeInfo.As.PROPERTY,
	property = "class")
public class BackupSet extends Key implements DeltaConstants
{
	protected boolean dirty = false;
	protected boolean enabled = true;

	protected static final Random random = new Random();

	// Builds a Mobile backup set whose id is the current time in milliseconds as decimal text,
	// with an empty name, fresh settings groups, the OBS cloud name and all counters at zero.
	public BackupSet()
	{
		this
		(
			Long.toString(System.currentTimeMillis()), "",
			"Mobile", new MobileSettings(),
			new ScheduleSettings(), new EncryptionSettings(),
			new DestinationSettings(), DestinationInfoBean.SP_TYPE.OBS.name(),
			0, 0, 0
		);
	}

	public BackupSet
	(
		String id, String name, String type,
		AbstractApplicationSettings applicationSettings,
		ScheduleSettings scheduleSettings,
		EncryptionSettings encryptionSettings,
		DestinationSettings destinationSettings,
		String cloudName, long usedQuota, long totalQuota,
		long totalUploadedSize
	)
	{
		// Delegates with BackupSet's own class name as namespace, so validate() accepts objects
		// made through this path.
		this
		(
			BackupSet.class.getName(), id, name, type,applicationSettings, scheduleSettings,
			encryptionSettings, destinationSettings,
			new PreemptedValuesSettings(),
			cloudName, usedQuota, totalQuota, totalUploadedSize
		);
	}

	// Protected so subclasses can pass their own namespace, though validate() then rejects any
	// namespace other than BackupSet's class name.
	protected BackupSet
	(
		String namespace, String id, String name, String type,
		AbstractApplicationSettings applicationSettings,
		ScheduleSettings scheduleSettings,
		EncryptionSettings encryptionSettings,
		DestinationSettings destinationSettings,
		PreemptedValuesSettings preemptedValuesSettings,
		String cloudName, long usedQuota, long totalQuota,
		long totalUploadedSize
	)
	{
		super(namespace, false, true);

		setID(id);
		setName(name);
		// The type must be stored before the application settings, because setApplicationSettings
		// checks the object against getType(); reversing these lines would check against whatever
		// type was stored before.
		setType(type);
		setApplicationSettings(applicationSettings);
		setScheduleSettings(scheduleSettings);
		setEncryptionSettings(encryptionSettings);
		setDestinationSettings(destinationSettings);
		setPreemptedValuesSettings(preemptedValuesSettings);
		setCloudName(cloudName);
		setUsedQuota(usedQuota);
		setTotalQuota(totalQuota);
		setTotalUploaded(totalUploadedSize);
	}

	public void setID(String id)
	{
		updateValue("id", id);
	}

	// A stored value of the wrong type is reported as an empty name rather than thrown.
	public String getName()
	{
		try
		{
			return getStringValue("name");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setName(String name)
	{
		updateValue("name", name);
	}

	// A stored value of the wrong type falls back to "FILE".
	public String getType()
	{
		try
		{
			return getStringValue("type");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "FILE";
		}
	}

	public void setType(String type)
	{
		updateValue("type", type);
	}

	// Maps a type label to the class name under which its application settings are stored as a
	// sub-key. Both "Microsoft Exchange Mail" and its "(MAPI)" variant share MSExMailboxSettings,
	// and a label not listed throws a RuntimeException.
	public static String getApplicationSettingsNamespace(String type)
	{
		if("FILE".equals(type))
			return FileSettings.class.getName();
		else if("Lotus Domino".equals(type))
			return LotusDominoSettings.class.getName();
		else if("Lotus Notes".equals(type))
			return LotusNotesSettings.class.getName();
		else if("Oracle Database Server".equals(type))
			return OracleSettings.class.getName();
		else if("Microsoft Exchange Server".equals(type))
			return MSExchangeSettings.class.getName();
		else if("Microsoft Exchange Mail".equals(type))
			return MSExMailboxSettings.class.getName();
		else if("Microsoft Exchange Mail (MAPI)".equals(type))
			return MSExMailboxSettings.class.getName();
		else if("Microsoft SQL Server".equals(type))
			return MSSQLSettings.class.getName();
		else if("Microsoft Windows Virtualization".equals(type))
			return MSHypervSettings.class.getName();
		else if("Microsoft Windows System Backup".equals(type))
			return MSWindowsSystemSettings.class.getName();
		else if("MySQL".equals(type))
			return MySQLSettings.class.getName();
		else if("ShadowProtect Bare Metal".equals(type))
			return ShadowProtectSettings.class.getName();
		else if("System State".equals(type))
			return MSWindowsSystemStateSettings.class.getName();
		else if("VMware Virtualization".equals(type))
			return VMwareSettings.class.getName();
		else if("Mobile".equals(type))
			return MobileSettings.class.getName();
		else
			throw new RuntimeException("[getApplicationSettingsNamespace] Unclassified backup set type: " + type);
	}

	// Reads the first sub-key stored under the namespace for the current type. If none is found,
	// returns a fresh default object of the matching class without attaching it, so changes to
	// that object are lost unless it is passed to setApplicationSettings.
	public AbstractApplicationSettings getApplicationSettings()
	{
		Key applicationSettings = null;

		try
		{
			// An unknown type throws here from getApplicationSettingsNamespace; that
			// RuntimeException is not the caught element-not-found exception, so it reaches the
			// caller.
			applicationSettings = (Key)getSubKeys(getApplicationSettingsNamespace(getType())).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			;
		}

		String type = getType();

		if(applicationSettings == null)
		{
			if("FILE".equals(type))
				return new FileSettings();
			else if("Lotus Domino".equals(type))
				return new LotusDominoSettings();
			else if("Lotus Notes".equals(type))
				return new LotusNotesSettings();
			else if("Oracle Database Server".equals(type))
				return new OracleSettings();
			else if("Microsoft Exchange Server".equals(type))
				return new MSExchangeSettings();
			else if("Microsoft Exchange Mail".equals(type))
				return new MSExMailboxSettings();
			else if("Microsoft Exchange Mail (MAPI)".equals(type))
				return new MSExMailboxSettings();
			else if("Microsoft SQL Server".equals(type))
				return new MSSQLSettings();
			else if("Microsoft Windows Virtualization".equals(type))
				return new MSHypervSettings();
			else if("Microsoft Windows System Backup".equals(type))
				return new MSWindowsSystemSettings();
			else if("MySQL".equals(type))
				return new MySQLSettings();
			else if("ShadowProtect Bare Metal".equals(type))
				return new ShadowProtectSettings();
			else if("System State".equals(type))
				return new MSWindowsSystemStateSettings();
			else if("VMware Virtualization".equals(type))
				return new VMwareSettings();
			else if("Mobile".equals(type))
				return new MobileSettings();
			else
				throw new RuntimeException("[getApplicationSettings] Unclassified backup set type: " + type);
		}
		else
			return (AbstractApplicationSettings)applicationSettings;
	}

	// Throws only when the type is one of the listed labels and the object is not an instance of
	// the class paired with it. A label not listed passes without a check, and a null object fails
	// any listed type because instanceof is false for null. Example: type "MySQL" with a
	// FileSettings object throws, while type "MySQL" with MySQLSettings returns normally.
	public static void checkApplicationSettings(String type, AbstractApplicationSettings applicationSettings)
	{
		if("FILE".equals(type) &&
			!(applicationSettings instanceof FileSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Lotus Domino".equals(type) &&
				!(applicationSettings instanceof LotusDominoSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Lotus Notes".equals(type) &&
				!(applicationSettings instanceof LotusNotesSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Microsoft Exchange Server".equals(type) &&
				!(applicationSettings instanceof MSExchangeSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Microsoft Exchange Mail".equals(type) &&
				!(applicationSettings instanceof MSExMailboxSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Microsoft Exchange Mail (MAPI)".equals(type) &&
				!(applicationSettings instanceof MSExMailboxSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Microsoft SQL Server".equals(type) &&
				!(applicationSettings instanceof MSSQLSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Microsoft Windows Virtualization".equals(type) &&
				!(applicationSettings instanceof MSHypervSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Microsoft Windows System Backup".equals(type) &&
				!(applicationSettings instanceof MSWindowsSystemSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("MySQL".equals(type) &&
				!(applicationSettings instanceof MySQLSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Oracle Database Server".equals(type) &&
				!(applicationSettings instanceof OracleSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("ShadowProtect Bare Metal".equals(type) &&
										!(applicationSettings instanceof ShadowProtectSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("System State".equals(type) &&
				!(applicationSettings instanceof MSWindowsSystemStateSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("VMware Virtualization".equals(type) &&
										!(applicationSettings instanceof VMwareSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
		else if("Mobile".equals(type) &&
				!(applicationSettings instanceof MobileSettings))
			throw new RuntimeException("Wrong type of application settings for " + type +
										" type backup set.");
	}

	// Null is ignored, leaving any stored settings in place; otherwise the object must match the
	// current type before it is stored.
	public void setApplicationSettings(AbstractApplicationSettings applicationSettings)
	{
		if(applicationSettings == null)
			return;

		checkApplicationSettings(getType(), applicationSettings);
		setSubKey(applicationSettings);
	}

	// A missing sub-key, or one that is not a ScheduleSettings, yields a new default that is not
	// attached to this key.
	public ScheduleSettings getScheduleSettings()
	{
		Key scheduleSettings = null;

		try
		{
			scheduleSettings = (Key)getSubKeys(ScheduleSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			;
		}

		return (scheduleSettings instanceof ScheduleSettings) ? (ScheduleSettings)scheduleSettings :
																new ScheduleSettings();
	}

	public void setScheduleSettings(ScheduleSettings schedule)
	{
		if(schedule == null)
			return;

		setSubKey(schedule);
	}

	// Unlike the schedule and destination getters, this returns null when no encryption sub-key
	// exists, so callers must handle null.
	public EncryptionSettings getEncryptionSettings()
	{
		Key encryptionSettings = null;

		try
		{
			encryptionSettings = (Key)getSubKeys(EncryptionSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			;
		}

		return (encryptionSettings instanceof EncryptionSettings) ?
			(EncryptionSettings)encryptionSettings : null;
	}

	// Null is ignored, so stored encryption settings cannot be removed through this setter.
	public void setEncryptionSettings(EncryptionSettings encryptionSettings)
	{
		if(encryptionSettings == null)
			return;

		setSubKey(encryptionSettings);
	}

	// A missing or mistyped sub-key yields a new default DestinationSettings that is not attached.
	public DestinationSettings getDestinationSettings()
	{
		Key destinationSettings = null;

		try
		{
			destinationSettings = (Key)getSubKeys(DestinationSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			;
		}

		return (destinationSettings instanceof DestinationSettings) ?
			(DestinationSettings)destinationSettings : new DestinationSettings();
	}

	public void setDestinationSettings(DestinationSettings destinationSettings)
	{
		if(destinationSettings == null)
			return;

		setSubKey(destinationSettings);
	}

	// Excluded from JSON. When the sub-key is absent this getter creates one and adds it to the
	// key, so reading changes the stored state; equals() and toString() call it and can therefore
	// add the group.
	@JsonIgnore
	public PreemptedValuesSettings getPreemptedValuesSettings()
	{
		Key preemptedValuesSettings = null;

		try
		{
			preemptedValuesSettings = (Key)getSubKeys(PreemptedValuesSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt e)
		{
			;
		}

		if(preemptedValuesSettings instanceof PreemptedValuesSettings)
		{
			return (PreemptedValuesSettings)preemptedValuesSettings;
		}
		else
		{
			PreemptedValuesSettings pvSettings = new PreemptedValuesSettings();
			addSubKey(pvSettings);

			return pvSettings;
		}


	}

	@JsonIgnore
	public void setPreemptedValuesSettings(PreemptedValuesSettings preemptedValuesSettings)
	{
		if(preemptedValuesSettings == null)
			return;

		setSubKey(preemptedValuesSettings);
	}

	// A stored value of the wrong type is reported as an empty string.
	public String getCloudName()
	{
		try
		{
			return getStringValue("cloudName");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setCloudName(String cloudName)
	{
		updateValue("cloudName", cloudName);
	}

	// A stored value of the wrong type is reported as zero; the same fallback applies to the total
	// quota and total uploaded getters.
	public long getUsedQuota()
	{
		try
		{
			return getLongValue("usedQuota");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setUsedQuota(long usedQuota)
	{
		updateValue("usedQuota", usedQuota);
	}

	public long getTotalQuota()
	{
		try
		{
			return getLongValue("totalQuota");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalQuota(long totalQuota)
	{
		updateValue("totalQuota", totalQuota);
	}

	// Reads the value stored under the "totalUploadedSize" name, the same name the setter writes.
	public long getTotalUploaded()
	{
		try
		{
			return getLongValue("totalUploadedSize");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return 0;
		}
	}

	public void setTotalUploaded(long totalUploadedSize)
	{
		updateValue("totalUploadedSize", totalUploadedSize);
	}

	// Not set by any constructor, so it stays absent until the setter runs; when the stored value
	// has the wrong type, the getter returns an empty string.
	public String getDisplayedDestination()
	{
		try
		{
			return getStringValue("displayedDestination");
		}
		catch(SettingException$InvalidValueTypeExpt e)
		{
			return "";
		}
	}

	public void setDisplayedDestination(String displayedDestination)
	{
		updateValue("displayedDestination", displayedDestination);
	}

	// Passes only when the key name equals BackupSet's class name; a key built through the
	// protected constructor with another namespace fails.
	public void validate() throws SettingException
	{
		if(!getKeyName().equals(BackupSet.class.getName()))
			throw new SettingException("Namespace must be " + BackupSet.class.getName());
	}

	// Compares id, name, every settings group, cloud name, quotas, uploaded size and displayed
	// destination, in that order, stopping at the first difference. The type is not compared
	// directly; it affects the result only through the application settings, whose class depends
	// on it.
	public boolean equals(Object o)
	{
		if(!(o instanceof BackupSet))
			return (false);

		BackupSet oBackupSet = (BackupSet)o;

		if(!StringUtil.isEqual(getID(), oBackupSet.getID()))
			return (false);

		if(!StringUtil.isEqual(getName(), oBackupSet.getName()))
			return (false);

		// Each side may be a default object that is not attached to its key, built by the getter
		// because the sub-key is missing.
		if(!isEqual(getApplicationSettings(), oBackupSet.getApplicationSettings()))
			return (false);

		if(!isEqual(getScheduleSettings(), oBackupSet.getScheduleSettings()))
			return (false);

		if(!isEqual(getDestinationSettings(), oBackupSet.getDestinationSettings()))
			return (false);

		if(!isEqual(getEncryptionSettings(), oBackupSet.getEncryptionSettings()))
			return (false);

		if(!isEqual(getPreemptedValuesSettings(), oBackupSet.getPreemptedValuesSettings()))
			return (false);

		if(!StringUtil.isEqual(getCloudName(), oBackupSet.getCloudName()))
			return (false);

		if(getUsedQuota() != oBackupSet.getUsedQuota())
			return (false);

		if(getTotalQuota() != oBackupSet.getTotalQuota())
			return (false);

		if(getTotalUploaded() != oBackupSet.getTotalUploaded())
			return (false);

		if(!StringUtil.isEqual(getDisplayedDestination(), oBackupSet.getDisplayedDestination()))
			return (false);

		return (true);
	}

	// Splits a comma-separated list and adds each entry to the given set, skipping null, empty and
	// "*" entries. A null, empty or "*" list as a whole adds nothing. Example: "a,,*,b" adds "a"
	// and "b"; duplicates collapse because the target is a set.
	public static void splitHostListToSet(HashSet<String> hostHashSet, String hostList)
	{
		if(hostList == null || "".equals(hostList) || "*".equals(hostList))
			return;

		String[] hosts = StringUtil.split(hostList, ",");

		if(hosts != null)
		{
			for(String host : hosts)
			{
				if(host == null || "".equals(host) || "*".equals(host))
					continue;

				hostHashSet.add(host);
			}
		}
	}

	// Collects host names from the schedule settings only, through the protected hook below.
	public void addHostListToSet(HashSet<String> hostHashSet)
	{
		addScheduleHostListToSet(hostHashSet);
	}

	protected void addScheduleHostListToSet(HashSet<String> hostHashSet)
	{
		ScheduleSettings scheduleSettings = getScheduleSettings();

		// The schedule's computer name is read as the host list; an empty string is passed when
		// the settings are null, which adds nothing.
		splitHostListToSet(hostHashSet,
						   (scheduleSettings == null) ? "" : scheduleSettings.getComputerName());
	}

	// Builds the text by calling each getter in turn, so the same fallback defaults appear here,
	// and the preempted-values group may be created and attached as a side effect.
	public String toString()
	{
		return(

			"Backup Set: ID = " + getID() + ", " +
			"Name = " + getName() + ", " +

			"Application Settings = [" + toString(getApplicationSettings()) + "], " +
			"Schedule Settings = [" + toString(getScheduleSettings()) + "], " +
			"Encryption Settings = [" + toString(getEncryptionSettings()) + "], " +
			"Destination Settings = [" + toString(getDestinationSettings()) + "], " +
			"Preempted Values Settings = [" + toString(getPreemptedValuesSettings()) + "], " +
			"Cloud Name = " + getCloudName() + ", " +
			"Used Quota = " + getUsedQuota() + ", " +
			"Total Quota = " + getTotalQuota() + ", " +
			"Total Uploaded = " + getTotalUploaded() + ", " +
			"Displayed Destination = " + getDisplayedDestination()

		);
	}

	// Starts from a default-constructed BackupSet and fills it through clone(target).
	public BackupSet clone()
	{
		return(clone(new BackupSet()));
	}

	// A null target is replaced by a fresh copy; otherwise Key's clone fills the target, and that
	// same target object is returned.
	public BackupSet clone(BackupSet target)
	{
		if(target == null)
			return(clone());

		super.clone(target);

		return(target);
	}
}
