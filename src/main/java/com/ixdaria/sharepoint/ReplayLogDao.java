/*
 * Same queue pattern as PendingFileDao, for replay-log rows that also carry a timestamp, a
 * FileChange type and source and destination names. enqueue inserts, dequeue takes one match via
 * selectQuery and deletes it, and clear removes all matches via deleteQuery3.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

public class ReplayLogDao extends RowTable implements ReplicaDebugConfig
{
	private PredefinedSqlUpdate selectQuery;
	private PredefinedSqlQuery deleteQuery3;

	public boolean enqueue(Connection con, String loginName, String backupSetId, int logSeq, long lTimestmap, FileChange logType, String srcParent, String srcName, String destParent,
			String destName) 
	{
		ReplayLogRow row = new ReplayLogRow()
				.setLoginName(loginName)
				.setBackupSetId(backupSetId);
		row.setLogSeq(logSeq)
				.setTimestamp(lTimestmap)
				.setLogType(logType);
		row.setSrcParent(srcParent)
				.setSrcName(srcName);
		row.setDestParent(destParent)
				.setDestName(destName);

		// Reports success only when the insert affects exactly one row.
		return (insert(con, row) == 1);
	}

	public ReplayLogRow dequeue(Connection con, String loginName, String backupSetId) throws SQLException
	{
		ReplayLogRow row = new ReplayLogRow().setLoginName(loginName).setBackupSetId(backupSetId);

		// Both the select and the delete run uncommitted; the caller's commit makes the pop take
		// effect.
		ReplayLogRow rExist = (ReplayLogRow) selectOne(con, selectQuery, row);
		if (rExist != null)
			delete(con, rExist);

		return rExist;
	}

	public int clear(Connection con, String loginName, String backupSetId)
	{
		ReplayLogRow row = new ReplayLogRow().setLoginName(loginName).setBackupSetId(backupSetId);

		return runDelete(con, deleteQuery3, row);
	}
}
