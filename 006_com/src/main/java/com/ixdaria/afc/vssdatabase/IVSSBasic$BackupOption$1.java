/*
 * Provides the inert default backup option returned by getDefault: it is never interrupted,
 * reports backup type 0, treats every component as unselected, returns empty strings for
 * directories, stamps and file paths, and ignores added paths and skipped databases.
 */
package com.ixdaria.afc.vssdatabase;

final class IVSSBasic$BackupOption$1 extends IVSSBasic$BackupOption
{
    @Override
    public final boolean isInterrupted()
    {
        return false;
    }

    @Override
    public final int getBackupType()
    {
        return 0;
    }

    @Override
    public final void addBackupPath(String componentTabDisplayPath, String guid, String collectionName, String subpath, String realPath,
                        boolean recursive)
    {
    }

    @Override
    public final void skipBackupDatabase(String componentTabDisplayPath, String dbGuid)
    {
    }

    /**
     * Returns an empty string rather than null, as the other string methods here do.
     */
    @Override
    public final String getWorkingDir(String backupManifestId)
    {
        return "";
    }

    @Override
    public final boolean isComponentSelected(String compTabDisplayPath)
    {
        return false;
    }

    @Override
    public final String getBackupFilePath(String backupManifestId, String colName)
    {
        return "";
    }

    @Override
    public final String getLastBackupStamp(String backupManifestId)
    {
        return "";
    }
}
