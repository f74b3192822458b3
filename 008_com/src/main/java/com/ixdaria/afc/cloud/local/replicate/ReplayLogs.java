package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.cloud.local.IConstant$LogType;
import com.ixdaria.afc.db.sqlite.DbTable;
import com.ixdaria.afc.db.sqlite.DeleteKey;
import com.ixdaria.afc.db.sqlite.LookupKey;
import com.ixdaria.afc.db.sqlite.SqliteTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * ReplayLogs keeps a queue of replay logs per login name and backup set.
 */
@SqliteTable(name="ReplayLogs", uniqueKeys="(LoginName, BackupSetID, LogSeq)")
public class ReplayLogs extends DbTable<ReplayLogs, ReplayLogs$Row> implements IConstants
{
	/**
	 * Used by dequeue to pick the first log for one login name and backup set; it is never
	 * assigned in this class.
	 */
	private LookupKey<ReplayLogs, ReplayLogs$Row> lookupKey;
	/**
	 * Used by clear to delete all logs for one login name and backup set; it is never assigned in
	 * this class.
	 */
	private DeleteKey<ReplayLogs, ReplayLogs$Row> deleteKey;

	/**
	 * Enque a replay log.
	 * @param aConnection the database connection.
	 * @param iLogSeq the log sequence number.
	 * @param lTimestamp the log timestamp.
	 * @param logType the log type.
	 * @param sParent the parent path.
	 * @param sName the filename.
	 * @param sExtraParent the extra parent info.
	 * @param sExtraFile the extra file name.
	 * @return true if inserted, false otherwise.
	 */
	public boolean enqueue(Connection aConnection,
			String sLoginName, String sBackupSetID,
			int iLogSeq, long lTimestamp, IConstant$LogType logType,
			String sParent, String sName, String sExtraParent, String sExtraFile)
	{
		ReplayLogs$Row rNew = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		rNew.setLogSeq(iLogSeq).setTimestamp(lTimestamp).setLogType(logType);
		rNew.setParent(sParent).setName(sName);
		rNew.setExtraParent(sExtraParent).setExtraFile(sExtraFile);
		// A repeated LogSeq for the same login name and backup set breaks the unique key, so one
		// row is not inserted and this returns false.
		return insert(aConnection, rNew) == 1;
	}

	/**
	 * Dequeue a replay log.
	 * @param aConnection the database connection.
	 * @return the dequeued row, or null if the queue is empty.
	 * @throws SQLException possible database error.
	 */
	public ReplayLogs$Row dequeue(Connection aConnection, String sLoginName, String sBackupSetID)
			throws SQLException
	{
		ReplayLogs$Row rExist = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);

		// The probe carries only LoginName and BackupSetID, so lookupKey decides which log is
		// returned first.
		rExist = getFirst(aConnection, lookupKey, rExist);
		if (rExist != null) {
			// The read and the delete happen in the caller's transaction, so a log is either taken
			// and removed, or left queued.
			deleteByPrimaryKey(aConnection, rExist);
		}
		return rExist;
	}

	/**
	 * Deletes every replay log for the login name and backup set and returns the count, which is
	 * zero when nothing is queued.
	 */
	public int clear(Connection aConnection, String sLoginName, String sBackupSetID)
	{
		ReplayLogs$Row rExist = new ReplayLogs$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		return delete(aConnection, deleteKey, rExist);
	}
}
