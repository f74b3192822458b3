/*
 * Describes each supported backup set type by a lookup key, a module constant, a boolean flag and
 * an optional version suffix, and finds types by key. A static block fills a HashMap from
 * values(), so getBackupSetType answers in one map lookup. getDisplayName joins the module's
 * localized text with an optional suffix, and isPlatformSupported tests the module's flag bits
 * against a platform name.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BackupSet$Module;

import java.util.HashMap;
import java.util.Locale;

/**
 * The first constructor argument is the lookup key for getBackupSetType and must be unique. If two
 * constants shared one, the later constant would replace the earlier in the map.
 */
// The modules are the built obx.cxp.cloud.BackupSet module constants of the same backup set types (BackupSet.MODULE_X named as there, e.g. MODULE_MSSQL = msSqlServerModule).
public enum IConstant$SupportedBackupSetType
{

    /**
     * Constants with four arguments set the flag and the suffix themselves; an empty last argument
     * makes getDisplayName add no suffix.
     */
    FILE_TYPE("FILE", BackupSet.FILE_MODULE, true, ""),
    LOTUS_DOMINO_TYPE("Lotus Domino", BackupSet.lotusDominoModule, false, "v7.17"),
    LOTUS_NOTES_TYPE("Lotus Notes", BackupSet.lotusNotesModule,true, "v7.17"),
    /**
     * Constants with two arguments go through the private constructor, so they get a false flag
     * and an empty suffix.
     */
    MSEXCHANGE_TYPE("Microsoft Exchange Server", BackupSet.msExchangeServerModule),
    MSEXCHANGE_MAPI_MAIL_TYPE("Microsoft Exchange Mail (MAPI)", BackupSet.msExchangeMapiMailModule),
    MSSQL_TYPE("Microsoft SQL Server", BackupSet.msSqlServerModule),
    MSVM_TYPE("Microsoft Windows Virtualization", BackupSet.msWindowsVirtualizationModule),
    MSWINSERVER2008_BARE_METAL_TYPE("Microsoft Windows System Backup", BackupSet.msWindowsSystemBackupModule, true, ""),
    MYSQL_TYPE("MySQL", BackupSet.mySqlModule),
    MARIADB_TYPE("MariaDB", BackupSet.mariaDbModule),
    ORACLE_DB_TYPE("Oracle Database Server", BackupSet.oracleDatabaseModule),
    SHADOWPROTECT_BARE_METAL_TYPE("ShadowProtect Bare Metal", BackupSet.shadowProtectBareMetalModule,false, "v7.17"),
    POSTGRESQL_TYPE("PostgreSQL", BackupSet.postgreSqlModule),
    PROXMOX_TYPE("ProxmoxVE", BackupSet.proxmoxVeModule),
    TIBERO_DB_TYPE("Tibero Database Server", BackupSet.teberoDatabaseModule),
    LINUX_BARE_METAL_TYPE("Linux Bare Metal", BackupSet.linuxBareMetalModule),
    SYS_STATE_TYPE("System State", BackupSet.systemStateModule),
    VMWARE_TYPE("VMware Virtualization", BackupSet.vmwareVirtualizationModule),
    CLOUD_FILE_TYPE("Cloud File", BackupSet.cloudFileModule, true, ""),
    OFFICE365_EXCHANGE_ONLINE_TYPE("Office 365 Exchange Online", BackupSet.office365ExchangeOnlineModule, true, ""),
    GWS_TYPE("Google Workspace", BackupSet.googleWorkspaceModule,true,"");

    private static final HashMap<String, IConstant$SupportedBackupSetType> map = new HashMap<String, IConstant$SupportedBackupSetType>();

    /**
     * Returns null when no constant has exactly this key; matching is case-sensitive, so "file"
     * finds nothing while "FILE" finds FILE_TYPE.
     */
    public static IConstant$SupportedBackupSetType getBackupSetType(String sType)
    {
        return map.get(sType);
    }

    public BackupSet$Module getModule()
    {
        return module;
    }

    public String getType()
    {
        return sType;
    }

    public boolean isAcbSupported()
    {
        return bAcbSupported;
    }

    /**
     * Enum constants are built before the other statics, and map is declared above this block, so
     * the map exists when values() is copied into it.
     */
    static
    {
        IConstant$SupportedBackupSetType[] array = values();
        for(IConstant$SupportedBackupSetType type : array)
            map.put(type.sType, type);
    }

    private final String sType;
    private final BackupSet$Module module;
    private final boolean bAcbSupported;
    private final String sEndSupportVersion;

    private IConstant$SupportedBackupSetType(String sType, BackupSet$Module module)
    {
        this(sType, module,false,"");
    }

    IConstant$SupportedBackupSetType(String sType, BackupSet$Module module, boolean bAcbSupported, String sEndSupportVersion)
    {
        this.sType = sType;
        this.module = module;
        this.bAcbSupported = bAcbSupported;
        this.sEndSupportVersion = sEndSupportVersion;
    }

    public String getDisplayName(Locale locale)
    {
        // With a non-empty suffix the result is the module text, then " (", then the looked-up
        // message with the version put in, then ")"; with an empty or null suffix it is the module
        // text alone.
        return com.ixdaria.obx.core.MessageBundle.DEFAULT.getMessage(module.getResourceKey(), locale) + ((sEndSupportVersion != null && !sEndSupportVersion.isEmpty()) ? " (" + MessageLookup.getMessage(locale, "jsp.obs.access.user.backup.OnlyApplyToVersionOrBefore", sEndSupportVersion) + ")" : "");
    }

    public boolean isPlatformSupported(String sPlatform)
    {
        // Platform bit flags: 1 = Windows, 2 = Linux, 4 = Mac
        int e1 = module.getFlags();
        if(Policy.OS.WINDOWS.getName().equals(sPlatform))
        {
            // This test comes before the bit test, so this one module is refused on Windows
            // whatever its bit 1 says.
            if(module == BackupSet.proxmoxVeModule)
                return false;

            // Flags of 3, for example, give true for Windows and Linux but false for Mac, since 3
            // & 4 is 0.
            return (e1 & 1) > 0;
        }
        else if(Policy.OS.LINUX.getName().equals(sPlatform))
        {
            return (e1 & 2) > 0;
        }
        else if(Policy.OS.MAC.getName().equals(sPlatform))
        {
            return (e1 & 4) > 0;
        }

        // Any other platform name, null included, yields false, because equals(null) is false for
        // each name.
        return false;
    }
}
