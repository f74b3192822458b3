/*
 * Abstract holder of switches read once from system properties at class load, covering simulation,
 * debug and restore options; changing a property later does not change these constants.
 */
package com.ixdaria.sharepoint;

public abstract class NixBareMetalConfig extends FileBackupBase
{
    // For testing
    public static final String SYSINFO_SIMULATE = System.getProperty("com.ixdaria.cloudbacko.core.bset.nixbaremetal.sysinfo.simulate");
    /**
     * Enabled whenever the property is present, even if its value is empty or "false".
     */
    public static final boolean SYSINFO_SIMULATE_ENABLED = (SYSINFO_SIMULATE != null);
    /**
     * Boolean flags like this one are true only for a case-insensitive "true"; any other value, or
     * an unset property, gives false.
     */
    public static final boolean DISKDUMP_SIMULATE = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.nixbaremetal.diskDump.simulate"));
    
    // For debugging and development
    public static final String DEBUG_INFO = System.getProperty("Nixbaremetal.DebugInfo");
    public static final boolean BACKUP_DEBUG = "true".equalsIgnoreCase(System.getProperty("Nixbaremetal.Backup.Debug"));
    public static final boolean RESTORE_DEBUG_EXPLORER = "true".equalsIgnoreCase(System.getProperty("Nixbaremetal.Restore.DebugExplorer"));
    public static final boolean RESTORE_DEBUG_WIZARD = "true".equalsIgnoreCase(System.getProperty("Nixbaremetal.Restore.DebugWizard"));
    /**
     * String settings like this one are null when their property is unset.
     */
    public static final String RESTORE_VERSION = System.getProperty("Nixbaremetal.Restore.Version");
    public static final String SNAPSHOT_SIZE = System.getProperty("Nixbaremetal.Snapshot.Size");
	
	public static final boolean RESTORE_NIX_BAREMETAL_ONLY = "true".equalsIgnoreCase(System.getProperty("Default.Restore.NixBareMetalOnly"));

	 public static final String RESTORE_LOG_FILES_DIR = System.getProperty("Nixbaremetal.Restore.LogFilesDir");
}
