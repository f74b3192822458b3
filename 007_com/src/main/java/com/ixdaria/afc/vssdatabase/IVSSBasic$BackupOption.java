/*
 * Declares the callbacks a shadow-copy backup asks of its caller: whether to stop, which backup
 * type applies, which components are selected or skipped, where working and backup files go, and
 * whether stored timestamps and log sequences match. It also receives each backup path and each
 * skipped database.
 */
package com.ixdaria.afc.vssdatabase;

public abstract class IVSSBasic$BackupOption
{
    public abstract boolean isInterrupted();

    public abstract int getBackupType();

    public abstract void addBackupPath(String path, String alternatePath, String componentPath, String componentName, String componentType, boolean isHostCluster);

    public abstract void skipBackupDatabase(String componentPath, String databaseName);

    public abstract String getWorkingDir(String componentName);

    public abstract boolean isComponentSelected(String componentPath);

    public abstract boolean isComponentSkipped(String componentPath);

    public abstract String getBackupFilePath(String componentPath, String databaseName);

    public abstract String getLastBackupStamp(String componentPath);

    public abstract boolean isReferenceBackupTimeMatch(String componentPath);

    public abstract boolean isLogSequenceMatch(String componentPath, String databaseName);

    /**
     * Each call builds a new instance of the no-op option, so callers get no shared state.
     */
    public static IVSSBasic$BackupOption getDefault()
    {
        IVSSBasic$BackupOption defaultOption = new IVSSBasic$BackupOption$1();
        return defaultOption;
    }
}
