/*
 * BackupFileExpt subtype with message, message-and-cause and no-argument forms, the last using the
 * class name.
 */
package com.ixdaria.obx.core.backup.file;

public class MigrateV6DataExpt extends BackupFileExpt
{
    public MigrateV6DataExpt()
    {
        this("MigrateV6DataExpt");
    }

    public MigrateV6DataExpt(String msg)
    {
        super(msg);
    }

    public MigrateV6DataExpt(String msg, Throwable e)
    {
        super(msg, e);
    }
}
