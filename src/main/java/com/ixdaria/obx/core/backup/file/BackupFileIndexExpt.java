/*
 * BackupFileExpt subtype passing a message, and optionally a cause, straight to its parent.
 */
package com.ixdaria.obx.core.backup.file;

public class BackupFileIndexExpt extends BackupFileExpt
{
    public BackupFileIndexExpt(String msg)
    {
        super(msg);
    }

    public BackupFileIndexExpt(String msg, Throwable e)
    {
        super(msg, e);
    }
}
