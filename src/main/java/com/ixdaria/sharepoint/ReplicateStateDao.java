package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Keeps one state row per match of index 0, inserting or updating as needed. It never commits; the
 * caller must commit or roll back.
 */
public class ReplicateStateDao extends RowTable implements ReplicaDebugConfig
{
	/**
	 * This method is not synchronized. The caller must warrant that it will hold only one connection at a time to the same database.
	 *
	 * @param conn a SQL connection.
	 * @param sLoginName loginName.
	 * @param sBackupSetID backupSetID.
	 * @param sLastReplicatingParent lastReplicatingParent.
	 * @param sLastReplicatingFile lastReplicatingFile.
	 * @param iMode mode.
	 * @param iNextReplayLogSeq nextReplayLogSeq.
	 * @param bCleanShutdown cleanShutdown.
	 * @return true if executed e.g. has no SQLException.
	 * @throws SQLException failed to setReplicateState
	 */
	public boolean saveReplicateState(Connection conn, String sLoginName, String sBackupSetID,
			String sLastReplicatingParent, String sLastReplicatingFile, int iMode, int iNextReplayLogSeq,
			boolean bCleanShutdown) throws SQLException
	{
		ReplicateStateRow row = new ReplicateStateRow().setLoginName(sLoginName).setBackupSetId(sBackupSetID);
		row.setLastReplicatingParent(sLastReplicatingParent).setLastReplicatingFile(sLastReplicatingFile);
		row.setMode(iMode).setNextReplayLogSeq(iNextReplayLogSeq).setCleanShutdown(bCleanShutdown);

		// The new row doubles as the search key; only the fields used by index 0 affect the match.
		ReplicateStateRow rExist = (ReplicateStateRow) selectByIndex(conn, 0, row);
		if (rExist == null)
			insert(conn, row);
		else
			update(conn, row, rExist);

		return true;
	}
}
