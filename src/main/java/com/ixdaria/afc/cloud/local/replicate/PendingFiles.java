/*
 * Keeps a queue of pending file entries for each login and backup set in the PendingFiles table,
 * one row per LogSeq. enqueue inserts a row. dequeue reads the first row for the pair through
 * searchQuery and then deletes it by primary key. clear drops every row of the pair. All three run
 * on the connection they are given and never commit; ReplicateDB calls them and commits
 * afterwards.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.BaseTable;
import com.ixdaria.afc.db.sqlite.DeleteStatement;
import com.ixdaria.afc.db.sqlite.SearchOperation;
import com.ixdaria.afc.db.sqlite.Table;

import java.sql.Connection;

@Table(uniqueKey="(LoginName, BackupSetID, LogSeq)",
	name = "PendingFiles")
public class PendingFiles extends BaseTable<PendingFiles,PendingFiles$Row> implements IConstants {
	
	/**
	 * Matches LoginName and BackupSetID by equality and lists the full unique key, including
	 * LogSeq; getFirst in dequeue reads its row through this operation.
	 */
	private final SearchOperation<PendingFiles,PendingFiles$Row> searchQuery = 
			new SearchOperation<PendingFiles,PendingFiles$Row>(
				this, "LoginName, BackupSetID", "=, =", "*", "LoginName, BackupSetID, LogSeq", 1, 0);
	
	private final DeleteStatement<PendingFiles,PendingFiles$Row> deleteQuery = 
			new DeleteStatement<PendingFiles,PendingFiles$Row>(this, "LoginName, BackupSetID");


	public PendingFiles(final Connection conn) {
		super(conn, PendingFiles.class, PendingFiles$Row.class);
	}
	
	public boolean enqueue(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID, 
		final int iLogSeq,
		final char cType,
		final String sSrcParent,
		final String sDestParent,
		final String sName) {
		
		final PendingFiles$Row row;
		row = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		row.setLogSeq(iLogSeq).setType(cType)
		   .setSrcParent(sSrcParent);
		row.setDestParent(sDestParent).setName(sName);
		
		// True only when exactly one row was inserted; a second entry with the same LoginName,
		// BackupSetID and LogSeq clashes with the table's unique key.
		return insert(conn, row) == 1;
	}
	
	// Removes and returns the first matching row, or null if there is none.
	public PendingFiles$Row dequeue(
		final Connection conn,
		final String sLoginName,
		final String sBackupSetID) {
		
		final PendingFiles$Row search;
		search = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
	
		final PendingFiles$Row row;
		row = getFirst(conn, searchQuery, search);
		if (row != null) {
			// The row is read before it is deleted, so the caller still gets its values; without
			// the delete the next dequeue would return the same entry.
			deleteByPrimaryKey(conn, row);
		}
		return row;
	}
	
	
	public int clear(
		final Connection conn, 
		final String sLoginName,
		final String sBackupSetID) {
		
		final PendingFiles$Row row;
		row = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		
		// Returns the number of rows deleted, which is 0 when the pair has nothing queued.
		return delete(conn, deleteQuery, row);
	}
	
} // End class PendingFiles
