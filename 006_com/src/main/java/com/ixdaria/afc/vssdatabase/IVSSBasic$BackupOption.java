/*
 * Defines the callbacks a shadow-copy backup uses to check interruption and backup type, to look
 * up per-component directories, stamps and selection, to record backup paths or skipped databases,
 * and to build backup file paths.
 */
package com.ixdaria.afc.vssdatabase;

public abstract class IVSSBasic$BackupOption
{
    public abstract boolean isInterrupted();
    public abstract int getBackupType();

    public abstract String getWorkingDir(String component);
    public abstract String getLastBackupStamp(String component);
    public abstract boolean isComponentSelected(String compTabDisplayPath);

    public abstract void addBackupPath(String componentTabDisplayPath, String guid, String collectionName, String subpath, String realPath, boolean recursive);
    public abstract void skipBackupDatabase(String componentTabDisplayPath, String dbGuid);
    public abstract String getBackupFilePath(String backupManifestId, String colName);

    /**
     * Creates a new no-op instance on each call.
     */
    public static IVSSBasic$BackupOption getDefault()
    {
        return new IVSSBasic$BackupOption$1();
    }
}
