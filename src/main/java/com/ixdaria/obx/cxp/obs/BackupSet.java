/*
 * Backup set that extends the cloud-layer BackupSet, keeping extra settings as named values and
 * typed sub-keys in the parent's key store. All constructors funnel into the protected
 * full-argument form, which gives the parent placeholder schedule, filter and reminder objects and
 * then stores this package's subtypes through the setters. Most single-sub-key getters return the
 * first stored match or a fresh, unstored default, so edits to a default need the matching setter
 * to persist. Statistic getters fold over the destination list, and static helpers derive folder
 * names, IDs and token keys. The user field sits outside the key store and is carried over by
 * copy(BackupSet).
 */
package com.ixdaria.obx.cxp.obs;

import com.ixdaria.afc.cpf.DefaultBackupSetPolicy;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.CollectionUtil;
import com.ixdaria.afc.util.CryptoUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.afc.vmware.InvalidVMHostTypeException;
import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.obx.cxp.IUser;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.AbstractCDPSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.CloudFileSettings;
import com.ixdaria.obx.cxp.cloud.DatabaseCDPSettings;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cloud.DeselectedSource;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;
import com.ixdaria.obx.cxp.cloud.FileCDPSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;
import com.ixdaria.obx.cxp.cloud.InFileDeltaSettings;
import com.ixdaria.obx.cxp.cloud.StatisticsType;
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
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.RecycleBinSettings;
import com.ixdaria.obx.cxp.cloud.RestoreDrillSettings;
import com.ixdaria.obx.cxp.cloud.RetentionPolicySettings;
import com.ixdaria.obx.cxp.cloud.RunBackupSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.ShadowProtectSettings;
import com.ixdaria.obx.cxp.cloud.StatisticsBean;
import com.ixdaria.obx.cxp.cloud.TiberoSettings;
import com.ixdaria.obx.cxp.cloud.VMwareSettings;
import com.ixdaria.obx.cxp.cloud.KeyType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupSet extends com.ixdaria.obx.cxp.cloud.BackupSet
{
    public static String defaultText = "";

    /** The computer name that matches every computer ("*"), as the server's schedule jobs set it. */
    public static final String DEFAULT_COMPUTER_NAME = "*";

    /**
     * Held as a plain field outside the key store: equals does not compare it, copy(BackupSet)
     * passes it on, and getAccessInfo and getRootFolder read it, with null meaning no user.
     */
    private IUser user;

    /**
     * Shared by all instances and read only by the static getTokenEncryptionKey, for keys of the
     * encrypt key type.
     */
    private static final CryptoUtil decryptor = new CryptoUtil();

    /**
     * Per-instance cache filled by getTokenEncryptionKey(); nothing in this class resets it, so a
     * value already returned stays in use even if the encryption settings are later replaced.
     */
    private String tokenEncryptionKey = null;

    /**
     * Same as BackupSet(""), which in turn picks the "FILE" type and its FileSettings.
     */
    public BackupSet()
    {
        this("");
    }

    public BackupSet(String name)
    {
        this(name, "FILE");
    }

    /**
     * Builds a new set with a freshly generated ID, a 262144-byte (256K) transfer size, 60 days of
     * log retention, application settings chosen by getApplicationSettingsInstance for the type,
     * and new default objects for the settings groups. In argument order the flags give shadow
     * copy off, temp-file deletion on, upload permission on, delete on, follow-link on and
     * read-only off; the source, command and allowed-IP lists start null.
     */
    public BackupSet(String name, String type)
    {
        this(generateID(), name, 262144L, // 256K
             type,
             "",
             60,
             "",
             "",
             "",
             false,
             "",
             true,
             true,
             "",
             true,
             true,
             "",
             false,
             getApplicationSettingsInstance(type), null, null, new InFileDeltaSettings(), new ScheduleSettings(), new FilterSettings(), new RetentionPolicySettings(), null, null,
             new ReminderSettings(), new RunBackupSettings(), new CdpSettings(), new EncryptionSettings(), new DestinationSettings(), new BandwidthControlSettings(),
             new DeduplicationSettings(), new RecycleBinSettings(), new RestoreDrillSettings(), false /* fileViewerEnabled */,
             "",
             "",
             new LocalCopySettings(), null, new DefaultBSetSettings(), new IndexSettings(), new DedupSettings(), new DataMigrationSettings(), new V6Passwords());
    }

    /**
     * Stores this class's name as the key name; the protected form lets another name be stored
     * instead, which isBsetSupportRunDirect later inspects through getKeyName.
     */
    public BackupSet(String id, String name, long transferSize, String type, String workingDir, int logRetentionDays, String lanDomain, String lanUsername, String lanPassword, boolean shadowCopyEnabled, String logoutType, boolean deleteTempFile, boolean uploadPermission, String compressType, boolean delete, boolean followLink, String computerName, boolean readOnly, AbstractApplicationSettings applicationSettings, List selectedSourceList, List deselectedSourceList, InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings, FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings, List preCommandList, List postCommandList, ReminderSettings reminderSettings, RunBackupSettings runBackupSettings, CdpSettings cdpSettings, EncryptionSettings encryptionSettings, DestinationSettings destinationSettings, BandwidthControlSettings bandwidthControlSettings, DeduplicationSettings deduplicationSettings, RecycleBinSettings recycleBinSettings, RestoreDrillSettings restoreDrillSettings, boolean fileViewerEnabled, String os, String timezone, LocalCopySettings localCopySettings, List allowedIPList, DefaultBSetSettings defaultBSetSettings, IndexSettings indexSettings, DedupSettings dedupSettings, DataMigrationSettings dataMigrationSettings, V6Passwords v6Passwords)
    {
        this(BackupSet.class.getName(), id, name, transferSize, type, workingDir, logRetentionDays, lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission, compressType, delete, followLink, computerName, readOnly, applicationSettings, selectedSourceList, deselectedSourceList, inFileDeltaSettings, scheduleSettings, filterSettings, retentionPolicySettings, preCommandList, postCommandList, reminderSettings, runBackupSettings, cdpSettings, encryptionSettings, destinationSettings, bandwidthControlSettings, deduplicationSettings, recycleBinSettings, restoreDrillSettings, fileViewerEnabled, os, timezone, localCopySettings, allowedIPList, defaultBSetSettings, indexSettings, dedupSettings, dataMigrationSettings, v6Passwords);
    }

    protected BackupSet(String className, String id, String name, long transferSize, String type, String workingDir, int logRetentionDays, String lanDomain, String lanUsername, String lanPassword, boolean shadowCopyEnabled, String logoutType, boolean deleteTempFile, boolean uploadPermission, String compressType, boolean delete, boolean followLink, String computerName, boolean readOnly, AbstractApplicationSettings applicationSettings, List selectedSourceList, List deselectedSourceList, InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings, FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings, List preCommandList, List postCommandList, ReminderSettings reminderSettings, RunBackupSettings runBackupSettings, CdpSettings cdpSettings, EncryptionSettings encryptionSettings, DestinationSettings destinationSettings, BandwidthControlSettings bandwidthControlSettings, DeduplicationSettings deduplicationSettings, RecycleBinSettings recycleBinSettings, RestoreDrillSettings restoreDrillSettings, boolean fileViewerEnabled, String os, String timezone, LocalCopySettings localCopySettings, List allowedIPList, DefaultBSetSettings defaultBSetSettings, IndexSettings indexSettings, DedupSettings dedupSettings, DataMigrationSettings dataMigrationSettings, V6Passwords v6Passwords)
    {
        // The parent receives throwaway parent-type schedule, filter and reminder objects and no
        // CDP settings; the setters below then store the caller's objects of this package's
        // subtypes, which the getters here look up by class.
        super(className, id, name, transferSize, type, workingDir, logRetentionDays, lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission, compressType, false,
              delete, followLink, computerName, readOnly, applicationSettings, selectedSourceList, deselectedSourceList, inFileDeltaSettings, new com.ixdaria.obx.cxp.cloud.ScheduleSettings(), new com.ixdaria.obx.cxp.cloud.FilterSettings(), retentionPolicySettings, preCommandList, postCommandList, new com.ixdaria.obx.cxp.cloud.ReminderSettings(), runBackupSettings, null,
              encryptionSettings, destinationSettings, bandwidthControlSettings, null,
              deduplicationSettings, recycleBinSettings, restoreDrillSettings, fileViewerEnabled);

        // These setters ignore null except setOS, setTimezone and setAllowedIPList, so a null
        // settings object leaves whatever the parent constructor stored.
        setScheduleSettings(scheduleSettings);
        setFilterSettings(filterSettings);
        setReminderSettings(reminderSettings);
        setCdpSettings(cdpSettings);
        setOS(os);
        // Stored explicitly as false, whereas isVersion7Checked reads an invalid value as true, so
        // a set built by these constructors reports unchecked.
        setVersion7Checked(false);
        setTimezone(timezone);
        setLocalCopySettings(localCopySettings);
        setAllowedIPList(allowedIPList);
        setDefaultBSetSettings(defaultBSetSettings);
        setIndexSettings(indexSettings);
        setDedupSettings(dedupSettings);
        setDataMigrationSettings(dataMigrationSettings);
        setV6Passwords(v6Passwords);
    }

    /**
     * The form PreemptedBackupSet (cpf policy) builds: the OS and resolved-from-default flag where the form above takes
     * computerName/readOnly, and the server job runner, EFS flag and remark where it takes fileViewerEnabled; computer
     * name, read-only and file viewer keep the defaults of BackupSet(name, type).
     */
    protected BackupSet(String className, String id, String name, long transferSize, String type, String workingDir, int logRetentionDays, String lanDomain, String lanUsername, String lanPassword, boolean shadowCopyEnabled, String logoutType, boolean deleteTempFile, boolean uploadPermission, String compressType, boolean delete, boolean followLink, String os, boolean resolvedFromDefaultBset, AbstractApplicationSettings applicationSettings, List selectedSourceList, List deselectedSourceList, InFileDeltaSettings inFileDeltaSettings, ScheduleSettings scheduleSettings, FilterSettings filterSettings, RetentionPolicySettings retentionPolicySettings, List preCommandList, List postCommandList, ReminderSettings reminderSettings, RunBackupSettings runBackupSettings, CdpSettings cdpSettings, EncryptionSettings encryptionSettings, DestinationSettings destinationSettings, BandwidthControlSettings bandwidthControlSettings, DeduplicationSettings deduplicationSettings, RecycleBinSettings recycleBinSettings, RestoreDrillSettings restoreDrillSettings, ServerJobRunnerSettings serverJobRunnerSettings, boolean enableBackupEFSFile, String timezone, String remark, LocalCopySettings localCopySettings, List allowedIPList, DefaultBSetSettings defaultBSetSettings, IndexSettings indexSettings, DedupSettings dedupSettings, DataMigrationSettings dataMigrationSettings, V6Passwords v6Passwords)
    {
        // Delegates with an empty computer name, read-only off and file viewer off, then stores
        // the three values that form has no parameters for.
        this(className, id, name, transferSize, type, workingDir, logRetentionDays, lanDomain, lanUsername, lanPassword, shadowCopyEnabled, logoutType, deleteTempFile, uploadPermission, compressType, delete, followLink, "", false, applicationSettings, selectedSourceList, deselectedSourceList, inFileDeltaSettings, scheduleSettings, filterSettings, retentionPolicySettings, preCommandList, postCommandList, reminderSettings, runBackupSettings, cdpSettings, encryptionSettings, destinationSettings, bandwidthControlSettings, deduplicationSettings, recycleBinSettings, restoreDrillSettings, false, os, timezone, localCopySettings, allowedIPList, defaultBSetSettings, indexSettings, dedupSettings, dataMigrationSettings, v6Passwords);
        // Only a true flag signals resolution; false leaves the state the delegated constructor
        // set.
        if (resolvedFromDefaultBset)
        {
            signalResolvingFromDefaultBset();
        }
        setServerJobRunnerSettings(serverJobRunnerSettings);
        setEnableBackupEFSFile(enableBackupEFSFile);
        setRemark(remark);
    }

    /**
     * Like getOS and getTimezone below, a stored value of the wrong type reads as "" instead of
     * throwing.
     */
    public String getRemark()
    {
        try
        {
            return getStringValue("remark");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            return "";
        }
    }

    public void setRemark(String remark)
    {
        updateValue("remark", remark);
    }

    public String getOS()
    {
        String value;
        try
        {
            value = getStringValue("os");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            value = "";
        }
        return value;
    }

    public void setOS(String os)
    {
        updateValue("os", os);
    }

    public String getTimezone()
    {
        String value;
        try
        {
            value = getStringValue("timezone");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            value = "";
        }
        return value;
    }

    public void setTimezone(String timezone)
    {
        updateValue("timezone", timezone);
    }

    // client version of every host of a multiple host backup set
    public String getAllHostClientVersion()
    {
        String value;
        try
        {
            value = getStringValue("AllHostClientVersion");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            value = "";
        }
        return value;
    }

    public void setAllHostClientVersion(String version)
    {
        updateValue("AllHostClientVersion", version);
    }

    /**
     * Records a host's client version in the JSON array kept by setAllHostClientVersion. The new
     * entry goes first and every old entry for the same host (exact, case-sensitive match) is
     * dropped, so each host appears once with the latest call at the front. Example: stored
     * [{host:a,version:1},{host:b,version:2}] followed by appendClientVersion("b","3") stores
     * [{host:b,version:3},{host:a,version:1}]. A null host or version changes nothing.
     */
    public void appendClientVersion(String hostname, String version)
    {

        if (hostname == null || version == null)
            return;

        JSONArray jsa = new JSONArray();
        if (getAllHostClientVersion() != null && getAllHostClientVersion().length() > 0)
        {
            try
            {
                // A stored value that fails to parse is discarded, so the result then holds only
                // the new entry.
                jsa = new JSONArray(getAllHostClientVersion());
            }
            catch (Throwable t)
            {

            }
        }
        JSONArray newJsa = new JSONArray();

        JSONObject jso = new JSONObject();
        jso.put("host", hostname);
        jso.put("version", version);
        newJsa.put(jso);

        // old host name will be removed
        for (int i = 0; i < jsa.length(); i++)
        {
            if (!jsa.getJSONObject(i).getString("host").equals(hostname))
            {
                newJsa.put(jsa.getJSONObject(i));
            }
        }

        setAllHostClientVersion(newJsa.toString());
    }

    public boolean isVersion7Checked()
    {
        boolean value;
        try
        {
            value = getBooleanValue("version7Checked");
        }
        catch (SettingException$InvalidValueTypeExpt e)
        {
            // a missing or invalid value is treated as checked
            value = true;
        }
        return value;
    }

    public void setVersion7Checked(boolean checked)
    {
        updateValue("version7Checked", checked);
    }

    /**
     * Maps a type string to a new application-settings object. The two mail type strings, with and
     * without "(MAPI)", share MSExMailboxSettings, and any type not listed here, including null,
     * "" and "Mobile", falls through to FileSettings. A new type string needs a branch here, or
     * new sets of that type are built with file settings.
     */
    public static AbstractApplicationSettings getApplicationSettingsInstance(String type)
    {
        if ("FILE".equals(type))
        {
            return new FileSettings();
        }
        else if ("Linux Bare Metal".equals(type))
        {
            return new LinuxBareMetalSettings();
        }
        else if ("Lotus Domino".equals(type))
        {
            return new LotusDominoSettings();
        }
        else if ("Lotus Notes".equals(type))
        {
            return new LotusNotesSettings();
        }
        else if ("Oracle Database Server".equals(type))
        {
            return new OracleSettings();
        }
        else if ("Tibero Database Server".equals(type))
        {
            return new TiberoSettings();
        }
        else if ("Microsoft Exchange Server".equals(type))
        {
            return new MSExchangeSettings();
        }
        else if ("Microsoft Exchange Mail".equals(type))
        {
            return new MSExMailboxSettings();
        }
        else if ("Microsoft Exchange Mail (MAPI)".equals(type))
        {
            return new MSExMailboxSettings();
        }
        else if ("Microsoft SQL Server".equals(type))
        {
            return new MSSQLSettings();
        }
        else if ("Microsoft Windows Virtualization".equals(type))
        {
            return new MSHypervSettings();
        }
        else if ("Microsoft Windows System Backup".equals(type))
        {
            return new MSWindowsSystemSettings();
        }
        else if ("MySQL".equals(type))
        {
            return new MySQLSettings();
        }
        else if ("MariaDB".equals(type))
        {
            return new MariaDBSettings();
        }
        else if ("PostgreSQL".equals(type))
        {
            return new PostgreSQLSettings();
        }
        else if ("ProxmoxVE".equals(type))
        {
            return new ProxmoxVESettings();
        }
        else if ("ShadowProtect Bare Metal".equals(type))
        {
            return new ShadowProtectSettings();
        }
        else if ("System State".equals(type))
        {
            return new MSWindowsSystemStateSettings();
        }
        else if ("VMware Virtualization".equals(type))
        {
            return new VMwareSettings();
        }
        else if ("Cloud File".equals(type))
        {
            return new CloudFileSettings();
        }
        else if ("Google Workspace".equals(type))
        {
            return new GoogleWorkspaceSettings();
        }
        else if ("Office 365 Exchange Online".equals(type))
        {
            return new Office365ExchangeOnlineSettings();
        }
        return new FileSettings();
    }

    /**
     * Returns a readable product label only for Exchange Server, Exchange MAPI mail, Hyper-V and
     * VMware sets. Every other type, an empty type, or a VMware version that VMHost.Type cannot
     * parse gives "".
     */
    public String getDisplayApplicationVersion()
    {
        if (getType() != null && !"".equals(getType()))
        {
            if ("Microsoft Exchange Server".equals(getType()))
            {
                return MSExchangeBackupManager.getExchangeDisplayName(getApplicationVersion());
            }
            else if ("Microsoft Exchange Mail (MAPI)".equals(getType()))
            {
                return MSExchangeBackupManager.getExchangeDisplayName(getApplicationVersion());
            }
            else if ("Microsoft Windows Virtualization".equals(getType()))
            {
                return MSVMManager.getDisplayName(getApplicationVersion());
            }
            else if ("VMware Virtualization".equals(getType()))
            {
                try
                {
                    return VMHost.Type.getInstance(getApplicationVersion()).toString();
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
        else
        {
            return "";
        }
    }

    /**
     * Chooses the CDP settings flavour by type: exactly "FILE" gets file CDP settings; every other
     * value, including null and "", gets database CDP settings.
     */
    private static AbstractCDPSettings getCDPSettingsInstance(String type)
    {
        if ("FILE".equals(type))
        {
            return new FileCDPSettings();
        }
        else
        {
            return new DatabaseCDPSettings();
        }
    }

    /**
     * Returns the first stored ScheduleSettings sub-key, or, if none is stored, a new default that
     * is not attached to this set, so changes to it are lost unless passed to setScheduleSettings.
     * The other single-sub-key getters below follow the same pattern.
     */
    public ScheduleSettings getScheduleSettings()
    {
        List ltmp = getSubKeys(ScheduleSettings.class);
        return (ltmp.size() != 0 ? (ScheduleSettings) ltmp.get(0) : new ScheduleSettings());
    }

    /**
     * Null is ignored, so this cannot remove a stored schedule; the same holds for the other
     * settings setters that check for null.
     */
    public void setScheduleSettings(ScheduleSettings scheduleSettings)
    {
        if (scheduleSettings == null)
        {
            return;
        }

        setSubKey(scheduleSettings);
    }

    public FilterSettings getFilterSettings()
    {
        List ltmp = getSubKeys(FilterSettings.class);
        return (ltmp.size() != 0 ? (FilterSettings) ltmp.get(0) : new FilterSettings());
    }

    public void setFilterSettings(FilterSettings filterSettings)
    {
        if (filterSettings == null)
        {
            return;
        }

        setSubKey(filterSettings);
    }

    /**
     * Identity hook applied to every source path that passes through the selected and deselected
     * list accessors, on both read and write; an override can rewrite paths, and removeInvalidSrc
     * reads and then writes the lists, so a path passes through it twice there.
     */
    protected String migratePath(String path)
    {
        return path;
    }

    /**
     * Rewrites each path in place on the SelectedSource objects the parent returns before handing
     * the list back.
     */
    public List getSelectedSourceKeyList()
    {
        List list = super.getSelectedSourceKeyList();
        for (int i = 0; i < list.size(); i++)
        {
            SelectedSource ss = (SelectedSource) list.get(i);
            String path = ss.getPath();
            ss.setPath(migratePath(path));
        }
        return list;
    }

    /**
     * A null list skips the rewrite but is still passed to the parent setter, unlike
     * setDeselectedSourceKeyList, which returns early on null.
     */
    public void setSelectedSourceKeyList(List list)
    {
        if (list != null)
        {
            for (int i = 0; i < list.size(); i++)
            {
                SelectedSource ss = (SelectedSource) list.get(i);
                String path = ss.getPath();
                ss.setPath(migratePath(path));
            }
        }
        super.setSelectedSourceKeyList(list);
    }

    public List getDeselectedSourceKeyList()
    {
        List list = super.getDeselectedSourceKeyList();
        for (int i = 0; i < list.size(); i++)
        {
            DeselectedSource ds = (DeselectedSource) list.get(i);
            String path = ds.getPath();
            ds.setPath(migratePath(path));
        }
        return list;
    }

    public void setDeselectedSourceKeyList(List list)
    {
        if (list == null)
        {
            return;
        }
        for (int i = 0; i < list.size(); i++)
        {
            DeselectedSource ds = (DeselectedSource) list.get(i);
            String path = ds.getPath();
            ds.setPath(migratePath(path));
        }
        super.setDeselectedSourceKeyList(list);
    }

    public ReminderSettings getReminderSettings()
    {
        List ltmp = getSubKeys(ReminderSettings.class);
        return (ltmp.size() != 0 ? (ReminderSettings) ltmp.get(0) : new ReminderSettings());
    }

    public void setReminderSettings(ReminderSettings reminderSettings)
    {
        if (reminderSettings == null)
        {
            return;
        }

        setSubKey(reminderSettings);
    }

    public LocalCopySettings getLocalCopySettings()
    {
        List ltmp = getSubKeys(LocalCopySettings.class);
        return (ltmp.size() != 0 ? (LocalCopySettings) ltmp.get(0) : new LocalCopySettings());
    }

    public void setLocalCopySettings(LocalCopySettings settings)
    {
        if (settings == null)
        {
            return;
        }

        setSubKey(settings);
    }

    /**
     * Returns every AllowedIP sub-key, not just the first; setAllowedIPList stores a whole list
     * under the AllowedIP class name and, unlike the settings setters, forwards null as well.
     */
    public List<AllowedIP> getAllowedIPList()
    {
        return getSubKeys(AllowedIP.class);
    }

    public void setAllowedIPList(List list)
    {
        setSubKeys(list, AllowedIP.class.getName());
    }

    /**
     * Null when no sub-key has this ID or the one found is not an AllowedIP.
     */
    public AllowedIP getAllowedIP(String id)
    {
        IKey key = getSubKeyByID(id, AllowedIP.class);
        return key instanceof AllowedIP ? (AllowedIP) key : null;
    }

    public void addAllowedIP(AllowedIP ip)
    {
        if (ip == null)
        {
            return;
        }

        addSubKey(ip);
    }

    public void removeAllowedIP(AllowedIP ip)
    {
        if (ip == null)
        {
            return;
        }
        removeSubKeys(ip);
    }

    /**
     * A null or empty ID returns null without touching the stored list; otherwise the removed key
     * is returned only if it is an AllowedIP.
     */
    public AllowedIP removeAllowedIP(String id)
    {

        if (id == null || "".equals(id))
            return null;

        IKey key = removeSubKeyByID(id, AllowedIP.class);
        return (key instanceof AllowedIP ? (AllowedIP) key : null);
    }

    public DestinationSettings getDestinationSettings()
    {
        List ltmp = getSubKeys(DestinationSettings.class);
        return (ltmp.size() != 0 ? (DestinationSettings) ltmp.get(0) : new DestinationSettings());
    }

    public void setDestinationSettings(DestinationSettings destinationSettings)
    {
        if (destinationSettings == null)
        {
            return;
        }
        setSubKey(destinationSettings);
    }

    public DefaultBSetSettings getDefaultBSetSettings()
    {
        List ltmp = getSubKeys(DefaultBSetSettings.class);
        return (ltmp.size() != 0 ? (DefaultBSetSettings) ltmp.get(0) : new DefaultBSetSettings());
    }

    public void setDefaultBSetSettings(DefaultBSetSettings defaultBSetSettings)
    {
        if (defaultBSetSettings == null)
        {
            return;
        }
        setSubKey(defaultBSetSettings);
    }

    public IndexSettings getIndexSettings()
    {
        List ltmp = getSubKeys(IndexSettings.class);
        return (ltmp.size() != 0 ? (IndexSettings) ltmp.get(0) : new IndexSettings());
    }

    public void setIndexSettings(IndexSettings indexSettings)
    {
        if (indexSettings == null)
        {
            return;
        }
        setSubKey(indexSettings);
    }

    /**
     * DedupSettings is a sub-key separate from the parent's DeduplicationSettings handled below;
     * equals and toString cover it.
     */
    public DedupSettings getDedupSettings()
    {
        List ltmp = getSubKeys(DedupSettings.class);
        return (ltmp.size() != 0 ? (DedupSettings) ltmp.get(0) : new DedupSettings());
    }

    public DeduplicationSettings getDeduplicationSettings()
    {
        DeduplicationSettings settings = super.getDeduplicationSettings();
        if (settings == null || !settings.isSettingsMigrated())
        {
            if (isRunOnServer() || SystemInfo.compareVersions(getClientVersion(), "9.0.0.0") >= 0)
            {
                settings = migrateInFileDeltaSettings(getInFileDeltaSettings(), settings);
            }
            else
            {
                settings.setEnabled(getInFileDeltaSettings().isEnabled());
            }
        }
        return settings != null ? settings : new DeduplicationSettings();
    }

    public void setDedupSettings(DedupSettings dedupSettings)
    {
        if (dedupSettings == null)
        {
            return;
        }
        setSubKey(dedupSettings);
    }

    /**
     * Linear scan for the CdpSettings sub-key whose version equals the argument, which must not be
     * null since equals is called on it; with no match a fresh, unstored default comes back. The
     * no-argument form asks for "v7", so CDP settings stored under any other version are invisible
     * to it.
     */
    public CdpSettings getCdpSettings(String cdpSettingVersion)
    {
        List ltmp = getSubKeys(CdpSettings.class);
        for (int i = 0; i < ltmp.size(); i++)
        {
            CdpSettings cdp = (CdpSettings) ltmp.get(i);
            if (cdpSettingVersion.equals(cdp.getVersion()))
            {
                return cdp;
            }
        }
        return new CdpSettings();
    }

    public CdpSettings getCdpSettings()
    {
        return getCdpSettings("v7");
    }

    public void setCdpSettings(CdpSettings cdpSettings)
    {
        if (cdpSettings == null)
        {
            return;
        }
        setSubKey(cdpSettings);
    }

    /**
     * Adds the top directory of each v7 CDP filter to the given list, creating a LinkedList when
     * it is null, and returns that list, so the caller's list is changed in place. Sets whose type
     * is not exactly "FILE" get their input back untouched, null included, although isFileType
     * also counts "" as file.
     */
    protected List getCDPNetworkResourcePathInUseList(List list)
    {
        // If this is not a file backup set, just return the original input list
        if (!"FILE".equals(getType()))
        {
            return list;
        }

        if (list == null)
        {
            list = new LinkedList();
        }

        CdpSettings cdpSettings = getCdpSettings();
        List filterList = cdpSettings.getFilterList();
        for (int i = 0; i < filterList.size(); i++)
        {
            Filter fs = (Filter) filterList.get(i);
            list.add(fs.getTopDir());
        }
        return list;
    }

    /**
     * The argument must be an instance of this class, or the cast throws ClassCastException; only
     * the v7 CDP settings are compared.
     */
    protected boolean isCdpSettingsEqual(com.ixdaria.obx.cxp.cloud.BackupSet bset)
    {
        BackupSet bs = (BackupSet) bset;

        if (!isEqual(getCdpSettings(), bs.getCdpSettings()))
        {
            return false;
        }
        return true;
    }

    public DataMigrationSettings getDataMigrationSettings()
    {
        List ltmp = getSubKeys(DataMigrationSettings.class);
        return (ltmp.size() != 0 ? (DataMigrationSettings) ltmp.get(0) : new DataMigrationSettings());
    }

    public void setDataMigrationSettings(DataMigrationSettings dataMigrationSettings)
    {
        if (dataMigrationSettings == null)
        {
            return;
        }
        setSubKey(dataMigrationSettings);
    }

    public V6Passwords getV6Passwords()
    {
        List list = getSubKeys(V6Passwords.class);
        return list.size() != 0 ? (V6Passwords) list.get(0) : new V6Passwords();
    }

    // The server job runner the set's server-run jobs go to (a sub-key like V6Passwords; the
    // default is the CBS itself).
    public ServerJobRunnerSettings getServerJobRunnerSettings()
    {
        List list = getSubKeys(ServerJobRunnerSettings.class);
        return list.size() != 0 ? (ServerJobRunnerSettings) list.get(0) : new ServerJobRunnerSettings();
    }

    public void setServerJobRunnerSettings(ServerJobRunnerSettings serverJobRunnerSettings)
    {
        if (serverJobRunnerSettings == null)
        {
            return;
        }

        setSubKey(serverJobRunnerSettings);
    }

    public void setV6Passwords(V6Passwords v6Passwords)
    {
        if (v6Passwords == null)
        {
            return;
        }

        setSubKey(v6Passwords);
    }

    /**
     * Runs the parent comparison first, then the settings this class adds, stopping at the first
     * difference. An object that is not an instance of this class, such as a parent-class
     * BackupSet, is never equal. Timezone, remark, server job runner settings and the user field
     * are not compared in this override.
     */
    public boolean equals(Object object)
    {
        if (!(object instanceof BackupSet))
        {
            return false;
        }

        if (!super.equals(object))
        {
            return false;
        }

        BackupSet bset = (BackupSet) object;

        if (!StringUtil.isEqual(getOS(), bset.getOS()))
        {
            return false;
        }

        if (!isEqual(getLocalCopySettings(), bset.getLocalCopySettings()))
        {
            return false;
        }

        if (!CollectionUtil.isEqual(getAllowedIPList(), bset.getAllowedIPList()))
        {
            return false;
        }

        if (!isEqual(getDefaultBSetSettings(), bset.getDefaultBSetSettings()))
        {
            return false;
        }

        if (!isEqual(getIndexSettings(), bset.getIndexSettings()))
        {
            return false;
        }

        if (!isEqual(getDedupSettings(), bset.getDedupSettings()))
        {
            return false;
        }

        if (!isEqual(getDataMigrationSettings(), bset.getDataMigrationSettings()))
        {
            return false;
        }

        if (!StringUtil.isEqual(getAllHostClientVersion(), bset.getAllHostClientVersion()))
        {
            return false;
        }

        if (isVersion7Checked() != bset.isVersion7Checked())
        {
            return false;
        }

        if (!isEqual(getV6Passwords(), bset.getV6Passwords()))
        {
            return false;
        }

        return true;
    }

    /**
     * Builds a single-line dump through the public getters, so absent sub-keys are printed as the
     * defaults those getters create.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Backup Set: ")
              .append("ID = " + getID() + ", ")
              .append("Name = " + getName() + ", ")
              .append("Transfer Size = " + getTransferSize() + ", ")
              .append("Type = " + getType() + ", ")
              .append("Working Dir = " + getWorkingDir() + ", ")
              .append("Log Retention Days = " + getLogRetentionDays() + ", ")
              .append("Lan Domain = " + getLanDomain() + ", ")
              .append("Lan Username = " + getLanUsername() + ", ")
              .append("Lan Password = " + getLanPassword() + ", ")
              .append("Shadow Copy Enabled = " + isShadowCopyEnabled() + ", ")
              .append("Logout Type = " + getLogoutType() + ", ")
              .append("Delete Temp File = " + isDeleteTempFile() + ", ")
              .append("Upload Permission = " + isUploadPermission() + ", ")
              .append("Compression Type = " + getCompressType() + ", ")
              .append("Delete = " + isDelete() + ", ")
              .append("Follow Link = " + isFollowLink() + ", ")
              .append("OS = " + getOS() + ", ")
              .append("Client Version = " + getClientVersion() + ", ")
              .append("Settings Migrated = " + isSettingsMigrated() + ", ")
              .append("All host client version = " + getAllHostClientVersion() + ", ")
              .append("version 7 checked = " + isVersion7Checked() + ", ")
              .append("Resolved From Default Bset = " + isResolvedFromDefaultBset() + ", ")
              .append("Backup EFS = " + isEnableBackupEFSFile() + ", ")
              .append("Timezone = " + getTimezone() + ", ")
              .append("Application Settings = [" + toString(getApplicationSettings()) + "], ")
              .append("Selected Source List = [" + CollectionUtil.listToString(getSelectedSourceList())
                          + "], ")
              .append("Deselected Source List = [" + CollectionUtil.listToString(getDeselectedSourceList()) + "], ")
              .append("In File Delta Settings = [" + toString(getInFileDeltaSettings()) + "], ")
              .append("Schedule Settings = [" + toString(getScheduleSettings()) + "], ")
              .append("Filter Settings = [" + toString(getFilterSettings()) + "], ")
              .append("Retention Policy Settings = [" + toString(getRetentionPolicySettings()) + "], ")
              .append("Pre Command List = [" + CollectionUtil.listToString(getPreCommandList()) + "], ")
              .append("Post Command List = [" + CollectionUtil.listToString(getPostCommandList()) + "], ")
              .append("Reminder Settings = [" + toString(getReminderSettings()) + "], ")
              .append("Run Backup Settings = [" + toString(getRunBackupSettings()) + "]], ")
              .append("Cdp Settings = [" + toString(getCdpSettings()) + "], ")
              .append("Encryption Settings = [" + toString(getEncryptionSettings()) + "], ")
              .append("Destination Settings = [" + toString(getDestinationSettings()) + "], ")
              .append("Bandwidth Control Settings = [" + toString(getBandwidthControlSettings()) + "]], ")
              .append("Local Copy Settings = [" + toString(getLocalCopySettings()) + "]], ")
              .append("Allowed IP List = [" + CollectionUtil.listToString(getAllowedIPList()) + "]], ")
              .append("Default Backup Set Settings = [" + toString(getDefaultBSetSettings()) + "]], ")
              .append("Index Settings = [" + toString(getIndexSettings()) + "]], ")
              .append("Dedup Settings = [" + toString(getDedupSettings()) + "]], ")
              .append("Recycle Bin Settings = [" + toString(getRecycleBinSettings()) + "], ")
              .append("Restore Drill Settings = [" + toString(getRestoreDrillSettings()) + ", ")
              .append("File Viewer Enabled = " + isFileViewerEnabled() + "], ")
              .append("Data Migration Settings = [" + toString(getDataMigrationSettings()) + "]], ")
              .append("v6 Passwords = [" + toString(getV6Passwords()) + "]");

        return buffer.toString();
    }

    public BackupSet clone()
    {
        // Starts from a newly constructed default set, with its own generated ID, and lets the
        // parent clone(IKey) fill it.
        return (BackupSet) clone(new BackupSet());
    }

    /**
     * A null key yields a clone; any key that is not an instance of this class, including a
     * parent-class BackupSet, is rejected with IllegalArgumentException.
     */
    public BackupSet copy(IKey key)
    {
        if (key == null)
        {
            return clone();
        }

        if (!(key instanceof BackupSet))
        {
            throw new IllegalArgumentException("[BackupSet.copy] Incompatible type, BackupSet object is required.");
        }

        return copy((BackupSet) key);
    }

    /**
     * Copies this set into bset, not the other way round, and returns bset; with null a clone is
     * returned instead.
     */
    public BackupSet copy(BackupSet bset)
    {
        if (bset == null)
        {
            return clone();
        }

        // The parent copies the key-store contents; the user is a plain field outside that store,
        // so it is set separately afterwards.
        super.copy(bset);

        // copy non-subKey fields
        bset.setUser(getUser());

        return bset;
    }

    public boolean isOracleDBType()
    {
        return "Oracle Database Server".equals(getType());
    }

    public boolean isTiberoDBType()
    {
        return "Tibero Database Server".equals(getType());
    }

    public boolean isMSSQLType()
    {
        return "Microsoft SQL Server".equals(getType());
    }

    public boolean isMySQLType()
    {
        return "MySQL".equals(getType());
    }

    public boolean isMariaDBType()
    {
        return "MariaDB".equals(getType());
    }

    public boolean isMSExchangeType()
    {
        return "Microsoft Exchange Server".equals(getType());
    }

    public boolean isLinuxBareMetalType()
    {
        return "Linux Bare Metal".equals(getType());
    }

    public boolean isLotusDominoType()
    {
        return "Lotus Domino".equals(getType());
    }

    public boolean isLotusNotesType()
    {
        return "Lotus Notes".equals(getType());
    }

    public boolean isSystemStateType()
    {
        return "System State".equals(getType());
    }

    public boolean isExMailMapiType()
    {
        return "Microsoft Exchange Mail (MAPI)".equals(getType());
    }

    /**
     * The only type predicate that also accepts an empty type, so a set with "" counts as a file
     * set here but not in the checks that compare with "FILE" exactly.
     */
    public boolean isFileType()
    {
        return "FILE".equals(getType()) || "".equals(getType());
    }

    public boolean isShadowProtectBareMetalType()
    {
        return "ShadowProtect Bare Metal".equals(getType());
    }

    public boolean isWinServer2008BareMetalType()
    {
        return "Microsoft Windows System Backup".equals(getType());
    }

    public boolean isMsVmType()
    {
        return "Microsoft Windows Virtualization".equals(getType());
    }

    public boolean isVMwareType()
    {
        return "VMware Virtualization".equals(getType());
    }

    /**
     * "Mobile" has no branch in getApplicationSettingsInstance, so a new set of this type is built
     * with FileSettings.
     */
    public boolean isMobileType()
    {
        return "Mobile".equals(getType());
    }

    public boolean isCloudFileType()
    {
        return "Cloud File".equals(getType());
    }

    public boolean isGoogleWorkspaceType()
    {
        return "Google Workspace".equals(getType());
    }

    public boolean isOffice365()
    {
        return "Office 365 Exchange Online".equals(getType());
    }

    public boolean isPostgreSQLType()
    {
        return "PostgreSQL".equals(getType());
    }

    public boolean isProxmoxVEType()
    {
        return "ProxmoxVE".equals(getType());
    }

    public static String[] parseScheduleHost(String host)
    {
        return StringUtil.split(host, ",");
    }

    public boolean isMsExchangeServerDAG()
    {
        return ("Microsoft Exchange Server".equals(getType()) && MSExchangeBackupManager.isDAGVersion(getApplicationVersion()));
    }

    /**
     * True only for the MAPI mail type whose mail mode is not "EWS" (a null mode passes that test)
     * and whose application version MSExchangeBackupManager reports as DAG.
     */
    public boolean isMsExchangeMailLevelDAG()
    {
        return "Microsoft Exchange Mail (MAPI)".equals(getType())
            && !"EWS".equals(getExchangeServerMailMode())
            && MSExchangeBackupManager.isDAGVersion(getApplicationVersion());
    }

    public boolean isDAG()
    {
        return isMsExchangeServerDAG() || isMsExchangeMailLevelDAG();
    }

    public boolean isMsExchangeVssType()
    {
        return isMSExchangeType() && MSExchangeBackupManager.isExchangeVSSType(getApplicationVersion());
    }

    /**
     * Decided from the application version alone, without checking the type, unlike the DAG and
     * ProxmoxVE cluster predicates.
     */
    public boolean isHyperVCluster()
    {
        return MSVMManager.isClusterBackupSet(getApplicationVersion());
    }

    /**
     * True only for a "ProxmoxVE" set that the parent reports as a multiple-host set.
     */
    public boolean isProxmoxVECluster()
    {
        return isProxmoxVEType() && this.isMultipleHostBackupSet();
    }

    public boolean isCluster()
    {
        return isDAG() || isHyperVCluster() || isProxmoxVECluster();
    }

    /**
     * Null for any type other than "ProxmoxVE"; otherwise the application settings must be
     * ProxmoxVESettings, or the cast throws. The VM list is filtered through a UIDFilter bound to
     * this set and collected with Stream.toList, which gives an unmodifiable list, while missing
     * settings give a new empty ArrayList.
     */
    public List getUIDs()
    {
        if (!isProxmoxVEType())
        {
            return null;
        }
        ProxmoxVESettings proxmoxVESettings = (ProxmoxVESettings) getApplicationSettings();
        return proxmoxVESettings != null ? proxmoxVESettings.getAvmList().stream()
                                                            .filter(new UIDFilter(this))
                                                            .toList()
                    : new ArrayList();
    }

    public boolean haveCompleteDatabaseType()
    {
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

    /**
     * haveSkipType and havePoweroffType apply the same test: a "VMware Virtualization" set whose
     * version lacks snapshot support, which includes a version string that cannot be parsed.
     */
    public boolean haveSkipType()
    {
        return isVMwareType() && !isVMwareSnapshotSupported(getApplicationVersion());
    }

    public boolean havePoweroffType()
    {
        return isVMwareType() && !isVMwareSnapshotSupported(getApplicationVersion());
    }

    /**
     * && binds tighter than ||, so this is true for every "Microsoft Windows Virtualization" set,
     * and for a "VMware Virtualization" set only when its version supports run-direct.
     */
    private boolean haveVMFullIncrementType()
    {
        return isMsVmType() || isVMwareType() && isVSphereFullySupportedVersion(getApplicationVersion());
    }

    /**
     * True when any of the have* predicates above holds; e.g. a "MySQL" set matches none of them
     * and returns false.
     */
    public boolean haveBackupType()
    {
        return haveCompleteDatabaseType()
            || haveDiffDatabaseType()
            || haveLogType()
            || haveCopyType()
            || haveSkipType()
            || haveVMFullIncrementType()
            || havePoweroffType();
    }

    /**
     * Turns a parse failure into null instead of an exception; isVMwareSnapshotSupported relies on
     * that null to answer false.
     */
    public static VMHost.Type getVMwareVersion(String appVersion)
    {
        VMHost.Type type = null;
        try
        {
            type = VMHost.Type.getInstance(appVersion);
        }
        catch (InvalidVMHostTypeException e)
        {
            return null;
        }

        return type;
    }

    /**
     * Get backup set level VMware display type
     */
    public String getVMwareDisplayType()
    {
        // Gated on the application settings being VMwareSettings, not on the type string; null is
        // returned when they are not, or when findIndex gives -1 because the version is absent
        // from IConstants.VERSION_LIST.
        if (!(getApplicationSettings() instanceof VMwareSettings))
        {
            return null;
        }

        String appVersion = getApplicationVersion();
        int index = LocationOption.findIndex(IConstants.VERSION_LIST, appVersion);
        if (index != -1)
        {
            return (IConstants.VERSION_LIST[index].getDisplay());
        }
        return null;
    }

    /**
     * Run-direct support as VMHost reports it for the version string; it also decides the VMware
     * half of haveVMFullIncrementType.
     */
    public static boolean isVSphereFullySupportedVersion(String appVersion)
    {
        return VMHost.isRunDirectSupported(appVersion);
    }

    /**
     * SNAPSHOT_SUPPORTED is indexed by enum ordinal, so it needs one entry per VMHost.Type in
     * declaration order. Reordering the enum changes the answer. An unknown version counts as
     * unsupported.
     */
    public static boolean isVMwareSnapshotSupported(String appVersion)
    {
        VMHost.Type type = getVMwareVersion(appVersion);
        if (type == null)
        {
            return false;
        }
        return VMHost.SNAPSHOT_SUPPORTED[type.ordinal()];
    }

    /**
     * Null gives false; otherwise both the name and the owner held in the default backup set
     * settings must match, compared with StringUtil.isEqual.
     */
    public boolean isSameNameAndOwner(BackupSet bs)
    {
        if (bs == null)
        {
            return false;
        }
        if (!StringUtil.isEqual(this.getName(), bs.getName()))
        {
            return false;
        }
        if (!StringUtil.isEqual(this.getDefaultBSetSettings().getOwner(), bs.getDefaultBSetSettings().getOwner()))
        {
            return false;
        }

        return true;
    }

    /**
     * The declared return type is StatisticsBean, which the DedupeSaving result satisfies; local
     * destinations are included.
     */
    public StatisticsBean getDedupeStatistic()
    {
        return getDedupeStatistic(true);
    }

    /**
     * Sums data size and original size over destinations, skipping LocalDestination entries when
     * includeLocalCopy is false; a destination with no dedupe figures adds zero. Example: a remote
     * destination with 40 and 100 and a local one with 10 and 30 give 50 and 130 when included, 40
     * and 100 when excluded. The third figure is always 0.
     */
    public StatisticsBean.DedupeSaving getDedupeStatistic(boolean includeLocalCopy)
    {
        long dataSize = 0, originalSize = 0;
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        for (AbstractDestination dest : dests)
        {
            if (dest instanceof LocalDestination && !includeLocalCopy)
            {
                continue;
            }
            StatisticsBean.DedupeSaving dedupe_stats = dest.getStatistics().getDedupeSaving();
            dataSize += dedupe_stats == null ? 0 : dedupe_stats.getDataSize();
            originalSize += dedupe_stats == null ? 0 : dedupe_stats.getOriginalSize();
        }
        return new StatisticsBean.DedupeSaving(dataSize, originalSize, 0L);
    }

    public StatisticsBean getLastBackupStatistic()
    {
        return getLastBackupStatistic(true);
    }

    /**
     * Same folding as getDedupeStatistic: compressed size, uncompressed size and file count of
     * each destination's last backup are summed, absent figures count as zero, and the result is
     * tagged LAST_BACKUP.
     */
    public StatisticsBean getLastBackupStatistic(boolean includeLocalCopy)
    {
        long compressedSize = 0, uncompressedSize = 0, fileCount = 0;
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        for (AbstractDestination dest : dests)
        {
            if (dest instanceof LocalDestination && !includeLocalCopy)
            {
                continue;
            }
            StatisticsBean lastStat = dest.getStatistics().getLastBackup();
            compressedSize += lastStat == null ? 0 : lastStat.getCompressedSize();
            uncompressedSize += lastStat == null ? 0 : lastStat.getUncompressedSize();
            fileCount += lastStat == null ? 0 : lastStat.getFileCount();
        }
        return new StatisticsBean(StatisticsType.LAST_BACKUP, compressedSize, uncompressedSize, fileCount);
    }

    public StatisticsBean getLastRestoreStatistic()
    {
        return getLastRestoreStatistic(true);
    }

    /**
     * Restore counterpart of getLastBackupStatistic, summing each destination's last-restore
     * figures into a LAST_RESTORE bean.
     */
    public StatisticsBean getLastRestoreStatistic(boolean includeLocalCopy)
    {
        long compressedSize = 0, uncompressedSize = 0, fileCount = 0;
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        for (AbstractDestination dest : dests)
        {
            if (dest instanceof LocalDestination && !includeLocalCopy)
            {
                continue;
            }
            StatisticsBean lastStat = dest.getStatistics().getLastRestore();
            compressedSize += lastStat == null ? 0 : lastStat.getCompressedSize();
            uncompressedSize += lastStat == null ? 0 : lastStat.getUncompressedSize();
            fileCount += lastStat == null ? 0 : lastStat.getFileCount();
        }
        return new StatisticsBean(StatisticsType.LAST_RESTORE, compressedSize, uncompressedSize, fileCount);
    }

    public StatisticsBean getTotalBackupStatistic()
    {
        return getTotalBackupStatistic(true);
    }

    /**
     * Sums each destination's total-backup figures; with no destinations, or every one skipped,
     * all figures are 0.
     */
    public StatisticsBean getTotalBackupStatistic(boolean includeLocalCopy)
    {
        long compressedSize = 0, uncompressedSize = 0, fileCount = 0;
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        for (AbstractDestination dest : dests)
        {
            if (dest instanceof LocalDestination && !includeLocalCopy)
            {
                continue;
            }
            StatisticsBean totalStat = dest.getStatistics().getTotalBackup();
            compressedSize += totalStat == null ? 0 : totalStat.getCompressedSize();
            uncompressedSize += totalStat == null ? 0 : totalStat.getUncompressedSize();
            fileCount += totalStat == null ? 0 : totalStat.getFileCount();
        }
        return new StatisticsBean(StatisticsType.TOTAL_BACKUP, compressedSize, uncompressedSize, fileCount);
    }

    public StatisticsBean getTotalRestoreStatistic()
    {
        return getTotalRestoreStatistic(true);
    }

    /**
     * Sums each destination's total-restore figures into a TOTAL_RESTORE bean, honouring
     * includeLocalCopy as the other statistic getters do.
     */
    public StatisticsBean getTotalRestoreStatistic(boolean includeLocalCopy)
    {
        long compressedSize = 0, uncompressedSize = 0, fileCount = 0;
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        for (AbstractDestination dest : dests)
        {
            if (dest instanceof LocalDestination && !includeLocalCopy)
            {
                continue;
            }
            StatisticsBean totalStat = dest.getStatistics().getTotalRestore();
            compressedSize += totalStat == null ? 0 : totalStat.getCompressedSize();
            uncompressedSize += totalStat == null ? 0 : totalStat.getUncompressedSize();
            fileCount += totalStat == null ? 0 : totalStat.getFileCount();
        }
        return new StatisticsBean(StatisticsType.TOTAL_RESTORE, compressedSize, uncompressedSize, fileCount);
    }

    /**
     * Keeps the largest start time among all destinations, local ones included, starting from 0,
     * so no destinations or no positive times give 0. Example: times 1000 and 1500 give 1500. The
     * other last-time getters below take the same maximum.
     */
    public long getLastBackupStartTime()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long start = 0L;
        for (AbstractDestination dest : dests)
        {
            if (dest.getStatistics().getLastBackupStartTime() > start)
            {
                start = dest.getStatistics().getLastBackupStartTime();
            }
        }
        return start;
    }

    public long getLastBackupCompleteTime()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long complete = 0L;
        for (AbstractDestination dest : dests)
        {
            if (dest.getStatistics().getLastBackupCompleteTime() > complete)
            {
                complete = dest.getStatistics().getLastBackupCompleteTime();
            }
        }
        return complete;
    }

    public long getLastCdpBackupStartTime()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long cdpStart = 0L;
        for (AbstractDestination dest : dests)
        {
            if (dest.getStatistics().getLastCdpBackupStartTime() > cdpStart)
            {
                cdpStart = dest.getStatistics().getLastCdpBackupStartTime();
            }
        }
        return cdpStart;
    }

    /**
     * Picks the greatest non-null job ID by String.compareTo, that is by text rather than number:
     * "999" beats "1000" because '9' sorts after '1'. With no destinations or only null IDs the
     * result is "".
     */
    public String getLastSuccessBackupJobID()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        String jobId = "";
        for (AbstractDestination dest : dests)
        {
            String lastSuccessBackupJobID = dest.getStatistics().getLastSuccessBackupJobID();
            if (lastSuccessBackupJobID == null)
            {
                continue;
            }
            String subStr = lastSuccessBackupJobID.compareTo(jobId) > 0 ? lastSuccessBackupJobID : jobId;
            jobId = subStr;
        }
        return jobId == null ? "": jobId;
    }

    public long getLastCdpBackupCompleteTime()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long cdpComplete = 0L;
        for (AbstractDestination dest : dests)
        {
            if (dest.getStatistics().getLastCdpBackupCompleteTime() > cdpComplete)
            {
                cdpComplete = dest.getStatistics().getLastCdpBackupCompleteTime();
            }
        }
        return cdpComplete;
    }

    public long getLastStorageRebuildTime()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long time = 0L;
        for (AbstractDestination dest : dests)
        {
            if (dest.getStatistics().getLastStorageRebuildTime() > time)
            {
                time = dest.getStatistics().getLastStorageRebuildTime();
            }
        }
        return time;
    }

    public long getLastDeltaMergeTime()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long time = 0L;
        for (AbstractDestination dest : dests)
        {
            if (dest.getStatistics().getLastDeltaMergeTime() > time)
            {
                time = dest.getStatistics().getLastDeltaMergeTime();
            }
        }
        return time;
    }

    /**
     * Sums the backup counts of every destination, local ones included; getTotalRestoreCount does
     * the same for restores.
     */
    public long getTotalBackupCount()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long backupCount = 0L;
        for (AbstractDestination dest : dests)
        {
            backupCount += dest.getStatistics().getTotalBackupCount();
        }
        return backupCount;
    }

    public long getTotalRestoreCount()
    {
        DestinationSettings destSettings = getDestinationSettings();
        List<AbstractDestination> dests = destSettings.getDestinationList();
        long restoreCount = 0L;
        for (AbstractDestination dest : dests)
        {
            restoreCount += dest.getStatistics().getTotalRestoreCount();
        }
        return restoreCount;
    }

    /**
     * A set stored under the preempted backup set key name is rejected when its OS is neither ""
     * nor the Windows name, compared case-sensitively here. Otherwise every "Microsoft Windows
     * Virtualization" set qualifies, and a "VMware Virtualization" set only with one of the three
     * listed V2 version codes; && binds tighter than ||, which groups the version test with the
     * VMware type.
     */
    public boolean isBsetSupportRunDirect()
    {
        String appType = getType();
        String appVer = getApplicationVersion();

        // A preempted backup set must have an empty or Windows OS
        if ("com.ixdaria.obx.cxp.cpf.policy.preemptedBackupSets.PreemptedBackupSet".equals(getKeyName())
            && !"".equals(getOS())
            && !Policy.OS.WINDOWS.getName().equals(getOS()))
        {
            return false;
        }

        if ("Microsoft Windows Virtualization".equals(appType)
            || "VMware Virtualization".equals(appType)
                   && ("APPVERSION_ESX_V2".equals(appVer)
                       || "APPVERSION_ESXI_V2".equals(appVer)
                       || "APPVERSION_VCENTER_V2".equals(appVer)))// VMware host only
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Reads the computer name of the v7 CDP settings, so a set without them gets the default
     * object's value.
     */
    protected String getCDPHostList()
    {
        CdpSettings cdpSettings = getCdpSettings();
        return cdpSettings != null ? cdpSettings.getComputerName() : "";
    }

    /**
     * A null mode becomes ""; a RuntimeException from getMSSQLBackupMode also gives "", because
     * dbType still holds its initial value when the exception escapes.
     */
    public String getBkpMethodType()
    {
        String dbType = "";
        try
        {
            dbType = getMSSQLBackupMode();
            return dbType == null ? "" : dbType;
        }
        catch (RuntimeException e)
        {
            return dbType;
        }
    }

    public IUser getUser()
    {
        return (user);
    }

    public void setUser(IUser user)
    {
        this.user = user;
    }

    public IAccessInfo getAccessInfo(AbstractDestination dest)
    {
        // Uses this set's user, plain-text encryption key and proxy settings.
        return getAccessInfo(user, dest, getPlainTextEncryptionKey(), getProxySettings());
    }

    /**
     * dest must not be null: a null fails the instanceof test and is then dereferenced in the
     * general branch. Office365ExchangeOnlineDestination entries get an extra flag, true only when
     * a user is given and its client type is "OBM".
     */
    public static IAccessInfo getAccessInfo(IUser user, AbstractDestination dest, String bsetEncryptionKey, ProxySettings proxy)
    {
        IAccessInfo cainfo;

        if (dest instanceof com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination)
        {
            com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination ed = (com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination) dest;
            cainfo = ed.getAccessInfo(bsetEncryptionKey, proxy, user != null && "OBM".equals(user.getClientType()));
        }
        else
        {
            cainfo = dest.getAccessInfo(bsetEncryptionKey, proxy);
        }

        return cainfo;
    }

    /**
     * Resolves the token key from the stored encryption key and its type. A null or empty key
     * yields the built-in constant whatever the type, even an invalid one, because that test runs
     * first. Otherwise the encrypt type passes the constant and the key to decryptor.decrypt, the
     * plain-text type returns the key, and the hash type returns the constant only when the key
     * equals EncryptionSettings.hashOfEmptyKeyA. Anything else, including a null type or another
     * hash value, throws RuntimeException. Example: key "" with type "X" returns the constant
     * without error.
     */
    public static String getTokenEncryptionKey(String key, String keyType) throws UnsupportedEncodingException
    {
        String keyStr = key;
        if (keyStr == null || "".equals(keyStr))
        {
            keyStr = "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=";
        }
        else if (KeyType.ENCRYPT.getValue().equals(keyType))
        {
            keyStr = decryptor.decrypt("NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=", key);
        }
        else if (KeyType.PLAIN_TEXT.getValue().equals(keyType))
        {
            keyStr = key;
        }
        else if (KeyType.HASH.getValue().equals(keyType)
                 && EncryptionSettings.hashOfEmptyKeyA.equals(key))
        {
            keyStr = "NncIHI+Tuwndc6AkZt0jXsuRj1GZGqvpOdq31EivbWI=";
        }
        else
        {
            throw new RuntimeException("[BackupSet.getTokenEncryptionKey] Invalid key type: " + keyType);
        }

        return keyStr;
    }

    // the key is cached after the first lookup
    public String getTokenEncryptionKey() throws UnsupportedEncodingException
    {
        if (tokenEncryptionKey != null)
        {
            return tokenEncryptionKey;
        }

        // Missing encryption settings throw before anything is cached, as does an invalid key type
        // from the static form, so a later call tries again.
        EncryptionSettings es = getEncryptionSettings();
        if (es == null)
        {
            throw new RuntimeException("[BackupSet.getTokenEncryptionKey] encryptionSettings == null");
        }

        String encKey = es.getKey();
        String keyType = es.getKeyType();

        tokenEncryptionKey = getTokenEncryptionKey(encKey, keyType);
        return tokenEncryptionKey;
    }

    /**
     * The OS is matched case-insensitively against the Windows name, and a null OS gives false;
     * isRunWinAuthenBackupSet uses the same test.
     */
    public boolean isWinAuthenCompulsory()
    {
        String os = getOS();
        return isWinAuthenCompulsory(Policy.OS.WINDOWS.getName().equalsIgnoreCase(os));
    }

    public boolean isRunWinAuthenBackupSet()
    {
        String os = getOS();
        return isRunWinAuthenBackupSet(Policy.OS.WINDOWS.getName().equalsIgnoreCase(os));
    }

    /**
     * Reads both source lists, with paths through migratePath, lets the parent helpers prune
     * entries for invalidPath from them, and writes each back through this class's setters,
     * selected list first; each path thus passes through migratePath on the read and again on the
     * write.
     */
    public void removeInvalidSrc(String invalidPath, boolean isParent)
    {
        List<SelectedSource> xSelectedSourceList = getSelectedSourceKeyList();
        List<DeselectedSource> xDeselectedSourceList = getDeselectedSourceKeyList();
        removeChildSrcInSelectedList(invalidPath, xSelectedSourceList, isParent);
        this.setSelectedSourceKeyList(xSelectedSourceList);
        removeChildSrcInDeselectedList(invalidPath, xDeselectedSourceList, isParent);
        this.setDeselectedSourceKeyList(xDeselectedSourceList);

    }

    /**
     * The user's ID matters only for default and enforcement sets; with no user it is null, which
     * string concatenation renders as "null".
     */
    public String getRootFolder(String indexRoot)
    {
        return getRootFolder(indexRoot, user != null ? user.getID() : null, getID());
    }

    /**
     * Normal sets get a folder named by their ID; set "0" and IDs that
     * DefaultBackupSetPolicy.isEnforcement accepts are prefixed with the user ID and a dash.
     * Example with "/" as separator: ("/idx", "u1", "123") gives "/idx/123" for a normal set, and
     * ("/idx", "u1", "0") gives "/idx/u1-0".
     */
    public static String getRootFolder(String indexRoot, String userId, String bsetId)
    {
        if (!DefaultBackupSetPolicy.isEnforcement(bsetId)
            && !StringUtil.isEqual("0", bsetId))
        {
            // normal backup set
            return indexRoot + File.separator + bsetId;
        }
        else
        {
            // default backup set/enforcement backup set
            return indexRoot + File.separator + userId + "-" + bsetId;
        }
    }

    /**
     * Same naming rule as getRootFolder without the index root: "123" stays "123", while "0" for
     * user "u1" becomes "u1-0".
     */
    public static String getFolderName(String userId, String bsetId)
    {
        if (!DefaultBackupSetPolicy.isEnforcement(bsetId)
            && !StringUtil.isEqual("0", bsetId))
        {
            // normal backup set
            return bsetId;
        }
        else
        {
            // default backup set/enforcement backup set
            return userId + "-" + bsetId;
        }
    }

    /**
     * Maps a folder-style ID back to a backup set ID. Null throws IllegalArgumentException and IDs
     * under 15 characters come back as given. Longer ones ending in "-0" give "0"; those
     * containing "--" lose everything up to and including the first dash, keeping the second, so
     * "abcdefgh--12345" gives "-12345". Others, such as "abcdefghij-12345", come back unchanged.
     */
    public static String getIdFromPreemptedFolderFormat(String sBSetID)
    {
        if (sBSetID == null)
        {
            throw new IllegalArgumentException("[BackupSet.getIdFromPreemptedFolderFormat] sBSetID cannot be null");
        }
        if (sBSetID.length() < 15) // not preempted backup set
        {
            return sBSetID;
        }
        else
        {
            if (sBSetID.endsWith("-0"))
            {
                return "0";
            }
            else
            {
                if (sBSetID.contains("--"))
                {
                    return sBSetID.substring(sBSetID.indexOf("-") + 1);
                }
                else
                {
                    return sBSetID;
                }
            }
        }
    }

    /**
     * Defaults to no OS check and to migrating only when CDP is enabled.
     */
    public boolean migrateCdpSettingsToPeriodicSchedule()
    {
        return migrateCdpSettingsToPeriodicSchedule(false, true);
    }

    /**
     * Moves CDP into a periodic schedule when the set is writable and not of type "FILE", or when
     * osForceCheck is set and the OS is not exactly the Windows name. Example: a read-only "FILE"
     * set with osForceCheck and OS "" still qualifies through the second clause. With
     * isEnabledCheck, disabled CDP stops here. After a successful parent migration the schedule's
     * enable flag is adjusted and true returned; every other path returns false.
     */
    public boolean migrateCdpSettingsToPeriodicSchedule(boolean osForceCheck, boolean isEnabledCheck)
    {
        if ((!isReadOnly() && !StringUtil.isEqual("FILE", getType()))
            || (osForceCheck
                && !StringUtil.isEqual(Policy.OS.WINDOWS.getName(), getOS())))
        {
            // Read before the parent migration runs, so the adjustment below uses the CDP state as
            // it was beforehand.
            boolean cdpEnabled = getCdpSettings().isEnable();

            if (isEnabledCheck && !cdpEnabled)
            {
                return false;
            }

            if (super.migrateCdpSettingsToPeriodicSchedule())
            {
                ScheduleSettings ss = getScheduleSettings();
                boolean isEnabled = ss.isEnable();

                // A disabled schedule is switched on when CDP had been on; an enabled schedule
                // with no sub-keys is switched off, so this path does not leave an empty schedule
                // enabled.
                if (!isEnabled && cdpEnabled)
                {
                    ss.setEnable(true);
                }
                else if (isEnabled && ss.getSubKeySize() == 0)
                {
                    ss.setEnable(false);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Reverse of the migration: takes the first daily schedule that has a positive backup interval
     * and is marked as migrated from CDP, copies its interval and backup type plus the schedule's
     * computer name and read-only flag into the v7 CDP settings, enables CDP and drops that daily
     * schedule. "FILE" sets, disabled schedules and schedules without such an entry are left as
     * they are.
     */
    public void convertPeriodicSchToCdp()
    {
        if (StringUtil.isEqual("FILE", getType()))
        {
            return;
        }

        ScheduleSettings scheduleSettings = getScheduleSettings();

        if (!scheduleSettings.isEnable())
        {
            return;
        }

        DailySchedule dailySchedule = null;
        for (com.ixdaria.obx.cxp.cloud.DailySchedule ds : scheduleSettings.getDailyScheduleList())
        {
            if (ds.getBackupInterval() > 0 && ds.isMigratedFromCdp())
            {
                // Entries must be this package's DailySchedule, or the cast throws
                // ClassCastException.
                dailySchedule = (DailySchedule) ds;
                break;
            }
        }

        if (dailySchedule == null)
        {
            return;
        }

        CdpSettings cdpSettings = getCdpSettings();
        cdpSettings.setEnable(true);
        cdpSettings.setTimeMarkInterval(dailySchedule.getBackupInterval());
        cdpSettings.setBackupType(dailySchedule.getBackupType());
        cdpSettings.setComputerName(scheduleSettings.getComputerName());
        cdpSettings.setReadOnly(scheduleSettings.isReadOnly());
        setCdpSettings(cdpSettings);

        scheduleSettings.removeDailySchedule(dailySchedule);

        // When the removal leaves no schedules, the schedule is disabled and its computer name and
        // read-only flag are reset.
        if (scheduleSettings.getScheduleList().size() == 0)
        {
            scheduleSettings.setEnable(false);
            scheduleSettings.setComputerName("");
            scheduleSettings.setReadOnly(false);
        }
    }

    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }

    /**
     * Collects the selected paths, after migratePath, that begin with "[shortcut]", keeping list
     * order.
     */
    public List getSelectedShortcutList()
    {
        List<SelectedSource> selectedList = getSelectedSourceKeyList();
        List<String> shortcutList = new LinkedList();
        for (SelectedSource ss : selectedList)
        {
            String p = ss.getPath();
            if (p.startsWith("[shortcut]"))
            {
                shortcutList.add(p);
            }
        }
        return shortcutList;
    }

    /**
     * Returns the destination of a run-on-server backup set: the first destination, or for a
     * Google Workspace backup set the first one that is not a document copy destination.
     *
     * @return The destination setting for run-on-server connection.
     */
    @SneakyThrows
    public AbstractDestination getROSDestination()
    {
        // @SneakyThrows lets these checked Exceptions leave the method although it declares none,
        // so the compiler does not force callers to handle them.
        if (!isRunOnServer())
        {
            throw new Exception("Not run-on-server backup set.");
        }
        List destinationList = getDestinationSettings().getDestinationList();
        if (!(destinationList == null || destinationList.isEmpty()))
        {
            if (isGoogleWorkspaceType())
            {
                Iterator destIter = destinationList.iterator();
                while (destIter.hasNext())
                {
                    AbstractDestination dest = (AbstractDestination) destIter.next();
                    if (!(dest instanceof com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination))
                    {
                        return dest;
                    }
                }
                // Reached when every destination of the "Google Workspace" set is a
                // GwsDocCopyDestination.
                return null;
            }
            else
            {
                return (AbstractDestination) destinationList.get(0);
            }
        }
        else
        {
            throw new Exception("No destination defined.");
        }
    }
}
