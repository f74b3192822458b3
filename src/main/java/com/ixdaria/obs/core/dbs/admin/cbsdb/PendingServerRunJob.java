// Written for this build: the pending server-run backup job table of the CBS database (this build's own stored form).
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

/**
 * At most one record per user, backup set and requester (unique key 0). Created with the CBS
 * database like its other tables (BaseTable creates it when it is missing).
 */
@Table(name = "PendingServerRunJob", uniqueKeys = "(UserID, BackupSetID, Requester)")
public class PendingServerRunJob extends BaseTable<PendingServerRunJob, PendingServerRunJob$Row>
{
    public PendingServerRunJob(Connection c)
    {
        super(c, PendingServerRunJob.class, PendingServerRunJob$Row.class);
    }

    private static PendingServerRunJob$Row key(String inUserID, String inBackupSetID, String inRequester)
    {
        return new PendingServerRunJob$Row().setUserID(inUserID).setBackupSetID(inBackupSetID).setRequester(inRequester == null ? "" : inRequester);
    }

    public PendingServerRunJob$Row get(Connection c, String inUserID, String inBackupSetID, String inRequester)
    {
        return getByUniqueKey(c, 0, key(inUserID, inBackupSetID, inRequester));
    }

    /**
     * Writes the record: inserts it, or replaces the one with the same user, backup set and
     * requester. Always returns true.
     */
    public boolean put(Connection c, PendingServerRunJob$Row inRow)
    {
        if (inRow.getRequester() == null)
            inRow.setRequester("");
        if (getByUniqueKey(c, 0, inRow) == null)
            insert(c, inRow);
        else
            updateByUniqueKey(c, 0, inRow, inRow);
        return true;
    }

    /** Deletes the record of the user, backup set and requester; 0 or 1. */
    public int remove(Connection c, String inUserID, String inBackupSetID, String inRequester)
    {
        return deleteByUniqueKey(c, 0, key(inUserID, inBackupSetID, inRequester));
    }
}
