/*
 * Supplies the do-nothing option that getDefault returns: it never reports an interruption, gives
 * backup type 0, selects and skips no component, matches no timestamp or log sequence, finds no
 * database file, and returns empty strings for every directory, path and stamp.
 */
package com.ixdaria.afc.vssdatabase;

final class IVSSBasic$BackupOption$1 extends IVSSBasic$BackupOption
{
    @Override
    public boolean isInterrupted()
    {
        return false;
    }

    @Override
    public int getBackupType()
    {
        return 0;
    }

    /**
     * Discards its arguments, so backup paths reported to the default option are not kept
     * anywhere.
     */
    @Override
    public void addBackupPath(String backupPath, String alternatePath, String componentPath, String componentName, String DBType, boolean isHostCluster)
    {
    }

    @Override
    public void skipBackupDatabase(String componentPath, String databaseName)
    {
    }

    @Override
    public String getWorkingDir(String guid)
    {
        return "";
    }

    @Override
    public boolean isComponentSelected(String guid)
    {
        return false;
    }

    @Override
    public boolean isComponentSkipped(String guid)
    {
        return false;
    }

    @Override
    public String getBackupFilePath(String guid, String backupDbName)
    {
        return "";
    }

    @Override
    public String getLastBackupStamp(String componentName)
    {
        return "";
    }

    @Override
    public boolean isReferenceBackupTimeMatch(String componentName)
    {
        return false;
    }

    @Override
    public boolean isLogSequenceMatch(String componentName, String guid)
    {
        return false;
    }

    @Override
    public boolean isDatabaseFileExist(String logPath)
    {
        return false;
    }
}
