/*
 * Extends RestoreXmlWriter for one user's backup set, so the restore listing is rooted in that
 * user's home directory. The constructor passes every filter and output option to the superclass
 * unchanged, except that the home directory comes from user.getHomeDir(). It keeps the user so
 * that getRootJob can open that user's backup job database.
 */
package com.ixdaria.obs.core.bfs;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.basic.BackupSetSystem;
import com.ixdaria.afc.bfs.basic.RestoreXmlWriter;
import com.ixdaria.afc.db.bdb.BlockDb;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupJobRow;

import java.io.File;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

public class UserBackupSearcher extends RestoreXmlWriter
{
    private User user;

    public UserBackupSearcher( User user, BackupSetSystem backupSet, String fname, String ftype, String fmultipartType,
                               Writer writer, List list_pathIncluded, List list_pathExcluded, BackupFileFilter bff,
                               boolean includeDeleted, boolean removeUnnecessaryFiles, boolean includeFolder,
                               boolean fullPath, boolean includeDetails, File fileErrorCorrupted,
                               boolean useSizeAsCriteriaInStrictFilter, boolean usePermissionAsCriteriaInStrictFilter )
    {

        // The superclass constructor must run first, so the home directory is read from the user
        // argument before the field is set.
        super( backupSet, user.getHomeDir(), fname, ftype, fmultipartType, writer, list_pathIncluded, list_pathExcluded,
               bff, includeDeleted, removeUnnecessaryFiles, includeFolder, fullPath, includeDetails,
               fileErrorCorrupted, useSizeAsCriteriaInStrictFilter, usePermissionAsCriteriaInStrictFilter );

        this.user = user;
    }

    /**
     * Opens the backup job database for the set named by fname and returns the backup job of the
     * first row iterated. It returns an empty string when the database has no rows, or when
     * opening or reading it throws.
     */
    @Override
    protected String getRootJob()
    {
        String rootJob = "";
        try
        {
            BlockDb db = ServerContext.getUserManager().openBackupJobDb( user, fname, false );

            try
            {
                Iterator it = db.iterateAll();
                if ( it.hasNext() )
                {
                    BackupJobRow backupJobRow = (BackupJobRow) it.next();
                    rootJob = backupJobRow.getBackupJob();
                }
            }
            finally
            {
                // Runs whether or not iteration throws; the database is closed without commit
                // because nothing is written here.
                db.closeWithoutCommit();
            }
        }
        catch ( Exception e )
        {
            // ignored, the root job stays ""
        }
        return rootJob;
    }

}
