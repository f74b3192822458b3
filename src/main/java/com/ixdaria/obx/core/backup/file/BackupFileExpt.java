package com.ixdaria.obx.core.backup.file;

/**
 * Base of the unchecked index and migration failures (BackupFileIndexExpt, MigrateV6DataExpt,
 * MigrateV6IndexExpt, RebuildV6IndexExpt): MigrateV6Data.execute() throws them without declaring
 * them.
 */
public class BackupFileExpt extends RuntimeException
{
    public BackupFileExpt(String msg)
    {
        super(msg);
    }

    public BackupFileExpt(String msg, Throwable e)
    {
        super(msg, e);
    }
}
