/*
 * A fixed, inert backup option: every query answers with a constant and the two callbacks ignore
 * their arguments. It selects every component and reports none as skipped. It finds no log
 * sequence, reference time or database file match, and it returns empty strings for every path and
 * stamp. The backup type is 0, and it never reports an interruption.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.vssdatabase.IVSSBasic$BackupOption;

public final class MSExchangeBackupManagerClosure
    extends IVSSBasic$BackupOption
{

    /**
     * Returns true for any name, including null, so nothing is filtered out.
     */
    @Override
    public final boolean isComponentSelected(String component)
    {
        return true;
    }

    @Override
    public final String getBackupFilePath(String database, String filePath)
    {
        return "";
    }

    /**
     * Overload with no override annotation; like the two-argument form, it returns an empty string
     * whatever it is given.
     */
    public final String getBackupFilePath(String dbElement, String filePath, String originalFilePath, String fileComponent)
    {
        return "";
    }

    @Override
    public final String getLastBackupStamp(String originalFilePath)
    {
        return "";
    }

    public final String getGUIDFilePath(String path)
    {
        return "";
    }

    /**
     * Drops every argument, the fakeBackup flag included, so no later call can read back what was
     * added.
     */
    @Override
    public final void addBackupPath(String dbName, String function, String guid, String langPackName,
        String filePath, boolean fakeBackup)
    {
    }

    @Override
    public final int getBackupType()
    {
        return 0;
    }

    @Override
    public final String getWorkingDir(String workingDir)
    {
        return "";
    }

    /**
     * Drops the server name and guid, so skipping has no effect that this class can report.
     */
    @Override
    public final void skipBackupDatabase(String serverName, String guidLangPack)
    {
    }

    @Override
    public final boolean isComponentSkipped(String component)
    {
        return false;
    }

    @Override
    public final boolean isLogSequenceMatch(String component, String logBasePath)
    {
        return false;
    }

    @Override
    public final boolean isReferenceBackupTimeMatch(String dbName)
    {
        return false;
    }

    @Override
    public final boolean isDatabaseFileExist(String logPath)
    {
        return false;
    }

    /**
     * Always false, so a loop that polls this option is never told to stop.
     */
    @Override
    public final boolean isInterrupted()
    {
        return false;
    }

}
