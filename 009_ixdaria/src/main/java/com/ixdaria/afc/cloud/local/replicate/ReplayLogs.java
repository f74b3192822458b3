/*
 * Queues replay log entries in the ReplayLogs table for each login name and backup set ID, in the
 * same shape as PendingFiles. enqueue inserts a row carrying a sequence number, timestamp, log
 * type and two parent/name pairs. dequeue reads one row of the pair and deletes it, and clear
 * removes all the pair's rows. Nothing here commits; ReplicateDB ends each call with a commit or a
 * rollback.
 */
package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.DeleteQuery;
import com.ixdaria.afc.db.sqlite.SearchQuery;
import com.ixdaria.afc.db.sqlite.SqliteTable;
import com.ixdaria.afc.db.sqlite.TableInfo;

import java.sql.Connection;

@TableInfo(name = "ReplayLogs", uniqueKey = "(LoginName, BackupSetID, LogSeq)")
public class ReplayLogs extends SqliteTable<ReplayLogs, ReplayLogs$Row> implements IConstants
{
	/**
	 * LogSeq is last in the column list because it alone separates rows of one login and backup
	 * set under the unique key.
	 */
	private final SearchQuery<ReplayLogs, ReplayLogs$Row> queryByKey = new SearchQuery<ReplayLogs, ReplayLogs$Row>(this, "LoginName, BackupSetID", "=, =", "*", "LoginName, BackupSetID, LogSeq", 1, 0);
	
	private final DeleteQuery<ReplayLogs, ReplayLogs$Row> deleteQuery = new DeleteQuery<ReplayLogs, ReplayLogs$Row>(this, "LoginName, BackupSetID");
	
	public ReplayLogs(Connection con)
	{
		super(con, ReplayLogs.class, ReplayLogs$Row.class);
	}

	public boolean enqueue(Connection con,
			String sLoginName,
			String sBackupSetID,
			int iLogSeq,
			long lTimestamp,
			IConstant$LogType logType,
			String sParent,
			String sName,
			String sParent2,
			String sName2
		)
	{
		ReplayLogs$Row newItem = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		newItem.setLogSeq(iLogSeq).setTimestamp(lTimestamp).setType(logType);
		newItem.setParent(sParent).setName(sName);
		newItem.setParent2(sParent2).setName2(sName2);
		// Both parent/name pairs go into the same row; the result is true only for an insert count
		// of exactly one.
		return insert(con, newItem) == 1;
	}
	
	public ReplayLogs$Row dequeue(Connection con, String sLoginName, String sBackupSetID)
	{
		ReplayLogs$Row returnItem = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		returnItem = getFirst(con, queryByKey, returnItem);
		// A null from getFirst means the pair has no rows left; it skips the delete and goes back
		// to the caller as is.
		if(returnItem != null)
		{
			deleteByPrimaryKey(con, returnItem);
		}
		return returnItem;
	}
	
	public int clear(Connection con, String sLoginName, String sBackupSetID)
	{
		ReplayLogs$Row deleteItem = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		// Returns whatever row count delete reports for the login and backup set.
		return delete(con, deleteQuery, deleteItem);
	}
	
}
