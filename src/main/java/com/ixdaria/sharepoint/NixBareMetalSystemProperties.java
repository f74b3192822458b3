/*
 * Reads JVM system properties once, at class load, into constants that switch simulation and debug
 * behaviour. The boolean flags are true only for the text "true", in any case.
 */
package com.ixdaria.sharepoint;

public abstract class NixBareMetalSystemProperties extends AbstractDbBackupMgrBase
{
	public final static String sysinfoSimulate			= System.getProperty("com.ixdaria.cloudbacko.core.bset.nixbaremetal.sysinfo.simulate");
    /**
     * Simulation is on whenever the sysinfo property is set at all. Its value is also the JSON
     * file path that DiskInfoCommand reads.
     */
    public final static boolean simulated = sysinfoSimulate != null;

    public final static boolean diskDumpSimulate		= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.nixbaremetal.diskDump.simulate"));

    public final static String debugInfo				= System.getProperty("Nixbaremetal.DebugInfo");
    public final static boolean backupDebug				= "true".equalsIgnoreCase(System.getProperty("Nixbaremetal.Backup.Debug"));
    public final static boolean restoreDebugExplorer	= "true".equalsIgnoreCase(System.getProperty("Nixbaremetal.Restore.DebugExplorer"));
    public final static boolean restoreDebugWizard		= "true".equalsIgnoreCase(System.getProperty("Nixbaremetal.Restore.DebugWizard"));
    public final static String restoreVersion			= System.getProperty("Nixbaremetal.Restore.Version");
    public final static String snapshotSize     		= System.getProperty("Nixbaremetal.Snapshot.Size");
    public final static boolean restoreNixBareMetalOnly	= "true".equalsIgnoreCase(System.getProperty("Default.Restore.NixBareMetalOnly"));

    public final static String restoreLogFilesDir		= System.getProperty("Nixbaremetal.Restore.LogFilesDir");
}
