/*
 * Models one backup set as a tree of keyed values and typed sub-keys, extending the cloud-package
 * backup set with OS, client-version, CDP, local-copy, allowed-IP, dedup, index, data-migration
 * and V6 password settings. The constructors all funnel into the widest one, which hands the
 * parent placeholder objects and then installs the caller's objects through this class's setters.
 * Most getters find the first sub-key stored under a class name and otherwise return a fresh
 * default that is not attached; only getV6Passwords attaches the default it creates. Type-string
 * predicates drive the backup-type capability flags, and the statistics methods fold
 * per-destination figures into one total or maximum.
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.microsoft.HyperVServerTypes;
import com.ixdaria.afc.microsoft.MsExchangeHelper;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.VMHost.Type;
import com.ixdaria.cbs.NameValue;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Command;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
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
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Jackson skips these property names when writing JSON and ignores them when reading it, so the
 * inherited key-tree plumbing and the listed settings stay out of the JSON form.
 */
@JsonIgnoreProperties({ "ReadOnly", "EnableDelete", "Product", "ReadName", "PolicyOption", "WriteName", "ShowDelete", "Group", "AllowMultiple", "EnableExecute", "AccessMode", "ShowExecute",
                        "Values", "ValueList", "ValueSize", "SubKeyList", "SubKeys", "SubKeySize", "Attributes", "AttributeList", "AttributeSize", "NestedValues", "IPriority", "Priority",
                        "InheritParentAttribs",
                        "Content",
                        "KeyName",
                        "CdpSettings"})
public class BackupSet
                extends com.ixdaria.obx.cxp.cloud.BackupSet
{
	public static String EMPTY = "";

	/**
	 * Constructs a BackupSet object with empty values.
	 */
	public BackupSet()
	{
		// Delegates with an empty name, which in turn picks the "FILE" type and so a FileSettings
		// application block.
		this("");
	}

	/**
	 * Constructs a BackupSet object with the specified name and "FILE" type.
	 */
	public BackupSet(String name)
	{
		// "FILE" is also the type that getApplicationSettingsInstance maps to FileSettings, so the
		// name-only form always yields a plain file backup set.
		this(name, "FILE");
	}

	/**
	 * Constructs a BackupSet object with the specified name and type,
	 * while other variables are set to empty/default values.
	 */
	public BackupSet(String name, String type)
	{
		// The id is the current time in milliseconds as decimal text, so two sets built in the
		// same millisecond share an id. The transfer size 262144 is 256 × 1024. The CDP sub-keys
		// are tagged "v7" and "v6" here because setCdpSettingsV7 and setCdpSettingsV6 drop any
		// object whose tag does not match.
		this(Long.toString(System.currentTimeMillis()), // id
						name, // name
             262144L, // transferSize
						type, // type
						"", // working Dir
             60, // logRetentionDays
						"", // Lan Domain
						"", // Lan Username
						"", // Lan Password
						false, // Shadow Copy Enabled
						"", // Logout Type
						true, // Delete Temp File
						true, // Upload Permission
						"", // Compress Type
						true, // Delete Enabled
						"", // OS
                        true, // Settings Migrated
						getApplicationSettingsInstance(type), // application settings
						new ArrayList<String>(),
						new ArrayList<String>(),
						new InFileDeltaSettings(),
						new ScheduleSettings(),
						new FilterSettings(),
						new RetentionPolicySettings(),
						new ArrayList<Command>(),
						new ArrayList<Command>(),
						new ReminderSettings(),
						new RunBackupSettings(),
                      new CdpSettings("v7"),
						new CdpSettings("v6"),
						new EncryptionSettings(),
						new DestinationSettings(),
						new BandwidthControlSettings(),
						new LocalCopySettings(),
						new ArrayList<AllowedIP>(),
						new DefaultBSetSettings(),
						new IndexSettings(),
						new DedupSettings(),
                      new DataMigrationSettings(),
						new V6Passwords());
	}

	// Public full constructor; it supplies this class's own name as the class name and forwards
	// every other argument unchanged.
	public BackupSet(String id, String name, long transferSize, String type,
					 String workingDir, int logRetentionDays, String lanDomain,
					 String lanUsername, String lanPassword, boolean shadowCopyEnabled,
					 String logoutType, boolean deleteTempFile,
					 boolean uploadPermission, String compressType, boolean deleteEnabled,
           String os, boolean settingsMigrated,
					 AbstractApplicationSettings applicationSettings,
                     ArrayList<String> selectedSourceList, ArrayList<String> deselectedSourceList,
                     InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings,
                     FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings,
                     ArrayList<Command> preCommandList, ArrayList<Command> postCommandList,
                     ReminderSettings reminderSettings, RunBackupSettings runBackupSettings,
					 CdpSettings cdpSettingsV7,
					 CdpSettings cdpSettingsV6,
					 EncryptionSettings encryptionSettings, DestinationSettings destinationSettings,
					 BandwidthControlSettings bandwidthControlSettings,
                      LocalCopySettings localCopySettings,
                      ArrayList<AllowedIP> allowedIPList,
                      DefaultBSetSettings defaultBSetSettings,
                      IndexSettings indexSettings,
                      DedupSettings dedupSettings,
                      DataMigrationSettings dataMigrationSettings,
		              V6Passwords v6Passwords)
	{
		this(BackupSet.class.getName(), id, name, transferSize, type, workingDir, logRetentionDays,
             lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission,
             compressType, deleteEnabled, os, settingsMigrated, applicationSettings, selectedSourceList, deselectedSourceList,
             inFileDeltaSettings, scheduleSettings, filterSettings, retentionPolicySettings, preCommandList, postCommandList, reminderSettings,
             runBackupSettings, cdpSettingsV7, cdpSettingsV6, encryptionSettings, destinationSettings, bandwidthControlSettings, localCopySettings,
             allowedIPList, defaultBSetSettings, indexSettings, dedupSettings, dataMigrationSettings, v6Passwords);
	}

	// Protected entry that lets a subclass pass its own class name; it fills the client version
	// with an empty string and forwards everything else.
	protected BackupSet(String className, String id, String name, long transferSize, String type,
					 String workingDir, int logRetentionDays, String lanDomain,
					 String lanUsername, String lanPassword, boolean shadowCopyEnabled,
					 String logoutType, boolean deleteTempFile,
					 boolean uploadPermission, String compressType, boolean deleteEnabled,
                     String os, boolean settingsMigrated,
					 AbstractApplicationSettings applicationSettings,
					 ArrayList<String> selectedSourceList, ArrayList<String> deselectedSourceList,
					 InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings,
					 FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings,
					 ArrayList<Command> preCommandList, ArrayList<Command> postCommandList,
                     ReminderSettings reminderSettings, RunBackupSettings runBackupSettings,
                     CdpSettings cdpSettingsV7,
					 CdpSettings cdpSettingsV6,
					 EncryptionSettings encryptionSettings, DestinationSettings destinationSettings,
					 BandwidthControlSettings bandwidthControlSettings,
					 LocalCopySettings localCopySettings,
                      ArrayList<AllowedIP> allowedIPList,
                      DefaultBSetSettings defaultBSetSettings,
                      IndexSettings indexSettings,
                      DedupSettings dedupSettings,
                      DataMigrationSettings dataMigrationSettings,
		              V6Passwords v6Passwords)
	{
		this(className, id, name, transferSize, type, workingDir, logRetentionDays,
             lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission,
             compressType, deleteEnabled, os, "", settingsMigrated, applicationSettings, selectedSourceList, deselectedSourceList,
             inFileDeltaSettings, scheduleSettings, filterSettings, retentionPolicySettings, preCommandList, postCommandList, reminderSettings,
             runBackupSettings, cdpSettingsV7, cdpSettingsV6, encryptionSettings, destinationSettings, bandwidthControlSettings, localCopySettings,
             allowedIPList, defaultBSetSettings, indexSettings, dedupSettings, dataMigrationSettings, v6Passwords);
	}

	// Widest constructor, which every other constructor reaches; it is the only place where the
	// client version is taken as an argument.
	protected BackupSet(String className, String id, String name, long transferSize, String type,
					 String workingDir, int logRetentionDays, String lanDomain,
					 String lanUsername, String lanPassword, boolean shadowCopyEnabled,
					 String logoutType, boolean deleteTempFile,
					 boolean uploadPermission, String compressType, boolean deleteEnabled,
                     String os, String clientVersion, boolean settingsMigrated,
					 AbstractApplicationSettings applicationSettings,
                     ArrayList<String> selectedSourceList, ArrayList<String> deselectedSourceList,
                     InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings,
                     FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings,
                     ArrayList<Command> preCommandList, ArrayList<Command> postCommandList,
                     ReminderSettings reminderSettings, RunBackupSettings runBackupSettings,
                     CdpSettings cdpSettingsV7,
					 CdpSettings cdpSettingsV6,
					 EncryptionSettings encryptionSettings, DestinationSettings destinationSettings,
					 BandwidthControlSettings bandwidthControlSettings,
                      LocalCopySettings localCopySettings,
                      ArrayList<AllowedIP> allowedIPList,
                      DefaultBSetSettings defaultBSetSettings,
                      IndexSettings indexSettings,
                      DedupSettings dedupSettings,
                      DataMigrationSettings dataMigrationSettings,
		              V6Passwords v6Passwords)
	{
		// The parent receives fresh cloud-package schedule, filter and reminder objects, a fixed
		// false after the compression type, and null in two places. The caller's own objects of
		// this package's types are installed by the setters that follow.
		super(className, id, name, transferSize, type, workingDir, logRetentionDays,
             lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission,
             compressType, false, deleteEnabled, settingsMigrated, applicationSettings, selectedSourceList, deselectedSourceList,
             inFileDeltaSettings, new com.ixdaria.obx.cxp.cloud.ScheduleSettings(), new com.ixdaria.obx.cxp.cloud.FilterSettings(),
             retentionPolicySettings, preCommandList, postCommandList, new com.ixdaria.obx.cxp.cloud.ReminderSettings(),
             runBackupSettings, null, encryptionSettings, destinationSettings, bandwidthControlSettings, null);

		// Each setter below returns early on null. A null argument therefore leaves that setting
		// unset here, and the matching getter later returns a new default instead.
		setOS(os);

		setClientVersion(clientVersion);

        // The flag always starts as false for a new set, whatever the arguments. isVersion7Checked
        // reports true only when the stored value cannot be read as a boolean.
        setVersion7Checked(false);

		setScheduleSettings(scheduleSettings);

		setFilterSettings(filterSettings);

		setReminderSettings(reminderSettings);

		setRunBackupSettings(runBackupSettings);

		setLocalCopySettings(localCopySettings);

		setAllowedIPList(allowedIPList);

		setDefaultBSetSettings(defaultBSetSettings);

		setIndexSettings(indexSettings);

		setDedupSettings(dedupSettings);

		// Both CDP versions are stored as sub-keys of the same class. The version tag checked
		// inside each setter is what keeps a V6 object from being stored through the V7 setter,
		// and the reverse.
		setCdpSettingsV7(cdpSettingsV7);

		setCdpSettingsV6(cdpSettingsV6);

		setDataMigrationSettings(dataMigrationSettings);

		setV6Passwords(v6Passwords);
	}

	public String getOS()
	{
		try
		{
			// A stored value that is not a string makes the OS read as empty instead of throwing.
			return getStringValue("os");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setOS(String os)
	{
		updateValue("os", os);
	}

	public String getClientVersion()
	{
		try
		{
			// Read like getOS: a value of the wrong type reads as an empty string.
			return getStringValue("clientVersion");
		}
		catch(SettingException$InvalidValueTypeExpt ex)
		{
			return "";
		}
	}

	public void setClientVersion(String clientVersion)
	{
		updateValue("clientVersion", clientVersion);
	}

    // allHostClientVersion
    public String getAllHostClientVersion()
    {
        try
        {
            // Stored under the capitalised name "AllHostClientVersion", which differs from "os"
            // and "clientVersion". The value is JSON array text written by appendClientVersion.
            return getStringValue("AllHostClientVersion");
        }
        catch(SettingException$InvalidValueTypeExpt ex)
        {
            return "";
        }
    }

    public void setAllHostClientVersion(String allHostClientVersion)
    {
        updateValue("AllHostClientVersion", allHostClientVersion);
    }

    // Records one host's client version so that each host appears at most once and the most recent
    // report comes first. Example: stored [{A,1},{B,2}] plus append(B,3) gives [{B,3},{A,1}]. A
    // null host or version changes nothing.
    public void appendClientVersion(String host, String version)
    {
        if (host == null || version == null)
        {
            return;
        }

        JSONArray allHostecv = new JSONArray();
        // A missing or empty stored value starts from an empty array. Stored text that will not
        // parse as a JSON array is discarded, so the result then holds only the new entry.
        if (getAllHostClientVersion() != null && getAllHostClientVersion().length() > 0)
        {
            try
            {
                allHostecv = new JSONArray(getAllHostClientVersion());
            }
            catch (Exception e)
            {
                allHostecv = new JSONArray();
            }
        }

        JSONArray newAllHostecv = new JSONArray();

        JSONObject hostObject = new JSONObject();
        hostObject.put("host", host);
        hostObject.put("version", version);

        // The new host goes in first; the loop below then copies only the entries for other hosts,
        // which drops this host's old entry.
        newAllHostecv.put(hostObject);

        for (int i=0; i<allHostecv.length(); i++)
        {
            // An element that is not a JSON object, or that has no "host", makes org.json throw
            // here, and the exception is not caught in this method.
            JSONObject jo = allHostecv.getJSONObject(i);
            if (!jo.getString("host").equals(host))
            {
                newAllHostecv.put(jo);
            }
        }

        setAllHostClientVersion(newAllHostecv.toString());
    }

    public boolean isVersion7Checked()
    {
        try
        {
            // The fallback of true applies only when the stored value is not a boolean; every
            // constructor path writes false.
            return getBooleanValue("version7Checked");
        }
        catch(SettingException$InvalidValueTypeExpt ex)
        {
            return true;
        }
    }

    public void setVersion7Checked(boolean checked)
    {
        updateValue("version7Checked", checked);
    }

	// Exact, case-sensitive matching of the type string. Both Exchange mail variants share
	// MSExMailboxSettings. Null, empty and unknown types, including "Mobile", fall back to
	// FileSettings.
	protected static AbstractApplicationSettings getApplicationSettingsInstance(String type)
	{
		if("FILE".equals(type)) return new FileSettings();
		if("Lotus Domino".equals(type)) return new LotusDominoSettings();
		if("Lotus Notes".equals(type)) return new LotusNotesSettings();
		if("Oracle Database Server".equals(type)) return new OracleSettings();
		if("Microsoft Exchange Server".equals(type)) return new MSExchangeSettings();
		if("Microsoft Exchange Mail".equals(type)) return new MSExMailboxSettings();
		if("Microsoft Exchange Mail (MAPI)".equals(type)) return new MSExMailboxSettings();
		if("Microsoft SQL Server".equals(type)) return new MSSQLSettings();
		if("Microsoft Windows Virtualization".equals(type)) return new MSHypervSettings();
		if("Microsoft Windows System Backup".equals(type)) return new MSWindowsSystemSettings();
		if("MySQL".equals(type)) return new MySQLSettings();
		if("ShadowProtect Bare Metal".equals(type)) return new ShadowProtectSettings();
		if("System State".equals(type)) return new MSWindowsSystemStateSettings();
		if("VMware Virtualization".equals(type)) return new VMwareSettings();
		return new FileSettings(); // default
	}

	// Turns the stored application version into a display name for four types only: both Exchange
	// types through MsExchangeHelper, Hyper-V through HyperVServerTypes, and VMware through
	// VMHost.Type. Every other type, including a null or empty one, gives "".
	@JsonIgnore
	public String getDisplayApplicationVersion()
	{
		if (getType() == null || "".equals(getType()))
		{
			return "";
		}
		else if ("Microsoft Exchange Server".equals(getType()))
		{
			return MsExchangeHelper.getVersionName(getApplicationVersion());
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(getType()))
		{
			return MsExchangeHelper.getVersionName(getApplicationVersion());
		}
		else if ("Microsoft Windows Virtualization".equals(getType()))
		{
			return HyperVServerTypes.getServerDisplayName(getApplicationVersion());
		}
		else if ("VMware Virtualization".equals(getType()))
		{
			try
			{
				// A version string that VMHost.Type does not recognise gives "" rather than
				// propagating the exception.
				return Type.getInstance(getApplicationVersion()).toString();
			}
			catch (InvalidVMHostTypeException e)
			{
				return "";
			}
		}
		else
		{
			return "";
		}
	}

	private static AbstractCDPSettings getCDPSettingsInstance(String type)
	{
		// "FILE" selects file-level CDP settings; every other type string, null included, selects
		// database CDP settings.
		return "FILE".equals(type) ? new FileCDPSettings() : new DatabaseCDPSettings();
	}

	// Returns the first sub-key stored under this class's name. When there is none, or it has
	// another type, the method returns a new default that is not attached to the set, so edits to
	// it are lost unless passed to setScheduleSettings.
	@Override
	public ScheduleSettings getScheduleSettings()
	{
		Key key = null;

		try
		{
			// A missing sub-key list is caught and leaves key null, which routes the method to the
			// default below.
			key = (Key)getSubKeys(ScheduleSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof ScheduleSettings))
			return (ScheduleSettings)key;

		return new ScheduleSettings();
	}

	// A null argument is ignored, so this setter cannot clear the schedule settings.
	public void setScheduleSettings(ScheduleSettings scheduleSettings)
	{
		if(scheduleSettings == null)
			return;

		setSubKey(scheduleSettings);
	}

	// Same first-sub-key-or-detached-default lookup as getScheduleSettings, here for filter
	// settings.
	@Override
	public FilterSettings getFilterSettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(FilterSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof FilterSettings))
			return (FilterSettings)key;

		return new FilterSettings();
	}

	public void setFilterSettings(FilterSettings filterSettings)
	{
		if(filterSettings == null)
			return;

		setSubKey(filterSettings);
	}

    // Same lookup pattern for reminder settings; a detached default is returned when none is
    // stored.
    @Override
    public ReminderSettings getReminderSettings()
    {
        Key key = null;

        try
        {
            key = (Key)getSubKeys(ReminderSettings.class.getName()).get(0);
        }
        catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

        if((key != null) && (key instanceof ReminderSettings))
            return (ReminderSettings)key;

        return new ReminderSettings();
    }

    public void setReminderSettings(ReminderSettings reminderSettings)
    {
        if(reminderSettings == null)
            return;

        setSubKey(reminderSettings);
    }

	// Same lookup pattern for local copy settings; the fallback object is not added to the set.
	public LocalCopySettings getLocalCopySettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(LocalCopySettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if(key != null && key instanceof LocalCopySettings)
			return (LocalCopySettings)key;

		return new LocalCopySettings();
	}

	public void setLocalCopySettings(LocalCopySettings localCopySettings)
	{
		if(localCopySettings == null)
			return;

		setSubKey(localCopySettings);
	}

	// Collects every sub-key stored under AllowedIP's class name and skips any entry of another
	// type. The list is rebuilt on each call, so adding to it does not change the set; use
	// addAllowedIP or setAllowedIPList for that.
	public ArrayList<AllowedIP> getAllowedIPList()
	{
		Collection keyList;

		try
		{
			keyList = getSubKeys(AllowedIP.class.getName());
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex)
		{
			return new ArrayList<AllowedIP>();
		}

		if(keyList == null)
			return new ArrayList<AllowedIP>();

		ArrayList<AllowedIP> allowedIPList = new ArrayList<AllowedIP>();

		for(Object obj : keyList)
		{
			Key key = (Key)obj;

			if(!(key instanceof AllowedIP))
				continue;

			allowedIPList.add((AllowedIP)key);
		}

		return allowedIPList;
	}

	// Replaces the whole list. The old AllowedIP sub-keys are removed first so that entries
	// missing from the new list do not survive. A null argument leaves the list unchanged; an
	// empty list clears it.
	public void setAllowedIPList(ArrayList<AllowedIP> iPList)
	{
		if(iPList == null)
			return;

		// Remove old list first.
		try
		{
			removeSubKeys(AllowedIP.class.getName());
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		// Set the new list.
		setSubKeys(iPList);
	}

	public AllowedIP getAllowedIP(String id)
	{
		// The lookup is by ID across all sub-keys; a sub-key with that ID that is not an AllowedIP
		// makes this cast throw ClassCastException.
		return (AllowedIP)getSubKeyByID(id);
	}

	// Adds one entry without touching existing ones; null is ignored.
	public void addAllowedIP(AllowedIP allowedIP)
	{
		if(allowedIP == null)
			return;

		addSubKey(allowedIP);
	}

	public void removeAllowedIP(AllowedIP allowedIP)
	{
		if(allowedIP == null)
			return;

		removeSubKey(allowedIP);
	}

	// Every statistics and last-time method further down starts from this lookup; with no stored
	// destination settings they all read the detached default.
	@Override
	public DestinationSettings getDestinationSettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(DestinationSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof DestinationSettings))
			return (DestinationSettings)key;

		return new DestinationSettings(); // default
	}

	public void setDestinationSettings(DestinationSettings destinationSettings)
	{
		if(destinationSettings == null)
			return;

		setSubKey(destinationSettings);
	}

	// Same lookup pattern; isSameNameAndOwner reads the owner from the object returned here.
	public DefaultBSetSettings getDefaultBSetSettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(DefaultBSetSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof DefaultBSetSettings))
			return (DefaultBSetSettings)key;

		return new DefaultBSetSettings();
	}

	public void setDefaultBSetSettings(DefaultBSetSettings defaultBSetSettings)
	{
		if(defaultBSetSettings == null)
			return;

		setSubKey(defaultBSetSettings);
	}

	// Excluded from JSON, like the dedup settings below; otherwise the same
	// first-sub-key-or-default lookup.
	@JsonIgnore
	public IndexSettings getIndexSettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(IndexSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof IndexSettings))
			return (IndexSettings)key;

		return new IndexSettings();
	}

	public void setIndexSettings(IndexSettings indexSettings)
	{
		if(indexSettings == null)
			return;

		setSubKey(indexSettings);
	}

	@JsonIgnore
	public DedupSettings getDedupSettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(DedupSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof DedupSettings))
			return (DedupSettings)key;

		return new DedupSettings();
	}

	public void setDedupSettings(DedupSettings dedupSettings)
	{
		if(dedupSettings == null)
			return;

		setSubKey(dedupSettings);
	}

    // Scans every CdpSettings sub-key and returns the first one whose version is "v7". When no
    // sub-key exists or none carries that tag, it returns a new untagged-by-this-code CdpSettings
    // that is not attached to the set.
    public CdpSettings getCdpSettingsV7()
    {
        Collection keyList;

        try
        {
            keyList = getSubKeys(CdpSettings.class.getName());
        }
        catch(SettingRuntimeException.ElementNotFoundExpt ex)
        {
            return new CdpSettings();
        }

        if(keyList == null)
            return new CdpSettings();

        for(Object obj : keyList)
        {
            Key key = (Key)obj;

            if(!(key instanceof CdpSettings))
                continue;

            CdpSettings cdpSettings = (CdpSettings)key;
			if("v7".equals(cdpSettings.getVersion()))
			{
				return cdpSettings;
			}
        }

        return new CdpSettings();
    }

    public void setCdpSettingsV7(CdpSettings cdpSettings)
    {
		// Accepts only an object tagged "v7"; anything else, or null, is dropped without notice.
		if(cdpSettings == null || !"v7".equals(cdpSettings.getVersion()))
			return;

		setSubKey(cdpSettings);
    }

	// Mirror of getCdpSettingsV7 that matches the "v6" tag instead.
	public CdpSettings getCdpSettingsV6()
	{
		Collection keyList;

		try
		{
			keyList = getSubKeys(CdpSettings.class.getName());
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex)
		{
			return new CdpSettings();
		}

		if(keyList == null)
			return new CdpSettings();

		for(Object obj : keyList)
		{
			Key key = (Key)obj;

			if(!(key instanceof CdpSettings))
				continue;

			CdpSettings cdpSettings = (CdpSettings)key;
			if("v6".equals(cdpSettings.getVersion()))
			{
				return cdpSettings;
			}
		}

		return new CdpSettings();
	}

	public void setCdpSettingsV6(CdpSettings cdpSettings)
	{
		// Accepts only a "v6"-tagged object, mirroring setCdpSettingsV7.
		if(cdpSettings == null || !"v6".equals(cdpSettings.getVersion()))
			return;

		setSubKey(cdpSettings);
	}

	// Removes, by ID, every stored Command whose type equals the given string, for example every
	// command sharing a given type tag. Null or no stored commands makes this a no-op.
	public void removeCommands(String type)
	{
		if(type == null)
			return;

		Collection keyList;

		try
		{
			keyList = getSubKeys(Command.class.getName());
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex)
		{
			return;
		}

		if(keyList == null)
			return;

		for(Object obj : keyList)
		{
			Key key = (Key)obj;

			if(!(key instanceof Command))
				continue;

			Command command = (Command)key;

			if(type.equals(command.getType()))
			{
				removeSubKeyByID(command.getID());
			}
		}
	}

	// Overrides the parent's CDP comparison to check both the V7 and V6 sub-keys. The argument is
	// cast to this class, so it must be an instance of this subclass.
	@Override
	protected boolean isCdpSettingsEqual(com.ixdaria.obx.cxp.cloud.BackupSet obj)
	{
		if(!isEqual(getCdpSettingsV7(), ((BackupSet)obj).getCdpSettingsV7()))
			return false;

		if(!isEqual(getCdpSettingsV6(), ((BackupSet)obj).getCdpSettingsV6()))
			return false;

		return true;
	}

	public DataMigrationSettings getDataMigrationSettings()
	{
		Key key = null;

		try
		{
			key = (Key)getSubKeys(DataMigrationSettings.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex) {}

		if((key != null) && (key instanceof DataMigrationSettings))
			return (DataMigrationSettings)key;

		return new DataMigrationSettings();
	}

	public void setDataMigrationSettings(DataMigrationSettings dataMigrationSettings)
	{
		if(dataMigrationSettings == null)
			return;

		setSubKey(dataMigrationSettings);
	}

	// Unlike the other getters, a missing entry is created and attached. Later calls then return
	// that same object, and a plain read can add a sub-key to the set, including reads made from
	// equals and toString.
	public V6Passwords getV6Passwords()
	{
		Key key;

		try
		{
			key = (Key)getSubKeys(V6Passwords.class.getName()).get(0);
		}
		catch(SettingRuntimeException.ElementNotFoundExpt ex)
		{
			key = new V6Passwords();
			addSubKey(key);
		}

		if((key != null) && (key instanceof V6Passwords))
			return (V6Passwords)key;

		return new V6Passwords();
	}

	public void setV6Passwords(V6Passwords v6Passwords)
	{
		if(v6Passwords == null)
			return;

		setSubKey(v6Passwords);
	}

	// Runs the parent's comparison first, then the fields this class adds. Because getV6Passwords
	// may attach a sub-key, comparing two sets can add a V6Passwords entry to either one.
	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof BackupSet))
		{
			return false;
		}

		if (!super.equals(obj))
		{
			return false;
		}

		BackupSet another = (BackupSet)obj;

		// Check OS.

		if (!StringUtil.isEqual(this.getOS(), another.getOS()))
		{
			return false;
		}

		if (!isEqual(this.getLocalCopySettings(), another.getLocalCopySettings()))
		{
			return false;
		}

		// Allowed IPs are compared as lists built by getAllowedIPList in stored order.
		if (!ListUtil.areEqual(this.getAllowedIPList(), another.getAllowedIPList()))
		{
			return false;
		}

		if (!isEqual(this.getDefaultBSetSettings(), another.getDefaultBSetSettings()))
		{
			return false;
		}

		if (!isEqual(this.getIndexSettings(), another.getIndexSettings()))
		{
			return false;
		}

		if (!isEqual(this.getDedupSettings(), another.getDedupSettings()))
		{
			return false;
		}

		if (!isEqual(this.getDataMigrationSettings(), another.getDataMigrationSettings()))
		{
			return false;
		}

        if (!StringUtil.isEqual(this.getAllHostClientVersion(), another.getAllHostClientVersion()))
        {
            return false;
        }

		// A stored value that is not a boolean reads as true on either side, so it compares equal
		// to an explicit true.
		if (this.isVersion7Checked() != another.isVersion7Checked())
		{
			return false;
		}

		if (!isEqual(this.getV6Passwords(), another.getV6Passwords()))
		{
			return false;
		}

		return true;
	}

	@Override
	public String toString()
	{
		// Builds the text by calling each getter. Defaults, including the V6 password entry that
		// getV6Passwords may attach, therefore appear as if stored.
		return "Backup Set: ID = " + getID() +
					", Name = " + getName() +
					", Transfer Size = " + getTransferSize() +
					", Type = " + getType() +
					", Working Dir = " + getWorkingDir() +
					", Log Retention Days = " + getLogRetentionDays() +
					", Lan Domain = " + getLanDomain() +
					", Lan Username = " + getLanUsername() +
					", Lan Password = " + getLanPassword() +
					", Shadow Copy Enabled = " + isShadowCopyEnabled() +
					", Logout Type = " + getLogoutType() +
					", Delete Temp File = " + isDeleteTempFile() +
					", Upload Permission = " + isUploadPermission() +
					", Compression Type = " + getCompressType() +
					", Delete = " + isDelete() +
					", Follow Link = " + isFollowLink() +
					", OS = " + getOS() +
                    ", Client Version = " + getClientVersion() +
					", Settings Migrated = " + isSettingsMigrated() +
                ", All host client version = " + this.getAllHostClientVersion() +
				", version 7 checked = " + this.isVersion7Checked() +
                ", Resolved From Default Bset = " + isResolvedFromDefaultBset() +
				", Backup EFS = " + isEnableBackupEFSFile() +
					", Application Settings = [" + toString(getApplicationSettings()) + "]" +
					", Selected Source List = [" + ListUtil.toDisplayString(getSelectedSourceList()) + "]" +
					", Deselected Source List = [" + ListUtil.toDisplayString(getDeselectedSourceList()) + "]" +
					", In File Delta Settings = [" + toString(getInFileDeltaSettings()) + "]" +
					", Schedule Settings = [" + toString(getScheduleSettings()) + "]" +
					", Filter Settings = [" + toString(getFilterSettings()) + "]" +
					", Retention Policy Settings = [" + toString(getRetentionPolicySettings()) + "]" +
					", Pre Command List = [" + ListUtil.toDisplayString(getPreCommandList()) + "]" +
					", Post Command List = [" + ListUtil.toDisplayString(getPostCommandList()) + "]" +
					", Reminder Settings = [" + toString(getReminderSettings()) + "]" +
                    ", Run Backup Settings = [" + toString(getRunBackupSettings()) + "]" +
					"], Cdp Settings V7 = [" + toString(getCdpSettingsV7()) + "]" +
					", Cdp Settings V6 = [" + toString(getCdpSettingsV6()) + "]" +
					", Encryption Settings = [" + toString(getEncryptionSettings()) + "]" +
					", Destination Settings = [" + toString(getDestinationSettings()) + "]" +
					", Bandwidth Control Settings = [" + toString(getBandwidthControlSettings()) + "]" +
					"], Local Copy Settings = [" + toString(getLocalCopySettings()) + "]" +
					"], Allowed IP List = [" + ListUtil.toDisplayString(getAllowedIPList()) + "]" +
					"], Default Backup Set Settings = [" + toString(getDefaultBSetSettings()) + "]" +
					"], Index Settings = [" + toString(getIndexSettings()) + "]" +
					"], Dedup Settings = [" + toString(getDedupSettings()) + "]" +
					"], Data Migration Settings = [" + toString(getDataMigrationSettings()) + "]" +
					"], v6 Passwords = [" + toString(getV6Passwords()) + "]";
	}

	/**
	 * Clones this {@code BackupSet} into a new instance of {@code BackupSet}.
	 */
	@Override
	public BackupSet clone()
	{
		// The target is a freshly built default set (new time-based id, "FILE" type), which the
		// parent's clone(target) then fills from this set.
		return (BackupSet)clone(new BackupSet());
	}

	public BackupSet clone(BackupSet backupSet)
	{
		// A null target falls back to clone(), which creates a new target.
		if(backupSet == null)
			return clone();

		super.clone(backupSet);

		return backupSet;
	}

	// To check is this Oracle DB Server type or not
	@JsonIgnore
	public boolean isOracleDBType()
	{
		return "Oracle Database Server".equals(getType());
	}

	// To check is this MS SQL type or not
	@JsonIgnore
	public boolean isMSSQLType()
	{
		return "Microsoft SQL Server".equals(getType());
	}

	// To check is this MySQL type or not
	@JsonIgnore
	public boolean isMySQLType()
	{
		return "MySQL".equals(getType());
	}

	// To check is this Exchange type or not
	@JsonIgnore
	public boolean isMSExchangeType()
	{
		return "Microsoft Exchange Server".equals(getType());
	}

	// To check is this Lotus Domino type or not
	@JsonIgnore
	public boolean isLotusDominoType()
	{
		return "Lotus Domino".equals(getType());
	}

	// To check is this Lotus Notes type or not
	@JsonIgnore
	public boolean isLotusNotesType()
	{
		return "Lotus Notes".equals(getType());
	}

	// To check is this System State type or not
	@JsonIgnore
	public boolean isSystemStateType()
	{
		return "System State".equals(getType());
	}

	// To check is this Exchange (MAPI) type or not
	@JsonIgnore
	public boolean isExMailMapiType()
	{
		return "Microsoft Exchange Mail (MAPI)".equals(getType());
	}

	// To check is this file type or not
	@JsonIgnore
	public boolean isFileType()
	{
		// An empty type also counts as a file set, which matches getApplicationSettingsInstance
		// giving FileSettings for an empty type.
		return "FILE".equals(getType())|| "".equals(getType());
	}

	// To check is this ShadowProtect Bare Metal type or not
	@JsonIgnore
	public boolean isShadowProtectBareMetalType()
	{
		return "ShadowProtect Bare Metal".equals(getType());
	}

	// To check is this MS Windows System Backup Bare Metal type or not
	@JsonIgnore
	public boolean isWinServer2008BareMetalType()
	{
		return "Microsoft Windows System Backup".equals(getType());
	}

	// To check is this MS Windows Virtualization type or not
	@JsonIgnore
	public boolean isMsVmType()
	{
		return "Microsoft Windows Virtualization".equals(getType());
	}

	@JsonIgnore
	public boolean isVMwareType()
	{
		return "VMware Virtualization".equals(getType());
	}

	@JsonIgnore
	public boolean isMobileType()
	{
		// "Mobile" has no entry in getApplicationSettingsInstance, so such a set is built with
		// FileSettings.
		return "Mobile".equals(getType());
	}

	public static String[] parseScheduleHost(String host)
	{
		// Splits a comma-separated host string into separate host entries using StringUtil.split.
		return StringUtil.split(host, ",");
	}

	@JsonIgnore
	public boolean isMsExchangeServerDAG()
	{
		// Reads the version from the application settings object, whereas isMsExchangeVssType
		// reads getApplicationVersion().
		return "Microsoft Exchange Server".equals(getType()) && MsExchangeHelper.isDagVersion(getApplicationSettings().getVersion());
	}

	@JsonIgnore
	public boolean isMsExchangeMailLevelDAG()
	{
		return "Microsoft Exchange Mail (MAPI)".equals(getType()) && MsExchangeHelper.isDagVersion(getApplicationSettings().getVersion());
	}

	@JsonIgnore
	public boolean isDAG()
	{
		return (isMsExchangeServerDAG() || isMsExchangeMailLevelDAG());
	}

	@JsonIgnore
	public boolean isMsExchangeVssType()
	{
		return (isMSExchangeType() && MsExchangeHelper.isVersionSupported(getApplicationVersion()));
	}

	@JsonIgnore
	public boolean isHyperVCluster()
	{
		// No type check is made here; the result depends only on the application settings version
		// as HyperVServerTypes reads it.
		return HyperVServerTypes.isFailoverCluster(getApplicationSettings().getVersion());
	}

	@JsonIgnore
	public boolean isCluster()
	{
		return isDAG() || isHyperVCluster();
	}

	public boolean haveCompleteDatabaseType()
	{
		// Capability flags by type. Example: MS SQL gives complete, differential and log true and
		// copy false; an Exchange Server whose version MsExchangeHelper supports gives complete,
		// copy, differential and log true.
		return isOracleDBType() || isMSSQLType() || isMSExchangeType() || isLotusDominoType() || isShadowProtectBareMetalType() || isMsExchangeVssType();
	}

	public boolean haveCopyType()
	{
		return isMsExchangeVssType();
	}

	public boolean haveDiffDatabaseType()
	{
		return isMSSQLType() || isShadowProtectBareMetalType() || isMsExchangeVssType();
	}

	public boolean haveLogType()
	{
		return isMSSQLType() || isOracleDBType() || isMSExchangeType() || isLotusDominoType() || isShadowProtectBareMetalType() || isMsExchangeVssType();
	}

	public boolean haveSkipType()
	{
		// Skip, like power-off below, applies only to a VMware set whose version string is unknown
		// or maps to a host type without snapshot support.
		if (isVMwareType() && !isVMwareSnapshotSupported(getApplicationVersion()))
		{
			return true;
		}

		return false;
	}

	public boolean havePoweroffType()
	{
		if (isVMwareType() && !isVMwareSnapshotSupported(getApplicationVersion()))
		{
			return true;
		}

		return false;
	}

	public boolean haveBackupType()
	{
		// True when any of the six capability flags holds; for example a FILE set gives false.
		return haveCompleteDatabaseType() || haveDiffDatabaseType() || haveLogType() || haveCopyType() || haveSkipType() || havePoweroffType();
	}

	public static Type getVMwareVersion(String appVersion)
	{
		try
		{
			// An unrecognised version string gives null instead of an exception;
			// isVMwareSnapshotSupported relies on this.
			return Type.getInstance(appVersion);
		}
		catch (InvalidVMHostTypeException ex)
		{
			return null;
		}
	}

	@JsonIgnore
	public String getVMwareDisplayType()
	{
		// Returns null when the application settings are not VMware settings, or when the version
		// is not among the name/value pairs in IConstants.VMWARE_DISPLAY_TYPES.
		if (!(getApplicationSettings() instanceof VMwareSettings))
		{
			return null;
		}

		String version = getApplicationSettings().getVersion();

		int idx = NameValue.indexOfName(IConstants.VMWARE_DISPLAY_TYPES, version);

		return idx != -1 ? IConstants.VMWARE_DISPLAY_TYPES[idx].getValue() : null;
	}

	public static boolean isVMwareSnapshotSupported(String appVersion)
	{
		Type type = getVMwareVersion(appVersion);

		// Indexes VMHost.SNAPSHOT_SUPPORTED by enum ordinal, so that array must hold one entry per
		// Type constant in declaration order. An unknown or null version gives false.
		return type != null ? VMHost.SNAPSHOT_SUPPORTED[type.ordinal()] : false;
	}

	public boolean isSameNameAndOwner(BackupSet obj)
	{
		if (obj == null)
		{
			return false;
		}

		if (!StringUtil.isEqual(this.getName(), obj.getName()))
		{
			return false;
		}

		// The name is compared first; the owner comes from getDefaultBSetSettings, which yields a
		// detached default when no sub-key is stored.
		return StringUtil.isEqual(this.getDefaultBSetSettings().getOwner(), obj.getDefaultBSetSettings().getOwner());
	}

	@JsonIgnore
	public StatisticsBean getDataAreaStatistic()
	{
		// Sums the data-area figures of every destination into long totals, counting a missing
		// per-destination figure as zero. Example: compressed sizes 100 and 250 give 350. With no
		// destinations the totals are all zero.
		long resultCompressedSize = 0;
		long resultUncompressedSize = 0;
		long resultFileCount = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			// getStatistics() is dereferenced directly, so each destination must supply a
			// statistics object; only the area figure itself may be null.
			StatisticsBean stat = dest.getStatistics().getDataArea();

			resultCompressedSize += stat == null ? 0 : stat.getCompressedSize();
			resultUncompressedSize += stat == null ? 0 : stat.getUncompressedSize();
			resultFileCount += stat == null ? 0 : stat.getFileCount();
		}

		return new StatisticsBean(StatisticsBean.Type.DATA_AREA, resultCompressedSize, resultUncompressedSize, resultFileCount);
	}

	@JsonIgnore
	public StatisticsBean getRetentionAreaStatistic()
	{
		// Same summation as the data-area statistic, over each destination's retention area.
		long resultCompressedSize = 0;
		long resultUncompressedSize = 0;
		long resultFileCount = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			StatisticsBean stat = dest.getStatistics().getRetentionArea();

			resultCompressedSize += stat == null ? 0 : stat.getCompressedSize();
			resultUncompressedSize += stat == null ? 0 : stat.getUncompressedSize();
			resultFileCount += stat == null ? 0 : stat.getFileCount();
		}

		return new StatisticsBean(StatisticsBean.Type.RETENTION_AREA, resultCompressedSize, resultUncompressedSize, resultFileCount);
	}

	@JsonIgnore
	public StatisticsBean getLastBackupStatistic()
	{
		// Same summation over each destination's last-backup figures.
		long resultCompressedSize = 0;
		long resultUncompressedSize = 0;
		long resultFileCount = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			StatisticsBean stat = dest.getStatistics().getLastBackup();

			resultCompressedSize += stat == null ? 0 : stat.getCompressedSize();
			resultUncompressedSize += stat == null ? 0 : stat.getUncompressedSize();
			resultFileCount += stat == null ? 0 : stat.getFileCount();
		}

		return new StatisticsBean(StatisticsBean.Type.LAST_BACKUP, resultCompressedSize, resultUncompressedSize, resultFileCount);
	}

	@JsonIgnore
	public StatisticsBean getLastRestoreStatistic()
	{
		// Same summation over each destination's last-restore figures.
		long resultCompressedSize = 0;
		long resultUncompressedSize = 0;
		long resultFileCount = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			StatisticsBean stat = dest.getStatistics().getLastRestore();

			resultCompressedSize += stat == null ? 0 : stat.getCompressedSize();
			resultUncompressedSize += stat == null ? 0 : stat.getUncompressedSize();
			resultFileCount += stat == null ? 0 : stat.getFileCount();
		}

		return new StatisticsBean(StatisticsBean.Type.LAST_RESTORE, resultCompressedSize, resultUncompressedSize, resultFileCount);
	}

	@JsonIgnore
	public StatisticsBean getTotalBackupStatistic()
	{
		// Same summation over each destination's total-backup figures.
		long resultCompressedSize = 0;
		long resultUncompressedSize = 0;
		long resultFileCount = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			StatisticsBean stat = dest.getStatistics().getTotalBackup();

			resultCompressedSize += stat == null ? 0 : stat.getCompressedSize();
			resultUncompressedSize += stat == null ? 0 : stat.getUncompressedSize();
			resultFileCount += stat == null ? 0 : stat.getFileCount();
		}

		return new StatisticsBean(StatisticsBean.Type.TOTAL_BACKUP, resultCompressedSize, resultUncompressedSize, resultFileCount);
	}

	@JsonIgnore
	public StatisticsBean getTotalRestoreStatistic()
	{
		// Same summation over each destination's total-restore figures.
		long resultCompressedSize = 0;
		long resultUncompressedSize = 0;
		long resultFileCount = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			StatisticsBean stat = dest.getStatistics().getTotalRestore();

			resultCompressedSize += stat == null ? 0 : stat.getCompressedSize();
			resultUncompressedSize += stat == null ? 0 : stat.getUncompressedSize();
			resultFileCount += stat == null ? 0 : stat.getFileCount();
		}

		return new StatisticsBean(StatisticsBean.Type.TOTAL_RESTORE, resultCompressedSize, resultUncompressedSize, resultFileCount);
	}

	@JsonIgnore
	public long getLastBackupStartTime()
	{
		// Keeps the largest start time across destinations, starting from 0. Example: 1000 and
		// 3000 give 3000. With no destinations the result is 0, and values at or below 0 are never
		// taken.
		long result = 0L;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastBackupStartTime() > result)
			{
				result = dest.getStatistics().getLastBackupStartTime();
			}
		}

		return result;
	}

	@JsonIgnore
	public long getLastBackupCompleteTime()
	{
		// Same maximum-from-zero scan, over last backup completion times.
		long result = 0L;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastBackupCompleteTime() > result)
			{
				result = dest.getStatistics().getLastBackupCompleteTime();
			}
		}

		return result;
	}

	@JsonIgnore
	public long getLastCdpBackupStartTime()
	{
		// Same maximum-from-zero scan, over last CDP backup start times.
		long result = 0L;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastCdpBackupStartTime() > result)
			{
				result = dest.getStatistics().getLastCdpBackupStartTime();
			}
		}

		return result;
	}

	@JsonIgnore
	public String getLastSuccessBackupJobID()
	{
		// Picks the greatest ID by String.compareTo, starting from "" and skipping null IDs.
		// Example: "job-1" and "job-2" give "job-2". With no destinations the result is "".
		String result = "";

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			String curJobId = dest.getStatistics().getLastSuccessBackupJobID();
			if (curJobId != null && curJobId.compareTo(result) > 0)
			{
				result = curJobId;
			}
		}

		return result;
	}

	@JsonIgnore
	public long getLastCdpBackupCompleteTime()
	{
		// Same maximum-from-zero scan, over last CDP backup completion times.
		long result = 0L;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastCdpBackupCompleteTime() > result)
			{
				result = dest.getStatistics().getLastCdpBackupCompleteTime();
			}
		}

		return result;
	}

	@JsonIgnore
	public String getLastBackupJobID()
	{
		// Same string maximum as getLastSuccessBackupJobID, without the null check on each ID.
		String result = "";

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastBackupJobID().compareTo(result) > 0)
			{
				result = dest.getStatistics().getLastBackupJobID();
			}
		}

		return result;
	}

	@JsonIgnore
	public long getLastStorageRebuildTime()
	{
		// Same maximum-from-zero scan, over last storage rebuild times.
		long result = 0L;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastStorageRebuildTime() > result)
			{
				result = dest.getStatistics().getLastStorageRebuildTime();
			}
		}

		return result;
	}

	@JsonIgnore
	public long getLastDeltaMergeTime()
	{
		// Same maximum-from-zero scan, over last delta merge times.
		long result = 0L;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			if (dest.getStatistics().getLastDeltaMergeTime() > result)
			{
				result = dest.getStatistics().getLastDeltaMergeTime();
			}
		}

		return result;
	}

	@JsonIgnore
	public long getTotalBackupCount()
	{
		// Adds up the backup counts of all destinations; no destinations gives 0.
		long result = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			result += dest.getStatistics().getTotalBackupCount();
		}

		return result;
	}

	@JsonIgnore
	public long getTotalRestoreCount()
	{
		// Adds up the restore counts of all destinations; no destinations gives 0.
		long result = 0;

		DestinationSettings destSettings = getDestinationSettings();

		for(AbstractDestination dest : destSettings.getDestinationList())
		{
			result += dest.getStatistics().getTotalRestoreCount();
		}

		return result;
	}

	@JsonIgnore
	public boolean isBsetSupportRunDirect()
	{
		String bsetType = this.getType();
		String appVersion = this.getApplicationVersion();

		// For this specific key name, a non-empty OS other than the Windows policy name rules out
		// run-direct before the type checks. An empty OS does not.
		if ("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet".equals(this.getKeyName()))
		{
			if (!"".equals(this.getOS()) && !Policy.OS.WINDOWS.getName().equals(this.getOS()))
			{
				return false;
			}
		}

		if("Microsoft Windows Virtualization".equals(bsetType))
			return true;

		// Hyper-V always qualifies; VMware qualifies only with one of the three listed application
		// version strings. Example: a VMware set with "APPVERSION_ESXI_V2" returns true, and a
		// MySQL set returns false.
		if("VMware Virtualization".equals(bsetType) && (("APPVERSION_ESX_V2".equals(appVersion) || "APPVERSION_ESXI_V2".equals(appVersion) || "APPVERSION_VCENTER_V2".equals(appVersion))))
			return true;

		return false;
	}

	@Override
	protected String getCDPHostList()
	{
		// The CDP host list is the computer name of the V7 CDP sub-key; without one, it is the
		// name held by the detached default that getCdpSettingsV7 returns.
		CdpSettings cdpSettings = getCdpSettingsV7();

		return cdpSettings == null ? "" : cdpSettings.getComputerName();
	}
}
