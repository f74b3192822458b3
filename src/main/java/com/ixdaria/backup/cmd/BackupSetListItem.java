/*
 * Shows a backup set as a list entry with a name, a two-line description and an icon chosen by
 * type. The type string is kept in extraText, and getIcon passes it to getBackupSetIcon. That
 * method matches it against known type names and hands off to a per-type helper, which turns a
 * size index into one of three preloaded icons. The description comes from buildDescription and
 * shows the owner, then either the creation time or the start time of the last backup job.
 * updateDescription rebuilds it from the held BackupSet.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.DateSettings;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.core.ObxResources;

import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The backup set is kept as the item only when the BackupSet constructor is used. The string
 * constructors leave item null.
 */
public class BackupSetListItem extends ListItem3<BackupSet>
{
    /**
     * Every icon is loaded once, when the class is initialised, and shared by all instances. Each
     * type has three sizes, 24, 48 and 100 px, and they are picked by the size index 0, 1 or 2.
     */
    private final static Icon fileIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_file_24.png"));
    private final static Icon fileIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_file_48.png"));
    private final static Icon fileIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_file_100.png"));

    private final static Icon cloudFileIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_CloudFile_24.png"));
    private final static Icon cloudFileIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_CloudFile_48.png"));
    private final static Icon cloudFileIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_CloudFile_100.png"));

    private final static Icon googleWorkspaceIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_GWS_24.png"));
    private final static Icon googleWorkspaceIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_GWS_48.png"));
    private final static Icon googleWorkspaceIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_GWS_100.png"));

    /**
     * This 24 px icon is shared by Lotus Notes and Lotus Domino; only their 48 and 100 px icons
     * differ.
     */
    private final static Icon ibmIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_IBM_24.png"));
    private final static Icon ibmNotesIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_IBMNotes_48.png"));
	private final static Icon ibmNotesIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_IBMNotes_100.png"));
    
    /**
     * This is the same object as ibmIcon24, so both IBM types look the same at 24 px.
     */
    private final static Icon ibmDominoIcon24 = ibmIcon24;
    private final static Icon ibmDominoIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_IBMDomino_48.png"));
    private final static Icon ibmDominoIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_IBMDomino_100.png"));

    private final static Icon linuxBareMetalIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_LinuxBareMetal_24.png"));
    private final static Icon linuxBareMetalIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_LinuxBareMetal_48.png"));
    private final static Icon linuxBareMetalIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_LinuxBareMetal_100.png"));

    private final static Icon msExchangeMailboxIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSExchangeMailbox_24.png"));
    private final static Icon msExchangeMailboxIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSExchangeMailbox_48.png"));
    private final static Icon msExchangeMailboxIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSExchangeMailbox_100.png"));

    private final static Icon msExchangeServerIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSExchangeServer_24.png"));
    private final static Icon msExchangeServerIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSExchangeServer_48.png"));
    private final static Icon msExchangeServerIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSExchangeServer_100.png"));

    private final static Icon msHyperVIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSHyper-V_24.png"));
    private final static Icon msHyperVIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSHyper-V_48.png"));
    private final static Icon msHyperVIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSHyper-V_100.png"));

    private final static Icon msSqlServerIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSSQLServer_24.png"));
    private final static Icon msSqlServerIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSSQLServer_48.png"));
    private final static Icon msSqlServerIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSSQLServer_100.png"));

    private final static Icon msSystemStateIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSSystemState_24.png"));
    private final static Icon msSystemStateIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSSystemState_48.png"));
    private final static Icon msSystemStateIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSSystemState_100.png"));

    private final static Icon msWindowsSystemIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSWindowsSystem_24.png"));
    private final static Icon msWindowsSystemIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSWindowsSystem_48.png"));
    private final static Icon msWindowsSystemIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MSWindowsSystem_100.png"));

    private final static Icon mySqlIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MySQL_24.png"));
    private final static Icon mySqlIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MySQL_48.png"));
    private final static Icon mySqlIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MySQL_100.png"));
    
    private final static Icon mariaDbIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_mariadb_24.png"));
    private final static Icon mariaDbIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_mariadb_48.png"));
    private final static Icon mariaDbIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_mariadb_100.png"));

    private final static Icon ms365Icon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MS365_24.png"));
    private final static Icon ms365Icon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MS365_48.png"));
    private final static Icon ms365Icon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_MS365_100.png"));

    private final static Icon oracleDbIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_OracleDatabase_24.png"));
    private final static Icon oracleDbIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_OracleDatabase_48.png"));
    private final static Icon oracleDbIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_OracleDatabase_100.png"));

    private final static Icon postgreSqlIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_PostgreSQL_24.png"));
    private final static Icon postgreSqlIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_PostgreSQL_48.png"));
    private final static Icon postgreSqlIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_PostgreSQL_100.png"));
    
    private final static Icon proxmoxVeIcon24  = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_ProxmoxVE_24.png"));
    private final static Icon proxmoxVeIcon48  = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_ProxmoxVE_48.png"));
    private final static Icon proxmoxVeIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_ProxmoxVE_100.png"));

    private final static Icon tiberoDbIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_TiberoDatabase_24.png"));
    private final static Icon tiberoDbIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_TiberoDatabase_48.png"));
    private final static Icon tiberoDbIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_TiberoDatabase_100.png"));
    
    private final static Icon shadowProtectIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_ShadowProtect_24.png"));
    private final static Icon shadowProtectIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_ShadowProtect_48.png"));
    private final static Icon shadowProtectIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_ShadowProtect_100.png"));

	private final static Icon vmwareIcon24 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_VMware_24.png"));
    private final static Icon vmwareIcon48 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_VMware_48.png"));
    private final static Icon vmwareIcon100 = new ImageIcon(BackupSetListItem.class.getResource("/images/bset_VMware_100.png"));
    
    /**
     * The type becomes extraText, so the icon is chosen from bs.getType(). item is set after
     * this(...) because that call chain ends in the ListItem3 constructor that stores a null item.
     */
    public BackupSetListItem(BackupSet bs)
    {
        this(bs.getName(), buildDescription(bs), bs.getType());
        this.item = bs;
    }
    
    /**
     * This entry gets an empty description and no backup set, so getBackupSet returns null and
     * updateDescription does nothing.
     */
    public BackupSetListItem(String name, String extraText)
    {
        this(name, "", extraText);
    }
    
    /**
     * Every constructor ends here, so each entry starts with the 100 px icon for its type.
     */
    public BackupSetListItem(String name, String description, String extraText)
    {
        super(name, description, extraText);
        // getIcon reads extraText, which super has just set, so the icon matches the type passed
        // in.
        setIcon(getIcon(2));
    }
    
    public BackupSet getBackupSet() { return item; }
    
    /**
     * The result depends only on extraText. An entry of type "MySQL" asked for size 1 gets the 48
     * px MySQL icon.
     */
    public Icon getIcon(int size)
    {
        return getBackupSetIcon(getExtraText(), size);
    }
    
    // size: 0 = 24px, 1 = 48px, 2 = 100px
    public static Icon getBackupSetIcon(String type, int size)
    {
        // The matches are exact and case-sensitive. A null or unknown type matches none of them
        // and ends at the file icon. The size is not checked here; each helper rejects a bad
        // index.
        if("FILE".equals(type)) return getFileIcon(size);

        if("Cloud File".equals(type))
            return getCloudFileIcon(size);
        
        if("Google Workspace".equals(type))
            return getGoogleWorkspaceIcon(size);
     
        if("Linux Bare Metal".equals(type))
            return getLinuxBareMetalIcon(size);
       
        if("Lotus Notes".equals(type))
            return getLotusNotesIcon(size);
        
        if("Lotus Domino".equals(type))
            return getLotusDominoIcon(size);
        
        if("Microsoft Exchange Server".equals(type))
            return getMSExchangeServerIcon(size);

        // Two type strings share the mailbox icons: "Microsoft Exchange Mail" and "Microsoft
        // Exchange Mail (MAPI)".
        if("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
            return getMSExchangeMailboxIcon(size);
        
        if("Microsoft SQL Server".equals(type))
            return getMSSqlServerIcon(size);
        
        // "Microsoft Windows Virtualization" is shown with the Hyper-V icons.
        if("Microsoft Windows Virtualization".equals(type))
            return getMSHyperVIcon(size);

        if("Microsoft Windows System Backup".equals(type))
            return getMSWindowsSystemIcon(size);

        if("MySQL".equals(type))
            return getMySqlIcon(size);
        
        if("MariaDB".equals(type))
            return getMariaDbIcon(size);

        // "Office 365 Exchange Online" is shown with the MS365 icons.
        if("Office 365 Exchange Online".equals(type))
            return getOffice365Icon(size);

        if("Oracle Database Server".equals(type))
            return getOracleDbIcon(size);
        
        if("PostgreSQL".equals(type))
            return getPostgreSqlIcon(size);

        if("ProxmoxVE".equals(type))
            return getProxmoxVeIcon(size);
        
        if("Tibero Database Server".equals(type))
            return getTiberoDbIcon(size);

        if("ShadowProtect Bare Metal".equals(type))
            return getShadowProtectIcon(size);

        // "System State" uses the MSSystemState icons, which are separate from the "Microsoft
        // Windows System Backup" icons above.
        if("System State".equals(type))
            return getMSSystemStateIcon(size);

        if("VMware Virtualization".equals(type))
            return getVMwareIcon(size);

        // Unknown types fall back to the generic file icon. For example, "Foo" with size 2 gives
        // fileIcon100, but "Foo" with size 5 still throws from getFileIcon.
        return getFileIcon(size);
    }
    
    /**
     * Every size helper below follows the same pattern: 0 gives 24 px, 1 gives 48 px and 2 gives
     * 100 px. Any other index, such as -1 or 3, falls out of the switch and throws a
     * RuntimeException naming the index.
     */
    private static Icon getFileIcon(int size)
    {
        switch(size)
        {
            case 0: return fileIcon24;
            case 1: return fileIcon48;
            case 2: return fileIcon100;
        }

        // Because the type fallback ends in this helper, this is the exception a caller sees for a
        // bad size with any unknown type.
        throw new RuntimeException("[BackupSetListItem.getFileIcon] Icon size not supported: " + size);
    }

    private static Icon getCloudFileIcon(int size)
    {
        switch(size)
        {
            case 0: return cloudFileIcon24;
            case 1: return cloudFileIcon48;
            case 2: return cloudFileIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getCloudFileIcon] Icon size not supported: " + size);
    }

    private static Icon getGoogleWorkspaceIcon(int size)
    {
        switch(size)
        {
            case 0: return googleWorkspaceIcon24;
            case 1: return googleWorkspaceIcon48;
            case 2: return googleWorkspaceIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getGoogleWorkspaceIcon] Icon size not supported: " + size);
    }

    private static Icon getLinuxBareMetalIcon(int size)
    {
        switch(size)
        {
            case 0: return linuxBareMetalIcon24;
            case 1: return linuxBareMetalIcon48;
            case 2: return linuxBareMetalIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getLinuxBareMetalIcon] Icon size not supported: " + size);
    }

    /**
     * Index 0 returns the shared IBM 24 px icon, not a Notes-specific one.
     */
    private static Icon getLotusNotesIcon(int size)
    {
        switch(size)
        {
            case 0: return ibmIcon24;
            case 1: return ibmNotesIcon48;
            case 2: return ibmNotesIcon100;
        }
       
        throw new RuntimeException("[BackupSetListItem.getLotusNotesIcon] Icon size not supported: " + size);
    }
    
    private static Icon getLotusDominoIcon(int size)
    {
        switch(size)
        {
            // ibmDominoIcon24 is an alias of ibmIcon24, so at 24 px this returns the same icon as
            // getLotusNotesIcon.
            case 0: return ibmDominoIcon24;
            case 1: return ibmDominoIcon48;
            case 2: return ibmDominoIcon100;
        }
       
        throw new RuntimeException("[BackupSetListItem.getLotusDominoIcon] Icon size not supported: " + size);
    }
    
    private static Icon getMSExchangeMailboxIcon(int size)
    {
        switch(size)
        {
            case 0: return msExchangeMailboxIcon24;
            case 1: return msExchangeMailboxIcon48;
            case 2: return msExchangeMailboxIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getMSExchangeMailboxIcon] Icon size not supported: " + size);
    }

    private static Icon getMSExchangeServerIcon(int size)
    {
        switch(size)
        {
            case 0: return msExchangeServerIcon24;
            case 1: return msExchangeServerIcon48;
            case 2: return msExchangeServerIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getMSExchangeServerIcon] Icon size not supported: " + size);
    }

    private static Icon getMSHyperVIcon(int size)
    {
        switch(size)
        {
            case 0: return msHyperVIcon24;
            case 1: return msHyperVIcon48;
            case 2: return msHyperVIcon100;
        }

        // The exception message is tagged getMSVMIcon, so a log search for this helper's failures
        // needs that text.
        throw new RuntimeException("[BackupSetListItem.getMSVMIcon] Icon size not supported: " + size);
    }

    private static Icon getMSSqlServerIcon(int size)
    {
        switch(size)
        {
            case 0: return msSqlServerIcon24;
            case 1: return msSqlServerIcon48;
            case 2: return msSqlServerIcon100;
        }

        // The exception message is tagged getMSSQLIcon, which differs in case from this method's
        // name.
        throw new RuntimeException("[BackupSetListItem.getMSSQLIcon] Icon size not supported: " + size);
    }

    private static Icon getMSSystemStateIcon(int size)
    {
        switch(size)
        {
            case 0: return msSystemStateIcon24;
            case 1: return msSystemStateIcon48;
            case 2: return msSystemStateIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getMSSystemStateIcon] Icon size not supported: " + size);
    }
  
    private static Icon getMSWindowsSystemIcon(int size)
    {
        switch(size)
        {
            case 0: return msWindowsSystemIcon24;
            case 1: return msWindowsSystemIcon48;
            case 2: return msWindowsSystemIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getMSWindowsSystemIcon] Icon size not supported: " + size);
    }

    private static Icon getMySqlIcon(int size)
    {
        switch(size)
        {
            case 0: return mySqlIcon24;
            case 1: return mySqlIcon48;
            case 2: return mySqlIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getMySQLIcon] Icon size not supported: " + size);
    }

    private static Icon getMariaDbIcon(int size)
    {
        switch(size)
        {
            case 0: return mariaDbIcon24;
            case 1: return mariaDbIcon48;
            case 2: return mariaDbIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getMariaDBIcon] Icon size not supported: " + size);
    }

    private static Icon getOffice365Icon(int size)
    {
        switch(size)
        {
            case 0: return ms365Icon24;
            case 1: return ms365Icon48;
            case 2: return ms365Icon100;
        }

        // The exception message is tagged getOffice365ExchangeOnlineIcon.
        throw new RuntimeException("[BackupSetListItem.getOffice365ExchangeOnlineIcon] Icon size not supported: " + size);
    }
    
    private static Icon getOracleDbIcon(int size)
    {
        switch(size)
        {
            case 0: return oracleDbIcon24;
            case 1: return oracleDbIcon48;
            case 2: return oracleDbIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getOracleDBIcon] Icon size not supported: " + size);
    }
    
    private static Icon getPostgreSqlIcon(int size)
    {
        switch(size)
        {
            case 0: return postgreSqlIcon24;
            case 1: return postgreSqlIcon48;
            case 2: return postgreSqlIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getPostgreSQLIcon] Icon size not supported: " + size);
    }
    
    private static Icon getProxmoxVeIcon(int size)
    {
        switch(size)
        {
            case 0: return proxmoxVeIcon24;
            case 1: return proxmoxVeIcon48;
            case 2: return proxmoxVeIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getProxmoxVEIcon] Icon size not supported: " + size);
    }

    private static Icon getTiberoDbIcon(int size)
    {
        switch(size)
        {
            case 0: return tiberoDbIcon24;
            case 1: return tiberoDbIcon48;
            case 2: return tiberoDbIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getTiberoDBIcon] Icon size not supported: " + size);
    }

   private static Icon getShadowProtectIcon(int size)
    {
        switch(size)
        {
            case 0: return shadowProtectIcon24;
            case 1: return shadowProtectIcon48;
            case 2: return shadowProtectIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getShadowProtectIcon] Icon size not supported: " + size);
    }
	
	 private static Icon getVMwareIcon(int size)
    {
        switch(size)
        {
            case 0: return vmwareIcon24;
            case 1: return vmwareIcon48;
            case 2: return vmwareIcon100;
        }

        throw new RuntimeException("[BackupSetListItem.getVMwareIcon] Icon size not supported: " + size);
    }
    
    /**
     * Call this after the backup set's owner or last job changes. It refreshes only the
     * description, not the name or the icon. When item is null, instanceof is false and the old
     * text is kept.
     */
    public void updateDescription()
    {
        if(item instanceof BackupSet)
            description = buildDescription(item);
    }
    
    /**
     * The result always starts with "OWNER: <owner>\n". A second line follows only if the date
     * part succeeds. Without the try block, a failure in the date part would make constructing the
     * entry fail.
     */
    private static String buildDescription(BackupSet b)
    {
        AppSettings.getInstance();
        
        // This line is outside the try, so an exception from getEffectiveOwner or the bundle
        // reaches the caller.
        String dsc = ObxResources.bundle.getMessage("OWNER") + ": " + b.getEffectiveOwner() + "\n";
        
        try
        {        
            String lastBackupJobID = b.getLastBackupJobID();
            DateSettings s = AppConfig.getDateSettings();
                        
            // Only an exactly empty job ID counts as "never backed up". A null ID goes to the
            // parsing branch, and any exception there is caught below.
            if("".equals(lastBackupJobID))
            {
                // Date(long) treats the creation time as milliseconds since the epoch.
                long backupSetCreationTime = b.getCreationTime();
                lastBackupJobID = Messages.bundle.getMessage("NEWLY_CREATED_ON") + " " + DateUtil.format(new Date(backupSetCreationTime), s.getDateFormat(), s.getTimeFormat());
            }
            else
            {
                Date date = com.ixdaria.cbs.CalendarUtil.parseJobName(lastBackupJobID); // DateParser.parseDate -> built CalendarUtil.parseJobName (the start time a job ID names)
                lastBackupJobID = Messages.bundle.getMessage("LAST_BACKUP") + ": " + DateUtil.format(date, s.getDateFormat(), s.getTimeFormat());
            }
            
            // This is reached only if both the settings lookup and the date formatting succeeded.
            // Otherwise the description ends after the owner line and its newline.
            dsc += lastBackupJobID;
        }
        catch(Throwable t) {}
        
        return dsc;
    }
}
