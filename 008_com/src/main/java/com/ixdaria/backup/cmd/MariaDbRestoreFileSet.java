/*
 * A database restore file set that accepts only a MariaDbBackupMgr2 dump manager and produces
 * MariaDbRestoreFile entries. Both factory methods build that one type, with createFileRestorer
 * delegating to createRestoreFile.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.cloudbacko.core.backup.file.SqlDumpBackupMgr;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;

public class MariaDbRestoreFileSet extends DatabaseRestoreFileSet
{

    public MariaDbRestoreFileSet(RestoreContext context, DownloadFileSet fs, File f, String s, BlockDB metaDb, BlockDB dataDb, AbstractRestoreCmd owner, SqlDumpBackupMgr sqlBkupMgr)
    {
        super(context, fs, f, s, metaDb, dataDb, owner, sqlBkupMgr);

        // The type check runs after the superclass constructor has finished. A non-MariaDB manager
        // therefore fails only afterwards, with an IllegalArgumentException.
        if (!(sqlBkupMgr instanceof MariaDbBackupMgr2))
        {
            throw new IllegalArgumentException("[MariaDBRestoreFileSet] MariaDBBackupMgr is required.");
        }
    }

    @Override
    public DefinerReplaceRestoreFile createRestoreFile(RestoreFile rf, File df, File tempDbFile, String restoreAs, boolean overwriteExisting)
    {
        return new MariaDbRestoreFile(this.context, rf, this, df, tempDbFile, restoreAs, overwriteExisting);
    }

    @Override
    public FileRestorer2 createFileRestorer(RestoreFile rf, File f, File f2, String s, boolean b)
    {
        // The generic arguments map in order: f becomes df, f2 becomes tempDbFile, s becomes
        // restoreAs, and b becomes overwriteExisting.
        return createRestoreFile(rf, f, f2, s, b);
    }
    
}
