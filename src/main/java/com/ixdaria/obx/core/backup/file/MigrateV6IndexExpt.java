/*
 * BackupFileExpt subtype whose no-argument constructor uses the class name as message; the other
 * forms pass message and cause upward.
 */
package com.ixdaria.obx.core.backup.file;

public class MigrateV6IndexExpt extends BackupFileExpt
{
    public MigrateV6IndexExpt()
    {
        this("MigrateV6IndexExpt");
    }

    public MigrateV6IndexExpt(String msg)
    {
        super(msg);
    }

    public MigrateV6IndexExpt(String msg, Throwable e)
    {
        super(msg, e);
    }
}
