/*
 * Subclass of MigrateOffice365ExchangeOnlineIndexExpt whose default message reports non-DB V3
 * index migration as unsupported.
 */
package com.ixdaria.obx.core.backup.file;

public class MigrateV3IndexExpt extends MigrateOffice365ExchangeOnlineIndexExpt
{
    public MigrateV3IndexExpt()
    {
        this("Does not support migrate non DB V3 index");
    }

    public MigrateV3IndexExpt(String msg)
    {
        super(msg);
    }
}
