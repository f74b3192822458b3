/*
 * Base for writers that consume one restore file's data stream, plus a test that classifies backup
 * entries by their ExMail class.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;

import java.io.InputStream;

public abstract class RestoreFileWriter
{
    public static boolean isExMailAttachment( BackupFile backupFile )
    {
        // Teams group entries never qualify, even with an ExMail class set; otherwise any
        // non-null, non-empty class does.
        if ( backupFile.isTeamsGroup() )
        {
            return false;
        }

        String exMailClass = backupFile.getExMailClass();
        return exMailClass != null && !"".equals( exMailClass );
    }

    protected abstract void write( RestoreFile restoreFile, InputStream in );
}
