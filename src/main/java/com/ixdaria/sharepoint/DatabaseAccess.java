/*
 * Declares the operations on temporary tables that are keyed by row class. getTable obtains a
 * TemporaryTable, optionally cached and numbered. Rows are then inserted, found, updated, counted
 * and dropped as SortKey objects, and commits are driven through commitAll and setAutoCommit.
 * queryRows takes a Lock alongside range, filter and paging arguments and returns a RowCursor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.PreparedStatementPool;
import com.ixdaria.afc.util.ReplicateScheduler;

import java.io.File;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.locks.Lock;

public abstract interface DatabaseAccess
{
	/**
	 * Read once when the interface initializes; only the string true, in any letter case, enables
	 * it.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.debug"));
	
	File getTempDirectory();
	
	ReplicateScheduler getPlatformUtil();

	TemporaryTable getTable(Class rowClass);

	TemporaryTable getTable(Class rowClass, boolean cached);

	TemporaryTable getTable(Class rowClass, int tableNr);

	TemporaryTable getTable(Class rowClass, boolean cached, int tableNr);

	TemporaryTable getTable(Class rowClass, boolean cached, int tableNr, boolean ignoreErrors);

	int updateRow(TemporaryTable table, SortKey k);

	long countRows(TemporaryTable table, SortKey sk1, SortKey sk2, PreparedStatementPool filter) throws SQLException;

	long insertRow(TemporaryTable table, SortKey k)
		throws SQLException;

	SortKey findRow(TemporaryTable table, PreparedStatementPool filter, Class clazz, SortKey pk)
		throws SQLException;

	int updateColumn(TemporaryTable table, List columns, String columnName, int columnValue)
		throws SQLException;

	void createTable(TemporaryTable table)
		throws SQLException;

	long getRowCount(TemporaryTable table)
		throws SQLException;

	void commitAll();

	void setAutoCommit(boolean value);

	String getTableName(TemporaryTable table);

	void setTableCached(TemporaryTable table, boolean cached)
		throws SQLException;

	void dropTable(TemporaryTable table);
	
	/**
	 * startRow and endRow bound the rows, filter, limit and offset narrow them, and indexScan can
	 * name an index; the returned cursor must be released, or the lock it holds stays taken.
	 */
	RowCursor queryRows(TemporaryTable table, Class rowClass, 
			SortKey startRow, 
			SortKey endRow, 
			Lock readLock,
			String filter,
			int limit, 
			int offset, 
			IndexScan indexScan
			) throws SQLException;
}
