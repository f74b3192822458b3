package com.ixdaria.afc.cloud.local.replicate;

import com.ixdaria.afc.db.sqlite.DbTable;
import com.ixdaria.afc.db.sqlite.DeleteKey;
import com.ixdaria.afc.db.sqlite.LookupKey;
import com.ixdaria.afc.db.sqlite.SqliteTable;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * PendingFiles keeps a queue of pending file operations per login name and
 * backup set.
 */
@SqliteTable(name="PendingFiles", uniqueKeys="(LoginName, BackupSetID, LogSeq)")
public class PendingFiles extends DbTable<PendingFiles, PendingFiles$Row> implements IConstants
{
	/**
	 * Used by dequeue to find the first queued row for one login name and backup set; it is never
	 * assigned in this class.
	 */
	private LookupKey<PendingFiles, PendingFiles$Row> lookupKey;

	/**
	 * Used by clear to delete every row for one login name and backup set; it is never assigned in
	 * this class.
	 */
	private DeleteKey<PendingFiles, PendingFiles$Row> deleteKey;

	/**
	 * Enque a pending file operation
	 * @param aConnection the database connection.
	 * @param iLogSeq the log sequence number.
	 * @param cType the log operation type .
	 * @param sSrcParent the parent path for the source file or folder.
	 * @param sDestParent the parent path for the destination file or folder if applicable.
	 * @param sName the name of the source file or folder.
	 * @return true if inserted, false otherwise.
	 */
	public boolean enqueue(Connection aConnection,
			String sLoginName, String sBackupSetID,
			int iLogSeq, char cType, String sSrcParent, String sDestParent, String sName)
	{
		PendingFiles$Row rNew = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		rNew.setLogSeq(iLogSeq).setType(cType).setSrcParent(sSrcParent);
		rNew.setDestParent(sDestParent).setName(sName);
		// A row whose LoginName, BackupSetID and LogSeq are already queued breaks the unique key,
		// so the insert does not count one row and this returns false.
		return insert(aConnection, rNew) == 1;
	}

	/**
	 * Dequeue a pending file operation.
	 * @param aConnection the database connection.
	 * @return the dequeued row, or null if the queue is empty.
	 * @throws SQLException possible database error.
	 */
	public PendingFiles$Row dequeue(Connection aConnection, String sLoginName, String sBackupSetID)
			throws SQLException
	{
		PendingFiles$Row rExist = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);

		// Only LoginName and BackupSetID are set on the probe, so which row comes first is decided
		// by lookupKey.
		rExist = getFirst(aConnection, lookupKey, rExist);
		if (rExist != null) {
			// The row is removed only after it is read; the caller commits both steps together, so
			// a rollback leaves the row queued.
			deleteByPrimaryKey(aConnection, rExist);
		}
		return rExist;
	}

	/**
	 * Removes every queued operation for the login name and backup set and returns the number of
	 * rows deleted, which is zero on an empty queue.
	 */
	public int clear(Connection aConnection, String sLoginName, String sBackupSetID)
	{
		PendingFiles$Row rExist = new PendingFiles$Row().setLoginName(sLoginName).setBackupSetID(sBackupSetID);
		return delete(aConnection, deleteKey, rExist);
	}
}
