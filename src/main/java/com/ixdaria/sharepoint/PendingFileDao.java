/*
 * Keeps a queue of pending-file rows per login name and backup set on the caller's connection.
 * enqueue inserts one row, dequeue reads one match with selectQuery and deletes it, and clear
 * deletes every match with deleteQuery2. Nothing here commits; ReplicateDB commits or rolls back
 * after each call.
 */
package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

public class PendingFileDao extends RowTable implements ReplicaDebugConfig
{
	private PredefinedSqlUpdate selectQuery;
	private PredefinedSqlQuery deleteQuery2;

	public boolean enqueue(Connection con, String loginName, String backupSetId, int logSeq, char type, String parent, String parent2, String name) 
	{
		PendingFileRow row = new PendingFileRow().setLoginName(loginName).setBackupSetId(backupSetId);
		row.setLogSeq(logSeq).setType(type).setSrcParent(parent);
		row.setDestParent(parent2).setName(name);
		
		return (insert(con, row) == 1);
	}
	
	public PendingFileRow dequeue(Connection con, String loginName, String backupSetId) throws SQLException
	{
		PendingFileRow row = new PendingFileRow().setLoginName(loginName).setBackupSetId(backupSetId);
		
		// A null result means no row matched, and then nothing is deleted.
		PendingFileRow rExist = (PendingFileRow) selectOne(con, selectQuery, row);
		if (rExist != null)
			delete(con, rExist);
		
		return rExist;
	}

	public int clear(Connection conn, String loginName, String backupSetId) 
	{
		PendingFileRow row = new PendingFileRow().setLoginName(loginName).setBackupSetId(backupSetId);
		
		return runDelete(conn, deleteQuery2, row);
	}
}
