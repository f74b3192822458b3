/*
 * Keeps one replication state row per LoginName and BackupSetID. setState builds a row from its
 * arguments, looks up any existing row by the unique key, and then inserts or updates.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(uniqueKey="(LoginName, BackupSetID)",
	name = "ReplicateState")
public class ReplicateState extends BaseTable<ReplicateState,ReplicateState$Row> implements IConstants {
	

	public ReplicateState(final Connection conn) {
		super(conn, ReplicateState.class, ReplicateState$Row.class);
	}
	
	public boolean setState(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID, 
		final String sLastReplicatingParent,
		final String sLastReplicatingFile,
		final int iMode,
		final int iNextReplayLogSeq,
		final boolean bCleanShutdown) {
		
		final ReplicateState$Row row;
		row = new ReplicateState$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		row.setLastReplicatingParent(sLastReplicatingParent).setLastReplicatingFile(sLastReplicatingFile);
		row.setMode(iMode).setNextReplayLogSeq(iNextReplayLogSeq).setCleanShutdown(bCleanShutdown);
		
		// No row yet for the pair means an insert. Otherwise the found row r is passed as the row
		// to update, with row carrying the new values.
		ReplicateState$Row r = getByUniqueKey(conn, 0, row);

		if (r == null) {
			insert(conn, row);
			
		} else {
			updateByPrimaryKey(conn, row, r);
		}
		// True whatever insert or update returned; failures surface only as exceptions.
		return true;
	}
	
} // End class ReplicateState
