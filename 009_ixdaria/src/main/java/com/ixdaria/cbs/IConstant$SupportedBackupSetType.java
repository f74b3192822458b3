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
public enum IConstant$SupportedBackupSetType
{

    FILE_TYPE("FILE", BackupSet.MODULE_FILE, true, ""),
    LOTUS_DOMINO_TYPE("Lotus Domino", BackupSet.MODULE_LOTUS_DOMINO, false, "v7.17"),
    LOTUS_NOTES_TYPE("Lotus Notes", BackupSet.MODULE_LOTUS_NOTES,true, "v7.17"),
    MSEXCHANGE_TYPE("Microsoft Exchange Server", BackupSet.MODULE_MSEXCHANGE),
    MSEXCHANGE_MAPI_MAIL_TYPE("Microsoft Exchange Mail (MAPI)", BackupSet.MODULE_MSEXCHANGE_MAPI_MAIL),
    MSSQL_TYPE("Microsoft SQL Server", BackupSet.MODULE_MSSQL),
    MSVM_TYPE("Microsoft Windows Virtualization", BackupSet.MODULE_MSVM),
    MSWINSERVER2008_BARE_METAL_TYPE("Microsoft Windows System Backup", BackupSet.MODULE_MSWINSERVER2008_BARE_METAL, true, ""),
    MYSQL_TYPE("MySQL", BackupSet.MODULE_MYSQL),
    MARIADB_TYPE("MariaDB", BackupSet.MODULE_MARIADB),
    ORACLE_DB_TYPE("Oracle Database Server", BackupSet.MODULE_ORACLE_DB),
    SHADOWPROTECT_BARE_METAL_TYPE("ShadowProtect Bare Metal", BackupSet.MODULE_SHADOWPROTECT_BARE_METAL,false, "v7.17"),
    POSTGRESQL_TYPE("PostgreSQL", BackupSet.MODULE_POSTGRESQL),
    PROXMOX_TYPE("ProxmoxVE", BackupSet.MODULE_PROXMOX),
    TIBERO_DB_TYPE("Tibero Database Server", BackupSet.MODULE_TIBERO_DB),
    LINUX_BARE_METAL_TYPE("Linux Bare Metal", BackupSet.MODULE_LINUX_BARE_METAL),
    SYS_STATE_TYPE("System State", BackupSet.MODULE_SYS_STATE),
    VMWARE_TYPE("VMware Virtualization", BackupSet.MODULE_VMWARE),
    CLOUD_FILE_TYPE("Cloud File", BackupSet.MODULE_CLOUD_FILE, true, ""),
    OFFICE365_EXCHANGE_ONLINE_TYPE("Office 365 Exchange Online", BackupSet.MODULE_OFFICE365_EXCHANGE_ONLINE, true, ""),
    GWS_TYPE("Google Workspace", BackupSet.MODULE_GWS,true,"");

    /**
     * This field must stay above the static block below. Enum statics run in textual order after
     * the constants, so moving it lower would leave it null when the block fills it.
     */
    private static final HashMap<String, IConstant$SupportedBackupSetType> map = new HashMap<String, IConstant$SupportedBackupSetType>();

    /**
     * The match is exact and case-sensitive. An unknown or null key returns null.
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
     * The map is filled here and not in the constructor, because an enum constructor cannot use
     * static fields that are not yet initialised.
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

    /**
     * Defaults to no ACB support and no end-of-support suffix.
     */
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
        // The suffix is added only when an end version is set. For example, LOTUS_NOTES_TYPE shows
        // its name followed by " (…v7.17…)", while FILE_TYPE shows its name alone.
        return com.ixdaria.obx.core.MessageBundle.DEFAULT.getMessage(module.getDisplayNameKey(), locale) + ((sEndSupportVersion != null && !sEndSupportVersion.isEmpty()) ? " (" + MessageLookup.getMessage(locale, "jsp.obs.access.user.backup.OnlyApplyToVersionOrBefore", sEndSupportVersion) + ")" : "");
    }

    public boolean isPlatformSupported(String sPlatform)
    {
        // Platform bit flags: 1 = Windows, 2 = Linux, 4 = Mac
        int e1 = module.getFlags();
        if(Policy.OS.WINDOWS.getName().equals(sPlatform))
        {
            // Proxmox is refused on Windows whatever its module flags say.
            if(module == BackupSet.MODULE_PROXMOX)
                return false;

            return (e1 & 1) > 0;
        }
        else if(Policy.OS.LINUX.getName().equals(sPlatform))
        {
            // With flags 3, Windows and Linux pass and Mac fails.
            return (e1 & 2) > 0;
        }
        else if(Policy.OS.MAC.getName().equals(sPlatform))
        {
            return (e1 & 4) > 0;
        }

        // An unrecognised or null platform name is never supported.
        return false;
    }
}
