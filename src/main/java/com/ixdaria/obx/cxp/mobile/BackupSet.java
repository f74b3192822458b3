/*
 * Keeps a backup set's properties as named values and typed sub-keys on the Key base class. Scalar
 * getters read a value by name and fall back to "", "FILE" or 0 when it has the wrong type, and
 * each settings getter returns the first stored sub-key of its class. Public setters pass
 * replace=true to an overload, while the constructors pass replace=false for every property. The
 * type string selects the settings class that getApplicationSettings looks up and that
 * checkApplicationSettings demands, so the type must be stored before application settings are
 * set.
 */
package com.ixdaria.obx.cxp.mobile;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.lotus.LotusFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.DeltaConstants;
import com.ixdaria.obx.core.backup.file.CachedLocalBackupMgr;
import com.ixdaria.obx.cxp.IBackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DestinationSettings;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.LinuxBareMetalSettings;
import com.ixdaria.obx.cxp.cloud.LotusDominoSettings;
import com.ixdaria.obx.cxp.cloud.LotusNotesSettings;
import com.ixdaria.obx.cxp.cloud.MSExMailboxSettings;
import com.ixdaria.obx.cxp.cloud.MSExchangeSettings;
import com.ixdaria.obx.cxp.cloud.MSHypervSettings;
import com.ixdaria.obx.cxp.cloud.MSSQLSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemStateSettings;
import com.ixdaria.obx.cxp.cloud.MariaDBSettings;
import com.ixdaria.obx.cxp.cloud.MySQLSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineSettings;
import com.ixdaria.obx.cxp.cloud.OracleSettings;
import com.ixdaria.obx.cxp.cloud.PostgreSQLSettings;
import com.ixdaria.obx.cxp.cloud.PreemptedValuesSettings;
import com.ixdaria.obx.cxp.cloud.ProxmoxVESettings;
import com.ixdaria.obx.cxp.cloud.ScheduleSettings;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class BackupSet extends Key implements DeltaConstants, IBackupSet
{
    public final static String BACKUP_DIR = CachedLocalBackupMgr.SEPARATOR;

    // Backup Sub Directory
    public final static String LOTUS_DIR = LotusFile.dominoDataDir;
    public final static String NOTES_DIR = LotusFile.notesDataDir;

    // Directory Separator
    public final static String PATH_SEPARATOR    = File.separator;
    /**
     * PATH_SEPARATOR through ROOT_DIR_SEPARATOR all hold File.separator ("/" on Unix-like systems,
     * "\" on Windows); BACKUP_DIR_SEPARATOR gets it through DIR_SEPARATOR.
     */
    public final static String DIR_SEPARATOR     = File.separator;
    public final static String BACKUP_DIR_SEPARATOR = DIR_SEPARATOR;
    public final static String LOG_DIR_SEPARATOR    = File.separator;
    public final static String TEMP_DIR_SEPARATOR   = File.separator;
    public final static String DATA_DIR_SEPARATOR   = File.separator;
    public final static String CONFIG_DIR_SEPARATOR = File.separator;
    public final static String ROOT_DIR_SEPARATOR   = File.separator;
	
	protected boolean fullBackupFlag = false;
	protected boolean incrementalEnabled = true;
	
    protected static final Random random = new Random();
	
    public BackupSet()
    {
        // Defaults to a generated ID, empty name, "Mobile" type with a fresh MobileSettings (which
        // passes checkApplicationSettings), the OBS cloud name and zero quotas; clone() starts
        // from this object.
        this(generateID(), "", "Mobile", new MobileSettings(), new ScheduleSettings(), new EncryptionSettings(), new DestinationSettings(), DestinationInfoBean.SP_TYPE.OBS.name(), 0, 0, 0);
    }

    public BackupSet(String id, String name, String type, AbstractApplicationSettings aas, ScheduleSettings schs, EncryptionSettings ess, DestinationSettings dds, String cloudName, long usedQuota, long totalQuota, long totoalUploaded)
    {
        // Pins the class name to this class and adds an empty PreemptedValuesSettings, so callers
        // of this overload cannot supply their own.
        this("com.ixdaria.obx.cxp.mobile.BackupSet", id, name, type, aas, schs, ess, dds, new PreemptedValuesSettings(), cloudName, usedQuota, totalQuota, totoalUploaded);
    }

    protected BackupSet(String clsName, String id, String name, String type, AbstractApplicationSettings aas, ScheduleSettings schs, EncryptionSettings ess, DestinationSettings dds, PreemptedValuesSettings pvs, String cloudName, long usedQuota, long totalQuota, long totoalUploaded)
    {
        super(clsName, false, true);
		
        // Every setter here passes replace=false, so the constructor's values take the
        // addSubKey/updateValue path with replace off rather than the public setters' replace
        // path.
        setID(id, false);
        setName(name, false);
        // The type must be stored before the next line, because setApplicationSettings checks aas
        // against getType().
        setType(type, false);
        setApplicationSettings(aas, false);
        setScheduleSettings(schs, false);
        // Calls the protected two-argument overload, so the check that refuses to change an
        // existing encryption key is skipped during construction.
        setEncryptionSettings(ess, false);
        setDestinationSettings(dds, false);
        setPreemptedValuesSettings(pvs, false);
        setCloudName(cloudName, false);
        setUsedQuota(usedQuota, false);
        setTotalQuota(totalQuota, false);
        setTotalUploaded(totoalUploaded, false);
    }
	
	////////////////////////////
	// Common Property methods
	////////////////////////////
    
    public String getName()
    {
        try
        {
            return getStringValue("name");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A value of the wrong type reads as an empty name instead of raising an error.
            return "";
        }
    }
    
    public void setName(String name)
    {
        setName(name, true);
    }
    
    private void setName(String name, boolean replace)
    {
        updateValue("name", name, replace);
    }
    
    public String getType()
    {
        try
        {
            return getStringValue("type");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-type value reads as "FILE", so getApplicationSettings then resolves to
            // FileSettings.
            return "FILE";
        }
    }
    
    public void setType(String type)
    {
        setType(type, true);
    }
    
    private void setType(String type, boolean replace)
    {
        updateValue("type", type, replace);
    }
    
	/**
	 * Maps a backup set type string to its settings class. Every name is matched case-sensitively
	 * except "PostgreSQL" and "ProxmoxVE", which use equalsIgnoreCase: "postgresql" returns
	 * PostgreSQLSettings, but "mysql" reaches the throw. Both Exchange Mail variants map to
	 * MSExMailboxSettings.
	 */
	public static Class getApplicationSettingsClass(String type)
	{
		// A null or empty type skips every branch and ends at the exception below.
		if (type != null && !"".equals(type))
		{
			if ("FILE".equals(type))
			{
				return FileSettings.class;
			}
			else if ("Cloud File".equals(type))
			{
				return CloudFileSettings.class;
			}
			else if ("Google Workspace".equals(type))
			{
				return GoogleWorkspaceSettings.class;
			}
			else if ("Linux Bare Metal".equals(type))
			{
				return LinuxBareMetalSettings.class;
			}
			else if ("Lotus Domino".equals(type))
			{
				return LotusDominoSettings.class;
			}
			else if ("Lotus Notes".equals(type))
			{
				return LotusNotesSettings.class;
			}
			else if ("Oracle Database Server".equals(type))
			{
				return OracleSettings.class;
			}
			else if ("Tibero Database Server".equals(type))
			{
				return TiberoSettings.class;
			}
			else if ("Microsoft Exchange Server".equals(type))
			{
				return MSExchangeSettings.class;
			}
			else if ("Microsoft Exchange Mail".equals(type))
			{
				return MSExMailboxSettings.class;
			}
			else if ("Microsoft Exchange Mail (MAPI)".equals(type))
			{
				return MSExMailboxSettings.class;
			}
			else if ("Microsoft SQL Server".equals(type))
			{
				return MSSQLSettings.class;
			}
			else if ("Microsoft Windows Virtualization".equals(type))
			{
				return MSHypervSettings.class;
			}
			else if ("Microsoft Windows System Backup".equals(type))
			{
				return MSWindowsSystemSettings.class;
			}
			else if ("MySQL".equals(type))
			{
				return MySQLSettings.class;
			}
			else if ("MariaDB".equals(type))
			{
				return MariaDBSettings.class;
			}
			else if ("Office 365 Exchange Online".equals(type))
			{
				return Office365ExchangeOnlineSettings.class;
			}
			else if ("PostgreSQL".equalsIgnoreCase(type))
			{
				return PostgreSQLSettings.class;
			}
			else if ("ProxmoxVE".equalsIgnoreCase(type))
			{
				return ProxmoxVESettings.class;
			}
			else if ("ShadowProtect Bare Metal".equals(type))
			{
				return ShadowProtectSettings.class;
			}
			else if ("System State".equals(type))
			{
				return MSWindowsSystemStateSettings.class;
			}
			else if ("VMware Virtualization".equals(type))
			{
				return VMwareSettings.class;
			}
			else if ("Mobile".equals(type))
			{
				return MobileSettings.class;
			}
		}
		
		// Any unlisted type ends up here, so getApplicationSettings throws for it too.
		throw new RuntimeException("[BackupSet.getApplicationSettingsClass] Unclassified backup set type: "+type);
	}
	
	public AbstractApplicationSettings getApplicationSettings()
	{
		// This lookup runs outside the try below, so an unknown type throws its own
		// RuntimeException unwrapped.
		Class clazz = getApplicationSettingsClass(getType());
		
		List settings = getSubKeys(clazz);
		
		try
		{
			if (!settings.isEmpty())
			{
				// Only the first sub-key of the matching class is used; any later ones are
				// ignored.
				return (AbstractApplicationSettings) settings.get(0);
			}
			else
			{
				// With no stored settings, getInstance(clazz) supplies an object of the class;
				// this method itself does not store it.
				return (AbstractApplicationSettings) getInstance(clazz);
			}
		}
		catch (Exception e)
		{
			// Any failure in the cast or getInstance is rethrown unchecked with its message
			// prefixed and the original kept as the cause.
			throw new RuntimeException("[BackupSet.getApplicationSettings] " + e.getMessage(), e);
		}
	}
	
	/**
	 * Throws when a known type is paired with settings of the wrong class; a null aas also fails
	 * every instanceof test. A type with no branch here, such as "ProxmoxVE", passes without any
	 * check, and every comparison is case-sensitive.
	 */
	public static void checkApplicationSettings(String type, AbstractApplicationSettings aas)
	{
		if ("FILE".equals(type) && !(aas instanceof FileSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Cloud File".equals(type) && !(aas instanceof CloudFileSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Google Workspace".equals(type) && !(aas instanceof GoogleWorkspaceSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Linux Bare Metal".equals(type) && !(aas instanceof LinuxBareMetalSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Lotus Domino".equals(type) && !(aas instanceof LotusDominoSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Lotus Notes".equals(type) && !(aas instanceof LotusNotesSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Microsoft Exchange Server".equals(type) && !(aas instanceof MSExchangeSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Microsoft Exchange Mail".equals(type) && !(aas instanceof MSExMailboxSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Microsoft Exchange Mail (MAPI)".equals(type) && !(aas instanceof MSExMailboxSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Microsoft SQL Server".equals(type) && !(aas instanceof MSSQLSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Microsoft Windows Virtualization".equals(type) && !(aas instanceof MSHypervSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Microsoft Windows System Backup".equals(type) && !(aas instanceof MSWindowsSystemSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("MySQL".equals(type) && !(aas instanceof MySQLSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("MariaDB".equals(type) && !(aas instanceof MariaDBSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Oracle Database Server".equals(type) && !(aas instanceof OracleSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Tibero Database Server".equals(type) && !(aas instanceof TiberoSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Office 365 Exchange Online".equals(type) && !(aas instanceof Office365ExchangeOnlineSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("PostgreSQL".equals(type) && !(aas instanceof PostgreSQLSettings))
		{
			// Unlike getApplicationSettingsClass, this branch compares "PostgreSQL"
			// case-sensitively.
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("ShadowProtect Bare Metal".equals(type) && !(aas instanceof ShadowProtectSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("System State".equals(type) && !(aas instanceof MSWindowsSystemStateSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("VMware Virtualization".equals(type) && !(aas instanceof VMwareSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
		else if ("Mobile".equals(type) && !(aas instanceof MobileSettings))
		{
			throw new RuntimeException("Wrong type of application settings for " + type + " type backup set.");
		}
	}
	
    public void setApplicationSettings(AbstractApplicationSettings aas)
    {
        setApplicationSettings(aas, true);
    }

    private void setApplicationSettings(AbstractApplicationSettings aas, boolean replace)
    {
        // A null argument leaves the stored settings unchanged and skips the type check.
        if (aas == null) return;
		
        // Validates against the type stored now, so setType must come first when both change.
        checkApplicationSettings(getType(), aas);
		
        if (replace)
        {
            setSubKey(aas);
        }
        else
        {
            // This branch runs only when replace is false, so addSubKey always receives false
            // here.
            addSubKey(aas, replace);
        }
    }

    public ScheduleSettings getScheduleSettings()
    {
        // Returns the first stored ScheduleSettings; because of the fallback below, the result is
        // never null.
        List schs = getSubKeys(ScheduleSettings.class);

        ScheduleSettings schs2 = null;
        if (!schs.isEmpty())
        {
            schs2 = (ScheduleSettings)schs.get(0);
        }
        else
        {
            // The fresh instance is returned without being passed to setSubKey or addSubKey.
            schs2 = new ScheduleSettings();
        }

        return schs2;
    }

    public void setScheduleSettings(ScheduleSettings schs)
    {
        setScheduleSettings(schs, true);
    }

    private void setScheduleSettings(ScheduleSettings schs, boolean replace)
    {
        if (schs == null) return;

        if (replace)
        {
            setSubKey(schs);
        }
        else
        {
            addSubKey(schs, replace);
        }
    }

    public EncryptionSettings getEncryptionSettings()
    {
        EncryptionSettings es = null;

        List ess = getSubKeys(EncryptionSettings.class);

        if (!ess.isEmpty())
        {
            es = (EncryptionSettings)ess.get(0);
        }

        // Unlike the schedule and destination getters, this one returns null when no encryption
        // settings are stored.
        return es;
    }

    public void setEncryptionSettings(EncryptionSettings es)
    {
        if (es == null) return;

        EncryptionSettings old = getEncryptionSettings();
        // The update is allowed only when no settings exist yet or when
        // isKeyNotInitializedOrEqualTo accepts the new key; otherwise it throws before anything is
        // stored.
        if (old != null && !old.isKeyNotInitializedOrEqualTo(es.getKey()))
        {
            throw new RuntimeException("[BackupSet.setEncryptionSettings] Encryption key should not be updated if already exists.");
        }

        setEncryptionSettings(es, true);
    }

    /**
     * Protected and unchecked, so the constructor and subclasses can set settings without the
     * key-change guard in the public setter.
     */
    protected void setEncryptionSettings(EncryptionSettings es, boolean replace)
    {
        if (es == null) return;

        if (replace)
        {
            setSubKey(es);
        }
        else
        {
            addSubKey(es, replace);
        }
    }

    public DestinationSettings getDestinationSettings()
    {
        DestinationSettings ds = null;

        List dss = getSubKeys(DestinationSettings.class);

        if (!dss.isEmpty())
        {
            ds = (DestinationSettings)dss.get(0);
        }
        else
        {
            // The default object is returned without being stored, as in getScheduleSettings.
            ds = new DestinationSettings();
        }

        return ds;
    }

    public void setDestinationSettings(DestinationSettings ds)
    {
        setDestinationSettings(ds, true);
    }

    private void setDestinationSettings(DestinationSettings ds, boolean replace)
    {
        if (ds == null) return;

        if (replace)
        {
            setSubKey(ds);
        }
        else
        {
            addSubKey(ds, replace);
        }
    }

    public PreemptedValuesSettings getPreemptedValuesSettings()
    {
        List l = getSubKeys(PreemptedValuesSettings.class);
        // Unlike the other settings getters, a missing PreemptedValuesSettings is created and
        // added here, so calling this getter, even from equals or toString, can add a sub-key.
        if (l.isEmpty())
        {
            PreemptedValuesSettings pvs = new PreemptedValuesSettings();
            addSubKey(pvs);
            return pvs;
        }
        else
        {
            return (PreemptedValuesSettings)l.get(0);
        }
    }

    public void setPreemptedValuesSettings(PreemptedValuesSettings pvs)
    {
        setPreemptedValuesSettings(pvs, true);
    }

    private void setPreemptedValuesSettings(PreemptedValuesSettings pvs, boolean replace)
    {
        if (pvs == null) return;

        if (replace)
        {
            setSubKey(pvs);
        }
        else
        {
            addSubKey(pvs, replace);
        }
    }

    public String getCloudName()
    {
        try
        {
            return getStringValue("cloudName");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-type value reads as an empty cloud name.
            return "";
        }
    }

    public void setCloudName(String cloudName)
    {
        setCloudName(cloudName, true);
    }

    private void setCloudName(String cloudName, boolean replace)
    {
        updateValue("cloudName", cloudName, replace);
    }

    public long getUsedQuota()
    {
        try
        {
            long l = getLongValue("usedQuota");
            return l;
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-type value reads as 0 bytes of used quota.
            return 0;
        }
    }

    public void setUsedQuota(long usedQuota)
    {
        setUsedQuota(usedQuota, true);
    }

    private void setUsedQuota(long usedQuota, boolean replace)
    {
        updateValue("usedQuota", usedQuota, replace);
    }

    public long getTotalQuota()
    {
        try
        {
            long l = getLongValue("totalQuota");
            return l;
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // A wrong-type value reads as a total quota of 0.
            return 0;
        }
    }

    public void setTotalQuota(long totalQuota)
    {
        setTotalQuota(totalQuota, true);
    }

    private void setTotalQuota(long totalQuota, boolean replace)
    {
        updateValue("totalQuota", totalQuota, replace);
    }

    public long getTotalUploaded()
    {
        try
        {
            // Stored under "totalUploadedSize", not "totalUploaded"; the getter and setter must
            // use the same key.
            long l = getLongValue("totalUploadedSize");
            return l;
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return 0;
        }
    }

    public void setTotalUploaded(long totalUploaded)
    {
        setTotalUploaded(totalUploaded, true);
    }

    private void setTotalUploaded(long totalUploaded, boolean replace)
    {
        updateValue("totalUploadedSize", totalUploaded, replace);
    }

    /**
     * No constructor sets this value; when it has the wrong type it reads as "".
     */
    public String getDisplayedDestination()
    {
        try
        {
            return getStringValue("displayedDestination");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setDisplayedDestination(String displayedDestination)
    {
        setDisplayedDestination(displayedDestination, true);
    }

    private void setDisplayedDestination(String displayedDestination, boolean replace)
    {
        updateValue("displayedDestination", displayedDestination, replace);
    }

    @Override
    public boolean equals(Object obj)
    {
        // The instanceof test also handles null, returning false before any getter runs.
        if (!(obj instanceof BackupSet)) return false;

        if (this == obj) return true;

        BackupSet other = (BackupSet)obj;

        // Compares ID and name, then each settings object, then the quota figures. The type is not
        // compared directly, but getApplicationSettings depends on it and throws for an unknown
        // type, so equals can throw too.
        if (!StringUtil.isEqual(getID(), other.getID())) return false;
        if (!StringUtil.isEqual(getName(), other.getName())) return false;
        if (!isEqual(getApplicationSettings(), other.getApplicationSettings())) return false;
        if (!isEqual(getScheduleSettings(), other.getScheduleSettings())) return false;
        if (!isEqual(getDestinationSettings(), other.getDestinationSettings())) return false;
        if (!isEqual(getEncryptionSettings(), other.getEncryptionSettings())) return false;
        // Calling this getter on either object may add an empty PreemptedValuesSettings to it.
        if (!isEqual(getPreemptedValuesSettings(), other.getPreemptedValuesSettings())) return false;
        if (!StringUtil.isEqual(getCloudName(), other.getCloudName())) return false;
        if (getUsedQuota() != other.getUsedQuota()) return false;
        if (getTotalQuota() != other.getTotalQuota()) return false;
        if (getTotalUploaded() != other.getTotalUploaded()) return false;
        if (!StringUtil.isEqual(getDisplayedDestination(), other.getDisplayedDestination())) return false;

        return true;
    }

    /**
     * Adds each host in a comma-separated list to the map, keyed by its lowercase form and mapped
     * to its original spelling. A null, empty or "*" list adds nothing. If StringUtil.split yields
     * [PC1, pc1, *, Srv], the map gains pc1->pc1 and srv->Srv: "*" is skipped and the later pc1
     * overwrites PC1.
     */
    public static void splitHostListToSet(HashMap<String, String> hostnames, String hostList)
    {
        if (hostList == null || "".equals(hostList) || "*".equals(hostList)) return;

        String[] hostname = StringUtil.split(hostList, ",");
        if (hostname != null)
        {
            for (int i = 0; i < hostname.length; i++)
            {
                // Skips empty and wildcard entries inside the list, as the whole-list check above
                // does for the list itself.
                if (hostname[i] == null || "".equals(hostname[i]) || "*".equals(hostname[i])) continue;

                // put replaces an existing entry, so entries that differ only in case keep the
                // last spelling seen.
                hostnames.put(hostname[i].toLowerCase(), hostname[i]);
            }
        }
    }

    /**
     * Adds the host computer names configured in the backup set to the given map.
     */
    public void addHostListToSet(HashMap<String, String> hostnames, String serverHostName)
    {
        // The hosts come only from the schedule settings' computer name, parsed by
        // splitHostListToSet.
        addScheduleHostListToSet(hostnames);
    }

    protected void addScheduleHostListToSet(HashMap<String, String> hostnames)
    {
        ScheduleSettings oss = getScheduleSettings();
        // An empty computer name returns at the first check in splitHostListToSet, leaving the map
        // unchanged.
        String hostList = oss == null ? "" : oss.getComputerName();

        splitHostListToSet(hostnames, hostList);
    }
	
    @Override
    public String toString()
    {
        // Built entirely from the getters, so it can add a PreemptedValuesSettings sub-key and
        // throws for an unknown type, just like equals.
        return
          "Backup Set: ID = " + getID() + ", Name = " + getName()
          + ", Application Settings = [" + toString(getApplicationSettings()) + "]"
          + ", Schedule Settings = [" + toString(getScheduleSettings()) + "]"
          + ", Encryption Settings = [" + toString(getEncryptionSettings()) + "]"
          + ", Destination Settings = [" + toString(getDestinationSettings()) + "]"
          + ", Preempted Values Settings = [" + toString(getPreemptedValuesSettings()) + "]"
          + ", Cloud Name = " + getCloudName()
          + ", Used Quota = " + getUsedQuota()
          + ", Total Quota = " + getTotalQuota()
          + ", Total Uploaded = " + getTotalUploaded()
          + ", Displayed Destination = " + getDisplayedDestination()
          ;
    }
	
	////////////////////////////////
	// IKey interface implementation
	////////////////////////////////

	@Override
	public BackupSet clone()
	{
		// Passes a new default BackupSet, with a generated ID and MobileSettings, to the inherited
		// clone(IKey), and casts the result back to BackupSet.
		return (BackupSet)clone(new BackupSet());
	}

	@Override
	public BackupSet copy(IKey key)
	{
		// A null key gives a clone, a non-BackupSet key is rejected, and a BackupSet goes to the
		// typed overload below.
		if (key == null)
		{
			return clone();
		}
		else if (!(key instanceof BackupSet))
		{
			throw new IllegalArgumentException("[BackupSet.copy] Incompatible type, BackupSet object is required.");
		}
		else
		{
			return copy((BackupSet)key);
		}
	}
	
    public BackupSet copy(BackupSet other)
    {
        if (other == null)
        {
            return clone();
        }
        else
        {
            // Runs the inherited copy with the other object, then returns that argument rather
            // than this object.
            super.copy(other);
            return other;
        }
    }

}
