/*
 * Backup-layer exception for Dropbox errors; the no-argument form supplies a fixed default
 * message.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.obx.core.backup.file.BackupException;

public class DropboxException extends BackupException
{
    public DropboxException()
    {
        this("[DropboxException] No exception messages defined");
    }

    public DropboxException(String message)
    {
        super(message);
    }
}
