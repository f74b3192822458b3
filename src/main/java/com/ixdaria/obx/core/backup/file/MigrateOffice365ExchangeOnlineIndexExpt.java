/*
 * BackupFileExpt subtype with message-only and message-with-cause forms; the no-argument form uses
 * the class name as message. MigrateV3IndexExpt extends it.
 */
package com.ixdaria.obx.core.backup.file;

public class MigrateOffice365ExchangeOnlineIndexExpt extends BackupFileExpt
{
    public MigrateOffice365ExchangeOnlineIndexExpt()
    {
        this("MigrateOffice365ExchangeOnlineIndexExpt");
    }

    public MigrateOffice365ExchangeOnlineIndexExpt(String msg)
    {
        super(msg);
    }

    public MigrateOffice365ExchangeOnlineIndexExpt(String msg, Throwable e)
    {
        super(msg, e);
    }
}
