// Written for this build: the data transfer log table of the CBS database (this build's own stored form).
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

/**
 * One record per transfer a server-run job logs (CbsProcessJob.logTransfer: user, backup set,
 * destination, last access time, job). Created with the CBS database like its other tables
 * (BaseTable creates it when it is missing).
 */
@Table(name = "TransferLog", uniqueKeys = "(UserID, BackupSetID, DestinationID, JobID)")
public class TransferLog extends BaseTable<TransferLog, TransferLog$Row>
{
    public TransferLog(Connection c)
    {
        super(c, TransferLog.class, TransferLog$Row.class);
    }

    /**
     * Writes the record: inserts it, or replaces the one of the same user, backup set, destination
     * and job (its last access time moves on). Always returns true.
     */
    public boolean put(Connection c, TransferLog$Row inRow)
    {
        if (getByUniqueKey(c, 0, inRow) == null)
            insert(c, inRow);
        else
            updateByUniqueKey(c, 0, inRow, inRow);
        return true;
    }
}
