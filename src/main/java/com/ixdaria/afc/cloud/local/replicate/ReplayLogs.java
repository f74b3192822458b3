/*
 * Keeps a queue of replay log entries for each login and backup set in the ReplayLogs table. Each
 * entry holds a LogSeq, a timestamp, a log type and up to two parent and name pairs. enqueue
 * inserts, dequeue reads the first row for the pair and deletes it by primary key, and clear
 * removes every row of the pair. Nothing here commits; ReplicateDB wraps each call and commits on
 * its shared connection.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant;
import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(uniqueKey="(LoginName, BackupSetID, LogSeq)",
	name = "ReplayLogs")
public class ReplayLogs extends BaseTable<ReplayLogs,ReplayLogs$Row> implements IConstants {
	
	/**
	 * Equality filter on LoginName and BackupSetID that also lists the whole unique key with
	 * LogSeq; getFirst in dequeue reads through it.
	 */
	private final SearchOperation<ReplayLogs,ReplayLogs$Row> searchQuery = 
			new SearchOperation<ReplayLogs,ReplayLogs$Row>(
				this, "LoginName, BackupSetID", "=, =", "*", "LoginName, BackupSetID, LogSeq", 1, 0);
	
	private final DeleteStatement<ReplayLogs,ReplayLogs$Row> deleteQuery = 
			new DeleteStatement<ReplayLogs,ReplayLogs$Row>(this, "LoginName, BackupSetID");


	public ReplayLogs(final Connection conn) {
		super(conn, ReplayLogs.class, ReplayLogs$Row.class);
	}
	
	public boolean enqueue(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID, 
		final int iLogSeq,
		final long lTimestamp,
		final IConstant$LogType logType,
		final String sParent,
		final String sName,
		final String sParent2,
		final String sName2) {
		
		final ReplayLogs$Row row;
		row = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		row.setLogSeq(iLogSeq).setTimestamp(lTimestamp).setLogType(logType)
		   .setParent(sParent).setName(sName);
		row.setParent2(sParent2).setName2(sName2);
		
		// An entry counts as queued only when insert reports exactly one affected row; reusing a
		// LogSeq for the same pair clashes with the unique key.
		return insert(conn, row) == 1;
	}
	
	// Removes and returns the first matching row, or null if there is none.
	public ReplayLogs$Row dequeue(
		final Connection conn,
		final String sLoginName,
		final String sBackupSetID) {
		
		final ReplayLogs$Row search;
		search = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
	
		final ReplayLogs$Row row;
		row = getFirst(conn, searchQuery, search);
		if (row != null) {
			// Deleting by primary key removes only the row just read, so the next dequeue moves on
			// to the following entry instead of returning this one again.
			deleteByPrimaryKey(conn, row);
		}
		return row;
	}
	
	
	public int clear(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID) {
		
		final ReplayLogs$Row row;
		row = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		
		// Returns how many entries were removed, 0 when the queue for the pair was already empty.
		return delete(conn, deleteQuery, row);
	}
	
} // End class ReplayLogs
