/*
 * Writes the file list of a user's backup set through FileListWriter, passing the user's home
 * directory to the base class. The only override reads the user's backup job table and returns the
 * backup job of its first row, which the base class uses as the restore start job.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;
import com.ixdaria.afc.bfs.openbfs.FileListWriter;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobRow;

import java.io.File;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

public class BackupJobFileSearcher extends FileListWriter
{
    private User user;

    public BackupJobFileSearcher(User user, BackupFileSystem bFS, String setPath, String createdTime, String filter, Writer writer, List<String> ch, List<String> chWithSub, BackupFileFilter iFilter, boolean showDeleted, boolean showHistory, boolean unixFormat, boolean unicodeEscape, boolean leadingSlash, File clientCharOrder, boolean isReplica, boolean isIntegrityCheck)
    {
        super(bFS, user.getHomeDir(), setPath, createdTime, filter, writer, ch, chWithSub, iFilter, showDeleted, showHistory, unixFormat, unicodeEscape, leadingSlash, clientCharOrder, isReplica, isIntegrityCheck);
        this.user = user;
    }

    @Override
    protected String getRestoreStartJob()
    {
        // The result stays empty when the table has no rows or when opening or reading it throws,
        // because the catch below swallows every exception.
        String job = "";
        try
        {
            // targetPath is inherited from FileListWriter. The table is opened with false as its
            // last argument.
            BlockDB2 blkDB = ServerConfig.removeUnsafeUserXmlValues().openBackupJobTable(user, targetPath, false);
            try
            {
                Iterator it = blkDB.iterateAll();
                if (it.hasNext())
                {
                    job = ((BackupJobRow)it.next()).getBackupJob();
                }
            }
            finally
            {
                // The table is only read, so it is closed without a commit, and this runs even
                // when reading fails.
                blkDB.closeWithoutCommit();
            }
        }
        catch (Exception e) {}

        return job;
    }
}
