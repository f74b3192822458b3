/*
 * BackupFileExpt subtype; the no-argument form passes its own class name as message.
 */
package com.ixdaria.obx.core.backup.file;

public class RebuildV6IndexExpt extends BackupFileExpt
{
    public RebuildV6IndexExpt()
    {
        this("RebuildV6IndexExpt");
    }

    public RebuildV6IndexExpt(String msg)
    {
        super(msg);
    }
}
