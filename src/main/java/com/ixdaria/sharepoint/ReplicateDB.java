/*
 * Serializes access to the snapshot, replicate-state, replay-log and pending-file tables over one
 * shared JDBC connection. Every public method is synchronized on the instance, optionally prints a
 * debug line, calls one DAO method, and commits. The writing methods roll back on failure,
 * rethrowing an SQLException as is and wrapping any other Throwable in one tagged with the method
 * name. Since the DAOs neither commit nor lock, this class supplies the one-connection-at-a-time
 * rule their javadocs ask of the caller, and each dequeue's select and delete commit as one unit.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.LogPrefixProvider;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ReplicateDB implements ReplicaDebugConfig
{
	/**
	 * Shared by every DAO call; JDBC commit and rollback throw SQLException on a connection in
	 * auto-commit mode, so this one must have auto-commit off.
	 */
	private Connection connection;
	@SuppressWarnings("unused")
	private SnapshotDao snapshotDao;
	@SuppressWarnings("unused")
	private ReplicateStateDao stateDao;
	@SuppressWarnings("unused")
	private ReplayLogDao replayDao;
	@SuppressWarnings("unused")
	private PendingFileDao pendingDao;

	/**
	 * Shorthand for a row with no snapshot path and a zero last-modified time and size.
	 */
	public synchronized boolean setSnapshotRow(String sLoginName, String sBackupSetID, String sParent, String sName, ReplicaFileType ft, FileExistence et) throws SQLException
	{
		return setSnapshotRow(sLoginName, sBackupSetID, sParent, sName, ft, et, null, 0L, 0L);
	}

	public synchronized boolean setSnapshotRow(String sLoginName, String sBackupSetID, String sParent, String sName, ReplicaFileType ft, FileExistence et, String sSnapshotPath,
			long lSnapshotLastModified, long lSnapshotSize) throws SQLException
	{
		String methodTag = "[ReplicateDB.setSnapshotRow] ";
		if (debugEnabled)
		{
			// Parameters are concatenated as is, so nulls print as null.
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sParent=" + sParent + " sName=" + sName + " ft=" + ft + " et=" + et + " sSnapshotPath=" + sSnapshotPath + " lSnapshotLastModified=" + lSnapshotLastModified + " lSnapshotSize=" + lSnapshotSize;
			System.out.println(dMsg);
		}

		try
		{
			// False means a row with the same key was already present; that row is left unchanged
			// and the new values are dropped.
			boolean inserted = snapshotDao.insertIfAbsent(connection, sLoginName, sBackupSetID, sParent, sName, ft, et, sSnapshotPath, lSnapshotLastModified, lSnapshotSize);
			commitConnection(connection);
			return inserted;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized SnapshotRow getSnapshotRow(String sLoginName, String sBackupSetID, String sParent, String sName) throws SQLException
	{
		String methodTag = "[ReplicateDB.getSnapshotRow] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sParent=" + sParent + " sName=" + sName;
			System.out.println(dMsg);
		}

		try
		{
			// Null both when no row exists and when the row's status is not FileExistence.Exist.
			return snapshotDao.findSnapshot(connection, sLoginName, sBackupSetID, sParent, sName);
		}
		finally
		{
			// A read still commits, in finally, so the read transaction ends even when the lookup
			// throws.
			commitConnection(connection);
		}
	}

	/**
	 * Reads all rows under one parent into memory before returning, so the caller gets a plain
	 * list and no open iterator.
	 */
	public synchronized List listSnapshots(String sLoginName, String sBackupSetID, String sParent) throws SQLException
	{
		String methodTag = "[ReplicateDB.listSnapshot] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sParent=" + sParent;
			System.out.println(dMsg);
		}

		// 256 is only the starting capacity; the list grows when there are more rows.
		ArrayList list = new ArrayList(256);
		RowIterator2 rowIterator = snapshotDao.listSnapshots(connection, sLoginName, sBackupSetID, sParent);

		// noinspection TryFinallyCanBeTryWithResources
		try
		{
			while (rowIterator.hasNext())
			{
				SnapshotRow r = (SnapshotRow) rowIterator.readRow();
				list.add(r);
			}
		}
		finally
		{
			try
			{
				// Commit comes first and the iterator is closed in an inner finally, so it is
				// closed even if commit throws; an exception from close would replace any earlier
				// one.
				commitConnection(connection);
			}
			finally
			{
				// noinspection ThrowFromFinallyBlock
				rowIterator.close();
			}
		}

		return list;
	}

	public synchronized int deleteSnapshotView(String sLoginName, String sBackupSetID) throws SQLException
	{
		String methodTag = "[ReplicateDB.deleteSnapshotView] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID;
			System.out.println(dMsg);
		}

		try
		{
			// Removes every snapshot row of this login and backup set and returns the count.
			int deleted = snapshotDao.deleteSnapshot(connection, sLoginName, sBackupSetID);
			commitConnection(connection);
			return deleted;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized boolean setReplicateState(ReplicateStateRow row) throws SQLException
	{
		// Unpacks the row's fields into the long overload; nothing else on the row is used.
		return setReplicateState(row.getLoginName(), row.getBackupSetId(), row.getLastReplicatingParent(), row.getLastReplicatingFile(), row.getMode(), row.getNextReplayLogSeq(), row.isCleanShutdown());
	}

	public synchronized boolean setReplicateState(String sLoginName, String sBackupSetID, String sLastReplicatingParent, String sLastReplicatingFile, int iMode, int iNextReplayLogSeq, boolean bCleanShutdown)
			throws SQLException
	{
		String methodTag = "[ReplicateDB.setReplicateState] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " sLastReplicatingParent=" + sLastReplicatingParent + " sLastReplicatingFile=" + sLastReplicatingFile + " iMode=" + iMode + " iNextReplayLogSeq=" + iNextReplayLogSeq + " bCleanShutdown=" + bCleanShutdown;
			System.out.println(dMsg);
		}

		try
		{
			// saveReplicateState inserts when no row exists yet and updates otherwise, and it
			// returns true whenever it does not throw, so set is never false here.
			boolean set = stateDao.saveReplicateState(connection, sLoginName, sBackupSetID, sLastReplicatingParent, sLastReplicatingFile, iMode, iNextReplayLogSeq, bCleanShutdown);
			commitConnection(connection);
			return set;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized boolean enqueueReplayLog(String sLoginName, String sBackupSetID, int iLogSeq, long lTimestamp, FileChange logType, String sParent, String sName, String sParent2, String sName2)
			throws SQLException
	{
		String methodTag = "[ReplicateDB.enqueueReplayLog] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " iLogSeq=" + iLogSeq + " lTimestamp=" + lTimestamp + " logType=" + logType + " sParent=" + sParent + " sName=" + sName + " sParent2=" + sParent2 + " sName2=" + sName2;
			System.out.println(dMsg);
		}

		try
		{
			// True only when exactly one replay-log row was inserted.
			boolean updated = replayDao.enqueue(connection, sLoginName, sBackupSetID, iLogSeq, lTimestamp, logType, sParent, sName, sParent2, sName2);
			commitConnection(connection);
			return updated;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized ReplayLogRow dequeueReplayLog(String sLoginName, String sBackupSetID) throws SQLException
	{
		String methodTag = "[ReplicateDB.dequeueReplayLog] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID;
			System.out.println(dMsg);
		}

		try
		{
			// Null when the queue for this login and backup set is empty; otherwise the row is
			// already deleted, and the commit below makes the read and the delete durable
			// together.
			ReplayLogRow row = replayDao.dequeue(connection, sLoginName, sBackupSetID);
			commitConnection(connection);
			return row;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized int clearReplayLogs(String sLoginName, String sBackupSetID) throws SQLException
	{
		String methodTag = "[ReplicateDB.clearReplayLogs] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID;
			System.out.println(dMsg);
		}

		try
		{
			// Deletes every replay-log row for the pair and returns the count.
			int deleted = replayDao.clear(connection, sLoginName, sBackupSetID);
			commitConnection(connection);
			return deleted;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized boolean enqueuePendingFile(String sLoginName, String sBackupSetID, int iLogSeq, char cType, String sSrcParent, String sDestParent, String sName) throws SQLException
	{
		String methodTag = "[ReplicateDB.enqueuePendingFile] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " iLogSeq=" + iLogSeq + " cType=" + cType + " sSrcParent=" + sSrcParent + " sDestParent=" + sDestParent + " sName=" + sName;
			System.out.println(dMsg);
		}

		try
		{
			// Same contract as enqueueReplayLog, for pending-file rows.
			boolean updated = pendingDao.enqueue(connection, sLoginName, sBackupSetID, iLogSeq, cType, sSrcParent, sDestParent, sName);
			commitConnection(connection);
			return updated;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized PendingFileRow dequeuePendingFile(String sLoginName, String sBackupSetID) throws SQLException
	{
		String methodTag = "[ReplicateDB.dequeuePendingFile] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID;
			System.out.println(dMsg);
		}

		try
		{
			PendingFileRow row = pendingDao.dequeue(connection, sLoginName, sBackupSetID);
			// Logs the outcome before the commit, so a row shown as dequeued can still be rolled
			// back if the commit fails.
			if (debugEnabled)
			{
				if (row == null)
				{
					String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "No more rows";
					System.out.println(dMsg);
				}
				else
				{
					String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "Dequeued sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID + " rExist=" + row.toString();
					System.out.println(dMsg);
				}
			}

			commitConnection(connection);

			return row;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	public synchronized int clearPendingFiles(String sLoginName, String sBackupSetID) throws SQLException
	{
		String methodTag = "[ReplicateDB.clearPendingFiles] ";
		if (debugEnabled)
		{
			String dMsg = LogPrefixProvider.getLogPrefix() + methodTag + "sLoginName=" + sLoginName + " sBackupSetID=" + sBackupSetID;
			System.out.println(dMsg);
		}

		try
		{
			// Returns how many pending rows were deleted, which is zero when the queue was already
			// empty.
			int deleted = pendingDao.clear(connection, sLoginName, sBackupSetID);
			commitConnection(connection);
			return deleted;
		}
		catch (SQLException ex)
		{
			rollbackConnection(connection);
			throw ex;
		}
		catch (Throwable t)
		{
			rollbackConnection(connection);
			throw new SQLException(methodTag + "Unexpected SQLException", t);
		}
	}

	/**
	 * Every public method ends through one of these two helpers, so transaction control stays in
	 * this class.
	 */
	private void commitConnection(Connection conn) throws SQLException
	{
		conn.commit();
	}

	private void rollbackConnection(Connection conn) throws SQLException
	{
		conn.rollback();
	}
}
