package com.ixdaria.sharepoint;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Snapshot rows scoped by login name, backup set and parent. No method commits; ReplicateDB does
 * that after each call.
 */
public class SnapshotDao extends RowTable implements ReplicaDebugConfig
{

	private PredefinedSqlUpdate selectQuery;
	private PredefinedSqlQuery deleteQuery4;

	/**
	 * This method is not synchronized. The caller must warrant that it will hold only one connection at this time to the same database.
	 *
	 * @param conn a SQL connection.
	 * @param sLoginName loginName.
	 * @param sBackupSetID backupSetID.
	 * @param sParent parent.
	 * @param sName name.
	 * @param ft file type.
	 * @param et entry type.
	 * @param sSnapshotPath snpahot path.
	 * @param lSnapshotLastModified snapshot lastModifed.
	 * @param lSnapshotSize snapshot size.
	 * @return true = row set, false = row has existed.
	 * @throws SQLException failed to getSnapshotRow
	 */
	public boolean insertIfAbsent(Connection conn, String sLoginName, String sBackupSetID, String sParent, String sName, ReplicaFileType ft, FileExistence et, String sSnapshotPath, long lSnapshotLastModified, long lSnapshotSize) throws SQLException
	{
		SnapshotRow row = new SnapshotRow().setLoginName(sLoginName).setBackupSetId(sBackupSetID);
		row.setParent(sParent).setName(sName).setSnapshotPath(sSnapshotPath);
		row.setType(ft).setStatus(et);
		row.setLastModified(lSnapshotLastModified).setSize(lSnapshotSize);

		// The full row is passed as the search key. Only the fields in index 0 decide whether a
		// row already exists.
		SnapshotRow rExist = (SnapshotRow) selectByIndex(conn, 0, row);
		if (rExist == null)
		{
			insert(conn, row);
			return true;
		}
		// An existing row is kept as is, and the new path, time and size are discarded.
		return false;
	}

	/**
	 * Rows whose status is not FileExistence.Exist are treated as absent, so both cases return null.
	 */
	public SnapshotRow findSnapshot(Connection conn, String sLoginName, String sBackupSetID, String sParent, String sName) throws SQLException
	{
		SnapshotRow row = new SnapshotRow().setLoginName(sLoginName).setBackupSetId(sBackupSetID);
		row.setParent(sParent).setName(sName);

		SnapshotRow rExist = (SnapshotRow) selectByIndex(conn, 0, row);
		if (rExist != null)
		{
			if (rExist.getStatus() == FileExistence.Exist)
				return rExist;
		}

		return null;
	}

	/**
	 * The key row carries only login name and backup set. Returns the number of rows deleted.
	 */
	public int deleteSnapshot(Connection conn, String sLoginName, String sBackupSetID)
	{
		SnapshotRow row = new SnapshotRow().setLoginName(sLoginName).setBackupSetId(sBackupSetID);

		return runDelete(conn, deleteQuery4, row);
	}

	/**
	 * Returns an open iterator that the caller must close, as ReplicateDB.listSnapshots does.
	 */
	public RowIterator2 listSnapshots(Connection conn, String sLoginName, String sBackupSetID, String sParent) throws SQLException
	{
		SnapshotRow row = new SnapshotRow().setLoginName(sLoginName).setBackupSetId(sBackupSetID).setParent(sParent);

		return query(conn, selectQuery, row);
	}
}
