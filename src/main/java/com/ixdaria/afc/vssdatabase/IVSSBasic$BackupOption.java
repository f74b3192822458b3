/*
 * Abstract per-component callbacks that a VSS backup consults. They cover which components to
 * include or skip, where backup paths and skipped databases are recorded, log sequence and
 * reference time checks, working and output locations, the backup type and interruption.
 */
package com.ixdaria.afc.vssdatabase;

/**
 * Backup settings a VSS backup asks for per component; getDefault returns the IVSSBasic$BackupOption$1
 * implementation.
 */
public abstract class IVSSBasic$BackupOption {
    public IVSSBasic$BackupOption()
    {

    }

    public abstract boolean isComponentSelected(String component);

    public abstract boolean isComponentSkipped(String component);

    /**
     * Records one backup path with the stamp of the last backup, the current source and the
     * snapshot it came from; isVss marks paths taken through VSS.
     */
    public abstract void addBackupPath(String component, String fileSpec, String lastBackupStamp, String currentBackupSource, String snapShot, boolean isVss);

    public abstract void skipBackupDatabase(String component, String dbName);

    /**
     * Returned as an int whose codes are not defined in this class.
     */
    public abstract int getBackupType();

    public abstract boolean isLogSequenceMatch(String component, String logBasePath);

    public abstract boolean isReferenceBackupTimeMatch(String dbName);

    public abstract boolean isDatabaseFileExist(String logPath);

    public abstract String getWorkingDir(String component);

    public abstract String getLastBackupStamp(String component);

    public abstract String getBackupFilePath(String component, String dbName);

    public abstract boolean isInterrupted();

    public static IVSSBasic$BackupOption getDefault()
    {
        return new IVSSBasic$BackupOption$1();
    }
}
