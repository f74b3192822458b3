/*
 * Base for handlers that receive a restored item's stream; hasValue accepts only items that are
 * not deleted and have a non-empty display name.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import java.io.InputStream;

public abstract class MessageHandler
{
    protected abstract void writeData(FileNode fn, InputStream in);

    public static boolean hasValue(BackupFile file)
    {
        if (file.isDeleted())
            return false;
        else
        {
            String name = file.getDisplayName();
            return name != null && !"".equals(name);
        }
    }
}
