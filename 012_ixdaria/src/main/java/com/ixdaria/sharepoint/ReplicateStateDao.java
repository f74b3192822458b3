/*
 * Saves the replication state for one login and backup set by building a sample row from all the
 * arguments. That sample is looked up through BaseDao.findRow, then inserted or used to update the
 * row found. The caller's connection is used as given and never committed here; ReplicateDB
 * commits after the call.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

public class ReplicateStateDao extends BaseDao implements ReplicaDebugConfig {

    public ReplicateStateDao()
    {
    }

    // Inserts the state row if none exists yet, otherwise updates the existing one.
    public boolean save(Connection cn, String sLoginName, String backupSetId, String sLastReplicatingParent, String sLastReplicatingFile, int iMode,
            int iNextReplayLogSeq, boolean bCleanShutdown) throws SQLException
    {
        // One sample row serves both as the lookup sample and as the new data for insert or
        // update.
        ReplicateStateRow sample = new ReplicateStateRow();
        sample.setLoginName(sLoginName).setBackupSetId(backupSetId);
        sample.setLastReplicatingParent(sLastReplicatingParent).setLastReplicatingFile(sLastReplicatingFile);
        sample.setMode(iMode).setNextReplayLogSeq(iNextReplayLogSeq).setCleanShutdown(bCleanShutdown);

        ReplicateStateRow existing;

        // findRow gets the fully filled sample; the fixed 0 argument is passed as is.
        if ((existing = (ReplicateStateRow) findRow(cn, 0, sample)) == null)
        {
            insert(cn, sample);
        }
        else
        {
            update(cn, sample, existing);
        }

        // Always true once insert or update returns; failures surface only as exceptions.
        return true;
    }
}
